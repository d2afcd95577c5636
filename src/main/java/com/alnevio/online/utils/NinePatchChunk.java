/*
 * Parses the chunk bytes that a nine-patch bitmap carries into its x and y divisions, colors and
 * padding. In the shown code, BitmapUtils reads only the padding.
 */
package com.alnevio.online.utils;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class NinePatchChunk {
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;
    public Rect padding = new Rect();

    public NinePatchChunk() {
    }

    public static NinePatchChunk parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        NinePatchChunk chunk;
        // The layout as read here is: one flag byte (zero returns null), then three count bytes
        // for x divisions, y divisions and colors. Next come two skipped ints, four padding ints
        // in the order left, right, top, bottom, one more skipped int, and finally the three int
        // arrays.
        if (buffer.get() == 0) {
            chunk = null;
        } else {
            chunk = new NinePatchChunk();
            chunk.xDivs = new int[buffer.get()];
            chunk.yDivs = new int[buffer.get()];
            chunk.colors = new int[buffer.get()];
            checkDivisionCount(chunk.xDivs.length);
            checkDivisionCount(chunk.yDivs.length);
            buffer.getInt();
            buffer.getInt();
            chunk.padding.left = buffer.getInt();
            chunk.padding.right = buffer.getInt();
            chunk.padding.top = buffer.getInt();
            chunk.padding.bottom = buffer.getInt();
            buffer.getInt();
            readInts(chunk.xDivs, buffer);
            readInts(chunk.yDivs, buffer);
            readInts(chunk.colors, buffer);
        }

        return chunk;
    }

    private static void checkDivisionCount(int count) {
        // Division counts must be even and non-zero: 2 or 4 pass, while 0 or 3 throw.
        if (count == 0 || (count & 1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + count);
        }
    }

    private static void readInts(int[] target, ByteBuffer buffer) {
        int length = target.length;

        for (int i = 0; i < length; ++i) {
            target[i] = buffer.getInt();
        }

    }
}
