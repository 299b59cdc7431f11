package com.portfolio.platform.manager;

import android.os.Handler;
import android.os.Looper;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one flow of a watch feature (enable, disable, update or delete) as a list of tasks, one
 * after another. A subclass does each task and calls executeNextTask when it is done; the device
 * tasks end with a device event on the app's bus, whose result the subclass puts in hasError. A
 * device task that failed ends the flow, unless the subclass accepts it with onDeviceTaskSuccess
 * (the flow then goes on and reports failure); onStepFailed ends the flow at the next step. The
 * callback hears the flow's result once, at its end.
 */
public abstract class BaseManager {

    public interface Callback {
        void onComplete(boolean isSuccess);
    }

    protected enum Task {
        ENABLE_TO_DEVICE, DISABLE_TO_DEVICE, REMOVE_FROM_DEVICE, SYNC_TO_DEVICE,
        UPDATE_LOCAL, REMOVE_LOCAL, INSERT_TO_SERVER, DELETE_FROM_SERVER,
        APPLY_ENABLED_STATE, SEND_SETTING
    }

    private static final long SYNC_WAIT_MILLIS = 1000;

    private final String tag;
    /**
     * Uses the main looper, so the sync wait and the retried startFlow run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected Callback callback;
    /**
     * The result of the last device task: true when the watch reported a failure.
     */
    protected boolean hasError;
    /**
     * The direction of the enable and disable flows, handed to applyEnabledState and sendSetting.
     */
    protected boolean isEnable;
    protected List<Task> tasks = new ArrayList<>();
    protected Task currentTask;
    /**
     * When true, a flow waits for a running sync of the watch before its first task.
     */
    protected boolean delayToStartManagerIfNeeded = true;
    /**
     * The time the flow's first task was asked for, in ms; the end of the flow logs its length.
     */
    protected long syncTimeToCaculateTotalStep;
    private boolean listening;
    private boolean stepFailed;
    private boolean deviceTaskAccepted;
    private boolean flowSucceeded;

    protected BaseManager(String tag) {
        this.tag = tag;
    }

    protected abstract void enableOnDevice();

    protected abstract void disableOnDevice();

    protected abstract void removeFromDevice();

    protected abstract void syncToDevice();

    /**
     * Stores the item of the update flow on the phone.
     */
    protected abstract void deleteLocal();

    protected abstract void removeLocal();

    protected abstract void insertToServer();

    protected abstract void deleteFromServer();

    protected abstract void applyEnabledState(boolean enabled);

    public abstract void sendSetting(boolean isEnabled);

    /**
     * Device events reach the manager only while it listens; each flow starts listening.
     */
    public synchronized void startListening() {
        // The guard keeps repeated flows from registering on the bus twice.
        if (!listening) {
            listening = true;
            PortfolioApp.register(this);
        }
    }

    public synchronized void stopListening() {
        if (listening) {
            listening = false;
            PortfolioApp.unregister(this);
        }
    }

    /**
     * Turns the feature on with the item this manager last had.
     */
    public synchronized void enable() {
        isEnable = true;
        tasks = getEnableTasks();
        executeNextTask();
    }

    /**
     * Turns the feature off with the item this manager last had.
     */
    public synchronized void disable() {
        isEnable = false;
        tasks = getDisableTasks();
        executeNextTask();
    }

    protected List<Task> getEnableTasks() {
        // A new ArrayList is needed because runNextTask removes from the list. The fixed-size list
        // from Arrays.asList would throw on removal.
        return new ArrayList<>(Arrays.asList(Task.ENABLE_TO_DEVICE, Task.APPLY_ENABLED_STATE, Task.SEND_SETTING));
    }

    protected List<Task> getDisableTasks() {
        return new ArrayList<>(Arrays.asList(Task.REMOVE_FROM_DEVICE, Task.APPLY_ENABLED_STATE, Task.SEND_SETTING));
    }

    protected List<Task> getUpdateTasks() {
        return new ArrayList<>(Arrays.asList(Task.SYNC_TO_DEVICE, Task.UPDATE_LOCAL, Task.INSERT_TO_SERVER));
    }

    protected List<Task> getDeleteTasks() {
        return new ArrayList<>(Arrays.asList(Task.DISABLE_TO_DEVICE, Task.REMOVE_LOCAL, Task.DELETE_FROM_SERVER));
    }

    protected long calculateSyncTime() {
        return System.currentTimeMillis();
    }

    /**
     * Ends the flow at the next step with a failure.
     */
    protected void onStepFailed() {
        stepFailed = true;
    }

    /**
     * Lets the flow go on after the current device task failed; the flow still reports failure.
     */
    protected void onDeviceTaskSuccess() {
        deviceTaskAccepted = true;
    }

    /**
     * Ends the current task and starts the next one; a call while no flow runs does nothing.
     */
    protected synchronized void executeNextTask() {
        // With no current task, no flow runs, and this call starts one from tasks.
        if (currentTask == null) {
            if (tasks == null || tasks.isEmpty()) {
                return;
            }
            startFlow();
            return;
        }
        // Checked before the next task, so a failure stops the flow before anything after it runs.
        if (stepFailed || (hasError && !deviceTaskAccepted)) {
            MFLogger.e(tag, "Flow failed at " + currentTask);
            finish(false);
            return;
        }
        if (hasError) {
            // An accepted failure lets the flow go on but makes its final result false.
            flowSucceeded = false;
        }
        runNextTask();
    }

    private void startFlow() {
        stepFailed = false;
        flowSucceeded = true;
        // Only the first request sets the time, so the sync-wait retries do not restart the count.
        // finish resets it to 0.
        if (syncTimeToCaculateTotalStep == 0) {
            syncTimeToCaculateTotalStep = calculateSyncTime();
        }
        startListening();
        // Retries every 1000 ms while the watch syncs; the first task runs only after the sync
        // ends.
        if (delayToStartManagerIfNeeded && PortfolioApp.getInstance().isSyncing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startFlow();
                }
            }, SYNC_WAIT_MILLIS);
            return;
        }
        runNextTask();
    }

    private void runNextTask() {
        // Cleared for each task, so one task's result never carries into the next.
        hasError = false;
        deviceTaskAccepted = false;
        if (tasks == null || tasks.isEmpty()) {
            finish(flowSucceeded);
            return;
        }
        // Takes the task off the list; an empty list at the next call ends the flow.
        currentTask = tasks.remove(0);
        MFLogger.d(tag, "Run task " + currentTask);
        switch (currentTask) {
            case ENABLE_TO_DEVICE:
                enableOnDevice();
                break;
            case DISABLE_TO_DEVICE:
                disableOnDevice();
                break;
            case REMOVE_FROM_DEVICE:
                removeFromDevice();
                break;
            case SYNC_TO_DEVICE:
                syncToDevice();
                break;
            case UPDATE_LOCAL:
                // The update flow stores its item with deleteLocal, as that method's comment says.
                deleteLocal();
                break;
            case REMOVE_LOCAL:
                removeLocal();
                break;
            case INSERT_TO_SERVER:
                insertToServer();
                break;
            case DELETE_FROM_SERVER:
                deleteFromServer();
                break;
            case APPLY_ENABLED_STATE:
                applyEnabledState(isEnable);
                break;
            case SEND_SETTING:
                sendSetting(isEnable);
                break;
            default:
                break;
        }
    }

    private void finish(boolean result) {
        MFLogger.d(tag, "Flow done, success=" + result + ", took "
                + (System.currentTimeMillis() - syncTimeToCaculateTotalStep) + " ms");
        // Cleared before the callback, so a late executeNextTask finds no flow, and onComplete may
        // start a new one.
        tasks = new ArrayList<>();
        currentTask = null;
        syncTimeToCaculateTotalStep = 0;
        Callback done = callback;
        // Cleared before the call, so the callback hears the result once, and a callback set
        // inside onComplete is kept.
        callback = null;
        if (done != null) {
            done.onComplete(result);
        }
    }
}
