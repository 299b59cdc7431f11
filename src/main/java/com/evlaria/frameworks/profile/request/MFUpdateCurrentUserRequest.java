/*
 * Builds the POST body that sends the locally edited user to "/user/me", and routes the server's
 * reply into MFGetCurrentUserResponse tagged UPDATE_CURRENT_USER, so an update reply is merged
 * into the stored user the same way a fetch is. The user and the policy flag are captured at
 * construction and read only when initJsonData builds the body. The other hooks supply a fixed
 * HTTP method, path, response type and bearer configuration.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MFUpdateCurrentUserRequest extends MFBaseRequest {

    /**
     * Read field by field in initJsonData; getIntegrations and the three unit getters must not
     * return null, or an exception is thrown and the body becomes null.
     */
    private MFUser  updatedUser;
    /**
     * When false, the two agreement keys are left out of the body entirely rather than sent as
     * false.
     */
    private boolean isPolicyAccepted;

    public MFUpdateCurrentUserRequest(Context context, MFUser user, boolean isPolicyAccepted) {
        super(context);
        this.updatedUser = user;
        this.isPolicyAccepted = isPolicyAccepted;
    }

    @Override
    protected Object initJsonData() {
        // A missing first or last name is left out, so the server keeps the one it holds; any
        // other failure while building leaves the body null instead of throwing.
        JSONObject json;
        try {
            json = new JSONObject();
            if (updatedUser.getFirstName() != null) {
                json.put("firstName", new String(updatedUser.getFirstName().getBytes(), "UTF-8"));
            }
            if (updatedUser.getLastName() != null) {
                json.put("lastName", new String(updatedUser.getLastName().getBytes(), "UTF-8"));
            }
            json.put("email", updatedUser.getEmail());
            json.put("heightInCentimeters", updatedUser.getHeightInCentimeters());
            json.put("weightInGrams", updatedUser.getWeightInGrams());
            json.put("gender", updatedUser.getGender());
            json.put("brand", updatedUser.getBrand());
            // The same height, weight and distance values go under "unit" or under "unitGroup"
            // depending on the profile's isSeperateUnit setting; MFGetCurrentUserResponse reads
            // either key back and prefers "unitGroup" when both are present.
            if (MFProfile.getInstance().isSeperateUnit()) {
                JSONObject jsonGroup = new JSONObject();
                jsonGroup.put("height", updatedUser.getUserUnitsHeight().getValue());
                jsonGroup.put("weight", updatedUser.getUserUnitsWeight().getValue());
                jsonGroup.put("distance", updatedUser.getUserUnitsDistance().getValue());
                json.put("unit", jsonGroup);
            } else {
                JSONObject jsonGroup = new JSONObject();
                jsonGroup.put("height", updatedUser.getUserUnitsHeight().getValue());
                jsonGroup.put("weight", updatedUser.getUserUnitsWeight().getValue());
                jsonGroup.put("distance", updatedUser.getUserUnitsDistance().getValue());
                json.put("unitGroup", jsonGroup);
            }
            json.put("isCuriosityOnboardingComplete", updatedUser.isCuriosityOnboardingComplete());
            json.put("isActivityOnboardingComplete", updatedUser.isFitnessOnboardingComplete());
            json.put("isNotificationsOnboardingComplete", updatedUser.isNotificationOnboardingComplete());
            json.put("shareDataWithBrand", updatedUser.isShareDataWithBrand());
            json.put("marketingOptIn", updatedUser.isMarketingOptIn());
            json.put("isLinkOnboardingComplete", updatedUser.isLinkOnboardingComplete());
            json.put("isOnboardingComplete", updatedUser.isAllOnboardingComplete());
            json.put("registrationComplete", updatedUser.isRegistrationComplete());
            json.put("activeDeviceId", updatedUser.getActiveDeviceId());
            json.put("emailOptIn", updatedUser.isEmailOpt());
            json.put("emailProgress", updatedUser.isEmailProgress());
            json.put("diagnosticEnabled", updatedUser.isDiagnosticEnable());
            // isEmpty covers both null and "", so an unset birthday is omitted instead of being
            // sent as an empty string.
            if (!TextUtils.isEmpty(updatedUser.getBirthday())) {
                json.put("birthday", updatedUser.getBirthday());
            }
            // The list is copied into a JSONArray in order; an empty list still sends an empty
            // "integrations" array, which the response side stores as the user's whole list.
            JSONArray jsonArray = new JSONArray();
            List<String> integrations = updatedUser.getIntegrations();
            for (String str : integrations) {
                jsonArray.put(str);
            }
            json.put("integrations", jsonArray);
            if (updatedUser.getImageFile() != null) {
                // NO_WRAP keeps the Base64 text on one line, so the JSON string has no embedded
                // newlines; the image key is omitted when no file bytes are set.
                byte[] bytes = Base64.encode(updatedUser.getImageFile(), Base64.NO_WRAP);
                json.put("image", new String(bytes, "UTF-8"));
            }
            if (isPolicyAccepted) {
                json.put("agreeLatestPrivacy", true);
                json.put("agreeLatestTerm", true);
            }
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        MFGetCurrentUserResponse response = new MFGetCurrentUserResponse();
        response.setCommand(Command.UPDATE_CURRENT_USER);
        return response;
    }

    @Override
    protected MFConfiguration initConfiguration() {
        // The bearer configuration from the profile configuration utilities supplies the server
        // settings and authorization for this request.
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    protected String initApiMethod() {
        return "/user/me";
    }


}
