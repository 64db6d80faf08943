/*
 * Part of the stand-in bank server (see BankServer): the app's users (stubs/data/users.json), the SMS
 * codes it sends them, the login by phone and code, the user or manager record by key, and the
 * feedback page (a form whose script sends the text here and alerts the answer). Bank staff
 * (usertype "B") are the customer managers; each user names the phone of its own manager, and the
 * login reply carries that manager's name, phone and branch.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {

    /** The users by phone, as read at start. */
    static final Map<String, JSONObject> USERS = new LinkedHashMap<>();

    /** The SMS gateway's outbox: the code sent to each phone, kept until another is asked for. */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    /** The feedback received: user id and text. */
    static final List<String[]> FEEDBACK = new ArrayList<>();

    private final Random random = new Random();

    UserService(BankServer server) {
        try {
            JSONArray users = new JSONObject(server.readData("users.json")).getJSONArray("users");
            synchronized (USERS) {
                USERS.clear();
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    USERS.put(user.getString("mobilephone"), user);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("users.json", e);
        }
        server.route("/ywfw/mobileAuthcode", req -> sendCode(req.get("mobilephone", "")));
        server.route("/ywfw/login", req -> login(req.get("mobilephone", ""), req.get("authcode", "")));
        server.route("/ywfw/getUserOrManagerInfo", req -> info(req.get("key", ""), req.get("keytype", "guid")));
        server.route("/ywfw/feedback", req -> req.get("content") == null ? feedbackPage(req.get("userid", ""))
                : feedback(req.get("userid", ""), req.get("content").trim()));
    }

    /** The code that the SMS to this phone carried, or null if none was sent (what the phone's owner reads). */
    public static String sentCode(String phone) {
        return SENT.get(phone);
    }

    /** The user with this guid, or null. */
    static JSONObject byGuid(String guid) {
        synchronized (USERS) {
            for (JSONObject user : USERS.values()) {
                if (user.optString("guid").equals(guid)) {
                    return user;
                }
            }
        }
        return null;
    }

    JSONObject sendCode(String phone) throws Exception {
        if (!USERS.containsKey(phone.trim())) {
            return fail("该手机号码未登记，请联系您的客户经理");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        SENT.put(phone.trim(), code);
        return new JSONObject().put("code", 1).put("message", "验证码已发送");
    }

    JSONObject login(String phone, String authcode) throws Exception {
        String sent = SENT.get(phone.trim());
        if (sent == null) {
            return fail("请先获取验证码");
        }
        if (!sent.equals(authcode.trim())) {
            return fail("验证码错误，请重新输入");
        }
        return reply(USERS.get(phone.trim()));
    }

    JSONObject info(String key, String keytype) throws Exception {
        JSONObject user = "mobilephone".equals(keytype) ? USERS.get(key) : byGuid(key);
        return user == null ? fail("用户不存在") : reply(user);
    }

    /** The user's record as UserInfo reads it, with its manager's fields filled from the manager's record. */
    static JSONObject reply(JSONObject user) throws Exception {
        JSONObject result = new JSONObject(user.toString());
        result.remove("manager");
        JSONObject manager = USERS.get(user.optString("manager"));
        if (manager != null) {
            result.put("managerguid", manager.getString("guid"))
                    .put("managername", manager.getString("name"))
                    .put("managermobilephone", manager.getString("mobilephone"))
                    .put("managersiteid", String.valueOf(manager.optInt("siteid")))
                    .put("managersitecode", manager.optString("sitecode"))
                    .put("managersitename", manager.optString("sitename"))
                    .put("managersiteaddr", manager.optString("siteaddr"));
        }
        return new JSONObject().put("code", 1).put("result", result);
    }

    /** The page: a text box and a button whose script posts the text here and alerts the answer's message. */
    static BankServer.Reply feedbackPage(String userid) throws Exception {
        String page = "<html><head><meta charset=\"utf-8\"><title>意见反馈</title></head><body>"
                + "<textarea id=\"content\" rows=\"6\" placeholder=\"请输入您的意见或建议\"></textarea>"
                + "<button onclick=\"send()\">提交</button><script>"
                + "function send(){var x=new XMLHttpRequest();x.open('POST','/ywfw/feedback');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){alert(JSON.parse(x.responseText).message);};"
                + "x.send('userid=" + userid.replaceAll("\\W", "") + "&content='+encodeURIComponent(document.getElementById('content').value));}"
                + "</script></body></html>";
        return new BankServer.Reply(page.getBytes("UTF-8"), "text/html; charset=utf-8");
    }

    JSONObject feedback(String userid, String content) throws Exception {
        if (content.isEmpty()) {
            return fail("请输入反馈内容");
        }
        synchronized (FEEDBACK) {
            FEEDBACK.add(new String[] {userid, content});
        }
        return new JSONObject().put("code", 1).put("message", "感谢您的反馈，我们会尽快处理！");
    }

    static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("code", 0).put("message", message);
    }
}
