/*
 * Turns activity pause and resume signals into a delayed background notification. A pause
 * schedules a task on the supplied scheduler five seconds out, and a resume cancels it, so
 * listeners hear onBackground only when no activity resumes in that window. The pending task sits
 * in an atomic reference that the scheduling path, the cancel path and the task itself all use.
 * The inBackground flag stops a second pause from scheduling again until a resume clears it.
 */
package com.solrerio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

class ActivityBackgroundDetector {
    final AtomicReference<ScheduledFuture<?>> pendingCheck = new AtomicReference();

    private final ScheduledExecutorService scheduler;
    /**
     * Starts true, so a pause that arrives before any resume schedules nothing.
     */
    boolean inBackground = true;
    private final java.util.List<Listener> listeners = new ArrayList();
    private volatile boolean enabled = true;

    public interface Listener {
        void onBackground();
    }

    public ActivityBackgroundDetector(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void notifyBackgrounded() {
        for (Listener listener : this.listeners) {
            listener.onBackground();
        }
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public void onForegrounded() {
        this.inBackground = false;
        // Taking the future out in one step leaves the slot empty for the next pause, and
        // cancel(false) does not interrupt a notification already running. Example: a pause at 0 s
        // and a resume at 3 s cancel the check before its 5 s mark.
        ScheduledFuture<?> future = (ScheduledFuture) this.pendingCheck.getAndSet(null);
        if (future != null) {
            future.cancel(false);
        }
    }

    // Notifies listeners unless an activity resumes within five seconds.
    public void scheduleBackgroundCheck() {
        if (this.enabled && !this.inBackground) {
            this.inBackground = true;
            try {
                this.pendingCheck.compareAndSet(null, this.scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the slot before notifying, so a later pause can store a new
                        // check.
                        ActivityBackgroundDetector.this.pendingCheck.set(null);
                        ActivityBackgroundDetector.this.notifyBackgrounded();
                    }
                }, 5000, TimeUnit.MILLISECONDS));
            } catch (RejectedExecutionException e) {
                // If the scheduler refuses the task, the error is only logged and inBackground
                // stays true, so no further check is scheduled until a resume resets the flag.
                Fabric.getLogger().error("Answers", "Failed to schedule background detector", e);
            }
        }
    }
}
