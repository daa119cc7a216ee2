/*
 * Stand-in for the Driver Center app's DriverService, which is another app and is not to be had
 * here. It keeps its state in memory and answers every IUserManager call from that state and the
 * call's arguments. What a person does in the Driver Center app (signing in and out, consenting to
 * the privacy policy, receiving a TSP message) is done through its own public methods.
 */
package com.sellevo.drivercenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.sellevo.drivercenter.server.AppPreferConfig;
import com.sellevo.drivercenter.server.BindAccountInfo;
import com.sellevo.drivercenter.server.IOnGetBindAccountInfoInfoListener;
import com.sellevo.drivercenter.server.IOnGetPlateNumberListener;
import com.sellevo.drivercenter.server.IOnGetUserAddressListener;
import com.sellevo.drivercenter.server.IOnGetUserInfoListener;
import com.sellevo.drivercenter.server.IOnLoginStateChangedListener;
import com.sellevo.drivercenter.server.IOnRequestListener;
import com.sellevo.drivercenter.server.IOnTokenRenewListener;
import com.sellevo.drivercenter.server.IOnUserPreferOperateListener;
import com.sellevo.drivercenter.server.IUserManager;
import com.sellevo.drivercenter.server.TokenType;
import com.sellevo.drivercenter.server.UserAddressInfo;
import com.sellevo.drivercenter.server.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class DriverService extends Service {

    private static final String TAG = "DriverService";

    private static final String NOT_LOGIN = "no user is signed in";

    private UserData userData;
    private String plateNumber;
    private UserAddressInfo userAddressInfo;
    private long servingSince;
    private boolean consentPrivPolicy;
    /** Access and refresh token of each token type, as {access, refresh}. */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    private final Map<String, AppPreferConfig> preferences = new ConcurrentHashMap<>();
    private final BindAccountInfo.AllBindAccountInfo bindAccounts = new BindAccountInfo.AllBindAccountInfo((List<BindAccountInfo>) null);
    private final List<String> tspMessages = new ArrayList<>();
    private boolean qrCodeAsked;
    private boolean loginSinceQrCode;

    // Listeners are kept by their binder, so one listener added twice is kept once.
    private final Map<IBinder, IOnGetUserInfoListener> userInfoListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IOnGetPlateNumberListener> plateNumberListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IOnLoginStateChangedListener> loginListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IOnTokenRenewListener> tokenListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IOnUserPreferOperateListener> getPreferListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IOnUserPreferOperateListener> uploadPreferListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IOnGetBindAccountInfoInfoListener> bindAccountListeners = new ConcurrentHashMap<>();
    private final Map<IBinder, IOnGetUserAddressListener> addressListeners = new ConcurrentHashMap<>();
    private final Map<String, Map<IBinder, IOnRequestListener>> requestListeners = new ConcurrentHashMap<>();

    /** Signs a user in: the Driver Center app's login. */
    public void signIn(UserData userData, String plateNumber, UserAddressInfo userAddressInfo, long servingSince) {
        this.userData = userData;
        this.plateNumber = plateNumber;
        this.userAddressInfo = userAddressInfo;
        this.servingSince = servingSince;
        newTokens(TokenType.ON_STYLE);
        newTokens(TokenType.MX);
        loginSinceQrCode = true;
        notifyLoginState(true);
    }

    public void signOut() {
        userData = null;
        plateNumber = null;
        userAddressInfo = null;
        tokens.clear();
        notifyLoginState(false);
    }

    public void setConsentPrivPolicy(boolean consent) {
        consentPrivPolicy = consent;
        sendBroadcast(new Intent("action.privacyPolicy.ConsentState"));
    }

    public void addTspMsg(String msg) {
        synchronized (tspMessages) {
            tspMessages.add(msg);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private boolean isLogin() {
        return userData != null;
    }

    private String[] newTokens(String type) {
        String[] pair = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        tokens.put(type, pair);
        return pair;
    }

    private String token(String type, int index) {
        String[] pair = tokens.get(type);
        return pair != null ? pair[index] : "";
    }

    private void notifyLoginState(boolean login) {
        dispatch(loginListeners, listener -> listener.onLoginStateChanged(login));
    }

    private interface Callback<L> {
        void call(L listener) throws RemoteException;
    }

    /** Calls back every listener; one whose process is gone is dropped. */
    private static <L extends IInterface> void dispatch(Map<IBinder, L> listeners, Callback<L> callback) {
        Iterator<L> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            try {
                callback.call(iterator.next());
            } catch (RemoteException e) {
                Log.e(TAG, "callback: " + e.getMessage());
                iterator.remove();
            }
        }
    }

    private static <L extends IInterface> boolean add(Map<IBinder, L> listeners, L listener) {
        return listener != null && listeners.put(listener.asBinder(), listener) == null;
    }

    private static <L extends IInterface> boolean remove(Map<IBinder, L> listeners, L listener) {
        return listener != null && listeners.remove(listener.asBinder()) != null;
    }

    private Map<IBinder, IOnRequestListener> requestListeners(String type) {
        return requestListeners.computeIfAbsent(type, key -> new ConcurrentHashMap<>());
    }

    private void answer(String type, String info) {
        dispatch(requestListeners(type), listener -> listener.onRequestSuccessful(info));
    }

    private void fail(String type, String errorMsg) {
        dispatch(requestListeners(type), listener -> listener.onRequestFailed(errorMsg));
    }

    /** Reads a BindAccountInfo of the given type from JSON that holds its fields. */
    private static BindAccountInfo readBindAccountInfo(String type, String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        BindAccountInfo info = new BindAccountInfo(type);
        info.setAppName(object.optString("appName", null));
        info.setAccessToken(object.optString("accessToken", null));
        info.setRefreshToken(object.optString("refreshToken", null));
        info.setExpireTime(object.optString("expireTime", null));
        info.setThirdUserId(object.optString("thirdUserId", null));
        info.setDeviceId(object.optString("deviceId", null));
        info.setExtUserInfo(object.optString("extUserInfo", null));
        info.setOtherAccountInfo(object.optString("otherAccountInfo", null));
        return info;
    }

    private BindAccountInfo findBindAccountInfo(String type) {
        List<BindAccountInfo> data = bindAccounts.getData();
        int index = data != null ? data.indexOf(new BindAccountInfo(type)) : -1;
        return index != -1 ? data.get(index) : null;
    }

    private void saveBindAccountInfo(String requestType, String type, String json, boolean mustExist) {
        if (mustExist && findBindAccountInfo(type) == null) {
            fail(requestType, "no account of type " + type + " is bound");
            return;
        }
        try {
            BindAccountInfo info = readBindAccountInfo(type, json);
            bindAccounts.updateBindAccountInfo(info);
            answer(requestType, info.toString());
        } catch (JSONException e) {
            fail(requestType, e.getMessage());
        }
    }

    private static String query(String params) throws JSONException {
        JSONObject object = new JSONObject(params);
        StringBuilder query = new StringBuilder();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(object.get(key)), StandardCharsets.UTF_8));
        }
        return query.toString();
    }

    private void request(String requestType, String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                answer(requestType, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            fail(requestType, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private final IUserManager.Stub binder = new IUserManager.Stub() {
        @Override
        public void getUserData() {
            UserData data = userData;
            dispatch(userInfoListeners, data != null
                    ? listener -> listener.onGetUserInfoSuccessful(data)
                    : listener -> listener.onGetUserInfoFailed(NOT_LOGIN));
        }

        @Override
        public void renewToken(String type) {
            if (isLogin() && (TokenType.MX.equals(type) || TokenType.ON_STYLE.equals(type))) {
                String[] pair = newTokens(type);
                dispatch(tokenListeners, listener -> listener.onTokenRenew(type, pair[0], pair[1]));
            } else {
                String errorMsg = isLogin() ? "unknown token type " + type : NOT_LOGIN;
                dispatch(tokenListeners, listener -> listener.onTokenRenewFailed(type, errorMsg));
            }
        }

        @Override
        public String getAccessToken() {
            return token(TokenType.ON_STYLE, 0);
        }

        @Override
        public String getRefreshToken() {
            return token(TokenType.ON_STYLE, 1);
        }

        @Override
        public String getMXAccessToken() {
            return token(TokenType.MX, 0);
        }

        @Override
        public String getMXRefreshToken() {
            return token(TokenType.MX, 1);
        }

        @Override
        public void getPlateNumber() {
            String number = plateNumber;
            dispatch(plateNumberListeners, number != null
                    ? listener -> listener.onGetPlateNumberSuccessful(number)
                    : listener -> listener.onGetPlateNumberFailed(NOT_LOGIN));
        }

        @Override
        public boolean isLogin() {
            return DriverService.this.isLogin();
        }

        @Override
        public boolean addGetUserInfoListener(IOnGetUserInfoListener listener) {
            return add(userInfoListeners, listener);
        }

        @Override
        public boolean removeGetUserInfoListener(IOnGetUserInfoListener listener) {
            return remove(userInfoListeners, listener);
        }

        @Override
        public boolean addGetPlateNumberListener(IOnGetPlateNumberListener listener) {
            return add(plateNumberListeners, listener);
        }

        @Override
        public boolean removeGetPlateNumberListener(IOnGetPlateNumberListener listener) {
            return remove(plateNumberListeners, listener);
        }

        @Override
        public boolean addLoginStateChangedListener(IOnLoginStateChangedListener listener) {
            return add(loginListeners, listener);
        }

        @Override
        public boolean removeLoginStateChangedListener(IOnLoginStateChangedListener listener) {
            return remove(loginListeners, listener);
        }

        @Override
        public boolean addTokenRenewListener(IOnTokenRenewListener listener) {
            return add(tokenListeners, listener);
        }

        @Override
        public boolean removeTokenRenewListener(IOnTokenRenewListener listener) {
            return remove(tokenListeners, listener);
        }

        @Override
        public UserData getUserDataBySync() {
            return userData;
        }

        @Override
        public String getPlateNumberBySync() {
            return plateNumber;
        }

        @Override
        public void getUserPreference(AppPreferConfig data) {
            AppPreferConfig stored = preferences.get(data.getAppId() + "/" + data.getConfigKey());
            dispatch(getPreferListeners, stored != null
                    ? listener -> listener.onOperateSuccessful(stored)
                    : listener -> listener.onOperateFailed("no preference " + data.getConfigKey() + " of " + data.getAppId()));
        }

        @Override
        public void uploadUserPreference(AppPreferConfig data) {
            preferences.put(data.getAppId() + "/" + data.getConfigKey(), data);
            dispatch(uploadPreferListeners, listener -> listener.onOperateSuccessful(data));
        }

        @Override
        public boolean addGetUserPreferenceListener(IOnUserPreferOperateListener listener) {
            return add(getPreferListeners, listener);
        }

        @Override
        public boolean removeGetUserPreferenceListener(IOnUserPreferOperateListener listener) {
            return remove(getPreferListeners, listener);
        }

        @Override
        public boolean addUploadUserPreferenceListener(IOnUserPreferOperateListener listener) {
            return add(uploadPreferListeners, listener);
        }

        @Override
        public boolean removeUploadUserPreferenceListener(IOnUserPreferOperateListener listener) {
            return remove(uploadPreferListeners, listener);
        }

        @Override
        public void getBindAccountInfo(String type) {
            BindAccountInfo info = findBindAccountInfo(type);
            dispatch(bindAccountListeners, info != null
                    ? listener -> listener.onGetBindAccountInfoInfoSuccessful(info)
                    : listener -> listener.onGetBindAccountInfoInfoFailed("no account of type " + type + " is bound"));
        }

        @Override
        public boolean addGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) {
            return add(bindAccountListeners, listener);
        }

        @Override
        public boolean remGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) {
            return remove(bindAccountListeners, listener);
        }

        @Override
        public void getLoginQRCodeTimeStamp() {
            qrCodeAsked = true;
            loginSinceQrCode = false;
            answer("qr_code_timestamp", String.valueOf(System.currentTimeMillis()));
        }

        @Override
        public boolean addOnRequestListener(IOnRequestListener listener, String type) {
            return add(requestListeners(type), listener);
        }

        @Override
        public boolean removeOnRequestListener(IOnRequestListener listener, String type) {
            return remove(requestListeners(type), listener);
        }

        @Override
        public void getScanQRCodeLoginState() {
            if (qrCodeAsked) {
                answer("scan_login_state", String.valueOf(loginSinceQrCode));
            } else {
                fail("scan_login_state", "no login QR code was made");
            }
        }

        @Override
        public boolean isConsentPrivPolicy() {
            return consentPrivPolicy;
        }

        @Override
        public boolean getAccountBindState(String type) {
            return findBindAccountInfo(type) != null;
        }

        @Override
        public int getAccompanyDays() {
            return isLogin() ? (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - servingSince) : 0;
        }

        @Override
        public void getTSPMsg() {
            String messages;
            synchronized (tspMessages) {
                messages = new JSONArray(tspMessages).toString();
            }
            answer("tsp_msg", messages);
        }

        @Override
        public void requestByGet(String url, String param) {
            try {
                String query = query(param);
                request("request_get", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null);
            } catch (JSONException e) {
                fail("request_get", e.toString());
            }
        }

        @Override
        public void requestByPost(String url, String param) {
            request("request_post", url, param);
        }

        @Override
        public void saveBindAccountInfo(String type, String bindInfo) {
            DriverService.this.saveBindAccountInfo("save_bind_account_info", type, bindInfo, false);
        }

        @Override
        public void updateBindAccountInfo(String type, String bindInfo) {
            DriverService.this.saveBindAccountInfo("update_bind_account_info", type, bindInfo, true);
        }

        @Override
        public void getUserAddress() {
            UserAddressInfo address = userAddressInfo;
            dispatch(addressListeners, address != null
                    ? listener -> listener.onGetUserAddressSuccessful(address)
                    : listener -> listener.onGetUserAddressFailed(NOT_LOGIN));
        }

        @Override
        public boolean addGetUserAddressListener(IOnGetUserAddressListener listener) {
            return add(addressListeners, listener);
        }

        @Override
        public boolean removeGetUserAddressListener(IOnGetUserAddressListener listener) {
            return remove(addressListeners, listener);
        }
    };
}
