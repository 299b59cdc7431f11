package com.solrerio;

import android.support.v4.app.Fragment;

/**
 * A what's-new page about a feature that may not be available yet; WhatsNewActivity drops it
 * while it is not.
 */
public class OptionalIntroFragment extends Fragment {
}
