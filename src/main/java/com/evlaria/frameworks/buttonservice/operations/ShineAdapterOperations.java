/*
 * Wraps the adapter's connected-device lookup as an AsyncOperator. Given a Context, it asks the
 * default adapter for its connected devices and hands the list to the callback once it is
 * retrieved.
 */
package com.evlaria.frameworks.buttonservice.operations;

import android.content.Context;

import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.frameworks.buttonservice.interfaces.AsyncOperator;
import com.evlaria.frameworks.buttonservice.interfaces.Callback;
import com.evlaria.frameworks.buttonservice.interfaces.Cancellable;

import java.util.List;

public class ShineAdapterOperations {
    public static class GetConnectedDevice implements AsyncOperator<Context, List<ShineDevice>> {
        @Override
        public Cancellable request(Context param, final Callback<List<ShineDevice>> callback) {
            ShineAdapter.getDefaultAdapter(param).getConnectedShines(new ShineAdapter.ShineRetrieveCallback() {
                @Override
                public void onConnectedShinesRetrieved(List<ShineDevice> shineDevices) {
                    callback.onResponse(shineDevices);
                }
            }, "");

            // Returns no Cancellable. AsyncOperatorRepository's null check then has nothing to
            // cancel, so the lookup runs until its callback fires.
            return null;
        }
    }
}
