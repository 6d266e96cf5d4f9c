package com.bramerel.map.mapxusmap.api.services.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every search and route result. status is 0 on success and 1 on failure; error tells
 * why a search failed and stays null on success.
 */
public class SearchResult implements Parcelable {

    public int status;
    public ERRORNO error;

    public SearchResult() {
    }

    /**
     * Reads what writeToParcel wrote: the status, then the error's name or null.
     */
    public SearchResult(Parcel in) {
        this.status = in.readInt();
        String errorName = in.readString();
        this.error = errorName == null ? null : ERRORNO.valueOf(errorName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(error == null ? null : error.name());
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    /**
     * Why a search failed. Every failure (HTTP error, refused request, server code other than 0,
     * unreadable answer) is reported as RESULT_NOT_FOUND.
     */
    public enum ERRORNO {
        RESULT_NOT_FOUND
    }
}
