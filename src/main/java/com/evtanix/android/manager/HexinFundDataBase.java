/*
 * Keeps in-memory lists of collected items (money funds, products, funds, forex and GJSHQModel
 * rows) plus ranking and daily data, and mirrors them to a FundDb database. Every database method
 * first reopens the shared static finalDb for the given dbName and then reads, saves, updates or
 * deletes. Loaders replace the matching list field, while save and delete keep the lists in step
 * by adding at the front or removing by id. The lists are untyped and each element is cast, so
 * each list must hold only its own model type.
 */
package com.evtanix.android.manager;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.util.LogConfig;
import com.evtanix.fund.orm.db.FundDb;

import java.util.ArrayList;

public class HexinFundDataBase {
	/**
	 * Static, so all instances share it; each database method overwrites it with a newly created
	 * FundDb, so it points at whichever database the latest call opened.
	 */
	private static FundDb finalDb=null;
	/**收藏的产品数据*/
	public ArrayList collectProducts=null;
	/**收藏的货币基金数据*/
	public ArrayList collectMoneyFunds=null;
	/**收藏的基金数据*/
	public ArrayList fundInfos=null;
	/**收藏的现货等数据*/
	public ArrayList forexInfos=new ArrayList();
	/**收藏的国际数据*/
	public ArrayList gjsHqInfos=new ArrayList();
	/**最新的收益率排行数据*/
	public ArrayList revenueRanks=null;
	/**最新的销售速度等数据*/
	public ArrayList dailyFundInfos=null;
	
	/**
	 * Returns the handle left by the most recent database call, or null if none has run and
	 * setFinalDb was not called.
	 */
	public static FundDb getFinalDb() {
		return finalDb;
	}

	public static void setFinalDb(FundDb finalDb) {
		HexinFundDataBase.finalDb = finalDb;
	}

	/**
	 * Does nothing while the list is still null, or when fund or its id is null; an id already
	 * present leaves the list unchanged, otherwise the fund goes to index 0 so the newest entry is
	 * first. Example: with ids ["1","2"], adding "2" changes nothing and adding "3" gives
	 * ["3","1","2"].
	 */
	public void addCollecMoneyFund(MoneyFund fund){
		if(collectMoneyFunds!=null && fund!=null){
			String id=fund.getId();
			if(id!=null){
				for (int i = 0; i < collectMoneyFunds.size(); i++) {
					MoneyFund moneyFund=(MoneyFund) collectMoneyFunds.get(i);
					if(fund.getId().equals(moneyFund.getId())){
						return;
					}
				}
				collectMoneyFunds.add(0,fund);
			}
		}
	}
	
	/**
	 * Same rule as addCollecMoneyFund, applied to the product list.
	 */
	public void addCollectProduct(ProductListItem product){
		if(collectProducts!=null && product!=null){
			String id=product.getId();
			if(id!=null){
				for (int i = 0; i < collectProducts.size(); i++) {
					ProductListItem item=(ProductListItem) collectProducts.get(i);
					if(product.getId().equals(item.getId())){
						return;
					}
				}
				collectProducts.add(0,product);
			}
		}
	}
	
	/**
	 * Same rule for forex entries; this list starts empty rather than null, so adds work before
	 * any load.
	 */
	public void addForexInfos(ForexInfo forexInfo){
		if(forexInfos!=null && forexInfo!=null){
			String id=forexInfo.getId();
			if(id!=null){
				for (int i = 0; i < forexInfos.size(); i++) {
					ForexInfo item=(ForexInfo) forexInfos.get(i);
					if(forexInfo.getId().equals(item.getId())){
						return;
					}
				}
				forexInfos.add(0,forexInfo);
			}
		}
	}
	
	/**
	 * Same rule for funds; fundInfos starts null, so adds are dropped until getFundInfos(dbName)
	 * or setFundInfos supplies a list.
	 */
	public void addFundInfos(FundInfo fundInfo){
		if(fundInfos!=null && fundInfo!=null){
			String id=fundInfo.getId();
			if(id!=null){
				for (int i = 0; i < fundInfos.size(); i++) {
					FundInfo item=(FundInfo) fundInfos.get(i);
					if(fundInfo.getId().equals(item.getId())){
						return;
					}
				}
				fundInfos.add(0,fundInfo);
			}
		}
	}
	
	public void addGjsHqInfos(GJSHQModel gjsHqModel){
		if(gjsHqInfos!=null && gjsHqModel!=null){
			String id=gjsHqModel.getId();
			if(id!=null){
				for (int i = 0; i < gjsHqInfos.size(); i++) {
					GJSHQModel item=(GJSHQModel) gjsHqInfos.get(i);
					if(gjsHqModel.getId().equals(item.getId())){
						return;
					}
				}
				gjsHqInfos.add(0,gjsHqModel);
			}
		}
	}
	
	/**
	 * Routes each object by its runtime type to the matching add method; any other type, including
	 * RevenueRank, DailyFundInfo and null, is ignored.
	 */
	public void addObjectToCollects(Object obj){
		if(obj instanceof MoneyFund){
			addCollecMoneyFund((MoneyFund) obj);
		}else if(obj instanceof ProductListItem){
			addCollectProduct((ProductListItem) obj);
		}else if(obj instanceof FundInfo){
			addFundInfos((FundInfo)obj);
		}else if(obj instanceof ForexInfo){
			addForexInfos((ForexInfo) obj);
		}else if(obj instanceof GJSHQModel){
			addGjsHqInfos((GJSHQModel) obj);
		}
	}
	
	/**
	 * Deletes the row with id key from the clazz table, then drops that id from the in-memory list
	 * named by primaryKey; the code never checks that clazz and primaryKey agree, and an unknown
	 * primaryKey leaves memory untouched.
	 */
	public void deleteObjectById(String dbName,final Class clazz,String key,String primaryKey){
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		finalDb.deleteById(clazz, key);
		removeObjectFromCollects(key,primaryKey);
	}
	
	/**
	 * 获取所有的收藏货币基金数据
	 */
	public ArrayList getCollectMoneyFunds() {
		return collectMoneyFunds;
	}
	
	/**
	 * 获取所有的收藏货币基金数据
	 * @param dbName 数据库名字
	 */
	public ArrayList getCollectMoneyFunds(String dbName) {
		getCollectMoneyFunds();
		// A non-empty cached list is returned without touching the database; a null or empty list
		// triggers a reload, so an empty collection is re-read on every call.
		if(collectMoneyFunds!=null && collectMoneyFunds.size()>0){
			return collectMoneyFunds;
		}
		// Reached only on a cache miss: loads all MoneyFund rows ordered by saveTime and stores
		// them as the new cached list.
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		collectMoneyFunds=(ArrayList) finalDb.findAllOrderBy(MoneyFund.class,"saveTime");
		setCollectMoneyFunds(collectMoneyFunds);
		return collectMoneyFunds;
	}
	
	public ArrayList getCollectProducts() {
		return collectProducts;
	}
	
	/**
	 * 获取所有的收藏的产品数据
	 * @param dbName 数据库名字
	 */
	public ArrayList getCollectProducts(String dbName) {
		getCollectProducts();
		// Same cache-then-load pattern as getCollectMoneyFunds(dbName), applied to ProductListItem
		// rows.
		if(collectProducts!=null && collectProducts.size()>0){
			return collectProducts;
		}
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		collectProducts=(ArrayList) finalDb.findAllOrderBy(ProductListItem.class,"saveTime");
		setCollectProducts(collectProducts);
		return collectProducts;
	}
	
	public ArrayList getDailyFundInfos() {
		return dailyFundInfos;
	}
	
	/**
	 * 获取每日信息列表
	 * @param dbName 数据库名字
	 */
	public ArrayList getDailyFundInfos(String dbName,String where,String whereValue,String orderBy) {
		getDailyFundInfos();
		// No cache check: every call re-queries with the given condition and replaces
		// dailyFundInfos with the result.
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		dailyFundInfos=(ArrayList) finalDb.findAllByCondition(DailyFundInfo.class,where,whereValue,orderBy);
		setDailyFundInfos(dailyFundInfos);
		return dailyFundInfos;
	}
	
	public ArrayList getForexInfos() {
		return forexInfos;
	}
	
	/**
	 * 获取所有的收藏现货等数据
	 * @param dbName 数据库名字
	 */
	public ArrayList getForexInfos(String dbName) {
		getForexInfos();
		// Unlike the money-fund and product loaders, this always reloads, so forex entries added
		// to memory but never saved are lost when it runs.
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		forexInfos=(ArrayList) finalDb.findAllOrderBy(ForexInfo.class,"saveTime");
		setForexInfos(forexInfos);
		return forexInfos;
	}
	
	/**
	 * 获取条件下的单个基金数据
	 * @param dbName
	 * @param where
	 */
	public ArrayList getFundInfos(String dbName,String where) {
		getFundInfos();
		// Filtered query whose result is only returned; the local fundInfos shadows the field, so
		// the cached list stays as it was.
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		ArrayList fundInfos=(ArrayList) finalDb.findAllByWhere(FundInfo.class,where,"saveTime");
		return fundInfos;
	}
	
	public ArrayList getFundInfos() {
		return fundInfos;
	}
	
	/**
	 * 获取所有的收藏基金数据
	 * @param dbName 数据库名字
	 */
	public ArrayList getFundInfos(String dbName) {
		getFundInfos();
		// Always reloads every FundInfo ordered by saveTime and replaces the cached list, which
		// later add and remove calls then edit.
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		fundInfos=(ArrayList) finalDb.findAllOrderBy(FundInfo.class,"saveTime");
		setFundInfos(fundInfos);
		return fundInfos;
	}
	
	/**
	 * 获取某些条件下的基金数据
	 * @param dbName
	 * @param keyName
	 * @param fundId
	 */
	public ArrayList getFundInfos(String dbName,String keyName,String fundId) {
		getFundInfos();
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		// Passes keyName and fundId as the condition, ordered by saveTime; like the other filtered
		// variants, it leaves the cached field unchanged.
		ArrayList fundInfos=(ArrayList) finalDb.findAllByCondition(FundInfo.class,keyName,fundId,"saveTime");
		return fundInfos;
	}
	
	/**
	 * 获取某些条件下的基金数据
	 * @param dbName
	 * @param where
	 * @param whereValue
	 * @param orderBy
	 */
	public ArrayList getFundInfos(String dbName, String where, String whereValue,
			String orderBy) {
		getFundInfos();
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		ArrayList fundInfos=(ArrayList) finalDb.findAllByCondition(FundInfo.class,where,whereValue,orderBy);
		return fundInfos;
	}

	public ArrayList getGjsHqInfos() {
		return gjsHqInfos;
	}
	
	/**
	 * 获取所有的国际数据
	 * @param dbName 数据库名字
	 */
	public ArrayList getGjsHqInfos(String dbName) {
		getGjsHqInfos();
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		gjsHqInfos=(ArrayList) finalDb.findAllOrderBy(GJSHQModel.class,"saveTime");
		setGjsHqInfos(gjsHqInfos);
		return gjsHqInfos;
	}
	
	/**
	 * 根据关键字获取与object同类型的对象
	 * @param dbName 数据库名字
	 */
	public Object getObject(String dbName,Object object,String key) {
		// Looks up key in the table of object's runtime class; object only supplies the type, so
		// it must be non-null.
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		Object result=finalDb.findById(key, object.getClass());
		return result;
	}
	
	public ArrayList getRevenueRanks() {
		return revenueRanks;
	}
	
	/**
	 * 获取所有的收益率排行数据
	 * @param dbName 数据库名字
	 */
	public ArrayList getRevenueRanks(String dbName) {
		getRevenueRanks();
		// Same cache check as the money-fund loader; because the filtered getRevenueRanks below
		// also writes this field, after a filtered load this call keeps returning the filtered
		// rows for as long as that list is non-empty.
		if(revenueRanks!=null && revenueRanks.size()>0){
			return revenueRanks;
		}
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		revenueRanks=(ArrayList) finalDb.findAllOrderBy(RevenueRank.class,"saveTime");
		setRevenueRanks(revenueRanks);
		return revenueRanks;
	}
	
	/**
	 * 获取某些条件下的收益率排行数据
	 * @param dbName 数据库名字
	 * @param where
	 * @param whereValue
	 * @param orderBy
	 */
	public ArrayList getRevenueRanks(String dbName,String where,String whereValue,String orderBy) {
		getRevenueRanks();
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		// Always overwrites revenueRanks with the filtered result.
		revenueRanks=(ArrayList) finalDb.findAllByCondition(RevenueRank.class,where,whereValue,orderBy);
		setRevenueRanks(revenueRanks);
		return revenueRanks;
	}
	
	/**
	 * 根据关键字查询获取数据
	 * @param dbName 数据库名字
	 * @param cl 要获取的对象类类型
	 * @param key 关键字
	 */
	public Object queryObjectById(String dbName,Class cl,String key){
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		Object result=finalDb.findById(key,cl);
		return result;
	}
	
	/**
	 * Removes only the first entry whose id equals the given id; a null list or null id does
	 * nothing, and entries with null ids never match because id is the receiver of equals.
	 */
	public void removeCollectMoneyFund(String id) {
		if(collectMoneyFunds!=null && id!=null){
			for (int i = 0; i < collectMoneyFunds.size(); i++) {
				MoneyFund fund=(MoneyFund) collectMoneyFunds.get(i);
				if(id.equals(fund.getId())){
					collectMoneyFunds.remove(i);
					return;
				}
			}
		}
	}
	
	public void removeCollectProduct(String id) {
		if(collectProducts!=null && id!=null){
			for (int i = 0; i < collectProducts.size(); i++) {
				ProductListItem product=(ProductListItem) collectProducts.get(i);
				if(id.equals(product.getId())){
					collectProducts.remove(i);
					return;
				}
			}
		}
	}
	
	public void removeForexInfo(String id) {
		if(forexInfos!=null && id!=null){
			for (int i = 0; i < forexInfos.size(); i++) {
				ForexInfo forexInfo=(ForexInfo) forexInfos.get(i);
				if(id.equals(forexInfo.getId())){
					forexInfos.remove(i);
					return;
				}
			}
		}
	}
	
	public void removeFundInfo(String id) {
		if(fundInfos!=null && id!=null){
			for (int i = 0; i < fundInfos.size(); i++) {
				FundInfo fundInfo=(FundInfo) fundInfos.get(i);
				if(id.equals(fundInfo.getId())){
					fundInfos.remove(i);
					return;
				}
			}
		}
	}
	
	public void removeGjsHqInfo(String id) {
		if(gjsHqInfos!=null && id!=null){
			for (int i = 0; i < gjsHqInfos.size(); i++) {
				GJSHQModel gjsHqModel=(GJSHQModel) gjsHqInfos.get(i);
				if(id.equals(gjsHqModel.getId())){
					gjsHqInfos.remove(i);
					return;
				}
			}
		}
	}
	
	/**
	 * Maps a table key string to its in-memory list; unrecognised values, including null, remove
	 * nothing. Example: primaryKey "fund_info" with key "001" removes the FundInfo with id "001"
	 * from fundInfos.
	 */
	public void removeObjectFromCollects(String key,String primaryKey){
		if("money_fund_list".equals(primaryKey)){
			removeCollectMoneyFund(key);
		}else if("financing_list".equals(primaryKey)){
			removeCollectProduct(key);
		}else if("fund_info".equals(primaryKey)){
			removeFundInfo(key);
		}else if("forex_info".equals(primaryKey)){
			removeForexInfo(key);
		}else if("gjs_info".equals(primaryKey)){
			removeGjsHqInfo(key);
		}
	}
	
	/**
	 * Saves only when no row with this key exists for the object's class, then adds the object to
	 * its list; unlike saveObjectToDb, it does not stamp saveTime, so the object keeps whatever
	 * saveTime it already had.
	 */
	public void saveFundInfoToDB(String dbName,Object object,String key){
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		Object result=finalDb.findById(key, object.getClass());
		if(result==null){
			finalDb.save(object);
			addObjectToCollects(object);
		}
	}
	
	/**
	 * 如果数据库中未存有该条数据，则存储进入数据库。
	 * @param dbName
	 * @param object
	 * @param key
	 */
	public void saveObjectToDb(String dbName,Object object,String key){
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		// The existence check uses the caller's key, not a value read from the object; when a row
		// already exists nothing is saved or stamped.
		Object result=finalDb.findById(key, object.getClass());
		if(result==null){
			// Stamps the current time in milliseconds as saveTime, the column the loaders order
			// by; a type outside this chain is saved without a stamp.
			if(object instanceof MoneyFund){
				((MoneyFund) object).setSaveTime(System.currentTimeMillis());
			}else if(object instanceof ProductListItem){
				((ProductListItem) object).setSaveTime(System.currentTimeMillis());
			}else if(object instanceof FundInfo){
				((FundInfo)object).setSaveTime(System.currentTimeMillis());
			}else if(object instanceof RevenueRank){
				((RevenueRank)object).setSaveTime(System.currentTimeMillis());
			}else if(object instanceof DailyFundInfo){
				((DailyFundInfo)object).setSaveTime(System.currentTimeMillis());
			}else if(object instanceof ForexInfo){
				((ForexInfo) object).setSaveTime(System.currentTimeMillis());
			}else if(object instanceof GJSHQModel){
				((GJSHQModel) object).setSaveTime(System.currentTimeMillis());
			}
			finalDb.save(object);
			// RevenueRank and DailyFundInfo are saved but have no collection list, so
			// addObjectToCollects ignores them.
			addObjectToCollects(object);
		}
	}

	public void setCollectMoneyFunds(ArrayList collectMoneyFunds) {
		this.collectMoneyFunds = collectMoneyFunds;
	}

	public void setCollectProducts(ArrayList collectProducts) {
		this.collectProducts = collectProducts;
	}
	
	public void setDailyFundInfos(ArrayList dailyFundInfos) {
		this.dailyFundInfos = dailyFundInfos;
	}
	
	public void setForexInfos(ArrayList forexInfos) {
		this.forexInfos = forexInfos;
	}

	public void setFundInfos(ArrayList fundInfos) {
		this.fundInfos = fundInfos;
	}
	
	public void setGjsHqInfos(ArrayList gjsHqInfos) {
		this.gjsHqInfos = gjsHqInfos;
	}

	public void setRevenueRanks(ArrayList revenueRanks) {
		this.revenueRanks = revenueRanks;
	}
	
	/**
	 * Writes object's current field values through FundDb.update; the in-memory lists are not
	 * changed here.
	 */
	public void updateObject(String dbName,Object object){
		finalDb = FundDb.create(BankFinancingApplication.instance, dbName,
				LogConfig.isEnabled());
		finalDb.update(object);
	}
}
