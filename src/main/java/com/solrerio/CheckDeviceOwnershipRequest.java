package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.response.device.MFGetWatchResponse;

/**
 * Asks who owns the watch with the given serial: the watch (200) when it is this user's, 403
 * with internal code 4030 when another account owns it, 404 when it was never linked.
 */
public class CheckDeviceOwnershipRequest extends MFBaseRequest {
    private String serial;

    public CheckDeviceOwnershipRequest(Context context, String serial) {
        super(context);
        this.serial = serial;
    }

    @Override
    protected Object initJsonData() {
        // This is a GET with no body; the serial goes in the path.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        // The reply is parsed as a watch.
        return new MFGetWatchResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // The serial is appended to the path as given.
        return "/device/watches/" + this.serial;
    }
}
