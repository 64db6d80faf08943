package com.evtanix.android.manager;

/**
 * Holds one fund revenue-ranking row. Every value is kept as a String, exactly as received.
 * saveTime is the only numeric field.
 */
public class RevenueRank {

    private String id;
    private String  name;//基金名称
    private String  month;//月
    private String  tmonth;//二月
    private String  year;//年
    private String  hyear;//半年
    private String  nowyear;//今年
    private String  day; //日
    private String  twoyear;//2年
    private String  tyear;//3年
    private String  now;//成立来
    private String  buy;//申购状态
    private String  enddate;//日期
    private String  type;//基金类型
    private String  net;//单位净值
    private String  totalnet;//累计净值
    private String  ranges;//排名简写
    private String  rate;//收益率
    private String  updatetime; // 更新时间

    // 缓存更新时间
    private long saveTime;

    /**
     * Leaves every String field null and saveTime at 0.
     */
    public RevenueRank() {
        super();
    }

    /**
     * Parameters follow the field declaration order. Because most of them are adjacent Strings, a
     * swapped pair still compiles and silently stores values in the wrong fields.
     */
    public RevenueRank(String id, String name, String month, String tmonth, String year, String hyear, String nowyear, String day, String twoyear, String tyear, String now, String buy, String enddate, String type, String net, String totalnet, String ranges, String rate, String updatetime, long saveTime) {
        this.id = id;
        this.name = name;
        this.month = month;
        this.tmonth = tmonth;
        this.year = year;
        this.hyear = hyear;
        this.nowyear = nowyear;
        this.day = day;
        this.twoyear = twoyear;
        this.tyear = tyear;
        this.now = now;
        this.buy = buy;
        this.enddate = enddate;
        this.type = type;
        this.net = net;
        this.totalnet = totalnet;
        this.ranges = ranges;
        this.rate = rate;
        this.updatetime = updatetime;
        this.saveTime = saveTime;
    }

    /**
     * @return buy
     */
    public String getBuy() {
        return buy;
    }
    /**
     * @return day
     */
    public String getDay() {
        return day;
    }
    /**
     * @return enddate
     */
    public String getEnddate() {
        return enddate;
    }
    /**
     * @return hyear
     */
    public String getHyear() {
        return hyear;
    }
    /**
     * @return id
     */
    public String getId() {
        return id;
    }
    /**
     * @return month
     */
    public String getMonth() {
        return month;
    }
    /**
     * @return name
     */
    public String getName() {
        return name;
    }
    /**
     * @return net
     */
    public String getNet() {
        return net;
    }
    /**
     * @return now
     */
    public String getNow() {
        return now;
    }
    /**
     * @return nowyear
     */
    public String getNowyear() {
        return nowyear;
    }
    /**
     * @return ranges
     */
    public String getRanges() {
        return ranges;
    }
    /**
     * @return rate
     */
    public String getRate() {
        return rate;
    }

    /**
     * saveTime records when this row was cached. Callers decide the unit and compare it for
     * staleness.
     */
    public long getSaveTime() {
        return saveTime;
    }

    /**
     * @return tmonth
     */
    public String getTmonth() {
        return tmonth;
    }
    /**
     * @return totalnet
     */
    public String getTotalnet() {
        return totalnet;
    }
    /**
     * @return twoyear
     */
    public String getTwoyear() {
        return twoyear;
    }
    /**
     * @return tyear
     */
    public String getTyear() {
        return tyear;
    }
    /**
     * @return type
     */
    public String getType() {
        return type;
    }
    /**
     * @return updatetime
     */
    public String getUpdatetime() {
        return updatetime;
    }
    /**
     * @return year
     */
    public String getYear() {
        return year;
    }

    /**
     * @param buy 要设置的 buy
     */
    public void setBuy(String buy) {
        this.buy = buy;
    }

    /**
     * @param day 要设置的 day
     */
    public void setDay(String day) {
        this.day = day;
    }

    /**
     * @param enddate 要设置的 enddate
     */
    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * @param hyear 要设置的 hyear
     */
    public void setHyear(String hyear) {
        this.hyear = hyear;
    }

    /**
     * @param id 要设置的 id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param month 要设置的 month
     */
    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * @param name 要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param net 要设置的 net
     */
    public void setNet(String net) {
        this.net = net;
    }

    /**
     * @param now 要设置的 now
     */
    public void setNow(String now) {
        this.now = now;
    }

    /**
     * @param nowyear 要设置的 nowyear
     */
    public void setNowyear(String nowyear) {
        this.nowyear = nowyear;
    }

    /**
     * @param ranges 要设置的 ranges
     */
    public void setRanges(String ranges) {
        this.ranges = ranges;
    }

    /**
     * @param rate 要设置的 rate
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * @param tmonth 要设置的 tmonth
     */
    public void setTmonth(String tmonth) {
        this.tmonth = tmonth;
    }

    /**
     * @param totalnet 要设置的 totalnet
     */
    public void setTotalnet(String totalnet) {
        this.totalnet = totalnet;
    }

    /**
     * @param twoyear 要设置的 twoyear
     */
    public void setTwoyear(String twoyear) {
        this.twoyear = twoyear;
    }

    /**
     * @param tyear 要设置的 tyear
     */
    public void setTyear(String tyear) {
        this.tyear = tyear;
    }

    /**
     * @param type 要设置的 type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param updatetime 要设置的 updatetime
     */
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * @param year 要设置的 year
     */
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Lists every field. Unset fields print as "null".
     */
    @Override
    public String toString() {
        return "RevenueRank [id=" + id + ", name=" + name + ", month="
        + month + ", tmonth=" + tmonth + ", year=" + year + ", hyear="
        + hyear + ", nowyear=" + nowyear + ", day=" + day + ", twoyear="
        + twoyear + ", tyear=" + tyear + ", now=" + now + ", buy="
        + buy + ", enddate=" + enddate + ", type=" + type + ", net="
        + net + ", totalnet=" + totalnet + ", ranges=" + ranges
        + ", rate=" + rate + ", updatetime=" + updatetime + ", saveTime="
        + saveTime + "]";
    }
}
