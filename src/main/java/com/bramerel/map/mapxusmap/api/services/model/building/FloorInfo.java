/*
 * Describes one floor of a building: its id, its code, its ordinal, and whether a signal map and a
 * visual map exist for it. Setters return this, so a floor can be built in one chain, for example
 * new FloorInfo().setId(id).setOrdinal(2). The Parcel form is two strings, one int and two bytes,
 * read back by the Parcel constructor in the same order. CREATOR is what IndoorBuildingInfo uses
 * to rebuild its floor list.
 */
package com.bramerel.map.mapxusmap.api.services.model.building;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼层信息
 */
public class FloorInfo implements Parcelable {

  private String id;
  private String code;
  private int ordinal;
  private boolean signalMap;
  private boolean visualMap;

  public FloorInfo() {

  }

  public String getCode() {
    return code;
  }

  public String getId() {
    return id;
  }

  public int getOrdinal() {
    return ordinal;
  }

  public boolean isSignalMap() {
    return signalMap;
  }

  public boolean isVisualMap() {
    return visualMap;
  }

  public FloorInfo setCode(String code) {
    this.code = code;
    return this;
  }

  public FloorInfo setId(String id) {
    this.id = id;
    return this;
  }

  public FloorInfo setOrdinal(int ordinal) {
    this.ordinal = ordinal;
    return this;
  }

  public FloorInfo setSignalMap(boolean signalMap) {
    this.signalMap = signalMap;
    return this;
  }

  public FloorInfo setVisualMap(boolean visualMap) {
    this.visualMap = visualMap;
    return this;
  }

  @Override
  public String toString() {
    return "FloorInfo{" +
        "id='" + id + '\'' +
        ", code='" + code + '\'' +
        ", ordinal=" + ordinal +
        ", signalMap=" + signalMap +
        ", visualMap=" + visualMap +
        '}';
  }

  // 对象序列化处理
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.code);
    dest.writeInt(this.ordinal);
    // Each flag takes one byte, 1 for true and 0 for false; the constructor treats any nonzero
    // byte as true.
    dest.writeByte(this.signalMap ? (byte) 1 : (byte) 0);
    dest.writeByte(this.visualMap ? (byte) 1 : (byte) 0);
  }

  public FloorInfo(Parcel in) {
    this.id = in.readString();
    this.code = in.readString();
    this.ordinal = in.readInt();
    this.signalMap = in.readByte() != 0;
    this.visualMap = in.readByte() != 0;
  }

  public static final Creator<FloorInfo> CREATOR = new Creator<FloorInfo>() {
    @Override
    public FloorInfo createFromParcel(Parcel in) {
      return new FloorInfo(in);
    }

    @Override
    public FloorInfo[] newArray(int size) {
      return new FloorInfo[size];
    }
  };
}
