// Stand-in for Google Play services' tracker of a client's calls that still wait for a result.
package com.solrerio;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PendingResultTracker {
    /** Told when a tracked call has its result. */
    public interface ResultListener {
        void onResultConsumed(ApiMethodImpl<?, ?> call);
    }

    private final Set<ApiMethodImpl<?, ?>> pending = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ApiMethodImpl<?, ?>, Boolean>()));
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onResultConsumed(ApiMethodImpl<?, ?> call) {
            pending.remove(call);
        }
    };

    public PendingResultTracker(Map<ApiClientBase.ClientKey<?>, ApiClientBase.Client> clients) {
    }

    public void track(ApiMethodImpl<?, ?> call) {
        pending.add(call);
        call.setResultListener(listener);
    }

    /** Cancels the calls still waiting. */
    public void release() {
        ApiMethodImpl<?, ?>[] calls;
        synchronized (pending) {
            calls = pending.toArray(new ApiMethodImpl<?, ?>[0]);
            pending.clear();
        }
        for (ApiMethodImpl<?, ?> call : calls) {
            call.setResultListener(null);
            call.cancel();
        }
    }

    /** The connection was suspended; the calls stay pending until it is back. */
    public void onSuspended() {
    }

    public void dump(PrintWriter writer) {
        writer.append(" mUnconsumedApiCalls.size()=").println(pending.size());
    }
}
