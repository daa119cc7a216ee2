/*
 * Declares the client callback for a user info query, and a CallbackHandler that converts
 * transport Messages into calls on it. The handler also registers and unregisters the transport
 * binder with the IUserManager server.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * 获取用户信息
 * 回调
 */
public interface OnGetUserInfoListener {

    void onGetUserInfoSucceed(UserData info);

    void onGetUserInfoFailed(String errorMsg);

    class CallbackHandler extends RemoteListenerHandler<OnGetUserInfoListener, IUserManager, IOnGetUserInfoListener> {

        CallbackHandler(Looper looper, IOnGetUserInfoListener listener) {
            super(looper, listener);
        }

        /**
         * Returns true even when dispatch fails; a thrown listener exception or a bad payload cast
         * is printed and swallowed.
         */
        @Override
        public boolean onCallbackListener(OnGetUserInfoListener onGetUserInfoListener, Message msg) {
            int what = msg.what;
            try {
                // WHAT_SUCCEED carries a UserData payload. Every other code is treated as failure
                // with a String message.
                if (RemoteListenerHandler.WHAT_SUCCEED == what) {
                    onGetUserInfoListener.onGetUserInfoSucceed(((UserData) msg.obj));
                } else {
                    onGetUserInfoListener.onGetUserInfoFailed(((String) msg.obj));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager iUserManager) {
            try {
                // A RemoteException is logged and reported as false, indistinguishable from the
                // server declining.
                return iUserManager.addGetUserInfoListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnGetUserInfoListener", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager iUserManager) {
            try {
                // Uses the same binder for removal as was passed to addGetUserInfoListener.
                return iUserManager.removeGetUserInfoListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnGetUserInfoListener", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }

}
