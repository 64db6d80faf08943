/*
 * Holds integer ids as public static int fields, filled from ResourceIdMap.resourceIds during
 * class initialization. Each field is declared with 0 and then overwritten in the static block,
 * whose lines each read the map, cast the value to Integer and unbox it. The block runs once, on
 * the first access to any field, and a missing or non-Integer entry for any key throws out of it,
 * so the class as a whole fails to initialize and later uses throw NoClassDefFoundError.
 */
package com.evtanix.android.fundtrade.resources;

/**
 * final with only static members; callers read LayoutIds.name and never need an instance.
 */
public final class LayoutIds {

    /**
     * This 0 lasts only until the static block runs; every declared field has a lookup line below,
     * so after initialization completes a field holds whatever the map stored.
     */
    public static int ftAboutLayout = 0;
    public static int ftAppUpgradeNotification = 0;
    public static int ftBankItem = 0;
    public static int ftBeforeLogin = 0;
    public static int ftBuyLayout = 0;
    public static int ftBuySecondLayout = 0;
    public static int ftBuyThirdLayout = 0;
    /**
     * ftCancelTradeapplyDialog reads ft_cancel_tradeapply_dialog; Tradeapply stays one word in the
     * key because only its first letter is a capital.
     */
    public static int ftCancelTradeapplyDialog = 0;
    public static int ftChooseBank = 0;
    public static int ftCityList = 0;
    public static int ftCityListItem = 0;
    public static int ftConvertLayout = 0;
    public static int ftConvertSecondLayout = 0;
    public static int ftDialog = 0;
    public static int ftDividendLayout = 0;
    public static int ftFundTradeLogin = 0;
    public static int ftFundvalueLayout = 0;
    public static int ftHelpLayout = 0;
    public static int ftMainLayout = 0;
    public static int ftMyAccount = 0;
    /**
     * The four open-account ids each have their own key, among them ft_open_account_setpassward
     * and ft_open_account_sucess, spelled letter for letter as the fields; a lookup needs an exact
     * match with the map entry.
     */
    public static int ftOpenAccountFirst = 0;
    public static int ftOpenAccountSecond = 0;
    public static int ftOpenAccountSetpassward = 0;
    public static int ftOpenAccountSucess = 0;
    public static int ftPlanItem = 0;
    public static int ftPlanlistLayout = 0;
    public static int ftProcessingItem = 0;
    public static int ftProductIntroduceLayout = 0;
    public static int ftRedemptionLayout = 0;
    public static int ftRedemptionSecondLayout = 0;
    public static int ftSearchListItem = 0;
    public static int ftTipLayout = 0;
    public static int ftTradeProcessingItem = 0;
    /**
     * The Child, Group and Layout ids share the ft_tradereq_ prefix; each is a separate entry,
     * none derived from another.
     */
    public static int ftTradereqChild = 0;
    public static int ftTradereqGroup = 0;
    public static int ftTradereqLayout = 0;
    public static int ftSpinnerItem = 0;
    public static int ftMyAccountDetail = 0;

    public static int ftSybIndexLayout = 0;
    public static int ftSybHelpLayout = 0;
    public static int ftSybIncomeDetailTitle = 0;
    /**
     * The two totalvol ids use different stems, smtotalvol and sumtotalvol, in both field and key;
     * each key must exist in the map exactly as written.
     */
    public static int ftSybSmtotalvolDetailLayout = 0;
    public static int ftSybSumtotalvolDetailItem = 0;
    public static int ftSybAllincomeDetailLayout = 0;
    public static int ftSybAllincomeDetailListItem = 0;
    public static int ftSybRechargeLayout = 0;
    /**
     * The three ftItemsDialog ids are declared between the recharge ids and assigned in that same
     * position below; ftItemsDialogListView reads ft_items_dialog_list_view.
     */
    public static int ftItemsDialog = 0;
    public static int ftItemsDialogListItem = 0;
    public static int ftItemsDialogListView = 0;
    public static int ftSybRechargeSecondLayout = 0;
    public static int ftSybRechargeThirdLayout = 0;


    /**
     * Multi-step flows use a base id plus Second or Third forms, as here with
     * ftSybEnchashmentSecondLayout; adding a step needs both a field and a lookup line.
     */
    public static int ftSybEnchashmentLayout = 0;
    public static int ftSybEnchashmentSecondLayout = 0;

    public static int ftSybLogoLayout = 0;
    public static int ftSybLogoView = 0;

    /**
     * These knowledge ids put Syb after the Item word, so their keys begin ft_item_ rather than
     * ft_syb_.
     */
    public static int ftItemContentSybKnowledge = 0;

    public static int ftItemGroupSybKnowledge = 0;
    public static int ftSybHelpFoot = 0;


    public static int ftFadeAccountLogin = 0;

    public static int ftSybHelpHead = 0;

    public static int ftFundvalueItemLayout = 0;

    /**
     * Four buy-detail ids share ft_trade_buydetail_; ftTradeBuydetailNotconfirmResult is the only
     * one of them whose key does not end in _layout.
     */
    public static int ftTradeBuydetailLayout = 0;

    public static int ftTradeBuydetailResultLayout = 0;
    public static int ftTradeBuydetailNotconfirmResult = 0;
    public static int ftTradeBuydetailFailResultLayout = 0;

    public static int ftTradeConvertdetailLayout = 0;
    public static int ftTradeConvertdetailResultLayout = 0;

    public static int ftTradeRedemptiondetailResultLayout = 0;

    static {

        // Unlike DrawableIds, each line reads ResourceIdMap.resourceIds itself instead of through
        // a local; the outcome is the same, since nothing in this block reassigns that field.
        ftAboutLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_about_layout")).intValue();
        // A null from a missing key throws NullPointerException at its own line, so later fields
        // are never assigned; the class is unusable after that in any case.
        ftAppUpgradeNotification = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_app_upgrade_notification")).intValue();
        ftBankItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_bank_item")).intValue();
        ftBeforeLogin = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_before_login")).intValue();
        ftBuyLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_buy_layout")).intValue();
        ftBuySecondLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_buy_second_layout")).intValue();
        ftBuyThirdLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_buy_third_layout")).intValue();
        ftCancelTradeapplyDialog = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_cancel_tradeapply_dialog")).intValue();
        ftChooseBank = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_choose_bank")).intValue();
        ftCityList = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_city_list")).intValue();
        ftCityListItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_city_list_item")).intValue();
        ftConvertLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_convert_layout")).intValue();
        ftConvertSecondLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_convert_second_layout")).intValue();
        ftDialog = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_dialog")).intValue();
        ftDividendLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_dividend_layout")).intValue();
        ftFundTradeLogin = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_fund_trade_login")).intValue();
        ftFundvalueLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_layout")).intValue();
        ftHelpLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_help_layout")).intValue();
        ftMainLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_main_layout")).intValue();
        ftMyAccount = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_my_account")).intValue();
        ftOpenAccountFirst = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_open_account_first")).intValue();
        ftOpenAccountSecond = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_open_account_second")).intValue();
        ftOpenAccountSetpassward = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_open_account_setpassward")).intValue();
        ftOpenAccountSucess = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_open_account_sucess")).intValue();
        ftPlanItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_plan_item")).intValue();
        ftPlanlistLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_planlist_layout")).intValue();
        ftProcessingItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_processing_item")).intValue();
        ftProductIntroduceLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_product_introduce_layout")).intValue();
        ftRedemptionLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_redemption_layout")).intValue();
        ftRedemptionSecondLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_redemption_second_layout")).intValue();
        ftSearchListItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_search_list_item")).intValue();
        ftTipLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_tip_layout")).intValue();
        ftTradeProcessingItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_processing_item")).intValue();
        ftTradereqChild = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_tradereq_child")).intValue();
        ftTradereqGroup = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_tradereq_group")).intValue();
        ftTradereqLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_tradereq_layout")).intValue();
        // Only the string literal decides which entry a field receives; swapping two keys would
        // swap two ids silently, since both are plain ints and nothing checks them.
        ftSpinnerItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_spinner_item")).intValue();

        ftMyAccountDetail = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_my_account_detail")).intValue();
        ftSybIndexLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_index_layout")).intValue();
        ftSybHelpLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_help_layout")).intValue();

        // The syb lookups keep the declaration order, including the ftItemsDialog lines between
        // the recharge ids, so this block can be checked against the field list one line at a
        // time.
        ftSybIncomeDetailTitle = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_income_detail_title")).intValue();
        ftSybSmtotalvolDetailLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_smtotalvol_detail_layout")).intValue();
        ftSybSumtotalvolDetailItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_sumtotalvol_detail_item")).intValue();
        ftSybAllincomeDetailLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_allincome_detail_layout")).intValue();
        ftSybAllincomeDetailListItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_allincome_detail_list_item")).intValue();
        ftSybRechargeLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_layout")).intValue();
        ftItemsDialog = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_items_dialog")).intValue();
        ftItemsDialogListItem = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_items_dialog_list_item")).intValue();
        ftItemsDialogListView = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_items_dialog_list_view")).intValue();
        ftSybRechargeSecondLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_second_layout")).intValue();
        ftSybRechargeThirdLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_recharge_third_layout")).intValue();
        ftSybEnchashmentLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_layout")).intValue();
        ftSybEnchashmentSecondLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_enchashment_second_layout")).intValue();
        ftSybLogoLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_logo_layout")).intValue();
        ftSybLogoView = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_logo_view")).intValue();

        // These keys start ft_item_ even though the fields sit among the syb group above.
        ftItemContentSybKnowledge = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_item_content_syb_knowledge")).intValue();
        ftItemGroupSybKnowledge = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_item_group_syb_knowledge")).intValue();

        ftSybHelpFoot = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_help_foot")).intValue();

        ftFadeAccountLogin = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_fade_account_login")).intValue();

        ftSybHelpHead = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_help_head")).intValue();

        ftFundvalueItemLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_fundvalue_item_layout")).intValue();

        // A new buy-detail variant needs a field above and a line here; a field without a line
        // keeps 0, which nothing in this class reports.
        ftTradeBuydetailLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_buydetail_layout")).intValue();
        ftTradeBuydetailResultLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_buydetail_result_layout")).intValue();
        ftTradeBuydetailNotconfirmResult = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_buydetail_notconfirm_result")).intValue();
        ftTradeBuydetailFailResultLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_buydetail_fail_result_layout")).intValue();

        // Convert-detail has a base and a result id, while redemption-detail has only a result id
        // here; each lookup stands alone and none depends on another.
        ftTradeConvertdetailLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_convertdetail_layout")).intValue();
        ftTradeConvertdetailResultLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_convertdetail_result_layout")).intValue();

        ftTradeRedemptiondetailResultLayout = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_trade_redemptiondetail_result_layout")).intValue();

    }
}
