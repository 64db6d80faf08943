/*
 * Part of the stand-in bank server (see BankServer): the fund data of the app. From funds.json (the
 * funds with their latest values and a short history, the CSI 300 index beside it, new funds) it
 * answers the fund quote list (jjhq), a fund's home values and its net-value trend (jjzxjz), the
 * fund search, the revenue ranking, new funds, hot sellers and the fund's web pages; and it keeps
 * the price warnings that users set (ywfw) in memory. quote(server, code) gives other services a
 * fund's quote row (e.g. for the watchlist).
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class FundService {

    static final String MONEY = "hbx";
    static final String[] PAGES = {"sy", "star", "introduce", "company", "manager", "dividends", "asset", "stock",
            "bond", "rate", "nearnet"};
    /** Days that each trend period of the chart covers. */
    static final Map<String, Integer> PERIODS = new LinkedHashMap<>();

    static {
        PERIODS.put("month", 31);
        PERIODS.put("tmonth", 92);
        PERIODS.put("hyear", 183);
        PERIODS.put("year", 366);
    }

    private static final Map<BankServer, FundService> BY_SERVER = new HashMap<>();

    final JSONObject data;
    final LocalDate date;
    final int[] offsets;
    /** Computed rows of the quote list and the ranking, by code, in the order of the data. */
    final Map<String, JSONObject> quotes = new LinkedHashMap<>();
    final Map<String, JSONObject> ranks = new LinkedHashMap<>();
    final Map<String, JSONObject> funds = new LinkedHashMap<>();
    /** Warnings set by users: guid + "|" + code -> warning. */
    final Map<String, JSONObject> warnings = new LinkedHashMap<>();

    FundService(BankServer server) {
        try {
            data = new JSONObject(server.readData("funds.json"));
            date = LocalDate.parse(data.getString("date"));
            JSONArray o = data.getJSONArray("offsets");
            offsets = new int[o.length()];
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = o.getInt(i);
            }
            JSONArray all = data.getJSONArray("funds");
            for (int i = 0; i < all.length(); i++) {
                JSONObject f = all.getJSONObject(i);
                funds.put(f.getString("code"), f);
                quotes.put(f.getString("code"), quoteRow(f));
                ranks.put(f.getString("code"), rankRow(f));
            }
        } catch (Exception e) {
            throw new IllegalStateException("funds.json", e);
        }
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, this);
        }
        server.route("/jjhq/fundlist", req -> fundList(req));
        server.route("/fund/Net/index", req -> home(req.get("code", "")));
        server.route("/jjzxjz/nettrend", req -> trend(req.get("code", ""), req.get("date", "")));
        server.route("/fund/search", req -> search(req.get("search-text", ""), req.getInt("num", 20)));
        server.route("/fund/rank", req -> rank(req));
        server.route("/fund/newfund", req -> newFunds(req.get("newtype", "")));
        server.route("/fund/hotsale", req -> hotSale());
        server.route("/ywfw/queryFundWarnpointUseGuidByPage", req -> warningList(req));
        server.route("/ywfw/setUpFundWarnpoint", req -> setWarning(req));
        for (final String code : funds.keySet()) {
            for (final String page : PAGES) {
                server.route("/fund/f10/" + code + "/" + page + ".html", req -> page(code, page));
            }
        }
    }

    /**
     * The quote row of a fund (code, name, type, date, date1, net, net1, rate; money funds also sy =
     * income per 10 000 and syl = 7-day yield), or null for an unknown code.
     */
    static JSONObject quote(BankServer server, String code) {
        FundService service;
        synchronized (BY_SERVER) {
            service = BY_SERVER.get(server);
        }
        return service == null ? null : service.quotes.get(code);
    }

    // ---- values computed from the data

    boolean isMoney(JSONObject f) {
        return MONEY.equals(f.optString("type"));
    }

    String typeName(JSONObject f) throws Exception {
        return data.getJSONObject("types").getString(f.getString("type"));
    }

    String dateAt(int i, String pattern) {
        return date.minusDays(offsets[i]).format(DateTimeFormatter.ofPattern(pattern));
    }

    static String fmt(double v, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", v);
    }

    /** Accumulated net of point i (unit net plus the dividends paid). */
    double acc(JSONObject f, int i) throws Exception {
        return f.getJSONArray("nets").getDouble(i) + f.optDouble("div", 0);
    }

    /** Income per 10 000 of a money fund at point i, from its 7-day yield. */
    double income(JSONObject f, int i) throws Exception {
        return f.getJSONArray("qrnh").getDouble(i) * 100 / 365;
    }

    /** Return in percent over the last days (for money funds from the yields of the points). */
    double periodReturn(JSONObject f, int days) throws Exception {
        int last = 0;
        double sum = 0;
        for (int i = 0; i < offsets.length && offsets[i] <= days; i++) {
            last = i;
            sum += isMoney(f) ? f.getJSONArray("qrnh").getDouble(i) : 0;
        }
        if (isMoney(f)) {
            return sum / (last + 1) * days / 365;
        }
        return (acc(f, 0) / acc(f, last) - 1) * 100;
    }

    /** Days back to the last point of the previous year. */
    int daysThisYear() {
        for (int i = 0; i < offsets.length; i++) {
            if (date.minusDays(offsets[i]).getYear() < date.getYear()) {
                return offsets[i];
            }
        }
        return offsets[offsets.length - 1];
    }

    JSONObject quoteRow(JSONObject f) throws Exception {
        JSONObject row = new JSONObject().put("code", f.getString("code")).put("name", f.getString("name"))
                .put("type", f.getString("type")).put("date", dateAt(0, "yyyy-MM-dd"))
                .put("date1", dateAt(1, "yyyy-MM-dd")).put("buy", f.getString("buy")).put("mark", "");
        if (isMoney(f)) {
            JSONArray q = f.getJSONArray("qrnh");
            return row.put("net", "1.0000").put("net1", "1.0000").put("rate", "0.00")
                    .put("sy", fmt(income(f, 0), 4)).put("syl", fmt(q.getDouble(0), 3));
        }
        JSONArray nets = f.getJSONArray("nets");
        return row.put("net", fmt(nets.getDouble(0), 4)).put("net1", fmt(nets.getDouble(1), 4))
                .put("rate", fmt((nets.getDouble(0) / nets.getDouble(1) - 1) * 100, 2));
    }

    JSONObject rankRow(JSONObject f) throws Exception {
        JSONObject q = quoteRow(f);
        JSONObject row = new JSONObject().put("code", q.get("code")).put("name", q.get("name"))
                .put("month", fmt(periodReturn(f, 31), 2)).put("tmonth", fmt(periodReturn(f, 92), 2))
                .put("hyear", fmt(periodReturn(f, 183), 2)).put("year", fmt(periodReturn(f, 366), 2))
                .put("nowyear", fmt(periodReturn(f, daysThisYear()), 2)).put("twoyear", "").put("tyear", "")
                .put("buy", q.get("buy")).put("enddate", q.get("date")).put("type", typeName(f))
                .put("updatetime", q.get("date") + " 15:00:00");
        if (isMoney(f)) {
            return row.put("day", "").put("now", "").put("net", q.get("sy")).put("totalnet", q.get("syl"))
                    .put("ranges", "").put("rate", "");
        }
        return row.put("day", q.get("rate")).put("now", fmt((acc(f, 0) - 1) * 100, 2)).put("net", q.get("net"))
                .put("totalnet", fmt(acc(f, 0), 4)).put("rate", q.get("rate"))
                .put("ranges", fmt(Double.parseDouble(q.getString("net")) - Double.parseDouble(q.getString("net1")), 4));
    }

    static JSONObject error(String id, String msg) throws Exception {
        return new JSONObject().put("error", new JSONObject().put("id", id).put("msg", msg));
    }

    /** Rows of a type ("all" for every fund), sorted by a numeric key; empty values last. */
    static List<JSONObject> select(Map<String, JSONObject> rows, String type, final String key, String sort) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows.values()) {
            if ("all".equals(type) || type.equals(row.optString("type")) || type.equals(row.optString("class"))) {
                list.add(row);
            }
        }
        final int sign = "asc".equals(sort) ? 1 : -1;
        list.sort(new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                Double x = number(a.optString(key)), y = number(b.optString(key));
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : 1) : -1;
                }
                return sign * Double.compare(x, y);
            }
        });
        return list;
    }

    static Double number(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JSONObject page(List<JSONObject> list, int page, int count) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * count; page > 0 && count > 0 && i < page * count && i < list.size(); i++) {
            rows.put(list.get(i));
        }
        return error("0", "").put("data", new JSONObject().put("count", String.valueOf(list.size())).put("data", rows));
    }

    // ---- answers

    JSONObject fundList(BankServer.Request req) throws Exception {
        String type = req.get("type", "all"), key = req.get("key", "rate");
        if (!"all".equals(type) && !data.getJSONObject("types").has(type)) {
            return error("1", "基金类型错误");
        }
        if (!key.matches("net|rate|sy|syl")) {
            return error("1", "排序字段错误");
        }
        return page(select(quotes, type, key, req.get("sort", "desc")), req.getInt("page", 1), req.getInt("count", 20));
    }

    JSONObject rank(BankServer.Request req) throws Exception {
        String type = req.get("type", "all"), key = req.get("key", "nowyear");
        if (!"all".equals(type) && !data.getJSONObject("types").has(type)) {
            return error("1", "基金类型错误");
        }
        if (!key.matches("day|net|totalnet|month|tmonth|hyear|year|nowyear")) {
            return error("1", "排序字段错误");
        }
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (Map.Entry<String, JSONObject> e : ranks.entrySet()) {
            rows.put(e.getKey(), new JSONObject(e.getValue().toString()).put("class", funds.get(e.getKey()).getString("type")));
        }
        return page(select(rows, type, key, req.get("sort", "desc")), req.getInt("page", 1), req.getInt("count", 20));
    }

    JSONObject home(String code) throws Exception {
        JSONObject f = funds.get(code);
        if (f == null) {
            return error("1", "没有该基金");
        }
        JSONObject q = quotes.get(code);
        JSONArray fee = f.getJSONArray("fee");
        JSONObject d = new JSONObject().put("buy", f.getString("buy")).put("type", typeName(f))
                .put("name", f.getString("name")).put("code", code).put("admin", f.getString("admin"))
                .put("adminid", f.getString("adminid")).put("date", q.getString("date"))
                .put("asset", f.getString("asset")).put("manager", f.getJSONArray("manager"))
                .put("tradeInfo", new JSONObject().put("sgoldfl", fee.getString(0)).put("sgfl", fee.getString(1))
                        .put("zkl", fee.getString(2)));
        if (isMoney(f)) {
            d.put("wfsy", q.getString("sy")).put("nhsy", q.getString("syl")).put("rmbHq", data.getString("depositRate"));
        } else {
            JSONObject r = ranks.get(code);
            d.put("net", q.getString("net")).put("totalnet", r.getString("totalnet")).put("rate", q.getString("rate"))
                    .put("range", r.getString("ranges"));
        }
        return error("0", "").put("data", d);
    }

    /** date;index;accumulated net;unit net (money funds: date;income per 10 000;7-day yield;deposit rate), newest first. */
    String trend(String code, String period) throws Exception {
        JSONObject f = funds.get(code);
        Integer days = PERIODS.get(period);
        if (f == null || days == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < offsets.length && offsets[i] <= days; i++) {
            sb.append(i == 0 ? "" : "|").append(dateAt(i, "yyyyMMdd")).append(';');
            if (isMoney(f)) {
                sb.append(fmt(income(f, i), 4)).append(';').append(fmt(f.getJSONArray("qrnh").getDouble(i), 3))
                        .append(';').append(data.getString("depositRate"));
            } else {
                sb.append(fmt(data.getJSONArray("index").getDouble(i), 2)).append(';').append(fmt(acc(f, i), 4))
                        .append(';').append(fmt(f.getJSONArray("nets").getDouble(i), 4));
            }
        }
        return sb.toString();
    }

    /** Funds whose code, name or pinyin initials hold the text: ([{s:"code name initials"},...]), \\u-escaped. */
    String search(String text, int num) throws Exception {
        String t = text.trim().toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder("([");
        int n = 0;
        for (JSONObject f : funds.values()) {
            if (t.isEmpty() || n >= num) {
                break;
            }
            if (f.getString("code").contains(t) || f.getString("name").toUpperCase(Locale.ROOT).contains(t)
                    || f.getString("abbr").contains(t)) {
                sb.append(n++ == 0 ? "" : ",").append("{s:\"").append(f.getString("code")).append(' ')
                        .append(f.getString("name")).append(' ').append(f.getString("abbr")).append("\"}");
            }
        }
        StringBuilder out = new StringBuilder();
        for (char c : sb.append("])").toString().toCharArray()) {
            out.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    /** New funds on sale (now) or still to come (jjfx) at the market date (system property stub.fund.date). */
    JSONObject newFunds(String newtype) throws Exception {
        if (!newtype.matches("now|jjfx")) {
            return error("1", "参数错误");
        }
        String day = System.getProperty("stub.fund.date", data.getString("date"));
        JSONObject list = new JSONObject();
        JSONArray all = data.getJSONArray("newfunds");
        for (int i = 0; i < all.length(); i++) {
            JSONObject f = all.getJSONObject(i);
            String start = f.getString("start"), end = f.getString("end");
            boolean onSale = start.compareTo(day) <= 0 && end.compareTo(day) >= 0;
            if ("now".equals(newtype) ? onSale : start.compareTo(day) > 0) {
                list.put(f.getString("code"), new JSONObject().put("F001", f.getString("name")).put("F013", f.getString("type"))
                        .put("RGBTIME", start).put("RGETIME", end).put("buy", f.getString("buy")));
            }
        }
        return error("0", list.length() == 0 ? "暂无数据" : "").put("data", list);
    }

    /** The ten funds with the most buyers. */
    JSONArray hotSale() throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : funds.values()) {
            if (f.optInt("buyers") > 0) {
                list.add(f);
            }
        }
        list.sort(new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.optInt("buyers") - a.optInt("buyers");
            }
        });
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size() && i < 10; i++) {
            JSONObject f = list.get(i), q = quotes.get(f.getString("code"));
            out.put(new JSONObject().put("code", q.get("code")).put("name", q.get("name")).put("net", q.get("net"))
                    .put("enddate", q.get("date")).put("year", ranks.get(f.getString("code")).get("year"))
                    .put("count", String.valueOf(f.getInt("buyers"))));
        }
        return out;
    }

    synchronized JSONObject warningList(BankServer.Request req) throws Exception {
        String guid = req.get("guid", "");
        if (guid.isEmpty()) {
            return new JSONObject().put("code", "0").put("message", "请先登录");
        }
        JSONArray result = new JSONArray();
        for (JSONObject w : warnings.values()) {
            if (guid.equals(w.getString("guid")) && (req.get("code", "").isEmpty() || req.get("code").equals(w.getString("code")))) {
                result.put(w);
            }
        }
        return new JSONObject().put("code", "1").put("totalRecord", result.length()).put("result", result);
    }

    /** Keeps a warning: upper above and lower below the latest net, the warning net a number. */
    synchronized JSONObject setWarning(BankServer.Request req) throws Exception {
        String guid = req.get("guid", ""), code = req.get("code", "");
        String upper = req.get("upper", ""), lower = req.get("lower", ""), warnnet = req.get("warnnet", "");
        JSONObject q = quotes.get(code);
        String fail = null;
        if (guid.isEmpty()) {
            fail = "请先登录";
        } else if (q == null) {
            fail = "没有该基金";
        } else if (upper.isEmpty() && lower.isEmpty()) {
            fail = "请设置预警值";
        } else if ((!upper.isEmpty() && number(upper) == null) || (!lower.isEmpty() && number(lower) == null)
                || number(warnnet) == null) {
            fail = "预警值格式错误";
        } else if ((!upper.isEmpty() && number(upper) <= q.getDouble("net"))
                || (!lower.isEmpty() && number(lower) >= q.getDouble("net"))) {
            fail = "预警值与最新净值不符";
        }
        if (fail != null) {
            return new JSONObject().put("code", "0").put("message", fail);
        }
        warnings.put(guid + "|" + code, new JSONObject().put("guid", guid).put("code", code)
                .put("name", req.get("name", q.getString("name"))).put("upperlimit", upper).put("lowerlimit", lower)
                .put("warnnet", warnnet).put("touser", req.get("touser", "")));
        return new JSONObject().put("code", "1").put("message", "设置成功");
    }

    /** A fund's web page (evaluation, basic data, portfolio, buy information, recent nets). */
    BankServer.Reply page(String code, String page) throws Exception {
        JSONObject f = funds.get(code), q = quotes.get(code), r = ranks.get(code);
        boolean money = isMoney(f);
        List<String[]> rows = new ArrayList<>();
        String title;
        if ("sy".equals(page)) {
            title = "收益评价";
            for (String[] k : new String[][]{{"近一月", "month"}, {"近三月", "tmonth"}, {"近半年", "hyear"},
                    {"近一年", "year"}, {"今年以来", "nowyear"}}) {
                rows.add(new String[]{k[0], r.getString(k[1]) + "%"});
            }
        } else if ("star".equals(page)) {
            title = "基金评级";
            List<JSONObject> same = select(ranks, typeName(f), "year", "desc");
            int place = 0;
            while (!same.get(place).getString("code").equals(code)) {
                place++;
            }
            rows.add(new String[]{"同类排名", (place + 1) + "/" + same.size()});
            rows.add(new String[]{"评级", "★★★★★".substring(0, 5 - place * 5 / same.size())});
        } else if ("introduce".equals(page)) {
            title = "基金概况";
            rows.add(new String[]{"基金名称", f.getString("name")});
            rows.add(new String[]{"基金代码", code});
            rows.add(new String[]{"基金类型", typeName(f)});
            rows.add(new String[]{"成立日期", f.getString("start")});
            rows.add(new String[]{"资产规模", f.getString("asset") + "亿元"});
        } else if ("company".equals(page)) {
            title = "基金公司";
            rows.add(new String[]{"管理人", f.getString("admin")});
            rows.add(new String[]{"管理人代码", f.getString("adminid")});
        } else if ("manager".equals(page)) {
            title = "基金经理";
            for (int i = 0; i < f.getJSONArray("manager").length(); i++) {
                rows.add(new String[]{"基金经理", f.getJSONArray("manager").getString(i)});
            }
        } else if ("dividends".equals(page)) {
            title = "分红";
            rows.add(new String[]{"累计分红(每份)", money ? "按日结转" : fmt(f.optDouble("div", 0), 4)});
        } else if ("rate".equals(page)) {
            title = "购买信息";
            JSONArray fee = f.getJSONArray("fee");
            rows.add(new String[]{"可否购买", "1".equals(f.getString("buy")) ? "可购买" : "暂停申购"});
            rows.add(new String[]{"申购费率", fee.getString(0) + "%"});
            rows.add(new String[]{"优惠费率", fee.getString(1) + "%"});
        } else if ("nearnet".equals(page)) {
            title = money ? "最近收益" : "最近净值";
            String[] t = trend(code, "month").split("\\|");
            for (String point : t) {
                String[] p = point.split(";");
                rows.add(new String[]{p[0], money ? p[1] + " / " + p[2] + "%" : p[3] + " / " + p[2]});
            }
        } else {
            title = "asset".equals(page) ? "资产配置" : "stock".equals(page) ? "股票持仓" : "债券持仓";
            int stock = money ? 0 : "gpx".equals(f.getString("type")) || "zsx".equals(f.getString("type")) ? 90
                    : "hhx".equals(f.getString("type")) || "QDII".equals(f.getString("type")) ? 60 : 15;
            int bond = money ? 0 : 95 - stock;
            if (!"bond".equals(page)) {
                rows.add(new String[]{"股票", stock + "%"});
            }
            if (!"stock".equals(page)) {
                rows.add(new String[]{"债券", bond + "%"});
            }
            if ("asset".equals(page)) {
                rows.add(new String[]{"现金及其他", (100 - stock - bond) + "%"});
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(f.getString("name")).append(' ').append(code)
                .append(" ").append(title).append("</h3><table>");
        for (String[] row : rows) {
            html.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td></tr>");
        }
        html.append("</table></body></html>");
        return new BankServer.Reply(html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
