/*
 * Part of the stand-in bank server (see BankServer): the bank wealth products and the money funds
 * behind the absolute URLs /financing/... and /moneyfund/... of the app: the filtered, paged
 * product list, the banks added to the issuer filter, a product's detail and investment
 * description, the money-fund side of the yield comparison, the products recommended for an
 * investment style, and the money funds' list, detail and yield history. Data: bank_products.json
 * and money_funds.json.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Serves the app's wealth-product and money-fund pages from two JSON files that the constructor
 * loads once and registers nine routes over. The handlers only read the loaded objects and build a
 * new JSON object for each reply, so the files' data stays as loaded while the server runs.
 * Products are filtered, sorted by rate (highest first) and paged ten at a time in a
 * res/current/total/list shape. Funds keep their history as "date|income|yield" strings, newest
 * first, and every fund reply is wrapped by ok or error in an error/data shape. A missing or
 * malformed field in the data makes a handler throw, which BankServer answers with status 500.
 */
class FinancingService {

    /**
     * productList derives its total page count from this: 23 matches give (23 + 9) / 10 = 3 pages,
     * and no matches give 0.
     */
    static final int PRODUCT_PAGE_SIZE = 10;

    /** Cities of the postcodes that products are sold in, as in the app's city.xml. */
    static final String[][] CITIES = {{"100000", "北京"}, {"200000", "上海"}, {"510000", "广州"}, {"518000", "深圳"}};

    final JSONObject products;
    final JSONObject funds;

    FinancingService(BankServer server) {
        // If either file is missing or not valid JSON, the constructor throws
        // IllegalStateException and registers no route.
        try {
            products = new JSONObject(server.readData("bank_products.json"));
            funds = new JSONObject(server.readData("money_funds.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.route("/financing/productlist", this::productList);
        server.route("/financing/banklist", req -> bankList());
        server.route("/financing/detail", req -> productDetail(req.get("pcode")));
        server.route("/financing/description", req -> description(req.get("pcode")));
        server.route("/financing/compare", req -> compare());
        server.route("/financing/investtest", req -> investTest(req.get("type", "")));
        server.route("/moneyfund/Lchb/list", this::fundList);
        server.route("/moneyfund/detail", req -> fundDetail(req.get("code")));
        server.route("/moneyfund/history", this::history);
    }

    /**
     * Amounts (万) and terms (days) between min and max, where "0"/"0" means any and an empty max
     * no upper bound; bz 1 is renminbi, 2 a foreign currency; type 1 principal-protected, 2 not;
     * area a postcode prefix ("0": any), a nationwide product being sold everywhere.
     */
    JSONObject productList(BankServer.Request req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = products.getJSONArray("products");
        String bank = req.get("bcode", "");
        String area = req.get("area", "0");
        int bz = req.getInt("bz", 0);
        int type = req.getInt("type", 0);
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            // Any yieldType without "非保本" counts as principal-protected, so type 1 keeps it and
            // type 2 drops it.
            boolean guaranteed = !p.getString("yieldType").contains("非保本");
            // Both spellings of renminbi count as rmb; every other currency is foreign for bz 2.
            boolean rmb = "人民币".equals(p.getString("currency")) || "元".equals(p.getString("currency"));
            // Every condition must hold. With jemin "5" and jemax left empty, only products whose
            // min is at least 5 pass. An area of "51" keeps products under both 510000 and 518000,
            // as well as nationwide ones with an empty area.
            if ((bank.isEmpty() || bank.equals(p.getString("bcode")))
                    && inRange(Double.parseDouble(p.getString("min")), req.get("jemin", "0"), req.get("jemax", ""))
                    && inRange(p.getInt("days"), req.get("qxmin", "0"), req.get("qxmax", ""))
                    && (bz == 0 || (bz == 1) == rmb)
                    && (type == 0 || (type == 1) == guaranteed)
                    && ("0".equals(area) || p.getString("area").isEmpty() || p.getString("area").startsWith(area))) {
                found.add(p);
            }
        }
        // Every product needs a numeric rate string, or the sort throws.
        found.sort(Comparator.comparing((JSONObject p) -> Double.parseDouble(p.optString("rate"))).reversed());
        int pages = (found.size() + PRODUCT_PAGE_SIZE - 1) / PRODUCT_PAGE_SIZE;
        // A page past the last one gives an empty list, but current still echoes the page asked
        // for.
        int page = Math.max(1, req.getInt("page", 1));
        JSONArray list = new JSONArray();
        // For page 3 of 23 matches, i runs from 20 to 22, giving three items.
        for (int i = (page - 1) * PRODUCT_PAGE_SIZE; i < Math.min(found.size(), page * PRODUCT_PAGE_SIZE); i++) {
            list.put(listItem(found.get(i)));
        }
        return new JSONObject().put("res", 1).put("current", page).put("total", pages).put("list", list);
    }

    /**
     * The shortcut is taken only for the exact strings "0" and "0". With min "0" and max "" (the
     * defaults when the app sends no max), it falls through and keeps any value of 0 or more.
     * Non-numeric bounds throw.
     */
    static boolean inRange(double value, String min, String max) {
        if ("0".equals(min) && "0".equals(max)) {
            return true;
        }
        return value >= Double.parseDouble(min) && (max.isEmpty() || value <= Double.parseDouble(max));
    }

    /**
     * Translates the data file's field names into the short keys the app reads; days and state go
     * out as strings.
     */
    static JSONObject listItem(JSONObject p) throws Exception {
        return new JSONObject().put("type", p.getString("type")).put("bcode", p.getString("bcode"))
                .put("lcts", String.valueOf(p.getInt("days"))).put("lpzt", String.valueOf(p.getInt("state")))
                .put("moneyname", p.getString("currency")).put("pcode", p.getString("pcode"))
                .put("pnameshot", p.getString("name")).put("qgje", p.getString("min"))
                .put("syname", p.getString("yieldType")).put("yqnhsyl", p.getString("rate"));
    }

    /**
     * Linear search that returns the first match; callers turn null into res 0.
     */
    JSONObject findProduct(String pcode) throws Exception {
        JSONArray all = products.getJSONArray("products");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("pcode").equals(pcode)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** The added banks that issue at least one product. */
    JSONObject bankList() throws Exception {
        // The break keeps each added bank at most once, in added_banks order, no matter how many
        // products it issues.
        JSONArray banks = products.getJSONArray("added_banks");
        JSONArray data = new JSONArray();
        for (int i = 0; i < banks.length(); i++) {
            JSONArray all = products.getJSONArray("products");
            for (int j = 0; j < all.length(); j++) {
                if (all.getJSONObject(j).getString("bcode").equals(banks.getJSONObject(i).getString("code"))) {
                    data.put(banks.getJSONObject(i));
                    break;
                }
            }
        }
        return new JSONObject().put("error", new JSONObject().put("id", "0")).put("data", data);
    }

    /** The yield ends a term after it starts. */
    JSONObject productDetail(String pcode) throws Exception {
        JSONObject p = findProduct(pcode);
        if (p == null) {
            return new JSONObject().put("res", 0);
        }
        // Unlike productList's prefix test, this needs an exact postcode. Any area not in CITIES,
        // including the empty nationwide one, shows as 全国.
        String area = "全国";
        for (String[] city : CITIES) {
            if (city[0].equals(p.getString("area"))) {
                area = city[1];
            }
        }
        // start must be an ISO date (year-month-day), or parse throws. The maturity date dqr is
        // start plus days, so a 90-day product matures 90 days after start.
        LocalDate start = LocalDate.parse(p.getString("start"));
        JSONObject data = new JSONObject().put("pcode", pcode).put("pnameshot", p.getString("name"))
                .put("bz", p.getString("currency")).put("yqsyl", p.getString("rate"))
                .put("sylxname", p.getString("yieldType")).put("lcqx", String.valueOf(p.getInt("days")))
                .put("qgje", p.getString("min")).put("qsr", start.toString())
                .put("dqr", start.plusDays(p.getInt("days")).toString()).put("fxqsr", p.getString("saleStart"))
                .put("fxzzr", p.getString("saleEnd")).put("fxdq", area).put("cpzt", p.getInt("state"))
                .put("tzsm", p.getString("desc"));
        return new JSONObject().put("res", 1).put("data", data);
    }

    JSONObject description(String pcode) throws Exception {
        JSONObject p = findProduct(pcode);
        if (p == null) {
            return new JSONObject().put("res", 0);
        }
        return new JSONObject().put("res", 1).put("data", new JSONObject().put("tzsm", p.getString("desc")));
    }

    /** Money funds (type 0) or short-term funds (type 1), best 7-day yield first. */
    List<JSONObject> fundsOfType(String type) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = funds.getJSONArray("funds");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("type").equals(type)) {
                found.add(all.getJSONObject(i));
            }
        }
        // Negating the yield sorts from the highest yield down. Every fund of the type needs a
        // history whose first row has three fields, or latest throws.
        found.sort(Comparator.comparing((JSONObject f) -> -Double.parseDouble(latest(f)[2])));
        return found;
    }

    /** The newest history row: date, income per 10 000 units, 7-day annual yield. */
    static String[] latest(JSONObject fund) {
        // The pipe is escaped because split takes a regex. A row "d|1.2345|2.3450" gives date d,
        // income 1.2345 and yield 2.3450.
        return fund.optJSONArray("history").optString(0).split("\\|");
    }

    static JSONObject fundItem(JSONObject f) throws Exception {
        String[] day = latest(f);
        return new JSONObject().put("code", f.getString("code")).put("mc", f.getString("mc"))
                .put("sj", day[0]).put("wyrsy", day[1]).put("qrnhsy", day[2])
                .put("tzje", f.getString("tzje")).put("qxsd", f.getString("qxsd"));
    }

    static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("error", new JSONObject().put("id", "0")).put("data", data);
    }

    static JSONObject error(String message) throws Exception {
        return new JSONObject().put("error", new JSONObject().put("id", "1").put("msg", message))
                .put("data", new JSONObject());
    }

    JSONObject fundList(BankServer.Request req) throws Exception {
        List<JSONObject> found = fundsOfType(req.get("type", "0"));
        // count is at least 1 (default 20); page works as in productList.
        int count = Math.max(1, req.getInt("count", 20));
        int page = Math.max(1, req.getInt("page", 1));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) {
            data.put(fundItem(found.get(i)));
        }
        // count is the number of funds of the type, not the number on this page.
        return ok(new JSONObject().put("count", String.valueOf(found.size())).put("data", data));
    }

    JSONObject findFund(String code) throws Exception {
        JSONArray all = funds.getJSONArray("funds");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("code").equals(code)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** cyz..cyn: the yield in % of holding a week, a month, 3 and 6 months, a year at today's rate. */
    JSONObject fundDetail(String code) throws Exception {
        JSONObject f = findFund(code);
        if (f == null) {
            return error("no fund " + code);
        }
        JSONObject data = fundItem(f);
        // Each holding yield scales the annual rate by days/365. A rate of 2.19 gives 2.19 × 7 /
        // 365 = "0.0420" for cyz. Locale.US keeps the decimal point a dot.
        double rate = Double.parseDouble(data.getString("qrnhsy"));
        String[] keys = {"cyz", "cyy", "cyj", "cbn", "cyn"};
        int[] days = {7, 30, 90, 180, 365};
        for (int i = 0; i < keys.length; i++) {
            data.put(keys[i], String.format(Locale.US, "%.4f", rate * days[i] / 365));
        }
        // lv is the same for every fund: the top-level demand_rate of the file.
        return ok(data.put("lv", funds.getString("demand_rate")).put("lxjs", f.getString("lxjs"))
                .put("ljcr", f.getString("ljcr")));
    }

    JSONObject history(BankServer.Request req) throws Exception {
        JSONObject f = findFund(req.get("code"));
        if (f == null) {
            return error("no fund " + req.get("code"));
        }
        // Rows are paged in stored order, newest first, and count is the total number of rows.
        JSONArray rows = f.getJSONArray("history");
        int count = Math.max(1, req.getInt("count", 20));
        int page = Math.max(1, req.getInt("page", 1));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * count; i < Math.min(rows.length(), page * count); i++) {
            String[] day = rows.getString(i).split("\\|");
            data.put(new JSONObject().put("sj", day[0]).put("wyrsy", day[1]).put("qrnhsy", day[2]));
        }
        return ok(new JSONObject().put("count", String.valueOf(rows.length())).put("data", data));
    }

    /** The money fund with the best 7-day yield, set against a product in the comparison. */
    JSONObject compare() throws Exception {
        // Needs at least one fund of type "0", or get(0) throws.
        JSONObject best = fundsOfType("0").get(0);
        JSONObject item = fundItem(best);
        JSONObject data = new JSONObject().put("tzqx", "随时申赎").put("nhsy", item.getString("qrnhsy"))
                .put("sylx", "浮动收益").put("sysm", "七日年化收益率").put("bxsd", item.getString("qxsd") + "到账")
                .put("qdje", item.getString("tzje") + "元").put("sm", "货币基金以" + best.getString("mc") + "为例")
                .put("date", item.getString("sj"));
        return new JSONObject().put("data", data);
    }

    /**
     * The products recommended for an investment style ("financing" or "mix") that are on sale;
     * "mix" begins with the two money funds of the best yield.
     */
    JSONObject investTest(String style) throws Exception {
        JSONArray data = new JSONArray();
        if ("mix".equals(style)) {
            // Needs at least two money funds, or subList throws. The "type" is added to the new
            // object from fundItem, not to the loaded fund.
            for (JSONObject f : fundsOfType("0").subList(0, 2)) {
                data.put(fundItem(f).put("type", "Fund"));
            }
        }
        // A style with no list under recommend gives null, which the loop guard treats as empty.
        // An unknown style then returns an empty array, or only the two funds for "mix".
        JSONArray recommended = products.getJSONObject("recommend").optJSONArray(style);
        for (int i = 0; recommended != null && i < recommended.length(); i++) {
            JSONObject p = findProduct(recommended.getString(i));
            // Codes with no matching product are skipped, and so is any product whose state is
            // other than 1.
            if (p != null && p.getInt("state") == 1) {
                data.put(listItem(p));
            }
        }
        return new JSONObject().put("data", data);
    }
}
