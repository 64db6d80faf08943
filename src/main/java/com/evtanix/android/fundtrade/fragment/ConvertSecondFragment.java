/*
 * Runs the second step of a fund conversion. It shows the holding, share type, target text and
 * amount carried in the FundBean from ConvertFragment, then on confirm sends the conversion with
 * the encrypted trade password. onCreate must read the bean from the arguments before onCreateView
 * uses it. The confirm click builds a JSON body, posts it to the convert result endpoint and shows
 * a progress dialog that the user cannot cancel. onResponse and onFailure post dismiss tasks, and
 * onResponse then picks a success, password-error or failure dialog by reply code.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;
import com.evtanix.android.fundtrade.util.AccountState;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 基金转换-->第二个页面
 * 
 */
public class ConvertSecondFragment extends BaseFragment implements
        View.OnClickListener, RequestCallback
{

    /** 转出基金显示 */
    private TextView fundNameText = null;
    /** 转入基金的基金份额属性显示 */
    private TextView fundTypeText = null;
    /** 转入基金显示 */
    private TextView availableText = null;
    /** 转出份额显示 */
    private TextView amountText = null;
    /** 交易密码input */
    private EditText passwordInput = null;
    /** 确认按钮 */
    private Button confirmButton = null;
    /** 基金的实体类 */
    private FundBean fundBean = null;
    /**
     * 等待转换progressDialog
     */
    Dialog progressDialog = null;

    /**
     * Drops the dialog reference so the next confirm click builds a new dialog instead of reusing
     * the old one.
     */
    static void clearProgressDialog(ConvertSecondFragment fragment)
    {
        fragment.progressDialog = null;
    }

    // 转换完成后返回账户页面
    static void backToAccount(ConvertSecondFragment fragment)
    {
        // Flags account data for refresh before leaving this page.
        AccountState.needRefresh = true;
        // With an empty back stack there is nothing to pop, so MyAccountFragment replaces the
        // content without adding a back-stack entry.
        if (fragment.getFragmentManager().getBackStackEntryCount() == 0)
        {
            FragmentTransaction transaction = fragment.getFragmentManager()
                    .beginTransaction();
            MyAccountFragment accountFragment = new MyAccountFragment();
            transaction.replace(ResourceIds.content, accountFragment);
            transaction.commit();
        }
        else if (fragment.getActivity() instanceof FundTradeActivity)
        {
            // Inside FundTradeActivity the count is read once and one pop is queued per entry; for
            // example, 3 entries give 3 pops, which empties the stack.
            for (int backStackEntryCount = fragment.getFragmentManager()
                    .getBackStackEntryCount(); backStackEntryCount > 0; backStackEntryCount--)
            {
                fragment.getFragmentManager().popBackStack();
            }
        }
        else
        {
            // Any other host pops down to the entry named myAccount; flag 0 keeps that entry
            // itself on the stack.
            fragment.getFragmentManager().popBackStack("myAccount", 0);
        }
    }

    @Override
    public final void onResponse(byte[] data, String info)
    {
        // The dismiss task is posted first, so the progress dialog closes on every path, including
        // a null body.
        handler.post(new ConvertSecondDismissTask(this));
        if (data == null)
        {
            if (isAdded())
            {
                String msg = getString(FundTradeStringIds.responseErrorTip);
                showToast(msg);
            }
            return;
        }
        if (data != null)
        {
            try
            {
                String result = new String(data, "utf-8");
                JSONObject rootObj = new JSONObject(result);
                String msg = rootObj.getString("message");
                String code = rootObj.getString("code");
                // message and code are read before this check, and a missing one throws the
                // JSONException handled below.
                if (!isAdded())
                {
                    return;
                }
                // Code 0000 means success; the success dialog's listener handles what happens
                // after confirm.
                if (code.equals("0000"))
                {
                    String title = getString(FundTradeStringIds.convertFundtradeSuccess);
                    String message = getString(FundTradeStringIds.convertFundtradeSuccessMessage);
                    String buttonText = getString(FundTradeStringIds.confirm);
                    showTitledAlertDialog(title, message, buttonText,
                            new ConvertSecondConfirmListener(this));
                }
                else if (code.equals("2000"))
                {
                    // For code 2000, a message containing the password-error text gets a
                    // single-button dialog with no listener, leaving the user here to retype. Any
                    // other 2000 message gets the two-button failure dialog with cancel and reply,
                    // the same as every other code.
                    String passwordError = getString(FundTradeStringIds.passwordError);
                    if (msg.contains(passwordError))
                    {
                        String dialogTitle = getString(FundTradeStringIds.dialogPasswordError);
                        String buttonTextAlt = getString(FundTradeStringIds.confirm);
                        showTitledAlertDialog(dialogTitle, msg, buttonTextAlt,
                                null);
                    }
                    else
                    {
                        String failText = getString(FundTradeStringIds.fundtradeFail);
                        String cancelText = getString(FundTradeStringIds.cancel);
                        String confirmText = getString(FundTradeStringIds.reply);
                        showTwoButtonDialog(failText, msg, cancelText,
                                confirmText,
                                new ConvertSecondExitListener(this));
                    }
                }
                else
                {
                    String failText = getString(FundTradeStringIds.fundtradeFail);
                    String cancelText = getString(FundTradeStringIds.cancel);
                    String confirmText = getString(FundTradeStringIds.reply);
                    showTwoButtonDialog(failText, msg, cancelText, confirmText,
                            new ConvertSecondExitListener(this));
                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (JSONException e)
            {
                // Malformed JSON, or a reply without message or code, ends here and shows the
                // generic error tip.
                e.printStackTrace();
                if (isAdded())
                {
                    String msg = getString(FundTradeStringIds.responseErrorTip);
                    showToast(msg);
                }
            }
            return;
        }
    }

    @Override
    public final void onFailure(String error)
    {
        // Network failure: posts the dismiss task and, if attached, shows the request error tip.
        handler.post(new ConvertSecondDismissRunnable(this));
        if (isAdded())
        {
            String msg = getString(FundTradeStringIds.requestErrorTip);
            showToast(msg);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ResourceIds.leftBtn)
        {
            getFragmentManager().popBackStack();
        }
        else if (id == ResourceIds.rightBtn)
        {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = new TipFragment();
            transaction.replace(ResourceIds.content, fragment);
            // Opens TipFragment under back-stack name dividend, so pressing back returns here.
            transaction.addToBackStack("dividend");
            transaction.commit();
        }
        else if (id == ResourceIds.confirmConvert)
        {
            String tradePassword = passwordInput.getText().toString();
            JSONObject bodyObj = new JSONObject();
            try
            {
                // Source values come from the FundBean as ConvertFragment stored them: fundCode
                // via getNav, shareType via getFundType, account via getNetValue, and money via
                // getUpdateTime, the amount typed on the first page.
                bodyObj.put("fundCode", fundBean.getNav());
                bodyObj.put("shareType", fundBean.getFundType());
                bodyObj.put("transActionAccountId", fundBean.getNetValue());
                // The password is encrypted, then upper-cased in the default locale, before it
                // goes into the body.
                bodyObj.put(
                        "tradePassword",
                        PasswordEncryptor.encrypt(tradePassword).toUpperCase(
                                Locale.getDefault()));
                bodyObj.put("money", fundBean.getUpdateTime());
                bodyObj.put("codeOfTargetFund", fundBean.getCategory());
                bodyObj.put("shareTypeOfTargetFund", fundBean.getShortName());
                bodyObj.put("operator", "1");
                StorageConfig.stopLogging();
                Map paramMap = new HashMap();
                // The whole body travels as one string parameter, rsShareDTO, to the result
                // endpoint for the current customer id.
                paramMap.put("rsShareDTO", bodyObj.toString());
                String requestPath = "/rs/trade/convert/" + FundTradeActivity.currentCustId
                        + "/result";
                String url = String.valueOf(getString(FundTradeStringIds.fundTradeUrl))
                        + requestPath;
                PageQuery query = new PageQuery();
                query.pageIndex = 1;
                query.extras = paramMap;
                query.queryKey = url;
                LoginManager.sendRequestWithTimeout(query, this,
                        getActivity(), true);
                // Built once and reused on later clicks until clearProgressDialog sets it to null.
                // It has no title, and setCancelable(false) stops back from closing it.
                if (progressDialog == null)
                {
                    View convertView = LayoutInflater.from(getActivity())
                            .inflate(LayoutIds.ftTradeProcessingItem, null);
                    TextView messageView = (TextView) convertView
                            .findViewById(ResourceIds.textDoing);
                    String messageText = getString(FundTradeStringIds.tradeWaitTips);
                    messageView.setText(messageText);
                    progressDialog = new Dialog(getActivity());
                    int featureNoTitle = Window.FEATURE_NO_TITLE;
                    progressDialog
                            .requestWindowFeature(featureNoTitle);
                    progressDialog.setCancelable(false);
                    progressDialog.setContentView(convertView);
                }
                progressDialog.show();
            }
            catch (Exception ex)
            {
                // Any exception while building the body or sending, such as from the encryptor, is
                // only printed. If it comes before the send, no request goes out and no dialog
                // appears.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires arguments that hold FundBean; without arguments, args is null and this call
        // throws.
        fundBean = (FundBean) args.get("FundBean");
        Activity activity = getActivity();
        // Calls setTabVisible only when the host is not a FundTradeActivity.
        if (!(activity instanceof FundTradeActivity))
        {
            FundTradeNavigator.setTabVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.ftConvertSecondLayout,
                container, false);
        ImageView leftBtn = (ImageView) view
                .findViewById(ResourceIds.leftBtn);
        leftBtn.setOnClickListener(this);
        fundNameText = (TextView) view
                .findViewById(ResourceIds.fundNameTextAlt);
        fundTypeText = (TextView) view
                .findViewById(ResourceIds.shareTypeTextAlt);
        availableText = (TextView) view.findViewById(ResourceIds.inFundnameText);
        amountText = (TextView) view
                .findViewById(ResourceIds.convertVolText);
        passwordInput = (EditText) view
                .findViewById(ResourceIds.confirmPasswordEdit);
        confirmButton = (Button) view
                .findViewById(ResourceIds.confirmConvert);
        // Fills the summary from the bean; the holding label is getTotalAsset, the same text used
        // on the first page.
        String outFundName = fundBean.getTotalAsset();
        fundNameText.setText(outFundName);
        String shareTypeText = fundBean.getShortName();
        // Turns the share type code into text: 0 gives front, 1 gives behind, 01 gives front or
        // behind, and any other value is shown as it is.
        if (shareTypeText.equals("0"))
        {
            shareTypeText = getString(FundTradeStringIds.frontShareType);
        }
        else if (shareTypeText.equals("1"))
        {
            shareTypeText = getString(FundTradeStringIds.behindShareType);
        }
        else if (shareTypeText.equals("01"))
        {
            shareTypeText = getString(FundTradeStringIds.frontOrBehindShareType);
        }
        fundTypeText.setText(shareTypeText);
        String inFundName = fundBean.getStatus();
        availableText.setText(inFundName);
        // The amount typed on the first page followed by the part unit text; for example, 200
        // becomes 200 plus the part string.
        String convertAmount = fundBean.getUpdateTime()
                + getString(FundTradeStringIds.part);
        amountText.setText(convertAmount);
        confirmButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
