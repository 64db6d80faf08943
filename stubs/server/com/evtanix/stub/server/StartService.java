/*
 * Part of the stand-in bank server (see BankServer): what the app asks at its start: the IP list of
 * the business hosts, the loading ping, the update check with its APK and its download page, and the
 * operation positions (home banners) with their pictures.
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
        // Each APK of the data at /download/<name>: the app names the downloaded file by the last path segment.
        for (File apk : server.dataDir.listFiles((dir, name) -> name.endsWith(".apk"))) {
            server.route("/download/" + apk.getName(), req -> file(server, apk.getName(), "application/vnd.android.package-archive"));
        }
        server.route("/download/index.html", req -> file(server, "index.html", "text/html; charset=utf-8"));
        server.route("/pic", req -> file(server, req.get("name"), "image/png"));
    }

    static final String[] OPERATORS = {"YD", "LT", "DX", "UNKOMN"};

    /**
     * Every business of every operator at this server, named "localhost" with its port, after a
     * domain-name entry (host only, no port), which the app's probes never pass.
     */
    JSONObject ipList(BankServer server) throws Exception {
        JSONArray result = new JSONArray();
        for (String business : BUSINESSES) {
            JSONArray operators = new JSONArray();
            for (String name : OPERATORS) {
                JSONObject byName = new JSONObject().put("ip", "").put("host", "bank.example").put("port", "");
                JSONObject ip = new JSONObject().put("ip", "localhost").put("host", "").put("port", String.valueOf(server.port));
                operators.put(new JSONObject().put("operator", name).put("ips", new JSONArray().put(byName).put(ip)));
            }
            result.put(new JSONObject().put("business", business).put("operators", operators));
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
                    .put("url", "http://" + server.address() + "/download/" + latest.getString("apk"));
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
            if (!item.getString("pic").isEmpty()) {
                item.put("pic", "http://" + server.address() + "/pic?name=" + item.getString("pic"));
            }
        }
        return data;
    }

    Object file(BankServer server, String name, String type) throws Exception {
        File f = name == null ? null : new File(server.dataDir, new File(name).getName());
        return f == null || !f.isFile() ? null : new BankServer.Reply(Files.readAllBytes(f.toPath()), type);
    }
}
