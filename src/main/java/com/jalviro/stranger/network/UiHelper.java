package com.jalviro.stranger.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.ContactInfoActivity;
import com.jalviro.stranger.activity.NoteInfoActivity;
import com.jalviro.stranger.activity.WebActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.ImageInfo;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.widget.notice.PhotoPagerAdapter;
import com.jalviro.stranger.widget.photoview.HackyViewPager;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Screen helpers shared by the lists and screens: profiles, notes, names, colours and the photo viewer.
 */
public class UiHelper {
    private static final long STATE_EXPIRY = 60000;
    private static final int[] COLORS = {R.color.note_bg_0, R.color.note_bg_1, R.color.note_bg_2, R.color.note_bg_3};
    private static final int[] BACKGROUNDS = {R.color.quiz_bg_0, R.color.quiz_bg_1, R.color.quiz_bg_2};

    public static void openUserProfile(Context context, long uid) {
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void openNoteInfo(Context context, long noteId, int fromKey) {
        openNoteInfo(context, noteId, false, fromKey);
    }

    public static void openNoteInfo(Context context, long noteId, boolean isShow, int fromKey) {
        Intent intent = new Intent(context, NoteInfoActivity.class);
        intent.putExtra("noteId", noteId);
        intent.putExtra("isShow", isShow);
        intent.putExtra("fromKey", fromKey);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 102);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openTermsOfService(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("key_url", "http://wap.chatapp.example/void/guize");
        intent.putExtra("key_has_menu", false);
        activity.startActivity(intent);
    }

    /** Shows the contact's name for the uid, or the uid when it isn't a contact. */
    public static void showUserName(long uid, TextView view) {
        Contact contact = AppState.getInstance().getItemMap().get(uid);
        view.setText(contact != null ? contact.getName() : String.valueOf(uid));
    }

    /** True when the saved state is older than the expiry; the time is then restarted. */
    public static boolean refreshIfExpired(AtomicLong lastSaveTime) {
        long now = System.currentTimeMillis();
        if (now - lastSaveTime.get() > STATE_EXPIRY) {
            lastSaveTime.set(now);
            return true;
        }
        return false;
    }

    public static void setPraiseButton(Context context, Note note, TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(note.isPraiseAble() ? R.drawable.icon_praise : R.drawable.icon_already_praises, 0, 0, 0);
    }

    public static int getColor(int position) {
        return COLORS[position % COLORS.length];
    }

    public static int getWatchIcon(int position) {
        return position % 2 != 0 ? R.drawable.icon_watch_dark : R.drawable.icon_watch_light;
    }

    /** Gives the quiz screen the background of its index and returns the index of the next one. */
    public static int applyBackground(Activity activity, int index, View root, View content, ImageView icon) {
        int i = index % BACKGROUNDS.length;
        root.setBackgroundResource(BACKGROUNDS[i]);
        icon.setBackgroundResource(BACKGROUNDS[(i + 1) % BACKGROUNDS.length]);
        return i + 1;
    }

    public static void setTestResultBackground(Activity activity, int index, View head, Button button) {
        int i = Math.max(index - 1, 0) % BACKGROUNDS.length;
        head.setBackgroundResource(BACKGROUNDS[i]);
        button.setBackgroundResource(BACKGROUNDS[(i + 1) % BACKGROUNDS.length]);
    }

    /** The text in the colour, style and size given (size in pixels). */
    public static CharSequence createTextSpan(String text, int color, int style, float textSize) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) textSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void showImageViewer(View source, ImageInfo image) {
        Context context = source.getContext();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        HackyViewPager pager = new HackyViewPager(context);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(Collections.singletonList(image), context);
        adapter.setDialog(dialog);
        adapter.setViewPager(pager);
        adapter.setContainer(pager);
        adapter.setSourceView(source);
        adapter.setUseHeadOptions(true);
        pager.setAdapter(adapter);
        dialog.setContentView(pager);
        dialog.show();
    }
}
