/*
 * Shows one event's web page, taken from the ActionModel passed in the fragment arguments under
 * "item", with a back button and a booking button. onCreate reads the model. onCreateView builds
 * the WebView, sets its cache mode by network state and loads the model's path. Booking first
 * checks login, then whether the event has ended, and only then opens YuYueActivity with the
 * model.
 */
package com.evtanix.android.bank.widget;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.YuYueActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ActionModel;

public class ActionDetailPageFragment extends BaseFragment implements View.OnClickListener
{
	private ImageView backButton;
	private LinearLayout loadingView;
    private WebView webView;
    private TextView titleView;

    /**
     * Filled in onCreate from the arguments; onCreateView loads its path and the booking check
     * reads its end time.
     */
    private ActionModel actionModel;
    private Button yuyueButton;
    
    @Override
	public void onClick(View v)
    {
		// Clicks are matched by view identity against the stored buttons.
		if(v == this.backButton)
		{
			// Popping the back stack returns to the fragment shown before this one.
			getFragmentManager().popBackStack();
		}
		else if(v == this.yuyueButton)
		{
			// Without a login the user gets a dialog whose positive button goes to the personal
			// centre and whose negative button dismisses it; the back key cannot cancel it.
			if(MiddleProxy.isLoginEmpty())
			{
				final FragmentActivity mContext = this.getActivity();
				android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this.getActivity());
				alertDialog.setTitle(this.getResources().getString(R.string.exit_dialog_title));
				alertDialog.setMessage(this.getResources().getString(R.string.load_dialog_message));
				alertDialog.setPositiveButton(this.getResources().getString(R.string.loading_dialog), new GoToPersonCenterListener(this,mContext));
				alertDialog.setNegativeButton(R.string.exit_dialog_cancel,new ActionDetailDismissListener(this));
				alertDialog.setCancelable(false);//禁用掉返回按钮
				alertDialog.create().show();
			}
			else if(actionModel.getEndtime() < System.currentTimeMillis())
			{
				this.getActivity();
				// Reached only when logged in. The end time is compared with
				// System.currentTimeMillis, so it is in epoch milliseconds, and a past event gets
				// a dialog with only a close button.
				android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this.getActivity());
				alertDialog.setTitle(this.getResources().getString(R.string.exit_dialog_title));
				alertDialog.setMessage(this.getResources().getString(R.string.order_expired_dialog_message));
				alertDialog.setNegativeButton(R.string.exit_dialog_cancel, new ActionDetailCloseListener(this));
				alertDialog.setCancelable(false);//禁用掉返回按钮
				alertDialog.create().show();
			}
			else
			{
				// When logged in and the event has not ended, this opens YuYueActivity with type 4
				// and the model serialized under "item", which requires ActionModel to be
				// Serializable.
				Intent i = new Intent(this.getActivity(),YuYueActivity.class);
	        	i.putExtra("type", 4);
	        	Bundle bundle = new Bundle();
	        	bundle.putSerializable("item", this.actionModel);
	    		i.putExtras(bundle);
	        	startActivity(i);
			}
		}
    }

    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null)
        {
        	// "item" must hold an ActionModel or the cast throws; without arguments the field
        	// stays null.
        	this.actionModel = (ActionModel)(this.getArguments().get("item"));
        }
    }

    @Override  
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);

    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.action_detail_page, container,false);

        this.webView = (WebView)view.findViewById(R.id.news_webview);
        WebSettings webSetting = this.webView.getSettings();
        webSetting.setAppCacheEnabled(true);

        // Online, pages load normally; offline, cached copies are used when present, which the app
        // cache enabled above allows.
        if(this.isNetAvailable(this.getActivity()))
        {
        	webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        else
        {
        	webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        this.webView.setWebViewClient(new ActionDetailWebClient(this));

        webSetting.setJavaScriptEnabled(true);

        this.backButton = (ImageView)view.findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(this);

        this.loadingView = (LinearLayout)view.findViewById(R.id.view_data_loading);
		this.loadingView.setOnClickListener(this);

		//title
		this.titleView = (TextView)view.findViewById(R.id.page_title);
		this.titleView.setText("活动预约");

		this.yuyueButton = (Button)view.findViewById(R.id.yuyue_button);
		yuyueButton.setOnClickListener(this);
        
	    // The progress indicator appears before loadUrl so the user sees activity while the page
	    // loads.
	    HxToast.showProcess(this.getActivity()).showViewImmediate();	

	    // The model's path is used directly as the page URL.
	    this.webView.loadUrl(actionModel.getPath());

        return view;
    }
}
