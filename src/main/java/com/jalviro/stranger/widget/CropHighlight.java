package com.jalviro.stranger.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * 裁剪框：cropRect 是图片坐标里的框，matrix 把它映射到视图得到 drawRect。
 * 拖框内部移动，拖边缘改变大小；有焦点时框外变暗。
 */
public class CropHighlight {
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int MOVE = 32;
    private static final float HYSTERESIS = 20f;
    private static final float MIN_SIZE = 25f;

    public enum CropDragMode {None, Move, Grow}

    public Rect drawRect;
    public RectF cropRect;
    public Matrix matrix;
    private final View view;
    private RectF imageRect;
    private boolean maintainAspectRatio;
    private float aspectRatio;
    private boolean focused;
    private CropDragMode mode = CropDragMode.None;
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();

    public CropHighlight(View view) {
        this.view = view;
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3f);
        shade.setColor(0x88000000);
    }

    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        this.matrix = new Matrix(m);
        this.imageRect = new RectF(imageRect);
        this.cropRect = cropRect;
        this.maintainAspectRatio = maintainAspectRatio;
        this.aspectRatio = cropRect.width() / cropRect.height();
        drawRect = computeLayout();
    }

    /** The crop box in bitmap pixels. */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setMode(CropDragMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    public void invalidate() {
        drawRect = computeLayout();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public void draw(Canvas canvas) {
        outline.setColor(focused ? 0xFF3F9BE0 : 0xFFFFFFFF);
        if (focused) {
            int w = canvas.getWidth(), h = canvas.getHeight();
            canvas.drawRect(0, 0, w, drawRect.top, shade);
            canvas.drawRect(0, drawRect.bottom, w, h, shade);
            canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, shade);
            canvas.drawRect(drawRect.right, drawRect.top, w, drawRect.bottom, shade);
        }
        canvas.drawRect(drawRect, outline);
    }

    /** Which part of the box (x, y) touches: GROW_NONE outside, MOVE inside, else the edge flags. */
    public int getHit(float x, float y) {
        Rect r = computeLayout();
        boolean vertical = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
        boolean horizontal = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
        int edges = 0;
        if (vertical && Math.abs(r.left - x) < HYSTERESIS) edges |= GROW_LEFT_EDGE;
        if (vertical && Math.abs(r.right - x) < HYSTERESIS) edges |= GROW_RIGHT_EDGE;
        if (horizontal && Math.abs(r.top - y) < HYSTERESIS) edges |= GROW_TOP_EDGE;
        if (horizontal && Math.abs(r.bottom - y) < HYSTERESIS) edges |= GROW_BOTTOM_EDGE;
        if (edges == 0 && r.contains((int) x, (int) y)) {
            return MOVE;
        }
        return edges == 0 ? GROW_NONE : edges;
    }

    /** Moves or grows the box by a view-pixel delta (converted to bitmap pixels). */
    public void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (r.width() == 0 || r.height() == 0 || edge == GROW_NONE) {
            return;
        }
        float xDelta = dx * (cropRect.width() / r.width());
        float yDelta = dy * (cropRect.height() / r.height());
        if (edge == MOVE) {
            cropRect.offset(xDelta, yDelta);
            cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
            cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        } else {
            if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) xDelta = 0;
            if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) yDelta = 0;
            growBy(((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1) * xDelta, ((edge & GROW_TOP_EDGE) != 0 ? -1 : 1) * yDelta);
        }
        drawRect = computeLayout();
        view.invalidate();
    }

    private void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / aspectRatio;
            } else {
                dx = dy * aspectRatio;
            }
        }
        RectF r = new RectF(cropRect);
        r.inset(-dx / 2f, -dy / 2f);
        if (r.width() < MIN_SIZE || r.height() < MIN_SIZE
                || r.width() > imageRect.width() || r.height() > imageRect.height()) {
            return;
        }
        r.offset(Math.max(0, imageRect.left - r.left), Math.max(0, imageRect.top - r.top));
        r.offset(Math.min(0, imageRect.right - r.right), Math.min(0, imageRect.bottom - r.bottom));
        cropRect.set(r);
    }
}
