/*
 * Decodes a JSON array reply into MFGoalTrackingResParse items and reorders them so the most
 * recently touched goal comes first. The base parse runs, Gson decodes with the
 * GsonConvertDateTime adapter, then the list is sorted in place with the inner comparator. Any
 * failure in decoding or sorting is logged and swallowed, leaving getGoalTrackingParse to return
 * whatever was set before, null on a fresh instance.
 */
package com.portfolio.platform.response.goalTracking;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class MFGetGoalListRespond extends MFResponse {
    private static final String TAG = MFGetGoalListRespond.class.getName();
    private List<MFGoalTrackingResParse> goalTrackingParse;

    @Override
    public void parse(JSONArray json) {
        super.parse(json);
        MFLogger.d(TAG, "Inside " + TAG + ".parse - requestId=" + requestId + ", json=" + json);
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Type listType = new TypeToken<List<MFGoalTrackingResParse>>() {
            }.getType();
            goalTrackingParse = gsonBuilder.registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create()
                    .fromJson(json.toString(), listType);

            // sort the goal list with latest change date
            Collections.sort(goalTrackingParse, new GoalTrackingComparator());

            MFLogger.d(TAG, "------------------------------------xxxxx goalTracking=" + goalTrackingParse);
        } catch (Exception ex) {
            MFLogger.e(TAG, "Error Inside " + TAG + ".parse - " + "------------------------------------xxxxx goalTracking e="
                    + ex.toString());
        }
    }

    public List<MFGoalTrackingResParse> getGoalTrackingParse() {
        return goalTrackingParse;
    }

    /**
     * Orders goals by the later of createdAt and updatedAt, newest first.
     */
    class GoalTrackingComparator implements Comparator<MFGoalTrackingResParse> {
        private GoalTrackingComparator() {
        }

        @Override
        public int compare(MFGoalTrackingResParse g1, MFGoalTrackingResParse g2) {
            // A null item sorts before a non-null one; the g1 check runs first, so two nulls also
            // give -1.
            if (g1 == null) {
                return -1;
            }
            if (g2 == null) {
                return 1;
            }

            // Missing timestamps are filled in with the current time, which mutates the list's
            // items as a side effect of sorting, so an item with no dates is treated as the
            // newest.
            if (g1.getCreatedAt() == null) {
                g1.setCreatedAt(new DateTime());
            }
            if (g1.getUpdatedAt() == null) {
                g1.setUpdatedAt(new DateTime());
            }
            if (g2.getCreatedAt() == null) {
                g2.setCreatedAt(new DateTime());
            }
            if (g2.getUpdatedAt() == null) {
                g2.setUpdatedAt(new DateTime());
            }

            long maxGoal1 = Math.max(g1.getCreatedAt().getMillis(), g1.getUpdatedAt().getMillis());
            long maxGoal2 = Math.max(g2.getCreatedAt().getMillis(), g2.getUpdatedAt().getMillis());
            // Arguments are swapped to get descending order. Example: g1 created 1000 and updated
            // 5000 gives 5000; g2 created 3000 and updated 2000 gives 3000; Long.compare(3000,
            // 5000) is negative, so g1 comes first.
            return Long.compare(maxGoal2, maxGoal1);
        }
    }
}
