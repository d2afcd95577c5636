/*
 * Click handler for the dialog's positive button: it dismisses the wrapped dialog when
 * dismissOnClick is set, then reports BUTTON_POSITIVE (-1) with that dialog to the caller's
 * listener.
 */
package com.jalviro.stranger.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final ModalDialogBuilder outer;
    final boolean dismissOnClick;
    final DialogInterface.OnClickListener listener;

    PositiveButtonListener(ModalDialogBuilder w,
			   boolean dismissOnClick, DialogInterface.OnClickListener listener) {
        outer = w;
        this.dismissOnClick = dismissOnClick;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (dismissOnClick) {
            outer.dialog.dismiss();
        }
        // With a null listener, the click only dismisses, or does nothing if dismissOnClick is
        // false.
        if (listener != null) {
            listener.onClick(outer.dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
