/*
 * Pages through month calendars of a countdown, one page per month from its creation month to its
 * end month, or to the current month while endedAt is 0. onCreateView fills monthKeys with one key
 * per month, oldest first; getDateAtOffset steps along that list, and initPages, loadNextPages and
 * loadPreviousPages keep a sliding window of at most maxPageCount fragments on it. With type 0,
 * those three methods defer to the base class instead. updatePages runs on idle scroll, loads more
 * pages near either end and moves the pager to the shifted currentPosition, and onPageSelected
 * reports the chosen month and its stats to the page listener.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.fragment.countdown.CountDownMonthCalendarFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CountDownPagerFragment extends LazyLoadingViewPagerFragment {
    private static final String TAG = CountDownPagerFragment.class.getSimpleName();
    private CountDown countDown; // Count down model object which is set by owner
    private Date selectedDate;
    /**
     * Type 0 hands page building and loading to the base class; any other value pages through
     * monthKeys. updatePages also uses it to choose its forward-loading trigger.
     */
    private int type = 0;
    private CountDownMonthCalendarFragment monthFragment;
    /**
     * Keys are DateUtils2.formatDay of the first day of each month, oldest first with no
     * duplicates; getDateAtOffset moves by index in this list.
     */
    private List<String> monthKeys = new ArrayList<>();
    private Calendar startMonth;
    /**
     * startMonth and endMonth are set only in computeMonthRange, whose loop walks endMonth
     * backwards, so afterwards endMonth holds the month before startMonth rather than the end
     * month.
     */
    private Calendar endMonth;
    private Calendar today;

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, so paging is done by the base class. countDown is held only in the field,
     * so after recreation onCreateView looks it up again from saved state.
     */
    public static CountDownPagerFragment newInstance(LazyLoadingViewPagerFragment.PageListener pager, CountDown countDown) {
        CountDownPagerFragment fragment = new CountDownPagerFragment();
        fragment.setPageListener(pager);
        fragment.countDown = countDown;
        return fragment;
    }

    /**
     * Same as newInstance but also sets type; a nonzero type makes this class build pages from
     * monthKeys.
     */
    public static CountDownPagerFragment newInstanceWithType(LazyLoadingViewPagerFragment.PageListener pager, CountDown countDown, int type) {
        CountDownPagerFragment fragment = new CountDownPagerFragment();
        fragment.setPageListener(pager);
        fragment.countDown = countDown;
        fragment.setType(type);
        return fragment;
    }

    /**
     * Sets the listener that is notified when the selected page changes.
     *
     * @param pager
     */
    public void setPageListener(LazyLoadingViewPagerFragment.PageListener pager) {
        pageListener = pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved key is used only when the field is empty; setRetainInstance(true) below keeps
        // the field across configuration changes. countDown must be non-null after this block,
        // because computeMonthRange reads its dates without a null check.
        if (savedInstanceState != null && countDown == null) {
            String countDownUri = savedInstanceState.getString("COUNT_DOWN_URI", "");
            countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
        }
        rebuildMonthKeys();
        setRetainInstance(true);
        today = Calendar.getInstance();
        today.setTimeInMillis(new Date().getTime());
        MFLogger.d("checkLag", "onCreateViewPager");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without a countDown nothing is saved, and onCreateView then looks up the empty-string
        // default.
        if (countDown != null) {
            outState.putString("COUNT_DOWN_URI", countDown.getUri());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Synchronized on this fragment, as are initPages, loadNextPages and updatePages, so the key
     * list is not rebuilt while one of those runs.
     */
    private synchronized void rebuildMonthKeys() {
        monthKeys.clear();
        computeMonthRange(countDown);
    }

    private void computeMonthRange(CountDown countDownInfo) {
        // startMonth becomes the first day of the creation month, moved to start of day by
        // DateHelper.getStartOfDay.
        startMonth = Calendar.getInstance();
        startMonth.setTimeInMillis(countDownInfo.getCreatedAt());
        startMonth.set(Calendar.DATE, 1);
        startMonth = DateHelper.getStartOfDay(startMonth);

        // An endedAt of 0 is treated as the current time, so the range runs up to the current
        // month.
        long ended = countDownInfo.getEndedAt() == 0 ? System.currentTimeMillis() : countDownInfo.getEndedAt();
        endMonth = Calendar.getInstance();
        endMonth.setTimeInMillis(ended);
        endMonth.set(Calendar.DATE, 1);
        endMonth = DateHelper.getStartOfDay(endMonth);

        // Walks from the end month back to the start month, inserting each key at index 0 so the
        // list ends up oldest first. For a countdown that ended two months after its creation
        // month, the loop runs three times and yields keys for the creation month, the next month
        // and the end month. If the creation month is after the end month, the loop does not run
        // and the list stays empty.
        while (startMonth.compareTo(endMonth) <= 0) {
            String monthKey = DateUtils2.formatDay(endMonth.getTime());
            if (!monthKeys.contains(monthKey)) {
                monthKeys.add(0, DateUtils2.formatDay(endMonth.getTime()));
            }
            endMonth.add(Calendar.MONTH, -1);
        }
        MFLogger.d(TAG, "Done " + TAG + ".initForMonthCountDown - dates=" + Arrays.toString(monthKeys.toArray()));
        // The newest month becomes the base class's currentDate; an empty list leaves currentDate
        // as it was.
        if (!monthKeys.isEmpty()) {
            currentDate = DateUtils2.parseDay(monthKeys.get(monthKeys.size() - 1));
        }
    }

    // create new page
    @Override
    protected Fragment createFragment(Date date) {
        // Each call makes a new page fragment; monthFragment only holds the most recently created
        // one, which may not be the page on screen.
        monthFragment = CountDownMonthCalendarFragment.newInstance(date, countDown);
        monthFragment.setRetainInstance(false);
        return monthFragment;
    }

    @Override
    protected void onDataLoaded(long timeMilis, int type) {

    }


    // return the date of the very first normal month calendar
    @Override
    protected Date getFirstDate() {
        // fragments must be non-empty, since get(0) throws on an empty list. In the
        // monthKeys-based paths pages are kept oldest first, so index 0 is the earliest month.
        CountDownMonthCalendarFragment fragment = (CountDownMonthCalendarFragment) fragments.get(0);
        return fragment.getDate();
    }

    // return the date of the very last normal month calendar
    @Override
    protected Date getLastDate() {
        // Like getFirstDate, this expects a non-empty list; the last page is the latest month.
        int lastIndex = fragments.size() - 1;
        CountDownMonthCalendarFragment fragment = (CountDownMonthCalendarFragment) fragments.get(lastIndex);
        return fragment.getDate();
    }

    @Override
    protected Date getDateAtOffset(Date from, int offset) {
        // Setting the day to 1 maps any date in a month to that month's key, so a mid-month date
        // still finds its month. If the month has no key, indexOf gives -1, so offset 0 yields
        // null while offset 1 yields the oldest month at index 0. Any position outside the list,
        // such as stepping back from index 0, returns null, which the callers treat as the end of
        // data.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTime(from);
        calendar.set(Calendar.DATE, 1);
        String fromKey = DateUtils2.formatDay(calendar.getTime());
        int newPosition = monthKeys.indexOf(fromKey) + offset;

        if (newPosition >= 0 && newPosition < monthKeys.size()) {
            return DateUtils2.parseDay(monthKeys.get(newPosition));
        } else {
            return null;
        }
    }

    @Override
    public void onPageSelected(int pastScrolledPos, int currentPos) {
        // The page is read at the inherited currentPosition, not at the currentPos argument, and
        // nothing more happens without a page listener.
        super.onPageSelected(pastScrolledPos, currentPos);
        if (pageListener != null) {
            CountDownMonthCalendarFragment fragment = (CountDownMonthCalendarFragment) fragments.get(currentPosition);
            int monthPercentGoal = fragment.getDays();
            int monthAverageSteps = fragment.getHours();
            int monthBestStreak = fragment.getMinutes();
            // position is the page's index in monthKeys; if the page's date has no key it is -1
            // and get(-1) throws. The listener receives the date parsed from that key.
            int position = monthKeys.indexOf(DateUtils2.formatDay(fragment.getDate()));
            Bundle args = new Bundle();
            args.putInt("pageIndex", currentPos);
            args.putInt("monthpercentgoalmet", monthPercentGoal);
            args.putInt("monthaveragegoals", monthAverageSteps);
            args.putInt("monthbeststreak", monthBestStreak);
            pageListener.onDateSelected(DateUtils2.parseDay(monthKeys.get(position)), args);
        }
    }

    @Override
    protected synchronized void initPages() {
        if (getType() == 0) {
            super.initPages();
        } else {
            // The flag brackets the rebuild, and fragments is cleared so the window is built from
            // scratch.
            isLoadingPages = true;
            fragments.clear();

            Calendar calendar = Calendar.getInstance();
            if (getSelectedDate() != null) {
                currentDate = getSelectedDate();
            } else if (!monthKeys.isEmpty()) {
                currentDate = DateUtils2.parseDay(monthKeys.get(monthKeys.size() - 1));
            } else {
                currentDate = calendar.getTime();
            }
            // The window is anchored on the selected date if there is one, otherwise on the last
            // month in monthKeys, falling back to the current time when monthKeys is empty.

            // The window covers offsets -(maxPageCount-1) up to 0 from the anchor month, so the
            // anchor month is the last page. Offsets that fall outside monthKeys are dropped, and
            // the list can end up shorter than maxPageCount.
            int start = -(maxPageCount - 1);
            // With maxPageCount 3 and the anchor at index 4 of monthKeys, distances -2, -1 and 0
            // give indices 2, 3 and 4. An anchor whose month has no key gives indexOf -1, so every
            // distance lands below 0 and no page is created.
            for (int i = 0; i < maxPageCount; i++) {
                int distance = start + i;
                Date d = getDateAtOffset(currentDate, distance);
                if (d != null) {
                    Fragment mcf = createFragment(d);
                    fragments.add(mcf);
                }
            }
            isLoadingPages = false;
        }
    }

    @Override
    protected synchronized boolean loadNextPages() {
        // Becomes true once a later month is missing or past the finish month.
        boolean isHavingEnd = false;
        if (getType() == 0) {
            // Type 0 returns true whatever the base class call did.
            super.loadNextPages();
            return true;
        } else {

            int totalPage = fragments.size();
            Date endDate = getLastDate();

            // finishDate is the first of endedAt's month, keeping endedAt's time of day. With
            // endedAt 0 it falls in the epoch's month, so any later key is after it and the early
            // return below fires.
            Calendar finishActivityCalendar = Calendar.getInstance();
            finishActivityCalendar.setTimeInMillis(countDown.getEndedAt());
            finishActivityCalendar.set(Calendar.DATE, 1);
            Date finishDate = finishActivityCalendar.getTime();
            Date nextDate = getDateAtOffset(endDate, +1);

            MFLogger.d(TAG, "info date: " + endDate + " - " + finishDate + " - " + nextDate);
            // This check uses the same offset and the same not-after test as the first loop step,
            // so when it passes the loop appends at least one page.
            if (nextDate == null || nextDate.after(finishDate) || (nextDate.equals(finishDate) && endDate.equals(finishDate))) {
                MFLogger.d(TAG, "Reach to last page! RETURN");
                return isHavingEnd;
            }

            // The loop spans totalPage - startIndexAdd, which is bufferPageCount steps, appending
            // months after the last page in order until one is missing or beyond finishDate. With
            // 5 pages and bufferPageCount 2 it tries the first and second months after the last
            // page.
            int startIndexAdd = totalPage - bufferPageCount;
            int offsetDate = +1;
            for (int i = startIndexAdd; i < totalPage; i++) {
                nextDate = getDateAtOffset(endDate, offsetDate);
                if (nextDate != null && (nextDate.before(finishDate) || nextDate.equals(finishDate))) {
                    Fragment dcf = createFragment(nextDate);
                    fragments.add(dcf);
                    offsetDate++;
                } else {
                    isHavingEnd = true;
                    MFLogger.d(TAG, "Reach to last page! BREAK");
                    break;
                }
            }
            // remove previous page
            totalPage = fragments.size();
            // The oldest pages are trimmed to keep maxPageCount pages. The position is shifted
            // down by the same number, so the focus stays on the same page.
            if (totalPage > maxPageCount) {
                int removeSize = totalPage - maxPageCount;
                List<Fragment> arrayList = fragments.subList(removeSize, totalPage);
                fragments = new ArrayList<>(arrayList);
                currentPosition = currentPosition - removeSize;
            } else if (isHavingEnd) {
                // When nothing was trimmed but the end was reached, focus moves to the final page.
                currentPosition = totalPage - 1;
            }

            MFLogger.d(TAG, "info date: " + endDate + " - " + finishDate + " - " + nextDate);
            // The early return above is the only path in this branch that returns false.
            return true;
        }
    }

    @Override
    public void onScrollStateChanged(int nextPageInterval, boolean pageScroll) {
        // The first argument is passed on as the scroll state; with pageScroll false, a failed or
        // unneeded load leaves the pager where it is.
        updatePages(nextPageInterval, false);
    }

    @Override
    public synchronized void updatePages(int state, boolean pageScroll) {
        boolean needUpdate = false;
        // 0 is the idle scroll state
        if (state == 0) {
            // Both branches match except for the forward trigger: type 0 needs previousPosition <
            // currentPosition, while other types also accept equal positions.
            if (getType() == 0) {
                int sizePage = fragments.size();
                if (sizePage == 0) {
                    return;
                }
                // Backward loading fires within bufferPageCount of the start while moving toward
                // it; forward loading fires within bufferPageCount + 1 of the end. With 7 pages
                // and bufferPageCount 2, forward loading starts at position 4.
                if (currentPosition <= bufferPageCount && previousPosition > currentPosition) {
                    if (!loadPreviousPages()) {
                        if (pageScroll) {
                            viewPager.scrollToPosition(currentPosition);
                        }
                        return;
                    }
                    needUpdate = true;
                    // The loaders shift currentPosition as they add or trim pages, so the pager is
                    // moved to it before the adapter is told that the data changed.
                    viewPager.scrollToPosition(currentPosition);
                } else if (currentPosition >= sizePage - bufferPageCount - 1 && previousPosition < currentPosition) {
                    if (!loadNextPages()) {
                        if (pageScroll) {
                            viewPager.scrollToPosition(currentPosition);
                        }
                        return;
                    }
                    needUpdate = true;
                    viewPager.scrollToPosition(currentPosition);
                }
                if (needUpdate) {
                    viewPager.getAdapter().notifyDataSetChanged();
                } else if (pageScroll) {
                    viewPager.scrollToPosition(currentPosition);
                }
            } else {
                int sizePage = fragments.size();
                if (sizePage == 0) {
                    return;
                }
                if (currentPosition <= bufferPageCount && previousPosition > currentPosition) {
                    if (!loadPreviousPages()) {
                        if (pageScroll) {
                            viewPager.scrollToPosition(currentPosition);
                        }
                        return;
                    }
                    needUpdate = true;
                    viewPager.scrollToPosition(currentPosition);
                } else if (currentPosition >= sizePage - bufferPageCount - 1 && previousPosition <= currentPosition) {
                    if (!loadNextPages()) {
                        if (pageScroll) {
                            viewPager.scrollToPosition(currentPosition);
                        }
                        return;
                    }
                    needUpdate = true;
                    viewPager.scrollToPosition(currentPosition);
                }
                if (needUpdate) {
                    viewPager.getAdapter().notifyDataSetChanged();
                } else if (pageScroll) {
                    viewPager.scrollToPosition(currentPosition);
                }
            }
        }
    }

    @Override
    protected boolean loadPreviousPages() {
        boolean getDataMore = false;
        // Type 0 reports more data when the base class's lastOffset is not -1 after its load.
        if (getType() == 0) {
            super.loadPreviousPages();
            getDataMore = lastOffset != -1;
        } else {
            MFLogger.d(TAG, "shiftToRight");
            // This local startMonth hides the field of the same name and only serves to find the
            // first of the first page's month.
            Calendar startMonth = Calendar.getInstance();
            startMonth.setTime(getFirstDate());
            startMonth.set(Calendar.DATE, 1);
            Date startDate = startMonth.getTime();
            onDataLoaded(startDate.getTime(), 5);
            MFLogger.d(TAG, "page size = " + fragments.size() + " - " + startDate);

            // Walks back up to bufferPageCount months from the first loaded month. Each page is
            // prepended and currentPosition is bumped so the visible page stays the same.
            int startIndexAdd = bufferPageCount - 1;
            int offsetDate = -1;
            for (int i = startIndexAdd; i >= 0; i--) {
                Date prePreStartDate = getDateAtOffset(startDate, offsetDate);
                MFLogger.d(TAG, "page = " + String.valueOf(i) + " - " + startDate);
                if (prePreStartDate != null) {
                    Fragment mcf = createFragment(prePreStartDate);
                    fragments.add(0, mcf);
                    currentPosition++;
                    getDataMore = true;
                    offsetDate--;
                    MFLogger.d(TAG, "page info = " + fragments + " - " + String.valueOf(currentPosition) + " - " + String.valueOf(offsetDate));
                    continue;
                } else {
                    break;
                }
            }

            // remove next page
            int totalPage = fragments.size();
            // Prepending can push the list past maxPageCount, so the newest pages are cut from the
            // end, which leaves currentPosition on the same page. With maxPageCount 5, five pages,
            // focus at 1 and two pages prepended, the list has 7 pages with focus at 3, and the
            // last two are dropped.
            if (totalPage > maxPageCount) {
                List<Fragment> arrayList = fragments.subList(0, maxPageCount);
                fragments = new ArrayList<>(arrayList);
            }
            // offsetDate still at -1 means no month was prepended, so the call reports no new
            // data.
            if (offsetDate == -1) {
                getDataMore = false;
            }
        }
        return getDataMore;
    }
}
