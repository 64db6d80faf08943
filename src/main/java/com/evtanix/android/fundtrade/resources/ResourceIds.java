/*
 * Copies view ids out of ResourceIdMap.resourceIds into public static int fields, one map read per
 * field. There are no methods, so callers read the fields directly and the only state involved is
 * the map and these fields. Each read casts the value to Integer and unboxes it. A key whose value
 * is null throws NullPointerException, and a value of another type throws ClassCastException.
 * Either one aborts the static initializer, and later accesses to the class then throw
 * NoClassDefFoundError. To add a view, add a field with the exact key string, and make sure the
 * map holds that key before this class is first touched.
 */
package com.evtanix.android.fundtrade.resources;

/**
 * Holds view ids looked up by name from ResourceIdMap.resourceIds rather than generated constants, so code
 * that calls findViewById and similar APIs can refer to each view through a stable Java field. All
 * fields are assigned once, in textual order, while the class is being initialized. That happens
 * on the first access to any field here, and it first causes ResourceIdMap to be initialized. The
 * class is final so the set of fields cannot be extended by subclassing.
 */
public final class ResourceIds
{
    /**
     * This is the first lookup to run when the class initializes. The key starts with an
     * upper-case M and the field with a lower-case m, so the key cannot be derived mechanically
     * from the field name: copy the string exactly as written when moving or renaming. If this
     * read throws, nothing below it is assigned and the class fails to initialize, so every later
     * read of any field here fails as well.
     */
    public static int myLetterListView01 = (Integer) ResourceIdMap.resourceIds.get("MyLetterListView01");
    /**
     * Because the value is unboxed into a plain int, the field keeps the number it had at
     * initialization. A later change to the entry in ResourceIdMap.resourceIds is not reflected here. The
     * fields are static but not final, so they are not compile-time constants and cannot be used
     * as switch case labels. Any code can also reassign them.
     */
    public static int acceptTimeText = (Integer) ResourceIdMap.resourceIds.get("acceptTimeText");
    /**
     * The key is snake_case and the field is camelCase. "account_cancel_image" splits at the
     * underscores, and each later segment gets an upper-case first letter, giving
     * accountCancelImage. The field name plays no part in the lookup, so renaming the field leaves
     * the value unchanged, while editing the string changes which map entry is read.
     */
    public static int accountCancelImage = (Integer) ResourceIdMap.resourceIds.get("account_cancel_image");
    /**
     * The key contains "passward" and the field name contains "Passard". Only the string argument
     * decides which id is read, so change the key only if the map's entry changes in exactly the
     * same way.
     */
    public static int affirmInputPassardLay = (Integer) ResourceIdMap.resourceIds.get("affirm_input_passward_lay");
    public static int agree = (Integer) ResourceIdMap.resourceIds.get("agree");
    /**
     * The three app_upgrade_progress keys are looked up one at a time. Nothing here ties their
     * values together or checks that they differ from each other.
     */
    public static int appUpgradeProgressbar = (Integer) ResourceIdMap.resourceIds.get("app_upgrade_progressbar");
    public static int appUpgradeProgressblock = (Integer) ResourceIdMap.resourceIds.get("app_upgrade_progressblock");
    public static int appUpgradeProgresstext = (Integer) ResourceIdMap.resourceIds.get("app_upgrade_progresstext");
    public static int applicationAmountText = (Integer) ResourceIdMap.resourceIds.get("applicationAmountText");
    public static int applyDate = (Integer) ResourceIdMap.resourceIds.get("applyDate");
    public static int applyDateText = (Integer) ResourceIdMap.resourceIds.get("applyDateText");
    /**
     * In arrow1 to arrow3 the digit is part of each key string. Each field receives whatever id
     * the map holds for that exact name, and the ids need not be consecutive, so code must not
     * compute arrow2 as arrow1 plus one.
     */
    public static int arrow1 = (Integer) ResourceIdMap.resourceIds.get("arrow1");
    public static int arrow2 = (Integer) ResourceIdMap.resourceIds.get("arrow2");
    public static int arrow3 = (Integer) ResourceIdMap.resourceIds.get("arrow3");
    /**
     * back reads "back" and backBtn reads "back_btn". These are different keys and can hold
     * different ids, so pick the field by the key the target view actually uses.
     */
    public static int back = (Integer) ResourceIdMap.resourceIds.get("back");
    public static int backBtn = (Integer) ResourceIdMap.resourceIds.get("back_btn");
    /**
     * This field reads the camelCase key "bankNameText". The snake_case key "bank_name_text" would
     * convert to the same Java name, so it is stored further down as bankNameTextAlt. The two are
     * independent lookups, and their ids can differ.
     */
    public static int bankCardText = (Integer) ResourceIdMap.resourceIds.get("bankCardText");
    public static int bankNameText = (Integer) ResourceIdMap.resourceIds.get("bankNameText");
    /**
     * The doubled d in "bank_ddeliver_lay" carries into the field name unchanged. textBankDdeliver
     * reads its own key with the same segment, and the two fields do not share a value.
     */
    public static int bankDdeliverLay = (Integer) ResourceIdMap.resourceIds.get("bank_ddeliver_lay");
    public static int bankImage = (Integer) ResourceIdMap.resourceIds.get("bank_image");
    public static int bankItemLayout = (Integer) ResourceIdMap.resourceIds.get("bank_item_layout");
    /**
     * The Alt suffix only keeps this field apart from bankNameText; this one reads
     * "bank_name_text". Using this id where the other is expected addresses a different map entry.
     */
    public static int bankNameTextAlt = (Integer) ResourceIdMap.resourceIds.get("bank_name_text");
    public static int bankcardNumberCancelImage = (Integer) ResourceIdMap.resourceIds.get("bankcard_number_cancel_image");
    public static int banknameSpinner = (Integer) ResourceIdMap.resourceIds.get("bankname_spinner");
    public static int btnsLayout = (Integer) ResourceIdMap.resourceIds.get("btns_layout");
    public static int buttonLayout = (Integer) ResourceIdMap.resourceIds.get("buttonLayout");
    public static int buyImage = (Integer) ResourceIdMap.resourceIds.get("buyImage");
    public static int buyLayout = (Integer) ResourceIdMap.resourceIds.get("buyLayout");
    public static int centerLay = (Integer) ResourceIdMap.resourceIds.get("center_lay");
    public static int checkcodeCancelImage = (Integer) ResourceIdMap.resourceIds.get("checkcode_cancel_image");
    public static int checkingFtBankCard = (Integer) ResourceIdMap.resourceIds.get("checking_ft_bank_card");
    public static int chooseBank = (Integer) ResourceIdMap.resourceIds.get("choose_bank");
    public static int chooseBankLay = (Integer) ResourceIdMap.resourceIds.get("choose_bank_lay");
    /**
     * chooseCity, chooseCityLay, city, textChooseCity and textCity each read a separate key with
     * "city" in it. Related names do not mean shared ids, and each key must be present for
     * initialization to get past its line.
     */
    public static int chooseCity = (Integer) ResourceIdMap.resourceIds.get("choose_city");
    public static int chooseCityLay = (Integer) ResourceIdMap.resourceIds.get("choose_city_lay");
    public static int chooseTradeBank = (Integer) ResourceIdMap.resourceIds.get("choose_trade_bank");
    public static int city = (Integer) ResourceIdMap.resourceIds.get("city");
    public static int confirmAmountEdit = (Integer) ResourceIdMap.resourceIds.get("confirmAmountEdit");
    public static int confirmAmountText = (Integer) ResourceIdMap.resourceIds.get("confirmAmountText");
    public static int confirmMsgText = (Integer) ResourceIdMap.resourceIds.get("confirmMsgText");
    /**
     * This reads "confirmPasswordEdit", which is a different key from "confirm_password_edit"
     * (read into confirmPasswordEditAlt). The map is queried with the exact string, so neither key
     * can stand in for the other, and both fields are kept.
     */
    public static int confirmPasswordEdit = (Integer) ResourceIdMap.resourceIds.get("confirmPasswordEdit");
    public static int confirmBuy = (Integer) ResourceIdMap.resourceIds.get("confirm_buy");
    public static int confirmConvert = (Integer) ResourceIdMap.resourceIds.get("confirm_convert");
    public static int confirmDividend = (Integer) ResourceIdMap.resourceIds.get("confirm_dividend");
    public static int confirmInputPasswordCancelImage = (Integer) ResourceIdMap.resourceIds.get("confirm_input_password_cancel_image");
    public static int confirmPasswordEditAlt = (Integer) ResourceIdMap.resourceIds.get("confirm_password_edit");
    public static int confirmRedemption = (Integer) ResourceIdMap.resourceIds.get("confirm_redemption");
    /**
     * The field and the key are both "confirmeDvolText", with the capital D after the e. This is a
     * separate lookup from confirmedVolText two lines down, which reads "confirmedVolText".
     */
    public static int confirmeDvolText = (Integer) ResourceIdMap.resourceIds.get("confirmeDvolText");
    public static int confirmedAmountText = (Integer) ResourceIdMap.resourceIds.get("confirmedAmountText");
    public static int confirmedVolText = (Integer) ResourceIdMap.resourceIds.get("confirmedVolText");
    /**
     * Short keys such as "content", "root", "title" and "left" are looked up the same way as the
     * longer ones. The field holds whatever id the map stores for that exact name.
     */
    public static int content = (Integer) ResourceIdMap.resourceIds.get("content");
    public static int converLayout = (Integer) ResourceIdMap.resourceIds.get("converLayout");
    public static int convertImage = (Integer) ResourceIdMap.resourceIds.get("convertImage");
    public static int convertAllBtn = (Integer) ResourceIdMap.resourceIds.get("convert_all_btn");
    public static int convertEdit = (Integer) ResourceIdMap.resourceIds.get("convert_edit");
    public static int convertVolText = (Integer) ResourceIdMap.resourceIds.get("convert_vol_text");
    public static int counterText = (Integer) ResourceIdMap.resourceIds.get("counterText");
    public static int cutOffLine = (Integer) ResourceIdMap.resourceIds.get("cut_off_line");
    public static int dialogLine = (Integer) ResourceIdMap.resourceIds.get("dialog_line");
    public static int dialogLine2 = (Integer) ResourceIdMap.resourceIds.get("dialog_line2");
    public static int dividendImage = (Integer) ResourceIdMap.resourceIds.get("dividendImage");
    public static int dividendsImage = (Integer) ResourceIdMap.resourceIds.get("dividendsImage");
    public static int dividendsLayout = (Integer) ResourceIdMap.resourceIds.get("dividendsLayout");
    /**
     * A one-letter first segment stays lower case, so "e_bank_pay" becomes eBankPay with the B
     * raised. eBankPayContainer follows the same pattern for its own key.
     */
    public static int eBankPay = (Integer) ResourceIdMap.resourceIds.get("e_bank_pay");
    public static int eBankPayContainer = (Integer) ResourceIdMap.resourceIds.get("e_bank_pay_container");
    public static int editAffirmInputPassward = (Integer) ResourceIdMap.resourceIds.get("edit_affirm_input_passward");
    public static int editEmail = (Integer) ResourceIdMap.resourceIds.get("edit_email");
    public static int editFtBankCardNumber = (Integer) ResourceIdMap.resourceIds.get("edit_ft_bank_card_number");
    public static int editIdNum = (Integer) ResourceIdMap.resourceIds.get("edit_id_num");
    public static int editIdentifyCard = (Integer) ResourceIdMap.resourceIds.get("edit_identify_card");
    public static int editInputPassward = (Integer) ResourceIdMap.resourceIds.get("edit_input_passward");
    public static int editMobileNumber = (Integer) ResourceIdMap.resourceIds.get("edit_mobile_number");
    public static int editPassword = (Integer) ResourceIdMap.resourceIds.get("edit_password");
    public static int editRealName = (Integer) ResourceIdMap.resourceIds.get("edit_real_name");
    /**
     * editVerificationCode, textVerificationCode and layoutVerificationCode read three different
     * keys. The prefix before verification_code selects which map entry each field receives.
     */
    public static int editVerificationCode = (Integer) ResourceIdMap.resourceIds.get("edit_verification_code");
    public static int emailCancelImage = (Integer) ResourceIdMap.resourceIds.get("email_cancel_image");
    public static int exitBtn = (Integer) ResourceIdMap.resourceIds.get("exit_btn");
    public static int fundCodeText = (Integer) ResourceIdMap.resourceIds.get("fundCodeText");
    public static int fundEditText = (Integer) ResourceIdMap.resourceIds.get("fundEditText");
    public static int fundList = (Integer) ResourceIdMap.resourceIds.get("fundList");
    public static int fundName = (Integer) ResourceIdMap.resourceIds.get("fundName");
    public static int fundNameText = (Integer) ResourceIdMap.resourceIds.get("fundNameText");
    public static int fundValueTotalImage = (Integer) ResourceIdMap.resourceIds.get("fundValueTotalImage");
    public static int fundValueTotalLayout = (Integer) ResourceIdMap.resourceIds.get("fundValueTotalLayout");
    public static int fundValueTotalText = (Integer) ResourceIdMap.resourceIds.get("fundValueTotalText");
    /**
     * This reads "fund_name_text". fundNameText reads "fundNameText", fundName reads "fundName"
     * and ftFundName reads "ft_fund_name". So four fields with similar names can carry four
     * different ids.
     */
    public static int fundNameTextAlt = (Integer) ResourceIdMap.resourceIds.get("fund_name_text");
    public static int fundnameSpinner = (Integer) ResourceIdMap.resourceIds.get("fundname_spinner");
    public static int groupLine4 = (Integer) ResourceIdMap.resourceIds.get("group_line4");
    public static int help = (Integer) ResourceIdMap.resourceIds.get("help");
    public static int idNumberCancelImage = (Integer) ResourceIdMap.resourceIds.get("id_number_cancel_image");
    public static int inFundnameSpinner = (Integer) ResourceIdMap.resourceIds.get("in_fundname_spinner");
    public static int inFundnameText = (Integer) ResourceIdMap.resourceIds.get("in_fundname_text");
    /**
     * As with affirmInputPassardLay, the key keeps "passward" and the field name does not.
     * editInputPassward and editAffirmInputPassward keep the key's spelling in their names, and
     * none of these fields changes which string is read.
     */
    public static int inputPassardLay = (Integer) ResourceIdMap.resourceIds.get("input_passward_lay");
    public static int inputPasswordCancelImage = (Integer) ResourceIdMap.resourceIds.get("input_password_cancel_image");
    public static int keepLogin = (Integer) ResourceIdMap.resourceIds.get("keep_login");
    public static int layoutBottom = (Integer) ResourceIdMap.resourceIds.get("layout_bottom");
    /**
     * left/leftBtn and right/rightBtn each pair a bare key with a "_btn" key. The suffix becomes
     * Btn in the field name and triggers a separate lookup with its own id.
     */
    public static int left = (Integer) ResourceIdMap.resourceIds.get("left");
    public static int leftBtn = (Integer) ResourceIdMap.resourceIds.get("left_btn");
    public static int letter = (Integer) ResourceIdMap.resourceIds.get("letter");
    public static int listView = (Integer) ResourceIdMap.resourceIds.get("list_view");
    public static int login = (Integer) ResourceIdMap.resourceIds.get("login");
    /**
     * login and loginBtn read "login" and "loginBtn". The second key is already camelCase in the
     * map, so its field name matches the key character for character.
     */
    public static int loginBtn = (Integer) ResourceIdMap.resourceIds.get("loginBtn");
    public static int mailbox = (Integer) ResourceIdMap.resourceIds.get("mailbox");
    public static int mailboxLayout = (Integer) ResourceIdMap.resourceIds.get("mailboxLayout");
    public static int mailboxText = (Integer) ResourceIdMap.resourceIds.get("mailboxText");
    public static int message = (Integer) ResourceIdMap.resourceIds.get("message");
    public static int messageLayout = (Integer) ResourceIdMap.resourceIds.get("message_layout");
    public static int mobileNumberCancelImage = (Integer) ResourceIdMap.resourceIds.get("mobile_number_cancel_image");
    public static int modifiedDividend = (Integer) ResourceIdMap.resourceIds.get("modified_dividend");
    public static int myAccountBottom = (Integer) ResourceIdMap.resourceIds.get("my_account_bottom");
    public static int nameCancelImage = (Integer) ResourceIdMap.resourceIds.get("name_cancel_image");
    public static int navText = (Integer) ResourceIdMap.resourceIds.get("navText");
    public static int nextAppdayText = (Integer) ResourceIdMap.resourceIds.get("nextAppdayText");
    public static int nextStep = (Integer) ResourceIdMap.resourceIds.get("next_step");
    public static int noneTradeReq = (Integer) ResourceIdMap.resourceIds.get("none_trade_req");
    public static int okKey = (Integer) ResourceIdMap.resourceIds.get("ok_key");
    public static int openAccountBtn = (Integer) ResourceIdMap.resourceIds.get("openAccountBtn");
    public static int openAccountTip1 = (Integer) ResourceIdMap.resourceIds.get("open_account_tip1");
    public static int openAccountTip2 = (Integer) ResourceIdMap.resourceIds.get("open_account_tip2");
    public static int orignalDividend = (Integer) ResourceIdMap.resourceIds.get("orignal_dividend");
    public static int outFundnameSpinner = (Integer) ResourceIdMap.resourceIds.get("out_fundname_spinner");
    public static int passwordEdit = (Integer) ResourceIdMap.resourceIds.get("passwordEdit");
    public static int passwordCancelImage = (Integer) ResourceIdMap.resourceIds.get("password_cancel_image");
    public static int payModeText = (Integer) ResourceIdMap.resourceIds.get("payModeText");
    public static int periodSubtimeunitText = (Integer) ResourceIdMap.resourceIds.get("periodSubtimeunitText");
    public static int planCountImage = (Integer) ResourceIdMap.resourceIds.get("planCountImage");
    public static int planCountLayout = (Integer) ResourceIdMap.resourceIds.get("planCountLayout");
    public static int planCountText = (Integer) ResourceIdMap.resourceIds.get("planCountText");
    public static int planListView = (Integer) ResourceIdMap.resourceIds.get("planListView");
    public static int processLayout = (Integer) ResourceIdMap.resourceIds.get("process_layout");
    public static int productIntroductionLayout = (Integer) ResourceIdMap.resourceIds.get("productIntroductionLayout");
    public static int progressBar1 = (Integer) ResourceIdMap.resourceIds.get("progressBar1");
    /**
     * progressBar1 and proressBar are separate lookups. The key "proressBar" is passed verbatim,
     * so if the map yields null for that exact string, unboxing throws at this line and the rest
     * of the class stays unassigned.
     */
    public static int proressBar = (Integer) ResourceIdMap.resourceIds.get("proressBar");
    public static int putOffText = (Integer) ResourceIdMap.resourceIds.get("putOffText");
    /**
     * querenKey reads "queren_key" and okKey reads "ok_key". Having one entry in the map does not
     * imply the other exists, and initialization requires both.
     */
    public static int querenKey = (Integer) ResourceIdMap.resourceIds.get("queren_key");
    public static int quickPay = (Integer) ResourceIdMap.resourceIds.get("quick_pay");
    public static int quickPayContainer = (Integer) ResourceIdMap.resourceIds.get("quick_pay_container");
    public static int radioGroup = (Integer) ResourceIdMap.resourceIds.get("radio_group");
    public static int realNameLay = (Integer) ResourceIdMap.resourceIds.get("real_name_lay");
    public static int redemptionEdit = (Integer) ResourceIdMap.resourceIds.get("redemptionEdit");
    public static int redemptionImage = (Integer) ResourceIdMap.resourceIds.get("redemptionImage");
    public static int redemptionLayout = (Integer) ResourceIdMap.resourceIds.get("redemptionLayout");
    public static int redemptionVolText = (Integer) ResourceIdMap.resourceIds.get("redemptionVolText");
    public static int redemptionAllBtn = (Integer) ResourceIdMap.resourceIds.get("redemption_all_btn");
    public static int registerBtn = (Integer) ResourceIdMap.resourceIds.get("register_btn");
    public static int right = (Integer) ResourceIdMap.resourceIds.get("right");
    public static int rightBtn = (Integer) ResourceIdMap.resourceIds.get("right_btn");
    public static int riskTipLayout = (Integer) ResourceIdMap.resourceIds.get("risk_tip_layout");
    public static int root = (Integer) ResourceIdMap.resourceIds.get("root");
    public static int searchCancelImage = (Integer) ResourceIdMap.resourceIds.get("search_cancel_image");
    public static int searchImage = (Integer) ResourceIdMap.resourceIds.get("search_image");
    public static int searchItemText = (Integer) ResourceIdMap.resourceIds.get("search_item_text");
    public static int selectBtn = (Integer) ResourceIdMap.resourceIds.get("selectBtn");
    /**
     * This reads "shareTypeText", shareType reads "share_type" and shareTypeTextAlt reads
     * "share_type_text". Only the last of these differs from this one purely by key style, which
     * is why it carries the Alt suffix.
     */
    public static int shareTypeText = (Integer) ResourceIdMap.resourceIds.get("shareTypeText");
    public static int shareType = (Integer) ResourceIdMap.resourceIds.get("share_type");
    public static int shareTypeTextAlt = (Integer) ResourceIdMap.resourceIds.get("share_type_text");
    public static int smileFace = (Integer) ResourceIdMap.resourceIds.get("smile_face");
    public static int stateImage = (Integer) ResourceIdMap.resourceIds.get("stateImage");
    public static int sumofcfmAmountText = (Integer) ResourceIdMap.resourceIds.get("sumofcfmAmountText");
    /**
     * supportShareType reads "supportShareType" and supportShareTypeAlt reads
     * "support_share_type". supportShareTypeText, between them, has its own key, so these are
     * three lookups and not three names for one id.
     */
    public static int supportShareType = (Integer) ResourceIdMap.resourceIds.get("supportShareType");
    public static int supportShareTypeText = (Integer) ResourceIdMap.resourceIds.get("supportShareTypeText");
    public static int supportShareTypeAlt = (Integer) ResourceIdMap.resourceIds.get("support_share_type");
    public static int telephone = (Integer) ResourceIdMap.resourceIds.get("telephone");
    public static int telephoneLayout = (Integer) ResourceIdMap.resourceIds.get("telephoneLayout");
    public static int telephoneText = (Integer) ResourceIdMap.resourceIds.get("telephoneText");
    public static int testLookup = (Integer) ResourceIdMap.resourceIds.get("test_lookup");
    /**
     * The trailing digits of text1, text2, text3, text4, text6 and textView1 to textView5 are part
     * of each key. The fields are unrelated lookups rather than an indexed series, so they cannot
     * be walked in a loop by number.
     */
    public static int text1 = (Integer) ResourceIdMap.resourceIds.get("text1");
    public static int text2 = (Integer) ResourceIdMap.resourceIds.get("text2");
    public static int text3 = (Integer) ResourceIdMap.resourceIds.get("text3");
    public static int text4 = (Integer) ResourceIdMap.resourceIds.get("text4");
    public static int text6 = (Integer) ResourceIdMap.resourceIds.get("text6");
    public static int textView1 = (Integer) ResourceIdMap.resourceIds.get("textView1");
    public static int textView2 = (Integer) ResourceIdMap.resourceIds.get("textView2");
    public static int textView3 = (Integer) ResourceIdMap.resourceIds.get("textView3");
    public static int textView4 = (Integer) ResourceIdMap.resourceIds.get("textView4");
    public static int textView5 = (Integer) ResourceIdMap.resourceIds.get("textView5");
    public static int textBankDdeliver = (Integer) ResourceIdMap.resourceIds.get("text_bank_ddeliver");
    public static int textChooseCity = (Integer) ResourceIdMap.resourceIds.get("text_choose_city");
    public static int textCity = (Integer) ResourceIdMap.resourceIds.get("text_city");
    public static int textDoing = (Integer) ResourceIdMap.resourceIds.get("text_doing");
    public static int textNext = (Integer) ResourceIdMap.resourceIds.get("text_next");
    public static int textVerificationCode = (Integer) ResourceIdMap.resourceIds.get("text_verification_code");
    public static int timeText = (Integer) ResourceIdMap.resourceIds.get("timeText");
    public static int tipContent = (Integer) ResourceIdMap.resourceIds.get("tip_content");
    /**
     * The JVM runs this class's initializer once, under the class initialization lock. Threads
     * that first touch any field at the same time wait, then see all values assigned. Writes made
     * to the fields afterwards get no such guarantee.
     */
    public static int title = (Integer) ResourceIdMap.resourceIds.get("title");
    public static int titleContent = (Integer) ResourceIdMap.resourceIds.get("title_content");
    public static int titleLayout = (Integer) ResourceIdMap.resourceIds.get("title_layout");
    public static int titleName = (Integer) ResourceIdMap.resourceIds.get("title_name");
    /**
     * totalUsableVolText reads "totalUsableVolText", totalUsableVol reads "total_usable_vol" and
     * totalUsableVolTextAlt reads "total_usable_vol_text". The Alt suffix separates the two keys
     * that would otherwise convert to the same field name.
     */
    public static int totalUsableVolText = (Integer) ResourceIdMap.resourceIds.get("totalUsableVolText");
    public static int totalUsableVol = (Integer) ResourceIdMap.resourceIds.get("total_usable_vol");
    public static int totalUsableVolTextAlt = (Integer) ResourceIdMap.resourceIds.get("total_usable_vol_text");
    public static int tradeFund = (Integer) ResourceIdMap.resourceIds.get("tradeFund");
    public static int tradeFundStyle = (Integer) ResourceIdMap.resourceIds.get("tradeFundStyle");
    public static int tradeFundStyleText = (Integer) ResourceIdMap.resourceIds.get("tradeFundStyleText");
    public static int tradeFundText = (Integer) ResourceIdMap.resourceIds.get("tradeFundText");
    public static int tradeReqCountImage = (Integer) ResourceIdMap.resourceIds.get("tradeReqCountImage");
    public static int tradeReqCountLayout = (Integer) ResourceIdMap.resourceIds.get("tradeReqCountLayout");
    public static int tradeReqCountText = (Integer) ResourceIdMap.resourceIds.get("tradeReqCountText");
    public static int tradeReqExpandList = (Integer) ResourceIdMap.resourceIds.get("tradeReqExpandList");
    /**
     * The lower-case r in "tradereq_list_container" carries into tradereqListContainer, while the
     * tradeReq fields above read camelCase keys with a capital R. The string is passed as is, so
     * its case must match the map entry.
     */
    public static int tradereqListContainer = (Integer) ResourceIdMap.resourceIds.get("tradereq_list_container");
    public static int versionName = (Integer) ResourceIdMap.resourceIds.get("version_name");
    public static int viewFlipper = (Integer) ResourceIdMap.resourceIds.get("viewFlipper");
    public static int website = (Integer) ResourceIdMap.resourceIds.get("website");
    public static int websiteLayout = (Integer) ResourceIdMap.resourceIds.get("websiteLayout");
    public static int websiteText = (Integer) ResourceIdMap.resourceIds.get("websiteText");
    /**
     * The key "seartch_none_find_text" is copied letter for letter into seartchNoneFindText, while
     * searchRecommendImg below reads a key beginning "search_". To the map these two prefixes are
     * different strings.
     */
    public static int seartchNoneFindText = (Integer) ResourceIdMap.resourceIds.get("seartch_none_find_text");
    public static int searchRecommendImg = (Integer) ResourceIdMap.resourceIds.get("search_recommend_img");
    /**
     * "myaccount_account_img" has no underscore inside "myaccount", so that segment stays whole
     * and the field begins myaccount with a lower-case a.
     */
    public static int myaccountAccountImg = (Integer) ResourceIdMap.resourceIds.get("myaccount_account_img");
    public static int myaccountAccountText = (Integer) ResourceIdMap.resourceIds.get("myaccount_account_text");
    public static int myaccountArrow = (Integer) ResourceIdMap.resourceIds.get("myaccount_arrow");
    public static int sybItem = (Integer) ResourceIdMap.resourceIds.get("syb_item");
    public static int sybItemImage = (Integer) ResourceIdMap.resourceIds.get("syb_item_image");
    public static int sybItemText = (Integer) ResourceIdMap.resourceIds.get("syb_item_text");
    public static int sybItemSyText = (Integer) ResourceIdMap.resourceIds.get("syb_item_sy_text");
    public static int sybItemUpdateImg = (Integer) ResourceIdMap.resourceIds.get("syb_item_update_img");
    /**
     * The "my_account_" keys split "my" and "account" at the underscore, so these fields begin
     * myAccount. Keys beginning "myaccount_" give myaccount instead, and a field's casing shows
     * which form of the key it reads.
     */
    public static int myAccountJyzhText = (Integer) ResourceIdMap.resourceIds.get("my_account_jyzh_text");
    public static int myAccountFxpgText = (Integer) ResourceIdMap.resourceIds.get("my_account_fxpg_text");
    public static int myAccountYhkText = (Integer) ResourceIdMap.resourceIds.get("my_account_yhk_text");
    public static int myAccountSjText = (Integer) ResourceIdMap.resourceIds.get("my_account_sj_text");
    public static int myAccountYlxxText = (Integer) ResourceIdMap.resourceIds.get("my_account_ylxx_text");
    /**
     * For "ft_syb_dqye_text", each segment after ft gets a capital first letter however short it
     * is, giving ftSybDqyeText. The ft prefix is kept in the field, which keeps these fields apart
     * from similar keys without it.
     */
    public static int ftSybDqyeText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_dqye_text");
    public static int ftSybLjsyLayout = (Integer) ResourceIdMap.resourceIds.get("ft_syb_ljsy_layout");
    public static int ftSybLjjzText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_ljjz_text");
    public static int ftEnchashmentBtn = (Integer) ResourceIdMap.resourceIds.get("ft_enchashment_btn");
    public static int ftRechargeBtn = (Integer) ResourceIdMap.resourceIds.get("ft_recharge_btn");
    public static int ftTitleBackBtn = (Integer) ResourceIdMap.resourceIds.get("ft_title_back_btn");
    public static int ftTitleRechargeBtn = (Integer) ResourceIdMap.resourceIds.get("ft_title_recharge_btn");
    public static int ftSybDetailListView = (Integer) ResourceIdMap.resourceIds.get("ft_syb_detail_list_view");
    public static int ftSybTotalincomeDetailItemName = (Integer) ResourceIdMap.resourceIds.get("ft_syb_totalincome_detail_item_name");
    public static int ftSybTotalincomeDetailItemCurrentvol = (Integer) ResourceIdMap.resourceIds.get("ft_syb_totalincome_detail_item_currentvol");
    public static int ftSybTotalincomeDetailItemNopayvol = (Integer) ResourceIdMap.resourceIds.get("ft_syb_totalincome_detail_item_nopayvol");
    public static int ftSybDqyeLayout = (Integer) ResourceIdMap.resourceIds.get("ft_syb_dqye_layout");
    public static int ftSybAllincomeDetailListView = (Integer) ResourceIdMap.resourceIds.get("ft_syb_allincome_detail_list_view");
    public static int ftSybCurentdayIncomeDateText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_curentday_income_date_text");
    public static int ftSybCurentdayIncomeText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_curentday_income_text");
    public static int ftSybRechargeFundNameLayout = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_fund_name_layout");
    public static int ftSybRechargeFundName = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_fund_name");
    public static int ftSybRechargeNhsyText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_nhsy_text");
    public static int ftSybRechargeBankNameLayout = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_bank_name_layout");
    public static int ftSybRechargeBankName = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_bank_name");
    public static int ftSybRechargeInputEdit = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_input_edit");
    public static int ftSybRechargeNextStep = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_next_step");
    public static int ftDialogFundNameText = (Integer) ResourceIdMap.resourceIds.get("ft_dialog_fund_name_text");
    public static int ftDialogCheckbox = (Integer) ResourceIdMap.resourceIds.get("ft_dialog_checkbox");
    public static int ftFundName = (Integer) ResourceIdMap.resourceIds.get("ft_fund_name");
    public static int ftBankName = (Integer) ResourceIdMap.resourceIds.get("ft_bank_name");
    public static int ftRechargeAmount = (Integer) ResourceIdMap.resourceIds.get("ft_recharge_amount");
    public static int ftSybConfirmPasswordEdit = (Integer) ResourceIdMap.resourceIds.get("ft_syb_confirm_password_edit");
    public static int ftSybConfirmBuy = (Integer) ResourceIdMap.resourceIds.get("ft_syb_confirm_buy");
    public static int ftSybRechargeOkBtn = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_ok_btn");
    public static int ftSybRechargeSuccessText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_success_text");
    public static int ftSybEnchashmentInputEdit = (Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_input_edit");
    public static int ftSybEnchashmentTotalvolText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_totalvol_text");
    /**
     * The key "ft_syb_enchasement_password_edit" spells the middle segment differently from the
     * neighbouring "ft_syb_enchashment_" keys. The field copies that spelling, and only the exact
     * string decides what is read.
     */
    public static int ftSybEnchasementPasswordEdit = (Integer) ResourceIdMap.resourceIds.get("ft_syb_enchasement_password_edit");
    public static int ftSybEnchashmentConfirmBtn = (Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_confirm_btn");
    /**
     * The key "ft_syb_Logo_viewpager" has a capital L, while ftSybLogoStartBtn reads
     * "ft_syb_logo_startBtn" in lower case. Both camelCase to Logo in the field names, so the key
     * string, not the field name, shows the case the map needs.
     */
    public static int ftSybLogoViewpager = (Integer) ResourceIdMap.resourceIds.get("ft_syb_Logo_viewpager");
    public static int ftSybPage0 = (Integer) ResourceIdMap.resourceIds.get("ft_syb_page0");
    public static int ftSybPage1 = (Integer) ResourceIdMap.resourceIds.get("ft_syb_page1");
    public static int ftSybPage2 = (Integer) ResourceIdMap.resourceIds.get("ft_syb_page2");
    public static int ftSybPage3 = (Integer) ResourceIdMap.resourceIds.get("ft_syb_page3");
    /**
     * The last segment "startBtn" is already camelCase inside an otherwise snake_case key.
     * Conversion only raises the first letter of each segment, which gives StartBtn.
     */
    public static int ftSybLogoStartBtn = (Integer) ResourceIdMap.resourceIds.get("ft_syb_logo_startBtn");
    public static int ftSybEnchashmentSuccessText = (Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_success_text");
    public static int ftSybEnchashmentOkBtn = (Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_ok_btn");
    public static int ftSybHelpFirstList = (Integer) ResourceIdMap.resourceIds.get("ft_syb_help_first_list");
    public static int ftSybKnowledgeContent = (Integer) ResourceIdMap.resourceIds.get("ft_syb_knowledge_content");
    public static int ftSybKnowledgeIndicator = (Integer) ResourceIdMap.resourceIds.get("ft_syb_knowledge_indicator");
    public static int ftSybKnowledgeGroupTitle = (Integer) ResourceIdMap.resourceIds.get("ft_syb_knowledge_group_title");
    public static int ftSybEnchashmentScroll = (Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_scroll");
    public static int ftFadeAccountLoginClose = (Integer) ResourceIdMap.resourceIds.get("ft_fade_account_login_close");
    /**
     * sybItemSyText1 and sybItemSyText2 read keys ending in 1 and 2, which are distinct from
     * "syb_item_sy_text" (read into sybItemSyText above). Appending a digit makes a new key, not
     * an index into the earlier one.
     */
    public static int sybItemSyText1 = (Integer) ResourceIdMap.resourceIds.get("syb_item_sy_text1");
    public static int sybItemSyText2 = (Integer) ResourceIdMap.resourceIds.get("syb_item_sy_text2");
    public static int layoutVerificationCode = (Integer) ResourceIdMap.resourceIds.get("layout_verification_code");
    public static int ftFundvalueYesterdayIncome = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_yesterday_income");
    public static int ftFundvalueTotalCurrentValue = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_total_current_value");
    public static int ftFundvalueCurrentIncome = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_current_income");
    /**
     * "ft_fund_value_listview" splits fund and value into two segments, giving FundValue. The
     * neighbouring "ft_fundvalue_" keys keep fundvalue as one segment, giving Fundvalue. The
     * casing difference in the field names follows the underscores in the keys.
     */
    public static int ftFundValueListview = (Integer) ResourceIdMap.resourceIds.get("ft_fund_value_listview");
    public static int ftFundvalueTypeImage = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_type_image");
    public static int ftFundvalueNameText = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_name_text");
    public static int ftFundvalueNavNameText = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_nav_name_text");
    public static int ftFundvalueNavText = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_nav_text");
    public static int ftFundvalueCodeText = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_code_text");
    public static int ftFundvalueDateText = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_date_text");
    /**
     * These are ten separate map reads, and each needs its own entry. For example, if the map
     * yielded null for "ft_fundvalue_text7", initialization would stop at that field, leaving
     * text8 to text10 unassigned and the whole class unusable.
     */
    public static int ftFundvalueText1 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text1");
    public static int ftFundvalueText2 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text2");
    public static int ftFundvalueText3 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text3");
    public static int ftFundvalueText4 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text4");
    public static int ftFundvalueText5 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text5");
    public static int ftFundvalueText6 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text6");
    public static int ftFundvalueText7 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text7");
    public static int ftFundvalueText8 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text8");
    public static int ftFundvalueText9 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text9");
    public static int ftFundvalueText10 = (Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_text10");
    /**
     * Each field from here through ftBuydetailFailresultReason reads one key. Their order matters
     * only as the order of initialization, and each new field adds one entry the map must supply.
     */
    public static int ftBuydetailConfirmMsg = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_confirm_msg");
    public static int ftBuydetailAppsheetserialno = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_appsheetserialno");
    public static int ftBuydetailFundname = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_fundname");
    public static int ftBuydetailBankname = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_bankname");
    public static int ftBuydetailApplicationamount = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_applicationamount");
    public static int ftBuydetailAccepttime = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_accepttime");
    public static int ftBuydetailAcceptdate = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_acceptdate");
    public static int ftBuydetailTransactioncfmdate = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_transactioncfmdate");
    public static int ftBuydetailConfirmedamount = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_confirmedamount");
    public static int ftBuydetailConfirmedvol = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_confirmedvol");
    public static int ftBuydetailSharetype = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_sharetype");
    public static int ftBuydetailDiscount = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_discount");
    public static int ftBuydetailCharge = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_charge");
    public static int ftBuydetailConfirmLayout = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_confirm_layout");
    public static int ftBuydetailConfirmPasswordEdit = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_confirm_password_edit");
    public static int ftBuydetailConfirm = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_confirm");
    public static int ftBuydetailAddLayout = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_add_layout");
    /**
     * The three ft_buydetail_predict_account_date keys (layout, text and the bare date) are
     * separate lookups. A view that needs several of these ids must read each field.
     */
    public static int ftBuydetailPredictAccountDateLayout = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_predict_account_date_layout");
    public static int ftBuydetailPredictAccountDateText = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_predict_account_date_text");
    public static int ftBuydetailPredictAccountDate = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_predict_account_date");
    public static int ftBuydetailPredictLine = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_predict_line");
    public static int ftBuydetailNoText = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_no_text");
    public static int ftBuydetailDiscountText = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_discount_text");
    public static int ftBuydetailFailresultAccountdate = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_failresult_accountdate");
    /**
     * The key "ft_buydetail_failresult_confirmammount" is reproduced exactly in the field name,
     * double m included. The lookup depends only on the string.
     */
    public static int ftBuydetailFailresultConfirmammount = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_failresult_confirmammount");
    public static int ftBuydetailFailresultConfirmcode = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_failresult_confirmcode");
    public static int ftBuydetailFailresultDate = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_failresult_date");
    public static int ftBuydetailFailresultReason = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_failresult_reason");
    /**
     * The ft_convertdetail_ fields mirror part of the ft_buydetail_ group, but every key is
     * distinct. An id from one group does not address the matching view in the other.
     */
    public static int ftConvertdetailConfirmMsg = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_confirm_msg");
    public static int ftConvertdetailAppsheetserialno = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_appsheetserialno");
    public static int ftConvertdetailFundname = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_fundname");
    public static int ftConvertdetailBankname = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_bankname");
    public static int ftConvertdetailVol = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_vol");
    public static int ftConvertdetailSharetype = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_sharetype");
    public static int ftConvertdetailTargetfundname = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_targetfundname");
    public static int ftConvertdetailTargetsharetype = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_targetsharetype");
    public static int ftConvertdetailAccepttime = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_accepttime");
    public static int ftConvertdetailAcceptdate = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_acceptdate");
    public static int ftConvertdetailPredictLine = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_predict_line");
    public static int ftConvertdetailPredictAccountDateLayout = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_predict_account_date_layout");
    public static int ftConvertdetailPredictAccountDateText = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_predict_account_date_text");
    public static int ftConvertdetailAddLayout = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_add_layout");
    public static int ftConvertdetailPredictAccountDate = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_predict_account_date");
    public static int ftConvertdetailConfirmLayout = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_confirm_layout");
    /**
     * Short segments such as qrsj and zcje are passed through unchanged apart from a capital first
     * letter. The field name carries no information beyond the key.
     */
    public static int ftConvertdetailQrsj = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_qrsj");
    public static int ftConvertdetailZcje = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_zcje");
    public static int ftConvertdetailZcfe = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_zcfe");
    public static int ftConvertdetailZcjz = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_zcjz");
    public static int ftConvertdetailZrfe = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_zrfe");
    public static int ftConvertdetailZrjz = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_zrjz");
    public static int ftConvertdetailZkl = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_zkl");
    public static int ftConvertdetailSxf = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_sxf");
    public static int ftConvertdetailZhf = (Integer) ResourceIdMap.resourceIds.get("ft_convertdetail_zhf");
    /**
     * The ft_redemptiondetail_ keys reuse segment names that also appear under ft_convertdetail_,
     * such as qrsj and sxf. The prefix makes each one a separate map entry with its own id.
     */
    public static int ftRedemptiondetailQrsj = (Integer) ResourceIdMap.resourceIds.get("ft_redemptiondetail_qrsj");
    public static int ftRedemptiondetailQrfe = (Integer) ResourceIdMap.resourceIds.get("ft_redemptiondetail_qrfe");
    public static int ftRedemptiondetailCjjz = (Integer) ResourceIdMap.resourceIds.get("ft_redemptiondetail_cjjz");
    public static int ftRedemptiondetailQrje = (Integer) ResourceIdMap.resourceIds.get("ft_redemptiondetail_qrje");
    public static int ftRedemptiondetailSffs = (Integer) ResourceIdMap.resourceIds.get("ft_redemptiondetail_sffs");
    public static int ftRedemptiondetailSxf = (Integer) ResourceIdMap.resourceIds.get("ft_redemptiondetail_sxf");
    public static int ftRedemptiondetailDzsj = (Integer) ResourceIdMap.resourceIds.get("ft_redemptiondetail_dzsj");
    public static int ftOldDiscountText = (Integer) ResourceIdMap.resourceIds.get("ft_old_discount_text");
    public static int ftNowDiscountText = (Integer) ResourceIdMap.resourceIds.get("ft_now_discount_text");
    public static int ftOldChargeText = (Integer) ResourceIdMap.resourceIds.get("ft_old_charge_text");
    public static int ftNowChargeText = (Integer) ResourceIdMap.resourceIds.get("ft_now_charge_text");
    /**
     * ftOldDiscountText reads "ft_old_discount_text" and oldDiscountText reads
     * "old_discount_text". The ft prefix makes these different keys, so each of the four pairs
     * here holds two independent ids.
     */
    public static int oldDiscountText = (Integer) ResourceIdMap.resourceIds.get("old_discount_text");
    public static int nowDiscountText = (Integer) ResourceIdMap.resourceIds.get("now_discount_text");
    public static int oldChargeText = (Integer) ResourceIdMap.resourceIds.get("old_charge_text");
    public static int nowChargeText = (Integer) ResourceIdMap.resourceIds.get("now_charge_text");
    public static int ftYhdkText = (Integer) ResourceIdMap.resourceIds.get("ft_yhdk_text");
    public static int ftTradeBuydetailResultDzsj = (Integer) ResourceIdMap.resourceIds.get("ft_trade_buydetail_result_dzsj");
    public static int ftBuydetailFailLine = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_fail_line");
    public static int ftBuydetailFailDzsjLayout = (Integer) ResourceIdMap.resourceIds.get("ft_buydetail_fail_dzsj_layout");
    /**
     * "ft_redempitonresult_line" is copied verbatim, and ftRedempitonresultDzsjLayout uses the
     * same segment. The ftRedemptiondetail fields above spell that word differently, and each
     * string must match its map entry exactly.
     */
    public static int ftRedempitonresultLine = (Integer) ResourceIdMap.resourceIds.get("ft_redempitonresult_line");
    public static int ftRedempitonresultDzsjLayout = (Integer) ResourceIdMap.resourceIds.get("ft_redempitonresult_dzsj_layout");
    /**
     * This is the last lookup in the initializer. Initialization completes only after this line
     * runs without throwing. A field added after it adds to the work done on first access and,
     * like every other field, needs its key present in the map.
     */
    public static int ftTradedetailAccountVol = (Integer) ResourceIdMap.resourceIds.get("ft_tradedetail_account_vol");
}
