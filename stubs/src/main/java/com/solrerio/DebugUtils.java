// Stand-in for Google Play services' debug helper: describes where it is called from.
package com.solrerio;

public final class DebugUtils {
    private DebugUtils() {
    }

    /** The caller's stack, a few frames, one "class.method:line" each. */
    public static String getStackInfo() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = 3; i < Math.min(stack.length, 8); i++) {
            StackTraceElement frame = stack[i];
            sb.append(frame.getClassName()).append('.').append(frame.getMethodName()).append(':').append(frame.getLineNumber()).append(' ');
        }
        return sb.toString().trim();
    }
}
