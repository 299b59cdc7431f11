/*
 * Gives subclasses typed accessors over one DataHolder row that tolerate missing and null columns.
 * Each getter returns a caller-given default when the column is absent or null in this row. The
 * list getters go further: they decode the column's bytes as an ArrayFieldsMessage and pick one of
 * its arrays (blobs, ints or strings). They return the default when the bytes are absent, the
 * chosen array is unset, or parsing throws zzapb. getParcelable and getParcelableList rebuild
 * SafeParcelable objects from stored bytes with a supplied Creator.
 */
package com.solrerio;

import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.zzapb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ParcelableDataRef extends DataBufferRef {
    private final String TAG = "SafeDataBufferRef";

    public ParcelableDataRef(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }

    /**
     * Both the missing-column case and the null-value case give defaultValue, so getString runs
     * only when the row really holds a value.
     */
    protected String getStringOrDefault(String key, String defaultValue) {
        return (!hasColumn(key) || hasNull(key)) ? defaultValue : getString(key);
    }

    protected float getFloatOrDefault(String key, float defaultValue) {
        return (!hasColumn(key) || hasNull(key)) ? defaultValue : getFloat(key);
    }

    /**
     * Returns null rather than throwing when the column is missing or null. The stored bytes must
     * have been written for the same type the creator builds.
     */
    protected <E extends SafeParcelable> E getParcelable(String key, Parcelable.Creator<E> creator) {
        byte[] bytes = getByteArrayOrDefault(key, null);
        return bytes != null ? SafeParcelableSerializer.deserializeFromBytes(bytes, creator) : null;
    }

    // The column holds a serialized message whose byte arrays are each one parcelable.
    protected <E extends SafeParcelable> List<E> getParcelableList(String key, Parcelable.Creator<E> creator, List<E> defaultValue) {
        // A missing or null column returns defaultValue before any parsing is attempted.
        byte[] bytes = getByteArrayOrDefault(key, null);
        if (bytes == null) {
            return defaultValue;
        }
        try {
            ArrayFieldsMessage arrays = ArrayFieldsMessage.parseFrom(bytes);
            if (arrays.blobs == null) {
                return defaultValue;
            }
            // The list gets one element per blob, in message order, so three blobs give a list of
            // three deserialized objects.
            List<E> arrayList = new ArrayList(arrays.blobs.length);
            for (byte[] item : arrays.blobs) {
                arrayList.add(SafeParcelableSerializer.deserializeFromBytes(item, creator));
            }
            return arrayList;
        } catch (zzapb e) {
            // Level 6 is Log.ERROR, so the failure is logged only when error logging is enabled
            // for this tag. Either way the caller receives defaultValue.
            if (Log.isLoggable("SafeDataBufferRef", 6)) {
                Log.e("SafeDataBufferRef", "Cannot parse byte[]", e);
            }
            return defaultValue;
        }
    }

    protected List<Integer> getIntegerList(String key, List<Integer> defaultValue) {
        byte[] bytes = getByteArrayOrDefault(key, null);
        if (bytes == null) {
            return defaultValue;
        }
        try {
            ArrayFieldsMessage arrays = ArrayFieldsMessage.parseFrom(bytes);
            // Only a null ints array falls back to defaultValue; an empty array yields an empty
            // list.
            if (arrays.ints == null) {
                return defaultValue;
            }
            List<Integer> arrayList = new ArrayList(arrays.ints.length);
            for (int value : arrays.ints) {
                // Each primitive int is boxed into the result in array order.
                arrayList.add(Integer.valueOf(value));
            }
            return arrayList;
        } catch (zzapb e) {
            if (Log.isLoggable("SafeDataBufferRef", 6)) {
                Log.e("SafeDataBufferRef", "Cannot parse byte[]", e);
            }
            return defaultValue;
        }
    }

    protected List<String> getStringList(String key, List<String> defaultValue) {
        byte[] bytes = getByteArrayOrDefault(key, null);
        if (bytes == null) {
            return defaultValue;
        }
        try {
            ArrayFieldsMessage arrays = ArrayFieldsMessage.parseFrom(bytes);
            if (arrays.strings == null) {
                return defaultValue;
            }
            // Arrays.asList gives a fixed-size list backed by the parsed array, so callers cannot
            // add or remove elements.
            return Arrays.asList(arrays.strings);
        } catch (zzapb e) {
            if (Log.isLoggable("SafeDataBufferRef", 6)) {
                Log.e("SafeDataBufferRef", "Cannot parse byte[]", e);
            }
            return defaultValue;
        }
    }

    protected byte[] getByteArrayOrDefault(String key, byte[] defaultValue) {
        return (!hasColumn(key) || hasNull(key)) ? defaultValue : getByteArray(key);
    }

    protected boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return (!hasColumn(key) || hasNull(key)) ? defaultValue : getBoolean(key);
    }

    /**
     * getInteger supplies the value when present. Subclasses choose the default, for example 0 for
     * the photo sizes.
     */
    protected int getIntOrDefault(String key, int defaultValue) {
        return (!hasColumn(key) || hasNull(key)) ? defaultValue : getInteger(key);
    }
}
