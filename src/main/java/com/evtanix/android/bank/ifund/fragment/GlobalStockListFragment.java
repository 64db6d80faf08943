/*
 * Shows a list of stock index quotes. It builds a fixed quote query once, sends it to a business
 * URL whenever the fragment resumes or the loading view is tapped, and gets the reply through the
 * RequestCallback methods. receive hands the raw bytes to parseXMLData, which turns the XML into
 * GlobalStockListItem objects and passes them to the handler as message 0, or sends message 1 when
 * nothing usable came back. The failure callbacks also send message 1. Tapping a row opens
 * ForexDetailFragment for that entry, and the back button swaps in HomeFragment.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.HXNameValuePair;
import com.evtanix.android.runtime.CCBConstant;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GlobalStockListFragment extends Fragment implements RequestCallback, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The five *_ID constants are the data type ids requested in the datatype parameter, and
     * parseXMLData matches them against each Item's Id attribute to pick the list a Value goes
     * into. If one changes here but not in the request, or the other way round, that list stays
     * empty and no row is built at all.
     */
    private static final String CODE_ID = "5";
    private static final String DATARESULT = "DataResult";
    private static final String ITEM = "Item";
    private static final String NAME_ID = "55";
    private static final String PRICE_ID = "10";
    private static final String RECODE = "Record";
    private static final String VALUE = "Value";
    private static final String ZHANGDIE_ID = "264648";
    private static final String ZHANGFU_ID = "199112";
    private TextView actionBarTitle;
    ListView contentListView;
    GlobalStockListAdapter mNewsListAdapter;
    LinearLayout mViewDataLoadingL;
    /**
     * Query parameters are added once in onCreate and reused unchanged for every send, so repeated
     * resumes and retries do not add duplicate pairs.
     */
    List nameValueList = new ArrayList();
    private String mUrl = null;
    private View mBackBtn = null;
    private LinearLayout mNetworkInavailableL = null;
    ArrayList mDataList = new ArrayList();
    private Handler handler = new GlobalStockListHandler(this);

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.nameValueList.add(new HXNameValuePair("method", "quote"));
        this.nameValueList.add(new HXNameValuePair("codelist", "16(1A0001),32(399001,399006),88(HSZS,N225,DJI,IXIC,SPX,FTSE,GDAXI,FCHI)"));
        this.nameValueList.add(new HXNameValuePair("datetime", "0(-0-0)"));
        // The datatype list holds the ids kept in CODE_ID, NAME_ID, PRICE_ID, ZHANGFU_ID and
        // ZHANGDIE_ID, which parseXMLData uses to sort the returned values.
        this.nameValueList.add(new HXNameValuePair("datatype", "5,55,10,199112,264648"));
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.forex_list_layout, container, false);
        initView(view);
        // The request URL is the QQGS business base URL followed by the global_url string. The
        // send in onResume relies on it being set here, and the fragment lifecycle runs
        // onCreateView before onResume.
        this.mUrl = String.valueOf(MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.QQGS, getActivity())) + getResources().getString(R.string.global_url);
        return view;
    }

    private void initView(View view) {
        this.mBackBtn = view.findViewById(R.id.back_btn);
        this.mBackBtn.setOnClickListener(this);
        this.mViewDataLoadingL = (LinearLayout) view.findViewById(R.id.view_data_loading);
        this.mViewDataLoadingL.setOnClickListener(this);
        this.mNetworkInavailableL = (LinearLayout) view.findViewById(R.id.network_inavailable);
        this.mNetworkInavailableL.setOnClickListener(this);
        this.contentListView = (ListView) view.findViewById(R.id.content_list);
        this.contentListView.setOnItemClickListener(this);
        this.mNewsListAdapter = new GlobalStockListAdapter(this);
        this.contentListView.setAdapter(this.mNewsListAdapter);
        this.actionBarTitle = (TextView) view.findViewById(R.id.title_name);
        this.actionBarTitle.setText(getActivity().getResources().getString(R.string.global_stock));
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        // Sends the quote request on every resume, before super.onResume, so coming back to this
        // fragment reloads the data; the reply arrives through receive or one of the notify
        // callbacks.
        MiddleProxy.sendMessageWithList(this, this.mUrl, this.nameValueList);
        super.onResume();
    }

    @Override // com.evtanix.android.communication.RequestCallback
    public void receive(String methodID, Object object) {
        // The reply object is cast straight to byte[], and parseXMLData decodes it as GB2312.
        parseXMLData((byte[]) object);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // The loading view, which showError makes visible, re-sends the same request with
                // the same URL and parameters when tapped.
                case R.id.view_data_loading:
                    MiddleProxy.sendMessageWithList(this, this.mUrl, this.nameValueList);
                    return;
                case R.id.back_btn:
                    // HomeFragment replaces this one without adding to the back stack.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content, new HomeFragment());
                    transaction.commit();
                    return;
                default:
                    return;
            }
        }
    }

    // Collects the values of each field by its data type id, then joins them per record into items.
    private void parseXMLData(byte[] data) {
        // Each field type gets its own list, and row i is built from the i-th entry of all five
        // lists, so the values for one record must sit at the same position under every Item.
        ArrayList<GlobalStockListItem> musicList = new ArrayList<>();
        ArrayList<String> names = null;
        ArrayList<String> codes = null;
        ArrayList<String> prices = null;
        ArrayList<String> zhangdies = null;
        ArrayList<String> zhangfus = null;
        // Values are only collected after a DataResult start tag has been seen; the flag is never
        // cleared, so everything after that tag in the document counts.
        boolean inDataResult = false;
        int count = 0;
        String attrIdValue = "";
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();
            // The bytes are decoded as GB2312 before parsing; an unsupported charset raises
            // UnsupportedEncodingException, an IOException, and goes to the catch below.
            parser.setInput(new StringReader(new String(data, "GB2312")));
            int eventType = parser.getEventType();
            // Event 1 is XmlPullParser.END_DOCUMENT, 0 is START_DOCUMENT and 2 is START_TAG; text
            // and end-tag events fall to default and are skipped.
            while (eventType != 1) {
                String tagName = parser.getName();
                switch (eventType) {
                    case 0:
                        // The lists are created on START_DOCUMENT, the parser's first event, so
                        // they exist before any tag is read.
                        names = new ArrayList<>();
                        codes = new ArrayList<>();
                        prices = new ArrayList<>();
                        zhangdies = new ArrayList<>();
                        zhangfus = new ArrayList<>();
                        break;
                    case 2:
                        if (DATARESULT.equals(tagName)) {
                            inDataResult = true;
                        }
                        if (inDataResult) {
                            if (ITEM.equals(tagName)) {
                                // Stores the current Item's Id so the Value tags after it go into
                                // the right list; Values under an Id not matched below are
                                // dropped.
                                attrIdValue = parser.getAttributeValue("", "Id");
                            } else if (VALUE.equals(tagName)) {
                                // nextText reads the element's text and moves to its end tag, so
                                // the text is taken here and not handled as a separate event.
                                String value = parser.nextText();
                                if (CODE_ID.equals(attrIdValue)) {
                                    codes.add(value);
                                } else if (NAME_ID.equals(attrIdValue)) {
                                    names.add(value);
                                } else if (PRICE_ID.equals(attrIdValue)) {
                                    prices.add(value);
                                } else if (ZHANGDIE_ID.equals(attrIdValue)) {
                                    zhangdies.add(value);
                                } else if (ZHANGFU_ID.equals(attrIdValue)) {
                                    zhangfus.add(value);
                                }
                            }
                            // Each Record start tag adds one to count, the number of rows
                            // expected.
                            if (RECODE.equals(tagName)) {
                                count++;
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // On a parse or read error count is reset, so no rows are built from partly filled
            // lists and message 1 follows.
            count = 0;
        } catch (IOException e) {
            e.printStackTrace();
            count = 0;
        } finally {
            // Rows are joined only when every list holds at least count values. With 10 Records
            // and 10 values in each list, 10 items are built; if prices held only 9, no item is
            // built and message 1 is sent. Values beyond count are ignored.
            if (names != null && count > 0 && codes.size() >= count && names.size() >= count && prices.size() >= count && zhangdies.size() >= count && zhangfus.size() >= count) {
                for (int i = 0; i < count; i++) {
                    GlobalStockListItem item = new GlobalStockListItem(this);
                    item.code = codes.get(i);
                    item.name = names.get(i);
                    item.nav = prices.get(i);
                    item.change = zhangdies.get(i);
                    item.rate = zhangfus.get(i);
                    musicList.add(item);
                }
            }
            if (musicList.size() > 0) {
                // Message 0 carries the built list in obj. Message 1 has no payload and is the
                // same code the failure callbacks send.
                Message msg = new Message();
                msg.obj = musicList;
                msg.what = 0;
                this.handler.sendMessage(msg);
            } else {
                this.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override // com.evtanix.android.communication.RequestCallback
    public void notifyRequestFail(String methodID) {
        // No network and timeout handle things the same way as a failure: send message 1 and close
        // the loading dialog. notifyRequestSuccess only closes it, because the data arrives
        // through receive.
        this.handler.sendEmptyMessage(1);
        MiddleProxy.dismissLoading();
    }

    @Override // com.evtanix.android.communication.RequestCallback
    public void notifyNetworkInavailable(String methodID) {
        this.handler.sendEmptyMessage(1);
        MiddleProxy.dismissLoading();
    }

    @Override // com.evtanix.android.communication.RequestCallback
    public void notifyRequestSuccess(String methodID) {
        MiddleProxy.dismissLoading();
    }

    @Override // com.evtanix.android.communication.RequestCallback
    public void notifyRequestTimeout(String methodID) {
        this.handler.sendEmptyMessage(1);
        MiddleProxy.dismissLoading();
    }

    @Override // com.evtanix.android.communication.RequestCallback
    public void showWatingDialog() {
        MiddleProxy.showLoading(getActivity());
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open when the fragment is destroyed.
        MiddleProxy.dismissLoading();
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Package-private, so classes in this package can call it. It cancels the current HxToast,
     * shows the loading view (a tap re-sends the request) and hides the list.
     */
    final void showError() {
        HxToast.cancelCurrent();
        this.mViewDataLoadingL.setVisibility(View.VISIBLE);
        this.contentListView.setVisibility(View.GONE);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check ignores positions outside mDataList, so a click on a row not held in it
        // does nothing.
        if (position >= 0 && position < this.mDataList.size()) {
            GlobalStockListItem item = (GlobalStockListItem) this.mDataList.get(position);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            ForexDetailFragment fragment = new ForexDetailFragment();
            Bundle bundle = new Bundle();
            // ForexDetailFragment gets this row's code and name plus type global in its arguments.
            bundle.putSerializable("forexCode", item.code);
            bundle.putSerializable("forexName", item.name);
            bundle.putString("type", "global");
            fragment.setArguments(bundle);
            transaction.replace(R.id.content, fragment);
            // Unlike the back button, this adds the swap to the back stack, so Back returns to
            // this list; 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
            transaction.addToBackStack("ForexListFragment");
            transaction.setTransition(4097);
            transaction.commit();
        }
    }
}
