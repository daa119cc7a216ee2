/*
 * Binder stub for login-state callbacks from the server. Each incoming state is boxed into a
 * Message and posted to a handler on the given Looper, which passes it to the local listeners.
 * reset unregisters the stub from the server first, then clears the binder, the isAdd flag and the
 * listeners.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

/**
 * 登录状态回调传输
 * @see OnLoginStateChangedListener
 */
class OnLoginStateChangedListenerTransport extends IOnLoginStateChangedListener.Stub{
    private OnLoginStateChangedListener.CallbackHandler callbackHandler;

    OnLoginStateChangedListenerTransport(Looper looper) {
        callbackHandler = new OnLoginStateChangedListener.CallbackHandler(looper, this);
    }

    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    public void addListener(OnLoginStateChangedListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnLoginStateChangedListener listener){
        callbackHandler.removeListener(listener);
    }

    public void reset(){
        //注意顺序,reset会清空mBinder对象
        callbackHandler.removeFromRemote();
        callbackHandler.reset();
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) throws RemoteException {
        // what stays at its default; the handler reads only obj, which holds the autoboxed
        // boolean.
        Message msg = Message.obtain();
        msg.obj = isLogin;
        callbackHandler.callback(msg);
    }
}
