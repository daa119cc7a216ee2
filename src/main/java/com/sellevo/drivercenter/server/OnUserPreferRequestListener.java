/*
 * Listener for results of a user preference upload or fetch, with the handler that delivers them.
 * Each handler serves one direction, fixed at construction, and registers its callback binder
 * through either the upload or the get preference methods of IUserManager. Delivery casts obj to
 * AppPreferConfig on success and to String otherwise. Each listener is dropped after one result.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * 用户配置请求回调监听
 */
public interface OnUserPreferRequestListener {
    /**
     * 请求成功
     * @param appPreferConfig 用户配置
     */
    public void onRequestSuccessful(AppPreferConfig appPreferConfig);

    /**
     * 请求失败
     * @param errorMsg 错误信息
     */
    public void onRequestFailed(String errorMsg);



    static  class CallbackHandler extends RemoteListenerHandler<OnUserPreferRequestListener,
            IUserManager, IOnUserPreferOperateListener>{
        /**
         * Fixed for the handler's lifetime; it picks which pair of server add/remove methods is
         * called.
         */
        private boolean isUpload;

        CallbackHandler(Looper looper, IOnUserPreferOperateListener iOnUserPreferOperateListener, boolean isUpload) {
            super(looper, iOnUserPreferOperateListener);
            this.isUpload = isUpload;
        }

        @Override
        public boolean onCallbackListener(OnUserPreferRequestListener
                                                  operateListener, Message msg) {
            int what = msg.what;
            try {
                if (RemoteListenerHandler.WHAT_SUCCEED == what) {
                    // A payload of another type throws ClassCastException, which the catch below
                    // only prints, so the listener gets no callback.
                    operateListener.onRequestSuccessful((AppPreferConfig) msg.obj);
                } else {
                    operateListener.onRequestFailed((String) msg.obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // true removes the listener after this result. When none remain, handleMessage
            // unregisters from the server, so each new request needs a fresh addListener.
            return true;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager binder) {
            try {
                // The add and remove paths test the same flag, so the binder is unregistered from
                // the same list it joined.
                if (isUpload) {
                    return binder.addUploadUserPreferenceListener(mListenerBinder);
                } else {
                    return binder.addGetUserPreferenceListener(mListenerBinder);
                }
            } catch (RemoteException e) {
                Log.e("OnUserPreferRequestListener", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager binder) {
            try {
                if (isUpload) {
                    return binder.removeUploadUserPreferenceListener(mListenerBinder);
                } else {
                    return binder.removeGetUserPreferenceListener(mListenerBinder);
                }
            } catch (RemoteException e) {
                Log.e("OnUserPreferRequestListener", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }

}
