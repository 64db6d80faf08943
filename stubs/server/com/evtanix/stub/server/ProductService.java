/*
 * Part of the stand-in bank server (see BankServer): the wealth-products tab (stubs/data/lczq_products.json):
 * the bank's fixed-term and open-ended products, the precious-metal products and the new funds, the
 * branch sites that take bookings, and the booking of a product (orderProduct), kept in Bookings.ALL
 * with the fields that the app's booking lists read.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductService {

    /** The booking type that the app sends, and the list of the data file that holds its products. */
    private static final String[][] ORDER_TYPES = {
        {"LCCPGDQXCP", "fixperiod"}, {"LCCPKFSCP", "open"}, {"GJS", "gjs"}, {"XJJ", "newfund"}, {"LCCPHD", null}};

    private final BankServer server;

    private final JSONObject data;

    public ProductService(final BankServer server) {
        this.server = server;
        try {
            data = new JSONObject(server.readData("lczq_products.json"));
        } catch (Exception e) {
            throw new IllegalStateException("lczq_products.json", e);
        }
        server.route("/ywfw/queryPctFixperiod", req -> list("fixperiod"));
        server.route("/ywfw/queryPctOpen", req -> list("open"));
        server.route("/ywfw/queryGjsProductList", req -> list("gjs"));
        server.route("/ywfw/queryNewFundList", req -> list("newfund"));
        server.route("/ywfw/queryDictSite", req -> sites());
        server.route("/ywfw/orderProduct", req -> order(req));
    }

    /** The products of one list, their pictures as URLs of this server. */
    JSONObject list(String name) throws Exception {
        JSONArray result = new JSONArray(data.getJSONArray(name).toString());
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.getJSONObject(i);
            for (int p = 1; p <= 3; p++) {
                String pic = item.optString("picpath" + p);
                item.put("picpath" + p, pic.isEmpty() ? "" : "http://" + server.address() + "/pic?name=" + pic);
            }
        }
        return new JSONObject().put("code", "1").put("result", result);
    }

    /** The sites that take bookings. */
    JSONObject sites() throws Exception {
        JSONArray result = new JSONArray();
        JSONArray all = data.getJSONArray("sites");
        for (int i = 0; i < all.length(); i++) {
            if ("1".equals(all.getJSONObject(i).optString("isvalid"))) {
                result.put(all.getJSONObject(i));
            }
        }
        return new JSONObject().put("code", 1).put("result", result);
    }

    JSONObject site(String code) throws Exception {
        JSONArray sites = sites().getJSONArray("result");
        for (int i = 0; i < sites.length(); i++) {
            if (sites.getJSONObject(i).getString("sitecode").equals(code)) {
                return sites.getJSONObject(i);
            }
        }
        return null;
    }

    /** The product of a booking type by its code (campaigns from actions.json), or null. */
    JSONObject product(String orderType, String code) throws Exception {
        for (String[] type : ORDER_TYPES) {
            if (!type[0].equals(orderType)) {
                continue;
            }
            JSONArray items = type[1] == null ? new JSONObject(server.readData("actions.json")).getJSONArray("result")
                    : data.getJSONArray(type[1]);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (code.equals(item.optString("pctcode", item.optString("fundcode")))) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Books a product for a user: with the user's manager (managerguid), or at a site (sitecode)
     * when there is none. The booking waits for the manager ("1"); one such booking a product and user.
     */
    JSONObject order(BankServer.Request req) throws Exception {
        JSONObject user = UserService.byGuid(req.get("guid", ""));
        String name = req.get("name", "").trim();
        String tel = req.get("tel", "").trim();
        String managerGuid = req.get("managerguid", "");
        JSONObject manager = managerGuid.isEmpty() ? null : UserService.byGuid(managerGuid);
        JSONObject product = product(req.get("ordertype", ""), req.get("pcode", ""));
        if (user == null) {
            return UserService.fail("请先登录");
        } else if (name.isEmpty()) {
            return UserService.fail("请填写姓名");
        } else if (!tel.matches("1\\d{10}")) {
            return UserService.fail("手机号码有误");
        } else if (managerGuid.isEmpty() ? site(req.get("sitecode", "")) == null
                : manager == null || !"B".equals(manager.optString("usertype"))) {
            return UserService.fail(managerGuid.isEmpty() ? "请选择网点" : "客户经理不存在");
        } else if (product == null) {
            return UserService.fail("产品不存在");
        }
        synchronized (Bookings.ALL) {
            for (JSONObject b : Bookings.ALL) {
                if (b.optString("userguid").equals(user.getString("guid")) && b.optString("pctcode").equals(req.get("pcode"))
                        && "1".equals(b.optString("status"))) {
                    return UserService.fail("您已预约该产品，请等待客户经理联系");
                }
            }
        }
        JSONObject booking = new JSONObject()
                .put("userguid", user.getString("guid"))
                .put("username", name)
                .put("mobilephone", tel)
                .put("customtype", user.optString("usertype"))
                .put("managerguid", managerGuid)
                .put("sitecode", manager == null ? req.get("sitecode") : manager.optString("sitecode"))
                .put("pctcode", req.get("pcode"))
                .put("pctname", product.optString("pctname", product.optString("fundname")))
                .put("pcttype", req.get("ptype", product.optString("pcttype", product.optString("fundtype"))))
                .put("ordertype", req.get("ordertype"))
                .put("status", "1")
                .put("remark", "")
                .put("ordertime", String.valueOf(System.currentTimeMillis()));
        synchronized (Bookings.ALL) {
            int id = 0;
            for (JSONObject b : Bookings.ALL) {
                id = Math.max(id, b.optInt("id"));
            }
            booking.put("id", String.valueOf(id + 1));
            Bookings.ALL.add(booking);
        }
        return new JSONObject().put("code", 1).put("message", "预约成功").put("result", booking);
    }
}
