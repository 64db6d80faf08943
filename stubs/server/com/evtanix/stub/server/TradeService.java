/*
 * Part of the stand-in bank server (see BankServer): the fund-trade service under /fundtrade, the
 * base that the app's ft_fund_trade_url and ft_open_account_url name. It keeps the investors (found
 * by ID number, bank card or 12-character account), their trade passwords as the upper-case MD5 hex
 * that the app sends, their bank accounts and holdings, the orders and the account openings in
 * memory, starting from stubs/data/trade.json. Answers are {code, message, singleData, listData}
 * ("0000" is success, "2000" a refusal whose message the app shows). A login sets the session
 * cookie FTSESSIONID; the paths that carry a customer id answer only that customer's session.
 * Part 1 here: login, buying (init, fee ratio, subscription, withholding), account opening, the
 * work-time check. Other parts add their paths with on(...) from their own files.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TradeService {

    static final String BASE = "/fundtrade";
    static final String COOKIE = "FTSESSIONID";

    /** One answer of the trade service: the request and the groups of the path pattern it matched. */
    interface Handler {
        Object answer(BankServer.Request req, Matcher path) throws Exception;
    }

    private final Map<Pattern, Handler> handlers = new LinkedHashMap<>();
    /** Investors by customer id. */
    final Map<String, JSONObject> investors = new LinkedHashMap<>();
    /** Funds that can be traded, by code. */
    final Map<String, JSONObject> funds = new LinkedHashMap<>();
    /** Banks that accounts can be opened with. */
    final JSONArray banks;
    /** Every order placed, oldest first. */
    final List<JSONObject> orders = new ArrayList<>();
    /** Session id to customer id. */
    final Map<String, String> sessions = new HashMap<>();
    /** Account openings between step 1 and step 3, by ID number. */
    final Map<String, JSONObject> registrations = new HashMap<>();
    /** Bank-card checks of the openings, by their sequence number. */
    final Map<String, JSONObject> connects = new HashMap<>();
    /** The mails sent (to, subject). */
    final List<String[]> mails = new ArrayList<>();
    private int serial = 0;

    TradeService(BankServer server) {
        try {
            JSONObject data = new JSONObject(server.readData("trade.json"));
            JSONArray list = data.getJSONArray("investors");
            for (int i = 0; i < list.length(); i++) {
                investors.put(list.getJSONObject(i).getString("custId"), list.getJSONObject(i));
            }
            list = data.getJSONArray("funds");
            for (int i = 0; i < list.length(); i++) {
                funds.put(list.getJSONObject(i).getString("fundCode"), list.getJSONObject(i));
            }
            banks = data.getJSONArray("banks");
        } catch (Exception e) {
            throw new IllegalStateException("trade.json", e);
        }
        server.route(BASE + "/*", req -> dispatch(req));
        on("/rs/loginservice/login", (req, m) -> login(req));
        on("/rs/trade/buy/([^/]+)/init/([^/]+)", (req, m) -> buyInit(req, m.group(1), m.group(2)));
        on("/mydwr/dwr_callGetTradeFeeRatio.action", (req, m) -> feeRatio(dto(req, "getDiscountDWRParam")));
        on("/rs/trade/(shen|ren)/([^/]+)/result", (req, m) -> buy(req, m.group(1), m.group(2)));
        on("/rs/pay/allinpay/withhold", (req, m) -> withhold(req));
        on("/mydwr/dwr_callCheckWorkTime.action", (req, m) -> new JSONObject().put("code", "0000").put("isWorking", isWorking(LocalDateTime.now()) ? "1" : "0"));
        on("/rs/reg/bankinfos", (req, m) -> bankInfos());
        on("/mydwr/dwr_registerUser.action", (req, m) -> register(req));
        on("/rs/reg/pay/connect/init", (req, m) -> connectInit(dto(req, "rsPayConnectDTO")));
        on("/rs/reg/pay/connect/query", (req, m) -> connectQuery(dto(req, "rsPayConnectDTO")));
        on("/rs/reg/open/result", (req, m) -> openAccount(dto(req, "rsPayConnectDTO")));
    }

    /** Adds an answer for the paths under /fundtrade that match the pattern. */
    void on(String pattern, Handler handler) {
        handlers.put(Pattern.compile(pattern), handler);
    }

    synchronized Object dispatch(BankServer.Request req) throws Exception {
        String path = req.path.substring(BASE.length());
        for (Map.Entry<Pattern, Handler> e : handlers.entrySet()) {
            Matcher m = e.getKey().matcher(path);
            if (m.matches()) {
                return e.getValue().answer(req, m);
            }
        }
        return null;
    }

    // ---- the shared pieces, for every part ----

    static JSONObject ok(String message, JSONObject single, JSONArray list) throws Exception {
        return new JSONObject().put("code", "0000").put("message", message)
                .put("singleData", single == null ? new JSONObject() : single)
                .put("listData", list == null ? new JSONArray() : list);
    }

    static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("code", "2000").put("message", message)
                .put("singleData", new JSONObject()).put("listData", new JSONArray());
    }

    /** The JSON object that the app sends as the value of one form parameter. */
    static JSONObject dto(BankServer.Request req, String name) throws Exception {
        return new JSONObject(req.get(name, "{}"));
    }

    /** The one-way function of the app's PasswordEncryptor (MD5, hex), upper-cased as callers do. */
    static String digest(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    static boolean passwordMatches(JSONObject investor, String sent) throws Exception {
        return sent != null && sent.equalsIgnoreCase(investor.optString("tradePassword"));
    }

    /** The investor whose session the request carries, if it is the customer named; else null. */
    JSONObject sessionInvestor(BankServer.Request req, String custId) {
        String custOfSession = null;
        if (req.cookie != null) {
            for (String part : req.cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && COOKIE.equals(kv[0])) {
                    custOfSession = sessions.get(kv[1]);
                }
            }
        }
        return custOfSession != null && (custId == null || custOfSession.equals(custId)) ? investors.get(custOfSession) : null;
    }

    static JSONObject notLoggedIn() throws Exception {
        return fail("登录已超时，请重新登录");
    }

    JSONObject account(JSONObject investor, String transActionAccountId) throws Exception {
        JSONArray accounts = investor.optJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).optString("transActionAccountId").equals(transActionAccountId)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    JSONObject bank(String bankCode) throws Exception {
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("bank_code").equals(bankCode)) {
                return banks.getJSONObject(i);
            }
        }
        return null;
    }

    JSONObject order(String appSheetSerialNo) throws Exception {
        for (JSONObject order : orders) {
            if (order.getString("appSheetSerialNo").equals(appSheetSerialNo)) {
                return order;
            }
        }
        return null;
    }

    /** A new number for a sheet, a bill or a sequence, unique while the server runs. */
    String nextSerial(String prefix) {
        serial++;
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%06d", serial);
    }

    static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Trading hours: Monday to Friday, 9:30 to 15:00. */
    static boolean isWorking(LocalDateTime t) {
        int minute = t.getHour() * 60 + t.getMinute();
        return t.getDayOfWeek() != DayOfWeek.SATURDAY && t.getDayOfWeek() != DayOfWeek.SUNDAY
                && minute >= 9 * 60 + 30 && minute < 15 * 60;
    }

    static String masked(String card) {
        return card.length() < 8 ? card : card.substring(0, 4) + "****" + card.substring(card.length() - 4);
    }

    // ---- login ----

    /** certificateType "T" finds the 12-character customer id, "0" the ID number or a bank card. */
    Object login(BankServer.Request req) throws Exception {
        JSONObject dto = dto(req, "rsLoginDto");
        String no = dto.optString("certificateNo");
        JSONObject investor = null;
        for (JSONObject candidate : investors.values()) {
            boolean found = "T".equals(dto.optString("certificateType")) ? candidate.getString("custId").equals(no)
                    : candidate.getString("certificateNo").equalsIgnoreCase(no) || hasCard(candidate, no);
            if (found) {
                investor = candidate;
            }
        }
        if (investor == null) {
            return fail("账号不存在，请先开户");
        }
        if (!passwordMatches(investor, dto.optString("tradePassword"))) {
            int failures = investor.optInt("failures") + 1;
            investor.put("failures", failures);
            // The app reads the count from the third character before the end.
            return fail("交易密码错误，您已连续输错" + failures + "次。");
        }
        investor.put("failures", 0);
        JSONObject info = new JSONObject();
        for (String key : new String[] {"certificateNo", "certificateType", "clientRiskRate", "clientRiskRateText", "custId",
                "investorName", "openAccoSteps", "verifyInfo", "mobileTelNo"}) {
            info.put(key, investor.getString(key));
        }
        info.put("lastLogTime", investor.optString("lastLogTime", now("yyyy-MM-dd HH:mm:ss")));
        info.put("ipAddress", dto.optString("ipAddress")).put("macAddress", dto.optString("macAddress"));
        info.put("tradePassword", "");
        investor.put("lastLogTime", now("yyyy-MM-dd HH:mm:ss"));
        String session = UUID.randomUUID().toString();
        sessions.put(session, investor.getString("custId"));
        JSONObject body = ok("", new JSONObject().put("accountInfo", new JSONArray().put(info)), null);
        BankServer.Reply reply = new BankServer.Reply(body.toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        reply.setCookie = COOKIE + "=" + session + "; Path=" + BASE;
        return reply;
    }

    boolean hasCard(JSONObject investor, String card) throws Exception {
        JSONArray accounts = investor.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("bankAccount").equals(card)) {
                return true;
            }
        }
        return false;
    }

    // ---- buying ----

    Object buyInit(BankServer.Request req, String custId, String fundCode) throws Exception {
        JSONObject investor = sessionInvestor(req, custId);
        if (investor == null) {
            return notLoggedIn();
        }
        JSONObject fund = funds.get(fundCode);
        if (fund == null) {
            return fail("该基金暂不支持网上交易");
        }
        String buyType = buyType(fund);
        if (buyType == null) {
            return fail(fund.getString("fundName") + "暂停申购");
        }
        JSONArray list = new JSONArray();
        JSONArray accounts = investor.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            list.put(new JSONObject().put("capitalMethod", a.getString("capitalMethod")).put("bankName", a.getString("bankName"))
                    .put("branchBank", a.getString("branchBank")).put("bankCode", a.getString("bankCode"))
                    .put("capitalAcco", a.getString("capitalAcco")).put("identityTypeInBank", investor.getString("certificateType"))
                    .put("identityNoInBank", investor.getString("certificateNo")).put("bankAccount", masked(a.getString("bankAccount")))
                    .put("transActionAccountId", a.getString("transActionAccountId")).put("fundTradeAccountSummary", summary(a))
                    .put("payMode", a.getString("payMode")).put("branchBankName", a.getString("branchBankName"))
                    .put("identityTypeInBankText", "身份证").put("capitalMethodText", a.getString("capitalMethodText")));
        }
        JSONObject first = accounts.getJSONObject(0);
        JSONObject bean = new JSONObject().put("capitalMethod", first.getString("capitalMethod")).put("taCode", fund.getString("taCode"))
                .put("transActionAccountId", first.getString("transActionAccountId")).put("fundTradeAccountSummary", summary(first))
                .put("fundCode", fundCode).put("fundName", fund.getString("fundName")).put("supportShareType", fund.getString("shareType"))
                .put("fundType", fund.getString("fundType")).put("registrar", fund.getString("registrar")).put("buyUrl", buyType);
        return ok("", new JSONObject().put("fundTradeAccInfoList", list).put("fundRiskLevel", fund.getString("riskLevel"))
                .put("fundStatus", fund.getString("status")).put("minBuy", fund.getString("minBuy")).put("maxBuy", fund.getString("maxBuy"))
                .put("paramOpenFundAccBean", bean), null);
    }

    /** "shen" while the fund takes subscriptions, "ren" while it is being offered, else null. */
    static String buyType(JSONObject fund) throws Exception {
        String status = fund.getString("status");
        return "0".equals(status) ? "shen" : "1".equals(status) ? "ren" : null;
    }

    static String summary(JSONObject account) throws Exception {
        String card = account.getString("bankAccount");
        return account.getString("bankName") + " 尾号" + card.substring(card.length() - 4);
    }

    /** "fundCode|rate|discounted rate" in %; a fund without a fee gives "0.00|--". */
    Object feeRatio(JSONObject dto) throws Exception {
        JSONObject fund = funds.get(dto.optString("fundCode"));
        BigDecimal rate = fund == null ? BigDecimal.ZERO : new BigDecimal(fund.getString("feeRate"));
        if (rate.signum() == 0) {
            return dto.optString("fundCode") + "|0.00|--";
        }
        BigDecimal discount = BigDecimal.ONE;
        for (JSONObject investor : investors.values()) {
            JSONObject account = account(investor, dto.optString("transActionAccountId"));
            if (account != null && bank(account.getString("bankCode")) != null) {
                discount = new BigDecimal(bank(account.getString("bankCode")).getString("discount"));
            }
        }
        return dto.optString("fundCode") + "|" + rate.setScale(2, RoundingMode.HALF_UP) + "|"
                + rate.multiply(discount).setScale(2, RoundingMode.HALF_UP);
    }

    /** A subscription (shen) or an offer purchase (ren): checks it and books the order, unpaid. */
    Object buy(BankServer.Request req, String type, String custId) throws Exception {
        JSONObject investor = sessionInvestor(req, custId);
        if (investor == null) {
            return notLoggedIn();
        }
        JSONObject dto = dto(req, "rsBuyDTO");
        if (!passwordMatches(investor, dto.optString("tradePassword"))) {
            return fail("交易密码错误，请重新输入");
        }
        JSONObject fund = funds.get(dto.optString("fundCode"));
        if (fund == null || !type.equals(buyType(fund))) {
            return fail("该基金当前不可" + ("shen".equals(type) ? "申购" : "认购"));
        }
        JSONObject account = account(investor, dto.optString("transActionAccountId"));
        if (account == null) {
            return fail("交易账户不存在");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(dto.optString("money"));
        } catch (NumberFormatException e) {
            return fail("请输入正确的金额");
        }
        if (money.compareTo(new BigDecimal(fund.getString("minBuy"))) < 0) {
            return fail("购买金额不能低于" + fund.getString("minBuy") + "元");
        }
        if (money.compareTo(new BigDecimal(fund.getString("maxBuy"))) > 0) {
            return fail("购买金额不能高于" + fund.getString("maxBuy") + "元");
        }
        JSONObject order = new JSONObject().put("appSheetSerialNo", nextSerial("A")).put("billNo", nextSerial("B"))
                .put("custId", custId).put("businessCode", "shen".equals(type) ? "022" : "020")
                .put("fundCode", fund.getString("fundCode")).put("fundName", fund.getString("fundName"))
                .put("shareType", fund.getString("shareType")).put("transActionAccountId", account.getString("transActionAccountId"))
                .put("capitalMethod", account.getString("capitalMethod")).put("bankName", account.getString("bankName"))
                .put("applicationAmount", money.setScale(2, RoundingMode.HALF_UP).toPlainString())
                .put("acceptTime", now("yyyyMMddHHmmss")).put("transactionDate", now("yyyyMMdd"))
                .put("confirmFlag", "0").put("cancelFlag", "0").put("payStatus", "1");
        orders.add(order);
        return ok("shen".equals(type) ? "申购申请已受理" : "认购申请已受理", new JSONObject()
                .put("appSheetSerialNo", order.getString("appSheetSerialNo")).put("bankID", account.getString("bankCode"))
                .put("capitalAcc", account.getString("capitalAcco")).put("certificateNo", investor.getString("certificateNo"))
                .put("cardNo", account.getString("bankAccount")).put("certificateTypeID", investor.getString("certificateType"))
                .put("fundNo", fund.getString("fundCode")).put("billNo", order.getString("billNo")), null);
    }

    /** Withholds an unpaid order's amount from its card. payStatus: 1 unpaid, 0 paid, 2 failed. */
    Object withhold(BankServer.Request req) throws Exception {
        JSONObject investor = sessionInvestor(req, null);
        if (investor == null) {
            return notLoggedIn();
        }
        JSONObject dto = dto(req, "rsPayDTO");
        JSONObject order = order(dto.optString("appSheetSerialNo"));
        if (order == null || !order.getString("custId").equals(investor.getString("custId"))
                || !order.getString("billNo").equals(dto.optString("billNo"))) {
            return fail("订单不存在");
        }
        if ("0".equals(order.getString("payStatus"))) {
            return fail("该订单已支付");
        }
        JSONObject account = account(investor, order.getString("transActionAccountId"));
        if (!account.getString("bankAccount").equals(dto.optString("cardNo"))) {
            return fail("扣款卡号与交易账户不符");
        }
        BigDecimal amount = new BigDecimal(order.getString("applicationAmount"));
        if (amount.compareTo(new BigDecimal(dto.optString("txAmount", "0"))) != 0) {
            return fail("扣款金额与订单金额不符");
        }
        BigDecimal balance = new BigDecimal(account.getString("balance"));
        if (balance.compareTo(amount) < 0) {
            order.put("payStatus", "2");
            return fail("银行卡余额不足，扣款失败");
        }
        account.put("balance", balance.subtract(amount).toPlainString());
        order.put("payStatus", "0");
        return ok("扣款成功", new JSONObject().put("appSheetSerialNo", order.getString("appSheetSerialNo"))
                .put("txAmount", order.getString("applicationAmount")), null);
    }

    // ---- account opening ----

    JSONArray bankInfos() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < banks.length(); i++) {
            JSONObject b = new JSONObject(banks.getJSONObject(i).toString());
            b.remove("discount");
            list.put(b);
        }
        return list;
    }

    /** Step 1: the investor's particulars. mailAble "1" mails the link that continues the opening. */
    Object register(BankServer.Request req) throws Exception {
        String certificateNo = req.get("certificateNo", "").toUpperCase();
        for (JSONObject investor : investors.values()) {
            if (investor.getString("certificateNo").equalsIgnoreCase(certificateNo)) {
                return fail("该证件号码已开户，请直接登录");
            }
        }
        if (req.get("investorName", "").isEmpty() || req.get("mobiletelNo", "").length() != 11 || !req.get("emailAddress", "").contains("@")) {
            return fail("开户信息不完整");
        }
        JSONObject registration = new JSONObject().put("certificateNo", certificateNo).put("investorName", req.get("investorName"))
                .put("mobileTelNo", req.get("mobiletelNo")).put("emailAddress", req.get("emailAddress"));
        registrations.put(certificateNo, registration);
        if ("1".equals(req.get("mailAble"))) {
            mails.add(new String[] {req.get("emailAddress"), "请继续完成基金账户开户"});
        }
        return ok("", null, null);
    }

    /** Step 2: binds the card of a registered investor; the bank checks it when queried. */
    Object connectInit(JSONObject dto) throws Exception {
        JSONObject registration = registrations.get(dto.optString("identityNoInBank").toUpperCase());
        if (registration == null) {
            return fail("请先填写开户资料");
        }
        if (!registration.getString("investorName").equals(dto.optString("bankAccountName"))) {
            return fail("银行户名与开户姓名不符");
        }
        String card = dto.optString("bankAccount");
        if (!card.matches("[0-9]{16,19}")) {
            return fail("银行卡号格式不正确");
        }
        for (JSONObject investor : investors.values()) {
            if (hasCard(investor, card)) {
                return fail("该银行卡已绑定其他基金账户");
            }
        }
        String seq = nextSerial("S");
        JSONObject connect = new JSONObject(dto.toString()).put("seq", seq)
                .put("branchBank", dto.optString("thsBranchCode") + dto.optString("branchProvince"));
        connects.put(seq, connect);
        return ok("", new JSONObject().put("seq", seq).put("branchBank", connect.getString("branchBank")), null);
    }

    /** The bank's answer on the card: respCode "000" and a capital account when the number checks. */
    Object connectQuery(JSONObject dto) throws Exception {
        JSONObject connect = connects.get(dto.optString("seq"));
        if (connect == null) {
            return fail("银行卡验证流水不存在");
        }
        JSONObject result = new JSONObject();
        if (luhn(connect.getString("bankAccount"))) {
            connect.put("capitalAcco", connect.optString("capitalAcco", nextSerial("CA")));
            result.put("respCode", "000").put("respDesc", "验证成功").put("capitalAcco", connect.getString("capitalAcco"));
        } else {
            result.put("respCode", "005").put("respDesc", "银行卡号有误，验证未通过");
        }
        return ok("", new JSONObject().put("hfywResult", new JSONArray().put(result)), null);
    }

    static boolean luhn(String card) {
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Step 3: the trade password (sent in plain) opens the account of a checked card. */
    Object openAccount(JSONObject dto) throws Exception {
        JSONObject connect = null;
        for (Iterator<JSONObject> it = connects.values().iterator(); it.hasNext();) {
            JSONObject c = it.next();
            if (c.has("capitalAcco") && c.getString("capitalAcco").equals(dto.optString("capitalAcco"))) {
                connect = c;
            }
        }
        if (connect == null) {
            return fail("银行卡验证未完成");
        }
        String password = dto.optString("tradePassword");
        if (!password.matches("(?=.*[A-Za-z])(?=.*[0-9])[a-zA-Z0-9]{6,12}")) {
            return fail("交易密码须为6至12位字母和数字的组合");
        }
        JSONObject registration = registrations.remove(connect.getString("identityNoInBank").toUpperCase());
        if (registration == null) {
            return fail("该证件号码已开户，请直接登录");
        }
        String custId = String.valueOf(100000000001L + investors.size());
        JSONObject account = new JSONObject().put("transActionAccountId", "TA" + custId.substring(6))
                .put("bankCode", connect.getString("bankCode")).put("bankName", connect.getString("bankName"))
                .put("bankAccount", connect.getString("bankAccount")).put("capitalMethod", connect.getString("capitalMethod"))
                .put("capitalMethodText", "快捷支付").put("payMode", "0").put("branchBank", connect.getString("branchBank"))
                .put("branchBankName", connect.getString("bankName") + connect.optString("branchCity")).put("capitalAcco", connect.getString("capitalAcco"))
                .put("balance", "0.00");
        JSONObject investor = new JSONObject().put("custId", custId).put("certificateType", "0")
                .put("certificateNo", registration.getString("certificateNo")).put("investorName", registration.getString("investorName"))
                .put("clientRiskRate", dto.optString("clientRiskRate", "1")).put("clientRiskRateText", "保守型")
                .put("mobileTelNo", registration.getString("mobileTelNo")).put("emailAddress", dto.optString("emailAddress"))
                .put("openAccoSteps", "3").put("verifyInfo", "").put("tradePassword", digest(password))
                .put("accounts", new JSONArray().put(account)).put("holdings", new JSONArray());
        investors.put(custId, investor);
        connects.remove(connect.getString("seq"));
        return ok("开户成功", new JSONObject().put("custId", custId), null);
    }
}
