/*
 * Holds the list of points returned by a point search, on top of the common search-result fields
 * from SearchResult, and carries both across Android Parcels.
 */
package com.bramerel.map.mapxusmap.api.services.model.point;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PointResult extends SearchResult implements Parcelable {
    private List<PointInfo> pointList;

    public PointResult() {
    }

    public List<PointInfo> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointInfo> pointList) {
        this.pointList = pointList;
    }

    @Override
    public String toString() {
        return "PointResult{" +
                "pointList=" + pointList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.pointList);
    }

    public PointResult(List<PointInfo> pointList) {
        this.pointList = pointList;
    }

    /**
     * Reads must follow writeToParcel's order: the SearchResult fields first, then the list. After
     * unparcelling, pointList is a fresh ArrayList, never null, while the no-argument constructor
     * leaves it null.
     */
    public PointResult(Parcel in) {
        super(in);
        this.pointList = new ArrayList<>();
        in.readList(this.pointList, PointInfo.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild PointResult objects, and arrays of them, from a Parcel.
     */
    public static final Creator<PointResult> CREATOR = new Creator<PointResult>() {
        @Override
        public PointResult createFromParcel(Parcel source) {
            return new PointResult(source);
        }

        @Override
        public PointResult[] newArray(int size) {
            return new PointResult[size];
        }
    };
}
