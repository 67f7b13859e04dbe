/*
 * Holds a fixed, process-wide catalogue of chat emoji codes: six static page arrays list the codes
 * in display order, and a static initializer copies every non-empty entry into one HashMap from
 * code to drawable resource id. Page titles, the code table and a recent-codes array are exposed
 * through static getters that hand back the shared instances themselves, so whatever a caller
 * writes into them is seen by every other caller. Everything except the titles is built when the
 * class is first initialized; the titles are built on the first getPageTitle call.
 */
package com.jalvotec.pixiuquan.emoji.core;

import com.jalvotec.pixiuquan.R;

import java.util.HashMap;

/**
 * Emoji codes grouped by page, mapped to their drawable resources.
 */
public class ExpressionCache {

    /**
     * Stays null until getPageTitle first runs, which then fills it with seven titles, one more
     * than the six code pages; later calls return that same array.
     */
    private static String[] pageTitle;
    /**
     * Each full page holds twenty codes followed by an empty string in slot 20, giving 21 slots.
     * The static block maps only slots 0 to 19, so the empty entry has no drawable. Every code
     * wraps its name in the same [&koi] and [koi&] markers, and the table keys include those
     * markers.
     */
    public static final String[] page_3 = {"[&koi]撇嘴[koi&]", "[&koi]阴险[koi&]", "[&koi]奋斗[koi&]", "[&koi]发呆[koi&]", "[&koi]右哼哼[koi&]",
            "[&koi]拥抱[koi&]", "[&koi]坏笑[koi&]", "[&koi]飞吻[koi&]", "[&koi]鄙视[koi&]", "[&koi]晕[koi&]",
            "[&koi]大兵[koi&]", "[&koi]可怜[koi&]", "[&koi]强[koi&]", "[&koi]弱[koi&]", "[&koi]握手[koi&]",
            "[&koi]胜利[koi&]", "[&koi]抱拳[koi&]", "[&koi]凋谢[koi&]", "[&koi]饭[koi&]", "[&koi]蛋糕[koi&]", ""};

    public static final String[] page_4 = {"[&koi]西瓜[koi&]", "[&koi]啤酒[koi&]", "[&koi]飘虫[koi&]", "[&koi]勾引[koi&]", "[&koi]OK[koi&]",
            "[&koi]爱你[koi&]", "[&koi]咖啡[koi&]", "[&koi]钱[koi&]", "[&koi]月亮[koi&]", "[&koi]美女[koi&]", "[&koi]刀[koi&]",
            "[&koi]发抖[koi&]", "[&koi]差劲[koi&]", "[&koi]拳头[koi&]", "[&koi]心碎[koi&]", "[&koi]太阳[koi&]",
            "[&koi]礼物[koi&]", "[&koi]足球[koi&]", "[&koi]骷髅[koi&]", "[&koi]挥手[koi&]", ""};

    public static final String[] page_5 = {"[&koi]闪电[koi&]", "[&koi]饥饿[koi&]", "[&koi]困[koi&]", "[&koi]咒骂[koi&]", "[&koi]折磨[koi&]",
            "[&koi]抠鼻[koi&]", "[&koi]鼓掌[koi&]", "[&koi]糗大了[koi&]", "[&koi]左哼哼[koi&]", "[&koi]哈欠[koi&]",
            "[&koi]快哭了[koi&]", "[&koi]吓[koi&]", "[&koi]篮球[koi&]", "[&koi]乒乓球[koi&]", "[&koi]NO[koi&]",
            "[&koi]跳跳[koi&]", "[&koi]怄火[koi&]", "[&koi]转圈[koi&]", "[&koi]磕头[koi&]", "[&koi]回头[koi&]", ""};

    /**
     * The last page is short: seven codes in slots 0 to 6 and the empty string in slot 7, eight
     * slots in all.
     */
    public static final String[] page_6 = {"[&koi]跳绳[koi&]", "[&koi]激动[koi&]", "[&koi]街舞[koi&]", "[&koi]献吻[koi&]", "[&koi]左太极[koi&]",
            "[&koi]右太极[koi&]", "[&koi]闭嘴[koi&]", ""};

    /**
     * Page arrays are declared out of numeric order. Only their position above the static block
     * matters, because static initializers run top to bottom and the block reads these arrays.
     */
    public static final String[] page_1 = {"[&koi]呲牙[koi&]", "[&koi]调皮[koi&]", "[&koi]流汗[koi&]", "[&koi]偷笑[koi&]", "[&koi]再见[koi&]",
            "[&koi]敲打[koi&]", "[&koi]擦汗[koi&]", "[&koi]猪头[koi&]", "[&koi]玫瑰[koi&]", "[&koi]流泪[koi&]",
            "[&koi]大哭[koi&]", "[&koi]嘘[koi&]", "[&koi]酷[koi&]", "[&koi]抓狂[koi&]", "[&koi]委屈[koi&]", "[&koi]便便[koi&]",
            "[&koi]炸弹[koi&]", "[&koi]菜刀[koi&]", "[&koi]可爱[koi&]", "[&koi]色[koi&]", ""};

    public static final String[] page_2 = {"[&koi]害羞[koi&]", "[&koi]得意[koi&]", "[&koi]吐[koi&]", "[&koi]微笑[koi&]", "[&koi]发怒[koi&]",
            "[&koi]尴尬[koi&]", "[&koi]惊恐[koi&]", "[&koi]冷汗[koi&]", "[&koi]爱心[koi&]", "[&koi]示爱[koi&]",
            "[&koi]白眼[koi&]", "[&koi]傲慢[koi&]", "[&koi]难过[koi&]", "[&koi]惊讶[koi&]", "[&koi]疑问[koi&]", "[&koi]睡[koi&]",
            "[&koi]亲亲[koi&]", "[&koi]憨笑[koi&]", "[&koi]爱情[koi&]", "[&koi]衰[koi&]", ""};

    /**
     * Keyed by the full wrapped code string. For example, "[&koi]呲牙[koi&]" maps to
     * R.drawable.ziya, while a bare name without the markers finds nothing. The map is mutable and
     * the getter returns this very instance.
     */
    private static HashMap<String, Integer> allExpressionTable = new HashMap<>();
    /**
     * Created in the static block with 21 slots, the same length as a full page array, and all of
     * them start null. Nothing in this class fills it.
     */
    private static String[] recentExpression;

    static {
        // Each put pairs a page slot with a drawable by index. If codes are reordered or inserted
        // in a page array, each code gets a different drawable unless these lines change with it.
        // A code that appeared twice would keep whichever drawable was put last.
        allExpressionTable.put(page_1[0], R.drawable.ziya);
        allExpressionTable.put(page_1[1], R.drawable.tiaopi);
        allExpressionTable.put(page_1[2], R.drawable.liuhan);
        allExpressionTable.put(page_1[3], R.drawable.touxiao);
        allExpressionTable.put(page_1[4], R.drawable.zaijian);
        allExpressionTable.put(page_1[5], R.drawable.qiaoda);
        allExpressionTable.put(page_1[6], R.drawable.cahan);
        allExpressionTable.put(page_1[7], R.drawable.zhutou);
        allExpressionTable.put(page_1[8], R.drawable.meigui);
        allExpressionTable.put(page_1[9], R.drawable.liulei);
        allExpressionTable.put(page_1[10], R.drawable.daku);
        allExpressionTable.put(page_1[11], R.drawable.xu);
        allExpressionTable.put(page_1[12], R.drawable.ku);
        allExpressionTable.put(page_1[13], R.drawable.zhuakuang);
        allExpressionTable.put(page_1[14], R.drawable.weiqu);
        allExpressionTable.put(page_1[15], R.drawable.bianbian);
        allExpressionTable.put(page_1[16], R.drawable.zhadan);
        allExpressionTable.put(page_1[17], R.drawable.caidao);
        allExpressionTable.put(page_1[18], R.drawable.keai);
        allExpressionTable.put(page_1[19], R.drawable.se);

        // Same index-for-index pairing for page_2, slots 0 to 19, leaving the empty slot 20
        // unmapped.
        allExpressionTable.put(page_2[0], R.drawable.haixiu);
        allExpressionTable.put(page_2[1], R.drawable.deyi);
        allExpressionTable.put(page_2[2], R.drawable.tu);
        allExpressionTable.put(page_2[3], R.drawable.weixiao);
        allExpressionTable.put(page_2[4], R.drawable.fanu);
        allExpressionTable.put(page_2[5], R.drawable.ganga);
        allExpressionTable.put(page_2[6], R.drawable.jinkong);
        allExpressionTable.put(page_2[7], R.drawable.lenghan);
        allExpressionTable.put(page_2[8], R.drawable.aixin);
        allExpressionTable.put(page_2[9], R.drawable.shiai);
        allExpressionTable.put(page_2[10], R.drawable.baiyan);
        allExpressionTable.put(page_2[11], R.drawable.aoman);
        allExpressionTable.put(page_2[12], R.drawable.nanguo);
        allExpressionTable.put(page_2[13], R.drawable.jingya);
        allExpressionTable.put(page_2[14], R.drawable.yiwen);
        allExpressionTable.put(page_2[15], R.drawable.shui);
        allExpressionTable.put(page_2[16], R.drawable.qinqin);
        allExpressionTable.put(page_2[17], R.drawable.hanxiao);
        allExpressionTable.put(page_2[18], R.drawable.aiqing);
        allExpressionTable.put(page_2[19], R.drawable.shuai);

        allExpressionTable.put(page_3[0], R.drawable.piezui);
        allExpressionTable.put(page_3[1], R.drawable.yingxian);
        allExpressionTable.put(page_3[2], R.drawable.fengdou);
        allExpressionTable.put(page_3[3], R.drawable.fadai);
        allExpressionTable.put(page_3[4], R.drawable.youhengheng);
        allExpressionTable.put(page_3[5], R.drawable.yongbao);
        allExpressionTable.put(page_3[6], R.drawable.huaixiao);
        allExpressionTable.put(page_3[7], R.drawable.feiwen);
        allExpressionTable.put(page_3[8], R.drawable.bishi);
        allExpressionTable.put(page_3[9], R.drawable.yun);
        allExpressionTable.put(page_3[10], R.drawable.dabing);
        allExpressionTable.put(page_3[11], R.drawable.kelian);
        allExpressionTable.put(page_3[12], R.drawable.qiang);
        allExpressionTable.put(page_3[13], R.drawable.ruo);
        allExpressionTable.put(page_3[14], R.drawable.woshou);
        allExpressionTable.put(page_3[15], R.drawable.shengli);
        allExpressionTable.put(page_3[16], R.drawable.baoquan);
        allExpressionTable.put(page_3[17], R.drawable.diaoxie);
        allExpressionTable.put(page_3[18], R.drawable.fan);
        allExpressionTable.put(page_3[19], R.drawable.dangao);

        allExpressionTable.put(page_4[0], R.drawable.xigua);
        allExpressionTable.put(page_4[1], R.drawable.pijiu);
        allExpressionTable.put(page_4[2], R.drawable.piaochong);
        allExpressionTable.put(page_4[3], R.drawable.gouying);
        allExpressionTable.put(page_4[4], R.drawable.ok);
        allExpressionTable.put(page_4[5], R.drawable.aini);
        allExpressionTable.put(page_4[6], R.drawable.kafei);
        allExpressionTable.put(page_4[7], R.drawable.qian);
        allExpressionTable.put(page_4[8], R.drawable.yueliang);
        allExpressionTable.put(page_4[9], R.drawable.meinv);
        allExpressionTable.put(page_4[10], R.drawable.dao);
        allExpressionTable.put(page_4[11], R.drawable.fadou);
        allExpressionTable.put(page_4[12], R.drawable.chajing);
        allExpressionTable.put(page_4[13], R.drawable.quantou);
        allExpressionTable.put(page_4[14], R.drawable.xinsui);
        allExpressionTable.put(page_4[15], R.drawable.taiyang);
        allExpressionTable.put(page_4[16], R.drawable.liwu);
        allExpressionTable.put(page_4[17], R.drawable.zuqiu);
        allExpressionTable.put(page_4[18], R.drawable.kulou);
        allExpressionTable.put(page_4[19], R.drawable.huishou);

        // page_5 slots 0 to 19 follow the same pattern; slot 20 is again the unmapped empty
        // string.
        allExpressionTable.put(page_5[0], R.drawable.shandian);
        allExpressionTable.put(page_5[1], R.drawable.jie);
        allExpressionTable.put(page_5[2], R.drawable.kun);
        allExpressionTable.put(page_5[3], R.drawable.zhouma);
        allExpressionTable.put(page_5[4], R.drawable.zhemo);
        allExpressionTable.put(page_5[5], R.drawable.koubi);
        allExpressionTable.put(page_5[6], R.drawable.guzhang);
        allExpressionTable.put(page_5[7], R.drawable.qiudale);
        allExpressionTable.put(page_5[8], R.drawable.zuohengheng);
        allExpressionTable.put(page_5[9], R.drawable.haqian);
        allExpressionTable.put(page_5[10], R.drawable.kuaikule);
        allExpressionTable.put(page_5[11], R.drawable.xia);
        allExpressionTable.put(page_5[12], R.drawable.lanqiu);
        allExpressionTable.put(page_5[13], R.drawable.pinpangqiu);
        allExpressionTable.put(page_5[14], R.drawable.no);
        allExpressionTable.put(page_5[15], R.drawable.tiaotiao);
        allExpressionTable.put(page_5[16], R.drawable.naohuo);
        allExpressionTable.put(page_5[17], R.drawable.zhuanquan);
        allExpressionTable.put(page_5[18], R.drawable.ketou);
        allExpressionTable.put(page_5[19], R.drawable.huitou);

        // Only indices 0 to 6 are codes here; page_6[7] is the empty end slot and is left out.
        allExpressionTable.put(page_6[0], R.drawable.tiaosheng);
        allExpressionTable.put(page_6[1], R.drawable.jidong);
        allExpressionTable.put(page_6[2], R.drawable.jiewu);
        allExpressionTable.put(page_6[3], R.drawable.xianwen);
        allExpressionTable.put(page_6[4], R.drawable.zuotaiji);
        allExpressionTable.put(page_6[5], R.drawable.youtaiji);
        allExpressionTable.put(page_6[6], R.drawable.bizui);

        // Five full pages of 20 and the last page of 7 give 107 puts above, so the table holds 107
        // entries when no code repeats.
        recentExpression = new String[21];
    }

    /**
     * Builds the seven-title array on the first call and returns that same array on every later
     * call, so a caller that changes an element changes it for all callers.
     */
    public static String[] getPageTitle() {
        if (pageTitle == null) {
            pageTitle = new String[]{"最近", "表情", "表二", "表三", "表四", "表五", "表六"};
        }
        return pageTitle;
    }


    /**
     * Returns the live array, not a copy, so whatever a caller writes is what later callers read.
     * Its slots start out null.
     */
    public static String[] getRecentExpression() {
        return recentExpression;
    }

    /**
     * Returns the shared map itself. A lookup gets null for anything not put in the static block,
     * including the empty end slot of each page.
     */
    public static HashMap<String, Integer> getAllExpressionTable() {
        return allExpressionTable;
    }
}
