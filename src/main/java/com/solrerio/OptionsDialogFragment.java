/*
 * Popup menu of action items built on BasePopupMenu. Each addItem inflates a row into the tracks
 * container, styles it from its ActionItem, and ties the row's click to the item's position and
 * action id. show measures the content and places it at the anchor's center, above the anchor or
 * below it when there is no room, then picks an animation style. Fields such as itemView,
 * checkIcon and tvGoalTitle point at the row most recently added, and updateItemState works on
 * those fields.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ViewUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.BatteryIndicatorAsset;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsDialogFragment extends BasePopupMenu implements PopupWindow.OnDismissListener {
  private static final String TAG = OptionsDialogFragment.class.getSimpleName();
  protected int mOrientation;
  protected View itemView;
  protected ScrollView scroller;
  protected List<ActionItem> items;
  protected int offset;
  protected ViewGroup trackContainer;
  protected int popupStyle;
  protected ImageView arrowDown;
  protected ImageView checkIcon;
  protected OnItemClickListener onItemClickListener;
  protected DismissListener onDismissListener;
  protected LayoutInflater mInflater;
  protected float disabledAlpha;
  /**
   * Index in trackContainer where the next row is inserted. It starts at 0 and rises with each
   * row, so rows appear in the order added, ahead of any children the layout already has.
   */
  protected int childIndex;
  /**
   * Both constructors set this to 5, which matches no case in setAnimationStyle, so the window's
   * animation stays unchanged unless this field is changed.
   */
  protected int animationType;
  /**
   * Position given to the next added row. It stays equal to items.size() as long as items are only
   * added through addItem.
   */
  protected int itemCount;
  protected View rootLayout;
  protected BatteryIndicatorAsset batteryIndicator;
  protected boolean dismissedByItem;
  protected RelativeLayout lineLayout;
  protected RelativeLayout wrapperLayout;
  protected TextView tvGoalTitle;
  protected TextView goalContentView;
  protected ImageView fiveStarsImage;
  private int lastIndex;

  public OptionsDialogFragment(Context context, int orientation) {
    super(context);
    this.items = new ArrayList<>();
    this.offset = 0;
    this.lastIndex = 0;
    this.popupStyle = 0;
    this.disabledAlpha =
        ResourceHelper.getFloat(PortfolioApp.getInstance(), R.dimen.dashboard_popup_menu_disabled_alpha);
    mOrientation = orientation;
    this.mInflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
    initView(R.layout.popup_vertical);
    this.animationType = 5;
    this.itemCount = 0;
  }

  public OptionsDialogFragment(Context context, int orientation, int style) {
    super(context);
    this.items = new ArrayList<>();
    this.offset = 0;
    this.lastIndex = 0;
    this.popupStyle = 0;
    this.disabledAlpha =
        ResourceHelper.getFloat(PortfolioApp.getInstance(), R.dimen.dashboard_popup_menu_disabled_alpha);
    mOrientation = orientation;
    this.mInflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
    this.popupStyle = style;
    initView(R.layout.popup_vertical, style);
    this.animationType = 5;
    this.itemCount = 0;
  }

  public int getItemCount() {
    if (items == null) {
      return 0;
    } else {
      return items.size();
    }
  }

  public ActionItem getItem(int position) {
    return items.get(position);
  }

  public void initView(int layoutId) {
    // Replaces the base content view and caches the tracks container, scroller and arrow from the
    // inflated layout; addItem needs trackContainer to be set.
    contentView = (ViewGroup) mInflater.inflate(layoutId, null);
    trackContainer = (ViewGroup) contentView.findViewById(R.id.tracks);
    scroller = (ScrollView) contentView.findViewById(R.id.scroller);
    arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
    setContentView(contentView);
  }

  public void initView(int layoutId, int style) {
    contentView = (ViewGroup) mInflater.inflate(layoutId, null);
    trackContainer = (ViewGroup) contentView.findViewById(R.id.tracks);
    scroller = (ScrollView) contentView.findViewById(R.id.scroller);
    arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
    setContentView(contentView);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  protected void onItemAdded(int position) {}

  public void addItem(ActionItem actionItem) {
    // The item is stored before its row is built, so getItem(position) in the click handler finds
    // it at the same index.
    items.add(actionItem);
    String title = actionItem.getTitle();
    Drawable drawable = actionItem.getIcon();
    actionItem.getContent();
    String type = actionItem.getType();
    Boolean active = actionItem.isActive();
    int backgroundId = actionItem.getRangeStart();
    int rangeEnd = actionItem.getRangeEnd();
    itemView = mInflater.inflate(R.layout.action_item_vertical, null);
    checkIcon = (ImageView) itemView.findViewById(R.id.iv_icon_check);
    tvGoalTitle = (TextView) itemView.findViewById(R.id.tv_goal_title);
    fiveStarsImage = (ImageView) itemView.findViewById(R.id.iv_five_stars);
    batteryIndicator = (BatteryIndicatorAsset) itemView.findViewById(R.id.qa_battery);
    goalContentView = (TextView) itemView.findViewById(R.id.tv_goal_content);
    lineLayout = (RelativeLayout) itemView.findViewById(R.id.ll_line);
    wrapperLayout = (RelativeLayout) itemView.findViewById(R.id.rl_wrapper);
    rootLayout = itemView.findViewById(R.id.rl_root);
    // -1 means "no value" for both range fields. rangeStart is used as a background resource for
    // the row root, and rangeEnd as a color resource for the title.
    if (backgroundId != -1) {
      rootLayout.setBackgroundResource(backgroundId);
    }
    if (rangeEnd != -1) {
      tvGoalTitle.setTextColor(
          ContextCompat.getColor(PortfolioApp.getInstance(), rangeEnd));
    }
    if (drawable != null) {
      checkIcon.setImageDrawable(drawable);
    } else {
      checkIcon.setVisibility(View.GONE);
    }
    tvGoalTitle.setText(title);
    // Titles are compared with localized strings. The feedback entry shows the five-star image;
    // the battery entry hides the icon and shows a battery indicator filled from the active
    // device's level.
    if (title.equals(
        Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.leave_feedback))) {
      fiveStarsImage.setVisibility(View.VISIBLE);
    } else if (title.equals(
        Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.replace_battery))) {
      checkIcon.setVisibility(View.GONE);
      batteryIndicator.setBatteryPercentage(PortfolioApp.getInstance().getActiveDevice().getBatteryLevel());
      batteryIndicator.setAlpha(1.0F);
      batteryIndicator.setDeviceConnected(true);
      batteryIndicator.setVisibility(View.VISIBLE);
    }
    // Type "0" draws a separator line behind the row, "1" gives a transparent background, and any
    // other value keeps the layout's background. A null type throws NullPointerException in the
    // switch.
    switch (type) {
      case "0":
        wrapperLayout.setBackgroundResource(R.drawable.line_seperation_quick_action);
        break;

      case "1":
        wrapperLayout.setBackgroundResource(R.color.transparent);
        break;

    }
    // Acts on the row fields assigned just above, so it must come after them. A null active value
    // throws on unboxing.
    updateItemState(active);
    // Captured per row, so each click reports the index the row had when it was added; for
    // example, the third addItem reports position 2.
    int position = itemCount;
    int actionId = actionItem.getActionId();
    itemView.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (onItemClickListener != null) {
              onItemClickListener.onItemClick(OptionsDialogFragment.this, position, actionId);
            }
            if (!getItem(position).isSticky()) {
              dismissedByItem = true;
              dismiss();
            }
          }
        });
    itemView.setFocusable(true);
    itemView.setClickable(true);
    onItemAdded(position);
    trackContainer.addView(itemView, childIndex);
    itemCount = 1 + itemCount;
    childIndex = 1 + childIndex;
  }

  protected void updateItemState(Boolean flag) {
    // An enabled row is made fully opaque as a whole. A disabled row dims only its title, content
    // and icon.
    if (flag) {
      itemView.setEnabled(true);
      itemView.setAlpha(1.0F);
      checkIcon.setEnabled(true);
    } else {
      itemView.setEnabled(false);
      goalContentView.setAlpha(disabledAlpha);
      tvGoalTitle.setAlpha(disabledAlpha);
      checkIcon.setAlpha(disabledAlpha);
      checkIcon.setEnabled(false);
    }
  }

  public void show(View view) {
    boolean popUp = true;
    showPopup();
    int location[] = new int[2];
    view.getLocationOnScreen(location);
    Rect rect =
        new Rect(
            location[0],
            location[1],
            location[0] + view.getWidth(),
            location[1] + view.getHeight());
    // -2 is WRAP_CONTENT, and measure(0, 0) passes UNSPECIFIED specs, so the width and height
    // below are the content's natural size.
    contentView.setLayoutParams(
        new android.view.ViewGroup.LayoutParams(-2, -2));
    contentView.measure(0, 0);
    int width = contentView.getMeasuredWidth();
    int height = contentView.getMeasuredHeight();
    MFLogger.d(TAG, "show: " + width + " | " + rect.centerX());
    int screenWidth = windowManager.getDefaultDisplay().getWidth();
    int xPos;
    // For an anchor spanning screen x 100 to 300 and a popup width of 150, centerX is 200. In
    // right-to-left layouts xPos is 200, putting the popup's left edge at the center; otherwise
    // xPos is 50, putting its right edge there. The padding goes on the start side in the first
    // case and the end side in the second.
    if (ViewUtils.isLayoutRtl(view)) {
      xPos = rect.centerX();
      contentView.setPaddingRelative(
          (int)
              PortfolioApp.getInstance().getResources().getDimension(R.dimen.margin_start_action_menu),
          0,
          0,
          0);
    } else {
      xPos = rect.centerX() - width;
      contentView.setPaddingRelative(
          0,
          0,
          (int)
              PortfolioApp.getInstance().getResources().getDimension(R.dimen.margin_start_action_menu),
          0);
    }
    // The popup goes above the anchor by default. It drops below when its height exceeds the
    // anchor's top within its parent: for example, height 300 with getTop() 250 sets yPos to
    // rect.bottom and popUp to false.
    int yPos = rect.top - height;
    if (height > view.getTop()) {
      yPos = rect.bottom;
      popUp = false;
    }
    setAnimationStyle(screenWidth, rect.centerX(), popUp);
    MFLogger.d(TAG, "show: xPos = " + xPos + " | yPos = " + yPos);
    showAt(view, xPos, yPos);
  }

  protected void showAt(View view, int x, int y) {
    // Uses gravity 0 with the computed coordinates, with y lifted by dpToPx(4F).
    popupWindow.showAtLocation(
        view, 0, x, y - (int) PhoneNumberHelper.dpToPx(4F));
  }

  protected void setAnimationStyle(int screenWidth, int anchorX, boolean popUp) {
    // Cases 1 to 4 choose left, right, center or reflect animations, each in an up or a down form
    // depending on popUp.
    switch (animationType) {
      case 1:
        popupWindow.setAnimationStyle(
            popUp
                ? R.style.Animations_PopUpMenu_Left
                : R.style.Animations_PopDownMenu_Left);
        break;

      case 2:
        popupWindow.setAnimationStyle(
            popUp
                ? R.style.Animations_PopUpMenu_Right
                : R.style.Animations_PopDownMenu_Right);
        break;

      case 3:
        popupWindow.setAnimationStyle(
            popUp
                ? R.style.Animations_PopUpMenu_Center
                : R.style.Animations_PopDownMenu_Center);
        break;

      case 4:
        popupWindow.setAnimationStyle(
            popUp
                ? R.style.Animations_PopUpMenu_Reflect
                : R.style.Animations_PopDownMenu_Reflect);
        break;

    }
  }

  public void setOnDismissListener2(DismissListener dismisslistener) {
    // Registers this object as the window's dismiss listener, replacing any set before, so
    // onDismiss runs on every dismissal.
    setOnDismissListener(this);
    onDismissListener = dismisslistener;
  }

  @Override
  public void onDismiss() {
    // Forwards only dismissals that an item click did not cause, such as outside touches.
    if (!dismissedByItem && onDismissListener != null) {
      onDismissListener.onDismiss();
    }
  }

  public interface DismissListener {

    void onDismiss();
  }

  public interface OnItemClickListener {

    void onItemClick(OptionsDialogFragment popup, int position, int actionId);
  }
}
