package com.solrerio;

import android.app.Activity;
import android.widget.ListView;

import com.portfolio.platform.model.CustomListItemModel;
import com.portfolio.platform.view.CustomDrawerLayout;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the dashboard's drawer with the navigation menu (the menu_left entries) and tells the
 * dashboard when an entry was picked, so it can leave full screen.
 */
public class DrawerMenuHelper {
    private final Activity activity;
    private final NavigationMenuAdapter adapter;
    /**
     * Stays null until setListener; any selection made before then is dropped.
     */
    private Callback callback;

    public interface Callback {
        void onResult(Boolean isSee);
    }

    /**
     * The entries are built once, here, in the user's language; refresh only redraws them.
     */
    public DrawerMenuHelper(Activity activity) {
        this.activity = activity;
        List<CustomListItemModel> items = new ArrayList<>();
        for (String name : Localization.getLocalizedStringArray(activity, R.array.menu_left)) {
            // The Link entry holds the brand name's slot; the adapter shows and routes it filled in.
            if (name.equals(Localization.getLocalizedString(activity, R.string.link))) {
                name = String.format(name, activity.getString(R.string.brand_name));
            }
            items.add(new CustomListItemModel(name));
        }
        adapter = new NavigationMenuAdapter(activity, items);
        adapter.setMenuListener(new NavigationMenuAdapter.NavigationMenuListener() {
            @Override
            public void onMenuItemSelected(Boolean isMenuItemSelected) {
                // A selection made while no listener is set reaches no one.
                if (callback != null) {
                    callback.onResult(isMenuItemSelected);
                }
            }
        });
    }

    /**
     * Shows the menu in the drawer's list (R.id.lv_navigation) and lets its entries close the
     * drawer when they open a screen.
     */
    public void attachTo(CustomDrawerLayout drawerLayout) {
        // The adapter gets the drawer first so that its entries can close it.
        adapter.setDrawerLayout(drawerLayout);
        // The drawer must hold a ListView with the id lv_navigation.
        ListView listView = (ListView) drawerLayout.findViewById(R.id.lv_navigation);
        listView.setAdapter(adapter);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    /**
     * Redraws the entries, e.g. the header with the user's name and picture.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
