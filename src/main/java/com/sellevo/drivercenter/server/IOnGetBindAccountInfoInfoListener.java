/*
 * Carries a success callback with a BindAccountInfo and a failure callback with a message across
 * Binder. Stub receives transactions and turns them back into calls on its own implementation,
 * while Proxy turns calls into transactions on a binder held elsewhere. Callers get the right side
 * from Stub.asInterface. Both sides must agree on DESCRIPTOR, on the two transaction codes and on
 * the order in which arguments are written and read.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface carrying the bind-account-info callbacks from the service to the client.
 */
public interface IOnGetBindAccountInfoInfoListener extends IInterface {

    void onGetBindAccountInfoInfoSuccessful(BindAccountInfo info) throws RemoteException;

    void onGetBindAccountInfoInfoFailed(String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IOnGetBindAccountInfoInfoListener {

        /**
         * Interface token that each Proxy call writes first and that onTransact checks with
         * enforceInterface, which throws SecurityException on a mismatch; it is also the reply to
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnGetBindAccountInfoInfoListener";

        /**
         * Each code pairs a Proxy method with its onTransact case; success is
         * FIRST_CALL_TRANSACTION and failure the next code, so renumbering only one side swaps or
         * loses callbacks.
         */
        static final int TRANSACTION_onGetBindAccountInfoInfoSuccessful = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onGetBindAccountInfoInfoFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
         * asInterface in the same process returns the object itself instead of wrapping it in a
         * Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when queryLocalInterface finds
         * one, and otherwise a Proxy that marshals every call.
         */
        public static IOnGetBindAccountInfoInfoListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnGetBindAccountInfoInfoListener))) {
                return ((IOnGetBindAccountInfoInfoListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Arguments are read in the order Proxy writes them. writeNoException lets the
            // caller's readException return normally, and codes not listed here fall to Binder's
            // own handling.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onGetBindAccountInfoInfoSuccessful: {
                    data.enforceInterface(DESCRIPTOR);
                    // 0 marks a null BindAccountInfo; 1 is followed by its fields.
                    BindAccountInfo _arg0 = (0 != data.readInt()) ? BindAccountInfo.CREATOR.createFromParcel(data) : null;
                    this.onGetBindAccountInfoInfoSuccessful(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetBindAccountInfoInfoFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onGetBindAccountInfoInfoFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side half: it holds the remote binder and turns each method into a blocking
         * transaction.
         */
        private static class Proxy implements IOnGetBindAccountInfoInfoListener {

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
            public void onGetBindAccountInfoInfoSuccessful(BindAccountInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence marker before the fields, matching what onTransact
                    // reads, so a null info arrives as null rather than as misread fields.
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onGetBindAccountInfoInfoSuccessful, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetBindAccountInfoInfoFailed(String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onGetBindAccountInfoInfoFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
