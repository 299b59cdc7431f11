/*
 * Wraps server calls in static nested groups: login goes to the MFProfile singleton, and the rest
 * build a request and hand it, with the caller's callback, to the MFNetwork instance for the given
 * context. Calls with a dedicated request class execute it directly; the others go through send,
 * which packs method, path, JSON body and expected response type into the private Call request.
 * The response object given to send decides what type of answer that request expects.
 */
package com.portfolio.platform.data.source.remote;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.google.android.gms.maps.model.LatLng;
import com.portfolio.platform.response.goalTracking.MFUploadGoalTrackingRespond;
import com.portfolio.platform.response.link.MFListMappingResponse;
import com.solrerio.GestureMappingRequest;
import com.solrerio.GetWeatherRequest;
import com.solrerio.MappingListRequest;
import com.solrerio.SingleMappingRequest;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calls that the repositories' remote data sources and the use cases make to the server,
 * grouped by subject. Each one sends its request through MFNetwork.
 */
public class APIClient {

    /**
     * Each login passes its arguments to the MFProfile singleton unchanged; the outcome arrives on
     * the profile callback.
     */
    public static class Authenticate {

        public static void loginWithEmail(String email, String password, MFProfile.Callback callback) {
            MFProfile.getInstance().loginWithEmail(email, password, callback);
        }

        public static void loginWithFacebook(Activity activity, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithFacebook(activity, callback);
        }

        public static void loginWithGoogle(FragmentActivity activity, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithGoogle(activity, callback);
        }

        public static void loginWithWeibo(Activity activity, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithWeibo(activity, callback);
        }

        public static void loginWithWechat(Activity activity, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithWechat(activity, callback);
        }
    }

    /**
     * Goals at /goal-tracking: {name, frequency, target, periodType, periodValue, isActive, uri,
     * goalPhases:[{startDate, endDate}]}; the server answers with the stored goal.
     */
    public static class GoalTrackingAPI {

        public static void insertGoalTracking(Context context, GoalTracking goalTracking, List<GoalPhase> goalPhases,
                                              MFNetwork.MFServerResultCallback callback) {
            // A new goal is posted without an id in the path; the answer is read as
            // MFUploadGoalTrackingRespond.
            send(context, HTTPMethod.POST, "/goal-tracking", toJson(goalTracking, goalPhases), new MFUploadGoalTrackingRespond(), callback);
        }

        public static void updateGoalTracking(Context context, GoalTracking goalTracking, List<GoalPhase> goalPhases,
                                              MFNetwork.MFServerResultCallback callback) {
            // The path uses the server id, not the uri carried in the body, so a goal needs a
            // server id before it can be updated.
            send(context, HTTPMethod.PUT, "/goal-tracking/" + goalTracking.getServerId(), toJson(goalTracking, goalPhases),
                    new MFUploadGoalTrackingRespond(), callback);
        }

        public static void deleteGoalTracking(Context context, String serverId, MFNetwork.MFServerResultCallback callback) {
            // A null body is passed, so the DELETE carries no JSON, and a plain MFResponse is
            // expected back.
            send(context, HTTPMethod.DELETE, "/goal-tracking/" + serverId, null, new MFResponse(), callback);
        }

        /**
         * Builds the body shared by insert and update from the goal and its phases; returns null
         * when any put throws JSONException.
         */
        private static JSONObject toJson(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
            JSONObject json = new JSONObject();
            try {
                json.put("name", goalTracking.getName());
                // Frequency and period type are enums sent as their getValue codes, not their
                // names.
                json.put("frequency", goalTracking.getFrequency().getValue());
                json.put("target", goalTracking.getTarget());
                json.put("periodType", goalTracking.getPeriodType().getValue());
                json.put("periodValue", goalTracking.getPeriodValue());
                // The status is flattened to a boolean: ACTIVE gives true, any other status gives
                // false.
                json.put("isActive", goalTracking.getStatus() == GoalStatus.ACTIVE);
                json.put("uri", goalTracking.getUri());
                JSONArray phases = new JSONArray();
                // A null phase list becomes an empty array, so goalPhases is always present in the
                // body.
                if (goalPhases != null) {
                    for (GoalPhase goalPhase : goalPhases) {
                        phases.put(new JSONObject().put("startDate", goalPhase.getStartDate()).put("endDate", goalPhase.getEndDate()));
                    }
                }
                json.put("goalPhases", phases);
            } catch (JSONException e) {
                return null;
            }
            return json;
        }
    }

    /**
     * Mappings of a watch at /device/watches/{deviceId}/mapping.
     */
    public static class MappingAPI {

        public static void getMapping(Context context, String deviceId, MFNetwork.MFServerResultCallback callback) {
            // For deviceId D1 the path becomes /device/watches/D1/mapping; the answer is read as
            // MFListMappingResponse.
            send(context, HTTPMethod.GET, String.format("/device/watches/%s/mapping", deviceId), null, new MFListMappingResponse(), callback);
        }

        public static void setMappingsCustom(Context context, String deviceId, List<Mapping> mappings,
                                             MFNetwork.MFServerResultCallback callback) {
            // The list and device id travel in one MappingListRequest rather than through send.
            MFNetwork.getInstance(context).execute(new MappingListRequest(context, mappings, deviceId), callback);
        }

        /**
         * Insert and update use different request classes, SingleMappingRequest here and
         * GestureMappingRequest below, for the same Mapping type.
         */
        public static void insertMapping(Context context, Mapping mapping, MFNetwork.MFServerResultCallback callback) {
            MFNetwork.getInstance(context).execute(new SingleMappingRequest(context, mapping), callback);
        }

        public static void updateMapping(Context context, Mapping mapping, MFNetwork.MFServerResultCallback callback) {
            MFNetwork.getInstance(context).execute(new GestureMappingRequest(context, mapping), callback);
        }

        public static void deleteMappings(Context context, String deviceId, MFNetwork.MFServerResultCallback callback) {
            // Same path as getMapping, with DELETE and no body.
            send(context, HTTPMethod.DELETE, String.format("/device/watches/%s/mapping", deviceId), null, new MFResponse(), callback);
        }
    }

    /**
     * Watches of the user at /device/watches/{serial}.
     */
    public static class DeviceAPI {

        public static void unlinkDevice(Context context, String serial, MFNetwork.MFServerResultCallback callback) {
            // The serial is appended to the path as is, e.g. serial ABC123 gives
            // /device/watches/ABC123.
            send(context, HTTPMethod.DELETE, "/device/watches/" + serial, null, new MFResponse(), callback);
        }
    }

    public static class Weather {

        public static void getWeather(Context context, LatLng latLng, String temperatureUnit,
                                      MFNetwork.MFServerResultCallback callback) {
            // The LatLng is split into its latitude and longitude for the request.
            MFNetwork.getInstance(context).execute(new GetWeatherRequest(context, latLng.latitude, latLng.longitude, temperatureUnit), callback);
        }
    }

    /**
     * Shared route for calls without their own request class; json is null when the request has no
     * body.
     */
    private static void send(Context context, HTTPMethod method, String path, Object json, MFResponse response,
                             MFNetwork.MFServerResultCallback callback) {
        MFNetwork.getInstance(context).execute(new Call(context, method, path, json, response), callback);
    }

    /**
     * A bearer request built from its parts, for the calls that have no request class of their
     * own.
     */
    private static class Call extends MFBaseRequest {
        /**
         * These four parts are kept as given and each is returned unchanged by its matching init
         * method.
         */
        private final HTTPMethod method;
        private final String path;
        private final Object json;
        private final MFResponse response;

        Call(Context context, HTTPMethod method, String path, Object json, MFResponse response) {
            super(context);
            this.method = method;
            this.path = path;
            this.json = json;
            this.response = response;
        }

        @Override
        protected Object initJsonData() {
            return json;
        }

        @Override
        protected HTTPMethod initHttpMethod() {
            return method;
        }

        @Override
        protected MFResponse initResponse() {
            return response;
        }

        @Override
        protected MFConfiguration initConfiguration() {
            // Every Call uses the bearer configuration built from the request's context, whatever
            // its method or path.
            return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
        }

        @Override
        protected String initApiMethod() {
            return path;
        }
    }
}
