// Stand-in for Google Play services' DataHolder: rows of named columns handed back by a service,
// with a status code and a metadata Bundle. This one keeps the rows in memory (one window).
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.io.Closeable;
import java.util.Arrays;
import java.util.List;

public final class DataHolder extends AbstractSafeParcelable implements Closeable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) {
            int statusCode = in.readInt();
            Bundle metadata = in.readBundle(DataHolder.class.getClassLoader());
            String[] columns = in.createStringArray();
            Object[][] rows = new Object[in.readInt()][];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = in.readArray(DataHolder.class.getClassLoader());
            }
            return new DataHolder(columns, Arrays.asList(rows), statusCode, metadata);
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    private final String[] columns;
    private final List<Object[]> rows;
    private final int statusCode;
    private final Bundle metadata;
    private boolean closed;

    /** Each row holds one value per column, in the order of columns. */
    public DataHolder(String[] columns, List<Object[]> rows, int statusCode, Bundle metadata) {
        this.columns = columns;
        this.rows = rows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    /** An empty holder that carries only a status code. */
    public static DataHolder hx(int statusCode) {
        return new DataHolder(new String[0], java.util.Collections.<Object[]>emptyList(), statusCode, null);
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The metadata Bundle, or null. */
    public Bundle Jx() {
        return metadata;
    }

    public int getCount() {
        return closed ? 0 : rows.size();
    }

    /** The window that holds a row; every row is in window 0 here. */
    public int hw(int row) {
        return 0;
    }

    /** Registers a buffer reading this holder. */
    public void bp(Object buffer) {
    }

    /** Whether a column exists. */
    public boolean cy(String column) {
        return indexOf(column) >= 0;
    }

    private Object value(String column, int row) {
        int index = indexOf(column);
        if (index < 0) {
            throw new IllegalArgumentException("No such column: " + column);
        }
        if (closed || row < 0 || row >= rows.size()) {
            throw new IllegalArgumentException("No such row: " + row);
        }
        return rows.get(row)[index];
    }

    private int indexOf(String column) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(column)) {
                return i;
            }
        }
        return -1;
    }

    /** Reads an int. */
    public int j(String column, int row, int window) {
        // The window argument is ignored here, since all rows sit in one list; the library's
        // DataHolder reads the row from the CursorWindow at that index.
        Object value = value(column, row);
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** Reads a String. */
    public String k(String column, int row, int window) {
        Object value = value(column, row);
        return value == null ? null : value.toString();
    }

    /** Reads a boolean (stored as a Boolean or a number). */
    public boolean l(String column, int row, int window) {
        Object value = value(column, row);
        return value instanceof Boolean ? (Boolean) value : value != null && ((Number) value).longValue() == 1;
    }

    /** Reads a float. */
    public float m(String column, int row, int window) {
        Object value = value(column, row);
        return value == null ? 0 : ((Number) value).floatValue();
    }

    /** Reads a byte array. */
    public byte[] n(String column, int row, int window) {
        return (byte[]) value(column, row);
    }

    /** Whether the value is null. */
    public boolean o(String column, int row, int window) {
        return value(column, row) == null;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This writes a plain layout that only CREATOR above reads back, unlike the library's
        // DataHolder, which writes a SafeParcel holding CursorWindows.
        out.writeInt(statusCode);
        out.writeBundle(metadata);
        out.writeStringArray(columns);
        out.writeInt(rows.size());
        for (Object[] row : rows) {
            out.writeArray(row);
        }
    }
}
