/*
 * Wraps an IBramerelPointAnnotation and forwards every setter and getter to it unchanged. The
 * wrapper keeps no state except that reference, so each read returns whatever the wrapped
 * implementation currently holds.
 */
package com.bramerel.map.mapxusmap.api.map.model.overlay;

import com.bramerel.map.mapxusmap.api.map.interfaces.overlay.IBramerelPointAnnotation;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;

public class BramerelPointAnnotation {

  /**
   * The single delegate. It is final, so a wrapper stays bound to one implementation for its whole
   * life.
   */
  private final IBramerelPointAnnotation pointAnnotationImpl;

  /**
   * Null is not checked here, so a null delegate only fails with a NullPointerException on the
   * first method call.
   */
  public BramerelPointAnnotation(IBramerelPointAnnotation pointAnnotationImpl) {
    this.pointAnnotationImpl = pointAnnotationImpl;
  }

  // getter & setter
  public void setBuildingId(String buildingId){
    pointAnnotationImpl.setBuildingId(buildingId);
  }
  public void setFloor(String floor){
    pointAnnotationImpl.setFloor(floor);
  }
  public void setIcon(Integer iconResId){
    pointAnnotationImpl.setIcon(iconResId);
  }
  public void setIconSize(Float iconSize){
    pointAnnotationImpl.setIconSize(iconSize);
  }
  public void setObject(Object object){
    pointAnnotationImpl.setObject(object);
  }
  public void setPosition(LatLng position){
    pointAnnotationImpl.setPosition(position);
  }
  public void setSnippet(String snippet){
    pointAnnotationImpl.setSnippet(snippet);
  }
  public void setTitle(String title){
    pointAnnotationImpl.setTitle(title);
  }
  /**
   * Reads the delegate's getId; the id is read-only through this wrapper, with no matching setter.
   */
  public String getAnnotationId() {
    return pointAnnotationImpl.getId();
  }
  public String getBuildingId() {
    return pointAnnotationImpl.getBuildingId();
  }
  public String getFloor() {
    return pointAnnotationImpl.getFloor();
  }
  public Integer getIcon() {
    return pointAnnotationImpl.getIcon();
  }
  public Float getIconSize() {
    return pointAnnotationImpl.getIconSize();
  }
  /**
   * The layer id is also read-only; this wrapper offers no way to set it.
   */
  public String getBramerelPointAnnotationLayerId() {
    return pointAnnotationImpl.getBramerelPointAnnotationLayerId();
  }
  public Object getObject() {
    return pointAnnotationImpl.getObject();
  }
  public LatLng getPosition() {
    return pointAnnotationImpl.getPosition();
  }
  public String getSnippet() {
    return pointAnnotationImpl.getSnippet();
  }
  public String getTitle() {
    return pointAnnotationImpl.getTitle();
  }
}
