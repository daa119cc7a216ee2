/*
 * Binder object the server calls with plate number results. It repackages each call as a Message
 * for its private CallbackHandler. Its public methods forward binder setup, listener registration
 * and reset to that handler.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

class OnGetPlateNumberListenerTransport extends IOnGetPlateNumberListener.Stub {

    private final OnGetPlateNumberListener.CallbackHandler callbackHandler;

    OnGetPlateNumberListenerTransport(Looper looper) {
        callbackHandler = new OnGetPlateNumberListener.CallbackHandler(looper, this);
    }

    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    public void addListener(OnGetPlateNumberListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnGetPlateNumberListener listener) {
        callbackHandler.removeListener(listener);
    }

    public void reset() {
        callbackHandler.reset();
    }

    @Override
    public void onGetPlateNumberSuccessful(String plateNumber) throws RemoteException {
        // obtain draws from the shared Message pool rather than allocating.
        Message message = Message.obtain();
        // WHAT_SUCCEED marks success; CallbackHandler compares against exactly this value.
        message.what = RemoteListenerHandler.WHAT_SUCCEED;
        message.obj = plateNumber;
        callbackHandler.callback(message);
    }

    @Override
    public void onGetPlateNumberFailed(String errorMsg) throws RemoteException {
        Message message = Message.obtain();
        // Any code other than WHAT_SUCCEED is delivered as failure, with the payload cast to
        // String.
        message.what = RemoteListenerHandler.WHAT_FAILED;
        // The error text goes out as the payload, so a null errorMsg reaches the listener as null.
        message.obj = errorMsg;
        callbackHandler.callback(message);
    }
}
