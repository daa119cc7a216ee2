/*
 * Listener for token refresh results, with the handler that delivers them. Unlike the other
 * handlers, it reads its payload from the message's Bundle rather than obj. tokenType is always
 * read; accessToken and refreshToken are read on success, and msg on failure. Listeners stay in
 * the list after each delivery, and the callback binder is added to or removed from the
 * IUserManager service on demand.
 */
package com.sellevo.drivercenter.server;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * Token更新回调监听
 */
public interface OnTokenRenewListener {
    /**
     * Token刷新成功
     * @param tokenType 当前刷新的token类型,在DC中有MX和OnStyle,标志方式请参考{@link TokenType#MX},
     *                  {@link TokenType#ON_STYLE}
     * @param newAccessToken Token的值
     * @param newRefreshToken RefreshToken的值
     */
    public void onTokenRenew(String tokenType, String newAccessToken, String newRefreshToken);

    /**
     * Token刷新失败
     * @param tokenType 当前刷新的token类型,在DC中有MX和OnStyle,标志方式请参考{@link TokenType#MX},
     *                  {@link TokenType#ON_STYLE}
     * @param errorMsg 错误信息
     */
    public void onTokenRenewFailed(String tokenType, String errorMsg);



    static  class CallbackHandler extends RemoteListenerHandler<OnTokenRenewListener,
            IUserManager, IOnTokenRenewListener>{

        public CallbackHandler(Looper looper, IOnTokenRenewListener iOnTokenRenewListener) {
            super(looper, iOnTokenRenewListener);
        }

        @Override
        public boolean onCallbackListener(OnTokenRenewListener tokenRenewListener, Message msg) {
            int what = msg.what;
            // Message.getData creates an empty Bundle when none was set, so a message without data
            // yields null strings instead of a crash.
            Bundle bundle = msg.getData();
            // Read before the branch because both outcomes report which token type was refreshed.
            String tokenType = bundle.getString("tokenType");
            try {
                // Any what other than WHAT_SUCCEED is treated as a failure.
                if (RemoteListenerHandler.WHAT_SUCCEED == what) {
                    String accessToken = bundle.getString("accessToken");
                    String refreshToken = bundle.getString("refreshToken");
                    tokenRenewListener.onTokenRenew(tokenType, accessToken, refreshToken);
                }else{
                    // The key is msg, not errorMsg; it must match the one
                    // OnTokenRenewListenerTransport writes on failure.
                    String errorMsg = bundle.getString("msg");
                    tokenRenewListener.onTokenRenewFailed(tokenType, errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false keeps the listener for later refreshes, unlike the one-shot request
            // handlers.
            return false;
        }

        @Override
        public boolean onGetRemoteListenerAddState(IUserManager binder) {
            try {
                // A true answer marks the stub as added; a RemoteException is logged and reported
                // as not added.
                return binder.addTokenRenewListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnTokenRenewListener", "onGetRemoteListenerAddState: " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean onGetRemoteListenerRemoveState(IUserManager binder) {
            try {
                return binder.removeTokenRenewListener(mListenerBinder);
            } catch (RemoteException e) {
                Log.e("OnTokenRenewListener", "onGetRemoteListenerRemoveState: " + e.getMessage());
                return false;
            }
        }
    }
}
