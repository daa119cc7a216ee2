/*
 * Binder stub for the results of a user preference upload or fetch; isUpload, given at
 * construction, fixes the direction. Each server result becomes a Message and is posted to the
 * handler on the given Looper. Success carries WHAT_SUCCEED and the AppPreferConfig, failure
 * carries WHAT_FAILED and the error text. The remaining methods forward to that handler.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

/**
 * 用户配置请求回调传输
 * @see OnUserPreferRequestListener
 */
public class OnUserPreferRequestListenerTransport extends IOnUserPreferOperateListener.Stub {

    /**
     * Built in the constructor with this stub as the callback binder it registers with the server.
     */
    OnUserPreferRequestListener.CallbackHandler callbackHandler;

    public OnUserPreferRequestListenerTransport(Looper looper, boolean isUpload) {
        callbackHandler = new OnUserPreferRequestListener.CallbackHandler(looper, this, isUpload);
    }

    @Override
    public void onOperateSuccessful(AppPreferConfig appPreferConfig) throws RemoteException {
        Message message = Message.obtain();
        // The handler casts obj to AppPreferConfig only when what is WHAT_SUCCEED.
        message.what = RemoteListenerHandler.WHAT_SUCCEED;
        message.obj = appPreferConfig;
        callbackHandler.callback(message);
    }

    @Override
    public void onOperateFailed(String errorMsg) throws RemoteException {
        Message message = Message.obtain();
        message.what = RemoteListenerHandler.WHAT_FAILED;
        message.obj = errorMsg;
        callbackHandler.callback(message);
    }

    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    public void addListener(OnUserPreferRequestListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnUserPreferRequestListener listener){
        callbackHandler.removeListener(listener);
    }

    public void reset(){
        callbackHandler.reset();
    }
}
