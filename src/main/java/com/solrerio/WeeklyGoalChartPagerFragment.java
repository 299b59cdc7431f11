/*
 * Shows a goal's history as a horizontal pager with one page per calendar month, under a header
 * that holds the month name and the goal name. createAdapter turns the goal's phases into a sorted
 * list of month-start calendars, and setupPager binds them to the pager. The static
 * currentPosition tracks which month the header shows, where -1 means "use the last page". While
 * the fragment is resumed, two broadcast receivers react to touches on the chart. Touch-down
 * replaces the header with an "x times" count and a list of week days with the touched ones
 * highlighted; touch-up restores the goal name and month header. Fonts, sizes and letter spacing
 * vary by brand and API level.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.CustomTypefaceSpan;
import com.skagen.connected.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeeklyGoalChartPagerFragment extends AbstractPageFragment {
    /**
     * Static, so every instance shares it; -1 is resolved to the last adapter index before use.
     */
    private static int currentPosition;
    private WeeklyGoalPagerAdapter adapter;
    private Typeface customTypeface;
    private TextView goalNameView;
    private GoalTracking goalTracking;
    private int layoutId;
    private RecyclerViewPager pager;
    private View rootView;
    private TextView tvMonthName;
    /**
     * Handles a touch-down on the chart and needs both extras: a missing day list or a
     * "week_value" of -1 leaves the header untouched.
     */
    private BroadcastReceiver touchDownReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            List<Integer> weekDays = intent.getIntegerArrayListExtra("week_days");
            int value = intent.getIntExtra("week_value", -1);
            if (weekDays != null && value > -1) {
                String text = String.format(WeeklyGoalChartPagerFragment.this.getResources().getString(R.string.weekly_goal_x_times), String.valueOf(value));
                FossilBrand brand = PortfolioApp.getInstance().getCurrentBrand();
                if (brand == FossilBrand.SKAGEN) {
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setTypeface(Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), WeeklyGoalChartPagerFragment.this.getString(R.string.font_path_skagen_regular)));
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setTextSize(12.0f);
                } else if (brand == FossilBrand.CHAPS) {
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setTextSize(12.0f);
                }
                Spannable contentSpan = new SpannableString(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.weekly_days));
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The whole text gets the inactive color
                // first, and the active color is layered over each selected day afterwards.
                contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_deactive)), 0, contentSpan.length(), 33);
                // Highlights the selected week days in the brand-specific day list
                switch (brand) {
                    case DIESEL:
                        StringBuilder dayContentSb = new StringBuilder();
                        // Holds the offset of each day name in the joined string, indexed by
                        // DAY_OF_WEEK minus one (Sunday is 1).
                        int[] startPointArr = new int[7];
                        for (int loop = 1; loop <= 7; loop++) {
                            String weekDay = DateHelper.getWeekDayName(loop);
                            dayContentSb.append(weekDay).append(" ");
                            // The offset is the current length minus the name and its trailing
                            // space. Example with two-letter names: after "Su " the length is 3,
                            // so the start is 3-2-1 = 0; after "Mo " the length is 6, so the start
                            // is 3.
                            startPointArr[loop - 1] = (dayContentSb.length() - weekDay.length()) - 1;
                        }
                        // Drops the trailing space after the last day.
                        dayContentSb.deleteCharAt(dayContentSb.length() - 1);
                        // The offsets were computed on the text before uppercasing, so they stay
                        // aligned only while toUpperCase2 keeps its length.
                        String dayContent = (String) CaseFormatter.toUpperCase2(dayContentSb.toString());
                        contentSpan = new SpannableString(dayContent);
                        contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_deactive)), 0, contentSpan.length(), 33);
                        for (Integer day : weekDays) {
                            Calendar weekDayNumber2 = DateHelper.parseDay("" + day);
                            if (weekDayNumber2 != null) {
                                // Field 7 is Calendar.DAY_OF_WEEK, ranging from 1 (Sunday) to 7
                                // (Saturday).
                                int weekDayInt = weekDayNumber2.get(7);
                                String weekDay2 = DateHelper.getWeekDayName(weekDayInt);
                                int startPos = startPointArr[weekDayInt - 1];
                                int endPos = weekDay2.length() + startPos;
                                // Spans that would fall outside the text are skipped instead of
                                // throwing.
                                if (startPos >= 0 && endPos <= contentSpan.toString().length()) {
                                    contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), startPos, endPos, 33);
                                }
                            }
                        }
                        WeeklyGoalChartPagerFragment.this.tvMonthName.setText(contentSpan);
                        break;
                    case KATESPADE:
                    case CHAPS:
                        // Day names are joined with three spaces. Selected days are found below by
                        // indexOf, not by fixed offsets.
                        String dayContent2 = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sunday) + "   " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.monday) + "   " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.tuesday) + "   " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.wednesday) + "   " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.thursday) + "   " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.friday) + "   " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.saturday);
                        contentSpan = new SpannableString(dayContent2);
                        contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_deactive)), 0, contentSpan.length(), 33);
                        for (Integer day2 : weekDays) {
                            Calendar weekDayNumber3 = DateHelper.parseDay("" + day2);
                            if (weekDayNumber3 != null) {
                                String weekDay3 = DateHelper.getWeekDayName(weekDayNumber3.get(7));
                                // indexOf returns the first match, or -1 when getWeekDayName's
                                // text does not occur in the joined string; a -1 match is skipped
                                // by the range check.
                                int startPos2 = dayContent2.indexOf(weekDay3);
                                int endPos2 = startPos2 + weekDay3.length();
                                if (startPos2 >= 0 && endPos2 <= contentSpan.toString().length()) {
                                    contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), startPos2, endPos2, 33);
                                }
                                if (brand == FossilBrand.CHAPS) {
                                    // customTypeface is loaded in onCreateView only for this same
                                    // brand, so it is set whenever this line runs.
                                    contentSpan.setSpan(new CustomTypefaceSpan("", WeeklyGoalChartPagerFragment.this.customTypeface), startPos2, endPos2, 33);
                                }
                            }
                        }
                        WeeklyGoalChartPagerFragment.this.tvMonthName.setText(contentSpan);
                        break;
                    case MJ:
                        for (Integer day3 : weekDays) {
                            Calendar weekDayNumber4 = DateHelper.parseDay("" + day3);
                            if (weekDayNumber4 != null) {
                                // Each day takes a fixed slot of week_text_length characters in
                                // the localized weekly_days text. For a length of 4, Tuesday (3)
                                // gives toIndex 12 and fromIndex 8.
                                int length = PortfolioApp.getInstance().getResources().getInteger(R.integer.week_text_length);
                                int toIndex = weekDayNumber4.get(7) * length;
                                // Clamps the slot end to the text length, so the last day's slot
                                // can be shorter.
                                if (toIndex > contentSpan.length()) {
                                    toIndex = contentSpan.length();
                                }
                                int fromIndex = toIndex - length;
                                contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), fromIndex, toIndex, 33);
                            }
                        }
                        WeeklyGoalChartPagerFragment.this.tvMonthName.setText(contentSpan);
                        break;
                    default:
                        for (Integer day4 : weekDays) {
                            int toIndex2 = 0;
                            Calendar weekDayNumber5 = DateHelper.parseDay("" + day4);
                            if (weekDayNumber5 != null) {
                                // Same fixed-slot layout as the previous branch, plus a style
                                // span.
                                int length2 = PortfolioApp.getInstance().getResources().getInteger(R.integer.week_text_length);
                                int toIndex3 = weekDayNumber5.get(7) * length2;
                                if (toIndex3 > contentSpan.length()) {
                                    toIndex3 = contentSpan.length();
                                }
                                int fromIndex2 = toIndex3 - length2;
                                contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), fromIndex2, toIndex3, 33);
                                if (brand != FossilBrand.MICHAELKORS) {
                                    toIndex2 = 1;
                                }
                                // The StyleSpan style is 0 (Typeface.NORMAL) for one brand and 1
                                // (Typeface.BOLD) for all others.
                                contentSpan.setSpan(new StyleSpan(toIndex2), fromIndex2, toIndex3, 33);
                            }
                        }
                        WeeklyGoalChartPagerFragment.this.tvMonthName.setText(contentSpan);
                        break;
                }
                // For one brand the roles swap. The "x times" text goes into the month view, and
                // the day list goes into the goal name view at the end.
                if (brand != FossilBrand.EA) {
                    WeeklyGoalChartPagerFragment.this.goalNameView.setText(text);
                } else {
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setText(text);
                }
                // setLetterSpacing exists only from API 21, so every spacing change is guarded by
                // this version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && brand != FossilBrand.MICHAELKORS && brand != FossilBrand.SKAGEN && brand != FossilBrand.CHAPS && brand != FossilBrand.DIESEL) {
                    if (brand == FossilBrand.KATESPADE || brand == FossilBrand.AX) {
                        WeeklyGoalChartPagerFragment.this.tvMonthName.setLetterSpacing(0.2f);
                    } else if (!(brand == FossilBrand.MJ || brand == FossilBrand.RELIC || brand == FossilBrand.MI || brand == FossilBrand.DK)) {
                        WeeklyGoalChartPagerFragment.this.tvMonthName.setLetterSpacing(0.8f);
                    }
                }
                // Places the day list after the spacing changes. For most brands this repeats the
                // text set inside the switch.
                if (brand != FossilBrand.EA) {
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setText(contentSpan);
                } else {
                    SpanFormatter.applyFont(WeeklyGoalChartPagerFragment.this.goalNameView, PortfolioApp.getInstance().getString(R.string.font_weekly_goal_chart));
                    WeeklyGoalChartPagerFragment.this.goalNameView.setText(contentSpan);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && brand == FossilBrand.EA) {
                    WeeklyGoalChartPagerFragment.this.goalNameView.setLetterSpacing(0.3f);
                }
            }
        }
    };
    /**
     * Handles a touch-up: restores the goal name and the month header for the current page, and
     * resets the fonts, sizes and spacing that touch-down changed.
     */
    private BroadcastReceiver touchUpReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WeeklyGoalChartPagerFragment.this.goalTracking != null) {
                WeeklyGoalChartPagerFragment.this.goalNameView.setText(WeeklyGoalChartPagerFragment.this.goalTracking.getName());
            }
            // Resolves the -1 "last page" marker before calling updateHeader, which needs a valid
            // index.
            WeeklyGoalChartPagerFragment.currentPosition = WeeklyGoalChartPagerFragment.currentPosition == -1 ? WeeklyGoalChartPagerFragment.this.adapter.getItemCount() - 1 : WeeklyGoalChartPagerFragment.currentPosition;
            WeeklyGoalChartPagerFragment.this.updateHeader(WeeklyGoalChartPagerFragment.currentPosition);
            FossilBrand brand = PortfolioApp.getInstance().getCurrentBrand();
            if (brand != FossilBrand.EA && brand != FossilBrand.MICHAELKORS && brand != FossilBrand.MJ && brand != FossilBrand.RELIC && brand != FossilBrand.MI && brand != FossilBrand.DK) {
                SpanFormatter.applyFont(WeeklyGoalChartPagerFragment.this.goalNameView, PortfolioApp.getInstance().getString(R.string.font_weekly_goal_chart));
            }
            // On older APIs, or for the brands that skip spacing, only the typeface and text size
            // are reset. Otherwise the month view's letter spacing is reset.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || brand == FossilBrand.MICHAELKORS || brand == FossilBrand.SKAGEN || brand == FossilBrand.CHAPS || brand == FossilBrand.DIESEL) {
                if (brand == FossilBrand.SKAGEN) {
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setTypeface(Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), WeeklyGoalChartPagerFragment.this.getString(R.string.font_path_skagen_light)));
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setTextSize(14.0f);
                } else if (brand == FossilBrand.CHAPS) {
                    WeeklyGoalChartPagerFragment.this.tvMonthName.setTextSize(13.0f);
                }
            } else if (brand == FossilBrand.KATESPADE) {
                WeeklyGoalChartPagerFragment.this.tvMonthName.setLetterSpacing(0.1f);
            } else {
                WeeklyGoalChartPagerFragment.this.tvMonthName.setLetterSpacing(0.2f);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && brand == FossilBrand.EA) {
                WeeklyGoalChartPagerFragment.this.goalNameView.setLetterSpacing(0.0f);
            }
        }
    };

    /**
     * Uses the default monthly history layout.
     */
    public static WeeklyGoalChartPagerFragment newInstance(GoalTracking goalTracking) {
        return newInstanceWithLayout(goalTracking, R.layout.fragment_month_view_weekly_goal_history);
    }

    /**
     * The goal and layout are stored in fields, not in an arguments bundle. After a restore they
     * come back only through the keys written in onSaveInstanceState.
     */
    public static WeeklyGoalChartPagerFragment newInstanceWithLayout(GoalTracking goalTracking, int layoutId2) {
        WeeklyGoalChartPagerFragment f = new WeeklyGoalChartPagerFragment();
        f.goalTracking = goalTracking;
        f.layoutId = layoutId2;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance keeps goalTracking, so saved state is read only when the field is
        // empty. A missing key gives goal id -1 and layout -1.
        if (savedInstanceState != null && this.goalTracking == null) {
            this.goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(savedInstanceState.getLong("goalId", -1L));
            this.layoutId = savedInstanceState.getInt("LAYOUT_ID", -1);
        }
        // layoutId must be a valid layout resource here, because inflate uses it directly.
        View v = inflater.inflate(this.layoutId, container, false);
        this.goalNameView = (TextView) v.findViewById(R.id.tv_goal_name);
        this.tvMonthName = (TextView) v.findViewById(R.id.tv_month_name);
        this.pager = (RecyclerViewPager) v.findViewById(R.id.vp_weekly_goals);
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.CHAPS) {
            this.customTypeface = Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), PortfolioApp.getInstance().getString(R.string.font_path_helvetica_nueue_bold));
        }
        initViews();
        this.rootView = v;
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private child fragment manager field by reflection
        try {
            // Resets the support Fragment's private child fragment manager field after detach. A
            // missing field or denied access becomes a RuntimeException.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }

    /**
     * initViews runs before onCreateView assigns rootView. A null rootView therefore marks the
     * first view of this instance: currentPosition is reset and the pager scrolls to the last
     * month. A retained instance recreating its view keeps the position and does not scroll.
     */
    private void initViews() {
        createAdapter();
        setRetainInstance(true);
        if (this.rootView == null) {
            currentPosition = -1;
            setupPager(true);
            return;
        }
        setupPager(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so each registration has a matching
        // unregister.
        getActivity().registerReceiver(this.touchDownReceiver, new IntentFilter("weekly_goal_chart_touch_down"));
        getActivity().registerReceiver(this.touchUpReceiver, new IntentFilter("weekly_goal_chart_touch_up"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(this.touchDownReceiver);
        getActivity().unregisterReceiver(this.touchUpReceiver);
    }

    /**
     * Shows the month of the given page, lower-cased or upper-cased for some brands, and stores
     * the page as currentPosition.
     */
    private void updateHeader(int position) {
        String month = DateHelper.formatMonthName(this.adapter.getCalendar(position).getTime());
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.tvMonthName.setLetterSpacing(0.1f);
            }
            this.tvMonthName.setText(month.toLowerCase());
        } else if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.TB) {
            this.tvMonthName.setText(month.toUpperCase());
        } else {
            this.tvMonthName.setText(month);
        }
        currentPosition = position;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved without a goal, so a later restore reads the -1 defaults.
        if (this.goalTracking != null) {
            outState.putLong("goalId", this.goalTracking.getId());
            outState.putInt("LAYOUT_ID", this.layoutId);
        }
        super.onSaveInstanceState(outState);
    }

    private void createAdapter() {
        // Requires goalTracking to be set, since its id selects the phases.
        List<Calendar> calendars = getMonthCalendars(DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(this.goalTracking.getId()));
        // With no phases, the current month becomes the only page, so the pager is never empty.
        if (calendars.size() == 0) {
            calendars.add(Calendar.getInstance(Locale.US));
        }
        this.adapter = new WeeklyGoalPagerAdapter(getChildFragmentManager(), this.goalTracking, calendars);
    }

    private void setupPager(boolean needScrollToPosition) {
        this.pager.setAdapter(this.adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(PortfolioApp.getInstance(), 0, false);
        this.pager.setTriggerOffset(0.5f);
        this.pager.setFlingFactor(0.5f);
        this.pager.setSinglePageFling(true);
        this.pager.setLayoutManager(layoutManager);
        // -1 resolves to the last page, which is the latest month because the calendars are sorted
        // ascending.
        currentPosition = currentPosition == -1 ? this.adapter.getItemCount() - 1 : currentPosition;
        updateHeader(currentPosition);
        if (needScrollToPosition) {
            this.pager.scrollToPosition(currentPosition);
        }
        if (this.goalTracking != null) {
            this.goalNameView.setText(this.goalTracking.getName());
        }
        this.pager.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the header follows the page
                    // only once scrolling settles.
                    case 0:
                        WeeklyGoalChartPagerFragment.this.updateHeader(WeeklyGoalChartPagerFragment.this.pager.getCurrentPosition());
                        return;
                    default:
                        super.onScrollStateChanged(recyclerView, newState);
                        return;
                }
            }
        });
    }

    /**
     * Each phase is walked month by month, backwards from its end month to its start month. Every
     * month is stored as the first of the month at start of day. Keys are formatted dates, so
     * months shared by overlapping phases appear once. Example: a phase from 15 Jan to 3 Mar gives
     * 1 Mar, 1 Feb and 1 Jan.
     */
    private List<Calendar> getMonthCalendars(List<GoalPhase> goalPhases) {
        Map<String, Calendar> calendarMap = new HashMap<>();
        for (GoalPhase gph : goalPhases) {
            // An end date of 0 is treated as ongoing, so the phase runs up to the current time.
            long to = gph.getEndDate() == 0 ? System.currentTimeMillis() : gph.getEndDate();
            long from = gph.getStartDate();
            Calendar tmpFrom = Calendar.getInstance(Locale.US);
            tmpFrom.setTimeInMillis(from);
            // Field 5 is Calendar.DAY_OF_MONTH; setting it to 1 moves the date to the first of its
            // month.
            tmpFrom.set(5, 1);
            Calendar startCalendar = DateHelper.getStartOfDay(tmpFrom);
            Calendar endCalendar = Calendar.getInstance(Locale.US);
            endCalendar.setTimeInMillis(to);
            endCalendar.set(5, 1);
            Calendar endCalendar2 = DateHelper.getStartOfDay(endCalendar);
            while (startCalendar.compareTo(endCalendar2) <= 0) {
                String dateString = DateHelper.formatDate(endCalendar2.getTime());
                if (!calendarMap.containsKey(dateString)) {
                    calendarMap.put(dateString, (Calendar) endCalendar2.clone());
                }
                // Field 2 is Calendar.MONTH; this steps back one month until the start month is
                // passed.
                endCalendar2.add(2, -1);
            }
        }
        ArrayList<Calendar> calendars = new ArrayList<>(calendarMap.values());
        // Calendar compares by time, so the list runs from oldest to newest.
        Collections.sort(calendars);
        return calendars;
    }

    /**
     * Rebuilds the pages from the current phases and jumps to the latest month.
     */
    public void reload() {
        createAdapter();
        currentPosition = -1;
        setupPager(true);
    }

    public Frequency getFrequency() {
        return this.goalTracking.getFrequency();
    }

    /**
     * The date of the page under the pager's current position.
     */
    public Date getCurrentDate() {
        return this.adapter.getCalendar(this.pager.getCurrentPosition()).getTime();
    }

    /**
     * Creates one chart fragment per month calendar. Each page gets the same goal and its own
     * month.
     */
    class WeeklyGoalPagerAdapter extends FragmentStatePagerAdapter {
        private List<Calendar> calendars;
        private GoalTracking mGoalTracking;

        public WeeklyGoalPagerAdapter(FragmentManager fm, GoalTracking mGoalTracking2, List<Calendar> calendars2) {
            super(fm);
            this.mGoalTracking = mGoalTracking2;
            this.calendars = calendars2;
        }

        @Override
        public int getItemCount() {
            return this.calendars.size();
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            // The passed saved state is not used; each page is built fresh from the goal and its
            // month.
            return WeeklyGoalChartFragment.newInstance(this.mGoalTracking, this.calendars.get(position));
        }

        @Override
        public void onDestroyItem(int position, Fragment object) {
        }

        public Calendar getCalendar(int position) {
            return this.calendars.get(position);
        }
    }
}
