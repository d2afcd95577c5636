/*
 * Routes a tap in the photo dialog's list to an action by row index. Row 0 opens the camera and
 * row 1 opens the gallery. Row 2 tells the listener the photo was removed. Any tap, matched or
 * not, then dismisses the dialog.
 */
package com.jalviro.stranger.widget;

import android.content.DialogInterface;

class SelectDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final SelectPhotoDialog dialog;

    SelectDialogClickListener(SelectPhotoDialog photoDialog)
    {
        super();
        this.dialog = photoDialog;
        
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index)
    {
        switch(index)
        {
        case 0:
            dialog.openCamera();
            break;

        case 1:
            dialog.openGallery();
            break;

        case 2:
            if (dialog.listener != null)
            {
                dialog.listener.onPhotoRemoved();
            }
            // Drops the delete row, so the list falls back to camera and gallery.
            // SelectPhotoDialog.onActivityResult adds the row back at index 2 once a new photo is
            // chosen.
            dialog.items.remove(2);
            break;
        }
        // Runs after every branch, including an index outside 0 to 2, so the dialog never stays
        // open after a tap.
        dialogInterface.dismiss();
    }
}
