/*
 * Maps the whole response JSON to one Installation object with Gson after the base class has
 * parsed it.
 */
package com.portfolio.platform.response.device;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.model.Installation;

import org.json.JSONObject;

public class MFInstallationResponse extends MFResponse {

    private Installation installation;

    /**
     * Return an Installation object
     */
    public Installation getInstallation() {
        return installation;
    }


    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // No exception is caught, so a Gson parse error reaches whoever calls parse.
        installation = new Gson().fromJson(jsonObject.toString(), Installation.class);
    }
}
