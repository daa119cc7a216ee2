/*
 * Reports the result of a token renewal to a listener over Binder: the token type with new access
 * and refresh tokens, or the token type with an error message. Stub.asInterface returns the local
 * Stub when there is one and otherwise a Proxy. Proxy writes DESCRIPTOR and then the strings in
 * parameter order, and Stub.onTransact reads them back in that same order before calling the
 * listener method. Since every argument is a string, nothing but that order keeps the values
 * apart.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface carrying the token-renewal callbacks from the service to the client.
 */
public interface IOnTokenRenewListener extends IInterface {

    void onTokenRenew(String tokenType, String newAccessToken, String newRefreshToken) throws RemoteException;

    void onTokenRenewFailed(String tokenType, String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IOnTokenRenewListener {

        /**
         * Each transaction is checked against this token before its strings are read, and a
         * mismatch throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnTokenRenewListener";

        /**
         * Success carries three strings and failure two; sending one code with the other payload
         * would misread the arguments.
         */
        static final int TRANSACTION_onTokenRenew = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onTokenRenewFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Attaching makes this object discoverable through queryLocalInterface, which asInterface
         * uses to avoid a Proxy within one process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local Stub when found, and otherwise a new Proxy around the
         * remote binder.
         */
        public static IOnTokenRenewListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnTokenRenewListener))) {
                return ((IOnTokenRenewListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Strings are read as token type, access token, refresh token, matching the write
            // order in Proxy. Swapping two reads would silently swap the tokens, because the types
            // give no check.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onTokenRenew: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.onTokenRenew(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTokenRenewFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onTokenRenewFailed(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Marshals renewal callbacks into parcels sent synchronously through mRemote.
         */
        private static class Proxy implements IOnTokenRenewListener {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onTokenRenew(String tokenType, String newAccessToken, String newRefreshToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tokenType);
                    _data.writeString(newAccessToken);
                    _data.writeString(newRefreshToken);
                    mRemote.transact(Stub.TRANSACTION_onTokenRenew, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTokenRenewFailed(String tokenType, String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tokenType);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onTokenRenewFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
