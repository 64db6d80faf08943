/*
 * Publishes integer ids as public static int fields, each filled from ResourceIdMap.resourceIds
 * when the class is initialized. Every field first gets 0 from its initializer, then the static
 * block, which Java runs once after those initializers, overwrites it with the Integer stored
 * under a snake_case key built from the field name. Nothing in this class writes a field after
 * that block. The first access to any field runs the whole block, so one absent or non-Integer key
 * makes the class fail with ExceptionInInitializerError, and every later access throws
 * NoClassDefFoundError.
 */
package com.evtanix.android.fundtrade.resources;

import java.util.Map;

/**
 * Declared final, so no subclass can be made to add or hide these fields; all members are static
 * and callers use them as DrawableIds.name.
 */
public final class DrawableIds {
    /**
     * This 0 is only the value before the static block runs; the block assigns every declared
     * field, so once initialization has completed no reader sees 0 unless the map itself stored 0.
     */
    public static int ftAboutBg = 0;
    public static int ftAppIcon = 0;
    public static int ftArrowGray = 0;
    public static int ftArrowRight = 0;
    public static int ftBankCard = 0;
    /**
     * A base id sits with its Normal and Pressed variants; each is a separate key, for instance
     * ft_bar_back_background_pressed, so the three values are independent of each other.
     */
    public static int ftBarBackBackground = 0;
    public static int ftBarBackBackgroundNormal = 0;
    public static int ftBarBackBackgroundPressed = 0;
    public static int ftBarDivide = 0;
    /**
     * The fields are plain int, not final, so they are not compile-time constants: they cannot be
     * case labels in a switch, and each read fetches what the static block stored instead of an
     * inlined number.
     */
    public static int ftBottomButtonBottom = 0;
    public static int ftBottomButtonBottomPressed = 0;
    public static int ftBottomButtonBottomSelector = 0;
    public static int ftBottomButtonMiddle = 0;
    public static int ftBottomButtonMiddlePressed = 0;
    public static int ftBottomButtonMiddleSelector = 0;
    public static int ftBottomButtonTop = 0;
    public static int ftBottomButtonTopPressed = 0;
    public static int ftBottomButtonTopSelector = 0;
    /**
     * Since the fields are public and mutable, any class can overwrite one, and every later reader
     * then sees the new value, because all share this single static slot.
     */
    public static int ftBtnBackgroundNormal = 0;
    public static int ftButtonNormal = 0;
    public static int ftButtonPressed = 0;
    public static int ftButtonSelector = 0;
    /**
     * ftBuy, ftBuyPressed and ftBuySelector have keys that differ only by a trailing _pressed or
     * _selector, the same suffix scheme as the button ids above.
     */
    public static int ftBuy = 0;
    public static int ftBuyConfirmBg = 0;
    public static int ftBuyPressed = 0;
    public static int ftBuySelector = 0;
    /**
     * ftCheckcodeBg reads ft_checkcode_bg: a run of lowercase letters in a field name stays one
     * word in its key, so Checkcode gains no inner underscore.
     */
    public static int ftCheckcodeBg = 0;
    public static int ftChooseBankArrow = 0;
    public static int ftCityItem = 0;
    public static int ftConvert = 0;
    public static int ftConvertConfirmBg = 0;
    public static int ftConvertPressed = 0;
    public static int ftConvertSelector = 0;
    /**
     * ftCutoffLandscape and ftCutoffPortrait are separate ids under separate keys; nothing in this
     * class chooses between them.
     */
    public static int ftCutoffLandscape = 0;
    public static int ftCutoffPortrait = 0;
    public static int ftDefaultBank = 0;
    public static int ftDialogBg = 0;
    public static int ftDialogLine = 0;
    public static int ftDividends = 0;
    public static int ftDividendsPressed = 0;
    public static int ftDividendsSelector = 0;
    public static int ftDottedline = 0;
    public static int ftDottedlineSmall = 0;
    /**
     * ftEditState has its own key, ft_edit_state, and is assigned independently of the Normal,
     * Pressed and Selector trio beside it.
     */
    public static int ftEditClear = 0;
    public static int ftEditNormal = 0;
    public static int ftEditPressed = 0;
    public static int ftEditSelector = 0;
    public static int ftEditState = 0;
    /**
     * Four trios, Buy, Convert, Dividend and Redemption, each with Pressed and Selector forms,
     * share the ft_fundreq_ key prefix, giving twelve separate lookups in the static block.
     */
    public static int ftFundreqBuy = 0;
    public static int ftFundreqBuyPressed = 0;
    public static int ftFundreqBuySelector = 0;
    public static int ftFundreqConvert = 0;
    public static int ftFundreqConvertPressed = 0;
    public static int ftFundreqConvertSelector = 0;
    public static int ftFundreqDividend = 0;
    public static int ftFundreqDividendPressed = 0;
    public static int ftFundreqDividendSelector = 0;
    public static int ftFundreqRedemption = 0;
    public static int ftFundreqRedemptionPressed = 0;
    public static int ftFundreqRedemptionSelector = 0;
    /**
     * ftFundvalue reads ft_fundvalue, while ftFundValueMoneyFlag further down reads
     * ft_fund_value_money_flag; the capital V decides whether an underscore appears, so the keys
     * share only ft_fund.
     */
    public static int ftFundvalue = 0;
    public static int ftGpscitySelect = 0;
    public static int ftGpscityUnselect = 0;
    public static int ftHeadImage = 0;
    public static int ftIdCard = 0;
    public static int ftInvestmentType = 0;
    public static int ftItemBackgound = 0;
    public static int ftJt = 0;
    /**
     * ftKeepLoginNormal and ftKeepLoginPickon form a pair with no Pressed or Selector member; the
     * second key is ft_keep_login_pickon.
     */
    public static int ftKeepLoginNormal = 0;
    public static int ftKeepLoginPickon = 0;
    public static int ftLoginBtnNormal = 0;
    public static int ftLoginBtnPressed = 0;
    public static int ftLoginBtnSelector = 0;
    public static int ftMyAccountBottom = 0;
    public static int ftNormalPay = 0;
    /**
     * Six ids share the ft_open_account_ prefix; ftOpneAccountMailbox reads
     * ft_opne_account_mailbox, letter for letter as in its field name, and the map lookup needs an
     * exact match.
     */
    public static int ftOpenAccountBankcard = 0;
    public static int ftOpenAccountCheckcode = 0;
    public static int ftOpenAccountIdNumber = 0;
    public static int ftOpenAccountKey = 0;
    public static int ftOpenAccountPhone = 0;
    public static int ftOpenAccountUser = 0;
    public static int ftOpneAccountMailbox = 0;
    /**
     * Digits join the preceding word in keys, so ftPage1 reads ft_page1, not ft_page_1.
     */
    public static int ftPage1 = 0;
    public static int ftPage2 = 0;
    public static int ftPage3 = 0;
    public static int ftPage4 = 0;
    public static int ftPf = 0;
    public static int ftPhone = 0;
    public static int ftPlan = 0;
    public static int ftPlanlistItemBackgroud = 0;
    /**
     * ftProductIntroduceBackground and ftProductIntroduceBg read two distinct keys,
     * ft_product_introduce_background and ft_product_introduce_bg, so they can hold different ids;
     * the Pressed and Selector fields follow the Bg form.
     */
    public static int ftProductIntroduceBackground = 0;
    public static int ftProductIntroduceBg = 0;
    public static int ftProductIntroduceBgPressed = 0;
    public static int ftProductIntroduceBgSelector = 0;
    /**
     * ftProgressbarLoadingPng keeps Png as its own key word, ft_progressbar_loading_png, a
     * separate entry from ft_progressbar_loading.
     */
    public static int ftProgressbarLoading = 0;
    public static int ftProgressbarLoadingPng = 0;
    /**
     * The red button ids come in four states; the fourth, ftRedButtonUnclickable, reads
     * ft_red_button_unclickable.
     */
    public static int ftRedButtonNormal = 0;
    public static int ftRedButtonPressed = 0;
    public static int ftRedButtonSelector = 0;
    public static int ftRedButtonUnclickable = 0;
    public static int ftRedemptioConfirmBg = 0;
    public static int ftRedemption = 0;
    public static int ftRedemptionPressed = 0;
    public static int ftRedemptionSelector = 0;
    public static int ftRefreshNormal = 0;
    public static int ftRefreshPressed = 0;
    public static int ftRefreshSelector = 0;
    public static int ftRegisterBtnNormal = 0;
    public static int ftRegisterBtnPressed = 0;
    public static int ftRegisterBtnSelector = 0;
    public static int ftSearch = 0;
    public static int ftSearchBar = 0;
    public static int ftSearchCancel = 0;
    public static int ftSelectBtn = 0;
    public static int ftSelectBtnPressed = 0;
    public static int ftSettingNormal = 0;
    public static int ftSettingPressed = 0;
    public static int ftSettingSelector = 0;
    public static int ftSmileFace = 0;
    public static int ftTick = 0;
    public static int ftTipBg = 0;
    public static int ftTipNormal = 0;
    public static int ftTipPressed = 0;
    public static int ftTipSelector = 0;
    public static int ftTopBottomLine = 0;
    public static int ftTrade = 0;
    public static int ftUnnormalPay = 0;
    /**
     * The rest of each name after Zg is lowercase, so the keys run on without an underscore:
     * ftZggs reads ft_zggs, ftZgyzcx reads ft_zgyzcx.
     */
    public static int ftZg = 0;
    public static int ftZggs = 0;
    public static int ftZgjs = 0;
    public static int ftZgms = 0;
    public static int ftZgny = 0;
    public static int ftZgyzcx = 0;
    /**
     * The static block assigns fields in the order they are declared here, but order does not
     * affect results, since no assignment reads another field.
     */
    public static int ftLoginOut = 0;
    public static int ftListDivide = 0;
    public static int ftSearchRecommend = 0;
    public static int ftSybHelpBtnSelector = 0;
    /**
     * ftSybLogoPage1 to ftSybLogoPage4 are separate from ftPage1 to ftPage4 above; their keys
     * carry the ft_syb_logo_ prefix, as in ft_syb_logo_page1.
     */
    public static int ftSybLogoPage1 = 0;
    public static int ftSybLogoPage2 = 0;
    public static int ftSybLogoPage3 = 0;
    public static int ftSybLogoPage4 = 0;
    /**
     * ftPage (key ft_page) and ftPageNow (key ft_page_now) differ from the numbered ftPage1 to
     * ftPage4; ft_page is a prefix of ft_page1, but a map get matches whole keys only.
     */
    public static int ftPageNow = 0;
    public static int ftPage = 0;
    public static int ftKnowledgeArrowDown = 0;
    public static int ftKnowledgeArrowRight = 0;
    public static int ftGrayBtnNormal = 0;
    /**
     * ftLoginLoginBtnSelector reads ft_login_login_btn_selector, with login twice, and is a
     * different entry from ft_login_btn_selector read for ftLoginBtnSelector.
     */
    public static int ftLoginLoginBtnSelector = 0;
    public static int ftLoginRegisterBtnSelector = 0;
    public static int ftFundValueMoneyFlag = 0;
    public static int ftFundValueNormalFlag = 0;

    static {
        // The shared map reference is copied into a local once so each line below reads it
        // directly; with the wildcard type, get accepts any Object key and returns Object, hence
        // the cast on every line.
        Map<?, ?> resourceIds = ResourceIdMap.resourceIds;
        // Every line has one shape: get by key, cast to Integer, unbox with intValue. If
        // ft_about_bg were absent, get would return null and intValue would throw
        // NullPointerException, ending this block and leaving the class unusable.
        ftAboutBg = ((Integer) resourceIds.get("ft_about_bg")).intValue();
        ftAppIcon = ((Integer) resourceIds.get("ft_app_icon")).intValue();
        ftArrowGray = ((Integer) resourceIds.get("ft_arrow_gray")).intValue();
        ftArrowRight = ((Integer) resourceIds.get("ft_arrow_right")).intValue();
        ftBankCard = ((Integer) resourceIds.get("ft_bank_card")).intValue();
        // A value stored under a key as anything other than an Integer, such as a Long, makes the
        // cast throw ClassCastException, with the same effect as a missing key.
        ftBarBackBackground = ((Integer) resourceIds.get("ft_bar_back_background")).intValue();
        ftBarBackBackgroundNormal = ((Integer) resourceIds.get("ft_bar_back_background_normal")).intValue();
        ftBarBackBackgroundPressed = ((Integer) resourceIds.get("ft_bar_back_background_pressed")).intValue();
        ftBarDivide = ((Integer) resourceIds.get("ft_bar_divide")).intValue();
        // The block runs only once, so the map must already hold every key when DrawableIds is
        // first touched; entries added to the map afterwards are never read into these fields.
        ftBottomButtonBottom = ((Integer) resourceIds.get("ft_bottom_button_bottom")).intValue();
        ftBottomButtonBottomPressed = ((Integer) resourceIds.get("ft_bottom_button_bottom_pressed")).intValue();
        ftBottomButtonBottomSelector = ((Integer) resourceIds.get("ft_bottom_button_bottom_selector")).intValue();
        ftBottomButtonMiddle = ((Integer) resourceIds.get("ft_bottom_button_middle")).intValue();
        ftBottomButtonMiddlePressed = ((Integer) resourceIds.get("ft_bottom_button_middle_pressed")).intValue();
        ftBottomButtonMiddleSelector = ((Integer) resourceIds.get("ft_bottom_button_middle_selector")).intValue();
        ftBottomButtonTop = ((Integer) resourceIds.get("ft_bottom_button_top")).intValue();
        ftBottomButtonTopPressed = ((Integer) resourceIds.get("ft_bottom_button_top_pressed")).intValue();
        ftBottomButtonTopSelector = ((Integer) resourceIds.get("ft_bottom_button_top_selector")).intValue();
        // ft_btn_background_normal and ft_button_normal are different keys: Btn and Button are not
        // merged, so ftBtnBackgroundNormal and ftButtonNormal can hold different ids.
        ftBtnBackgroundNormal = ((Integer) resourceIds.get("ft_btn_background_normal")).intValue();
        ftButtonNormal = ((Integer) resourceIds.get("ft_button_normal")).intValue();
        ftButtonPressed = ((Integer) resourceIds.get("ft_button_pressed")).intValue();
        ftButtonSelector = ((Integer) resourceIds.get("ft_button_selector")).intValue();
        ftBuy = ((Integer) resourceIds.get("ft_buy")).intValue();
        ftBuyConfirmBg = ((Integer) resourceIds.get("ft_buy_confirm_bg")).intValue();
        ftBuyPressed = ((Integer) resourceIds.get("ft_buy_pressed")).intValue();
        ftBuySelector = ((Integer) resourceIds.get("ft_buy_selector")).intValue();
        ftCheckcodeBg = ((Integer) resourceIds.get("ft_checkcode_bg")).intValue();
        ftChooseBankArrow = ((Integer) resourceIds.get("ft_choose_bank_arrow")).intValue();
        ftCityItem = ((Integer) resourceIds.get("ft_city_item")).intValue();
        ftConvert = ((Integer) resourceIds.get("ft_convert")).intValue();
        ftConvertConfirmBg = ((Integer) resourceIds.get("ft_convert_confirm_bg")).intValue();
        ftConvertPressed = ((Integer) resourceIds.get("ft_convert_pressed")).intValue();
        ftConvertSelector = ((Integer) resourceIds.get("ft_convert_selector")).intValue();
        ftCutoffLandscape = ((Integer) resourceIds.get("ft_cutoff_landscape")).intValue();
        ftCutoffPortrait = ((Integer) resourceIds.get("ft_cutoff_portrait")).intValue();
        ftDefaultBank = ((Integer) resourceIds.get("ft_default_bank")).intValue();
        ftDialogBg = ((Integer) resourceIds.get("ft_dialog_bg")).intValue();
        ftDialogLine = ((Integer) resourceIds.get("ft_dialog_line")).intValue();
        ftDividends = ((Integer) resourceIds.get("ft_dividends")).intValue();
        ftDividendsPressed = ((Integer) resourceIds.get("ft_dividends_pressed")).intValue();
        ftDividendsSelector = ((Integer) resourceIds.get("ft_dividends_selector")).intValue();
        ftDottedline = ((Integer) resourceIds.get("ft_dottedline")).intValue();
        ftDottedlineSmall = ((Integer) resourceIds.get("ft_dottedline_small")).intValue();
        ftEditClear = ((Integer) resourceIds.get("ft_edit_clear")).intValue();
        ftEditNormal = ((Integer) resourceIds.get("ft_edit_normal")).intValue();
        ftEditPressed = ((Integer) resourceIds.get("ft_edit_pressed")).intValue();
        ftEditSelector = ((Integer) resourceIds.get("ft_edit_selector")).intValue();
        ftEditState = ((Integer) resourceIds.get("ft_edit_state")).intValue();
        // Adding a state to one of these trios takes both a field declaration above and a matching
        // line here; a declared field with no line here keeps 0 and nothing reports it.
        ftFundreqBuy = ((Integer) resourceIds.get("ft_fundreq_buy")).intValue();
        ftFundreqBuyPressed = ((Integer) resourceIds.get("ft_fundreq_buy_pressed")).intValue();
        ftFundreqBuySelector = ((Integer) resourceIds.get("ft_fundreq_buy_selector")).intValue();
        ftFundreqConvert = ((Integer) resourceIds.get("ft_fundreq_convert")).intValue();
        ftFundreqConvertPressed = ((Integer) resourceIds.get("ft_fundreq_convert_pressed")).intValue();
        ftFundreqConvertSelector = ((Integer) resourceIds.get("ft_fundreq_convert_selector")).intValue();
        ftFundreqDividend = ((Integer) resourceIds.get("ft_fundreq_dividend")).intValue();
        ftFundreqDividendPressed = ((Integer) resourceIds.get("ft_fundreq_dividend_pressed")).intValue();
        ftFundreqDividendSelector = ((Integer) resourceIds.get("ft_fundreq_dividend_selector")).intValue();
        ftFundreqRedemption = ((Integer) resourceIds.get("ft_fundreq_redemption")).intValue();
        ftFundreqRedemptionPressed = ((Integer) resourceIds.get("ft_fundreq_redemption_pressed")).intValue();
        ftFundreqRedemptionSelector = ((Integer) resourceIds.get("ft_fundreq_redemption_selector")).intValue();
        ftFundvalue = ((Integer) resourceIds.get("ft_fundvalue")).intValue();
        ftGpscitySelect = ((Integer) resourceIds.get("ft_gpscity_select")).intValue();
        ftGpscityUnselect = ((Integer) resourceIds.get("ft_gpscity_unselect")).intValue();
        ftHeadImage = ((Integer) resourceIds.get("ft_head_image")).intValue();
        ftIdCard = ((Integer) resourceIds.get("ft_id_card")).intValue();
        ftInvestmentType = ((Integer) resourceIds.get("ft_investment_type")).intValue();
        ftItemBackgound = ((Integer) resourceIds.get("ft_item_backgound")).intValue();
        ftJt = ((Integer) resourceIds.get("ft_jt")).intValue();
        ftKeepLoginNormal = ((Integer) resourceIds.get("ft_keep_login_normal")).intValue();
        ftKeepLoginPickon = ((Integer) resourceIds.get("ft_keep_login_pickon")).intValue();
        ftLoginBtnNormal = ((Integer) resourceIds.get("ft_login_btn_normal")).intValue();
        ftLoginBtnPressed = ((Integer) resourceIds.get("ft_login_btn_pressed")).intValue();
        ftLoginBtnSelector = ((Integer) resourceIds.get("ft_login_btn_selector")).intValue();
        ftMyAccountBottom = ((Integer) resourceIds.get("ft_my_account_bottom")).intValue();
        ftNormalPay = ((Integer) resourceIds.get("ft_normal_pay")).intValue();
        // Only the string literal decides which map entry a field receives: renaming a field
        // leaves its lookup as it is, while editing a key changes which entry is read.
        ftOpenAccountBankcard = ((Integer) resourceIds.get("ft_open_account_bankcard")).intValue();
        ftOpenAccountCheckcode = ((Integer) resourceIds.get("ft_open_account_checkcode")).intValue();
        ftOpenAccountIdNumber = ((Integer) resourceIds.get("ft_open_account_id_number")).intValue();
        ftOpenAccountKey = ((Integer) resourceIds.get("ft_open_account_key")).intValue();
        ftOpenAccountPhone = ((Integer) resourceIds.get("ft_open_account_phone")).intValue();
        ftOpenAccountUser = ((Integer) resourceIds.get("ft_open_account_user")).intValue();
        ftOpneAccountMailbox = ((Integer) resourceIds.get("ft_opne_account_mailbox")).intValue();
        ftPage1 = ((Integer) resourceIds.get("ft_page1")).intValue();
        ftPage2 = ((Integer) resourceIds.get("ft_page2")).intValue();
        ftPage3 = ((Integer) resourceIds.get("ft_page3")).intValue();
        ftPage4 = ((Integer) resourceIds.get("ft_page4")).intValue();
        ftPf = ((Integer) resourceIds.get("ft_pf")).intValue();
        ftPhone = ((Integer) resourceIds.get("ft_phone")).intValue();
        ftPlan = ((Integer) resourceIds.get("ft_plan")).intValue();
        ftPlanlistItemBackgroud = ((Integer) resourceIds.get("ft_planlist_item_backgroud")).intValue();
        ftProductIntroduceBackground = ((Integer) resourceIds.get("ft_product_introduce_background")).intValue();
        ftProductIntroduceBg = ((Integer) resourceIds.get("ft_product_introduce_bg")).intValue();
        ftProductIntroduceBgPressed = ((Integer) resourceIds.get("ft_product_introduce_bg_pressed")).intValue();
        ftProductIntroduceBgSelector = ((Integer) resourceIds.get("ft_product_introduce_bg_selector")).intValue();
        ftProgressbarLoading = ((Integer) resourceIds.get("ft_progressbar_loading")).intValue();
        ftProgressbarLoadingPng = ((Integer) resourceIds.get("ft_progressbar_loading_png")).intValue();
        ftRedButtonNormal = ((Integer) resourceIds.get("ft_red_button_normal")).intValue();
        ftRedButtonPressed = ((Integer) resourceIds.get("ft_red_button_pressed")).intValue();
        ftRedButtonSelector = ((Integer) resourceIds.get("ft_red_button_selector")).intValue();
        ftRedButtonUnclickable = ((Integer) resourceIds.get("ft_red_button_unclickable")).intValue();
        ftRedemptioConfirmBg = ((Integer) resourceIds.get("ft_redemptio_confirm_bg")).intValue();
        ftRedemption = ((Integer) resourceIds.get("ft_redemption")).intValue();
        ftRedemptionPressed = ((Integer) resourceIds.get("ft_redemption_pressed")).intValue();
        ftRedemptionSelector = ((Integer) resourceIds.get("ft_redemption_selector")).intValue();
        ftRefreshNormal = ((Integer) resourceIds.get("ft_refresh_normal")).intValue();
        ftRefreshPressed = ((Integer) resourceIds.get("ft_refresh_pressed")).intValue();
        ftRefreshSelector = ((Integer) resourceIds.get("ft_refresh_selector")).intValue();
        ftRegisterBtnNormal = ((Integer) resourceIds.get("ft_register_btn_normal")).intValue();
        ftRegisterBtnPressed = ((Integer) resourceIds.get("ft_register_btn_pressed")).intValue();
        ftRegisterBtnSelector = ((Integer) resourceIds.get("ft_register_btn_selector")).intValue();
        ftSearch = ((Integer) resourceIds.get("ft_search")).intValue();
        ftSearchBar = ((Integer) resourceIds.get("ft_search_bar")).intValue();
        ftSearchCancel = ((Integer) resourceIds.get("ft_search_cancel")).intValue();
        ftSelectBtn = ((Integer) resourceIds.get("ft_select_btn")).intValue();
        ftSelectBtnPressed = ((Integer) resourceIds.get("ft_select_btn_pressed")).intValue();
        ftSettingNormal = ((Integer) resourceIds.get("ft_setting_normal")).intValue();
        ftSettingPressed = ((Integer) resourceIds.get("ft_setting_pressed")).intValue();
        ftSettingSelector = ((Integer) resourceIds.get("ft_setting_selector")).intValue();
        ftSmileFace = ((Integer) resourceIds.get("ft_smile_face")).intValue();
        ftTick = ((Integer) resourceIds.get("ft_tick")).intValue();
        ftTipBg = ((Integer) resourceIds.get("ft_tip_bg")).intValue();
        ftTipNormal = ((Integer) resourceIds.get("ft_tip_normal")).intValue();
        ftTipPressed = ((Integer) resourceIds.get("ft_tip_pressed")).intValue();
        ftTipSelector = ((Integer) resourceIds.get("ft_tip_selector")).intValue();
        ftTopBottomLine = ((Integer) resourceIds.get("ft_top_bottom_line")).intValue();
        ftTrade = ((Integer) resourceIds.get("ft_trade")).intValue();
        ftUnnormalPay = ((Integer) resourceIds.get("ft_unnormal_pay")).intValue();
        // Each of these six lookups needs its own map entry; an entry for ft_zg says nothing about
        // whether ft_zggs exists.
        ftZg = ((Integer) resourceIds.get("ft_zg")).intValue();
        ftZggs = ((Integer) resourceIds.get("ft_zggs")).intValue();
        ftZgjs = ((Integer) resourceIds.get("ft_zgjs")).intValue();
        ftZgms = ((Integer) resourceIds.get("ft_zgms")).intValue();
        ftZgny = ((Integer) resourceIds.get("ft_zgny")).intValue();
        ftZgyzcx = ((Integer) resourceIds.get("ft_zgyzcx")).intValue();
        ftLoginOut = ((Integer) resourceIds.get("ft_login_out")).intValue();
        ftListDivide = ((Integer) resourceIds.get("ft_list_divide")).intValue();
        ftSearchRecommend = ((Integer) resourceIds.get("ft_search_recommend")).intValue();
        ftSybHelpBtnSelector = ((Integer) resourceIds.get("ft_syb_help_btn_selector")).intValue();
        ftSybLogoPage1 = ((Integer) resourceIds.get("ft_syb_logo_page1")).intValue();
        ftSybLogoPage2 = ((Integer) resourceIds.get("ft_syb_logo_page2")).intValue();
        ftSybLogoPage3 = ((Integer) resourceIds.get("ft_syb_logo_page3")).intValue();
        ftSybLogoPage4 = ((Integer) resourceIds.get("ft_syb_logo_page4")).intValue();
        // Swapping two key literals here would swap two ids without any error, because both are
        // plain ints and nothing in the class checks them.
        ftPageNow = ((Integer) resourceIds.get("ft_page_now")).intValue();
        ftPage = ((Integer) resourceIds.get("ft_page")).intValue();
        ftKnowledgeArrowDown = ((Integer) resourceIds.get("ft_knowledge_arrow_down")).intValue();
        ftKnowledgeArrowRight = ((Integer) resourceIds.get("ft_knowledge_arrow_right")).intValue();
        ftGrayBtnNormal = ((Integer) resourceIds.get("ft_gray_btn_normal")).intValue();
        ftLoginLoginBtnSelector = ((Integer) resourceIds.get("ft_login_login_btn_selector")).intValue();
        ftLoginRegisterBtnSelector = ((Integer) resourceIds.get("ft_login_register_btn_selector")).intValue();
        // These two lines write the type as java.lang.Integer in full; it is the same class as the
        // plain Integer above, so the cast behaves identically.
        ftFundValueMoneyFlag = ((java.lang.Integer) resourceIds.get("ft_fund_value_money_flag")).intValue();
        ftFundValueNormalFlag = ((java.lang.Integer) resourceIds.get("ft_fund_value_normal_flag")).intValue();
    }


}
