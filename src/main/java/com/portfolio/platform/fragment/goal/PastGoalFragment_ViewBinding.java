/*
 * Binds past_goal_page_root from the inflated view to layoutRoot. unbind clears the field and the
 * held target, so calling it a second time throws.
 */
package com.portfolio.platform.fragment.goal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class PastGoalFragment_ViewBinding<T extends PastGoalFragment> implements Unbinder {
    protected T target;

    public PastGoalFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This fails with an exception naming the field if the view is missing or is not a
        // LinearLayout.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.past_goal_page_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.layoutRoot = null;
            this.target = null;
        }
    }
}
