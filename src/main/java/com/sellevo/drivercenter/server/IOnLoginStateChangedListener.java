/*
 * Defines a binder interface with one call that reports a boolean login state between processes.
 * Stub is the receiving side: it decodes incoming transactions and calls onLoginStateChanged on
 * its subclass. Proxy is the calling side: it writes the token and flag into a Parcel, makes a
 * blocking transact and rethrows any exception the receiver recorded. asInterface chooses between
 * the local object and a Proxy, and Default does nothing.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnLoginStateChangedListener extends IInterface {

    void onLoginStateChanged(boolean isLogin) throws RemoteException;

    abstract class Stub extends Binder implements IOnLoginStateChangedListener {

        /**
         * Both sides must use this exact string. The proxy writes it as the interface token, and
         * enforceInterface rejects a parcel carrying any other.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IOnLoginStateChangedListener";

        /**
         * Must agree between Proxy and onTransact; 1 equals IBinder.FIRST_CALL_TRANSACTION, the
         * lowest user code.
         */
        static final int TRANSACTION_onLoginStateChanged = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null yields null, and an object in the same process is returned directly without
         * parcelling. Any other binder is wrapped in a Proxy.
         */
        public static IOnLoginStateChangedListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnLoginStateChangedListener))) {
                return ((IOnLoginStateChangedListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLoginStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // The boolean travels as an int, and any nonzero value reads as true.
                    _arg0 = (0 != data.readInt());
                    this.onLoginStateChanged(_arg0);
                    // Marks the reply as successful so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOnLoginStateChangedListener {

            public static IOnLoginStateChangedListener sDefaultImpl;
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
            public void onLoginStateChanged(boolean isLogin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isLogin) ? (1) : (0)));
                    // Flag 0 makes this a blocking call that waits for the reply. A false result
                    // with a registered default sends the call to that object locally instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onLoginStateChanged, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onLoginStateChanged(isLogin);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Only the first non-null implementation is kept; later calls return false and leave it in
         * place.
         */
        public static boolean setDefaultImpl(IOnLoginStateChangedListener impl) {
            if (((Stub.Proxy.sDefaultImpl == null) && (impl != null))) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IOnLoginStateChangedListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    class Default implements IOnLoginStateChangedListener {
        @Override
        public void onLoginStateChanged(boolean isLogin) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
