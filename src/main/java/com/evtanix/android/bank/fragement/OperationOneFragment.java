/*
 * Shows a banner image with a know-more view and a back view. MoneyFundListFragment pushes it from
 * its explanation view. The know-more view starts FinancingKnowledgeActivity with a type and a
 * showDefault flag, and the back view either pops the fragment back stack or finishes the
 * activity.
 */
package com.evtanix.android.bank.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.bank.FinancingKnowledgeActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.fund.bitmap.BitmapLoader;
import com.evtanix.fund.bitmap.HexinFundImageView;

public class OperationOneFragment extends Fragment implements View.OnClickListener{
    private HexinFundImageView imageView = null;
    private View knowMoreView;
    private View backView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_one_operation, null);
        imageView = (HexinFundImageView) view.findViewById(R.id.image);
        imageView.getWidth();
        imageView.getHeight();
        // The banner bitmap is loaded from a drawable resource through BitmapLoader each time the
        // view is created.
        imageView.setImageBitmap(BitmapLoader.loadBitmap(getActivity(), R.drawable.banner1_detail));
        knowMoreView = view.findViewById(R.id.know_more);
        knowMoreView.setOnClickListener(this);
        backView = view.findViewById(R.id.back);
        backView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(knowMoreView == v){
            // This opens a separate activity, so this fragment stays in place underneath it.
            Intent intent = new Intent(getActivity(), FinancingKnowledgeActivity.class);
            intent = new Intent(intent);
            intent.putExtra("financingKnowledgeType", 1);
            intent.putExtra("showDefault",false);
            getActivity().startActivity(intent);
        }else if(v == backView){
            // With exactly one back stack entry, the whole activity finishes instead of popping;
            // with any other count the top entry is popped, so two entries leave one.
            if(getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1){
                getActivity().finish();
            }else{
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
