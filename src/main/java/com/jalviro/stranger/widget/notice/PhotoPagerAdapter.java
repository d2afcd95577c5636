/*
 * Feeds the full-screen photo viewer's pager and drives its zoom-back close. Each page inflates
 * item_picture and shows the opened source view's drawable at once. It then loads the big URL
 * through ImageLoaderHelper with a PhotoLoadingListener. A tap goes to PhotoTapListener, which
 * calls prepareZoom for the target rectangle and scale and then animates the pager.
 * AnimationEndListener later hides the pager and dismisses the dialog. scale, viewPager, dialog,
 * bounds and animator are package-visible for those listeners. parentView and viewPager must be
 * set before a page is tapped.
 */
package com.jalviro.stranger.widget.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.a.a.b.c_2;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.ImageInfo;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.widget.photoview.HackyViewPager;
import com.jalviro.stranger.widget.photoview.PhotoView;
import com.nineoldandroids.animation.Animator;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private View parentView;
    private View sourceView;
    private ViewGroup container;
    /**
     * Taken as the opened page while no pager has been set.
     */
    private int currentIndex = 0;

    /**
     * Scale the pager shrinks to in the close animation, copied from fitScale.
     */
    float scale;
    HackyViewPager viewPager;
    Dialog dialog;
    /**
     * Target rectangle in parentView's coordinates, filled by prepareZoom and read by
     * PhotoTapListener.
     */
    Rect bounds;
    /**
     * The running close animation, or null when idle. PhotoTapListener cancels it before starting
     * another.
     */
    Animator animator;
    int animDuration = 300;

    /**
     * Both option sets are built from the same calls and differ only in the drawable resource
     * given: image_load_failed here, default_head in headOptions.
     */
    private c_2 pictureOptions = new c_2.a_2()
            .d(true)
            .b(true)
            .c(R.drawable.image_load_failed)
            .a(true)
            .c(true)
            .a(com.a.a.b.a.d.EXACTLY)
            .d(true)
            .a(Bitmap.Config.RGB_565)
            .a();
    private c_2 headOptions = new c_2.a_2()
            .c(R.drawable.default_head)
            .d(true)
            .b(true)
            .a(true)
            .c(true)
            .a(com.a.a.b.a.d.EXACTLY)
            .d(true)
            .a(Bitmap.Config.RGB_565)
            .a();
    /**
     * Chosen by setUseHeadOptions. Read by createPage and by PhotoLoadingListener's fallback.
     */
    c_2 displayOptions = pictureOptions;

    private List items;
    private LayoutInflater inflater;

    public PhotoPagerAdapter(List items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    public View createPage(ViewGroup container, int position) {
        Drawable drawable = null;
        View imageLayout = inflater.inflate(R.layout.item_picture, null);
        // The page must be in the container before it is returned, and isViewFromObject matches
        // pages by identity against this returned view.
        container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.photo_view);
        // The tag includes the position, e.g. "tag2" for the third page.
        imageView.setTag("tag" + position);
        final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.progressbar_circular);
        progressBar.setVisibility(View.VISIBLE);
        final ImageInfo imageInfo = (ImageInfo) items.get(position);

        // Only the opened page borrows the source view's drawable, so the image appears before the
        // network load finishes.
        int openedIndex = viewPager != null ? viewPager.getCurrentItem() : currentIndex;
        if (openedIndex == position && sourceView != null) {
            // An ImageView source gives its drawable; any other view gives its background.
            if (sourceView instanceof ImageView) {
                drawable = ((ImageView) sourceView).getDrawable();
            } else {
                drawable = sourceView.getBackground();
            }
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }
        PhotoLoadingListener photoListener=new PhotoLoadingListener(this,drawable,imageView,progressBar,container);
        ImageLoaderHelper.displayImageWithListener(imageInfo.getBigUrl(),imageView,displayOptions,photoListener);

        // The tap listener keeps the position so prepareZoom can find the matching source child.
        imageView.setOnViewTapListener(new PhotoTapListener(this,imageView,position));
        return imageLayout;
    }


    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setViewPager(HackyViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setUseHeadOptions(boolean isforce) {
        displayOptions = isforce? headOptions : pictureOptions;
    }

    float fitScale;

    /**
     * Returns false when there is no view to zoom back to or when its visible rect cannot be read.
     * The target is the container's child at the position when a container is set, otherwise the
     * single source view. Both rects are shifted by parentView's offset into its coordinates. For
     * a 1080x1920 parent (ratio 0.5625) and a 200x200 thumbnail (ratio 1), the else branch gives
     * fitScale 200/1080 ≈ 0.185 and delta ≈ 77.8. Top and bottom move out by that amount,
     * truncated to ints by the compound assignment, giving a rect about 200 wide and 355 tall.
     */
    public boolean prepareZoom(int position) {
        boolean result = false;
        View replaceView = null;
        if (container != null) {
            replaceView = container.getChildAt(position);
        } else {
            replaceView = sourceView;
        }
        if (replaceView != null) {
            bounds = new Rect();
            Rect insideRect = new Rect();
            Point offset = new Point();
            try {
                replaceView.getGlobalVisibleRect(bounds);
            } catch (Exception e) {
                return result;
            }

            // Throws if parentView was never set, so setParentView must come before any tap.
            parentView.getGlobalVisibleRect(insideRect, offset);
            bounds.offset(-offset.x, -offset.y);
            insideRect.offset(-offset.x, -offset.y);
            float fweight1 = (float) insideRect.width() / (float) insideRect.height();
            float fweight2 = (float) bounds.width() / (float) bounds.height();
            // Widen the source rect so it matches the parent's aspect ratio
            if (fweight1 > fweight2) {
                fitScale = (float) bounds.height() / (float) insideRect.height();
                float delta = (fitScale * insideRect.width() - bounds.width()) / 2;
                bounds.left -= delta;
                bounds.right += delta;
            } else {
                fitScale = (float) bounds.width() / (float) insideRect.width();
                float delta = (fitScale * insideRect.height() - bounds.height()) / 2;
                bounds.top -= delta;
                bounds.bottom += delta;
            }
            scale=fitScale;
            result = true;
        }
        return result;
    }

    public void setSourceView(View replaceView) {
        this.sourceView = replaceView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view is the key object that createPage returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
