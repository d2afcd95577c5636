/*
 * Typed key-value settings kept as GlobalData rows through GlobalDataSqLiteHelper2, reached
 * through a single lazily created instance. Each direct put builds a fresh row from newEmptyItem,
 * sets the key, one value and its ValueType, and saves it at once. Each get returns the stored
 * value only when the row's type matches the getter; otherwise it returns the caller's default.
 * Editor holds puts in memory and writes them on commit. getEditor hands out one shared Editor,
 * emptied on each call.
 */
package com.jalviro.stranger.network;

import android.content.Context;
import android.text.TextUtils;

import com.jalviro.stranger.database.GlobalDataSqLiteHelper2;
import com.jalviro.stranger.model.GlobalData;
import com.jalviro.stranger.type.ValueType;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class PreferenceStore {
    private GlobalDataSqLiteHelper2 store;
    private static PreferenceStore instance;
    private PreferenceStore.Editor editor;

    private PreferenceStore(Context context) {
        if(this.store == null || this.store.isClosed()) {
            this.store = new GlobalDataSqLiteHelper2(context);
        }

    }

    /**
     * Returns null for a null context instead of throwing. synchronized so that concurrent first
     * calls create only one instance; later calls ignore their context.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if(context == null) {
            return null;
        } else {
            if(instance == null) {
                // The application context is stored instead of the caller's, so the long-lived
                // helper does not keep an Activity alive.
                instance = new PreferenceStore(context.getApplicationContext());
            }

            return instance;
        }
    }

    /**
     * Rows start with sentinel values, -1 for numbers, false and nulls, so only the field named by
     * the chosen ValueType carries meaning.
     */
    private GlobalData newEmptyItem() {
        GlobalData data = new GlobalData();
        data.setStrValue((String)null);
        data.setBooleanValue(false);
        data.setDate((Date)null);
        data.setIntValue(-1);
        data.setLongValue(-1L);
        data.setFloatValue(-1.0F);
        data.setDataType((ValueType)null);
        return data;
    }

    /**
     * The same Editor is returned every time and cleared first, so edits queued by an earlier
     * holder and not yet committed are discarded.
     */
    public PreferenceStore.Editor getEditor() {
        if(this.editor == null) {
            this.editor = new PreferenceStore.Editor();
        }

        this.editor.clear();
        return this.editor;
    }

    /**
     * A null or empty key counts as absent; a stored row of any type counts as present.
     */
    public boolean containsKey(String key) {
        return TextUtils.isEmpty(key)?false:this.store.getGlobalData(key) != null;
    }

    public boolean remove(String key) {
        return TextUtils.isEmpty(key)?false:this.store.removeGlobalData(key);
    }

    /**
     * Returns false without touching the store for an empty key; otherwise returns true only when
     * saveGlobalData reports a positive result.
     */
    public boolean putInt(String key, int value) {
        boolean isSuccess = false;
        if(!TextUtils.isEmpty(key)) {
            GlobalData data = this.newEmptyItem();
            data.setKey(key);
            data.setIntValue(value);
            data.setDataType(ValueType.INT);
            isSuccess = this.store.saveGlobalData(data) > 0L;
        }

        return isSuccess;
    }

    public boolean putLong(String key, long value) {
        boolean result = false;
        if(!TextUtils.isEmpty(key)) {
            GlobalData data = this.newEmptyItem();
            data.setKey(key);
            data.setLongValue(value);
            data.setDataType(ValueType.LONG);
            result = this.store.saveGlobalData(data) > 0L;
        }

        return result;
    }

    /**
     * An empty or null value is rejected like an empty key, so clearing a string goes through
     * remove instead.
     */
    public boolean putString(String key, String value) {
        boolean isExistent = false;
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            GlobalData input = this.newEmptyItem();
            input.setKey(key);
            input.setStrValue(value);
            input.setDataType(ValueType.STRING);
            isExistent = this.store.saveGlobalData(input) > 0L;
        }

        return isExistent;
    }

    public boolean putBoolean(String key, boolean value) {
        boolean isExisted = false;
        if(!TextUtils.isEmpty(key)) {
            GlobalData data = this.newEmptyItem();
            data.setKey(key);
            data.setBooleanValue(value);
            data.setDataType(ValueType.BOOLEAN);
            isExisted = this.store.saveGlobalData(data) > 0L;
        }

        return isExisted;
    }

    /**
     * The type must match: after putInt("k", 5), getLong("k", 7) returns 7, not 5.
     */
    public int getInt(String key, int defVal) {
        if(!TextUtils.isEmpty(key)) {
            GlobalData data = this.store.getGlobalData(key);
            if(data != null && data.getDataType() == ValueType.INT) {
                defVal = data.getIntValue();
            }
        }

        return defVal;
    }

    public long getLong(String key, long defVal) {
        if(!TextUtils.isEmpty(key)) {
            GlobalData data = this.store.getGlobalData(key);
            if(data != null && data.getDataType() == ValueType.LONG) {
                defVal = data.getLongValue();
            }
        }

        return defVal;
    }

    public String getString(String key, String defVal) {
        if(!TextUtils.isEmpty(key)) {
            GlobalData data = this.store.getGlobalData(key);
            if(data != null && data.getDataType() == ValueType.STRING) {
                defVal = data.getStrValue();
            }
        }

        return defVal;
    }

    public boolean getBoolean(String key, boolean defVal) {
        if(!TextUtils.isEmpty(key)) {
            GlobalData data = this.store.getGlobalData(key);
            if(data != null && data.getDataType() == ValueType.BOOLEAN) {
                defVal = data.getBooleanValue();
            }
        }

        return defVal;
    }

    /**
     * Queues rows in a HashMap keyed by preference key, so a second put for the same key replaces
     * the first before anything is written. Nothing reaches the store until commit, and this class
     * has no putInt.
     */
    public class Editor {
        private HashMap values;

        public Editor() {
            if(this.values == null) {
                this.values = new HashMap();
            } else {
                this.values.clear();
            }

        }

        public PreferenceStore.Editor putLong(String key, long value) {
            if(!TextUtils.isEmpty(key)) {
                GlobalData item = PreferenceStore.this.newEmptyItem();
                item.setKey(key);
                item.setLongValue(value);
                item.setDataType(ValueType.LONG);
                this.values.put(key, item);
            }

            return this;
        }

        public PreferenceStore.Editor putString(String key, String content) {
            // Same rule as PreferenceStore.putString: empty keys or values are dropped silently
            // while the chain continues.
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content)) {
                GlobalData input = PreferenceStore.this.newEmptyItem();
                input.setKey(key);
                input.setStrValue(content);
                input.setDataType(ValueType.STRING);
                this.values.put(key, input);
            }

            return this;
        }

        public PreferenceStore.Editor putBoolean(String key, boolean content) {
            if(!TextUtils.isEmpty(key)) {
                GlobalData globalData = PreferenceStore.this.newEmptyItem();
                globalData.setKey(key);
                globalData.setBooleanValue(content);
                globalData.setDataType(ValueType.BOOLEAN);
                this.values.put(key, globalData);
            }

            return this;
        }

        /**
         * Saves each queued row in turn, then empties the queue; with nothing queued it returns
         * false. HashMap order is unspecified, so which row's save decides the result is not
         * fixed.
         */
        public boolean commit() {
            boolean isExisted = false;
            GlobalDataSqLiteHelper2 store = PreferenceStore.this.store;
            // The result reflects the last saved item only
            for (GlobalData item : (Collection<GlobalData>) this.values.values()) {
                if(item != null) {
                    isExisted = store.saveGlobalData(item) > 0L;
                }
            }

            // The queue is emptied even when some saves failed, so failed rows are not retried by
            // a later commit.
            this.values.clear();
            return isExisted;
        }

        public void clear() {
            if(this.values != null) {
                this.values.clear();
            }

        }
    }
}
