/*
 * Holds one page of a building search: the page number, page capacity, total item count, total
 * page count and the buildings on that page, plus the error and status from SearchResult. Setters
 * fill the object, and getCurrentPageNum and getCurrentPageCapacity read pageNum and pageCapacity.
 * writeToParcel writes the parent fields, then four ints in the order pageNum, totalPageNum,
 * pageCapacity, totalNum, then the list. The Parcel constructor reads the same sequence back.
 */
package com.bramerel.map.mapxusmap.api.services.model.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 建筑搜索返回结果实体类
 */
public class BuildingResult extends SearchResult implements Parcelable {

  /**
   * The counters start at 0, so an object built with the no-arg constructor and never set reports
   * page 0 of 0 pages with 0 items.
   */
  private int pageNum = 0;
  private int totalPageNum = 0;
  private int pageCapacity = 0;
  private int totalNum = 0;
  private List<IndoorBuildingInfo> indoorBuildingList;

  public BuildingResult() {
  }

  public int getCurrentPageCapacity() {
    return pageCapacity;
  }

  public int getCurrentPageNum() {
    return pageNum;
  }

  public List<IndoorBuildingInfo> getIndoorBuildingList() {
    return indoorBuildingList;
  }

  public int getTotalNum() {
    return totalNum;
  }

  public int getTotalPageNum() {
    return totalPageNum;
  }

  /**
   * 设置当页大小
   * @param pageCapacity 当页大小
   */
  public void setCurrentPageCapacity(int pageCapacity) {
    this.pageCapacity = pageCapacity;
  }

  /**
   * 设置当页页数
   * @param pageNum 当页页数
   */
  public void setCurrentPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  /**
   * 设置建筑列表
   * @param indoorBuildingList 建筑列表
   */
  public void setIndoorBuildingList(List<IndoorBuildingInfo> indoorBuildingList) {
    this.indoorBuildingList = indoorBuildingList;
  }

  /**
   * 设置总条数
   * @param totalNum 总条数
   */
  public void setTotalNum(int totalNum) {
    this.totalNum = totalNum;
  }

  /**
   * 设置总页数
   * @param totalPageNum 总页数
   */
  public void setTotalPageNum(int totalPageNum) {
    this.totalPageNum = totalPageNum;
  }

  @Override
  public String toString() {
    return "BuildingResult{" +
        "pageNum=" + pageNum +
        ", totalPageNum=" + totalPageNum +
        ", pageCapacity=" + pageCapacity +
        ", totalNum=" + totalNum +
        ", indoorBuildingList=" + indoorBuildingList +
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
    dest.writeInt(this.pageNum);
    dest.writeInt(this.totalPageNum);
    dest.writeInt(this.pageCapacity);
    dest.writeInt(this.totalNum);
    // writeList stores each element together with its type, so the reading side must pass a class
    // loader that can find IndoorBuildingInfo.
    dest.writeList(this.indoorBuildingList);
  }

  public BuildingResult(Parcel in) {
    super(in);
    this.pageNum = in.readInt();
    this.totalPageNum = in.readInt();
    this.pageCapacity = in.readInt();
    this.totalNum = in.readInt();
    // readList fills an existing list rather than creating one, which is why this empty list is
    // needed first. A null list on the writing side comes back as this empty list, not as null.
    this.indoorBuildingList = new ArrayList<IndoorBuildingInfo>();
    in.readList(this.indoorBuildingList, IndoorBuildingInfo.class.getClassLoader());
  }

  public static final Creator<BuildingResult> CREATOR = new Creator<BuildingResult>() {
    @Override
    public BuildingResult createFromParcel(Parcel source) {
      return new BuildingResult(source);
    }

    @Override
    public BuildingResult[] newArray(int size) {
      return new BuildingResult[size];
    }
  };
}
