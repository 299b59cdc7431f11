/*
 * Acts as the view of a NotificationsSearchAppContract presenter, which is started in onResume and
 * stopped in onPause. The presenter fills the list through showApps and the counter through
 * showSelectedCount. A row tap hands that entry to the presenter to toggle and redraws the row.
 * Save collects the entries whose app is selected and passes them to saveSelection, while cancel
 * only finishes the activity.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of the apps whose notifications reach the watch: calls, messages and the launchable apps,
 * each tapped on or off; save keeps the selection, cancel leaves it.
 */
public class NotificationsSearchAppFragment extends BaseFragment implements NotificationsSearchAppContract.View,
        ChooseAppsAdapter.AppClickListener {
    private NotificationsSearchAppContract.Presenter presenter;
    private ChooseAppsAdapter adapter;
    /**
     * Shows the count that the presenter reports; nothing is counted here.
     */
    private TextView selectedCountView;

    public static NotificationsSearchAppFragment newInstance() {
        return new NotificationsSearchAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notifications_search_app_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedCountView = (TextView) view.findViewById(R.id.apps_selected_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChooseAppsAdapter(getContext());
        adapter.setAppClickListener(this);
        adapter.setEnabled(true);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh from the adapter's entries on each save. If no entries have been
                // loaded yet, an empty list is saved.
                List<ChooseAppsAdapter.AppEntry> selectedApps = new ArrayList<>();
                if (adapter.getAppEntries() != null) {
                    for (ChooseAppsAdapter.AppEntry entry : adapter.getAppEntries()) {
                        if (entry.app.isSelected()) {
                            selectedApps.add(entry);
                        }
                    }
                }
                presenter.saveSelection(selectedApps);
            }
        });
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
    public void setPresenter(NotificationsSearchAppContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showApps(List<ChooseAppsAdapter.AppEntry> apps) {
        adapter.setAppEntries(apps);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedCount(int count) {
        // apps_selected is a format pattern whose placeholder receives the count as text.
        selectedCountView.setText(String.format(Localization.getLocalizedString(getContext(), R.string.apps_selected), String.valueOf(count)));
    }

    @Override
    public void onAppClicked(int position) {
        // Only the tapped row is redrawn here; the counter changes only when the presenter calls
        // showSelectedCount.
        presenter.toggleSelection((ChooseAppsAdapter.AppEntry) adapter.getItem(position));
        adapter.notifyItemChanged(position);
    }

    @Override
    public void finish() {
        // Part of the view contract, so the presenter can also close the screen; cancel calls it
        // directly without saving.
        getActivity().finish();
    }
}
