/*
 * Feeds a RecyclerView with a list of installed apps, optionally preceded by a header string.
 * setAppEntries rebuilds displayItems from the full appEntries list and records where each initial
 * letter first occurs in sectionIndex. filter replaces displayItems with the title matches, or
 * rebuilds the full list on an empty query. getItemViewType returns 1 only for an AppEntry with
 * both an icon and an app, and 0 for everything else. Type 0 rows get a HeaderViewHolder with
 * blank text. App-row clicks reach the listener only while enabled is true.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.InstalledApp;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ChooseAppsAdapter.class.getSimpleName();
    /**
     * Full list handed to setAppEntries; filter searches it and restores from it, while
     * displayItems holds the rows actually shown, which can be a header String, "" placeholders or
     * AppEntry objects.
     */
    protected List<AppEntry> appEntries;
    protected AppClickListener appClickListener;
    protected List<Object> displayItems = new ArrayList();
    protected boolean enabled;
    /**
     * Maps a lowercase initial character, or '#', to an index in appEntries rather than in
     * displayItems, so with a header the display row is one further on.
     */
    protected SparseIntArray sectionIndex = new SparseIntArray(27);
    protected String headerText;
    /**
     * Negative means no top margin; it is read in the AppViewHolder constructor, so it must be set
     * before holders are created to affect them.
     */
    protected int dividerHeight = -1;

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AppClickListener listener;
        public View container;
        public TextView titleView;
        public ImageView iconView;
        public ImageView selectedIndicator;

        AppViewHolder(View view, AppClickListener listener) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.titleView = (TextView) view.findViewById(R.id.app_title);
            this.iconView = (ImageView) view.findViewById(R.id.app_icon);
            this.selectedIndicator = (ImageView) view.findViewById(R.id.app_imageView);
            // Assumes the container's parent gives it margin layout params, otherwise this cast
            // throws.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.container.getLayoutParams();
            if (ChooseAppsAdapter.this.dividerHeight > 0) {
                params.setMargins(0, ChooseAppsAdapter.this.dividerHeight, 0, 0);
            }
            RtlMirrorHelper.alignEditTextRtl(this.titleView, this.titleView.getContext());
            view.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * The indicator shows only when selected, and title and icon alpha always end up as the
         * dimen values looked up last, since that runs after the branch. For a selected row of a
         * brand outside the four listed, the branch's lasting effect is on the container: non-AX
         * brands dim it to 0.3, AX leaves it unchanged.
         */
        public void setSelected(boolean selected) {
            FossilBrand fossilBrand = PortfolioApp.getInstance().getCurrentBrand();
            this.selectedIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
            if (selected) {
                if (fossilBrand != FossilBrand.MICHAELKORS && fossilBrand != FossilBrand.CHAPS && fossilBrand != FossilBrand.KATESPADE && fossilBrand != FossilBrand.SKAGEN) {
                    if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.AX) {
                        this.titleView.setAlpha(0.3f);
                        this.iconView.setAlpha(0.3f);
                    } else {
                        this.container.setAlpha(0.3f);
                    }
                }
            } else {
                // Holders are recycled, so an unselected bind must undo a container dimmed by an
                // earlier selected bind.
                this.container.setAlpha(1.0f);
            }
            float appAlpha = ResourceHelper.getFloat(PortfolioApp.getInstance().getApplicationContext(), selected ? R.dimen.alpha_notification_text_apps_selected : R.dimen.alpha_notification_text_apps_unselect);
            this.titleView.setAlpha(appAlpha);
            this.iconView.setAlpha(appAlpha);
        }

        @Override
        public void onClick(View v) {
            // The position is a displayItems index, header included, and getAdapterPosition can
            // return RecyclerView.NO_POSITION while the layout is being updated.
            if (this.listener != null && ChooseAppsAdapter.this.enabled) {
                this.listener.onAppClicked(getAdapterPosition());
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            this.titleText = (TextView) headerView.findViewById(R.id.tv_setting_item_title);
        }
    }

    public interface AppClickListener {
        void onAppClicked(int i);
    }

    /**
     * Orders entries by lowercased title, so "apple" and "Banana" sort a, b; comparing with
     * anything that is not an AppEntry reports equal.
     */
    public static class AppEntry implements Comparable {
        public InstalledApp app;
        public Drawable icon;

        @Override
        public int compareTo(Object o) {
            if (o instanceof AppEntry) {
                return this.app.getTitle().toLowerCase().compareTo(((AppEntry) o).app.getTitle().toLowerCase());
            }
            return 0;
        }
    }

    public ChooseAppsAdapter(Context context) {
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Inserts a "" row at the given display position; getItemViewType turns it into a blank header
     * row, appEntries is left untouched and no change is notified here.
     */
    public void addEmptyItem(int selectedPosition) {
        this.displayItems.add(selectedPosition, "");
    }

    public List<AppEntry> getAppEntries() {
        return this.appEntries;
    }

    /**
     * Does not notify the RecyclerView itself; filter does after calling it. Entries with a null
     * app or an empty title are skipped, but i still counts them, so sectionIndex values stay
     * appEntries indices.
     */
    public void setAppEntries(List<AppEntry> appEntries) {
        this.displayItems.clear();
        this.appEntries = appEntries;
        if (this.headerText != null) {
            this.displayItems.add(this.headerText);
        }
        // Starting value differs from '#' and from a to z, so the first entry with one of those
        // initials is recorded.
        char previousChar = 'ß';
        // Records the first position of each initial letter; titles not starting with a letter share '#'.
        for (int i = 0; i < appEntries.size(); i++) {
            InstalledApp app = appEntries.get(i).app;
            if (app != null && app.getTitle().length() > 0) {
                char firstChar = app.getTitle().toLowerCase().charAt(0);
                // Characters sorting below 'a', such as digits or punctuation, all fold into '#',
                // so "7-Eleven" is filed under '#'; characters above 'z' keep their own key.
                if (firstChar < 'a') {
                    firstChar = '#';
                }
                // An index is written only when the initial changes from the previous entry, so on
                // sorted input it is the first index of that letter. Unsorted input such as titles
                // a, b, a writes 'a' twice and leaves 2.
                if (firstChar != previousChar) {
                    this.sectionIndex.put(firstChar, i);
                    previousChar = firstChar;
                }
                this.displayItems.add(appEntries.get(i));
            }
        }
    }

    public Object getItem(int position) {
        return this.displayItems.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // The listener is captured when the holder is created, so a later setAppClickListener does
        // not reach holders that already exist.
        if (viewType == 0) {
            vh = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_apps_header, parent, false));
        } else {
            vh = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choose_app, parent, false), this.appClickListener);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            InstalledApp app = ((AppEntry) this.displayItems.get(position)).app;
            if (((AppEntry) this.displayItems.get(position)).icon == null) {
                ((AppViewHolder) holder).iconView.setVisibility(View.GONE);
                ((AppViewHolder) holder).container.setBackgroundResource(R.color.whiteTwo);
            } else {
                ((AppViewHolder) holder).iconView.setVisibility(View.VISIBLE);
                ((AppViewHolder) holder).iconView.setImageDrawable(((AppEntry) this.displayItems.get(position)).icon);
            }
            if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
                ((AppViewHolder) holder).titleView.setText(app.getTitle().toLowerCase());
            } else {
                ((AppViewHolder) holder).titleView.setText(app.getTitle());
            }
            ((AppViewHolder) holder).setSelected(app.isSelected());
        } else {
            // Header rows are always bound with empty text; headerText itself is never shown here.
            MFLogger.d(TAG, "Inside " + TAG + ".onBindViewHolder - position=" + position);
            ((HeaderViewHolder) holder).titleText.setText("");
        }
    }

    @Override
    public int getItemViewType(int position) {
        AppEntry appWrapper;
        // A String row, either the header or a "" placeholder, fails this cast; the exception is
        // caught, logged and mapped to view type 0.
        try {
            appWrapper = (AppEntry) this.displayItems.get(position);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG + ".getItemViewType - ex=" + e.toString());
            return 0;
        }
        return (appWrapper.icon == null || appWrapper.app == null) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.displayItems != null ? this.displayItems.size() : 0;
    }

    /**
     * An empty query restores the full list, header included, through setAppEntries. Otherwise
     * displayItems is rebuilt from substring matches only, with no header and no sectionIndex
     * update: "cal" keeps both "Calendar" and "Local".
     */
    public void filter(String query) {
        query = query.toLowerCase();
        if (TextUtils.isEmpty(query)) {
            setAppEntries(this.appEntries);
            notifyDataSetChanged();
            return;
        }
        this.displayItems.clear();
        for (AppEntry appEntry : this.appEntries) {
            if (appEntry.app.getTitle().toLowerCase().contains(query)) {
                this.displayItems.add(appEntry);
            }
        }
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AppClickListener getAppClickListener() {
        return this.appClickListener;
    }

    public void setAppClickListener(AppClickListener listener) {
        this.appClickListener = listener;
    }
}
