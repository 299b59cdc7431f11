package com.portfolio.platform.activity.linkslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.LinkOnboardingActivity;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.activity.link.LinkActivity;
import com.portfolio.platform.activity.link.LinkOnboardingModeActivity;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;
import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.response.link.favorite.MFGetListSavedFavoriteMappingSetResponse;
import com.skagen.connected.R;
import com.solrerio.DataManager;
import com.solrerio.GetSavedFavoriteMappingListRequest;
import com.solrerio.MappingsConverter;
import com.solrerio.SelectFeatureFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The jobs of the watch's buttons, from the launcher with the simulated watch as the active device
 * and a signed-up user on the stand-in server: favourite sets, features on buttons, the older
 * watch family's link screen, the phone actions of a press and the Link onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonJobsTest {
    @ClassRule
    public static final TestServer server = new TestServer();
    private static final String SERIAL = "HW0A000001";
    private PortfolioApp app;
    private SimulatedWatch watch;
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        SimulatedWatch.reset();
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestServer.signUp("bu");
        MFProfile.getInstance().getCurrentUser().setAllOnboardingComplete(true);
        DataManager.getInstance().reset();
        app.setActiveDevice(SERIAL, false);
        idle(100);
    }

    /**
     * Rows 30, 31, 33: a feature is put on each button, the set is saved as a favourite on the
     * server, the default set replaces it, it is applied again from the saved list and deleted on
     * the edit page; a press of the ring-phone button rings the phone.
     */
    @Test
    public void favouriteSetIsMadeSavedAppliedAndDeleted() throws Exception {
        Fragment link = openLinkTab();
        assertEquals("[Default setup]", texts(link.getView().findViewById(R.id.tv_default_setup)));
        assign(link, R.id.btn_top_button, "Activity");
        assign(link, R.id.btn_middle_button, "Ring phone");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assign(link, R.id.btn_bottom_button, "Take photo");
        String shown = texts(link.getView().findViewById(R.id.sv_main));
        assertTrue(shown, shown.startsWith("[Customized][Save to favorites][Activity][Ring phone][Take photo]"));
        assertEquals(2001, watch.mappings.get(Gesture.SAM_BT1_PRESSED.getValue()).getAction());
        assertEquals("Callisto", watch.mappings.get(Gesture.SAM_BT2_SINGLE_PRESS.getValue()).getExtraInfo());

        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        assertTrue(watch.pressButton(Gesture.SAM_BT2_SINGLE_PRESS.getValue()));
        settle();
        assertEquals("the ringtone plays", 1, played.size());

        assertEquals("", enterName(link.getView().findViewById(R.id.tv_save_to_favorites), "Work"));
        List<FavoriteMappingSet> saved = serverSets();
        assertEquals(1, saved.size());
        assertEquals("Work", saved.get(0).getName());
        for (Mapping mapping : saved.get(0).getMappingList()) {
            assertEquals(watch.mappings.get(mapping.getGesture().getValue()).getAction(), mapping.getAction());
        }

        link.getView().findViewById(R.id.btn_reset_to_default_setup).performClick();
        settle();
        assertEquals(2003, watch.mappings.get(Gesture.SAM_BT1_PRESSED.getValue()).getAction());
        assertEquals("[Default setup]", texts(link.getView().findViewById(R.id.tv_default_setup)));
        ((CompoundButton) link.getView().findViewById(R.id.sc_switch)).setChecked(true);
        settle();
        RecyclerView savedList = (RecyclerView) link.getView().findViewById(R.id.rv_saved);
        assertEquals(1, savedList.getChildCount());
        savedList.getChildAt(0).findViewById(R.id.rb_choose_favorite_set).performClick();
        settle();
        assertEquals(2001, watch.mappings.get(Gesture.SAM_BT1_PRESSED.getValue()).getAction());
        assertEquals("[Work]", texts(link.getView().findViewById(R.id.tv_default_setup)));

        link.getView().findViewById(R.id.tv_edit_favorite).performClick();
        settle();
        RecyclerView editList = (RecyclerView) link.getView().findViewById(R.id.rv_favorites);
        editList.getChildAt(0).findViewById(R.id.iv_remove_alarm_favorite).performClick();
        settle();
        assertEquals(0, editList.getChildCount());
        link.getView().findViewById(R.id.tv_done).performClick();
        settle();
        assertTrue(serverSets().isEmpty());
        assertTrue(link.getView().findViewById(R.id.tv_no_favorite_content).isShown());
    }

    /**
     * Row 30: a saved set opened from the edit page is renamed under the same server entry and
     * keeps its own buttons, not the ones customized on the watch since.
     */
    @Test
    public void savedSetIsRenamedInPlaceWithItsOwnButtons() throws Exception {
        Fragment link = openLinkTab();
        assign(link, R.id.btn_top_button, "Activity");
        enterName(link.getView().findViewById(R.id.tv_save_to_favorites), "Work");
        FavoriteMappingSet work = serverSets().get(0);
        assign(link, R.id.btn_bottom_button, "Take photo");
        tap(link.getView().findViewById(R.id.tv_edit_favorite));
        RecyclerView editList = (RecyclerView) link.getView().findViewById(R.id.rv_favorites);
        assertEquals("Work", enterName(editList.getChildAt(0).findViewById(R.id.tv_favorite_set_name), "Office"));
        assertEquals("[Office]", texts(editList.getChildAt(0)));
        List<FavoriteMappingSet> saved = serverSets();
        assertEquals(1, saved.size());
        assertEquals(work.getObjectId(), saved.get(0).getObjectId());
        assertEquals("Office", saved.get(0).getName());
        assertEquals(work.getMappingList().size(), saved.get(0).getMappingList().size());
        for (int i = 0; i < work.getMappingList().size(); i++) {
            assertEquals(work.getMappingList().get(i).getAction(), saved.get(0).getMappingList().get(i).getAction());
        }
    }

    /**
     * Rows 32, 33: the older family's link screen switches between its modes and puts taking a
     * photo on the watch; a press opens the camera.
     */
    @Test
    public void linkScreenSetsTakePhotoAndAPressOpensTheCamera() throws Exception {
        Activity screen = openLinkScreen();
        tap(screen.findViewById(R.id.take_photo));
        assertTrue(screen.findViewById(R.id.take_photo).isSelected());
        assertEquals(201, watch.mappings.get(Gesture.SAM_BT3_SINGLE_PRESS.getValue()).getAction());
        assertTrue(watch.pressButton(Gesture.SAM_BT3_SINGLE_PRESS.getValue()));
        settle();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
        tap(screen.findViewById(R.id.ring_phone));
        assertTrue(screen.findViewById(R.id.ring_phone).isSelected());
    }

    /**
     * Row 33: with music control on the older family's buttons a double press skips to the next
     * track.
     */
    @Test
    public void linkScreenSetsControlMusicAndAPressSkipsTheTrack() throws Exception {
        Activity screen = openLinkScreen();
        tap(screen.findViewById(R.id.control_music));
        assertTrue(screen.findViewById(R.id.control_music).isSelected());
        assertTrue(watch.pressButton(Gesture.SAM_BT3_DOUBLE_PRESS.getValue()));
        settle();
        List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
    }

    /**
     * Row 33: the Link onboarding that the drawer's Link row opens first tells of the watch's
     * buttons, and its page's Get started leads to the favourite sets on the dashboard.
     */
    @Test
    public void linkOnboardingFromTheDrawerLeadsToTheLinkTab() throws Exception {
        launch();
        DrawerLayout drawer = (DrawerLayout) dashboard.get().findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        idle(1000);
        shadowOf(dashboard.get()).clearNextStartedActivities();
        String name = String.format(app.getString(R.string.link), app.getString(R.string.brand_name));
        ListView menu = (ListView) dashboard.get().findViewById(R.id.lv_navigation);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("[" + name + "]")) {
                tap(menu.getChildAt(i).findViewById(R.id.rl_custom_list_item));
            }
        }
        // The tap closes the drawer; frames drawn as a screen draws them move its slide.
        Canvas screen = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            dashboard.get().getWindow().getDecorView().draw(screen);
        }
        Intent started = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(LinkSlimOnboardingActivity.class.getName(), started.getComponent().getClassName());
        Activity onboarding = Robolectric.buildActivity(LinkSlimOnboardingActivity.class, started).setup().get();
        settle();
        assertTrue(texts(onboarding.findViewById(R.id.viewpager)).startsWith("[Customize your watch]"));
        tap(onboarding.findViewById(R.id.bt_get_start));
        assertTrue(onboarding.isFinishing());
        Intent main = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(LinkSlimMainActivity.class.getName(), main.getComponent().getClassName());
        Activity mainActivity = Robolectric.buildActivity(LinkSlimMainActivity.class, main).setup().get();
        Intent tab = shadowOf(mainActivity).getNextStartedActivity();
        DashboardActivity dashboardActivity = Robolectric.buildActivity(DashboardActivity.class, tab).setup().get();
        settle();
        assertEquals(0, ((ViewPager) dashboardActivity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * Row 33: the onboarding page of a link mode tells what the mode does.
     */
    @Test
    public void linkModeOnboardingShowsItsTexts() throws Exception {
        Intent intent = new Intent(app, LinkOnboardingModeActivity.class).putExtra("SERIAL", SERIAL).putExtra("LINK_MODE", LinkMode.CONTROL_MUSIC);
        Activity onboarding = Robolectric.buildActivity(LinkOnboardingModeActivity.class, intent).setup().get();
        assertTrue(texts(onboarding.findViewById(R.id.content)).startsWith("[Control music][Play, pause and skip songs.]"));
    }

    /**
     * Row 30: the watch's settings on the server, downloaded when the watch is linked: an action
     * listed as unsupported is not offered for its buttons, and a featured set shows in the
     * tab's featured list.
     */
    @Test
    public void serverSettingsOfTheWatchShowInTheLinkTab() throws Exception {
        TestServer.get().setUnsupportedActions(SERIAL, 505);
        TestServer.get().addFeaturedLinkFunctions(SERIAL, new JSONObject().put("objectId", "f1").put("title", "Commute")
                .put("mappings", new JSONArray().put(new JSONObject().put("gesture", Gesture.SAM_BT1_PRESSED.getValue()).put("action", 2001))));
        final boolean[] loaded = {false};
        MappingsConverter.loadDeviceSettingsMappingSet(SERIAL, new com.portfolio.platform.data.source.MappingSetDataSource.DownloadDefaultMappingSetCallback() {
            @Override
            public void onResult(FavoriteMappingSet favoriteMappingSet) {
                loaded[0] = true;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded[0];
            }
        });
        Fragment link = openLinkTab();
        tap(link.getView().findViewById(R.id.sc_switch));
        RecyclerView featured = (RecyclerView) link.getView().findViewById(R.id.rv_featured);
        assertEquals("[commute][Set]", texts(featured));
        tap(featured.getChildAt(0).findViewById(R.id.bt_feature_set));
        assertEquals(2001, watch.mappings.get(Gesture.SAM_BT1_PRESSED.getValue()).getAction());
        link.getView().findViewById(R.id.btn_top_button).performClick();
        settle();
        String features = texts(link.getView().findViewById(R.id.rv_features));
        assertTrue(features, features.contains("[Take photo]"));
        assertFalse(features, features.contains("[Ring phone]"));
    }

    /**
     * A feature that the watch refuses for a button of a set ends in the select screen's error;
     * closed, the link tab still shows the set as it was.
     */
    @Test
    public void refusedMappingShowsTheError() throws Exception {
        Fragment link = openLinkTab();
        assign(link, R.id.btn_top_button, "Activity");
        String shown = texts(link.getView().findViewById(R.id.sv_main));
        assertTrue(shown, shown.startsWith("[Customized][Save to favorites][Activity][Toggle][Music control]"));
        watch.failures.put(ShineActionID.SET_MAPPINGS, ShineProfile.ResultCode.FAILED);
        assign(link, R.id.btn_bottom_button, "Take photo");
        Fragment select = link.getChildFragmentManager().findFragmentByTag(SelectFeatureFragment.TAG);
        DialogFragment error = (DialogFragment) select.getChildFragmentManager().findFragmentByTag("ERROR_SET_MAPPINGS");
        assertEquals("[The buttons could not be set on your device. Please try again.][Continue]", texts(error.getDialog().getWindow().getDecorView()));
        tap(error.getView().findViewById(R.id.iv_close));
        assertFalse(error.isAdded());
        tap(select.getView().findViewById(R.id.iv_back));
        assertEquals(shown, texts(link.getView().findViewById(R.id.sv_main)));
    }

    /**
     * Notifications on a button: the warning shows; with its "Don't show again" ticked, Not now
     * puts the feature on the button, and a later pick puts it on with no warning.
     */
    @Test
    public void notificationWarningTurnedOffIsNotShownAgain() throws Exception {
        Fragment link = openLinkTab();
        assign(link, R.id.btn_top_button, "Notifications");
        Fragment select = link.getChildFragmentManager().findFragmentByTag(SelectFeatureFragment.TAG);
        DialogFragment warning = (DialogFragment) select.getChildFragmentManager().findFragmentByTag("SET_UP_NOTIFICATION");
        assertEquals("[Notifications show on your watch only for the apps and contacts you choose.][Don't show again][Set up notifications][Not now]",
                texts(warning.getDialog().getWindow().getDecorView()));
        tap(warning.getView().findViewById(R.id.sc_show_customize_option_notification));
        tap(warning.getView().findViewById(R.id.tv_not_now));
        assertEquals(2002, watch.mappings.get(Gesture.SAM_BT1_PRESSED.getValue()).getAction());
        assign(link, R.id.btn_middle_button, "Notifications");
        assertFalse("no warning shows", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2002, watch.mappings.get(Gesture.SAM_BT2_PRESSED.getValue()).getAction());
        String shown = texts(link.getView().findViewById(R.id.sv_main));
        assertTrue(shown, shown.startsWith("[Customized][Save to favorites][Notifications][Notifications]"));
    }

    /**
     * Row 33: the ringtone chooser of Ring phone, on the feature list that the goal tab opens for
     * a freed button, keeps its list when the system recreates the screen (as after a rotation),
     * and its OK still puts the chosen ringtone on the button.
     */
    @Test
    public void ringtoneChooserStaysAfterTheScreenIsRecreated() throws Exception {
        Activity goalTab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectFeatureSlimActivity.launch(goalTab, new Mapping(Gesture.SAM_BT2_PRESSED, 0), SERIAL);
        ActivityController<SelectFeatureSlimActivity> select = Robolectric.buildActivity(SelectFeatureSlimActivity.class,
                shadowOf(goalTab).getNextStartedActivity()).setup();
        settle();
        pick(select.get().getSupportFragmentManager().findFragmentByTag(SelectFeatureFragment.TAG), "Ring phone");
        select.recreate();
        settle();
        Fragment screen = select.get().getSupportFragmentManager().findFragmentByTag(SelectFeatureFragment.TAG);
        AlertDialog chooser = (AlertDialog) ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("chooseRingtone")).getDialog();
        assertEquals("[Select ringtone][Callisto][Cancel][OK]", texts(chooser.getWindow().getDecorView()));
        chooser.getListView().performItemClick(chooser.getListView().getChildAt(0), 0, 0);
        tap(chooser.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Callisto", watch.mappings.get(Gesture.SAM_BT2_SINGLE_PRESS.getValue()).getExtraInfo());
        assertEquals(DashboardActivity.class.getName(), shadowOf(select.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * From the launcher to the dashboard's link tab, past the tab's onboarding.
     */
    private Fragment openLinkTab() throws Exception {
        launch();
        ((ViewPager) dashboard.get().findViewById(R.id.view_pager)).setCurrentItem(0);
        Fragment link = dashboard.get().getLinkFragment();
        link.getView().findViewById(R.id.bt_get_start).performClick();
        settle();
        return link;
    }

    /**
     * From the launcher to the dashboard.
     */
    private void launch() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(3100);
        dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle(1000);
    }

    /**
     * The older family's link screen for the simulated watch.
     */
    private Activity openLinkScreen() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("USER_ID", MFProfile.getInstance().getCurrentUser().getUserId());
        extras.putString("SERIAL", SERIAL);
        Activity screen = Robolectric.buildActivity(LinkActivity.class, new Intent(app, LinkActivity.class).putExtras(extras)).setup().get();
        settle();
        return screen;
    }

    /**
     * Taps a button of the watch picture, then the feature's tile and its Set.
     */
    private void assign(Fragment link, int button, String feature) throws Exception {
        link.getView().findViewById(button).performClick();
        settle();
        pick(link, feature);
    }

    /**
     * Taps the feature's tile on the shown feature list, then its Set.
     */
    private void pick(Fragment screen, String feature) throws Exception {
        RecyclerView features = (RecyclerView) screen.getView().findViewById(R.id.rv_features);
        for (int i = 0; i < features.getChildCount(); i++) {
            for (int tile : new int[] {R.id.ll_wrapper_start, R.id.ll_wrapper_end}) {
                if (texts(features.getChildAt(i).findViewById(tile)).contains("[" + feature + "]")) {
                    features.getChildAt(i).findViewById(tile).performClick();
                }
            }
        }
        idle(500);
        for (int i = 0; i < features.getChildCount(); i++) {
            if (features.getChildAt(i).findViewById(R.id.bt_feature_set).isShown()) {
                features.getChildAt(i).findViewById(R.id.bt_feature_set).performClick();
            }
        }
        settle();
    }

    /**
     * Taps a shown view that opens the favourite name page, replaces the name shown there, saves
     * and hands the result back to the dashboard; gives the name that the page showed first.
     */
    private String enterName(View view, String name) throws Exception {
        tap(view);
        Intent add = shadowOf(dashboard.get()).getNextStartedActivity();
        dashboard.pause().stop();
        Activity addActivity = Robolectric.buildActivity(AddFavoriteSlimActivity.class, add).setup().get();
        EditText field = (EditText) addActivity.findViewById(R.id.et_favorite_name);
        String shown = field.getText().toString();
        field.setText(name);
        addActivity.findViewById(R.id.bt_save).performClick();
        settle();
        assertTrue(addActivity.isFinishing());
        shadowOf(dashboard.get()).receiveResult(add, shadowOf(addActivity).getResultCode(), shadowOf(addActivity).getResultIntent());
        dashboard.restart().start().resume();
        settle();
        return shown;
    }

    /**
     * Clicks a view that the user can see.
     */
    private static void tap(View view) throws Exception {
        assertTrue(view.isShown());
        view.performClick();
        settle();
    }

    /**
     * The user's favourite sets as the stand-in server keeps them.
     */
    private List<FavoriteMappingSet> serverSets() throws Exception {
        final List<FavoriteMappingSet> sets = new ArrayList<>();
        final boolean[] done = {false};
        MFNetwork.getInstance(app).execute(new GetSavedFavoriteMappingListRequest(app, MFDeviceFamily.DEVICE_FAMILY_SAM, "0", "100"),
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        sets.addAll(((MFGetListSavedFavoriteMappingSetResponse) response).getListFavoriteMappingSet());
                        done[0] = true;
                    }

                    @Override
                    public void onFail(int httpCode, MFResponse response) {
                    }
                });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return sets;
    }

    /**
     * The shown texts of a view tree, each in brackets.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Lets the use cases' background threads, the watch and the server answer.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            idle(300);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        assertTrue("timed out", done.call());
    }

    /**
     * The Link onboarding's pages show their texts again when the system recreates the screen,
     * as after a rotation.
     */
    @Test
    public void linkOnboardingPagesStayAfterTheScreenIsRecreated() throws Exception {
        ActivityController<LinkOnboardingActivity> onboarding = Robolectric.buildActivity(LinkOnboardingActivity.class).setup();
        settle();
        String shown = texts(onboarding.get().findViewById(R.id.viewpager));
        assertTrue(shown, shown.startsWith("[Watch Link][Use your Watch tracker to control your phone"));
        onboarding.recreate();
        settle();
        assertEquals(shown, texts(onboarding.get().findViewById(R.id.viewpager)));
    }
}
