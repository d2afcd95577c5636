/*
 * Shows a three-page image walkthrough in a ViewPager, where only the last image responds to a
 * tap. initData first reads the launching intent: a tab index, an optional activity class name
 * and, if a class name is present, a map of extras. The tap on the last image then uses them: a
 * logged-out user goes to LoginOrRegisterActivity; a logged-in user gets HomeActivity on that tab,
 * the optional extra activity, and NotificationHelper initialisation. Either way the first-run
 * flag is cleared and the guide finishes.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.AppExitHelper;
import com.jalviro.stranger.network.NotificationHelper;
import com.jalviro.utils.StringUtils;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GuideFlyActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * The array order is the page order; the last entry is the page that takes the tap.
     */
    private final int[] guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    private String targetClass;
    private HashMap extras;
    private int startIndex = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guidefly;
    }

    @Override
    public void initViews() {
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        int size = guideImages.length;

        // The offscreen limit equals the page count, so all three pages stay built while swiping.
        pager.setOffscreenPageLimit(size);

        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            // Only the final index gets this activity as click listener; earlier pages can only be
            // swiped.
            if (size - 1 == i)
                imageView.setOnClickListener(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(guideImages[i]);
            list.add(imageView);
        }

        pager.setAdapter(new GuidePagerAdapter(this, list));
    }

    @Override
    public void onClick(View v) {
        if (!AppState.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginOrRegisterActivity.class));
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("index", startIndex);
            startActivity(intent);

            // targetClass must be a fully qualified class name; an unknown name is caught and
            // printed, and HomeActivity has already been started.
            if (!StringUtils.isEmpty(targetClass)) {
                try {
                    Class cls = Class.forName(targetClass);
                    Intent extraIntent = new Intent(this, cls);
                    if (extras != null) {
                        // Entries are treated as String to String; a null key becomes the text
                        // "null" through the + "" concatenation.
                        Set<Map.Entry<String, String>> set = extras.entrySet();
                        for (Map.Entry<String, String> entry : set) {
                            extraIntent.putExtra(entry.getKey() + "", entry.getValue());
                        }
                    }
                    startActivity(extraIntent);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            NotificationHelper.init(getApplicationContext());
        }
        // Runs for logged-in and logged-out users alike, so the guide is marked as seen before
        // finishing.
        AppState.getInstance().setFirstRun(false);
        finish();
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null){
            // Defaults to tab 0 when the intent has no "index".
            startIndex = intent.getIntExtra("index", 0);

            targetClass = intent.getStringExtra("key_class");

            if (!StringUtils.isEmpty(targetClass)) {
                // The "key_extra" map is read only when a class name is present, so extras stays
                // null otherwise.
                extras = (HashMap) intent.getSerializableExtra("key_extra");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the app through AppExitHelper instead of returning to the previous screen.
        AppExitHelper.exit(this);
    }
}
