package com.jalviro.utils;

/**
 * Argument checks that throw at once.
 */
public final class Preconditions
{
    public static <T> T checkNotNull(T reference, String name)
    {
        if (reference == null)
        {
            throw new NullPointerException(name + " must not be null");
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String message)
    {
        if (!expression)
        {
            throw new IllegalArgumentException(message);
        }
    }
}
