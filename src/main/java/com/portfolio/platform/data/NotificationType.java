package com.portfolio.platform.data;

import com.skagen.connected.R;

/**
 * What a notification on the watch stands for: a contact, an app filter, a code word, a reached
 * fitness goal, a call, a message, an email, the empty rows of the lists, the app mode, or anything
 * else; the list sections carry their title (0 for none).
 */
public enum NotificationType {
    CONTACT(R.string.notifications_section_contacts),
    CONTACT_EMPTY(0),
    APP_FILTER(R.string.notifications_section_apps),
    APP_EMPTY(0),
    CODE_WORD(R.string.code_words_default),
    FITNESS_GOAL_ACHIEVED(0),
    CALL(0),
    SMS(0),
    EMAIL(0),
    APP_MODE(0),
    OTHER(0);

    /**
     * Types that are no list section carry 0. That is no valid resource id, so callers must test
     * for 0 before they look up a title.
     */
    private final int sectionTitleResId;

    NotificationType(int sectionTitleResId) {
        this.sectionTitleResId = sectionTitleResId;
    }

    public int getSectionTitleResId() {
        return sectionTitleResId;
    }
}
