/*
 * Describes one indoor building: its id; its names, addresses and venue names in six language
 * variants; its ground floor, type, bounding box, label point and floor list; its two map flags;
 * and its country, region and city. Each localized field carries a FieldName key that joins the
 * attribute with a language tag. Gson's SerializedName maps the JSON keys signalMap and visualMap
 * to the two boolean fields. equals and hashCode both cover all 30 fields, and writeToParcel and
 * the Parcel constructor handle the same 30 in one fixed order, so adding a field means touching
 * all four places.
 */
package com.bramerel.map.mapxusmap.api.services.model.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bramerel.map.mapxusmap.FieldName;
import com.bramerel.map.mapxusmap.api.services.model.Bbox;
import com.bramerel.map.mapxusmap.api.services.model.LatLng;

import java.util.List;
import java.util.Objects;

/**
 * 建筑信息实体类
 */
public class IndoorBuildingInfo implements Parcelable {

  private String buildingId;

  /**
   * The suffixes follow the keys: nameCn holds the zh-Hans (Simplified Chinese) value and nameZh
   * the zh-Hant (Traditional Chinese) one. Addresses and venue names use the same Cn and Zh
   * pairing.
   */
  @FieldName("name::default")
  private String nameDefault;
  @FieldName("name::en")
  private String nameEn;
  @FieldName("name::zh-Hans")
  private String nameCn;
  @FieldName("name::zh-Hant")
  private String nameZh;
  @FieldName("name::ja")
  private String nameJa;
  @FieldName("name::ko")
  private String nameKo;
  /**
   * Address values are objects rather than strings. Each is parceled on its own with
   * writeParcelable, which also records null, so any single language can be absent without
   * affecting the others.
   */
  @FieldName("address::default")
  private Address addressDefault;
  @FieldName("address::en")
  private Address addressEn;
  @FieldName("address::zh-Hans")
  private Address addressCn;
  @FieldName("address::zh-Hant")
  private Address addressZh;
  @FieldName("address::ja")
  private Address addressJa;
  @FieldName("address::ko")
  private Address addressKo;

  private String groundFloor;
  private String type;
  private Bbox bbox;
  private LatLng labelCenter;
  /**
   * The floor list is parceled as a typed list through FloorInfo.CREATOR, so a null list survives
   * the round trip as null and an empty list as empty.
   */
  private List<FloorInfo> floors;

  /**
   * Gson reads and writes these two fields under the JSON keys signalMap and visualMap, so the
   * JSON names differ from the field names used in equals, hashCode and the Parcel code.
   */
  @SerializedName("signalMap")
  private boolean hasSignalMap;
  @SerializedName("visualMap")
  private boolean hasVisualMap;
  private String venueId;
  /**
   * Venue names follow the same six-key layout as the building names, with venueName in place of
   * name, e.g. venueName::ja for venueNameJa.
   */
  @FieldName("venueName::default")
  private String venueNameDefault;
  @FieldName("venueName::en")
  private String venueNameEn;
  @FieldName("venueName::zh-Hans")
  private String venueNameCn;
  @FieldName("venueName::zh-Hant")
  private String venueNameZh;
  @FieldName("venueName::ja")
  private String venueNameJa;
  @FieldName("venueName::ko")
  private String venueNameKo;
  private String country;
  private String region;
  private String city;

  public IndoorBuildingInfo() {
  }

  /**
   * Two objects are equal only when they are of exactly the same class and all 30 fields match.
   * Objects.equals treats two nulls as equal, so two buildings that both leave every name unset
   * match on those fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IndoorBuildingInfo that = (IndoorBuildingInfo) o;
    return hasSignalMap == that.hasSignalMap
        && hasVisualMap == that.hasVisualMap
        && Objects.equals(buildingId, that.buildingId)
        && Objects.equals(nameDefault, that.nameDefault)
        && Objects.equals(nameEn, that.nameEn)
        && Objects.equals(nameCn, that.nameCn)
        && Objects.equals(nameZh, that.nameZh)
        && Objects.equals(nameJa, that.nameJa)
        && Objects.equals(nameKo, that.nameKo)
        && Objects.equals(addressDefault, that.addressDefault)
        && Objects.equals(addressEn, that.addressEn)
        && Objects.equals(addressCn, that.addressCn)
        && Objects.equals(addressZh, that.addressZh)
        && Objects.equals(addressJa, that.addressJa)
        && Objects.equals(addressKo, that.addressKo)
        && Objects.equals(groundFloor, that.groundFloor)
        && Objects.equals(type, that.type)
        && Objects.equals(bbox, that.bbox)
        && Objects.equals(labelCenter, that.labelCenter)
        && Objects.equals(floors, that.floors)
        && Objects.equals(venueId, that.venueId)
        && Objects.equals(venueNameDefault, that.venueNameDefault)
        && Objects.equals(venueNameEn, that.venueNameEn)
        && Objects.equals(venueNameCn, that.venueNameCn)
        && Objects.equals(venueNameZh, that.venueNameZh)
        && Objects.equals(venueNameJa, that.venueNameJa)
        && Objects.equals(venueNameKo, that.venueNameKo)
        && Objects.equals(country, that.country)
        && Objects.equals(region, that.region)
        && Objects.equals(city, that.city);
  }

  public Address getAddressCn() {
    return addressCn;
  }

  public Address getAddressDefault() {
    return addressDefault;
  }

  public Address getAddressEn() {
    return addressEn;
  }

  public Address getAddressJa() {
    return addressJa;
  }

  public Address getAddressKo() {
    return addressKo;
  }

  public Address getAddressZh() {
    return addressZh;
  }

  public Bbox getBbox() {
    return bbox;
  }

  public String getBuildingId() {
    return buildingId;
  }

  public String getCity() {
    return city;
  }

  public String getCountry() {
    return country;
  }

  public List<FloorInfo> getFloors() {
    return floors;
  }

  public String getGroundFloor() {
    return groundFloor;
  }

  public LatLng getLabelCenter() {
    return labelCenter;
  }

  public String getNameCn() {
    return nameCn;
  }

  public String getNameDefault() {
    return nameDefault;
  }

  public String getNameEn() {
    return nameEn;
  }

  public String getNameJa() {
    return nameJa;
  }

  public String getNameKo() {
    return nameKo;
  }

  public String getNameZh() {
    return nameZh;
  }

  public String getRegion() {
    return region;
  }

  public String getType() {
    return type;
  }

  public String getVenueId() {
    return venueId;
  }

  public String getVenueNameCn() {
    return venueNameCn;
  }

  public String getVenueNameDefault() {
    return venueNameDefault;
  }

  public String getVenueNameEn() {
    return venueNameEn;
  }

  public String getVenueNameJa() {
    return venueNameJa;
  }

  public String getVenueNameKo() {
    return venueNameKo;
  }

  public String getVenueNameZh() {
    return venueNameZh;
  }

  /**
   * Built from the same 30 fields as equals, which keeps equal objects on equal hash codes. A
   * field added to one method and not the other breaks HashMap and HashSet lookups. Objects.hash
   * boxes the two booleans and hashes a null as 0.
   */
  @Override
  public int hashCode() {
    return Objects
        .hash(buildingId, nameDefault, nameEn, nameCn, nameZh, nameJa, nameKo, addressDefault,
            addressEn, addressCn, addressZh, addressJa, addressKo, groundFloor, type, bbox,
            labelCenter, floors, hasSignalMap, hasVisualMap, venueId, venueNameDefault, venueNameEn,
            venueNameCn, venueNameZh, venueNameJa, venueNameKo, country, region, city);
  }

  public boolean isHasSignalMap() {
    return hasSignalMap;
  }

  public boolean isHasVisualMap() {
    return hasVisualMap;
  }

  public void setAddressCn(Address addressCn) {
    this.addressCn = addressCn;
  }

  public void setAddressDefault(Address addressDefault) {
    this.addressDefault = addressDefault;
  }

  public void setAddressEn(Address addressEn) {
    this.addressEn = addressEn;
  }

  public void setAddressJa(Address addressJa) {
    this.addressJa = addressJa;
  }

  public void setAddressKo(Address addressKo) {
    this.addressKo = addressKo;
  }

  public void setAddressZh(Address addressZh) {
    this.addressZh = addressZh;
  }

  public void setBbox(Bbox bbox) {
    this.bbox = bbox;
  }

  public void setBuildingId(String buildingId) {
    this.buildingId = buildingId;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setFloors(List<FloorInfo> floors) {
    this.floors = floors;
  }

  public void setGroundFloor(String groundFloor) {
    this.groundFloor = groundFloor;
  }

  public void setHasSignalMap(boolean hasSignalMap) {
    this.hasSignalMap = hasSignalMap;
  }

  public void setHasVisualMap(boolean hasVisualMap) {
    this.hasVisualMap = hasVisualMap;
  }

  public void setLabelCenter(LatLng labelCenter) {
    this.labelCenter = labelCenter;
  }

  public void setNameCn(String nameCn) {
    this.nameCn = nameCn;
  }

  public void setNameDefault(String nameDefault) {
    this.nameDefault = nameDefault;
  }

  public void setNameEn(String nameEn) {
    this.nameEn = nameEn;
  }

  public void setNameJa(String nameJa) {
    this.nameJa = nameJa;
  }

  public void setNameKo(String nameKo) {
    this.nameKo = nameKo;
  }

  public void setNameZh(String nameZh) {
    this.nameZh = nameZh;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVenueId(String venueId) {
    this.venueId = venueId;
  }

  public void setVenueNameCn(String venueNameCn) {
    this.venueNameCn = venueNameCn;
  }

  public void setVenueNameDefault(String venueNameDefault) {
    this.venueNameDefault = venueNameDefault;
  }

  public void setVenueNameEn(String venueNameEn) {
    this.venueNameEn = venueNameEn;
  }

  public void setVenueNameJa(String venueNameJa) {
    this.venueNameJa = venueNameJa;
  }

  public void setVenueNameKo(String venueNameKo) {
    this.venueNameKo = venueNameKo;
  }

  public void setVenueNameZh(String venueNameZh) {
    this.venueNameZh = venueNameZh;
  }

  @Override
  public String toString() {
    // Every field is printed. Most strings and addresses are wrapped in single quotes, while
    // addressDefault, bbox, labelCenter, floors and the two flags print bare.
    return "IndoorBuildingInfo{" +
        "buildingId='" + buildingId + '\'' +
        ", nameDefault='" + nameDefault + '\'' +
        ", nameEn='" + nameEn + '\'' +
        ", nameCn='" + nameCn + '\'' +
        ", nameZh='" + nameZh + '\'' +
        ", nameJa='" + nameJa + '\'' +
        ", nameKo='" + nameKo + '\'' +
        ", addressDefault=" + addressDefault +
        ", addressEn='" + addressEn + '\'' +
        ", addressCn='" + addressCn + '\'' +
        ", addressZh='" + addressZh + '\'' +
        ", addressJa='" + addressJa + '\'' +
        ", addressKo='" + addressKo + '\'' +
        ", groundFloor='" + groundFloor + '\'' +
        ", type='" + type + '\'' +
        ", bbox=" + bbox +
        ", labelCenter=" + labelCenter +
        ", floors=" + floors +
        ", hasSignalMap=" + hasSignalMap +
        ", hasVisualMap=" + hasVisualMap +
        ", venueId='" + venueId + '\'' +
        ", venueNameDefault='" + venueNameDefault + '\'' +
        ", venueNameEn='" + venueNameEn + '\'' +
        ", venueNameCn='" + venueNameCn + '\'' +
        ", venueNameZh='" + venueNameZh + '\'' +
        ", venueNameJa='" + venueNameJa + '\'' +
        ", venueNameKo='" + venueNameKo + '\'' +
        ", country='" + country + '\'' +
        ", region='" + region + '\'' +
        ", city='" + city + '\'' +
        '}';
  }

  // 对象序列化处理

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The Parcel keeps no field names, only the sequence, so the order here must match the read
   * order in the Parcel constructor. Swapping nameEn and nameCn here alone would hand back the
   * English text as nameCn after the round trip.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.buildingId);
    dest.writeString(this.nameDefault);
    dest.writeString(this.nameEn);
    dest.writeString(this.nameCn);
    dest.writeString(this.nameZh);
    dest.writeString(this.nameJa);
    dest.writeString(this.nameKo);
    // writeParcelable writes the object's class name before its contents. A null address is
    // written as a null marker, which readParcelable returns as null.
    dest.writeParcelable(this.addressDefault, flags);
    dest.writeParcelable(this.addressEn, flags);
    dest.writeParcelable(this.addressCn, flags);
    dest.writeParcelable(this.addressZh, flags);
    dest.writeParcelable(this.addressJa, flags);
    dest.writeParcelable(this.addressKo, flags);
    dest.writeString(this.groundFloor);
    dest.writeString(this.type);
    dest.writeParcelable(this.bbox, flags);
    dest.writeParcelable(this.labelCenter, flags);
    // writeTypedList writes the element count and then each FloorInfo without its class name,
    // which is why the read side must use createTypedArrayList with FloorInfo.CREATOR. A null list
    // is written as count -1.
    dest.writeTypedList(this.floors);
    // Booleans go out as one byte each, 1 for true and 0 for false.
    dest.writeByte(this.hasSignalMap ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasVisualMap ? (byte) 1 : (byte) 0);
    dest.writeString(this.venueId);
    dest.writeString(this.venueNameDefault);
    dest.writeString(this.venueNameEn);
    dest.writeString(this.venueNameCn);
    dest.writeString(this.venueNameZh);
    dest.writeString(this.venueNameJa);
    dest.writeString(this.venueNameKo);
    dest.writeString(this.country);
    dest.writeString(this.region);
    dest.writeString(this.city);
  }

  /**
   * Reads the 30 fields in the same order writeToParcel wrote them, so a change to one method
   * needs the same change in the other.
   */
  public IndoorBuildingInfo(Parcel in) {
    this.buildingId = in.readString();
    this.nameDefault = in.readString();
    this.nameEn = in.readString();
    this.nameCn = in.readString();
    this.nameZh = in.readString();
    this.nameJa = in.readString();
    this.nameKo = in.readString();
    // Each address is read with Address's class loader, so readParcelable can resolve the class
    // name that writeParcelable stored.
    this.addressDefault = in.readParcelable(Address.class.getClassLoader());
    this.addressEn = in.readParcelable(Address.class.getClassLoader());
    this.addressCn = in.readParcelable(Address.class.getClassLoader());
    this.addressZh = in.readParcelable(Address.class.getClassLoader());
    this.addressJa = in.readParcelable(Address.class.getClassLoader());
    this.addressKo = in.readParcelable(Address.class.getClassLoader());
    this.groundFloor = in.readString();
    this.type = in.readString();
    this.bbox = in.readParcelable(Bbox.class.getClassLoader());
    this.labelCenter = in.readParcelable(LatLng.class.getClassLoader());
    // createTypedArrayList builds each FloorInfo through FloorInfo.CREATOR. It returns null when
    // the count read is -1, matching a null list on the writing side.
    this.floors = in.createTypedArrayList(FloorInfo.CREATOR);
    // Any nonzero byte reads as true.
    this.hasSignalMap = in.readByte() != 0;
    this.hasVisualMap = in.readByte() != 0;
    this.venueId = in.readString();
    this.venueNameDefault = in.readString();
    this.venueNameEn = in.readString();
    this.venueNameCn = in.readString();
    this.venueNameZh = in.readString();
    this.venueNameJa = in.readString();
    this.venueNameKo = in.readString();
    this.country = in.readString();
    this.region = in.readString();
    this.city = in.readString();
  }

  /**
   * This CREATOR rebuilds buildings for the createTypedArrayList call in BuildingDetailResult. It
   * also serves readParcelable and readList in the result classes, which find it through the class
   * name stored when the building was written.
   */
  public static final Creator<IndoorBuildingInfo> CREATOR = new Creator<IndoorBuildingInfo>() {
    @Override
    public IndoorBuildingInfo createFromParcel(Parcel in) {
      return new IndoorBuildingInfo(in);
    }

    @Override
    public IndoorBuildingInfo[] newArray(int size) {
      return new IndoorBuildingInfo[size];
    }
  };
}
