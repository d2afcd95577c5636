package com.jalviro.stranger.network;

import android.content.DialogInterface;

class LoginDialogDismissListener
      implements android.content.DialogInterface.OnDismissListener
{

    final LoginDialogRunnable owner;

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        ConnectionUtils.loginDialogActivities.remove(owner.activity);
    }

    LoginDialogDismissListener(LoginDialogRunnable loginDialogRunnable)
    {

        owner = loginDialogRunnable;
    }
}
