/*
 * Touch handler for TextViews that turns taps on link spans into actions. On ACTION_DOWN it
 * selects the touched span's text. On ACTION_UP it runs the span, opening URLSpan targets in
 * WebActivity when a current activity is known. ClickableSpan is checked before ClickableTextSpan.
 * One shared instance comes from getInstance.
 */
package com.jalviro.stranger.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalviro.stranger.activity.ActivityDelegate;
import com.jalviro.stranger.activity.WebActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.span.ClickableTextSpan;

public class SpanLinkMovementMethod extends LinkMovementMethod {
    private static SpanLinkMovementMethod instance;
    /**
     * Created on the first call and reused afterwards.
     */
    public static SpanLinkMovementMethod getInstance() {
        if(instance == null) {
            instance = new SpanLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point into layout coordinates: a tap at x 150 in a view with 20
            // total left padding and scrollX 0 maps to x 130.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableTextSpan[] link2 = buffer.getSpans(off, off, ClickableTextSpan.class);
            // Only the first span at the offset is used when several overlap.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                	ClickableSpan cs = link[0];
                	if(cs instanceof URLSpan){
                		 // Without a current activity, the URLSpan handles the click itself.
                		 ActivityDelegate ad = AppState.getInstance().getCurrentActivity();
                		if((ad != null)){
                			Activity a = ad.getActivity();
                			  Intent intent;
                              intent = new Intent(a, WebActivity.class);
                              String web = ((URLSpan)cs).getURL();
                              // WebActivity gets the URL, an empty title and a flag to show its
                              // menu.
                              intent.putExtra("key_url", web);
                              intent.putExtra("key_title", "");
                              intent.putExtra("key_has_menu", true);
                              a.startActivity(intent);
                		}else{
                			cs.onClick(widget);
                		}
                	}else {
                		cs.onClick(widget);
                	}

                    // Clearing the selection drops the highlight set on ACTION_DOWN.
                    Selection.removeSelection(buffer);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Consumed events are not passed on.
                return true;
            } else if (link2.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link2[0].onClick(widget);
                    Selection.removeSelection(buffer);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link2[0]), buffer.getSpanEnd(link2[0]));
                }
                return true;
            } else {
                // Touches that hit no link clear the selection and fall through to return false.
                Selection.removeSelection(buffer);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            Selection.removeSelection(buffer);
        }

        // Unhandled events, ACTION_MOVE included, return false without reaching
        // LinkMovementMethod's own onTouchEvent.
        return false;
    }
}
