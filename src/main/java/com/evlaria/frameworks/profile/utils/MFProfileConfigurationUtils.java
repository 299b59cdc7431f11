package com.evlaria.frameworks.profile.utils;

import android.content.Context;

import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;

/**
 * Configurations of the requests made on behalf of the signed-in user.
 */
public class MFProfileConfigurationUtils {

    /**
     * The profile's base url with the stored access token as the bearer of the request.
     */
    public static MFConfiguration getBearerFossilConfiguration(Context context) {
        MFHeader header = new MFHeader();
        // The token is read when the configuration is built, not when the request is sent. With no
        // token stored it reads "", and the header becomes "Bearer ".
        header.addHeader("Authorization", "Bearer " + MFProfileUtils.getInstance().getUserAccessToken(context));
        // getBasicUrl is null until MFProfile.initialize() has run in this process.
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
    }
}
