package com.bramerel.map.mapxusmap.api.map.interfaces;

import androidx.core.graphics.Insets;

import com.bramerel.map.mapxusmap.api.map.BramerelMap;
import com.bramerel.map.mapxusmap.api.map.model.CameraPosition;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.map.model.BramerelPointAnnotationOptions;
import com.bramerel.map.mapxusmap.api.map.model.overlay.BramerelPointAnnotation;
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProvider;

import java.util.List;
import java.util.Map;

/**
 * 该接口定义用于与地图交互的方法，包括控制地图模式、控制相机、管理图层和处理事件侦听器。
 */

public interface IBramerelMap {

    /**
     * Location display switch. The IndoorLocationProvider is supplied separately through
     * setLocationProvider.
     */
    void setLocationEnabled(boolean enabled);

    void setLocationProvider(IndoorLocationProvider indoorLocationProvider);


    /**
     * The returned CameraPosition carries the floor and building id as well as target, zoom, tilt
     * and bearing.
     */
    CameraPosition getCameraPosition();

    /**
     * @return Gets the current floor selected
     */
    String getCurrentFloor();

    /**
     * @return Gets the currently selected building
     */
    IndoorBuilding getCurrentIndoorBuilding();


    /**
     * The follow-user mode is an int code. This interface does not fix its allowed values, and
     * setFollowUserMode takes the same code.
     */
    int getFollowUserMode();

    /**
     * @param followUserMode Sets the follow user mode
     */
    void setFollowUserMode(int followUserMode);

    /**
     * Getter paired with setHiddenOutdoor.
     */
    boolean isHiddenOutdoor();

    /**
     * @param hiddenOutdoor 主动修改室内地图户外图层是否隐藏
     */
    void setHiddenOutdoor(boolean hiddenOutdoor);


    /**
     * Selects a building
     *
     * @param selectBuilding id of the building to select
     */
    void selectBuilding(String selectBuilding);

    /**
     * Same as selectBuilding(String), but an int insetFit and padding Insets are also handed to
     * the implementation.
     */
    void selectBuilding(String selectBuilding, int insetFit, Insets pad);

    /**
     * Selects a building and a floor in it
     *
     * @param selectBuilding id of the building to select
     * @param selectFloor floor to select
     */
    void selectBuilding(String selectBuilding, String selectFloor);

    /**
     * Same as selectBuilding(String, String), with insetFit and padding also passed on.
     */
    void selectBuilding(String selectBuilding, String selectFloor, int insetFit, Insets padding);

    /**
     * Select floor according to floor信息
     *
     * @param selectFloor 설정할 floor信息
     */
    void selectFloor(String selectFloor);

    /**
     * Same as selectFloor(String), with insetFit and padding also passed on.
     */
    void selectFloor(String selectFloor, int insetFit, Insets padding);

    /**
     * @param listener 添加点击IndoorPoi的监听功能。
     */
    void addOnIndoorPoiClickListener(BramerelMap.OnIndoorPoiClickListener listener);

    /**
     * @param listener Remove addOnIndoorPoiClickListener方法监听。
     */
    void removeOnIndoorPoiClickListener(BramerelMap.OnIndoorPoiClickListener listener);

    /**
     * @param listener 添加OnCentralBuildingCollectionChangeListener的功能。
     */
    void addOnCentralBuildingCollectionChangeListener(BramerelMap.OnCentralBuildingCollectionChangeListener listener);

    /**
     * @param listener Remove addOnCentralBuildingCollectionChangeListener方法的侦听。
     */
    void removeOnCentralBuildingCollectionChangeListener(BramerelMap.OnCentralBuildingCollectionChangeListener listener);

    /**
     * @param listener 添加OnBuildingChangeListener的功能。
     */
    void addOnBuildingChangeListener(BramerelMap.OnBuildingChangeListener listener);

    /**
     * @param listener Remove addOnBuildingChangeListener方法的侦听。
     */
    void removeOnBuildingChangeListener(BramerelMap.OnBuildingChangeListener listener);

    /**
     * @param listener 添加OnFloorChangeListener的功能。
     */
    void addOnFloorChangeListener(BramerelMap.OnFloorChangeListener listener);

    /**
     * @param listener Remove addOnFloorChangeListener方法的侦听。
     */
    void removeOnFloorChangeListener(BramerelMap.OnFloorChangeListener listener);


    /**
     * @param listener 添加addOnMapClickListener的功能。
     */
    void addOnMapClickListener(BramerelMap.OnMapClickListener listener);

    /**
     * @param listener Remove addOnMapClickListener 方法的侦听。
     */
    void removeOnMapClickListener(BramerelMap.OnMapClickListener listener);

    /**
     * @param listener 添加addOnMapLongClickListener的功能。
     */
    void addOnMapLongClickListener(BramerelMap.OnMapLongClickListener listener);

    /**
     * @param listener Remove addOnMapLongClickListener 方法的侦听。
     */
    void removeOnMapLongClickListener(BramerelMap.OnMapLongClickListener listener);

    /**
     * @param listener 添加addOnBramerelPointAnnotationClickListener的功能。
     */
    void addOnBramerelPointAnnotationClickListener(BramerelMap.OnBramerelPointAnnotationClickListener listener);

    /**
     * @param listener Remove addOnBramerelPointAnnotationClickListener 方法的侦听。
     */
    void removeOnBramerelPointAnnotationClickListener(BramerelMap.OnBramerelPointAnnotationClickListener listener);

    /**
     * @param listener 添加OnFollowUserModeChangedListener的功能。
     */
    void addOnFollowUserModeChangedListener(BramerelMap.OnFollowUserModeChangedListener listener);

    /**
     * @param listener Remove addOnFollowUserModeChangedListener 方法的侦听。
     */
    void removeOnFollowUserModeChangedListener(BramerelMap.OnFollowUserModeChangedListener listener);


    /**
     * @return Return the BramerelUiSettings object associated with the BramerelMap instance.
     */
    IUiSettings getUiSettings();

    /**
     * Lifecycle hooks named after the Android callbacks of the same name.
     */
    void onDestroy();

    void onPause();

    void onResume();

    /**
     * @param options options of the point annotation to add to the map
     * @return the added point annotation
     */
    BramerelPointAnnotation addBramerelPointAnnotation(BramerelPointAnnotationOptions options);

    /**
     * @param optionsList BramerelPointAnnotationOptions集合
     * @return BramerelPointAnnotation集合
     */
    List<BramerelPointAnnotation> addBramerelPointAnnotations(List<BramerelPointAnnotationOptions> optionsList);


    /**
     * 移除所有anchor
     */
    void removeBramerelPointAnnotations();

    /**
     * @param bramerelPointAnnotation removes a point annotation from the map
     */
    void removeBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation);

    /**
     * @param bramerelPointAnnotation hides a point annotation on the map
     */
    void hideBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation);

    /**
     * @param annotationArrayList  要隐藏的MapxusPointAnnotation集合
     */
    void hideBramerelPointAnnotations(List<BramerelPointAnnotation> annotationArrayList);

    /**
     * @param bramerelPointAnnotation shows a point annotation on the map
     */
    void showBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation);

    /**
     * @param annotationArrayList point annotations to show on the map
     */
    void showBramerelPointAnnotations(List<BramerelPointAnnotation> annotationArrayList);


    /**
     * @return Get markerID and BramerelPointAnnotation mappings
     */
    Map<String, BramerelPointAnnotation> getAllBramerelPointAnnotations();


}
