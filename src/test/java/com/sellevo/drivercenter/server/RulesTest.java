/*
 * Drives the client manager against the in-memory service through Robolectric shadows and checks
 * the rules behind its jobs rather than the happy path. Each test sets up state through the
 * inherited helpers, fires manager calls, and then runs idle() so that posted callbacks reach the
 * Calls recorders. Only then does it compare the recorded strings. A callback shows up in a Calls
 * list only after idle(), so every assertion on calls.calls comes after one.
 */
package com.sellevo.drivercenter.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends Host {

    @Test
    public void unboundCallsGiveNeutralValuesAndNoCallbacks() {
        // The service gets a signed-in user and consent here, but the manager has no connection
        // until bind() further down, so every call below must be answered without reaching the
        // service.
        signIn(user("1", "Lin"), "B12345", 5);
        service.setConsentPrivPolicy(true);
        Calls calls = new Calls();
        manager.getUserData(calls);
        manager.getPlateNumber(calls);
        manager.getUserAddressInfo(calls);
        manager.getUserPreference("app", "App", "key", calls);
        manager.uploadUserPreference(new AppPreferConfig("app", "App", "key", "{}"), calls);
        manager.getBindAccountInfo(AccountType.CHANG_BA, calls);
        manager.saveBindAccountInfo(AccountType.CHANG_BA, "{}", calls);
        manager.updateBindAccountInfo(AccountType.CHANG_BA, "{}", calls);
        manager.getLoginQRCodeTimeStamp(calls);
        manager.getScanQRCodeLoginState(calls);
        manager.getTSPMsg(calls);
        // The address is never fetched: while unbound the manager must neither call back nor
        // throw.
        manager.requestByGet("http://127.0.0.1:1/", Collections.emptyMap(), calls);
        manager.requestByPost("http://127.0.0.1:1/", Collections.emptyMap(), calls);
        manager.renewToken(TokenType.MX);
        idle();
        assertEquals(Collections.emptyList(), calls.calls);
        assertFalse(manager.isBind() || manager.isLogin() || manager.isConsentPrivPolicy()
                || manager.getAccountBindState(AccountType.CHANG_BA));
        // With no connection, the sync getters give null and the counter gives 0, even though the
        // service holds a user.
        assertNull(manager.getUserDataBySync());
        assertNull(manager.getPlateNumberBySync());
        assertEquals(0, manager.getAccompanyDays());
        // The token getters give empty strings rather than null, although signIn gave the service
        // fresh tokens of both types.
        assertEquals(Arrays.asList("", "", "", ""), Arrays.asList(manager.getAccessToken(), manager.getRefreshToken(),
                manager.getMXAccessToken(), manager.getMXRefreshToken()));
        // Nothing was kept for a later connect either.
        bind();
        // A fresh Calls is used after binding; the original list staying empty proves that none of
        // the earlier requests was queued and replayed on connect.
        manager.getTSPMsg(new Calls());
        idle();
        assertEquals(Collections.emptyList(), calls.calls);
    }

    @Test
    public void oneShotListenersAreDroppedAndUnregisteredWhileKeptOnesStay() {
        // Remote wraps the service's binder so the test can read, through remote.codes, the
        // transaction codes the manager sends to the service.
        Remote remote = Remote.of(service.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindService(COMPONENT, remote);
        bind();
        signIn(user("1", "Lin"), "B12345", 1);
        Calls once = new Calls();
        manager.getUserData(once);
        // The same Calls is passed twice before idle() yet answered once, because the service keys
        // listeners by binder and keeps a repeated one only once.
        manager.getUserData(once);
        idle();
        assertEquals(1, once.calls.size());
        List<Integer> codes = remote.codes;
        // After its single answer, the one-shot listener is unregistered, which is the last
        // transaction the manager sent.
        assertEquals(IUserManager.Stub.TRANSACTION_removeGetUserInfoListener, (int) codes.get(codes.size() - 1));
        Calls next = new Calls();
        manager.getUserData(next);
        idle();
        // A later request reaches only the new listener, so the dropped one gets no second answer.
        assertEquals(1, once.calls.size());
        assertEquals(1, next.calls.size());

        Calls kept = new Calls();
        manager.addOnLoginStateChangedListener(kept);
        // Adding the same persistent listener twice must not double its callbacks.
        manager.addOnLoginStateChangedListener(kept);
        manager.addOnTokenRenewListener(kept);
        manager.addOnTokenRenewListener(kept);
        service.signOut();
        idle();
        signIn(user("2", "Wu"), "B67890", 1);
        idle();
        manager.renewToken(TokenType.ON_STYLE);
        manager.renewToken(TokenType.ON_STYLE);
        idle();
        // Four calls are expected: two login changes (sign out, then sign in) and one per renewal.
        // If either duplicate add had counted, there would be more than four.
        assertEquals(4, kept.calls.size());
        assertEquals(Arrays.asList("login false", "login true"), kept.calls.subList(0, 2));
    }

    @Test
    public void requestListenersAreKeptByType() {
        bind();
        Calls tsp = new Calls();
        Calls scan = new Calls();
        manager.getTSPMsg(tsp);
        manager.getScanQRCodeLoginState(scan);
        idle();
        // Each answer goes only to listeners of its own request type. The TSP answer is an empty
        // JSON array, and the scan-state request fails because no QR code was asked for.
        assertEquals(Arrays.asList("request []"), tsp.calls);
        assertEquals(Arrays.asList("requestFailed no login QR code was made"), scan.calls);
    }

    @Test
    public void failuresReachTheFailureCallbacks() throws Exception {
        // The manager is bound but nobody is signed in, so the user, plate, address and token
        // requests must all fail.
        bind();
        Calls calls = new Calls();
        manager.addOnTokenRenewListener(calls);
        manager.getUserData(calls);
        manager.getPlateNumber(calls);
        manager.getUserAddressInfo(calls);
        manager.renewToken(TokenType.MX);
        manager.getUserPreference("app", "App", "never", calls);
        manager.getBindAccountInfo(AccountType.XI_MA_LA_YA, calls);
        // The idle() after each account call makes the three requestFailed entries land in this
        // order: update of an unbound type, save of text that is not JSON, then the GET.
        idle();
        manager.updateBindAccountInfo(AccountType.XI_MA_LA_YA, "{}", calls);
        idle();
        manager.saveBindAccountInfo(AccountType.XI_MA_LA_YA, "not json", calls);
        idle();
        int closedPort;
        // The socket is closed before the request, so the port was free a moment earlier and the
        // GET is expected to be refused, giving an IOException on the service side.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        manager.requestByGet("http://127.0.0.1:" + closedPort + "/", Collections.emptyMap(), calls);
        idle();
        List<String> kinds = new ArrayList<>();
        for (String call : calls.calls) {
            kinds.add(call.split(" ")[0]);
        }
        assertEquals(Arrays.asList("userFailed", "plateFailed", "addressFailed", "renewFailed", "preferFailed",
                "accountFailed", "requestFailed", "requestFailed", "requestFailed"), kinds);
        // Index 3 is the renew failure; it must name the MX token type ahead of its message.
        assertTrue(calls.calls.get(3), calls.calls.get(3).startsWith("renewFailed mxToken "));
        // A save that failed to parse leaves the type unbound.
        assertFalse(manager.getAccountBindState(AccountType.XI_MA_LA_YA));
    }

    @Test
    public void reconnectionStopsAtItsLimitAndStartsAfreshOnConnect() {
        // The limit of 2 allows two rebinds in a row.
        manager.bindUserService(app, 2, new Calls());
        idle();
        // Each rebind unbinds the connection before it.
        for (int i = 0; i < 3; i++) {
            lastConnection().onServiceDisconnected(COMPONENT);
        }
        // Three disconnects give only two unbinds: the first two each rebind, and the third is
        // past the limit, so it does nothing.
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
        idle();
        assertTrue(manager.isBind());
        lastConnection().onServiceDisconnected(COMPONENT);
        // Once idle() lets the rebind connect, the count starts afresh, so the next disconnect
        // rebinds again and unbinds a third connection.
        assertEquals(3, shadowOf(app).getUnboundServiceConnections().size());

        // With no limit given, a disconnect binds nothing again.
        bind();
        int unbound = shadowOf(app).getUnboundServiceConnections().size();
        lastConnection().onServiceDisconnected(COMPONENT);
        idle();
        // No unbind was added, so no rebind was tried.
        assertEquals(unbound, shadowOf(app).getUnboundServiceConnections().size());
        assertFalse(manager.isBind());
        bind();
    }

    @Test
    public void selfCheckRebindsOnTimeTickOnlyWhenUnbound() {
        // A limit of 0 gives no rebind on disconnect, so any rebind below comes from the self
        // check alone.
        manager.bindUserService(app, 0, true, new Calls());
        idle();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // A tick while bound leaves the single connection alone.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        lastConnection().onServiceDisconnected(COMPONENT);
        idle();
        assertFalse(manager.isBind());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // A tick while unbound unbinds the lost connection and binds again.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(manager.isBind());
    }

    @Test
    public void aThrowingBindServiceIsReported() {
        Calls abnormal = new Calls();
        manager.setOnServerAbnormalListener(abnormal);
        // Passing null does not clear the earlier listener: the failure below still reaches
        // abnormal.
        manager.setOnServerAbnormalListener(null);
        shadowOf(app).setThrowInBindService(new SecurityException("not allowed"));
        Calls ready = bind();
        assertEquals(Arrays.asList("connectionFailed not allowed"), abnormal.calls);
        // The bind callback stays silent when bindService throws.
        assertEquals(Collections.emptyList(), ready.calls);
        assertFalse(manager.isBind());
        // Clearing the throw lets bind() succeed again.
        shadowOf(app).setThrowInBindService(null);
        bind();
    }

    @Test
    public void allBindAccountInfoKeepsOneRecordPerType() {
        BindAccountInfo music = new BindAccountInfo(AccountType.QQ_MUSIC, "d1", "old");
        BindAccountInfo map = new BindAccountInfo(AccountType.GAO_DE_MAP);
        BindAccountInfo sing = new BindAccountInfo(AccountType.KU_GOU_CHANG_CHANG);
        BindAccountInfo.AllBindAccountInfo all = new BindAccountInfo.AllBindAccountInfo(new ArrayList<>(Arrays.asList(music, map, sing)));
        BindAccountInfo newMusic = new BindAccountInfo(AccountType.QQ_MUSIC, "d1", "new");
        // A record of a type already present replaces the old one in its place, so music stays
        // first but now carries "new".
        all.updateBindAccountInfo(newMusic);
        BindAccountInfo aqiyi = new BindAccountInfo(AccountType.AQIYI);
        // A record of a new type is appended at the end.
        all.updateBindAccountInfo(aqiyi);
        // Removal matches by type alone: a bare GAO_DE_MAP record removes the full one.
        all.removeBindAccountInfo(new BindAccountInfo(AccountType.GAO_DE_MAP));
        // The record built from KU_GOU_CHANG_CHANG is expected to report its type as the literal
        // KU_GOU_SING.
        assertEquals(Arrays.asList(AccountType.QQ_MUSIC, "KU_GOU_SING", AccountType.AQIYI),
                Arrays.asList(all.getData().get(0).getAccountType(), all.getData().get(1).getAccountType(), all.getData().get(2).getAccountType()));
        assertEquals("new", all.getData().get(0).getExtUserInfo());

        // Starting from a null list, removal is a no-op and the data stays null, while the first
        // update creates a list holding just that record.
        BindAccountInfo.AllBindAccountInfo empty = new BindAccountInfo.AllBindAccountInfo((List<BindAccountInfo>) null);
        empty.removeBindAccountInfo(music);
        assertNull(empty.getData());
        empty.updateBindAccountInfo(music);
        assertEquals(Collections.singletonList(music), empty.getData());
        // Copying from a null holder gives an empty list, not null.
        assertTrue(new BindAccountInfo.AllBindAccountInfo((BindAccountInfo.AllBindAccountInfo) null).getData().isEmpty());
    }
}
