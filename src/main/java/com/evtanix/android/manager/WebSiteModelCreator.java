/*
 * Parcelable.Creator that rebuilds a WebSiteModel by reading seven strings in sequence. The
 * sequence must mirror the writer, or values end up in the wrong fields.
 */
package com.evtanix.android.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按 WebSiteModel.writeToParcel 的顺序读回7个字符串
 */
final class WebSiteModelCreator implements Parcelable.Creator {

	@Override
	public WebSiteModel createFromParcel(Parcel source) {
		WebSiteModel model = new WebSiteModel();
		// A Parcel carries no field names, so swapping any two reads silently swaps their values.
		model.setId(source.readString());
		model.setSiteCode(source.readString());
		model.setSiteAddr(source.readString());
		model.setSiteName(source.readString());
		model.setMobilePhone(source.readString());
		model.setTel(source.readString());
		model.setIsvalid(source.readString());
		return model;
	}

	@Override
	public WebSiteModel[] newArray(int size) {
		// Array elements start null, as newArray requires.
		return new WebSiteModel[size];
	}
}
