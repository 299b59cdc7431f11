/*
 * Shows a static "what's new" colour notification screen by inflating a single layout; it keeps no
 * state and binds nothing.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skagen.connected.R;

public class WhatsNewColorFragment extends Fragment {

    @SuppressWarnings("unused")
    private static final String TAG = WhatsNewColorFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_whats_new_color_notification, container, false);

    }
}
