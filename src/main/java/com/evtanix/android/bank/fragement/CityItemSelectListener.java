package com.evtanix.android.bank.fragement;

import java.util.ArrayList;

import com.evtanix.android.bank.widget.StringCallback;
import com.evtanix.android.util.CityInfo;

final class CityItemSelectListener implements StringCallback
{
	final CityFragment fragment;

	private CityItemSelectListener(CityFragment cityFragment)
	{
		fragment = cityFragment;
	}

	CityItemSelectListener(CityFragment cityFragment, byte ignored)
	{
		this(cityFragment);
	}

	@Override
	public final void onSelected(String groupTitle)
	{
		// Scrolls to the first group row whose name is the given group title. A null list or
		// title does nothing.
		Object cityList = fragment.getCityList();
		if ((cityList != null) && (groupTitle != null))
		{
			for (int i = 0; i < ((ArrayList) cityList).size(); i++)
			{
				CityInfo cityInfo = (CityInfo) ((ArrayList) cityList).get(i);
				if ((!cityInfo.groupRow) || (!groupTitle.equals(cityInfo.cityName)))
					continue;
				fragment.listView.setSelection(i);
				break;
			}
		}
	}
}
