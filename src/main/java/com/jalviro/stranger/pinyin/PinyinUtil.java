/*
 * Turns a Chinese name into one concatenated pinyin string. A leading one- or two-character
 * surname found in the special table supplies its reading first, and each remaining character then
 * goes through PinyinConverter. Characters the converter returns null for are kept unchanged.
 */
package com.jalviro.stranger.pinyin;

import pinyin.convert.core.PinyinConverter;

import com.jalviro.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PinyinUtil {

    /**
     * 多音字姓氏（一个字或两个字）的读音
     */
    private final static Map specialPinyin = new HashMap();
    static {
        specialPinyin.put("区", "ou");
        specialPinyin.put("黑", "he");
        specialPinyin.put("盖", "ge");
        specialPinyin.put("查", "zha");
        specialPinyin.put("曾", "zeng");
        specialPinyin.put("缪", "miao");
        specialPinyin.put("单", "shan");
        specialPinyin.put("乐", "yue");
        specialPinyin.put("仇", "qiu");
        specialPinyin.put("尉迟", "yuchi");
        specialPinyin.put("万俟", "moqi");
    }

    public static String toPinyin(String name) {
        if (StringUtils.isEmpty(name)) return "";
        // i marks where per-character conversion starts; it moves past the surname only when a
        // table entry matched.
        int i = 0;
        String rltPinyin = "";
        int len = name.length();
        if (len > 0) {
            // 姓氏按一个字和两个字查找，较长的匹配优先
            for (int j = 0; j < 2; j++) {
                // With j = 0 the first character is checked, and with j = 1 the first two. A later
                // match overwrites an earlier one, so the two-character surname wins. For "尉迟恭",
                // "尉" misses, "尉迟" gives "yuchi" with i = 2, and only "恭" is converted afterwards.
                int end = j + 1;
                String ch = name.substring(0, end);
                if (specialPinyin.containsKey(ch)) {
                    rltPinyin = (String)specialPinyin.get(ch);
                    i = end;
                }
                // Stops before the two-character substring when the name has one character, since
                // substring(0, 2) would throw.
                if (end >= len) break;
            }
        }
        for (; i < len; i++) {
            char ch = name.charAt(i);
            String[] tmp = PinyinConverter.toPinyinArray(ch);
            if (tmp != null) {
                int len1 = tmp.length;
                // Every element of the returned array is appended in order, so a character with
                // several entries contributes all of them joined together.
                for (int j = 0; j < len1; j++)
                    rltPinyin = rltPinyin + tmp[j];
            } else {
                rltPinyin = rltPinyin + ch;
            }
        }
        return rltPinyin;
    }
}
