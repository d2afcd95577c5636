package com.jalviro.stranger.network;

import a.a.a.a.k.m;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class NameComparator
  implements Comparator
{
    public int compareNames(m first, m second)
    {
            return Collator.getInstance(Locale.CHINESE).compare(first.a(), second.a());

    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareNames((m)lhs, (m)rhs);
    }

    NameComparator()
    {
            super();

    }
}
