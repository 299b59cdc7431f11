// Stand-in for support-transition's overlay interface (the 26/27 internals that the com.solrerio
// transition copies use are not served): a container that draws drawables above its children.
package com.solrerio;

import android.graphics.drawable.Drawable;

public interface BaseContainer {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
