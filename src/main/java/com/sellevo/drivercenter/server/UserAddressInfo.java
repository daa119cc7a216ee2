/*
 * Holds a receiver name, phone number and delivery address as strings that can cross a process
 * boundary in an Android Parcel. writeToParcel and the Parcel constructor must handle the three
 * fields in the same order, or the values end up in the wrong fields. CREATOR is what the
 * framework calls to rebuild an instance, or an array of them, on the receiving side.
 */
package com.sellevo.drivercenter.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of the car owner's delivery address.
 */
public class UserAddressInfo implements Parcelable {
    private String receiverName;// 收货人
    private String phoneNumber;// 联系电话
    private String address;// 收货地址

    /**
     * All three fields start as null until a setter runs, and toString then prints them as 'null'.
     */
    public UserAddressInfo() {
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.receiverName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.address);
    }

    /**
     * If a field is added, it must be read here at the same position where writeToParcel writes
     * it. A null that was written comes back as null.
     */
    protected UserAddressInfo(Parcel in) {
        this.receiverName = in.readString();
        this.phoneNumber = in.readString();
        this.address = in.readString();
    }

    /**
     * The field must be public, static and named CREATOR for Parcel to find it when unmarshalling
     * this type.
     */
    public static final Creator<UserAddressInfo> CREATOR = new Creator<UserAddressInfo>() {
        @Override
        public UserAddressInfo createFromParcel(Parcel source) {
            return new UserAddressInfo(source);
        }

        @Override
        public UserAddressInfo[] newArray(int size) {
            return new UserAddressInfo[size];
        }
    };

    @Override
    public String toString() {
        // JobsTest builds its expected callback text from this string, for example "address " +
        // info, so any change to the format also changes what those tests compare.
        return "UserAddressInfo{" +
                "receiverName='" + receiverName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
