/*
 * Reads a paged list of SKU entries from the response JSON. The paging fields total, offset and
 * size are kept as strings, and each element of items is mapped to an SKUModel by Gson.
 */
package com.portfolio.platform.response.device;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.model.SKUModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFGetSKUsResponse extends MFResponse {
    private String total;
    private String offset;
    private String size;

    private List<SKUModel> skuModelList;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject result = jsonObject;
        try {
            if (result.has("total")) {
                total = result.getString("total");
            }
            if (result.has("offset")) {
                offset = result.getString("offset");
            }
            if (result.has("size")) {
                size = result.getString("size");
            }
            if (result.has("items")) {
                JSONArray arrayItem = result.getJSONArray("items");
                // An absent or empty items array leaves skuModelList null rather than empty, so
                // getSkuModelList callers must handle null.
                if (arrayItem.length() > 0) {
                    skuModelList = new ArrayList<SKUModel>();
                    for (int i = 0; i < arrayItem.length(); i++) {
                        JSONObject temp = arrayItem.getJSONObject(i);
                        // A new Gson parses each item's text; a Gson parse error is a runtime
                        // exception, not a JSONException, so the catch below does not stop it.
                        SKUModel skuModel = new Gson().fromJson(temp.toString(), SKUModel.class);
                        skuModelList.add(skuModel);
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException partway through the loop, the list keeps the items added before
            // the failure.
            e.printStackTrace();
        }
    }

    public List<SKUModel> getSkuModelList() {
        return this.skuModelList;
    }

    public String getSize() {
        return this.size;
    }
}
