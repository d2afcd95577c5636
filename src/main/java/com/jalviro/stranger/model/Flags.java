/*
 * Immutable pair of booleans that can only be built through the static factories, because both
 * constructors are private; isAny reports whether either flag is set.
 */
package com.jalviro.stranger.model;

public class Flags {
    private boolean primaryFlag = false;
    private boolean secondaryFlag = false;

    private Flags() {
        super();
    }

    private Flags(boolean aPrimaryFlag, boolean aSecondaryFlag) {
        super();

        primaryFlag = aPrimaryFlag;
        secondaryFlag = aSecondaryFlag;
    }

    public static Flags of(boolean aPrimaryFlag) {
        // The one-argument form always leaves the secondary flag false, so of(true).isAny() is
        // true through the primary flag alone.
        return of(aPrimaryFlag, false);
    }

    public static Flags of(boolean aPrimaryFlag, boolean aSecondaryFlag) {
        return new Flags(aPrimaryFlag, aSecondaryFlag);
    }


    public static Flags empty() {
        return new Flags();
    }


    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    public boolean isAny() {
        return primaryFlag || secondaryFlag;
    }
}
