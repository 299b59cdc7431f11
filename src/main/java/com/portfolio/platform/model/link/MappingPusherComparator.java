/*
 * Orders Mapping objects ascending by the value of the pusher that PusherConfiguration assigns to
 * each one's gesture, with null mappings sorted before non-null ones.
 */
package com.portfolio.platform.model.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.Comparator;

public class MappingPusherComparator implements Comparator<Mapping> {
    @Override
    public int compare(Mapping firstMapping, Mapping secondMapping) {
        /*
         * Return -1 if the firstMapping is less than the secondMapping and
         * return 1 if the firstMapping is greater than the secondMapping
         */
        if (firstMapping == null && secondMapping == null) {
            return 0;
        }
        if (firstMapping != null && secondMapping == null) {
            return 1;
        }
        if (firstMapping == null && secondMapping != null) {
            return -1;
        }
        // Equal pusher values give 0, so with a stable sort such as List.sort, mappings that share
        // a value keep their input order.
        int firstMappingOrder = PusherConfiguration.getPusherByGesture(firstMapping.getGesture()).getValue();
        int secondMappingOrder = PusherConfiguration.getPusherByGesture(secondMapping.getGesture()).getValue();

        if (firstMappingOrder > secondMappingOrder) {
            return 1;
        } else if (firstMappingOrder < secondMappingOrder) {
            return -1;
        }
        return 0;
    }
}
