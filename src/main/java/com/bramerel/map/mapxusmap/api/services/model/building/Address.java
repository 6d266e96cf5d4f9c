/*
 * Holds a house number and a street, which no setter changes after construction, compares them by
 * value and flattens them into a Parcel. Only the street has a getter; the house number leaves the
 * object only through equals, hashCode, toString and the parcel.
 */
package com.bramerel.map.mapxusmap.api.services.model.building;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A building's street address in one language: house number and street.
 */
public class Address implements Parcelable {
    private String houseNumber;
    private String street;

    public Address(String houseNumber, String street) {
        this.houseNumber = houseNumber;
        this.street = street;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Address address = (Address) o;
        // Either field may be null; two nulls in the same field count as equal.
        return Objects.equals(houseNumber, address.houseNumber) && Objects.equals(street, address.street);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over the same two fields as equals, so equal addresses hash alike.
        return Objects.hash(houseNumber, street);
    }

    @Override
    public String toString() {
        return "Address{houseNumber='" + houseNumber + "', street='" + street + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this order by the Parcel constructor.
        dest.writeString(this.houseNumber);
        dest.writeString(this.street);
    }

    public Address(Parcel in) {
        // readString returns null where writeString wrote null, so a missing house number survives
        // the round trip.
        this.houseNumber = in.readString();
        this.street = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
