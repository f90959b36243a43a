package com.evrotor.houselive.stub;

import com.evrotor.apphook.utils.RegexUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST server, which can't be had: an in-memory server on 127.0.0.1 (a free
 * port) serving the paths of HouseLiveService under /api, with the JSON field names of the app's
 * models. It works from what it is sent; what the lender's staff or the pay channel decide is set
 * only through this object's own methods, called by a test or a run.
 *
 * Plain rules used in place of the lender's:
 * - Quote: an amount A (four months of rent) gives a deposit, a first payment and a monthly
 *   repayment of A/4 each, a service charge of 5% of A, and 3 repayment periods.
 * - Recharge prices: the face values are 30, 50, 100, 200, 300 and 500 yuan; each costs 98% of its
 *   face value, less the chosen coupon's amount, and never less than 0.01.
 * - The SMS gateway is not rebuilt: a code is six random digits, printed and kept here.
 */
public class HouseLiveServer {

    /** Card BIN prefixes and their banks. */
    static final Map<String, String> BINS = new LinkedHashMap<>();
    /** Provinces, and the universities of each. */
    static final Map<Integer, String> PROVINCES = new LinkedHashMap<>();
    static final Map<Integer, String[]> UNIVERSITIES = new HashMap<>();
    static final double[] FACE_VALUES = {30, 50, 100, 200, 300, 500};

    static {
        BINS.put("622202", "工商银行");
        BINS.put("621700", "建设银行");
        BINS.put("622848", "农业银行");
        BINS.put("621661", "中国银行");
        BINS.put("622588", "招商银行");
        PROVINCES.put(1, "北京");
        PROVINCES.put(2, "上海");
        PROVINCES.put(3, "广东");
        UNIVERSITIES.put(1, new String[]{"101:北京大学", "102:清华大学"});
        UNIVERSITIES.put(2, new String[]{"201:复旦大学", "202:同济大学"});
        UNIVERSITIES.put(3, new String[]{"301:中山大学", "302:华南理工大学"});
    }

    /** Everything kept for one user. */
    public static class User {
        final String mobile;
        String password;
        boolean verified;
        String realName;
        String idNo;
        final Map<String, JsonObject> materials = new HashMap<>();
        final List<String> orders = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<String> trades = new ArrayList<>();
        final List<JsonObject> recharges = new ArrayList<>();

        User(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }
    }

    /** An order and what staff decided about it. */
    public static class Order {
        final String orderNo;
        final String mobile;
        final double amount;
        final long createTime = System.currentTimeMillis();
        long loanTime;
        String status = "APPLYING";
        JsonArray instalments = new JsonArray();
        JsonObject supplementsAsked;
        JsonObject supplements;

        Order(String orderNo, String mobile, double amount) {
            this.orderNo = orderNo;
            this.mobile = mobile;
            this.amount = amount;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> trades = new LinkedHashMap<>();
    private final Map<Long, byte[]> images = new HashMap<>();
    private final Map<String, List<String>> fixFields = new HashMap<>();
    private long nextId = 1;
    private HttpServer server;

    /** Starts on a free loopback port and returns the address to use as houselive.endpoint. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    // ---- what a test or a run reads or decides ----

    /** The last SMS code sent to the number for the type (REGISTER or RESET_PASSWORD). */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "/" + type);
    }

    /** A user who registered earlier; returns a token signed in for them. */
    public synchronized String signUp(String mobile, String password) {
        User user = new User(mobile, password);
        users.put(mobile, user);
        return str(token(user), "accessToken");
    }

    /** Staff issue a coupon; status is UNUSED, USED, FREEZE or EXPIRED. Returns its id. */
    public synchronized long issueCoupon(String mobile, String name, String type, double amount, String status, long loseEffectTime) {
        JsonObject coupon = new JsonObject();
        long id = nextId++;
        coupon.addProperty("couponId", id);
        coupon.addProperty("couponName", name);
        coupon.addProperty("couponType", type);
        coupon.addProperty("amount", amount);
        coupon.addProperty("status", status);
        coupon.addProperty("couponLoseEffectTime", loseEffectTime);
        users.get(mobile).coupons.add(coupon);
        return id;
    }

    /** The pay channel signs a card for the user; cardType is DEBIT or CREDIT. Returns its sign number. */
    public synchronized String signCard(String mobile, String cardNo, String cardType) {
        JsonObject card = new JsonObject();
        String signNo = "S" + (nextId++);
        card.addProperty("signNo", signNo);
        card.addProperty("bankName", BINS.get(cardNo.substring(0, 6)));
        card.addProperty("cardNo", cardNo);
        card.addProperty("cardType", cardType);
        card.addProperty("payChannel", "LIANLIAN");
        users.get(mobile).cards.add(card);
        return signNo;
    }

    /** Staff ask the user to fix these fields of a material type (e.g. IDENTITY_INFO). */
    public synchronized void setFixFields(String mobile, String type, String... fields) {
        fixFields.put(mobile + "/" + type, Arrays.asList(fields));
    }

    /** Staff set an order's status, one of LoanState's. */
    public synchronized void setOrderStatus(String orderNo, String status) {
        Order order = orders.get(orderNo);
        order.status = status;
        if (status.startsWith("LOAN_") && order.loanTime == 0) {
            order.loanTime = System.currentTimeMillis();
        }
    }

    /** Staff ask for supplements on an order. */
    public synchronized void askSupplements(String orderNo, boolean houseProperty, boolean marriageLicense, boolean residenceBookLet) {
        JsonObject asked = new JsonObject();
        asked.addProperty("houseProperty", houseProperty);
        asked.addProperty("marriageLicense", marriageLicense);
        asked.addProperty("residenceBookLet", residenceBookLet);
        asked.addProperty("supplementCount", (houseProperty ? 1 : 0) + (marriageLicense ? 1 : 0) + (residenceBookLet ? 1 : 0));
        orders.get(orderNo).supplementsAsked = asked;
    }

    /**
     * The lender sets an order's instalment; status is NORMAL or OVERDUE, repaymentStatus
     * WAIT_REPAYMENT, REPAYMENTING, TRADING, REPAYMENT_SUCC or RELIEF. Returns its id.
     */
    public synchronized long addInstalment(String orderNo, double amount, long dueTime, String status, String repaymentStatus, boolean repayFlag) {
        Order order = orders.get(orderNo);
        JsonObject item = new JsonObject();
        long id = nextId++;
        item.addProperty("id", id);
        item.addProperty("repaymentPeriodsIndex", order.instalments.size() + 1);
        item.addProperty("needRepaymentAmount", amount);
        item.addProperty("needRepaymentTime", dueTime);
        item.addProperty("actualRepaymentAmount", "REPAYMENT_SUCC".equals(repaymentStatus) ? amount : 0);
        item.addProperty("status", status);
        item.addProperty("repaymentStatus", repaymentStatus);
        item.addProperty("repayFlag", repayFlag);
        item.addProperty("createTime", order.createTime);
        order.instalments.add(item);
        return id;
    }

    /** The pay channel reports the trade paid, which the next refresh takes up. */
    public synchronized void markPaid(String tradeNo) {
        trades.get(tradeNo).addProperty("paid", true);
    }

    /** The orders of a user, oldest first. */
    public synchronized List<String> orderNumbers(String mobile) {
        return new ArrayList<>(users.get(mobile).orders);
    }

    /** The trades of a user, oldest first. */
    public synchronized List<String> tradeNumbers(String mobile) {
        return new ArrayList<>(users.get(mobile).trades);
    }

    /** A stored material of a user (identity_info, contact_info, id_card, ...), or null. */
    public synchronized JsonObject material(String mobile, String name) {
        return users.get(mobile).materials.get(name);
    }

    /** A trade as the server holds it. */
    public synchronized JsonObject trade(String tradeNo) {
        return trades.get(tradeNo);
    }

    /** Stores a material for a user, as the app would have sent it. */
    public synchronized void putMaterial(String mobile, String name, JsonObject material) {
        users.get(mobile).materials.put(name, keepImages(material));
    }

    // ---- the HTTP side ----

    static class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final Reply NO_BODY = new Reply(204, null);

    private static Reply error(int status, String code) {
        return new Reply(status, "{\"error\":\"" + code + "\"}");
    }

    private Reply ok(Object body) {
        return body == null ? NO_BODY : new Reply(200, body instanceof JsonElement ? body.toString() : gson.toJson(body));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        byte[] raw = null;
        try {
            String path = exchange.getRequestURI().getPath().substring("/api".length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            synchronized (this) {
                Matcher image = Pattern.compile("/v1/image/(\\d+)").matcher(path);
                if ("GET".equals(method) && image.matches()) {
                    raw = tokens.containsKey(query.get("t")) ? images.get(Long.valueOf(image.group(1))) : null;
                    reply = raw == null ? error(404, "NOT_FOUND") : new Reply(200, null);
                } else {
                    reply = route(method, path, query, body, exchange.getRequestHeaders().getFirst("Authorization"),
                            exchange.getRequestHeaders().getFirst("Content-Type"));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(400, "BAD_REQUEST");
        }
        byte[] out = raw != null ? raw : reply.body == null ? null : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private Reply route(String method, String path, Map<String, String> q, byte[] raw, String auth, String contentType) {
        String key = method + " " + path;
        JsonObject in = raw.length > 0 && !path.equals("/v1/image/temporary") && raw[0] == '{'
                ? new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        // Calls that need no sign-in.
        switch (key) {
            case "POST /v1/sms/mobile":
                return sendSms(str(in, "mobile"), str(in, "type"));
            case "POST /v1/users":
                return register(in);
            case "POST /v1/oauth2/access_token":
                return login(in);
            case "PUT /v1/user/password":
                return resetPassword(in);
            case "GET /v1/provinces": {
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, String> p : PROVINCES.entrySet()) {
                    list.add(named(p.getKey(), p.getValue()));
                }
                return ok(list);
            }
            case "GET /v1/universities": {
                String[] all = UNIVERSITIES.get(Integer.valueOf(q.get("provinceId")));
                JsonArray list = new JsonArray();
                for (String u : all == null ? new String[0] : all) {
                    list.add(named(Integer.parseInt(u.split(":")[0]), u.split(":")[1]));
                }
                return ok(list);
            }
            case "GET /v1/banks/bank_info": {
                String bank = BINS.get(q.get("binCode"));
                return bank == null ? error(404, "BIN_NOT_FOUND") : ok(bankName(bank));
            }
            default:
        }
        User user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (user == null) {
            return error(401, "UNAUTHORIZED");
        }
        Matcher m;
        if ((m = Pattern.compile("/v1/materials/(identity_info|contact_info|payee_info|id_card|work_evidence|income_evidence|rents|loan_info)").matcher(path)).matches()) {
            return material(user, method, m.group(1), in);
        }
        if ((m = Pattern.compile("/v1/orders/loansuccess/(\\w+)").matcher(path)).matches() && method.equals("GET")) {
            return repayDetail(user, m.group(1));
        }
        if ((m = Pattern.compile("/v1/orders/(\\w+)").matcher(path)).matches() && method.equals("GET") && !path.endsWith("/loansuccess")) {
            Order order = orders.get(m.group(1));
            return order == null || !order.mobile.equals(user.mobile) ? error(404, "ORDER_NOT_FOUND") : ok(loanItem(order));
        }
        if ((m = Pattern.compile("/v1/trades/(\\w+)").matcher(path)).matches() && method.equals("GET")) {
            JsonObject trade = trades.get(m.group(1));
            return trade == null || !user.trades.contains(m.group(1)) ? error(404, "TRADE_NOT_FOUND") : ok(trade);
        }
        if ((m = Pattern.compile("/v1/pays/bankcard/(\\w+)").matcher(path)).matches() && method.equals("DELETE")) {
            for (JsonObject card : user.cards) {
                if (str(card, "signNo").equals(m.group(1))) {
                    user.cards.remove(card);
                    return NO_BODY;
                }
            }
            return error(404, "CARD_NOT_FOUND");
        }
        switch (key) {
            case "GET /v1/user": {
                JsonObject info = new JsonObject();
                info.addProperty("hasVerified", user.verified);
                info.addProperty("realName", user.realName);
                info.addProperty("idNo", user.idNo);
                return ok(info);
            }
            case "GET /v1/materials/loan_info/amount":
                return ok(quote(Double.parseDouble(q.get("applyAmount"))));
            case "GET /v1/material":
                return ok(inputState(user));
            case "GET /v1/audit/info": {
                List<String> fields = fixFields.get(user.mobile + "/" + q.get("type"));
                return ok(fields == null ? new ArrayList<String>() : fields);
            }
            case "POST /v1/image/temporary": {
                long id = nextId++;
                images.put(id, multipartPart(raw, contentType, "attachment"));
                JsonObject reply = new JsonObject();
                reply.addProperty("tmpStorageId", String.valueOf(id));
                return ok(reply);
            }
            case "POST /v1/orders":
                return createOrder(user);
            case "GET /v1/order/curr": {
                Order order = currentOrder(user);
                if (order == null) {
                    return NO_BODY;
                }
                JsonObject info = new JsonObject();
                info.addProperty("orderNo", order.orderNo);
                info.addProperty("status", order.status);
                return ok(info);
            }
            case "GET /v1/order/curr/status": {
                JsonObject info = new JsonObject();
                info.addProperty("applyStatus", applyStatus(user));
                return ok(info);
            }
            case "GET /v1/orders":
                return ok(page(q, orderItems(user, false), "result", "pageTotal"));
            case "GET /v1/orders/loansuccess":
                return ok(page(q, orderItems(user, true), "result", "pageTotal"));
            case "GET /v1/trade/pays": {
                Order order = orders.get(q.get("orderNo"));
                return order == null || !order.mobile.equals(user.mobile) ? error(404, "ORDER_NOT_FOUND") : ok(order.instalments);
            }
            case "GET /v1/materials/supplements/info": {
                Order order = orders.get(q.get("orderNo"));
                return order == null || !order.mobile.equals(user.mobile) ? error(404, "ORDER_NOT_FOUND") : ok(order.supplementsAsked);
            }
            case "GET /v1/materials/supplements": {
                Order order = orders.get(q.get("orderNo"));
                return order == null || !order.mobile.equals(user.mobile) ? error(404, "ORDER_NOT_FOUND") : ok(order.supplements);
            }
            case "POST /v1/materials/supplements": {
                Order order = in.has("orderNo") ? orders.get(in.get("orderNo").getAsString()) : currentOrder(user);
                if (order == null || !order.mobile.equals(user.mobile)) {
                    return error(404, "ORDER_NOT_FOUND");
                }
                order.supplements = keepImages(in);
                return NO_BODY;
            }
            case "GET /v1/coupons": {
                JsonArray list = new JsonArray();
                for (JsonObject c : user.coupons) {
                    list.add(c);
                }
                return ok(page(q, list, "result", "pageTotal"));
            }
            case "GET /v1/coupons/can_use": {
                JsonArray list = new JsonArray();
                for (JsonObject c : user.coupons) {
                    if (str(c, "couponType").equals(q.get("couponType")) && str(c, "status").equals("UNUSED")
                            && c.get("couponLoseEffectTime").getAsLong() > System.currentTimeMillis()) {
                        list.add(c);
                    }
                }
                return ok(list);
            }
            case "GET /v1/pays/signed_banks": {
                JsonArray list = new JsonArray();
                for (JsonObject card : user.cards) {
                    if (str(card, "payChannel").equals(q.get("payChannel"))) {
                        list.add(card);
                    }
                }
                return ok(list);
            }
            case "GET /v1/pays/bankcard": {
                String cardNo = q.get("cardNo");
                String bank = cardNo != null && cardNo.length() >= 6 ? BINS.get(cardNo.substring(0, 6)) : null;
                return bank == null ? error(400, "CARD_NOT_SUPPORT") : ok(bankName(bank));
            }
            case "GET /v1/mobile_recharges":
                return rechargeGrid(user, q.get("mobile"), q.get("couponId"));
            case "POST /v1/pays/order/mobile_recharge":
                return createRechargeOrder(user, in);
            case "POST /v1/trades":
                return createTrade(user, in);
            case "POST /v1/pays": {
                JsonObject trade = trades.get(str(in, "tradeNo"));
                if (trade == null || !user.trades.contains(str(in, "tradeNo")) || !str(trade, "tradeStatus").equals("PROCESSING")) {
                    return error(400, "TRADE_NOT_PAYABLE");
                }
                JsonObject order = new JsonObject();
                order.addProperty("no_order", str(trade, "tradeNo"));
                order.addProperty("money_order", trade.get("tradeAmount").getAsString());
                order.addProperty("name_goods", str(trade, "tradeType"));
                JsonObject params = new JsonObject();
                params.addProperty("req_data", order.toString());
                JsonObject reply = new JsonObject();
                reply.add("params", params);
                return ok(reply);
            }
            case "POST /v1/pays/refresh": {
                JsonObject trade = trades.get(str(in, "tradeNo"));
                if (trade == null || !user.trades.contains(str(in, "tradeNo"))) {
                    return error(404, "TRADE_NOT_FOUND");
                }
                if (trade.has("paid") && str(trade, "tradeStatus").equals("PROCESSING")) {
                    settle(trade, "SUCCESS");
                }
                return NO_BODY;
            }
            case "POST /v1/trade/cancel": {
                JsonObject trade = trades.get(str(in, "tradeNo"));
                if (trade == null || !user.trades.contains(str(in, "tradeNo")) || !str(trade, "tradeStatus").equals("PROCESSING")) {
                    return error(400, "TRADE_NOT_CANCELABLE");
                }
                settle(trade, "FAIL");
                return NO_BODY;
            }
            case "GET /v1/trades": {
                JsonArray list = new JsonArray();
                for (int i = user.trades.size() - 1; i >= 0; i--) {
                    JsonObject trade = trades.get(user.trades.get(i));
                    if (q.get("type") == null || str(trade, "tradeFlow").equals(q.get("type"))) {
                        list.add(trade);
                    }
                }
                return ok(page(q, list, "result", "pageTotal"));
            }
            case "GET /v1/mobile_recharge/records": {
                JsonArray list = new JsonArray();
                for (int i = user.recharges.size() - 1; i >= 0; i--) {
                    list.add(user.recharges.get(i));
                }
                return ok(page(q, list, "list", "pageCnt"));
            }
            default:
                return error(404, "NOT_FOUND");
        }
    }

    // ---- users ----

    private Reply sendSms(String mobile, String type) {
        if (!RegexUtil.isMobileNo(mobile)) {
            return error(400, "INVALID_MOBILE");
        }
        if ("RESET_PASSWORD".equals(type) && !users.containsKey(mobile)) {
            return error(404, "MOBILE_NOT_FOUND");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        System.out.println("SMS to " + mobile + " (" + type + "): " + code);
        return ok(new JsonObject());
    }

    private boolean takeCode(String mobile, String type, String code) {
        String sent = smsCodes.get(mobile + "/" + type);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile + "/" + type);
        return true;
    }

    private Reply register(JsonObject in) {
        String mobile = str(in, "username");
        if (users.containsKey(mobile)) {
            return error(409, "MOBILE_EXISTS");
        }
        if (!takeCode(mobile, "REGISTER", str(in, "code"))) {
            return error(400, "INVALID_CODE");
        }
        User user = new User(mobile, str(in, "password"));
        users.put(mobile, user);
        return ok(token(user));
    }

    private Reply login(JsonObject in) {
        User user = users.get(str(in, "username"));
        if (user == null) {
            return error(404, "MOBILE_NOT_FOUND");
        }
        if (!user.password.equals(str(in, "password"))) {
            return error(400, "INVALID_PASSWORD");
        }
        return ok(token(user));
    }

    private Reply resetPassword(JsonObject in) {
        User user = users.get(str(in, "mobile"));
        if (user == null) {
            return error(404, "MOBILE_NOT_FOUND");
        }
        if (!takeCode(user.mobile, "RESET_PASSWORD", str(in, "code"))) {
            return error(400, "INVALID_CODE");
        }
        user.password = str(in, "password");
        return ok(new JsonObject());
    }

    private JsonObject token(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        JsonObject access = new JsonObject();
        access.addProperty("accessToken", token);
        access.addProperty("refreshToken", Long.toHexString(random.nextLong()));
        access.addProperty("expiredSeconds", 7200);
        return access;
    }

    // ---- materials and the application ----

    private Reply material(User user, String method, String name, JsonObject in) {
        JsonObject stored = user.materials.get(name);
        switch (method) {
            case "GET":
                if (stored == null) {
                    return NO_BODY;
                }
                return ok("identity_info".equals(name) ? identityOut(stored) : stored);
            case "POST":
                if ("identity_info".equals(name) || "contact_info".equals(name) || "payee_info".equals(name) || "loan_info".equals(name)) {
                    if (stored != null) {
                        return error(409, "ALREADY_EXISTS");
                    }
                    stored = new JsonObject();
                    stored.addProperty("id", nextId++);
                } else if (stored == null || "id_card".equals(name) || "rents".equals(name)) {
                    stored = new JsonObject();
                }
                break;
            case "PUT":
                if (stored == null) {
                    return error(404, "NOT_FOUND");
                }
                break;
            default:
                return error(405, "METHOD_NOT_ALLOWED");
        }
        // What is sent replaces what was stored, field by field; an id can't be changed.
        for (Map.Entry<String, JsonElement> e : keepImages(in).entrySet()) {
            if (!e.getKey().equals("id")) {
                stored.add(e.getKey(), "identity_info".equals(name) ? dateIn(e.getKey(), e.getValue()) : e.getValue());
            }
        }
        if ("loan_info".equals(name)) {
            JsonObject quote = quote(stored.get("applyAmount").getAsDouble());
            for (Map.Entry<String, JsonElement> e : quote.entrySet()) {
                stored.add(e.getKey(), e.getValue());
            }
        }
        user.materials.put(name, stored);
        if ("identity_info".equals(name) && has(stored, "realName") && has(stored, "idcardNo")) {
            user.verified = true;
            user.realName = str(stored, "realName");
            user.idNo = str(stored, "idcardNo");
        }
        return NO_BODY;
    }

    /** Dates come as yyyy-MM-dd text and are kept as milliseconds. */
    private static JsonElement dateIn(String field, JsonElement value) {
        if ((field.equals("graduationTime") || field.equals("employmentTime")) && value.isJsonPrimitive()) {
            if (value.getAsString().isEmpty()) {
                return new com.google.gson.JsonPrimitive(0);
            }
            try {
                return new com.google.gson.JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(value.getAsString()).getTime());
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return value;
    }

    /** Numeric fields never set answer 0. */
    private static JsonObject identityOut(JsonObject stored) {
        JsonObject out = copy(stored);
        for (String f : new String[]{"graduationTime", "employmentTime", "graduationUniversity", "graduationUniversityProvince", "monthSalary", "creditAmount"}) {
            if (!has(out, f)) {
                out.addProperty(f, 0);
            }
        }
        return out;
    }

    /** An uploaded photo becomes a stored one: its temporary id is its id from now on. */
    private static JsonObject keepImages(JsonObject in) {
        JsonObject out = copy(in);
        keepImages((JsonElement) out);
        return out;
    }

    private static void keepImages(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                keepImages(item);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (has(o, "tmpStorageId")) {
                o.addProperty("id", Long.parseLong(o.remove("tmpStorageId").getAsString()));
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                keepImages(child.getValue());
            }
        }
    }

    static JsonObject quote(double amount) {
        JsonObject quote = new JsonObject();
        quote.addProperty("applyAmount", amount);
        quote.addProperty("deposit", amount / 4);
        quote.addProperty("expectFirstPayAmount", amount / 4);
        quote.addProperty("serviceCharge", Math.round(amount * 5) / 100.0);
        quote.addProperty("repayPeriods", 3);
        quote.addProperty("expectMonthRepayAmount", amount / 4);
        return quote;
    }

    private JsonObject inputState(User user) {
        Map<String, JsonObject> m = user.materials;
        JsonObject state = new JsonObject();
        state.addProperty("loanApplyInfoStatus", m.containsKey("loan_info"));
        state.addProperty("payeeInfoStatus", m.containsKey("payee_info"));
        state.addProperty("contactInfoStatus", m.containsKey("contact_info"));
        state.addProperty("identityInfoStatus", m.containsKey("identity_info") && has(m.get("identity_info"), "companyFullName"));
        state.addProperty("materialUploadInfoStatus", m.containsKey("id_card") && m.containsKey("work_evidence")
                && m.containsKey("income_evidence") && m.containsKey("rents"));
        return state;
    }

    private Order currentOrder(User user) {
        return user.orders.isEmpty() ? null : orders.get(user.orders.get(user.orders.size() - 1));
    }

    /** The white-collar screen's view of the current order. */
    private String applyStatus(User user) {
        Order order = currentOrder(user);
        if (order == null || order.status.equals("ALL_REPAYED")) {
            return user.materials.containsKey("loan_info") ? "INCOMPLETED" : "NORMAL";
        }
        if (order.status.equals("APPLYING") || order.status.equals("APPLY_FAIL_NEED_MORE")) {
            return "AUDIT";
        }
        if (order.status.startsWith("APPLY_FAIL_MODIFY_INFO")) {
            return "INFO_ERROR";
        }
        if (order.status.startsWith("APPLY_FAIL")) {
            return "REJECTED";
        }
        return "REPAY";
    }

    private Reply createOrder(User user) {
        JsonObject state = inputState(user);
        for (Map.Entry<String, JsonElement> e : state.entrySet()) {
            if (!e.getValue().getAsBoolean()) {
                return error(400, "MATERIAL_INCOMPLETE");
            }
        }
        Order current = currentOrder(user);
        if (current != null && !current.status.equals("ALL_REPAYED") && !current.status.startsWith("APPLY_FAIL")) {
            return error(409, "ORDER_EXISTS");
        }
        String orderNo = "HL" + (100000 + nextId++);
        orders.put(orderNo, new Order(orderNo, user.mobile, user.materials.get("loan_info").get("applyAmount").getAsDouble()));
        user.orders.add(orderNo);
        return NO_BODY;
    }

    private static final List<String> DISBURSED = Arrays.asList("LOAN_REPAY", "LOAN_REPAY_OVERDUE", "ALL_REPAYED");

    private JsonArray orderItems(User user, boolean disbursedOnly) {
        JsonArray list = new JsonArray();
        for (int i = user.orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(user.orders.get(i));
            if (disbursedOnly && !DISBURSED.contains(order.status)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("orderNo", order.orderNo);
            item.addProperty("orderShowStatus", order.status);
            item.addProperty("repaymentPeriods", 3);
            item.addProperty("actualMonthRepaymentAmount", order.amount / 4);
            JsonObject plan = plan(order);
            for (Map.Entry<String, JsonElement> e : plan.entrySet()) {
                item.add(e.getKey(), e.getValue());
            }
            list.add(item);
        }
        return list;
    }

    /** Repaid, left and periods left, from the instalments and which of them are paid. */
    private static JsonObject plan(Order order) {
        double paid = 0;
        double left = 0;
        double next = 0;
        int periodsLeft = 0;
        for (JsonElement e : order.instalments) {
            JsonObject item = e.getAsJsonObject();
            String status = str(item, "repaymentStatus");
            if (status.equals("REPAYMENT_SUCC") || status.equals("RELIEF")) {
                paid += item.get("actualRepaymentAmount").getAsDouble();
            } else {
                if (periodsLeft == 0) {
                    next = item.get("needRepaymentAmount").getAsDouble();
                }
                left += item.get("needRepaymentAmount").getAsDouble();
                periodsLeft++;
            }
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("actualRepaymentAmount", paid);
        plan.addProperty("remainRepaymentAmount", left);
        plan.addProperty("needRepaymentAmount", next);
        plan.addProperty("remainRepaymentPeriods", periodsLeft);
        return plan;
    }

    private JsonObject loanItem(Order order) {
        JsonObject item = plan(order);
        item.addProperty("orderNo", order.orderNo);
        item.addProperty("productType", "WHITE_COLLAR_RENT");
        item.addProperty("loanType", "RENT");
        item.addProperty("status", order.status);
        item.addProperty("actualApprovedAmount", order.amount);
        item.addProperty("firstPayAmount", order.amount / 4);
        item.addProperty("actualFirstMonthAmount", order.amount / 4);
        item.addProperty("actualDepositAmount", order.amount / 4);
        item.addProperty("actualServiceFeeAmount", Math.round(order.amount * 5) / 100.0);
        item.addProperty("actualMonthRepaymentAmount", order.amount / 4);
        item.addProperty("interestRate", 0);
        item.addProperty("repaymentPeriods", 3);
        item.addProperty("loanTime", order.loanTime);
        item.addProperty("createTime", order.createTime);
        item.addProperty("supplementFlag", order.supplements != null);
        return item;
    }

    private Reply repayDetail(User user, String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || !order.mobile.equals(user.mobile) || !DISBURSED.contains(order.status)) {
            return error(404, "ORDER_NOT_FOUND");
        }
        JsonObject detail = plan(order);
        detail.addProperty("orderNo", order.orderNo);
        detail.addProperty("productType", "WHITE_COLLAR_RENT");
        detail.addProperty("actualApprovedAmount", order.amount);
        detail.addProperty("actualServiceFeeAmount", Math.round(order.amount * 5) / 100.0);
        detail.addProperty("loanTime", order.loanTime);
        return ok(detail);
    }

    // ---- recharge and trades ----

    private JsonObject usableCoupon(User user, String couponId) {
        if (couponId == null) {
            return null;
        }
        for (JsonObject c : user.coupons) {
            if (c.get("couponId").getAsString().equals(couponId) && str(c, "status").equals("UNUSED")) {
                return c;
            }
        }
        return null;
    }

    private static double price(double face, JsonObject coupon) {
        double price = face * 0.98 - (coupon == null ? 0 : coupon.get("amount").getAsDouble());
        return Math.max(0.01, Math.round(price * 100) / 100.0);
    }

    private Reply rechargeGrid(User user, String mobile, String couponId) {
        if (!RegexUtil.isMobileNo(mobile)) {
            return error(400, "INVALID_MOBILE");
        }
        JsonObject coupon = usableCoupon(user, couponId);
        JsonArray grid = new JsonArray();
        for (double face : FACE_VALUES) {
            JsonObject cell = new JsonObject();
            cell.addProperty("id", (long) face);
            cell.addProperty("mobileRecharge", face);
            cell.addProperty("actualPayAmount", price(face, coupon));
            grid.add(cell);
        }
        return ok(grid);
    }

    private Reply createRechargeOrder(User user, JsonObject in) {
        String mobile = str(in, "mobile");
        double face = in.get("rechargeCostId").getAsDouble();
        if (!RegexUtil.isMobileNo(mobile) || Arrays.binarySearch(FACE_VALUES, face) < 0) {
            return error(400, "INVALID_ORDER");
        }
        JsonObject coupon = usableCoupon(user, has(in, "couponId") ? in.get("couponId").getAsString() : null);
        String orderNo = "MR" + (100000 + nextId++);
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", orderNo);
        record.addProperty("mobile", mobile);
        record.addProperty("rechargeAmount", face);
        record.addProperty("actualPayAmount", price(face, coupon));
        record.addProperty("rechargeStatus", "WAIT");
        record.addProperty("rechargeTime", System.currentTimeMillis());
        if (coupon != null) {
            coupon.addProperty("status", "USED");
        }
        user.recharges.add(record);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderNo", orderNo);
        return ok(reply);
    }

    private Reply createTrade(User user, JsonObject in) {
        JsonObject record = null;
        for (JsonObject r : user.recharges) {
            if (str(r, "orderNo").equals(str(in, "orderNo"))) {
                record = r;
            }
        }
        if (record == null) {
            return error(404, "ORDER_NOT_FOUND");
        }
        String signNo = str(in, "signNo");
        if (signNo != null) {
            boolean signed = false;
            for (JsonObject card : user.cards) {
                signed |= str(card, "signNo").equals(signNo);
            }
            if (!signed) {
                return error(400, "INVALID_CARDNO");
            }
        } else {
            String cardNo = str(in, "cardNo");
            if (cardNo == null || cardNo.length() < 6 || !BINS.containsKey(cardNo.substring(0, 6))) {
                return error(400, "CARD_NOT_SUPPORT");
            }
            if (!RegexUtil.isChineseIdentityCode(str(in, "idNo")) || str(in, "realName") == null) {
                return error(400, "INVALID_IDENTITY");
            }
        }
        String tradeNo = "T" + (100000 + nextId++);
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNo", tradeNo);
        trade.addProperty("orderNo", str(record, "orderNo"));
        trade.addProperty("tradeType", "MOBILE_RECHARGE");
        trade.addProperty("tradeFlow", "ROLL_OUT");
        trade.addProperty("tradeStatus", "PROCESSING");
        trade.addProperty("productType", "MOBILE_RECHARGE");
        trade.addProperty("tradeAmount", record.get("actualPayAmount").getAsDouble());
        trade.addProperty("lastUpdateTime", System.currentTimeMillis());
        trade.addProperty("mobile", str(record, "mobile"));
        trade.addProperty("mobileRecharge", record.get("rechargeAmount").getAsDouble());
        trades.put(tradeNo, trade);
        user.trades.add(tradeNo);
        return ok(trade);
    }

    /** A trade ends paid or failed, and its recharge with it. */
    private void settle(JsonObject trade, String status) {
        trade.addProperty("tradeStatus", status);
        trade.addProperty("lastUpdateTime", System.currentTimeMillis());
        for (User user : users.values()) {
            for (JsonObject r : user.recharges) {
                if (str(r, "orderNo").equals(str(trade, "orderNo"))) {
                    r.addProperty("rechargeStatus", status.equals("SUCCESS") ? "SUCCESS" : "FAIL");
                }
            }
        }
    }

    // ---- helpers ----

    private static JsonObject page(Map<String, String> q, JsonArray all, String listName, String totalName) {
        int pageNo = q.containsKey("pageNo") ? Integer.parseInt(q.get("pageNo")) : 1;
        int pageSize = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : 30;
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty(totalName, Math.max(1, (all.size() + pageSize - 1) / pageSize));
        page.add(listName, items);
        return page;
    }

    private static JsonObject named(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonObject bankName(String bank) {
        JsonObject o = new JsonObject();
        o.addProperty("bankName", bank);
        return o;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    private static String str(JsonObject o, String field) {
        return has(o, field) ? o.get(field).getAsString() : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return q;
    }

    /** The bytes of the named part of a multipart/form-data body. */
    static byte[] multipartPart(byte[] body, String contentType, String name) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"" + name + "\"");
        int start = text.indexOf("\r\n\r\n", header) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (header < 0 || end < 0) {
            throw new IllegalArgumentException("no part " + name);
        }
        return Arrays.copyOfRange(body, start, end);
    }
}
