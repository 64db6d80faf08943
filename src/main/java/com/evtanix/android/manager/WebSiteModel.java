/*
 * Holds one site record of seven string fields and writes them to a Parcel for passing between
 * components. writeToParcel writes them in a fixed order: id, siteCode, siteAddr, siteName,
 * mobilePhone, tel, isvalid. Any reader, including the one behind CREATOR, must read them back in
 * that same order, or the values land in the wrong fields.
 */
package com.evtanix.android.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class WebSiteModel implements Parcelable{

    private String id;
    private String siteCode;
    private String siteAddr;
    private String siteName;
    private String mobilePhone;
    private String tel;
    private String isvalid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSiteAddr() {
        return siteAddr;
    }

    public void setSiteAddr(String siteAddr) {
        this.siteAddr = siteAddr;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(siteCode);
        dest.writeString(siteAddr);
        dest.writeString(siteName);
        dest.writeString(mobilePhone);
        dest.writeString(tel);
        dest.writeString(isvalid);
	}

    /**
     * Parcelable lookup needs this public static field named CREATOR to rebuild instances.
     */
    public static final Creator CREATOR = new WebSiteModelCreator();
}
