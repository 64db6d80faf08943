/*
 * Reacts to a spinner selection on the conversion-target screen owned by a
 * ConvertTargetSpinnerRunnable. It copies the chosen target's name, code and share type into the
 * fragment's fundBean and shows a readable share-type label. It then compares the client's risk
 * rate with the fund's risk level to either unlock the next button or show the risk warning and
 * lock it. The spinner position indexes targetFundNames and targetFundBeans directly, so both
 * lists must stay aligned with the spinner's items.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.obj.ConvertFundInfo;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.util.StorageConfig;

final class RiskSelectListener implements AdapterView.OnItemSelectedListener {

	final ConvertTargetSpinnerRunnable owner;

	RiskSelectListener(ConvertTargetSpinnerRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// 改变选择按钮的背景颜色和可点击
		if (owner.fragment.toggleState > 0) {
			if (owner.fragment.contentLayout.getVisibility() == View.VISIBLE) {// 可见状态
				// 恢复到不可见状态
				ConvertFragment.resetToggleState(owner.fragment);
				owner.fragment.tabButton
						.setBackgroundResource(DrawableIds.ftSelectBtn);
				owner.fragment.nextButton
						.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
				owner.fragment.nextButton.setClickable(false);
			}
		}
		// The same position reads both lists; if they differ in length from the spinner data, get
		// throws IndexOutOfBoundsException.
		owner.fragment.fundBean.setStatus((String) owner.fragment.targetFundNames
				.get(position));
		owner.fragment.fundBean
				.setCategory(((ConvertFundInfo) owner.fragment.targetFundBeans.get(position)).getTargetFundCode());
		owner.fragment.fundBean
				.setShortName(((ConvertFundInfo) owner.fragment.targetFundBeans.get(position)).getTargetType());
		ConvertFundInfo summary = (ConvertFundInfo) owner.fragment.targetFundBeans.get(position);
		String shareType = summary.getTargetType();
		// Share-type codes "0", "1" and "01" become localized labels; any other code is shown
		// exactly as received.
		if (shareType.equals("0")) {
			shareType = owner.fragment
					.getString(FundTradeStringIds.frontShareType);
		} else if (shareType.equals("1")) {
			shareType = owner.fragment
					.getString(FundTradeStringIds.behindShareType);
		} else if (shareType.equals("01")) {
			shareType = owner.fragment
					.getString(FundTradeStringIds.frontOrBehindShareType);
		}
		owner.fragment.summaryText.setText(shareType);

		// 判断有风险警示
		int riskVol = Integer.parseInt(summary.getTargetRiskLevel());
		int clientRisk = Integer
				.parseInt(FundTradeActivity.accountInfo.getClientRiskRate());
		StorageConfig.stopLogging();
		// Example: client rate 4 and fund level 3 gives 4 >= 3, so the warning is hidden and next
		// is enabled; client 2 against fund 3 shows the warning and locks next.
		if (clientRisk >= riskVol) {// 客户风险等级大于等于基金风险等级
			owner.fragment.contentLayout.setVisibility(View.GONE);
			owner.fragment.nextButton
					.setBackgroundResource(DrawableIds.ftRedButtonSelector);
			owner.fragment.nextButton.setClickable(true);
		} else {
			owner.fragment.contentLayout.setVisibility(View.VISIBLE);
			owner.fragment.nextButton
					.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
			owner.fragment.nextButton.setClickable(false);
			// Each selection of a fund riskier than the client installs a new click listener on
			// the tab button, with this listener as its owner.
			owner.fragment.tabButton
					.setOnClickListener(new ConvertFragmentClickListener(this));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}
}
