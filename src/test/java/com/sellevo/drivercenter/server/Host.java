/*
 * Base class that every Robolectric test here extends. Each test gets a freshly created
 * DriverService and a UserManager from getInstance. setUpHost must run before any bind call,
 * because it decides which binder bindService returns. tearDownHost first drains the main looper
 * and then unbinds, so the manager starts the next test unbound. Helpers build sample users and
 * addresses, sign a user in directly on the service, and expose the newest ServiceConnection so
 * that a test can fake a lost connection. Calls turns every listener callback into one string, and
 * Remote routes traffic through Parcels the way another process would.
 */
package com.sellevo.drivercenter.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.sellevo.drivercenter.service.DriverService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for the tests: runs DriverService, hands its binder to bindService for
 * UserManager's component, and leaves UserManager unbound after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    /**
     * Tests pass this same name to onServiceDisconnected and onBindingDied to fake events from the
     * system.
     */
    static final ComponentName COMPONENT = new ComponentName("com.sellevo.drivercenter",
            "com.sellevo.drivercenter.service.DriverService");

    /**
     * The instance comes from getInstance, not from a constructor, so tearDownHost unbinds it to
     * keep one test's binding from reaching the next.
     */
    final UserManager manager = UserManager.getInstance();
    Application app;
    DriverService service;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric creates the service and runs its onCreate before the test uses it.
        service = Robolectric.setupService(DriverService.class);
        // As on a device, unbindService does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Any bindService call for COMPONENT now receives this binder. acrossProcesses replaces it
        // with a Remote wrapper.
        shadowOf(app).setComponentNameAndServiceForBindService(COMPONENT, service.onBind(null));
    }

    @After
    public void tearDownHost() {
        // Posted work such as callbacks or a rebind runs here, while the connection still exists,
        // before the manager unbinds.
        idle();
        manager.unBindUserService(app);
    }

    /**
     * Idling after binding lets the posted connection callback run, so the returned Calls already
     * holds "ready" (see connect).
     */
    Calls bind() {
        Calls ready = new Calls();
        manager.bindUserService(app, ready);
        idle();
        return ready;
    }

    /**
     * Work posted to the main looper, including listener callbacks and rebinds, is delivered only
     * when a test calls this. That is why tests can remove a listener before idling and expect it
     * to hear nothing.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shadow lists bound connections in order, so the last one is the most recent binding.
     * With none bound, get throws IndexOutOfBoundsException.
     */
    ServiceConnection lastConnection() {
        List<ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
        return connections.get(connections.size() - 1);
    }

    /**
     * The mobile number is a fixed prefix plus the id, so user("1", "Lin") gets "13800131" and
     * each id gets a distinct number.
     */
    static UserData user(String userId, String nickName) {
        UserData user = new UserData();
        user.setUserId(userId);
        user.setNickName(nickName);
        user.setMobileNumber("1380013" + userId);
        return user;
    }

    static UserAddressInfo address(String receiverName, String address) {
        UserAddressInfo info = new UserAddressInfo();
        info.setReceiverName(receiverName);
        info.setPhoneNumber("13900139000");
        info.setAddress(address);
        return info;
    }

    /**
     * The sign-in time is set days before now, so accompanyDays expects getAccompanyDays to return
     * days (42 gives 42). The receiver name is the nickname, which is why deliveryAddress expects
     * address("Lin", "1 Harbour Road").
     */
    void signIn(UserData user, String plateNumber, int days) {
        service.signIn(user, plateNumber, address(user.getNickName(), "1 Harbour Road"),
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days));
    }

    /** Records every callback of every listener kind, one line a call. */
    static class Calls implements OnReadyListener, OnServerAbnormalListener, OnGetUserInfoListener,
            OnGetPlateNumberListener, OnLoginStateChangedListener, OnTokenRenewListener,
            OnUserPreferRequestListener, OnGetBindAccountInfoListener, OnRequestListener, OnGetUserAddressListener {
        /**
         * Entries from every listener kind go into this one list in arrival order, so a single
         * Calls can check the order of mixed callbacks, as acrossProcesses does.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Returns null, not an exception, when nothing has been recorded.
         */
        String last() {
            return calls.isEmpty() ? null : calls.get(calls.size() - 1);
        }

        @Override public void onReady() { calls.add("ready"); }
        @Override public void onServerDied() { calls.add("died"); }
        @Override public void onServerConnectionFailed(Exception e) { calls.add("connectionFailed " + e.getMessage()); }
        @Override public void onServerDisconnected() { calls.add("disconnected"); }
        @Override public void onGetUserInfoSucceed(UserData info) { calls.add("user " + info); }
        @Override public void onGetUserInfoFailed(String errorMsg) { calls.add("userFailed " + errorMsg); }
        @Override public void onGetPlateNumberSucceed(String plateNumber) { calls.add("plate " + plateNumber); }
        @Override public void onGetPlateNumberFailed(String errorMsg) { calls.add("plateFailed " + errorMsg); }
        @Override public void onLoginStateChanged(boolean isLogin) { calls.add("login " + isLogin); }
        @Override public void onTokenRenew(String type, String access, String refresh) { calls.add("renew " + type + " " + access + " " + refresh); }
        @Override public void onTokenRenewFailed(String type, String errorMsg) { calls.add("renewFailed " + type + " " + errorMsg); }
        @Override public void onRequestSuccessful(AppPreferConfig config) { calls.add("prefer " + config); }
        @Override public void onRequestFailed(String errorMsg) { calls.add("preferFailed " + errorMsg); }
        @Override public void onGetBindAccountInfoSucceed(BindAccountInfo info) { calls.add("account " + info); }
        @Override public void onGetBindAccountInfoFailed(String errorMsg) { calls.add("accountFailed " + errorMsg); }
        @Override public void onRequestSucceed(String info) { calls.add("request " + info); }
        @Override public void onRequestSucceedFailed(String errorMsg) { calls.add("requestFailed " + errorMsg); }
        @Override public void onGetUserAddress(UserAddressInfo info) { calls.add("address " + info); }
        @Override public void onGetUserAddressFailed(String errorMsg) { calls.add("addressFailed " + errorMsg); }
    }

    /**
     * A binder of another process: it attaches no interface, so asInterface gives the Proxy, and
     * it passes every transaction on to the binder it stands for. In IUserManager calls the
     * listener's binder is swapped for such a binder too, so callbacks cross as Parcels as well.
     */
    static class Remote extends Binder {
        /**
         * Each real binder maps to exactly one Remote. Adding and later removing the same listener
         * therefore sends the same wrapped binder, which lets the service match the removal to the
         * earlier add. The map is static, so entries persist across tests in the same JVM.
         */
        private static final Map<IBinder, Remote> REMOTES = new HashMap<>();
        /**
         * This must equal the token the IUserManager Proxy writes. Otherwise enforceInterface
         * throws a SecurityException.
         */
        private static final String DESCRIPTOR = "com.sellevo.drivercenter.server.IUserManager";
        private final IBinder target;
        /**
         * Holds every transaction code in order, including callbacks into wrapped listeners.
         * acrossProcesses checks it for getUserDataBySync.
         */
        final List<Integer> codes = new ArrayList<>();

        private Remote(IBinder target) {
            this.target = target;
        }

        static Remote of(IBinder binder) {
            // A null binder stays null, so an absent listener is passed on unchanged.
            return binder == null ? null : REMOTES.computeIfAbsent(binder, Remote::new);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            codes.add(code);
            // Only service calls that carry a listener are rewritten. Listener binders are not
            // IUserManager, so callbacks into a wrapped listener are forwarded as they came.
            if (target instanceof IUserManager && isListenerCall(code)) {
                Parcel swapped = Parcel.obtain();
                // Reading the token moves the position past it, so the next read returns the
                // listener binder.
                data.enforceInterface(DESCRIPTOR);
                swapped.writeInterfaceToken(DESCRIPTOR);
                // The listener is wrapped in its own Remote, so the service's callbacks to it also
                // travel as Parcels.
                swapped.writeStrongBinder(of(data.readStrongBinder()));
                // Some listener calls carry one string after the binder. When data remains, that
                // string is copied too. The new parcel holds only the token, the binder and this
                // optional string.
                if (data.dataAvail() > 0) {
                    swapped.writeString(data.readString());
                }
                // The rewound parcel is read by the target from its start, like a freshly received
                // one.
                swapped.setDataPosition(0);
                data = swapped;
            }
            return target.transact(code, data, reply, flags);
        }

        /** The add and remove calls of IUserManager, whose first argument is a listener. */
        private static boolean isListenerCall(int code) {
            // This relies on the Stub's transaction codes being consecutive. Every code between
            // the bounds of each range must be an add or remove of a listener, so reordering
            // methods in the IUserManager interface can change which calls get rewritten.
            return (code >= IUserManager.Stub.TRANSACTION_addGetUserInfoListener
                    && code <= IUserManager.Stub.TRANSACTION_removeTokenRenewListener)
                    || (code >= IUserManager.Stub.TRANSACTION_addGetUserPreferenceListener
                    && code <= IUserManager.Stub.TRANSACTION_removeUploadUserPreferenceListener)
                    || code == IUserManager.Stub.TRANSACTION_addGetBindAccountInfoListener
                    || code == IUserManager.Stub.TRANSACTION_remGetBindAccountInfoListener
                    || code == IUserManager.Stub.TRANSACTION_addOnRequestListener
                    || code == IUserManager.Stub.TRANSACTION_removeOnRequestListener
                    || code == IUserManager.Stub.TRANSACTION_addGetUserAddressListener
                    || code == IUserManager.Stub.TRANSACTION_removeGetUserAddressListener;
        }
    }
}
