/*
 * Turns a list-item click into a DialogInterface.OnClickListener call, passing the
 * ModalDialogBuilder as the dialog and the clicked position as which.
 */
package com.jalviro.stranger.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ModalDialogBuilder outer;
    final DialogInterface.OnClickListener listener;

    ItemClickListener(ModalDialogBuilder outer,
			     DialogInterface.OnClickListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
			    int position, long id) {
        // A null listener makes clicks do nothing, and the dialog is not dismissed here either
        // way.
        if (listener != null) {
            listener.onClick(outer, position);
        }
    }
}
