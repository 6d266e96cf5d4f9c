/*
 * Keeps three separate listener lists for building changes, floor changes and changes to the
 * collection of central buildings. Each notify method calls the listeners of its list in the order
 * they were added. With CopyOnWriteArrayList a listener can add or remove listeners during a
 * notification: the loop walks a snapshot, so the change applies from the next notification. A
 * listener added twice is called twice per event, and each remove drops only one occurrence.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.BramerelMap;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class IndoorChangeDispatcher {

    /**
     * Nulls can be added because add does not check them; the notify loops skip null entries.
     */
    private final CopyOnWriteArrayList<BramerelMap.OnBuildingChangeListener> buildingChangeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BramerelMap.OnFloorChangeListener> floorChangeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BramerelMap.OnCentralBuildingCollectionChangeListener> centralBuildingCollectionChangeListeners = new CopyOnWriteArrayList<>();

    public void addOnBuildingChangeListener(BramerelMap.OnBuildingChangeListener onBuildingChangeListener) {
        buildingChangeListeners.add(onBuildingChangeListener);
    }

    public void removeOnBuildingChangeListener(BramerelMap.OnBuildingChangeListener onBuildingChangeListener) {
        buildingChangeListeners.remove(onBuildingChangeListener);
    }

    /**
     * Listeners run synchronously on the caller's thread, and an exception from one stops delivery
     * to those after it.
     */
    public void notifyBuildingChange(IndoorBuilding indoorBuilding) {
        for (BramerelMap.OnBuildingChangeListener listener : buildingChangeListeners) {
            if (listener != null) {
                listener.onBuildingChange(indoorBuilding);
            }
        }
    }

    public void removeOnFloorChangeListener(BramerelMap.OnFloorChangeListener onFloorChangeListener) {
        floorChangeListeners.remove(onFloorChangeListener);
    }

    public void removeOnCentralBuildingCollectionChangeListener(BramerelMap.OnCentralBuildingCollectionChangeListener onCentralBuildingCollectionChangeListener) {
        centralBuildingCollectionChangeListeners.remove(onCentralBuildingCollectionChangeListener);
    }

    public void addOnFloorChangeListener(BramerelMap.OnFloorChangeListener onFloorChangeListener) {
        floorChangeListeners.add(onFloorChangeListener);
    }

    public void notifyFloorChange(IndoorBuilding indoorBuilding, String floorName) {
        for (BramerelMap.OnFloorChangeListener listener : floorChangeListeners) {
            if (listener != null) {
                listener.onFloorChange(indoorBuilding, floorName);
            }
        }
    }

    public void addOnCentralBuildingCollectionChangeListener(BramerelMap.OnCentralBuildingCollectionChangeListener onCentralBuildingCollectionChangeListener) {
        centralBuildingCollectionChangeListeners.add(onCentralBuildingCollectionChangeListener);
    }

    /**
     * The collection is passed on unchanged, so every listener gets the same instance and can see
     * changes made by the others.
     */
    public void notifyCentralBuildingCollectionChange(Collection<IndoorBuilding> indoorBuildingCollection) {
        for (BramerelMap.OnCentralBuildingCollectionChangeListener listener : centralBuildingCollectionChangeListeners) {
            if (listener != null) {
                listener.onCentralBuildingCollectionChange(indoorBuildingCollection);
            }
        }
    }
}
