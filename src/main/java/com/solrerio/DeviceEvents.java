/*
 * Holds the value types used as events. Each one stores what its constructor receives and exposes
 * some of it through getters, and none has setters. Events about one device extend SerialEvent,
 * which holds the serial and an optional error code. The others extend BaseEvent directly and keep
 * their own serial where they carry one. An Otto bus delivers an event to subscribers of its
 * supertypes as well, so the class hierarchy decides which subscribers receive a posted event.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.history.HistoryItem;
import com.evlaria.ble.setting.sam.CountdownSettings;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.OtaEvent;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.portfolio.platform.downloader.FileDownloader;

public final class DeviceEvents {

    public static abstract class BaseEvent {
        /**
         * Computed for each instance from the runtime class, so every subclass gets its own tag
         * without declaring one. Anonymous or local classes would give null here.
         */
        protected final String TAG = getClass().getCanonicalName();
    }

    public static class DeviceProfileEvent extends SerialEvent {
        private EvlariaDeviceProfile profile;

        /**
         * The serial is read from the profile, so a null profile throws before any field is set.
         */
        public DeviceProfileEvent(EvlariaDeviceProfile profile) {
            super(profile.getDeviceSerial());
            this.profile = profile;
        }

        public EvlariaDeviceProfile getProfile() {
            return profile;
        }
    }

    public static class OtaCompleteEvent extends SerialEvent {
        private OtaEvent otaEvent;

        /**
         * The serial comes from the OTA event itself, which therefore must not be null.
         */
        public OtaCompleteEvent(OtaEvent otaEvent) {
            super(otaEvent.getSerial());
            this.otaEvent = otaEvent;
        }

        public OtaEvent getOtaEvent() {
            return otaEvent;
        }
    }

    public static class BatteryLevelEvent extends SerialEvent {
        private int level;

        /**
         * The level is stored unchecked; no range is enforced here.
         */
        public BatteryLevelEvent(String serial, int level) {
            super(serial);
            this.level = level;
        }

        public int getBatteryLevel() {
            return level;
        }
    }

    public static class ConnectionEvent extends SerialEvent {
        public ConnectionEvent(String serial) {
            super(serial);
        }

        /**
         * This form lets a connection failure carry its code. The one-argument form leaves the
         * code at 0.
         */
        public ConnectionEvent(String serial, int errorCode) {
            super(serial, errorCode);
        }
    }

    public static class SerialOnlyEvent extends SerialEvent {

        public SerialOnlyEvent(String serial) {
            super(serial);
        }
    }

    public static class SyncSucceededEvent extends SerialEvent {

        private boolean confirmed;

        /**
         * A plain success counts as confirmed, so hasPendingUpdate returns false.
         */
        public SyncSucceededEvent(String serial) {
            super(serial);
            confirmed = true;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        /**
         * A sync whose data is not confirmed yet leaves an update pending.
         */
        public boolean hasPendingUpdate() {
            return !confirmed;
        }

        /**
         * Passing false marks the data as unconfirmed, and hasPendingUpdate then returns true.
         */
        public SyncSucceededEvent(String serial, boolean confirmed) {
            super(serial);
            this.confirmed = confirmed;
        }
    }

    public static class SyncUnallowedEvent extends SerialEvent {
        private int code;

        public SyncUnallowedEvent(String serial, int code) {
            super(serial);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class SyncingEvent extends SerialEvent {
        public SyncingEvent(String serial) {
            super(serial);
        }
    }

    public static class SyncFailedEvent extends SerialEvent {
        private int failureCode;

        public SyncFailedEvent(String serial, int failureCode) {
            super(serial);
            this.failureCode = failureCode;
        }

        public int getFailureCode() {
            return failureCode;
        }
    }

    public static class InfoEvent extends SerialEvent {
        public InfoEvent(String serial) {
            super(serial);
        }
    }

    public static class ShineDeviceEvent extends SerialEvent {
        private ShineDevice shineDevice;

        /**
         * Uses SerialEvent's no-argument constructor, so getSerial returns null for this event.
         * The device object is its only payload.
         */
        public ShineDeviceEvent(ShineDevice shineDevice) {
            this.shineDevice = shineDevice;
        }

        public ShineDevice getShineDevice() {
            return shineDevice;
        }
    }

    public static class FlaggedSerialEvent extends SerialEvent {
        private boolean enabled;

        public FlaggedSerialEvent(String serial, boolean enabled) {
            super(serial);
            this.enabled = enabled;
        }
    }

    public static class StateSerialEvent extends SerialEvent {
        private int state;

        public StateSerialEvent(String serial, int state) {
            super(serial);
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    public static class SerialNoticeEvent extends SerialEvent {

        public SerialNoticeEvent(String serial) {
            super(serial);
        }
    }

    /**
     * Base of the per-device events. It has no getter for errorCode, so only subclasses read that
     * value.
     */
    public static abstract class SerialEvent extends BaseEvent {
        protected String serial;
        /**
         * Stays 0 unless the two-argument constructor sets it.
         */
        protected int errorCode;

        public SerialEvent(String serial) {
            this.serial = serial;
        }

        public SerialEvent(String serial, int errorCode) {
            this.serial = serial;
            this.errorCode = errorCode;
        }

        /**
         * Leaves serial null and errorCode 0.
         */
        public SerialEvent() {
        }

        public String getSerial() {
            return serial;
        }
    }

    public static class StateEvent extends BaseEvent {
        private boolean enabled;

        public StateEvent(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Has the same shape as StateEvent. Only the type differs, and that is what lets subscribers
     * tell the two apart.
     */
    public static class FlagEvent extends BaseEvent {
        private boolean enabled;

        public FlagEvent(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class DownloadEvent extends BaseEvent {
    }

    public static class FirmwareDownloadEvent extends BaseEvent {
        private boolean enabled;
        /**
         * Download state for the firmware file, paired with the enabled flag.
         */
        private FileDownloader.DownloadEvent downloadEvent;

        public FirmwareDownloadEvent(boolean enabled, FileDownloader.DownloadEvent downloadEvent) {
            this.enabled = enabled;
            this.downloadEvent = downloadEvent;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public FileDownloader.DownloadEvent getDownloadEvent() {
            return downloadEvent;
        }
    }

    /**
     * Carries a serial but extends BaseEvent, so an Otto subscriber for SerialEvent would not
     * receive it. The same holds for the other serial-bearing events below.
     */
    public static class SerialCodeEvent extends BaseEvent {
        private String serial;
        private int event;

        public String getSerial() {
            return serial;
        }

        public int getEvent() {
            return event;
        }

        public SerialCodeEvent(String serial, int event) {
            this.event = event;
            this.serial = serial;
        }
    }

    public static class HistoryEvent extends BaseEvent {
        private HistoryItem historyItem;

        public HistoryEvent(HistoryItem historyItem) {
            this.historyItem = historyItem;
        }
    }

    public static class SerialActiveEvent extends BaseEvent {
        private String serial;
        private boolean enabled;

        public SerialActiveEvent(String serial, boolean enabled) {
            this.serial = serial;
            this.enabled = enabled;
        }

        public String getSerial() {
            return serial;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class AlarmEvent extends BaseEvent {
        private String serial;
        private int hour;
        private int minute;
        /**
         * The false initializer is always overwritten, because the only constructor assigns this
         * field.
         */
        private boolean isRepeat = false;
        private boolean enabled;

        public AlarmEvent(String serial, int hour, int minute, boolean isRepeat, boolean enabled) {
            this.isRepeat = isRepeat;
            this.serial = serial;
            this.hour = hour;
            this.minute = minute;
            this.enabled = enabled;
        }
    }

    public static class SetAlarmEvent extends BaseEvent {
        private boolean enabled;
        private String serial;

        /**
         * Success is stored in the field named enabled. ClearAlarmEvent, SetSecondTimezoneEvent
         * and SetCountDownEnableEvent follow the same pattern.
         */
        public boolean isSuccess() {
            return enabled;
        }

        public SetAlarmEvent(String serial, boolean enabled) {
            this.enabled = enabled;
            this.serial = serial;
        }
    }

    public static class ClearAlarmEvent extends BaseEvent {
        private boolean enabled;
        private String serial;

        public boolean isSuccess() {
            return enabled;
        }

        public String getSerial() {
            return serial;
        }

        public ClearAlarmEvent(String serial, boolean enabled) {
            this.enabled = enabled;
            this.serial = serial;
        }
    }

    /**
     * Pairs a flag with a URI string. Unlike the serial events, the flag comes first in the
     * constructor.
     */
    public static class UriEvent extends BaseEvent {
        private boolean enabled;
        private String uri;

        public String getUri() {
            return uri;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public UriEvent(boolean enabled, String uri) {
            this.enabled = enabled;
            this.uri = uri;
        }
    }

    public static class SetSecondTimezoneEvent extends BaseEvent {
        private boolean enabled;
        private String serial;

        public boolean isSuccess() {
            return enabled;
        }

        public String getSerial() {
            return serial;
        }

        public SetSecondTimezoneEvent(String serial, boolean enabled) {
            this.enabled = enabled;
            this.serial = serial;
        }
    }

    public static class SerialOffsetFlagEvent extends BaseEvent {
        private boolean enabled;
        private String serial;
        private int offset;

        public SerialOffsetFlagEvent(String serial, boolean enabled, int offset) {
            this.enabled = enabled;
            this.serial = serial;
            this.offset = offset;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getSerial() {
            return serial;
        }

        public int getOffset() {
            return offset;
        }
    }

    /**
     * Has the same fields and constructor order as SerialOffsetFlagEvent. The separate type keeps
     * the two apart for subscribers.
     */
    public static class SerialOffsetEvent extends BaseEvent {
        private boolean enabled;
        private String serial;
        private int offset;

        public SerialOffsetEvent(String serial, boolean enabled, int offset) {
            this.enabled = enabled;
            this.serial = serial;
            this.offset = offset;
        }
    }

    /**
     * Has the same shape as SerialActiveEvent; again, only the type differs.
     */
    public static class SerialFlagEvent extends BaseEvent {
        private boolean enabled;
        private String serial;

        public boolean isEnabled() {
            return enabled;
        }

        public String getSerial() {
            return serial;
        }

        public SerialFlagEvent(String serial, boolean enabled) {
            this.enabled = enabled;
            this.serial = serial;
        }
    }

    public static class SetCountDownEnableEvent extends BaseEvent {
        private boolean enabled;
        private String serial;

        public boolean isSuccess() {
            return enabled;
        }

        public SetCountDownEnableEvent(String serial, boolean enabled) {
            this.enabled = enabled;
            this.serial = serial;
        }
    }

    public static class CountdownSettingsEvent extends BaseEvent {
        private CountdownSettings countdownSettings;
        private boolean enabled;
        private String serial;

        /**
         * The parameter order is settings first, then serial, then the flag. This differs from the
         * serial-first events above.
         */
        public CountdownSettingsEvent(CountdownSettings countdownSettings, String serial, boolean enabled) {
            this.countdownSettings = countdownSettings;
            this.serial = serial;
            this.enabled = enabled;
        }
    }

    /**
     * This and the next two are empty marker types that only their class tells apart.
     */
    public static class EmptyEvent extends BaseEvent {
    }

    public static class SignalEvent extends BaseEvent {
    }

    public static class NoticeEvent extends BaseEvent {
    }

    public static class GoBackSlimMainEvent extends BaseEvent {
        private boolean goBack;

        public GoBackSlimMainEvent(boolean goBack) {
            this.goBack = goBack;
        }

        public boolean shouldGoBack() {
            return goBack;
        }
    }

    /**
     * A device's link changed; the state is a ConnectionStateChange ordinal. Subscribers of
     * StateSerialEvent get it too.
     */
    public static class ConnectionStateChangedEvent extends StateSerialEvent {
        public ConnectionStateChangedEvent(String serial, int state) {
            super(serial, state);
        }
    }

    /**
     * Marker event: the list of mapping sets was shown.
     */
    public static class MappingSetShownEvent extends BaseEvent {
    }

    /**
     * The link tab moved to a page (LinkSlimContainerFragment's page numbers).
     */
    public static class ChangePageEvent extends BaseEvent {
        /**
         * Whether the page switch should animate, read through shouldAnimate.
         */
        private boolean animate;
        private int page;

        /**
         * The page comes first here. For example, new ChangePageEvent(2, false) gives getPage 2
         * and shouldAnimate false.
         */
        public ChangePageEvent(int page, boolean animate) {
            this.page = page;
            this.animate = animate;
        }

        public int getPage() {
            return page;
        }

        public boolean shouldAnimate() {
            return animate;
        }
    }

}
