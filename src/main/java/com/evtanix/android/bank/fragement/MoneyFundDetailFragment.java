/*
 * Shows one money-market or short-term financing product's detail page and lets the user follow or
 * unfollow it, open its history yields or product page, or start a purchase. onCreateView reads
 * the product from the arguments, sets fundCode and listType, and restores the followed state from
 * the local "financing" database. Each onResume requests the detail URL for fundCode. receive
 * parses the reply into detail and posts message 0 or 1 to the handler; showDetail then fills the
 * views. The type of productItem decides which getters and table names each branch uses.
 */
package com.evtanix.android.bank.fragement;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.bank.CollectActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.MoneyFundDetail;
import com.evtanix.android.manager.ProductListItem;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyFundDetailFragment extends BaseFragment implements View.OnClickListener{
	
	private View lssyView = null;
	private View cpxqView = null;
	
	TextView tradeAmountText = null; //起点金额
	TextView nameText = null;//名称
	

	TextView dateText = null;//日期
	TextView annualYieldText = null;//七日年化收益率
	TextView unitYieldText = null; //万份日收益
	TextView subtitleText = null;//名称
	
	TextView cyzYieldText = null;//货币基金-持有一周
	TextView cyyYieldText = null;//货币基金-持有一月
	TextView cyjYieldText = null;//货币基金-持有三月
	TextView cbnYieldText = null;//货币基金-持有六月
	TextView cynYieldText = null;//货币基金-持有一年
	
	TextView cyzHqYieldText = null;//活期-持有一周
	TextView cyyHqYieldText = null;//活期-持有一月
	TextView cyjHqYieldText = null;//活期-持有三月
	TextView cbnHqYieldText = null;//活期-持有六月
	TextView cynHqYieldText = null;//活期-持有一年
	
	TextView descriptionText = null;//说明
	
	/**
	 * Last successfully parsed server reply: written by receive and read by showDetail; a failed
	 * parse leaves the previous value in place.
	 */
	MoneyFundDetail detail = null;
	
	private String fundCode = null;
	
	/**
	 * Serializable argument that is either a ProductListItem or a MoneyFund; each branch below
	 * checks which one before casting.
	 */
	private Object productItem = null;
	
	
	private Button backButton = null;
	private Button tradeButton = null;
	
	private HexinFundImageView attentionImage = null;
    /**
     * Whether the product is stored in the "financing" database. It starts false in onCreate and
     * is set from a database lookup in onCreateView.
     */
    private boolean collected = false;
    
    /**
     * Either "financing_list" or "money_fund_list", set in onCreateView; showDetail uses it to
     * pick the product-type wording in the description.
     */
    String listType = null;

	/**
	 * Receives message 0 after a good reply and 1 after an error. It is nulled in onDestroy so
	 * that late replies are dropped in receive.
	 */
	private Handler handler = new MoneyFundDetailHandler(this);

    
    
    
    public static MoneyFundDetailFragment newInstance() {
        MoneyFundDetailFragment fragment = new MoneyFundDetailFragment();
        
        return fragment;
    }
	
    public MoneyFundDetailFragment() {
    }

    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    
    /**
     * Handles every clickable view in the layout by id. The trade check sits outside the else-if
     * chain, but the ids differ, so one click runs only one branch.
     */
    public void onClick(View v){
    	
    	if(v.getId() == R.id.lssy){
            // Replaces the content container with the history-yield page and adds it to the back
            // stack, so the back button there returns to this page.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            MoneyFundHistoryProfitFragment newFragment = MoneyFundHistoryProfitFragment.newInstance();
            
            Bundle bundle=new Bundle();
            bundle.putString("money_fund_code", fundCode);
            
            // The display name comes from a different getter for each product type; any other type
            // sends the code with no name.
            if(productItem instanceof ProductListItem){
            	bundle.putString("money_fund_name", ((ProductListItem)productItem).getPnameshot());
            }else if(productItem instanceof MoneyFund){
            	bundle.putString("money_fund_name", ((MoneyFund)productItem).getMc());
            }
            
            newFragment.setArguments(bundle);
            ft.addToBackStack(null);
            ft.replace(R.id.content, newFragment);
            ft.commit();
	
    	}else if(v.getId() == R.id.cpxq){
	  		Intent i = new Intent(getActivity(),PersonalFundActivity.class);
			if(productItem instanceof ProductListItem){
				i.putExtra("name", ((ProductListItem)productItem).getPnameshot());
				i.putExtra("code", ((ProductListItem)productItem).getId());
			}else if(productItem instanceof MoneyFund){
				i.putExtra("name", ((MoneyFund)productItem).getMc());
				i.putExtra("code", ((MoneyFund)productItem).getId());
			}
			startActivity(i);
    	}else if(v.getId() == R.id.back){
			// Inside these two host activities this page sits on a fragment back stack. With more
			// than one entry it pops back to the previous page; otherwise it closes the activity.
			if(getActivity() instanceof BankActivity||getActivity() instanceof CollectActivity){
				if(this.getFragmentManager().getBackStackEntryCount()>1){
					getFragmentManager().popBackStack();

				}else{
					getActivity().finish();
				}

			} else{
				// Any other host activity is closed and played out with a slide-left animation.
				this.getActivity().finish();
				if(Build.VERSION.SDK_INT>5) {
					getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
    	} else if(v.getId() == R.id.prodtct_attention){
    		
    		// Following needs a product id to use as the database key.
    		if(fundCode == null || "".equals(fundCode)){
            	Toast.makeText(getActivity(), getString(R.string.error_detail_error_tips), Toast.LENGTH_SHORT).show();
            	return;
            }
    		
    		// Unfollowing deletes the product from the table that matches its type. A MoneyFund
    		// also removes the FundInfo copy kept in the "Fund" table.
    		if(collected){//说明已经关注
            	if(productItem instanceof ProductListItem){
	            	MiddleProxy.fundDataBase.deleteObjectById("financing",ProductListItem.class, fundCode, "financing_list");
	            	collected = false;
	                attentionImage.setBackgroundResource(R.drawable.bar_ygz_normal);
            	}else if(productItem instanceof MoneyFund){
                	MiddleProxy.fundDataBase.deleteObjectById("financing",MoneyFund.class, fundCode, "money_fund_list");
                	MiddleProxy.fundDataBase.deleteObjectById("financing",FundInfo.class, fundCode, "Fund");
                	collected = false;
                    attentionImage.setBackgroundResource(R.drawable.bar_ygz_normal);
            	}else{
                	Toast.makeText(getActivity(), getString(R.string.error_collect_tips), Toast.LENGTH_SHORT).show();
        			return;
            	}
            }else{
            	// Following saves the product under fundCode. A MoneyFund also gets a FundInfo
            	// built from its fields with fund type "1", so it is stored in both forms, which
            	// the unfollow branch later deletes in turn.
            	if(productItem instanceof ProductListItem){
    		    	MiddleProxy.fundDataBase.saveObjectToDb("financing", productItem, fundCode);
    		    	collected = true;
    		        attentionImage.setBackgroundResource(R.drawable.bar_wgz_normal);
            	}else if(productItem instanceof MoneyFund){
                	MiddleProxy.fundDataBase.saveObjectToDb("financing", productItem, fundCode);
                	FundInfo fund = new FundInfo();
                	fund.setId(((MoneyFund)productItem).getId());
                	fund.setFundName(((MoneyFund)productItem).getMc());
                	fund.setNav(((MoneyFund)productItem).getWyrsy());
                	fund.setAlternationDate(((MoneyFund)productItem).getSj());
                	fund.setRate(((MoneyFund)productItem).getQrnhsy());
                	fund.setFundType("1");
                	MiddleProxy.fundDataBase.saveObjectToDb("financing", fund, fundCode);
                	collected = true;
                    attentionImage.setBackgroundResource(R.drawable.bar_wgz_normal);
            	}else{
                	Toast.makeText(getActivity(), getString(R.string.error_collect_tips), Toast.LENGTH_SHORT).show();
        			return;
            	}
            	
            }
    	}
    	if(v.getId() == R.id.goto_trade){
    		String productId = fundCode;
    		FundTradeNavigator.startBuy(getActivity(), productId);
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        collected = false;
    }


    /**
     * Inflates the layout and binds the views. It then reads the product from the
     * "ProductListItem" argument and works out fundCode, listType and the followed state. A
     * missing or blank id, or an unknown type, shows a toast and returns the bare layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        View layout = inflater.inflate(R.layout.money_fund_detail, container, false);
        
        //初始化View
        nameText = (TextView)layout.findViewById(R.id.mc);//名称

        dateText = (TextView)layout.findViewById(R.id.sj);//日期
        annualYieldText = (TextView)layout.findViewById(R.id.qrnhsy);//七日年化收益率
        unitYieldText = (TextView)layout.findViewById(R.id.wyrsy); //万份日收益
        subtitleText = (TextView)layout.findViewById(R.id.mc2);//名称

        //货币基金
        cyzYieldText = (TextView)layout.findViewById(R.id.cyz_hb_sy);//持有一周
        cyyYieldText = (TextView)layout.findViewById(R.id.cyy_hb_sy);//持有一月
        cyjYieldText = (TextView)layout.findViewById(R.id.cyj_hb_sy);//持有三月
        cbnYieldText = (TextView)layout.findViewById(R.id.cbn_hb_sy);//持有六月
        cynYieldText = (TextView)layout.findViewById(R.id.cyn_hb_sy);//持有一年
        //活期
        cyzHqYieldText = (TextView)layout.findViewById(R.id.cyz_hq_sy);//持有一周
        cyyHqYieldText = (TextView)layout.findViewById(R.id.cyy_hq_sy);//持有一月
        cyjHqYieldText = (TextView)layout.findViewById(R.id.cyj_hq_sy);//持有三月
        cbnHqYieldText = (TextView)layout.findViewById(R.id.cbn_hq_sy);//持有六月
        cynHqYieldText = (TextView)layout.findViewById(R.id.cyn_hq_sy);//持有一年
        
        descriptionText = (TextView)layout.findViewById(R.id.sm);//说明
        tradeAmountText = (TextView)layout.findViewById(R.id.qdje);//起点金额
        
        lssyView = layout.findViewById(R.id.lssy);
        lssyView.setOnClickListener(this);
        
        cpxqView = layout.findViewById(R.id.cpxq);
        cpxqView.setOnClickListener(this);
        
        backButton = (Button)layout.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        tradeButton = (Button)layout.findViewById(R.id.goto_trade);
        tradeButton.setOnClickListener(this);
        attentionImage = (HexinFundImageView)layout.findViewById(R.id.prodtct_attention);
        
        if(getArguments() != null){
        	
        	productItem = getArguments().getSerializable("ProductListItem");
        	
        	if(productItem instanceof ProductListItem){
        		fundCode = ((ProductListItem)productItem).getId();
            	if(fundCode == null || "".equals(fundCode)){
                	Toast.makeText(getActivity(), getString(R.string.error_detail_error_tips), Toast.LENGTH_SHORT).show();
                	return layout;
                }
            	//从数据库中查询是否已经关注
            	if(MiddleProxy.fundDataBase.queryObjectById("financing",ProductListItem.class,fundCode) != null){
                	collected = true;
                	 attentionImage.setBackgroundResource(R.drawable.bar_wgz_normal);
                }
            	listType = "financing_list";
        	}else if(productItem instanceof MoneyFund){
        		fundCode = ((MoneyFund)productItem).getId();
            	if(fundCode == null || "".equals(fundCode)){
                	Toast.makeText(getActivity(), getString(R.string.error_detail_error_tips), Toast.LENGTH_SHORT).show();
                	return layout;
                }
            	//从数据库中查询是否已经关注
            	if(MiddleProxy.fundDataBase.queryObjectById("financing",MoneyFund.class,fundCode) != null){
                	collected = true;
                	 attentionImage.setBackgroundResource(R.drawable.bar_wgz_normal);
                }
            	listType = "money_fund_list";
        	}else{
        		Toast.makeText(getActivity(), getString(R.string.error_request_tips), Toast.LENGTH_SHORT).show();
            	return layout;
        	}
        	
        	
            
        }

        // This listener is attached only when the arguments name a valid product. Every
        // early return above skips it.
        attentionImage.setOnClickListener(this);

        
        return layout;
    }
    
    @Override
	public void onDestroy() {
    	super.onDestroy();
    	
    	// Clears pending messages so none reach a destroyed view. A null handler then makes
    	// receive ignore any reply still in flight.
    	if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    	
	}
    
    
    /**
     * Requests fresh detail each time the page becomes visible, by appending fundCode to the
     * detail URL resource.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	String url = getString(R.string.money_fund_detail_url);
    	MiddleProxy.sendMessage(this,url+fundCode);
    	
    }
   
    
    

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    

	/**
	 * Decodes the reply bytes with the platform default charset and parses the JSON. A non-zero
	 * error id, a missing key or a non-numeric "tzje" or "lv" posts message 1. detail is replaced
	 * only after every field is read, and message 0 follows whenever detail holds a value.
	 */
	@Override
	public void receive(String id, Object data) {
		if(handler == null){
			return;
		}
		byte[] b = (byte[])data;
		String resultStr = new String(b);
		
		//解析数据
		try {
			JSONObject json = new JSONObject(resultStr);
			// "data" is read before the error id is checked, so an error reply without it lands in
			// the JSONException branch. That still posts message 1.
			int errorId = Integer.valueOf(json.getJSONObject("error").getString("id"));
			JSONObject item = json.getJSONObject("data");
		
			if(errorId != 0){//服务器出错
				handler.sendEmptyMessage(1);
				return ;
			} 
			
			//数据解析
			MoneyFundDetail detial = new MoneyFundDetail();
			detial.setMc(item.getString("mc"));
			detial.setQrnhsy(item.getString("qrnhsy"));
			detial.setWyrsy(item.getString("wyrsy"));
			detial.setSj(item.getString("sj"));
			detial.setCyz(item.getString("cyz"));
			detial.setCyy(item.getString("cyy"));
			detial.setCyj(item.getString("cyj"));
			detial.setCbn(item.getString("cbn"));
			detial.setCyn(item.getString("cyn"));
			detial.setTzje(Float.valueOf(item.getString("tzje"))); 
			detial.setQxsd(item.getString("qxsd"));
			detial.setLxjs(item.getString("lxjs"));
			detial.setLv(Float.valueOf(item.getString("lv")));
			detial.setLjcr(item.getString("ljcr"));
			detail = detial;
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (NumberFormatException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1);
			}
		
		
		if(detail != null){
			handler.sendEmptyMessage(0);
		}
		
		
	}
	
	//将详情数据显示到界面上
	void showDetail() {
		if(detail != null){
			StringBuilder builder = new StringBuilder();
			nameText.setText(detail.getMc());
			builder.append(getActivity().getString(R.string.qxsd_str)).append(":").append(detail.getQxsd());
			builder.setLength(0);
			// Clearing the builder here drops the text built just before, so only the date prefix
			// and date reach dateText.
			builder.append(getString(R.string.syrq_str)).append(detail.getSj());
			dateText.setText(builder.toString());
			builder.setLength(0);
			if(getString(R.string.default_str).equals(detail.getQrnhsy())){
				builder.append(getString(R.string.default_str));
			}else{
				builder.append(detail.getQrnhsy()).append("%");
			}
			annualYieldText.setText(builder.toString());
			builder.setLength(0);
			unitYieldText.setText(detail.getWyrsy());
			subtitleText.setText(detail.getMc());
			
			//货币基金收益，按万元计
			DecimalFormat format = new DecimalFormat("0.00");
			// Each holding-period value is a per-unit figure scaled by 100 for display. For
			// example, "0.85" gives 85.00 followed by the unit string. Zero, negative or
			// unparsable values show the default placeholder instead.
			float cyz = parseFloatOrZero(detail.getCyz());
			StringBuffer buffer = new StringBuffer();
			if(cyz > 0.0F){
				buffer.append(format.format(cyz * 100.0F)).append(getString(R.string.unit_y));
			}else{
				buffer.append(getString(R.string.default_str));
			}
			cyzYieldText.setText(buffer);
			buffer.setLength(0);
			float cyy = parseFloatOrZero(detail.getCyy());
			if(cyy > 0.0F){
				buffer.append(format.format(cyy * 100.0F)).append(getString(R.string.unit_y));
			}else{
				buffer.append(getString(R.string.default_str));
			}
			cyyYieldText.setText(buffer);
			buffer.setLength(0);
			float cyj = parseFloatOrZero(detail.getCyj());
			if(cyj > 0.0F){
				buffer.append(format.format(cyj * 100.0F)).append(getString(R.string.unit_y));
			}else{
				buffer.append(getString(R.string.default_str));
			}
			cyjYieldText.setText(buffer);
			buffer.setLength(0);
			float cbn = parseFloatOrZero(detail.getCbn());
			if(cbn > 0.0F){
				buffer.append(format.format(cbn * 100.0F)).append(getString(R.string.unit_y));
			}else{
				buffer.append(getString(R.string.default_str));
			}
			cbnYieldText.setText(buffer);
			buffer.setLength(0);
			float cyn = parseFloatOrZero(detail.getCyn());
			if(cyn > 0.0F){
				buffer.append(format.format(cyn * 100.0F)).append(getString(R.string.unit_y));
			}else{
				buffer.append(getString(R.string.default_str));
			}
			cynYieldText.setText(buffer);
			
			//活期收益，按万元及年利率计
			float lv = detail.getLv();
			String week = String.valueOf(format.format(10000.0F * (7.0F * lv / 36500.0F)));
			cyzHqYieldText.setText(new StringBuilder(week).append(getString(R.string.unit_y)).toString());
			String month = String.valueOf(format.format(10000.0F * (30.0F * lv / 36500.0F)));
			cyyHqYieldText.setText(new StringBuilder(month).append(getString(R.string.unit_y)).toString());
			String quarter = String.valueOf(format.format(10000.0F * (90.0F * lv / 36500.0F)));
			cyjHqYieldText.setText(new StringBuilder(quarter).append(getString(R.string.unit_y)).toString());
			String halfYear = String.valueOf(format.format(10000.0F * (180.0F * lv / 36500.0F)));
			cbnHqYieldText.setText(new StringBuilder(halfYear).append(getString(R.string.unit_y)).toString());
			String year = String.valueOf(format.format(lv * 365.0F / 36500.0F * 10000.0F));
			cynHqYieldText.setText(new StringBuilder(year).append(getString(R.string.unit_y)).toString());
			
			builder.append(getActivity().getString(R.string.qdje_str)).append(detail.getTzje());
			tradeAmountText.setText(builder.toString());
			// The description fills the resource template with the product-type wording, the name
			// and the date, in that order.
			descriptionText.setText(String.format(getString(R.string.money_fund_detal),
					listType.equals("money_fund_list") ? getResources().getString(R.string.monetary_fund)
					: getResources().getString(R.string.shortterm_financing_fund), detail.getMc(),
					detail.getSj()));
		}
	}
	
	/**
	 * Returns 0 for text that Float.parseFloat rejects with NumberFormatException, so callers show
	 * the default placeholder rather than fail.
	 */
	static float parseFloatOrZero(String str) {
		float f;
		try {
			f = Float.parseFloat(str);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			f = 0;
		}
		return f;
	}


 
}
