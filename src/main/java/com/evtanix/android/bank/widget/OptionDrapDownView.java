package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.fragement.ProductListCallback;
import com.evtanix.android.ccb.R;
import com.evtanix.android.ccb.StyleableIds;

/**
 * Option drop-down list.
 */
public class OptionDrapDownView extends LinearLayout implements
		AdapterView.OnItemClickListener {

	/** Content list view. */
	private ListView listView = null;

	/** Option selected callback. */
	private ProductListCallback listener = null;

	/** Preference key. */
	private String prefKey = null;

	/** Selected index. */
	int selectedPosition = -1;

	/** Option adapter. */
	private OptionAdapter optionAdapter = null;

	int alertIconResId = 0;

	int defaultIconResId = 0;

	int itemIconResId = 0;

	int textColorResId = 0;

	int selectedColorResId = 0;

	private boolean persistSelection = true;

	private SharedPreferences prefs = null;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context.
	 * @param attrs
	 *            Attribute set.
	 */
	public OptionDrapDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without attrs, and in the one-argument constructor, every resource id stays 0.
		if (attrs != null) {
			// Attributes are read by position, so the order of StyleableIds.attrsNine must match
			// indexes 0, 1, 6, 7 and 8.
			TypedArray a = context.obtainStyledAttributes(attrs,
					StyleableIds.attrsNine);
			alertIconResId = a.getResourceId(0,
					R.drawable.dialog_alert_icon);
			defaultIconResId = a.getResourceId(1,
					R.drawable.dialog_default_icon);
			textColorResId = a.getResourceId(7, android.R.color.black);
			selectedColorResId = a.getResourceId(8, android.R.color.white);
			// itemIconResId stays 0 unless index 6 is given.
			if (a.hasValue(6)) {
				itemIconResId = a.getResourceId(6,
						R.drawable.dialog_default_icon);
			}
			a.recycle();
		}
	}

	/**
	 * Load selection.
	 * 
	 * @param prefKey
	 *            Preference key.
	 */
	private void loadSelection(String prefKey) {
		// prefs is set in onFinishInflate, so this must run after inflation. A missing key or a
		// stored -1 selects the first item.
		selectedPosition = prefs.getInt(prefKey, -1);
		if (selectedPosition == -1) {
			selectedPosition = 0;
		}
	}

	public final void setAlertIconCenter() {
		alertIconResId = R.drawable.expert_option_list_center_normal;
	}

	public final void setDefaultIconCenter() {
		defaultIconResId = R.drawable.expert_option_list_center_normal;
	}

	public final void setItemIconElse() {
		itemIconResId = R.drawable.expert_option_list_else;
	}

	public final void setTextColorBlack() {
		textColorResId = android.R.color.black;
	}

	public final void setSelectedColorBlack() {
		selectedColorResId = android.R.color.black;
	}

	public final void disablePersistence() {
		persistSelection = false;
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Parent context.
	 */
	public OptionDrapDownView(Context context) {
		super(context);
	}

	/**
	 * Set option selected callback.
	 * 
	 * @param l
	 *            Callback listener.
	 */
	public final void setListener(ProductListCallback l) {
		listener = l;
	}

	/**
	 * Set preference key.
	 * 
	 * @param keyString
	 *            Preference key.
	 */
	public final void setPrefKey(String keyString) {
		prefKey = keyString;
	}

	/**
	 * Set list items.
	 * 
	 * @param items
	 *            List items.
	 */
	public final void setItems(String[] items) {
		// optionAdapter is created in onFinishInflate, so calling this earlier throws
		// NullPointerException.
		optionAdapter.setOptions(items);
	}

	/**
	 * Get selected index.
	 * 
	 * @return Selected index.
	 */
	public final int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * On view attached to window.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * @see android.view.ViewGroup#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		prefs = BankFinancingApplication.getSharedPreferences2();
		listView = (ListView) findViewById(R.id.content);
		optionAdapter = new OptionAdapter(this, getContext());
		listView.setAdapter(optionAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * On item click.
	 * 
	 * @param adapterView
	 *            Adapter view.
	 * @param view
	 *            Item view.
	 * @param position
	 *            Position.
	 * @param id
	 *            Identity.
	 */
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		selectedPosition = position;
		if (persistSelection) {
			// commit writes synchronously. Reloading then takes selectedPosition from the stored
			// value.
			prefs.edit().putInt(prefKey, position).commit();
			loadSelection(prefKey);
		}
		optionAdapter.notifyDataSetChanged();
		// This is called on every click, so a listener must be set first.
		listener.refresh();
	}

	/**
	 * When set visible, refresh data.
	 * 
	 * @param visibility
	 *            View status.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			// The selection is reloaded from prefs when persistence is on, or when nothing has
			// been selected yet.
			if (persistSelection || selectedPosition == -1) {
				loadSelection(prefKey);
			}
			optionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Resize the list so that it shows all of its items.
	 */
	public final void adjustListHeight() {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// A spec of 0 is UNSPECIFIED in both directions, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. For example, 3 rows of 48 px with 1 px dividers give 144
		// + 2 = 146.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

}
