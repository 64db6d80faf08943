/*
 * Runs the confirmation step of a redemption. It takes the FundBean filled by RedemptionFragment
 * and shows its fund name, share type, bank, volume and large-redemption choice. On confirm it
 * sends those values, with the encrypted trade password, as JSON to the redemption "/result"
 * endpoint and shows a non-cancelable progress dialog. The reply comes through onResponse or
 * onFailure; each first posts a task to the handler, then picks a success, password-error or retry
 * dialog or a toast. Two static helpers let other classes reset the cached dialog and navigate
 * back to the account page.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.util.AccountState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RedemptionSecondFragment extends BaseFragment implements View.OnClickListener,RequestCallback{
	private TextView fundNameText=null;
	private TextView fundTypeText=null;
	private TextView bankText=null;
	private TextView amountText=null;
	private TextView largeRedemptionText=null;
	private EditText passwordEdit=null;
	private Button confirmButton=null;
	/**
	 * Set from the arguments in onCreate; onCreateView and onClick both assume it is non-null.
	 */
	private FundBean fundBean=null;
	/**
	 * Built lazily on the first confirm and reused afterwards; package-visible so
	 * clearProgressDialog can drop it.
	 */
	Dialog progressDialog = null;
	
	static void clearProgressDialog(RedemptionSecondFragment fragment){
		fragment.progressDialog = null;
	}
	
	// Returns to the account page after a finished redemption
	static void backToMyAccount(RedemptionSecondFragment fragment){
		// The flag is set before any navigation, on every branch below.
		AccountState.needRefresh = true;
		// With an empty back stack a fresh MyAccountFragment replaces the content and no entry is
		// added. Inside FundTradeActivity every entry is popped. Otherwise the stack pops down to
		// "myAccount", and flag 0 keeps that entry itself.
		if(fragment.getFragmentManager().getBackStackEntryCount() == 0){
			FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
			MyAccountFragment myAccountFragment = new MyAccountFragment();
			fragmentTransaction.replace(ResourceIds.content, myAccountFragment);
			fragmentTransaction.commit();
		}else if(fragment.getActivity() instanceof FundTradeActivity){
			// popBackStack is asynchronous and does not lower the count at once, so the count is
			// read once and used as a countdown; 3 entries give 3 pops.
			for(int count = fragment.getFragmentManager().getBackStackEntryCount(); count > 0; count--){
				fragment.getFragmentManager().popBackStack();
			}
		}else{
			fragment.getFragmentManager().popBackStack("myAccount", 0);
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == ResourceIds.leftBtn){
			getFragmentManager().popBackStack();
		}else if(id == ResourceIds.confirmRedemption){
			String pwdStr = passwordEdit.getText().toString();
			// Share-type and account values come from the bean fields that parseFundList filled
			// from the reply's shareType and transActionAccountId keys.
			JSONObject obj = new JSONObject();
			try {
				obj.put("fundCode", fundBean.getNav());
				obj.put("shareType", fundBean.getFundType());
				obj.put("transActionAccountId", fundBean.getNetValue());
				// The encrypted password is upper-cased with the default locale before it is sent.
				obj.put("tradePassword", PasswordEncryptor.encrypt(pwdStr).toUpperCase(Locale.getDefault()));
				obj.put("money", fundBean.getUpdateTime());
				obj.put("largeRedemptionSelect", fundBean.getBenchmark());
				obj.put("operator", "1");
				
				StorageConfig.stopLogging();
				HashMap<String,String> values = new HashMap<String,String>();
				// The whole JSON object travels as one string value under the key rsShareDTO in
				// the query extras.
				values.put("rsShareDTO",obj.toString());
				String url = getString(FundTradeStringIds.fundTradeUrl)+ 
						"/rs/trade/redemption/"+FundTradeActivity.currentCustId+"/result";
				PageQuery query = new PageQuery();
				query.pageIndex = 1;
				query.extras = values;
				query.queryKey = url;
				LoginManager.sendRequestWithTimeout(query,RedemptionSecondFragment.this,getActivity(),true);
				// The dialog is created only once and cannot be cancelled, so it stays up until a
				// reply handler or helper deals with it.
				if(progressDialog == null){
					LayoutInflater inflater = LayoutInflater.from(getActivity());
					View progressView = inflater.inflate(LayoutIds.ftTradeProcessingItem, null);
					TextView msg = (TextView) progressView.findViewById(ResourceIds.textDoing);
					msg.setText(getString(FundTradeStringIds.tradeWaitTips));
					progressDialog = new Dialog(getActivity());
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setCancelable(false);
					progressDialog.setContentView(progressView);
				}
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	@Override
	public final void onResponse(byte[] result, String identification) {
		// The reload task is posted before the null check, so it runs for every reply, including
		// an empty one.
		Runnable reloadRunnable = new RedemptionSecondReloadTask(this);
		handler.post((Runnable)reloadRunnable);
		if (result == null)
		{
			if (RedemptionSecondFragment.this.isAdded())
			{
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		String resultStr = null;
		if (result != null)
		{
			try
			{
				resultStr = new String(result,"utf-8");
				JSONObject jsonObject = new JSONObject(resultStr);
				String message = jsonObject.getString("message");
				String code = jsonObject.getString("code");
				if (RedemptionSecondFragment.this.isAdded())
				{
					// "0000" means success and its confirm button uses
					// RedemptionSecondConfirmListener. "2000" whose message contains the
					// password-error text gets a plain alert. Every other code gets a cancel/retry
					// dialog.
					if(code.equals("0000")){
						getActivity();
						showTitledAlertDialog(getString(FundTradeStringIds.remeptionFundtradeSuccess), 
								getString(FundTradeStringIds.remeptionFundtadeSuccessMessage), getString(FundTradeStringIds.confirm), new RedemptionSecondConfirmListener(this));
					}else if(code.equals("2000") && message.contains(getString(FundTradeStringIds.passwordError))){
						getActivity();
						showTitledAlertDialog(getString(FundTradeStringIds.dialogPasswordError), 
								message,getString(FundTradeStringIds.confirm), null);
					}else{
						getActivity();
						showTwoButtonDialog(getString(FundTradeStringIds.fundtradeFail), 
								message, getString(FundTradeStringIds.cancel), getString(FundTradeStringIds.reply), 
								new RedemptionSecondChoiceListener(this));
					}
				}
			}catch (UnsupportedEncodingException e){
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
				if (RedemptionSecondFragment.this.isAdded())
				{
					showToast(getString(FundTradeStringIds.responseErrorTip));
				}
			}
		}
	}
	@Override
	public final void onFailure(String errorInfo) {
		// The retry task is posted whether or not the fragment is still attached; only the toast
		// is guarded.
		Runnable retryRunnable = new RedemptionSecondReloadRetryTask(this);
		handler.post((Runnable)retryRunnable);
		if (RedemptionSecondFragment.this.isAdded())
		{
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment needs arguments holding a FundBean under "FundBean", as RedemptionFragment
		// supplies them.
		fundBean=(FundBean)getArguments().get("FundBean");
		if(!(getActivity() instanceof FundTradeActivity)){
			Integer.valueOf(View.GONE);
			FundTradeNavigator.setTabVisible();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.ftRedemptionSecondLayout, container, false);
		ImageView leftImageView = (ImageView) view.findViewById(ResourceIds.leftBtn);
		ImageView rightImageView = (ImageView) view.findViewById(ResourceIds.rightBtn);
		leftImageView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
		this.fundNameText=(TextView)view.findViewById(ResourceIds.fundNameText);
		this.fundTypeText=(TextView)view.findViewById(ResourceIds.shareTypeText);
		this.bankText=(TextView)view.findViewById(ResourceIds.bankNameText);
		this.amountText=(TextView)view.findViewById(ResourceIds.redemptionVolText);
		largeRedemptionText=(TextView)view.findViewById(ResourceIds.putOffText);
		this.passwordEdit=(EditText)view.findViewById(ResourceIds.confirmPasswordEdit);
		this.confirmButton=(Button)view.findViewById(ResourceIds.confirmRedemption);
		
		fundNameText.setText(fundBean.getTotalAsset());
		String type = fundBean.getFundType();
		// Share-type codes map to labels: "0" is front-end, "1" is back-end and "01" is
		// front-or-back. Any other code is shown as received.
		if(type.equals("0")){
			type = getString(FundTradeStringIds.frontShareType);
		}else if(type.equals("1")){
			type = getString(FundTradeStringIds.behindShareType);
		}else if(type.equals("01")){
			type = getString(FundTradeStringIds.frontOrBehindShareType);
		}
		fundTypeText.setText(type);
		bankText.setText(fundBean.getFundCode());
		amountText.setText(fundBean.getUpdateTime());
		String putOff = fundBean.getBenchmark();
		// Only "0" shows "no"; any other non-null flag, such as "1", shows "yes".
		if(putOff.equals("0")){
			putOff = getString(FundTradeStringIds.putOffNo);
		}else {
			putOff = getString(FundTradeStringIds.putOffYes);
		}
		largeRedemptionText.setText(putOff);
			
		confirmButton.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
}
