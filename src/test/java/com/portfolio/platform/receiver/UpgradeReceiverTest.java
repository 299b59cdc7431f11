/*
 * Builds the alarm and device databases and the user preferences on disk with raw SQL, in the
 * state an older app left them. It then delivers a package-replaced broadcast to a new
 * UpgradeReceiver and checks, through DataManager, what the upgrade produced. Each database is
 * closed before onReceive, because the receiver opens the same files by path. Alarms are checked
 * for their repeat days, and device mappings for how they were gathered into favourite mapping
 * sets.
 */
package com.portfolio.platform.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.solrerio.AppPreferences;
import com.solrerio.DataManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An upgrade from an app that left data version 2, alarm database version 1 and device database
 * version 5 (before the favourite mapping sets): UpgradeReceiver, run on the broadcast that Android
 * sends after the upgrade, opens the databases (running their UpgradeCommands), the notifications
 * one among them, and migrates the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeReceiverTest {
    /**
     * JUnit runs this rule once around the whole class, so every test in it shares the server.
     */
    @ClassRule
    public static final TestServer server = new TestServer();

    @Test
    public void upgradeKeepsAlarmsAndWrapsLooseMappingsIntoAnActiveSet() {
        PortfolioApp app = PortfolioApp.getInstance();
        DataManager.getInstance().reset();
        // The user id read after the reset names every database file and the preferences file
        // below, so the receiver must resolve the same id.
        String user = DataManager.getInstance().getUserIdOrAnonymous();
        // Creates the databases directory first, because opening a database file in a directory
        // that does not exist fails.
        app.getDatabasePath(user).getParentFile().mkdirs();
        SQLiteDatabase alarmDb = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(user + "_alarm.db"), null);
        alarmDb.execSQL("CREATE TABLE alarm (uri VARCHAR PRIMARY KEY, objectId VARCHAR, createdAt VARCHAR, updatedAt VARCHAR, alarmTitle VARCHAR, alarmMinute INTEGER, isActiveAlarm BOOLEAN, isRepeat BOOLEAN)");
        // Run repeats (isRepeat 1) and Nap does not; after the upgrade Run must carry all seven
        // days and Nap none.
        alarmDb.execSQL("INSERT INTO alarm VALUES ('a1', 'o1', '2016-12-01', '2016-12-01', 'Run', 450, 1, 1)");
        alarmDb.execSQL("INSERT INTO alarm VALUES ('a2', 'o2', '2016-12-01', '2016-12-01', 'Nap', 840, 0, 0)");
        // The stored version is what makes the database count as old when it is next opened, so
        // its upgrade steps run from version 1.
        alarmDb.setVersion(1);
        alarmDb.close();
        SQLiteDatabase deviceDb = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(user + "_device.db"), null);
        deviceDb.execSQL("CREATE TABLE device (deviceId VARCHAR PRIMARY KEY, createdAt VARCHAR, macAddress VARCHAR)");
        deviceDb.execSQL("CREATE TABLE mapping (id VARCHAR PRIMARY KEY, deviceId VARCHAR, action INTEGER, extraInfo VARCHAR, gesture INTEGER, objectId VARCHAR, updatedAt VARCHAR, deviceFamily VARCHAR)");
        deviceDb.execSQL("INSERT INTO mapping VALUES ('DEVICE_FAMILY_RMM12', 'TR0A000001', 2001, '', 12, '', '', 'DEVICE_FAMILY_RMM')");
        deviceDb.execSQL("INSERT INTO mapping VALUES ('DEVICE_FAMILY_RMM22', 'TR0A000001', 2006, '', 22, '', '', 'DEVICE_FAMILY_RMM')");
        // A third mapping, with the locked link action; the set checked below holds only two
        // mappings, so this row does not end up in it.
        deviceDb.execSQL("INSERT INTO mapping VALUES ('DEVICE_FAMILY_RMM32', 'TR0A000001', " + FeatureLink.LOCKED.getLinkAction() + ", '', 32, '', '', 'DEVICE_FAMILY_RMM')");
        deviceDb.setVersion(5);
        deviceDb.close();
        // commit writes synchronously, so the value is on disk before the receiver runs.
        app.getSharedPreferences(user, Context.MODE_PRIVATE).edit().putInt("KEY_USER_LAST_DATA_VERSION", 2).commit();
        AppPreferences.setLastAppVersionName(app, "1.10.0");

        // As Android delivers the broadcast after an upgrade: a new receiver, then onReceive.
        new UpgradeReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));

        assertTrue(app.getDatabasePath(user + "_notifications.db").exists());

        List<Alarm> alarms = DataManager.getInstance().getAlarmProvider().getAlarms();
        assertEquals(2, alarms.size());
        assertEquals("Run", alarms.get(0).getAlarmTitle());
        // The order is that of the alarm provider's list; Run, the repeating row, comes first
        // here.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, alarms.get(0).getDays());
        assertNull(alarms.get(1).getDays());
        List<FavoriteMappingSet> sets = DataManager.getInstance().getDeviceProvider().getFavoriteMappingSets(MFDeviceFamily.DEVICE_FAMILY_RMM);
        assertEquals(1, sets.size());
        assertTrue(sets.get(0).isActive());
        assertEquals(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED, sets.get(0).getType());
        List<Mapping> mappings = sets.get(0).getMappingList();
        assertEquals(2, mappings.size());
        // Index 1 is the second migrated mapping, the one inserted with action 2006; its device id
        // is carried over from the old row.
        assertEquals(2006, mappings.get(1).getAction());
        assertEquals("TR0A000001", mappings.get(1).getDeviceId());
    }
}
