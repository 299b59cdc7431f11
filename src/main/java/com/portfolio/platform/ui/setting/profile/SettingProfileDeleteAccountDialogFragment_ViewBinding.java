/*
 * Binds the delete-account dialog's two buttons to its fields and click methods, and undoes that
 * binding in `unbind`. Each button is looked up as a required view, stored both in the dialog and
 * in this class, and given a debouncing listener that forwards to the matching method. `unbind`
 * nulls the fields, detaches the listeners and clears `target`, so a second call throws.
 */
package com.portfolio.platform.ui.setting.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class SettingProfileDeleteAccountDialogFragment_ViewBinding<T extends SettingProfileDeleteAccountDialogFragment> implements Unbinder {
    protected T target;
    private View notNowBtnView;
    private View yesBtnView;

    public SettingProfileDeleteAccountDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing `btn_not_now` id throws here, naming both the field and the method in the
        // message.
        view = Utils.findRequiredView(source, R.id.btn_not_now, "field 'notNowBtn' and method 'onNotNowClick'");
        target.notNowBtn = view;
        notNowBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is forwarded because `onNotNowClick` takes a View parameter,
                // whereas `onYesClick` takes none.
                target.onNotNowClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'yesBtn' and method 'onYesClick'");
        target.yesBtn = view;
        yesBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYesClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.notNowBtn = null;
        target.yesBtn = null;

        // The binding's own references let the listeners be detached even though the dialog's
        // fields were nulled just above.
        notNowBtnView.setOnClickListener(null);
        notNowBtnView = null;
        yesBtnView.setOnClickListener(null);
        yesBtnView = null;

        // Clearing `target` last is what makes the guard at the top of `unbind` reject any repeat
        // call.
        this.target = null;
    }
}
