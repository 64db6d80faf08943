/*
 * Runs the first step of a fund redemption. When the view is built it requests the customer's
 * redeemable holdings. onResponse parses the JSON reply into FundBean objects, and the next-step
 * press reads the bean at selectedIndex from that list. Next-step does nothing until a successful
 * reply has filled fundList. On that press the typed volume is checked against the fund's minimum
 * and maximum, and the bean is then handed to RedemptionSecondFragment. The large-redemption
 * toggle writes its "0"/"1" flag into the bean so the second step can show and send it.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedemptionFragment extends BaseFragment implements View.OnClickListener,RequestCallback{
	/**
	 * FundBean entries from the last parsed reply, in listData order; null before any reply or
	 * when parsing returned null.
	 */
	List fundList=null;
	List fundNames=null;
	Spinner bankSpinner=null;
	TextView fundTypeText=null;
	TextView balanceText=null;
	EditText amountEdit=null;
	Button submitButton=null;
	private Button toggleButton=null;
	private Button nextButton=null;
	
	FundBean selectedBean;
	ArrayAdapter bankAdapter=null;
	/**
	 * Index into fundList that next-step reads; it starts at the first fund.
	 */
	int selectedIndex=0;
	/**
	 * Its parity alone decides toggleState: an odd count means "1" and an even count means "0".
	 */
	private int toggleCount=0;
	private String toggleState="0";
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == ResourceIds.leftBtn){
			getFragmentManager().popBackStack();
		}else if(id == ResourceIds.rightBtn){
			FragmentTransaction fragmentTransaction=getActivity().getSupportFragmentManager().beginTransaction();
			
			TipFragment tipFragment=new TipFragment();
			fragmentTransaction.replace(ResourceIds.content, tipFragment);
			fragmentTransaction.addToBackStack("redemptionTip");
			fragmentTransaction.commit();
		}else if(id == ResourceIds.nextStep){
			if(fundList != null){
				// The cast relies on every fundList element being a FundBean, as parseFundList
				// builds it.
				FundBean fb = (FundBean)fundList.get(selectedIndex);
				// getProfit holds the reply's minRedemptionVolText, used here as the minimum
				// volume; error1 wraps it between two resource strings.
				String atLeast = fb.getProfit();
				String error1 = new StringBuilder(String.valueOf(getString(FundTradeStringIds.redemptionAtLeast))).append(atLeast).append(getString(FundTradeStringIds.part)).toString();
				double redemptionAtleast = Double.parseDouble(atLeast);
				
				String input = amountEdit.getText().toString();
				// An empty field prompts for input and parses nothing.
				if("".equals(input)){
					showAlertDialog(getActivity(),getString(FundTradeStringIds.redemptionInput),
						getString(FundTradeStringIds.confirm),null);
				}else{
					try{
						double inputnum = Double.parseDouble(input);
						
						// getMaxPurchase holds the reply's maxRedemptionVol, the upper bound for
						// the entered volume.
						double maxredemptiongVol = Double.parseDouble(fb.getMaxPurchase());
						String error3 = getString(FundTradeStringIds.redemptionExceed);
						
						// Both checks are strict, so the bounds themselves pass: with a minimum of
						// 100 and a maximum of 5000, input 50 shows error1, 6000 shows error3, and
						// 100, 1000 or 5000 go on.
						if(inputnum < redemptionAtleast){
							showAlertDialog(getActivity(),error1,
									getString(FundTradeStringIds.confirm),null);
						}else if(inputnum > maxredemptiongVol){
							showAlertDialog(getActivity(),error3,
									getString(FundTradeStringIds.confirm),null);
						}else{
							// The raw input text, not the parsed double, is stored in updateTime;
							// the second step displays it and sends it as "money".
							fb.setUpdateTime(input);
							
							FragmentTransaction fragmentTransaction=getActivity().getSupportFragmentManager().beginTransaction();
							
							RedemptionSecondFragment rSecond = new RedemptionSecondFragment();
							Bundle bundle=new Bundle();
							// RedemptionSecondFragment.onCreate reads the bean back under this
							// same "FundBean" key.
							bundle.putParcelable("FundBean", fb);
							rSecond.setArguments(bundle);
							
							fragmentTransaction.replace(ResourceIds.content, rSecond);
							fragmentTransaction.addToBackStack("remeptionSecond");
							fragmentTransaction.commit();
						}
					}catch(NumberFormatException e){
						// Reached when the input or the maximum is not a number, for example
						// "12a".
						showAlertDialog(getActivity(), getString(FundTradeStringIds.redemptionInputRight), 
								getString(FundTradeStringIds.confirm), null);
					}
				}
			}
		}else if(id == ResourceIds.selectBtn){
			// Every odd press selects large redemption ("1"), every even press clears it ("0")
			this.toggleCount++;
			if(this.toggleCount%2!=0){
				this.toggleButton.setBackgroundResource(DrawableIds.ftSelectBtnPressed);
				this.toggleState="1";
			}else{
				this.toggleButton.setBackgroundResource(DrawableIds.ftSelectBtn);
				this.toggleState="0";
			}
			// The flag goes into benchmark, which the second step shows as yes/no and sends as
			// largeRedemptionSelect.
			if(this.selectedBean!=null)
				this.selectedBean.setBenchmark(this.toggleState);
		}
		
	}
	
	/**
	 * Returns one entry per fund, in fundList order, so entry i names fund i; getTotalAsset holds
	 * the reply's fundSelectText.
	 */
	private static List extractFundNames(List fundList){
		List ret=new ArrayList();
		for(Object object:fundList){
			FundBean fundBean=(FundBean)object;
			ret.add(fundBean.getTotalAsset());
		}
		return ret;
	}
	
	/**
	 * Returns the beans only when code is "0000", and an empty listData yields an empty list. Any
	 * other code shows a toast and returns null. A missing key or malformed JSON is printed and
	 * also returns null.
	 */
	private List parseFundList(String jsonStr){
		List ret=null;
		List beans=new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			String message = jsonObject.getString("message");
			String code = jsonObject.getString("code");
			if(code.equals("0000")){
				JSONArray array = jsonObject.getJSONArray("listData");
				int len=array.length();
				for(int i=0;i<len; i++){
					JSONObject object = array.getJSONObject(i);
					FundBean b = new FundBean();
					// Reply keys are stored in differently named fields. The second step reads
					// bankName via getFundCode, fundCode via getNav, shareType via getFundType and
					// transActionAccountId via getNetValue.
					b.setFundCode(object.getString("bankName"));         
					b.setNetValue(object.getString("transActionAccountId"));
					b.setDayIncrease(object.getString("fundValue"));
					b.setNav(object.getString("fundCode"));
					b.setAccumulatedNav(object.getString("fundStatus"));
					b.setRiskLevel(object.getString("fundName"));
					b.setFundType(object.getString("shareType"));
					b.setCompanyName(object.getString("defDividendMethod"));
					b.setStartDate(object.getString("fundRiskLevel"));
					b.setEndDate(object.getString("nav"));
					b.setMaxPurchase(object.getString("maxRedemptionVol"));
					b.setRank(object.getString("minInterconvertVol"));
					b.setMinPurchase(object.getString("navText"));
					b.setYieldRate(object.getString("totalFrozenVol"));
					b.setFundName(object.getString("bankAccountSummary"));
					b.setMonthlyYield(object.getString("totalVol"));
					b.setThreeMonthYield(object.getString("totalVolText"));
					b.setWeeklyYield(object.getString("totalFrozenVolText"));
					b.setCustodian(object.getString("tradeFrozenVol"));
					b.setTotalAsset(object.getString("fundSelectText"));         
					b.setFeeRate(object.getString("maxRedemptionVolText"));
					b.setProfit(object.getString("minRedemptionVolText"));
					b.setManager(object.getString("minInterconvertVolText"));
					b.setYearlyYield(object.getString("totalUsableVolText"));  
					
					beans.add(b);
					
					
				}
				return beans;
			}else{
				// A server message that is blank, or reads "null" in any letter case, counts as
				// absent, and the generic error text is shown instead.
				if(message != null && !"".equals(message) && !"null".equals(message.toLowerCase(Locale.getDefault()))){
					showToast(message);
				}else{
					showToast(getString(FundTradeStringIds.responseErrorTip));
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	@Override
	public final void onResponse(byte[] result, String identification) {
		// The waiting toast shown in onCreateView is dismissed first on every path, including a
		// null result.
		dismissWaitingToast();
		if (result == null){
			// isAdded guards each UI call, because getString and getActivity need the fragment to
			// be attached.
			if (RedemptionFragment.this.isAdded()){
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		String resultStr = null;
		if (result != null){
			try {
				resultStr = new String(result,"utf-8");
				fundList = parseFundList(resultStr);
				// A non-empty list posts the spinner task to the handler. A null or empty list
				// shows an alert with RedemptionPopListener instead.
				if(fundList != null && fundList.size()>0){
					fundNames = extractFundNames(fundList);
					if (RedemptionFragment.this.isAdded()){
						handler.post(new RedemptionSpinnerTask(this));
					}
				}else if (RedemptionFragment.this.isAdded()){
					showAlertDialog(getActivity(),getString(FundTradeStringIds.fundValueNoneError),
							getString(FundTradeStringIds.confirm),new RedemptionPopListener(this));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public final void onFailure(String errorInfo) {
		dismissWaitingToast();
		if (RedemptionFragment.this.isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
			// Only runs while attached, so a detached fragment gets neither the toast nor the
			// posted task.
			handler.post(new RedemptionEmptyTask(this));
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginManager.setState(1);
		// FundTradeNavigator.setTabVisible is called only when the host is not a
		// FundTradeActivity.
		if(!(getActivity() instanceof FundTradeActivity)){
			Integer.valueOf(View.GONE);
			FundTradeNavigator.setTabVisible();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.ftRedemptionLayout, container, false);
		ImageView leftImageView = (ImageView) view.findViewById(ResourceIds.leftBtn);
		ImageView rightImageView = (ImageView) view.findViewById(ResourceIds.rightBtn);
		rootView = view.findViewById(ResourceIds.centerLay);
		leftImageView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
		this.bankSpinner=(Spinner)view.findViewById(ResourceIds.fundnameSpinner);
		this.fundTypeText=(TextView)view.findViewById(ResourceIds.shareTypeText);
		this.balanceText=(TextView)view.findViewById(ResourceIds.totalUsableVolText);
		this.amountEdit=(EditText)view.findViewById(ResourceIds.redemptionEdit);
		this.submitButton=(Button)view.findViewById(ResourceIds.redemptionAllBtn);
		toggleButton=(Button)view.findViewById(ResourceIds.selectBtn);
		this.nextButton=(Button)view.findViewById(ResourceIds.nextStep);
		this.nextButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		
		// The waiting toast is dismissed in onResponse or onFailure, whichever comes first.
		showWaitingToast();
		PageQuery query = new PageQuery();
		// The customer id from FundTradeActivity.currentCustId selects the account, and "/init" is
		// the step that lists redeemable funds; the second step posts to "/result".
		String adress = getString(FundTradeStringIds.fundTradeUrl)+ 
			"/rs/trade/redemption/"+FundTradeActivity.currentCustId+"/init";
		query.queryKey=adress;
		query.pageIndex = 0;
		// Passes this fragment as the callback, so the reply arrives in onResponse or onFailure.
		LoginManager.sendRequestWithTimeout(query,RedemptionFragment.this,getActivity(),true);
		return view;
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
}
