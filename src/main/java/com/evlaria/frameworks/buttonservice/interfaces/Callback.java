/*
 * Single-method callback that receives a response value of type R.
 */
package com.evlaria.frameworks.buttonservice.interfaces;

public interface Callback<R> {
    void onResponse(R response);
}
