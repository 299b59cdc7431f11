/*
 * Reads a paged goal-summary reply: offset, size and total come from the top-level JSON object,
 * and the items array is decoded with Gson into MFGoalSummaryParse records. Each field is only
 * written when its key is present, so absent keys leave earlier values, zero or null on a fresh
 * instance.
 */
package com.portfolio.platform.response.goalTracking;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class MFGetGoalSummaryResponse extends MFResponse {
    private static final String TAG = MFGetGoalSummaryResponse.class.getSimpleName();
    private List<MFGoalSummaryParse> items;
    private int total;
    private int offset;
    private int size;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        try {
            if (json.has("offset")) {
                // Integer.parseInt throws NumberFormatException on non-numeric text; that is not a
                // JSONException, so the outer catch does not stop it and it leaves parse.
                offset = Integer.parseInt(json.getString("offset"));
            }
            if (json.has("size")) {
                size = Integer.parseInt(json.getString("size"));
            }
            if (json.has("total")) {
                total = Integer.parseInt(json.getString("total"));
            }

            // Decoding sits in its own try so a Gson failure is logged without undoing the paging
            // fields already read.
            if (json.has("items")) {
                String jsonStr = json.getJSONArray("items").toString();
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Type listType = new TypeToken<List<MFGoalSummaryParse>>() {
                    }.getType();
                    items = gsonBuilder.registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create()
                            .fromJson(jsonStr, listType);

                    // If decoding yields a null list, items.size() throws, and the inner catch
                    // logs it.
                    MFLogger.d(TAG, "--- INSIDE " + TAG + ", parse GoalSummary, quantity = " + items.size());
                } catch (Exception ex) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".parse - " + "----------------xxxxx GoalSummary item with e=" + ex
                            .toString());
                }
            }
        } catch (JSONException ex) {
            // Only JSONException from the org.json accessors lands here; the paging fields read
            // before the failure keep their new values.
            MFLogger.e(TAG, "Error Inside " + TAG + ", exception when parse GoalSummary item with e=" + ex);
        }

    }

    public List<MFGoalSummaryParse> getItems() {
        return items;
    }

    public void setItems(List<MFGoalSummaryParse> items) {
        this.items = items;
    }

    /**
     * Overrides the inherited accessor so callers reading the base type get the value parsed here.
     */
    @Override
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
