/*
 * Builds one onboarding page from the page number kept in its arguments. The constructor that
 * takes a page stores it under "page", and onCreateView inflates the layout and picks that page's
 * text from PAGE_TEXTS.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.skagen.connected.R;

/**
 * One page (1 to 5) of the notification onboarding.
 */
public class NotificationOnboardingFragment extends BaseFragment {
    /**
     * Page n shows entry n - 1, so page 3 shows notifications_onboarding_page_3. A page outside 1
     * to 5 makes onCreateView throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] PAGE_TEXTS = {R.string.notifications_onboarding_page_1, R.string.notifications_onboarding_page_2,
            R.string.notifications_onboarding_page_3, R.string.notifications_onboarding_page_4, R.string.notifications_onboarding_page_5};

    public NotificationOnboardingFragment() {
    }

    public NotificationOnboardingFragment(int page) {
        // Kept in the arguments, so a page that the system recreates shows the same text.
        Bundle arguments = new Bundle();
        arguments.putInt("page", page);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_onboarding_fragment, container, false);
        ((TextView) view.findViewById(R.id.tv_description)).setText(PAGE_TEXTS[getArguments().getInt("page") - 1]);
        return view;
    }
}
