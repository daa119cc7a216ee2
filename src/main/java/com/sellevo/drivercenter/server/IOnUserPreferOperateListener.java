/*
 * Returns the outcome of a user-preference operation, an AppPreferConfig or an error message, to a
 * listener over Binder. Proxy marshals each call into a parcel, namely the token followed by a
 * presence marker and config fields or a single string, and transacts synchronously.
 * Stub.onTransact reverses this and calls onOperateSuccessful or onOperateFailed on the
 * implementation. Stub.asInterface chooses between a local Stub and a Proxy for the given binder.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface carrying the user-preference callbacks from the service to the client.
 */
public interface IOnUserPreferOperateListener extends IInterface {

    void onOperateSuccessful(AppPreferConfig appPreferConfig) throws RemoteException;

    void onOperateFailed(String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IOnUserPreferOperateListener {

        /**
         * Written ahead of every call and enforced on receipt, so config fields are never parsed
         * from a transaction addressed to another interface.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnUserPreferOperateListener";

        /**
         * Shared numbering between Proxy and onTransact; the success code must stay
         * FIRST_CALL_TRANSACTION and failure the next code.
         */
        static final int TRANSACTION_onOperateSuccessful = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onOperateFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Registers this object so queryLocalInterface can return it to same-process callers of
         * asInterface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null binder gives null. A local implementation is used directly, which means the config
         * object is passed without a parcel copy in that case; otherwise a Proxy is returned.
         */
        public static IOnUserPreferOperateListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnUserPreferOperateListener))) {
                return ((IOnUserPreferOperateListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the token, reads its argument the way Proxy wrote it, invokes the
            // listener and writes a no-exception status for the sender's readException.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onOperateSuccessful: {
                    data.enforceInterface(DESCRIPTOR);
                    // 0 marks a null AppPreferConfig; 1 is followed by its fields.
                    AppPreferConfig _arg0 = (0 != data.readInt()) ? AppPreferConfig.CREATOR.createFromParcel(data) : null;
                    this.onOperateSuccessful(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onOperateFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onOperateFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps a remote binder; every method blocks until the receiver has handled the
         * transaction.
         */
        private static class Proxy implements IOnUserPreferOperateListener {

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
            public void onOperateSuccessful(AppPreferConfig appPreferConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (appPreferConfig != null) {
                        _data.writeInt(1);
                        appPreferConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onOperateSuccessful, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onOperateFailed(String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onOperateFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
