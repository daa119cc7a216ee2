/*
 * Describes one bound third-party account, with tokens, expiry and user ids held as plain strings,
 * and sends it between processes as a Parcelable. Identity rests on accountType alone: equals and
 * hashCode ignore every other field, so two records with the same type but different tokens
 * compare equal. The nested AllBindAccountInfo keeps a list of these records and relies on that
 * equality for indexOf and remove. Because of this, updateBindAccountInfo replaces the entry of a
 * matching type instead of adding a second one. The nine fields cross the Parcel in one order
 * shared by the writer and both readers.
 */
package com.sellevo.drivercenter.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BindAccountInfo implements Parcelable {
    private String accountType;// 账号类型
    private String appName;//app名称
    private String accessToken;
    private String refreshToken;
    /**
     * Stored as an uninterpreted string; nothing in this class parses it or compares it to the
     * clock.
     */
    private String expireTime;// 过期时间
    private String thirdUserId;// 第三方用户Id
    private String deviceId;
    private String extUserInfo;// 用户额外信息

    private String otherAccountInfo;// 其他账号信息

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getExtUserInfo() {
        return extUserInfo;
    }

    public void setExtUserInfo(String extUserInfo) {
        this.extUserInfo = extUserInfo;
    }

    public String getOtherAccountInfo() {
        return otherAccountInfo;
    }

    public void setOtherAccountInfo(String otherAccountInfo) {
        this.otherAccountInfo = otherAccountInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Only accountType is checked. new BindAccountInfo() is invalid, while new BindAccountInfo("")
     * is valid even with every token null.
     */
    public boolean isValid() {
        return accountType != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order accountType, appName, accessToken, refreshToken, expireTime, thirdUserId,
        // deviceId, extUserInfo, otherAccountInfo must match readFromParcel and the Parcel
        // constructor. deviceId travels seventh, after thirdUserId.
        dest.writeString(this.accountType);
        dest.writeString(this.appName);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.expireTime);
        dest.writeString(this.thirdUserId);
        dest.writeString(this.deviceId);
        dest.writeString(this.extUserInfo);
        dest.writeString(this.otherAccountInfo);
    }

    /**
     * Overwrites all nine fields of this instance in place from the parcel.
     */
    public void readFromParcel(Parcel source) {
        this.accountType = source.readString();
        this.appName = source.readString();
        this.accessToken = source.readString();
        this.refreshToken = source.readString();
        this.expireTime = source.readString();
        this.thirdUserId = source.readString();
        this.deviceId = source.readString();
        this.extUserInfo = source.readString();
        this.otherAccountInfo = source.readString();
    }

    public BindAccountInfo() {
    }

    /**
     * A type-only record is enough as a key for removeBindAccountInfo, since equality compares
     * accountType alone.
     */
    public BindAccountInfo(String accountType) {
        this.accountType = accountType;
    }

    public BindAccountInfo(String accountType, String deviceId, String extUserInfo) {
        this.accountType = accountType;
        this.deviceId = deviceId;
        this.extUserInfo = extUserInfo;
    }

    protected BindAccountInfo(Parcel in) {
        this.accountType = in.readString();
        this.appName = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.expireTime = in.readString();
        this.thirdUserId = in.readString();
        this.deviceId = in.readString();
        this.extUserInfo = in.readString();
        this.otherAccountInfo = in.readString();
    }

    public static final Creator<BindAccountInfo> CREATOR = new Creator<BindAccountInfo>() {
        @Override
        public BindAccountInfo createFromParcel(Parcel source) {
            return new BindAccountInfo(source);
        }

        @Override
        public BindAccountInfo[] newArray(int size) {
            return new BindAccountInfo[size];
        }
    };

    @Override
    public String toString() {
        return "BindAccountInfo{" +
                "accountType='" + accountType + '\'' +
                ", appName='" + appName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", thirdUserId='" + thirdUserId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", extUserInfo='" + extUserInfo + '\'' +
                ", otherAccountInfo='" + otherAccountInfo + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BindAccountInfo)) return false;
        BindAccountInfo that = (BindAccountInfo) o;
        // Example: two records with type QQ_MUSIC and different accessToken values are equal, so a
        // list treats them as the same account.
        return Objects.equals(accountType, that.accountType);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping hash-based collections
        // consistent with the list lookups.
        return Objects.hash(accountType);
    }

    /**
     * Not Parcelable. Holds a list of records plus an isLocal flag that starts false and changes
     * only through setIsLocal.
     */
    public static class AllBindAccountInfo {
        private List<BindAccountInfo> data;
        private boolean isLocal;

        /**
         * @param data 复制数据的来源，为 null 时使用空列表
         */
        public AllBindAccountInfo(AllBindAccountInfo data) {
            // The copy shares the source's list reference rather than copying its elements, so
            // later updates through either holder change the same list. isLocal is not carried
            // over, and a source whose list is null leaves this holder's list null.
            this.data = data != null ? data.getData() : new ArrayList<>();
        }

        public AllBindAccountInfo(List<BindAccountInfo> data) {
            this.data = data;
        }

        public List<BindAccountInfo> getData() {
            return data;
        }

        public void setData(List<BindAccountInfo> data) {
            this.data = data;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setIsLocal(boolean local) {
            this.isLocal = local;
        }

        /**
         * 更新绑定信息，目前是针对集合类型做处理的，若要全部更新，直接setData即可
         *
         * @param bindAccountInfo 绑定信息
         */
        public void updateBindAccountInfo(BindAccountInfo bindAccountInfo) {
            // Creating the list lazily lets updates work on a holder that was built with a null
            // list.
            if (data == null) {
                data = new ArrayList<>();
            }
            // indexOf matches by accountType. With [QQ_MUSIC/token1] held, updating with
            // QQ_MUSIC/token2 replaces index 0, while a KU_GOU record is appended at the end.
            int index = data.indexOf(bindAccountInfo);
            if (index != -1) {
                data.set(index, bindAccountInfo);
            } else {
                data.add(bindAccountInfo);
            }
        }

        /**
         * 移除绑定信息，目前是针对集合类型做处理的，若要全部更新，直接setData即可
         *
         * @param bindAccountInfo 绑定信息
         */
        public void removeBindAccountInfo(BindAccountInfo bindAccountInfo) {
            if (data != null) {
                // List.remove(Object) drops only the first record with the same accountType; a
                // null list makes this a no-op.
                data.remove(bindAccountInfo);
            }
        }

        @Override
        public String toString() {
            // Prints null rather than an empty array when no list is held.
            return "AllBindAccountInfo{" +
                    "data=" + (data != null ? Arrays.toString(data.toArray()) : null) +
                    ", isLocal=" + isLocal +
                    '}';
        }
    }
}
