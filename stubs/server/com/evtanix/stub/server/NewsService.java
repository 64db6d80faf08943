/*
 * Part of the stand-in bank server (see BankServer): the news lists of the news tab (finance news at
 * the cjzx host, bank news and a user's own news at ywfw) as paged UTF-8 XML, newest first, and the
 * article pages that their rows link to. The articles are stubs/data/news.json.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class NewsService {

    private final List<JSONObject> news = new ArrayList<>();
    private final int pageSize;

    NewsService(final BankServer server) {
        try {
            JSONObject data = new JSONObject(server.readData("news.json"));
            pageSize = data.getInt("pagesize");
            JSONArray items = data.getJSONArray("news");
            for (int i = 0; i < items.length(); i++) {
                news.add(items.getJSONObject(i));
            }
        } catch (Exception e) {
            throw new IllegalStateException("news.json", e);
        }
        Collections.sort(news, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("ctime").compareTo(a.optString("ctime"));
            }
        });
        server.route("/cjzx/newslist", req -> list(server, 1, req));
        server.route("/ywfw/newslist", req -> list(server, req.getInt("type", 2), req));
        server.route("/news/article", req -> article(req.get("seq", "")));
    }

    /** One page of the news of a type; type 3 holds those for every user and those for the guid. */
    String list(BankServer server, int type, BankServer.Request req) {
        String guid = req.get("guid", "");
        String key = req.get("key", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : news) {
            boolean forUser = type != 3 || item.optString("guid").isEmpty() || item.optString("guid").equals(guid);
            if (item.optInt("type") == type && forUser
                    && (item.optString("title").contains(key) || item.optString("digest").contains(key))) {
                found.add(item);
            }
        }
        int pages = Math.max(1, (found.size() + pageSize - 1) / pageSize);
        int page = Math.max(1, req.getInt("page", 1));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<news>");
        xml.append("<pages>").append(pages).append("</pages><currentPage>").append(page).append("</currentPage>");
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JSONObject item = found.get(i);
            xml.append("\n<item><seq>").append(item.optString("seq"))
                    .append("</seq><title>").append(escape(item.optString("title")))
                    .append("</title><ctime>").append(item.optString("ctime"))
                    .append("</ctime><url>").append(escape("http://" + server.address() + "/news/article?seq=" + item.optString("seq")))
                    .append("</url><digest>").append(escape(item.optString("digest")))
                    .append("</digest></item>");
        }
        return xml.append("\n</news>").toString();
    }

    Object article(String seq) {
        for (JSONObject item : news) {
            if (item.optString("seq").equals(seq)) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(item.optString("title"))
                        + "</title></head><body><h3>" + escape(item.optString("title")) + "</h3><p>"
                        + item.optString("ctime") + "</p><p>" + escape(item.optString("digest")) + "</p></body></html>";
                return new BankServer.Reply(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
        }
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
