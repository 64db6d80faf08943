/*
 * Part of the stand-in bank server (see BankServer): the booking lists (a user's own bookings, and
 * the bookings made with a customer manager), paged and filtered by status, newest first; the
 * cancelling of a pending booking by its user (status 4); and a manager's confirming (2) or
 * refusing (3) of a pending booking with a remark. The bookings are Bookings.ALL (orderProduct).
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class BookingService {

    /** The page size of the manager's list, which the app does not send (its StringUtils.PAGE_SIZE). */
    static final int MANAGER_PAGE_SIZE = 20;

    BookingService(BankServer server) {
        server.route("/ywfw/getOrderProductUseGuidByPage", req -> list(req, "userguid", req.getInt("count", MANAGER_PAGE_SIZE)));
        server.route("/ywfw/getManagerOrderProductByPage", req -> list(req, "managerguid", MANAGER_PAGE_SIZE));
        server.route("/ywfw/updateUserOrderProductByStatus", req -> update(req));
    }

    /** The bookings whose field (userguid or managerguid) is the guid, of a status (0 = all), one page. */
    JSONObject list(BankServer.Request req, String field, int size) throws Exception {
        String guid = req.get("guid", "");
        JSONObject user = UserService.byGuid(guid);
        if (user == null || "managerguid".equals(field) && !"B".equals(user.optString("usertype"))) {
            return UserService.fail("managerguid".equals(field) ? "您不是客户经理" : "请先登录");
        }
        String status = req.get("status", "0");
        List<JSONObject> found = new ArrayList<>();
        synchronized (Bookings.ALL) {
            for (JSONObject booking : Bookings.ALL) {
                if (guid.equals(booking.optString(field)) && ("0".equals(status) || status.equals(booking.optString("status")))) {
                    found.add(0, booking);
                }
            }
        }
        int page = Math.max(1, req.getInt("page", 1));
        size = Math.max(1, size);
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            result.put(new JSONObject(found.get(i).toString()));
        }
        return new JSONObject().put("code", "1").put("totalRecord", found.size()).put("result", result);
    }

    /**
     * With userguid: the user cancels a pending booking of his own (status 4). With managerguid: the
     * manager of a pending booking confirms (2) or refuses (3) it with a remark.
     */
    JSONObject update(BankServer.Request req) throws Exception {
        String status = req.get("status", "");
        boolean byUser = req.get("userguid") != null;
        synchronized (Bookings.ALL) {
            JSONObject booking = null;
            for (JSONObject b : Bookings.ALL) {
                if (b.optString("id").equals(req.get("id", ""))) {
                    booking = b;
                }
            }
            String owner = byUser ? req.get("userguid") : req.get("managerguid", "");
            if (booking == null || owner.isEmpty() || !owner.equals(booking.optString(byUser ? "userguid" : "managerguid"))) {
                return UserService.fail("预约不存在");
            } else if (!"1".equals(booking.optString("status"))) {
                return UserService.fail("该预约已处理");
            } else if (byUser ? !"4".equals(status) : !"2".equals(status) && !"3".equals(status)) {
                return UserService.fail("状态有误");
            } else if (!byUser && req.get("remark", "").trim().isEmpty()) {
                return UserService.fail("请填写备注");
            }
            booking.put("status", status);
            if (!byUser) {
                booking.put("remark", req.get("remark").trim());
            }
        }
        return new JSONObject().put("code", "1").put("message", "操作成功");
    }
}
