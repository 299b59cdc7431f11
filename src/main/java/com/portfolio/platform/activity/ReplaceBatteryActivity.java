/*
 * Shows a battery-replacement screen for one device, identified by the serial that the launching
 * intent carries. onCreate may apply a brand style, then inflates the layout, binds views, wires
 * clicks and fills the text, in that order, because each step uses the views the step before
 * prepared. populateViews reads the serial, picks the subtitle and recommendation strings by
 * device family, and builds two locale-specific URLs. onClick then opens one of those URLs in a
 * web view or closes the screen.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrerio.ApiUrlUtils;
import com.solrerio.BaseActivity;
import com.solrerio.Localization;
import com.solrerio.ServerUrls;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

import java.util.Locale;

public class ReplaceBatteryActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = ReplaceBatteryActivity.class.getSimpleName();

	/**
	 * Read from the "DEVICE_SERIAL" extra in populateViews; it drives the title, the
	 * family-specific texts and both URLs.
	 */
	private String deviceSerialNumber;

	private ImageView closeButton;
	private ScrollView contentScroll;
	private TextView titleText;
	private TextView subtitleText;


	private TextView recommendText;
	private View shopBatteriesView;
	private View instructionsView;

	/**
	 * Both URLs are built once in populateViews from the locale code and the serial, and onClick
	 * only reads them.
	 */
	private String instructionsUrl;
	private String shopBatteriesUrl;

	/**
	 * Launch helper; the serial goes under the "DEVICE_SERIAL" key that populateViews reads, so
	 * the two keys must stay the same.
	 */
	public static void start(Context context, String serial) {
		Intent intent = new Intent(context, ReplaceBatteryActivity.class);
		intent.putExtra("DEVICE_SERIAL", serial);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kate Spade builds use their own brand styling
		if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
			applyBrandStyle(true);
		}
		// bindViews needs the inflated layout, setClickListeners needs the bound views, and
		// populateViews writes into them, so these calls cannot be reordered.
		setContentView(R.layout.activity_replace_battery);
		bindViews();
		setClickListeners();
		populateViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on each resume rather than only at creation, so the colour is applied again whenever
		// this screen comes back to the front.
		setStatusBarColor(getResources().getColor(R.color.status_color_activity_replace_battery));
	}

	private void bindViews() {
		closeButton = (ImageView) findViewById(R.id.iv_close);
		contentScroll = (ScrollView) findViewById(R.id.sv_content);
		titleText = (TextView) findViewById(R.id.tv_title1);
		subtitleText = (TextView) findViewById(R.id.tv_title_sub_2);
		recommendText = (TextView) findViewById(R.id.tv_recommend_2);
		shopBatteriesView = findViewById(R.id.tv_shop_batteries);
		instructionsView = findViewById(R.id.tv_instructions);
	}

	private void setClickListeners() {
		closeButton.setOnClickListener(this);
		shopBatteriesView.setOnClickListener(this);
		instructionsView.setOnClickListener(this);
	}

	private void populateViews() {
		deviceSerialNumber = getIntent().getStringExtra("DEVICE_SERIAL");

		// The localized title is a format string whose single argument is the device name looked
		// up from the serial.
		this.titleText.setText(String.format(Localization.getLocalizedString(this, R.string.replace_battery_title_1),
				DeviceHelper.getDeviceName(deviceSerialNumber)));

		MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(deviceSerialNumber);

		// SAM and SE0 share the se1 texts, SAM_MINI gets the mini texts, and every other family
		// falls through to the slim texts.
		switch (deviceFamily) {
			case DEVICE_FAMILY_SAM:
			case DEVICE_FAMILY_SE0:
				this.subtitleText.setText(Localization.getLocalizedString(this, R.string.replace_battery_title_sub_2_se1));
				this.recommendText.setText(Localization.getLocalizedString(this, R.string.replace_battery_title_info_2_se1));
				break;
			case DEVICE_FAMILY_SAM_MINI:
				this.subtitleText.setText(Localization.getLocalizedString(this, R.string.replace_battery_title_sub_2_mini));
				this.recommendText.setText(Localization.getLocalizedString(this, R.string.replace_battery_title_info_2_mini));
				break;
			default:
				this.subtitleText.setText(Localization.getLocalizedString(this, R.string.replace_battery_title_sub_2_slim));
				this.recommendText.setText(Localization.getLocalizedString(this, R.string.replace_battery_title_info_2_slim));
				break;
		}

		// Locale.US keeps the formatting independent of the device locale; the locale code is the
		// first format argument and the serial the second.
		this.shopBatteriesUrl = String.format(Locale.US, ServerUrls.SHOP_BATTERY_URL_FORMAT, ApiUrlUtils.getLocaleCode(this), deviceSerialNumber);
		this.instructionsUrl = String.format(Locale.US, ServerUrls.LOW_BATTERY_URL_FORMAT, ApiUrlUtils.getLocaleCode(this), deviceSerialNumber);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id: close acts like the back button, and the other two open a web
		// view titled with a localized label and the URL built in populateViews.
		switch (v.getId()) {
			case R.id.iv_close:
				onBackPressed();
				break;
			case R.id.tv_shop_batteries:
				BaseWebViewActivity.start(this, Localization.getLocalizedString(this, R.string.replace_battery_shop_batteries), this.shopBatteriesUrl);
				break;
			case R.id.tv_instructions:
				BaseWebViewActivity.start(this, Localization.getLocalizedString(this, R.string.replace_battery_instructions), this.instructionsUrl);
				break;
			default:
				break;
		}
	}
}
