/*
 * Shows the saved funds of one fund type in a draggable list and lets the user reorder them.
 * onCreate reads the type from the intent, loads the matching FundInfo rows from the financing
 * store and binds them to the list. onScroll records the first visible row so that drop can
 * rebuild the adapter without the list jumping. drop moves the item in the in-memory list, gives
 * it a save time next to its target and rewrites its stored row, so the new order holds the next
 * time the list is loaded.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.widget.DragDropListener;
import com.evtanix.android.bank.widget.DraggableListView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;

import java.util.List;

public class FundManagerActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, DragDropListener {

	private Button mConfirmBtn = null;

	DraggableListView mListView = null;

	FundManagerListAdapter fundManagerAdapter = null;

	public List list = null;

	public boolean isFinish = false;

	/**
	 * Index of the first visible row, updated on every scroll; drop passes it to setSelection
	 * after rebuilding the adapter, so the list stays where the user left it.
	 */
	int currentPosition = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_manager_layout);

		Intent intent = getIntent();

		// A missing extra falls back to 0, and the query then matches rows stored with fundType 0.
		int fundType = intent.getIntExtra("fundType", 0);

		list = MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='"
				+ fundType + "'");

		mConfirmBtn = (Button) findViewById(R.id.fund_manager_confirm_btn);
		mListView = (DraggableListView) findViewById(R.id.fund_manager_list_view);

		if (list != null && list.size() >= 0) {
			mListView.setVisibility(View.VISIBLE);
			fundManagerAdapter = new FundManagerListAdapter(this, list);
			mListView.setAdapter(fundManagerAdapter);
		} else {
			mListView.setVisibility(View.GONE);
		}

		mListView.setOnScrollListener(this);
		mListView.setDropListener(this);
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fund_manager_confirm_btn:
			confirmFundManagerResult(list);
			break;
		default:
			break;
		}
	}

	private void confirmFundManagerResult(List list) {
		this.finish();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.currentPosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void drop(int from, int to) {
		FundInfo transItem = (FundInfo) this.list.get(from);

		long time = ((FundInfo) this.list.get(to)).getSaveTime();

		// place the moved item's save time just beside the target so the stored order follows the drop
		if (from < to) {
			// The list is read oldest first (saveTime ascending): if the target was saved at 1000,
			// a fund moved down gets 1001 and a fund moved up gets 999.
			transItem.setSaveTime(time + 1);
		} else {
			transItem.setSaveTime(time - 1);
		}

		// Removing first shifts the later indices, so inserting at to puts the item on the far
		// side of the target. Moving 0 to 2 in [A,B,C,D] gives [B,C,A,D], with A after C, which
		// matches C's save time plus one.
		list.remove(from);
		list.add(to, transItem);

		fundManagerAdapter = new FundManagerListAdapter(FundManagerActivity.this, list);
		mListView.setAdapter(fundManagerAdapter);
		mListView.setSelection(currentPosition);

		// The stored row is deleted and saved again under the same id, which writes the changed
		// save time back.
		MiddleProxy.fundDataBase.deleteObjectById("financing",
				FundInfo.class, transItem.getId(), "Fund");
		MiddleProxy.fundDataBase.saveFundInfoToDB("financing", transItem,
				transItem.getId());
	}

}
