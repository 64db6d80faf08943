/*
 * Part of the stand-in bank server (see BankServer): the fund-trade service's account part, added
 * to TradeService's paths under /fundtrade. It answers from TradeService's investors, holdings and
 * orders, plus stubs/data/trade_account.json (the SYB money funds and their yields, what each
 * holding cost, plans, conversions, earlier requests): the account home, holdings value, plans,
 * redeeming, converting, the dividend method, the trade requests with their details and revoking,
 * the SYB balance, withdrawal, income, and the fund list before buying. A redemption or conversion
 * freezes shares until it is revoked; a paid money-fund purchase counts in the SYB balance.
 */
package com.evtanix.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class TradeAccountService {

    private static final String[] TRADE_TYPES = {"022|020", "024", "036", "029"};

    private final TradeService trade;
    private final JSONObject data;

    TradeAccountService(BankServer server, TradeService trade) {
        this.trade = trade;
        try {
            data = new JSONObject(server.readData("trade_account.json"));
            JSONArray earlier = data.getJSONArray("orders");
            for (int i = 0; i < earlier.length(); i++) {
                trade.orders.add(0, earlier.getJSONObject(i));
            }
        } catch (Exception e) {
            throw new IllegalStateException("trade_account.json", e);
        }
        trade.on("/rs/query/home/([^/]+)", (req, m) -> home(req, m.group(1)));
        trade.on("/rs/query/sharelist2/([^/]+)", (req, m) -> shareList(req, m.group(1)));
        trade.on("/rs/query/planlist/([^/]+)", (req, m) -> planList(req, m.group(1)));
        trade.on("/rs/trade/(redemption|convert|dividends)/([^/]+)/init", (req, m) -> holdingsInit(req, m.group(2)));
        trade.on("/rs/trade/redemption/([^/]+)/result", (req, m) -> redeem(req, m.group(1)));
        trade.on("/mydwr/dwr_queryFundConvertAllListAjax.action", (req, m) -> convertTargets(req));
        trade.on("/rs/trade/convert/([^/]+)/result", (req, m) -> convert(req, m.group(1)));
        trade.on("/rs/trade/dividends/([^/]+)/result", (req, m) -> dividend(req, m.group(1)));
        trade.on("/rs/query/tradelist/([^/]+)", (req, m) -> tradeList(req, m.group(1)));
        trade.on("/rs/query/(shenbuy|redemption|switching)tradelist/([^/]+)", (req, m) -> tradeDetail(req, m.group(2)));
        trade.on("/rs/trade/revoke/([^/]+)/result", (req, m) -> revoke(req, m.group(1)));
        trade.on("/rs/income/querybalance/([^/]+)", (req, m) -> sybBalance(req, m.group(1)));
        trade.on("/rs/income/incomefunds", (req, m) -> sybFunds());
        trade.on("/rs/income/redemption/([^/]+)/result", (req, m) -> sybWithdraw(req, m.group(1)));
        trade.on("/rs/income/moneyincomelist/([^/]+)", (req, m) -> sybIncome(req, m.group(1)));
        trade.on("/rs/query/fundcodes", (req, m) -> fundCodes());
    }

    // ---- the pieces ----

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal num(JSONObject o, String key) {
        return new BigDecimal(o.optString(key, "0"));
    }

    static String day(int daysAgo, String pattern) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern(pattern));
    }

    JSONObject extra(JSONObject investor, String fundCode) throws Exception {
        JSONObject all = data.getJSONObject("holdings");
        String custId = investor.getString("custId");
        if (!all.has(custId)) {
            all.put(custId, new JSONObject());
        }
        JSONObject mine = all.getJSONObject(custId);
        if (!mine.has(fundCode)) {
            mine.put(fundCode, new JSONObject().put("cost", "0.00").put("income", "0.00").put("incomeDays", 0));
        }
        return mine.getJSONObject(fundCode);
    }

    /** The 7-day yield in % of an SYB money fund, or null for another fund. */
    String sybYield(String fundCode) throws Exception {
        JSONArray list = data.getJSONArray("sybFunds");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("fundCode").equals(fundCode)) {
                return list.getJSONObject(i).getString("yield");
            }
        }
        return null;
    }

    static boolean isMoneyFund(JSONObject fund) {
        return "0".equals(fund.optString("fundType"));
    }

    /** A day's income of a money-fund holding: shares x yield / 365. */
    static BigDecimal dayIncome(BigDecimal vol, String yield) {
        return vol.multiply(new BigDecimal(yield)).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
    }

    List<JSONObject> holdings(JSONObject investor) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = investor.optJSONArray("holdings");
        for (int i = 0; all != null && i < all.length(); i++) {
            if (num(all.getJSONObject(i), "totalVol").signum() > 0) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    JSONObject holding(JSONObject investor, JSONObject dto) throws Exception {
        for (JSONObject h : holdings(investor)) {
            if (h.getString("fundCode").equals(dto.optString("fundCode")) && h.getString("shareType").equals(dto.optString("shareType"))
                    && h.getString("transActionAccountId").equals(dto.optString("transActionAccountId"))) {
                return h;
            }
        }
        return null;
    }

    static BigDecimal usable(JSONObject h) {
        return num(h, "totalVol").subtract(num(h, "frozenVol"));
    }

    /** The least that may be redeemed or converted: 100 shares, or all that is left below that. */
    static BigDecimal least(JSONObject h) {
        return usable(h).min(new BigDecimal("100"));
    }

    List<JSONObject> orders(String custId, String businessCodes) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : trade.orders) {
            if (o.getString("custId").equals(custId) && o.getString("businessCode").matches(businessCodes)) {
                list.add(o);
            }
        }
        return list;
    }

    static String confirmMsg(String confirmFlag) {
        return "0".equals(confirmFlag) ? "未确认" : "4".equals(confirmFlag) ? "已撤单" : "已确认";
    }

    /** Books a request of a holding's shares (redemption 024, conversion 036), freezing them. */
    JSONObject freezeOrder(JSONObject investor, JSONObject h, String businessCode, BigDecimal vol) throws Exception {
        JSONObject fund = trade.funds.get(h.getString("fundCode"));
        JSONObject account = trade.account(investor, h.getString("transActionAccountId"));
        h.put("frozenVol", money(num(h, "frozenVol").add(vol)));
        JSONObject order = newOrder(investor, h, fund, account, businessCode).put("applicationVol", money(vol));
        trade.orders.add(order);
        return order;
    }

    JSONObject newOrder(JSONObject investor, JSONObject h, JSONObject fund, JSONObject account, String businessCode) throws Exception {
        return new JSONObject().put("appSheetSerialNo", trade.nextSerial("A")).put("custId", investor.getString("custId"))
                .put("businessCode", businessCode).put("fundCode", fund.getString("fundCode")).put("fundName", fund.getString("fundName"))
                .put("shareType", h.getString("shareType")).put("transActionAccountId", account.getString("transActionAccountId"))
                .put("capitalMethod", account.getString("capitalMethod")).put("bankName", account.getString("bankName"))
                .put("acceptTime", TradeService.now("yyyyMMddHHmmss")).put("transactionDate", TradeService.now("yyyyMMdd"))
                .put("confirmFlag", "0").put("cancelFlag", "0").put("payStatus", "0");
    }

    /** The checks a share request shares: the session, the password and the holding. */
    Object checkShareRequest(JSONObject investor, JSONObject dto) throws Exception {
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        if (!TradeService.passwordMatches(investor, dto.optString("tradePassword"))) {
            return TradeService.fail("交易密码错误，请重新输入");
        }
        if (holding(investor, dto) == null) {
            return TradeService.fail("没有该基金的可用份额");
        }
        return null;
    }

    /** The shares asked for, if within the holding's limits; else the refusal. */
    static Object checkVol(JSONObject h, String text) throws Exception {
        BigDecimal vol;
        try {
            vol = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return TradeService.fail("请输入正确的份额");
        }
        if (vol.compareTo(usable(h)) > 0) {
            return TradeService.fail("可用份额不足");
        }
        if (vol.signum() <= 0 || vol.compareTo(least(h)) < 0) {
            return TradeService.fail("份额不能低于" + money(least(h)) + "份");
        }
        return vol;
    }

    // ---- the account home and holdings ----

    Object home(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject h : holdings(investor)) {
            total = total.add(num(h, "totalVol").multiply(num(trade.funds.get(h.getString("fundCode")), "nav")));
        }
        int pending = 0;
        for (JSONObject o : orders(custId, ".*")) {
            if ("0".equals(o.getString("confirmFlag"))) {
                pending++;
            }
        }
        JSONArray plans = data.getJSONObject("plans").optJSONArray(custId);
        return TradeService.ok("", new JSONObject().put("tradeReqCount", String.valueOf(pending)).put("fundValueTotal", money(total))
                .put("planCount", String.valueOf(plans == null ? 0 : plans.length()))
                .put("fundTradeAccSzie", String.valueOf(investor.getJSONArray("accounts").length())).put("yield", bestSybYield()), null);
    }

    String bestSybYield() throws Exception {
        BigDecimal best = BigDecimal.ZERO;
        JSONArray list = data.getJSONArray("sybFunds");
        for (int i = 0; i < list.length(); i++) {
            best = best.max(num(list.getJSONObject(i), "yield"));
        }
        return money(best);
    }

    Object shareList(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        JSONArray list = new JSONArray();
        BigDecimal totalValue = BigDecimal.ZERO;
        BigDecimal totalIncome = BigDecimal.ZERO;
        for (JSONObject h : holdings(investor)) {
            JSONObject fund = trade.funds.get(h.getString("fundCode"));
            JSONObject account = trade.account(investor, h.getString("transActionAccountId"));
            JSONObject extra = extra(investor, h.getString("fundCode"));
            BigDecimal vol = num(h, "totalVol");
            BigDecimal value = vol.multiply(num(fund, "nav"));
            BigDecimal cost = num(extra, "cost");
            BigDecimal income;
            JSONObject item = new JSONObject().put("fundCode", fund.getString("fundCode")).put("fundName", fund.getString("fundName"))
                    .put("fundType", fund.getString("fundType")).put("bankName", account.getString("bankName"))
                    .put("capitalmethodName", account.getString("capitalMethodText")).put("transActionAccountId", account.getString("transActionAccountId"))
                    .put("defDividendMethodName", "0".equals(h.getString("defDividendMethod")) ? "红利再投资" : "现金分红")
                    .put("alternationDate", day(1, "yyyy-MM-dd")).put("navText", fund.getString("nav")).put("totalText", money(vol))
                    .put("currentValueText", money(value));
            String yield = sybYield(fund.getString("fundCode"));
            if (isMoneyFund(fund)) {
                yield = yield == null ? "0.0000" : yield;
                BigDecimal undistributed = dayIncome(vol, yield).multiply(new BigDecimal(extra.optInt("incomeDays")));
                income = num(extra, "income").add(undistributed);
                item.put("yield", yield).put("yesterdayIncome", money(dayIncome(vol, yield))).put("ndUndistributeMonetaryIncome", money(undistributed))
                        .put("fundIncome", money(income)).put("profitorlossText", money(income)).put("navRatioText", "0.00");
            } else {
                income = value.subtract(cost);
                item.put("yield", "--").put("yesterdayIncome", "--").put("ndUndistributeMonetaryIncome", "--").put("fundIncome", money(income))
                        .put("profitorlossText", money(income)).put("navRatioText", data.getJSONObject("dailyChange").optString(fund.getString("fundCode"), "0.00"));
            }
            item.put("totalFundIncome", money(income)).put("profitrate", cost.signum() == 0 ? "0.00"
                    : money(income.multiply(new BigDecimal("100")).divide(cost, 2, RoundingMode.HALF_UP)));
            list.put(item);
            totalValue = totalValue.add(value);
            totalIncome = totalIncome.add(income);
        }
        JSONArray reply = new JSONArray().put(new JSONObject().put("totalIncome", money(totalIncome)).put("totalCurrentVaule", money(totalValue)));
        for (int i = 0; i < list.length(); i++) {
            reply.put(list.get(i));
        }
        return TradeService.ok("", null, reply);
    }

    Object planList(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        JSONArray plans = data.getJSONObject("plans").optJSONArray(custId);
        JSONArray list = new JSONArray();
        for (int i = 0; plans != null && i < plans.length(); i++) {
            JSONObject p = plans.getJSONObject(i);
            JSONObject fund = trade.funds.get(p.getString("fundCode"));
            JSONObject account = trade.account(investor, p.getString("transActionAccountId"));
            LocalDate next = LocalDate.now().withDayOfMonth(p.getInt("appDay"));
            if (!next.isAfter(LocalDate.now())) {
                next = next.plusMonths(1);
            }
            list.put(new JSONObject().put("status", p.getString("status")).put("capitalMethod", account.getString("capitalMethod"))
                    .put("bankName", account.getString("bankName")).put("bankAccount", TradeService.masked(account.getString("bankAccount")))
                    .put("fundCode", fund.getString("fundCode")).put("fundName", fund.getString("fundName"))
                    .put("applicationAmount", p.getString("applicationAmount")).put("counter", p.getString("counter"))
                    .put("nextAppday", next.format(DateTimeFormatter.ofPattern("yyyyMMdd"))).put("periodSubtimeunit", p.getString("periodSubtimeunit"))
                    .put("confirmeDvol", p.getString("confirmeDvol")).put("sumofcfmAmount", p.getString("sumofcfmAmount")));
        }
        return TradeService.ok("", new JSONObject().put("count", String.valueOf(list.length())).put("ocDataSet", list), null);
    }

    // ---- redeeming, converting, the dividend method ----

    /** The holdings with their limits, as the redemption, conversion and dividend pages read them. */
    Object holdingsInit(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        JSONArray list = new JSONArray();
        for (JSONObject h : holdings(investor)) {
            JSONObject fund = trade.funds.get(h.getString("fundCode"));
            JSONObject account = trade.account(investor, h.getString("transActionAccountId"));
            String usable = money(usable(h));
            String least = money(least(h));
            list.put(new JSONObject().put("bankName", account.getString("bankName")).put("transActionAccountId", account.getString("transActionAccountId"))
                    .put("fundValue", money(num(h, "totalVol").multiply(num(fund, "nav")))).put("fundCode", fund.getString("fundCode"))
                    .put("fundStatus", fund.getString("status")).put("fundName", fund.getString("fundName")).put("shareType", h.getString("shareType"))
                    .put("defDividendMethod", h.getString("defDividendMethod")).put("fundRiskLevel", fund.getString("riskLevel"))
                    .put("nav", fund.getString("nav")).put("navText", fund.getString("nav")).put("bankAccountSummary", TradeService.summary(account))
                    .put("totalVol", h.getString("totalVol")).put("totalVolText", h.getString("totalVol"))
                    .put("totalFrozenVol", money(num(h, "frozenVol"))).put("totalFrozenVolText", money(num(h, "frozenVol")))
                    .put("tradeFrozenVol", money(num(h, "frozenVol"))).put("fundSelectText", fund.getString("fundName") + "(" + fund.getString("fundCode") + ")")
                    .put("maxRedemptionVol", usable).put("maxRedemptionVolText", usable).put("totalUsableVolText", usable)
                    .put("minRedemptionVolText", least).put("minInterconvertVol", least).put("minInterconvertVolText", least));
        }
        return TradeService.ok("", null, list);
    }

    Object redeem(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        JSONObject dto = TradeService.dto(req, "rsShareDTO");
        Object refusal = checkShareRequest(investor, dto);
        if (refusal != null) {
            return refusal;
        }
        JSONObject h = holding(investor, dto);
        Object vol = checkVol(h, dto.optString("money"));
        if (!(vol instanceof BigDecimal)) {
            return vol;
        }
        JSONObject order = freezeOrder(investor, h, "024", (BigDecimal) vol).put("largeRedemptionFlag", dto.optString("largeRedemptionSelect", "0"));
        return TradeService.ok("赎回申请已受理", new JSONObject().put("appSheetSerialNo", order.getString("appSheetSerialNo")), null);
    }

    /** The funds that the fund given may be converted into, while they take subscriptions. */
    Object convertTargets(BankServer.Request req) throws Exception {
        String code = req.get("fundCode", "");
        JSONObject fund = trade.funds.get(code);
        JSONArray targets = data.getJSONObject("converts").optJSONArray(code);
        JSONArray list = new JSONArray();
        for (int i = 0; fund != null && targets != null && i < targets.length(); i++) {
            JSONObject target = trade.funds.get(targets.getString(i));
            if (target != null && TradeService.buyType(target) != null && "shen".equals(TradeService.buyType(target))) {
                list.put(new JSONObject().put("fundCode", code).put("fundName", fund.getString("fundName")).put("shareType", req.get("shareType", "0"))
                        .put("fundCodeOfTargetFund", target.getString("fundCode")).put("fundNameOfTargetFund", target.getString("fundName"))
                        .put("shareTypeOfTargetFund", target.getString("shareType").substring(0, 1)).put("riskLevelOfTargetFund", target.getString("riskLevel")));
            }
        }
        return TradeService.ok("", null, list);
    }

    Object convert(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        JSONObject dto = TradeService.dto(req, "rsShareDTO");
        Object refusal = checkShareRequest(investor, dto);
        if (refusal != null) {
            return refusal;
        }
        JSONArray targets = data.getJSONObject("converts").optJSONArray(dto.optString("fundCode"));
        JSONObject target = trade.funds.get(dto.optString("codeOfTargetFund"));
        if (targets == null || target == null || !targets.toString().contains("\"" + target.getString("fundCode") + "\"") || !"shen".equals(TradeService.buyType(target))) {
            return TradeService.fail("该基金不能转换为" + dto.optString("codeOfTargetFund"));
        }
        JSONObject h = holding(investor, dto);
        Object vol = checkVol(h, dto.optString("money"));
        if (!(vol instanceof BigDecimal)) {
            return vol;
        }
        JSONObject order = freezeOrder(investor, h, "036", (BigDecimal) vol).put("codeOfTargetFund", target.getString("fundCode"))
                .put("nameOfTargetFund", target.getString("fundName")).put("shareTypeOfTargetFund", dto.optString("shareTypeOfTargetFund", "0"));
        return TradeService.ok("转换申请已受理", new JSONObject().put("appSheetSerialNo", order.getString("appSheetSerialNo")), null);
    }

    /** Changes the holding's dividend method at once and records the request (029). */
    Object dividend(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        JSONObject dto = TradeService.dto(req, "rsDividendsDTO");
        Object refusal = checkShareRequest(investor, dto);
        if (refusal != null) {
            return refusal;
        }
        String method = dto.optString("defDividendMethod");
        JSONObject h = holding(investor, dto);
        if (!method.matches("[01]")) {
            return TradeService.fail("分红方式不正确");
        }
        if (method.equals(h.getString("defDividendMethod"))) {
            return TradeService.fail("新分红方式与原分红方式相同");
        }
        h.put("defDividendMethod", method);
        JSONObject order = newOrder(investor, h, trade.funds.get(h.getString("fundCode")), trade.account(investor, h.getString("transActionAccountId")), "029")
                .put("defDividendMethod", method).put("confirmFlag", "2").put("cancelFlag", "1").put("transactionCfmDate", TradeService.now("yyyyMMdd"));
        trade.orders.add(order);
        return TradeService.ok("分红方式修改成功", new JSONObject().put("appSheetSerialNo", order.getString("appSheetSerialNo")), null);
    }

    // ---- trade requests ----

    /** flag 0 buying, 1 redeeming, 2 converting, 3 dividend; newest first, grouped by fund code. */
    Object tradeList(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        int flag = req.getInt("flag", 0);
        if (flag < 0 || flag > 3) {
            return TradeService.fail("查询类型不正确");
        }
        List<JSONObject> list = orders(custId, TRADE_TYPES[flag]);
        Collections.reverse(list);
        list.sort(Comparator.comparing(o -> o.optString("fundCode")));
        JSONArray rows = new JSONArray();
        for (JSONObject o : list) {
            String confirmFlag = o.getString("confirmFlag");
            boolean confirmed = !"0".equals(confirmFlag) && !"4".equals(confirmFlag);
            String method = o.optString("defDividendMethod");
            rows.put(new JSONObject().put("capitalMethod", o.getString("capitalMethod")).put("fundCode", o.getString("fundCode"))
                    .put("fundName", o.getString("fundName")).put("revokeAppSheetNo", o.getString("appSheetSerialNo"))
                    .put("businessCode", o.getString("businessCode")).put("checkFlag", o.optString("payStatus", "0"))
                    .put("nav", trade.funds.get(o.getString("fundCode")).getString("nav")).put("confirmFlag", confirmFlag)
                    .put("confirmedVol", confirmed ? o.optString("confirmedVol", "--") : o.optString("applicationVol", "--"))
                    .put("confirmedAmount", o.optString("confirmedAmount", o.optString("applicationAmount", "--")))
                    .put("acceptTime", o.getString("acceptTime")).put("cfmvolofTargetFund", o.optString("cfmVolOfTargetFund", "--"))
                    .put("transactionDate", o.getString("transactionDate")).put("confirmMsg", confirmMsg(confirmFlag))
                    .put("dividendorShare", method.isEmpty() ? "--" : "0".equals(method) ? "红利再投资" : "现金分红")
                    .put("volofDividendforReinvest", "--").put("transactioncfmDate", o.optString("transactionCfmDate", "--"))
                    .put("codeofTargetFund", o.optString("codeOfTargetFund", "--")).put("nameofTargetFund", o.optString("nameOfTargetFund", "--"))
                    .put("cancelFlag", o.getString("cancelFlag")).put("transActionAccountId", o.getString("transActionAccountId")));
        }
        return TradeService.ok("", new JSONObject().put("flag", String.valueOf(flag)).put("ocDataSet", rows), null);
    }

    /** One request (appsheetserialno) with the keys the three detail pages read. */
    Object tradeDetail(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        JSONObject o = trade.order(req.get("appsheetserialno", ""));
        if (o == null || !o.getString("custId").equals(custId)) {
            return TradeService.fail("交易申请不存在");
        }
        JSONObject fund = trade.funds.get(o.getString("fundCode"));
        JSONObject account = trade.account(investor, o.getString("transActionAccountId"));
        String accept = o.getString("acceptTime");
        String confirmFlag = o.getString("confirmFlag");
        LocalDate t = LocalDate.parse(o.getString("transactionDate"), DateTimeFormatter.ofPattern("yyyyMMdd"));
        String fee = "0.00";
        JSONObject row = new JSONObject().put("seq", "1").put("num", "1").put("vc_fundcode", fund.getString("fundCode"))
                .put("vc_fundname", fund.getString("fundName")).put("cancelflag", o.getString("cancelFlag"))
                .put("vc_accepttime", accept.substring(0, 4) + "-" + accept.substring(4, 6) + "-" + accept.substring(6, 8) + " "
                        + accept.substring(8, 10) + ":" + accept.substring(10, 12) + ":" + accept.substring(12, 14))
                .put("vc_transactionaccountid", o.getString("transActionAccountId")).put("vc_transactiondate", o.getString("transactionDate"))
                .put("vc_transactiontime", accept.substring(8)).put("c_sharetype", o.getString("shareType"))
                .put("vc_businesscode", o.getString("businessCode")).put("nd_applicationamount", o.optString("applicationAmount", "--"))
                .put("nd_applicationvol", o.optString("applicationVol", "--")).put("nd_confirmedvol", o.optString("confirmedVol", "--"))
                .put("nd_nav", fund.getString("nav")).put("c_confirmflag", confirmFlag).put("c_confirmflagname", confirmMsg(confirmFlag))
                .put("c_checkflag", o.optString("payStatus", "0")).put("checkflag", o.optString("payStatus", "0"))
                .put("checkflagname", "0".equals(o.optString("payStatus", "0")) ? "已支付" : "1".equals(o.optString("payStatus")) ? "未支付" : "支付异常")
                .put("vc_bankaccount", account.getString("bankAccount")).put("vc_bankname", account.getString("bankName"))
                .put("capitalmethod", account.getString("capitalMethod")).put("capitalmethodname", account.getString("capitalMethodText"))
                .put("vc_appsheetserialno", o.getString("appSheetSerialNo")).put("vc_confirmtime", t.plusDays(1).toString())
                .put("vc_toaccounttime", t.plusDays(3).toString()).put("largeredemptionflag", o.optString("largeRedemptionFlag", "0"))
                .put("vc_codeoftargetfund", o.optString("codeOfTargetFund", "--")).put("vc_codeoftargetfundname", o.optString("nameOfTargetFund", "--"))
                .put("c_targetsharetype", o.optString("shareTypeOfTargetFund", "0")).put("c_defdividendmethod", o.optString("defDividendMethod", "--"))
                .put("vc_businessname", businessName(o.getString("businessCode"))).put("nd_confirmedamount", o.optString("confirmedAmount", "--"))
                .put("vc_transactioncfmdate", o.optString("transactionCfmDate", "--")).put("vc_taserialno", "T" + o.getString("appSheetSerialNo").substring(1))
                .put("vc_returncode", "4".equals(confirmFlag) ? "0001" : "0000").put("vc_errmsg", "4".equals(confirmFlag) ? "已撤单" : "成功")
                .put("nd_charge", fee).put("nd_discountrateofcommission", "1.00").put("nd_cfmvoloftargetfund", o.optString("cfmVolOfTargetFund", "--"))
                .put("nd_changefee", fee).put("nd_recuperatefee", fee)
                .put("nd_targetnav", o.has("codeOfTargetFund") ? trade.funds.get(o.getString("codeOfTargetFund")).getString("nav") : "--");
        JSONArray results = new JSONArray();
        if (!"0".equals(confirmFlag)) {
            results.put(new JSONArray().put(row));
        }
        return TradeService.ok("", new JSONObject().put("ov_cursor", new JSONArray().put(row)), results);
    }

    static String businessName(String code) {
        switch (code) {
            case "020": return "认购";
            case "022": return "申购";
            case "024": return "赎回";
            case "036": return "基金转换";
            default: return "修改分红方式";
        }
    }

    /** Revokes an unconfirmed request: frozen shares are freed, a paid purchase goes back to the card. */
    Object revoke(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        JSONObject dto = TradeService.dto(req, "rsRevokeDTO");
        if (!TradeService.passwordMatches(investor, dto.optString("tradePassword"))) {
            return TradeService.fail("交易密码错误，请重新输入");
        }
        JSONObject o = trade.order(dto.optString("revokeAppSheetNo"));
        if (o == null || !o.getString("custId").equals(custId)) {
            return TradeService.fail("交易申请不存在");
        }
        if (!"0".equals(o.getString("cancelFlag")) || !"0".equals(o.getString("confirmFlag"))) {
            return TradeService.fail("该交易申请已不能撤单");
        }
        if (o.has("applicationVol")) {
            JSONObject h = holding(investor, new JSONObject().put("fundCode", o.getString("fundCode"))
                    .put("shareType", o.getString("shareType")).put("transActionAccountId", o.getString("transActionAccountId")));
            h.put("frozenVol", money(num(h, "frozenVol").subtract(num(o, "applicationVol"))));
        } else if ("0".equals(o.optString("payStatus")) && o.has("applicationAmount")) {
            JSONObject account = trade.account(investor, o.getString("transActionAccountId"));
            account.put("balance", money(num(account, "balance").add(num(o, "applicationAmount"))));
        }
        o.put("confirmFlag", "4").put("cancelFlag", "1");
        return TradeService.ok("撤单成功", new JSONObject().put("revokeAppSheetNo", o.getString("appSheetSerialNo")), null);
    }

    // ---- SYB, the money-market funds ----

    List<JSONObject> sybHoldings(JSONObject investor) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : holdings(investor)) {
            if (sybYield(h.getString("fundCode")) != null) {
                list.add(h);
            }
        }
        return list;
    }

    /** Shares held plus paid purchases not yet confirmed; what can be withdrawn; the income so far. */
    Object sybBalance(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal available = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        for (JSONObject h : sybHoldings(investor)) {
            JSONObject extra = extra(investor, h.getString("fundCode"));
            total = total.add(num(h, "totalVol"));
            available = available.add(usable(h));
            income = income.add(num(extra, "income"))
                    .add(dayIncome(num(h, "totalVol"), sybYield(h.getString("fundCode"))).multiply(new BigDecimal(extra.optInt("incomeDays"))));
        }
        for (JSONObject o : orders(custId, "022")) {
            if (sybYield(o.getString("fundCode")) != null && "0".equals(o.getString("confirmFlag")) && "0".equals(o.optString("payStatus"))) {
                total = total.add(num(o, "applicationAmount"));
            }
        }
        return TradeService.ok("", new JSONObject().put("sumTotalVol", money(total)).put("sumAvailablevol", money(available))
                .put("allIncome", money(income)), null);
    }

    Object sybFunds() throws Exception {
        JSONArray list = new JSONArray();
        JSONArray syb = data.getJSONArray("sybFunds");
        for (int i = 0; i < syb.length(); i++) {
            JSONObject s = syb.getJSONObject(i);
            JSONObject fund = trade.funds.get(s.getString("fundCode"));
            list.put(new JSONObject().put("fundCode", fund.getString("fundCode")).put("fundName", fund.getString("fundName"))
                    .put("fundDate", s.getString("fundDate")).put("minBidsAmountByIndi", fund.getString("minBuy"))
                    .put("fundManager", s.getString("fundManager")).put("yield", s.getString("yield"))
                    .put("fundIncome", money(dayIncome(new BigDecimal("10000"), s.getString("yield")))));
        }
        return TradeService.ok("", new JSONObject().put("inFundInfoResult", list), null);
    }

    /** Withdraws the amount from the SYB funds in turn, one redemption each; one row per fund. */
    Object sybWithdraw(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        JSONObject dto = TradeService.dto(req, "RsInShareDTO");
        JSONArray rows = new JSONArray();
        if (!TradeService.passwordMatches(investor, dto.optString("tradePassword"))) {
            rows.put(new JSONObject().put("ovRETCODE", "2001").put("ovRETMSG", "交易密码错误，请重新输入").put("applicationVol", "0.00"));
            return new JSONObject().put("code", "0001").put("message", "").put("singleData", new JSONObject()).put("listData", rows);
        }
        BigDecimal left;
        try {
            left = new BigDecimal(dto.optString("applicationvol"));
        } catch (NumberFormatException e) {
            return TradeService.fail("请输入正确的金额");
        }
        BigDecimal available = BigDecimal.ZERO;
        for (JSONObject h : sybHoldings(investor)) {
            available = available.add(usable(h));
        }
        if (left.signum() <= 0 || left.compareTo(available) > 0) {
            return TradeService.fail("取现金额超过可取金额");
        }
        for (JSONObject h : sybHoldings(investor)) {
            BigDecimal vol = left.min(usable(h));
            if (vol.signum() > 0) {
                JSONObject order = freezeOrder(investor, h, "024", vol);
                rows.put(new JSONObject().put("fundCode", h.getString("fundCode")).put("appSheetSerialNo", order.getString("appSheetSerialNo"))
                        .put("applicationVol", money(vol)).put("ovRETCODE", "0000").put("ovRETMSG", "受理成功"));
                left = left.subtract(vol);
            }
        }
        return TradeService.ok("", null, rows);
    }

    /** The daily income of each SYB fund held (MoneyIncomeCurResult) and the shares of each. */
    Object sybIncome(BankServer.Request req, String custId) throws Exception {
        JSONObject investor = trade.sessionInvestor(req, custId);
        if (investor == null) {
            return TradeService.notLoggedIn();
        }
        JSONArray days = new JSONArray();
        JSONArray funds = new JSONArray();
        for (JSONObject h : sybHoldings(investor)) {
            JSONObject fund = trade.funds.get(h.getString("fundCode"));
            String yield = sybYield(fund.getString("fundCode"));
            int n = extra(investor, fund.getString("fundCode")).optInt("incomeDays");
            for (int i = 1; i <= n; i++) {
                days.put(new JSONObject().put("fundCode", fund.getString("fundCode")).put("fundName", fund.getString("fundName"))
                        .put("totalVol", h.getString("totalVol")).put("fundIncome", money(dayIncome(num(h, "totalVol"), yield)))
                        .put("yield", yield).put("yesterdayIncome", money(dayIncome(new BigDecimal("10000"), yield)))
                        .put("incomeDate", day(i, "yyyyMMdd")));
            }
            funds.put(new JSONObject().put("fundCode", fund.getString("fundCode")).put("fundName", fund.getString("fundName"))
                    .put("totalVol", h.getString("totalVol")));
        }
        return TradeService.ok("", new JSONObject().put("MoneyIncomeCurResult", days), funds);
    }

    // ---- the fund list before buying ----

    /** Every fund that can be bought now: label "code   name", its pinyin initials, and the code. */
    JSONArray fundCodes() throws Exception {
        JSONArray list = new JSONArray();
        JSONObject pinyin = data.getJSONObject("pinyin");
        for (JSONObject fund : trade.funds.values()) {
            if (TradeService.buyType(fund) != null) {
                list.put(new JSONObject().put("label", fund.getString("fundCode") + "   " + fund.getString("fundName"))
                        .put("pinyin", pinyin.optString(fund.getString("fundCode"))).put("value", fund.getString("fundCode")));
            }
        }
        return list;
    }
}
