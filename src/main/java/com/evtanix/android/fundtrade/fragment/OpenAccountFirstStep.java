/*
 * Collects the first step of online account opening: name, ID number, mobile number, email and the
 * pay bank chosen from a dialog. onCreate requests the bank list and onResponse stores and parses
 * it into the static bankList, which showBankPicker splits into quick-pay and e-bank rows. The
 * next-step click validates each field in a fixed order and stops at the first failure with a
 * toast. Otherwise it sends the registration request, and onResponse posts its "code" to
 * OpenAccountEmailResultTask. onFocusChange and afterTextChanged together show the clear icon only
 * for the focused field while it holds text.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.BankInfo;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.IdCardValidator;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线开户第一步
 */
public class OpenAccountFirstStep extends BaseFragment implements TextWatcher, View.OnClickListener, OnFocusChangeListener, RequestCallback{
    /**
     * Static, so the parsed list is shared by every instance of this fragment and outlives a
     * recreated view; it holds BankInfo objects in response order and stays null until the first
     * bank-list response has been parsed.
     */
    static List bankList = null; //可选择的银行列表
    
    /**
     * 根据图片名字符串获取图片id的反射方法
     * @param str 图片名
     * @param view 图片对应的view对象
     */
    static void 
    setIconByName(String str, ImageView view){
        try {
            // Looks up the drawable resource class by name, so a bank's class_name value picks its
            // icon without a lookup table.
            Class<?> mClass = Class.forName("com.evtanix.android.ccb.R$drawable");
            // For a class_name of "abc" the field read is "ft_abc"; if the class or field does not
            // exist, the catch below shows the default bank icon instead.
            Field f = mClass.getField("ft_" + str);
            // The field is static, so the object passed to getInt is ignored and the value read is
            // the resource id.
            Integer id = Integer.valueOf(f.getInt(f));
            view.setImageResource(id);
        } catch (Exception e) {
            view.setImageResource(DrawableIds.ftDefaultBank);
            e.printStackTrace();
        }
    }
    
    /**
     * 关闭选择银行对话框
     * @param step 当前页面
     */
    static void 
    dismissBankDialog(OpenAccountFirstStep step){
        // Only a dialog that is currently showing is dismissed, so this is a no-op before
        // showBankPicker has run or after the dialog has closed.
        if (step.bankDialog != null && step.bankDialog.isShowing()) {
            step.bankDialog.dismiss();
        }
    }
    
    /**
     * 解析银行列表
     * @param bankJson 银行列表的JSON字符串
     */
    public static void 
    parseBankList(String bankJson) {
        try {
            // The old list is replaced before parsing, so a JSONException part way through leaves
            // only the entries parsed before the bad one; bad JSON at the top level leaves an
            // empty list.
            bankList = new ArrayList();
            JSONArray array = new JSONArray(bankJson);
            for (int i = 0; i < array.length(); i++) {
                BankInfo info = new BankInfo();
                JSONObject obj = array.getJSONObject(i);
                // Each entry needs all six keys; getString throws for a missing key, which ends
                // the loop at that entry.
                info.setBankCode(obj.getString("bank_code"));
                info.setClassName(obj.getString("class_name"));
                info.setCapitalMethod(obj.getString("capital_method"));
                info.setBankPre(obj.getString("bank_pre"));
                info.setBankName(obj.getString("bank_name"));
                info.setAbleQuick(obj.getString("able_quick"));
                bankList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Set once the view exists; the bank rows' click listeners receive this fragment and use it to
     * show the chosen bank.
     */
    TextView bankNameView = null; //这个变量在onCreateView中进行初始化操作
    ImageView bankIconView = null; //这个变量在onCreateView中进行初始化操作
    /**
     * Each showBankPicker call builds a new Dialog and overwrites this reference, so
     * dismissBankDialog acts only on the most recent one.
     */
    Dialog bankDialog = null; //这个变量在showBankPicker方法中进行初始化操作
    
    /**
     * 显示选择银行列表对话框
     */
    private void 
    showBankPicker(){
        // Before the bank-list response has been parsed the list is null and tapping the bank row
        // shows nothing.
        if (bankList != null) {
            bankDialog = new Dialog(getActivity());
            //构建Dialog
            bankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater;
            inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(LayoutIds.ftChooseBank, null);
            LinearLayout quickPayContainer = (LinearLayout) view
                    .findViewById(ResourceIds.quickPayContainer);
            final LinearLayout eBankPayContainer = (LinearLayout) view
                    .findViewById(ResourceIds.eBankPayContainer);
            final TextView quickTip = (TextView) view
                    .findViewById(ResourceIds.quickPay);
            final TextView eBankTip = (TextView) view
                    .findViewById(ResourceIds.eBankPay);
            //填充Dialog内容
            if (bankList != null) {
                int quickN = 0, eBankN = 0;
                String className, bankName;
                ImageView imageView;
                TextView textView;
                LinearLayout layout;
                // Rows are sorted by able_quick: "1" goes to the quick-pay container, "0" to the
                // e-bank container, and any other value is skipped. For entries "1", "0", "2" this
                // gives quickN 1 and eBankN 1, and the third bank gets no row.
                for (int i = 0; i < bankList.size(); i++) {
                    BankInfo info = (BankInfo) bankList.get(i);
                    // equals is called on the field value, so an entry whose able_quick is null
                    // would throw here.
                    if (info.getAbleQuick().equals("1")) {
                        quickN++;
                        className = info.getClassName();
                        bankName = info.getBankName();
                        View itemView = inflater.inflate(LayoutIds.ftBankItem, null);
                        layout = (LinearLayout) itemView
                                .findViewById(ResourceIds.bankItemLayout);
                        imageView = (ImageView) itemView
                                .findViewById(ResourceIds.bankImage);
                        textView = (TextView) itemView
                                .findViewById(ResourceIds.bankNameTextAlt);
                        setIconByName(className, imageView);
                        textView.setText(bankName);
                        quickPayContainer.addView(itemView);
                        layout.setOnClickListener(new OpenAccountFirstBankClickListener(this, info));
                    } else if (info.getAbleQuick().equals("0")) {
                        eBankN++;
                        className = info.getClassName();
                        bankName = info.getBankName();
                        View itemView = inflater.inflate(LayoutIds.ftBankItem, null);
                        layout = (LinearLayout) itemView
                                .findViewById(ResourceIds.bankItemLayout);
                        imageView = (ImageView) itemView
                                .findViewById(ResourceIds.bankImage);
                        textView = (TextView) itemView
                                .findViewById(ResourceIds.bankNameTextAlt);
                        setIconByName(className, imageView);
                        textView.setText(bankName);
                        eBankPayContainer.addView(itemView);
                        layout.setOnClickListener(new OpenAccountSecondBankClickListener(this, info));
                    }
                    // The section titles are updated on every pass, so their final state reflects
                    // the counts after the last entry; an empty list leaves them as the layout
                    // defines them.
                    if (quickN != 0){
                        quickTip.setVisibility(View.VISIBLE);
                    }else{
                        quickTip.setVisibility(View.GONE);
                    }
                    if (eBankN != 0) {
                        eBankTip.setVisibility(View.VISIBLE);
                    } else {
                        eBankTip.setVisibility(View.GONE);
                    }
                }
                //显示Dialog
                bankDialog.setContentView(view);
                bankDialog.show();
            }
        }
    }
    
    /**
     * submitButton, backButton and helpButton are kept as fields but used only in onCreateView;
     * clicks are routed by view id in onClick.
     */
    private Button submitButton = null, backButton = null, helpButton = null;
    private EditText nameEdit, certificateEdit, phoneEdit, emailEdit;
    private ImageView clearNameIcon, clearCertificateIcon, clearPhoneIcon, clearEmailIcon;

    /**
     * The bank list is requested here, once per fragment creation, so it is usually loaded before
     * the user taps the bank row; the answer arrives in onResponse keyed by the same URL string.
     */
    @Override
    public void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab bar is made visible only when the host is not a FundTradeActivity.
        if(!(getActivity() instanceof FundTradeActivity)){
            FundTradeNavigator.setTabVisible();
        }
        //获取银行列表
        PageQuery request = new PageQuery();
        // The query key is the URL string itself, which onResponse compares against to tell this
        // reply apart from the registration reply.
        request.queryKey = getString(FundTradeStringIds.fundTradeBankInfosUrl);
        request.pageIndex = 0;
        LoginManager.sendRequest(request, this, getActivity());
    }
    
    @Override
    public View 
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the form views and routes the buttons, bank row and clear icons to onClick and the
        // edit fields to onFocusChange; text watchers are added later, on focus.
        View rootView = inflater.inflate(LayoutIds.ftOpenAccountFirst, null);
        backButton = (Button) rootView.findViewById(ResourceIds.back);
        helpButton = (Button) rootView.findViewById(ResourceIds.help);
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        nameEdit = (EditText) rootView.findViewById(ResourceIds.editRealName);
        nameEdit.setOnFocusChangeListener(this);
        certificateEdit = (EditText) rootView.findViewById(ResourceIds.editIdNum);
        certificateEdit.setOnFocusChangeListener(this);
        phoneEdit = (EditText) rootView.findViewById(ResourceIds.editMobileNumber);
        phoneEdit.setOnFocusChangeListener(this);
        emailEdit = (EditText) rootView.findViewById(ResourceIds.editEmail);
        emailEdit.setOnFocusChangeListener(this);
        bankNameView = (TextView)rootView.findViewById(ResourceIds.chooseBank);
        bankNameView.setOnClickListener(this);
        submitButton = (Button) rootView.findViewById(ResourceIds.nextStep);
        submitButton.setOnClickListener(this);
        bankIconView = (ImageView)rootView.findViewById(ResourceIds.bankImage);
        
        // Each clear icon empties its own field in onClick; its visibility is managed by
        // onFocusChange and afterTextChanged.
        clearNameIcon = (ImageView)rootView.findViewById(ResourceIds.nameCancelImage);
        clearCertificateIcon = (ImageView)rootView.findViewById(ResourceIds.idNumberCancelImage);
        clearPhoneIcon = (ImageView)rootView.findViewById(ResourceIds.mobileNumberCancelImage);
        clearEmailIcon = (ImageView)rootView.findViewById(ResourceIds.emailCancelImage);
        
        clearNameIcon.setOnClickListener(this);
        clearCertificateIcon.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        clearEmailIcon.setOnClickListener(this);
        return rootView;
    }
    
    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void
    beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void 
    onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    /**
     * Recomputes all four clear icons from the current state rather than from the edited field, so
     * an icon shows only when its field is focused and non-empty. Repeated calls give the same
     * result.
     */
    @Override
    public void 
    afterTextChanged(Editable s) {
        // Fields that are not focused always have their icon hidden, whatever their text.
        if(nameEdit.isFocused()){
            if(nameEdit.getText().toString().length() > 0){
                clearNameIcon.setVisibility(View.VISIBLE);
            }else{
                clearNameIcon.setVisibility(View.GONE);
            }
        }else{
            clearNameIcon.setVisibility(View.GONE);
        }
        
        if(certificateEdit.isFocused()){
            if(certificateEdit.getText().toString().length() > 0){
                clearCertificateIcon.setVisibility(View.VISIBLE);
            }else{
                clearCertificateIcon.setVisibility(View.GONE);
            }
        }else{
            clearCertificateIcon.setVisibility(View.GONE);
        }
        
        if(phoneEdit.isFocused()){
            if(phoneEdit.getText().toString().length() > 0){
                clearPhoneIcon.setVisibility(View.VISIBLE);
            }else{
                clearPhoneIcon.setVisibility(View.GONE);
            }
        }else{
            clearPhoneIcon.setVisibility(View.GONE);
        }
        
        if(emailEdit.isFocused()){
            if(emailEdit.getText().toString().length() > 0){
                clearEmailIcon.setVisibility(View.VISIBLE);
            }else{
                clearEmailIcon.setVisibility(View.GONE);
            }
        }else{
            clearEmailIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 对用户在线开户的表单输入进行处理
     */
    @Override
    public void 
    onClick(View v) {
        // The click is routed by view id, and the branches are checked in order.
        int id = v.getId();
        if(id == ResourceIds.nextStep){
            //下一步按钮
            HashMap<String, String> extras = new HashMap<String, String>();
            // The address is sent as a single space rather than taken from the form.
            extras.put("address", " ");
            String idNum = certificateEdit.getText().toString();
            //校验身份证
            if(IdCardValidator.isValidIdCard(idNum) == false){
                showToast(getString(FundTradeStringIds.tipIdNumberError));
                return;
            }
            extras.put("certificateNo", idNum);
            //校验邮箱
            String email = emailEdit.getText().toString();
            if(email == null || email.length() == 0){
                showToast(getString(FundTradeStringIds.tipEmailError));
                return;
            }
            String reg = "\\w+([-+.']+\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(email);
            boolean valid =  matcher.matches();
            if(valid == false){
                showToast(getString(FundTradeStringIds.tipEmailError));
                return;
            }
            extras.put("emailAddress", email);
            //校验姓名
            String realName = nameEdit.getText().toString();
            if(realName == null || realName.length() == 0){
                showToast(getString(FundTradeStringIds.tipRealnameError));
                return;
            }
            
            // Requires two to four characters from the range U+4E00 to U+9FA5, with nothing else
            // allowed. Three such characters pass; five, or any Latin letter, fail.
            reg = "^[\u4E00-\u9FA5]{2,4}+$";
            pattern = Pattern.compile(reg);
            matcher = pattern.matcher(realName);
            valid = matcher.matches();
            if(valid == false){
                showToast(getString(FundTradeStringIds.tipRealnameError));
                return;
            }
            extras.put("investorName", realName);
            
            //校验手机号
            String mobileNum = phoneEdit.getText().toString();
            if(mobileNum != null ){
                if(mobileNum.length() != 0){
                    // The number must be exactly 11 characters, all digits: "12345678901" passes,
                    // while "1234567890a" passes the length check and fails the digit pattern
                    // below.
                    if(mobileNum.length() != 11){
                        showToast(getString(FundTradeStringIds.tipMobileNumberError));
                        return;
                    }
                    // The length is already fixed at 11, so this pattern only needs to reject
                    // non-digits.
                    reg = "[0-9]+";
                    pattern = Pattern.compile(reg);
                    matcher = pattern.matcher(mobileNum);
                    valid =  matcher.matches();
                    if(valid == false){
                        showToast(getString(FundTradeStringIds.tipMobileNumberError));
                        return;
                    }
                }else{
                    showToast(getString(FundTradeStringIds.tipMobileNumberError));
                    return;
                }
            }else{
                showToast(getString(FundTradeStringIds.tipMobileNumberError));
                return;
            }
            extras.put("mobiletelNo", mobileNum);
            //其余字段
            extras.put("operator", "1");
            
            //扣款方式设置，如果没有选择银行的话，不让提交
            if(bankNameView == null 
                    || bankNameView.getText() == null
                    || "".equals(bankNameView.getText().toString())
                    || getString(FundTradeStringIds.chooseBankStr).equals(bankNameView.getText().toString())){
                // Reached when there is no bank label, when it is empty, or when it still shows
                // the chooseBankStr prompt, which means no bank row has been picked.
                showToast(getString(FundTradeStringIds.choosePayBank));
                return;
            }
            
            //判断是否是单件方式
            boolean isSingle = false;
            // A capital method of "2" in the login info selects the single path: mailAble "0", no
            // waiting dialog, and an immediate move to the second step after the request is sent.
            BankInfo info = LoginManager.getLoginInfo();
            if(info != null && "2".equals(info.getCapitalMethod())){
                isSingle = true;
                //单件的情况
                extras.put("mailAble", "0");
            }else{
                //默认request的值是mailAble是true，值为"1"
                extras.put("mailAble", "1");
                
                // The waiting dialog and its two text views are built on the first submission and
                // reused afterwards.
                if(mailDialog == null){
                    //构造对话框中的提示文字
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View exitView = inflater.inflate(LayoutIds.ftProcessingItem, null);
                    
                    dialogTitleView = (TextView) exitView.findViewById(ResourceIds.textDoing);
                    dialogMessageView = (TextView) exitView.findViewById(ResourceIds.textNext);
                    //构建对话框
                    mailDialog = new Dialog(getActivity());
                    mailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mailDialog.setCancelable(true);
                    mailDialog.setContentView(exitView);
                }
                
                // The title is reset to the waiting text and the message cleared on each
                // submission, so the same dialog can be shown again.
                dialogTitleView.setText(FundTradeStringIds.waitTips);
                dialogMessageView.setText("");
                mailDialog.show();
            }
            
            // The same map is stored in LoginManager and attached to the query, so both refer to
            // these validated values.
            LoginManager.setExtras(extras);
            // The registration endpoint is the configured open-account base URL with a fixed path
            // appended.
            String url = getString(FundTradeStringIds.openAccountUrl) + "/mydwr/dwr_registerUser.action";
            PageQuery query = new PageQuery();
            query.queryKey = url;
            query.pageIndex = 1;
            query.pageSize = 100;
            query.extras = extras;
            LoginManager.sendRequestWithTimeout(query, this, getActivity(), false);
            // The next step is shown only on the single path; otherwise the fragment stays here
            // with the waiting dialog until onResponse posts the result task.
            if(isSingle){
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                OpenAccountSecondStep secondStep = new OpenAccountSecondStep();
                ft.replace(ResourceIds.content, secondStep);
                ft.addToBackStack("first");
                ft.commit();
            }
            
        }else if(id == ResourceIds.chooseBank){
            showBankPicker();
        }else if(id == ResourceIds.back){
            // Returns to the previous fragment when the back stack has entries, and closes the
            // activity when this is the first page.
            if(getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0){
                getFragmentManager().popBackStack();
            }else{
                getActivity().finish();
            }
        }else if(id == ResourceIds.help){
            // Help replaces the content area and goes on the back stack, so Back returns to this
            // form.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            HelpFragment help = new HelpFragment();
            ft.replace(ResourceIds.content, help);
            ft.addToBackStack("first");
            ft.commit();
        }else if(id == ResourceIds.nameCancelImage){
            // Clearing the text fires afterTextChanged once a watcher is attached, which hides
            // this icon.
            nameEdit.setText("");
        }else if(id == ResourceIds.idNumberCancelImage){
            certificateEdit.setText("");
        }else if(id == ResourceIds.mobileNumberCancelImage){
            phoneEdit.setText("");
        }else if(id == ResourceIds.emailCancelImage){
            emailEdit.setText("");
        }
    }
    
    /**
     * Holds the parent row of the last view that gained or lost focus, so the next focus change
     * can reset that row's background.
     */
    private View focusedRow = null;
    @Override
    public void 
    onFocusChange(View v, boolean hasFocus) {
        // Focus moving from A to B gives a loss event for A and then a gain event for B. The first
        // stores A's row, and the second resets A's row to the normal background and stores B's
        // row.
        if(focusedRow != null){
            focusedRow.setBackgroundResource(DrawableIds.ftEditNormal);
        }
        // The edit field's direct parent is treated as its row, so the layout must keep each field
        // directly inside its row view.
        focusedRow = (View)(v.getParent());
        
        int id = v.getId();
        if(id == ResourceIds.editRealName){
            if(hasFocus){
                if(nameEdit.getText().toString().length() > 0){
                    clearNameIcon.setVisibility(View.VISIBLE);
                }
                // A watcher is added each time the field gains focus, so afterTextChanged can run
                // more than once per edit; it reads only the current state, so the result is the
                // same.
                nameEdit.addTextChangedListener(this);
            }else{
                // On focus loss the icon is hidden straight away, without waiting for a text
                // change.
                if(clearNameIcon.getVisibility() == View.VISIBLE){
                    clearNameIcon.setVisibility(View.GONE);
                }
            }
        }else if(id == ResourceIds.editIdNum){
            if(hasFocus){
                if(certificateEdit.getText().toString().length() > 0){
                    clearCertificateIcon.setVisibility(View.VISIBLE);
                }
                certificateEdit.addTextChangedListener(this);
            }else{
                if(clearCertificateIcon.getVisibility() == View.VISIBLE){
                    clearCertificateIcon.setVisibility(View.GONE);
                }
            }
        }else if(id == ResourceIds.editMobileNumber){
            if(hasFocus){
                if(phoneEdit.getText().toString().length() > 0){
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }
                phoneEdit.addTextChangedListener(this);
            }else{
                if(clearPhoneIcon.getVisibility() == View.VISIBLE){
                    clearPhoneIcon.setVisibility(View.GONE);
                }
            }
        }else if(id == ResourceIds.editEmail){
            if(hasFocus){
                if(emailEdit.getText().toString().length() > 0){
                    clearEmailIcon.setVisibility(View.VISIBLE);
                }
                emailEdit.addTextChangedListener(this);
            }else{
                if(clearEmailIcon.getVisibility() == View.VISIBLE){
                    clearEmailIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    //等待提示对话框
    Dialog mailDialog = null;
    //对话框标题
    private TextView dialogTitleView = null;
    //对话框内容
    TextView dialogMessageView = null;
    
    /**
     * Handles both replies, the bank list and the registration result, telling them apart by key.
     */
    @Override 
    public final void
    onResponse(byte[] result, String key) {
        // A null result means no response body; a toast appears only while the fragment is still
        // attached, since getString needs a context.
        if(result == null){
            if(isAdded()){
                showToast(getString(FundTradeStringIds.responseErrorTip));
            }
            return;
        }
        try {
            // An empty body or a detached fragment is ignored without any message.
            String responseContent = new String(result, "utf-8");
            if (!"".equals(responseContent) && isAdded()) {
                // The raw bank JSON is saved to preferences under "bank_info" before it is parsed
                // into bankList.
                if(getString(FundTradeStringIds.fundTradeBankInfosUrl).equals(key)){
                    //保存银行数据信息
                    SpHelper.putValue(getActivity(), "bank_info", responseContent, "bankinfos");
                    parseBankList(responseContent);
                }else{
                    // Any other key is read as the registration reply; if it is not JSON or has no
                    // "code", the exception is only printed and the waiting dialog is left as it
                    // is.
                    JSONObject responseJson = new JSONObject(responseContent);
                    String code = responseJson.getString("code");
                    if(isAdded()){
                        // The code is handed to OpenAccountEmailResultTask through handler.post
                        // rather than handled directly in this callback.
                        handler.post(new OpenAccountEmailResultTask(this, code));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void
    onFailure(String e) {
        // The same task is posted for every failure, whichever request failed; the message in e is
        // not used.
        handler.post(new OpenAccountBankInfoTask(this));
    }
    
    @Override
    public void onResume(){
        // Does nothing beyond the base class; the form keeps its contents across pause and resume.
        super.onResume();
    }
}
