/*
 * Binder stub for one request type. It wraps each server result in a Message, with WHAT_SUCCEED or
 * WHAT_FAILED and the text in obj, and posts it to its handler on the given Looper. The remaining
 * methods forward to that handler, which holds the request type used when registering with the
 * server.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

class OnRequestListenerTransport extends IOnRequestListener.Stub {
    private final OnRequestListener.CallbackHandler callbackHandler;

    OnRequestListenerTransport(Looper looper, String requestType) {
        callbackHandler = new OnRequestListener.CallbackHandler(looper, this, requestType);
    }

    /**
     * 设置服务端
     */
    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    public void addListener(OnRequestListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnRequestListener listener) {
        callbackHandler.removeListener(listener);
    }

    public void reset() {
        callbackHandler.reset();
    }

    @Override
    public void onRequestSuccessful(String info) throws RemoteException {
        Message message = Message.obtain();
        // The handler routes on what: WHAT_SUCCEED goes to onRequestSucceed, any other value to
        // the failure method.
        message.what = RemoteListenerHandler.WHAT_SUCCEED;
        message.obj = info;
        callbackHandler.callback(message);
    }

    @Override
    public void onRequestFailed(String errorMsg) throws RemoteException {
        Message message = Message.obtain();
        message.what = RemoteListenerHandler.WHAT_FAILED;
        message.obj = errorMsg;
        callbackHandler.callback(message);
    }
}
