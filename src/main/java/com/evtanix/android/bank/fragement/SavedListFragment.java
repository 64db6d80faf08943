/*
 * Shows the user's collected financing products in a ProductListView and links to the knowledge,
 * style-test and product-list screens. Row clicks go to a SavedListItemClickListener bound to this
 * fragment. Each onResume reloads the collected products from MiddleProxy.fundDataBase, so changes
 * made elsewhere show up on return. It also toggles the view_data_loading placeholder, which opens
 * BankActivity on the financing list when tapped.
 */
package com.evtanix.android.bank.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.bank.FinancingKnowledgeActivity;
import com.evtanix.android.bank.InvestStyleTestActivity;
import com.evtanix.android.bank.widget.ProductListView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import java.util.ArrayList;

/**
 * 收藏列表页面
 */
public class SavedListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 产品列表容器
     */
    private ProductListView productListView = null;

    private Button button = null;

    /**
     * 页面
     */
    private View view = null;

    /**
     * 列表项点击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new SavedListItemClickListener(this);

    Handler handler = new Handler();

    public static SavedListFragment newInstance() {
        SavedListFragment fragment = new SavedListFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.what_is_hbjj) {
            Intent intent = new Intent(new Intent(getActivity(), FinancingKnowledgeActivity.class));
            // Passes knowledge type 2 here, where the money fund collection screen passes 1.
            intent.putExtra("financingKnowledgeType", 2);
            intent.putExtra("showDefault", true);
            getActivity().startActivity(intent);
        }
        else if (v.getId() == R.id.my_style_test) {
            startActivity(new Intent(new Intent(getActivity(), InvestStyleTestActivity.class)));
        }
        else if (v.getId() == R.id.home_button) {
            FragmentManager fm = getFragmentManager();
            int count = fm.getBackStackEntryCount();
            // With one entry or none left on the back stack the activity finishes; otherwise the
            // previous fragment is restored.
            if (count <= 1) {
                getActivity().finish();
            }
            else {
                fm.popBackStack();
            }
        }

        else if (v.getId() == R.id.view_data_loading) {
            Intent intent = new Intent(new Intent(getActivity(), BankActivity.class));
            intent.putExtra("product_type", "financing_list");
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent.
        view = inflater.inflate(R.layout.saved_list_fragment, null);
        button = (Button) view.findViewById(R.id.home_button);
        button.setOnClickListener(this);
        view.findViewById(R.id.what_is_hbjj).setOnClickListener(this);
        view.findViewById(R.id.my_style_test).setOnClickListener(this);
        view.findViewById(R.id.view_data_loading).setOnClickListener(this);
        productListView = (ProductListView) view.findViewById(R.id.content_list);
        // Item clicks are set on the inner ListView obtained from the ProductListView.
        productListView.getListView().setOnItemClickListener(itemClickListener);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 收藏的产品；没有收藏时显示空页面
        ArrayList products = MiddleProxy.fundDataBase.getCollectProducts("financing");
        // A null result becomes an empty list, so an earlier list is cleared rather than left on
        // screen.
        productListView.setProducts(products != null ? products : new ArrayList());
        // The placeholder is hidden only when at least one product exists.
        view.findViewById(R.id.view_data_loading).setVisibility(
                products != null && products.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
