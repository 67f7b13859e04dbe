// Stand-in for JAnalytics' PurchaseEvent (cn.jiguang.analytics.android.api): a purchase event, logged only.
package cn.jiguang.analytics.android.api;

public class PurchaseEvent extends Event {

    public PurchaseEvent() {
    }

    public PurchaseEvent(String goodsId, String goodsName, double price, boolean success,
                         Currency currency, String goodsType, int count) {
        setPurchaseGoodsid(goodsId);
        setPurchaseGoodsname(goodsName);
        setPurchasePrice(price);
        setPurchaseSuccess(success);
        setPurchaseCurrency(currency);
        setPurchaseGoodstype(goodsType);
        setPurchaseGoodsCount(count);
    }

    public PurchaseEvent setPurchaseGoodsid(String goodsId) {
        put("goodsId", goodsId);
        return this;
    }

    public PurchaseEvent setPurchaseGoodsname(String goodsName) {
        put("goodsName", goodsName);
        return this;
    }

    public PurchaseEvent setPurchasePrice(double price) {
        put("price", price);
        return this;
    }

    public PurchaseEvent setPurchaseSuccess(boolean success) {
        put("success", success);
        return this;
    }

    public PurchaseEvent setPurchaseCurrency(Currency currency) {
        put("currency", currency);
        return this;
    }

    public PurchaseEvent setPurchaseGoodstype(String goodsType) {
        put("goodsType", goodsType);
        return this;
    }

    public PurchaseEvent setPurchaseGoodsCount(int count) {
        put("count", count);
        return this;
    }
}
