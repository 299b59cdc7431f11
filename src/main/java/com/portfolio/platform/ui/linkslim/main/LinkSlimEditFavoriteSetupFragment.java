/*
 * Shows the favorite mapping sets that the presenter sends through showMappingSets, and routes
 * taps on them. The remove button of a row goes to the presenter through the adapter's
 * OnRemoveListener. A tap on a set's name is wired per row as rows attach to the window. The
 * presenter runs between onResume and onPause and turns Done on or off through setSaveEnabled. The
 * parent fragment decides where taps lead. Under a LinkSlimContainerFragment they go to
 * LinkSlimMainFragment or to a posted event. Otherwise they launch or finish activities.
 */
package com.portfolio.platform.ui.linkslim.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.BaseFragment;
import com.solrerio.DeviceEvents;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.FavoriteMappingSetAdapter;
import com.solrerio.FavoriteSetupContract;
import com.solrerio.LinkSlimContainerFragment;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.skagen.connected.R;

import java.util.List;

/**
 * Lists the saved favorite sets of a device, each with a remove button; a tap on a set's name opens
 * it for editing. Inside the link tab Done goes back to the main page; in
 * LinkSlimEditFavoriteSetupActivity it closes the activity.
 */
public class LinkSlimEditFavoriteSetupFragment extends BaseFragment implements FavoriteSetupContract.View,
        FavoriteMappingSetAdapter.OnRemoveListener, View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {
    public static final String TAG = LinkSlimEditFavoriteSetupFragment.class.getSimpleName();

    private FavoriteSetupContract.Presenter presenter;
    private FavoriteMappingSetAdapter adapter;
    private View btDone;
    private RecyclerView rvFavorites;
    /**
     * This is the list last given to the adapter. Row positions index into it, so it must stay in
     * step with what the adapter shows.
     */
    private List<FavoriteMappingSet> mappingSets;

    public static LinkSlimEditFavoriteSetupFragment newInstance() {
        return new LinkSlimEditFavoriteSetupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkslim_edit_favorite_setup, container, false);
        rvFavorites = view.findViewById(R.id.rv_favorites);
        adapter = new FavoriteMappingSetAdapter(getContext(), this);
        rvFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFavorites.setAdapter(adapter);
        // Rows get their name click as they attach, so recycled rows that come back for another
        // position are wired too.
        rvFavorites.addOnChildAttachStateChangeListener(this);
        btDone = view.findViewById(R.id.tv_done);
        btDone.setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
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
    public void setPresenter(FavoriteSetupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMappingSets(List<FavoriteMappingSet> sets) {
        mappingSets = sets;
        adapter.setFavoriteMappingSets(sets);
        // This call comes after the adapter has the new list, so the presenter's change check sees
        // the sets now shown.
        presenter.onCheckChanges();
    }

    @Override
    public void onRemoveRequested(String mappingSetId) {
        // The outcome stays with the presenter; a failure comes back through showDeleteFailed.
        presenter.onDeleteMappingSet(mappingSetId);
    }

    @Override
    public void showDeleteFailed() {
        new DialogFragmentHelper.Builder(R.layout.error_general_dialog_fragment)
                .addClickableView(R.id.ok)
                .show(getChildFragmentManager(), "DIALOG_GENERAL_ERROR");
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Done is the only control that the presenter turns on and off; back always works.
        btDone.setEnabled(enabled);
    }

    @Override
    public void onChildViewAttachedToWindow(View row) {
        // Setting the same listener again on each attach does no harm. The row's position is
        // looked up at click time, so nothing is stored here.
        row.findViewById(R.id.tv_favorite_set_name).setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View row) {
    }

    @Override
    public void onClick(View view) {
        // findContainingItemView climbs from the name to its row, and getChildAdapterPosition
        // gives that row's index. For example, a tap in the third row picks mappingSets.get(2).
        if (view.getId() == R.id.tv_favorite_set_name) {
            // The list is loaded again when the page comes back from the edit.
            FavoriteMappingSet mappingSet = mappingSets.get(rvFavorites.getChildAdapterPosition(rvFavorites.findContainingItemView(view)));
            presenter.setNeedsReload(true);
            // Inside the link tab, the main fragment of the same fragment manager, found by its
            // tag, gets the set and its id.
            if (getParentFragment() instanceof LinkSlimContainerFragment) {
                ((LinkSlimMainFragment) getFragmentManager().findFragmentByTag(LinkSlimMainFragment.TAG)).onFavoriteSelected(mappingSet, mappingSet.getId());
            } else {
                // Outside the tab, the set opens for editing in AddFavoriteSlimActivity, with the
                // edit flag true, the active device's serial and request code 1997.
                AddFavoriteSlimActivity.launchForResult(this, mappingSet, PortfolioApp.getInstance().getActiveDeviceSerial(), true, 1997);
            }
        } else if (getParentFragment() instanceof LinkSlimContainerFragment) {
            // Here back and Done act the same: both post GoBackSlimMainEvent(true).
            PortfolioApp.postEvent(new DeviceEvents.GoBackSlimMainEvent(true));
        } else if (getActivity() != null) {
            Intent intent = new Intent();
            // Both back and Done return RESULT_OK. The flag is true only for Done, so a back press
            // reports false.
            intent.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", view.getId() == R.id.tv_done);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
