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
	public final void onSelected(String cityCode)
	{
		// Scrolls to the first city that is both selected and has the given code. A null list or
		// code does nothing.
		Object cityList = fragment.getCityList();
		if ((cityList != null) && (cityCode != null))
		{
			for (int i = 0; i < ((ArrayList) cityList).size(); i++)
			{
				CityInfo cityInfo = (CityInfo) ((ArrayList) cityList).get(i);
				if ((!cityInfo.selected) || (!cityCode.equals(cityInfo.cityCode)))
					continue;
				fragment.listView.setSelection(i);
				break;
			}
		}
	}
}
