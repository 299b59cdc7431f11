package com.solrerio.wearables.fsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.SecondTimezone;
import com.solrerio.AppFilterManager;
import com.solrerio.ContactGroupManager;
import com.solrerio.CountDownHelper;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.SleepDataManager;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.fitness.FitnessSourceType;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the jobs save through the app's managers, repositories and DataManager's stores comes back
 * after the stores are opened again (DataManager.reset(), as after a user change).
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    @ClassRule
    public static final TestServer server = new TestServer();
    private static final MFDeviceFamily SAM = MFDeviceFamily.DEVICE_FAMILY_SAM;

    @Before
    public void setUp() {
        DataManager.getInstance().reset();
    }

    @Test
    public void goalAndItsButtonPressesComeBack() {
        GoalTracking goal = new GoalTracking("Water", Frequency.DAILY, 8, PeriodType.WEEK, 2, GoalStatus.ACTIVE);
        assertTrue(GoalTrackingHelper.createGoalTracking(goal, System.currentTimeMillis()));
        GoalTrackingHelper.saveGoalTrackingEventFromDevice(null, System.currentTimeMillis());
        GoalTrackingHelper.saveGoalTrackingEventFromDevice(null, System.currentTimeMillis() + 1);
        // A press that names another goal is not counted.
        GoalTrackingHelper.saveGoalTrackingEventFromDevice("7", System.currentTimeMillis() + 2);

        DataManager.getInstance().reset();
        GoalTracking stored = GoalTrackingHelper.getActiveGoalTracking();
        assertEquals("Water", stored.getName());
        assertEquals(Frequency.DAILY, stored.getFrequency());
        assertEquals(1, GoalTrackingHelper.getGoalPhasesByUri(goal.getUri()).size());
        assertEquals(2, GoalTrackingHelper.getTotalCountOnDate(stored, new Date()));
    }

    @Test
    public void contactsAppFiltersAndCodeWordsComeBack() {
        ContactGroup group = new ContactGroup();
        group.setColor("PURPLE");
        group.setDeviceFamily(SAM.ordinal());
        ContactGroupManager.getInstance().saveContactGroup(group);
        Contact contact = new Contact();
        contact.setContactId(42);
        contact.setFirstName("Ann");
        contact.setContactGroup(group);
        contact.setUseCall(true);
        ContactGroupManager.getInstance().saveContact(contact);
        PhoneNumber number = new PhoneNumber();
        number.setNumber("+1 555 123 4567");
        number.setContact(contact);
        ContactGroupManager.getInstance().savePhoneNumber(number);
        AppFilter appFilter = new AppFilter("com.example.chat");
        appFilter.setDeviceFamily(SAM.ordinal());
        appFilter.setColor("BLUE");
        AppFilterManager.getInstance().saveAppFilter(appFilter);
        WordGroup wordGroup = new WordGroup();
        wordGroup.setEnabled(true);
        DataManager.getInstance().getCodeWordProvider().saveWordGroup(wordGroup);
        Word word = new Word();
        word.setValue("pizza");
        word.setGroup(wordGroup);
        DataManager.getInstance().getCodeWordProvider().saveWord(word);

        DataManager.getInstance().reset();
        List<ContactGroup> calling = ContactGroupManager.getInstance().getContactGroupsMatchingIncomingCall("+15551234567", SAM);
        assertEquals(1, calling.size());
        assertEquals("Ann", calling.get(0).getContacts().get(0).getFirstName());
        assertTrue(ContactGroupManager.getInstance().getContactGroupsMatchingSms("+15551234567", SAM).isEmpty());
        assertEquals("BLUE", AppFilterManager.getInstance().getAppFilterByType("com.example.chat", SAM).getColor());
        List<WordGroup> wordGroups = DataManager.getInstance().getCodeWordProvider().getAllWordGroups();
        assertEquals(1, wordGroups.size());
        assertEquals("pizza", wordGroups.get(0).getWords().get(0).getValue());
    }

    @Test
    public void countdownAlarmAndSecondTimezoneComeBack() throws Exception {
        final CountDown countDown = new CountDown();
        countDown.setName("Trip");
        countDown.setUri("uri:countdown:1");
        countDown.setCreatedAt(System.currentTimeMillis());
        countDown.setEndedAt(System.currentTimeMillis() + 86400000L);
        CountDownHelper.saveCountDown(countDown);
        Alarm alarm = new Alarm();
        alarm.setUri("uri:alarm:1");
        alarm.setAlarmTitle("Run");
        alarm.setAlarmMinute(7 * 60 + 30);
        alarm.setActive(true);
        alarm.setRepeat(true);
        alarm.setDays(new int[]{2, 4});
        AlarmsRepository alarms = PortfolioApp.getInstance().getAppComponent().getAlarmsRepository();
        alarms.saveAlarm(alarm);
        DataManager.getInstance().getSecondTimezoneProvider().addOrUpdateSecondTimezone(new SecondTimezone("Tokyo", 32400, "city", "2017-01-01", true));
        DataManager.getInstance().getSecondTimezoneProvider().deactivateAll();
        DataManager.getInstance().getSecondTimezoneProvider().addOrUpdateSecondTimezone(new SecondTimezone("Paris", 3600, "city", "2017-01-02", true));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataManager.getInstance().getCountDownProvider().getActiveCountDown() != null;
            }
        });

        DataManager.getInstance().reset();
        assertEquals("Trip", DataManager.getInstance().getCountDownProvider().getCountDownByClientId("uri:countdown:1").getName());
        final List<Alarm> loaded = new ArrayList<>();
        alarms.getAlarms(new AlarmsDataSource.LoadAlarmsCallback() {
            @Override
            public void onAlarmsLoaded(List<Alarm> list) {
                loaded.addAll(list);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        assertEquals(1, loaded.size());
        assertEquals(450, loaded.get(0).getAlarmMinute());
        assertEquals(2, loaded.get(0).getDays().length);
        assertEquals(2, DataManager.getInstance().getSecondTimezoneProvider().getAllSecondTimezones().size());
        assertEquals("Paris", DataManager.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone().getTimezoneCityName());
    }

    @Test
    public void sleepAndActivityRecordsComeBack() {
        Date today = new Date();
        String day = DateHelper.formatDate(today);
        String distribution = "{\"awake\":20,\"light\":250,\"deep\":150}";
        int start = (int) (DateHelper.getStartOfDay(today).getTime() / 1000);
        SleepDataManager sleep = SleepDataManager.getInstance();
        assertTrue(sleep.addSleepSession2(new MFSleepSession(today.getTime(), 0, day, "HW0A000001", start, start, 0.9, 0,
                start, start + 420 * 60, 420, distribution, "[]", DateTime.now())));
        sleep.saveSleepDay(new MFSleepDay(day, 0, 480, 420, distribution, DateTime.now()));
        Date sampleStart = new Date(DateHelper.getStartOfDay(today).getTime() + 3600000L);
        DataManager.getInstance().getFitnessProvider().saveSampleRaw(new SampleRaw(sampleStart, new Date(sampleStart.getTime() + 900000L),
                1200, 50, 900, FitnessSourceType.Device.ordinal(), "HW0A000001"));
        FitnessHelper.getInstance().saveStepGoal(today, 8000);

        DataManager.getInstance().reset();
        assertEquals(420, sleep.getSleepSessionsForDate(today).get(0).getEditedSleepMinutes());
        assertEquals(420, sleep.getSleepDayFromDB(today, false).getSleepMinutes());
        assertEquals(480, sleep.getLastSleepGoal2());
        assertEquals(1200f, FitnessHelper.getInstance().getSteps(today, false), 0.01f);
        assertEquals(8000, FitnessHelper.getInstance().getStepGoal(today));
    }

    /**
     * Runs the main looper until the condition holds (background work posts its results there).
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
