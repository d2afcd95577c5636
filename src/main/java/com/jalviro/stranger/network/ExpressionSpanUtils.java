/*
 * Builds styled SpannableStrings for a TextView: clickable or tinted user and topic names, score
 * text with a smaller fractional part, and inline images for {:name:} expression codes. Expression
 * codes are looked up in the face map from AppState's config. A cached bitmap becomes an image
 * span at once; otherwise a scaled placeholder span goes in and SpanImageListener later swaps its
 * drawable and refreshes the view. The user, mention and score builders fall back to an unstyled
 * copy of their input when their styling steps throw. Several methods also change the view's
 * movement method, focusability or line spacing as a side effect.
 */
package com.jalviro.stranger.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.jalviro.log.Logger;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.SpanLinkMovementMethod;
import com.jalviro.stranger.widget.span.DrawableSpan;
import com.jalviro.utils.BitmapUtils;
import com.jalviro.utils.DisplayUtils;
import com.jalviro.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionSpanUtils {

    /**
     * The span always starts at index 0 and covers linkText.length() characters, whatever they
     * contain. With highlight on, a UserLinkSpan in the accent color is applied only when linkText
     * is non-empty and userId is non-zero. With highlight off, the same prefix is only tinted in
     * the normal color. Example: fullText "Ann: hello", linkText "Ann" and userId 7 give a link
     * over indices 0 to 3.
     */
    public static SpannableString buildUserText(Context context, String fullText, long userId, String linkText, boolean highlight, TextView view) {
        SpannableString spannable = new SpannableString(fullText);
        if (StringUtils.isEmpty((CharSequence)fullText)) {
            spannable = new SpannableString(fullText);
        } else {
            try {
                Resources resources = context.getResources();
                int normalColor = resources.getColor(R.color.color_4);
                int accentColor = context.getResources().getColor(R.color.color_6);
                if (highlight) {
                    if (StringUtils.isEmpty((CharSequence)linkText) || userId == 0L) {
                        spannable = new SpannableString(fullText);
                    } else {
                        UserLinkSpan linkSpan = new UserLinkSpan(accentColor, userId, context);
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                        // is not absorbed into the span.
                        spannable.setSpan(linkSpan, 0, linkText.length(), 33);
                        // SpanLinkMovementMethod is needed for taps on the text to reach the
                        // span's onClick.
                        view.setMovementMethod(SpanLinkMovementMethod.getInstance());
                    }
                } else {
                    // With highlight off, a null linkText makes length() throw and one longer than
                    // fullText makes setSpan throw; both end in the catch and yield plain text.
                    spannable.setSpan(new ForegroundColorSpan(normalColor), 0, linkText.length(), 33);
                }
            } catch (Exception e) {
                spannable = new SpannableString(fullText);
            }
        }
        return spannable;
    }

    /**
     * Styles two parts of fullText independently. The mentioned name is spanned from index 0 for
     * mentionedName.length() characters; the topic name is found by its last occurrence. Each part
     * gets a tappable accent-colored span when its flag is on, its id is positive and its name is
     * non-empty. It gets a plain tint in the normal color when its flag is off.
     */
    public static SpannableString buildMentionText(Context context, String fullText, boolean userHighlight, long mentionedUserId, String mentionedName, boolean topicHighlight, long topicId, String topicName, TextView view) {
        SpannableString spannable = new SpannableString(fullText);
        if (StringUtils.isEmpty((CharSequence)fullText)) {
            spannable = new SpannableString(fullText);
        } else {
            try {
                int normalColor = context.getResources().getColor(R.color.color_4);
                int accentColor = context.getResources().getColor(R.color.color_6);
                if (userHighlight) {
                    if (mentionedUserId > 0L && !StringUtils.isEmpty((CharSequence)mentionedName)) {
                        UserMentionSpan mentionSpan = new UserMentionSpan(accentColor, mentionedUserId, context);
                        spannable.setSpan(mentionSpan, 0, mentionedName.length(), 33);
                        view.setMovementMethod(SpanLinkMovementMethod.getInstance());
                    }
                } else {
                    spannable.setSpan(new ForegroundColorSpan(normalColor), 0, mentionedName.length(), 33);
                }
                if (topicHighlight) {
                    if (topicId > 0L && !StringUtils.isEmpty((CharSequence)topicName)) {
                        TopicLinkSpan topicSpan = new TopicLinkSpan(accentColor, topicId, context);
                        // lastIndexOf picks the final occurrence, so a topic name that also
                        // appears earlier, for example inside the user name, is still matched at
                        // the end. Example: "Ann replied in Cats" with topic "Cats" gives start 15
                        // and end 19.
                        int start = fullText.lastIndexOf(topicName);
                        if (start != -1) {
                            int end = start + topicName.length();
                            if (end > fullText.length()) {
                                end = fullText.length();
                            }
                            spannable.setSpan(topicSpan, start, end, 33);
                        }
                        // The movement method is set whenever id and name are valid, even if the
                        // topic name is not found in fullText.
                        view.setMovementMethod(SpanLinkMovementMethod.getInstance());
                    }
                } else {
                    // With topicHighlight off, a null topicName throws here and falls to the
                    // catch.
                    int start = fullText.lastIndexOf(topicName);
                    if (start != -1) {
                        int end = start + topicName.length();
                        if (end > fullText.length()) {
                            end = fullText.length();
                        }
                        spannable.setSpan(new ForegroundColorSpan(normalColor), start, end, 33);
                    }
                }
            } catch (Exception e) {
                // The catch replaces the whole spannable, so a failure in the topic part also
                // drops the user span already applied.
                spannable = new SpannableString(fullText);
            }
        }
        return spannable;
    }

    /**
     * Passes forceRefresh true, so late-loaded images re-set the view's text rather than only
     * re-laying it out.
     */
    public static SpannableString getExpressionString(TextView view, CharSequence rawText, boolean addLinks) {
        return getExpressionString(view, rawText, addLinks, true);
    }

    /**
     * Replaces each known expression code with an image span, then optionally linkifies web URLs.
     * Errors from the expression pass are logged and swallowed, so the result keeps whichever
     * image spans were set before the failure. When addLinks is false, the view's focus and
     * movement method are left untouched.
     */
    public static SpannableString getExpressionString(TextView view, CharSequence rawText, boolean addLinks, boolean forceRefresh) {
        SpannableString spanned = new SpannableString(rawText);
        // Expression codes look like {:name:}
        Pattern patternEmoji = Pattern.compile("\\{:\\w+:\\}", 2);
        try {
            replaceExpressions(view, spanned, patternEmoji, 0, forceRefresh);
        } catch (Throwable e) {
            Logger.debug("FamiliarStranger", "ExpressionUtils getExpressionString(...) err|" + e.toString(), e);
        }
        if (addLinks) {
            // addLinks reports whether any URL was found. Only then is the view made focusable and
            // given the link movement method; otherwise both are cleared, undoing what an earlier
            // call on the same view set.
            boolean hasLinks = Linkify.addLinks(spanned, Linkify.WEB_URLS);
            if (hasLinks) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.setMovementMethod(SpanLinkMovementMethod.getInstance());
            } else {
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                view.setMovementMethod(null);
            }
        }
        return spanned;
    }

    /**
     * Empty or null input is treated as "0.0". Values of 100 or more are shown as "100" with no
     * decimals. Smaller values keep the caller's text, and if it contains a dot, the dot and
     * everything after it are drawn at three quarters of the view's text size. Text that cannot be
     * parsed comes back unstyled.
     */
    public static SpannableString formatScore(String scoreText, TextView view) {
        if (StringUtils.isEmpty((CharSequence)scoreText)) {
            scoreText = "0.0";
        }
        SpannableString formatted;
        try {
            float value = Float.parseFloat(scoreText);
            if (value >= 100.0F) {
                formatted = new SpannableString("100");
            } else {
                formatted = new SpannableString(scoreText);
                int dotIndex = scoreText.indexOf(".");
                if (dotIndex != -1) {
                    // The quarter is truncated before multiplying: a 40px or 42px view both give
                    // 10, so ".5" in "87.5" is drawn at 30px; AbsoluteSizeSpan(int) takes pixels.
                    int textSize = (int)(view.getTextSize() / 4.0F);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize * 3);
                    formatted.setSpan(sizeSpan, dotIndex, scoreText.length(), 33);
                }
            }
        } catch (Exception e) {
            formatted = new SpannableString(scoreText);
        }
        return formatted;
    }

    /**
     * Adds 2dp of extra line spacing to the view on every call. For each code found, the exact
     * matched text, braces and colons included, is the key into the config's face map. Codes with
     * no URL are left as plain text. find() already advances past each match, so fromIndex only
     * skips matches before startIndex, which the caller passes as 0.
     */
    private static void replaceExpressions(TextView view, SpannableString spanned, Pattern pattern, int startIndex, boolean forceRefresh) throws Throwable {
        int lineSpacing = DisplayUtils.dpToPx(view.getContext(), 2);
        view.setLineSpacing((float)lineSpacing, 1.0F);
        Matcher matcher = pattern.matcher(spanned);
        int fromIndex = startIndex;
        while(matcher.find()) {
            String match = matcher.group();
            int matchIndex = matcher.start();
            if (matchIndex >= fromIndex) {
                String url = (String) AppState.getInstance().getConfigInfo().getFaceMap().get(match);
                // Example: in "hi {:smile:}" the match starts at 3 and matchEndIndex is 12.
                int matchEndIndex = matchIndex + match.length();
                if (!StringUtils.isEmpty((CharSequence)url)) {
                    insertExpressionImage(view, url, spanned, matchIndex, matchEndIndex, forceRefresh);
                }
                if (matchEndIndex < spanned.length()) {
                    fromIndex = matchEndIndex;
                }
            }
        }
    }

    /**
     * A non-recycled bitmap from ImageLoaderHelper.getCachedBitmapByUri is shown at once, at its
     * dense drawable's intrinsic size. Otherwise a placeholder span goes in now, and the same span
     * object is given to SpanImageListener. The listener replaces that span's drawable when
     * loading finishes or fails.
     */
    private static void insertExpressionImage(final TextView view, String url, SpannableString spanned, int spanStart, int spanEnd, boolean forceRefresh) {
        final Context context = view.getContext();
        Bitmap bitmap = ImageLoaderHelper.getCachedBitmapByUri(url);
        if (bitmap != null && !bitmap.isRecycled()) {
            Drawable pic = BitmapUtils.toDrawableDense(context, bitmap);
            pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
            DrawableSpan imageSpan = new DrawableSpan(pic);
            spanned.setSpan(imageSpan, spanStart, spanEnd, 33);
        } else {
            // Show a placeholder scaled to the text size until the image is loaded
            float textSize = view.getTextSize();
            // The placeholder's target height is 1.25 times the text size: 32px text gives 40px.
            float scaledTextSize = textSize + textSize / 4.0F;
            final Resources resources = context.getResources();
            Drawable placeholderDrawable = resources.getDrawable(R.drawable.image_loading);
            assert placeholderDrawable != null;

            float intrinsicWidth = (float)placeholderDrawable.getIntrinsicWidth();
            float intrinsicHeight = (float)placeholderDrawable.getIntrinsicHeight();
            // Unscaled bounds are set first so they stay in effect when scaleFactor is exactly 1
            // or the text size is zero.
            placeholderDrawable.setBounds(0, 0, (int)intrinsicWidth, (int)intrinsicHeight);
            if (scaledTextSize > 0.0F) {
                float scaleFactor = scaledTextSize / intrinsicHeight;
                if (scaleFactor != 1.0F) {
                    // Example: a 20px square placeholder with scaledTextSize 40 gives scaleFactor
                    // 2 and bounds (2, 2, 42, 42); the 2px offset shifts the image inside its
                    // span.
                    placeholderDrawable.setBounds(2, 2, (int)((float)((int) intrinsicWidth) * scaleFactor) + 2, (int)((float)((int) intrinsicHeight) * scaleFactor) + 2);
                }
            }
            final DrawableSpan placeholderSpan = new DrawableSpan(placeholderDrawable);
            spanned.setSpan(placeholderSpan, spanStart, spanEnd, 33);
            // forceRefresh becomes the listener's needsTextRefresh, which chooses between
            // re-setting the text and only re-laying out the view.
            SpanImageListener spanImageListener = new SpanImageListener(url, resources, scaledTextSize, placeholderSpan, context, forceRefresh, view);
            ImageLoaderHelper.loadImageAsync(url, spanImageListener);
        }
    }
}
