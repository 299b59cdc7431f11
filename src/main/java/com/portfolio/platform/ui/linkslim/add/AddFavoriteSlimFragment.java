/*
 * Collects a name for the mapping set and hands it to the presenter, which answers through
 * showSaveSuccess or showSaveError. The presenter must be injected with setPresenter before the
 * first onResume, because onResume starts it and onPause stops it. The name field is filled in
 * onCreateView from the launching intent, so the edit case depends on the extras the caller put
 * there.
 */
package com.portfolio.platform.ui.linkslim.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solrerio.AddFavoriteSlimContract;
import com.solrerio.BaseFragment;
import com.solrerio.DialogFragmentHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.skagen.connected.R;

/**
 * Asks for the name under which AddFavoriteSlimActivity's mapping set is saved as a favorite (or
 * renamed, with IS_EDIT_FAVORITE); a successful save closes the activity with
 * RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY.
 */
public class AddFavoriteSlimFragment extends BaseFragment implements AddFavoriteSlimContract.View, View.OnClickListener {
    public static final String TAG = AddFavoriteSlimFragment.class.getSimpleName();

    /**
     * Null until setPresenter runs; onResume, onPause and the save click all use it without a
     * check.
     */
    private AddFavoriteSlimContract.Presenter presenter;
    private EditText etName;

    public static AddFavoriteSlimFragment newInstance() {
        return new AddFavoriteSlimFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkslim_add_favorite, container, false);
        etName = view.findViewById(R.id.et_favorite_name);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.bt_save).setOnClickListener(this);
        // A saved favorite opened for editing starts from its name; saving keeps its id.
        if (getActivity().getIntent().getBooleanExtra("IS_EDIT_FAVORITE", false)) {
            // This cast expects MAPPING_SET to hold a FavoriteMappingSet whenever IS_EDIT_FAVORITE
            // is true.
            etName.setText(((FavoriteMappingSet) getActivity().getIntent().getParcelableExtra("MAPPING_SET")).getName());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setPresenter(AddFavoriteSlimContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.bt_save:
                // Trimming makes input such as "   " count as empty, so the click then does
                // nothing and shows no message.
                String name = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    // The keyboard is hidden only when a save really starts.
                    hideKeyboard();
                    presenter.saveMappingSetName(name);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showSaveSuccess() {
        // The presenter may answer after the fragment has left its activity; then there is nothing
        // to close.
        if (getActivity() != null) {
            Intent intent = new Intent();
            // The opener reads this flag from the result intent.
            intent.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void showSaveError() {
        // A late error while the fragment is inactive shows no dialog.
        if (isActive()) {
            new DialogFragmentHelper.Builder(R.layout.error_general_dialog_fragment)
                    .addClickableView(R.id.ok)
                    .show(getChildFragmentManager(), "DIALOG_GENERAL_ERROR");
        }
    }
}
