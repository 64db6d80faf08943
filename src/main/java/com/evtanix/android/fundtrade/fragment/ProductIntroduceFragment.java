/*
 * About screen whose label shows "V" followed by the app's version name, with a button that opens
 * a dialog of package details. Tapping the info button reads the version name, version code and a
 * channel id from the application metadata through PackageManager. It shows them one per line in
 * an AlertDialog whose button uses ProductIntroduceDismissListener. The left button pops the back
 * stack.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

public class ProductIntroduceFragment extends BaseFragment implements OnClickListener {
	
	private Button infoButton = null;
	
	/**
	 * 获取版本号
	 * @param context 上下文
	 * @return 版本号
	 */
	private static String getVersionName(final Context context) {
		// Any failure, or a null or empty versionName, yields "", so the label then reads just
		// "V".
		try {
			String pk = context.getPackageName();
			PackageInfo pi = context.getPackageManager().getPackageInfo(pk, 0);
			String versionName = pi.versionName;
			if (versionName != null && versionName.length() > 0) {
				return versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ResourceIds.leftBtn) {
			getFragmentManager().popBackStack();
		}else if(viewId == ResourceIds.testLookup) {//产品信息查看
			StringBuilder sb = new StringBuilder();
			PackageManager pm = getActivity().getPackageManager();
			try {
				// A NameNotFoundException stops filling the text, but the dialog below is still
				// shown with whatever lines were appended so far.
				PackageInfo packInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
				sb.append("versionName =").append(packInfo.versionName).append("\r\n");
				sb.append("versionCode =").append(packInfo.versionCode).append("\r\n");
				
				ApplicationInfo activityInfo = pm.getApplicationInfo( getActivity().getPackageName(),PackageManager.GET_META_DATA);
				String channelid = "";
				// Without a metadata bundle the channel id stays "" and a note is printed. A
				// bundle lacking the key returns null, which StringBuilder appends as "null".
				if (activityInfo.metaData != null) {
					channelid = activityInfo.metaData.getString("UMENG_CHANNEL");
				}else {
					System.out.println("activityInfo.metaData == null");
				}
				sb.append("channelid =").append(channelid).append("\r\n");
				
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(sb.toString());
			builder.setTitle(getString(FundTradeStringIds.appInfo));
			builder.setNegativeButton(getString(FundTradeStringIds.confirm), new ProductIntroduceDismissListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.ftProductIntroduceLayout, container, false);
		ImageView leftBtn = (ImageView) rootView.findViewById(ResourceIds.leftBtn);
		leftBtn.setOnClickListener(this);
		TextView versionName = (TextView) rootView.findViewById(ResourceIds.versionName);
		// The label is filled only while the fragment is attached, since getVersionName uses the
		// activity as its context.
		if (isAdded()) {
			versionName.setText("V" + getVersionName(getActivity()));
		}
		//查看产品信息
		infoButton = (Button) rootView.findViewById(ResourceIds.testLookup);
		infoButton.setOnClickListener(this);
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
