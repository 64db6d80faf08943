/*
 * Holds one static HashMap that all instances share; the first init call creates it and later
 * calls keep it.
 */
package com.evtanix.android.manager;

import android.content.Context;

import java.util.HashMap;

/**
 * 基金相关的图片缓冲
 *
 */
public class FundBitMapCache {
	
	public static HashMap FundRESMAP=null;
	
	public void init(Context context){
		if(FundRESMAP==null){
			FundRESMAP=new HashMap();
		}
		FundRESMAP.size();
	}
}
