// Stand-in for Agera-style Observables (not served): an update dispatcher that reports its first
// updatable and the removal of its last one to the listener, and delivers each update to every
// updatable on the main thread.
package com.solrerio;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Any thread may add or remove updatables, and every update runs on the main looper, whereas Agera
 * requires a Looper thread for adding and delivers each update on the looper the updatable was
 * added from.
 */
public final class Observables {
    private Observables() {
    }

    public static UpdateDispatcher create(final ObservableListener listener) {
        return new UpdateDispatcher() {
            private final List<Updatable> updatables = new ArrayList<>();
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void addUpdatable(Updatable updatable) {
                synchronized (updatables) {
                    if (updatables.contains(updatable)) {
                        throw new IllegalStateException("Updatable already added");
                    }
                    updatables.add(updatable);
                    if (updatables.size() > 1 || listener == null) {
                        return;
                    }
                }
                listener.observableActivated(this);
            }

            @Override
            public void removeUpdatable(Updatable updatable) {
                synchronized (updatables) {
                    if (!updatables.remove(updatable)) {
                        throw new IllegalStateException("Updatable not added");
                    }
                    if (!updatables.isEmpty() || listener == null) {
                        return;
                    }
                }
                listener.observableDeactivated(this);
            }

            @Override
            public void update() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<Updatable> targets;
                        synchronized (updatables) {
                            targets = new ArrayList<>(updatables);
                        }
                        for (Updatable updatable : targets) {
                            updatable.update();
                        }
                    }
                });
            }
        };
    }
}
