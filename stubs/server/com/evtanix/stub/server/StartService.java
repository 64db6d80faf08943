/*
 * Part of the stand-in bank server (see BankServer): what the app asks at its start: the IP list of
 * the business hosts, the loading ping, the update check with its APK, and the operation positions
 * (home banners) with their pictures.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

class StartService {

    static final String[] BUSINESSES = {"ippzxx", "ywfw", "tsfw", "whhq", "qqgs", "jjhq", "jjzxjz", "cjzx", "gjshq"};

    /** Launches seen per device id. */
    final Map<String, Integer> launches = new HashMap<>();

    StartService(final BankServer server) {
        server.route("/ipinfo/getIpList", req -> ipList(server));
        server.route("/tsfw/loading", req -> loading(req));
        server.route("/ywfw/checkUpdate", req -> checkUpdate(server, req));
        server.route("/ywfw/getOperationPosition", req -> operationPositions(server));
        server.route("/download", req -> file(server, req.get("name"), "application/vnd.android.package-archive"));
        server.route("/pic", req -> file(server, req.get("name"), "image/png"));
    }

    /** Every business at this server, so that the app's probes reach it. */
    JSONObject ipList(BankServer server) throws Exception {
        JSONArray result = new JSONArray();
        for (String business : BUSINESSES) {
            JSONObject ip = new JSONObject().put("ip", "127.0.0.1").put("host", "").put("port", String.valueOf(server.port));
            JSONObject operator = new JSONObject().put("operator", "UNKOMN").put("ips", new JSONArray().put(ip));
            result.put(new JSONObject().put("business", business).put("operators", new JSONArray().put(operator)));
        }
        return new JSONObject().put("code", "1").put("result", result);
    }

    synchronized JSONObject loading(BankServer.Request req) throws Exception {
        String devid = req.get("devid", "unknown");
        Integer n = launches.get(devid);
        launches.put(devid, n == null ? 1 : n + 1);
        return new JSONObject().put("code", "1").put("count", launches.get(devid));
    }

    /** A newer version than the one asked about brings its tip and APK URL; else no version. */
    JSONObject checkUpdate(BankServer server, BankServer.Request req) throws Exception {
        JSONObject latest = new JSONObject(server.readData("update.json"));
        JSONObject result = new JSONObject();
        if (compareVersions(latest.getString("version"), req.get("version", "0")) > 0) {
            result.put("version", latest.getString("version"))
                    .put("tip", latest.getString("tip"))
                    .put("url", "http://" + server.address() + "/download?name=" + latest.getString("apk"));
        }
        return new JSONObject().put("code", "1").put("result", result);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** The positions from the data file, with their pictures served here. */
    JSONObject operationPositions(BankServer server) throws Exception {
        JSONObject data = new JSONObject(server.readData("operate_position.json"));
        JSONArray items = data.getJSONArray("result");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            item.put("pic", "http://" + server.address() + "/pic?name=" + item.getString("pic"));
        }
        return data;
    }

    Object file(BankServer server, String name, String type) throws Exception {
        File f = name == null ? null : new File(server.dataDir, new File(name).getName());
        return f == null || !f.isFile() ? null : new BankServer.Reply(Files.readAllBytes(f.toPath()), type);
    }
}
