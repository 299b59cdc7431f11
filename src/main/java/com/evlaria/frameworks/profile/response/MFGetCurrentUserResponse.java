/*
 * Merges a user JSON object from the server into the locally stored current user. After the base
 * parse, it loads that user through the MFProfile singleton's context. It applies the server
 * fields only when the server's updatedAt string sorts after the stored one, ignoring case;
 * otherwise it keeps the stored user and copies its registration flag. Each field is copied only
 * when its key is present, so absent keys keep their local values. isRegistrationComplete exposes
 * the registration state seen by the last parse.
 */
package com.evlaria.frameworks.profile.response;

import android.content.Context;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFGetCurrentUserResponse extends MFResponse {
    private static final String TAG = MFGetCurrentUserResponse.class.getSimpleName();
    /**
     * Starts false and stays false when there is no stored user, or when a newer server copy lacks
     * "registrationComplete"; otherwise it mirrors the server value or the stored user's flag.
     */
    private boolean isRegistrationComplete;

    @Override
    public void parse(JSONObject jsonObject) {
        // Base parsing runs first, before any merge into the user.
        super.parse(jsonObject);

        try {
            Context context = MFProfile.getInstance().getContext();
            // With no stored user, the whole merge is skipped.
            MFUser user = MFUser.getCurrentUser(context);
            if (user != null) {
                String currentUpdateAt = user.getUpdatedAt();
                // A missing "updatedAt" becomes "", which compares below any non-empty stored
                // value and equal to an empty one, so the server copy is then never applied.
                String updateAt = jsonObject.has("updatedAt") ?
                        jsonObject.getString("updatedAt") :
                        "";
                // Only apply the server copy when it is newer than the stored user
                if (updateAt.compareToIgnoreCase(currentUpdateAt) > 0 ) {
                    // Setters run in this order, and a JSONException from any getter, such as one
                    // for a value of the wrong type, stops the merge there; the fields already set
                    // stay changed and the rest stay untouched.
                    if (jsonObject.has("href")) {
                        user.setHref(jsonObject.getString("href"));
                    }
                    if (jsonObject.has("createdAt")) {
                        user.setCreatedAt(jsonObject.getString("createdAt"));
                    }
                    if (jsonObject.has("updatedAt")) {
                        user.setUpdatedAt(jsonObject.getString("updatedAt"));
                    }
                    if (jsonObject.has("email")) {
                        user.setEmail(jsonObject.getString("email"));
                    }
                    if (jsonObject.has("authType")) {
                        user.setAuthType(MFUser.AuthType.fromString(jsonObject.getString("authType")));
                    }
                    if (jsonObject.has("username")) {
                        user.setUsername(jsonObject.getString("username"));
                    }
                    if (jsonObject.has("externalId")) {
                        user.setExternalId(jsonObject.getString("externalId"));
                    }
                    if (jsonObject.has("activeDeviceId")) {
                        user.setActiveDeviceId(jsonObject.getString("activeDeviceId"));
                    }
                    if (jsonObject.has("firstName")) {
                        user.setFirstName(jsonObject.getString("firstName"));
                    }
                    if (jsonObject.has("lastName")) {
                        user.setLastName(jsonObject.getString("lastName"));
                    }
                    if (jsonObject.has("weightInGrams")) {
                        user.setWeightInGrams(jsonObject.getInt("weightInGrams"));
                    }
                    if (jsonObject.has("heightInCentimeters")) {
                        user.setHeightInCentimeters(jsonObject.getInt("heightInCentimeters"));
                    }
                    // "unitGroup" wins when both keys exist; whichever group is read must hold all
                    // three of height, weight and distance, because getString throws on a missing
                    // key.
                    if (jsonObject.has("unitGroup")) {
                        JSONObject unitObject = jsonObject.getJSONObject("unitGroup");
                        user.setUserUnitsHeight(MFUser.Unit.fromString(unitObject.getString("height")));
                        user.setUserUnitsWeight(MFUser.Unit.fromString(unitObject.getString("weight")));
                        user.setUserUnitsDistance(MFUser.Unit.fromString(unitObject.getString("distance")));
                    } else if( jsonObject.has("unit")) {
                        JSONObject unitObject = jsonObject.getJSONObject("unit");
                        user.setUserUnitsHeight(MFUser.Unit.fromString(unitObject.getString("height")));
                        user.setUserUnitsWeight(MFUser.Unit.fromString(unitObject.getString("weight")));
                        user.setUserUnitsDistance(MFUser.Unit.fromString(unitObject.getString("distance")));
                    }
                    if (jsonObject.has("emailProgress")) {
                        user.setIsEmailProgress(jsonObject.getBoolean("emailProgress"));
                    }
                    if (jsonObject.has("emailOptIn")) {
                        user.setIsEmailOpt(jsonObject.getBoolean("emailOptIn"));
                    }
                    if (jsonObject.has("registerDate")) {
                        user.setRegisterDate(jsonObject.getString("registerDate"));
                    }
                    if (jsonObject.has("birthday")) {
                        user.setBirthday(jsonObject.getString("birthday"));
                    }
                    if (jsonObject.has("gender")) {
                        user.setGender(MFUser.Gender.fromString(jsonObject.getString("gender")));
                    }
                    if (jsonObject.has("profilePicture")) {
                        user.setProfilePicture(jsonObject.getString("profilePicture"));
                    }
                    if (jsonObject.has("brand")) {
                        user.setBrand(jsonObject.getString("brand"));
                    }
                    if (jsonObject.has("isLinkOnboardingComplete")) {
                        user.setLinkOnboarding(jsonObject.getBoolean("isLinkOnboardingComplete"));
                    }
                    if (jsonObject.has("isCuriosityOnboardingComplete")) {
                        user.setCuriosityOnboarding(jsonObject.getBoolean("isCuriosityOnboardingComplete"));
                    }

                    if (jsonObject.has("isNotificationsOnboardingComplete")) {
                        user.setNotificationOnboarding(jsonObject.getBoolean("isNotificationsOnboardingComplete"));
                    }

                    if (jsonObject.has("isActivityOnboardingComplete")) {
                        user.setFitnessOnboarding(jsonObject.getBoolean("isActivityOnboardingComplete"));
                    }
                    if (jsonObject.has("isOnboardingComplete")) {
                        user.setAllOnboardingComplete(jsonObject.getBoolean("isOnboardingComplete"));
                    }
                    if (jsonObject.has("diagnosticEnabled")) {
                        user.setDiagnosticEnable(jsonObject.getBoolean("diagnosticEnabled"));
                    }
                    if (jsonObject.has("marketingOptIn")) {
                        user.setMarketingOptIn(jsonObject.getBoolean("marketingOptIn"));
                    }
                    if (jsonObject.has("shareDataWithBrand")) {
                        user.setShareDataWithBrand(jsonObject.getBoolean("shareDataWithBrand"));
                    }
                    if (jsonObject.has("registrationComplete")) {
                        // The field and the user are both set from the same server value.
                        isRegistrationComplete = jsonObject.getBoolean("registrationComplete");
                        user.setRegistrationComplete(jsonObject.getBoolean("registrationComplete"));
                    }
                    // The server array replaces the user's integrations with a new list in array
                    // order; an empty array clears them.
                    if (jsonObject.has("integrations")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("integrations");
                        ArrayList<String> integrations = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            integrations.add(jsonArray.getString(index));
                        }
                        user.setIntegrations(integrations);
                    }
                    MFLogger.d(TAG, "Inside " + TAG + ", user information is updated with new one");
                } else {
                    // Even when the server copy is not applied, the stored user's flag is
                    // reported, so callers get a value either way.
                    isRegistrationComplete = user.isRegistrationComplete();
                    MFLogger.d(TAG, "Inside " + TAG + ", user information is not change");
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; the user may already be partly updated, and the
            // registration flag keeps whatever value it was last given.
            MFLogger.d(TAG, "Inside " + TAG + ", parse method with error r = " + e);
        }
    }

    public boolean isRegistrationComplete() {
        return isRegistrationComplete;
    }
}
