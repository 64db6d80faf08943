/*
 * Loads integer resource ids for the fund-trade screens into public static int fields, each filled
 * by looking up a literal name with the ft_ prefix in the shared ResourceIdMap.resourceIds map.
 * The lookups all run once, top to bottom, when the class is first initialized, which happens on
 * the first read of any of its fields. So the map must already hold its entries by then; anything
 * added to it later is not seen here. Callers read a field and pass the int on wherever an id is
 * wanted; nothing in this class writes the fields again.
 */
package com.evtanix.android.fundtrade.resources;

/**金融交易的字符串id文件，id 按资源名从 ResourceIdMap 中取得
   */
public final class FundTradeStringIds {
	/**
	 * The first read of any field runs every initializer below in one go. A single failing lookup
	 * fails the whole class: the exception surfaces as ExceptionInInitializerError, and later
	 * reads of any field get NoClassDefFoundError.
	 */
	public static int aboutTitle 					= ResourceIdMap.resourceIds.get( "ft_about_title" );
	/**
	 * If the map hands back a boxed Integer, a name absent from it gives null. Unboxing that null
	 * into this int field throws NullPointerException while the class initializes.
	 */
	public static int accountError	 			= ResourceIdMap.resourceIds.get( "ft_account_error" );
	public static int accountName 				= ResourceIdMap.resourceIds.get( "ft_account_name" );	
	/**
	 * The literal key, not the field name, decides which id is loaded. Renaming the field is
	 * harmless, but editing the literal, spelled 'passward' here as it stands, points the field at
	 * another resource.
	 */
	public static int affirmInputPassword    		= ResourceIdMap.resourceIds.get( "ft_affirm_input_passward" );
	public static int affirmStr         			= ResourceIdMap.resourceIds.get( "ft_affirm_str" );
    public static int agree 						= ResourceIdMap.resourceIds.get( "ft_agree" );
	public static int allConvert					= ResourceIdMap.resourceIds.get( "ft_all_convert" );
	public static int allRedemption				= ResourceIdMap.resourceIds.get( "ft_all_redemption" );
	public static int alreadyOpen 				= ResourceIdMap.resourceIds.get( "ft_already_open" );
	public static int alreadyPlan					= ResourceIdMap.resourceIds.get( "ft_already_plan" );
	public static int appInfo    					= ResourceIdMap.resourceIds.get( "ft_app_info" );
	public static int appName						= ResourceIdMap.resourceIds.get( "ft_app_name" );
	public static int applyTime             		= ResourceIdMap.resourceIds.get( "ft_apply_time" );
	public static int arrivalBank					= ResourceIdMap.resourceIds.get( "ft_arrival_bank" );
	public static int atLeast             		= ResourceIdMap.resourceIds.get( "ft_at_least" );
	/**
	 * The bank entries that follow are separate keys, one per bank code in the name. Showing
	 * another bank means a new ft_bank_ resource plus a matching field here.
	 */
	public static int bankAbc						= ResourceIdMap.resourceIds.get( "ft_bank_abc" );
	public static int bankBoc						= ResourceIdMap.resourceIds.get( "ft_bank_boc" );
	public static int bankBocom					= ResourceIdMap.resourceIds.get( "ft_bank_bocom" );
	public static int bankCardNumber 				= ResourceIdMap.resourceIds.get( "ft_bank_card_number" );
	public static int bankCcb						= ResourceIdMap.resourceIds.get( "ft_bank_ccb" );
	public static int  bankCheckError 			= ResourceIdMap.resourceIds.get( "ft_bank_check_error" );
	public static int  bankCmbc 					= ResourceIdMap.resourceIds.get( "ft_bank_cmbc" );
	public static int  bankDdeliver 				= ResourceIdMap.resourceIds.get( "ft_bank_ddeliver" );
	public static int  bankIcbc 					= ResourceIdMap.resourceIds.get( "ft_bank_icbc" );
	public static int  bankPcbc 					= ResourceIdMap.resourceIds.get( "ft_bank_pcbc" );
	public static int  bankSpd 					= ResourceIdMap.resourceIds.get( "ft_bank_spd" );
	public static int bankCard 					= ResourceIdMap.resourceIds.get( "ft_bankcard" );
	public static int behindShareType 			= ResourceIdMap.resourceIds.get( "ft_behind_share_type" );
	/**
	 * bi is filled by the same lookup as its neighbours, from the key ft_bi; the code shows
	 * nothing more about it.
	 */
	public static int bi               	 		= ResourceIdMap.resourceIds.get( "ft_bi" );
	public static int bonusDividend 				= ResourceIdMap.resourceIds.get( "ft_bonus_dividend" );
	public static int buy 						= ResourceIdMap.resourceIds.get( "ft_buy" );
	public static int buyAtLeast             		= ResourceIdMap.resourceIds.get( "ft_buy_at_least" );
	public static int buyFundtradeSuccess              		= ResourceIdMap.resourceIds.get( "ft_buy_fundtrade_success" );
	/**
	 * This key is spelled 'fundtade' while the title key just above reads 'fundtrade'. When
	 * tracing the text in the resources, search for the literal, not the field name.
	 */
	public static int buyFundtradeSuccessMessage              	= ResourceIdMap.resourceIds.get( "ft_buy_fundtade_success_message" );
	
	/**
	 * The fields are public static but not final, so they are not compile-time constants. They
	 * cannot serve as switch case labels, and any code with access can reassign one, changing the
	 * id for every later reader.
	 */
	public static int buyInput             		= ResourceIdMap.resourceIds.get( "ft_buy_input" );
	
	public static int buyWaitTips  				= ResourceIdMap.resourceIds.get( "ft_buy_wait_tips" );
	/**
	 * The net variants are keys separate from the plain buy success pair above, so each pair loads
	 * its own title and message ids.
	 */
	public static int buyNetFundtradeSuccess       		= ResourceIdMap.resourceIds.get( "ft_buy_net_fundtrade_success" );
	public static int buyNetFundtradeSuccessMessage	= ResourceIdMap.resourceIds.get( "ft_buy_net_fundtade_success_message" );
	/**
	 * Declaration order affects only the order of lookups during initialization. No field reads
	 * another, so entries can be reordered or added anywhere without changing any value.
	 */
	public static int cancelFundtradeApplyTitle = ResourceIdMap.resourceIds.get( "ft_cancel_fundtrade_apply_title" );
	public static int cancel		= ResourceIdMap.resourceIds.get( "ft_cancel" );	
	public static int cashDividend 				= ResourceIdMap.resourceIds.get( "ft_cash_dividend" );
	public static int cashDividendVol			    = ResourceIdMap.resourceIds.get( "ft_cash_dividend_vol" );
	public static int checkCodeError             	= ResourceIdMap.resourceIds.get( "ft_check_code_error" );
	/**
	 * checkFtBankCardStr and checkingFtBankCard read different keys, so the two can hold different
	 * ids.
	 */
	public static int checkFtBankCardStr				= ResourceIdMap.resourceIds.get( "ft_check_ft_bank_card_str" );
	public static int checkingFtBankCard            	= ResourceIdMap.resourceIds.get( "ft_checking_ft_bank_card" );
	public static int chooseBankStr               	= ResourceIdMap.resourceIds.get( "ft_choose_bank_str" );
	public static int chooseOpenFtBankCardCity		= ResourceIdMap.resourceIds.get( "ft_choose_open_ft_bank_card_city" );
	public static int choosePayBank 				= ResourceIdMap.resourceIds.get( "ft_choose_pay_bank" );
	public static int chooseTradeBank         	= ResourceIdMap.resourceIds.get( "ft_choose_trade_bank" );
	public static int cityHz    					= ResourceIdMap.resourceIds.get( "ft_city_hz" );
	public static int confirm                		= ResourceIdMap.resourceIds.get( "ft_confirm" );
	/**
	 * confirmAmount keeps a camel-case segment inside its key. The literal has to match the name
	 * as stored in the map for the lookup to find it.
	 */
	public static int confirmAmount               	= ResourceIdMap.resourceIds.get( "ft_confirmAmount" );
	public static int confirmBuy					= ResourceIdMap.resourceIds.get( "ft_confirm_buy" );
	public static int confirmConvert 				= ResourceIdMap.resourceIds.get( "ft_confirm_convert" );
	public static int confirmMoney 				= ResourceIdMap.resourceIds.get( "ft_confirm_money" );
	public static int confirmNo               	= ResourceIdMap.resourceIds.get( "ft_confirm_no" );
	public static int confirmRedemption			= ResourceIdMap.resourceIds.get( "ft_confirm_redemption" );
	public static int confirmTradeShare 		=ResourceIdMap.resourceIds.get("ft_confirm_trade_share");
	public static int confirmYes                	= ResourceIdMap.resourceIds.get( "ft_confirm_yes" );
	/**
	 * contentDescriptionDefaultStr shares no key with defaultStr further down; they are two
	 * distinct lookups that may yield different ids.
	 */
	public static int contentDescriptionDefaultStr	= ResourceIdMap.resourceIds.get( "ft_contentDescription_default_str" ); 
	public static int convert                    	= ResourceIdMap.resourceIds.get( "ft_convert" );
	public static int convertAtLeast             	= ResourceIdMap.resourceIds.get( "ft_convert_at_least" );
	public static int convertExceed             	= ResourceIdMap.resourceIds.get( "ft_convert_exceed" );
	public static int convertFundtradeSuccess              		= ResourceIdMap.resourceIds.get( "ft_convert_fundtade_success" );
	public static int convertFundtradeSuccessMessage              	= ResourceIdMap.resourceIds.get( "ft_convert_fundtade_success_message" );
	public static int convertInput             	= ResourceIdMap.resourceIds.get( "ft_convert_input" );
	public static int convertVol             		= ResourceIdMap.resourceIds.get( "ft_convert_vol" );
	/**
	 * total sits among the convert and currency entries, but its place has no effect. It reads
	 * ft_total, a key distinct from totalValue, totalTextStr and the other total entries.
	 */
	public static int total                 		= ResourceIdMap.resourceIds.get( "ft_total" );
	public static int currencyAlternation        	= ResourceIdMap.resourceIds.get( "ft_currency_alternation" );
	public static int currencyFund            	= ResourceIdMap.resourceIds.get( "ft_currency_fund" );
	public static int currentValue          		= ResourceIdMap.resourceIds.get( "ft_current_value" );
	/**
	 * defaultStr is loaded from the literal ft_deafult_str as written, and it gets whatever id the
	 * map holds under that exact name.
	 */
	public static int defaultStr						= ResourceIdMap.resourceIds.get( "ft_deafult_str" ); 
	public static int dialogExitMessage			    = ResourceIdMap.resourceIds.get( "ft_dialog_exit_message" );
	public static int dialogPasswordError			    = ResourceIdMap.resourceIds.get( "ft_dialog_password_error" );
	public static int dialogTip					= ResourceIdMap.resourceIds.get( "ft_dialog_tip" );
	public static int distCount               	= ResourceIdMap.resourceIds.get( "ft_distCount" );
	public static int divdend 					= ResourceIdMap.resourceIds.get( "ft_divdend" );
	public static int dividendFundtradeSuccess    = ResourceIdMap.resourceIds.get( "ft_dividend_fundtade_success" );
	public static int dividendFundtradeSuccessMessage = ResourceIdMap.resourceIds.get( "ft_dividend_fundtade_success_message" );
	public static int dividendMethod				= ResourceIdMap.resourceIds.get( "ft_dividend_method" );
    /**
     * doNotCloseWindow reads the key ft_do_not_close_widow as it stands. Field and key differ
     * here, so look the resource up by the literal.
     */
    public static int doNotCloseWindow              = ResourceIdMap.resourceIds.get( "ft_do_not_close_widow" ); 
	public static int eBankPay 					= ResourceIdMap.resourceIds.get( "ft_e_bank_pay" );
	public static int email 						= ResourceIdMap.resourceIds.get( "ft_email" );
	public static int emailSendFailed 		= ResourceIdMap.resourceIds.get( "ft_email_send_failed" );
	/**
	 * The three numbered email tips are independent lookups, and nothing here ties them together.
	 * Code that shows them as a set must read each field.
	 */
	public static int emailSendFailedTip1		= ResourceIdMap.resourceIds.get( "ft_email_send_failed_tip1" );
	public static int emailSendFailedTip2		= ResourceIdMap.resourceIds.get( "ft_email_send_failed_tip2" );
	public static int emailSendFailedTip3		= ResourceIdMap.resourceIds.get( "ft_email_send_failed_tip3" );
	public static int errorDetailErrorTips 	= ResourceIdMap.resourceIds.get( "ft_error_detail_error_tips" );
	public static int errorRequestTips 		= ResourceIdMap.resourceIds.get( "ft_error_request_tips" );
	public static int exitCurrentAccount        	= ResourceIdMap.resourceIds.get( "ft_exit_current_account" );
	public static int freeRegister               	= ResourceIdMap.resourceIds.get( "ft_free_register" );
	public static int frontOrBehindShareType 			= ResourceIdMap.resourceIds.get( "ft_front_or_behind_share_type" );
	public static int frontShareType 			    = ResourceIdMap.resourceIds.get( "ft_front_share_type" );
	public static int fundName          			= ResourceIdMap.resourceIds.get( "ft_fundName" );
	public static int fundRen 					= ResourceIdMap.resourceIds.get( "ft_fund_ren" );
	public static int fundShen 					= ResourceIdMap.resourceIds.get( "ft_fund_shen" );
	/**
	 * These url entries are resolved exactly like the display texts, with no special handling.
	 * Callers get whatever resource sits under each name through the id.
	 */
	public static int fundTradeBankInfosUrl			    = ResourceIdMap.resourceIds.get( "ft_fund_trade_bank_infos_url" );
	public static int fundTradeQueryCodeUrl			    = ResourceIdMap.resourceIds.get( "ft_fund_trade_query_code_url" );
	public static int fundTradeUrl			    = ResourceIdMap.resourceIds.get( "ft_fund_trade_url" );
	public static int fundcodeOrName				= ResourceIdMap.resourceIds.get( "ft_fundcode_or_name" );
	/**
	 * fundtradeFail and the two fundtradeSuccess entries read keys spelled 'fundtade'. The lookup
	 * uses the literal, so changing its spelling changes or loses the id.
	 */
	public static int fundtradeFail              		= ResourceIdMap.resourceIds.get( "ft_fundtade_fail" );
	public static int fundtradeSuccess              		= ResourceIdMap.resourceIds.get( "ft_fundtade_success" );
	public static int fundtradeSuccessMessage              	= ResourceIdMap.resourceIds.get( "ft_fundtade_success_message" );
	public static int fundValue 					= ResourceIdMap.resourceIds.get( "ft_fundvalue" );
	public static int fundValueNoneError 				= ResourceIdMap.resourceIds.get( "ft_fundvalue_none_error" );
	public static int getShared               	= ResourceIdMap.resourceIds.get( "ft_get_shared" );
	public static int getTradeShare 			=ResourceIdMap.resourceIds.get("ft_get_trade_share");
	public static int gotoLoginPage				= ResourceIdMap.resourceIds.get( "ft_goto_login_page" );
	public static int help 						= ResourceIdMap.resourceIds.get( "ft_help" );
	public static int idNumber			= ResourceIdMap.resourceIds.get( "ft_id_number" );
	public static int inFundName             		= ResourceIdMap.resourceIds.get( "ft_in_fund_name" );
	public static int inFundNameShareType        	= ResourceIdMap.resourceIds.get( "ft_in_fund_name_sharetype" );
	/**
	 * inputPassward and inputPassword read two keys that differ by one letter, so they can hold
	 * two different ids. Editing one resource leaves the other field's id as it is.
	 */
	public static int inputPassward 				= ResourceIdMap.resourceIds.get( "ft_input_passward" );
	public static int inputPassword 				= ResourceIdMap.resourceIds.get( "ft_input_password" );
	public static int investAmmount 				= ResourceIdMap.resourceIds.get( "ft_invest_ammount" );
	public static int investDay 					= ResourceIdMap.resourceIds.get( "ft_invest_day" );
	public static int knockDownValue              	= ResourceIdMap.resourceIds.get( "ft_knock_down_value" );
	public static int letterA              		= ResourceIdMap.resourceIds.get( "ft_letter_a" );
	public static int limitEditInput              	= ResourceIdMap.resourceIds.get( "ft_limit_edit_input" );
	public static int login						= ResourceIdMap.resourceIds.get( "ft_login" );
	public static int loginWaitTips         		= ResourceIdMap.resourceIds.get( "ft_login_wait_tips" );
	public static int mailbox 					= ResourceIdMap.resourceIds.get( "ft_mailbox" );
	public static int mobileNumber 				= ResourceIdMap.resourceIds.get( "ft_mobile_number" );
	public static int modifiedDividend              	= ResourceIdMap.resourceIds.get( "ft_modified_dividend" );
	public static int myAccountTitle                	= ResourceIdMap.resourceIds.get( "ft_myAccount_title" );
	public static int nav 						= ResourceIdMap.resourceIds.get( "ft_nav" );
	public static int nextPayDate               	= ResourceIdMap.resourceIds.get( "ft_next_pay_date" );
	public static int nextStep                 	= ResourceIdMap.resourceIds.get( "ft_next_step" );
	public static int noDiscount 					= ResourceIdMap.resourceIds.get( "ft_no_discount" );
	public static int noneTradeReq          			= ResourceIdMap.resourceIds.get( "ft_none_trade_req" );
	public static int normalAlternation          	= ResourceIdMap.resourceIds.get( "ft_normal_alternation" );
	public static int normalFund            		= ResourceIdMap.resourceIds.get( "ft_normal_fund" );
	public static int normalPayStr          		= ResourceIdMap.resourceIds.get( "ft_normal_pay_str" );
	public static int okStr                 		= ResourceIdMap.resourceIds.get( "ft_ok_str" );
	/**
	 * The open-account entries are numbered by name (first, second, third, tip1, tip2) but are
	 * independent fields. The order in which they are shown is up to callers, not this class.
	 */
	public static int openAccountStr                 = ResourceIdMap.resourceIds.get( "ft_open_account_str" );
 	public static int openAccountFirstStr            = ResourceIdMap.resourceIds.get( "ft_open_account_first_str" );
	public static int openAccountSecondStr           = ResourceIdMap.resourceIds.get( "ft_open_account_second_str" );
	public static int openAccountThird               = ResourceIdMap.resourceIds.get( "ft_open_account_third" );
	public static int openAccountTip1                = ResourceIdMap.resourceIds.get( "ft_open_account_tip1" );
	public static int openAccountTip2                = ResourceIdMap.resourceIds.get( "ft_open_account_tip2" );
	public static int openAccountCity                = ResourceIdMap.resourceIds.get( "ft_open_account_city" );
	public static int openAccountSucessStr           = ResourceIdMap.resourceIds.get( "ft_open_account_sucess_str" );
	public static int openAccountHelp                = ResourceIdMap.resourceIds.get( "ft_open_account_help" );
	public static int openAccountUrl                 = ResourceIdMap.resourceIds.get( "ft_open_account_url" );
	public static int orignalDividend           	= ResourceIdMap.resourceIds.get( "ft_orignal_dividend" );
	public static int outFundName              		= ResourceIdMap.resourceIds.get( "ft_out_fund_name" );
	public static int part 						= ResourceIdMap.resourceIds.get( "ft_part" );
	public static int passward              		= ResourceIdMap.resourceIds.get( "ft_passward" );
	
	/**
	 * passwordError and passwardError come from two separate keys and are two fields, so code that
	 * reads one is unaffected by changes to the other's resource.
	 */
	public static int passwordError             				   = ResourceIdMap.resourceIds.get( "ft_password_error" );
	public static int passwardError             				   = ResourceIdMap.resourceIds.get( "ft_passward_error" );
	public static int payMode 					= ResourceIdMap.resourceIds.get( "ft_payMode" );
	public static int payException 				= ResourceIdMap.resourceIds.get( "ft_pay_exception" );
	public static int payNo						= ResourceIdMap.resourceIds.get( "ft_pay_no" );
	public static int payOk						= ResourceIdMap.resourceIds.get( "ft_pay_ok" );
	/**
	 * plancount and plans share a stem but are separate keys, each loading its own id.
	 */
	public static int plancount                 	= ResourceIdMap.resourceIds.get( "ft_plancount" );
	public static int plans                      	= ResourceIdMap.resourceIds.get( "ft_plans" );
	public static int productIntroduce          	= ResourceIdMap.resourceIds.get( "ft_product_introduce" );
	public static int productIntroduceTitle      = ResourceIdMap.resourceIds.get( "ft_product_introduce_title" );
	public static int putOff                     	= ResourceIdMap.resourceIds.get( "ft_put_off" );
    public static int putOffNo                   = ResourceIdMap.resourceIds.get( "ft_put_off_no" );
    public static int putOffYes                  = ResourceIdMap.resourceIds.get( "ft_put_off_yes" );
	/**
	 * qi takes its id from ft_qi by the same lookup; the code shows nothing more about it.
	 */
	public static int qi                      = ResourceIdMap.resourceIds.get( "ft_qi" );
	public static int quickPay					= ResourceIdMap.resourceIds.get( "ft_quick_pay" );
	/**
	 * totalIncomeCompact reads ft_totalincome, a key different from ft_total_income behind
	 * totalIncome further down, so the two fields may hold different ids.
	 */
	public static int totalIncomeCompact                = ResourceIdMap.resourceIds.get( "ft_totalincome" );
	public static int realName 					= ResourceIdMap.resourceIds.get( "ft_real_name" );
	public static int redemptionAtLeast          	= ResourceIdMap.resourceIds.get( "ft_redemption_at_least" );
	public static int redemptionExceed             	= ResourceIdMap.resourceIds.get( "ft_redemption_exceed" );
	public static int redemptionInput                = ResourceIdMap.resourceIds.get( "ft_redemption_input" );
	public static int redemptionVol             	= ResourceIdMap.resourceIds.get( "ft_redemption_vol" );
	/**
	 * redemtion reads a key spelled unlike the redemption entries just above. Each is its own key,
	 * and only the literal decides the lookup.
	 */
	public static int redemtion             = ResourceIdMap.resourceIds.get( "ft_redemtion" );
	public static int remeptionFundtradeSuccess		= ResourceIdMap.resourceIds.get( "ft_remeption_fundtrade_success" );
	/**
	 * The title key above reads 'fundtrade' while this message key reads 'fundtade'. The pair do
	 * not share a spelling, so search both forms when tracing them.
	 */
	public static int remeptionFundtadeSuccessMessage 		= ResourceIdMap.resourceIds.get( "ft_remeption_fundtade_success_message" );
	public static int reply 						= ResourceIdMap.resourceIds.get( "ft_reply" );
	public static int requestErrorTip				= ResourceIdMap.resourceIds.get( "ft_request_error_tip" );
	public static int responseErrorTip				= ResourceIdMap.resourceIds.get( "ft_response_error_tip" );
	public static int revoke 						= ResourceIdMap.resourceIds.get( "ft_revoke" );		
	public static int riskTip 				= ResourceIdMap.resourceIds.get( "ft_risk_tip" );
	public static int sendEmailSucess 		= ResourceIdMap.resourceIds.get( "ft_send_email_sucess" );
	public static int setBonusMethod                 = ResourceIdMap.resourceIds.get( "ft_set_bonus_method" );
	public static int softwareErrorTip				= ResourceIdMap.resourceIds.get( "ft_software_error_tip" );
	/**
	 * strZero and strZeroPer are two lookups; the Per variant has its own key and id.
	 */
	public static int strZero                  	= ResourceIdMap.resourceIds.get( "ft_str_zero" );
	public static int strZeroPer                  	= ResourceIdMap.resourceIds.get( "ft_str_zero_per" );
	
	public static int supportShareType					= ResourceIdMap.resourceIds.get( "ft_supportShareType" );
	public static int telephone 					=ResourceIdMap.resourceIds.get( "ft_telephone" );
	public static int tip                   		= ResourceIdMap.resourceIds.get( "ft_tip" );
	/**
	 * Each tip entry below is a single lookup. Numbered ones, such as the two set-password errors,
	 * are distinct keys with their own ids.
	 */
	public static int tipBankcardNumberError      	= ResourceIdMap.resourceIds.get( "ft_tip_bankcard_number_error" );
	public static int tipContentBuy             	= ResourceIdMap.resourceIds.get( "ft_tip_content_buy" );
	public static int tipContentConvert   		= ResourceIdMap.resourceIds.get( "ft_tip_content_convert" );
	public static int tipContentDividend       	= ResourceIdMap.resourceIds.get( "ft_tip_content_dividend" );
	public static int tipContentHelp          	= ResourceIdMap.resourceIds.get( "ft_tip_content_help" );
	public static int tipContentRemeption      	= ResourceIdMap.resourceIds.get( "ft_tip_content_remeption" );
	public static int tipEmailError           	= ResourceIdMap.resourceIds.get( "ft_tip_email_error" );
	public static int tipForBankCheckError 			= ResourceIdMap.resourceIds.get( "ft_tip_for_bank_check_error" );
	public static int tipIdNumberError 		= ResourceIdMap.resourceIds.get( "ft_tip_id_number_error" );
	public static int tipMobileNumberError 		= ResourceIdMap.resourceIds.get( "ft_tip_mobile_number_error" );
	public static int tipPassward 			= ResourceIdMap.resourceIds.get( "ft_tip_passward" );
	public static int tipPassward2 			= ResourceIdMap.resourceIds.get( "ft_tip_passward2" );
	public static int tipRealnameError 		= ResourceIdMap.resourceIds.get( "ft_tip_realname_error" );
	public static int tipSetpaswardError1 	= ResourceIdMap.resourceIds.get( "ft_tip_setpasward_error1" );
	public static int tipSetpaswardError2 	= ResourceIdMap.resourceIds.get( "ft_tip_setpasward_error2" );
	public static int topTip					= ResourceIdMap.resourceIds.get( "ft_top_tip" );
	public static int totalCurrentValue			= ResourceIdMap.resourceIds.get( "ft_total_current_value" );
	/**
	 * totalCurrentVauleText reads the key spelled 'vaule'. Its id comes from that literal and is
	 * distinct from totalCurrentValue just above.
	 */
	public static int totalCurrentVauleText		= ResourceIdMap.resourceIds.get( "ft_total_current_vaule_text" );
	public static int totalIncome				= ResourceIdMap.resourceIds.get( "ft_total_income" );
	public static int totalInvestment 		= ResourceIdMap.resourceIds.get( "ft_total_investment" );
	public static int  totalUsableVol 		= ResourceIdMap.resourceIds.get( "ft_total_usable_vol" );
	/**
	 * The tradeBuy group keeps camel-case segments inside its keys, unlike the underscored
	 * ft_trade_ keys after it; both forms are matched as written.
	 */
	public static int tradeBuy                    = ResourceIdMap.resourceIds.get( "ft_tradeBuy" );
	public static int tradeConvert                    = ResourceIdMap.resourceIds.get( "ft_tradeConvert" );
	public static int tradeDividend               = ResourceIdMap.resourceIds.get( "ft_tradeDividend" );
	public static int tradeRedemption                 = ResourceIdMap.resourceIds.get( "ft_tradeRedemption" );
	public static int tradeReq                   		= ResourceIdMap.resourceIds.get( "ft_tradeReq" );
	public static int tradeFundAccount            = ResourceIdMap.resourceIds.get( "ft_trade_fund_account" );
	public static int tradePassword             	= ResourceIdMap.resourceIds.get( "ft_trade_password" );
	public static int tradeType 				= ResourceIdMap.resourceIds.get( "ft_trade_type" );
	public static int tradeWaitTips      		= ResourceIdMap.resourceIds.get( "ft_trade_wait_tips" );
	/**
	 * unnormalPay leaves the _str suffix of its key ft_unnormal_pay_str out of the field name;
	 * only the literal governs the lookup.
	 */
	public static int unnormalPay               	= ResourceIdMap.resourceIds.get( "ft_unnormal_pay_str" );
	public static int update                    	= ResourceIdMap.resourceIds.get( "ft_update" );
	public static int updateTitle         	 	= ResourceIdMap.resourceIds.get( "ft_update_title" );
	public static int vastRepay			= ResourceIdMap.resourceIds.get( "ft_vast_repay" );
	public static int verificationCode      		= ResourceIdMap.resourceIds.get( "ft_verification_code" );
	public static int waitTips                   	= ResourceIdMap.resourceIds.get( "ft_wait_tips" );
	public static int website 					= ResourceIdMap.resourceIds.get( "ft_website" );
	public static int yuan                      	= ResourceIdMap.resourceIds.get( "ft_yuan" );
	public static int zhang                      	= ResourceIdMap.resourceIds.get( "ft_zhang" );
	
	/**
	 * Entries from here on follow no order. As static initializers, they still run only after
	 * every field above has been filled.
	 */
	public static int loginOutTip             	= ResourceIdMap.resourceIds.get( "ft_login_out_tip" );
	public static int buyInputRight             	= ResourceIdMap.resourceIds.get( "ft_buy_input_right" );
	public static int convertInputRight             	= ResourceIdMap.resourceIds.get( "ft_convert_input_right" );
	public static int redemptionInputRight             	= ResourceIdMap.resourceIds.get( "ft_redemption_input_right" );
	public static int myAccountDetailStr             	= ResourceIdMap.resourceIds.get( "ft_my_account_detail_str" );
	/**
	 * The syb entries are ordinary lookups under ft_syb_ keys; the prefix is kept as it stands.
	 */
	public static int sybText             	= ResourceIdMap.resourceIds.get( "ft_syb_text" );
	public static int sybSumtotalvolDetail             	= ResourceIdMap.resourceIds.get( "ft_syb_sumtotalvol_detail" );
	public static int sybTotalincomeDetail             	= ResourceIdMap.resourceIds.get( "ft_syb_totalincome_detail" );
	public static int sybNowRecharge             	= ResourceIdMap.resourceIds.get( "ft_syb_now_recharge" );
	public static int sybEnchashment             	= ResourceIdMap.resourceIds.get( "ft_syb_enchashment" );
	public static int sybRechargeSuccessTip1             	= ResourceIdMap.resourceIds.get( "ft_syb_recharge_success_tip1" ); 
	public static int sybRechargeSuccessTip2             	= ResourceIdMap.resourceIds.get( "ft_syb_recharge_success_tip2" ); 
	public static int sybSelectRechargeFund             	= ResourceIdMap.resourceIds.get( "ft_syb_select_recharge_fund" ); 
	public static int sybRechargeFundVol             	= ResourceIdMap.resourceIds.get( "ft_syb_recharge_fund_vol" ); 
	public static int sybRechargeInput             	= ResourceIdMap.resourceIds.get( "ft_syb_recharge_input" ); 
	public static int sybRechargeInputRight             	= ResourceIdMap.resourceIds.get( "ft_syb_recharge_input_right" ); 
	public static int sybEnchashmentInput             	= ResourceIdMap.resourceIds.get( "ft_syb_enchashment_input" ); 
	public static int sybEnchashmentInputRight             	= ResourceIdMap.resourceIds.get( "ft_syb_enchashment_input_right" ); 
	/**
	 * bei sits among the syb entries but reads the plain key ft_bei.
	 */
	public static int bei             	= ResourceIdMap.resourceIds.get( "ft_bei" );
	public static int sybEnchashmentInputError             	= ResourceIdMap.resourceIds.get( "ft_syb_enchashment_input_error" ); 
	/**
	 * This key spells 'enchasement' and 'defalt' as written, unlike the 'enchashment' keys around
	 * it, so search for the literal when tracing it.
	 */
	public static int sybEnchasementSuccessDefaltTip             	= ResourceIdMap.resourceIds.get( "ft_syb_enchasement_success_defalt_tip" ); 
	public static int sybEnchasementSuccessTip1             	= ResourceIdMap.resourceIds.get( "ft_syb_enchasement_success_tip1" ); 
	public static int sybEnchasementSuccessTip2             	= ResourceIdMap.resourceIds.get( "ft_syb_enchasement_success_tip2" ); 
	public static int sybHqcxText             	= ResourceIdMap.resourceIds.get( "ft_syb_hqcx_text" ); 
	public static int enchashmentSuccessText             	= ResourceIdMap.resourceIds.get( "ft_enchashment_success_text" ); 
	public static int rechargeSuccessText             	= ResourceIdMap.resourceIds.get( "ft_recharge_success_text" ); 
	/**
	 * accountCloseError and suggestionStr sit among the syb entries without the syb prefix. Their
	 * position forms no grouping that the code relies on.
	 */
	public static int sybSelectRechargeBank = ResourceIdMap.resourceIds.get( "ft_syb_select_recharge_bank" ); 
	public static int accountCloseError = ResourceIdMap.resourceIds.get( "ft_account_close_error" ); 
	public static int sybEnchashmentFailTip = ResourceIdMap.resourceIds.get( "ft_syb_enchashment_fail_tip" ); 
	public static int suggestionStr = ResourceIdMap.resourceIds.get( "ft_suggestion_str" ); 
	public static int yesterdayIncome = ResourceIdMap.resourceIds.get( "ft_yesterday_income" ); 
	public static int totalTextStr = ResourceIdMap.resourceIds.get( "ft_total_text_str" ); 
	public static int ndundistributeMonetaryIncome = ResourceIdMap.resourceIds.get( "ft_ndundistribute_monetary_income" ); 
	public static int  fundvalueYield = ResourceIdMap.resourceIds.get( "ft_fundvalue_yield" ); 
	/**
	 * totalValue is a key separate from total and totalCurrentValue earlier, so it loads its own
	 * id.
	 */
	public static int  totalValue = ResourceIdMap.resourceIds.get( "ft_total_value" ); 
	public static int fundvalueNav = ResourceIdMap.resourceIds.get( "ft_fundvalue_nav" ); 
	public static int fundvalueProfitorloss = ResourceIdMap.resourceIds.get( "ft_fundvalue_profitorloss" ); 
	public static int fundvalueTotalfundincome = ResourceIdMap.resourceIds.get( "ft_fundvalue_totalfundincome" ); 
	/**
	 * The tradedetail entries come in shen and ren pairs, one for the number and one for the info.
	 * Each member is a separate lookup, so a caller that needs both reads two fields.
	 */
	public static int tradedetailShenNum = ResourceIdMap.resourceIds.get( "ft_tradedetail_shen_num" ); 
	public static int tradedetailRenNum = ResourceIdMap.resourceIds.get( "ft_tradedetail_ren_num" ); 
	public static int tradedetailShenInfo = ResourceIdMap.resourceIds.get( "ft_tradedetail_shen_info" ); 
	public static int tradedetailRenInfo = ResourceIdMap.resourceIds.get( "ft_tradedetail_ren_info" ); 
	public static int tradedetailDiscount = ResourceIdMap.resourceIds.get( "ft_tradedetail_discount" ); 
	public static int tradedetailNav = ResourceIdMap.resourceIds.get( "ft_tradedetail_nav" ); 
	public static int tradedetailRedemptionNum = ResourceIdMap.resourceIds.get( "ft_tradedetail_redemption_num" ); 
	public static int tradedetailRedemptionInfo = ResourceIdMap.resourceIds.get( "ft_tradedetail_redemption_info" ); 
	public static int tradedetailConvertInfo = ResourceIdMap.resourceIds.get( "ft_tradedetail_convert_info" ); 
	/**
	 * buyNocharge starts the last group, written without spaces around the equals sign; the
	 * declaration is otherwise the same.
	 */
	public static int buyNocharge=ResourceIdMap.resourceIds.get("ft_buy_nocharge");
	/**
	 * yjzjdz, yjqrsj, qrcxjy, cdzj and dz read keys equal to their field names with the ft_ prefix
	 * added. They are kept as named, and the code shows nothing more about them.
	 */
	public static int yjzjdz=ResourceIdMap.resourceIds.get("ft_yjzjdz");
	public static int yjqrsj=ResourceIdMap.resourceIds.get("ft_yjqrsj");
	public static int qrcxjy=ResourceIdMap.resourceIds.get("ft_qrcxjy");
	public static int cdzj=ResourceIdMap.resourceIds.get("ft_cdzj");
	/**
	 * dz is the last lookup to run when the class initializes; a failure anywhere above stops
	 * initialization before it is reached.
	 */
	public static int dz=ResourceIdMap.resourceIds.get("ft_dz");
}
