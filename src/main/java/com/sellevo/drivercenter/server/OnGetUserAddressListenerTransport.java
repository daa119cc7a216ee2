/*
 * Binder object the server calls with user address results. It wraps each call in a Message for
 * its private CallbackHandler and forwards binder setup, listener registration and reset to that
 * same handler.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

class OnGetUserAddressListenerTransport extends IOnGetUserAddressListener.Stub {

    private final OnGetUserAddressListener.CallbackHandler callbackHandler;

    OnGetUserAddressListenerTransport(Looper looper) {
        callbackHandler = new OnGetUserAddressListener.CallbackHandler(looper, this);
    }

    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    public void addListener(OnGetUserAddressListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnGetUserAddressListener listener) {
        callbackHandler.removeListener(listener);
    }

    public void reset() {
        callbackHandler.reset();
    }

    @Override
    public void onGetUserAddressSuccessful(UserAddressInfo userAddressInfo) throws RemoteException {
        // obtain reuses a pooled Message instead of allocating one for each callback.
        Message message = Message.obtain();
        // WHAT_SUCCEED marks success and must match the check in CallbackHandler.
        message.what = RemoteListenerHandler.WHAT_SUCCEED;
        // The address object is sent as-is; a null value reaches onGetUserAddress as null.
        message.obj = userAddressInfo;
        callbackHandler.callback(message);
    }

    @Override
    public void onGetUserAddressFailed(String errorMsg) throws RemoteException {
        Message message = Message.obtain();
        // Any code other than WHAT_SUCCEED is handled as failure with a String payload.
        message.what = RemoteListenerHandler.WHAT_FAILED;
        message.obj = errorMsg;
        callbackHandler.callback(message);
    }
}
