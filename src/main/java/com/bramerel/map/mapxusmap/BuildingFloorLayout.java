/*
 * Selections come in through setBuilding, showBuilding, setBuildingById and the floor setters. The
 * selector's own callbacks in floorListener feed back into the same paths. Each change is written
 * into MapOptions and mirrored to the selector, and only then reported to the listener.
 * MapOptions' custom flag marks a floor chosen by name, so the next building switch applies that
 * floor once instead of the remembered one.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the floor selector and map options in step with the selected building and remembers each
 * building's floor. setBramerelFloorSelector and attach must run first, since most methods
 * dereference floorSelector and mapState.
 */
public class BuildingFloorLayout extends RelativeLayout {

    private BuildingSelectorListener selectorListener;

    /**
     * Keyed by building id. The values are the same objects held in buildingState, so later floor
     * changes update the remembered entry directly.
     */
    private ConcurrentHashMap<String, SelectedFloor> buildingStateMap = new ConcurrentHashMap<>(16);
    private FloorSelectorOptions floorSelector;
    /**
     * Floor record of the current building, or null when none is selected; while it is null,
     * selectFloor leaves the selector alone.
     */
    private SelectedFloor buildingState;
    /**
     * Copy of the collection last given to setBuildings, searched by findBuildingById.
     */
    private CopyOnWriteArrayList<IndoorBuilding> buildingStates = new CopyOnWriteArrayList<>();
    private List<String> floorNames;
    /**
     * Selector item read right after a building's floor names are loaded; selectFloor compares
     * against it to decide whether to notify.
     */
    private int currentFloorIndex;
    private Context context;
    /**
     * Requested visibility; setBuilding shows the selector only while this is true.
     */
    private boolean visible = true;
    private MapOptions mapState;
    /**
     * Empty until the first building is set, and updated only at the end of setBuilding.
     */
    private String currentBuildingId = "";

    /**
     * Installed on the selector by setBramerelFloorSelector.
     */
    private final IndoorBuildingListener floorListener = new IndoorBuildingListener() {
        @Override
        public void onFloorIndexChanged(int previousIndex, int newIndex){
            if (buildingState == null) {
                return;
            }
            // newIndex is an index into the floor names; an index out of range throws.
            String selectedFloor = buildingState.getIndoorBuilding().getFloorNames()[newIndex];
            // Because this record is also stored in buildingStateMap, the building remembers this
            // floor.
            buildingState.setFloorName(selectedFloor);
            if (selectorListener != null) {
                selectorListener.onFloorChanged(previousIndex, newIndex);
            }
        }

        @Override
        public void onBuildingSelected(IndoorBuilding indoorBuilding) {
            // setBuildingById returns early when the id is already selected, but
            // onBuildingSelected is still reported.
            BuildingFloorLayout.this.setBuildingById(indoorBuilding.getBuildingId());
            notifyBuildingSelected(indoorBuilding);
        }
    };


    public BuildingFloorLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Zoom is re-enabled and deselection is reported on every call, including with null and with
     * the already selected building.
     */
    public void setBuilding(IndoorBuilding indoorBuilding) {
        this.mapState.setZoomDisabled(false);
        notifyBuildingDeselected(indoorBuilding);
        if (indoorBuilding == null) {
            mapState.setIndoorBuilding(null);
            mapState.setSelectedBuildingId(null);
            floorSelector.setSelectedBuilding(null);
            // When the floor is custom, it is kept so that the next building picks it up in the
            // custom branch below.
            if (!mapState.isCustom()) {
                // set selected floor null
                mapState.setSelectedFloor(null);
            }
            floorSelector.setFloorSelectorVisibility(GONE);
            buildingState = null;
            return;
        }
        // Reselecting the current building changes nothing further, apart from the zoom and
        // deselect steps already done.
        if (buildingState != null
                && buildingState.getIndoorBuilding().getBuildingId().equals(indoorBuilding.getBuildingId())) {
            return;
        }

        buildingState = new SelectedFloor(indoorBuilding);
        mapState.setSelectedBuildingId(indoorBuilding.getBuildingId());
        mapState.setIndoorBuilding(indoorBuilding);
        floorSelector.setSelectedBuilding(indoorBuilding);
        // Floor names have to be loaded before setSelectedFloor, because selectFloor looks up the
        // index in floorNames.
        setFloorNames(Arrays.asList(indoorBuilding.getFloorNames()));
        currentFloorIndex = floorSelector.getCurrentItem();
        SelectedFloor stateForId = buildingStateMap.get(indoorBuilding.getBuildingId());
        // Floor choice order: the remembered floor unless custom, then a custom floor (applied
        // once, after which custom is cleared), otherwise the ground floor. Example: a building
        // left on "2" comes back on "2"; after selectFloorByName("B1"), the next building opens on
        // "B1". If custom is set but no floor is stored, the ground floor is used and custom stays
        // true.
        if (stateForId != null && !mapState.isCustom()) {
            setSelectedFloor(stateForId.getFloorName());
        } else if(mapState.getSelectedFloor() != null && mapState.isCustom()) {
            setSelectedFloor(mapState.getSelectedFloor());
            mapState.setCustom(false);
        } else {
            setSelectedFloor(indoorBuilding.getGroundFloor());
        }
        // Stored after the floor is chosen, replacing any older record for this id.
        buildingStateMap.put(indoorBuilding.getBuildingId(), buildingState);

        if (visible) {
            floorSelector.setFloorSelectorVisibility(VISIBLE);
        }
        // Set last, so during the selectFloor call above it still held the previous id, which
        // differs from mapState's new id and forces a floor-changed notification.
        currentBuildingId = indoorBuilding.getBuildingId();
    }

    public void showBuilding(IndoorBuilding indoorBuilding) {
        setBuilding(indoorBuilding);
        // Runs after setBuilding, because setBuilding always turns zoom back on first.
        mapState.setZoomDisabled(true);
    }

    public void setBuildingSelectorEnable(boolean enable) {
        floorSelector.setBuildingSelectorEnable(enable);
    }

    public void setFontColor(int fontColor) {
        floorSelector.setFontColor(fontColor);

    }

    public void setBramerelFloorSelector(FloorSelectorOptions floorSelector) {
        this.floorSelector = floorSelector;
        this.floorSelector.setSelectionListener(floorListener);
        // Hidden until a building is selected.
        this.floorSelector.setFloorSelectorVisibility(GONE);
    }

    public void setPosition(FrameLayout.LayoutParams layoutParams) {
        this.floorSelector.setPosition(layoutParams);
    }

    public void setSelectBoxColor(int color) {
        floorSelector.setSelectBoxColor(color);

    }

    public void setSelectFontColor(int fontColor) {
        floorSelector.setSelectFontColor(fontColor);
    }

    /**
     * Hiding always takes effect; showing happens only while a building is selected.
     */
    public void setVisibility(boolean visible) {
        this.visible = visible;
        if (this.visible) {
            if (buildingState != null && floorSelector.getFloorSelectorVisibility() != VISIBLE) {
                floorSelector.setFloorSelectorVisibility(VISIBLE);
            }
        } else {
            if (floorSelector.getFloorSelectorVisibility() != GONE) {
                floorSelector.setFloorSelectorVisibility(GONE);
            }
        }
    }

    public void setBuildings(Collection<IndoorBuilding> indoorBuildings) {
        // The listener hears of the new collection before the selector receives it; the list is
        // copied, so later changes to the caller's collection are not seen.
        notifyBuildingsChanged(indoorBuildings);
        floorSelector.setBuildings(indoorBuildings);
        buildingStates = new CopyOnWriteArrayList<>(indoorBuildings);
    }
    public void setPosition(int position) {
        floorSelector.setPosition(position);
    }

    public void addSelectorToParent(ViewGroup parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        // Margins are left, top, right and bottom, in pixels.
        params.setMargins(20, 20, 20, 60 );
        // The cast throws ClassCastException if the selector is not a View; attach only calls this
        // for FloorSelectorPagerView.
        parent.addView((View) this.floorSelector, params);
    }

    public void setFloorIndex(int index) {
        // Needs a selected building, and index must be within its floor names.
        setSelectedFloor(buildingState.getIndoorBuilding().getFloorNames()[index]);
    }

    public void setFloorNames(List<String> floorNames) {
        this.floorNames = floorNames;
        floorSelector.setFloorNames(floorNames);
    }

    public void selectFloorByName(String name) {
        selectFloor(name);
        // Set after selecting, so the next setBuilding applies this name once.
        mapState.setCustom(true);
    }

    public void setSelectedFloor(String selectedFloor) {
        selectFloor(selectedFloor);
    }

    private void selectFloor(String selectedFloor) {
        if (floorSelector != null && buildingState != null) {
            // indexOf gives -1 for a name that is not among floorNames, and that value is passed
            // on as is.
            floorSelector.setCurrentItem(floorNames.indexOf(selectedFloor));
            buildingState.setFloorName(selectedFloor);
            // Notifies when the selector index equals the one captured in setBuilding, or when the
            // building id differs from mapState's. For example, moving from index 0 to 2 within
            // the same building sends nothing from here.
            if (currentFloorIndex == floorSelector.getCurrentItem() || !currentBuildingId.equals(mapState.getSelectedBuildingId())) {
                notifyFloorChanged(currentFloorIndex, floorSelector.getCurrentItem());
            }
        }
        // Written even with no building selected, so a floor can be stored ahead of the building
        // it applies to.
        mapState.setSelectedFloor(selectedFloor);
    }

    private void notifyBuildingSelected(IndoorBuilding indoorBuilding) {
        if (selectorListener != null) {
            selectorListener.onBuildingSelected(indoorBuilding);
        }
    }

    private void notifyBuildingDeselected(IndoorBuilding building) {
        if (selectorListener != null) {
            selectorListener.onBuildingDeselected(building);
        }
    }

    private void notifyFloorChanged(int previousIndex, int newIndex) {
        if (selectorListener != null) {
            selectorListener.onFloorChanged(previousIndex, newIndex);
        }
    }

    private void notifyBuildingsChanged(Collection<IndoorBuilding> indoorBuildings){
        if (selectorListener != null){
            selectorListener.onCentralBuildingCollectionChange(indoorBuildings);
        }
    }

    public void setBuildingById(String id) {
        // With no building selected and no known buildings, only the id is recorded. Otherwise an
        // unknown id resolves to null, and setBuilding(null) clears the selection.
        if (mapState.getSelectedBuildingId() != null || buildingStates.size() != 0) {
            if (mapState.getSelectedBuildingId() != null) {
                if (mapState.getSelectedBuildingId().equals(id)) {
                    return;
                }
            }
            setBuilding(findBuildingById(id));
        } else {
            mapState.setSelectedBuildingId(id);
        }
    }

    /**
     * Linear search returning the first building with a matching id, or null.
     */
    private IndoorBuilding findBuildingById(String id) {
        for (IndoorBuilding building : buildingStates) {
            if (building.getBuildingId().equals(id)) {
                return building;
            }
        }
        return null;
    }

    public void attach(MapOptions mapState, ViewGroup parent, final BuildingSelectorListener selectorListener) {
        // Must come after setBramerelFloorSelector: with a null selector the instanceof test fails
        // and nothing is added to the parent.
        this.selectorListener = selectorListener;
        this.mapState = mapState;
        // Only FloorSelectorPagerView selectors are added to the parent here.
        if (this.floorSelector instanceof FloorSelectorPagerView) {
            this.addSelectorToParent(parent);
        }
    }

}
