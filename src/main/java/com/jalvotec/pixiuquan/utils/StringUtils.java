/*
 * String helpers that convert an emoji marker between its bracketed and bare forms, build the
 * symmetric difference of two friend lists, and check whether a string is all digits.
 */
package com.jalvotec.pixiuquan.utils;

import android.text.TextUtils;

import com.jalvotec.pixiuquan.model.responsebean.FriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringUtils {

    public static String sendEmoji(String text){
        if (TextUtils.isEmpty(text)){
            return "";
        }
        // Strips the brackets before sending, so "[&koi]" becomes "&koi". The patterns are
        // regexes, so the opening bracket is escaped.
        return text.replaceAll("\\[&koi]","&koi").replaceAll("\\[koi&]","koi&");
    }

    public static String acceptEmoji(String text){
        if (TextUtils.isEmpty(text)){
            return "";
        }
        // Reverse of sendEmoji: bare markers are wrapped back in brackets, and the escaped \\[
        // yields a literal bracket. Text that is already bracketed gets bracketed again, so
        // "[&koi]" becomes "[[&koi]]".
        return text.replaceAll("&koi","\\[&koi]").replaceAll("koi&","\\[koi&]");
    }

    /**
     * Returns the elements found in exactly one of A and B: items only in B come first in B's
     * order, then items only in A in hash-map order. Matching relies on DataBean's equals and
     * hashCode. Duplicates in B that are absent from A are all added, while duplicates within A
     * collapse to one.
     */
    public static List<FriendResult.DataBean> getListDifferent (List<FriendResult.DataBean> A, List<FriendResult.DataBean> B) {
        List<FriendResult.DataBean> C = new ArrayList<>();
        // 哈希存储，记录每个元素出现在哪个List中
        HashMap<FriendResult.DataBean, Integer> map = new HashMap<FriendResult.DataBean, Integer>(A.size());
        for (FriendResult.DataBean i : A) {
            map.put(i, 1);// 第一个List 中出现的标记为1
        }
        for (FriendResult.DataBean i : B) {
            if (map.get(i) != null) {
                map.put(i, 2); // 两个List 中都出现的标记为2
            } else {
                // 只有第二个List中出现的才加进来
                C.add(i);
            }
        }
        // 只在第一个List中出现的加进来
        for (Map.Entry<FriendResult.DataBean, Integer> entry : map.entrySet()) {
            if (entry.getValue() == 1) {
                C.add(entry.getKey());
            }
        }
        return C;
    }

    /**
     * An empty string returns true and a null string throws. Character.isDigit also accepts
     * non-ASCII digits.
     */
    public static boolean isNumeric(String str){
        int i = str.length();
        while (--i >= 0){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }
}
