/*
 * Shows a bitmap with CropHighlight boxes drawn over it and lets the user drag or resize a box by
 * touch. Every pan, zoom or layout of the image is copied into each highlight's matrix, so the
 * boxes stay on the same pixels. Touch-down picks the active highlight, moves feed it deltas, and
 * lift zooms the image to frame it. activity must be a CropImageActivity before touches arrive,
 * because onTouchEvent casts it.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalviro.stranger.activity.CropImageActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class CropImageView extends ImageViewTouchBase {
    public Context activity;
    /**
     * Holds CropHighlight objects without a type parameter, so each one is cast when iterated.
     */
    public ArrayList highlights = new ArrayList();
    CropHighlight activeHighlight;
    /**
     * Hit code from getHit at touch-down, passed unchanged to handleMotion on each move.
     */
    private int activeHandle;
    /**
     * Previous touch position; each move sends only the change since this point.
     */
    private float lastX;
    private float lastY;
    
    public CropImageView(Context context) {
        super(context);
    }
    
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Pans the image so drawRect fits inside the view bounds; on each axis a left or top overflow
     * wins over a right or bottom one. Example: view left 0 and rect.left -20 give dx 20, so
     * panBy(20, 0) runs.
     */
    private void keepInView(CropHighlight cropHighlight) {
        Rect rect = cropHighlight.drawRect;
        int dx = Math.max(0, getLeft() - rect.left);
        int dx2 = Math.min(0, getRight() - rect.right);
        int dy = Math.max(0, getTop() - rect.top);
        int dy2 = Math.min(0, getBottom() - rect.bottom);
        int panX = dx == 0 ? dx2 : dx;
        int panY = dy == 0 ? dy2 : dy;
        if (panX != 0 || panY != 0) {
            panBy(panX, panY);
        }
    }
    
    private void zoomToHighlight(CropHighlight cropHighlight) {
        Rect rect = cropHighlight.drawRect;
        float width = rect.width();
        float height = rect.height();
        // The box should fill 60% of the tighter view dimension, and the scale never drops below
        // 1. Example: view 1000x800, box 500x200, scale 1 give ratios 2 and 4, so fit and target
        // are both 1.2.
        float fit = Math.min((((float) getWidth()) / width) * 0.6f, (((float) getHeight()) / height) * 0.6f);
        float scale = Math.max(1.0f, fit * getScale());
        // Zooms only when the change is more than 10% of the target; in the example above, 0.2 /
        // 1.2 ≈ 0.17, so the zoom runs.
        if (((double) (Math.abs(scale - getScale()) / scale)) > 0.1d) {
            float[] points = new float[]{cropHighlight.cropRect.centerX(), cropHighlight.cropRect.centerY()};
            // Maps the crop centre into view coordinates so the zoom pivots on the box.
            getUnrotatedMatrix().mapPoints(points);
            zoomTo(scale, points[0], points[1], 300.0f);
        }
        // Runs even when no zoom happens, so the box is still panned into view.
        keepInView(cropHighlight);
    }
    
    @Override
    protected void onTranslate(float dx, float dy) {
        super.onTranslate(dx, dy);
        Iterator it = this.highlights.iterator();
        
        while (it.hasNext()) {
            CropHighlight cropHighlight = (CropHighlight) it.next();
            cropHighlight.matrix.postTranslate(dx, dy);
            cropHighlight.invalidate();
        }
    }
    
    @Override
    protected void onScale(float scale, float centerX, float centerY) {
        super.onScale(scale, centerX, centerY);
        Iterator it = this.highlights.iterator();
        
        while (it.hasNext()) {
            CropHighlight cropHighlight = (CropHighlight) it.next();
            // Resets each matrix to the image's unrotated matrix instead of composing the scale
            // into it.
            cropHighlight.matrix.set(getUnrotatedMatrix());
            cropHighlight.invalidate();
        }
    }
    
    public void addHighlight(CropHighlight cropHighlight) {
        this.highlights.add(cropHighlight);
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = displayedBitmap.getBitmap();
        // Nothing draws, not even the base image, while the bitmap is missing or recycled;
        // highlights draw after super so they sit on top.
        if (bitmap != null && !bitmap.isRecycled()) {
            super.onDraw(canvas);
            Iterator it = this.highlights.iterator();
            
            while (it.hasNext()) {
                CropHighlight cropHighlight = (CropHighlight) it.next();
                cropHighlight.draw(canvas);
            }
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (displayedBitmap.getBitmap() != null) {
            Iterator it = this.highlights.iterator();
            
            while (it.hasNext()) {
                CropHighlight highLight = (CropHighlight) it.next();
                highLight.matrix.set(getUnrotatedMatrix());
                highLight.invalidate();
                // Only the focused highlight is zoomed into view after layout.
                if (highLight.hasFocus()) {
                    zoomToHighlight(highLight);
                }
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While busy, the event is left unconsumed and no highlight changes.
        if (((CropImageActivity) activity).isBusy()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Iterator it = this.highlights.iterator();
                
                // pick the first highlight that was actually hit
                while (it.hasNext()) {
                    CropHighlight highLight = (CropHighlight) it.next();
                    int hit = highLight.getHit(motionEvent.getX(), motionEvent.getY());
                    // On ACTION_DOWN (0), hit code 1 skips this highlight; 32 starts a Move drag
                    // and any other code starts a Grow drag.
                    if (hit != CropHighlight.GROW_NONE) {
                        this.activeHandle = hit;
                        this.activeHighlight = highLight;
                        this.lastX = motionEvent.getX();
                        this.lastY = motionEvent.getY();
                        this.activeHighlight.setMode(hit == CropHighlight.MOVE ? CropHighlight.CropDragMode.Move : CropHighlight.CropDragMode.Grow);
                        
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.activeHighlight != null) {
                    // On ACTION_UP (1), the image zooms to the dragged box and the box's mode
                    // resets.
                    zoomToHighlight(this.activeHighlight);
                    this.activeHighlight.setMode(CropHighlight.CropDragMode.None);
                }
                this.activeHighlight = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.activeHighlight != null) {
                    // Action 2 is ACTION_MOVE; lastX and lastY advance after each delta so no
                    // movement is counted twice.
                    this.activeHighlight.handleMotion(this.activeHandle, motionEvent.getX() - this.lastX, motionEvent.getY() - this.lastY);
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                    keepInView(this.activeHighlight);
                }
                break;
        }
        // Recentres on lift, and on move only while the scale is exactly 1; every event that
        // reaches here returns true.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                center(true, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getScale() != 1.0f) {
                    return true;
                }
                center(true, true);
                return true;
            default:
                return true;
        }
    }
}
