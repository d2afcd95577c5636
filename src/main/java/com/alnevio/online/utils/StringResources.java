/*
 * Loads a properties file of display strings from the app assets and serves lookups by key through
 * a lazily created shared instance. Every language currently reads the same Config.stringsFile. A
 * failed load or a release marks the instance as failed, and the next lookup tries to load again
 * before reading.
 */
package com.alnevio.online.utils;

import com.alnevio.online.config.Config;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.type.Language;

import java.io.InputStream;
import java.util.Properties;

public class StringResources {

    private Properties properties = new Properties();

    private static StringResources instance = null;

    private boolean failed = false;

    private InputStream stream;

    private StringResources() {
        load();
    }

    public static String getString(String key) {
        if (null == instance) {
            instance = new StringResources();
        }
        // Missing keys return the empty string.
        return instance.getStringOrDefault(key, "");
    }

    public static void release() {
        if (null != instance) {
            instance.close();
        }
    }

    private void load() {
        Language lang = AppUtils.resolveLanguage(Language.ZH);

        try {
            switch (lang) {
                case EN:
                case TW: // only the zh strings file ships; the others read it too
                default:
                    stream = SessionManager.getInstance().getContext().getAssets().open(Config.stringsFile);
                    break;
            }
            properties.load(stream);
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
            failed = true;
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public String getStringOrDefault(String key, String defaultValue) {
        if (failed) {
            load();
        }
        String result;
        try {
            String value = properties.getProperty(key, defaultValue);
            // Properties.load(InputStream) reads bytes as ISO-8859-1, so encoding back to
            // ISO-8859-1 recovers the file's raw bytes, and decoding them as UTF-8 rebuilds the
            // text. A Chinese character stored as three bytes thus becomes one character again.
            byte[] bytes = value.getBytes("ISO-8859-1");
            result = new String(bytes, "utf-8");
        } catch (Exception e) {
            result = "";
            LogUtils.logDebug(e.toString());
        }
        return result;
    }

    public void close() {
        if (null != this.stream) {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
        failed = true;
    }
}
