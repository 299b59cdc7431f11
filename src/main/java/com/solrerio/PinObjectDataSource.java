/*
 * Contract for storing pin objects, with separate add and add-or-update paths, and for reading or
 * deleting them by a string key.
 */
package com.solrerio;

import com.portfolio.platform.model.PinObject;

import java.util.List;

public interface PinObjectDataSource {
    void addOrUpdatePinObject(PinObject pinObject);

    void addPinObject(PinObject pinObject);

    void deletePinObject(PinObject pinObject);

    void deletePinObjects(String str);

    List<PinObject> getPinObjects(String str);
}
