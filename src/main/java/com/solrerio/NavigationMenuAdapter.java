/*
 * Fills a ListView of navigation drawer entries and opens the screen each entry stands for.
 * getView binds a row from a CustomListItemModel name, then matches the row's text against the
 * localized menu_left labels to add extras. The user entry shows the user's name, a profile
 * picture or initials, and a help icon; the devices entry shows the active device's connection
 * status. A row tap picks the target activity by comparing the row's text with localized labels,
 * tells the NavigationMenuListener first, and opens the screen through CounterAnimationUtils with
 * the drawer set by setDrawerLayout. useFixedHeight switches rows to a size derived from the list
 * height.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.countdown.CountDownActivity;
import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;
import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneDashboardActivity;
import com.portfolio.platform.activity.setting.SettingSupportDeviceFeaturesActivity;
import com.portfolio.platform.activity.setting.SettingsActivity;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.CustomListItemModel;
import com.portfolio.platform.view.CustomDrawerLayout;
import com.skagen.connected.R;

import java.util.List;

public class NavigationMenuAdapter extends BaseAdapter {
    final static String TAG = NavigationMenuAdapter.class.getName();

    private List<CustomListItemModel> items;
    /**
     * Static, so every instance shares one inflater, which each new adapter's constructor
     * replaces.
     */
    private static LayoutInflater inflater;
    private Activity activity;
    /**
     * When true, getView sizes each row from the ListView height instead of from its layout.
     */
    private boolean useFixedHeight = false;
    private NavigationMenuListener menuListener;
    private CustomDrawerLayout drawerLayout;

    public NavigationMenuAdapter(Activity activity, List<CustomListItemModel> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setMenuListener(NavigationMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setUseFixedHeight(boolean useFixedHeight) {
        this.useFixedHeight = useFixedHeight;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws the rows.
     */
    public void updateItems(List<CustomListItemModel> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position > items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the row position, not the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        NavigationViewHolder navigationViewHolder = null;
        View rowView = convertView;
        // The label array is fetched again on each call, and its link entry is rewritten below in
        // the returned array.
        String[] allLabels = Localization.getLocalizedStringArray(activity, R.array.menu_left);
        if (rowView == null) {
            // Inflated with no parent, so the fixed-height code below may find the layout params
            // null and build them itself.
            rowView = inflater.inflate(R.layout.navigation_list_item_custom, null);

            navigationViewHolder = new NavigationViewHolder();
            navigationViewHolder.rootLayout = rowView.findViewById(R.id.rl_custom_list_item);
            navigationViewHolder.nameText = (TextView) rowView.findViewById(R.id.tv_navigation_list_item_name);
            navigationViewHolder.subNameText = (TextView) rowView.findViewById(R.id.tv_sub_navigation_list_item_name);
            navigationViewHolder.iconImage = (ImageView) rowView.findViewById(R.id.iv_ic_navigation_item);
            navigationViewHolder.helpIcon = (ImageView) rowView.findViewById(R.id.iv_navigation_device_help);

            // The holder is stored as the row's tag so that a recycled convertView can skip the
            // view lookups.
            rowView.setTag(navigationViewHolder);
        } else {
            navigationViewHolder = (NavigationViewHolder) rowView.getTag();
        }

        navigationViewHolder.nameText.setText(items.get(position).getNameResource());
        // A recycled row may still carry the user entry's hidden name and clickable subtitle, so
        // these are reset before each bind.
        navigationViewHolder.nameText.setVisibility(View.VISIBLE);
        navigationViewHolder.subNameText.setVisibility(View.GONE);
        navigationViewHolder.subNameText.setOnClickListener(null);
        navigationViewHolder.subNameText.setClickable(false);
        if (useFixedHeight) {
            // Six rows share the list height
            ListView listView = (ListView) parent;
            ViewGroup.LayoutParams layoutParams = rowView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // Each row gets a sixth of the list height minus a sixth of one divider, rounded up.
            // For a 600 px list with 2 px dividers that is 100 - ceil(0.33) = 99 px, truncated to
            // int.
            layoutParams.height = (int) ((listView.getHeight() / 6f) - Math.ceil((double) listView.getDividerHeight() / (double) 6f));
            rowView.setLayoutParams(layoutParams);
        }
        // Any exception in the matching and listener setup below is only logged, and the row is
        // returned with whatever was bound before the failure.
        try {
            int length = allLabels.length;
            for (int i = 0; i < length; i++) {
                // The link label holds a format placeholder. It is filled with the brand name so
                // it can equal the row's displayed text, and the click handler formats it the same
                // way.
                if (allLabels[i].equals(Localization.getLocalizedString(activity, R.string.link))) {
                    allLabels[i] = String.format(allLabels[i], activity.getString(R.string.brand_name));
                }
                // Extras apply only to the menu_left label that equals the row's current text.
                if (navigationViewHolder.nameText.getText().toString().equals(allLabels[i])) {
                    String app = allLabels[i];
                    if (app.equals(Localization.getLocalizedString(activity, R.string.user_login))) {
                        String ImagePath = ImageHelper.getProfilePicturePath();
                        MFUser user = MFProfile.getInstance().getCurrentUser();
                        if (user != null) {
                            // When both first and last names are empty, the result is a single
                            // space and the email is shown instead.
                            String name = user.getFirstName()
                                    + " " + user.getLastName();
                            if (name.equals(" ")) {
                                name = user.getEmail();
                            }
                            // The user entry replaces its name with the user's name, shown as a
                            // clickable subtitle that opens the profile screen. With no current
                            // user, the row stays a plain entry.
                            navigationViewHolder.iconImage.setVisibility(View.VISIBLE);
                            navigationViewHolder.subNameText.setText(name);
                            navigationViewHolder.subNameText.setVisibility(View.VISIBLE);
                            navigationViewHolder.subNameText.setTextColor(activity.getResources().getColor(R.color.deepSeaBlue));
                            navigationViewHolder.nameText.setVisibility(View.GONE);
                            navigationViewHolder.subNameText.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CounterAnimationUtils.openActivityFromDrawer(activity, SettingProfileActivity.class,
                                            drawerLayout, null);
                                }
                            });

                            // The picture comes from the ImageHelper path first, then from the
                            // user's profile picture value. If both are empty, a picture is built
                            // from the user's initials.
                            if (TextUtils.isEmpty(ImagePath)) {
                                ImagePath = user.getProfilePicture();
                            }
                            if (!TextUtils.isEmpty(ImagePath)) {
                                ImageHelper.loadProfilePicture(activity, ImagePath, navigationViewHolder.iconImage);
                            } else {
                                ImageHelper.buildInitialsPicture(activity, SpanFormatter.getCurrentUserInitials(),
                                        R.color.setting_picture_name_color,
                                        R.dimen.text_size_picture_name_default,
                                        R.string.settings_picture_font_name,
                                        R.dimen.setting_profile_picture_size_default,
                                        R.color.setting_picture_name_color_background,
                                        navigationViewHolder.iconImage);
                            }

                            navigationViewHolder.helpIcon.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A matching label other than the user entry hides the help icon, which
                        // only the user entry shows.
                        navigationViewHolder.helpIcon.setVisibility(View.GONE);
                        if (app.equals(Localization.getLocalizedString(activity, R.string.my_devices))) {
                            navigationViewHolder.subNameText.setVisibility(View.VISIBLE);
                            navigationViewHolder.subNameText.setTextColor(activity.getResources().getColor(R.color.cerulean));
                            // Only the devices entry gets a status subtitle, built by
                            // getStatusDevice.
                            navigationViewHolder.subNameText.setText(getStatusDevice());
                        }
                    }
                }
            }
            // A new listener is set on every bind and replaces the previous one on a recycled row.
            navigationViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder from the clicked view's tag. This adapter sets that tag
                    // only on the row view, so rootLayout must be that view for the cast to
                    // succeed.
                    NavigationViewHolder viewHolder = (NavigationViewHolder) v.getTag();
                    // The target is chosen by the row's text, not by its position. The user entry
                    // keeps its name text even while hidden, so it still matches the profile
                    // branch.
                    String name = viewHolder.nameText.getText().toString();
                    if (menuListener != null) {
                        // The listener hears of the selection before any navigation, even when the
                        // chosen branch opens nothing.
                        menuListener.onMenuItemSelected(true);
                    }
                    if (name.equals(Localization.getLocalizedString(activity, R.string.my_devices))) {
                        CounterAnimationUtils.openActivityFromDrawer(activity, MyDevicesActivity.class, drawerLayout, null);
                    } else if (name.equals(Localization.getLocalizedString(activity, R.string.countdown))) {
                        CounterAnimationUtils.openActivityFromDrawer(activity, CountDownActivity.class, drawerLayout, null);
                    } else if (name.equals(Localization.getLocalizedString(activity, R.string.notifications))) {
                        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
                        // With no active device serial, the notifications screen is not opened.
                        if (!TextUtils.isEmpty(serial)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_DEVICE_ID", serial);
                            CounterAnimationUtils.openActivityFromDrawer(activity, NotificationsMainActivity.class, drawerLayout, null,
                                    bundle);
                        }
                    } else if (name.equals(Localization.getLocalizedString(activity, R.string.alarms))) {
                        // The go-back event is posted before alarms open, and the serial is passed
                        // even when it is empty.
                        PortfolioApp.postEvent(new DeviceEvents.GoBackSlimMainEvent(true));
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_DEVICE_ID", PortfolioApp.getInstance().getActiveDeviceSerial());
                        CounterAnimationUtils.openActivityFromDrawer(activity, AlarmMainActivity.class, drawerLayout, null, bundle);
                    } else if (name.equals(String.format(Localization.getLocalizedString(activity, R.string.link),
                            activity.getResources().getString(R.string.brand_name)))) {
                        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
                        if (!TextUtils.isEmpty(serial)) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("SERIAL", serial);
                            bundle1.putString("USER_ID", MFUser.getCurrentUser(PortfolioApp.getInstance()).getUserId());
                            // The onboarding flag is set before opening, so only the first link
                            // tap shows onboarding and later taps open the link main screen. Both
                            // screens get the serial and the current user id.
                            if (!AppPreferences.isLinkOnboardingDidShow(PortfolioApp.getInstance())) {
                                AppPreferences.setLinkOnboardingDidShow(PortfolioApp.getInstance(), true);
                                CounterAnimationUtils.openActivityFromDrawer(activity, LinkSlimOnboardingActivity.class,
                                        drawerLayout, null, bundle1);
                            } else {
                                CounterAnimationUtils.openActivityFromDrawer(activity, LinkSlimMainActivity.class,
                                        drawerLayout, null, bundle1);
                            }
                        }
                    } else if (name.equals(Localization.getLocalizedString(activity, R.string.settings))) {
                        CounterAnimationUtils.openActivityFromDrawer(activity, SettingsActivity.class, drawerLayout, null);
                    } else if (name.equals(Localization.getLocalizedString(activity, R.string.user_login))) {
                        CounterAnimationUtils.openActivityFromDrawer(activity, SettingProfileActivity.class, drawerLayout, null);
                    } else if (name.equals(Localization.getLocalizedString(activity, R.string.timezones))) {
                        // Time zones, like alarms, post the go-back event before opening.
                        PortfolioApp.postEvent(new DeviceEvents.GoBackSlimMainEvent(true));
                        CounterAnimationUtils.openActivityFromDrawer(activity, SecondTimeZoneDashboardActivity.class, drawerLayout, null);
                    }
                }
            });

            navigationViewHolder.helpIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (menuListener != null) {
                        menuListener.onMenuItemSelected(true);
                    }
                    // The help icon also notifies the listener first, then starts the
                    // supported-features screen with false.
                    SettingSupportDeviceFeaturesActivity.start(activity, false);
                }
            });
        } catch (Exception e) {
            MFLogger.d(TAG, "set color error: " + e.toString());
        }
        return rowView;
    }

    /**
     * Every navigation from a row passes this drawer along; it stays null until this is called.
     */
    public void setDrawerLayout(CustomDrawerLayout layout) {
        this.drawerLayout = layout;
    }

    class NavigationViewHolder {
        View rootLayout;
        TextView nameText;
        TextView subNameText;
        ImageView iconImage;
        ImageView helpIcon;
    }

    /**
     * Builds the devices subtitle. With an active serial and at least one known device, it shows
     * the device name followed by the disconnected label, or else the formatted connected text;
     * otherwise it shows the none-paired label.
     */
    private String getStatusDevice() {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        MFLogger.d(TAG, "getStatusDevice - serial=" + serial);
        String devicePaireds;
        if (!TextUtils.isEmpty(serial) && DeviceHelper.getInstance().getDevices().size() != 0) {
            // Logs the connection state before the same check is made again below.
            MFLogger.d(TAG, String.valueOf(DeviceHelper.getInstance().isDeviceConnected(serial)));
            String deviceName = DeviceHelper.getDeviceName(serial);
            if (!DeviceHelper.getInstance().isDeviceConnected(serial)) {
                devicePaireds = deviceName + " " + Localization.getLocalizedString(activity, R.string.device_disconnected);
            } else {
                devicePaireds = String.format(Localization.getLocalizedString(activity, R.string.device_name_connected), deviceName);
            }
        } else {
            devicePaireds = Localization.getLocalizedString(activity, R.string.none_paired);
        }
        return devicePaireds;
    }

    public interface NavigationMenuListener {

        /**
         * The callers in this adapter always pass true.
         */
        public void onMenuItemSelected(Boolean isMenuItemSelected);
    }
}
