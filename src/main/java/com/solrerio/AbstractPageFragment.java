/*
 * Empty abstract base for page fragments, adding nothing to the support-library Fragment.
 */
package com.solrerio;

import android.support.v4.app.Fragment;

public abstract class AbstractPageFragment extends Fragment {}
