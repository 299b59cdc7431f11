/*
 * Builds the support menu as a list of tappable rows: email us, call support, device features,
 * help, repair center and reset tutorials. onCreate inflates the layout, reads the active device
 * serial and calls setupViews. setupViews sets up the action bar and recycler view, calls the
 * onSetupFinished hook and then fills the adapter from buildSettings. The layout, title, hook and
 * row builders are overridable, so a subclass can change any of them while keeping this order.
 * Brand checks add empty headers as separators and hide the device features row for some brands.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrerio.Analytics;
import com.solrerio.ApiUrlUtils;
import com.solrerio.BaseActivity;
import com.solrerio.FeedbackEmailHelper;
import com.solrerio.Localization;
import com.solrerio.ServerUrls;
import com.solrerio.SettingsAdapter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.activity.ConfirmResetTutorialActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.view.DividerItemSettingDecoration;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingSupportActivity extends BaseActivity {
    protected RecyclerView recyclerView;
    protected SettingsAdapter adapter;
    protected String serial;
    public Resources resources;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingSupportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
        // Must be set before setupViews, because setupActionBar reads its colours through this
        // field.
        resources = getResources();
        // Read once here; the call, help and repair rows use this stored value when tapped rather
        // than looking it up again.
        serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        setupViews();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_settup_setting));
        Analytics.getInstance(this).logEvent("Settings_Support");
    }

    protected void inflateLayout() {
        setContentView(R.layout.activity_setting_support);
    }

    protected void setupViews() {
        setupActionBar();
        setupRecyclerView();
        // Runs before the rows are set, so an override sees an empty adapter; the rows arrive
        // right after from buildSettings.
        onSetupFinished();
        setSettings(buildSettings());
    }

    protected void setupActionBar() {
        setTitle(getTitleText());
        setupActionBar(true, resources.getColor(R.color.actionbar_color_background),
                resources.getColor(R.color.actionbar_color_title),
                -1,
                R.drawable.ic_back_actionbar);
    }

    public String getTitleText() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support);
    }

    public void onSetupFinished() {

    }

    protected void setupRecyclerView() {
        resources = getResources();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        // Starts empty; setSettings replaces the contents once buildSettings has run.
        adapter = new SettingsAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds the spliter drawable as the divider between rows.
        recyclerView.addItemDecoration(new DividerItemSettingDecoration(ContextCompat.getDrawable(this, R.drawable.spliter), true, true));
    }

    private void setSettings(List<SettingsWrapper> settings) {
        adapter.replaceSettings(settings);
    }

    /**
     * Contact rows come first, then help rows, in one flat list.
     */
    public List<SettingsWrapper> buildSettings() {
        List<SettingsWrapper> settings = new ArrayList<>();
        settings.addAll(buildContactSettings(true));
        settings.addAll(buildHelpSettings(true));
        return settings;
    }

    protected List<SettingsWrapper> buildContactSettings(boolean isShowAll) {
        List<SettingsWrapper> settingsList = new ArrayList<>();
        settingsList.add(SettingsWrapper.buildTextSetting(Localization
                .getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_email_us),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        // Passes the composing of the email to FeedbackEmailHelper, with this
                        // screen as context.
                        FeedbackEmailHelper.sendRateAppEmail(SettingSupportActivity.this);
                    }
                }));
        settingsList.add(SettingsWrapper.buildTextSetting(Localization
                .getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_call_support),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        // Builds a view intent for the formatted call URL, filled with the locale
                        // code and the serial; Locale.US keeps locale-sensitive formatting
                        // independent of the device language.
                        Intent intent = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(String.format(Locale.US, ServerUrls.CALL_URL_FORMAT,
                                        ApiUrlUtils.getLocaleCode(SettingSupportActivity.this), serial)));
                        startActivity(intent);
                    }
                }));
        // Empty headers act as separators. For SKAGEN neither builder adds one, giving six rows in
        // a row; for PORTFOLIO the list is email, call, header, header, device features, help,
        // repair center, header, reset tutorials.
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
            settingsList.add(SettingsWrapper.buildHeader(""));
        }
        return settingsList;
    }

    protected List<SettingsWrapper> buildHelpSettings(boolean isShowAll) {
        List<SettingsWrapper> settingsList = new ArrayList<>();
        // Only PORTFOLIO and CHAPS get this extra leading separator, so they show two headers in a
        // row after the call row.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO || PortfolioApp.getInstance().getBrand() == FossilBrand.CHAPS) {
            settingsList.add(SettingsWrapper.buildHeader(""));
        }
        // RELIC, MJ, MI and DK get no device features row.
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.RELIC &&
                PortfolioApp.getInstance().getBrand() != FossilBrand.MJ &&
                PortfolioApp.getInstance().getBrand() != FossilBrand.MI &&
                PortfolioApp.getInstance().getBrand() != FossilBrand.DK) {
            settingsList.add(SettingsWrapper.buildTextSetting(Localization
                    .getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_device_features),
                    "",
                    new SettingsWrapper.ClickListener() {
                        @Override
                        public void onClick(SettingsWrapper settingsItem) {
                            // Opens the features page with the back icon, since launchFromSettings
                            // passes true.
                            SettingSupportDeviceFeaturesActivity.launchFromSettings(SettingSupportActivity.this);
                        }
                    }));
        }
        settingsList.add(SettingsWrapper.buildTextSetting(Localization
                .getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_help),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        // Help and repair center both open web pages built from the current locale
                        // code and the stored serial.
                        BaseWebViewActivity.startHelp(SettingSupportActivity.this,
                                ApiUrlUtils.getLocaleCode(SettingSupportActivity.this),
                                serial);
                    }
                }));
        settingsList.add(SettingsWrapper.buildTextSetting(Localization
                .getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_repair_center),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        BaseWebViewActivity.startRepairCenter(SettingSupportActivity.this,
                                ApiUrlUtils.getLocaleCode(SettingSupportActivity.this),
                                serial);
                    }
                }));
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
            settingsList.add(SettingsWrapper.buildHeader(""));
        }

        // The last row for every brand.
        settingsList.add(SettingsWrapper.buildTextSetting(Localization
                .getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_reset_tutorials),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        ConfirmResetTutorialActivity.start(SettingSupportActivity.this);
                    }
                }));

        return settingsList;
    }
}
