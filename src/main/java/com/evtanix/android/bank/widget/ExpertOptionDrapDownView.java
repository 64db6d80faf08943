/*
 * A filter panel that combines four single-choice button groups with a bank dropdown and keeps the
 * choices in SharedPreferences. onFinishInflate must run first: it fetches the preferences, builds
 * the bank list, sets up the dropdown and binds the click listeners. Calling setVisibility with
 * VISIBLE reloads the saved indices and repaints every group. Tapping a group button changes only
 * in-memory state and that group's look. The complete button notifies the registered callback and
 * then writes the indices and the chosen bank's code back.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.fragement.ProductListCallback;
import com.evtanix.android.ccb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpertOptionDrapDownView extends LinearLayout implements View.OnClickListener, ProductListCallback {

    /**
     * Button ids of each group in display order; a button's index in its array is the value stored
     * for that group.
     */
    private static final int[] moneyOptionIds = new int[]{R.id.option_money_all, R.id.option_money_one, R.id.option_money_two, R.id.option_money_three, R.id.option_money_four};
    private static final int[] timeOptionIds = new int[]{R.id.option_time_all, R.id.option_time_one, R.id.option_time_two, R.id.option_time_three, R.id.option_time_four, R.id.option_time_five};
    private static final int[] typeOptionIds = new int[]{R.id.option_type_all, R.id.option_type_one, R.id.option_type_two};
    private static final int[] currencyOptionIds = new int[]{R.id.option_bz_all, R.id.option_bz_one, R.id.option_bz_two};

    private OptionDrapDownView bankOptionView = null;
    private ScrollView optionScrollView = null;
    private Button completeButton = null;
    /**
     * Names given to the dropdown, one per bankList entry and in the same order.
     */
    private String[] bankNames = null;
    /**
     * Maps with "name" and "code" keys; index 0 is an entry with an empty code.
     */
    private List bankList = new ArrayList();
    /**
     * Selected index per group; -1 until first restored, after which a missing preference gives 0.
     */
    private int moneyIndex = -1;
    private int timeIndex = -1;
    private int typeIndex = -1;
    private int bzIndex = -1;
    /**
     * Index into bankList of the chosen bank, copied from the dropdown by refresh().
     */
    private int bankIndex = 0;
    private boolean firstEnter = false;
    /**
     * Text of each group's selected button under "invest", "period", "income" and "currencyType";
     * created in onFinishInflate, which must precede any refreshOptions call.
     */
    private HashMap selectedOptions = null;
    private ProductListCallback callback = null;
    private SharedPreferences preferences = null;

    public ExpertOptionDrapDownView(Context context) {
        super(context);
    }

    public ExpertOptionDrapDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Highlights the selected button of one group and records its text; a null or unknown option
     * name repaints all four groups. With restore true the indices are first reloaded from
     * preferences, defaulting to 0, so each group's first button is selected. An index past the
     * group, such as 7 for the five money buttons, leaves every button normal and records nothing.
     */
    private void refreshOptions(String option, boolean restore) {
        if (restore) {
            moneyIndex = preferences.getInt("option_money", 0);
            timeIndex = preferences.getInt("option_time", 0);
            typeIndex = preferences.getInt("option_type", 0);
            bzIndex = preferences.getInt("option_bz", 0);
            firstEnter = preferences.getBoolean("isFirstEnter", true);
        }
        if ("option_money".equals(option)) {
            for (int i = 0; i < moneyOptionIds.length; i++) {
                Button button = (Button)findViewById(moneyOptionIds[i]);
                if (i == moneyIndex) {
                    button.setBackgroundResource(R.drawable.expert_option_button_select);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_select_color));
                    selectedOptions.put("invest", (String) button.getText());
                } else {
                    button.setBackgroundResource(R.drawable.expert_option_button_normal);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_color));
                }
            }
        } else if ("option_time".equals(option)) {
            for (int i = 0; i < timeOptionIds.length; i++) {
                Button button = (Button)findViewById(timeOptionIds[i]);
                if (i == timeIndex) {
                    button.setBackgroundResource(R.drawable.expert_option_button_select);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_select_color));
                    selectedOptions.put("period", (String) button.getText());
                } else {
                    button.setBackgroundResource(R.drawable.expert_option_button_normal);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_color));
                }
            }
        } else if ("option_type".equals(option)) {
            for (int i = 0; i < typeOptionIds.length; i++) {
                Button button = (Button)findViewById(typeOptionIds[i]);
                if (i == typeIndex) {
                    button.setBackgroundResource(R.drawable.expert_option_button_select);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_select_color));
                    selectedOptions.put("income", (String) button.getText());
                } else {
                    button.setBackgroundResource(R.drawable.expert_option_button_normal);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_color));
                }
            }
        } else if ("option_bz".equals(option)) {
            for (int i = 0; i < currencyOptionIds.length; i++) {
                Button button = (Button)findViewById(currencyOptionIds[i]);
                if (i == bzIndex) {
                    button.setBackgroundResource(R.drawable.expert_option_button_select);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_select_color));
                    selectedOptions.put("currencyType", (String) button.getText());
                } else {
                    button.setBackgroundResource(R.drawable.expert_option_button_normal);
                    button.setTextColor(getResources().getColor(R.color.expert_button_text_color));
                }
            }
        } else {
            // With restore true, each recursive call reloads the preferences again; the values
            // match because nothing is written in between.
            refreshOptions("option_money", restore);
            refreshOptions("option_time", restore);
            refreshOptions("option_type", restore);
            refreshOptions("option_bz", restore);
        }
    }

    /**
     * Parses the "option_new_bank_code" preference as name:code pairs separated by "|": "A:1|B:2"
     * adds two entries, and an empty string adds none. Any exception, such as a pair without a
     * colon, stops parsing, keeps the entries added so far, and loads bankNames from the
     * option_bank array resource.
     */
    private void loadBankList() {
        try {
            String bankCode = preferences.getString("option_new_bank_code", "");
            if (!bankCode.equals("")) {
                // The pipe is escaped because split takes a regular expression.
                String[] banks = bankCode.split("\\|");
                for (int i = 0; i < banks.length; i++) {
                    HashMap map = new HashMap();
                    String[] bank = banks[i].split(":");
                    map.put("name", bank[0]);
                    map.put("code", bank[1]);
                    bankList.add(map);
                }
            }
        } catch (Exception e) {
            bankNames = this.getResources().getStringArray(R.array.option_bank);
        }
    }

    /**
     * Every group button reports to onClick, which finds its group by id.
     */
    private void bindClickListeners() {
        for (int i = 0; i < moneyOptionIds.length; i++) {
            findViewById(moneyOptionIds[i]).setOnClickListener(this);
        }
        for (int i = 0; i < timeOptionIds.length; i++) {
            findViewById(timeOptionIds[i]).setOnClickListener(this);
        }
        for (int i = 0; i < typeOptionIds.length; i++) {
            findViewById(typeOptionIds[i]).setOnClickListener(this);
        }
        for (int i = 0; i < currencyOptionIds.length; i++) {
            findViewById(currencyOptionIds[i]).setOnClickListener(this);
        }
    }

    /**
     * Registered as the dropdown's listener in onFinishInflate; copies the dropdown's selected
     * position into bankIndex for the next save.
     */
    @Override
    public final void refresh() {
        bankIndex = bankOptionView.getSelectedPosition();
    }

    public final void setCallback(ProductListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The external callback is notified first, then every index and the chosen bank's code are
        // stored; bankIndex must be a valid bankList index.
        if (view.getId() == R.id.complete_button) {
            callback.refresh();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("option_money", moneyIndex);
            editor.putInt("option_time", timeIndex);
            editor.putInt("option_type", typeIndex);
            editor.putInt("option_bz", bzIndex);
            editor.putInt("option_bank", bankIndex);
            editor.putString("option_bank_code", (String)(((HashMap)bankList.get(bankIndex)).get("code")));
            // The first-entry flag is switched to false once and then left unchanged.
            if (firstEnter) {
                editor.putBoolean("isFirstEnter", false);
            }
            // commit writes synchronously, so the values are stored before onClick returns.
            editor.commit();

            // Joins the recorded texts in a fixed order with underscores; a key with no entry
            // appends the text null.
            StringBuffer statBuff = new StringBuffer();
            if (selectedOptions != null) {
                statBuff.append((String) selectedOptions.get("invest")).append("_");
                statBuff.append((String) selectedOptions.get("period")).append("_");
                statBuff.append((String) selectedOptions.get("income")).append("_");
                statBuff.append((String) selectedOptions.get("currencyType")).append("_");
                statBuff.append((String) selectedOptions.get("bank"));
            }
            return;
        } else {
            // Groups are checked in order; the first id match sets that group's index and repaints
            // only that group. Ids that match nothing are ignored.
            for (int i = 0; i < moneyOptionIds.length; i++) {
                if (view.getId() == moneyOptionIds[i]) {
                    moneyIndex = i;
                    refreshOptions("option_money", false);
                    return;
                }
            }
            for (int i = 0; i < timeOptionIds.length; i++) {
                if (view.getId() == timeOptionIds[i]) {
                    timeIndex = i;
                    refreshOptions("option_time", false);
                    return;
                }
            }
            for (int i = 0; i < typeOptionIds.length; i++) {
                if (view.getId() == typeOptionIds[i]) {
                    typeIndex = i;
                    refreshOptions("option_type", false);
                    return;
                }
            }
            for (int i = 0; i < currencyOptionIds.length; i++) {
                if (view.getId() == currencyOptionIds[i]) {
                    bzIndex = i;
                    refreshOptions("option_bz", false);
                    return;
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Fetched before loadBankList, which reads from it.
        preferences = BankFinancingApplication.getSharedPreferences2();

        // Added first so the empty-code entry is index 0, ahead of the parsed entries and the
        // fixed entries that follow.
        HashMap all = new HashMap();
        all.put("code", "");
        all.put("name", "全部机构");
        bankList.add(all);

        loadBankList();

        HashMap nHy = new HashMap();
        nHy.put("code", "T000000019");
        nHy.put("name", "农业银行");
        bankList.add(nHy);

        HashMap zgyx = new HashMap();
        zgyx.put("code", "03131843");
        zgyx.put("name", "中国银行");
        bankList.add(zgyx);

        HashMap gfyh = new HashMap();
        gfyh.put("code", "T000007997");
        gfyh.put("name", "广发银行");
        bankList.add(gfyh);

        HashMap zsyh = new HashMap();
        zsyh.put("code", "03130097");
        zsyh.put("name", "招商银行");
        bankList.add(zsyh);

        HashMap payh = new HashMap();
        payh.put("code", "01000001");
        payh.put("name", "平安银行");
        bankList.add(payh);

        HashMap zxyh = new HashMap();
        zxyh.put("code", "03133260");
        zxyh.put("name", "兴业银行");
        bankList.add(zxyh);

        HashMap gsyh = new HashMap();
        gsyh.put("code", "03132119");
        gsyh.put("name", "工商银行");
        bankList.add(gsyh);

        HashMap jsyh = new HashMap();
        jsyh.put("code", "03134029");
        jsyh.put("name", "建设银行");
        bankList.add(jsyh);

        HashMap jtyh = new HashMap();
        jtyh.put("code", "03133616");
        jtyh.put("name", "交通银行");
        bankList.add(jtyh);

        HashMap zxyh2 = new HashMap();
        zxyh2.put("code", "03133579");
        zxyh2.put("name", "中信银行");
        bankList.add(zxyh2);

        HashMap msyh = new HashMap();
        msyh.put("code", "03129930");
        msyh.put("name", "民生银行");
        bankList.add(msyh);

        HashMap pfyh = new HashMap();
        pfyh.put("code", "02600000");
        pfyh.put("name", "浦发银行");
        bankList.add(pfyh);

        HashMap gdyh = new HashMap();
        gdyh.put("code", "T000017272");
        gdyh.put("name", "光大银行");
        bankList.add(gdyh);

        // Names are rebuilt from the full list, so dropdown positions line up with bankList
        // indices.
        this.bankNames = new String[bankList.size()];
        for (int i = 0; i < bankList.size(); i++) {
            this.bankNames[i] = (String)((HashMap)this.bankList.get(i)).get("name");
        }
        // The dropdown gets the names, this view as its listener and the preference key
        // option_bank.
        bankOptionView = (OptionDrapDownView)findViewById(R.id.option_bank_view);
        bankOptionView.setPrefKey("option_bank");
        bankOptionView.setItems(bankNames);
        bankOptionView.setListener(this);
        bankOptionView.setItemIconElse();
        bankOptionView.setAlertIconCenter();
        bankOptionView.setDefaultIconCenter();
        bankOptionView.setTextColorBlack();
        bankOptionView.setSelectedColorBlack();
        bankOptionView.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        bankOptionView.adjustListHeight();
        bankOptionView.disablePersistence();
        bankOptionView.findViewById(R.id.option_bg_view).setBackgroundResource(R.drawable.whiterounded_all_bg);

        optionScrollView = (ScrollView)findViewById(R.id.scrollView);
        completeButton = (Button)findViewById(R.id.complete_button);
        completeButton.setOnClickListener(this);
        // Must exist before any refreshOptions call, which writes the selected texts into it.
        selectedOptions = new HashMap();

        bindClickListeners();
    }

    /**
     * Showing the panel restores the saved choices and scrolls it to the top; the dropdown always
     * follows this view's visibility. Both rely on fields set in onFinishInflate.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            refreshOptions(null, true);
            optionScrollView.scrollTo(0, 0);
        }
        bankOptionView.setVisibility(visibility);
    }

}
