/*
 * Shows an investor-suitability statement for one product. onCreate takes the product code from
 * the fragment arguments, and onActivityCreated puts that code into a URL resource and sends the
 * request through MiddleProxy. receive parses the byte-array JSON reply and posts either a task
 * carrying the statement text or a failure-toast task to the handler. The back button pops the
 * fragment back stack.
 */
package com.evtanix.android.bank.fragement;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.util.LogConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [投资者适应性声明界面]
 */
public class InvestDescriptionFragment extends BaseFragment implements
		View.OnClickListener {

	private Button backButton;
	/**
	 * Bound to the looper of the thread that constructs the fragment; receive hands all UI work to
	 * it rather than touching views directly.
	 */
	private Handler handler = new Handler();

    TextView contentText;
	private String productCode;

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// With no product code from the arguments, no request is sent and the content text stays
		// empty.
		if(productCode == null || productCode.length() == 0 )
		{
		    return;
		}
		String urlDetail = getActivity().getResources().getString(R.string.url_pro_detail_content);
		// Every "%s" in the resource string is replaced by the product code.
		urlDetail = urlDetail.replaceAll("%s", productCode);
		MiddleProxy.sendMessage(this, urlDetail);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			getFragmentManager().popBackStack();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() must not be null here or this throws; a missing "pcode" key leaves
		// productCode null, which stops the request later.
		if(bundle.getString("pcode") != null)
		{
			productCode = bundle.getString("pcode");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(
				R.layout.page_invest_description, null);
		backButton = (Button) fragmentView.findViewById(R.id.back);
		backButton.setOnClickListener(this);
        contentText = (TextView)fragmentView.findViewById(R.id.invest_description_content);
		return fragmentView;
	}

	@Override
	public void receive(String message, Object obj) {
		super.receive(message, obj);
		
		if(obj instanceof byte[])
		{
			byte[] data = (byte[]) obj;
			// Decoded with the platform default charset.
			String result =new String(data);
			try {
				JSONObject jsonObject = new JSONObject(result);
				int resCode = jsonObject.getInt("res");
				LogConfig.close();
				// Only res 1 (show text) and res 0 (show failure toast) are handled; any other
				// code does nothing. A missing "data" or "tzsm" throws JSONException, which is
				// only logged.
				if ( resCode== 1) {
					JSONObject dataObject = jsonObject.getJSONObject("data");
				    String descString = dataObject.getString("tzsm");
				    if(descString!=null)
				    {
				        handler.post(new SetDescriptionTextTask(this,descString));
				    }
                } else if ( resCode== 0) {
					handler.post(new ShowLoadFailToastTask(this));
                }
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
		}
	}

}
