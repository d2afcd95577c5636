// Stand-in for the app's NiftyDialogEffects fork, obfuscated callback: back pressed on a dialog that can't be cancelled.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;

public interface f {
    void a(Dialog dialog);
}
