/*
 * Declares the client callback for a bound-account query, and a CallbackHandler that turns
 * Messages from the transport into calls on that callback. The handler also registers and
 * unregisters the transport binder with the IUserManager server through its two State methods.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * 获取绑定账号信息
 * 回调
 */
public interface OnGetBindAccountInfoListener {

    void onGetBindAccountInfoSucceed(BindAccountInfo info);

    void onGetBindAccountInfoFailed(String errorMsg);

    class  CallbackHandler extends
            RemoteListenerHandler<OnGetBindAccountInfoListener, IUserManager, IOnGetBindAccountInfoInfoListener> {

        CallbackHandler(Looper looper, IOnGetBindAccountInfoInfoListener listener) {
            super(looper, listener);
        }

        /**
         * Always returns true. A listener that throws, or a payload of the wrong type that raises
         * ClassCastException, is caught and printed so it does not escape the handler.
         */
        @Override
        public boolean onCallbackListener(OnGetBindAccountInfoListener onGetBindAccountInfoListener, Message msg) {
            int what = msg.what;
            try {
                // WHAT_SUCCEED is the success code set by the transport. Any other code is treated
                // as failure with a String payload.
                if (RemoteListenerHandler.WHAT_SUCCEED == what) {
                    onGetBindAccountInfoListener.onGetBindAccountInfoSucceed(((BindAccountInfo) msg.obj));
                } else {
                    onGetBindAccountInfoListener.onGetBindAccountInfoFailed(((String) msg.obj));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager iUserManager) {
            try {
                // A RemoteException reports false, the same as a refusal from the server, so
                // callers cannot tell the two apart.
                return iUserManager.addGetBindAccountInfoListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnGetBindAccountInfoListener", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager iUserManager) {
            try {
                // Unregisters through remGetBindAccountInfoListener with the same binder field
                // used for adding.
                return iUserManager.remGetBindAccountInfoListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnGetBindAccountInfoListener", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }
}
