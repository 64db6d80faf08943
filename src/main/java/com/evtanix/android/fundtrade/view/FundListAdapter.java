/*
 * Binds FundValueBean entries to rows of the fund value layout, reusing rows through a
 * FundViewHolder stored as the view tag. The fund type decides how each row is filled: type "0"
 * shows yield, income and profit figures, and any other type shows net value, current value and
 * ratio figures. Both branches write every text slot, so a recycled row never keeps text from the
 * other kind. bindPercent formats signed percentages and colors them by sign.
 */
package com.evtanix.android.fundtrade.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.evtanix.android.fundtrade.obj.FundValueBean;
import com.evtanix.android.fundtrade.resources.ColorIds;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

public final class FundListAdapter extends BaseAdapter
{
  private Context context = null;
  /**
   * May be null; getCount then reports zero rows and getItem returns null, so the list asks
   * getView for no position.
   */
  private List items = null;
  
  public FundListAdapter(Context context, List items)
  {
    this.context = context;
    this.items = items;
  }

  public final int getCount()
  {
    return (items != null) ? items.size() : 0;
  }

  public final Object getItem(int position)
  {
    return (items != null) ? (FundValueBean) items.get(position) : null;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    FundViewHolder holder = null;
    Resources res = context.getResources();
    
    // On a row's first use, inflate it and look up all sixteen child views once, caching them in
    // the holder tag.
    if (convertView == null)
    {
      holder = new FundViewHolder(this);
      convertView = LayoutInflater.from(context).inflate(LayoutIds.ftFundvalueItemLayout, null);
      holder.typeImage = (ImageView) convertView.findViewById(ResourceIds.ftFundvalueTypeImage);
      holder.nameText = (TextView) convertView.findViewById(ResourceIds.ftFundvalueNameText);
      holder.navText = (TextView) convertView.findViewById(ResourceIds.ftFundvalueNavText);
      holder.navNameText = (TextView) convertView.findViewById(ResourceIds.ftFundvalueNavNameText);
      holder.codeText = (TextView) convertView.findViewById(ResourceIds.ftFundvalueCodeText);
      holder.dateText = (TextView) convertView.findViewById(ResourceIds.ftFundvalueDateText);
      holder.text1 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText1);
      holder.text2 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText2);
      holder.text3 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText3);
      holder.text4 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText4);
      holder.text5 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText5);
      holder.text6 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText6);
      holder.text7 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText7);
      holder.text8 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText8);
      holder.text9 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText9);
      holder.text10 = (TextView) convertView.findViewById(ResourceIds.ftFundvalueText10);

      convertView.setTag(holder);
    }
    else
    {
      // A reused row already carries the holder it was given when it was inflated.
      holder = (FundViewHolder) convertView.getTag();
    }
    
    FundValueBean item = (FundValueBean) items.get(position);
    
    holder.nameText.setText(item.getFundName());
    holder.codeText.setText(item.getFundCode());
    holder.dateText.setText(item.getAlternationDate());

    // The fund type is compared as a string; "0" selects the money fund labels, and any other
    // value, null included, takes the else branch.
    if ("0".equals(item.getFundType()))
    {
      // money fund
      holder.typeImage.setImageResource(DrawableIds.ftFundValueMoneyFlag);
      
      // The literal "--" is shown without a percent sign; any other rate gets one, for example
      // "2.35" becomes "2.35%".
      if ("--".equals(item.getYieldRate()))
      {
        holder.navText.setText(item.getYieldRate());
      }
      else
      {
        holder.navText.setText(item.getYieldRate() + "%");
      }
      holder.navNameText.setText(res.getString(FundTradeStringIds.fundvalueYield));
      holder.text1.setText(res.getString(FundTradeStringIds.totalValue));
      holder.text2.setText(item.getTotalText());
      holder.text3.setText(res.getString(FundTradeStringIds.ndundistributeMonetaryIncome));
      holder.text4.setText(item.getUndistributeMonetaryIncome());
      holder.text5.setText(res.getString(FundTradeStringIds.yesterdayIncome));
      holder.text6.setText(item.getYesterdayIncome());
      // text7 holds the nav ratio in the other branch, so it is blanked here for recycled rows.
      holder.text7.setText("");
      holder.text8.setText(res.getString(FundTradeStringIds.totalIncome));
      holder.text9.setText(item.getTotalFundIncome());
      bindPercent(holder.text10, item.getProfitRate());
    }
    else
    {
      // other funds
      holder.typeImage.setImageResource(DrawableIds.ftFundValueNormalFlag);
      
      holder.navText.setText(item.getNavText());
      holder.navNameText.setText(res.getString(FundTradeStringIds.fundvalueNav));
      holder.text1.setText(res.getString(FundTradeStringIds.currentValue));
      holder.text2.setText(item.getCurrentValueText());
      holder.text3.setText(res.getString(FundTradeStringIds.total));
      holder.text4.setText(item.getTotalText());
      holder.text5.setText(res.getString(FundTradeStringIds.fundvalueProfitorloss));
      holder.text6.setText(item.getProfitOrLossText() + "%");
      
      bindPercent(holder.text7, item.getNavRatioText());
      holder.text8.setText(res.getString(FundTradeStringIds.fundvalueTotalfundincome));
      holder.text9.setText(item.getTotalFundIncome());
      bindPercent(holder.text10, item.getProfitRate());
    }
    
    return convertView;
  }

  /**
   * Non-negative values get a plus sign, for example "1.2" becomes "(+1.2%)" colored ftNavLoseRed,
   * while "-0.5" becomes "(-0.5%)" colored ftNavGainGreen. The sign test looks only for a leading
   * minus, so percent must be non-null.
   */
  private void bindPercent(TextView targetText, String percent)
  {
    if (!percent.startsWith("-"))
    {
      targetText.setText("(+" + percent + "%)");
      targetText.setTextColor(context.getResources().getColor(ColorIds.ftNavLoseRed));
    }
    else
    {
      targetText.setText("(" + percent + "%)");
      targetText.setTextColor(context.getResources().getColor(ColorIds.ftNavGainGreen));
    }
  }
}
