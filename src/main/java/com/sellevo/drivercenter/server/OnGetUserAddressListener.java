/*
 * Declares the client callback for a user address query, and a CallbackHandler that dispatches
 * transport Messages to it. The handler also adds and removes the transport binder on the
 * IUserManager server through its two State methods.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * 获取用户地址信息
 * 回调
 */
public interface OnGetUserAddressListener {

    void onGetUserAddress(UserAddressInfo info);

    void onGetUserAddressFailed(String errorMsg);

    class CallbackHandler extends RemoteListenerHandler<OnGetUserAddressListener, IUserManager, IOnGetUserAddressListener> {

        CallbackHandler(Looper looper, IOnGetUserAddressListener iOnGetUserAddressListener) {
            super(looper, iOnGetUserAddressListener);
        }

        /**
         * Always reports the message as handled. A wrong payload type raises ClassCastException,
         * which is caught and printed along with any listener exception.
         */
        @Override
        public boolean onCallbackListener(OnGetUserAddressListener onGetUserAddressListener, Message msg) {
            int what = msg.what;
            try {
                // WHAT_SUCCEED is the transport's success code with a UserAddressInfo payload. Any
                // other code expects a String error message.
                if (RemoteListenerHandler.WHAT_SUCCEED == what) {
                    onGetUserAddressListener.onGetUserAddress(((UserAddressInfo) msg.obj));
                } else {
                    onGetUserAddressListener.onGetUserAddressFailed(((String) msg.obj));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager iUserManager) {
            try {
                // Returns the server's answer, or false after a RemoteException.
                return iUserManager.addGetUserAddressListener(mListenerBinder);
            } catch (RemoteException e) {
                // The log tag here is the method name rather than the interface name used by the
                // other handlers, so filter logs on it accordingly.
                Log.e("onGetRemoteListenerAddState", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager iUserManager) {
            try {
                return iUserManager.removeGetUserAddressListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("onGetRemoteListenerRemoveState", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }
}
