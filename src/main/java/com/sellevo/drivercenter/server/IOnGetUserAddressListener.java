/*
 * Returns a user address, or a failure message, to a listener across Binder. Stub.asInterface
 * hands out the local Stub when the binder was created in this process and a Proxy otherwise.
 * Proxy writes the interface token, then either an int marker with the UserAddressInfo fields or a
 * plain string, and transacts synchronously. Stub.onTransact checks the token, rebuilds the
 * argument in the same order and calls the matching method.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface carrying the user-address callbacks from the service to the client.
 */
public interface IOnGetUserAddressListener extends IInterface {

    void onGetUserAddressSuccessful(UserAddressInfo userAddressInfo) throws RemoteException;

    void onGetUserAddressFailed(String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IOnGetUserAddressListener {

        /**
         * Checked by enforceInterface before any argument is read, so a transaction meant for
         * another interface is rejected with SecurityException instead of being parsed as an
         * address.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnGetUserAddressListener";

        /**
         * Fixed codes known to both halves; success must stay FIRST_CALL_TRANSACTION and failure
         * the code after it, or the receiver runs the wrong method.
         */
        static final int TRANSACTION_onGetUserAddressSuccessful = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onGetUserAddressFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Attaching under DESCRIPTOR is what queryLocalInterface later matches, letting
         * asInterface return this object without marshalling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. When queryLocalInterface finds a local implementation, calls go
         * to it directly; otherwise a Proxy is created for the remote binder on each call.
         */
        public static IOnGetUserAddressListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnGetUserAddressListener))) {
                return ((IOnGetUserAddressListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Case bodies read exactly what Proxy wrote: the token, then a marker and address
            // fields, or a single string. writeNoException is needed because Proxy always calls
            // readException on the reply.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onGetUserAddressSuccessful: {
                    data.enforceInterface(DESCRIPTOR);
                    // 0 marks a null UserAddressInfo; 1 is followed by its fields.
                    UserAddressInfo _arg0 = (0 != data.readInt()) ? UserAddressInfo.CREATOR.createFromParcel(data) : null;
                    this.onGetUserAddressSuccessful(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetUserAddressFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onGetUserAddressFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calls become transactions on mRemote, and each one waits for the receiver to finish.
         */
        private static class Proxy implements IOnGetUserAddressListener {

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
            public void onGetUserAddressSuccessful(UserAddressInfo userAddressInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (userAddressInfo != null) {
                        _data.writeInt(1);
                        userAddressInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onGetUserAddressSuccessful, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetUserAddressFailed(String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onGetUserAddressFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
