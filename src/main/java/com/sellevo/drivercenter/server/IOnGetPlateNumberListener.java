/*
 * Sends the plate-number result to a listener across Binder, either a plate-number string or an
 * error message. Stub.asInterface hands back the local Stub when the binder lives in this process
 * and a Proxy otherwise. Proxy writes DESCRIPTOR and one string per call under a fixed transaction
 * code, and Stub.onTransact checks the token, reads the string and calls the matching method. Both
 * halves must keep the same codes and the same argument order.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface carrying the plate-number callbacks from the service to the client.
 */
public interface IOnGetPlateNumberListener extends IInterface {

    void onGetPlateNumberSuccessful(String plateNumber) throws RemoteException;

    void onGetPlateNumberFailed(String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IOnGetPlateNumberListener {

        /**
         * Token written ahead of every call and checked by enforceInterface on receipt; both
         * halves must use the identical string or each call fails with SecurityException.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnGetPlateNumberListener";

        /**
         * Success and failure differ only in this code because both carry a single string, so a
         * mismatch between the halves would deliver a plate number as an error or the other way
         * round.
         */
        static final int TRANSACTION_onGetPlateNumberSuccessful = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onGetPlateNumberFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * attachInterface makes queryLocalInterface return this object, which is what lets
         * asInterface skip the Proxy for a binder in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder from this process gives its own implementation, with
         * no parcel involved; anything else is wrapped in a new Proxy.
         */
        public static IOnGetPlateNumberListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnGetPlateNumberListener))) {
                return ((IOnGetPlateNumberListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers INTERFACE_TRANSACTION with DESCRIPTOR, dispatches both known codes after the
            // token check, and passes unknown codes to Binder.onTransact.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onGetPlateNumberSuccessful: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onGetPlateNumberSuccessful(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetPlateNumberFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onGetPlateNumberFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Marshals each listener call into a Parcel and sends it through mRemote.
         */
        private static class Proxy implements IOnGetPlateNumberListener {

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
            public void onGetPlateNumberSuccessful(String plateNumber) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(plateNumber);
                    mRemote.transact(Stub.TRANSACTION_onGetPlateNumberSuccessful, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetPlateNumberFailed(String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onGetPlateNumberFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
