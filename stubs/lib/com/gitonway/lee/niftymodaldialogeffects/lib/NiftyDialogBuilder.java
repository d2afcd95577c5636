// Stand-in for the app's NiftyDialogEffects fork, NiftyDialogBuilder (obfuscated setters): a platform Dialog with title, text, a custom view and two buttons.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NiftyDialogBuilder extends Dialog implements View.OnClickListener {
    private final RelativeLayout root;
    private final LinearLayout panel;
    private final TextView titleView, messageView;
    private final FrameLayout customPanel;
    private final View divider, buttonDivider;
    private final Button negativeButton, positiveButton;
    private Effectstype effect = Effectstype.Normal;
    private int duration = 300;
    private boolean cancelOnTouchOutside = true;
    private boolean cancelable = true;
    private f backListener;

    public NiftyDialogBuilder(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        root = new RelativeLayout(context);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(this);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView = addText(context, pad, 18);
        divider = new View(context);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        messageView = addText(context, pad, 15);
        customPanel = new FrameLayout(context);
        panel.addView(customPanel);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = addButton(context, buttons);
        buttonDivider = new View(context);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        positiveButton = addButton(context, buttons);
        panel.addView(buttons);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.leftMargin = params.rightMargin = pad * 2;
        root.addView(panel, params);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        b(Color.LTGRAY);
    }

    private TextView addText(Context context, int pad, int size) {
        TextView text = new TextView(context);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(size);
        text.setTextColor(Color.BLACK);
        text.setVisibility(View.GONE);
        panel.addView(text);
        return text;
    }

    private Button addButton(Context context, LinearLayout buttons) {
        Button button = new Button(context);
        button.setVisibility(View.GONE);
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** A new dialog for this context. */
    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        effect = type;
        return this;
    }

    /** The background colour. */
    public void f(int color) {
        panel.setBackgroundColor(color);
    }

    /** The pressed colour of the positive button. */
    public void c(int color) {
        positiveButton.setBackground(pressable(color));
    }

    /** The pressed colour of the negative button. */
    public void a(int color) {
        negativeButton.setBackground(pressable(color));
    }

    private static StateListDrawable pressable(int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    /** The text colour. */
    public void e(int color) {
        titleView.setTextColor(color);
        messageView.setTextColor(color);
    }

    /** The divider colour. */
    public void b(int color) {
        divider.setBackgroundColor(color);
        buttonDivider.setBackgroundColor(color);
    }

    /** The duration of the effect, in ms. */
    public void g(int millis) {
        duration = millis;
    }

    /** The button text colours. */
    public void a(ColorStateList colors) {
        negativeButton.setTextColor(colors);
        positiveButton.setTextColor(colors);
    }

    public NiftyDialogBuilder setCustomView(View view, Context context) {
        customPanel.removeAllViews();
        customPanel.addView(view);
        return this;
    }

    /** Where the dialog lies on the screen. */
    public void a(RelativeLayout.LayoutParams params) {
        panel.setLayoutParams(params);
    }

    /** Called on back when the dialog can't be cancelled. */
    public void a(f listener) {
        backListener = listener;
    }

    /** The title. */
    public NiftyDialogBuilder a(CharSequence text) {
        return setText(titleView, text);
    }

    /** The message. */
    public NiftyDialogBuilder b(CharSequence text) {
        return setText(messageView, text);
    }

    /** The message, from a string resource. */
    public NiftyDialogBuilder d(int resId) {
        return b(getContext().getString(resId));
    }

    /** The positive button's text. */
    public NiftyDialogBuilder c(CharSequence text) {
        return setText(positiveButton, text);
    }

    /** The negative button's text. */
    public NiftyDialogBuilder d(CharSequence text) {
        return setText(negativeButton, text);
    }

    private NiftyDialogBuilder setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(negativeButton.getVisibility() == View.VISIBLE
                && positiveButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        return this;
    }

    public void a(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void b(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /** Cancels on a touch outside the dialog. */
    public void a(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    @Override
    public void onClick(View view) {
        if (cancelOnTouchOutside && cancelable) {
            cancel();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void onBackPressed() {
        if (backListener != null && !cancelable) {
            backListener.a(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        super.show();
        if (effect != Effectstype.Normal) {
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            panel.setTranslationY(effect == Effectstype.SlideTop ? -height : height);
            panel.animate().translationY(0).setDuration(duration).start();
        }
    }
}
