/*
 * Shows a list of foreign-exchange quotes and opens a detail screen for a tapped row. onCreate
 * builds the request parameters once, onCreateView builds the URL, and onResume sends the request
 * with both through MiddleProxy, with this fragment as the callback. The XML reply comes back
 * through receive into parseXMLData, which turns it into ForexListItem objects and posts them to
 * the handler as what 0. Failure, timeout and network-loss callbacks post what 1 instead.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.HXNameValuePair;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ForexListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestCallback{
	private View mBackBtn;
	LinearLayout mViewDataLoadingL;
	private LinearLayout mNetworkInavailableL;
	ForexListAdapter mNewsListAdapter;
	ListView contentListView;
	private String mUrl;
	 
	/**
	 * Request parameters, filled once in onCreate and sent on every resume and retry.
	 */
	List nameValueList=new ArrayList();
	ArrayList mDataList=new ArrayList();
	
	
	/**
	 * Parse results (what 0) and failures (what 1) both go through this handler, so list updates
	 * arrive as queued messages.
	 */
	private Handler handler=new ForexListHandler(this);
	private static final String DATARESULT = "DataResult";
	private static final String RECODE = "Record";
	private static final String ITEM = "Item";
	private static final String VALUE = "Value";
	private static final String ID = "Id";
	
	/**
	 * Item Id attribute values that choose which column list a following Value text is added to.
	 */
	private final static String CODE_ID="5";
	private final static String NAME_ID="55";
	private final static String PRICE_ID="10";
	private final static String ZHANGFU_ID="199112";
	private final static String ZHANGDIE_ID="264648";
	
		
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.forex_list_layout, container,false);
        initView(view);
        // Set here, before the onResume call that first uses it as the request URL.
        mUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.WHHQ, getActivity()) + getResources().getString(R.string.forex_url);
        return view;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HXNameValuePair business = new HXNameValuePair("method", "quote");
		HXNameValuePair codelist = new HXNameValuePair("codelist", "97");
		HXNameValuePair datatime = new HXNameValuePair("datetime", "0(0-0)");
		// Sent as literal strings; the parser keys its columns on the Item Id attributes of the
		// reply, not on this list.
		HXNameValuePair datatype = new HXNameValuePair("datatype","NEW,55,199112,264648");
		nameValueList.add(business);
		nameValueList.add(codelist);
		nameValueList.add(datatime);
		nameValueList.add(datatype);
		
	}
	    
    private void initView(View view) { 
    	
        mBackBtn = (View) view.findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(this); 
        
        mViewDataLoadingL = (LinearLayout) view.findViewById(R.id.view_data_loading);
        mViewDataLoadingL.setOnClickListener(this);
        mNetworkInavailableL= (LinearLayout) view.findViewById(R.id.network_inavailable);
        mNetworkInavailableL.setOnClickListener(this);
        contentListView=(ListView)view.findViewById(R.id.content_list);
    	contentListView.setOnItemClickListener(this);
    	mNewsListAdapter=new ForexListAdapter(this);
        contentListView.setAdapter(mNewsListAdapter);
    }
    
    /**
     * Matches against the whole string form of the stored forex infos, so this is a substring
     * test: a code "12" is also found when only "123" is stored.
     */
    final boolean isMyForex(String code){
		if (MiddleProxy.fundDataBase.getForexInfos().toString().contains(code)){
			return true;
		}
		return false;
		
	}
    
    /**
     * Collects one column list per field, then pairs them by index into rows. Each Item's Id
     * becomes the key for the Value texts after it, and each Record tag raises the row count.
     */
    private void parseXMLData(byte[]data){
    	 ArrayList arrayList =new ArrayList (); 
 		 ArrayList arrayList0 = null; 
 		 ArrayList arrayList1 = null; 
 		 ArrayList arrayList2 = null; 
 		 ArrayList arrayList3 = null; 
 		 ArrayList arrayList4 = null; 
         XmlPullParserFactory factory;
         int count = 0;
         String key="";     
       	 // Stays false until a DataResult start tag is seen, then stays true for the rest of the
       	 // document, so tags before it are ignored.
       	 boolean is=false;;
         try {
              factory = XmlPullParserFactory.newInstance( );
              factory.setNamespaceAware(true );
              XmlPullParser parser = factory.newPullParser( );
              // The reply bytes are decoded as GB2312 before parsing.
              String xmlStr=new String(data,"GB2312"); 
              parser.setInput(new StringReader (xmlStr)); 
              int eventType = parser. getEventType( ); 
              while (eventType != XmlPullParser.END_DOCUMENT) { 
            	  String tagName = parser.getName(); 
            	  switch (eventType) { 
            	  case XmlPullParser.START_DOCUMENT: 
            		  // The column lists only exist once START_DOCUMENT is reached; if parsing
            		  // fails earlier they stay null.
            		  arrayList0 = new ArrayList(); 
            		  arrayList1 = new ArrayList(); 
            		  arrayList2 = new ArrayList(); 
            		  arrayList3 = new ArrayList(); 
            		  arrayList4 = new ArrayList(); 
            		  break; 
            	  case XmlPullParser.START_TAG: 
            		  if (DATARESULT.equals(tagName)) {//decide whether contain data
            			  is=true;  
            		  } 
            		  
            		  if(is){
            		  if (ITEM.equals (tagName)) {//if there's a tag "item"
            			  // The key persists until the next Item, so a Value not inside an Item is
            			  // filed under the last Item's Id.
            			  key = parser.getAttributeValue("",ID);   
            		  } else if (VALUE.equals (tagName)){ 
            			  // nextText reads the text of this Value element and moves the parser to
            			  // its end tag.
            			  String value = parser.nextText(); 
            			  if (CODE_ID.equals(key)) { //refer to code text
            				  arrayList0.add(value); 
            			  } else if(NAME_ID.equals(key)) {//refer to name text
            				  arrayList1.add(value);
            			  } else if(PRICE_ID.equals(key)) {//refer to price text
            				  arrayList2.add(value);
            			  } else if(ZHANGDIE_ID.equals(key)) {//refer to change text
            				  arrayList3.add(value);
            			  }else if(ZHANGFU_ID.equals(key)) {//refer to rate text
            				  arrayList4.add(value);
            			  }
            		  }  
            		  
            		  // Each Record counts as one row, whether or not all its fields were present.
            		  if( RECODE.equals(tagName)){
            			  count++;
            		  }
            		  }
            		  break; 
            	  
            	  } 
            	  eventType = parser.next( );        
              } 
              
              
            } catch (XmlPullParserException e) {
            	e.printStackTrace( );  
            } catch (IOException e) {
            	e.printStackTrace( ); 
            } finally{
      // whatever was parsed so far is still delivered to the handler
      if(arrayList1!=null&&count>0){	
      // Row count is the smallest of count and the five list sizes: count 3 with one list holding
      // only 2 values gives 2 items. Values still pair by position, so a row missing a field
      // shifts the later rows of that column.
      for(int i=0;i<count&&i<arrayList0.size()&&i<arrayList1.size()&&i<arrayList2.size()&&i<arrayList3.size()&&i<arrayList4.size();i++){					 	   
		    	ForexListItem item = new  ForexListItem(this);    	
				item.code=(String) arrayList0.get(i);
				item.name=(String) arrayList1.get(i);
				item.nav=(String) arrayList2.get(i);
				item.change=(String) arrayList3.get(i);
				item.rate=(String) arrayList4.get(i);
				arrayList.add(item);
      }
      }
     // An empty result, including one after a parse error, is reported as the same what 1 used for
     // request failures.
     if(arrayList.size()>0){
      Message msg=new Message();
      msg.obj=arrayList;
      msg.what=0;
      handler.sendMessage(msg);
      
     }else{
   	 handler.sendEmptyMessage(1);
     }
            }
    }
  
    /**
     * Hides the list and shows the loading view, which is clickable and resends the request in
     * onClick.
     */
    final void showError(){
    	
    	HxToast.cancelCurrent();
        mViewDataLoadingL.setVisibility(View.VISIBLE);
        contentListView.setVisibility(View.GONE);
    }

	public void notifyNetworkInavailable(String url) {
    	handler.sendEmptyMessage(1);
    	MiddleProxy.dismissLoading();	
	}

	@Override
	public void notifyRequestFail(String url) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();	
	}

	@Override
	public void notifyRequestSuccess(String url) {
		// Success only dismisses the loading indicator; the data itself arrives through receive.
		MiddleProxy.dismissLoading();	
	}

	@Override
	public void notifyRequestTimeout(String url) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();	
	}

	@Override
	public void onClick(View v) {
        if (v!=null) {
            switch (v.getId()) {
                case R.id.back_btn:
                	FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                	HomeFragment mHomeFragment = new HomeFragment();
                	// Replaced without addToBackStack, so going back does not return to this list.
                	mTransaction.replace(R.id.content, mHomeFragment);
                	mTransaction.commit(); 
                    break;
                case R.id.view_data_loading:
                	// Retry path: resends the same URL and parameters used in onResume.
                	MiddleProxy.sendMessageWithList(this, this.mUrl,nameValueList);
    			break;
                
            }
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mNewsListAdapter!=null) {
			mNewsListAdapter=null;
		}
		nameValueList.clear();
		mDataList.clear();
		// Dismisses any loading indicator still showing, since a reply may still be pending when
		// the fragment goes away.
		MiddleProxy.dismissLoading();	
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

    

	@Override
	public void showWatingDialog() {
		MiddleProxy.showLoading(getActivity());	
	}

	@Override
	public void receive(String url, Object value) {
		// The value is cast to a byte array, so the request must deliver the raw reply body.
		parseXMLData((byte[])value);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		// The index is checked against mDataList, so the tap is ignored when pos falls outside it.
		if (pos>=0&&pos<mDataList.size()) {
			ForexListItem item=(ForexListItem) mDataList.get(pos);
			FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
			FragmentTransaction transaction=fragmentManager.beginTransaction();
			ForexDetailFragment fragment=new ForexDetailFragment();
			Bundle bundle=new Bundle();
	        bundle.putSerializable("forexCode", item.code);
	        bundle.putSerializable("forexName", item.name);
	        bundle.putString("type","forex");
	        fragment.setArguments(bundle);
			transaction.replace(R.id.content, fragment);
			// Added to the back stack so going back from the detail screen returns to this list.
			transaction.addToBackStack("ForexListFragment");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.commit();
		}
		
	}

	@Override
	public void onResume() {
		// Sends the request on every resume, including when returning from the detail screen, so
		// the quotes reload each time.
		MiddleProxy.sendMessageWithList(this, this.mUrl,nameValueList);
		super.onResume();
	}
}
