/*
 * Fills a shared static map from bank code strings to one default drawable id for all 13 listed
 * codes.
 */
package com.evtanix.android.manager;

import com.evtanix.android.ccb.R;

import java.util.HashMap;

/**
 * 银行相关的图片缓冲：银行代码(bcode) -> 图标资源ID
 */
public class BankBitMapCache {

	public static HashMap BANKRESMAP = null;

	/** 有图标的银行代码（与产品详情中的银行名称表一致） */
	private static final String[] BANK_CODES = { "T000000019", "03131843", "T000007997",
			"03130097", "01000001", "03133260", "03132119", "03134029", "03133616", "03133579",
			"03129930", "02600000", "T000017272" };

	public void init() {
		// The map is created on first use. A later init rewrites the same keys with the same value
		// and adds no new ones.
		if (BANKRESMAP == null) {
			BANKRESMAP = new HashMap();
		}
		for (int i = 0; i < BANK_CODES.length; i++) {
			BANKRESMAP.put(BANK_CODES[i], Integer.valueOf(R.drawable.bank_icon_default));
		}
	}
}
