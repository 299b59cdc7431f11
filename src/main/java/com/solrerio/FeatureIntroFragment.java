package com.solrerio;

import android.support.v4.app.Fragment;

/**
 * A what's-new page about a feature that only some watches support; WhatsNewActivity drops it
 * where the feature is not supported.
 */
public class FeatureIntroFragment extends Fragment {
}
