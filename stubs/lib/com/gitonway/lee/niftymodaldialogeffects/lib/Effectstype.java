// Stand-in for NiftyDialogEffects' Effectstype (the app's modified fork): how the dialog comes in.
package com.gitonway.lee.niftymodaldialogeffects.lib;

public enum Effectstype {
    Normal, SlideTop, SlideBottom
}
