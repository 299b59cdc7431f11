// Stand-in for Google Play services' nano-proto InternalNano: equality and hashes of repeated
// fields, where null and empty count as the same.
package com.solrerio;

import java.util.Arrays;

public final class ProtoInternal {
    private ProtoInternal() {
    }

    public static boolean equals(int[] a, int[] b) {
        return (a == null || a.length == 0) ? b == null || b.length == 0 : Arrays.equals(a, b);
    }

    public static boolean equals(Object[] a, Object[] b) {
        return Arrays.equals(compact(a), compact(b));
    }

    public static boolean equalsBytes(byte[][] a, byte[][] b) {
        Object[] x = compact(a);
        Object[] y = compact(b);
        if (x.length != y.length) {
            return false;
        }
        for (int i = 0; i < x.length; i++) {
            if (!Arrays.equals((byte[]) x[i], (byte[]) y[i])) {
                return false;
            }
        }
        return true;
    }

    public static int hashCode(int[] a) {
        return (a == null || a.length == 0) ? 0 : Arrays.hashCode(a);
    }

    /**
     * Arrays.hashCode starts from 1, so a null, empty or all-null array hashes to 1 here, while
     * InternalNano's sum starts from 0, so its hashes differ.
     */
    public static int hashCode(Object[] a) {
        return Arrays.hashCode(compact(a));
    }

    public static int hashCodeBytes(byte[][] a) {
        int result = 0;
        for (Object item : compact(a)) {
            result = 31 * result + Arrays.hashCode((byte[]) item);
        }
        return result;
    }

    /** The elements without nulls. */
    private static Object[] compact(Object[] a) {
        if (a == null) {
            return new Object[0];
        }
        int n = 0;
        Object[] out = new Object[a.length];
        for (Object item : a) {
            if (item != null) {
                out[n++] = item;
            }
        }
        return Arrays.copyOf(out, n);
    }
}
