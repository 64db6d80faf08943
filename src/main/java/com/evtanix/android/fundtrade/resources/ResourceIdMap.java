/*
 * Builds one in-memory lookup from plain string keys to the integer ids that the Android build
 * generated in the imported R class. It covers animations, colors, drawables, view ids, layouts,
 * strings and styles in a single map. The only method, populate, writes each pair into a static
 * HashMap that is empty when the class is initialised, so lookups by name find nothing until
 * populate has run. All resource kinds share one key space, so a key written twice keeps only the
 * later id. The stored value does not record which resource kind it came from. Keys match by
 * String equality, so case and every letter count.
 */
package com.evtanix.android.fundtrade.resources;

import com.evtanix.android.ccb.R;

import java.util.HashMap;

/**
 * Holds only static state: the resourceIds map and the method that fills it. Being final, it
 * cannot be subclassed. It declares no constructor, so Java supplies a public no-argument one
 * whose instances carry nothing of their own. The map field has no access modifier, so only code
 * in the same package can name it directly. Its type is HashMap<String, Integer>, so each int id
 * is boxed on put, and a missing key reads back as null rather than zero.
 */
public final class ResourceIdMap {

	// Resource name -> generated R id
	static HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();

	/**
	 * Writes each name/id pair with HashMap.put and ignores the previous value that put returns.
	 * It never clears the map first, so a second call repeats the same puts: each existing key
	 * gets the same id again and the size stays the same. Any key that is not written here is left
	 * as it was. Order matters only for a key written more than once, where the last put wins. For
	 * example, ft_buy first holds R.drawable.ft_buy and ends up holding R.string.ft_buy.
	 */
	public static void populate() {

			// Animation entries start here. Each of these four keys is the exact name of the
			// R.anim field it points to, so get("push_left_in") yields R.anim.push_left_in.
			// Nothing in the map marks these values as animations. A caller must know from the key
			// alone that the id belongs to an animation lookup and not to a layout or string
			// lookup.
			resourceIds.put("push_left_in", R.anim.push_left_in);
			resourceIds.put("push_left_out", R.anim.push_left_out);
			// The four push entries are independent pairs. The map does not link an _in key to its
			// _out key or a left key to a right key. A caller that needs both halves of a pair
			// must look up two names and must handle a null result for each one.
			resourceIds.put("push_right_in", R.anim.push_right_in);
			resourceIds.put("push_right_out", R.anim.push_right_out);

			// Color entries start here; there are seven, each keyed by its R.color field name. The
			// value is a resource id, not an ARGB color. Drawing with the raw Integer would use
			// the bits of the id itself. The real color has to be resolved through the Android
			// resource system.
			resourceIds.put("ft_black", R.color.ft_black);
			// ft_city_list_item_default and ft_city_list_item_press share a prefix with the layout
			// key ft_city_list_item further down. HashMap compares whole keys, not prefixes, so
			// all three entries coexist and none replaces another.
			resourceIds.put("ft_city_list_item_default",
					R.color.ft_city_list_item_default);
			resourceIds.put("ft_city_list_item_press",
					R.color.ft_city_list_item_press);
			resourceIds.put("ft_nav_gain_green", R.color.ft_nav_gain_green);
			resourceIds.put("ft_nav_lose_red", R.color.ft_nav_lose_red);
			resourceIds.put("ft_white", R.color.ft_white);
			// ft_syb_red comes after ft_white, out of the alphabetical run above it. Insertion
			// order has no effect on a HashMap with distinct keys. Iterating the map returns
			// entries in hash-bucket order, not in the order written here, so code that walks the
			// map must not expect this listing's sequence.
			resourceIds.put("ft_syb_red", R.color.ft_syb_red);

			// Drawable entries start here. They are the largest group, and each key repeats its
			// R.drawable field name. The map starts at HashMap's default capacity of 16 and
			// doubles its table whenever the size passes three quarters of capacity. For example,
			// it grows to 32 buckets when the 13th key arrives and to 64 at the 25th, so several
			// rehashes happen before populate finishes.
			resourceIds.put("ft_about_bg", R.drawable.ft_about_bg);
			resourceIds.put("ft_app_icon", R.drawable.ft_app_icon);
			resourceIds.put("ft_arrow_gray", R.drawable.ft_arrow_gray);
			resourceIds.put("ft_arrow_right", R.drawable.ft_arrow_right);
			resourceIds.put("ft_bank_card", R.drawable.ft_bank_card);
			// ft_bar_back_background and its _normal and _pressed variants are three separate keys
			// with three separate ids. The map has no fallback between them. If one name were
			// missing, get would return null instead of a related variant.
			resourceIds.put("ft_bar_back_background",
					R.drawable.ft_bar_back_background);
			resourceIds.put("ft_bar_back_background_normal",
					R.drawable.ft_bar_back_background_normal);
			resourceIds.put("ft_bar_back_background_pressed",
					R.drawable.ft_bar_back_background_pressed);
			resourceIds.put("ft_bar_divide", R.drawable.ft_bar_divide);
			// These nine keys follow one pattern: bottom, middle or top, each with no suffix,
			// _pressed or _selector. A caller that assembles such a name from parts has to produce
			// one of these exact nine strings. Any other combination, such as a left position, is
			// absent and comes back null.
			resourceIds.put("ft_bottom_button_bottom",
					R.drawable.ft_bottom_button_bottom);
			resourceIds.put("ft_bottom_button_bottom_pressed",
					R.drawable.ft_bottom_button_bottom_pressed);
			resourceIds.put("ft_bottom_button_bottom_selector",
					R.drawable.ft_bottom_button_bottom_selector);
			resourceIds.put("ft_bottom_button_middle",
					R.drawable.ft_bottom_button_middle);
			resourceIds.put("ft_bottom_button_middle_pressed",
					R.drawable.ft_bottom_button_middle_pressed);
			resourceIds.put("ft_bottom_button_middle_selector",
					R.drawable.ft_bottom_button_middle_selector);
			resourceIds.put("ft_bottom_button_top",
					R.drawable.ft_bottom_button_top);
			resourceIds.put("ft_bottom_button_top_pressed",
					R.drawable.ft_bottom_button_top_pressed);
			resourceIds.put("ft_bottom_button_top_selector",
					R.drawable.ft_bottom_button_top_selector);
			// ft_btn_background_normal has no _pressed or _selector partner among the keys written
			// in this method. Asking for ft_btn_background_pressed therefore returns null, unlike
			// the complete trios of normal, pressed and selector around it.
			resourceIds.put("ft_btn_background_normal",
					R.drawable.ft_btn_background_normal);
			resourceIds.put("ft_button_normal", R.drawable.ft_button_normal);
			resourceIds.put("ft_button_pressed", R.drawable.ft_button_pressed);
			resourceIds.put("ft_button_selector", R.drawable.ft_button_selector);
			// The finished map does not keep this drawable id under ft_buy. The string group
			// further down puts the same key with R.string.ft_buy, and HashMap.put replaces the
			// stored value. So get("ft_buy") after populate returns the string id, and the
			// drawable id is not reachable by this key. ft_buy_pressed and ft_buy_selector use
			// different keys and keep their drawable ids.
			resourceIds.put("ft_buy", R.drawable.ft_buy);
			resourceIds.put("ft_buy_confirm_bg", R.drawable.ft_buy_confirm_bg);
			resourceIds.put("ft_buy_pressed", R.drawable.ft_buy_pressed);
			resourceIds.put("ft_buy_selector", R.drawable.ft_buy_selector);
			resourceIds.put("ft_checkcode_bg", R.drawable.ft_checkcode_bg);
			resourceIds.put("ft_choose_bank_arrow",
					R.drawable.ft_choose_bank_arrow);
			resourceIds.put("ft_city_item", R.drawable.ft_city_item);
			// ft_convert is written again in the string group as R.string.ft_convert, so the later
			// put leaves the string id under this key once populate finishes.
			// ft_convert_confirm_bg, ft_convert_pressed and ft_convert_selector are distinct keys
			// and keep their drawable ids.
			resourceIds.put("ft_convert", R.drawable.ft_convert);
			resourceIds.put("ft_convert_confirm_bg",
					R.drawable.ft_convert_confirm_bg);
			resourceIds.put("ft_convert_pressed", R.drawable.ft_convert_pressed);
			resourceIds.put("ft_convert_selector",
					R.drawable.ft_convert_selector);
			resourceIds.put("ft_cutoff_landscape",
					R.drawable.ft_cutoff_landscape);
			resourceIds.put("ft_cutoff_portrait", R.drawable.ft_cutoff_portrait);
			resourceIds.put("ft_default_bank", R.drawable.ft_default_bank);
			resourceIds.put("ft_dialog_bg", R.drawable.ft_dialog_bg);
			resourceIds.put("ft_dialog_line", R.drawable.ft_dialog_line);
			// ft_dividends keeps its drawable id to the end. The string group uses ft_divdend and
			// ft_dividend_method, and neither equals this key, so no later put replaces it.
			// Compare this with ft_buy and ft_convert, whose drawable ids are replaced by strings
			// of the same name.
			resourceIds.put("ft_dividends", R.drawable.ft_dividends);
			resourceIds.put("ft_dividends_pressed",
					R.drawable.ft_dividends_pressed);
			resourceIds.put("ft_dividends_selector",
					R.drawable.ft_dividends_selector);
			// ft_dottedline and ft_dottedline_small are unrelated keys to the map. A lookup for
			// the shorter name never matches the longer one, because HashMap matches keys only by
			// full equality.
			resourceIds.put("ft_dottedline", R.drawable.ft_dottedline);
			resourceIds.put("ft_dottedline_small",
					R.drawable.ft_dottedline_small);
			// Five edit drawables sit under five distinct keys: clear, normal, pressed, selector
			// and state. A caller that switches among them picks the key itself, since the map
			// keeps no grouping or state of its own.
			resourceIds.put("ft_edit_clear", R.drawable.ft_edit_clear);
			resourceIds.put("ft_edit_normal", R.drawable.ft_edit_normal);
			resourceIds.put("ft_edit_pressed", R.drawable.ft_edit_pressed);
			resourceIds.put("ft_edit_selector", R.drawable.ft_edit_selector);
			resourceIds.put("ft_edit_state", R.drawable.ft_edit_state);
			// Twelve fundreq keys follow: buy, convert, dividend and redemption, each plain,
			// _pressed and _selector. They differ from the shorter ft_buy, ft_convert,
			// ft_dividends and ft_redemption keys, so they never collide with the string entries
			// that replace ft_buy and ft_convert. Here dividend is singular, while the shorter
			// drawable key is ft_dividends.
			resourceIds.put("ft_fundreq_buy", R.drawable.ft_fundreq_buy);
			resourceIds.put("ft_fundreq_buy_pressed",
					R.drawable.ft_fundreq_buy_pressed);
			resourceIds.put("ft_fundreq_buy_selector",
					R.drawable.ft_fundreq_buy_selector);
			resourceIds.put("ft_fundreq_convert", R.drawable.ft_fundreq_convert);
			resourceIds.put("ft_fundreq_convert_pressed",
					R.drawable.ft_fundreq_convert_pressed);
			resourceIds.put("ft_fundreq_convert_selector",
					R.drawable.ft_fundreq_convert_selector);
			resourceIds.put("ft_fundreq_dividend",
					R.drawable.ft_fundreq_dividend);
			resourceIds.put("ft_fundreq_dividend_pressed",
					R.drawable.ft_fundreq_dividend_pressed);
			resourceIds.put("ft_fundreq_dividend_selector",
					R.drawable.ft_fundreq_dividend_selector);
			resourceIds.put("ft_fundreq_redemption",
					R.drawable.ft_fundreq_redemption);
			resourceIds.put("ft_fundreq_redemption_pressed",
					R.drawable.ft_fundreq_redemption_pressed);
			resourceIds.put("ft_fundreq_redemption_selector",
					R.drawable.ft_fundreq_redemption_selector);
			// ft_fundvalue is written again in the string group as R.string.ft_fundvalue. After
			// populate, get("ft_fundvalue") returns the string id. The many view-id keys that
			// begin with ft_fundvalue_ are longer, distinct strings and do not take part in that
			// replacement.
			resourceIds.put("ft_fundvalue", R.drawable.ft_fundvalue);
			resourceIds.put("ft_gpscity_select", R.drawable.ft_gpscity_select);
			resourceIds.put("ft_gpscity_unselect",
					R.drawable.ft_gpscity_unselect);
			resourceIds.put("ft_head_image", R.drawable.ft_head_image);
			resourceIds.put("ft_id_card", R.drawable.ft_id_card);
			resourceIds.put("ft_investment_type", R.drawable.ft_investment_type);
			// The key copies the R field's spelling letter for letter, as every put in this method
			// does. A lookup has to use exactly the same letters, because a key that differs by
			// one letter is a different HashMap key and returns null.
			resourceIds.put("ft_item_backgound", R.drawable.ft_item_backgound);
			resourceIds.put("ft_jt", R.drawable.ft_jt);
			// ft_keep_login_normal and ft_keep_login_pickon are two separate ids under two keys.
			// Switching between them is the caller's job: the map only maps each name to its own
			// id.
			resourceIds.put("ft_keep_login_normal",
					R.drawable.ft_keep_login_normal);
			resourceIds.put("ft_keep_login_pickon",
					R.drawable.ft_keep_login_pickon);
			resourceIds.put("ft_login_btn_normal",
					R.drawable.ft_login_btn_normal);
			resourceIds.put("ft_login_btn_pressed",
					R.drawable.ft_login_btn_pressed);
			resourceIds.put("ft_login_btn_selector",
					R.drawable.ft_login_btn_selector);
			resourceIds.put("ft_my_account_bottom",
					R.drawable.ft_my_account_bottom);
			// The drawable keys "ft_normal_pay" and "ft_unnormal_pay" differ from the string keys
			// "ft_normal_pay_str" and "ft_unnormal_pay_str", so both are kept.
			resourceIds.put("ft_normal_pay", R.drawable.ft_normal_pay);
			// Seven open-account drawable keys start here: bankcard, checkcode, id_number, key,
			// phone and user under ft_open_account_, plus one under ft_opne_account_. A lookup
			// built from the ft_open_account_ prefix finds six of them. The mailbox entry is
			// reachable only through its own exact key.
			resourceIds.put("ft_open_account_bankcard",
					R.drawable.ft_open_account_bankcard);
			resourceIds.put("ft_open_account_checkcode",
					R.drawable.ft_open_account_checkcode);
			resourceIds.put("ft_open_account_id_number",
					R.drawable.ft_open_account_id_number);
			resourceIds.put("ft_open_account_key",
					R.drawable.ft_open_account_key);
			resourceIds.put("ft_open_account_phone",
					R.drawable.ft_open_account_phone);
			resourceIds.put("ft_open_account_user",
					R.drawable.ft_open_account_user);
			resourceIds.put("ft_opne_account_mailbox",
					R.drawable.ft_opne_account_mailbox);
			// Numbered keys start here. Building "ft_page" plus a number finds ids for 1 through
			// 4. The number 0 or 5 gives null, and ft_page with no number is a separate entry
			// written further down. The ft_syb_logo_page keys below are also numbered 1 through 4.
			resourceIds.put("ft_page1", R.drawable.ft_page1);
			resourceIds.put("ft_page2", R.drawable.ft_page2);
			resourceIds.put("ft_page3", R.drawable.ft_page3);
			resourceIds.put("ft_page4", R.drawable.ft_page4);
			resourceIds.put("ft_pf", R.drawable.ft_pf);
			resourceIds.put("ft_phone", R.drawable.ft_phone);
			resourceIds.put("ft_plan", R.drawable.ft_plan);
			resourceIds.put("ft_planlist_item_backgroud",
					R.drawable.ft_planlist_item_backgroud);
			resourceIds.put("ft_product_introduce_background",
					R.drawable.ft_product_introduce_background);
			resourceIds.put("ft_product_introduce_bg",
					R.drawable.ft_product_introduce_bg);
			resourceIds.put("ft_product_introduce_bg_pressed",
					R.drawable.ft_product_introduce_bg_pressed);
			resourceIds.put("ft_product_introduce_bg_selector",
					R.drawable.ft_product_introduce_bg_selector);
			// ft_progressbar_loading and ft_progressbar_loading_png are two keys with two ids. The
			// map keeps them apart, so a caller must pick one by name.
			resourceIds.put("ft_progressbar_loading",
					R.drawable.ft_progressbar_loading);
			resourceIds.put("ft_progressbar_loading_png",
					R.drawable.ft_progressbar_loading_png);
			// The red button has four keys: normal, pressed, selector and unclickable. Among the
			// keys in this method, only this button has an _unclickable entry, so asking for that
			// suffix on another button name yields null.
			resourceIds.put("ft_red_button_normal",
					R.drawable.ft_red_button_normal);
			resourceIds.put("ft_red_button_pressed",
					R.drawable.ft_red_button_pressed);
			resourceIds.put("ft_red_button_selector",
					R.drawable.ft_red_button_selector);
			resourceIds.put("ft_red_button_unclickable",
					R.drawable.ft_red_button_unclickable);
			resourceIds.put("ft_redemptio_confirm_bg",
					R.drawable.ft_redemptio_confirm_bg);
			// ft_redemption keeps its drawable id to the end. The string group has ft_redemtion
			// and several ft_redemption_ keys with suffixes, but no plain ft_redemption, so no
			// later put replaces this value.
			resourceIds.put("ft_redemption", R.drawable.ft_redemption);
			resourceIds.put("ft_redemption_pressed",
					R.drawable.ft_redemption_pressed);
			resourceIds.put("ft_redemption_selector",
					R.drawable.ft_redemption_selector);
			resourceIds.put("ft_refresh_normal", R.drawable.ft_refresh_normal);
			resourceIds.put("ft_refresh_pressed", R.drawable.ft_refresh_pressed);
			resourceIds.put("ft_refresh_selector",
					R.drawable.ft_refresh_selector);
			resourceIds.put("ft_register_btn_normal",
					R.drawable.ft_register_btn_normal);
			resourceIds.put("ft_register_btn_pressed",
					R.drawable.ft_register_btn_pressed);
			resourceIds.put("ft_register_btn_selector",
					R.drawable.ft_register_btn_selector);
			resourceIds.put("ft_search", R.drawable.ft_search);
			resourceIds.put("ft_search_bar", R.drawable.ft_search_bar);
			resourceIds.put("ft_search_cancel", R.drawable.ft_search_cancel);
			resourceIds.put("ft_select_btn", R.drawable.ft_select_btn);
			resourceIds.put("ft_select_btn_pressed",
					R.drawable.ft_select_btn_pressed);
			resourceIds.put("ft_setting_normal", R.drawable.ft_setting_normal);
			resourceIds.put("ft_setting_pressed", R.drawable.ft_setting_pressed);
			resourceIds.put("ft_setting_selector",
					R.drawable.ft_setting_selector);
			resourceIds.put("ft_smile_face", R.drawable.ft_smile_face);
			resourceIds.put("ft_tick", R.drawable.ft_tick);
			resourceIds.put("ft_tip_bg", R.drawable.ft_tip_bg);
			// ft_tip_normal, ft_tip_pressed and ft_tip_selector sit beside the string key ft_tip
			// written later. Each tip drawable key is longer than ft_tip, so the string put does
			// not replace any of them.
			resourceIds.put("ft_tip_normal", R.drawable.ft_tip_normal);
			resourceIds.put("ft_tip_pressed", R.drawable.ft_tip_pressed);
			resourceIds.put("ft_tip_selector", R.drawable.ft_tip_selector);
			resourceIds.put("ft_top_bottom_line",
					R.drawable.ft_top_bottom_line);
			resourceIds.put("ft_trade", R.drawable.ft_trade);
			// This drawable keeps the key ft_unnormal_pay. The matching string is stored under
			// ft_unnormal_pay_str, so the two ids coexist. If the string had been put under this
			// same key, it would have replaced the drawable id, as happens with ft_buy.
			resourceIds.put("ft_unnormal_pay", R.drawable.ft_unnormal_pay);
			resourceIds.put("ft_zg", R.drawable.ft_zg);
			resourceIds.put("ft_zggs", R.drawable.ft_zggs);
			resourceIds.put("ft_zgjs", R.drawable.ft_zgjs);
			resourceIds.put("ft_zgms", R.drawable.ft_zgms);
			resourceIds.put("ft_zgny", R.drawable.ft_zgny);
			resourceIds.put("ft_zgyzcx", R.drawable.ft_zgyzcx);
			resourceIds.put("ft_search_recommend",
					R.drawable.ft_search_recommend);
			resourceIds.put("ft_list_divide", R.drawable.ft_list_divide);
			resourceIds.put("ft_syb_help_btn_selector",
					R.drawable.ft_syb_help_btn_selector);
			// ft_syb_logo_page1 to ft_syb_logo_page4 follow the same 1-based numbering as ft_page1
			// to ft_page4. The view ids ft_syb_page0 to ft_syb_page3 further down start at 0. For
			// example, number 4 finds a logo drawable but no ft_syb_page view id, and number 0
			// finds only the view id.
			resourceIds.put("ft_syb_logo_page1", R.drawable.ft_syb_logo_page1);
			resourceIds.put("ft_syb_logo_page2", R.drawable.ft_syb_logo_page2);
			resourceIds.put("ft_syb_logo_page3", R.drawable.ft_syb_logo_page3);
			resourceIds.put("ft_syb_logo_page4", R.drawable.ft_syb_logo_page4);
			resourceIds.put("ft_page_now", R.drawable.ft_page_now);
			resourceIds.put("ft_page", R.drawable.ft_page);
			resourceIds.put("ft_knowledge_arrow_down",
					R.drawable.ft_knowledge_arrow_down);
			resourceIds.put("ft_knowledge_arrow_right",
					R.drawable.ft_knowledge_arrow_right);
			// ft_gray_btn_normal is the only gray button entry written here. Lookups for _pressed
			// or _selector variants of it return null.
			resourceIds.put("ft_gray_btn_normal",
					R.drawable.ft_gray_btn_normal);

			// These four drawable puts come after the mostly alphabetical run above them. Their
			// keys appear nowhere else in this method, so their position in the sequence does not
			// change what the map holds.
			resourceIds.put("ft_login_login_btn_selector",R.drawable.ft_login_login_btn_selector);
			resourceIds.put("ft_login_register_btn_selector",R.drawable.ft_login_register_btn_selector);
			resourceIds.put("ft_fund_value_money_flag",R.drawable.ft_fund_value_money_flag);
			resourceIds.put("ft_fund_value_normal_flag",R.drawable.ft_fund_value_normal_flag);
			// View-id entries start here. An R.id value names a view within a layout and finds
			// that view only inside a view hierarchy that declares it. The map cannot tell a view
			// id from a layout, drawable or string id, so the caller has to know which kind each
			// key belongs to.
			resourceIds.put("MyLetterListView01", R.id.MyLetterListView01);
			resourceIds.put("acceptTimeText", R.id.acceptTimeText);
			resourceIds.put("account_cancel_image", R.id.account_cancel_image);
			// affirm_input_passward_lay and edit_affirm_input_passward, written later, are
			// distinct keys. Each maps to its own R.id value, and neither replaces the other.
			resourceIds.put("affirm_input_passward_lay",
					R.id.affirm_input_passward_lay);
			resourceIds.put("agree", R.id.agree);
			resourceIds.put("app_upgrade_progressbar",
					R.id.app_upgrade_progressbar);
			resourceIds.put("app_upgrade_progressblock",
					R.id.app_upgrade_progressblock);
			resourceIds.put("app_upgrade_progresstext",
					R.id.app_upgrade_progresstext);
			resourceIds.put("applicationAmountText",
					R.id.applicationAmountText);
			resourceIds.put("applyDate", R.id.applyDate);
			resourceIds.put("applyDateText", R.id.applyDateText);
			// arrow1 to arrow3 are the only numbered arrow ids. A name built with 4 or 0 returns
			// null.
			resourceIds.put("arrow1", R.id.arrow1);
			resourceIds.put("arrow2", R.id.arrow2);
			resourceIds.put("arrow3", R.id.arrow3);
			// back, back_btn and the later ft_title_back_btn are three distinct view ids. They
			// have nothing in common as far as the map is concerned, and choosing among them
			// depends on which layout is on screen.
			resourceIds.put("back", R.id.back);
			resourceIds.put("back_btn", R.id.back_btn);
			resourceIds.put("bankCardText", R.id.bankCardText);
			resourceIds.put("bankNameText", R.id.bankNameText);
			resourceIds.put("bank_ddeliver_lay", R.id.bank_ddeliver_lay);
			resourceIds.put("bank_image", R.id.bank_image);
			resourceIds.put("bank_item_layout", R.id.bank_item_layout);
			resourceIds.put("bank_name_text", R.id.bank_name_text);
			resourceIds.put("bankcard_number_cancel_image",
					R.id.bankcard_number_cancel_image);
			resourceIds.put("bankname_spinner", R.id.bankname_spinner);
			resourceIds.put("btns_layout", R.id.btns_layout);
			resourceIds.put("buttonLayout", R.id.buttonLayout);
			resourceIds.put("buyImage", R.id.buyImage);
			resourceIds.put("buyLayout", R.id.buyLayout);
			resourceIds.put("center_lay", R.id.center_lay);
			resourceIds.put("checkcode_cancel_image",
					R.id.checkcode_cancel_image);
			resourceIds.put("checking_ft_bank_card", R.id.checking_ft_bank_card);
			resourceIds.put("choose_bank", R.id.choose_bank);
			resourceIds.put("choose_bank_lay", R.id.choose_bank_lay);
			resourceIds.put("choose_city", R.id.choose_city);
			resourceIds.put("choose_city_lay", R.id.choose_city_lay);
			resourceIds.put("choose_trade_bank", R.id.choose_trade_bank);
			resourceIds.put("city", R.id.city);
			// Several confirmation keys share words but are distinct: confirmAmountEdit,
			// confirmAmountText, confirm_password_edit, ft_syb_confirm_password_edit,
			// ft_buydetail_confirm_password_edit and the style key confirm_password_edit_style.
			// Each holds its own id. Mixing camel case and underscores changes the key, so
			// confirmAmountText and confirm_amount_text are not the same lookup.
			resourceIds.put("confirmAmountEdit", R.id.confirmAmountEdit);
			resourceIds.put("confirmAmountText", R.id.confirmAmountText);
			resourceIds.put("confirmMsgText", R.id.confirmMsgText);
			resourceIds.put("confirmPasswordEdit", R.id.confirmPasswordEdit);
			resourceIds.put("confirm_buy", R.id.confirm_buy);
			resourceIds.put("confirm_convert", R.id.confirm_convert);
			resourceIds.put("confirm_dividend", R.id.confirm_dividend);
			resourceIds.put("confirm_input_password_cancel_image",
					R.id.confirm_input_password_cancel_image);
			resourceIds.put("confirm_password_edit",
					R.id.confirm_password_edit);
			resourceIds.put("confirm_redemption", R.id.confirm_redemption);
			// confirmeDvolText and confirmedVolText, just below, are separate keys that differ in
			// letter case and a single letter. String equality is case-sensitive, so
			// get("confirmedvoltext") finds neither of them.
			resourceIds.put("confirmeDvolText", R.id.confirmeDvolText);
			resourceIds.put("confirmedAmountText", R.id.confirmedAmountText);
			resourceIds.put("confirmedVolText", R.id.confirmedVolText);
			resourceIds.put("content", R.id.content);
			resourceIds.put("converLayout", R.id.converLayout);
			resourceIds.put("convertImage", R.id.convertImage);
			resourceIds.put("convert_all_btn", R.id.convert_all_btn);
			resourceIds.put("convert_edit", R.id.convert_edit);
			resourceIds.put("convert_vol_text", R.id.convert_vol_text);
			resourceIds.put("counterText", R.id.counterText);
			resourceIds.put("cut_off_line", R.id.cut_off_line);
			// dialog_line and dialog_line2 exist, but dialog_line1 does not. A name built as
			// "dialog_line" plus 1 returns null, while the bare name matches.
			resourceIds.put("dialog_line", R.id.dialog_line);
			resourceIds.put("dialog_line2", R.id.dialog_line2);
			// dividendImage and dividendsImage are two keys that differ by one letter and map to
			// two R.id values. The map leaves them both in place.
			resourceIds.put("dividendImage", R.id.dividendImage);
			resourceIds.put("dividendsImage", R.id.dividendsImage);
			resourceIds.put("dividendsLayout", R.id.dividendsLayout);
			resourceIds.put("e_bank_pay", R.id.e_bank_pay);
			resourceIds.put("e_bank_pay_container", R.id.e_bank_pay_container);
			resourceIds.put("edit_affirm_input_passward",
					R.id.edit_affirm_input_passward);
			resourceIds.put("edit_email", R.id.edit_email);
			resourceIds.put("edit_ft_bank_card_number", R.id.edit_ft_bank_card_number);
			resourceIds.put("edit_id_num", R.id.edit_id_num);
			resourceIds.put("edit_identify_card", R.id.edit_identify_card);
			resourceIds.put("edit_input_passward", R.id.edit_input_passward);
			resourceIds.put("edit_mobile_number", R.id.edit_mobile_number);
			resourceIds.put("edit_password", R.id.edit_password);
			resourceIds.put("edit_real_name", R.id.edit_real_name);
			resourceIds.put("edit_verification_code", R.id.edit_verification_code);
			resourceIds.put("email_cancel_image", R.id.email_cancel_image);
			resourceIds.put("exit_btn", R.id.exit_btn);
			resourceIds.put("fundCodeText", R.id.fundCodeText);
			resourceIds.put("fundEditText", R.id.fundEditText);
			resourceIds.put("fundList", R.id.fundList);
			resourceIds.put("fundName", R.id.fundName);
			resourceIds.put("fundNameText", R.id.fundNameText);
			resourceIds.put("fundValueTotalImage", R.id.fundValueTotalImage);
			resourceIds.put("fundValueTotalLayout", R.id.fundValueTotalLayout);
			resourceIds.put("fundValueTotalText", R.id.fundValueTotalText);
			resourceIds.put("fund_name_text", R.id.fund_name_text);
			resourceIds.put("fundname_spinner", R.id.fundname_spinner);
			resourceIds.put("group_line4", R.id.group_line4);
			resourceIds.put("help", R.id.help);
			resourceIds.put("id_number_cancel_image",
					R.id.id_number_cancel_image);
			resourceIds.put("in_fundname_spinner", R.id.in_fundname_spinner);
			resourceIds.put("in_fundname_text", R.id.in_fundname_text);
			resourceIds.put("input_passward_lay", R.id.input_passward_lay);
			resourceIds.put("input_password_cancel_image",
					R.id.input_password_cancel_image);
			resourceIds.put("keep_login", R.id.keep_login);
			resourceIds.put("layout_bottom", R.id.layout_bottom);
			resourceIds.put("left", R.id.left);
			resourceIds.put("left_btn", R.id.left_btn);
			resourceIds.put("letter", R.id.letter);
			resourceIds.put("list_view", R.id.list_view);
			resourceIds.put("login", R.id.login);
			resourceIds.put("loginBtn", R.id.loginBtn);
			resourceIds.put("mailbox", R.id.mailbox);
			resourceIds.put("mailboxLayout", R.id.mailboxLayout);
			resourceIds.put("mailboxText", R.id.mailboxText);
			resourceIds.put("message", R.id.message);
			resourceIds.put("message_layout", R.id.message_layout);
			resourceIds.put("mobile_number_cancel_image",
					R.id.mobile_number_cancel_image);
			resourceIds.put("modified_dividend", R.id.modified_dividend);
			resourceIds.put("my_account_bottom", R.id.my_account_bottom);
			resourceIds.put("name_cancel_image", R.id.name_cancel_image);
			resourceIds.put("navText", R.id.navText);
			resourceIds.put("nextAppdayText", R.id.nextAppdayText);
			resourceIds.put("next_step", R.id.next_step);
			resourceIds.put("none_trade_req", R.id.none_trade_req);
			resourceIds.put("ok_key", R.id.ok_key);
			resourceIds.put("openAccountBtn", R.id.openAccountBtn);
			resourceIds.put("open_account_tip1", R.id.open_account_tip1);
			resourceIds.put("open_account_tip2", R.id.open_account_tip2);
			resourceIds.put("orignal_dividend", R.id.orignal_dividend);
			resourceIds.put("out_fundname_spinner", R.id.out_fundname_spinner);
			resourceIds.put("passwordEdit", R.id.passwordEdit);
			resourceIds.put("password_cancel_image",
					R.id.password_cancel_image);
			resourceIds.put("payModeText", R.id.payModeText);
			resourceIds.put("periodSubtimeunitText",
					R.id.periodSubtimeunitText);
			resourceIds.put("planCountImage", R.id.planCountImage);
			resourceIds.put("planCountLayout", R.id.planCountLayout);
			resourceIds.put("planCountText", R.id.planCountText);
			resourceIds.put("planListView", R.id.planListView);
			resourceIds.put("process_layout", R.id.process_layout);
			resourceIds.put("productIntroductionLayout",
					R.id.productIntroductionLayout);
			// progressBar1 and proressBar are separate keys. Each has to be asked for with its own
			// exact spelling, and neither one serves as a fallback for the other.
			resourceIds.put("progressBar1", R.id.progressBar1);
			resourceIds.put("proressBar", R.id.proressBar);
			resourceIds.put("putOffText", R.id.putOffText);
			resourceIds.put("queren_key", R.id.queren_key);
			resourceIds.put("quick_pay", R.id.quick_pay);
			resourceIds.put("quick_pay_container", R.id.quick_pay_container);
			resourceIds.put("radio_group", R.id.radio_group);
			resourceIds.put("real_name_lay", R.id.real_name_lay);
			resourceIds.put("redemptionEdit", R.id.redemptionEdit);
			resourceIds.put("redemptionImage", R.id.redemptionImage);
			resourceIds.put("redemptionLayout", R.id.redemptionLayout);
			resourceIds.put("redemptionVolText", R.id.redemptionVolText);
			resourceIds.put("redemption_all_btn", R.id.redemption_all_btn);
			resourceIds.put("register_btn", R.id.register_btn);
			resourceIds.put("right", R.id.right);
			resourceIds.put("right_btn", R.id.right_btn);
			resourceIds.put("risk_tip_layout", R.id.risk_tip_layout);
			resourceIds.put("root", R.id.root);
			resourceIds.put("search_cancel_image", R.id.search_cancel_image);
			resourceIds.put("search_image", R.id.search_image);
			resourceIds.put("search_item_text", R.id.search_item_text);
			resourceIds.put("selectBtn", R.id.selectBtn);
			resourceIds.put("shareTypeText", R.id.shareTypeText);
			resourceIds.put("share_type", R.id.share_type);
			resourceIds.put("share_type_text", R.id.share_type_text);
			resourceIds.put("smile_face", R.id.smile_face);
			resourceIds.put("stateImage", R.id.stateImage);
			resourceIds.put("sumofcfmAmountText", R.id.sumofcfmAmountText);
			resourceIds.put("supportShareType", R.id.supportShareType);
			resourceIds.put("supportShareTypeText", R.id.supportShareTypeText);
			resourceIds.put("support_share_type", R.id.support_share_type);
			resourceIds.put("telephone", R.id.telephone);
			resourceIds.put("telephoneLayout", R.id.telephoneLayout);
			resourceIds.put("telephoneText", R.id.telephoneText);
			resourceIds.put("test_lookup", R.id.test_lookup);
			// text1 to text4 and text6 are written, but text5 is not. So "text" plus 5 returns
			// null, while textView5 below does exist.
			resourceIds.put("text1", R.id.text1);
			resourceIds.put("text2", R.id.text2);
			resourceIds.put("text3", R.id.text3);
			resourceIds.put("text4", R.id.text4);
			resourceIds.put("text6", R.id.text6);
			resourceIds.put("textView1", R.id.textView1);
			resourceIds.put("textView2", R.id.textView2);
			resourceIds.put("textView3", R.id.textView3);
			resourceIds.put("textView4", R.id.textView4);
			resourceIds.put("textView5", R.id.textView5);
			resourceIds.put("text_bank_ddeliver", R.id.text_bank_ddeliver);
			resourceIds.put("text_choose_city", R.id.text_choose_city);
			resourceIds.put("text_city", R.id.text_city);
			resourceIds.put("text_doing", R.id.text_doing);
			resourceIds.put("text_next", R.id.text_next);
			resourceIds.put("text_verification_code", R.id.text_verification_code);
			resourceIds.put("timeText", R.id.timeText);
			resourceIds.put("tip_content", R.id.tip_content);
			resourceIds.put("title", R.id.title);
			resourceIds.put("title_content", R.id.title_content);
			resourceIds.put("title_layout", R.id.title_layout);
			resourceIds.put("title_name", R.id.title_name);
			resourceIds.put("totalUsableVolText", R.id.totalUsableVolText);
			resourceIds.put("total_usable_vol", R.id.total_usable_vol);
			resourceIds.put("total_usable_vol_text",
					R.id.total_usable_vol_text);
			resourceIds.put("tradeFund", R.id.tradeFund);
			resourceIds.put("tradeFundStyle", R.id.tradeFundStyle);
			resourceIds.put("tradeFundStyleText", R.id.tradeFundStyleText);
			resourceIds.put("tradeFundText", R.id.tradeFundText);
			resourceIds.put("tradeReqCountImage", R.id.tradeReqCountImage);
			resourceIds.put("tradeReqCountLayout", R.id.tradeReqCountLayout);
			resourceIds.put("tradeReqCountText", R.id.tradeReqCountText);
			resourceIds.put("tradeReqExpandList", R.id.tradeReqExpandList);
			resourceIds.put("tradereq_list_container",
					R.id.tradereq_list_container);
			resourceIds.put("version_name", R.id.version_name);
			resourceIds.put("viewFlipper", R.id.viewFlipper);
			resourceIds.put("website", R.id.website);
			resourceIds.put("websiteLayout", R.id.websiteLayout);
			resourceIds.put("websiteText", R.id.websiteText);

			// The key repeats the spelling of its R.id field exactly. search_recommend_img on the
			// next put is a different key, and the shared search wording does not link the two.
			resourceIds.put("seartch_none_find_text", R.id.seartch_none_find_text);
			resourceIds.put("search_recommend_img", R.id.search_recommend_img);

			resourceIds.put("myaccount_account_img", R.id.myaccount_account_img);
			resourceIds.put("myaccount_account_text", R.id.myaccount_account_text);
			resourceIds.put("myaccount_arrow", R.id.myaccount_arrow);

			// syb_item and its five suffixed keys are distinct from syb_item_sy_text1 and
			// syb_item_sy_text2, written later. A key that extends another with a digit is still a
			// separate entry.
			resourceIds.put("syb_item", R.id.syb_item);
			resourceIds.put("syb_item_image", R.id.syb_item_image);
			resourceIds.put("syb_item_text", R.id.syb_item_text);
			resourceIds.put("syb_item_sy_text", R.id.syb_item_sy_text);
			resourceIds.put("syb_item_update_img", R.id.syb_item_update_img);
			resourceIds.put("syb_item_arrow", R.id.syb_item_arrow);

			// These five my_account keys differ only in their middle segment. Each names its own
			// R.id value, and the map has no way to list them as a group other than iterating
			// every key.
			resourceIds.put("my_account_jyzh_text",R.id.my_account_jyzh_text);
			resourceIds.put("my_account_fxpg_text",R.id.my_account_fxpg_text);
			resourceIds.put("my_account_yhk_text",R.id.my_account_yhk_text);
			resourceIds.put("my_account_sj_text",R.id.my_account_sj_text);
			resourceIds.put("my_account_ylxx_text",R.id.my_account_ylxx_text);
			resourceIds.put("ft_syb_dqye_text", R.id.ft_syb_dqye_text);
			resourceIds.put("ft_syb_ljsy_layout", R.id.ft_syb_ljsy_layout);
			resourceIds.put("ft_syb_ljjz_text", R.id.ft_syb_ljjz_text);
			resourceIds.put("ft_enchashment_btn", R.id.ft_enchashment_btn);
			resourceIds.put("ft_recharge_btn", R.id.ft_recharge_btn);
			resourceIds.put("ft_title_back_btn", R.id.ft_title_back_btn);
			resourceIds.put("ft_title_recharge_btn", R.id.ft_title_recharge_btn);

			// The ft_syb_totalincome_detail_item keys share a long prefix but are three separate
			// entries. Their lookups have to match the full name: a trailing space or changed case
			// returns null.
			resourceIds.put("ft_syb_detail_list_view", R.id.ft_syb_detail_list_view);
			resourceIds.put("ft_syb_totalincome_detail_item_name", R.id.ft_syb_totalincome_detail_item_name);
			resourceIds.put("ft_syb_totalincome_detail_item_currentvol", R.id.ft_syb_totalincome_detail_item_currentvol);
			resourceIds.put("ft_syb_totalincome_detail_item_nopayvol", R.id.ft_syb_totalincome_detail_item_nopayvol);
			resourceIds.put("ft_syb_dqye_layout", R.id.ft_syb_dqye_layout);

			resourceIds.put("ft_syb_allincome_detail_list_view", R.id.ft_syb_allincome_detail_list_view);
			resourceIds.put("ft_syb_curentday_income_date_text", R.id.ft_syb_curentday_income_date_text);
			resourceIds.put("ft_syb_curentday_income_text", R.id.ft_syb_curentday_income_text);

			// The recharge screen keys come in name/layout pairs for fund and bank, plus an input
			// and a next-step key. Each one maps to a single R.id value and is unrelated to the
			// string keys that begin with ft_syb_recharge_ further down.
			resourceIds.put("ft_syb_recharge_fund_name_layout", R.id.ft_syb_recharge_fund_name_layout);
			resourceIds.put("ft_syb_recharge_fund_name", R.id.ft_syb_recharge_fund_name);
			resourceIds.put("ft_syb_recharge_nhsy_text", R.id.ft_syb_recharge_nhsy_text);
			resourceIds.put("ft_syb_recharge_bank_name_layout", R.id.ft_syb_recharge_bank_name_layout);
			resourceIds.put("ft_syb_recharge_bank_name", R.id.ft_syb_recharge_bank_name);
			resourceIds.put("ft_syb_recharge_input_edit", R.id.ft_syb_recharge_input_edit);
			resourceIds.put("ft_syb_recharge_next_step", R.id.ft_syb_recharge_next_step);

			resourceIds.put("ft_dialog_fund_name_text", R.id.ft_dialog_fund_name_text);
			resourceIds.put("ft_dialog_checkbox", R.id.ft_dialog_checkbox);

			resourceIds.put("ft_fund_name", R.id.ft_fund_name);
			resourceIds.put("ft_bank_name", R.id.ft_bank_name);
			resourceIds.put("ft_recharge_amount", R.id.ft_recharge_amount);
			resourceIds.put("ft_syb_confirm_password_edit", R.id.ft_syb_confirm_password_edit);
			resourceIds.put("ft_syb_confirm_buy", R.id.ft_syb_confirm_buy);
			resourceIds.put("ft_syb_recharge_ok_btn", R.id.ft_syb_recharge_ok_btn);
			resourceIds.put("ft_syb_recharge_success_text", R.id.ft_syb_recharge_success_text);
			// ft_syb_enchasement_password_edit is spelled differently from the ft_syb_enchashment
			// keys around it. Looking it up with the enchashment spelling returns null.
			resourceIds.put("ft_syb_enchashment_input_edit", R.id.ft_syb_enchashment_input_edit);
			resourceIds.put("ft_syb_enchashment_totalvol_text", R.id.ft_syb_enchashment_totalvol_text);
			resourceIds.put("ft_syb_enchasement_password_edit", R.id.ft_syb_enchasement_password_edit);
			resourceIds.put("ft_syb_enchashment_confirm_btn", R.id.ft_syb_enchashment_confirm_btn);

			// ft_syb_Logo_viewpager has a capital L, unlike the drawable keys ft_syb_logo_page1 to
			// ft_syb_logo_page4. Because keys are case-sensitive, ft_syb_logo_viewpager in lower
			// case is absent.
			resourceIds.put("ft_syb_Logo_viewpager", R.id.ft_syb_Logo_viewpager);
			// ft_syb_page0 to ft_syb_page3 are numbered from 0. A caller indexing from 0 finds all
			// four, while index 4 returns null.
			resourceIds.put("ft_syb_page0", R.id.ft_syb_page0);
			resourceIds.put("ft_syb_page1", R.id.ft_syb_page1);
			resourceIds.put("ft_syb_page2", R.id.ft_syb_page2);
			resourceIds.put("ft_syb_page3", R.id.ft_syb_page3);
			resourceIds.put("ft_syb_logo_startBtn", R.id.ft_syb_logo_startBtn);

			resourceIds.put("ft_syb_enchashment_success_text", R.id.ft_syb_enchashment_success_text);
			resourceIds.put("ft_syb_enchashment_ok_btn", R.id.ft_syb_enchashment_ok_btn);
			resourceIds.put("ft_syb_help_first_list", R.id.ft_syb_help_first_list);

			resourceIds.put("ft_syb_knowledge_content", R.id.ft_syb_knowledge_content);
			resourceIds.put("ft_syb_knowledge_indicator", R.id.ft_syb_knowledge_indicator);
			resourceIds.put("ft_syb_knowledge_group_title", R.id.ft_syb_knowledge_group_title);
			resourceIds.put("ft_syb_enchashment_scroll", R.id.ft_syb_enchashment_scroll);
			resourceIds.put("ft_fade_account_login_close", R.id.ft_fade_account_login_close);

			resourceIds.put("syb_item_sy_text1", R.id.syb_item_sy_text1);
			resourceIds.put("syb_item_sy_text2", R.id.syb_item_sy_text2);
			resourceIds.put("layout_verification_code", R.id.layout_verification_code);
			resourceIds.put("ft_fundvalue_yesterday_income", R.id.ft_fundvalue_yesterday_income);
			resourceIds.put("ft_fundvalue_total_current_value", R.id.ft_fundvalue_total_current_value);
			resourceIds.put("ft_fundvalue_current_income", R.id.ft_fundvalue_current_income);
			resourceIds.put("ft_fund_value_listview", R.id.ft_fund_value_listview);
			resourceIds.put("ft_fundvalue_type_image", R.id.ft_fundvalue_type_image);
			resourceIds.put("ft_fundvalue_name_text", R.id.ft_fundvalue_name_text);
			resourceIds.put("ft_fundvalue_nav_name_text", R.id.ft_fundvalue_nav_name_text);
			resourceIds.put("ft_fundvalue_nav_text", R.id.ft_fundvalue_nav_text);
			resourceIds.put("ft_fundvalue_code_text", R.id.ft_fundvalue_code_text);
			resourceIds.put("ft_fundvalue_date_text", R.id.ft_fundvalue_date_text);
			// ft_fundvalue_text1 to ft_fundvalue_text10 use plain decimal numbers without zero
			// padding. "ft_fundvalue_text" plus 7 finds an id, but ft_fundvalue_text07 and
			// ft_fundvalue_text11 do not.
			resourceIds.put("ft_fundvalue_text1", R.id.ft_fundvalue_text1);
			resourceIds.put("ft_fundvalue_text2", R.id.ft_fundvalue_text2);
			resourceIds.put("ft_fundvalue_text3", R.id.ft_fundvalue_text3);
			resourceIds.put("ft_fundvalue_text4", R.id.ft_fundvalue_text4);
			resourceIds.put("ft_fundvalue_text5", R.id.ft_fundvalue_text5);
			resourceIds.put("ft_fundvalue_text6", R.id.ft_fundvalue_text6);
			resourceIds.put("ft_fundvalue_text7", R.id.ft_fundvalue_text7);
			resourceIds.put("ft_fundvalue_text8", R.id.ft_fundvalue_text8);
			resourceIds.put("ft_fundvalue_text9", R.id.ft_fundvalue_text9);
			resourceIds.put("ft_fundvalue_text10", R.id.ft_fundvalue_text10);

			// The buydetail view ids start here, and the convertdetail and redemptiondetail ids
			// follow. Each group's keys are written only once in this method, so none of these
			// entries is replaced later.
			resourceIds.put("ft_buydetail_confirm_msg", R.id.ft_buydetail_confirm_msg);
			resourceIds.put("ft_buydetail_appsheetserialno", R.id.ft_buydetail_appsheetserialno);
			resourceIds.put("ft_buydetail_fundname", R.id.ft_buydetail_fundname);
			resourceIds.put("ft_buydetail_bankname", R.id.ft_buydetail_bankname);
			resourceIds.put("ft_buydetail_applicationamount", R.id.ft_buydetail_applicationamount);
			resourceIds.put("ft_buydetail_accepttime", R.id.ft_buydetail_accepttime);
			resourceIds.put("ft_buydetail_acceptdate", R.id.ft_buydetail_acceptdate);
			resourceIds.put("ft_buydetail_transactioncfmdate", R.id.ft_buydetail_transactioncfmdate);
			resourceIds.put("ft_buydetail_confirmedamount", R.id.ft_buydetail_confirmedamount);
			resourceIds.put("ft_buydetail_confirmedvol", R.id.ft_buydetail_confirmedvol);
			resourceIds.put("ft_buydetail_sharetype", R.id.ft_buydetail_sharetype);
			resourceIds.put("ft_buydetail_discount", R.id.ft_buydetail_discount);
			resourceIds.put("ft_buydetail_charge", R.id.ft_buydetail_charge);
			resourceIds.put("ft_buydetail_confirm_layout", R.id.ft_buydetail_confirm_layout);
			resourceIds.put("ft_buydetail_confirm_password_edit", R.id.ft_buydetail_confirm_password_edit);
			resourceIds.put("ft_buydetail_confirm", R.id.ft_buydetail_confirm);
			resourceIds.put("ft_buydetail_add_layout", R.id.ft_buydetail_add_layout);
			resourceIds.put("ft_buydetail_predict_account_date_layout", R.id.ft_buydetail_predict_account_date_layout);
			resourceIds.put("ft_buydetail_predict_account_date_text", R.id.ft_buydetail_predict_account_date_text);
			resourceIds.put("ft_buydetail_predict_account_date", R.id.ft_buydetail_predict_account_date);
			resourceIds.put("ft_buydetail_predict_line", R.id.ft_buydetail_predict_line);
			resourceIds.put("ft_buydetail_no_text", R.id.ft_buydetail_no_text);
			resourceIds.put("ft_buydetail_discount_text", R.id.ft_buydetail_discount_text);
			resourceIds.put("ft_buydetail_failresult_accountdate", R.id.ft_buydetail_failresult_accountdate);
			resourceIds.put("ft_buydetail_failresult_confirmammount", R.id.ft_buydetail_failresult_confirmammount);
			resourceIds.put("ft_buydetail_failresult_confirmcode", R.id.ft_buydetail_failresult_confirmcode);
			resourceIds.put("ft_buydetail_failresult_date", R.id.ft_buydetail_failresult_date);
			resourceIds.put("ft_buydetail_failresult_reason", R.id.ft_buydetail_failresult_reason);

			resourceIds.put("ft_convertdetail_confirm_msg", R.id.ft_convertdetail_confirm_msg);
			resourceIds.put("ft_convertdetail_appsheetserialno", R.id.ft_convertdetail_appsheetserialno);
			resourceIds.put("ft_convertdetail_fundname", R.id.ft_convertdetail_fundname);
			resourceIds.put("ft_convertdetail_bankname", R.id.ft_convertdetail_bankname);
			resourceIds.put("ft_convertdetail_vol", R.id.ft_convertdetail_vol);
			resourceIds.put("ft_convertdetail_sharetype", R.id.ft_convertdetail_sharetype);
			resourceIds.put("ft_convertdetail_targetfundname", R.id.ft_convertdetail_targetfundname);
			resourceIds.put("ft_convertdetail_targetsharetype", R.id.ft_convertdetail_targetsharetype);
			resourceIds.put("ft_convertdetail_accepttime", R.id.ft_convertdetail_accepttime);
			resourceIds.put("ft_convertdetail_acceptdate", R.id.ft_convertdetail_acceptdate);
			resourceIds.put("ft_convertdetail_predict_line", R.id.ft_convertdetail_predict_line);
			resourceIds.put("ft_convertdetail_predict_account_date_layout", R.id.ft_convertdetail_predict_account_date_layout);
			resourceIds.put("ft_convertdetail_predict_account_date_text", R.id.ft_convertdetail_predict_account_date_text);
			resourceIds.put("ft_convertdetail_predict_account_date", R.id.ft_convertdetail_predict_account_date);
			resourceIds.put("ft_convertdetail_confirm_layout", R.id.ft_convertdetail_confirm_layout);
			resourceIds.put("ft_convertdetail_add_layout", R.id.ft_convertdetail_add_layout);

			// These convertdetail keys end in short letter groups. They are used here only as
			// exact strings that mirror their R.id field names, and the map assigns them no other
			// meaning.
			resourceIds.put("ft_convertdetail_qrsj", R.id.ft_convertdetail_qrsj);
			resourceIds.put("ft_convertdetail_zcje", R.id.ft_convertdetail_zcje);
			resourceIds.put("ft_convertdetail_zcfe", R.id.ft_convertdetail_zcfe);
			resourceIds.put("ft_convertdetail_zcjz", R.id.ft_convertdetail_zcjz);
			resourceIds.put("ft_convertdetail_zrfe", R.id.ft_convertdetail_zrfe);
			resourceIds.put("ft_convertdetail_zrjz", R.id.ft_convertdetail_zrjz);
			resourceIds.put("ft_convertdetail_zkl", R.id.ft_convertdetail_zkl);
			resourceIds.put("ft_convertdetail_sxf", R.id.ft_convertdetail_sxf);
			resourceIds.put("ft_convertdetail_zhf", R.id.ft_convertdetail_zhf);

			resourceIds.put("ft_redemptiondetail_qrsj", R.id.ft_redemptiondetail_qrsj);
			resourceIds.put("ft_redemptiondetail_qrfe", R.id.ft_redemptiondetail_qrfe);
			resourceIds.put("ft_redemptiondetail_cjjz", R.id.ft_redemptiondetail_cjjz);
			resourceIds.put("ft_redemptiondetail_qrje", R.id.ft_redemptiondetail_qrje);
			resourceIds.put("ft_redemptiondetail_sffs", R.id.ft_redemptiondetail_sffs);
			resourceIds.put("ft_redemptiondetail_sxf", R.id.ft_redemptiondetail_sxf);
			resourceIds.put("ft_redemptiondetail_dzsj", R.id.ft_redemptiondetail_dzsj);

			// ft_old_discount_text and the later old_discount_text are different keys holding
			// different R.id values. Dropping the ft_ prefix selects the other entry, not the same
			// one.
			resourceIds.put("ft_old_discount_text", R.id.ft_old_discount_text);
			resourceIds.put("ft_now_discount_text", R.id.ft_now_discount_text);
			resourceIds.put("ft_old_charge_text", R.id.ft_old_charge_text);
			resourceIds.put("ft_now_charge_text", R.id.ft_now_charge_text);

			resourceIds.put("old_discount_text", R.id.old_discount_text);
			resourceIds.put("now_discount_text", R.id.now_discount_text);
			resourceIds.put("old_charge_text", R.id.old_charge_text);
			resourceIds.put("now_charge_text", R.id.now_charge_text);

			resourceIds.put("ft_yhdk_text", R.id.ft_yhdk_text);

			// ft_trade_buydetail_result_dzsj, ft_buydetail_fail_dzsj_layout and
			// ft_redempitonresult_dzsj_layout all share dzsj in their names but are three
			// unrelated keys.
			resourceIds.put("ft_trade_buydetail_result_dzsj", R.id.ft_trade_buydetail_result_dzsj);
			resourceIds.put("ft_buydetail_fail_line", R.id.ft_buydetail_fail_line);
			resourceIds.put("ft_buydetail_fail_dzsj_layout", R.id.ft_buydetail_fail_dzsj_layout);

			resourceIds.put("ft_redempitonresult_line", R.id.ft_redempitonresult_line);
			resourceIds.put("ft_redempitonresult_dzsj_layout", R.id.ft_redempitonresult_dzsj_layout);
			resourceIds.put("ft_tradedetail_account_vol", R.id.ft_tradedetail_account_vol);

			// Layout entries start here. Each key is the R.layout field name, and the value is the
			// id of a whole layout resource, so it is not interchangeable with the view ids above.
			// ft_dialog here and the style key Dialog further down differ in prefix and case, so
			// both survive.
			resourceIds.put("ft_about_layout", R.layout.ft_about_layout);
			resourceIds.put("ft_app_upgrade_notification",
					R.layout.ft_app_upgrade_notification);
			resourceIds.put("ft_bank_item", R.layout.ft_bank_item);
			resourceIds.put("ft_before_login", R.layout.ft_before_login);
			resourceIds.put("ft_buy_layout", R.layout.ft_buy_layout);
			resourceIds.put("ft_buy_second_layout",
					R.layout.ft_buy_second_layout);
			resourceIds.put("ft_buy_third_layout", R.layout.ft_buy_third_layout);
			resourceIds.put("ft_cancel_tradeapply_dialog",
					R.layout.ft_cancel_tradeapply_dialog);
			resourceIds.put("ft_choose_bank", R.layout.ft_choose_bank);
			resourceIds.put("ft_city_list", R.layout.ft_city_list);
			resourceIds.put("ft_city_list_item", R.layout.ft_city_list_item);
			resourceIds.put("ft_convert_layout", R.layout.ft_convert_layout);
			resourceIds.put("ft_convert_second_layout",
					R.layout.ft_convert_second_layout);
			resourceIds.put("ft_dialog", R.layout.ft_dialog);
			resourceIds.put("ft_dividend_layout", R.layout.ft_dividend_layout);
			resourceIds.put("ft_fund_trade_login", R.layout.ft_fund_trade_login);
			resourceIds.put("ft_fundvalue_layout", R.layout.ft_fundvalue_layout);
			resourceIds.put("ft_help_layout", R.layout.ft_help_layout);
			resourceIds.put("ft_main_layout", R.layout.ft_main_layout);
			resourceIds.put("ft_my_account", R.layout.ft_my_account);
			resourceIds.put("ft_open_account_first",
					R.layout.ft_open_account_first);
			resourceIds.put("ft_open_account_second",
					R.layout.ft_open_account_second);
			resourceIds.put("ft_open_account_setpassward",
					R.layout.ft_open_account_setpassward);
			resourceIds.put("ft_open_account_sucess",
					R.layout.ft_open_account_sucess);
			resourceIds.put("ft_plan_item", R.layout.ft_plan_item);
			resourceIds.put("ft_planlist_layout", R.layout.ft_planlist_layout);
			resourceIds.put("ft_processing_item", R.layout.ft_processing_item);
			resourceIds.put("ft_product_introduce_layout",
					R.layout.ft_product_introduce_layout);
			resourceIds.put("ft_redemption_layout",
					R.layout.ft_redemption_layout);
			resourceIds.put("ft_redemption_second_layout",
					R.layout.ft_redemption_second_layout);
			resourceIds.put("ft_search_list_item", R.layout.ft_search_list_item);
			resourceIds.put("ft_tip_layout", R.layout.ft_tip_layout);
			resourceIds.put("ft_trade_processing_item",
					R.layout.ft_trade_processing_item);
			resourceIds.put("ft_tradereq_child", R.layout.ft_tradereq_child);
			resourceIds.put("ft_tradereq_group", R.layout.ft_tradereq_group);
			resourceIds.put("ft_tradereq_layout", R.layout.ft_tradereq_layout);

			resourceIds.put("ft_spinner_item", R.layout.ft_spinner_item);
			resourceIds.put("ft_my_account_detail", R.layout.ft_my_account_detail);

			resourceIds.put("ft_syb_index_layout", R.layout.ft_syb_index_layout);
			resourceIds.put("ft_syb_help_layout", R.layout.ft_syb_help_layout);
			resourceIds.put("ft_syb_income_detail_title", R.layout.ft_syb_income_detail_title);

			resourceIds.put("ft_syb_smtotalvol_detail_layout", R.layout.ft_syb_smtotalvol_detail_layout);
			resourceIds.put("ft_syb_sumtotalvol_detail_item", R.layout.ft_syb_sumtotalvol_detail_item);
			resourceIds.put("ft_syb_allincome_detail_layout", R.layout.ft_syb_allincome_detail_layout);
			resourceIds.put("ft_syb_allincome_detail_list_item", R.layout.ft_syb_allincome_detail_list_item);
			// ft_syb_recharge_layout is put here and again two puts later with the same R.layout
			// value. The second put returns this id as the previous value, and the map keeps one
			// entry with an unchanged size.
			resourceIds.put("ft_syb_recharge_layout", R.layout.ft_syb_recharge_layout);

			// Repeats the put just above: the same key with the same id, so the map's contents are
			// not changed by it.
			resourceIds.put("ft_syb_recharge_layout", R.layout.ft_syb_recharge_layout);
			resourceIds.put("ft_items_dialog", R.layout.ft_items_dialog);
			resourceIds.put("ft_items_dialog_list_item", R.layout.ft_items_dialog_list_item);
			resourceIds.put("ft_items_dialog_list_view", R.layout.ft_items_dialog_list_view);

			resourceIds.put("ft_syb_recharge_second_layout", R.layout.ft_syb_recharge_second_layout);
			resourceIds.put("ft_syb_recharge_third_layout", R.layout.ft_syb_recharge_third_layout);

			resourceIds.put("ft_syb_enchashment_layout", R.layout.ft_syb_enchashment_layout);
			resourceIds.put("ft_syb_enchashment_second_layout", R.layout.ft_syb_enchashment_second_layout);

			resourceIds.put("ft_syb_logo_layout", R.layout.ft_syb_logo_layout);
			resourceIds.put("ft_syb_logo_view", R.layout.ft_syb_logo_view);

			resourceIds.put("ft_item_content_syb_knowledge", R.layout.ft_item_content_syb_knowledge);
			resourceIds.put("ft_item_group_syb_knowledge", R.layout.ft_item_group_syb_knowledge);
			resourceIds.put("ft_syb_help_foot", R.layout.ft_syb_help_foot);
			resourceIds.put("ft_fade_account_login", R.layout.ft_fade_account_login);
			resourceIds.put("ft_syb_help_head", R.layout.ft_syb_help_head);
			resourceIds.put("ft_fundvalue_item_layout", R.layout.ft_fundvalue_item_layout);

			// The trade detail layout keys are all distinct, including notconfirm_result and
			// fail_result_layout, so each layout id stays reachable under its own name.
			resourceIds.put("ft_trade_buydetail_layout", R.layout.ft_trade_buydetail_layout);
			resourceIds.put("ft_trade_buydetail_result_layout", R.layout.ft_trade_buydetail_result_layout);
			resourceIds.put("ft_trade_buydetail_notconfirm_result", R.layout.ft_trade_buydetail_notconfirm_result);
			resourceIds.put("ft_trade_buydetail_fail_result_layout", R.layout.ft_trade_buydetail_fail_result_layout);
			resourceIds.put("ft_trade_convertdetail_layout", R.layout.ft_trade_convertdetail_layout);
			resourceIds.put("ft_trade_convertdetail_result_layout", R.layout.ft_trade_convertdetail_result_layout);
			resourceIds.put("ft_trade_redemptiondetail_result_layout", R.layout.ft_trade_redemptiondetail_result_layout);

			// String entries start here. A string id stays the same in every locale, and the text
			// is chosen when the id is resolved through Android resources. Several string keys
			// equal earlier drawable keys, and because these puts come later, the string id is the
			// one left under those names.
			resourceIds.put("ft_about_title", R.string.ft_about_title);
			resourceIds.put("ft_account_error", R.string.ft_account_error);
			resourceIds.put("ft_account_name", R.string.ft_account_name);
			resourceIds.put("ft_affirm_input_passward",
					R.string.ft_affirm_input_passward);
			resourceIds.put("ft_affirm_str", R.string.ft_affirm_str);
			resourceIds.put("ft_agree", R.string.ft_agree);
			resourceIds.put("ft_all_convert", R.string.ft_all_convert);
			resourceIds.put("ft_all_redemption", R.string.ft_all_redemption);
			resourceIds.put("ft_already_open", R.string.ft_already_open);
			resourceIds.put("ft_already_plan", R.string.ft_already_plan);
			resourceIds.put("ft_app_info", R.string.ft_app_info);
			resourceIds.put("ft_app_name", R.string.ft_app_name);
			resourceIds.put("ft_apply_time", R.string.ft_apply_time);
			resourceIds.put("ft_arrival_bank", R.string.ft_arrival_bank);
			resourceIds.put("ft_at_least", R.string.ft_at_least);
			resourceIds.put("ft_bank_abc", R.string.ft_bank_abc);
			resourceIds.put("ft_bank_boc", R.string.ft_bank_boc);
			resourceIds.put("ft_bank_bocom", R.string.ft_bank_bocom);
			resourceIds.put("ft_bank_card_number", R.string.ft_bank_card_number);
			resourceIds.put("ft_bank_ccb", R.string.ft_bank_ccb);
			resourceIds.put("ft_bank_check_error", R.string.ft_bank_check_error);
			resourceIds.put("ft_bank_cmbc", R.string.ft_bank_cmbc);
			resourceIds.put("ft_bank_ddeliver", R.string.ft_bank_ddeliver);
			resourceIds.put("ft_bank_icbc", R.string.ft_bank_icbc);
			resourceIds.put("ft_bank_pcbc", R.string.ft_bank_pcbc);
			resourceIds.put("ft_bank_spd", R.string.ft_bank_spd);
			resourceIds.put("ft_bankcard", R.string.ft_bankcard);
			resourceIds.put("ft_behind_share_type",
					R.string.ft_behind_share_type);
			resourceIds.put("ft_bi", R.string.ft_bi);
			resourceIds.put("ft_bonus_dividend", R.string.ft_bonus_dividend);
			// This put replaces the drawable id stored earlier under ft_buy. From here on,
			// get("ft_buy") yields R.string.ft_buy. Keys such as ft_buy_at_least and ft_buy_input
			// are longer and unaffected.
			resourceIds.put("ft_buy", R.string.ft_buy);
			resourceIds.put("ft_buy_at_least", R.string.ft_buy_at_least);
			resourceIds.put("ft_buy_fundtade_success_message",
					R.string.ft_buy_fundtade_success_message);
			resourceIds.put("ft_buy_fundtrade_success",
					R.string.ft_buy_fundtrade_success);
			resourceIds.put("ft_buy_input", R.string.ft_buy_input);
			resourceIds.put("ft_buy_net_fundtade_success_message",
					R.string.ft_buy_net_fundtade_success_message);
			resourceIds.put("ft_buy_net_fundtrade_success",
					R.string.ft_buy_net_fundtrade_success);
			resourceIds.put("ft_buy_wait_tips", R.string.ft_buy_wait_tips);
			resourceIds.put("ft_cancel", R.string.ft_cancel);
			resourceIds.put("ft_cancel_fundtrade_apply_title",
					R.string.ft_cancel_fundtrade_apply_title);
			resourceIds.put("ft_cash_dividend", R.string.ft_cash_dividend);
			resourceIds.put("ft_cash_dividend_vol",
					R.string.ft_cash_dividend_vol);
			resourceIds.put("ft_check_code_error",
					R.string.ft_check_code_error);
			resourceIds.put("ft_check_ft_bank_card_str",
					R.string.ft_check_ft_bank_card_str);
			resourceIds.put("ft_checking_ft_bank_card",
					R.string.ft_checking_ft_bank_card);
			resourceIds.put("ft_choose_bank_str", R.string.ft_choose_bank_str);
			resourceIds.put("ft_choose_open_ft_bank_card_city",
					R.string.ft_choose_open_ft_bank_card_city);
			resourceIds.put("ft_choose_pay_bank", R.string.ft_choose_pay_bank);
			resourceIds.put("ft_choose_trade_bank",
					R.string.ft_choose_trade_bank);
			resourceIds.put("ft_city_hz", R.string.ft_city_hz);
			resourceIds.put("ft_confirm", R.string.ft_confirm);
			resourceIds.put("ft_confirmAmount", R.string.ft_confirmAmount);
			resourceIds.put("ft_confirm_buy", R.string.ft_confirm_buy);
			resourceIds.put("ft_confirm_convert", R.string.ft_confirm_convert);
			resourceIds.put("ft_confirm_money", R.string.ft_confirm_money);
			resourceIds.put("ft_confirm_no", R.string.ft_confirm_no);
			resourceIds
					.put("ft_confirm_redemption", R.string.ft_confirm_redemption);
			resourceIds.put("ft_confirm_trade_share",
					R.string.ft_confirm_trade_share);
			resourceIds.put("ft_confirm_yes", R.string.ft_confirm_yes);
			resourceIds.put("ft_contentDescription_default_str",
					R.string.ft_contentDescription_default_str);
			// This put replaces the earlier drawable id under ft_convert with R.string.ft_convert.
			// The ft_convert_ string keys that follow are distinct and do not interact with the
			// drawable keys ft_convert_pressed or ft_convert_selector.
			resourceIds.put("ft_convert", R.string.ft_convert);
			resourceIds.put("ft_convert_at_least",
					R.string.ft_convert_at_least);
			resourceIds.put("ft_convert_exceed", R.string.ft_convert_exceed);
			resourceIds.put("ft_convert_fundtade_success",
					R.string.ft_convert_fundtade_success);
			resourceIds.put("ft_convert_fundtade_success_message",
					R.string.ft_convert_fundtade_success_message);
			resourceIds.put("ft_convert_input", R.string.ft_convert_input);
			resourceIds.put("ft_convert_vol", R.string.ft_convert_vol);
			resourceIds.put("ft_total", R.string.ft_total);
			resourceIds.put("ft_currency_alternation",
					R.string.ft_currency_alternation);
			resourceIds.put("ft_currency_fund", R.string.ft_currency_fund);
			resourceIds.put("ft_current_value", R.string.ft_current_value);
			resourceIds.put("ft_deafult_str", R.string.ft_deafult_str);
			resourceIds.put("ft_dialog_exit_message",
					R.string.ft_dialog_exit_message);
			resourceIds.put("ft_dialog_password_error",
					R.string.ft_dialog_password_error);
			resourceIds.put("ft_dialog_tip", R.string.ft_dialog_tip);
			resourceIds.put("ft_distCount", R.string.ft_distCount);
			resourceIds.put("ft_divdend", R.string.ft_divdend);
			resourceIds.put("ft_dividend_fundtade_success",
					R.string.ft_dividend_fundtade_success);
			resourceIds.put("ft_dividend_fundtade_success_message",
					R.string.ft_dividend_fundtade_success_message);
			resourceIds.put("ft_dividend_method", R.string.ft_dividend_method);
			resourceIds.put("ft_do_not_close_widow",
					R.string.ft_do_not_close_widow);

			resourceIds.put("ft_e_bank_pay", R.string.ft_e_bank_pay);
			resourceIds.put("ft_email", R.string.ft_email);
			resourceIds.put("ft_email_send_failed",
					R.string.ft_email_send_failed);
			resourceIds.put("ft_email_send_failed_tip1",
					R.string.ft_email_send_failed_tip1);
			resourceIds.put("ft_email_send_failed_tip2",
					R.string.ft_email_send_failed_tip2);
			resourceIds.put("ft_email_send_failed_tip3",
					R.string.ft_email_send_failed_tip3);
			resourceIds.put("ft_error_detail_error_tips",
					R.string.ft_error_detail_error_tips);
			resourceIds.put("ft_error_request_tips",
					R.string.ft_error_request_tips);
			resourceIds.put("ft_exit_current_account",
					R.string.ft_exit_current_account);
			resourceIds.put("ft_free_register", R.string.ft_free_register);
			resourceIds.put("ft_front_or_behind_share_type",
					R.string.ft_front_or_behind_share_type);
			resourceIds.put("ft_front_share_type", R.string.ft_front_share_type);
			resourceIds.put("ft_fundName", R.string.ft_fundName);
			resourceIds.put("ft_fund_ren", R.string.ft_fund_ren);
			resourceIds.put("ft_fund_shen", R.string.ft_fund_shen);
			// These three entries hold string resource ids, not the text they resolve to. Changing
			// what they point at means editing the string resource, not this map, because populate
			// copies only the generated int.
			resourceIds.put("ft_fund_trade_bank_infos_url",
					R.string.ft_fund_trade_bank_infos_url);
			resourceIds.put("ft_fund_trade_query_code_url",
					R.string.ft_fund_trade_query_code_url);
			resourceIds.put("ft_fund_trade_url", R.string.ft_fund_trade_url);
			resourceIds.put("ft_fundcode_or_name",
					R.string.ft_fundcode_or_name);
			resourceIds.put("ft_fundtade_fail", R.string.ft_fundtade_fail);
			resourceIds
					.put("ft_fundtade_success", R.string.ft_fundtade_success);
			resourceIds.put("ft_fundtade_success_message",
					R.string.ft_fundtade_success_message);
			// The string id replaces the drawable id under ft_fundvalue. The next key,
			// ft_fundvalue_none_error, is distinct and adds an entry without replacing anything.
			resourceIds.put("ft_fundvalue", R.string.ft_fundvalue);
			resourceIds.put("ft_fundvalue_none_error", R.string.ft_fundvalue_none_error);
			resourceIds.put("ft_get_shared", R.string.ft_get_shared);
			resourceIds.put("ft_get_trade_share", R.string.ft_get_trade_share);
			resourceIds
					.put("ft_goto_login_page", R.string.ft_goto_login_page);
			resourceIds.put("ft_help", R.string.ft_help);
			resourceIds.put("ft_id_number", R.string.ft_id_number);
			resourceIds.put("ft_in_fund_name", R.string.ft_in_fund_name);
			resourceIds.put("ft_in_fund_name_sharetype",
					R.string.ft_in_fund_name_sharetype);
			// ft_input_passward and ft_input_password are two string keys, each mapped to its own
			// R.string field. The spelling chosen by the caller decides which id comes back.
			resourceIds.put("ft_input_passward", R.string.ft_input_passward);
			resourceIds.put("ft_input_password", R.string.ft_input_password);
			resourceIds.put("ft_invest_ammount", R.string.ft_invest_ammount);
			resourceIds.put("ft_invest_day", R.string.ft_invest_day);
			resourceIds.put("ft_knock_down_value",
					R.string.ft_knock_down_value);
			resourceIds.put("ft_letter_a", R.string.ft_letter_a);
			resourceIds.put("ft_limit_edit_input", R.string.ft_limit_edit_input);
			resourceIds.put("ft_login", R.string.ft_login);
			resourceIds.put("ft_login_wait_tips", R.string.ft_login_wait_tips);
			resourceIds.put("ft_mailbox", R.string.ft_mailbox);
			resourceIds.put("ft_mobile_number", R.string.ft_mobile_number);
			resourceIds.put("ft_modified_dividend",
					R.string.ft_modified_dividend);
			resourceIds.put("ft_myAccount_title", R.string.ft_myAccount_title);
			resourceIds.put("ft_nav", R.string.ft_nav);
			resourceIds.put("ft_next_pay_date", R.string.ft_next_pay_date);
			resourceIds.put("ft_next_step", R.string.ft_next_step);
			resourceIds.put("ft_no_discount", R.string.ft_no_discount);
			resourceIds.put("ft_none_trade_req", R.string.ft_none_trade_req);
			resourceIds.put("ft_normal_alternation",
					R.string.ft_normal_alternation);
			resourceIds.put("ft_normal_fund", R.string.ft_normal_fund);
			// Here the key and the R field both end in _str, so this entry mirrors its field name
			// exactly. The drawable key ft_normal_pay written earlier stays intact.
			resourceIds.put("ft_normal_pay_str", R.string.ft_normal_pay_str);
			resourceIds.put("ft_ok_str", R.string.ft_ok_str);
			resourceIds.put("ft_open_account_city",
					R.string.ft_open_account_city);
			resourceIds.put("ft_open_account_first_str",
					R.string.ft_open_account_first_str);
			resourceIds.put("ft_open_account_help",
					R.string.ft_open_account_help);
			resourceIds.put("ft_open_account_second_str",
					R.string.ft_open_account_second_str);
			resourceIds.put("ft_open_account_str",
					R.string.ft_open_account_str);
			resourceIds.put("ft_open_account_sucess_str",
					R.string.ft_open_account_sucess_str);
			resourceIds
					.put("ft_open_account_third", R.string.ft_open_account_third);
			resourceIds.put("ft_open_account_tip1",
					R.string.ft_open_account_tip1);
			resourceIds.put("ft_open_account_tip2",
					R.string.ft_open_account_tip2);
			resourceIds.put("ft_open_account_url",
					R.string.ft_open_account_url);
			resourceIds.put("ft_orignal_dividend",
					R.string.ft_orignal_dividend);
			resourceIds.put("ft_out_fund_name", R.string.ft_out_fund_name);
			resourceIds.put("ft_part", R.string.ft_part);
			// ft_passward_error and ft_password_error are separate string entries, so each lookup
			// returns its own id. ft_dialog_password_error is a third, unrelated key.
			resourceIds.put("ft_passward", R.string.ft_passward);
			resourceIds.put("ft_passward_error", R.string.ft_passward_error);
			resourceIds.put("ft_password_error", R.string.ft_password_error);
			resourceIds.put("ft_payMode", R.string.ft_payMode);
			resourceIds.put("ft_pay_exception", R.string.ft_pay_exception);
			resourceIds.put("ft_pay_no", R.string.ft_pay_no);
			resourceIds.put("ft_pay_ok", R.string.ft_pay_ok);
			resourceIds.put("ft_plancount", R.string.ft_plancount);
			resourceIds.put("ft_plans", R.string.ft_plans);
			resourceIds.put("ft_product_introduce",
					R.string.ft_product_introduce);
			resourceIds.put("ft_product_introduce_title",
					R.string.ft_product_introduce_title);
			resourceIds.put("ft_put_off", R.string.ft_put_off);
			resourceIds.put("ft_put_off_no", R.string.ft_put_off_no);
			resourceIds.put("ft_put_off_yes", R.string.ft_put_off_yes);
			resourceIds.put("ft_qi", R.string.ft_qi);
			resourceIds.put("ft_quick_pay", R.string.ft_quick_pay);
			// ft_totalincome and ft_total_income, further down, differ only by an underscore, and
			// HashMap treats them as two keys. The same holds for ft_total and the many ft_total_
			// keys around it.
			resourceIds.put("ft_totalincome", R.string.ft_totalincome);
			resourceIds.put("ft_real_name", R.string.ft_real_name);
			resourceIds.put("ft_redemption_at_least",
					R.string.ft_redemption_at_least);
			resourceIds.put("ft_redemption_exceed",
					R.string.ft_redemption_exceed);
			resourceIds
					.put("ft_redemption_input", R.string.ft_redemption_input);
			resourceIds.put("ft_redemption_vol", R.string.ft_redemption_vol);
			resourceIds.put("ft_redemtion", R.string.ft_redemtion);
			resourceIds.put("ft_remeption_fundtade_success_message",
					R.string.ft_remeption_fundtade_success_message);
			resourceIds.put("ft_remeption_fundtrade_success",
					R.string.ft_remeption_fundtrade_success);
			resourceIds.put("ft_reply", R.string.ft_reply);
			resourceIds.put("ft_request_error_tip",
					R.string.ft_request_error_tip);
			resourceIds.put("ft_response_error_tip",
					R.string.ft_response_error_tip);
			resourceIds.put("ft_revoke", R.string.ft_revoke);
			resourceIds.put("ft_risk_tip", R.string.ft_risk_tip);
			resourceIds.put("ft_send_email_sucess",
					R.string.ft_send_email_sucess);
			resourceIds.put("ft_set_bonus_method",
					R.string.ft_set_bonus_method);
			resourceIds.put("ft_software_error_tip",
					R.string.ft_software_error_tip);
			resourceIds.put("ft_str_zero", R.string.ft_str_zero);
			resourceIds.put("ft_str_zero_per", R.string.ft_str_zero_per);
			resourceIds.put("ft_supportShareType",
					R.string.ft_supportShareType);
			resourceIds.put("ft_telephone", R.string.ft_telephone);
			resourceIds.put("ft_tip", R.string.ft_tip);
			resourceIds.put("ft_tip_bankcard_number_error",
					R.string.ft_tip_bankcard_number_error);
			resourceIds.put("ft_tip_content_buy", R.string.ft_tip_content_buy);
			resourceIds.put("ft_tip_content_convert",
					R.string.ft_tip_content_convert);
			resourceIds.put("ft_tip_content_dividend",
					R.string.ft_tip_content_dividend);
			resourceIds.put("ft_tip_content_help",
					R.string.ft_tip_content_help);
			resourceIds.put("ft_tip_content_remeption",
					R.string.ft_tip_content_remeption);
			resourceIds.put("ft_tip_email_error", R.string.ft_tip_email_error);
			resourceIds.put("ft_tip_for_bank_check_error",
					R.string.ft_tip_for_bank_check_error);
			resourceIds.put("ft_tip_id_number_error",
					R.string.ft_tip_id_number_error);
			resourceIds.put("ft_tip_mobile_number_error",
					R.string.ft_tip_mobile_number_error);
			resourceIds.put("ft_tip_passward", R.string.ft_tip_passward);
			resourceIds.put("ft_tip_passward2", R.string.ft_tip_passward2);
			resourceIds.put("ft_tip_realname_error",
					R.string.ft_tip_realname_error);
			resourceIds.put("ft_tip_setpasward_error1",
					R.string.ft_tip_setpasward_error1);
			resourceIds.put("ft_tip_setpasward_error2",
					R.string.ft_tip_setpasward_error2);
			resourceIds.put("ft_top_tip", R.string.ft_top_tip);
			resourceIds.put("ft_total_current_value",
					R.string.ft_total_current_value);
			resourceIds.put("ft_total_current_vaule_text",
					R.string.ft_total_current_vaule_text);
			resourceIds.put("ft_total_income", R.string.ft_total_income);
			resourceIds.put("ft_total_investment", R.string.ft_total_investment);
			resourceIds
					.put("ft_total_usable_vol", R.string.ft_total_usable_vol);
			resourceIds.put("ft_tradeBuy", R.string.ft_tradeBuy);
			resourceIds.put("ft_tradeConvert", R.string.ft_tradeConvert);
			resourceIds.put("ft_tradeDividend", R.string.ft_tradeDividend);
			resourceIds
					.put("ft_tradeRedemption", R.string.ft_tradeRedemption);
			resourceIds.put("ft_tradeReq", R.string.ft_tradeReq);
			resourceIds.put("ft_trade_fund_account",
					R.string.ft_trade_fund_account);
			resourceIds.put("ft_trade_password", R.string.ft_trade_password);
			resourceIds.put("ft_trade_type", R.string.ft_trade_type);
			resourceIds.put("ft_trade_wait_tips", R.string.ft_trade_wait_tips);
			// Unlike its neighbours, this key differs from the R field it maps to: the key is
			// ft_unnormal_pay_str, while the field is R.string.ft_unnormal_pay. Hence
			// get("ft_unnormal_pay") still returns the drawable id written earlier, and the string
			// id is found only under the _str key.
			resourceIds.put("ft_unnormal_pay_str", R.string.ft_unnormal_pay);
			resourceIds.put("ft_update", R.string.ft_update);
			resourceIds.put("ft_update_title", R.string.ft_update_title);
			resourceIds.put("ft_vast_repay", R.string.ft_vast_repay);
			resourceIds.put("ft_verification_code",
					R.string.ft_verification_code);
			resourceIds.put("ft_wait_tips", R.string.ft_wait_tips);
			resourceIds.put("ft_website", R.string.ft_website);
			resourceIds.put("ft_yuan", R.string.ft_yuan);
			resourceIds.put("ft_zhang", R.string.ft_zhang);
			// The three _input_right keys are separate from the shorter ft_buy_input,
			// ft_convert_input and ft_redemption_input keys. Each pair yields two different string
			// ids.
			resourceIds.put("ft_buy_input_right", R.string.ft_buy_input_right);
			resourceIds.put("ft_convert_input_right",
					R.string.ft_convert_input_right);
			resourceIds.put("ft_redemption_input_right",
					R.string.ft_redemption_input_right);

			// ft_my_account_detail_str is the string key, while ft_my_account_detail without the
			// suffix is the layout key written earlier. The suffix keeps both ids in the map.
			resourceIds.put("ft_my_account_detail_str", R.string.ft_my_account_detail_str);
			resourceIds.put("ft_syb_text", R.string.ft_syb_text);
			resourceIds.put("ft_syb_sumtotalvol_detail", R.string.ft_syb_sumtotalvol_detail);
			resourceIds.put("ft_syb_totalincome_detail", R.string.ft_syb_totalincome_detail);
			resourceIds.put("ft_syb_now_recharge", R.string.ft_syb_now_recharge);
			resourceIds.put("ft_syb_enchashment", R.string.ft_syb_enchashment);

			resourceIds.put("ft_syb_recharge_success_tip1", R.string.ft_syb_recharge_success_tip1);
			resourceIds.put("ft_syb_recharge_success_tip2", R.string.ft_syb_recharge_success_tip2);
			resourceIds.put("ft_syb_select_recharge_fund", R.string.ft_syb_select_recharge_fund);
			resourceIds.put("ft_syb_recharge_fund_vol", R.string.ft_syb_recharge_fund_vol);
			resourceIds.put("ft_syb_recharge_input", R.string.ft_syb_recharge_input);
			resourceIds.put("ft_syb_recharge_input_right", R.string.ft_syb_recharge_input_right);
			resourceIds.put("ft_syb_enchashment_input", R.string.ft_syb_enchashment_input);
			resourceIds.put("ft_syb_enchashment_input_right", R.string.ft_syb_enchashment_input_right);
			resourceIds.put("ft_syb_enchashment_input_error", R.string.ft_syb_enchashment_input_error);
			// ft_syb_enchasement_success_defalt_tip and the two tip keys after it use the
			// enchasement spelling, while the neighbouring keys use enchashment. Only the exact
			// spelling finds each entry.
			resourceIds.put("ft_syb_enchasement_success_defalt_tip", R.string.ft_syb_enchasement_success_defalt_tip);
			resourceIds.put("ft_syb_enchasement_success_tip1", R.string.ft_syb_enchasement_success_tip1);
			resourceIds.put("ft_syb_enchasement_success_tip2", R.string.ft_syb_enchasement_success_tip2);
			resourceIds.put("ft_syb_hqcx_text", R.string.ft_syb_hqcx_text);
			resourceIds.put("ft_bei", R.string.ft_bei);
			resourceIds.put("ft_enchashment_success_text", R.string.ft_enchashment_success_text);
			resourceIds.put("ft_recharge_success_text", R.string.ft_recharge_success_text);
			resourceIds.put("ft_syb_select_recharge_bank", R.string.ft_syb_select_recharge_bank);

			resourceIds.put("ft_account_close_error", R.string.ft_account_close_error);
			resourceIds.put("ft_syb_enchashment_fail_tip", R.string.ft_syb_enchashment_fail_tip);
			resourceIds.put("ft_suggestion_str", R.string.ft_suggestion_str);
			resourceIds.put("ft_yesterday_income", R.string.ft_yesterday_income);
			resourceIds.put("ft_total_text_str", R.string.ft_total_text_str);
			resourceIds.put("ft_ndundistribute_monetary_income", R.string.ft_ndundistribute_monetary_income);
			resourceIds.put("ft_fundvalue_yield", R.string.ft_fundvalue_yield);
			resourceIds.put("ft_total_value", R.string.ft_total_value);
			resourceIds.put("ft_fundvalue_nav", R.string.ft_fundvalue_nav);

			resourceIds.put("ft_fundvalue_profitorloss", R.string.ft_fundvalue_profitorloss);
			resourceIds.put("ft_fundvalue_totalfundincome", R.string.ft_fundvalue_totalfundincome);
			resourceIds.put("ft_tradedetail_shen_num", R.string.ft_tradedetail_shen_num);
			resourceIds.put("ft_tradedetail_ren_num", R.string.ft_tradedetail_ren_num);
			resourceIds.put("ft_tradedetail_shen_info", R.string.ft_tradedetail_shen_info);
			resourceIds.put("ft_tradedetail_ren_info", R.string.ft_tradedetail_ren_info);
			resourceIds.put("ft_tradedetail_discount", R.string.ft_tradedetail_discount);
			resourceIds.put("ft_tradedetail_nav", R.string.ft_tradedetail_nav);

			resourceIds.put("ft_tradedetail_redemption_info", R.string.ft_tradedetail_redemption_info);
			resourceIds.put("ft_tradedetail_redemption_num", R.string.ft_tradedetail_redemption_num);
			resourceIds.put("ft_tradedetail_convert_info", R.string.ft_tradedetail_convert_info);
			resourceIds.put("ft_buy_nocharge", R.string.ft_buy_nocharge);
			// These short string keys are taken as exact names of their R.string fields. No other
			// put in this method uses them, so each keeps its single id.
			resourceIds.put("ft_yjzjdz", R.string.ft_yjzjdz);
			resourceIds.put("ft_yjqrsj", R.string.ft_yjqrsj);
			resourceIds.put("ft_qrcxjy", R.string.ft_qrcxjy);
			resourceIds.put("ft_cdzj", R.string.ft_cdzj);
			resourceIds.put("ft_dz", R.string.ft_dz);

			// Style entries start here; there are ten. Style keys mostly lack the ft_ prefix, and
			// AppBaseTheme and Dialog start with capitals. A style id is meant for theme or style
			// arguments, and the map gives no sign that these values are styles.
			resourceIds.put("AppBaseTheme", R.style.AppBaseTheme);
			resourceIds.put("AppTheme", R.style.AppTheme);
			resourceIds.put("Dialog", R.style.Dialog);
			resourceIds.put("NoTitleBarStyle", R.style.NoTitleBarStyle);
			resourceIds.put("confirm_btn", R.style.confirm_btn);
			resourceIds.put("confirm_password_edit_style",
					R.style.confirm_password_edit_style);
			resourceIds.put("confirm_text_left", R.style.confirm_text_left);
			resourceIds.put("confirm_text_right", R.style.confirm_text_right);
			resourceIds.put("edit_clear_image", R.style.edit_clear_image);
			resourceIds.put("tradeReq_btn", R.style.tradeReq_btn);
			// A drawable and a string entry follow the styles. Their keys, ft_login_out and
			// ft_login_out_tip, are not written anywhere else in this method. Placing them last
			// therefore changes nothing: the map holds both ids.
			resourceIds.put("ft_login_out", R.drawable.ft_login_out);
			resourceIds.put("ft_login_out_tip", R.string.ft_login_out_tip);

	}
}
