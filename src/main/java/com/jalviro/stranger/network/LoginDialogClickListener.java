package com.jalviro.stranger.network;

import android.content.DialogInterface;

class LoginDialogClickListener
      implements android.content.DialogInterface.OnClickListener
{

    final LoginDialogRunnable owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        ConnectionUtils.loginDialogActivities.remove(owner.activity);
    }

    LoginDialogClickListener(LoginDialogRunnable loginDialogRunnable)
    {
        owner = loginDialogRunnable;
    }
}
