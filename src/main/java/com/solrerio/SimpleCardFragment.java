/*
 * A card fragment with no behaviour of its own; its view comes entirely from BaseCardFragment, and
 * newInstance just builds a plain instance.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleCardFragment extends BaseCardFragment {
    public static SimpleCardFragment newInstance() {
        return new SimpleCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
