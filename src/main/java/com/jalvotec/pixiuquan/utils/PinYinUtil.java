/*
 * Turns text into toneless lowercase pinyin one character at a time, using one shared pinyin4j
 * output format that the static block configures once; for example "中国A" gives "zhongguoA".
 */
package com.jalvotec.pixiuquan.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，用于按首字母排序和索引。
 */
public class PinYinUtil {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Each Chinese character becomes its (first) pinyin, anything else is kept as it is; null gives
     * "".
     */
    public static String getPinYin(String string) {
        if (string == null) {
            return "";
        }
        StringBuilder pinyin = new StringBuilder();
        for (char c : string.toCharArray()) {
            String[] array = null;
            try {
                // pinyin4j gives null for a character with no reading, which falls to the else
                // branch and is copied unchanged.
                array = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On this exception array stays null, so the character is copied as it is.
                e.printStackTrace();
            }
            if (array != null && array.length > 0) {
                pinyin.append(array[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
