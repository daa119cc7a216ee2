/*
 * Carries user, token, preference, bound-account, address and request operations between processes
 * over Binder, with a client-side Proxy that packs each call into a Parcel and a server-side Stub
 * that unpacks it and runs the real implementation. A call travels from a Proxy method through
 * mRemote.transact, tagged with one TRANSACTION_ code, into Stub.onTransact, which checks the
 * interface token, reads the arguments in the order they were written and calls the abstract
 * method; two-way calls then send their result back in the reply Parcel. Every method that returns
 * void is sent one-way, so its caller gets neither a result nor a remote exception, while every
 * method that returns a value blocks until the reply arrives. Stub.asInterface chooses between the
 * in-process object and a new Proxy. A static default implementation, set at most once, receives
 * calls whose transaction the remote side reports as not handled.
 */
package com.sellevo.drivercenter.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Each method below maps to one TRANSACTION_ code in Stub, numbered in declaration order from
 * IBinder.FIRST_CALL_TRANSACTION. The Proxy and the Stub both rely on that numbering. Adding a
 * method at the end keeps every earlier code stable. Inserting or reordering methods shifts every
 * later code, and any peer built with the old numbering would then run the wrong method.
 */
public interface IUserManager extends IInterface {

    /**
     * Sent one-way with no arguments, so the call returns without waiting for the service and
     * carries nothing back. getUserDataBySync is the blocking form that returns a UserData in its
     * reply.
     */
    void getUserData() throws RemoteException;

    /**
     * One-way call whose only payload is this string, written after the interface token. The Stub
     * reads it into a variable called tokenType and passes it on unchanged. A null string is
     * carried as null.
     */
    void renewToken(String token) throws RemoteException;

    /**
     * Two-way call. The reply holds a no-exception header followed by one string. Null is a legal
     * value on the wire, and the Default implementation returns it.
     */
    String getAccessToken() throws RemoteException;

    /**
     * Same wire layout as getAccessToken: no arguments, and a reply of a header plus one string,
     * which may be null.
     */
    String getRefreshToken() throws RemoteException;

    /**
     * Same request and reply layout as getAccessToken, under its own transaction code.
     */
    String getMXAccessToken() throws RemoteException;

    /**
     * Same request and reply layout as getRefreshToken, under its own transaction code.
     */
    String getMXRefreshToken() throws RemoteException;

    /**
     * One-way with no arguments, so no plate number comes back through this call.
     * getPlateNumberBySync is the blocking form that returns the string.
     */
    void getPlateNumber() throws RemoteException;

    /**
     * The boolean crosses the process boundary as an int, 1 for true and 0 for false. The Proxy
     * treats any nonzero int as true.
     */
    boolean isLogin() throws RemoteException;

    /**
     * Two-way. The listener is sent as a strong binder so the service side can call into the
     * caller's object. The boolean the implementation returns comes back as 1 or 0.
     */
    boolean addGetUserInfoListener(IOnGetUserInfoListener listener) throws RemoteException;

    /**
     * To undo an earlier registration, pass the same listener object that was added, because only
     * its binder is sent. The result is whatever the implementation reports, encoded as 1 or 0.
     */
    boolean removeGetUserInfoListener(IOnGetUserInfoListener listener) throws RemoteException;

    /**
     * Same registration shape as addGetUserInfoListener: one binder in, one int-encoded boolean
     * out.
     */
    boolean addGetPlateNumberListener(IOnGetPlateNumberListener listener) throws RemoteException;

    /**
     * Counterpart of addGetPlateNumberListener, with the same binder-in, boolean-out layout.
     */
    boolean removeGetPlateNumberListener(IOnGetPlateNumberListener listener) throws RemoteException;

    /**
     * Registers a login-state listener by binder. Like every add method here, it blocks until the
     * service answers.
     */
    boolean addLoginStateChangedListener(IOnLoginStateChangedListener listener) throws RemoteException;

    /**
     * Removes by the listener's binder, with the same layout as the add call.
     */
    boolean removeLoginStateChangedListener(IOnLoginStateChangedListener listener) throws RemoteException;

    /**
     * Same registration shape as the other add methods, under its own transaction code.
     */
    boolean addTokenRenewListener(IOnTokenRenewListener listener) throws RemoteException;

    /**
     * Counterpart of addTokenRenewListener.
     */
    boolean removeTokenRenewListener(IOnTokenRenewListener listener) throws RemoteException;

    /**
     * Blocking call. The reply holds an int presence flag, then the UserData fields only if the
     * flag is nonzero. A flag of 0 makes the Proxy return null.
     */
    UserData getUserDataBySync() throws RemoteException;

    /**
     * Blocking call that returns one string, which may be null.
     */
    String getPlateNumberBySync() throws RemoteException;

    /**
     * One-way. The config is written as a presence flag plus its fields, and the service rebuilds
     * its own copy. Nothing the service changes in that copy reaches the caller's object.
     */
    void getUserPreference(AppPreferConfig data) throws RemoteException;

    /**
     * Same wire layout as getUserPreference: a presence flag, then the config fields if present,
     * and no reply.
     */
    void uploadUserPreference(AppPreferConfig data) throws RemoteException;

    /**
     * Takes the same listener type as the upload registration. The separate transaction codes are
     * what keep the get and upload registrations apart.
     */
    boolean addGetUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException;

    /**
     * Counterpart of addGetUserPreferenceListener. The same listener type is used for the upload
     * list, so removing here affects only this code's registration.
     */
    boolean removeGetUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException;

    /**
     * Registration for the upload operation, using the same listener type as the get registration
     * but a different transaction code.
     */
    boolean addUploadUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException;

    /**
     * Counterpart of addUploadUserPreferenceListener.
     */
    boolean removeUploadUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException;

    /**
     * One-way. The type string is the only argument, and no information comes back through this
     * call.
     */
    void getBindAccountInfo(String type) throws RemoteException;

    /**
     * Two-way registration. One binder is sent, and one int-encoded boolean is returned.
     */
    boolean addGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) throws RemoteException;
    /**
     * Counterpart of addGetBindAccountInfoListener, with the same layout and its own transaction
     * code.
     */
    boolean remGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) throws RemoteException;


    /**
     * One-way with no arguments and no reply.
     */
    void getLoginQRCodeTimeStamp() throws RemoteException;

    /**
     * Writes the listener binder first and the type string second. The Stub reads them in that
     * same order, so swapping the writes on one side would misread both values.
     */
    boolean addOnRequestListener(IOnRequestListener listener, String type) throws RemoteException;

    /**
     * Same two-argument layout as addOnRequestListener.
     */
    boolean removeOnRequestListener(IOnRequestListener listener, String type) throws RemoteException;

    /**
     * One-way with no arguments and no reply.
     */
    void getScanQRCodeLoginState() throws RemoteException;

    /**
     * Blocking boolean query, encoded as 1 or 0 in the reply.
     */
    boolean isConsentPrivPolicy() throws RemoteException;

    /**
     * Two-way. The type string goes in, and a boolean encoded as an int comes back.
     */
    boolean getAccountBindState(String type) throws RemoteException;

    /**
     * The int from the implementation is passed through unchanged, with no mapping. The Default
     * implementation returns 0.
     */
    int getAccompanyDays() throws RemoteException;

    /**
     * One-way with no arguments and no reply.
     */
    void getTSPMsg() throws RemoteException;

    /**
     * One-way. Two strings are sent and nothing comes back, so the caller cannot learn the outcome
     * from this call.
     */
    void requestByGet(String url, String param) throws RemoteException;

    /**
     * Same layout as requestByGet: url, then param, then a one-way transaction with no reply.
     */
    void requestByPost(String url, String param) throws RemoteException;

    /**
     * One-way. Two strings are written in the order type, then bindInfo.
     */
    void saveBindAccountInfo(String type, String bindInfo) throws RemoteException;

    /**
     * Same layout as saveBindAccountInfo, under its own transaction code.
     */
    void updateBindAccountInfo(String type, String bindInfo) throws RemoteException;

    /**
     * One-way with no arguments and no reply.
     */
    void getUserAddress() throws RemoteException;

    /**
     * Two-way registration. The binder goes in, and an int-encoded boolean comes out.
     */
    boolean addGetUserAddressListener(IOnGetUserAddressListener listener) throws RemoteException;

    /**
     * Counterpart of addGetUserAddressListener.
     */
    boolean removeGetUserAddressListener(IOnGetUserAddressListener listener) throws RemoteException;

    /**
     * No-op implementation. Void methods do nothing, boolean methods return false,
     * getAccompanyDays returns 0, and string and UserData methods return null. Its asBinder
     * returns null, so it has no binder to hand to another process. It suits local use or
     * registration through Stub.setDefaultImpl.
     */
    class Default implements IUserManager {
        @Override
        public void getUserData() throws RemoteException {
        }

        @Override
        public void renewToken(String token) throws RemoteException {
        }

        @Override
        public String getAccessToken() throws RemoteException {
            // Null here matches what the Proxy would return if the remote side wrote a null
            // string.
            return null;
        }

        @Override
        public String getRefreshToken() throws RemoteException {
            return null;
        }

        @Override
        public String getMXAccessToken() throws RemoteException {
            return null;
        }

        @Override
        public String getMXRefreshToken() throws RemoteException {
            return null;
        }

        @Override
        public void getPlateNumber() throws RemoteException {
        }

        @Override
        public boolean isLogin() throws RemoteException {
            // False is also the Proxy's result when the remote reply carries 0.
            return false;
        }

        @Override
        public boolean addGetUserInfoListener(IOnGetUserInfoListener listener) throws RemoteException {
            // Reports that nothing was registered. Callers of a real service get true or false
            // from the implementation instead.
            return false;
        }

        @Override
        public boolean removeGetUserInfoListener(IOnGetUserInfoListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean addGetPlateNumberListener(IOnGetPlateNumberListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeGetPlateNumberListener(IOnGetPlateNumberListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean addLoginStateChangedListener(IOnLoginStateChangedListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeLoginStateChangedListener(IOnLoginStateChangedListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean addTokenRenewListener(IOnTokenRenewListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeTokenRenewListener(IOnTokenRenewListener listener) throws RemoteException {
            return false;
        }

        @Override
        public UserData getUserDataBySync() throws RemoteException {
            // Matches the Proxy's result when the reply's presence flag is 0.
            return null;
        }

        @Override
        public String getPlateNumberBySync() throws RemoteException {
            return null;
        }

        @Override
        public void getUserPreference(AppPreferConfig data) throws RemoteException {
        }

        @Override
        public void uploadUserPreference(AppPreferConfig data) throws RemoteException {
        }

        @Override
        public boolean addGetUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeGetUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean addUploadUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeUploadUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
            return false;
        }

        @Override
        public void getBindAccountInfo(String type) throws RemoteException {
        }

        @Override
        public boolean addGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean remGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) throws RemoteException {
            return false;
        }

        @Override
        public void getLoginQRCodeTimeStamp() throws RemoteException {
        }

        @Override
        public boolean addOnRequestListener(IOnRequestListener listener, String type) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeOnRequestListener(IOnRequestListener listener, String type) throws RemoteException {
            return false;
        }

        @Override
        public void getScanQRCodeLoginState() throws RemoteException {
        }

        @Override
        public boolean isConsentPrivPolicy() throws RemoteException {
            return false;
        }

        @Override
        public boolean getAccountBindState(String type) throws RemoteException {
            return false;
        }

        @Override
        public int getAccompanyDays() throws RemoteException {
            // Zero is the only value this implementation reports.
            return 0;
        }

        @Override
        public void getTSPMsg() throws RemoteException {
        }

        @Override
        public void requestByGet(String url, String param) throws RemoteException {
        }

        @Override
        public void requestByPost(String url, String param) throws RemoteException {
        }

        @Override
        public void saveBindAccountInfo(String type, String bindInfo) throws RemoteException {
        }

        @Override
        public void updateBindAccountInfo(String type, String bindInfo) throws RemoteException {
        }

        @Override
        public void getUserAddress() throws RemoteException {
        }

        @Override
        public boolean addGetUserAddressListener(IOnGetUserAddressListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeGetUserAddressListener(IOnGetUserAddressListener listener) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            // No binder exists behind this object. Code that calls asBinder on it and then writes
            // the result with writeStrongBinder sends a null binder.
            return null;
        }
    }

    /**
     * Service-side base class. It extends Binder so incoming transactions reach onTransact, which
     * dispatches each one to an abstract method that a subclass implements. It also holds the
     * transaction codes and the static default-implementation hooks used by Proxy.
     */
    abstract class Stub extends Binder implements IUserManager {
        /**
         * Interface token. Proxy writes it first into every request, and enforceInterface checks
         * it. attachInterface also registers this object under the same key. Both ends must use
         * the identical string, or every call fails the token check.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IUserManager";
        /**
         * FIRST_CALL_TRANSACTION is 1, so the codes run from 1 for getUserData to 42 for
         * removeGetUserAddressListener. For example, TRANSACTION_getUserDataBySync is 1 + 16 = 17.
         */
        static final int TRANSACTION_getUserData = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_renewToken = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getAccessToken = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getRefreshToken = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getMXAccessToken = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getMXRefreshToken = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getPlateNumber = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_isLogin = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_addGetUserInfoListener = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_removeGetUserInfoListener = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_addGetPlateNumberListener = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_removeGetPlateNumberListener = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_addLoginStateChangedListener = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_removeLoginStateChangedListener = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_addTokenRenewListener = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_removeTokenRenewListener = (IBinder.FIRST_CALL_TRANSACTION + 15);
        /**
         * Offsets follow the interface's declaration order exactly. getUserDataBySync is the
         * seventeenth method, so its offset is 16.
         */
        static final int TRANSACTION_getUserDataBySync = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getPlateNumberBySync = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getUserPreference = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_uploadUserPreference = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_addGetUserPreferenceListener = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_removeGetUserPreferenceListener = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_addUploadUserPreferenceListener = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_removeUploadUserPreferenceListener = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_getBindAccountInfo = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_addGetBindAccountInfoListener = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_remGetBindAccountInfoListener = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_getLoginQRCodeTimeStamp = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_addOnRequestListener = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_removeOnRequestListener = (IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_getScanQRCodeLoginState = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_isConsentPrivPolicy = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_getAccountBindState = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_getAccompanyDays = (IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_getTSPMsg = (IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_requestByGet = (IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_requestByPost = (IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_saveBindAccountInfo = (IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_updateBindAccountInfo = (IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_getUserAddress = (IBinder.FIRST_CALL_TRANSACTION + 39);
        static final int TRANSACTION_addGetUserAddressListener = (IBinder.FIRST_CALL_TRANSACTION + 40);
        /**
         * Highest offset in use. A method appended with offset 42 would leave every existing code
         * unchanged.
         */
        static final int TRANSACTION_removeGetUserAddressListener = (IBinder.FIRST_CALL_TRANSACTION + 41);

        /**
         * attachInterface stores this object under DESCRIPTOR. After that,
         * queryLocalInterface(DESCRIPTOR) on this binder returns the object itself, which lets
         * asInterface skip the Proxy within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw binder into an IUserManager. A null binder gives null. A binder attached
         * under DESCRIPTOR in this process gives the object itself, so calls become plain Java
         * calls with no Parcel. Any other binder gives a new Proxy that marshals every call. Each
         * Proxy created here shares the one static sDefaultImpl.
         */
        public static IUserManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof test keeps the cast from failing if some other interface object
                // was attached under this descriptor. In that case a Proxy is used instead.
                return (iin != null && iin instanceof IUserManager) ? (IUserManager) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so returning this is what another process receives
            // when this object is sent over a Parcel.
            return this;
        }

        /**
         * Runs on the service side for each incoming call. Each case reads arguments in the exact
         * order the matching Proxy method wrote them and calls the implementation. For two-way
         * calls it then writes a no-exception header followed by the result. Returning true tells
         * Binder the code was handled. A false return from the default branch is what a Proxy
         * treats as a cue to try the default implementation.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Local copy of the token, used both for enforceInterface and for the
            // INTERFACE_TRANSACTION reply.
            String descriptor = DESCRIPTOR;
            // Every case that breaks out of the switch sets this to true. The only other two
            // branches return directly.
            boolean _result;
            switch (code) {
                case TRANSACTION_getAccessToken:
                    // Consumes and checks the token at the front of data, throwing if it does not
                    // match. It has to come before any argument read, because the arguments sit
                    // after the token in the Parcel.
                    data.enforceInterface(descriptor);
                    String token = this.getAccessToken();
                    // Writes the header that the Proxy's readException consumes. Without it, the
                    // Proxy would read the string's bytes as the exception header. The reply here
                    // is [header][string].
                    reply.writeNoException();
                    // A null token is written as a null marker, and readString on the other side
                    // returns null for it.
                    reply.writeString(token);
                    _result = true;
                    break;
                case TRANSACTION_getRefreshToken:
                    data.enforceInterface(descriptor);
                    // Reuses the String variable declared in the previous case, since all cases
                    // share one switch scope.
                    token = this.getRefreshToken();
                    reply.writeNoException();
                    reply.writeString(token);
                    _result = true;
                    break;
                case TRANSACTION_getMXAccessToken:
                    data.enforceInterface(descriptor);
                    token = this.getMXAccessToken();
                    reply.writeNoException();
                    reply.writeString(token);
                    _result = true;
                    break;
                case TRANSACTION_getMXRefreshToken:
                    data.enforceInterface(descriptor);
                    token = this.getMXRefreshToken();
                    reply.writeNoException();
                    reply.writeString(token);
                    _result = true;
                    break;
                case TRANSACTION_getPlateNumber:
                    // Like every one-way case, this writes nothing to reply, because the caller
                    // sent FLAG_ONEWAY with a null reply and is not waiting.
                    data.enforceInterface(descriptor);
                    this.getPlateNumber();
                    _result = true;
                    break;
                case TRANSACTION_isLogin:
                    data.enforceInterface(descriptor);
                    boolean isLogin = this.isLogin();
                    reply.writeNoException();
                    // Example: if isLogin returns true, 1 is written, and the Proxy's 0 !=
                    // readInt() turns it back into true.
                    reply.writeInt(isLogin ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_addGetUserInfoListener:
                    data.enforceInterface(descriptor);
                    // The listener arrives as a binder. Wrapping it with the listener type's
                    // asInterface gives an object whose calls reach the registering process when
                    // that process is a different one.
                    IOnGetUserInfoListener userInfoListener = IOnGetUserInfoListener.Stub.asInterface(data.readStrongBinder());
                    boolean userInfoListenerAdded = this.addGetUserInfoListener(userInfoListener);
                    reply.writeNoException();
                    reply.writeInt(userInfoListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeGetUserInfoListener:
                    data.enforceInterface(descriptor);
                    // Removal receives the listener the same way as registration, by reading its
                    // binder and wrapping it.
                    IOnGetUserInfoListener removedUserInfoListener = IOnGetUserInfoListener.Stub.asInterface(data.readStrongBinder());
                    boolean userInfoListenerRemoved = this.removeGetUserInfoListener(removedUserInfoListener);
                    reply.writeNoException();
                    reply.writeInt(userInfoListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_addGetPlateNumberListener:
                    data.enforceInterface(descriptor);
                    // Same registration pattern with the plate-number listener type.
                    IOnGetPlateNumberListener plateNumberListener = IOnGetPlateNumberListener.Stub.asInterface(data.readStrongBinder());
                    boolean plateNumberListenerAdded = this.addGetPlateNumberListener(plateNumberListener);
                    reply.writeNoException();
                    reply.writeInt(plateNumberListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeGetPlateNumberListener:
                    data.enforceInterface(descriptor);
                    IOnGetPlateNumberListener removedPlateNumberListener = IOnGetPlateNumberListener.Stub.asInterface(data.readStrongBinder());
                    boolean plateNumberListenerRemoved = this.removeGetPlateNumberListener(removedPlateNumberListener);
                    reply.writeNoException();
                    reply.writeInt(plateNumberListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_addLoginStateChangedListener:
                    data.enforceInterface(descriptor);
                    // Same pattern for login-state listeners.
                    IOnLoginStateChangedListener loginStateListener = IOnLoginStateChangedListener.Stub.asInterface(data.readStrongBinder());
                    boolean loginStateListenerAdded = this.addLoginStateChangedListener(loginStateListener);
                    reply.writeNoException();
                    reply.writeInt(loginStateListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeLoginStateChangedListener:
                    data.enforceInterface(descriptor);
                    IOnLoginStateChangedListener removedLoginStateListener = IOnLoginStateChangedListener.Stub.asInterface(data.readStrongBinder());
                    boolean loginStateListenerRemoved = this.removeLoginStateChangedListener(removedLoginStateListener);
                    reply.writeNoException();
                    reply.writeInt(loginStateListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_addTokenRenewListener:
                    data.enforceInterface(descriptor);
                    // Same pattern for token-renew listeners.
                    IOnTokenRenewListener tokenRenewListener = IOnTokenRenewListener.Stub.asInterface(data.readStrongBinder());
                    boolean tokenRenewListenerAdded = this.addTokenRenewListener(tokenRenewListener);
                    reply.writeNoException();
                    reply.writeInt(tokenRenewListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeTokenRenewListener:
                    data.enforceInterface(descriptor);
                    IOnTokenRenewListener removedTokenRenewListener = IOnTokenRenewListener.Stub.asInterface(data.readStrongBinder());
                    boolean tokenRenewListenerRemoved = this.removeTokenRenewListener(removedTokenRenewListener);
                    reply.writeNoException();
                    reply.writeInt(tokenRenewListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_getUserDataBySync:
                    data.enforceInterface(descriptor);
                    UserData userData = this.getUserDataBySync();
                    reply.writeNoException();
                    // A presence flag comes before the object: 1 followed by the fields, or just 0
                    // for null. The Proxy reads the flag first to decide whether any fields
                    // follow.
                    if (userData != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a
                        // return value rather than as an argument.
                        userData.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    _result = true;
                    break;
                case TRANSACTION_getPlateNumberBySync:
                    data.enforceInterface(descriptor);
                    String plateNumber = this.getPlateNumberBySync();
                    reply.writeNoException();
                    reply.writeString(plateNumber);
                    _result = true;
                    break;
                case TRANSACTION_getUserPreference:
                    data.enforceInterface(descriptor);
                    // Reads the presence flag the Proxy wrote. For example, a flag of 0 passes
                    // null to the implementation, and 1 rebuilds a new AppPreferConfig from the
                    // following bytes.
                    AppPreferConfig requestedConfig = 0 != data.readInt() ? AppPreferConfig.CREATOR.createFromParcel(data) : null;
                    // One-way: the rebuilt config is a fresh object, and nothing written into it
                    // goes back to the caller.
                    this.getUserPreference(requestedConfig);
                    _result = true;
                    break;
                case TRANSACTION_uploadUserPreference:
                    data.enforceInterface(descriptor);
                    // Same flag-then-fields decoding as getUserPreference.
                    AppPreferConfig uploadedConfig = 0 != data.readInt() ? AppPreferConfig.CREATOR.createFromParcel(data) : null;
                    this.uploadUserPreference(uploadedConfig);
                    _result = true;
                    break;
                case TRANSACTION_addGetUserPreferenceListener:
                    data.enforceInterface(descriptor);
                    // Same listener type as the upload registration. Only the transaction code
                    // decides which registration method is called.
                    IOnUserPreferOperateListener getPreferenceListener = IOnUserPreferOperateListener.Stub.asInterface(data.readStrongBinder());
                    boolean getPreferenceListenerAdded = this.addGetUserPreferenceListener(getPreferenceListener);
                    reply.writeNoException();
                    reply.writeInt(getPreferenceListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeGetUserPreferenceListener:
                    data.enforceInterface(descriptor);
                    IOnUserPreferOperateListener removedGetPreferenceListener = IOnUserPreferOperateListener.Stub.asInterface(data.readStrongBinder());
                    boolean getPreferenceListenerRemoved = this.removeGetUserPreferenceListener(removedGetPreferenceListener);
                    reply.writeNoException();
                    reply.writeInt(getPreferenceListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_addUploadUserPreferenceListener:
                    data.enforceInterface(descriptor);
                    IOnUserPreferOperateListener uploadPreferenceListener = IOnUserPreferOperateListener.Stub.asInterface(data.readStrongBinder());
                    boolean uploadPreferenceListenerAdded = this.addUploadUserPreferenceListener(uploadPreferenceListener);
                    reply.writeNoException();
                    reply.writeInt(uploadPreferenceListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeUploadUserPreferenceListener:
                    data.enforceInterface(descriptor);
                    // Removal from the upload registration, chosen by this code even though the
                    // listener type matches the get registration.
                    IOnUserPreferOperateListener removedUploadPreferenceListener = IOnUserPreferOperateListener.Stub.asInterface(data.readStrongBinder());
                    boolean uploadPreferenceListenerRemoved = this.removeUploadUserPreferenceListener(removedUploadPreferenceListener);
                    reply.writeNoException();
                    reply.writeInt(uploadPreferenceListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_getBindAccountInfo:
                    data.enforceInterface(descriptor);
                    // A single string argument, possibly null. The call is one-way, so nothing is
                    // written back.
                    String accountType = data.readString();
                    this.getBindAccountInfo(accountType);
                    _result = true;
                    break;
                case TRANSACTION_addGetBindAccountInfoListener:
                    data.enforceInterface(descriptor);
                    // Registration for bind-account listeners, with the usual binder-in,
                    // int-encoded-boolean-out layout.
                    IOnGetBindAccountInfoInfoListener bindAccountInfoListener = IOnGetBindAccountInfoInfoListener.Stub.asInterface(data.readStrongBinder());
                    boolean bindAccountInfoListenerAdded = this.addGetBindAccountInfoListener(bindAccountInfoListener);
                    reply.writeNoException();
                    reply.writeInt(bindAccountInfoListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_remGetBindAccountInfoListener:
                    data.enforceInterface(descriptor);
                    // Removal uses the method named remGetBindAccountInfoListener, matching the
                    // interface's own naming.
                    IOnGetBindAccountInfoInfoListener removedBindAccountInfoListener = IOnGetBindAccountInfoInfoListener.Stub.asInterface(data.readStrongBinder());
                    boolean bindAccountInfoListenerRemoved = this.remGetBindAccountInfoListener(removedBindAccountInfoListener);
                    reply.writeNoException();
                    reply.writeInt(bindAccountInfoListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_getLoginQRCodeTimeStamp:
                    data.enforceInterface(descriptor);
                    // One-way with no arguments: the token check is the only read.
                    this.getLoginQRCodeTimeStamp();
                    _result = true;
                    break;
                case TRANSACTION_addOnRequestListener:
                    data.enforceInterface(descriptor);
                    IOnRequestListener requestListener = IOnRequestListener.Stub.asInterface(data.readStrongBinder());
                    // The type string follows the binder in the Parcel, so it must be read second.
                    String requestType = data.readString();
                    boolean requestListenerAdded = this.addOnRequestListener(requestListener, requestType);
                    reply.writeNoException();
                    reply.writeInt(requestListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeOnRequestListener:
                    data.enforceInterface(descriptor);
                    IOnRequestListener removedRequestListener = IOnRequestListener.Stub.asInterface(data.readStrongBinder());
                    // Same binder-then-string read order as registration.
                    String removedRequestType = data.readString();
                    boolean requestListenerRemoved = this.removeOnRequestListener(removedRequestListener, removedRequestType);
                    reply.writeNoException();
                    reply.writeInt(requestListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_getScanQRCodeLoginState:
                    data.enforceInterface(descriptor);
                    // One-way call with nothing to read beyond the token and nothing to write.
                    this.getScanQRCodeLoginState();
                    _result = true;
                    break;
                case TRANSACTION_isConsentPrivPolicy:
                    data.enforceInterface(descriptor);
                    boolean isConsentPrivPolicy = this.isConsentPrivPolicy();
                    reply.writeNoException();
                    // Boolean encoded as 1 or 0 for the Proxy's 0 != readInt() test.
                    reply.writeInt(isConsentPrivPolicy ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_getAccountBindState:
                    data.enforceInterface(descriptor);
                    // The type string is read before the call, and the boolean result is written
                    // after the header.
                    String type = data.readString();
                    boolean accountBound = this.getAccountBindState(type);
                    reply.writeNoException();
                    reply.writeInt(accountBound ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_getAccompanyDays:
                    data.enforceInterface(descriptor);
                    // The int is written as it is. For example, 7 from the implementation reaches
                    // the caller as 7.
                    int days = this.getAccompanyDays();
                    reply.writeNoException();
                    reply.writeInt(days);
                    _result = true;
                    break;
                case TRANSACTION_getTSPMsg:
                    data.enforceInterface(descriptor);
                    // One-way with no arguments.
                    this.getTSPMsg();
                    _result = true;
                    break;
                case TRANSACTION_requestByGet:
                    data.enforceInterface(descriptor);
                    // Two strings in write order: url first, then param.
                    String url = data.readString();
                    String param = data.readString();
                    this.requestByGet(url, param);
                    _result = true;
                    break;
                case TRANSACTION_requestByPost:
                    data.enforceInterface(descriptor);
                    // Same two-string layout as the GET case: url first, then param.
                    String postUrl = data.readString();
                    String postParam = data.readString();
                    this.requestByPost(postUrl, postParam);
                    _result = true;
                    break;
                case TRANSACTION_saveBindAccountInfo:
                    data.enforceInterface(descriptor);
                    // Read order is type, then bindInfo, mirroring the Proxy's write order.
                    String saveType = data.readString();
                    String saveBindInfo = data.readString();
                    this.saveBindAccountInfo(saveType, saveBindInfo);
                    _result = true;
                    break;
                case TRANSACTION_updateBindAccountInfo:
                    data.enforceInterface(descriptor);
                    // Same read order as saveBindAccountInfo.
                    String updateType = data.readString();
                    String updateBindInfo = data.readString();
                    this.updateBindAccountInfo(updateType, updateBindInfo);
                    _result = true;
                    break;
                case TRANSACTION_getUserAddress:
                    data.enforceInterface(descriptor);
                    // One-way with no arguments.
                    this.getUserAddress();
                    _result = true;
                    break;
                case TRANSACTION_addGetUserAddressListener:
                    data.enforceInterface(descriptor);
                    // Registration for address listeners, with the usual binder-in, boolean-out
                    // layout.
                    IOnGetUserAddressListener userAddressListener = IOnGetUserAddressListener.Stub.asInterface(data.readStrongBinder());
                    boolean userAddressListenerAdded = this.addGetUserAddressListener(userAddressListener);
                    reply.writeNoException();
                    reply.writeInt(userAddressListenerAdded ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_removeGetUserAddressListener:
                    data.enforceInterface(descriptor);
                    // Counterpart removal with the same layout.
                    IOnGetUserAddressListener removedUserAddressListener = IOnGetUserAddressListener.Stub.asInterface(data.readStrongBinder());
                    boolean userAddressListenerRemoved = this.removeGetUserAddressListener(removedUserAddressListener);
                    reply.writeNoException();
                    reply.writeInt(userAddressListenerRemoved ? 1 : 0);
                    _result = true;
                    break;
                // getUserData and renewToken come last in the switch. Dispatch is by value, so the
                // order of cases has no effect.
                case TRANSACTION_getUserData:
                    data.enforceInterface(descriptor);
                    this.getUserData();
                    _result = true;
                    break;
                // The braces only scope tokenType to this case.
                case TRANSACTION_renewToken: {
                    data.enforceInterface(descriptor);
                    String tokenType = data.readString();
                    this.renewToken(tokenType);
                    _result = true;
                    break;
                }
                // Framework query for the interface name. It carries no token, so nothing is
                // enforced, and the reply is just the descriptor string. This is what
                // getInterfaceDescriptor on a remote binder returns.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Binder's own onTransact handles other framework codes and returns false for
                    // codes it does not know. A Proxy then sees false as the transaction status.
                    return super.onTransact(code, data, reply, flags);
            }
            // Reached only through a break, so the value is always true here.
            return _result;
        }

        /**
         * Client-side implementation that turns each method call into a transaction on the remote
         * binder. It is created only by asInterface when the binder is not a local object.
         */
        private static class Proxy implements IUserManager {
            /**
             * Static, so one default implementation serves every Proxy instance in the process. It
             * stays null until setDefaultImpl succeeds.
             */
            public static IUserManager sDefaultImpl;
            /**
             * The remote binder that every transaction is sent to, fixed at construction.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder. Passing this Proxy on to another call
                // therefore forwards the same remote object.
                return this.mRemote;
            }

            /**
             * Answers from the local constant without a transaction, unlike asking the remote
             * binder through INTERFACE_TRANSACTION.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void getUserData() throws RemoteException {
                // Parcels come from a pool. The finally block below returns this one even if
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply: transact does not wait for the service to run
                    // the method, and remote exceptions are not reported back here.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getUserData, _data, null, IBinder.FLAG_ONEWAY);
                    // Only when transact reports the code as not handled, and a default
                    // implementation is set, is the call repeated on that default implementation.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getUserData();
                    }
                } finally {
                    // Recycling in finally covers both the normal path and a RemoteException
                    // thrown by transact.
                    _data.recycle();
                }
            }

            @Override
            public void renewToken(String token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The token string follows the interface token. The Stub reads it in that same
                    // position.
                    _data.writeString(token);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_renewToken, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().renewToken(token);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public String getAccessToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                // Two-way calls need a second Parcel to receive the header and result.
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call. The current thread waits until
                    // the service's onTransact returns.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAccessToken, _data, _reply, 0);
                    // The reply is read when the call was handled, or when no default exists to
                    // divert to. Only a false status with a default present sends the call to the
                    // default implementation.
                    if (_status || Stub.getDefaultImpl() == null) {
                        // Consumes the header written by writeNoException and rethrows an
                        // exception the remote side recorded instead. It must run before
                        // readString because the header comes first.
                        _reply.readException();
                        return _reply.readString();
                    } else {
                        return Stub.getDefaultImpl().getAccessToken();
                    }
                } finally {
                    // Both Parcels go back to the pool on every exit path, including an exception
                    // from transact or readException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRefreshToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same two-way pattern as getAccessToken, under its own code.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getRefreshToken, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    } else {
                        return Stub.getDefaultImpl().getRefreshToken();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getMXAccessToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same two-way pattern, under the code for this method.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getMXAccessToken, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    } else {
                        return Stub.getDefaultImpl().getMXAccessToken();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getMXRefreshToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getMXRefreshToken, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    } else {
                        return Stub.getDefaultImpl().getMXRefreshToken();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getPlateNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no arguments, so only the interface token is written.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getPlateNumber, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getPlateNumber();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean isLogin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_isLogin, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Any nonzero int counts as true. The Stub only ever writes 1 or 0.
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().isLogin();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addGetUserInfoListener(IOnGetUserInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is written as a null binder. Otherwise its asBinder result
                    // is sent, so the service side can call back into this object.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addGetUserInfoListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        // The default implementation gets the caller's listener object itself, not
                        // a binder copy.
                        return Stub.getDefaultImpl().addGetUserInfoListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeGetUserInfoListener(IOnGetUserInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeGetUserInfoListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeGetUserInfoListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addGetPlateNumberListener(IOnGetPlateNumberListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same binder-in, boolean-out pattern as addGetUserInfoListener.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addGetPlateNumberListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addGetPlateNumberListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeGetPlateNumberListener(IOnGetPlateNumberListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeGetPlateNumberListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeGetPlateNumberListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addLoginStateChangedListener(IOnLoginStateChangedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same registration pattern for login-state listeners.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addLoginStateChangedListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addLoginStateChangedListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeLoginStateChangedListener(IOnLoginStateChangedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeLoginStateChangedListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeLoginStateChangedListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addTokenRenewListener(IOnTokenRenewListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same registration pattern for token-renew listeners.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addTokenRenewListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addTokenRenewListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeTokenRenewListener(IOnTokenRenewListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeTokenRenewListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeTokenRenewListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public UserData getUserDataBySync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Holds the decoded UserData or null, depending on the presence flag.
                    UserData _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getUserDataBySync, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The presence flag written by the Stub decides whether any UserData
                        // fields follow. For example, 0 means none follow and the result is null.
                        if (0 != _reply.readInt()) {
                            // CREATOR reads the fields in the order the Stub's writeToParcel wrote
                            // them.
                            _result = UserData.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } else {
                        // The default implementation's result is returned directly, with no Parcel
                        // involved.
                        return Stub.getDefaultImpl().getUserDataBySync();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPlateNumberBySync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getPlateNumberBySync, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // May return null if the service wrote a null string.
                        return _reply.readString();
                    } else {
                        return Stub.getDefaultImpl().getPlateNumberBySync();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getUserPreference(AppPreferConfig data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A flag of 1 followed by the fields, or just 0 for null, matching the Stub's
                    // 0 != data.readInt() test.
                    if (data != null) {
                        _data.writeInt(1);
                        // Flags 0 marks this as an argument, in contrast to the return-value flag
                        // the Stub uses for UserData.
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way: no reply Parcel, so changes the service makes to its copy never
                    // come back.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getUserPreference, _data, null, IBinder.FLAG_ONEWAY);
                    // Returns early when the call was handled or no default is set. This has the
                    // same effect as the guarded call in getUserData, written the other way round.
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // The default implementation receives the caller's own object, not a rebuilt
                    // copy.
                    Stub.getDefaultImpl().getUserPreference(data);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void uploadUserPreference(AppPreferConfig data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        // Same argument encoding as getUserPreference.
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way upload, so the caller is not told whether it succeeded.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_uploadUserPreference, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().uploadUserPreference(data);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean addGetUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same binder-in, boolean-out pattern. Only the transaction code distinguishes
                    // this from the upload registration.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addGetUserPreferenceListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addGetUserPreferenceListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeGetUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeGetUserPreferenceListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeGetUserPreferenceListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addUploadUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Upload registration, using the same listener type as the get registration
                    // but its own code.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addUploadUserPreferenceListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addUploadUserPreferenceListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeUploadUserPreferenceListener(IOnUserPreferOperateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeUploadUserPreferenceListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeUploadUserPreferenceListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getBindAccountInfo(String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null type is written as a null string marker and arrives as null.
                    _data.writeString(type);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getBindAccountInfo, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // Reached only when transact reported the code as not handled and a default is
                    // set.
                    Stub.getDefaultImpl().getBindAccountInfo(type);
                } finally {
                    _data.recycle();
                }
            }


            @Override
            public boolean addGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same registration pattern for bind-account listeners.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addGetBindAccountInfoListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addGetBindAccountInfoListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean remGetBindAccountInfoListener(IOnGetBindAccountInfoInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Removal sends the listener's binder, as registration did.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_remGetBindAccountInfoListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().remGetBindAccountInfoListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getLoginQRCodeTimeStamp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no arguments beyond the interface token.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getLoginQRCodeTimeStamp, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().getLoginQRCodeTimeStamp();
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean addOnRequestListener(IOnRequestListener listener, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The binder is written before the type string. This order must match the
                    // Stub's reads.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeString(type);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addOnRequestListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addOnRequestListener(listener, type);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeOnRequestListener(IOnRequestListener listener, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same binder-then-string order as addOnRequestListener.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeString(type);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeOnRequestListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeOnRequestListener(listener, type);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getScanQRCodeLoginState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no arguments.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getScanQRCodeLoginState, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().getScanQRCodeLoginState();
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean isConsentPrivPolicy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocking boolean query.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_isConsentPrivPolicy, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().isConsentPrivPolicy();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getAccountBindState(String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The type string is the only argument after the token.
                    _data.writeString(type);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAccountBindState, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().getAccountBindState(type);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getAccompanyDays() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAccompanyDays, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The int is returned as it is, with no boolean mapping.
                        return _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().getAccompanyDays();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getTSPMsg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no arguments.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getTSPMsg, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().getTSPMsg();
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void requestByGet(String url, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    // url goes first and param second; the stub reads them in the same order.
                    _data.writeString(param);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_requestByGet, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().requestByGet(url, param);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void requestByPost(String url, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same two-string layout as requestByGet: url first, then param.
                    _data.writeString(url);
                    _data.writeString(param);
                    // One-way, so any response the service produces is not returned through this
                    // call.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_requestByPost, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().requestByPost(url, param);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void saveBindAccountInfo(String type, String bindInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // type is written first and bindInfo second, matching the Stub's read order.
                    _data.writeString(type);
                    _data.writeString(bindInfo);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_saveBindAccountInfo, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().saveBindAccountInfo(type, bindInfo);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void updateBindAccountInfo(String type, String bindInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same two-string order as saveBindAccountInfo.
                    _data.writeString(type);
                    _data.writeString(bindInfo);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_updateBindAccountInfo, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().updateBindAccountInfo(type, bindInfo);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getUserAddress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no arguments.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getUserAddress, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().getUserAddress();
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean addGetUserAddressListener(IOnGetUserAddressListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same registration pattern for address listeners.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addGetUserAddressListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().addGetUserAddressListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeGetUserAddressListener(IOnGetUserAddressListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Removal with the same binder encoding as registration.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_removeGetUserAddressListener, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return 0 != _reply.readInt();
                    } else {
                        return Stub.getDefaultImpl().removeGetUserAddressListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Stores impl only if none is stored yet and impl is not null, then returns true.
         * Otherwise it returns false and leaves the stored value alone. For example,
         * setDefaultImpl(a) returns true, a later setDefaultImpl(b) returns false, and
         * getDefaultImpl() still returns a.
         */
        public static boolean setDefaultImpl(IUserManager impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns null until setDefaultImpl has succeeded. Every Proxy method checks this before
         * diverting a call that the remote side did not handle.
         */
        public static IUserManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
