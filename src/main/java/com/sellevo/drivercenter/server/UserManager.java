/*
 * Wraps one bound Android service from a fixed package in a process-wide singleton and turns its
 * remote interface into plain methods. bindUserService stores the settings and calls bind. The
 * connection callback then stores the remote interface, hands it to each listener transport and to
 * the request listener manager, and calls the ready listener. Asynchronous calls register the
 * caller's listener before the remote call, so the service's reply can reach it. Synchronous
 * getters return false, 0, null or an empty string while unbound. On disconnect the transports are
 * reset, the abnormal listener is told, and a limited rebind may follow; an optional time-tick
 * receiver rebinds whenever no service is held.
 */
package com.sellevo.drivercenter.server;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton client for the remote user service. Its shared state is mService and
 * mServiceConnection, with the retry counters. The public methods and the connection callbacks
 * both read and write this state.
 */
public class UserManager {

    private static final String TAG = UserManager.class.getSimpleName();

    // 自动重连次数上限及当前已重连次数
    private int mAutoReconnectionTime = 0;
    /**
     * Reset to 0 on every connect and on unbind. bind also resets it when it finds a live
     * connection and a ready listener is set. Only doAutoBind increases it, after a disconnect.
     */
    private int currentAutoReconnectionTime = 0;

    /**
     * Non-null only from onServiceConnected until onServiceDisconnected or unBindUserService.
     * Every remote call checks it first, and isBind reports it.
     */
    private IUserManager mService;
    private Context mContext;
    private ComponentName mComponentName;
    /**
     * May be non-null while mService is null, for example while a bind is pending or after a
     * disconnect. bind and unBindUserService test it separately for that reason.
     */
    private ServiceConnection mServiceConnection;
    private OnReadyListener readyListener;
    /**
     * Only unBindUserService clears it, because the setter ignores null.
     */
    private OnServerAbnormalListener abnormalListener;

    /**
     * Built once in the constructor and never reassigned. They get the remote interface on connect
     * and are reset on disconnect or unbind.
     */
    private OnTokenRenewListenerTransport onTokenRenewListenerTransport;
    private OnGetUserInfoListenerTransport onGetUserInfoListenerTransport;
    private OnGetPlateNumberListenerTransport onGetPlateNumberListenerTransport;
    private OnUserPreferRequestListenerTransport onGetUserPreferRequestListenerTransport;
    private OnGetBindAccountInfoListenerTransport onGetBindAccountInfoListenerTransport;
    private OnUserPreferRequestListenerTransport onUploadUserPreferRequestListenerTransport;
    private OnGetUserAddressListenerTransport onGetUserAddressListenerTransport;
    private OnLoginStateChangedListenerTransport mOnLoginStateChangedListenerTransport;
    /**
     * Holds OnRequestListener instances under string keys such as "tsp_msg" or "request_get", one
     * key per kind of request.
     */
    private RequestListenerManager requestListenerManager;

    // 通过自检机制触发自动重连
    private boolean mEnableSelfCheck;

    /**
     * Every transport is built with the main looper. The two preference transports differ only by
     * the boolean flag: false for the get request, true for the upload. The target component is
     * fixed here and used by bind and launchDriverCenter.
     */
    private UserManager(){
        mOnLoginStateChangedListenerTransport =
                 new OnLoginStateChangedListenerTransport(Looper.getMainLooper());
        onGetUserInfoListenerTransport = new OnGetUserInfoListenerTransport(Looper.getMainLooper());
        onTokenRenewListenerTransport = new OnTokenRenewListenerTransport(Looper.getMainLooper());
        onGetPlateNumberListenerTransport = new OnGetPlateNumberListenerTransport(Looper.getMainLooper());
        onGetUserPreferRequestListenerTransport = new OnUserPreferRequestListenerTransport(Looper.getMainLooper(), false);
        onUploadUserPreferRequestListenerTransport = new OnUserPreferRequestListenerTransport(Looper.getMainLooper(),true);
        onGetBindAccountInfoListenerTransport = new OnGetBindAccountInfoListenerTransport(Looper.getMainLooper());
        onGetUserAddressListenerTransport = new OnGetUserAddressListenerTransport(Looper.getMainLooper());
        requestListenerManager = new RequestListenerManager();
        mComponentName = new ComponentName("com.sellevo.drivercenter",
                "com.sellevo.drivercenter.service.DriverService");
    }

    /**
     * The instance is created when getInstance first loads this holder class. JVM class
     * initialization makes it happen once.
     */
    private static class SingletonHolder {
        public static final UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 绑定用户服务，并设置成员变量给
     *
     * @param context 上下文
     */
    public void bindUserService(Context context, OnReadyListener listener) {
        // A reconnection limit of 0 turns off retries after a disconnect.
        bindUserService(context, 0, listener);
    }

    /**
     * 绑定用户服务，并设置成员变量给
     *
     * @param context                 上下文
     * @param autoReconnectionTime    自动重连次数
     */
    public void bindUserService(Context context, int autoReconnectionTime, OnReadyListener listener) {
        // Self-check stays off, so no time-tick receiver is registered.
        bindUserService(context, autoReconnectionTime, false, listener);
    }

    /**
     * 绑定用户服务，并设置成员变量给
     *
     * @param context                 上下文
     * @param autoReconnectionTime    自动重连次数
     * @param enableSelfCheck         开启自检机制
     */
    public void bindUserService(Context context, int autoReconnectionTime, boolean enableSelfCheck, OnReadyListener listener) {
        // The application context is kept so that the process-wide singleton holds no Activity.
        // The time-tick receiver is registered on it too, and unregistered from it.
        mContext = context.getApplicationContext();
        // Only logs the caller's package name and version name. Lookup failures are printed and
        // ignored.
        printAppInfo(mContext);
        this.mAutoReconnectionTime = autoReconnectionTime;
        this.readyListener = listener;
        this.mEnableSelfCheck = enableSelfCheck;
        // Registers the receiver that runs the once-a-minute self-check. unBindUserService
        // unregisters it only while this flag is set.
        if (mEnableSelfCheck) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            mContext.registerReceiver(timeTickReceiver, filter);
        }
        bind(mContext);
    }

    private void bind(Context context) {
        // Already connected: no second bind is made and the ready listener is called again at
        // once. In every other case, including a connection object with no service yet, the old
        // connection is unbound and a new one is created and bound.
        if (this.mServiceConnection != null && mService != null) {
            // The ready listener is also called when the service is already bound, so a second
            // bindUserService still gets its callback.
            if (readyListener != null) {
                readyListener.onReady();
                currentAutoReconnectionTime = 0;
            }
            return;
        }
        // A stale connection is unbound before the new one is made. Exceptions from it are printed
        // and ignored, for example when the system no longer has it registered.
        if (mServiceConnection != null) {
            try {
                context.unbindService(mServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh connection object is used for each bind attempt. mServiceConnection keeps it
        // even if the bind then fails.
        mServiceConnection = new UserServerConnection();
        try {
            Intent intent = new Intent();
            // The explicit component selects the service. The action is set on the same intent as
            // well.
            intent.setComponent(mComponentName);
            intent.setAction("com.sellevo.drivercenter.service.DriverService");
            // bindService returns false when the service cannot be bound. Throwing here sends that
            // case to the same catch, so the abnormal listener is told either way.
            if (!context.bindService(intent, this.mServiceConnection,Context.BIND_AUTO_CREATE)) {
                throw new IllegalStateException("bindService failed: " + mComponentName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (abnormalListener != null) {
                abnormalListener.onServerConnectionFailed(e);
            }
        }
    }

    /**
     * 解除绑定用户服务
     *
     * @param context 上下文
     */
    public void unBindUserService(Context context) {
        // Acts while a connection is bound or pending, also after the service disconnected.
        if (mServiceConnection != null) {
            try {
                // bind used the application context, so the unbind goes through the application
                // context too.
                context.getApplicationContext().unbindService(mServiceConnection);
                if (mService != null) {
                    // Detaches the death recipient that onServiceConnected linked.
                    mService.asBinder().unlinkToDeath(deathRecipient, 0);
                }
                mService = null;
                // Resets the same transports as onServiceDisconnected, so no stale remote
                // interface or listener stays registered.
                mOnLoginStateChangedListenerTransport.reset();
                onGetUserInfoListenerTransport.reset();
                onTokenRenewListenerTransport.reset();
                onGetPlateNumberListenerTransport.reset();
                onGetUserPreferRequestListenerTransport.reset();
                onUploadUserPreferRequestListenerTransport.reset();
                onGetBindAccountInfoListenerTransport.reset();
                onGetUserAddressListenerTransport.reset();
                requestListenerManager.reset();
                mServiceConnection = null;
                this.readyListener = null;
                // Callers must set the abnormal listener again before the next bind if they want
                // failure callbacks.
                this.abnormalListener = null;
                currentAutoReconnectionTime = 0;
                // All of this cleanup sits in one try block. If unbindService throws, the service
                // reference, listeners and receiver are left unchanged.
                if (mEnableSelfCheck) {
                    mContext.unregisterReceiver(timeTickReceiver);
                    mEnableSelfCheck = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return true表示已绑定服务，反之则相反
     */
    public boolean isBind() {
        // Returns false while a bind is still pending, even though a connection object exists.
        return mService != null;
    }

    /**
     * 启动车联网界面
     *
     * @param context 上下文
     */
    public void launchDriverCenter(Context context) {
        try {
            // Opens the launcher entry of the service's package. If the package has none, the
            // failure from startActivity is caught and printed.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(mComponentName.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 启动认证引导界面
     *
     * @param context 上下文
     */
    public void launchCertifyGuidePage(Context context){

        try {
            Intent intent = new Intent();
            // The caller's package name goes to the guide screen under the extra key "package";
            // the privacy page below uses "fromPackage".
            intent.putExtra("package", context.getPackageName());
            intent.setPackage("com.sellevo.drivercenter");
            intent.setAction("com.sellevo.drivercenter.CertifyGuideActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 启动隐私协议界面
     *
     * @param context 上下文
     */
    public void launchPrivacyPolicyPage(Context context){
        try {
            Intent intent = new Intent();
            intent.putExtra("fromPackage", context.getPackageName());
            intent.setPackage("com.sellevo.drivercenter");
            intent.setAction("com.sellevo.drivercenter.PrivacyPolicyActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐私协议同意监听器
     * @param context 上下文
     * @param receiver 回调
     */
    public void registerPrivPolicyStateReceiver(Context context,
                                                BroadcastReceiver receiver) {
        // The caller owns the receiver and must pass the same context to
        // unRegisterPrivPolicyStateReceiver.
        IntentFilter intentFilter = new IntentFilter("action.privacyPolicy.ConsentState");
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 检查是否同意隐私协议
     *
     * @return boolean true表示已同意
     */
    public boolean isConsentPrivPolicy() {
        if (mService != null) {
            try {
                // A RemoteException is printed and ends in the false default below.
                return mService.isConsentPrivPolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 反注册隐私协议同意监听器
     * @param context 上下文
     * @param receiver 回调
     */
    public void unRegisterPrivPolicyStateReceiver(Context context,
                                                  BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /***
     * 获取用户信息，结果通过监听器回调
     */
    public void getUserData(OnGetUserInfoListener listener) {
        if (mService != null) {
            try {
                // The listener is added before the remote call so that a quick reply finds it.
                // While unbound nothing is registered and the listener is never called. If the
                // remote call throws, the listener stays registered until removed.
                onGetUserInfoListenerTransport.addListener(listener);
                mService.getUserData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /***
     * 同步获取用户信息
     */
    public UserData getUserDataBySync() {
        // Returns null when unbound or when the remote call fails, so callers must handle null.
        if (mService != null) {
            try {
                return mService.getUserDataBySync();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 获取车牌号，结果通过监听器回调
     */
    public void getPlateNumber(OnGetPlateNumberListener listener) {
        if (mService != null) {
            try {
                onGetPlateNumberListenerTransport.addListener(listener);
                mService.getPlateNumber();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /***
     * 同步获取车牌号
     */
    public String getPlateNumberBySync() {
        if (mService != null) {
            try {
                return mService.getPlateNumberBySync();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * remove获取车牌号接口
     */
    public void removeOnGetPlateNumberListener(OnGetPlateNumberListener listener) {
        // Removal works whether or not the service is bound, because the transport outlives
        // connections.
        if (onGetPlateNumberListenerTransport != null) {
            onGetPlateNumberListenerTransport.removeListener(listener);
        }
    }

    /**
     * remove获取用户信息接口
     */
    public void removeOnGetUserInfoListener(OnGetUserInfoListener listener) {
        if (onGetUserInfoListenerTransport != null) {
            onGetUserInfoListenerTransport.removeListener(listener);
        }
    }

    /**
     * Returns false both when the user is logged out and when no service is bound.
     */
    public boolean isLogin() {
        if (mService != null) {
            try {
                return mService.isLogin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getAccessToken() {
        if (mService != null) {
            try {
                return mService.getAccessToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Token getters return an empty string, not null, when unbound or on failure.
        return "";
    }

    public String getRefreshToken() {
        if (mService != null) {
            try {
                return mService.getRefreshToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public String getMXAccessToken() {
        if (mService != null) {
            try {
                return mService.getMXAccessToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getMXRefreshToken() {
        if (mService != null) {
            try {
                return mService.getMXRefreshToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     *  appId	应用包名
     *  appName	应用名称
     *  configKey	配置项key
     */
    public void getUserPreference(String appId, String appName, String configKey, OnUserPreferRequestListener listener) {
        if (mService != null) {
            try {
                onGetUserPreferRequestListenerTransport.addListener(listener);
                // The preference request carries "{}" as its fourth value, an empty JSON object,
                // while the first three come from the caller.
                mService.getUserPreference(new AppPreferConfig(appId,appName,configKey,"{}"));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取第三方绑定信息
     *
     * @param accountType 第三方账号类型
     */
    public void getBindAccountInfo(String accountType, OnGetBindAccountInfoListener listener) {
        if (mService != null) {
            try {
                onGetBindAccountInfoListenerTransport.addListener(listener);
                mService.getBindAccountInfo(accountType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /***
     * 保存绑定的第三方信息
     *
     * @param accountType 第三方账号类型
     * @param accountInfoJsonString json数据
     */
    public void saveBindAccountInfo(String accountType, String accountInfoJsonString, OnRequestListener listener) {
        if (mService != null) {
            try {
                // Each request kind uses its own key in requestListenerManager, here
                // "save_bind_account_info".
                requestListenerManager.addListener("save_bind_account_info", listener);
                mService.saveBindAccountInfo(accountType, accountInfoJsonString);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 更新绑定的第三方信息
     *
     * @param accountType 第三方账号类型
     * @param accountInfoJsonString json数据
     */
    public void updateBindAccountInfo(String accountType, String accountInfoJsonString, OnRequestListener listener) {
        if (mService != null) {
            try {
                requestListenerManager.addListener("update_bind_account_info", listener);
                mService.updateBindAccountInfo(accountType, accountInfoJsonString);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取第三方绑定状态
     *
     * @param accountType 第三方账号类型
     */
    @Deprecated
    public boolean getAccountBindState(String accountType) {
        // Returns false when unbound or when the remote call fails.
        if (mService != null) {
            try {
                return mService.getAccountBindState(accountType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /***
     * 获取登录二维码时间戳
     */
    public void getLoginQRCodeTimeStamp(OnRequestListener listener) {
        if (mService != null) {
            try {
                // Registered under "qr_code_timestamp" before the remote call, like the other
                // keyed requests.
                requestListenerManager.addListener("qr_code_timestamp", listener);
                mService.getLoginQRCodeTimeStamp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /***
     * 查询登录二维码扫码状态
     *
     */
    public void getScanQRCodeLoginState(OnRequestListener listener) {
        if (mService != null) {
            try {
                requestListenerManager.addListener("scan_login_state", listener);
                mService.getScanQRCodeLoginState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传用户偏好配置
     */
    public void uploadUserPreference(AppPreferConfig appPreferConfig, OnUserPreferRequestListener listener) {
        if (mService != null) {
            try {
                // Uses the upload transport, which was built with the true flag, separate from the
                // one used by getUserPreference.
                onUploadUserPreferRequestListenerTransport.addListener(listener);
                mService.uploadUserPreference(appPreferConfig);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /***
     * 获取服车天数
     *
     */
    public int getAccompanyDays() {
        if (mService != null) {
            try {
                // Returns 0 when unbound or on failure, so 0 days cannot be told apart from no
                // service.
                return mService.getAccompanyDays();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /***
     * 获取TSP消息
     *
     */
    public void getTSPMsg(OnRequestListener listener) {
        if (mService != null) {
            try {
                requestListenerManager.addListener("tsp_msg", listener);
                mService.getTSPMsg();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * get方法请求数据
     *
     */
    public void requestByGet(String url, Map<String,Object> paramsMap, OnRequestListener listener) {
        if (mService != null) {
            try {
                requestListenerManager.addListener("request_get", listener);
                // The map is turned into a JSON string before the remote call. For example, a map
                // with key "page" and value 1 is sent as {"page":1}.
                mService.requestByGet(url,new JSONObject(paramsMap).toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * post方法请求数据
     *
     */
    public void requestByPost(String url, Map<String,Object> paramsMap, OnRequestListener listener) {
        if (mService != null) {
            try {
                requestListenerManager.addListener("request_post", listener);
                // Same as requestByGet, but registered under "request_post" and sent through the
                // remote post call.
                mService.requestByPost(url,new JSONObject(paramsMap).toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /***
     * 获取车主收货地址
     *
     */
    public void getUserAddressInfo(OnGetUserAddressListener listener) {
        if (mService != null) {
            try {
                onGetUserAddressListenerTransport.addListener(listener);
                // Registers with the address transport, then asks the service.
                mService.getUserAddress();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 减少注册监听数量
     *
     */
    public void removeOnGetUserPreferenceListener(OnUserPreferRequestListener listener) {
        if (onGetUserPreferRequestListenerTransport != null) {
            onGetUserPreferRequestListenerTransport.removeListener(listener);
        }
    }

    /**
     * 减少注册监听数量
     *
     */
    public void removeOnGetBindAccountInfoListener(OnGetBindAccountInfoListener listener) {
        if (onGetBindAccountInfoListenerTransport != null) {
            onGetBindAccountInfoListenerTransport.removeListener(listener);
        }
    }


    /**
     * 减少注册监听数量
     *
     */
    public void removeOnUploadUserPreferenceListener(OnUserPreferRequestListener listener) {
        if (onUploadUserPreferRequestListenerTransport != null) {
            onUploadUserPreferRequestListenerTransport.removeListener(listener);
        }
    }

    /**
     * 减少注册监听数量
     *
     */
    public void removeOnGetUserAddressListener(OnGetUserAddressListener listener) {
        if (onGetUserAddressListenerTransport != null) {
            onGetUserAddressListenerTransport.removeListener(listener);
        }
    }


    /***
     * 刷新Token
     *
     * @param type token类型
     */
    public void renewToken(String type) {
        // No listener is registered here. Token listeners are added on their own with
        // addOnTokenRenewListener.
        if (mService != null) {
            try {
                mService.renewToken(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 设置观察服务异常的监听类
     *
     * @param listener 服务异常监听
     */
    public void setOnServerAbnormalListener(OnServerAbnormalListener listener) {
        // A null listener is ignored, so this setter cannot clear one.
        if (listener == null) {
            return;
        }
        this.abnormalListener = listener;
    }

    /**
     * Listeners added here stay registered across reconnects, because only unBindUserService or a
     * disconnect reset the transports.
     */
    public void addOnTokenRenewListener(OnTokenRenewListener listener) {
        if (onTokenRenewListenerTransport != null) {
            onTokenRenewListenerTransport.addListener(listener);
        }
    }

    public void removeOnTokenRenewListener(OnTokenRenewListener listener) {
        if (onTokenRenewListenerTransport != null) {
            onTokenRenewListenerTransport.removeListener(listener);
        }
    }

    /**
     * Adds a listener to the login-state transport.
     */
    public void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        if (mOnLoginStateChangedListenerTransport != null) {
            mOnLoginStateChangedListenerTransport.addListener(listener);
        }
    }

    public void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        if (mOnLoginStateChangedListenerTransport != null) {
            mOnLoginStateChangedListenerTransport.removeListener(listener);
        }
    }


    /***
     * 连接服务对象
     */
    private class UserServerConnection implements ServiceConnection {
        /**
         * The counter is reset and the transports get the binder before the ready listener runs,
         * so calls made inside onReady reach a live service.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            currentAutoReconnectionTime = 0;
            mService = IUserManager.Stub.asInterface(service);
            initListener();
            try {
                mService.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // 服务已准备好标志
            if (readyListener != null) {
                readyListener.onReady();
            }
        }

        /**
         * Hands the new remote interface to every transport and to the request listener manager.
         */
        private void initListener() {
            mOnLoginStateChangedListenerTransport.setBinder(mService);
            onTokenRenewListenerTransport.setBinder(mService);
            onGetUserInfoListenerTransport.setBinder(mService);
            onGetPlateNumberListenerTransport.setBinder(mService);
            onGetUserPreferRequestListenerTransport.setBinder(mService);
            onUploadUserPreferRequestListenerTransport.setBinder(mService);
            onGetBindAccountInfoListenerTransport.setBinder(mService);
            onGetUserAddressListenerTransport.setBinder(mService);
            requestListenerManager.setBinder(mService);
        }

        /**
         * mServiceConnection is left set, so the next bind unbinds it before creating a new one.
         * The abnormal listener is told before the limited retry starts.
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e(TAG, "onServiceDisconnected！！！");
            mService = null;
            mOnLoginStateChangedListenerTransport.reset();
            onTokenRenewListenerTransport.reset();
            onGetUserInfoListenerTransport.reset();
            onGetPlateNumberListenerTransport.reset();
            onGetUserPreferRequestListenerTransport.reset();
            onUploadUserPreferRequestListenerTransport.reset();
            onGetBindAccountInfoListenerTransport.reset();
            onGetUserAddressListenerTransport.reset();
            requestListenerManager.reset();
            if (abnormalListener != null) {
                abnormalListener.onServerDisconnected();
            }
            doAutoBind(false);
        }

        /**
         * Only tells the abnormal listener. No rebind is started here; the self-check may rebind
         * later.
         */
        @Override
        public void onBindingDied(ComponentName name) {
            Log.e(TAG, "onBindingDied！！！");
            if (abnormalListener != null) {
                abnormalListener.onServerDied();
            }
        }
    }

    /***
     * 监听服务对象死亡监听
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        // Only logs. Reconnection comes from onServiceDisconnected and the time-tick self-check.
        @Override
        public void binderDied() {
            Log.e(TAG, "binderDied: 收到远程服务死亡回调");
        }
    };

    /**
     * Self-check rebinds without limit, on every time tick while unbound. Retries after a
     * disconnect are counted against mAutoReconnectionTime. A limit of 0 or less turns them off.
     * With a limit of 2 up to two rebinds run before a connect resets the counter.
     */
    private void doAutoBind(boolean fromSelfCheck) {
        // Self-check calls bypass the counter, so they can rebind every tick for as long as the
        // service stays absent.
        if (fromSelfCheck) {
            Log.d(TAG, "doAutoBind: fromSelfCheck threadName=" + Thread.currentThread().getName());
            bind(mContext);
        } else {
            if (mAutoReconnectionTime > 0) {
                // For example, with a limit of 3 the fourth disconnect without a connect in
                // between gets no rebind.
                if (currentAutoReconnectionTime < mAutoReconnectionTime) {
                    currentAutoReconnectionTime++;
                    Log.d(TAG, "doAutoBind: time" + currentAutoReconnectionTime + " threadName=" + Thread.currentThread().getName());
                    bind(mContext);
                }
            }
        }
    }

    /**
     * ACTION_TIME_TICK arrives once a minute, so while unbound a rebind is tried about every
     * minute.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // selfCheck
            boolean needBind = !isBind();
            Log.d(TAG, "timeTickReceiver: selfCheck,needBind=" + needBind);
            // Skipped while mService is set, so a bound service is never rebound by the
            // self-check.
            if (needBind) {
                doAutoBind(true);
            }
        }
    };

    /**
     * Writes the caller's package name and version name to the debug log.
     */
    private void printAppInfo(Context context) {
        try {
            Log.d(TAG, "bindUserService: package=" + context.getPackageName() + " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
