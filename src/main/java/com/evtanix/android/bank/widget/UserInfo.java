/*
 * Holds the logged-in user's profile and their manager's details. They are built from a JSON
 * response with code 1 and a result object, then handed to MiddleProxy.setLoginInfo.
 * loadFromStorage reads the same JSON from the cached userinfo.txt and parses it the same way.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;

import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.fund.storage.LocalStreamLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo {
	private int    id;
	private String guid;
	private String mobilePhone;
	private String name;
	private int    siteId;
	private String siteCode;
	private String siteName;
	private String siteAddr;
	private int    level;
	private String inputTime;
	private String updateTime;
	private String userType;
	private String managerGuid;
	private String managerName;
	private String managerSiteCode;
	private String managerSiteName;
	private String managerSiteAddr;
	private String managerMobilePhone;
	private String managerSiteId;
	private String intro;

	public static void loadFromStorage(Context context) {
		// A missing cache file gives null and is skipped. Malformed JSON is printed and ignored,
		// so the login info is left as it was.
		byte[] cache = LocalStreamLoader.loadBytes(context, "userinfo.txt");
		if (cache != null) {
			// The bytes are decoded with the platform default charset.
			String cacheStr = new String(cache);
			try {
				JSONObject jsonobj = new JSONObject(cacheStr);
				UserInfo.parseFromJson(jsonobj);
			}
			catch (JSONException exception) {
				exception.printStackTrace();
			}
		}
	}

	public static boolean parseFromJson(JSONObject jsonobj) {

		// A null object, a missing code or any code other than 1 returns false without touching
		// the login info; optInt gives 0 when code is absent.
		if (jsonobj == null || jsonobj.optInt("code") != 1) {
			return false;
		}
		// A missing or non-object result also returns false.
		JSONObject jsonresult = jsonobj.optJSONObject("result");
		if (jsonresult == null) {
			return false;
		}
		// Each field is read with optInt or optString, so an absent key becomes 0 or an empty
		// string and never throws. The new object replaces the login info only after every field
		// is filled.
		UserInfo userinfo = new UserInfo();

		userinfo.id = jsonresult.optInt("id");
		userinfo.name = jsonresult.optString("name");
		userinfo.mobilePhone = jsonresult.optString("mobilephone");
		userinfo.level = jsonresult.optInt("level");
		userinfo.siteId = jsonresult.optInt("siteid");
		userinfo.siteCode = jsonresult.optString("sitecode");
		userinfo.siteName = jsonresult.optString("sitename");
		userinfo.siteAddr = jsonresult.optString("siteaddr");
		userinfo.guid = jsonresult.optString("guid");
		userinfo.inputTime = jsonresult.optString("inputtime");
		userinfo.updateTime = jsonresult.optString("updatetime");
		userinfo.userType = jsonresult.optString("usertype");
		userinfo.managerGuid = jsonresult.optString("managerguid");
		userinfo.managerMobilePhone = jsonresult.optString("managermobilephone");
		userinfo.managerName = jsonresult.optString("managername");
		userinfo.managerSiteAddr = jsonresult.optString("managersiteaddr");
		userinfo.managerSiteCode = jsonresult.optString("managersitecode");
		userinfo.managerSiteId = jsonresult.optString("managersiteid");
		userinfo.managerSiteName = jsonresult.optString("managersitename");
		userinfo.intro = jsonresult.optString("intro");
		MiddleProxy.setLoginInfo(userinfo);
		return true;
	}

	/**
	 * @return 用户编号（服务器返回的 id）
	 */
	public final String getUserId() {
		// An id absent from the JSON was read as 0, so it is returned as "0".
		return String.valueOf(id);
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getMobilePhone() {
		return mobilePhone;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}

	public final String getSiteCode() {
		return siteCode;
	}

	public final String getGuid() {
		return guid;
	}

	public final String getUserType() {
		return userType;
	}

	public final String getManagerName() {
		return managerName;
	}

	public final String getManagerSiteName() {
		return managerSiteName;
	}

	public final String getManagerMobilePhone() {
		return managerMobilePhone;
	}

	public final String getManagerGuid() {
		return managerGuid;
	}
}
