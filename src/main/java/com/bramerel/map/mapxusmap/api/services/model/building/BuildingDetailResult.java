/*
 * Carries the outcome of a building detail lookup: one IndoorBuildingInfo and a list of them,
 * alongside the error and status that SearchResult holds. Values come in through the setters and
 * go out through the getters. The object crosses Android component boundaries as a Parcel.
 * writeToParcel writes the SearchResult fields first, then the single building, then the list, and
 * the Parcel constructor reads them back in that same order, so the two must be edited together.
 */
package com.bramerel.map.mapxusmap.api.services.model.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

import java.util.List;

/**
 * 建筑详细信息返回结果实体类
 */
public class BuildingDetailResult extends SearchResult implements Parcelable {

  private IndoorBuildingInfo indoorBuildingInfo;
  private List<IndoorBuildingInfo> indoorBuildingList;

  public BuildingDetailResult() {
  }

  public IndoorBuildingInfo getIndoorBuildingInfo() {
    return indoorBuildingInfo;
  }

  public List<IndoorBuildingInfo> getIndoorBuildingList() {
    return indoorBuildingList;
  }

  public void setIndoorBuildingInfo(IndoorBuildingInfo indoorBuildingInfo) {
    this.indoorBuildingInfo = indoorBuildingInfo;
  }

  public void setIndoorBuildingList(List<IndoorBuildingInfo> indoorBuildingList) {
    this.indoorBuildingList = indoorBuildingList;
  }

  @Override
  public String toString() {
    return "BuildingDetailResult{" +
        "indoorBuildingInfo=" + indoorBuildingInfo +
        "indoorBuildingList=" + indoorBuildingList +
        ", error=" + error +
        ", status=" + status +
        '}';
  }

  // 对象序列化处理
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(indoorBuildingInfo, flags);
    // written as a typed list so that createTypedArrayList can read it back
    dest.writeTypedList(indoorBuildingList);
  }

  /**
   * super(in) has to run first because the parent's fields lead the parcel. createTypedArrayList
   * returns null when a null list was written, so a missing list stays null after the round trip.
   */
  public BuildingDetailResult(Parcel in) {
    super(in);
    this.indoorBuildingInfo = in.readParcelable(IndoorBuildingInfo.class.getClassLoader());
    this.indoorBuildingList = in.createTypedArrayList(IndoorBuildingInfo.CREATOR);
  }

  public static final Creator<BuildingDetailResult> CREATOR = new Creator<BuildingDetailResult>() {
    @Override
    public BuildingDetailResult createFromParcel(Parcel source) {
      return new BuildingDetailResult(source);
    }

    @Override
    public BuildingDetailResult[] newArray(int size) {
      return new BuildingDetailResult[size];
    }
  };
}
