// Stand-in for the app's back end (which cannot be had): the state and one small method per endpoint. The state is
// seeded from the data file (what only the back office creates); everything else is computed from the requests.
package com.evdazo.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

class BackEnd {

    // ---- the seed (data file) and the state; Gson fills these from standin-data.json ----
    static class Seed {
        List<User> users = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        Update update = new Update();
        String agreement = "";
        Share share = new Share();
        List<Ticket> tickets = new ArrayList<>();
        double wealthnoprice = 1000;
    }
    static class User {
        int id, sex;
        String loginname = "", phone = "", pwd = "", paypwd = "", nickname = "", realname = "", idcard = "",
                birthday = "", address = "", headimg = "", walletaddress = "", wealthnooutaddress = "",
                clientwalletaddress = "", extensionnumber = "", imei = "";
        boolean isvisibleidcard;
        BigDecimal balance = BigDecimal.ZERO;
        double wealthnobalance;
        List<Card> bankcards = new ArrayList<>();
        List<WealthNo> wealthnos = new ArrayList<>();
    }
    static class Card { String bankicon, bankname, bankcard, banktype; }
    static class WealthNo { int id, statu = 1, isdropout = 1; long sort; String wealthno, createtime, address; boolean isuserapplywealthnoout; }
    static class Notice { int id, releasetype = 1, readcount; boolean istop; String title, content, createtime, outurl = ""; }
    static class Banner { int id, sort; String bimg, burl, title, context; }
    static class Update { int identity = 1; String vnumber = "1.0", vname = "1.0", desc = "", vurl = "/apk/app.apk"; boolean ismustupdate; int size = 102400; }
    static class Share { String title = "", des = "", url = "", logo = ""; }
    static class Ticket { String code; BigDecimal amount; int usedby; }
    static class Trade { int id, userid, tradeuserid, crdriden; BigDecimal amount; String businesstype, no, remark, time; }
    static class Order { String no, code; int payer, payee; BigDecimal fixed; boolean done; }
    static class Code { int userid; BigDecimal money; }

    static final int SUCCESS = 1, FAIL = -1, SMS_REFUSED = -3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Seed seed;
    private final StandInServer server;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();        // phone#type -> code
    private final Map<String, Code> payCodes = new HashMap<>(), collectCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Trade> trades = new ArrayList<>();
    private int nextId = 10000, orderCount;
    final Map<String, Function<JsonObject, Object>> endpoints = new LinkedHashMap<>();
    byte[] upload;                                                       // the picture part of a multipart post

    BackEnd(Seed seed, StandInServer server) {
        this.seed = seed;
        this.server = server;
        for (User u : seed.users) nextId = Math.max(nextId, u.id);
        for (User u : seed.users) {
            if (u.id == 0) u.id = ++nextId;
            if (u.extensionnumber.isEmpty()) u.extensionnumber = String.valueOf(800000 + u.id);
            if (u.loginname.isEmpty()) u.loginname = u.phone;
        }
        int n = 0;
        for (User u : seed.users) for (WealthNo w : u.wealthnos) if (w.id == 0) w.id = ++n + 100;
        for (int i = 0; i < seed.notices.size(); i++) if (seed.notices.get(i).id == 0) seed.notices.get(i).id = i + 1;
        for (int i = 0; i < seed.banners.size(); i++) if (seed.banners.get(i).id == 0) seed.banners.get(i).id = i + 1;
        // auth
        endpoints.put("login", this::login);
        endpoints.put("versionmessage", this::versionmessage);
        endpoints.put("sendsms", this::sendsms);
        endpoints.put("register", this::register);
        endpoints.put("restuserpwd", this::restuserpwd);
        endpoints.put("getservicearticle", p -> seed.agreement);
        // main
        endpoints.put("pagefirst", this::pagefirst);
        endpoints.put("firstpagesysnote", this::firstpagesysnote);
        endpoints.put("getsysnotelist", this::getsysnotelist);
        endpoints.put("sysnotedetail", this::sysnotedetail);
        endpoints.put("getusermessage", this::getusermessage);
        // money
        endpoints.put("usertradelist", this::usertradelist);
        endpoints.put("tradedetail", this::tradedetail);
        endpoints.put("mybankcards", this::mybankcards);
        endpoints.put("createpaymentcode", this::createpaymentcode);
        endpoints.put("getcollectcode", this::getcollectcode);
        endpoints.put("getcollectusermessage", this::getcollectusermessage);
        endpoints.put("transferaccounts", this::transferaccounts);
        endpoints.put("visiblecurrentmemberandimei", this::visiblecurrentmemberandimei);
        endpoints.put("payment", this::payment);
        endpoints.put("transferaccountssure", this::transferaccountssure);
        // wealth
        endpoints.put("getsharemsg", this::getsharemsg);
        endpoints.put("cashchangeticket", this::cashchangeticket);
        endpoints.put("wealthnooutaddress", this::wealthnooutaddress);
        endpoints.put("userwealthnorecord", this::userwealthnorecord);
        endpoints.put("applywealnoout", this::applywealnoout);
        endpoints.put("mywealthnobalance", this::mywealthnobalance);
        // account
        endpoints.put("updatepwd", this::updatepwd);
        endpoints.put("updateuserpaypwd", this::updateuserpaypwd);
        endpoints.put("bindmemberphone", this::bindmemberphone);
        endpoints.put("updateusermessage", this::updateusermessage);
        endpoints.put("setheadimg", this::setheadimg);
        endpoints.put("visibleidcard", this::visibleidcard);
        endpoints.put("myidcardmessage", this::myidcardmessage);
    }

    // ---------------------------------------------------------------- auth

    Object login(JsonObject p) {
        String name = str(p, "name"), pwd = str(p, "pwd");
        if (name.isEmpty()) return fail("请输入账号");
        User u = null;
        for (User x : seed.users) if (name.equals(x.loginname) || name.equals(x.phone)) u = x;
        if (u == null || !u.pwd.equals(pwd)) return fail("账号或密码错误");
        if (!str(p, "imei").isEmpty()) u.imei = str(p, "imei");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id); d.put("loginname", u.loginname); d.put("phone", u.phone); d.put("realname", u.realname);
        d.put("sex", u.sex); d.put("address", u.address); d.put("nickname", u.nickname); d.put("headimg", u.headimg);
        d.put("walletaddress", u.walletaddress); d.put("wealthnooutaddress", u.wealthnooutaddress);
        d.put("clientwalletaddress", u.clientwalletaddress); d.put("extensionnumber", u.extensionnumber);
        d.put("isvisibleidcard", u.isvisibleidcard);
        return ok("登录成功", d);
    }

    Object versionmessage(JsonObject p) {
        Update v = seed.update;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("vurl", v.vurl); d.put("vnumber", v.vnumber); d.put("vname", v.vname); d.put("desc", v.desc);
        d.put("ismustupdate", v.ismustupdate); d.put("identity", v.identity); d.put("versionobjecttype", num(p, "objecttype", 1));
        return ok("", d);
    }

    /** Types: 1 register, 4 forgot password, 5 pay password, 13 bind/replace phone, 14 real name, 15 CBC ticket, 16 wallet address. */
    Object sendsms(JsonObject p) {
        String phone = str(p, "mobile");
        int type = num(p, "smstype", 0);
        if (!phone.matches("1\\d{10}")) return answer(SMS_REFUSED, "手机号码格式不正确", null);
        User owner = byPhone(phone);
        if (type == 1 && owner != null) return answer(SMS_REFUSED, "该手机号已注册", null);
        if (type == 13 && owner != null) return answer(SMS_REFUSED, "该手机号已被绑定", null);
        if ((type == 4 || type == 5 || type == 14 || type == 15 || type == 16) && owner == null)
            return answer(SMS_REFUSED, "该手机号未注册", null);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        server.log("SMS to " + phone + " type " + type + ": " + code);
        return ok("验证码已发送", null);
    }

    Object register(JsonObject p) {
        String phone = str(p, "phone"), pwd = str(p, "pwd"), referee = str(p, "refereeid");
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        if (pwd.isEmpty() || !pwd.equals(str(p, "repeatpwd"))) return fail("两次输入的密码不一致");
        String bad = codeError(phone, 1, p);
        if (bad != null) return fail(bad);
        if (!referee.isEmpty() && seed.users.stream().noneMatch(x -> referee.equals(x.extensionnumber)))
            return fail("推荐人ID不存在");
        User u = new User();
        u.id = ++nextId;
        u.loginname = phone; u.phone = phone; u.pwd = pwd;
        u.nickname = str(p, "nickname").isEmpty() ? phone : str(p, "nickname");
        u.extensionnumber = String.valueOf(800000 + u.id);
        u.walletaddress = String.format("CBC%08X%08X", random.nextInt(), random.nextInt());
        seed.users.add(u);
        codeUsed(phone, 1);
        return ok("注册成功", null);
    }

    Object restuserpwd(JsonObject p) {
        String phone = str(p, "phone"), pwd = str(p, "newpwd");
        User u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (pwd.isEmpty() || !pwd.equals(str(p, "repeatnewpwd"))) return fail("两次输入的密码不一致");
        String bad = codeError(phone, 4, p);
        if (bad != null) return fail(bad);
        u.pwd = pwd;
        codeUsed(phone, 4);
        return ok("密码重置成功", null);
    }

    // ---------------------------------------------------------------- main

    Object pagefirst(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        int year = LocalDate.now().getYear();
        List<Map<String, Object>> log = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            BigDecimal spent = BigDecimal.ZERO;
            String prefix = String.format("%d-%02d", year, m);
            for (Trade t : trades) if (t.userid == u.id && t.crdriden == 2 && t.time.startsWith(prefix)) spent = spent.add(t.amount);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("amount", spent.floatValue()); e.put("month", String.valueOf(m)); e.put("year", String.valueOf(year));
            log.add(e);
        }
        List<Banner> banners = new ArrayList<>(seed.banners);
        banners.sort(Comparator.comparingInt(b -> b.sort));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cbcbalance", u.balance.doubleValue()); d.put("tradelog", log); d.put("banner", banners);
        return ok("", d);
    }

    private List<Notice> notices() {
        List<Notice> list = new ArrayList<>(seed.notices);
        list.sort(Comparator.comparing((Notice n) -> !n.istop).thenComparing(n -> n.createtime, Comparator.reverseOrder()));
        return list;
    }

    Object firstpagesysnote(JsonObject p) {
        if (seed.notices.isEmpty()) return answer(SMS_REFUSED, "暂无公告", null);
        Notice n = notices().get(0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", n.id); d.put("title", n.title);
        return ok("", d);
    }

    Object getsysnotelist(JsonObject p) {
        int index = num(p, "pageIndex", num(p, "pageindex", 1)), size = num(p, "pageSize", num(p, "pagesize", 20));
        Map<String, Object> a = page(notices(), index, size, "");
        a.put("message", a.remove("msg"));
        return a;
    }

    Object sysnotedetail(JsonObject p) {
        int id = num(p, "sysnoteid", -1);
        for (Notice n : seed.notices) {
            if (n.id != id) continue;
            n.readcount++;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", n.title); d.put("content", n.content); d.put("date", n.createtime);
            return ok("", d);
        }
        return fail("公告不存在");
    }

    Object getusermessage(JsonObject p) {
        User u = user(p, "userid");
        return u == null ? fail("用户不存在") : ok("", profile(u));
    }

    private Map<String, Object> profile(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("username", u.loginname); d.put("nickname", u.nickname); d.put("realname", u.realname);
        d.put("cellphone", u.phone); d.put("photo", u.headimg); d.put("sex", u.sex); d.put("birthday", u.birthday);
        d.put("topregionid", 0); d.put("regionid", 0); d.put("address", u.address);
        d.put("clientwalletaddress", u.clientwalletaddress);
        return d;
    }

    // ---------------------------------------------------------------- money

    Object usertradelist(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        int type = num(p, "type", 0);   // 0 all, 1 income, 2 spending
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.userid != u.id || (type != 0 && t.crdriden != type)) continue;
            User other = byId(t.tradeuserid);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", t.id); r.put("amount", signed(t)); r.put("businesstype", t.businesstype); r.put("crdriden", t.crdriden);
            r.put("no", t.no); r.put("remark", t.remark); r.put("time", t.time); r.put("tradeuserid", t.tradeuserid);
            r.put("tradeusername", other == null ? "" : other.loginname);
            r.put("tradeuserheadimg", other == null || other.headimg.isEmpty() ? "" : other.headimg.substring(1));
            r.put("tradenickname", other == null ? t.remark : other.nickname);
            rows.add(r);
        }
        return page(rows, num(p, "pageindex", 1), num(p, "pagesize", 20), "");
    }

    Object tradedetail(JsonObject p) {
        int id = num(p, "tradeid", -1);
        for (Trade t : trades) {
            if (t.id != id) continue;
            User other = byId(t.tradeuserid);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", t.id); d.put("no", t.no); d.put("occtime", t.time); d.put("businesstype", t.businesstype);
            d.put("amount", signed(t)); d.put("realname", other == null ? "" : other.realname);
            d.put("tradeusername", other == null ? t.remark : other.loginname); d.put("crdriden", t.crdriden);
            d.put("remark", t.remark); d.put("orderstate", "已完成");
            return ok("", d);
        }
        return fail("账单不存在");
    }

    Object mybankcards(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        Map<String, Object> a = page(u.bankcards, num(p, "pageindex", 1), num(p, "pagesize", 30), "");
        a.remove("RowsCount"); a.remove("PageCount");
        return a;
    }

    Object createpaymentcode(JsonObject p) {
        User u = user(p, "payuserid");
        if (u == null) return fail("用户不存在");
        String code;
        do code = String.format("28%08d%08d", random.nextInt(100000000), random.nextInt(100000000)); while (payCodes.containsKey(code));
        Code c = new Code();
        c.userid = u.id;
        payCodes.put(code, c);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("paynumbercode", code);
        return ok("", d);
    }

    /** Without collectmoney the user's own code (made once); with it, a new code for that fixed amount. */
    Object getcollectcode(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        BigDecimal money = null;
        if (!str(p, "collectmoney").isEmpty()) {
            money = money(str(p, "collectmoney"));
            if (money == null) return fail("金额不正确");
        }
        String code = null;
        if (money == null)
            for (Map.Entry<String, Code> e : collectCodes.entrySet())
                if (e.getValue().userid == u.id && e.getValue().money == null) code = e.getKey();
        if (code == null) {
            do code = String.format("EVC%08d%08d", random.nextInt(100000000), random.nextInt(100000000)); while (collectCodes.containsKey(code));
            Code c = new Code();
            c.userid = u.id;
            c.money = money;
            collectCodes.put(code, c);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("collectCode", code);
        return ok("", d);
    }

    Object getcollectusermessage(JsonObject p) {
        User payer = user(p, "payuserid");
        Code c = collectCodes.get(str(p, "collectnumbercode"));
        if (payer == null) return fail("用户不存在");
        if (c == null) return fail("无法识别的收款码");
        return payee(payer, byId(c.userid), str(p, "collectnumbercode"), c.money);
    }

    Object transferaccounts(JsonObject p) {
        User payer = user(p, "payuserid");
        if (payer == null) return fail("用户不存在");
        User payee = byAccount(str(p, "collectusername"));
        if (payee == null) return fail("该手机号未注册");
        return payee(payer, payee, null, null);
    }

    /** The payee as CaptureBean.data, with a new order number bound to payer, payee, code and fixed amount. */
    private Object payee(User payer, User payee, String code, BigDecimal fixed) {
        if (payer.id == payee.id) return fail("不能向自己付款");
        Order o = new Order();
        o.no = String.format("EV%s%04d", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), ++orderCount);
        o.payer = payer.id; o.payee = payee.id; o.code = code; o.fixed = fixed;
        orders.put(o.no, o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", payee.id); d.put("username", payee.loginname); d.put("nickname", payee.nickname);
        d.put("realname", payee.realname); d.put("headimg", payee.headimg); d.put("isvisibleidcard", payee.isvisibleidcard);
        d.put("ordernumber", o.no); d.put("collectcodetype", fixed == null ? 1 : 2);
        d.put("collectcodemoney", fixed == null ? 0 : fixed.doubleValue());
        return ok("", d);
    }

    Object visiblecurrentmemberandimei(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        String imei = str(p, "imei");
        if (!u.imei.isEmpty() && !imei.isEmpty() && !u.imei.equals(imei)) return fail("当前设备与登录设备不一致，请重新登录");
        if (u.paypwd.isEmpty()) return fail("请先设置支付密码");
        return ok("验证通过", null);
    }

    Object payment(JsonObject p) {
        Order o = orders.get(str(p, "ordernumber"));
        if (o == null || o.code == null || o.payee != num(p, "collectuserid", -1)
                || !o.code.equals(str(p, "collectnumbercode"))) return fail("订单不存在");
        return pay(p, o, "扫码付款", "扫码收款");
    }

    Object transferaccountssure(JsonObject p) {
        Order o = orders.get(str(p, "ordernumber"));
        User payee = byAccount(str(p, "collectusername"));
        if (o == null || o.code != null || payee == null || o.payee != payee.id) return fail("订单不存在");
        return pay(p, o, "转账", "转账收入");
    }

    /** Checks the pay password and the balance, then moves the amount once for this order and records both sides. */
    private Object pay(JsonObject p, Order o, String payerType, String payeeType) {
        User payer = user(p, "payuserid"), payee = byId(o.payee);
        if (payer == null || payer.id != o.payer || payee == null) return fail("订单不存在");
        if (o.done) return fail("该订单已支付");
        if (payer.paypwd.isEmpty()) return fail("请先设置支付密码");
        if (!payer.paypwd.equals(str(p, "paypwd"))) return fail("支付密码错误");
        BigDecimal amount = money(str(p, "paymoney"));
        if (amount == null) return fail("金额不正确");
        if (o.fixed != null && o.fixed.compareTo(amount) != 0) return fail("金额与收款码不符");
        if (payer.balance.compareTo(amount) < 0) return fail("余额不足");
        payer.balance = payer.balance.subtract(amount);
        payee.balance = payee.balance.add(amount);
        o.done = true;
        trade(payer.id, payee.id, 2, amount, payerType, o.no, payerType);
        trade(payee.id, payer.id, 1, amount, payeeType, o.no, payeeType);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("finishorder", true);
        return ok("支付成功", d);
    }

    private void trade(int userid, int other, int crdriden, BigDecimal amount, String type, String no, String remark) {
        Trade t = new Trade();
        t.id = trades.size() + 1; t.userid = userid; t.tradeuserid = other; t.crdriden = crdriden; t.amount = amount;
        t.businesstype = type; t.no = no; t.remark = remark; t.time = LocalDateTime.now().format(TIME);
        trades.add(t);
    }

    private static String signed(Trade t) {
        return (t.crdriden == 1 ? "+" : "-") + t.amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- wealth

    Object getsharemsg(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id); d.put("title", seed.share.title); d.put("logo", seed.share.logo); d.put("des", seed.share.des);
        d.put("url", seed.share.url + u.extensionnumber);
        return ok("", d);
    }

    Object cashchangeticket(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        String bad = codeError(u.phone, 15, p);
        if (bad != null) return fail(bad);
        Ticket t = null;
        for (Ticket x : seed.tickets) if (x.code.equalsIgnoreCase(str(p, "cbccode"))) t = x;
        if (t == null) return fail("购票券不存在");
        if (t.usedby != 0) return fail("该购票券已使用");
        t.usedby = u.id;
        u.balance = u.balance.add(t.amount);
        trade(u.id, 0, 1, t.amount, "购票券兑换", t.code, "CBC购票券");
        codeUsed(u.phone, 15);
        return ok("兑换成功，" + t.amount.toPlainString() + " CBC已到账", null);
    }

    Object wealthnooutaddress(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        String address = str(p, "newaddress");
        if (address.isEmpty()) return fail("请输入钱包地址");
        String bad = codeError(u.phone, 16, p);
        if (bad != null) return fail(bad);
        u.wealthnooutaddress = address;
        codeUsed(u.phone, 16);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("wealthnooutaddress", address);
        return ok("钱包地址设置成功", d);
    }

    /** state 1 ongoing (queue order), 2 finished (isdropout 1 not exchanged, 2 exchanged; absent = both). */
    Object userwealthnorecord(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        int state = num(p, "state", 1), dropout = num(p, "isdropout", 0);
        List<WealthNo> list = new ArrayList<>();
        for (WealthNo w : u.wealthnos) if (w.statu == state && (dropout == 0 || w.isdropout == dropout)) list.add(w);
        list.sort(state == 1 ? Comparator.comparingLong((WealthNo w) -> w.sort)
                : Comparator.comparing((WealthNo w) -> w.createtime, Comparator.reverseOrder()));
        return page(list, num(p, "pageindex", 1), num(p, "pagesize", 20), "");
    }

    Object applywealnoout(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        if (str(p, "address").isEmpty()) return fail("请先设置钱包地址");
        int id = num(p, "wealthnoidarray", -1);
        for (WealthNo w : u.wealthnos) {
            if (w.id != id) continue;
            if (w.statu != 2 || w.isdropout != 1) return fail("该财富数不可兑换");
            if (w.isuserapplywealthnoout) return fail("已申请兑换，请等待处理");
            w.isuserapplywealthnoout = true;
            w.address = str(p, "address");
            return ok("兑换申请已提交", null);
        }
        return fail("财富数不存在");
    }

    Object mywealthnobalance(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("wealthnobalance", u.wealthnobalance); d.put("productwealthnomoney", seed.wealthnoprice);
        return ok("", d);
    }

    // ---------------------------------------------------------------- account

    Object updatepwd(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        if (!u.pwd.equals(str(p, "oldpwd"))) return fail("原密码错误");
        String pwd = str(p, "newpwd");
        if (pwd.isEmpty() || !pwd.equals(str(p, "repeatnewpwd"))) return fail("两次输入的密码不一致");
        u.pwd = pwd;
        return ok("密码修改成功", null);
    }

    Object updateuserpaypwd(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        String pwd = str(p, "newpwd");
        if (!pwd.matches("\\d{6}")) return fail("支付密码须为6位数字");
        if (!pwd.equals(str(p, "repeatnewpwd"))) return fail("两次输入的密码不一致");
        String bad = codeError(u.phone, 5, p);
        if (bad != null) return fail(bad);
        u.paypwd = pwd;
        codeUsed(u.phone, 5);
        return ok("支付密码设置成功", null);
    }

    Object bindmemberphone(JsonObject p) {
        User u = user(p, "userid");
        String phone = str(p, "phone");
        if (u == null) return fail("用户不存在");
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        User owner = byPhone(phone);
        if (owner != null) return fail(owner == u ? "已绑定该手机号" : "该手机号已被绑定");
        String bad = codeError(phone, 13, p);
        if (bad != null) return fail(bad);
        if (u.loginname.equals(u.phone)) u.loginname = phone;
        u.phone = phone;
        codeUsed(phone, 13);
        return ok("手机号绑定成功", null);
    }

    Object updateusermessage(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        if (p.has("nickname")) {
            if (str(p, "nickname").isEmpty()) return fail("昵称不能为空");
            d.put("nickname", u.nickname = str(p, "nickname"));
        }
        if (p.has("address")) d.put("address", u.address = str(p, "address"));
        return ok("保存成功", d);
    }

    /** Multipart: the server hands the decrypted "data" part as the params and the "file" part in {@link #upload}. */
    Object setheadimg(JsonObject p) {
        User u = user(p, "userid");
        byte[] picture = upload;
        if (u == null) return fail("用户不存在");
        if (picture == null || picture.length == 0) return fail("请选择图片");
        boolean jpeg = picture.length > 2 && (picture[0] & 0xff) == 0xff && (picture[1] & 0xff) == 0xd8;
        String path = "/upload/head/" + u.id + "-" + System.currentTimeMillis() + (jpeg ? ".jpg" : ".png");
        server.files.put(path, picture);
        u.headimg = path;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("headimg", path);
        return ok("头像上传成功", d);
    }

    Object visibleidcard(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        if (u.isvisibleidcard) return fail("已实名认证");
        String name = str(p, "realname"), idcard = str(p, "idcard");
        if (name.isEmpty()) return fail("请输入真实姓名");
        if (!idcard.matches("\\d{15}|\\d{17}[0-9Xx]")) return fail("身份证号码格式不正确");
        String bad = codeError(u.phone, 14, p);
        if (bad != null) return fail(bad);
        u.realname = name; u.idcard = idcard; u.isvisibleidcard = true;
        if (idcard.length() == 18) {
            u.sex = (idcard.charAt(16) - '0') % 2 == 1 ? 1 : 2;
            u.birthday = idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14);
        }
        codeUsed(u.phone, 14);
        return ok("实名认证成功", null);
    }

    Object myidcardmessage(JsonObject p) {
        User u = user(p, "userid");
        if (u == null) return fail("用户不存在");
        if (!u.isvisibleidcard) return fail("尚未实名认证");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("realname", u.realname); d.put("sex", u.sex == 1 ? "男" : u.sex == 2 ? "女" : "");
        d.put("idcard", u.idcard); d.put("idcardfirstphoto", ""); d.put("idcardsecondphoto", ""); d.put("idcardurl", "");
        return ok("", d);
    }

    // ---------------------------------------------------------------- helpers

    /** The error text for a wrong or missing SMS code of that phone and type, or null when it matches. */
    private String codeError(String phone, int type, JsonObject p) {
        String code = str(p, "phonecode");
        if (code.isEmpty()) return "请输入验证码";
        return code.equals(smsCodes.get(phone + "#" + type)) ? null : "验证码错误";
    }

    private void codeUsed(String phone, int type) {
        smsCodes.remove(phone + "#" + type);
    }

    private User user(JsonObject p, String key) {
        return byId(num(p, key, -1));
    }

    private User byId(int id) {
        for (User u : seed.users) if (u.id == id) return u;
        return null;
    }

    private User byPhone(String phone) {
        for (User u : seed.users) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    private User byAccount(String account) {
        for (User u : seed.users) if (!account.isEmpty() && account.equals(u.loginname)) return u;
        return byPhone(account);
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal m = new BigDecimal(text.trim());
            return m.signum() > 0 && m.scale() <= 2 ? m : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int num(JsonObject p, String key, int missing) {
        try {
            return str(p, key).isEmpty() ? missing : new BigDecimal(str(p, key)).intValue();
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    private static <T> Map<String, Object> page(List<T> all, int index, int size, String msg) {
        size = Math.max(size, 1);
        int from = Math.min(Math.max(index - 1, 0) * size, all.size());
        Map<String, Object> a = ok(msg, new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        a.put("RowsCount", all.size());
        a.put("PageCount", (all.size() + size - 1) / size);
        return a;
    }

    static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        a.put("msg", msg);
        if (data != null) a.put("data", data);
        return a;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return answer(SUCCESS, msg, data);
    }

    static Map<String, Object> fail(String msg) {
        return answer(FAIL, msg, null);
    }
}
