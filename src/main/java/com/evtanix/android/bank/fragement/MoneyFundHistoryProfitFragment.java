/*
 * Lists a money fund's past daily results: the date, the per-unit daily yield and the seven-day
 * annualized yield. It gets the fund code and name from the arguments set by the detail page. Each
 * onResume requests the first page of up to 100 rows. receive hands the reply to
 * parseHistoryProfit, which fills the adapter and posts message 0, or posts 1 on a server or parse
 * error.
 */
package com.evtanix.android.bank.fragement;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MoneyFundHistoryProfit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyFundHistoryProfitFragment extends BaseFragment implements View.OnClickListener{
	
	private ListView profitListView = null;
	HistoryProfitAdapter adapter = null;
	private TextView subtitleText = null;
	
	private String fundCode = null;
	
	private Button backButton = null;
	
	
	
	/**
	 * Messages 0 and 1 are posted by parseHistoryProfit. onDetach clears any still pending.
	 */
	private Handler handler = new MoneyFundHistoryProfitHandler(this);

	
    
    
	
    public static MoneyFundHistoryProfitFragment newInstance() {
    	MoneyFundHistoryProfitFragment fragment = new MoneyFundHistoryProfitFragment();
        return fragment;
    }
	
    public MoneyFundHistoryProfitFragment() {
    }

    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Builds one MoneyFundHistoryProfit per element of data.data. Empty date or yield fields
     * become the default placeholder string. The adapter is updated and message 0 posted only when
     * at least one row was read, so an empty array leaves the list as it was.
     */
    private void parseHistoryProfit(String data){
    	
    	ArrayList<MoneyFundHistoryProfit> list = new ArrayList<MoneyFundHistoryProfit>();
    	
		
		//解析数据
		try {
			JSONObject json = new JSONObject(data);
			int errorId = Integer.valueOf(json.getJSONObject("error").getString("id"));
			if(errorId != 0){//服务器出错
				handler.sendEmptyMessage(1);
				return ;
			} 
			
			JSONObject item = json.getJSONObject("data");
			JSONArray array = item.getJSONArray("data");
			
			for(int i = 0;i < array.length();i++){
			
				JSONObject profitItem = array.getJSONObject(i);
				MoneyFundHistoryProfit fund = new MoneyFundHistoryProfit();
				
				String date = profitItem.getString("sj");
				String wyrsy = profitItem.getString("wyrsy");
				String qrnhsy = profitItem.getString("qrnhsy");
				
				if(date == null || "".equals(date)){
					date = getString(R.string.default_str);
				}
				
				fund.setSj(date);
				
				if(wyrsy == null || "".equals(wyrsy)){
					wyrsy = getString(R.string.default_str);
				}
				fund.setWyrst(wyrsy);
				if(qrnhsy == null || "".equals(qrnhsy)){
					qrnhsy = getString(R.string.default_str);
				}
				fund.setQrnhsy(qrnhsy);
				
				
				
				
				list.add(fund);
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}catch (NumberFormatException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
		
		
		if(list.size() > 0){
			adapter.setProfits(list);
			handler.sendEmptyMessage(0);
		}
		
    }
    
    public void onClick(View v){
    	// Pops back to the previous page when the back stack has more than one entry; otherwise it
    	// closes the host activity.
    	if(v == backButton){
    		if(this.getFragmentManager().getBackStackEntryCount()>1){
				getFragmentManager().popBackStack();
			}else{
				getActivity().finish();
			}
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * The adapter is created here, before any reply can arrive. parseHistoryProfit relies on it
     * existing. This method needs arguments to be set; a missing name hides the subtitle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        View layout = inflater.inflate(R.layout.money_fund_history_profit, container, false);
        
        profitListView = (ListView)layout.findViewById(R.id.history_profit_list);
        adapter = new HistoryProfitAdapter(this);
        
        subtitleText = (TextView)layout.findViewById(R.id.title_sub);
        
        String fundName = getArguments().getString("money_fund_name");
        if(fundName!=null){
        	subtitleText.setText(fundName);
        }else{
        	subtitleText.setVisibility(View.GONE);
        }
        profitListView.setAdapter(adapter);
        
        backButton = (Button)layout.findViewById(R.id.back);
        
        backButton.setOnClickListener(this);

        
        return layout;
    }
    
    
    
    @Override
    public void onResume() {
    	super.onResume();
    	String url = getString(R.string.money_fund_history_profit_url);
    	// The URL resource is a format string taking the code, the page number and the page size.
    	fundCode = getArguments().getString("money_fund_code");
    	
    	MiddleProxy.sendMessage(this,String.format(url,fundCode,1,100));//默认查询第1页，每页100条
    	
    }
   
    
    

	/**
	 * Decodes the reply bytes with the platform default charset before parsing.
	 */
	@Override
	public void receive(String id, Object data) {
		byte[] b = (byte[])data;
		String resultStr = new String(b);
		
		parseHistoryProfit(resultStr);
		
	}


 
}
