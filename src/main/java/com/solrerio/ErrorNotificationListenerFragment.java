/*
 * Card screen that only gives BaseCardFragment the fragment_error_notification_listener layout;
 * newInstance builds it with no arguments, nothing else.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorNotificationListenerFragment extends BaseCardFragment {
    public static ErrorNotificationListenerFragment newInstance() {
        return new ErrorNotificationListenerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_notification_listener;
    }
}
