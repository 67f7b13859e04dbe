/* Stand-in for the app's billing server: goods, gift shop, gifts paid in diamonds; WeChat/Alipay orders are made and never paid. */
package replacementserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import replacementserver.AppApi.Handler;
import replacementserver.AppApi.Req;
import replacementserver.Store.User;

import static replacementserver.AppApi.err;
import static replacementserver.AppApi.o;
import static replacementserver.Store.s;

final class BillingApi {

    static void register(Map<String, Handler> r) {
        r.put("/billing/queryPayGoods", q -> o("balance", q.me.diamonds, "billingGoods", Store.seed.get("payGoods")));
        r.put("/billing/createWechatOrder", q -> {
            String no = order(q, "wechat");
            // WeChat Pay issues prepayid from its unified order API and expects paySign signed
            // over these fields with the merchant key; here prepayid is built locally and paySign
            // is the order number's hex hash code.
            return o("orderNo", no, "partnerid", "stand-in", "prepayid", "wx" + no, "package", "Sign=WXPay",
                    "noncestr", Store.random(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "paySign", Integer.toHexString(no.hashCode()));
        });
        r.put("/billing/createAlipayOrder", q -> {
            String no = order(q, "alipay");
            // Alipay expects out_trade_no and total_amount inside a biz_content JSON and an RSA
            // sign; here they sit at top level and sign is none.
            return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                    + "&total_amount=" + q.num(0, "amount") / 100.0 + "&sign=none";
        });
        r.put("/billing/querGiftShop", q -> {
            List<Object> gifts = new ArrayList<>();
            for (JsonElement e : Store.seed.getAsJsonArray("giftShop")) {
                JsonObject g = e.getAsJsonObject();
                gifts.add(o("id", s(g, "giftId"), "giftId", s(g, "giftId"), "giftName", s(g, "giftName"),
                        "giftPrice", g.get("giftPrice").getAsInt(), "giftScore", g.get("giftScore").getAsInt(),
                        "pic", s(g, "pic")));
            }
            return o("balance", q.me.diamonds, "giftShops", gifts);
        });
        // Pays count gifts in diamonds; the receiver gets them, their score, and a gift notice.
        r.put("/billing/present", q -> {
            JsonObject g = gift(q.text("giftId"));
            if (g == null) {
                throw err("礼物不存在");
            }
            User to = Store.user(q.str("targetUid"));
            int count = Math.max(1, q.num(1, "count"));
            int cost = g.get("giftPrice").getAsInt() * count, score = g.get("giftScore").getAsInt() * count;
            if (q.me.diamonds < cost) {
                throw err("钻石余额不足，请先充值");
            }
            q.me.diamonds -= cost;
            to.gifts.merge(s(g, "giftId"), count, Integer::sum);
            to.giftScore += score;
            Store.notify(to.id, q.uid, 1, 7, 0, null, null, null,
                    String.join("&", s(g, "giftName"), s(g, "pic"), String.valueOf(score), q.me.nick, q.me.head), null);
            return o("balance", q.me.diamonds);
        });
    }

    static JsonObject gift(String id) {
        for (JsonElement e : Store.seed.getAsJsonArray("giftShop")) {
            if (s(e.getAsJsonObject(), "giftId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Records an unpaid order for one of the pay goods; nothing here ever marks it paid. */
    static String order(Req q, String channel) {
        String code = q.text("goodsCode");
        for (JsonElement e : Store.seed.getAsJsonArray("payGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (s(g, "goodsCode").equals(code) && g.get("goodsAmount").getAsInt() == q.num(-1, "amount")) {
                String no = Store.nextId();
                Store.orders.add(o("orderNo", no, "userId", q.uid, "goodsCode", code, "channel", channel,
                        "amount", g.get("goodsAmount").getAsInt(), "paid", false));
                return no;
            }
        }
        throw err("商品信息有误");
    }
}
