/*
 * Orders contacts by their stored pinyin name strings with a Chinese-locale Collator; if either
 * contact is null, the comparison returns 0, so nulls count as equal to anything.
 */
package com.jalviro.stranger.pinyin;

import com.jalviro.stranger.model.Contact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 拼音比较器，用于拼音排序
 */
public class PinyinComparator implements Comparator<Contact> {
    
    public int comparePinyin(Contact c1, Contact c2) {
        if (c1 == null || c2 == null) {
            return 0;
        }
        int ret = 0;
        // A new Collator is fetched on every comparison, so sorting a list of n contacts fetches
        // it once per compare call.
        Collator cl = Collator.getInstance(Locale.CHINESE);
        ret = cl.compare(c1.getNamePinyin(), c2.getNamePinyin());
        return ret;
    }

    @Override
    public int compare(Contact cm1, Contact cm2) {
        return comparePinyin(cm1, cm2);
    }
    
}
