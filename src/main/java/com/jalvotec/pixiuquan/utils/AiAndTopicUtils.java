/*
 * Colours topic and mention markers in text with ForegroundColorSpans and returns the result as a
 * SpannableString. getContent colours each '#' run that ends at a space. The run gets topicColor
 * when it contains one of the '&'-separated tokens held in the static split field, and normalColor
 * otherwise. getContent then colours each '@' run that ends at a space with aiTeColor.
 * getAtUserSpan colours only the exact '@name ' and '#topic ' strings it is given. Both go through
 * recursive dealPattern helpers that colour one match per call.
 */
package com.jalvotec.pixiuquan.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiAndTopicUtils {


    public interface SpanClickListener<T> {

        void onSpanClick(T value);

    }

    private static int aiTeColor = Color.parseColor("#4196FF");

    private static int topicColor = Color.parseColor("#b961de");
    private static int normalColor = Color.parseColor("#1E1E1E");

    /**
     * This is shared static state. Each getContent call with non-empty content sets it again, and
     * an empty aitUser clears it.
     */
    private static String[] split;


    public static SpannableString getContent(String content, String aitUser) throws Exception {

        SpannableString spannableString = new SpannableString(content);
        if (TextUtils.isEmpty(content)) {
            return spannableString;
        }
        if (!TextUtils.isEmpty(aitUser)) {
            // A leading '&', as in '&a', yields an empty token, and every group contains the empty
            // string, so every topic would then get topicColor.
            split = aitUser.split("&");
        } else {
            split = null;
        }

        // '#.*? ' is lazy, so each match runs from a '#' to the first space after it. A final
        // '#tag' with no space after it is not matched.
        Pattern pDisplayName = Pattern.compile("#.*? ", Pattern.CASE_INSENSITIVE);
        dealPattern(topicColor, spannableString, pDisplayName, 0, 1);
        Pattern p1 = Pattern.compile("@.*? ", Pattern.CASE_INSENSITIVE);
        dealPattern(aiTeColor, spannableString, p1, 0);

        return spannableString;
    }

    public static SpannableString getAtUserSpan(String content, List<String> aitUser, List<String> topicUser) throws Exception {

        SpannableString spannableString = new SpannableString(content);

        for (String ai : aitUser) {
            // Pattern.quote makes each name match literally. The trailing space is part of the
            // pattern, so a name at the very end of content is not coloured.
            Pattern p1 = Pattern.compile("@" + Pattern.quote(String.valueOf(ai)) + " ", Pattern.CASE_INSENSITIVE);
            dealPattern(aiTeColor, spannableString, p1, 0);

        }
        for (String topic : topicUser) {
            Pattern p1 = Pattern.compile("#" + Pattern.quote(String.valueOf(topic)) + " ", Pattern.CASE_INSENSITIVE);
            dealPattern(topicColor, spannableString, p1, 0);
        }

        return spannableString;
    }

    /**
     * 通过正则表达式匹配所有@人和#话题#，输出Spannable对象。
     *
     * @param spannableString 要设置@人，话题样式的Spannable对象
     * @param p1              正则表达式
     * @param offset          从第几个位置开始搜索
     */

    private static void dealPattern(int color, SpannableString spannableString, Pattern p1, int offset, int type) throws Exception {

        // Each call finds the first match that starts at or after offset, colours it, recurses
        // from the match's end with a fresh matcher, and then stops. For '#a #b x' the first call
        // colours 0 to 3, the next colours 3 to 6, and the third, starting from 6, finds nothing.
        // Every call rescans from the start, and the stack grows by one level per match.
        Matcher matcher = p1.matcher(spannableString);
        int end;
        while (matcher.find()) {
            boolean find = false;
            String group = matcher.group();
            if (matcher.start() < offset) {
                continue;
            }
            end = matcher.start() + group.length();
            if (split != null) {
                for (int j = 0; j < split.length; j++) {
                    if (group.contains(split[j])) {

                        spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        find = true;
                        break;
                    }

                }
            }
            if (!find) {
                spannableString.setSpan(new ForegroundColorSpan(normalColor), matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。
                dealPattern(color, spannableString, p1, end, 1);
            }
            break;


        }
    }

    /**
     * Uses the same one-match-per-call recursion as above, but every match gets color, with no
     * token check.
     */
    private static void dealPattern(int color, SpannableString spannableString, Pattern p1, int offset) throws Exception {
        Matcher matcher = p1.matcher(spannableString);
        while (matcher.find()) {
            String group = matcher.group();
            if (matcher.start() < offset) {
                continue;
            }
            int end = matcher.start() + group.length();
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。
                dealPattern(color, spannableString, p1, end);
            }
            break;


        }
    }


}
