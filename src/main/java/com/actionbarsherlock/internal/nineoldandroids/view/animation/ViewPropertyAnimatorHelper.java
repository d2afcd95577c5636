/*
 * Gives one helper to each View, keyed weakly in a static map, and attaches it to the view as a
 * zero-length Animation that keeps its end state, so that each draw pass calls
 * applyTransformation. That call writes the stored alpha and a scale-and-translate matrix into the
 * frame's Transformation. The scale and translation setters first capture the view's current
 * bounds, then store the new value, then invalidate the parent over the union of the old and new
 * bounds. The alpha setter only invalidates the view itself. reset is overridden so that resetting
 * the animation does not clear this state.
 */
package com.actionbarsherlock.internal.nineoldandroids.view.animation;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.FloatMath;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Applies alpha, scale and translation to a View through a zero-length animation
 * that keeps its transformation, for platforms without the View property APIs.
 */
public final class ViewPropertyAnimatorHelper extends Animation {

    /**
     * True on platform versions before HONEYCOMB.
     */
    public static final boolean isLegacy = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    /**
     * Weak keys let a View and its helper be collected once nothing else holds the view; the
     * helper refers back to the view only through a WeakReference, so the map's value does not
     * keep its own key alive.
     */
    private static final WeakHashMap<View, ViewPropertyAnimatorHelper> instances =
            new WeakHashMap<View, ViewPropertyAnimatorHelper>();

    /**
     * Creating a helper also attaches it to the view, so the first call for a view starts applying
     * its properties.
     */
    public static ViewPropertyAnimatorHelper getInstance(View view) {
        ViewPropertyAnimatorHelper instance = instances.get(view);
        if (instance == null) {
            instance = new ViewPropertyAnimatorHelper(view);
            instances.put(view, instance);
        }
        return instance;
    }


    //
    // Basic properties
    //

    private float alpha;
    private float scaleX;
    private float scaleY;
    private float translationX;
    private float translationY;

    /**
     * bounds holds the view's transformed rectangle in parent coordinates as captured by
     * updateBounds before a property changes; tempRect is scratch space for the new rectangle.
     */
    private final RectF bounds;
    private final RectF tempRect;
    /**
     * Reused by computeBounds so that no new Matrix is allocated on each property change.
     */
    private final Matrix transformMatrix;

    private final WeakReference<View> viewRef;


    private ViewPropertyAnimatorHelper(View view) {
        alpha = 1.0f;
        scaleX = 1.0f;
        scaleY = 1.0f;

        bounds = new RectF();
        tempRect = new RectF();

        transformMatrix = new Matrix();

        // Zero duration with fill-after leaves the animation at its end state, so the
        // transformation keeps being applied after it finishes.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    /**
     * The scale is taken about the origin and then shifted back by half the growth, which keeps it
     * centred, and the translation is applied last; for example, w=100 and sX=1.5 give
     * deltaSX=(150-100)/2=25, so x 0..150 becomes -25..125, centred on 50 as before.
     */
    private void applyTransformations(Matrix matrix, View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();
        final float sX = scaleX;
        final float sY = scaleY;

        if (sX != 1.0f || sY != 1.0f) {
            final float deltaSX = (sX * w - w) / 2.0f;
            final float deltaSY = (sY * h - h) / 2.0f;
            matrix.postScale(sX, sY);
            matrix.postTranslate(-deltaSX, -deltaSY);
        }

        matrix.postTranslate(translationX, translationY);
    }

    /**
     * Maps the view's local rectangle through the same matrix used for drawing, then offsets it by
     * the view's left and top into the parent's coordinates. The swaps below put left before right
     * and top before bottom if the mapping reversed a pair of edges.
     */
    private void computeBounds(RectF bounds, View view) {
        bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());

        final Matrix matrix = transformMatrix;
        matrix.reset();
        applyTransformations(matrix, view);
        matrix.mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());

        if (bounds.right < bounds.left) {
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    /**
     * Must run before a setter stores its new value, so that bounds still describes the area the
     * view is about to leave.
     */
    private void updateBounds() {
        View view = viewRef.get();
        if (view != null) computeBounds(bounds, view);
    }

    /**
     * Does nothing when the view has been collected or has no parent. Floor and ceil round the
     * union outward, so pixels that are only partly covered are redrawn too.
     */
    private void invalidateParent() {
        View view = viewRef.get();
        if (view == null) return;
        View parent = (View) view.getParent();
        if (parent != null) {
            view.setAnimation(this);
            final RectF bounds = tempRect;
            computeBounds(bounds, view);
            bounds.union(this.bounds);
            parent.invalidate(
                    (int) FloatMath.floor(bounds.left),
                    (int) FloatMath.floor(bounds.top),
                    (int) FloatMath.ceil(bounds.right),
                    (int) FloatMath.ceil(bounds.bottom));
        }
    }

//
    // Alpha
    //

    public float getAlpha() {
        return alpha;
    }

    /**
     * Alpha does not change the view's extent, so only the view itself is invalidated.
     */
    public void setAlpha(float value) {
        if (alpha != value) {
            alpha = value;
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }


    //
    // Scale
    //

    public void setScaleY(float value) {
        // The call order matters: updateBounds before the assignment captures the old area, and
        // invalidateParent after it adds the new one.
        if (scaleY != value) {
            updateBounds();
            scaleY = value;
            invalidateParent();
        }
    }

    /**
     * The base reset is not called, so a reset leaves the animation's state in place.
     */
    @Override
    public void reset() {
        // Do nothing
    }

    /**
     * interpolatedTime is ignored; the result depends only on the stored properties. The matrix
     * operations are post-applied to the Transformation's own matrix.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = viewRef.get();
        if (view != null) {
            transformation.setAlpha(alpha);
            applyTransformations(transformation.getMatrix(), view);
        }
    }

    //
    // Translations
    //

    public float getTranslationX() {
        return translationX;
    }

    /**
     * Same sequence as setScaleY: capture the old bounds, store the value, then invalidate the old
     * and new areas.
     */
    public void setTranslationX(float value) {
        if (translationX != value) {
            updateBounds();
            translationX = value;
            invalidateParent();
        }
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float value) {
        if (translationY != value) {
            updateBounds();
            translationY = value;
            invalidateParent();
        }
    }

}
