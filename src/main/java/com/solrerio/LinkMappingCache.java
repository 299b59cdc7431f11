/*
 * Moves button-to-action mappings between the button service, which keeps per-serial auto mappings
 * as JSON, and the server, which receives single mappings tracked through a pin store. The auto
 * mapping helpers catch every exception, log it and return a fallback value instead of throwing.
 * insertMapping first records the mapping locally as a pin object, then sends it. Depending on the
 * server reply, it updates the pin, stores the server's copy in the device provider, or retries as
 * a new object.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.link.MFMappingResponse;

import java.util.ArrayList;
import java.util.List;

public class LinkMappingCache {
    private static final String TAG = LinkMappingCache.class.getCanonicalName();

    /**
     * With null mappings the button service is sent an empty string. On failure the JSON computed
     * so far is still returned, so unlike saveAutoMappingJson a non-empty result does not show the
     * service accepted it.
     */
    public static String saveAutoMapping(String serial, List<Mapping> mappings) {
        String mappingJson = "";
        try {
            if (mappings != null) {
                // Mappings are first filtered for the serial's device family, then serialized with
                // toJson2.
                mappingJson = toJson2(MappingsConverter.filterAndPrepareMappings(mappings, DeviceIdentityUtils.getDeviceFamily(serial)));
            }
            MFLogger.e(TAG, "Inside " + TAG + ".setAutoMapping - mappingJson=" + mappingJson);
            PortfolioApp.getButtonService().setAutoMapping(serial, mappingJson);
        } catch (Exception ex) {
            MFLogger.e(TAG, "Inside " + TAG + ".setAutoMapping - ex=" + ex.toString());
        }
        return mappingJson;
    }

    public static String saveAutoMappingJson(String serial, String mappingJson) {
        try {
            MFLogger.e(TAG, "Inside " + TAG + ".setAutoMapping - mappingJson=" + mappingJson);
            PortfolioApp.getButtonService().setAutoMapping(serial, mappingJson);
        } catch (Exception ex) {
            MFLogger.e(TAG, "Inside " + TAG + ".setAutoMapping - ex=" + ex.toString());
            // Failure is reported to the caller as an empty string.
            mappingJson = "";
        }
        return mappingJson;
    }

    /**
     * Returns the service's list as is, or the empty list prepared below if the call throws.
     */
    public static List<Mapping> getAutoMapping(String serial) {
        List<Mapping> retList = new ArrayList();
        try {
            return PortfolioApp.getButtonService().getAutoMapping(serial);
        } catch (Exception ex) {
            MFLogger.e(TAG, "Inside " + TAG + ".getAutoMapping - ex=" + ex.toString());
            return retList;
        }
    }

    public static void clearAutoSetMapping(String serial) {
        try {
            PortfolioApp.getButtonService().clearAutoSetMapping(serial);
        } catch (Exception ex) {
            MFLogger.e(TAG, "Inside " + TAG + ".clearAutoSetMapping - ex=" + ex.toString());
        }
    }

    /**
     * Copies each mapping through the three-value constructor, so the JSON is built from gesture,
     * action and extra info only; a null list throws.
     */
    public static String toJson2(List<Mapping> mappings) {
        List retMappings = new ArrayList();
        for (Mapping mapping : mappings) {
            retMappings.add(new Mapping(mapping.getGesture(), mapping.getAction(), mapping.getExtraInfo()));
        }
        return new Gson().toJson(retMappings);
    }

    public static void insertMapping(final Mapping mapping) {
        final PinObjectDataSource pinDataSource = DataManager.getInstance().getPinProvider();
        // The pin is stored before the request is sent, so a local record exists whatever the
        // server answers.
        final PinObject pinObject = new PinObject("MAPPING_PIN_TAG", mapping);
        pinDataSource.addPinObject(pinObject);
        SingleMappingRequest singleMappingRequest = new SingleMappingRequest(PortfolioApp.getInstance(), mapping);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(singleMappingRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // On success the pin goes through addOrUpdatePinObject, and the mapping the server
                // returned, not the one sent, is kept in the device provider.
                pinDataSource.addOrUpdatePinObject(pinObject);
                Mapping savedMapping = ((MFMappingResponse) response).getMapping();
                DataManager.getInstance().getDeviceProvider().saveMapping(savedMapping);
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                MFLogger.e(LinkMappingCache.TAG, "Error when insert mapping to server " + errorCode);
                switch (errorCode) {
                    case 404:
                        // Retry as a new object on the server
                        mapping.setObjectId("");
                        pinDataSource.addOrUpdatePinObject(pinObject);
                        LinkMappingCache.insertMapping(mapping);
                        return;
                    case 409:
                        // A 409 only updates the pin; any other code leaves the pin as first
                        // added.
                        pinDataSource.addOrUpdatePinObject(pinObject);
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
