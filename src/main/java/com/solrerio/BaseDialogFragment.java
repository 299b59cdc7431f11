package com.solrerio;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's own dialog screens.
 */
public class BaseDialogFragment extends DialogFragment {
}
