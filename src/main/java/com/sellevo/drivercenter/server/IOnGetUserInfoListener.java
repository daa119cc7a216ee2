/*
 * Delivers user info, a UserData, or an error message from the service to a client listener over
 * Binder. Stub is the receiving base class and Proxy the sending wrapper, and Stub.asInterface
 * picks between the local object and a new Proxy. Every call writes DESCRIPTOR, then the argument,
 * under one of two transaction codes, and blocks until the reply is read. The order of writes in
 * Proxy must match the order of reads in onTransact.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface carrying the user-info callbacks from the service to the client.
 */
public interface IOnGetUserInfoListener extends IInterface {

    void onGetUserInfoSuccessful(UserData userData) throws RemoteException;

    void onGetUserInfoFailed(String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IOnGetUserInfoListener {

        /**
         * Also the reply to INTERFACE_TRANSACTION, so a peer can ask a binder which interface it
         * implements.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnGetUserInfoListener";

        /**
         * The two codes start at FIRST_CALL_TRANSACTION so they stay clear of the system codes
         * Binder reserves below it.
         */
        static final int TRANSACTION_onGetUserInfoSuccessful = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onGetUserInfoFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Without this attachment queryLocalInterface would return null and even a same-process
         * caller would go through a Proxy and parcels.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Checks for a local implementation first; only a binder owned by another process, or one
         * not attached under DESCRIPTOR, is wrapped in a Proxy.
         */
        public static IOnGetUserInfoListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnGetUserInfoListener))) {
                return ((IOnGetUserInfoListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A token mismatch throws SecurityException from enforceInterface before the listener
            // runs; codes outside this switch return whatever Binder.onTransact decides.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onGetUserInfoSuccessful: {
                    data.enforceInterface(DESCRIPTOR);
                    // 0 marks a null UserData; 1 is followed by its fields.
                    UserData _arg0 = (0 != data.readInt()) ? UserData.CREATOR.createFromParcel(data) : null;
                    this.onGetUserInfoSuccessful(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetUserInfoFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onGetUserInfoFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds the remote binder. asBinder returns that binder rather than this wrapper, so two
         * Proxies for one binder refer to the same remote object.
         */
        private static class Proxy implements IOnGetUserInfoListener {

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
            public void onGetUserInfoSuccessful(UserData userData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (userData != null) {
                        _data.writeInt(1);
                        userData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onGetUserInfoSuccessful, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetUserInfoFailed(String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onGetUserInfoFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
