package com.bramerel.map.mapxusmap.api.services.model.point;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.map.mapxusmap.api.services.model.LatLng;

import java.util.Map;

/**
 * A building or POI found near a point. Names are keyed by language ("default", "en", "cn", "zh",
 * "ja", "ko"); a POI also carries the names of its building when that building was found too.
 * Buildings have the category "building" and no building id or floor.
 */
public class PointInfo implements Parcelable {
    private final String id;
    private final String buildingId;
    private final String floor;
    private final String category;
    private final Map<String, String> name;
    private final LatLng location;
    private Map<String, String> buildingName;

    public PointInfo(String id, String buildingId, String floor, String category,
                     Map<String, String> name, LatLng location) {
        this.id = id;
        this.buildingId = buildingId;
        this.floor = floor;
        this.category = category;
        this.name = name;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public void setBuildingName(Map<String, String> buildingName) {
        this.buildingName = buildingName;
    }

    @Override
    public String toString() {
        return "PointInfo{id='" + id + "', buildingId='" + buildingId + "', floor='" + floor
                + "', category='" + category + "', name=" + name + ", location=" + location
                + ", buildingName=" + buildingName + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this order by the Parcel constructor.
        dest.writeString(id);
        dest.writeString(buildingId);
        dest.writeString(floor);
        dest.writeString(category);
        dest.writeMap(name);
        dest.writeParcelable(location, flags);
        dest.writeMap(buildingName);
    }

    @SuppressWarnings("unchecked")
    protected PointInfo(Parcel in) {
        id = in.readString();
        buildingId = in.readString();
        floor = in.readString();
        category = in.readString();
        name = in.readHashMap(String.class.getClassLoader());
        location = in.readParcelable(LatLng.class.getClassLoader());
        buildingName = in.readHashMap(String.class.getClassLoader());
    }

    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel source) {
            return new PointInfo(source);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };
}
