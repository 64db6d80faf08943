/*
 * Moves cached bank product rows from the productlist table of the "financing" database into
 * ProductListItem records. It runs on its own thread, reads every row, clears the table, then
 * builds one item per row keyed by its pcode and saves it unless an item with that id is already
 * stored.
 */
package com.evtanix.android.manager;

import android.database.sqlite.SQLiteException;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.util.LogConfig;
import com.evtanix.fund.data.db.DbManager;
import com.evtanix.fund.data.db.DbRecord;

import java.util.ArrayList;

/**
 * 银行产品列表信息缓存数据同步至SQLITE
 */
final class ProductListSyncThread extends Thread {
  private final BankFinancingApplication application;
  final AppInitialization initialization;
  
  ProductListSyncThread(AppInitialization appInitialization, BankFinancingApplication app) {
    super();
    this.initialization = appInitialization;
    this.application = app;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    DbManager df = DbManager.getInstance(application, "financing", LogConfig.isEnabled());
    ArrayList<DbRecord> data = null;
    try {
      String sql = "select * from productlist";
      data = (ArrayList<DbRecord>) df.query(sql);
      // The table is cleared right after the read, so from here the rows live only in data. If the
      // query throws, the clear is skipped, data stays null and nothing is saved.
      df.clearTable("productlist");
    } catch (SQLiteException e) {
      e.printStackTrace();
    }
    ProductListItem product = null;
    if(data != null && data.size() > 0) {
      DbRecord object = null;
      for (int i = 0; i < data.size(); i++) {
        object = data.get(i);
        product = new ProductListItem();
        product.setId(object.getString("pcode"));
        // Each row is looked up by its pcode before any other field is filled, so a stored item is
        // never overwritten.
        Object obj = df.findById(product.getId(), ProductListItem.class);
        if(obj != null) {// 已经存在不用存了
          continue;
        }
        product.setFinancing_type("Bank");
        product.setBcode(object.getString("bcode"));
        product.setFinancing_expiration(object.getString("lcqx"));
        // Every copied item gets the same fixed sale state of 1 and the Bank financing type.
        product.setSale_state(Integer.valueOf("1"));
        product.setCurrency(object.getString("bz"));
        product.setPnameshot(object.getString("pname"));
        product.setLowest_invest_money(object.getString("qgje"));
        product.setYield_type(object.getString("sylxname"));
        product.setExpect_yearly_yield_rate(object.getString("yqsyl"));
        // The save time is the current time in milliseconds when this row is copied.
        product.setSaveTime(System.currentTimeMillis());
        df.save(product);
      }
    }
  }
}
