/*
 * Drives app screens and services under Robolectric against a simulated watch and a test server,
 * with the Geocoder replaced by the KnownPlaces shadow. setUp resets the watch and the
 * DataManager, signs up a user, makes the watch the active device and fixes the phone's GPS
 * location at 48.85, 2.35, which KnownPlaces resolves to Paris. Each micro-app test finishes a
 * configuration screen, then presses the watch button mapped to the action, runs the requested
 * service through startService and waits for the watch hands. Every wait goes through await, which
 * polls a condition while advancing the main looper clock, so posted and delayed work runs inside
 * the test.
 */
package com.portfolio.platform.service.microapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.Filterable;
import android.widget.TextView;

import com.evlaria.ble.setting.flashlink.EventMapping;
import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestPortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.LinkActionHelper;
import com.portfolio.platform.activity.ConfirmResetTutorialActivity;
import com.portfolio.platform.activity.JBConnectActivity;
import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import com.portfolio.platform.activity.microapp.weather.WeatherActivity;
import com.portfolio.platform.activity.setting.SettingAboutActivity;
import com.portfolio.platform.activity.setting.SettingSupportActivity;
import com.portfolio.platform.activity.setting.SettingSupportDeviceFeaturesActivity;
import com.portfolio.platform.activity.setting.SettingTrackingAppsActivity;
import com.skagen.connected.R;
import com.solrerio.AppPreferences;
import com.solrerio.DataManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * The micro-app jobs (weather and commute time on the watch), the fitness-app connections and the
 * support pages, with the simulated watch as the active device, a signed-up user on the stand-in
 * server and the phone at a known place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicroAppJobsTest.KnownPlaces.class)
public class MicroAppJobsTest {
    @ClassRule
    public static final TestServer server = new TestServer();

    /**
     * Serial of the simulated watch that setUp looks up and makes the active device.
     */
    private static final String SERIAL = "HW0A000001";
    private PortfolioApp app;
    private SimulatedWatch watch;
    /**
     * The fixed GPS fix; setUp makes it the last known location, and the weather test later
     * delivers it again as a live update.
     */
    private Location here;

    @Before
    public void setUp() throws Exception {
        // Resets the simulated watches before looking one up, so hands and mappings from an
        // earlier test do not carry over.
        SimulatedWatch.reset();
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestServer.signUp("micro");
        DataManager.getInstance().reset();
        app.setActiveDevice(SERIAL, false);
        // Location permissions are granted before the location is provided, so location reads by
        // the screens and services are not refused.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With the provider enabled and a last known fix, a location read returns here without
        // waiting for an update.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Runs the main looper for 100 ms of its clock, so work posted during setup completes
        // before each test starts.
        idle(100);
    }

    /**
     * Row 43: the weather screen names the device's place, fetches its weather from the server and
     * puts weather on a button; a press shows the temperature on the hands.
     */
    @Test
    @Config(application = MicroAppBrandApp.class)
    public void weatherReachesTheHands() throws Exception {
        // The gesture extra names the watch button that the screen configures, and extraInfo
        // starts empty.
        final WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, new Intent(app, WeatherActivity.class)
                .putExtra("gesture", Gesture.SAM_BT1_PRESSED).putExtra("extraInfo", "")).setup().get();
        final TextView place = (TextView) screen.findViewById(R.id.autocomplete_places);
        // The field fills in from reverse geocoding of the fix: KnownPlaces.getFromLocation
        // matches Paris at distance 0.
        awaitText(place, "Paris");
        screen.findViewById(R.id.use_current_location).performClick();
        screen.findViewById(R.id.set_btn).performClick();
        awaitFinishing(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Reads the screen's displayed value as a number of degrees Celsius; any non-numeric text
        // throws here.
        double celsius = Double.parseDouble(((TextView) screen.findViewById(R.id.current_value_tv)).getText().toString());

        // Presses whatever gesture the watch now maps to action 3001, as set by the screen; the
        // test fails if pressButton returns false.
        assertTrue(watch.pressButton(gestureOf(3001)));
        startService(WeatherService.class);
        idle(1000);
        // Delivers the fix as a live location update after the service has been created and given
        // a second of looper time.
        shadowOf(locationManager()).simulateLocation(here);
        // Maps the temperature to a hand angle at 6 degrees per unit and folds it into 0 to 359;
        // for -2.5, (int) -15.0 is -15, -15 % 360 is -15, adding 360 gives 345, and 345 % 360 is
        // 345.
        final int degrees = (((int) (celsius * 6)) % 360 + 360) % 360;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return watch.hands[0] == degrees && watch.hands[1] == degrees;
            }
        });
    }

    /** Row 44: a destination picked on the commute screen gives a travel time there and on a press. */
    @Test
    @Config(application = MicroAppBrandApp.class)
    public void commuteTimeReachesTheHands() throws Exception {
        CommuteActivity screen = Robolectric.buildActivity(CommuteActivity.class, new Intent(app, CommuteActivity.class)
                .putExtra("gesture", Gesture.SAM_BT2_SINGLE_PRESS).putExtra("extraInfo", "")).setup().get();
        final CompoundButton minutes = (CompoundButton) screen.findViewById(R.id.mins_cb);
        final CompoundButton eta = (CompoundButton) screen.findViewById(R.id.eta_cb);
        // Waits until either display option is checked before a place is picked.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return minutes.isChecked() || eta.isChecked();
            }
        });
        idle(1000);
        // KnownPlaces finds Versailles by name prefix, and its point 48.80, 2.13 becomes the
        // destination.
        pickPlace((AutoCompleteTextView) screen.findViewById(R.id.autocomplete_places), "Versailles");
        screen.findViewById(R.id.set_btn).performClick();
        awaitFinishing(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // 17 km at 50 km/h: 20 minutes.
        assertEquals("0:20", ((TextView) screen.findViewById(R.id.current_value_tv)).getText().toString());

        // The same lookup as in the weather test, this time for action 3002.
        assertTrue(watch.pressButton(gestureOf(3002)));
        startService(CommuteTimeService.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Besides both hand positions matching, handsControlled must be true before the
                // wait ends.
                return watch.handsControlled && watch.hands[0] == 10 && watch.hands[1] == 120;
            }
        });
    }

    /** A commute press for a place that is not found, or with no location yet, ends without the hands. */
    @Test
    public void commuteWithoutPlaceOrLocationLeavesTheHands() throws Exception {
        // Atlantis matches neither name in KnownPlaces, so the geocoder returns an empty list.
        pressCommuteUntilStopped("Atlantis");
        // Clearing the last known fix leaves the second press, for a place that does resolve, with
        // no location to start from.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        pressCommuteUntilStopped("Versailles");
        // After both runs have stopped on their own, all three hands are still at zero.
        assertArrayEquals(new int[]{0, 0, 0}, watch.hands);
    }

    /**
     * Row 50: Google Fit, Under Armour and Jawbone UP cannot be signed in to here: each switch turns
     * on at the tap and goes back off once its service answers, and the account on the server lists
     * none of them.
     */
    @Test
    public void fitnessAppsThatCannotSignInStayOff() throws Exception {
        final SettingTrackingAppsActivity screen = Robolectric.buildActivity(SettingTrackingAppsActivity.class).setup().get();
        // Rows 0 and 1 are checked alike: the tap turns the switch on at once, then await waits
        // for it to go back off; tapped is a final copy of row for use in the anonymous class.
        for (int row = 0; row < 2; row++) {
            final int tapped = row;
            rows(screen, 3).getChildAt(row).performClick();
            assertTrue("row " + row, switchOn(rows(screen, 3), row));
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return !switchOn(rows(screen, 3), tapped);
                }
            });
        }
        // Row 2 instead starts a sign-in screen for a result, so its switch goes off only once
        // that result comes back.
        rows(screen, 3).getChildAt(2).performClick();
        assertTrue(switchOn(rows(screen, 3), 2));
        Intent auth = shadowOf(screen).getNextStartedActivityForResult().intent;
        JBConnectActivity jawbone = Robolectric.buildActivity(JBConnectActivity.class, auth).setup().get();
        WebView page = (WebView) jawbone.findViewById(R.id.webView);
        // Feeding the web view client the page it just loaded makes the sign-in screen finish, as
        // asserted next.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertTrue(jawbone.isFinishing());
        // Hands the sign-in screen's result code back to the settings screen, which then turns row
        // 2 off.
        shadowOf(screen).receiveResult(auth, shadowOf(jawbone).getResultCode(), null);
        assertFalse(switchOn(rows(screen, 3), 2));
        assertTrue(MFProfile.getInstance().getCurrentUser().getIntegrations().isEmpty());
        HttpURLConnection account = (HttpURLConnection) new URL(server.get().getBaseUrl() + "user/me").openConnection();
        account.setRequestProperty("Authorization", "Bearer " + MFProfile.getInstance().getAccessToken());
        // The \A delimiter makes next() return the whole response body as one token.
        JSONObject user = new JSONObject(new Scanner(account.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // A missing integrations array counts as none, so the server may either omit the field or
        // send it empty.
        assertEquals(0, user.optJSONArray("integrations") == null ? 0 : user.getJSONArray("integrations").length());
    }

    /**
     * Row 51: help and repair centres open the server's pages, device features its screen, reset
     * tutorials shows the onboarding again, and about the terms page.
     */
    @Test
    public void supportPagesOpen() throws Exception {
        SettingSupportActivity support = Robolectric.buildActivity(SettingSupportActivity.class).setup().get();
        RecyclerView list = rows(support, 6);
        // Rows 3 and 4 open web pages whose URLs start with the server's base URL and the given
        // path, followed by a query.
        assertTrue(openedPage(support, list.getChildAt(3)).startsWith(server.get().getBaseUrl() + "support?"));
        assertTrue(openedPage(support, list.getChildAt(4)).startsWith(server.get().getBaseUrl() + "service_centers?"));
        list.getChildAt(2).performClick();
        assertEquals(SettingSupportDeviceFeaturesActivity.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());

        // Marks the onboarding as shown first, so the reset can be seen to clear it.
        AppPreferences.setLinkOnboardingDidShow(app, true);
        list.getChildAt(5).performClick();
        // Builds the confirm screen from the intent that the reset row started.
        Activity reset = Robolectric.buildActivity(ConfirmResetTutorialActivity.class, shadowOf(support).getNextStartedActivity()).setup().get();
        reset.findViewById(R.id.bt_reset).performClick();
        assertFalse(AppPreferences.isLinkOnboardingDidShow(app));

        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        assertTrue(openedPage(about, rows(about, 3).getChildAt(0)).startsWith(server.get().getBaseUrl() + "terms?"));
    }

    /** The page that a row opens in the web screen. */
    private static String openedPage(Activity from, View row) {
        // Clicks the row, takes the intent the activity started and builds the web screen from it;
        // the returned URL is whatever that screen loaded into its web view.
        row.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Types the text in the places field and picks the first suggestion, as from its list. */
    private static void pickPlace(final AutoCompleteTextView field, String text) throws Exception {
        ((Filterable) field.getAdapter()).getFilter().filter(text);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.getAdapter().getCount() > 0;
            }
        });
        // Fires the item listener for position 0 directly, as a tap on the first suggestion would,
        // passing null for the view and parent.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** A press of a button that holds commute time to the destination, until its service stops. */
    private void pressCommuteUntilStopped(String destination) throws Exception {
        // The destination goes into the mapping's extraInfo JSON unescaped; the names used here
        // contain no quotes.
        LinkActionHelper.runAction(app, new Mapping(Gesture.SAM_BT2_SINGLE_PRESS, 3002, "{\"destination\":\"" + destination + "\"}"));
        // The action asks the system to start CommuteTimeService, and startService then runs it.
        final Service service = startService(CommuteTimeService.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
    }

    /** Runs the service that the app asked the system to start, as the system would. */
    private Service startService(final Class<? extends Service> type) throws Exception {
        // A one-element array, so the anonymous Callable can store the intent it finds.
        final Intent[] started = {null};
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Drains the started-service queue until an intent for the requested type turns
                // up. Intents for other services are taken off and discarded. An empty queue makes
                // this call return false, so await advances the looper and polls again.
                while (started[0] == null || !type.getName().equals(started[0].getComponent().getClassName())) {
                    started[0] = shadowOf(app).getNextStartedService();
                    if (started[0] == null) {
                        return false;
                    }
                }
                return true;
            }
        });
        // Creates the service and delivers the intent with flags 0 and start id 1, as for a first
        // start.
        return Robolectric.buildService(type, started[0]).create().startCommand(0, 1).get();
    }

    /** The gesture that the watch holds the action for. */
    private int gestureOf(int action) {
        for (Map.Entry<Integer, EventMapping> mapping : watch.mappings.entrySet()) {
            if (mapping.getValue().getAction() == action) {
                return mapping.getKey();
            }
        }
        throw new AssertionError("no mapping of " + action + " in " + watch.mappings.keySet());
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean switchOn(RecyclerView list, int row) {
        return ((CompoundButton) list.getChildAt(row).findViewById(R.id.setting_switch)).isChecked();
    }

    /**
     * Each poll measures the list and lays it out in a 1000 by 5000 box, so its rows get created
     * as children; getChildAt sees only laid-out rows, and the wait ends once exactly count of
     * them exist.
     */
    private static RecyclerView rows(Activity activity, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_settings);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1000, 5000);
                return list.getChildCount() == count;
            }
        });
        return list;
    }

    private static void awaitText(final TextView view, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    private static void awaitFinishing(final Activity activity) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in step with the clock of the main looper. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Runs up to 1000 rounds, each sleeping 10 ms of real time for background threads and
        // advancing the looper 10 ms, so a wait gives up after about 10 seconds.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        // The condition is checked once more, so a timeout fails with this message.
        assertTrue("timed out", done.call());
    }

    /** The app of a brand whose watches offer the micro-apps on their buttons (this one's do not). */
    public static class MicroAppBrandApp extends TestPortfolioApp {
        @Override
        public FossilBrand getBrand() {
            return FossilBrand.PORTFOLIO;
        }
    }

    /** The phone's geocoding service, which Robolectric lacks: it knows the two places of the tests. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Matches by name as a case-insensitive prefix when a name is given, otherwise by a summed
         * latitude and longitude gap under 0.05. From 48.85, 2.35, Paris is 0 away and Versailles
         * 0.05 + 0.22 = 0.27, so only Paris is returned. No match gives an empty list.
         */
        private static List<Address> find(String name, double latitude, double longitude) {
            List<Address> found = new ArrayList<>();
            String[] names = {"Paris", "Versailles"};
            double[][] points = {{48.85, 2.35}, {48.80, 2.13}};
            for (int i = 0; i < names.length; i++) {
                boolean named = name != null && names[i].toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT));
                if (named || name == null && Math.abs(points[i][0] - latitude) + Math.abs(points[i][1] - longitude) < 0.05) {
                    Address address = new Address(Locale.FRANCE);
                    address.setFeatureName(names[i]);
                    address.setLocality(names[i]);
                    address.setAddressLine(0, names[i] + ", France");
                    address.setLatitude(points[i][0]);
                    address.setLongitude(points[i][1]);
                    found.add(address);
                }
            }
            return found;
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return find(null, latitude, longitude);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(find(name, 0, 0));
        }
    }
}
