/*
 * Hosts the weather settings screen. onCreate places a WeatherFragment in the content container,
 * reads the gesture and micro-app id from the extras, and wraps them in a GestureRequest that the
 * application component uses to inject weatherPresenter. The presenter's WeatherSettings are saved
 * under "WEATHER_SETTING" and handed back to it when the activity is recreated.
 */
package com.portfolio.platform.activity.microapp.weather;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseActivity;
import com.solrerio.GestureRequest;
import com.solrerio.WeatherSettingPresenter;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.ui.microapp.WeatherFragment;
import com.skagen.connected.R;

public class WeatherActivity extends BaseActivity {

    WeatherFragment weatherFragment;
    public WeatherSettingPresenter weatherPresenter;

    /**
     * Copies the caller's extras onto the intent and launches through the fragment, so the result
     * is delivered to that fragment's onActivityResult with requestCode.
     */
    public static void start(Fragment fragment, Bundle extras, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), WeatherActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // Looks for a fragment the manager restored after recreation before creating a new one.
        weatherFragment = (WeatherFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (weatherFragment == null) {
            weatherFragment = WeatherFragment.newInstance();
        }
        addFragment(weatherFragment, R.id.content);
        // getExtras() is used without a null check, so the launching intent must carry extras, as
        // start() supplies.
        Gesture gestureMicroApp = (Gesture) getIntent().getExtras().getSerializable("gesture");
        String microAppId = getIntent().getExtras().getString("extraInfo");
        PortfolioApp.getInstance().getApplicationComponent().plus(new GestureRequest(weatherFragment, PortfolioApp.getInstance().getActiveDeviceSerial(), gestureMicroApp, microAppId)).inject(this);
        // This restore must stay below the inject call, because weatherPresenter is first read
        // here.
        if (savedInstanceState != null) {
            weatherPresenter.setWeatherSettings((WeatherSettings) savedInstanceState.getParcelable("WEATHER_SETTING"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("WEATHER_SETTING", weatherPresenter.getWeatherSettings());
        super.onSaveInstanceState(outState);
    }
}
