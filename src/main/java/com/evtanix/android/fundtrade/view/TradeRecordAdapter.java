/*
 * Supplies an expandable list of fund trade records, where each group is a String array of summary
 * text and each child is a TradeReq. groups and childRecords are parallel lists, so the child list
 * at index i belongs to the group at index i. getGroupView and getChildView inflate a row only
 * when no recycled view is given, keep its views in a holder set as the row's tag, and then set
 * the text, visibility and colors for the current position. recordType is fixed at construction,
 * so every row takes the same branch in both view methods.
 */
package com.evtanix.android.fundtrade.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evtanix.android.fundtrade.obj.TradeReq;
import com.evtanix.android.fundtrade.resources.ColorIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.DateUtil;

import java.util.List;

/**
 * 交易记录适配器
 * 
 */
public final class TradeRecordAdapter extends BaseExpandableListAdapter
{
    /**
     * 上下文环境
     */
    private Context context;

    /**
     * 每组显示的信息
     */
    private List groups;

    /**
     * 组对应的子信息
     */
    private List childRecords;
    
    /**
     * Compared with "0" to "3" in both view methods; it must be non-null because equals is called
     * on it, and any other value leaves child rows unfilled.
     */
    private String recordType ;
/**
     * 
     * 构造方法
     * 
     * @param groups
     * @param childRecords
     * @param context
     * @param recordType 0 申购 1 赎回    2份额转换    3红利 
     */
    public TradeRecordAdapter(List groups, List childRecords, Context context,String recordType) {
        this.groups = groups;
        this.childRecords = childRecords;
        this.context = context;
        this.recordType = recordType;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // Each element of childRecords is itself the List of that group's children, indexed by
        // childPosition.
        return ((List) childRecords.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // The child id is just its position within the group, as the group id is the group's
        // position.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View view = convertView;
        ChildViewHolder holder;

        // A fresh row is inflated and its views are looked up once here; the holder stored as the
        // tag lets later binds skip findViewById.
        if (null == view) {
            LayoutInflater factory = LayoutInflater.from(context);
            view = factory.inflate(LayoutIds.ftTradereqChild, null);

            holder = new ChildViewHolder(this);
            holder.nameText = (TextView) view.findViewById(ResourceIds.fundNameText);
            holder.codeText = (TextView) view.findViewById(ResourceIds.fundCodeText);
            holder.amountText = (TextView) view.findViewById(ResourceIds.confirmedAmountText);
            holder.dateText = (TextView) view.findViewById(ResourceIds.acceptTimeText);
            holder.priceText = (TextView) view.findViewById(ResourceIds.confirmedVolText);
            holder.shareText = (TextView) view.findViewById(ResourceIds.navText);
            holder.statusText = (TextView) view.findViewById(ResourceIds.confirmMsgText);

            view.setTag(holder);
        }
        else {
            // A recycled row already carries its holder, and its views still show the previous
            // record until they are overwritten below.
            holder = (ChildViewHolder) view.getTag();
        }
		TradeReq req = (TradeReq) ((List) childRecords.get(groupPosition))
				.get(childPosition);

        Resources res = context.getResources();
        String date = null;
        // status stays null unless the purchase branch finds a pay-status text; the branch that
        // follows is picked by recordType.
        String status=null;
        //申购
        if(recordType.equals("0")){
	        //基金名称
	        holder.nameText.setText(nullToDash(req.getFundName()));
	        //基金代码
			holder.codeText.setText(nullToDash(req.getFundCode()));
			//申请金额
			holder.amountText.setText(nullToDash(req.getConfirmedAmount()));

            // acceptTime is converted by DateUtil from the yyyyMMddhhmmss pattern to a
            // year-month-day label.
            date = DateUtil.convertDateWithPattern(
                    req.getAcceptTime(), "yyyyMMddhhmmss", "yyyy年MM月dd日");
			//申请日期
            holder.dateText.setText(date);
			//确认份额
			holder.priceText.setText(nullToDash(req.getConfirmedVol()));
			//单位净值
			holder.shareText.setText(nullToDash(req.getNav()));
			
			// Visibility is set on every bind, so the status view shows whatever state the
			// inflated or recycled view had.
			holder.statusText.setVisibility(View.VISIBLE);

			//如果确认状态为未确认
			if(req.getConfirmMsg().equals(res.getString(FundTradeStringIds.confirmNo))){
				// Only for an unconfirmed purchase is checkFlag read: "0", "1" and "2" pick payOk,
				// payNo and payException, and any other value leaves status null.
				String payStatus = req.getCheckFlag();
				if(payStatus.equals("0"))
					status = res.getString(FundTradeStringIds.payOk);
				else if(payStatus.equals("1"))
					status = res.getString(FundTradeStringIds.payNo);
				else if(payStatus.equals("2"))
					status = res.getString(FundTradeStringIds.payException);
				
				// For example, a confirmMsg equal to the confirmNo text with checkFlag "1" shows
				// that text followed by the payNo text in parentheses; with no pay text,
				// confirmMsg alone is shown.
				if(status != null){
					status = req.getConfirmMsg() + "(" + status + ")";
					holder.statusText.setText(nullToDash(status));
				}
				else
					holder.statusText.setText(nullToDash(req.getConfirmMsg()));
			}
			else{
				holder.statusText.setText(nullToDash(req.getConfirmMsg()));
			}
	        
	        // cancelFlag "0" colors the date and status ftNavLoseRed; any other value, including
	        // the text "null", sets both to ftBlack, which also resets colors left on a recycled
	        // row.
	        if (!req.getCancelFlag().equals("null"))
	        {
	            if (req.getCancelFlag().equals("0"))
	            {
	                holder.dateText.setTextColor(res.getColor(ColorIds.ftNavLoseRed));
	                holder.statusText.setTextColor(res.getColor(ColorIds.ftNavLoseRed));
	            }
	            else
	            {
	                holder.dateText.setTextColor(res.getColor(ColorIds.ftBlack));
	                holder.statusText.setTextColor(res.getColor(ColorIds.ftBlack));
	            }
	        }
	        else
	        {
	            holder.dateText.setTextColor(res.getColor(ColorIds.ftBlack));
	            holder.statusText.setTextColor(res.getColor(ColorIds.ftBlack));
	        }
        }
      //赎回
        else if(recordType.equals("1")){
	        //基金名称
	        holder.nameText.setText(nullToDash(req.getFundName()));
	        //基金代码
			holder.codeText.setText(nullToDash(req.getFundCode()));
			//申请金额
			holder.amountText.setText(nullToDash(req.getConfirmedVol()));

            // Redemption swaps the two figures compared with a purchase: amountText got
            // confirmedVol above, and priceText gets confirmedAmount below.
            date = DateUtil.convertDateWithPattern(
                    req.getAcceptTime(), "yyyyMMddhhmmss", "yyyy年MM月dd日");
			//申请日期
            holder.dateText.setText(date);
			//确认份额
			holder.priceText.setText(nullToDash(req.getConfirmedAmount()));
			//单位净值
			holder.shareText.setText(nullToDash(req.getNav()));
			
			holder.statusText.setVisibility(View.VISIBLE);

	        holder.statusText.setText(nullToDash(req.getConfirmMsg()));

	        // Unlike the purchase branch, a cancelFlag of "null" sets no color here, so the date
	        // and status keep the color they already have.
	        if (!req.getCancelFlag().equals("null"))
	        {
	            if (req.getCancelFlag().equals("0"))
	            {
	                holder.dateText.setTextColor(res.getColor(ColorIds.ftNavLoseRed));
	                holder.statusText.setTextColor(res.getColor(ColorIds.ftNavLoseRed));
	            }
	            else
	            {
	                holder.dateText.setTextColor(res.getColor(ColorIds.ftBlack));
	                holder.statusText.setTextColor(res.getColor(ColorIds.ftBlack));
	            }
	        }
        }
        else if(recordType.equals("2")){
        	
        	//我要转换  
        	holder.nameText.setText(nullToDash(req.getFundName()));
	        //基金代码
			holder.codeText.setText(nullToDash(req.getFundCode()));
			//申请金额
			holder.amountText.setText(nullToDash(req.getNameOfTargetFund()));
            //申请日期
			holder.dateText.setText(nullToDash(req.getCodeOfTargetFund()));
			//确认份额
			holder.priceText.setVisibility(View.GONE);
			// For conversions, the amount and date views were given the target fund's name and
			// code, and priceText is hidden.
			holder.statusText.setVisibility(View.VISIBLE);
			
			 holder.statusText.setText(nullToDash(req.getConfirmMsg()));
			
			// Once confirmMsg matches the confirmYes text, the share view shows the target fund's
			// confirmed volume; until then it shows the source fund's confirmedVol.
			if(req.getConfirmMsg().equals(res.getString(FundTradeStringIds.confirmYes))){
				holder.shareText.setText(nullToDash(req.getCfmVolOfTargetFund()));
			}
			else{
				holder.shareText.setText(nullToDash(req.getConfirmedVol()));
			}
	        
	        // Only statusText is colored here, because dateText holds the target fund code in this
	        // branch.
	        if (!req.getCancelFlag().equals("null"))
	        {
	            if (req.getCancelFlag().equals("0"))
	            {
	                holder.statusText.setTextColor(res.getColor(ColorIds.ftNavLoseRed));
	            }
	            else
	            {
	                holder.statusText.setTextColor(res.getColor(ColorIds.ftBlack));
	            }
	        }
        }
        else if(recordType.equals("3")){
        	// Dividend rows show getDividendOrShare as the amount, take the date from
        	// transactionDate in yyyyMMdd form, show priceText again and hide statusText.
        	holder.nameText.setText(nullToDash(req.getFundName()));
	        //基金代码
			holder.codeText.setText(nullToDash(req.getFundCode()));
			//申请金额
			holder.amountText.setText(nullToDash(req.getDividendOrShare()));
            //申请日期
			date = DateUtil.convertDateWithPattern(
                    req.getTransactionDate(), "yyyyMMdd", "yyyy年MM月dd日");

			holder.dateText.setText(date);
			//确认份额
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(nullToDash(req.getConfirmedVol()));
			//单位净值
			holder.shareText.setText(nullToDash(req.getVolOfDividendForReinvest()));
			holder.statusText.setVisibility(View.GONE);
        }

        // A recordType outside "0" to "3" reaches here without any field having been set.
        return view;
    }
    
    /**
     * 如果字符串为“null”返回“--”
     * 
     * @param string
     * @return
     */
    private static String nullToDash(String string)
    {
        // Only the literal text "null" becomes "--"; an empty string is returned as it is, and the
        // argument must be non-null because equals is called on it.
        if (string.equals("null"))
        {
            return "--";
        }
        return string;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // The count comes from the inner list for this group, so childRecords needs one list for
        // each entry of groups.
        return ((List) childRecords.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View view = convertView;
        GroupViewHolder holder;

        // Group rows use their own layout and holder, and are bound once in the same way as child
        // rows.
        if (null == view) {
            holder = new GroupViewHolder(this);

            LayoutInflater factory = LayoutInflater.from(context);
            view = factory.inflate(LayoutIds.ftTradereqGroup, null);
            
            holder.dateText = (TextView) view.findViewById(ResourceIds.timeText);
            holder.fundNameText = (TextView) view.findViewById(ResourceIds.text1);
            holder.codeText = (TextView) view.findViewById(ResourceIds.text2);
            holder.valueText = (TextView) view.findViewById(ResourceIds.text3);
            holder.extraText = (TextView) view.findViewById(ResourceIds.text4);
            // The divider is looked up as a plain View because only its visibility is changed.
            holder.divider = view.findViewById(ResourceIds.groupLine4);
            view.setTag(holder);
            
        }
        else
        {
            holder = (GroupViewHolder) view.getTag();
        }

        // Each group entry is a String array: index 0 is a date string and indexes 1 to 3 hold the
        // name, code and figure; index 4 is read only outside type "2", so those arrays need five
        // elements.
        String[] grp = (String[])this.groups.get(groupPosition);

        // The date label is built before the branch because both branches show it the same way.
        String date = DateUtil.convertDateWithPattern(
                grp[0], "yyyymm", "yyyy年mm月");
        
        // Conversion groups have no fifth value, so extraText and the divider are hidden; the
        // other types show them, and both branches set visibility so that recycled rows match.
        if(recordType.equals("2")){
        	holder.dateText.setText(date);
        	holder.fundNameText.setText(grp[1]);
        	holder.codeText.setText(grp[2]);
        	holder.valueText.setText(grp[3]);
        	holder.extraText.setVisibility(View.GONE);
        	holder.divider.setVisibility(View.GONE);
        }else{
        	//日期
        	holder.dateText.setText(date);
        	//基金名称
        	holder.fundNameText.setText(grp[1]);
        	//基金代码
        	holder.codeText.setText(grp[2]);
        	//确认份额
        	holder.valueText.setText(grp[3]);
        	//累计金额
        	holder.extraText.setText(grp[4]);
        	holder.extraText.setVisibility(View.VISIBLE);
        	holder.divider.setVisibility(View.VISIBLE);
        	
        }
        
        // The whole group row is marked clickable, so it handles its own touch events.
        view.setClickable(true);
        return view;
    }

    @Override
    public final boolean hasStableIds()
    {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Every child row can be selected.
        return true;
    }

}
