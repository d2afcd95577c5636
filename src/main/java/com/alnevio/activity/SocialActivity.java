/*
 * Hosts one fragment chosen at runtime by class name from the launch intent's "fragment" extra.
 * The "bundle" extra becomes the fragment's arguments, and the "theme" extra, if present, becomes
 * the activity theme. Back presses and later intents are passed on to that fragment. A missing
 * intent, an empty name, a class that cannot be instantiated, or a class that is not a
 * BaseFragment finishes the activity instead.
 */
package com.alnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alnevio.online.fragment.BaseFragment;
import com.alnevio.online.utils.StringUtils;

public class SocialActivity extends BaseActivity{

    private FragmentTransaction transaction;
    private Bundle bundle;

    protected String fragmentName;
    protected BaseFragment fragment;

    @Override
    public void onBackPressed(){
        // Back handling is fully delegated; super is not called, so the activity closes only if
        // the fragment makes it close.
        fragment.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent == null || isFinishing()){
            finish();
        }else{
            fragmentName = intent.getStringExtra("fragment");
            bundle = intent.getBundleExtra("bundle");
            int themeid = intent.getIntExtra("theme", -1);
            // The default of -1 means the intent carried no theme, and the current theme is kept.
            if(themeid != -1){
                setTheme(themeid);
            }

            if(StringUtils.isEmpty(fragmentName)){
                finish();
            }else{
                Object fragObj = null;
                try {
                    // This needs an accessible no-argument constructor. Any failure, such as an
                    // unknown class or a constructor that throws, finishes the activity and stops
                    // onCreate here.
                    fragObj = Class.forName(fragmentName).newInstance();
                } catch (Exception e) {
                    finish();
                    return;
                }
                // The instanceof check also fails for null, so any non-BaseFragment object
                // finishes the activity.
                if(!(fragObj instanceof BaseFragment)){
                    finish();
                }else{
                    fragment = (BaseFragment) fragObj;
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager =
                            getSupportFragmentManager();
                    // After the activity is recreated, the fragment manager has already restored
                    // the earlier fragment into the content view. Reusing it avoids adding a
                    // second copy, and the instance built above is then discarded.
                    Fragment restored =
                            fragmentManager.findFragmentById(android.R.id.content);
                    if(restored instanceof BaseFragment){
                        fragment = (BaseFragment) restored;
                    }else{
                    transaction = fragmentManager.beginTransaction();

                    transaction.add(android.R.id.content, fragment);

                    transaction.commit();
                    // Executing at once attaches the fragment before onCreate returns, rather than
                    // on a later loop pass.
                    fragmentManager.executePendingTransactions();
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new bundle replaces the stored one and is handed to the fragment directly; the
        // fragment's original arguments stay as they were.
        this.bundle = intent.getBundleExtra("bundle");
        fragment.onNewBundle(bundle);
    }
}
