/*
 * Lists HoldingItem entries in the ftPlanItem row layout, caching each row's views in a
 * HoldingViewHolder tag. getView builds each row's texts by joining item fields with unit strings
 * from resources. buildSpannable makes the leading number of the period count, the confirmed
 * amount and the share count bold and 1.2 times larger. The adapter also masks the card number and
 * formats the next apply date with a date pattern.
 */
package com.evtanix.android.fundtrade.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.evtanix.android.fundtrade.obj.HoldingItem;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.DateUtil;

public final class HoldingListAdapter extends BaseAdapter
{
  private List items;
  private Context context;

  public HoldingListAdapter(Context context, List items)
  {
    this.context = context;
    this.items = items;
  }

  public final int getCount()
  {
    return items.size();
  }

  public final Object getItem(int position)
  {
    return items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    HoldingViewHolder holder = null;

    if (convertView == null)
    {
      convertView = LayoutInflater.from(context).inflate(LayoutIds.ftPlanItem, null);
      holder = new HoldingViewHolder(this);

      holder.titleView = (TextView) convertView.findViewById(ResourceIds.fundNameText);
      holder.statusView = (TextView) convertView.findViewById(ResourceIds.stateImage);
      holder.profitView = (TextView) convertView.findViewById(ResourceIds.counterText);
      holder.changeView = (TextView) convertView.findViewById(ResourceIds.sumofcfmAmountText);
      holder.amountView = (TextView) convertView.findViewById(ResourceIds.confirmeDvolText);
      holder.codeView = (TextView) convertView.findViewById(ResourceIds.bankNameText);
      holder.shareView = (TextView) convertView.findViewById(ResourceIds.applicationAmountText);
      holder.typeView = (TextView) convertView.findViewById(ResourceIds.periodSubtimeunitText);
      holder.dateView = (TextView) convertView.findViewById(ResourceIds.nextAppdayText);

      convertView.setTag(holder);
    }
    else
    {
      holder = (HoldingViewHolder) convertView.getTag();
    }


    // getState and getConfirmedVolume must be non-null, because equals is called on them.
    HoldingItem holdingItem = (HoldingItem) items.get(position);

    // 基金名称
    holder.titleView.setText(new StringBuilder().append(holdingItem.getFundName()).append(holdingItem.getFundCode()).toString());

    // 是否正常, 目前使用字符串判断
    if (holdingItem.getState().equals("正常"))
    {
      // The state must match this exact literal to get the normal background and label; every
      // other state gets the unnormal pair.
      holder.statusView.setBackgroundResource(DrawableIds.ftNormalPay);
      holder.statusView.setText(context.getResources().getString(FundTradeStringIds.normalPayStr));
    }
    else
    {
      holder.statusView.setBackgroundResource(DrawableIds.ftUnnormalPay);
      holder.statusView.setText(context.getResources().getString(FundTradeStringIds.unnormalPay));
    }

    // 已扣款期数
    String counterStr = new StringBuilder().append(holdingItem.getDeductedPeriods()).append(context.getResources().getString(FundTradeStringIds.qi)).toString();

    holder.profitView.setText(buildSpannable(holdingItem.getDeductedPeriods(), counterStr));

    // 确认金额总计
    String amountStr = new StringBuilder().append(holdingItem.getConfirmedAmountSum()).append(context.getResources().getString(FundTradeStringIds.yuan)).toString();

    holder.changeView.setText(buildSpannable(holdingItem.getConfirmedAmountSum(), amountStr));

    // 持有份额
    String partStr = holdingItem.getConfirmedVolume();
    // The literal text "null" is shown as zero shares, and the bold span then covers only the "0".
    if (partStr.equals("null"))
    {
      partStr = "0";
    }
    String partText = new StringBuilder().append(partStr).append(context.getResources().getString(FundTradeStringIds.part)).toString();

    // The span length comes from partStr, so partStr must be the same string that starts partText.
    holder.amountView.setText(buildSpannable(partStr, partText));

    // 支付卡号
    String cardNo = holdingItem.getCardNumber();
    if (cardNo != null)
    {
      // Keeps the first four and last four characters around five asterisks, for example
      // "1234567890123456" becomes "1234*****3456"; the number needs at least four characters or
      // substring throws.
      cardNo = new StringBuilder().append(cardNo.substring(0, 4)).append("*****").append(cardNo.substring(cardNo.length() - 4, cardNo.length())).toString();
    }
    holder.codeView.setText(new StringBuilder().append(holdingItem.getBankName()).append("(").append(cardNo).append(")").toString());

    // 申购金额
    holder.shareView.setText(new StringBuilder().append(holdingItem.getApplicationAmount()).append(context.getResources().getString(FundTradeStringIds.yuan)).toString());

    // 周期类型
    holder.typeView.setText(holdingItem.getPeriodUnit());

    // 下次申购日期
    holder.dateView.setText(DateUtil.convertDate(holdingItem.getNextApplyDate(), "yyyy年MM月dd日"));

    return convertView;
  }
  
  /**
   * Styles the first str.length() characters of valueStr, so str must be a prefix of valueStr. For
   * "12" and a valueStr that starts with "12", the two digits become bold and larger while the
   * unit suffix stays plain.
   */
  private static Spannable buildSpannable(String str, String valueStr)
  {
    Spannable span = new SpannableString(valueStr);
    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not extend
    // the span.
    span.setSpan(new StyleSpan(Typeface.BOLD), 0, 0 + str.length(), 33);
    span.setSpan(new RelativeSizeSpan(1.2F), 0, 0 + str.length(), 33);
    return span;
  }
  
}
