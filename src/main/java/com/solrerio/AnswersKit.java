/*
 * Acts as a parent kit that does no work of its own and groups a session kit, a background kit and
 * an event kit so they can be managed together. The constructor fixes the three children into a
 * read-only collection, and getKits hands that collection out. getInstance looks the registered
 * instance up through the static kit registry.
 */
package com.solrerio;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class AnswersKit extends Kit<Void> implements KitProvider {
    public final EventKit eventKit;
    public final SessionCoreKit sessionKit;
    public final BackgroundKit backgroundKit;
    public final Collection<? extends Kit> kits;

    public AnswersKit() {
        this(new SessionCoreKit(), new BackgroundKit(), new EventKit());
    }

    AnswersKit(SessionCoreKit sessionCoreKit, BackgroundKit backgroundKit, EventKit eventKit) {
        this.sessionKit = sessionCoreKit;
        this.backgroundKit = backgroundKit;
        this.eventKit = eventKit;

        // Wrapping the list stops callers of getKits from adding or removing children, and the
        // order stays session, background, event.
        this.kits = Collections.unmodifiableCollection(Arrays.asList(sessionCoreKit,
                backgroundKit,
                eventKit));
    }

    @Override
    public String getVersion() {
        return "2.6.8.dev";
    }

    @Override
    protected Void doInBackground() {
        // Returns null at once, because the parent has no background work of its own.
        return null;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public Collection<? extends Kit> getKits() {
        return this.kits;
    }

    public static AnswersKit getInstance() {
        return Fabric.getKit(AnswersKit.class);
    }
}
