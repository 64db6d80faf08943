package com.evtanix.android.bank.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.util.CityInfo;

import java.util.List;

/**
 * Adapter over CityInfo items. Each row shows cityName in either the letter view or the city view.
 */
public final class CityListAdapter extends BaseAdapter {
	private List cities;
	private Context context;

	public CityListAdapter(Context context2, List list) {
		cities = list;
		context = context2;
	}

	@Override
	public final int getCount() {
		return cities.size();
	}

	@Override
	public final Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parentViewGroup) {
		// Rows are reused without a holder, so the children are looked up again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_list_item, null);
		}
		TextView cityTxt = (TextView) convertView.findViewById(R.id.city);
		TextView letterTxt = (TextView) convertView.findViewById(R.id.letter);
		CityInfo city = (CityInfo) cities.get(position);
		// A group row shows its name in the letter view and hides the city view, and
		// otherwise the reverse. Both visibilities are set each time because rows are recycled.
		if (city.groupRow) {
			letterTxt.setText(city.cityName);
			letterTxt.setVisibility(View.VISIBLE);
			cityTxt.setVisibility(View.GONE);
		} else {
			cityTxt.setText(city.cityName);
			cityTxt.setVisibility(View.VISIBLE);
			letterTxt.setVisibility(View.GONE);
		}
		return convertView;
	}
}
