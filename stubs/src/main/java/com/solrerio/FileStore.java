// Stand-in for the Fabric SDK's events file manager (not served): the base of a store that keeps
// events in files, with its file limits and clock.
package com.solrerio;

import android.content.Context;

import java.io.IOException;

public abstract class FileStore<T> {
    /** Bytes in one file before it rolls over. */
    private static final int MAX_FILE_SIZE = 8000;

    protected final TimeProvider currentTimeProvider = System::currentTimeMillis;
    private final int maxFilesToKeep;

    public interface TimeProvider {
        long getCurrentTimeMillis();
    }

    protected FileStore(Context context, SessionEventTransform eventTransform, FileStoreConfig storeConfig, FileStoreObserver observer, int maxFilesToKeep) throws IOException {
        // Other arguments are ignored; the SDK's manager keeps and uses them.
        this.maxFilesToKeep = maxFilesToKeep;
    }

    protected abstract String generateFileName();

    protected int getMaxFileSize() {
        return MAX_FILE_SIZE;
    }

    protected int getMaxFilesToKeep() {
        return maxFilesToKeep;
    }
}
