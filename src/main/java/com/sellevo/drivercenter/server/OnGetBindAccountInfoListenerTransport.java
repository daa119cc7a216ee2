/*
 * Binder object the server calls with bound-account results. Each call is packed into a pooled
 * Message and handed to this object's own CallbackHandler, which was built with this transport as
 * its listener argument. setBinder, addListener, removeListener and reset all delegate to that
 * handler.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

class OnGetBindAccountInfoListenerTransport extends IOnGetBindAccountInfoInfoListener.Stub {

    private final OnGetBindAccountInfoListener.CallbackHandler callbackHandler;

    OnGetBindAccountInfoListenerTransport(Looper looper) {
        callbackHandler = new OnGetBindAccountInfoListener.CallbackHandler(looper, this);
    }

    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    public void addListener(OnGetBindAccountInfoListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnGetBindAccountInfoListener listener) {
        callbackHandler.removeListener(listener);
    }

    public void reset() {
        callbackHandler.reset();
    }

    @Override
    public void onGetBindAccountInfoInfoSuccessful(BindAccountInfo info) throws RemoteException {
        // obtain takes a Message from the global pool instead of allocating a new one.
        Message message = Message.obtain();
        // WHAT_SUCCEED marks success; CallbackHandler checks for exactly this value.
        message.what = RemoteListenerHandler.WHAT_SUCCEED;
        // A null info passes through unchanged and reaches onGetBindAccountInfoSucceed as null.
        message.obj = info;
        callbackHandler.callback(message);
    }

    @Override
    public void onGetBindAccountInfoInfoFailed(String errorMsg) throws RemoteException {
        Message message = Message.obtain();
        // Any code other than WHAT_SUCCEED is read as failure, with the payload cast to String.
        message.what = RemoteListenerHandler.WHAT_FAILED;
        message.obj = errorMsg;
        callbackHandler.callback(message);
    }
}
