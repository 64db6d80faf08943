/*
 * Part of the stand-in bank server (see BankServer): the quotes of forex, world indices and precious
 * metals (stubs/data/quotes.json: last price and previous close per code), with the change, the
 * change % and the chart series computed from them; the watchlist's funds (from FundService's
 * quote rows); and the campaigns (stubs/data/actions.json).
 * The quote service answers a form POST (method=quote, codelist or code, datetime, datatype) with
 * GB2312 XML of Records of Items by Id; the metal services answer JSON.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class QuoteService {

    /** Item ids of the quote protocol. */
    static final String TIME = "1", CODE = "5", NAME = "55", PRICE = "10", CLOSE = "11", RATE = "199112", CHANGE = "264648";

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyMMddHHmm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** Quotes by market, in the order of the data file. */
    final Map<String, List<JSONObject>> markets = new LinkedHashMap<>();
    final List<JSONObject> metals = new ArrayList<>();
    final List<JSONObject> actions = new ArrayList<>();

    QuoteService(final BankServer server) {
        try {
            JSONObject data = new JSONObject(server.readData("quotes.json"));
            JSONObject m = data.optJSONObject("markets");
            for (java.util.Iterator<String> it = m.keys(); it.hasNext();) {
                String market = it.next();
                markets.put(market, list(m.optJSONArray(market)));
            }
            metals.addAll(list(data.optJSONArray("metals")));
            actions.addAll(list(new JSONObject(server.readData("actions.json")).optJSONArray("result")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        server.route("/whhq/quote", this::quote);
        server.route("/qqgs/quote", this::quote);
        server.route("/gjshq/queryMetalList", this::metalList);
        server.route("/gjshq/queryMetalRealTimeQuota", this::metalIntraday);
        server.route("/gjshq/queryMetalForKQuota", this::metalDays);
        server.route("/fund/myfund", req -> myFunds(server, req));
        server.route("/ywfw/getActionList", req -> actionList(server));
        server.route("/ywfw/actionPage", this::actionPage);
    }

    static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.optJSONObject(i));
        }
        return out;
    }

    static String format(JSONObject q, double v) {
        return String.format(Locale.ROOT, "%." + q.optInt("digits") + "f", v);
    }

    static double change(JSONObject q) {
        return q.optDouble("price") - q.optDouble("prev");
    }

    /** The change against the previous close as a fraction. */
    static double fraction(JSONObject q) {
        return change(q) / q.optDouble("prev");
    }

    JSONObject find(List<JSONObject> quotes, String code) {
        for (JSONObject q : quotes) {
            if (q.optString("code").equals(code)) {
                return q;
            }
        }
        return null;
    }

    JSONObject findQuote(String code) {
        for (List<JSONObject> quotes : markets.values()) {
            JSONObject q = find(quotes, code);
            if (q != null) {
                return q;
            }
        }
        return null;
    }

    /** "97" is a whole market, "32(399001,399006)" the codes named in it; else the codes of "code". */
    List<JSONObject> select(BankServer.Request req) {
        List<JSONObject> out = new ArrayList<>();
        String codelist = req.get("codelist");
        if (codelist != null && !codelist.isEmpty()) {
            for (String part : codelist.split(",(?![^(]*\\))")) {
                int open = part.indexOf('(');
                List<JSONObject> market = markets.get(open < 0 ? part.trim() : part.substring(0, open).trim());
                if (market == null) {
                    continue;
                }
                if (open < 0) {
                    out.addAll(market);
                    continue;
                }
                for (String code : part.substring(open + 1, part.lastIndexOf(')')).split(",")) {
                    JSONObject q = find(market, code.trim());
                    if (q != null) {
                        out.add(q);
                    }
                }
            }
        } else {
            for (String code : req.get("code", "").split(",")) {
                JSONObject q = findQuote(code.trim());
                if (q != null) {
                    out.add(q);
                }
            }
        }
        return out;
    }

    /** The ids a datatype list asks for: NEW is the last price, CLOSE the closing price. */
    static List<String> ids(String datatype) {
        List<String> ids = new ArrayList<>();
        for (String t : datatype.split(",")) {
            t = t.trim();
            ids.add("NEW".equals(t) ? PRICE : "CLOSE".equals(t) ? CLOSE : t);
        }
        return ids;
    }

    static String value(JSONObject q, String id) {
        switch (id) {
            case CODE: return q.optString("code");
            case NAME: return q.optString("name");
            case PRICE: return format(q, q.optDouble("price"));
            case CLOSE: return format(q, q.optDouble("prev"));
            case CHANGE: return format(q, change(q));
            case RATE: return String.format(Locale.ROOT, "%.2f", fraction(q) * 100);
            default: return null;
        }
    }

    Object quote(BankServer.Request req) throws Exception {
        if (!"quote".equals(req.get("method"))) {
            return null;
        }
        List<JSONObject> quotes = select(req);
        List<String> ids = ids(req.get("datatype", "NEW"));
        String datetime = req.get("datetime", "0");
        List<List<String[]>> records = new ArrayList<>();
        if (datetime.startsWith("8192") || datetime.startsWith("16384")) {
            if (!quotes.isEmpty()) {
                JSONObject q = quotes.get(0);
                int days = datetime.startsWith("8192") ? 0 : Integer.parseInt(datetime.replaceAll("^16384\\(-(\\d+)-.*$", "$1"));
                Map<String, Double> series = days == 0 ? intraday(q) : daily(q, days);
                for (Map.Entry<String, Double> point : series.entrySet()) {
                    List<String[]> record = new ArrayList<>();
                    record.add(new String[] {TIME, point.getKey()});
                    for (String id : ids) {
                        if (PRICE.equals(id) || CLOSE.equals(id)) {
                            record.add(new String[] {id, format(q, point.getValue())});
                        }
                    }
                    records.add(record);
                }
            }
        } else {
            final String sortBy = req.get("SortBy") == null ? null : ids(req.get("SortBy")).get(0);
            if (sortBy != null && !quotes.isEmpty() && value(quotes.get(0), sortBy) != null) {
                Comparator<JSONObject> order = Comparator.comparingDouble(q -> Double.parseDouble(value(q, sortBy)));
                quotes.sort("D".equals(req.get("SortDir")) ? order.reversed() : order);
            }
            for (JSONObject q : quotes) {
                List<String[]> record = new ArrayList<>();
                record.add(new String[] {CODE, q.optString("code")});
                for (String id : ids) {
                    String v = value(q, id);
                    if (v != null && !CODE.equals(id)) {
                        record.add(new String[] {id, v});
                    }
                }
                records.add(record);
            }
        }
        return xml(records);
    }

    static BankServer.Reply xml(List<List<String[]>> records) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"GB2312\"?>\n<Response><DataResult>");
        for (List<String[]> record : records) {
            sb.append("<Record>");
            for (String[] item : record) {
                sb.append("<Item Id=\"").append(item[0]).append("\"><Value>")
                        .append(item[1].replace("&", "&amp;").replace("<", "&lt;")).append("</Value></Item>");
            }
            sb.append("</Record>");
        }
        sb.append("</DataResult></Response>");
        return new BankServer.Reply(sb.toString().getBytes(Charset.forName("GB2312")), "text/xml; charset=GB2312");
    }

    /**
     * A path from the first value to the last with the wobble of a random walk, the same each time
     * for the same code and length.
     */
    static double[] walk(JSONObject q, double from, double to, int n, double step) {
        Random random = new Random(q.optString("code").hashCode() * 31L + n);
        double[] w = new double[n];
        for (int i = 1; i < n; i++) {
            w[i] = w[i - 1] + (random.nextDouble() - 0.5) * step;
        }
        double[] v = new double[n];
        for (int i = 0; i < n; i++) {
            double t = n == 1 ? 1 : (double) i / (n - 1);
            v[i] = from + (to - from) * t + w[i] - w[n - 1] * t;
        }
        return v;
    }

    /** Today's prices every 5 minutes from 9:30 to 15:00 (yyMMddHHmm), from the previous close to the last price. */
    static Map<String, Double> intraday(JSONObject q) {
        LocalDateTime start = LocalDate.now().atTime(LocalTime.of(9, 30));
        int n = 67;
        double[] v = walk(q, q.optDouble("prev"), q.optDouble("price"), n, q.optDouble("price") * 0.001);
        Map<String, Double> out = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            out.put(start.plusMinutes(5L * i).format(MINUTE), v[i]);
        }
        return out;
    }

    /** The closes of the last days (yyyyMMdd), ending at the last price. */
    static Map<String, Double> daily(JSONObject q, int days) {
        double price = q.optDouble("price");
        double from = price * (1 - Math.signum(fraction(q)) * 0.01 * Math.sqrt(days));
        double[] v = walk(q, from, price, days, price * 0.006);
        LocalDate first = LocalDate.now().minusDays(days - 1);
        Map<String, Double> out = new LinkedHashMap<>();
        for (int i = 0; i < days; i++) {
            out.put(first.plusDays(i).format(DAY), v[i]);
        }
        return out;
    }

    static JSONObject ok(JSONArray result) throws Exception {
        return new JSONObject().put("code", 1).put("result", result).put("message", "");
    }

    static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("code", 0).put("message", message);
    }

    /** The metals named in "codes" (all when empty), each with price, change and change as a fraction. */
    JSONObject metalList(BankServer.Request req) throws Exception {
        String codes = req.get("codes", "");
        JSONArray result = new JSONArray();
        String now = LocalDateTime.now().format(MINUTE);
        for (JSONObject q : metals) {
            if (codes.isEmpty() || ("," + codes + ",").contains("," + q.optString("code") + ",")) {
                result.put(new JSONObject().put("seccode_trade501", q.optString("code"))
                        .put("secname_trade501", q.optString("name"))
                        .put("f001n_trade501", format(q, q.optDouble("price")))
                        .put("f002n_trade501", format(q, change(q)))
                        .put("f003n_trade501", String.format(Locale.ROOT, "%.4f", fraction(q)))
                        .put("time_trade501", now));
            }
        }
        return ok(result);
    }

    JSONObject metalIntraday(BankServer.Request req) throws Exception {
        JSONObject q = find(metals, req.get("code", ""));
        if (q == null) {
            return fail("没有该品种");
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Double> point : intraday(q).entrySet()) {
            result.put(new JSONObject().put("time_trade501", point.getKey()).put("f001n_trade501", format(q, point.getValue())));
        }
        return ok(result);
    }

    JSONObject metalDays(BankServer.Request req) throws Exception {
        JSONObject q = find(metals, req.get("code", ""));
        int days = req.getInt("days", 0);
        if (q == null || days <= 0) {
            return fail(q == null ? "没有该品种" : "天数无效");
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Double> point : daily(q, days).entrySet()) {
            long ms = LocalDate.parse(point.getKey(), DAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            result.put(new JSONObject().put("date_trade500", String.valueOf(ms)).put("f005n_trade500", format(q, point.getValue())));
        }
        return ok(result);
    }

    /**
     * The watchlist's funds: the known ones of "code" (codes each followed by "|"), with net and
     * change %, or for type=hbx income per 10 000 and 7-day yield; sorted by "key" when given.
     */
    JSONObject myFunds(BankServer server, BankServer.Request req) throws Exception {
        String codes = req.get("code");
        if (codes == null) {
            return new JSONObject().put("error", new JSONObject().put("id", "1").put("msg", "缺少基金代码"));
        }
        final boolean money = "hbx".equals(req.get("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (String code : codes.split("\\|")) {
            JSONObject q = code.isEmpty() ? null : FundService.quote(server, code);
            if (q != null) {
                JSONObject row = new JSONObject().put("code", q.optString("code")).put("name", q.optString("name")).put("date", q.optString("date"));
                rows.add(money ? row.put("sy", q.optString("sy", "--")).put("syl", q.optString("syl", "--"))
                        : row.put("net", q.optString("net")).put("rate", q.optString("rate")));
            }
        }
        final String key = req.get("key", "");
        if (!key.isEmpty()) {
            Comparator<JSONObject> order = Comparator.comparingDouble(r -> r.optDouble(key, Double.NEGATIVE_INFINITY));
            rows.sort("desc".equals(req.get("sort")) ? order.reversed() : order);
        }
        return new JSONObject().put("error", new JSONObject().put("id", "0").put("msg", "")).put("data", new JSONArray(rows));
    }

    static long epoch(String day, boolean end) {
        LocalDate d = LocalDate.parse(day);
        return (end ? d.plusDays(1).atStartOfDay() : d.atStartOfDay()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - (end ? 1 : 0);
    }

    /** The published campaigns, newest first, each with the page that the app shows. */
    JSONObject actionList(BankServer server) throws Exception {
        List<JSONObject> published = new ArrayList<>();
        for (JSONObject a : actions) {
            if ("1".equals(a.optString("status"))) {
                published.add(a);
            }
        }
        published.sort(Comparator.comparing((JSONObject a) -> a.optString("start")).reversed());
        JSONArray result = new JSONArray();
        for (JSONObject a : published) {
            result.put(new JSONObject().put("id", a.optString("id")).put("intro", a.optString("intro"))
                    .put("path", "http://" + server.address() + "/ywfw/actionPage?id=" + a.optString("id"))
                    .put("pctcode", a.optString("pctcode")).put("pctname", a.optString("pctname"))
                    .put("pcttype", a.optString("pcttype")).put("picpath1", "").put("picpath2", "").put("picpath3", "")
                    .put("status", a.optString("status"))
                    .put("starttime", epoch(a.optString("start"), false)).put("endtime", epoch(a.optString("end"), true)));
        }
        return ok(result);
    }

    Object actionPage(BankServer.Request req) {
        for (JSONObject a : actions) {
            if (a.optString("id").equals(req.get("id"))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + a.optString("pctname") + "</title></head><body><h3>"
                        + a.optString("pctname") + "</h3><p>" + a.optString("start") + " ~ " + a.optString("end") + "</p><p>"
                        + a.optString("intro") + "</p></body></html>";
                return new BankServer.Reply(html.getBytes(Charset.forName("UTF-8")), "text/html; charset=utf-8");
            }
        }
        return null;
    }
}
