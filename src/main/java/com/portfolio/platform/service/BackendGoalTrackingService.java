package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.remote.GoalsRemoteDataSource;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.PinObject;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the goals of the server and the app in step: it sends the goal requests that wait as pin
 * objects (replayed by GoalsRemoteDataSource; on 403, 404 and 409 a request stays pending) and
 * the events counted in the app (pinned per goal until the server took them), and downloads the
 * goals, their events and the summaries of the ended ones.
 */
public class BackendGoalTrackingService extends IntentService {
    private static final String TAG = BackendGoalTrackingService.class.getSimpleName();
    public static final String PIN_GOAL_EVENTS = "GoalTrackingEventUpload";
    private static final String ACTION_SYNC = "com.portfolio.service.action.sync.goal.tracking";
    private static final String ACTION_DOWNLOAD_EVENTS = "com.portfolio.service.action.download.goal.events";
    private static final String ACTION_DOWNLOAD_SUMMARIES = "com.portfolio.service.action.download.goal.summaries";
    private static final String ACTION_UPLOAD_EVENTS = "com.portfolio.service.action.upload.goal.events";

    public BackendGoalTrackingService() {
        super(TAG);
    }

    /**
     * Sends what waits for the server, then downloads the goals (the bundle may hold startDate,
     * endDate, updatedAt and offset).
     */
    public static void start(Context context, Bundle bundle) {
        start(context, ACTION_SYNC, bundle);
    }

    public static void startDownloadGoalEvents(Context context, String goalServerId) {
        Bundle bundle = new Bundle();
        // The events download receives the goal's server id under "goalId".
        bundle.putString("goalId", goalServerId);
        start(context, ACTION_DOWNLOAD_EVENTS, bundle);
    }

    /**
     * The bundle holds the server ids of the goals under "goalIds".
     */
    public static void startDownloadGoalSummaries(Context context, Bundle bundle) {
        start(context, ACTION_DOWNLOAD_SUMMARIES, bundle);
    }

    /**
     * Uploads the events saved with these tracked-at times.
     */
    public static void uploadGoalTrackingEvents(Context context, List<Long> trackedAtTimes) {
        // The events are pinned before the intent is sent, so they wait even if the service does
        // not run. The upload then sends every pinned batch, not only these.
        pinEvents(GoalTrackingHelper.getGoalTrackingEventsByTimes(trackedAtTimes));
        start(context, ACTION_UPLOAD_EVENTS, null);
    }

    public static void uploadGoalTrackingEvent(Context context, GoalTrackingEvent goalTrackingEvent) {
        pinEvents(Collections.singletonList(goalTrackingEvent));
        start(context, ACTION_UPLOAD_EVENTS, null);
    }

    /**
     * Sends the changed goal and its phases; the request waits as a pin object until the server
     * took it.
     */
    public static void updateGoalTracking(Context context, GoalTracking goalTracking, List<GoalPhase> goalPhases) {
        // An error is only logged. The request still waits as a pin object and is replayed by
        // executePendingRequest on the next sync.
        new GoalsRemoteDataSource(context).updateGoal(goalTracking, goalPhases, new GoalsDataSource.PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goal, List<GoalPhase> phases) {
            }

            @Override
            public void onPutGoalError() {
                MFLogger.d(TAG, "updateGoalTracking - kept for the next sync");
            }
        });
    }

    private static void start(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(context, BackendGoalTrackingService.class);
        intent.setAction(action);
        // Without a bundle no extras are put, and onHandleIntent then works on an empty bundle.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A restarted service can be handed a null intent.
        if (intent == null) {
            return;
        }
        // An intent without extras gets an empty bundle, so the branches below read it without
        // null checks.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_SYNC.equals(intent.getAction())) {
            // Order: pending goal requests first, then the pinned events, then the download.
            PortfolioApp.getInstance().getAppComponent().getGoalsRepository().executePendingRequest();
            uploadEvents(this);
            // endDate defaults to today only when the caller gave none. A caller's endDate is
            // kept.
            if (bundle.getString("endDate") == null) {
                bundle.putString("endDate", DateHelper.formatDate(new Date()));
            }
            DownloadManager.getAppDownloader().startDownload(bundle);
        } else if (ACTION_DOWNLOAD_EVENTS.equals(intent.getAction())) {
            DownloadManager.getThemeDownloader().startDownload(bundle);
        } else if (ACTION_DOWNLOAD_SUMMARIES.equals(intent.getAction())) {
            // Nothing is downloaded when "goalIds" is missing or empty.
            if (bundle.getStringArrayList("goalIds") != null && !bundle.getStringArrayList("goalIds").isEmpty()) {
                DownloadManager.getResourceDownloader().startDownload(bundle);
            }
        } else if (ACTION_UPLOAD_EVENTS.equals(intent.getAction())) {
            uploadEvents(this);
        }
    }

    /**
     * One pin per goal that the server knows, with the events in the form the server keeps them
     * (tracked-at time in seconds).
     */
    private static void pinEvents(List<GoalTrackingEvent> goalTrackingEvents) {
        // LinkedHashMap keeps the goals in the order of their first event, so the pins are added
        // in that order.
        Map<String, EventBatch> batches = new LinkedHashMap<>();
        for (GoalTrackingEvent goalTrackingEvent : goalTrackingEvents) {
            GoalTracking goalTracking = goalTrackingEvent.getGoalTracking();
            // Events whose goal has no server id yet get no pin, so this call does not upload
            // them.
            if (goalTracking == null || TextUtils.isEmpty(goalTracking.getServerId())) {
                continue;
            }
            // One batch per goal: five events over two goals give two pins.
            EventBatch batch = batches.get(goalTracking.getServerId());
            if (batch == null) {
                batch = new EventBatch(goalTracking.getServerId());
                batches.put(goalTracking.getServerId(), batch);
            }
            batch.events.add(new EventRecord(goalTrackingEvent));
        }
        for (EventBatch batch : batches.values()) {
            // The pin holds the batch as JSON, which uploadEvents reads back as EventBatch. The
            // field names of EventBatch and EventRecord are therefore both the stored form and the
            // form sent.
            DataManager.getInstance().getPinProvider().addPinObject(new PinObject(PIN_GOAL_EVENTS, batch));
        }
    }

    /**
     * The pinned batches sent and not answered yet; an upload meanwhile leaves them to their answer.
     */
    private static final Set<String> SENDING = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Sends each pinned batch and forgets it once the server took it; a refused batch waits for
     * the next upload.
     */
    private static void uploadEvents(Context context) {
        for (final PinObject pinObject : DataManager.getInstance().getPinProvider().getPinObjects(PIN_GOAL_EVENTS)) {
            // Keyed by the pin's JSON text, so a batch still in flight is skipped. This set is
            // separate from the one in the fitness upload.
            if (!SENDING.add(pinObject.getJsonData())) {
                continue;
            }
            EventBatch batch = new Gson().fromJson(pinObject.getJsonData(), EventBatch.class);
            // Only the events go in the body, and the goal id goes in the path. For example, goal
            // "abc" posts to /goal-tracking/abc/events.
            String records = new Gson().toJson(batch.events);
            MFNetwork.getInstance(context).execute(new UploadRecordsRequest(context, "/goal-tracking/" + batch.goalId + "/events", records),
                    new MFNetwork.MFServerResultCallback() {
                        @Override
                        public void onSuccess(MFResponse response) {
                            // Deleting the pin before clearing its mark means an upload that
                            // starts in between cannot send the batch twice.
                            DataManager.getInstance().getPinProvider().deletePinObject(pinObject);
                            SENDING.remove(pinObject.getJsonData());
                        }

                        @Override
                        public void onFail(int httpCode, MFResponse response) {
                            // Only the in-flight mark is cleared and the pin stays, so the next
                            // upload sends the batch again.
                            SENDING.remove(pinObject.getJsonData());
                            MFLogger.e(TAG, "uploadEvents - failed with " + httpCode + ", kept for the next upload");
                        }
                    });
        }
    }

    /**
     * Gson writes these fields into the pin and reads them back later. Pins stored under old field
     * names would not read back after a rename.
     */
    private static class EventBatch {
        private final String goalId;
        private final List<EventRecord> events = new ArrayList<>();

        EventBatch(String goalId) {
            this.goalId = goalId;
        }
    }

    /**
     * The form the server gets for one event, with Gson writing the field names as the keys.
     */
    private static class EventRecord {
        private final long trackedAt;
        private final int day;
        private final int targetCount;
        private final boolean autoDetected;
        private final String uri;

        EventRecord(GoalTrackingEvent goalTrackingEvent) {
            // Milliseconds to whole seconds, truncating: 1500123456789 ms gives 1500123456.
            trackedAt = goalTrackingEvent.getTrackedAt() / 1000;
            day = goalTrackingEvent.getDate();
            targetCount = goalTrackingEvent.getCounter();
            autoDetected = goalTrackingEvent.isAutoDetected();
            uri = goalTrackingEvent.getUri();
        }
    }
}
