/*
 * Shows the contact-permission tip as HTML with an underlined settings link. Tapping the link
 * opens the rules page in WebActivity without its menu and closes this screen.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalviro.stranger.R;

public class ContactPermissionActivity extends BaseActivity3 implements View.OnClickListener {

    @Override
    public int getLayoutRes() {
        return R.layout.layout_contact_permission;
    }

    @Override
    public void initViews() {
        TextView contentText = (TextView) findViewById(R.id.txt_content);
        // The tip string holds HTML markup, so it goes through Html.fromHtml before display.
        contentText.setText(Html.fromHtml(getString(R.string.contact_permission_tip)));
        TextView settingText = (TextView) findViewById(R.id.txt_setting);
        Paint paint = settingText.getPaint();
        // Setting the flags this way replaces the paint's other flags, so anti-aliasing is turned
        // back on on the next line.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        settingText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("key_url", "http://wap.chatapp.example/void/guize");
        intent.putExtra("key_has_menu", false);
        startActivity(intent);
        // The permission screen closes once the rules page opens, so going back from there skips
        // it.
        finish();
    }

}
