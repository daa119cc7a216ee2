/*
 * Carries one app preference record of four strings across binder calls as a Parcelable, and
 * offers a static helper that renders a string-keyed map as JSON text. writeToParcel,
 * readFromParcel and the Parcel constructor all move the fields in one fixed order: appId,
 * appName, configKey, preferenceInfo. A Parcel is read back correctly only while those three stay
 * in step. CREATOR is the entry point the platform uses to rebuild instances on the receiving
 * side.
 */
package com.sellevo.drivercenter.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * @Description: app 偏好配置信息
 **/

public class AppPreferConfig implements Parcelable {

    /**
     * app id
     */
    private String appId;
    /**
     * app 名称
     */
    private String appName;

    /**
     * 配置类型
     */
    private String configKey;

    /**
     * 偏好设置信息
     */
    private String preferenceInfo;

    public AppPreferConfig(String appId, String appName, String configKey, String preferenceInfo) {
        this.appId = appId;
        this.appName = appName;
        this.configKey = configKey;
        this.preferenceInfo = preferenceInfo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getPreferenceInfo() {
        return preferenceInfo;
    }

    public void setPreferenceInfo(String preferenceInfo) {
        this.preferenceInfo = preferenceInfo;
    }


    /**
     * 将 map 转换成 json 字符串
     * @param paramsMap 参数map
     * @return 转换后的字符串
     */
    public static String mapToJson(ConcurrentHashMap<String, Object> paramsMap) {
        // ConcurrentHashMap rejects null keys and values, so every entry reaches the JSONObject
        // with a value. A map holding id=1 yields the text {"id":1}, with keys in the map's
        // iteration order rather than insertion order.
        JSONObject object = new JSONObject(paramsMap);

        return object.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Reordering these lines without making the same
        // change in both readers shifts every later field into the wrong member.
        dest.writeString(this.appId);
        dest.writeString(this.appName);
        dest.writeString(this.configKey);
        dest.writeString(this.preferenceInfo);
    }

    /**
     * Refills this existing object in place, in the same field order, instead of building a new
     * one through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.appId = source.readString();
        this.appName = source.readString();
        this.configKey = source.readString();
        this.preferenceInfo = source.readString();
    }

    protected AppPreferConfig(Parcel in) {
        this.appId = in.readString();
        this.appName = in.readString();
        this.configKey = in.readString();
        this.preferenceInfo = in.readString();
    }

    /**
     * The platform finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<AppPreferConfig> CREATOR = new Creator<AppPreferConfig>() {
        @Override
        public AppPreferConfig createFromParcel(Parcel source) {
            return new AppPreferConfig(source);
        }

        @Override
        public AppPreferConfig[] newArray(int size) {
            return new AppPreferConfig[size];
        }
    };

    @Override
    public String toString() {
        return "AppPreferConfig{" +
                "appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", configKey='" + configKey + '\'' +
                ", preferenceInfo='" + preferenceInfo + '\'' +
                '}';
    }
}
