/*
 * Binds one month of CalendarDate entries into grid cells, styling each day as past, today or
 * upcoming and tinting a progress circle by the entry's type. getView builds or reuses a
 * CellHolder per cell, compares the cell's day with the current day through fixed-width yyyyMMdd
 * strings, and attaches touch handling only to today and past days. Subclasses fill in the
 * decorate hooks and onFlagCellBound, and the list of progress circles collected during binding is
 * later replayed by animateViewsIn. Callers must supply the displayed month with setDate, and the
 * dates with setCalendarDates or updateDates, before the grid binds.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.CalendarDate;
import com.skagen.connected.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class CalendarGridAdapter extends BaseAdapter {
  private static final String TAG = CalendarAdapter.class.getSimpleName();

  /**
   * Receives press and release events from tappable day cells; getView calls it without a null
   * check, so a listener must be set before the user can touch today or a past day.
   */
  public interface CalendarTouchListener {
    void onTouchReleased();


    void onDateTouched(Date date);
  }

  protected Context context;

  protected LayoutInflater inflater;

  protected List<CalendarDate> calendarDates;

  /**
   * Progress circles gathered while binding, for the staggered scale-in; the list is emptied
   * whenever the dates are replaced, because those cells will be rebound.
   */
  protected ArrayList<View> animatedViews = new ArrayList<>();

  protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

  /**
   * Any day inside the displayed month; only its month field is read in getView, to tell in-month
   * cells from padding cells.
   */
  protected Date mDate;

  /**
   * Cached child views of one cell, stored as the cell view's tag so that recycled views skip
   * findViewById.
   */
  public class CellHolder {
    View touchArea;

    View progressCircle;

    View progressHolder;
    TextView dayText;

  }

  protected int fragmentType = 192;

  //Paint Settings
  protected int upcomingTextColor = 0;
  protected int todayTextColor = 0;
  protected int previousTextColor = 0;

  protected int progressColor = 0;
  protected int progressColorType1 = 0;
  protected int progressColorType2 = 0;


  //Touch Settings
  protected float touchScale = 1.3f;
  /**
   * Grid height in pixels split across six rows; it is read only when a cell is first inflated, so
   * it must be set before the grid creates its views.
   */
  protected int availableHeight;

  protected CalendarTouchListener listener;

  public void setCalendarTouchListener(CalendarTouchListener calendarTouchListener) {
    listener = calendarTouchListener;
  }

  @Override
  public int getCount() {
    return calendarDates == null ? 0 : calendarDates.size();
  }

  @Override
  public Object getItem(int position) {
    return calendarDates == null ? 0 : calendarDates.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  public void setAvailableHeight(int height) {
    availableHeight = height;
  }

  @Override
  public View getView(int position, View cellView, ViewGroup parent) {


    CellHolder holder;
    final CellHolder cellHolder;
    if (cellView == null) {

      cellView = inflater.inflate(R.layout.control_calendar_view, parent, false);
      holder = new CellHolder();

      findCellViews(cellView, holder);
      cellView.setTag(holder);
      updateCellLayout(cellView, holder);
    } else {
      holder = (CellHolder) cellView.getTag();
    }
    cellHolder = holder;

    if (calendarDates != null) {

      Calendar today = Calendar.getInstance();

      final Date todayDate = today.getTime();

      final CalendarDate calendarDate = calendarDates.get(position);
      // cells of type 0 are not added to the animated views
      boolean animate = calendarDate.getType() == 0;
      final Date date = calendarDate.getDate();


      Calendar firstOfMonth = Calendar.getInstance();
      // mDate supplies the displayed month, and the same Calendar is then moved to the cell's date
      // to read that cell's month and day.
      firstOfMonth.setTime(mDate);
      int firstMonthOfMonth = firstOfMonth.get(Calendar.MONTH);
      firstOfMonth.setTime(date);

      int cellMonth = firstOfMonth.get(Calendar.MONTH);
      int cellDay = firstOfMonth.get(Calendar.DAY_OF_MONTH);


      int textColor;
      int typefaceFlag;
      // Cells from neighbouring months get blank text and no new styling, which keeps the grid at
      // full weeks.
      if (cellMonth == firstMonthOfMonth) {
        holder.dayText.setText(String.valueOf(cellDay));


        // Both sides are fixed-width digit strings in year, month, day order, so string order
        // equals date order while the time of day is ignored.
        if (dateFormat.format(date).compareTo(dateFormat.format(todayDate)) > 0) {
          //Upcoming
          textColor = upcomingTextColor;
          typefaceFlag = Paint.ANTI_ALIAS_FLAG;


          holder.progressCircle.setTag(date);
          // Upcoming days must not react to touch, so listeners a recycled view may still carry
          // from a past-day cell are cleared.
          holder.progressCircle.setOnTouchListener(null);
          holder.dayText.setOnTouchListener(null);
          holder.touchArea.setOnTouchListener(null);
          // Type 3 marks a flagged day that shows a flag icon instead of a tinted progress circle.
          if (calendarDate.getType() != 3) {
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
              holder.progressCircle.setBackgroundDrawable(getProgressDrawable(calendarDate.getType()));
            }
          } else {
            applyFlagStyle(holder);
            onFlagCellBound(holder);
          }
          decorateFuture(holder);
        } else {
          if (dateFormat.format(date).equals(dateFormat.format(todayDate))) {
            // Today is underlined except for the three listed brands, which keep the current paint
            // flags.
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA
                || PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN
                || PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
              typefaceFlag = holder.dayText.getPaintFlags();
            } else {
              typefaceFlag = holder.dayText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
            }
            textColor = todayTextColor;
            decorateToday(holder);
          } else {
            typefaceFlag = Paint.ANTI_ALIAS_FLAG;
            textColor = previousTextColor;
            decoratePrevious(holder);
          }

          holder.progressCircle.setTag(date);
          if (calendarDate.getType() != 3) {
            holder.progressCircle.setBackgroundDrawable(getProgressDrawable(calendarDate.getType()));
          } else {
            applyFlagStyle(holder);
            onFlagCellBound(holder);
          }

          // On press, the circle grows and the date stored in its tag is reported; on release or
          // cancel it shrinks back. Move events only clear the pressed state, and because they
          // return false, the events that follow are left to the view.
          View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
              if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                animateTouch(cellHolder.progressCircle, event, calendarDate.getType());
                listener.onTouchReleased();

                return true;
              } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                animateTouch(cellHolder.progressCircle, event, calendarDate.getType());
                listener.onDateTouched((Date) cellHolder.progressCircle.getTag());
                return true;
              } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                view.setPressed(false);
              }

              return false;
            }
          };
          holder.touchArea.setOnTouchListener(touchListener);
        }
        holder.dayText.setPaintFlags(typefaceFlag);
        holder.dayText.setTextColor(textColor);
      } else {
        holder.dayText.setText("");
      }
      if (!animate) {
        animatedViews.add(holder.progressCircle);
      }

      // The cell view is disabled, so selection comes only from the touch listener on its inner
      // touch area.
      cellView.setEnabled(false);
    }
    return cellView;
  }

  protected void decorateToday(CellHolder holder) {
  }

  protected void decorateFuture(CellHolder holder) {
  }

  protected void decoratePrevious(CellHolder holder) {
  }

  /**
   * Shrinks a cell when six rows at the default height would not fit. For example, an available
   * height of 600 gives rows of 100; if 100 is below the minimum height, the touch area becomes
   * 100, the circle holder 50 by 50 and the circle (int)(50 / 1.3) = 38 pixels wide. A row between
   * the minimum and default heights only shortens the touch area.
   */
  protected void updateCellLayout(View cellView, CellHolder holder) {

    int defMinHeight = (int) cellView.getResources().getDimension(R.dimen.calendar_cell_height_min);
    int defHeight = (int) cellView.getResources().getDimension(R.dimen.calendar_cell_height);

    if (availableHeight > 0) {
      int height = availableHeight / 6;
      if (height < defMinHeight) {
        holder.touchArea.getLayoutParams().height = height;
        holder.progressHolder.getLayoutParams().height = holder.progressHolder.getLayoutParams().width = height / 2;
        holder.progressCircle.getLayoutParams().height = holder.progressCircle.getLayoutParams().width = (int) ((height / 2) / touchScale);
      } else if (height < defHeight) {
        holder.touchArea.getLayoutParams().height = height;
      }
      holder.touchArea.requestLayout();
    }
  }

  /**
   * The progress type is accepted but not used; scaling depends only on the action.
   */
  protected void animateTouch(View target, MotionEvent event, int progressType) {



    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      target.setScaleX(1f);
      target.setScaleY(1f);
    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
      target.setScaleX(touchScale);
      target.setScaleY(touchScale);
    }
  }

  protected void findCellViews(View cellView, CellHolder holder) {
    holder.touchArea = cellView.findViewById(R.id.v_touch_area);
    holder.dayText = (TextView) holder.touchArea.findViewById(R.id.tv_day);
    holder.progressCircle = holder.touchArea.findViewById(R.id.v_progress_circle);
    holder.progressHolder = holder.touchArea.findViewById(R.id.v_progress_circle_holder);
  }

  /**
   * The flag is drawn slightly smaller than full size; brands not listed keep whatever background
   * the view already had.
   */
  protected void applyFlagStyle(CellHolder holder) {
    holder.progressCircle.setScaleX(0.9f);
    holder.progressCircle.setScaleY(0.9f);
    switch (PortfolioApp.getInstance().getBrand()) {

      case EA:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;
      case CHAPS:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;
      case AX:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;
      case SKAGEN:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;
      case MJ:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;

      case RELIC:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;

      case MI:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;
      case DK:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;
      case TB:
        holder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
        break;
      default:
        break;
    }
  }

  public void clearAnimatedViews() {
    animatedViews.clear();
  }

  /**
   * Collapses the collected circles to zero scale so that animateViewsIn can grow them from
   * nothing.
   */
  public void resetAnimatedViews() {
    for (View animatedView : animatedViews) {
      animatedView.setScaleX(0f);
      animatedView.setScaleY(0f);
    }
  }

  /**
   * Spreads the animations over about 500 ms. For 10 circles, 500 - 20 * 10 = 300 ms remain, so
   * each circle grows for 30 ms, with start delays of 20, 40, … 200 ms. At 25 circles or more, the
   * remaining time drops to zero or below and the circles appear at once, each after its own
   * delay.
   */
  public void animateViewsIn() {

    int viewCount = animatedViews.size();

    if (viewCount == 0) {
      return;
    }

    long baseDelay = 20;
    long baseDuration = 500;

    long calculatedTime = baseDuration - (baseDelay * viewCount);
    //Duration clamp
    long singleDuration = calculatedTime < 0 ? 0 : calculatedTime / viewCount;

    int count = 0;
    for (final View animatedView : animatedViews) {
      animatedView.setScaleX(0f);
      animatedView.setScaleY(0f);
      count++;
      animatedView.animate()
          .setDuration(singleDuration)
          .setStartDelay(count * baseDelay)
          .scaleX(1f)
          .scaleY(1f)
          .start();
    }
  }

  /**
   * Loads the progress circle drawable and multiplies its colours by the colour for the type; type
   * 0 and unknown types fall back to progressColor.
   */
  protected Drawable getProgressDrawable(int type) {
    Drawable d = context.getResources().getDrawable(R.drawable.calendar_circle_progress);
    int color = 0;
    switch (type) {
      case 0:
        color = progressColor;
        break;
      case 1:
        color = progressColorType1;
        break;
      case 2:
        color = progressColorType2;
        break;
      default:
        color = progressColor;
    }
    d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    return d;
  }

  public void setCalendarDates(List<CalendarDate> dates) {
    updateDates(dates, true);
  }

  /**
   * When animate is false, the list is replaced without notifying the grid, so the visible cells
   * stay stale until the next redraw.
   */
  public void updateDates(List<CalendarDate> dates, boolean animate) {

    clearAnimatedViews();
    calendarDates = dates;

    if (animate) {
      notifyDataSetChanged();
    }
  }

  public void setDate(Date date) {
    mDate = date;
  }

  public void setUpcomingTextColor(int color) {
    upcomingTextColor = color;
  }

  public void setTodayTextColor(int color) {
    todayTextColor = color;
  }

  public void setPreviousTextColor(int color) {
    previousTextColor = color;
  }

  public void setProgressColor(int color) {
    progressColor = color;
  }

  public void setProgressColorType1(int progressColorType1) {
    this.progressColorType1 = progressColorType1;
  }

  public void setProgressColorType2(int progressColorType2) {
    this.progressColorType2 = progressColorType2;
  }

  /**
   * Hook for subclasses, called after a type 3 cell has received its flag style, in both the
   * upcoming and the past/today branches.
   */
  protected void onFlagCellBound(CellHolder holder) {
  }

  public void setFragmentType(int fragmentType) {
    this.fragmentType = fragmentType;
  }
}
