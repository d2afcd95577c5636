package com.jalviro.stranger.network;

import a.a.a.a.k.m;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class NameComparator
  implements Comparator
{
    public int compareNames(m namevaluepair, m namevaluepair1)
    {
            return Collator.getInstance(Locale.CHINESE).compare(namevaluepair.a(), namevaluepair1.a());

    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareNames((m)obj, (m)obj1);
    }

    NameComparator()
    {
            super();

    }
}
