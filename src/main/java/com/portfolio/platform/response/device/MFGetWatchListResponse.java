/*
 * Reads a paged list of devices from the response JSON. The paging fields offset, size and total
 * are stored as strings, and each element of items is mapped by Gson to a DeviceModel.
 */
package com.portfolio.platform.response.device;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFGetWatchListResponse extends MFResponse {
    private String total;
    private String offset;
    private String size;

    private List<DeviceModel> deviceInformations;

    public String getSize() {
        return size;
    }

    public List<DeviceModel> getDeviceInformations() {
        return deviceInformations;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject result = jsonObject;
        // A JSONException is caught and dropped without logging, and fields read before the
        // failing key keep their values.
        try {
            if (result.has("offset")) {
                offset = result.getString("offset");
            }
            if (result.has("size")) {
                size = result.getString("size");
            }
            if (result.has("total")) {
                total = result.getString("total");
            }
            if (result.has("items")) {
                JSONArray arrayItem = result.getJSONArray("items");
                // The list is only created when items has at least one element, so
                // getDeviceInformations returns null for an absent or empty array.
                if (arrayItem.length() > 0) {
                    deviceInformations = new ArrayList<DeviceModel>();
                    for (int i = 0; i < arrayItem.length(); i++) {
                        JSONObject temp = arrayItem.getJSONObject(i);
                        // Each element is turned back into text and parsed by a new Gson, and
                        // errors from Gson are not caught here.
                        DeviceModel deviceInformation = new Gson().fromJson(temp.toString(), DeviceModel.class);
                        deviceInformations.add(deviceInformation);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
