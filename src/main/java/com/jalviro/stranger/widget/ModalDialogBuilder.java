/*
 * Builder-style wrapper around a NiftyDialogBuilder. The constructor applies the app's colors and
 * a slide-from-top effect once, and chainable setters then forward to the wrapped dialog. Buttons
 * and list clicks are routed through PositiveButtonListener, NegativeButtonListener and
 * ItemClickListener, which reach back into the package-private dialog field. Because it implements
 * DialogInterface, the builder itself can be handed to click listeners, and cancel and dismiss
 * pass straight through. Call show to display it.
 */
package com.jalviro.stranger.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalviro.stranger.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class ModalDialogBuilder implements DialogInterface {
    /**
     * Shared default effect; setEffect replaces it for one dialog.
     */
    private static final Effectstype slideEffect = Effectstype.SlideTop;
    private Context context;
    /**
     * Package-private so the button listeners can dismiss it and pass it to their callbacks.
     */
    NiftyDialogBuilder dialog;

    public ModalDialogBuilder(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // Obtained through the library's getInstance with this context, then styled with theme
        // colors from resources through the library's own setters.
        dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withEffect(slideEffect);
        Resources res = context.getResources();
        dialog.f(res.getColor(R.color.item_bg));
        dialog.c(res.getColor(R.color.default_pressed_color));
        dialog.a(res.getColor(R.color.default_pressed_color));
        dialog.e(res.getColor(R.color.dialog_txt_color));
        dialog.b(res.getColor(R.color.divider_color));
        dialog.g(300);
        dialog.a(res.getColorStateList(R.color.dialog_txt_color));
    }

    public ModalDialogBuilder setMessage(int resId) {
        return setContent(context.getString(resId));
    }

    public ModalDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getString(resId), listener);
    }

    public ModalDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public ModalDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public ModalDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
        return this;
    }

    public ModalDialogBuilder setCustomView(View view) {
        dialog.setCustomView(view, context);
        return this;
    }

    /**
     * The root of dialog_listview must be a ListView or the cast fails. checkedItem is marked
     * checked before display, and item clicks call listener with this builder and the position
     * without dismissing.
     */
    public ModalDialogBuilder setSingleChoiceItems(ArrayAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        ListView lv = (ListView) LayoutInflater.from(context).inflate(R.layout.dialog_listview, null);
        lv.setAdapter(adapter);
        lv.setItemChecked(checkedItem, true);
        lv.setOnItemClickListener(new ItemClickListener(this, listener));
        dialog.setCustomView(lv, context);
        return this;
    }

    public ModalDialogBuilder setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        dialog.a(layoutParams);
        return this;
    }

    public ModalDialogBuilder setEffect(Effectstype type) {
        dialog.withEffect(type);
        return this;
    }

    public ModalDialogBuilder setAnimation(com.gitonway.lee.niftymodaldialogeffects.lib.f animation) {
        dialog.a(animation);
        return this;
    }

    public ModalDialogBuilder setContent(CharSequence text) {
        dialog.a(text);
        return this;
    }

    /**
     * Buttons set through this overload dismiss the dialog before the listener runs.
     */
    public ModalDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, true, listener);
    }

    /**
     * Stores the text and a NegativeButtonListener; with dismissOnClick false, the dialog stays
     * open, and the listener has to dismiss it if that is wanted.
     */
    public ModalDialogBuilder setNegativeButton(CharSequence text, boolean dismissOnClick, DialogInterface.OnClickListener listener) {
        dialog.d(text);
        dialog.b(new NegativeButtonListener(this, dismissOnClick, listener));
        return this;
    }

    public ModalDialogBuilder setCancelable(boolean cancelable) {
        // Sets the platform cancelable flag and also passes the same value to the wrapped builder.
        dialog.setCancelable(cancelable);
        dialog.a(cancelable);
        return this;
    }

    /**
     * Returns the wrapped dialog, not this builder.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public ModalDialogBuilder setTitle(int resId) {
        dialog.d(resId);
        return this;
    }

    /**
     * Positive buttons set by resource id always dismiss on click.
     */
    public ModalDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getString(resId), true, listener);
    }

    public ModalDialogBuilder setTitleText(CharSequence text) {
        dialog.b(text);
        return this;
    }

    public ModalDialogBuilder setPositiveButton(CharSequence text, boolean dismissOnClick, DialogInterface.OnClickListener listener) {
        dialog.c(text);
        dialog.a(new PositiveButtonListener(this, dismissOnClick, listener));
        return this;
    }

    /**
     * Returns the wrapped dialog so the caller can keep a handle to it.
     */
    public Dialog show() {
        dialog.show();
        return dialog;
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
