/*
 * A BaseContainer that can also add and remove Android views.
 */
package com.solrerio;

import android.view.View;

public interface ViewContainer extends BaseContainer {
    void add(View view);

    void remove(View view);
}
