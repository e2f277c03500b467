// Stands in for the app's own backend (the server at Global.BaseUrl), which can't be had: every endpoint the app calls, on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory backend seeded from /backend/seed.json. Every POST answers {code, msg, time, data}:
 * 200 on success, 400 for a refused request, 401 when a non-empty uid names no user, 404 for an
 * unknown path.
 */
public class Backend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] STATUSES = {"待录取", "进行中", "已完成", "已结算"};
    private static final String[] ROW = {"n_id", "news_title", "news_columnviceid", "news_tag", "news_cpprice",
            "news_key", "news_time", "admin_realname", "gong"};

    private final HttpServer server;
    private final JsonObject seed;
    private final List<User> users = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    /** phone -> {latest code, type}. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    /** A registered account with its identity, cards, sign-ups, money and messages. */
    static class User {
        String id, phone, pwd, paypwd = "", nickname, headpic = "";
        int from;
        boolean verified;
        String identity_name = "", identity_number = "", identity_address = "", identity_img = "", identity_imgs = "";
        List<JsonObject> cards = new ArrayList<>(), orders = new ArrayList<>(), income = new ArrayList<>(),
                cash = new ArrayList<>(), messages = new ArrayList<>();
        List<String> favs = new ArrayList<>();
        transient BigDecimal balance = BigDecimal.ZERO;
    }

    /** A refused request: its code and Chinese message go into the answer. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Backend(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("tasks").forEach(t -> tasks.add(t.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            for (JsonObject row : u.income) u.balance = u.balance.add(new BigDecimal(str(row, "price")));
            for (JsonObject row : u.cash) u.balance = u.balance.subtract(new BigDecimal(str(row, "cash_price")));
            users.add(u);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("GET")) {
                serve(ex, path, p);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type, p, files);
            } else {
                p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject answer = new JsonObject();
            synchronized (this) {
                try {
                    Object[] r = answer(path, p, files);
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", (String) r[0]);
                    answer.add("data", GSON.toJsonTree(r[1]));
                } catch (Refusal e) {
                    answer.addProperty("code", e.code);
                    answer.addProperty("msg", e.getMessage());
                } catch (RuntimeException e) {
                    answer.addProperty("code", 400);
                    answer.addProperty("msg", "请求参数错误");
                }
            }
            answer.addProperty("time", System.currentTimeMillis() / 1000);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET: uploaded files, the seed's placeholder picture for static/*, and the pages the app's WebView opens. */
    private void serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        byte[] file;
        synchronized (this) {
            file = uploads.get(path);
        }
        if (file == null && path.startsWith("static/")) file = Base64.getDecoder().decode(str(seed, "png"));
        if (file != null) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            return;
        }
        String html = null;
        if (seed.getAsJsonObject("pages").has(path)) {
            html = str(seed.getAsJsonObject("pages"), path);
        } else if (path.equals("web")) {
            for (Map.Entry<String, JsonElement> g : seed.getAsJsonObject("service").entrySet()) {
                JsonObject s = find(g.getValue().getAsJsonArray(), "single_id", q.get("id"));
                if (s != null) html = "<h3>" + str(s, "news_title") + "</h3>" + str(s, "content");
            }
        } else if (path.equals("hang_xq")) {
            JsonObject a = find(seed.getAsJsonArray("articles"), "n_id", q.get("n_id"));
            if (a != null) html = "<h3>" + str(a, "news_title") + "</h3>" + str(a, "content");
        }
        if (html == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + html
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Splits a multipart body: parts with a filename go to files, the others to fields. */
    private static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher m = name.matcher(head);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (m.find()) {
                if (head.contains("filename=")) files.put(m.group(1), value);
                else fields.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- endpoints ----

    /** Returns {msg, data} or throws a Refusal. */
    private Object[] answer(String path, Map<String, String> p, Map<String, byte[]> files) {
        String uid = p.getOrDefault("uid", "");
        User me = null;
        if (!uid.isEmpty()) {
            for (User u : users) if (u.id.equals(uid)) me = u;
            if (me == null) throw new Refusal(401, "登录已失效，请重新登录");
        }
        String phone = p.getOrDefault("member_list_username", "");
        switch (path) {
            case "code": {
                String type = p.getOrDefault("type", "");
                if (phone.isEmpty()) throw refuse("请输入手机号");
                if (type.equals("1") && byPhone(phone) != null) throw refuse("该手机号已注册");
                if (type.equals("2") && byPhone(phone) == null) throw refuse("该手机号未注册");
                if (!type.equals("1") && !type.equals("2")) throw refuse("验证码类型错误");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, new String[]{code, type});
                System.out.println("SMS to " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "reg": {
                if (byPhone(phone) != null) throw refuse("该手机号已注册");
                String pwd = p.getOrDefault("member_list_pwd", "");
                if (pwd.isEmpty()) throw refuse("请输入密码");
                takeCode(phone, "1", p.get("code"));
                User u = new User();
                u.id = String.valueOf(users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
                u.phone = phone;
                u.pwd = pwd;
                u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                u.from = Integer.parseInt(p.getOrDefault("member_list_from", "0"));
                users.add(u);
                return ok("注册成功", u.id);
            }
            case "login": {
                User u = byPhone(phone);
                if (u == null) throw refuse("该手机号未注册");
                if (!u.pwd.equals(p.get("member_list_pwd"))) throw refuse("密码错误");
                return ok("登录成功", obj("member_list_id", u.id, "zt", flag(u.verified),
                        "bankcard", flag(!u.cards.isEmpty()), "password", flag(!u.paypwd.isEmpty())));
            }
            case "pwds": {
                User u = byPhone(phone);
                if (u == null) throw refuse("该手机号未注册");
                String pwd = p.getOrDefault("member_list_pwd", "");
                if (pwd.isEmpty()) throw refuse("请输入新密码");
                takeCode(phone, "2", p.get("code"));
                u.pwd = pwd;
                return ok("密码修改成功", u.id);
            }
            case "classification":
                return ok("获取成功", seed.get("types"));
            case "xie": {
                JsonObject a = seed.getAsJsonObject("agreements").getAsJsonObject(p.getOrDefault("type", ""));
                if (a == null) throw refuse("协议不存在");
                return ok("获取成功", a);
            }
            case "home": {
                JsonObject d = paged(rows(t -> !t.get("tuijian").getAsBoolean()), p.get("pages"));
                JsonArray ads = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    ad.addProperty("plug_ad_url", abs(str(ad, "plug_ad_url")));
                    ad.addProperty("plug_ad_pic", abs(str(ad, "plug_ad_pic")));
                    ads.add(ad);
                }
                d.add("info", ads);
                d.addProperty("allpage", d.get("allpage").getAsString());
                d.add("tuijian", rows(t -> t.get("tuijian").getAsBoolean()));
                return ok("获取成功", d);
            }
            case "task":
                return ok("获取成功", obj("list", rows(t -> matches(t, p, "news_lvtype")
                        && matches(t, p, "news_columnid") && matches(t, p, "news_columnviceid"))));
            case "about": {
                JsonObject d = new JsonObject();
                for (Map.Entry<String, JsonElement> m : seed.getAsJsonObject("menus").entrySet()) {
                    JsonArray names = new JsonArray();
                    m.getValue().getAsJsonArray().forEach(n -> names.add(obj("plug_link_name", n.getAsString())));
                    d.add(m.getKey(), names);
                }
                return ok("获取成功", d);
            }
            case "newa": {
                String id = p.getOrDefault("id", "");
                if (!id.equals("1") && !id.equals("2")) throw refuse("栏目不存在");
                return ok("获取成功", obj("list", rows(t -> t.get("tuijian").getAsBoolean() == id.equals("1"))));
            }
            case "search": {
                String text = p.getOrDefault("search", "");
                return ok("获取成功", obj("list", rows(t -> str(t, "news_title").contains(text))));
            }
            case "news": {
                JsonObject t = task(p.get("n_id"));
                JsonObject d = t.deepCopy();
                d.remove("tuijian");
                d.addProperty("admin_avatar", abs(str(t, "admin_avatar")));
                d.addProperty("sc", flag(me != null && me.favs.contains(str(t, "n_id"))));
                d.addProperty("baoming", flag(me != null && order(me, str(t, "n_id")) != null));
                return ok("获取成功", d);
            }
            case "collection": {
                User u = need(me);
                String id = str(task(p.get("n_id")), "n_id");
                if (u.favs.remove(id)) return ok("取消收藏", null);
                u.favs.add(0, id);
                return ok("收藏成功", null);
            }
            case "elect": {
                JsonArray list = new JsonArray();
                if (me != null) {
                    for (String id : me.favs) {
                        JsonObject t = task(id);
                        JsonObject row = row(t);
                        row.addProperty("news_auto", abs(str(t, "admin_avatar")));
                        list.add(row);
                    }
                }
                return ok("获取成功", obj("list", list));
            }
            case "signup": {
                User u = need(me);
                JsonObject t = task(p.get("n_id"));
                if (!u.verified) throw refuse("请先完成实名认证");
                if (order(u, str(t, "n_id")) != null) throw refuse("您已报名该任务");
                String now = now();
                u.orders.add(0, obj("n_id", str(t, "n_id"), "status", STATUSES[0], "time", now,
                        "pay_trade_no", "YG" + now.replaceAll("\\D", "")
                                + String.format("%05d", Integer.parseInt(str(t, "n_id")))));
                return ok("报名成功", null);
            }
            case "hang": {
                JsonArray all = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("articles")) {
                    JsonObject a = pick(e.getAsJsonObject(), "n_id", "news_img", "news_title", "news_key",
                            "news_source", "news_time");
                    a.addProperty("news_img", abs(str(a, "news_img")));
                    all.add(a);
                }
                return ok("获取成功", paged(all, p.get("pages")));
            }
            case "orderlist": {
                String status = p.getOrDefault("status", "");
                if (!status.isEmpty() && !Arrays.asList(STATUSES).contains(status)) throw refuse("状态错误");
                JsonArray list = new JsonArray();
                if (me != null) {
                    for (JsonObject o : me.orders) {
                        if (!status.isEmpty() && !str(o, "status").equals(status)) continue;
                        JsonObject t = task(str(o, "n_id"));
                        list.add(obj("n_id", str(t, "n_id"), "out_trade_no", str(t, "news_title"),
                                "pay_trade_no", str(o, "pay_trade_no"), "product_url", abs(str(t, "admin_avatar")),
                                "admin_realname", str(t, "admin_realname"), "money", str(t, "news_cpprice"),
                                "extra_param", str(t, "news_key"), "status", str(o, "status"),
                                "payment_id", str(o, "time"), "gong", str(t, "gong")));
                    }
                }
                return ok("获取成功", obj("allpage", "1", "num", list.size(), "list", list));
            }
            case "remind": {
                User u = need(me);
                String label = p.getOrDefault("title", "");
                String title = p.getOrDefault("news_title", "");
                String msg, content;
                if (label.equals("提醒录取")) {
                    msg = "提醒录取成功";
                    content = "您已提醒商家录取任务：" + title;
                } else if (label.equals("申请完成")) {
                    msg = "已申请";
                    content = "您已申请完成任务：" + title;
                } else if (label.equals("提醒结算")) {
                    msg = "已申请结算";
                    content = "您已提醒商家结算任务：" + title;
                } else {
                    throw refuse("操作不存在");
                }
                u.messages.add(0, obj("message_title", label, "message_time", now(), "message_content", content));
                return ok(msg, null);
            }
            case "personal": {
                JsonObject o = me == null || me.orders.isEmpty() ? null : me.orders.get(0);
                JsonObject t = o == null ? null : task(str(o, "n_id"));
                return ok("获取成功", obj("member_list_headpic", headpic(me),
                        "member_list_nickname", me == null ? "点击登录" : me.nickname,
                        "member_list_username", me == null ? "" : me.phone,
                        "yprice", me == null ? "0.00" : money(me.balance),
                        "zt", count(me, STATUSES[0]), "jx", count(me, STATUSES[1]),
                        "wc", count(me, STATUSES[2]), "jie", count(me, STATUSES[3]),
                        "news_title", t == null ? "暂无任务" : str(t, "news_title"),
                        "news_status", o == null ? "" : str(o, "status"),
                        "news_extra", t == null ? "" : str(t, "news_time"),
                        "n_id", t == null ? "" : str(t, "n_id"),
                        "identity_number", me == null ? "" : me.identity_number,
                        "message", me == null ? "0" : String.valueOf(me.messages.size())));
            }
            case "personal_data": {
                User u = need(me);
                return ok("获取成功", obj("member_list_headpic", headpic(u), "member_list_nickname", u.nickname,
                        "member_list_username", u.phone, "identity_number", u.identity_number));
            }
            case "img": {
                byte[] pic = files.get("pic_one");
                if (pic == null) throw refuse("请选择图片");
                String file = "upload/" + (uploads.size() + 1) + ".jpg";
                uploads.put(file, pic);
                return ok("上传成功", file);
            }
            case "imgs": {
                // The ID-card reading service can't be had: a plain stand-in that answers the user's
                // stored identity, else the fixed stand-in values of seed.json.
                if (files.get("pic_one") == null) throw refuse("请上传身份证照片");
                JsonObject ocr = me != null && me.verified ? obj("name", me.identity_name,
                        "idCard", me.identity_number, "address", me.identity_address) : seed.getAsJsonObject("ocr");
                return ok("识别成功", obj("ocr", ocr));
            }
            case "headpic": {
                User u = need(me);
                String pic = p.getOrDefault("member_list_headpic", "");
                if (pic.isEmpty()) throw refuse("请上传头像");
                u.headpic = pic;
                return ok("头像修改成功", null);
            }
            case "nickname": {
                User u = need(me);
                String name = p.getOrDefault("member_list_nickname", "");
                if (name.isEmpty()) throw refuse("用户昵称不能为空");
                u.nickname = name;
                return ok("昵称修改成功", null);
            }
            case "identity": {
                User u = need(me);
                String[] v = {p.getOrDefault("identity_name", ""), p.getOrDefault("identity_number", ""),
                        p.getOrDefault("identity_address", ""), p.getOrDefault("identity_img", ""),
                        p.getOrDefault("identity_imgs", "")};
                if (Arrays.asList(v).contains("")) throw refuse("请填写完整的身份信息");
                u.identity_name = v[0];
                u.identity_number = v[1];
                u.identity_address = v[2];
                u.identity_img = v[3];
                u.identity_imgs = v[4];
                u.verified = true;
                return ok("认证成功", null);
            }
            case "information": {
                User u = need(me);
                return ok("获取成功", obj("identity_img", u.identity_img, "identity_imgs", u.identity_imgs,
                        "identity_name", u.identity_name, "identity_number", u.identity_number,
                        "identity_address", u.identity_address));
            }
            case "message":
                return ok("获取成功", obj("list", me == null ? new ArrayList<>() : me.messages));
            case "service": {
                JsonObject d = new JsonObject();
                for (Map.Entry<String, JsonElement> g : seed.getAsJsonObject("service").entrySet()) {
                    JsonArray list = new JsonArray();
                    g.getValue().getAsJsonArray()
                            .forEach(s -> list.add(pick(s.getAsJsonObject(), "single_id", "news_title")));
                    d.add(g.getKey(), list);
                }
                d.add("dhkf", seed.get("dhkf"));
                return ok("获取成功", d);
            }
            case "wallet": {
                User u = need(me);
                JsonArray lists = new JsonArray();
                u.cards.forEach(c -> lists.add(pick(c, "bank_name", "bank_num")));
                return ok("获取成功", obj("info", obj("yprice", money(u.balance)), "lists", lists));
            }
            case "cash_details":
                return ok("获取成功", paged(GSON.toJsonTree(me == null ? new ArrayList<>() : me.cash).getAsJsonArray(),
                        p.get("pages")));
            case "income":
                return ok("获取成功", paged(GSON.toJsonTree(me == null ? new ArrayList<>() : me.income).getAsJsonArray(),
                        p.get("pages")));
            case "yh": {
                User u = need(me);
                if (u.cards.isEmpty()) throw refuse("请先添加银行卡");
                JsonObject c = u.cards.get(0);
                return ok("获取成功", obj("bank_name", str(c, "bank_name"), "bank_num", str(c, "bank_num"),
                        "yprice", money(u.balance)));
            }
            case "bank": {
                User u = need(me);
                JsonObject c = obj("bank_username", p.getOrDefault("bank_username", ""),
                        "bank_name", p.getOrDefault("bank_name", ""), "bank_num", p.getOrDefault("bank_num", ""));
                for (String k : c.keySet()) if (str(c, k).isEmpty()) throw refuse("请填写完整的银行卡信息");
                u.cards.add(c);
                return ok("银行卡添加成功", null);
            }
            case "pwd": {
                User u = need(me);
                String pwd = p.getOrDefault("pwd", "");
                if (!pwd.matches("\\d{6}")) throw refuse("支付密码须为6位数字");
                if (!pwd.equals(p.get("pwds"))) throw refuse("两次输入的密码不一致");
                u.paypwd = pwd;
                return ok("支付密码设置成功", null);
            }
            case "modifys": {
                User u = need(me);
                String pwd = p.getOrDefault("pwd", "");
                if (u.paypwd.isEmpty() || !u.paypwd.equals(p.get("modify"))) throw refuse("原支付密码错误");
                if (!pwd.matches("\\d{6}")) throw refuse("支付密码须为6位数字");
                if (!pwd.equals(p.get("pwds"))) throw refuse("两次输入的密码不一致");
                u.paypwd = pwd;
                return ok("支付密码修改成功", null);
            }
            case "cash": {
                User u = need(me);
                JsonObject card = null;
                for (JsonObject c : u.cards) if (str(c, "bank_num").equals(p.get("cash_num"))) card = c;
                if (card == null) throw refuse("银行卡不存在");
                if (u.paypwd.isEmpty()) throw refuse("请先设置支付密码");
                if (!u.paypwd.equals(p.get("member_list_pwds"))) throw refuse("支付密码错误");
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.getOrDefault("yprice", ""));
                } catch (NumberFormatException e) {
                    throw refuse("提现金额有误");
                }
                if (amount.signum() <= 0) throw refuse("提现金额必须大于0");
                if (amount.compareTo(u.balance) > 0) throw refuse("提现金额不能大于钱包余额");
                u.balance = u.balance.subtract(amount);
                u.cash.add(0, obj("time", now(), "cash_price", money(amount), "cash_name", str(card, "bank_name"),
                        "cash_status", "审核中"));
                return ok("提现申请已提交", null);
            }
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    // ---- helpers ----

    private static Object[] ok(String msg, Object data) {
        return new Object[]{msg, data};
    }

    private static Refusal refuse(String msg) {
        return new Refusal(400, msg);
    }

    private static User need(User me) {
        if (me == null) throw refuse("请先登录");
        return me;
    }

    private User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** Accepts only the latest code sent to this phone for this purpose, and only once. */
    private void takeCode(String phone, String type, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[1].equals(type) || !c[0].equals(code)) throw refuse("验证码错误");
        codes.remove(phone);
    }

    private JsonObject task(String id) {
        for (JsonObject t : tasks) if (str(t, "n_id").equals(id)) return t;
        throw refuse("任务不存在");
    }

    private static JsonObject order(User u, String nId) {
        for (JsonObject o : u.orders) if (str(o, "n_id").equals(nId)) return o;
        return null;
    }

    private static String count(User u, String status) {
        return u == null ? "0" : String.valueOf(u.orders.stream().filter(o -> str(o, "status").equals(status)).count());
    }

    private static boolean matches(JsonObject t, Map<String, String> p, String key) {
        String want = p.getOrDefault(key, "");
        return want.isEmpty() || str(t, key).equals(want);
    }

    /** A task as a list row (HomeBean's ListBean), with an absolute avatar URL. */
    private JsonObject row(JsonObject t) {
        JsonObject r = pick(t, ROW);
        r.addProperty("admin_avatar", abs(str(t, "admin_avatar")));
        return r;
    }

    private JsonArray rows(Predicate<JsonObject> which) {
        JsonArray a = new JsonArray();
        for (JsonObject t : tasks) if (which.test(t)) a.add(row(t));
        return a;
    }

    /** One page (1-based, 10 rows) of a list with allpage (int) and num; "" is page 1. */
    private JsonObject paged(JsonArray all, String pages) {
        int page = pages == null || pages.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pages));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) list.add(all.get(i));
        return obj("num", all.size(), "allpage", (all.size() + 9) / 10, "list", list);
    }

    private String headpic(User u) {
        return abs(u == null || u.headpic.isEmpty() ? str(seed, "headpic") : u.headpic);
    }

    private String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.get(k));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
