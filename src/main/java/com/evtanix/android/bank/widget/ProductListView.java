package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.evtanix.android.bank.ifund.activity.CCBGJSDetailActivity;
import com.evtanix.android.bank.ifund.activity.CCBNewJJDetailActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.GJSModel;
import com.evtanix.android.manager.NewJJModel;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List View for products.
 */
public class ProductListView extends PullToRefreshListView implements
		View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener,
		RequestCallback {

	/** Page number. */
	int pageNumber = 1;

	/** List adapter. */
	ProductListAdapter listAdapter;

	/** GJS Items. */
	ArrayList gjsItems = new ArrayList();

	/** NewJJ items. */
	ArrayList newJJItems = new ArrayList();

	/** Bank products (listType 1). */
	ArrayList products = new ArrayList();

	/** Request url. */
	private String url;

	/** Product List Callbacks. */
	ArrayList listeners = new ArrayList();

	/**
	 * 1 selects bank products, 2 GJS items and 3 NewJJ items. Only 2 and 3 take results and clicks
	 * of their own.
	 */
	int listType;

	/** Handler. */
	private Handler handler = new ProductListHandler(this);

	private boolean requesting = false;

	private boolean autoRefresh = true;

	/**
	 * Constructor with page type.
	 * 
	 * @param context
	 *            Context.
	 */
	public ProductListView(Context context, int layoutType) {
		super(context);
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context.
	 */
	public ProductListView(Context context) {
		super(context);

	}

	/**
	 * Handle a failed request: hide the waiting dialog, finish refreshing,
	 * show a toast and notify the listeners.
	 */
	static void handleError(ProductListView view) {
		HxToast.cancelCurrent();
		view.onRefreshComplete();
		Toast.makeText(view.getContext(), "\u8bf7\u6c42\u5931\u8d25",
				Toast.LENGTH_SHORT).show();
		// Entries are cast to ProductListCallback, so add only that type.
		for (final Object obj : view.listeners) {
			((ProductListCallback) obj).onLoadEnd();
		}
	}

	/**
	 * Return the last non-empty segment of a slash separated path, or null.
	 */
	static String newResourceUrl(String path) {
		// Trailing empty segments are skipped. For example, "a/b/c/" gives "c", while a null or
		// blank path gives null.
		String result = null;
		if (path != null && !"".equals(path.trim())) {
			String[] segments = path.split("/");
			for (int i = segments.length - 1; i >= 0; i--) {
				if (segments[i] != null && !"".equals(segments[i])) {
					return segments[i];
				}
			}
			return result;
		}
		return result;
	}

	/**
	 * Parse GJS items from JSONArray.
	 * 
	 * @param itemArray
	 *            JSONArray.
	 */
	private void parseGjsItems(JSONArray itemArray) {
		if (itemArray != null) {
			// Old items are cleared only for a non-null array. A missing result keeps them and
			// sends message 1 instead of 0.
			gjsItems.clear();
			int itemCount = itemArray.length();
			for (int i = 0; i < itemCount; i++) {
				GJSModel product = new GJSModel();
				JSONObject productObject = itemArray.optJSONObject(i);
				product.pctName = productObject.optString("pctname");
				product.pctCode = productObject.optString("pctcode");
				product.price = productObject.optString("price");
				product.punty = productObject.optString("purity");
				product.weight = productObject.optString("weight");
				product.intro = productObject.optString("intro");
				product.label = productObject.optString("label");
				product.customlabel = productObject.optString("customlabel");
				product.picPath1 = productObject.optString("picpath1");
				product.picPath2 = productObject.optString("picpath2");
				product.picPath3 = productObject.optString("picpath3");
				gjsItems.add(product);
			}
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Parse NewJJ items from JSONArray.
	 * 
	 * @param itemArray
	 *            JSONArray.
	 */
	private void parseNewJJItems(JSONArray itemArray) {
		if (itemArray != null) {
			newJJItems.clear();
			int itemCount = itemArray.length();
			for (int i = 0; i < itemCount; i++) {
				NewJJModel product = new NewJJModel();
				JSONObject productObject = itemArray.optJSONObject(i);
				product.fundCode = productObject.optString("fundcode");
				product.fundName = productObject.optString("fundname");
				// The fund company goes through a setter, unlike the other fields.
				product.setJJFundCompany(productObject.optString("fundcompany"));
				product.fundType = productObject.optString("fundtype");
				product.issueDate = productObject.optString("issuedate");
				product.intro = productObject.optString("intro");
				product.issuePrice = productObject.optString("issueprice");
				product.picPath1 = productObject.optString("picpath1");
				product.picPath2 = productObject.optString("picpath2");
				product.picPath3 = productObject.optString("picpath3");
				newJJItems.add(product);
			}
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	public ProductListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public final ListView createListView() {
		ListView lv = (ListView) inflate(getContext(),
				R.layout.news_list_page, null);
		lv.setId(android.R.id.list);
		return lv;
	}

	/**
	 * Set list type.
	 * 
	 * @param type
	 *            Layout type.
	 */
	public final void setListType(int type) {
		listType = type;
	}

	/**
	 * 显示银行理财产品
	 * 
	 * @param items
	 *            ProductListItem list.
	 */
	public final void setProducts(ArrayList items) {
		listType = 1;
		products = items;
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Add a product return callbacks.
	 * 
	 * @param l
	 *            Product call backs.
	 */
	public final void addListener(ProductListCallback l) {
		this.listeners.add(l);
	}

	/**
	 * Set request path.
	 * 
	 * @param path
	 *            Url path.
	 */
	public final void setRequestPath(String path) {
		// requestData does nothing but log until this has been called. path is appended as given.
		url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, getContext())
				+ path;
	}

	/**
	 * Request data.
	 */
	public final void requestData() {
		if (url != null) {
			requesting = true;
			MiddleProxy.sendMessage(this, url);
		} else {
			Log.d("ProductListView", "mUrl is null");
		}
	}

	/**
	 * Called when the request failed.
	 * 
	 * @param msg
	 *            Response message.
	 */
	public void notifyRequestFail(String msg) {
		// UI work is posted to the handler rather than done in this callback.
		requesting = false;
		handler.post(new ProductListErrorRunnable(this));
	}

	/**
	 * Called when the request succeeded.
	 * 
	 * @param msg
	 *            Response msg.
	 */
	public void notifyRequestSuccess(String msg) {
		requesting = false;
		handler.post(new ProductListRefreshRunnable(this));
	}

	/**
	 * Called when the request timed out.
	 * 
	 * @param msg
	 *            Message.
	 */
	public void notifyRequestTimeout(String msg) {
		requesting = false;
		handler.post(new ProductListErrorRunnable(this));
	}

	/**
	 * On click listener.
	 * 
	 * @param v
	 *            View.
	 */
	public void onClick(View v) {

	}

	/**
	 * On finish inflate.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		listAdapter = new ProductListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		setRefreshListener(this);
		// Pull refresh is off, and onRefresh does nothing.
		setRefreshEnabled(false);
	}
	
	/**
	 * Item click listener.
	 * 
	 * @param parent
	 *            Parent list view.
	 * @param view
	 *            Item view.
	 * @param position
	 *            Position.
	 * @param id
	 *            Id.
	 */
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// position indexes the item lists directly, so adapter rows must map one to one onto
		// gjsItems or newJJItems.
		if (listType == 2) {
			// 国金所详情界面
			Intent intent = new Intent(getContext(),
					CCBGJSDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("item", (Serializable) gjsItems.get(position));
			intent.putExtras(bundle);
			getContext().startActivity(intent);
		} else if (listType == 3) {
			// 新发基金详情页面
			Intent intent = new Intent(getContext(),
					CCBNewJJDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("item",
					(Serializable) newJJItems.get(position));
			intent.putExtras(bundle);
			getContext().startActivity(intent);
		}
	}

	/**
	 * Receive data from server and build element data.
	 * 
	 * @param action
	 *            Action.
	 * @param data
	 *            Data.
	 */
	public void receive(String action, Object data) {
		// Only JSONException is caught. Data that is not a byte array throws ClassCastException.
		byte[] netData = (byte[]) data;
		try {
			JSONObject resultObject = new JSONObject(new String(netData));
			// optInt gives 0 when "code" is missing, so such a reply takes the onLoadEnd path.
			int code = resultObject.optInt("code");
			if (code == 1) {
				JSONArray jsonArray = resultObject.optJSONArray("result");
				// On success, listeners are not called here; the parsers signal through the
				// handler.
				if (listType == 2) {
					parseGjsItems(jsonArray);
				} else if (listType == 3) {
					parseNewJJItems(jsonArray);
				}
			} else {
				for (final Object obj : listeners) {
					((ProductListCallback) obj).onLoadEnd();
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is printed and handled like a failed request.
			e.printStackTrace();
			handler.post(new ProductListErrorRunnable(this));
		}
	}

	/**
	 * Show the waiting dialog.
	 */
	public void showWatingDialog() {
		Context context = getContext();
		HxToast.showProcess(context).show();
	}

	/**
	 * On refresh.
	 */
	public void onRefresh(int mode) {
	}
}
