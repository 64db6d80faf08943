package com.evtanix.android.fundtrade.resources;

/**
 * Holds view ids looked up by name from ResourceIdMap.ids rather than generated constants, so code
 * that calls findViewById and similar APIs can refer to each view through a stable Java field. All
 * fields are assigned once, in textual order, while the class is being initialized. That happens
 * on the first access to any field here, and it first causes ResourceIdMap to be initialized. The
 * class is final so the set of fields cannot be extended by subclassing.
 */
public final class ResourceIds
{
    /**
     * Each entry casts the looked-up value to Integer and then auto-unboxes it into an int. If a
     * lookup yields null, the unboxing throws NullPointerException during static initialization.
     * If it yields a non-Integer, the cast throws ClassCastException. Either way, the first access
     * fails with ExceptionInInitializerError and every later access fails with
     * NoClassDefFoundError. No field of this class is usable after that, not even the ones already
     * assigned. Keys are matched exactly, so this key keeps its leading capital while the field
     * name starts lowercase.
     */
    public static int myLetterListView01 = (Integer) ResourceIdMap.ids.get("MyLetterListView01");
    /**
     * Because the value is unboxed into a plain int, the field keeps the number it had at
     * initialization. A later change to the entry in ResourceIdMap.ids is not reflected here. The
     * fields are static but not final, so they are not compile-time constants and cannot be used
     * as switch case labels. Any code can also reassign them.
     */
    public static int acceptTimeText = (Integer) ResourceIdMap.ids.get("acceptTimeText");
    public static int accountCancelImage = (Integer) ResourceIdMap.ids.get("account_cancel_image");
    /**
     * The Java name and the lookup key are spelled differently. Only the string decides which id
     * is loaded, so renaming the field is harmless, but editing the key changes or breaks the
     * lookup.
     */
    public static int affirmInputPassardLay = (Integer) ResourceIdMap.ids.get("affirm_input_passward_lay");
    public static int agree = (Integer) ResourceIdMap.ids.get("agree");
    public static int appUpgradeProgressbar = (Integer) ResourceIdMap.ids.get("app_upgrade_progressbar");
    public static int appUpgradeProgressblock = (Integer) ResourceIdMap.ids.get("app_upgrade_progressblock");
    public static int appUpgradeProgresstext = (Integer) ResourceIdMap.ids.get("app_upgrade_progresstext");
    public static int applicationAmountText = (Integer) ResourceIdMap.ids.get("applicationAmountText");
    public static int applyDate = (Integer) ResourceIdMap.ids.get("applyDate");
    public static int applyDateText = (Integer) ResourceIdMap.ids.get("applyDateText");
    public static int arrow1 = (Integer) ResourceIdMap.ids.get("arrow1");
    public static int arrow2 = (Integer) ResourceIdMap.ids.get("arrow2");
    public static int arrow3 = (Integer) ResourceIdMap.ids.get("arrow3");
    public static int back = (Integer) ResourceIdMap.ids.get("back");
    public static int backBtn = (Integer) ResourceIdMap.ids.get("back_btn");
    /**
     * This key and bank_name_text below are different keys that convert to the same camelCase
     * name. The second one therefore carries an Alt suffix. Swapping the two fields would swap the
     * views they resolve to.
     */
    public static int bankCardText = (Integer) ResourceIdMap.ids.get("bankCardText");
    public static int bankNameText = (Integer) ResourceIdMap.ids.get("bankNameText");
    public static int bankDdeliverLay = (Integer) ResourceIdMap.ids.get("bank_ddeliver_lay");
    public static int bankImage = (Integer) ResourceIdMap.ids.get("bank_image");
    public static int bankItemLayout = (Integer) ResourceIdMap.ids.get("bank_item_layout");
    /**
     * The Alt suffix only keeps this field distinct from bankNameText, which reads the key
     * bankNameText. The two keys are separate entries and may hold different ids.
     */
    public static int bankNameTextAlt = (Integer) ResourceIdMap.ids.get("bank_name_text");
    public static int bankcardNumberCancelImage = (Integer) ResourceIdMap.ids.get("bankcard_number_cancel_image");
    public static int banknameSpinner = (Integer) ResourceIdMap.ids.get("bankname_spinner");
    public static int btnsLayout = (Integer) ResourceIdMap.ids.get("btns_layout");
    public static int buttonLayout = (Integer) ResourceIdMap.ids.get("buttonLayout");
    public static int buyImage = (Integer) ResourceIdMap.ids.get("buyImage");
    public static int buyLayout = (Integer) ResourceIdMap.ids.get("buyLayout");
    public static int centerLay = (Integer) ResourceIdMap.ids.get("center_lay");
    public static int checkcodeCancelImage = (Integer) ResourceIdMap.ids.get("checkcode_cancel_image");
    public static int checkingFtBankCard = (Integer) ResourceIdMap.ids.get("checking_ft_bank_card");
    public static int chooseBank = (Integer) ResourceIdMap.ids.get("choose_bank");
    public static int chooseBankLay = (Integer) ResourceIdMap.ids.get("choose_bank_lay");
    public static int chooseCity = (Integer) ResourceIdMap.ids.get("choose_city");
    public static int chooseCityLay = (Integer) ResourceIdMap.ids.get("choose_city_lay");
    public static int chooseTradeBank = (Integer) ResourceIdMap.ids.get("choose_trade_bank");
    public static int city = (Integer) ResourceIdMap.ids.get("city");
    public static int confirmAmountEdit = (Integer) ResourceIdMap.ids.get("confirmAmountEdit");
    public static int confirmAmountText = (Integer) ResourceIdMap.ids.get("confirmAmountText");
    public static int confirmMsgText = (Integer) ResourceIdMap.ids.get("confirmMsgText");
    /**
     * Reads confirmPasswordEdit. The snake_case key confirm_password_edit is read separately into
     * confirmPasswordEditAlt.
     */
    public static int confirmPasswordEdit = (Integer) ResourceIdMap.ids.get("confirmPasswordEdit");
    public static int confirmBuy = (Integer) ResourceIdMap.ids.get("confirm_buy");
    public static int confirmConvert = (Integer) ResourceIdMap.ids.get("confirm_convert");
    public static int confirmDividend = (Integer) ResourceIdMap.ids.get("confirm_dividend");
    public static int confirmInputPasswordCancelImage = (Integer) ResourceIdMap.ids.get("confirm_input_password_cancel_image");
    /**
     * Separate from confirmPasswordEdit above. The key here is confirm_password_edit, and the
     * value need not equal that field's.
     */
    public static int confirmPasswordEditAlt = (Integer) ResourceIdMap.ids.get("confirm_password_edit");
    public static int confirmRedemption = (Integer) ResourceIdMap.ids.get("confirm_redemption");
    public static int confirmeDvolText = (Integer) ResourceIdMap.ids.get("confirmeDvolText");
    public static int confirmedAmountText = (Integer) ResourceIdMap.ids.get("confirmedAmountText");
    public static int confirmedVolText = (Integer) ResourceIdMap.ids.get("confirmedVolText");
    public static int content = (Integer) ResourceIdMap.ids.get("content");
    public static int converLayout = (Integer) ResourceIdMap.ids.get("converLayout");
    public static int convertImage = (Integer) ResourceIdMap.ids.get("convertImage");
    public static int convertAllBtn = (Integer) ResourceIdMap.ids.get("convert_all_btn");
    public static int convertEdit = (Integer) ResourceIdMap.ids.get("convert_edit");
    public static int convertVolText = (Integer) ResourceIdMap.ids.get("convert_vol_text");
    public static int counterText = (Integer) ResourceIdMap.ids.get("counterText");
    public static int cutOffLine = (Integer) ResourceIdMap.ids.get("cut_off_line");
    public static int dialogLine = (Integer) ResourceIdMap.ids.get("dialog_line");
    public static int dialogLine2 = (Integer) ResourceIdMap.ids.get("dialog_line2");
    public static int dividendImage = (Integer) ResourceIdMap.ids.get("dividendImage");
    public static int dividendsImage = (Integer) ResourceIdMap.ids.get("dividendsImage");
    public static int dividendsLayout = (Integer) ResourceIdMap.ids.get("dividendsLayout");
    public static int eBankPay = (Integer) ResourceIdMap.ids.get("e_bank_pay");
    public static int eBankPayContainer = (Integer) ResourceIdMap.ids.get("e_bank_pay_container");
    public static int editAffirmInputPassward = (Integer) ResourceIdMap.ids.get("edit_affirm_input_passward");
    public static int editEmail = (Integer) ResourceIdMap.ids.get("edit_email");
    public static int editFtBankCardNumber = (Integer) ResourceIdMap.ids.get("edit_ft_bank_card_number");
    public static int editIdNum = (Integer) ResourceIdMap.ids.get("edit_id_num");
    public static int editIdentifyCard = (Integer) ResourceIdMap.ids.get("edit_identify_card");
    public static int editInputPassward = (Integer) ResourceIdMap.ids.get("edit_input_passward");
    public static int editMobileNumber = (Integer) ResourceIdMap.ids.get("edit_mobile_number");
    public static int editPassword = (Integer) ResourceIdMap.ids.get("edit_password");
    public static int editRealName = (Integer) ResourceIdMap.ids.get("edit_real_name");
    public static int editVerificationCode = (Integer) ResourceIdMap.ids.get("edit_verification_code");
    public static int emailCancelImage = (Integer) ResourceIdMap.ids.get("email_cancel_image");
    public static int exitBtn = (Integer) ResourceIdMap.ids.get("exit_btn");
    public static int fundCodeText = (Integer) ResourceIdMap.ids.get("fundCodeText");
    public static int fundEditText = (Integer) ResourceIdMap.ids.get("fundEditText");
    public static int fundList = (Integer) ResourceIdMap.ids.get("fundList");
    public static int fundName = (Integer) ResourceIdMap.ids.get("fundName");
    /**
     * fundNameText and fundNameTextAlt come from two distinct keys, fundNameText and
     * fund_name_text.
     */
    public static int fundNameText = (Integer) ResourceIdMap.ids.get("fundNameText");
    public static int fundValueTotalImage = (Integer) ResourceIdMap.ids.get("fundValueTotalImage");
    public static int fundValueTotalLayout = (Integer) ResourceIdMap.ids.get("fundValueTotalLayout");
    public static int fundValueTotalText = (Integer) ResourceIdMap.ids.get("fundValueTotalText");
    /**
     * Reads fund_name_text, not fundNameText. Code that picks between the two fields must match
     * the key used by the layout it inflates.
     */
    public static int fundNameTextAlt = (Integer) ResourceIdMap.ids.get("fund_name_text");
    public static int fundnameSpinner = (Integer) ResourceIdMap.ids.get("fundname_spinner");
    public static int groupLine4 = (Integer) ResourceIdMap.ids.get("group_line4");
    public static int help = (Integer) ResourceIdMap.ids.get("help");
    public static int idNumberCancelImage = (Integer) ResourceIdMap.ids.get("id_number_cancel_image");
    public static int inFundnameSpinner = (Integer) ResourceIdMap.ids.get("in_fundname_spinner");
    public static int inFundnameText = (Integer) ResourceIdMap.ids.get("in_fundname_text");
    public static int inputPassardLay = (Integer) ResourceIdMap.ids.get("input_passward_lay");
    public static int inputPasswordCancelImage = (Integer) ResourceIdMap.ids.get("input_password_cancel_image");
    public static int keepLogin = (Integer) ResourceIdMap.ids.get("keep_login");
    public static int layoutBottom = (Integer) ResourceIdMap.ids.get("layout_bottom");
    public static int left = (Integer) ResourceIdMap.ids.get("left");
    public static int leftBtn = (Integer) ResourceIdMap.ids.get("left_btn");
    public static int letter = (Integer) ResourceIdMap.ids.get("letter");
    public static int listView = (Integer) ResourceIdMap.ids.get("list_view");
    public static int login = (Integer) ResourceIdMap.ids.get("login");
    public static int loginBtn = (Integer) ResourceIdMap.ids.get("loginBtn");
    public static int mailbox = (Integer) ResourceIdMap.ids.get("mailbox");
    public static int mailboxLayout = (Integer) ResourceIdMap.ids.get("mailboxLayout");
    public static int mailboxText = (Integer) ResourceIdMap.ids.get("mailboxText");
    public static int message = (Integer) ResourceIdMap.ids.get("message");
    public static int messageLayout = (Integer) ResourceIdMap.ids.get("message_layout");
    public static int mobileNumberCancelImage = (Integer) ResourceIdMap.ids.get("mobile_number_cancel_image");
    public static int modifiedDividend = (Integer) ResourceIdMap.ids.get("modified_dividend");
    public static int myAccountBottom = (Integer) ResourceIdMap.ids.get("my_account_bottom");
    public static int nameCancelImage = (Integer) ResourceIdMap.ids.get("name_cancel_image");
    public static int navText = (Integer) ResourceIdMap.ids.get("navText");
    public static int nextAppdayText = (Integer) ResourceIdMap.ids.get("nextAppdayText");
    public static int nextStep = (Integer) ResourceIdMap.ids.get("next_step");
    public static int noneTradeReq = (Integer) ResourceIdMap.ids.get("none_trade_req");
    public static int okKey = (Integer) ResourceIdMap.ids.get("ok_key");
    public static int openAccountBtn = (Integer) ResourceIdMap.ids.get("openAccountBtn");
    public static int openAccountTip1 = (Integer) ResourceIdMap.ids.get("open_account_tip1");
    public static int openAccountTip2 = (Integer) ResourceIdMap.ids.get("open_account_tip2");
    public static int orignalDividend = (Integer) ResourceIdMap.ids.get("orignal_dividend");
    public static int outFundnameSpinner = (Integer) ResourceIdMap.ids.get("out_fundname_spinner");
    /**
     * Field and key share the same spelling here. The snake_case variant password_cancel_image is
     * a different view, not an alias.
     */
    public static int passwordEdit = (Integer) ResourceIdMap.ids.get("passwordEdit");
    public static int passwordCancelImage = (Integer) ResourceIdMap.ids.get("password_cancel_image");
    public static int payModeText = (Integer) ResourceIdMap.ids.get("payModeText");
    public static int periodSubtimeunitText = (Integer) ResourceIdMap.ids.get("periodSubtimeunitText");
    public static int planCountImage = (Integer) ResourceIdMap.ids.get("planCountImage");
    public static int planCountLayout = (Integer) ResourceIdMap.ids.get("planCountLayout");
    public static int planCountText = (Integer) ResourceIdMap.ids.get("planCountText");
    public static int planListView = (Integer) ResourceIdMap.ids.get("planListView");
    public static int processLayout = (Integer) ResourceIdMap.ids.get("process_layout");
    public static int productIntroductionLayout = (Integer) ResourceIdMap.ids.get("productIntroductionLayout");
    public static int progressBar1 = (Integer) ResourceIdMap.ids.get("progressBar1");
    public static int proressBar = (Integer) ResourceIdMap.ids.get("proressBar");
    public static int putOffText = (Integer) ResourceIdMap.ids.get("putOffText");
    /**
     * Keys are looked up verbatim. The field name is only the camelCase form of the key.
     */
    public static int querenKey = (Integer) ResourceIdMap.ids.get("queren_key");
    public static int quickPay = (Integer) ResourceIdMap.ids.get("quick_pay");
    public static int quickPayContainer = (Integer) ResourceIdMap.ids.get("quick_pay_container");
    public static int radioGroup = (Integer) ResourceIdMap.ids.get("radio_group");
    public static int realNameLay = (Integer) ResourceIdMap.ids.get("real_name_lay");
    public static int redemptionEdit = (Integer) ResourceIdMap.ids.get("redemptionEdit");
    public static int redemptionImage = (Integer) ResourceIdMap.ids.get("redemptionImage");
    public static int redemptionLayout = (Integer) ResourceIdMap.ids.get("redemptionLayout");
    public static int redemptionVolText = (Integer) ResourceIdMap.ids.get("redemptionVolText");
    public static int redemptionAllBtn = (Integer) ResourceIdMap.ids.get("redemption_all_btn");
    public static int registerBtn = (Integer) ResourceIdMap.ids.get("register_btn");
    public static int right = (Integer) ResourceIdMap.ids.get("right");
    public static int rightBtn = (Integer) ResourceIdMap.ids.get("right_btn");
    public static int riskTipLayout = (Integer) ResourceIdMap.ids.get("risk_tip_layout");
    public static int root = (Integer) ResourceIdMap.ids.get("root");
    public static int searchCancelImage = (Integer) ResourceIdMap.ids.get("search_cancel_image");
    public static int searchImage = (Integer) ResourceIdMap.ids.get("search_image");
    public static int searchItemText = (Integer) ResourceIdMap.ids.get("search_item_text");
    public static int selectBtn = (Integer) ResourceIdMap.ids.get("selectBtn");
    /**
     * Reads shareTypeText. The keys share_type and share_type_text below are separate lookups.
     */
    public static int shareTypeText = (Integer) ResourceIdMap.ids.get("shareTypeText");
    public static int shareType = (Integer) ResourceIdMap.ids.get("share_type");
    /**
     * The Alt suffix separates this field from shareTypeText, which reads the camelCase key. Both
     * must exist in the map or initialization fails.
     */
    public static int shareTypeTextAlt = (Integer) ResourceIdMap.ids.get("share_type_text");
    public static int smileFace = (Integer) ResourceIdMap.ids.get("smile_face");
    public static int stateImage = (Integer) ResourceIdMap.ids.get("stateImage");
    public static int sumofcfmAmountText = (Integer) ResourceIdMap.ids.get("sumofcfmAmountText");
    /**
     * supportShareType and supportShareTypeText read camelCase keys. The snake_case key
     * support_share_type is read into supportShareTypeAlt.
     */
    public static int supportShareType = (Integer) ResourceIdMap.ids.get("supportShareType");
    public static int supportShareTypeText = (Integer) ResourceIdMap.ids.get("supportShareTypeText");
    /**
     * Reads support_share_type. The field name differs from supportShareType only by the Alt
     * suffix, and the values come from different entries.
     */
    public static int supportShareTypeAlt = (Integer) ResourceIdMap.ids.get("support_share_type");
    public static int telephone = (Integer) ResourceIdMap.ids.get("telephone");
    public static int telephoneLayout = (Integer) ResourceIdMap.ids.get("telephoneLayout");
    public static int telephoneText = (Integer) ResourceIdMap.ids.get("telephoneText");
    public static int testLookup = (Integer) ResourceIdMap.ids.get("test_lookup");
    public static int text1 = (Integer) ResourceIdMap.ids.get("text1");
    public static int text2 = (Integer) ResourceIdMap.ids.get("text2");
    public static int text3 = (Integer) ResourceIdMap.ids.get("text3");
    public static int text4 = (Integer) ResourceIdMap.ids.get("text4");
    public static int text6 = (Integer) ResourceIdMap.ids.get("text6");
    public static int textView1 = (Integer) ResourceIdMap.ids.get("textView1");
    public static int textView2 = (Integer) ResourceIdMap.ids.get("textView2");
    public static int textView3 = (Integer) ResourceIdMap.ids.get("textView3");
    public static int textView4 = (Integer) ResourceIdMap.ids.get("textView4");
    public static int textView5 = (Integer) ResourceIdMap.ids.get("textView5");
    public static int textBankDdeliver = (Integer) ResourceIdMap.ids.get("text_bank_ddeliver");
    public static int textChooseCity = (Integer) ResourceIdMap.ids.get("text_choose_city");
    public static int textCity = (Integer) ResourceIdMap.ids.get("text_city");
    public static int textDoing = (Integer) ResourceIdMap.ids.get("text_doing");
    public static int textNext = (Integer) ResourceIdMap.ids.get("text_next");
    public static int textVerificationCode = (Integer) ResourceIdMap.ids.get("text_verification_code");
    public static int timeText = (Integer) ResourceIdMap.ids.get("timeText");
    public static int tipContent = (Integer) ResourceIdMap.ids.get("tip_content");
    public static int title = (Integer) ResourceIdMap.ids.get("title");
    public static int titleContent = (Integer) ResourceIdMap.ids.get("title_content");
    public static int titleLayout = (Integer) ResourceIdMap.ids.get("title_layout");
    public static int titleName = (Integer) ResourceIdMap.ids.get("title_name");
    /**
     * Three related entries are read here: totalUsableVolText, total_usable_vol and
     * total_usable_vol_text. Only the last one gets the Alt suffix, because only it would collide
     * with an existing field name.
     */
    public static int totalUsableVolText = (Integer) ResourceIdMap.ids.get("totalUsableVolText");
    public static int totalUsableVol = (Integer) ResourceIdMap.ids.get("total_usable_vol");
    /**
     * Reads total_usable_vol_text, which is distinct from the camelCase key read into
     * totalUsableVolText.
     */
    public static int totalUsableVolTextAlt = (Integer) ResourceIdMap.ids.get("total_usable_vol_text");
    public static int tradeFund = (Integer) ResourceIdMap.ids.get("tradeFund");
    public static int tradeFundStyle = (Integer) ResourceIdMap.ids.get("tradeFundStyle");
    public static int tradeFundStyleText = (Integer) ResourceIdMap.ids.get("tradeFundStyleText");
    public static int tradeFundText = (Integer) ResourceIdMap.ids.get("tradeFundText");
    public static int tradeReqCountImage = (Integer) ResourceIdMap.ids.get("tradeReqCountImage");
    public static int tradeReqCountLayout = (Integer) ResourceIdMap.ids.get("tradeReqCountLayout");
    public static int tradeReqCountText = (Integer) ResourceIdMap.ids.get("tradeReqCountText");
    public static int tradeReqExpandList = (Integer) ResourceIdMap.ids.get("tradeReqExpandList");
    public static int tradereqListContainer = (Integer) ResourceIdMap.ids.get("tradereq_list_container");
    public static int versionName = (Integer) ResourceIdMap.ids.get("version_name");
    public static int viewFlipper = (Integer) ResourceIdMap.ids.get("viewFlipper");
    public static int website = (Integer) ResourceIdMap.ids.get("website");
    public static int websiteLayout = (Integer) ResourceIdMap.ids.get("websiteLayout");
    public static int websiteText = (Integer) ResourceIdMap.ids.get("websiteText");
    /**
     * Key and field name are spelled the same way as each other. The lookup succeeds only if the
     * map uses this exact spelling.
     */
    public static int seartchNoneFindText = (Integer) ResourceIdMap.ids.get("seartch_none_find_text");
    public static int searchRecommendImg = (Integer) ResourceIdMap.ids.get("search_recommend_img");
    public static int myaccountAccountImg = (Integer) ResourceIdMap.ids.get("myaccount_account_img");
    public static int myaccountAccountText = (Integer) ResourceIdMap.ids.get("myaccount_account_text");
    public static int myaccountArrow = (Integer) ResourceIdMap.ids.get("myaccount_arrow");
    public static int sybItem = (Integer) ResourceIdMap.ids.get("syb_item");
    public static int sybItemImage = (Integer) ResourceIdMap.ids.get("syb_item_image");
    public static int sybItemText = (Integer) ResourceIdMap.ids.get("syb_item_text");
    public static int sybItemSyText = (Integer) ResourceIdMap.ids.get("syb_item_sy_text");
    public static int sybItemUpdateImg = (Integer) ResourceIdMap.ids.get("syb_item_update_img");
    /**
     * Abbreviated key segments are carried over into the field name unchanged.
     */
    public static int myAccountJyzhText = (Integer) ResourceIdMap.ids.get("my_account_jyzh_text");
    public static int myAccountFxpgText = (Integer) ResourceIdMap.ids.get("my_account_fxpg_text");
    public static int myAccountYhkText = (Integer) ResourceIdMap.ids.get("my_account_yhk_text");
    public static int myAccountSjText = (Integer) ResourceIdMap.ids.get("my_account_sj_text");
    public static int myAccountYlxxText = (Integer) ResourceIdMap.ids.get("my_account_ylxx_text");
    public static int ftSybDqyeText = (Integer) ResourceIdMap.ids.get("ft_syb_dqye_text");
    public static int ftSybLjsyLayout = (Integer) ResourceIdMap.ids.get("ft_syb_ljsy_layout");
    public static int ftSybLjjzText = (Integer) ResourceIdMap.ids.get("ft_syb_ljjz_text");
    public static int ftEnchashmentBtn = (Integer) ResourceIdMap.ids.get("ft_enchashment_btn");
    public static int ftRechargeBtn = (Integer) ResourceIdMap.ids.get("ft_recharge_btn");
    public static int ftTitleBackBtn = (Integer) ResourceIdMap.ids.get("ft_title_back_btn");
    public static int ftTitleRechargeBtn = (Integer) ResourceIdMap.ids.get("ft_title_recharge_btn");
    public static int ftSybDetailListView = (Integer) ResourceIdMap.ids.get("ft_syb_detail_list_view");
    public static int ftSybTotalincomeDetailItemName = (Integer) ResourceIdMap.ids.get("ft_syb_totalincome_detail_item_name");
    public static int ftSybTotalincomeDetailItemCurrentvol = (Integer) ResourceIdMap.ids.get("ft_syb_totalincome_detail_item_currentvol");
    public static int ftSybTotalincomeDetailItemNopayvol = (Integer) ResourceIdMap.ids.get("ft_syb_totalincome_detail_item_nopayvol");
    public static int ftSybDqyeLayout = (Integer) ResourceIdMap.ids.get("ft_syb_dqye_layout");
    public static int ftSybAllincomeDetailListView = (Integer) ResourceIdMap.ids.get("ft_syb_allincome_detail_list_view");
    public static int ftSybCurentdayIncomeDateText = (Integer) ResourceIdMap.ids.get("ft_syb_curentday_income_date_text");
    public static int ftSybCurentdayIncomeText = (Integer) ResourceIdMap.ids.get("ft_syb_curentday_income_text");
    public static int ftSybRechargeFundNameLayout = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_fund_name_layout");
    public static int ftSybRechargeFundName = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_fund_name");
    public static int ftSybRechargeNhsyText = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_nhsy_text");
    public static int ftSybRechargeBankNameLayout = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_bank_name_layout");
    public static int ftSybRechargeBankName = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_bank_name");
    public static int ftSybRechargeInputEdit = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_input_edit");
    public static int ftSybRechargeNextStep = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_next_step");
    public static int ftDialogFundNameText = (Integer) ResourceIdMap.ids.get("ft_dialog_fund_name_text");
    public static int ftDialogCheckbox = (Integer) ResourceIdMap.ids.get("ft_dialog_checkbox");
    public static int ftFundName = (Integer) ResourceIdMap.ids.get("ft_fund_name");
    public static int ftBankName = (Integer) ResourceIdMap.ids.get("ft_bank_name");
    public static int ftRechargeAmount = (Integer) ResourceIdMap.ids.get("ft_recharge_amount");
    public static int ftSybConfirmPasswordEdit = (Integer) ResourceIdMap.ids.get("ft_syb_confirm_password_edit");
    public static int ftSybConfirmBuy = (Integer) ResourceIdMap.ids.get("ft_syb_confirm_buy");
    public static int ftSybRechargeOkBtn = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_ok_btn");
    public static int ftSybRechargeSuccessText = (Integer) ResourceIdMap.ids.get("ft_syb_recharge_success_text");
    public static int ftSybEnchashmentInputEdit = (Integer) ResourceIdMap.ids.get("ft_syb_enchashment_input_edit");
    public static int ftSybEnchashmentTotalvolText = (Integer) ResourceIdMap.ids.get("ft_syb_enchashment_totalvol_text");
    /**
     * This key differs from the neighbouring ft_syb_enchashment_ keys in one segment. The string
     * must match its map entry exactly, so aligning it with the neighbours would change the
     * lookup.
     */
    public static int ftSybEnchasementPasswordEdit = (Integer) ResourceIdMap.ids.get("ft_syb_enchasement_password_edit");
    public static int ftSybEnchashmentConfirmBtn = (Integer) ResourceIdMap.ids.get("ft_syb_enchashment_confirm_btn");
    /**
     * The key contains a capital L. The field name lowercases it, but the lookup is case-sensitive
     * and keeps the capital.
     */
    public static int ftSybLogoViewpager = (Integer) ResourceIdMap.ids.get("ft_syb_Logo_viewpager");
    public static int ftSybPage0 = (Integer) ResourceIdMap.ids.get("ft_syb_page0");
    public static int ftSybPage1 = (Integer) ResourceIdMap.ids.get("ft_syb_page1");
    public static int ftSybPage2 = (Integer) ResourceIdMap.ids.get("ft_syb_page2");
    public static int ftSybPage3 = (Integer) ResourceIdMap.ids.get("ft_syb_page3");
    /**
     * The key ends in startBtn with an internal capital, which the lookup must match exactly.
     */
    public static int ftSybLogoStartBtn = (Integer) ResourceIdMap.ids.get("ft_syb_logo_startBtn");
    public static int ftSybEnchashmentSuccessText = (Integer) ResourceIdMap.ids.get("ft_syb_enchashment_success_text");
    public static int ftSybEnchashmentOkBtn = (Integer) ResourceIdMap.ids.get("ft_syb_enchashment_ok_btn");
    public static int ftSybHelpFirstList = (Integer) ResourceIdMap.ids.get("ft_syb_help_first_list");
    public static int ftSybKnowledgeContent = (Integer) ResourceIdMap.ids.get("ft_syb_knowledge_content");
    public static int ftSybKnowledgeIndicator = (Integer) ResourceIdMap.ids.get("ft_syb_knowledge_indicator");
    public static int ftSybKnowledgeGroupTitle = (Integer) ResourceIdMap.ids.get("ft_syb_knowledge_group_title");
    public static int ftSybEnchashmentScroll = (Integer) ResourceIdMap.ids.get("ft_syb_enchashment_scroll");
    public static int ftFadeAccountLoginClose = (Integer) ResourceIdMap.ids.get("ft_fade_account_login_close");
    public static int sybItemSyText1 = (Integer) ResourceIdMap.ids.get("syb_item_sy_text1");
    public static int sybItemSyText2 = (Integer) ResourceIdMap.ids.get("syb_item_sy_text2");
    public static int layoutVerificationCode = (Integer) ResourceIdMap.ids.get("layout_verification_code");
    public static int ftFundvalueYesterdayIncome = (Integer) ResourceIdMap.ids.get("ft_fundvalue_yesterday_income");
    public static int ftFundvalueTotalCurrentValue = (Integer) ResourceIdMap.ids.get("ft_fundvalue_total_current_value");
    public static int ftFundvalueCurrentIncome = (Integer) ResourceIdMap.ids.get("ft_fundvalue_current_income");
    public static int ftFundValueListview = (Integer) ResourceIdMap.ids.get("ft_fund_value_listview");
    public static int ftFundvalueTypeImage = (Integer) ResourceIdMap.ids.get("ft_fundvalue_type_image");
    public static int ftFundvalueNameText = (Integer) ResourceIdMap.ids.get("ft_fundvalue_name_text");
    public static int ftFundvalueNavNameText = (Integer) ResourceIdMap.ids.get("ft_fundvalue_nav_name_text");
    public static int ftFundvalueNavText = (Integer) ResourceIdMap.ids.get("ft_fundvalue_nav_text");
    public static int ftFundvalueCodeText = (Integer) ResourceIdMap.ids.get("ft_fundvalue_code_text");
    public static int ftFundvalueDateText = (Integer) ResourceIdMap.ids.get("ft_fundvalue_date_text");
    /**
     * These numbered fields follow their keys one to one. Adding a new numbered entry means adding
     * both a map entry and a field. A field added without its key fails initialization of the
     * whole class.
     */
    public static int ftFundvalueText1 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text1");
    public static int ftFundvalueText2 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text2");
    public static int ftFundvalueText3 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text3");
    public static int ftFundvalueText4 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text4");
    public static int ftFundvalueText5 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text5");
    public static int ftFundvalueText6 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text6");
    public static int ftFundvalueText7 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text7");
    public static int ftFundvalueText8 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text8");
    public static int ftFundvalueText9 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text9");
    public static int ftFundvalueText10 = (Integer) ResourceIdMap.ids.get("ft_fundvalue_text10");
    public static int ftBuydetailConfirmMsg = (Integer) ResourceIdMap.ids.get("ft_buydetail_confirm_msg");
    public static int ftBuydetailAppsheetserialno = (Integer) ResourceIdMap.ids.get("ft_buydetail_appsheetserialno");
    public static int ftBuydetailFundname = (Integer) ResourceIdMap.ids.get("ft_buydetail_fundname");
    public static int ftBuydetailBankname = (Integer) ResourceIdMap.ids.get("ft_buydetail_bankname");
    public static int ftBuydetailApplicationamount = (Integer) ResourceIdMap.ids.get("ft_buydetail_applicationamount");
    public static int ftBuydetailAccepttime = (Integer) ResourceIdMap.ids.get("ft_buydetail_accepttime");
    public static int ftBuydetailAcceptdate = (Integer) ResourceIdMap.ids.get("ft_buydetail_acceptdate");
    public static int ftBuydetailTransactioncfmdate = (Integer) ResourceIdMap.ids.get("ft_buydetail_transactioncfmdate");
    public static int ftBuydetailConfirmedamount = (Integer) ResourceIdMap.ids.get("ft_buydetail_confirmedamount");
    public static int ftBuydetailConfirmedvol = (Integer) ResourceIdMap.ids.get("ft_buydetail_confirmedvol");
    public static int ftBuydetailSharetype = (Integer) ResourceIdMap.ids.get("ft_buydetail_sharetype");
    public static int ftBuydetailDiscount = (Integer) ResourceIdMap.ids.get("ft_buydetail_discount");
    public static int ftBuydetailCharge = (Integer) ResourceIdMap.ids.get("ft_buydetail_charge");
    public static int ftBuydetailConfirmLayout = (Integer) ResourceIdMap.ids.get("ft_buydetail_confirm_layout");
    public static int ftBuydetailConfirmPasswordEdit = (Integer) ResourceIdMap.ids.get("ft_buydetail_confirm_password_edit");
    public static int ftBuydetailConfirm = (Integer) ResourceIdMap.ids.get("ft_buydetail_confirm");
    public static int ftBuydetailAddLayout = (Integer) ResourceIdMap.ids.get("ft_buydetail_add_layout");
    public static int ftBuydetailPredictAccountDateLayout = (Integer) ResourceIdMap.ids.get("ft_buydetail_predict_account_date_layout");
    public static int ftBuydetailPredictAccountDateText = (Integer) ResourceIdMap.ids.get("ft_buydetail_predict_account_date_text");
    public static int ftBuydetailPredictAccountDate = (Integer) ResourceIdMap.ids.get("ft_buydetail_predict_account_date");
    public static int ftBuydetailPredictLine = (Integer) ResourceIdMap.ids.get("ft_buydetail_predict_line");
    public static int ftBuydetailNoText = (Integer) ResourceIdMap.ids.get("ft_buydetail_no_text");
    public static int ftBuydetailDiscountText = (Integer) ResourceIdMap.ids.get("ft_buydetail_discount_text");
    public static int ftBuydetailFailresultAccountdate = (Integer) ResourceIdMap.ids.get("ft_buydetail_failresult_accountdate");
    /**
     * The spelling of this key is part of the lookup and must stay as the map has it.
     */
    public static int ftBuydetailFailresultConfirmammount = (Integer) ResourceIdMap.ids.get("ft_buydetail_failresult_confirmammount");
    public static int ftBuydetailFailresultConfirmcode = (Integer) ResourceIdMap.ids.get("ft_buydetail_failresult_confirmcode");
    public static int ftBuydetailFailresultDate = (Integer) ResourceIdMap.ids.get("ft_buydetail_failresult_date");
    public static int ftBuydetailFailresultReason = (Integer) ResourceIdMap.ids.get("ft_buydetail_failresult_reason");
    public static int ftConvertdetailConfirmMsg = (Integer) ResourceIdMap.ids.get("ft_convertdetail_confirm_msg");
    public static int ftConvertdetailAppsheetserialno = (Integer) ResourceIdMap.ids.get("ft_convertdetail_appsheetserialno");
    public static int ftConvertdetailFundname = (Integer) ResourceIdMap.ids.get("ft_convertdetail_fundname");
    public static int ftConvertdetailBankname = (Integer) ResourceIdMap.ids.get("ft_convertdetail_bankname");
    public static int ftConvertdetailVol = (Integer) ResourceIdMap.ids.get("ft_convertdetail_vol");
    public static int ftConvertdetailSharetype = (Integer) ResourceIdMap.ids.get("ft_convertdetail_sharetype");
    public static int ftConvertdetailTargetfundname = (Integer) ResourceIdMap.ids.get("ft_convertdetail_targetfundname");
    public static int ftConvertdetailTargetsharetype = (Integer) ResourceIdMap.ids.get("ft_convertdetail_targetsharetype");
    public static int ftConvertdetailAccepttime = (Integer) ResourceIdMap.ids.get("ft_convertdetail_accepttime");
    public static int ftConvertdetailAcceptdate = (Integer) ResourceIdMap.ids.get("ft_convertdetail_acceptdate");
    public static int ftConvertdetailPredictLine = (Integer) ResourceIdMap.ids.get("ft_convertdetail_predict_line");
    public static int ftConvertdetailPredictAccountDateLayout = (Integer) ResourceIdMap.ids.get("ft_convertdetail_predict_account_date_layout");
    public static int ftConvertdetailPredictAccountDateText = (Integer) ResourceIdMap.ids.get("ft_convertdetail_predict_account_date_text");
    public static int ftConvertdetailAddLayout = (Integer) ResourceIdMap.ids.get("ft_convertdetail_add_layout");
    public static int ftConvertdetailPredictAccountDate = (Integer) ResourceIdMap.ids.get("ft_convertdetail_predict_account_date");
    public static int ftConvertdetailConfirmLayout = (Integer) ResourceIdMap.ids.get("ft_convertdetail_confirm_layout");
    public static int ftConvertdetailQrsj = (Integer) ResourceIdMap.ids.get("ft_convertdetail_qrsj");
    public static int ftConvertdetailZcje = (Integer) ResourceIdMap.ids.get("ft_convertdetail_zcje");
    public static int ftConvertdetailZcfe = (Integer) ResourceIdMap.ids.get("ft_convertdetail_zcfe");
    public static int ftConvertdetailZcjz = (Integer) ResourceIdMap.ids.get("ft_convertdetail_zcjz");
    public static int ftConvertdetailZrfe = (Integer) ResourceIdMap.ids.get("ft_convertdetail_zrfe");
    public static int ftConvertdetailZrjz = (Integer) ResourceIdMap.ids.get("ft_convertdetail_zrjz");
    public static int ftConvertdetailZkl = (Integer) ResourceIdMap.ids.get("ft_convertdetail_zkl");
    public static int ftConvertdetailSxf = (Integer) ResourceIdMap.ids.get("ft_convertdetail_sxf");
    public static int ftConvertdetailZhf = (Integer) ResourceIdMap.ids.get("ft_convertdetail_zhf");
    public static int ftRedemptiondetailQrsj = (Integer) ResourceIdMap.ids.get("ft_redemptiondetail_qrsj");
    public static int ftRedemptiondetailQrfe = (Integer) ResourceIdMap.ids.get("ft_redemptiondetail_qrfe");
    public static int ftRedemptiondetailCjjz = (Integer) ResourceIdMap.ids.get("ft_redemptiondetail_cjjz");
    public static int ftRedemptiondetailQrje = (Integer) ResourceIdMap.ids.get("ft_redemptiondetail_qrje");
    public static int ftRedemptiondetailSffs = (Integer) ResourceIdMap.ids.get("ft_redemptiondetail_sffs");
    public static int ftRedemptiondetailSxf = (Integer) ResourceIdMap.ids.get("ft_redemptiondetail_sxf");
    public static int ftRedemptiondetailDzsj = (Integer) ResourceIdMap.ids.get("ft_redemptiondetail_dzsj");
    /**
     * The ft_-prefixed discount and charge ids and the unprefixed ones that follow are separate
     * keys. They can resolve to different views.
     */
    public static int ftOldDiscountText = (Integer) ResourceIdMap.ids.get("ft_old_discount_text");
    public static int ftNowDiscountText = (Integer) ResourceIdMap.ids.get("ft_now_discount_text");
    public static int ftOldChargeText = (Integer) ResourceIdMap.ids.get("ft_old_charge_text");
    public static int ftNowChargeText = (Integer) ResourceIdMap.ids.get("ft_now_charge_text");
    /**
     * Same names as the four fields above without the ft_ prefix. These are independent lookups,
     * not aliases of those fields.
     */
    public static int oldDiscountText = (Integer) ResourceIdMap.ids.get("old_discount_text");
    public static int nowDiscountText = (Integer) ResourceIdMap.ids.get("now_discount_text");
    public static int oldChargeText = (Integer) ResourceIdMap.ids.get("old_charge_text");
    public static int nowChargeText = (Integer) ResourceIdMap.ids.get("now_charge_text");
    public static int ftYhdkText = (Integer) ResourceIdMap.ids.get("ft_yhdk_text");
    public static int ftTradeBuydetailResultDzsj = (Integer) ResourceIdMap.ids.get("ft_trade_buydetail_result_dzsj");
    public static int ftBuydetailFailLine = (Integer) ResourceIdMap.ids.get("ft_buydetail_fail_line");
    public static int ftBuydetailFailDzsjLayout = (Integer) ResourceIdMap.ids.get("ft_buydetail_fail_dzsj_layout");
    /**
     * The key spelling here is matched verbatim, like every other key in this class.
     */
    public static int ftRedempitonresultLine = (Integer) ResourceIdMap.ids.get("ft_redempitonresult_line");
    public static int ftRedempitonresultDzsjLayout = (Integer) ResourceIdMap.ids.get("ft_redempitonresult_dzsj_layout");
    public static int ftTradedetailAccountVol = (Integer) ResourceIdMap.ids.get("ft_tradedetail_account_vol");
}
