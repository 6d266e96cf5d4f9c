/*
 * Acts as a floor and building picker: it inflates selector_layout and finds a building button, a
 * floor WheelView and a building ListView inside it. Floor names, colours and the selected index
 * go to the wheel, and building data goes to an IndoorBuildingAdapter. The button toggles the
 * building list. Opening the list schedules a Timer that hides it after 5 seconds; the timer's
 * task only posts a message, and a main-looper Handler does the hiding. The building button
 * appears only when there are at least two buildings and the selector has not been disabled.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.widget.selector.WheelView;

import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloorSelectorPagerView extends RelativeLayout implements FloorSelectorOptions {

  /**
   * Pixel margins used by setPosition(int): 20 on the left, top and right, and 60 at the bottom.
   */
  private final int marginSide = 20;
  private final int marginBottom = 60;
  private IndoorBuildingAdapter buildingAdapter;
  private WheelView<String> floorWheel;
  private ListView buildingList;
  private ImageButton buildingButton;
  private Context context;
  private boolean buildingSelectorEnabled = true;
  /**
   * Auto-hide timer for the building list. showBuildingList replaces it each time, and it is
   * cancelled by hideBuildingList or when its hide message runs.
   */
  private Timer hideTimer;

  public FloorSelectorPagerView(@NonNull Context context) {
    super(context);
    this.context = context;
    // Inflation has to come before initViews, because initViews looks up children that exist only
    // in the inflated layout.
    inflate(getContext(), R.layout.selector_layout, this);
    initViews();
  }

  @Override
  public int getCurrentItem() {
    return floorWheel.getSelectedItemPosition();
  }

  @Override
  public int getFloorSelectorVisibility() {
    return getVisibility();
  }

  /**
   * Sets whether the building selector button is enabled or not.
   *
   * @param buildingSelectorEnable if {@code true}, building selector button is shown; otherwise forbidden
   */
  @Override
  public void setBuildingSelectorEnable(boolean buildingSelectorEnable) {
    // The flag is stored before the views are updated. After a false value, no later setBuildings
    // call can bring the button back.
    buildingSelectorEnabled = buildingSelectorEnable;
    setBuildingSelectorViewEnable(buildingSelectorEnable);
  }

  /**
   * The button becomes VISIBLE only when both the argument and buildingSelectorEnabled are true.
   * Otherwise the button and the list are set GONE, which also closes an open list.
   */
  public void setBuildingSelectorViewEnable(boolean buildingSelectorEnable) {
    if (buildingSelectorEnable && buildingSelectorEnabled) {
      buildingButton.setVisibility(VISIBLE);
    } else {
      // Only a VISIBLE view is changed here, so a button or list that is INVISIBLE keeps that
      // state.
      if (buildingButton.getVisibility() == VISIBLE) {
        buildingButton.setVisibility(GONE);
      }

      if (buildingList.getVisibility() == VISIBLE) {
        buildingList.setVisibility(GONE);
      }
    }
  }

  @Override
  public void setCurrentItem(int item) {
    floorWheel.setSelectedItemPosition(item);
  }

  @Override
  public void setFloorSelectorVisibility(int visibility) {
    setVisibility(visibility);
  }

  @Override
  public void setFontColor(int fontColor) {
    floorWheel.setNormalItemTextColor(fontColor);
  }

  @Override
  public void setPosition(int buildingSelectorPosition) {
    // Each call builds a new WRAP_CONTENT params object. For codes 101 to 106 it replaces any
    // params set earlier, including those from setPosition(FrameLayout.LayoutParams).
    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    frameLayoutParams.setMargins(marginSide, marginSide, marginSide, marginBottom);
    // Odd codes lead to alignToLeft and even codes to alignToRight, matching the inline names. Any
    // other value reaches default and changes nothing, margins included.
    switch (buildingSelectorPosition) {
      case 101: // center left
        alignToLeft();
        frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        setLayoutParams(frameLayoutParams);
        break;
      case 102: // center right
        alignToRight();
        frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        setLayoutParams(frameLayoutParams);
        break;
      case 103: // bottom left
        alignToLeft();
        frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        setLayoutParams(frameLayoutParams);
        break;
      case 104: // bottom right
        alignToRight();
        frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        setLayoutParams(frameLayoutParams);
        break;
      case 105: // top left
        alignToLeft();
        frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
        setLayoutParams(frameLayoutParams);
        break;
      case 106: // top right
        alignToRight();
        frameLayoutParams.gravity = Gravity.TOP | Gravity.END;
        setLayoutParams(frameLayoutParams);
        break;
      default:
        break;
    }
  }

  @Override
  public void setSelectBoxColor(int selectBoxColor) {
    floorWheel.setSelectedRectColor(selectBoxColor);
  }
  
  @Override
  public void setSelectFontColor(int selectFontColor) {
    floorWheel.setSelectedItemTextColor(selectFontColor);
  }
  
  private void initViews() {
    buildingButton = findViewById(R.id.building_btn);
    floorWheel = findViewById(R.id.floor_selector_v2);
    buildingList = findViewById(R.id.building_lv);
    buildingAdapter = new IndoorBuildingAdapter(getContext());
    buildingList.setAdapter(buildingAdapter);
    // The list is drawn with no divider, and its rows come from the shared buildingAdapter.
    buildingList.setDivider(null);
    buildingButton.setOnClickListener(buildingButtonClickListener);

  }

  private final OnClickListener buildingButtonClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // Both INVISIBLE and GONE count as closed, so a click opens the list and starts the timer; a
      // VISIBLE list is closed instead.
      if (buildingList.getVisibility() != VISIBLE) {

        showBuildingList();
      } else {
        hideBuildingList();
      }
    }
  };

  /**
   * Lays the selector out from the start side: rows use START gravity, the list sits after the
   * button, and the button and wheel are pinned to the parent's start. The opposite rule is
   * removed first so that START and END rules are never both set after a side switch. The -1
   * argument is RelativeLayout.TRUE.
   */
  private void alignToLeft() {
    buildingAdapter.setGravity(Gravity.START);
    // Asks the list to rebind its rows after the gravity change.
    buildingAdapter.notifyDataSetChanged();

    RelativeLayout.LayoutParams listViewLayoutParams = (RelativeLayout.LayoutParams) buildingList.getLayoutParams();
    listViewLayoutParams.removeRule(RelativeLayout.START_OF);
    listViewLayoutParams.addRule(RelativeLayout.END_OF, R.id.building_btn);
    buildingList.setLayoutParams(listViewLayoutParams);

    RelativeLayout.LayoutParams buildingButtonLayoutParams = (RelativeLayout.LayoutParams) buildingButton.getLayoutParams();
    buildingButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
    buildingButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
    buildingButton.setLayoutParams(buildingButtonLayoutParams);

    RelativeLayout.LayoutParams floorSelectorLayoutParams = (RelativeLayout.LayoutParams) floorWheel.getLayoutParams();
    floorSelectorLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
    floorSelectorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
    floorWheel.setLayoutParams(floorSelectorLayoutParams);
  }

  /**
   * Mirror of alignToLeft, with every START and END rule swapped.
   */
  private void alignToRight() {
    buildingAdapter.setGravity(Gravity.END);
    buildingAdapter.notifyDataSetChanged();

    RelativeLayout.LayoutParams listViewLayoutParams = (RelativeLayout.LayoutParams) buildingList.getLayoutParams();
    listViewLayoutParams.removeRule(RelativeLayout.END_OF);
    listViewLayoutParams.addRule(RelativeLayout.START_OF, R.id.building_btn);
    buildingList.setLayoutParams(listViewLayoutParams);

    RelativeLayout.LayoutParams buildingButtonLayoutParams = (RelativeLayout.LayoutParams) buildingButton.getLayoutParams();
    buildingButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
    buildingButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
    buildingButton.setLayoutParams(buildingButtonLayoutParams);

    RelativeLayout.LayoutParams floorSelectorLayoutParams = (RelativeLayout.LayoutParams) floorWheel.getLayoutParams();
    floorSelectorLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
    floorSelectorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
    floorWheel.setLayoutParams(floorSelectorLayoutParams);
  }

  @Override
  public void setSelectionListener(final IndoorBuildingListener indoorBuildingListener) {
    // Only item changes are forwarded to the listener. Selection, scroll-state and scroll-offset
    // events are ignored.
    floorWheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
      @Override
      public void onWheelItemChanged(int oldPosition, int newPosition) {
        indoorBuildingListener.onFloorIndexChanged(oldPosition, newPosition);
      }

      @Override
      public void onWheelSelected(int position) {

      }

      @Override
      public void onWheelScrollStateChanged(int state) {

      }

      @Override
      public void onWheelScroll(int scrollOffsetY) {

      }
    });

    // ListView keeps only the most recent item click listener, so calling this again replaces the
    // previous one.
    buildingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter's items to be IndoorBuilding objects. Choosing a row does
        // not hide the list here.
        IndoorBuilding indoorBuilding = (IndoorBuilding) buildingAdapter.getItem(position);
        indoorBuildingListener.onBuildingSelected(indoorBuilding);
      }
    });
  }

  /**
   * Shows the building selection list.
   */
  public void showBuildingList() {
    // The list does not open while this view or the button is GONE.
    if (getVisibility() != GONE && buildingButton.getVisibility() != GONE) {
      buildingList.setVisibility(VISIBLE);
      TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
          // A TimerTask runs on the Timer's own thread, so it only posts a message. The
          // main-looper Handler then changes visibility on the UI thread.
          hideHandler.sendEmptyMessage(0);
        }
      };
      // Each call cancels any earlier Timer and its pending message, then schedules a new one.
      if (hideTimer != null) {
        hideTimer.cancel();
      }
      hideHandler.removeMessages(0);
      // A new Timer is created because a cancelled java.util.Timer cannot schedule again.
      hideTimer = new Timer();
      // For example, opening the list at t=0 and again at t=3s hides it at t=8s, not at t=5s.
      hideTimer.schedule(timerTask, 5000);
    }
  }

  /**
   * The Handler is bound to the main looper, so view changes in it run on the UI thread whichever
   * thread sent the message. Any message hides the list, whatever its what value.
   */
  private final Handler hideHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      buildingList.setVisibility(GONE);
      // hideTimer is non-null here, because messages come only from a task of a scheduled Timer.
      // Cancelling it lets that Timer's thread end.
      hideTimer.cancel();
      return true;
    }
  });

  /**
   * Hides the building selection list.
   */
  public void hideBuildingList() {
    // A hide message that is already queued is not removed here, but it only sets the list to GONE
    // again.
    if (hideTimer != null) {
      hideTimer.cancel();
    }
    buildingList.setVisibility(GONE);
  }

  @Override
  public void setBuildings(Collection<IndoorBuilding> buildings) {
    // With 0 or 1 building, size > 1 is false, so the button and list are hidden. With 2 or more
    // buildings the button shows, unless setBuildingSelectorEnable(false) was called.
    setBuildingSelectorViewEnable(buildings.size() > 1);
    // The adapter's contents are replaced and then it is notified so the list redraws.
    buildingAdapter.replaceBuildings(buildings);
    buildingAdapter.notifyDataSetChanged();
  }

  @Override
  public void setFloorNames(List<String> floorNames) {
    // Positions in this list are the indexes used by setCurrentItem, getCurrentItem and
    // onFloorIndexChanged.
    floorWheel.setData(floorNames);
  }

  @Override
  public void setSelectedBuilding(IndoorBuilding indoorBuilding) {
    // A null building is ignored, so the previous selection stays.
    if (indoorBuilding != null) {
      buildingAdapter.setSelectedBuilding(indoorBuilding);
    }
  }

  @Override
  public void setPosition(FrameLayout.LayoutParams layoutParams) {
    // Unlike setPosition(int), this leaves the child alignment rules and row gravity unchanged.
    this.setLayoutParams(layoutParams);
  }


}
