/*
 * Holds the user id, nickname and mobile number of the signed-in user as strings that Parcels can
 * carry between processes. The write order in writeToParcel and the read order in the Parcel
 * constructor are one shared contract. CREATOR is the hook that rebuilds instances from a Parcel.
 */
package com.sellevo.drivercenter.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of the signed-in user.
 */
public class UserData implements Parcelable {
    private String userId;// 用户Id
    private String nickName;// 昵称
    private String mobileNumber;// 手机号

    /**
     * Fields stay null until they are set. Host.user fills all three.
     */
    public UserData() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public int describeContents() {
        // Only strings are written, and no file descriptors, so zero is correct here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.mobileNumber);
    }

    /**
     * The reads mirror writeToParcel one for one. Reordering either method alone swaps values
     * between fields without raising any error.
     */
    protected UserData(Parcel in) {
        this.userId = in.readString();
        this.nickName = in.readString();
        this.mobileNumber = in.readString();
    }

    /**
     * Parcel looks this field up by its exact name, so it must stay public static and be called
     * CREATOR.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    @Override
    public String toString() {
        // The class has no equals, so the tests compare users through this text. Changing the
        // format changes those comparisons.
        return "UserData{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
