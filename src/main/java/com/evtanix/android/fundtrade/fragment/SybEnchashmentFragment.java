/*
 * Lets the user take out earned income: it reads the available volume from its arguments, checks
 * the entered amount against it, and sends a redemption request with the encrypted trade password.
 * onCreate takes "sumAvailablevol" from the arguments, the key SybFragment writes. onCreateView
 * wires the views and attaches two watchers that receive this fragment. onClick validates the
 * input and sends the request through LoginManager with this fragment as the callback. The reply
 * comes back in onResponse or onFailure, and each first dismisses the waiting toast shown before
 * sending. A successful reply opens SybEnchashmentSecondFragment with the summed volume.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赎回提取已赚收益.
 */
public class SybEnchashmentFragment extends BaseFragment implements OnClickListener,
        RequestCallback {
    private TextView availableVolText = null;
    EditText amountInput = null;
    EditText passwordInput = null;
    Button submitButton = null;
    /**
     * Available volume kept as text. It is shown unchanged and parsed with Double.parseDouble on
     * every submit, so it must hold a number. SybFragment passes "0" when it has no summary.
     */
    private String sumAvailableVol = null;
    boolean pending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments: getArguments() returns null when
        // setArguments was never called, and this line would then throw.
        sumAvailableVol = bundle.getString("sumAvailablevol");
        // 隐藏底部选项
        if (!(getActivity() instanceof FundTradeActivity)) {
            Integer.valueOf(View.GONE);
            FundTradeNavigator.setTabVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View result = inflater.inflate(LayoutIds.ftSybEnchashmentLayout, container, false);
        ImageView leftButton = (ImageView) result.findViewById(ResourceIds.leftBtn);
        leftButton.setOnClickListener(this);

        amountInput = (EditText) result.findViewById(ResourceIds.ftSybEnchashmentInputEdit);
        availableVolText = (TextView) result.findViewById(ResourceIds.ftSybEnchashmentTotalvolText);
        passwordInput = (EditText) result.findViewById(ResourceIds.ftSybEnchasementPasswordEdit);
        submitButton = (Button) result.findViewById(ResourceIds.ftSybEnchashmentConfirmBtn);
        rootView = result.findViewById(ResourceIds.centerLay);

        availableVolText.setText(sumAvailableVol);
        submitButton.setOnClickListener(this);
        // Submit starts with the unclickable background and clickable set to false. The two
        // watchers below get this fragment and are the only code here attached to the input
        // fields.
        submitButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
        submitButton.setClickable(false);
        amountInput.addTextChangedListener(new SybEnchashmentDecimalWatcher(this));
        passwordInput.addTextChangedListener(new SybEnchashmentInputWatcher(this));

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.leftBtn) {
            getFragmentManager().popBackStack();
        }
        else if (id == ResourceIds.ftSybEnchashmentConfirmBtn) {
            // Parsed before the amount is checked, so a non-numeric available volume throws here,
            // whatever the user typed.
            double _sumAvailableVol = Double.parseDouble(sumAvailableVol);
            String input = amountInput.getText().toString();
            // Only a completely empty field takes this branch. Whitespace or other non-numeric
            // text goes on to parseDouble, and its NumberFormatException is caught below.
            if ("".equals(input)) {
                showAlertDialog(getActivity(), getString(FundTradeStringIds.sybEnchashmentInput),
                        getString(FundTradeStringIds.confirm), null);
            } else {
                try {
                    double inputVol = Double.parseDouble(input);
                    // An amount equal to the available volume is allowed. For example, with
                    // "100.50" available, "100.5" passes and "100.51" raises the input error
                    // dialog.
                    if (inputVol > _sumAvailableVol) {
                        showAlertDialog(getActivity(),
                                getString(FundTradeStringIds.sybEnchashmentInputError),
                                getString(FundTradeStringIds.confirm), null);
                    } else {
                        // The waiting toast shown here is dismissed in onResponse or onFailure,
                        // whichever the request ends in.
                        showWaitingToast();
                        String applicationvol = amountInput.getText().toString();
                        String tradePassword = passwordInput.getText().toString();
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("userId", FundTradeActivity.currentCustId);
                            obj.put("applicationvol", applicationvol);
                            // The plain password is not put into the request body; only its
                            // encrypted form, upper-cased with the default locale, is stored.
                            tradePassword = PasswordEncryptor.encrypt(tradePassword).toUpperCase(Locale.getDefault());
                            obj.put("tradePassword", tradePassword);
                            obj.put("largeRedemptionSelect", "0");
                            obj.put("operator", "1");
                            HashMap extras = new HashMap();
                            // The whole DTO goes into the query extras as one JSON string under a
                            // single key, not as separate fields.
                            extras.put("RsInShareDTO", obj.toString());
                            // For customer id "123" the path is
                            // "/rs/income/redemption/123/result", and the configured base URL is
                            // prefixed to it.
                            String sendUrl = "/rs/income/redemption/"
                                    + FundTradeActivity.currentCustId + "/result";
                            sendUrl = getString(FundTradeStringIds.fundTradeUrl) + sendUrl;
                            PageQuery query = new PageQuery();
                            query.pageIndex = 1;
                            query.extras = extras;
                            query.queryKey = sendUrl;
                            LoginManager.sendRequestWithTimeout(query, this, getActivity(), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NumberFormatException e) {
                    // Reached when the typed amount cannot be parsed as a double.
                    showAlertDialog(getActivity(), getString(FundTradeStringIds.sybEnchashmentInputRight),
                            getString(FundTradeStringIds.confirm), null);
                }
            }
        }
    }

    @Override
    public void onResponse(byte[] response, String queryKey) {
        // Dismissed before any branch, so every outcome, including null and malformed replies,
        // clears the waiting toast.
        dismissWaitingToast();
        if (null == response) {
            if (isAdded()) {
                showToast(getString(FundTradeStringIds.responseErrorTip));
            }
        } else {
            if (response == null) {
                return;
            } else {
                try {
                    String responseStr = new String(response, "utf-8");
                    JSONObject json = new JSONObject(responseStr);
                    // getString throws JSONException when a key is missing, which ends in the
                    // catch below with the response error toast.
                    String code = json.getString("code");
                    String message = json.getString("message");
                    // Any code other than "2000" is handled by scanning listData entry by entry.
                    // For "2000" only the top-level message is used, in the branch further down.
                    if (!code.equals("2000")) {
                        JSONArray listData = json.getJSONArray("listData");
                        double sum = 0;
                        double b = 0;
                        int size = listData.length();
                        // Entries are scanned in order. The first entry whose message holds the
                        // password error or account close text shows a dialog and returns at once,
                        // skipping later entries and the success check. Entries with ovRETCODE
                        // "0000" add their applicationVol to sum. Example: entries of ("0000",
                        // "30"), (other, any) and ("0000", "20.5") give a sum of 50.5.
                        for (int i = 0; i < size; i++) {
                            JSONObject object = listData.getJSONObject(i);
                            String ovRetcode = object.getString("ovRETCODE");
                            String ovRetmsg = object.getString("ovRETMSG");
                            // The error is recognised by a substring match against a string
                            // resource, so the resource text must appear inside the server
                            // message.
                            if (ovRetmsg.contains(getString(FundTradeStringIds.passwordError))) {
                                if (isAdded()) {
                                    getActivity();
                                    showTitledAlertDialog(
                                            getString(FundTradeStringIds.dialogPasswordError),
                                            ovRetmsg, getString(FundTradeStringIds.confirm), null);
                                }
                                return;
                            }
                            else if (ovRetmsg.contains(getString(FundTradeStringIds.accountCloseError))) {
                                if (isAdded()) {
                                    getActivity();
                                    showTitledAlertDialog(
                                            getString(FundTradeStringIds.fundtradeFail), ovRetmsg,
                                            getString(FundTradeStringIds.confirm), null);
                                }
                                return;
                            } else if ("0000".equals(ovRetcode)) {
                                b = Double.parseDouble(object.getString("applicationVol"));
                                sum += b;
                            }
                        }
                        // Success needs a positive total from "0000" entries. An empty listData,
                        // or one with no "0000" entries, leaves sum at 0 and goes to the failure
                        // dialog. isAdded guards the getActivity call below.
                        if (sum > 0 && isAdded()) {
                            double applicationVol = sum;
                            Bundle bundle = new Bundle();
                            // The double is converted with string concatenation, so 50.5 becomes
                            // "50.5" and 50 becomes "50.0".
                            bundle.putString("sumApplicationVol", applicationVol + "");
                            FragmentManager fragmentManager = getActivity()
                                    .getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment sybEnchashmentSecondFragment = new SybEnchashmentSecondFragment();
                            sybEnchashmentSecondFragment.setArguments(bundle);
                            transaction.replace(ResourceIds.content, sybEnchashmentSecondFragment);
                            // Added to the back stack under "enchashmentSecond", so the next page
                            // can return past it with its own back stack handling.
                            transaction.addToBackStack("enchashmentSecond");
                            transaction.commit();
                        }
                        else {
                            if (isAdded()) {
                                getActivity();
                                showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail),
                                        getString(FundTradeStringIds.sybEnchashmentFailTip),
                                        getString(FundTradeStringIds.confirm), null);
                            }
                        }
                    } else if (isAdded()) {
                        // The password error is detected by the same substring match as in the
                        // per-entry case, but here it is applied to the top-level message.
                        if (message.contains(getString(FundTradeStringIds.passwordError))) {
                            getActivity();
                            showTitledAlertDialog(getString(FundTradeStringIds.dialogPasswordError),
                                    message, getString(FundTradeStringIds.confirm), null);
                        }
                        else {
                            getActivity();
                            showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail),
                                    message, getString(FundTradeStringIds.confirm), null);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // expected to run; it shows nothing to the user.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isAdded()) {
                        showToast(getString(FundTradeStringIds.responseErrorTip));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String queryKey) {
        // As in onResponse, the waiting toast is cleared first, and the toast is shown only while
        // the fragment is still attached.
        dismissWaitingToast();
        if (isAdded()) {
            showToast(getString(FundTradeStringIds.requestErrorTip));
        }
    }
}
