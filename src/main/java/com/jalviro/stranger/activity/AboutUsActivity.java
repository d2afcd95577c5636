/*
 * Shows a fixed about-us layout and needs no view setup beyond inflating it.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;

public class AboutUsActivity extends BaseActivity3 {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {

    }

}
