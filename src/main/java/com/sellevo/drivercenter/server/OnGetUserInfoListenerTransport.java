/*
 * Binder stub that receives user-info results from the server process. It wraps each result in a
 * Message and hands it to a callback handler built on the given Looper. The Message carries
 * WHAT_SUCCEED with the UserData in obj, or WHAT_FAILED with the error text in obj. setBinder,
 * addListener, removeListener and reset pass straight through to that handler.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

/**
 * 获取用户信息回调传输
 * @see OnGetUserInfoListener
 */
class OnGetUserInfoListenerTransport extends IOnGetUserInfoListener.Stub {

    private final OnGetUserInfoListener.CallbackHandler callbackHandler;

    OnGetUserInfoListenerTransport(Looper looper) {
        callbackHandler = new OnGetUserInfoListener.CallbackHandler(looper, this);
    }

    public void setBinder(IUserManager binder) {
        callbackHandler.setServerBinder(binder);
    }

    public void addListener(OnGetUserInfoListener listener) {
        callbackHandler.addListener(listener);
    }

    public void removeListener(OnGetUserInfoListener listener){
        callbackHandler.removeListener(listener);
    }

    public void reset(){
        callbackHandler.reset();
    }

    @Override
    public void onGetUserInfoSuccessful(UserData userData) throws RemoteException {
        // Message.obtain takes a pooled message; success is marked only by what, and the payload
        // rides in obj.
        Message message = Message.obtain();
        message.what = RemoteListenerHandler.WHAT_SUCCEED;
        message.obj = userData;
        callbackHandler.callback(message);
    }

    @Override
    public void onGetUserInfoFailed(String errorMsg) throws RemoteException {
        Message message = Message.obtain();
        message.what = RemoteListenerHandler.WHAT_FAILED;
        message.obj = errorMsg;
        callbackHandler.callback(message);
    }
}
