/*
 * Returns the outcome of a request, a result string or an error string, to a listener over Binder.
 * Stub.onTransact checks the interface token, reads one string and calls onRequestSuccessful or
 * onRequestFailed, and Proxy produces exactly that layout. Stub.asInterface decides whether a
 * caller talks to a local Stub directly or to a Proxy around a remote binder. Both callbacks carry
 * a single string, so only the transaction code tells them apart.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface carrying the request callbacks from the service to the client.
 */
public interface IOnRequestListener extends IInterface {

    void onRequestSuccessful(String info) throws RemoteException;

    void onRequestFailed(String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IOnRequestListener {

        /**
         * Token written first by Proxy and enforced by onTransact; a peer built with a different
         * string has every call rejected with SecurityException.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnRequestListener";

        /**
         * Because both payloads are one string, these codes are the only thing separating a result
         * from an error; keep them identical on both sides.
         */
        static final int TRANSACTION_onRequestSuccessful = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onRequestFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Lets queryLocalInterface return this object so same-process callers skip parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null stays null; a local Stub is returned as is; any other binder gets a fresh Proxy.
         */
        public static IOnRequestListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnRequestListener))) {
                return ((IOnRequestListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reads the token, then the string written by Proxy. writeNoException must follow the
            // call so the sender's readException has a status to read.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onRequestSuccessful: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onRequestSuccessful(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRequestFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onRequestFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending half that wraps a remote binder and blocks on each transaction.
         */
        private static class Proxy implements IOnRequestListener {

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
            public void onRequestSuccessful(String info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(info);
                    mRemote.transact(Stub.TRANSACTION_onRequestSuccessful, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onRequestFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
