/*
 * Listener for results of typed requests, with the handler that delivers them. Each handler is
 * built for one request-type string and sends that string with every add or remove call to the
 * server. On delivery it calls onRequestSucceed when what equals WHAT_SUCCEED and the failure
 * method otherwise, casting obj to String.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * 请求回调监听
 */
public interface OnRequestListener {
    /**
     * 请求成功
     * @param info 响应内容
     */
    public abstract void onRequestSucceed(String info);

    /**
     * 请求失败
     * @param errorMsg 错误信息
     */
    public abstract void onRequestSucceedFailed(String errorMsg);


    static  class  CallbackHandler extends RemoteListenerHandler<OnRequestListener, IUserManager, IOnRequestListener> {

        /**
         * Sent with mListenerBinder in both the add and the remove call, so both calls must use
         * the same value.
         */
        String requestType;

        CallbackHandler(Looper looper, IOnRequestListener listener, String requestType) {
            super(looper, listener);
            this.requestType = requestType;
        }

        @Override
        public boolean onCallbackListener(OnRequestListener requestListener, Message msg) {
            // Any value other than WHAT_SUCCEED goes to the failure callback, not only
            // WHAT_FAILED.
            int what = msg.what;
            try {
                if (RemoteListenerHandler.WHAT_SUCCEED == what) {
                    requestListener.onRequestSucceed((String) msg.obj);
                } else {
                    requestListener.onRequestSucceedFailed((String) msg.obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true makes handleMessage drop each listener after one result. Once the
            // list is empty the binder is unregistered, so a caller must add its listener again
            // for each new request.
            return true;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager binder) {
            try {
                return binder.addOnRequestListener(mListenerBinder, requestType);
            } catch (RemoteException e) {
                Log.e("OnRequestListener", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager binder) {
            try {
                return binder.removeOnRequestListener(mListenerBinder, requestType);
            } catch (RemoteException e) {
                Log.e("OnRequestListener", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }
}
