/*
 * Carries an indoor building's metadata between components: localized names and addresses,
 * building and venue ids, floor names, ordinals, a floor-name-to-id map, the label center, the
 * ground floor and a bounding box. Fields are filled through setters, and the language-specific
 * address setters return this so they can be chained. writeToParcel and the Parcel constructor
 * define the wire format together and must keep the same field order. The map is sent as a count
 * followed by key/value pairs. Equality and hashing look only at buildingId and venueId.
 */
package com.bramerel.map.mapxusmap.api.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.map.mapxusmap.api.services.model.Bbox;
import com.bramerel.map.mapxusmap.api.services.model.building.Address;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class IndoorBuilding implements Parcelable {

    private String buildingName;

    /**
     * addrName has its own getter and a void setter, unlike the language-specific addresses below,
     * whose setters return this.
     */
    private Address addrName;

    private Address addrNameEn;

    private Address addrNameCn;

    private Address addrNameZh;

    private Address addrNameJa;

    private Address addrNameKo;

    private String nameEn;

    private String nameCn;

    private String nameZh;

    private String nameJa;

    private String nameKo;

    private String buildingId;

    private String buildingType;

    private String venueId;

    private String[] floorNames;

    private String[] ordinals;

    /**
     * Maps floor names to floor ids; the Parcel constructor always rebuilds it as a HashMap,
     * whatever Map type was set.
     */
    private Map<String, String> floorNameIdMap;

    private LatLng labelCenter;

    private String groundFloor;

    private String type;

    private Bbox bbox;

    public Address getAddrName() {
        return addrName;
    }

    public IndoorBuilding setAddrNameCn(Address addrNameCn) {
        this.addrNameCn = addrNameCn;
        return this;
    }

    public IndoorBuilding setAddrNameEn(Address addrNameEn) {
        this.addrNameEn = addrNameEn;
        return this;
    }

    public IndoorBuilding setAddrNameJa(Address addrNameJa) {
        this.addrNameJa = addrNameJa;
        return this;
    }

    public IndoorBuilding setAddrNameKo(Address addrNameKo) {
        this.addrNameKo = addrNameKo;
        return this;
    }

    public IndoorBuilding setAddrNameZh(Address addrNameZh) {
        this.addrNameZh = addrNameZh;
        return this;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingType() {
        return buildingType;
    }

    /**
     * The array and map getters return the stored reference, so changes a caller makes to them
     * show up in this object.
     */
    public Map<String, String> getFloorNameIdMap() { return floorNameIdMap; }

    public String[] getFloorNames() {
        return floorNames;
    }

    public String getGroundFloor() {
        return groundFloor;
    }

    public LatLng getLabelCenter() {
        return labelCenter;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameJa() {
        return nameJa;
    }

    public String getNameKo() {
        return nameKo;
    }

    public String[] getOrdinals() {
        return ordinals;
    }

    public String getType() {
        return type;
    }

    public String getVenueId() {
        return venueId;
    }

    /**
     * Leaves every field null; the Parcel constructor below is the other way to build one.
     */
    public IndoorBuilding() {
    }

    public Address getAddrNameCn() {
        return addrNameCn;
    }

    public Address getAddrNameEn() {
        return addrNameEn;
    }

    public Address getAddrNameJa() {
        return addrNameJa;
    }

    public Address getAddrNameKo() {
        return addrNameKo;
    }

    public Address getAddrNameZh() {
        return addrNameZh;
    }

    public Bbox getBbox() { return bbox; }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setAddrName(Address addrName) {
        this.addrName = addrName;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public void setNameJa(String nameJa) {
        this.nameJa = nameJa;
    }

    public void setNameKo(String nameKo) {
        this.nameKo = nameKo;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setFloorNames(String[] floorNames) {
        this.floorNames = floorNames;
    }

    public void setOrdinals(String[] ordinals) {
        this.ordinals = ordinals;
    }

    public void setGroundFloor(String groundFloor) {
        this.groundFloor = groundFloor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBbox(Bbox bbox) { this.bbox = bbox; }

    public void setLabelCenter(LatLng labelCenter) {
        this.labelCenter = labelCenter;
    }

    public void setFloorNameIdMap(Map<String, String> floorNameIdMap) { this.floorNameIdMap = floorNameIdMap; }

    @Override
    public int describeContents() {
        // 0 means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This field order is the wire format: the Parcel constructor must read in exactly this
        // order, and any new field must go in the same position in both methods.
        parcel.writeString(buildingName);
        // A null address is written as a null marker and comes back as null from readParcelable.
        parcel.writeParcelable(addrName, i);
        parcel.writeParcelable(addrNameEn, i);
        parcel.writeParcelable(addrNameCn, i);
        parcel.writeParcelable(addrNameZh, i);
        parcel.writeParcelable(addrNameJa, i);
        parcel.writeParcelable(addrNameKo, i);
        parcel.writeString(nameEn);
        parcel.writeString(nameCn);
        parcel.writeString(nameZh);
        parcel.writeString(nameJa);
        parcel.writeString(nameKo);
        parcel.writeString(buildingId);
        parcel.writeString(buildingType);
        parcel.writeString(venueId);
        // writeStringArray also records a null array, which createStringArray restores as null.
        parcel.writeStringArray(floorNames);
        parcel.writeStringArray(ordinals);
        // The map goes out as a count followed by alternating key and value strings, in iteration
        // order: {"B1":"f1","L1":"f2"} writes 2, "B1", "f1", "L1", "f2".
        parcel.writeInt(floorNameIdMap.size());
        for (Map.Entry<String, String> entry : floorNameIdMap.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
        parcel.writeString(groundFloor);
        parcel.writeString(type);
        parcel.writeParcelable(bbox, i);
        parcel.writeParcelable(labelCenter, i);
    }


    public IndoorBuilding(Parcel in) {
        buildingName = in.readString();
        // Passing Address's class loader lets readParcelable resolve the Address type when
        // unparceling.
        addrName = in.readParcelable(Address.class.getClassLoader());
        addrNameEn = in.readParcelable(Address.class.getClassLoader());
        addrNameCn = in.readParcelable(Address.class.getClassLoader());
        addrNameZh = in.readParcelable(Address.class.getClassLoader());
        addrNameJa = in.readParcelable(Address.class.getClassLoader());
        addrNameKo = in.readParcelable(Address.class.getClassLoader());
        nameEn = in.readString();
        nameCn = in.readString();
        nameZh = in.readString();
        nameJa = in.readString();
        nameKo = in.readString();
        buildingId = in.readString();
        buildingType = in.readString();
        venueId = in.readString();
        floorNames = in.createStringArray();
        ordinals = in.createStringArray();

        // Reads the count that was written before the pairs; each pass of the loop consumes one
        // key and then one value.
        int floorNameIdMapSize = in.readInt();
        floorNameIdMap = new HashMap<>(floorNameIdMapSize);
        for (int i = 0; i < floorNameIdMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            floorNameIdMap.put(key, value);
        }

        groundFloor = in.readString();
        // read in the same order as writeToParcel writes
        type = in.readString();
        // bbox and labelCenter come last, matching the last two writes, and each is resolved with
        // its own class loader.
        this.bbox = in.readParcelable(Bbox.class.getClassLoader());
        this.labelCenter = in.readParcelable(LatLng.class.getClassLoader());
    }

    /**
     * The Parcelable framework looks up this static CREATOR by name to turn parcels back into
     * IndoorBuilding objects; newArray only allocates an array of nulls.
     */
    public static final Creator<IndoorBuilding> CREATOR = new Creator<IndoorBuilding>() {
        @Override
        public IndoorBuilding createFromParcel(Parcel in) {
            return new IndoorBuilding(in);
        }

        @Override
        public IndoorBuilding[] newArray(int size) {
            return new IndoorBuilding[size];
        }
    };

    @Override
    public String toString() {
        // String fields and addresses are wrapped in single quotes, and arrays are expanded with
        // Arrays.toString, so a null array prints as null.
        return "IndoorBuilding{" +
            "buildingName='" + buildingName + '\'' +
            ", addrName='" + addrName + '\'' +
            ", addrNameEn='" + addrNameEn + '\'' +
            ", addrNameCn='" + addrNameCn + '\'' +
            ", addrNameZh='" + addrNameZh + '\'' +
            ", addrNameJa='" + addrNameJa + '\'' +
            ", addrNameKo='" + addrNameKo + '\'' +
            ", nameEn='" + nameEn + '\'' +
            ", nameCn='" + nameCn + '\'' +
            ", nameZh='" + nameZh + '\'' +
            ", nameJa='" + nameJa + '\'' +
            ", nameKo='" + nameKo + '\'' +
            ", buildingId='" + buildingId + '\'' +
            ", buildingType='" + buildingType + '\'' +
            ", venueId='" + venueId + '\'' +
            ", floorNames=" + Arrays.toString(floorNames) +
            ", ordinals=" + Arrays.toString(ordinals) +
            ", floorNameIdMap=" + floorNameIdMap +
            ", groundFloor='" + groundFloor + '\'' +
            ", type='" + type + '\'' +
            ", bbox=" + bbox +
            ", labelCenter=" + labelCenter +
            '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // IndoorBuilding.
        if (o == null || getClass() != o.getClass()) return false;
        IndoorBuilding that = (IndoorBuilding) o;
        // Identity is buildingId plus venueId only: two objects with the same ids but different
        // names or floors are equal, and so are two whose ids are both null.
        return Objects.equals(buildingId, that.buildingId) && Objects.equals(venueId, that.venueId);
    }


    @Override
    public int hashCode() {
        // Only the fields that equals compares are hashed, so equal buildings share a hash code.
        int result = Objects.hash(buildingId, venueId);
        return result;
    }
}
