/*
 * Binder stub that receives token refresh results from the server and posts them to a handler on
 * the given Looper. Each result travels as a Message: what marks success or failure, and a Bundle
 * carries the strings under fixed keys. OnTokenRenewListener.CallbackHandler reads those keys
 * back. setBinder, addListener, removeListener and reset are forwarded unchanged.
 */
package com.sellevo.drivercenter.server;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

/**
 * Token更新回调传输
 * @see OnTokenRenewListener
 */
class OnTokenRenewListenerTransport extends IOnTokenRenewListener.Stub {

    private final OnTokenRenewListener.CallbackHandler callbackHandler;

    public OnTokenRenewListenerTransport(Looper looper) {
        callbackHandler = new OnTokenRenewListener.CallbackHandler(looper, this);
    }

    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    @Override
    public void onTokenRenew(String tokenType, String newAccessToken, String newRefreshToken) throws RemoteException {
        Message message = Message.obtain();
        message.what = RemoteListenerHandler.WHAT_SUCCEED;
        // Three strings do not fit in obj, so they go into a Bundle; the keys tokenType,
        // accessToken and refreshToken must match what the handler reads.
        Bundle bundle = new Bundle();
        bundle.putString("tokenType", tokenType);
        bundle.putString("accessToken", newAccessToken);
        bundle.putString("refreshToken", newRefreshToken);
        message.setData(bundle);
        callbackHandler.callback(message);
    }

    @Override
    public void onTokenRenewFailed(String tokenType, String errorMsg) throws RemoteException {
        Message message = Message.obtain();
        message.what = RemoteListenerHandler.WHAT_FAILED;
        Bundle bundle = new Bundle();
        bundle.putString("tokenType", tokenType);
        // The failure text is stored under msg, the key the handler's failure branch reads.
        bundle.putString("msg", errorMsg);
        message.setData(bundle);
        callbackHandler.callback(message);
    }

    public void addListener(OnTokenRenewListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnTokenRenewListener listener){
        callbackHandler.removeListener(listener);
    }

    public void reset(){
        callbackHandler.reset();
    }
}
