/*
 * Immutable global HTTP settings (timeout, default headers and cache directory) built through a
 * builder that fills defaults for any value left unset.
 */
package com.jalviro.httplibrary;

import android.content.Context;

import com.jalviro.utils.Preconditions;
import com.jalviro.utils.StorageUtils;
import com.jalviro.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class HttpConfiguration {
    final Context context;
    final int timeout;
    final String cacheDir;
    final Map headers = new HashMap();

    private HttpConfiguration(Builder builder) {
        this.context = builder.context;
        this.timeout = builder.timeout;
        // putAll copies the builder's entries into a new map, so headers added to the builder
        // after build do not reach this configuration.
        this.headers.putAll(builder.headers);
        this.cacheDir = builder.cacheDir;
    }

    public static class Builder {
        Context context;
        final Map headers = new HashMap();
        int timeout;
        String cacheDir;

        public Builder(Context context) {
            // A context is required because the defaults step reads it to locate the cache
            // directory.
            this.context = Preconditions.checkNotNull(context, "mContext");
        }

        /**
         * A non-positive timeout becomes 10000; a null or empty cache directory becomes the
         * storage cache directory plus a trailing separator.
         */
        private void applyDefaults() {
            if (this.timeout <= 0)
                this.timeout = 1000 * 10;
            if (StringUtils.isEmpty(this.cacheDir))
                this.cacheDir = StorageUtils.getCacheDir(context) + File.separator;
        }

        public Builder setTimeout(int timeOut) {
            this.timeout = timeOut;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }


        public Builder addHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }

        public HttpConfiguration build() {
            // Defaults are written into the builder itself, so it holds the filled values
            // afterwards.
            applyDefaults();
            return new HttpConfiguration(this);
        }
    }


}
