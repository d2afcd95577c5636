/*
 * A process-wide loader and cache for drawable images. Lookups try an LRU cache first, then a map
 * of soft references that BitmapLruCache fills with removed entries. On a miss, loadBitmap decodes
 * from a file under Config.drawableDirPath or else from assets, and caches the result.
 * loadDrawable and createStateListDrawable wrap those bitmaps for views. The cache can only be
 * sized from a Context. With none, initCache does nothing, so the plain LruCache from the
 * constructor stays in use and mainHandler stays null.
 */
package com.alnevio.online.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.config.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    private static volatile ImageLoader instance;
    public LruCache bitmapCache;
    /**
     * Maps keys to SoftReferences holding Bitmaps or Drawables removed from bitmapCache. The
     * garbage collector may clear any of them at any time.
     */
    Map softCache;
    private Handler mainHandler;
    private ExecutorService executor;
    private Context context;

    private ImageLoader() {
        this.bitmapCache = new LruCache(1048576);
        this.softCache = new HashMap();
        this.executor = Executors.newSingleThreadExecutor();
        // If SessionManager has no context, initCache does nothing here.
        context = SessionManager.getInstance().getContext();
        initCache();
    }

    private ImageLoader(Context context) {
        this.bitmapCache = new LruCache(1048576);
        this.softCache = new HashMap();
        this.executor = Executors.newSingleThreadExecutor();
        this.context = context.getApplicationContext();
        initCache();
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }

        // This re-runs initCache with the given context when the instance was built without a
        // usable one. That replaces bitmapCache with a new, empty cache. A null context leaves
        // things unchanged.
        if (instance.mainHandler == null || instance.bitmapCache == null) {
            instance.context = context == null ? null : context.getApplicationContext();
            instance.initCache();
        }

        return instance;
    }

    private void initCache() {
        if (this.context != null) {
            this.mainHandler = new Handler(this.context.getMainLooper());
            ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager.getMemoryClass();
            Log.d("SocialSdk-Online", "memClass:" + memoryClass);
            // Use a fifth of the app's memory class for the cache, capped at 32 MB
            memoryClass = (int) (((float) memoryClass) * 0.2F);
            byte maxCacheSize = 32;
            // Example: a memory class of 64 gives 12 (64 * 0.2 = 12.8, truncated), while 256 gives
            // 51, which is capped to 32.
            if (memoryClass > maxCacheSize) {
                memoryClass = maxCacheSize;
            }
            Log.d("SocialSdk-Online", "image cache memClass:" + memoryClass);
            // Swapping in a new cache drops the old cache's entries without passing them to the
            // soft map.
            this.bitmapCache = new BitmapLruCache(this, memoryClass * 1024 * 1024);
        }
    }

    public ColorStateList createColorStateList(int normalColor, int pressedColor) {
        // ColorStateList uses the first state set that matches. The empty set matches every state,
        // so it must come last as the fallback to normalColor.
        int[] colors = new int[]{pressedColor, pressedColor, pressedColor, normalColor};
        int[][] states = new int[][]{new int[]{16842919}, new int[]{16842913}, new int[]{16842912}, new int[0]};
        return new ColorStateList(states, colors);
    }

    public Bitmap loadBitmap(Context context, String name) {
        // A cache hit returns only a Bitmap. A key whose value is a Drawable, or whose soft
        // reference was cleared, falls through to decoding.
        if (this.isCached(name)) {
            Object cached = this.getCachedObject(name);
            if (cached instanceof Bitmap) {
                return (Bitmap) cached;
            }
        }

        // Only names starting with "http:" are refused; every other name is treated as a relative
        // path.
        if (name.indexOf("http:") == 0) {
            throw new IllegalStateException("loadResBitmap err: " + name + " not is assert file or local file");
        } else {
            String path = Config.drawableDirPath + name;
            Bitmap bitmap = null;
            // A file on disk wins. Otherwise the same path is tried as an asset. If that fails and
            // the path differs from Config.drawableDir + name, that second asset path is tried.
            if ((new File(path)).exists()) {
                bitmap = BitmapUtils.decodeFileSampled(path);
            } else {
                InputStream stream;
                try {
                    stream = context.getAssets().open(path);
                    bitmap = BitmapUtils.decodeStream(stream);
                } catch (Exception e) {
                    if (path.equals(Config.drawableDir + name)) {
                        Log.d("SocialSdk-Online", "资源加载失败:" + path);
                    } else {
                        try {
                            stream = context.getAssets().open(Config.drawableDir + name);
                            bitmap = BitmapUtils.decodeStream(stream);
                        } catch (Exception fallbackError) {
                            Log.d("SocialSdk-Online", "资源加载失败:" + path);
                        }
                    }
                }
            }

            if (bitmap != null) {
                // Failed loads are not cached, so every later call repeats the disk and asset
                // lookups.
                this.bitmapCache.put(name, bitmap);
            }

            return bitmap;
        }
    }

    public Drawable loadDrawable(Context context, String name) {
        if (context != null && !StringUtils.isBlank(name)) {
            Bitmap bitmap = this.loadBitmap(context, name);
            Object drawable;
            // Any name containing ".9.png" gets nine-patch handling, which still falls back to a
            // plain drawable when the bitmap has no chunk.
            if (name.lastIndexOf(".9.png") != -1) {
                drawable = BitmapUtils.createNinePatchDrawable(context, bitmap);
            } else {
                drawable = BitmapUtils.createDrawable(context, bitmap);
            }

            return (Drawable) drawable;
        } else {
            return null;
        }
    }

    public StateListDrawable createStateListDrawable(Context context, String normalName, String pressedName) {
        // StateListDrawable matches states in the order they were added. The three pressed-image
        // sets are checked first, and the normal image is used only when none of them matches.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{16842919}, this.loadDrawable(context, pressedName));
        drawable.addState(new int[]{16842913}, this.loadDrawable(context, pressedName));
        drawable.addState(new int[]{16842912}, this.loadDrawable(context, pressedName));
        drawable.addState(new int[]{16842910}, this.loadDrawable(context, normalName));
        return drawable;

    }

    public Object getCachedObject(String key) {
        return this.getCachedObject(key, false);
    }

    /**
     * The "gif " prefix keeps GIF entries and plain entries for the same name under separate keys.
     */
    public Object getCachedObject(String key, boolean isGif) {
        Object cached;
        if (StringUtils.isEmpty(key)) {
            cached = null;
        } else {
            if (this.bitmapCache == null) {
                this.initCache();
            }

            if (isGif) {
                key = "gif " + key;
            }

            cached = this.bitmapCache.get(key);
            // Fall back to entries that were evicted into soft references
            if (cached == null || !(cached instanceof Bitmap) || ((Bitmap) cached).isRecycled()) {
                // A soft hit is returned only if it is an unrecycled Bitmap. Cleared or recycled
                // references are removed from the map. A Drawable found there is neither returned
                // nor removed, so Drawables never come back from this method.
                if (this.softCache.containsKey(key)) {
                    cached = ((SoftReference) this.softCache.get(key)).get();
                    if (cached != null) {
                        if (cached instanceof Bitmap) {
                            if (!((Bitmap) cached).isRecycled()) {
                                return cached;
                            }
                            this.softCache.remove(key);
                        }
                    } else {
                        this.softCache.remove(key);
                    }
                }
                cached = null;
            }
        }
        return cached;
    }

    /**
     * On a BitmapLruCache, evictAll hands each unrecycled Bitmap and each Drawable to the soft
     * map. Their memory is freed only when the garbage collector clears those references.
     */
    public synchronized void clearCache() {
        if (this.bitmapCache != null) {
            this.bitmapCache.evictAll();
        }

    }

    public boolean isCached(String key) {
        return this.isCachedEntry(key, false);
    }

    public boolean isCachedEntry(String key, boolean isGif) {
        if (isGif) {
            key = "gif " + key;
        }

        boolean cached;
        if (this.bitmapCache == null) {
            this.initCache();
        }
        // snapshot() copies the entries without changing LRU order. A soft-map key whose reference
        // was already cleared still counts as cached.
        if (this.bitmapCache != null && this.bitmapCache.snapshot().containsKey(key) || this.softCache.containsKey(key)) {
            cached = true;
        } else {
            cached = false;
        }

        return cached;
    }

    public synchronized void shutdownExecutor() {
        if (!this.executor.isShutdown() && !this.executor.isTerminated()) {
            this.executor.shutdownNow();
        }

    }
}
