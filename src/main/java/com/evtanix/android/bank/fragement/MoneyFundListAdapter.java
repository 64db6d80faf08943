/*
 * List adapter that holds money fund records for the save money fund list fragment and renders
 * each as a row. mergeFunds grows the list while skipping ids it already holds. getView binds each
 * fund's fields into a recycled row. containsFund, also reachable through the static helper, picks
 * each row's icon. The fragment itself handles icon clicks and reads the fund id from the icon's
 * tag.
 */
package com.evtanix.android.bank.fragement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.bank.widget.MoneyFundListViewHolder;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.MoneyFund;

import java.util.ArrayList;
import java.util.Iterator;

final class MoneyFundListAdapter extends BaseAdapter
{
	/**
	 * Stays null until the first mergeFunds; getCount, getItem and containsFund all treat null as
	 * an empty list.
	 */
	private ArrayList funds = null;

	final SaveMoneyFundListFragment fragment;

	MoneyFundListAdapter(SaveMoneyFundListFragment saveMoneyFundListFragment)
	{
		fragment = saveMoneyFundListFragment;
	}

	static boolean adapterContainsFund(MoneyFundListAdapter adapter, String fundId)
	{
		return adapter.containsFund(fundId);
	}

	/**
	 * Linear scan by id. It returns false for a null list, for a null or empty id, or when no
	 * non-null entry matches, and it skips null entries. Example: funds [A, null, B] with id "B"
	 * steps past the null and returns true.
	 */
	private boolean containsFund(String fundId)
	{
		boolean found = false;
		if ((this.funds != null) && (fundId != null)
				&& (!"".equals(fundId)))
		{
			Iterator iterator = this.funds.iterator();
			MoneyFund moneyFund;
			do
			{
				if (!iterator.hasNext())
					return false;
			moneyFund = (MoneyFund) iterator.next();
			}
			while ((moneyFund == null) || (!fundId.equals(moneyFund.getId())));
			found = true;
		}
		return found;
	}

	public final ArrayList getFunds()
	{
		return this.funds;
	}

	public final void mergeFunds(ArrayList newFunds)
	{
		if (this.funds == null)
		{
			// The first list is adopted by reference, not copied, so later merges add into the
			// caller's list.
			this.funds = newFunds;
		}
		else
		{
			for (int i = 0; i < newFunds.size(); i++)
			{
				MoneyFund newFund = (MoneyFund) newFunds.get(i);
				// Newly added funds count for the rest of the batch. Merging [B, C, C] into [A, B]
				// therefore gives [A, B, C].
				if (!containsFund(newFund.getId()))
					this.funds.add(newFund);
			}
		}
	}

	public final int getCount()
	{
		int i;
		if (this.funds != null)
			i = this.funds.size();
		else
			i = 0;
		return i;
	}

	public final Object getItem(int position)
	{
		Object item = null;
		// Positions at or past the end return null instead of throwing; getView then returns the
		// row unbound.
		if ((this.funds != null) && (this.funds.size() > position))
			item = (MoneyFund) this.funds.get(position);
		return item;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		MoneyFundListViewHolder holder;
		// Views are looked up once, when a row is first inflated; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.money_fund_item, null);
			holder = new MoneyFundListViewHolder();
			holder.nameCodeView = ((TextView) convertView.findViewById(R.id.name_code));
			holder.rateView = ((TextView) convertView.findViewById(R.id.qrnh_rate));
			holder.periodView = ((TextView) convertView.findViewById(R.id.qxsd));
			holder.dateView = ((TextView) convertView.findViewById(R.id.date));
			holder.amountView = ((TextView) convertView.findViewById(R.id.tzje));
			holder.incomeView = ((TextView) convertView.findViewById(R.id.wyrsy));
			holder.imageView = ((ImageView) convertView.findViewById(R.id.image_sc));
			convertView.setTag(holder);
		}
		else
		{
			holder = (MoneyFundListViewHolder) convertView.getTag();
		}
		MoneyFund moneyFund = (MoneyFund) getItem(position);
		if (moneyFund == null)
			return convertView;

		// The icon drawable follows containsFund for this id. Storing the id as the icon's tag
		// gives the fragment's click handler the fund it belongs to.
		if (containsFund(moneyFund.getId()))
			holder.imageView.setBackgroundResource(R.drawable.ygz);
		else
			holder.imageView.setBackgroundResource(R.drawable.wgz);
		holder.imageView.setTag(moneyFund.getId());
		holder.imageView.setOnClickListener(fragment);

		// One builder serves every text field and is cleared with setLength(0) between uses. For
		// example, name "X" and id "001" give "X(001)".
		StringBuilder sb = new StringBuilder(moneyFund.getMc());
		sb.append("(").append(moneyFund.getId()).append(")");
		holder.nameCodeView.setText(sb.toString());
		sb.setLength(0);

		sb.append(moneyFund.getQrnhsy()).append("%");
		holder.rateView.setText(sb.toString());
		sb.setLength(0);

		sb.append(fragment.getActivity().getString(R.string.qxsd_str)).append(moneyFund.getQxsd());
		holder.periodView.setText(sb.toString());
		sb.setLength(0);

		holder.dateView.setText(moneyFund.getSj());

		sb.append(moneyFund.getTzje()).append(fragment.getActivity().getString(R.string.unit_yq));
		holder.amountView.setText(sb.toString());

		holder.incomeView.setText(moneyFund.getWyrsy());

		return convertView;
	}
}
