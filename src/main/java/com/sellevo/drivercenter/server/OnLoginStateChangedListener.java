/*
 * Callback interface for login-state changes, with the handler that delivers them. The nested
 * handler takes a boxed Boolean from msg.obj and calls each listener with it. It also adds or
 * removes its own callback binder with the IUserManager service. When that remote call throws, it
 * logs the error and returns false.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * 登录状态回调监听
 */
public interface OnLoginStateChangedListener {
    public void onLoginStateChanged(boolean isLogin);

    static class CallbackHandler extends RemoteListenerHandler<OnLoginStateChangedListener,
            IUserManager, IOnLoginStateChangedListener>{

        public CallbackHandler(Looper looper, IOnLoginStateChangedListener iOnLoginStateChangedListener) {
            super(looper, iOnLoginStateChangedListener);
        }

        @Override
        public boolean onCallbackListener(OnLoginStateChangedListener loginStateChangedListener, Message msg) {
            // The transport sends no what code, only the boxed Boolean in obj, so there is no
            // success/failure branch here.
            boolean isLogin = (boolean) msg.obj;
            try {
                loginStateChangedListener.onLoginStateChanged(isLogin);
			} catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false keeps the listener in the list, so it hears every later state
            // change.
            return false;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager binder) {
            try {
                // The server's answer becomes isAdd in addToRemote; false leaves the stub
                // unregistered, and the next addToRemote tries again.
                return binder.addLoginStateChangedListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnLoginStateChangedListener", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager binder) {
            try {
                return binder.removeLoginStateChangedListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnLoginStateChangedListener", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }
}
