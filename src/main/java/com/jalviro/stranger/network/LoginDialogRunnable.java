package com.jalviro.stranger.network;

import android.app.Activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.ModalDialogBuilder;

final class LoginDialogRunnable
      implements Runnable
{

    final Activity activity;

    @Override
    public void run()
    {
        ModalDialogBuilder builder = new ModalDialogBuilder(activity);
        builder.setMessage(R.string.dialog_title).setTitle(R.string.not_login_message_tip).
                setNegativeButton(R.string.login, new LoginDialogClickListener(this)).setPositiveButton(R.string.cancel, null);
        builder.setOnDismissListener(new LoginDialogDismissListener(this));
        builder.show();
    }

    LoginDialogRunnable(Activity activity1)
    {

        activity = activity1;
    }
}
