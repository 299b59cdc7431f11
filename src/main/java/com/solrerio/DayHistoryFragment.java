/*
 * Hosts a countdown's header (icon, name and long end date) and, below it, a child pager of
 * per-day progress pages. onCreateView inflates and binds the header only on the first call,
 * because the instance is retained and keeps its rootView. It then attaches the pager when the
 * countdown has at least one remaining day. The pager reports page changes back through the
 * PageListener interface, and updateCountDown pushes a changed countdown into the pager's current
 * page. onDetach clears the child fragment manager so the next attach starts with a new one.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.skagen.connected.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class DayHistoryFragment extends Fragment implements LazyLoadingViewPagerFragment.PageListener {
    private static final String TAG = DayHistoryFragment.class.getSimpleName();
    protected ImageView ivIcon;
    protected TextView tvCountDownName;
    protected TextView tvEndDate;
    private int index;
    private View rootView;
    private DayHistoryPagerFragment dayFragment;
    private int dayCount = 0;
    private CountDown countDown;

    public static DayHistoryFragment newInstance(CountDown countDown, int index) {
        DayHistoryFragment fragment = new DayHistoryFragment();
        fragment.countDown = countDown;
        fragment.index = index;
        return fragment;
    }

    /**
     * Builds a new pager on each call, replaces dayFragment with it and adds it to the holder.
     */
    public void showHistoryFragment() {
        FragmentManager dayViewFragmentManager = getChildFragmentManager();
        dayFragment = DayHistoryPagerFragment.newInstance(this, countDown, index);
        dayViewFragmentManager.beginTransaction().add(R.id.day_view_history_holder, dayFragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per retained instance; later calls return the same
        // rootView with its already bound views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_day_history_count_down, container, false);
            ButterKnife.bind(this, rootView);
            // A countDown passed through newInstance wins; only when it is missing is it looked up
            // from the string saved in onSaveInstanceState.
            if (savedInstanceState != null && countDown == null) {
                String countDownUri = savedInstanceState.getString("COUNT_DOWN_URI");
                countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
            }
            setRetainInstance(true);
            // initViews sets dayCount, so it must run before the dayCount check below.
            initViews(rootView);
        }
        // With zero or negative remaining days the holder stays empty and no pager is created.
        if (dayCount > 0) {
            FragmentManager dayViewFragmentManager = getChildFragmentManager();
            if (dayFragment == null) {
                dayFragment = DayHistoryPagerFragment.newInstance(this, countDown, index);
            } else {
                dayFragment.setParentCallback(this);
            }
            // On a repeat onCreateView the same pager may already be attached; the isAdded check
            // keeps it from being added a second time.
            if (!dayFragment.isAdded()) {
                dayViewFragmentManager.beginTransaction().add(R.id.day_view_history_holder, dayFragment).commit();
            }
        }
        // countDown must be non-null here and in initViews, which both read it without a check.
        MFLogger.d("checkCountDown", new Date(countDown.getEndedAt()) + " - "
                + new Date(countDown.getCreatedAt()) + " - "
                + new Date(Calendar.getInstance().getTimeInMillis()));
        MFLogger.d("checkCountDown", String.valueOf(new Date()));
        return rootView;
    }

    /**
     * Compares the name exactly against each localized preset name; any other name gets the
     * custom-event icon. The name must not be null.
     */
    private void setIconFor(CountDown countDown) {
        String name = countDown.getName();
        if (name.equals(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_add_count_down_birthday_girl))) {
            ivIcon.setImageResource(R.drawable.ksthebirthdaygirl_3x);
        } else if (name.equals(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_add_count_down_festival))) {
            ivIcon.setImageResource(R.drawable.ksfestive_3x);
        } else if (name.equals(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_add_count_down_vacation))) {
            ivIcon.setImageResource(R.drawable.ksvacation_3x);
        } else if (name.equals(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_add_count_down_wedding_bell))) {
            ivIcon.setImageResource(R.drawable.ksweddingbells_3x);
        } else {
            ivIcon.setImageResource(R.drawable.kscustomevent_3x);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the URI is saved; onCreateView reads it back under the same key when countDown is
        // missing.
        if (countDown != null) {
            outState.putString("COUNT_DOWN_URI", countDown.getUri());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the retained child fragment manager so a fresh one is created on reattach
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private int getCountDownDays() {
        // Element 0 of the remaining-time parts; whether it is above zero decides if the pager is
        // attached.
        return CountDownHelper.getRemainingTimeParts(countDown)[0];
    }

    private void initViews(View view) {
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvCountDownName = (TextView) view.findViewById(R.id.tv_count_down_name);
        tvEndDate = (TextView) view.findViewById(R.id.tv_end_date);
        tvCountDownName.setText(countDown.getName());
        // The formatted date is lowercased with the default locale.
        tvEndDate.setText(DateTimeFormatUtils.formatDateLong(countDown.getEndedAt()).toLowerCase());
        dayCount = getCountDownDays();
        setIconFor(countDown);
    }

    @Override
    public void onDateSelected(Date date, Bundle bundle) {
        if (countDown == null) {

        } else {

        }
    }

    public void refreshCountDown() {
        updateCountDown(countDown);
    }

    public void updateCountDown(CountDown countDown) {
        // Does nothing until the pager exists and has built at least one page.
        if (getDayFragment() != null) {
            getDayFragment().updateCountDownViews(countDown);
        }
    }

    public AnimatedDayProgressFragment getDayFragment() {
        // currentPage is the page the pager built last in createFragment, which can differ from
        // the one on screen.
        return dayFragment == null ? null : dayFragment.currentPage;
    }
}
