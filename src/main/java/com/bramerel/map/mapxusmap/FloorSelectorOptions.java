package com.bramerel.map.mapxusmap;

import android.widget.FrameLayout;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

import java.util.Collection;
import java.util.List;

/**
 * Settings of the floor and building selector. Positions taken by setCurrentItem and returned by
 * getCurrentItem are indices into the list given to setFloorNames. The implementation in this
 * package accepts 101 to 106 for setPosition and ignores other values. setPosition(LayoutParams)
 * sets the layout params as given, without the default margins.
 */
public interface FloorSelectorOptions {

	/** Toggle the visibility of floor selector. */
	void setFloorSelectorVisibility(int visibility);

	/** Get the Visibility value of floor selector, which may be either  VISIBLE, INVISIBLE, or GONE.*/
	int getFloorSelectorVisibility();

	/**
	 * @param buildingSelectorEnabled True to enable building selector,
	 *                                False to disable building selector.
	 *                                Enabled by default.
	 */
	void setBuildingSelectorEnable(boolean buildingSelectorEnabled);

	/**
	 * Set the font color of the floor selector.
	 *
	 * @param fontColor a {@link android.graphics.Color} instance
	 */
	void setFontColor(int fontColor);

	/**
	 * Set the font color of the selected floor
	 *
	 * @param selectFontColor a {@link android.graphics.Color} instance
	 */
	void setSelectFontColor(int selectFontColor);

	/**
	 * Set the background color of the selected floor
	 *
	 * @param selectBoxColor a {@link android.graphics.Color} instance
	 */
	void setSelectBoxColor(int selectBoxColor);

	/**
	 * Set the position of the floor selector.
	 * @param position possible values include {TOP_LEFT, TOP_RIGHT, CENTER_LEFT, CENTER_RIGHT,
	 *                 BOTTOM_LEFT, BOTTOM_RIGHT}
	 */
	void setPosition(int position);

	/**
	 * Set the selected floor
	 * @param currentItem position of the selected floor
	 */
	void setCurrentItem(int currentItem);

	/**
	 * Get the position of selected floor
	 * @return  position of the selected floor
	 */
	int getCurrentItem();

	/**
	 * Set the listener for floor and building selection.
	 * @param indoorBuildingListener callback when item is selected
	 */
	void setSelectionListener(IndoorBuildingListener indoorBuildingListener);

	/**
	 * set the candidate list of buildings.
	 * @param buildings candidate list of buildings.
	 */
	void setBuildings(Collection<IndoorBuilding> buildings);

	/**
	 * This method sets up the list of floor.
	 * @param floorName the list of floor names.
	 */
	void setFloorNames(List<String> floorName);

	/**
	 * set selected building.
	 * @param indoorBuilding the selected building
	 */
	void setSelectedBuilding(IndoorBuilding indoorBuilding);

	/**
	 * Set layout parameters of the floor selector
	 * @param layoutParams layout parameters of the floor selector
	 */
	void setPosition(FrameLayout.LayoutParams layoutParams);
}
