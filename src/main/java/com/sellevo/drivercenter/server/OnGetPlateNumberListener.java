/*
 * Declares the client callback for a plate number query, and a CallbackHandler that maps transport
 * Messages onto it. The handler also adds and removes the transport binder on the IUserManager
 * server.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * 获取车牌号
 * 回调
 */
public interface OnGetPlateNumberListener {

    void onGetPlateNumberSucceed(String plateNumber);

    void onGetPlateNumberFailed(String errorMsg);

    class CallbackHandler extends RemoteListenerHandler<OnGetPlateNumberListener, IUserManager, IOnGetPlateNumberListener> {

        CallbackHandler(Looper looper, IOnGetPlateNumberListener iOnGetPlateNumberListener) {
            super(looper, iOnGetPlateNumberListener);
        }

        /**
         * Returns true in every case; exceptions thrown by the listener are caught and printed
         * rather than passed up.
         */
        @Override
        public boolean onCallbackListener(OnGetPlateNumberListener onGetPlateNumberListener, Message msg) {
            int what = msg.what;
            try {
                // WHAT_SUCCEED is the transport's success code. Every other code goes to the
                // failure callback, and both payloads are Strings.
                if (RemoteListenerHandler.WHAT_SUCCEED == what) {
                    // A null payload reaches onGetPlateNumberSucceed as null, since casting null
                    // to String succeeds.
                    onGetPlateNumberListener.onGetPlateNumberSucceed(((String) msg.obj));
                } else {
                    onGetPlateNumberListener.onGetPlateNumberFailed(((String) msg.obj));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager iUserManager) {
            try {
                // Registers the transport binder. A RemoteException is logged and turned into
                // false, indistinguishable from a refusal by the server.
                return iUserManager.addGetPlateNumberListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnGetPlateNumberListener", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager iUserManager) {
            try {
                // Removal goes through removeGetPlateNumberListener with the same binder field
                // that was added.
                return iUserManager.removeGetPlateNumberListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnGetPlateNumberListener", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }
}
