/*
 * Runs UserManager end to end against the DriverService that Host sets up. Most tests bind, change
 * state directly on the service (signIn, signOut, setConsentPrivPolicy, addTspMsg), then check
 * what UserManager's synchronous getters return and what its listeners recorded. Asynchronous
 * answers arrive only at idle(), so a test can register several listeners, remove some, idle, and
 * assert that the removed ones heard nothing. Comparing whole Calls lists fixes both the order and
 * the count of callbacks. acrossProcesses repeats a cross-section of calls with the binder wrapped
 * in Remote, so every call and callback passes through Parcels.
 */
package com.sellevo.drivercenter.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One test for each job in JOBS.md, through UserManager bound to the DriverService stand-in. */
public class JobsTest extends Host {

    @Test
    public void connect() {
        Calls ready = bind();
        // The first bind yields exactly one ready callback.
        assertEquals(Arrays.asList("ready"), ready.calls);
        assertTrue(manager.isBind());
        // Bound again while connected: ready at once, with no second bindService.
        manager.bindUserService(app, 2, ready);
        // Neither overload's extra arguments start a new binding while connected.
        manager.bindUserService(app, 2, true, ready);
        assertEquals(Arrays.asList("ready", "ready", "ready"), ready.calls);
        // The shadow recorded only the single binding made by bind().
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void reconnectAndReport() {
        Calls abnormal = new Calls();
        manager.setOnServerAbnormalListener(abnormal);
        Calls ready = new Calls();
        // Binding through the looper here, not with bind(), keeps this test's own Calls as the
        // ready listener.
        manager.bindUserService(app, 1, ready);
        idle();
        lastConnection().onServiceDisconnected(COMPONENT);
        // The disconnect reaches the abnormal listener at once, before any idle, and isBind turns
        // false immediately.
        assertEquals(Arrays.asList("disconnected"), abnormal.calls);
        assertFalse(manager.isBind());
        // This runs the rebind that the manager posted after the loss.
        idle();
        // The lost connection is unbound before the new one is bound.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(manager.isBind());
        // ready is called once for each successful connection: the original one and the rebind.
        assertEquals(Arrays.asList("ready", "ready"), ready.calls);
        lastConnection().onBindingDied(COMPONENT);
        // A binding that dies is reported separately from a disconnect, as "died".
        assertEquals("died", abnormal.last());
    }

    @Test
    public void disconnect() {
        manager.bindUserService(app, 0, true, new Calls());
        idle();
        Calls login = new Calls();
        manager.addOnLoginStateChangedListener(login);
        manager.unBindUserService(app);
        assertFalse(manager.isBind());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // Once unbound, no receiver for the time-tick broadcast remains registered.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
        bind();
        signIn(user("1", "Lin"), "B12345", 1);
        idle();
        // A listener added before unbinding is gone after a fresh bind: signing in no longer
        // reaches it.
        assertEquals(Collections.emptyList(), login.calls);
        // Unbound after the service disconnected: the connection and the receiver go as well.
        manager.bindUserService(app, 0, true, new Calls());
        // Unbinding right after the loss, with no idle, keeps the posted rebind from leaving a
        // connection behind.
        lastConnection().onServiceDisconnected(COMPONENT);
        manager.unBindUserService(app);
        assertEquals(Collections.emptyList(), shadowOf(app).getBoundServiceConnections());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
    }

    @Test
    public void openDriverCenterScreens() {
        ComponentName main = new ComponentName("com.sellevo.drivercenter", "com.sellevo.drivercenter.MainActivity");
        // The package manager gets a launcher activity for the package, and the test expects
        // launchDriverCenter to start that component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        manager.launchDriverCenter(app);
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        manager.launchCertifyGuidePage(app);
        Intent certify = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sellevo.drivercenter.CertifyGuideActivity", certify.getAction());
        assertEquals("com.sellevo.drivercenter", certify.getPackage());
        // The two pages use different extra keys for the caller's package: "package" here and
        // "fromPackage" below.
        assertEquals(app.getPackageName(), certify.getStringExtra("package"));

        manager.launchPrivacyPolicyPage(app);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sellevo.drivercenter.PrivacyPolicyActivity", privacy.getAction());
        assertEquals("com.sellevo.drivercenter", privacy.getPackage());
        assertEquals(app.getPackageName(), privacy.getStringExtra("fromPackage"));
    }

    @Test
    public void privacyConsent() {
        bind();
        List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The getter is read inside the broadcast, so the test also checks that the
                // manager already reports the new state when the broadcast arrives.
                heard.add(intent.getAction() + " " + manager.isConsentPrivPolicy());
            }
        };
        manager.registerPrivPolicyStateReceiver(app, receiver);
        service.setConsentPrivPolicy(true);
        idle();
        assertEquals(Arrays.asList("action.privacyPolicy.ConsentState true"), heard);
        manager.unRegisterPrivPolicyStateReceiver(app, receiver);
        service.setConsentPrivPolicy(false);
        idle();
        // After unregistering, the second change is not heard, yet the getter still follows the
        // service.
        assertEquals(1, heard.size());
        assertFalse(manager.isConsentPrivPolicy());
    }

    @Test
    public void userInfo() {
        bind();
        UserData lin = user("1", "Lin");
        UserData wu = user("2", "Wu");
        Calls first = new Calls();
        Calls second = new Calls();
        Calls removed = new Calls();
        signIn(lin, "B12345", 1);
        manager.getUserData(first);
        idle();
        // UserData has no equals, so users are compared through toString.
        assertEquals(lin.toString(), manager.getUserDataBySync().toString());
        signIn(wu, "B67890", 1);
        manager.getUserData(second);
        manager.getUserData(removed);
        // Removing a listener before the looper runs cancels its pending answer.
        manager.removeOnGetUserInfoListener(removed);
        idle();
        // Each request is answered once. first does not hear Wu's later sign-in, and second hears
        // only Wu.
        assertEquals(Arrays.asList("user " + lin), first.calls);
        assertEquals(Arrays.asList("user " + wu), second.calls);
        assertEquals(Collections.emptyList(), removed.calls);
        assertEquals(wu.getMobileNumber(), manager.getUserDataBySync().getMobileNumber());
    }

    @Test
    public void plateNumber() {
        bind();
        Calls first = new Calls();
        Calls removed = new Calls();
        signIn(user("1", "Lin"), "B12345", 1);
        manager.getPlateNumber(first);
        manager.getPlateNumber(removed);
        manager.removeOnGetPlateNumberListener(removed);
        idle();
        assertEquals(Arrays.asList("plate B12345"), first.calls);
        assertEquals(Collections.emptyList(), removed.calls);
        signIn(user("2", "Wu"), "B67890", 1);
        // The synchronous getter sees the new plate without any idle.
        assertEquals("B67890", manager.getPlateNumberBySync());
    }

    @Test
    public void loginState() {
        Calls early = new Calls() {
            @Override
            public void onLoginStateChanged(boolean isLogin) {
                super.onLoginStateChanged(isLogin);
                // Removed inside its own callback, before the next listener is called.
                if (!isLogin) {
                    manager.removeOnLoginStateChangedListener(this);
                }
            }
        };
        // Added before binding: registered with the service once it connects.
        manager.addOnLoginStateChangedListener(early);
        bind();
        // isLogin is false until a user signs in.
        assertFalse(manager.isLogin());
        signIn(user("1", "Lin"), "B12345", 1);
        idle();
        assertTrue(manager.isLogin());
        Calls kept = new Calls();
        // kept is added after the first sign-in, so it starts with the sign-out.
        manager.addOnLoginStateChangedListener(kept);
        service.signOut();
        idle();
        signIn(user("2", "Wu"), "B67890", 1);
        idle();
        // early removed itself on false, so Wu's sign-in reaches only kept.
        assertEquals(Arrays.asList("login true", "login false"), early.calls);
        assertEquals(Arrays.asList("login false", "login true"), kept.calls);
    }

    @Test
    public void tokens() {
        bind();
        signIn(user("1", "Lin"), "B12345", 1);
        List<String> first = Arrays.asList(manager.getAccessToken(), manager.getRefreshToken(),
                manager.getMXAccessToken(), manager.getMXRefreshToken());
        // All four tokens must be non-empty and different from one another.
        assertEquals(4, first.stream().filter(token -> !token.isEmpty()).distinct().count());
        signIn(user("2", "Wu"), "B67890", 1);
        // Signing in again issues new tokens, here checked on the first and the last.
        assertNotEquals(first.get(0), manager.getAccessToken());
        assertNotEquals(first.get(3), manager.getMXRefreshToken());
    }

    @Test
    public void tokenRenewal() {
        bind();
        Calls one = new Calls();
        Calls two = new Calls();
        manager.addOnTokenRenewListener(one);
        manager.addOnTokenRenewListener(two);
        signIn(user("1", "Lin"), "B12345", 1);
        manager.renewToken(TokenType.MX);
        idle();
        // The expected line is built from the getters after the renewal, so the renewal must also
        // update what those getters return.
        String mx = "renew mxToken " + manager.getMXAccessToken() + " " + manager.getMXRefreshToken();
        manager.renewToken(TokenType.ON_STYLE);
        idle();
        String onStyle = "renew onStyleToken " + manager.getAccessToken() + " " + manager.getRefreshToken();
        manager.removeOnTokenRenewListener(two);
        // An unknown type string goes to the failure callback, and only one is still registered.
        manager.renewToken("other");
        idle();
        assertEquals(Arrays.asList(mx, onStyle, "renewFailed other unknown token type other"), one.calls);
        assertEquals(Arrays.asList(mx, onStyle), two.calls);
    }

    @Test
    public void userPreferences() {
        bind();
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put("bass", 3);
        // mapToJson turns {bass=3} into {"bass":3}, keeping the number unquoted, as the assertion
        // below requires.
        AppPreferConfig equalizer = new AppPreferConfig("com.example.music", "Music", "equalizer", AppPreferConfig.mapToJson(map));
        AppPreferConfig volume = new AppPreferConfig("com.example.music", "Music", "volume", "{\"level\":7}");
        Calls uploaded = new Calls();
        Calls removedUpload = new Calls();
        manager.uploadUserPreference(equalizer, uploaded);
        manager.uploadUserPreference(volume, removedUpload);
        // Removed before idle, so this upload's answer is dropped even though the upload itself is
        // sent.
        manager.removeOnUploadUserPreferenceListener(removedUpload);
        idle();
        Calls readEqualizer = new Calls();
        Calls readVolume = new Calls();
        Calls removedRead = new Calls();
        manager.getUserPreference("com.example.music", "Music", "equalizer", readEqualizer);
        // The equalizer read runs only after its upload has been delivered.
        idle();
        manager.getUserPreference("com.example.music", "Music", "volume", readVolume);
        manager.getUserPreference("com.example.music", "Music", "volume", removedRead);
        manager.removeOnGetUserPreferenceListener(removedRead);
        idle();
        assertEquals(Arrays.asList("prefer " + equalizer), uploaded.calls);
        assertEquals("{\"bass\":3}", equalizer.getPreferenceInfo());
        // Reading back returns a config whose text matches the uploaded one.
        assertEquals(Arrays.asList("prefer " + equalizer), readEqualizer.calls);
        assertEquals(Arrays.asList("prefer " + volume), readVolume.calls);
        assertEquals(Collections.emptyList(), removedUpload.calls);
        assertEquals(Collections.emptyList(), removedRead.calls);
    }

    @Test
    public void thirdPartyAccountBinding() {
        bind();
        Calls saved = new Calls();
        manager.saveBindAccountInfo(AccountType.QQ_MUSIC, "{\"appName\":\"QQ Music\",\"accessToken\":\"q1\",\"thirdUserId\":\"u9\"}", saved);
        idle();
        // saved is reused, so two answers are expected from the two saves.
        manager.saveBindAccountInfo(AccountType.GAO_DE_MAP, "{\"appName\":\"Maps\",\"deviceId\":\"d2\"}", saved);
        idle();
        Calls updated = new Calls();
        // The update holds no thirdUserId, and the later read shows thirdUserId as null: the
        // update replaces the stored record rather than merging into it.
        manager.updateBindAccountInfo(AccountType.QQ_MUSIC, "{\"appName\":\"QQ Music\",\"accessToken\":\"q2\"}", updated);
        idle();
        Calls music = new Calls();
        Calls map = new Calls();
        Calls removed = new Calls();
        manager.getBindAccountInfo(AccountType.QQ_MUSIC, music);
        idle();
        manager.getBindAccountInfo(AccountType.GAO_DE_MAP, map);
        manager.getBindAccountInfo(AccountType.GAO_DE_MAP, removed);
        manager.removeOnGetBindAccountInfoListener(removed);
        idle();
        assertEquals(2, saved.calls.size());
        assertTrue(updated.last(), updated.last().startsWith("request BindAccountInfo{accountType='QQ_MUSIC'"));
        assertTrue(music.last(), music.last().contains("accessToken='q2'"));
        assertTrue(music.last(), music.last().contains("thirdUserId='null'"));
        assertTrue(map.last(), map.last().contains("appName='Maps'") && map.last().contains("deviceId='d2'"));
        assertEquals(Collections.emptyList(), removed.calls);
        assertTrue(manager.getAccountBindState(AccountType.QQ_MUSIC));
        // A type never saved reports false.
        assertFalse(manager.getAccountBindState(AccountType.AQIYI));
    }

    @Test
    public void qrCodeLogin() {
        bind();
        Calls timestamp = new Calls();
        long before = System.currentTimeMillis();
        manager.getLoginQRCodeTimeStamp(timestamp);
        idle();
        // The timestamp is the text after "request ", and it must fall between the times taken
        // before and after the call.
        long stamp = Long.parseLong(timestamp.last().substring("request ".length()));
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        Calls state = new Calls();
        manager.getScanQRCodeLoginState(state);
        idle();
        signIn(user("1", "Lin"), "B12345", 1);
        manager.getScanQRCodeLoginState(state);
        idle();
        // The scan state answers false before sign-in and true after it.
        assertEquals(Arrays.asList("request false", "request true"), state.calls);
    }

    @Test
    public void accompanyDays() {
        bind();
        signIn(user("1", "Lin"), "B12345", 42);
        assertEquals(42, manager.getAccompanyDays());
        service.signOut();
        // After sign-out the day count drops to 0.
        assertEquals(0, manager.getAccompanyDays());
    }

    @Test
    public void tspMessages() throws Exception {
        bind();
        service.addTspMsg("tyre pressure low");
        service.addTspMsg("service due");
        Calls messages = new Calls();
        manager.getTSPMsg(messages);
        idle();
        JSONArray array = new JSONArray(messages.last().substring("request ".length()));
        // Messages come back as a JSON array in the order they were added.
        assertEquals(Arrays.asList("tyre pressure low", "service due"), Arrays.asList(array.getString(0), array.getString(1)));
    }

    @Test
    public void httpThroughService() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // The echo reply is "METHOD rawQuery body", so each assertion shows exactly how the
            // request was encoded.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + body.toString(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            bind();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            // LinkedHashMap keeps insertion order, which fixes the expected query and JSON text.
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("city", "Shen Zhen");
            params.put("page", 2);
            Calls get = new Calls();
            Calls post = new Calls();
            manager.requestByGet(url, params, get);
            manager.requestByPost(url, params, post);
            idle();
            // GET puts the parameters in the query, form-encoded ("Shen Zhen" becomes
            // "Shen+Zhen"), and sends an empty body, hence the trailing space.
            assertEquals(Arrays.asList("request GET city=Shen+Zhen&page=2 "), get.calls);
            // POST has no query, so getRawQuery gives null and prints "null". The parameters
            // travel as a JSON body, with page kept as a number.
            assertEquals(Arrays.asList("request POST null {\"city\":\"Shen Zhen\",\"page\":2}"), post.calls);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void deliveryAddress() {
        bind();
        signIn(user("1", "Lin"), "B12345", 1);
        Calls address = new Calls();
        Calls removed = new Calls();
        manager.getUserAddressInfo(address);
        manager.getUserAddressInfo(removed);
        manager.removeOnGetUserAddressListener(removed);
        idle();
        assertEquals(Arrays.asList("address " + address("Lin", "1 Harbour Road")), address.calls);
        assertEquals(Collections.emptyList(), removed.calls);
    }

    @Test
    public void acrossProcesses() {
        Remote remote = Remote.of(service.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindService(COMPONENT, remote);
        // Remote attaches no local interface, so asInterface returns a Proxy instead of the
        // service's Stub and every call is marshalled.
        assertFalse(IUserManager.Stub.asInterface(remote) instanceof IUserManager.Stub);
        Calls login = new Calls();
        // This listener is added before binding, so registering it also goes through Remote once
        // connected.
        manager.addOnLoginStateChangedListener(login);
        bind();
        UserData lin = user("7", "Lin");
        signIn(lin, "B12345", 3);
        service.setConsentPrivPolicy(true);
        service.addTspMsg("hello");
        Calls calls = new Calls();
        manager.addOnTokenRenewListener(calls);
        manager.getUserData(calls);
        manager.getPlateNumber(calls);
        manager.getUserAddressInfo(calls);
        manager.renewToken(TokenType.MX);
        AppPreferConfig config = new AppPreferConfig("app", "App", "key", "{\"a\":1}");
        manager.uploadUserPreference(config, calls);
        // Idling here delivers the upload before the read, so the read finds the stored config.
        idle();
        manager.getUserPreference("app", "App", "key", calls);
        manager.saveBindAccountInfo(AccountType.KU_GOU, "{\"appName\":\"KuGou\"}", calls);
        idle();
        manager.getBindAccountInfo(AccountType.KU_GOU, calls);
        manager.getTSPMsg(calls);
        idle();
        assertEquals(Arrays.asList("login true"), login.calls);
        // One Calls receives every kind of callback in request order. "prefer" appears twice, once
        // for the upload and once for the read. An anonymous BindAccountInfo with an initializer
        // builds the expected text.
        assertEquals(Arrays.asList("user " + lin, "plate B12345", "address " + address("Lin", "1 Harbour Road"),
                "renew mxToken " + manager.getMXAccessToken() + " " + manager.getMXRefreshToken(),
                "prefer " + config, "prefer " + config,
                "request " + new BindAccountInfo(AccountType.KU_GOU) {{ setAppName("KuGou"); }},
                "account " + new BindAccountInfo(AccountType.KU_GOU) {{ setAppName("KuGou"); }},
                "request [\"hello\"]"), calls.calls);
        assertEquals(lin.toString(), manager.getUserDataBySync().toString());
        assertEquals("B12345", manager.getPlateNumberBySync());
        assertTrue(manager.isLogin() && manager.isConsentPrivPolicy() && manager.getAccountBindState(AccountType.KU_GOU));
        assertEquals(3, manager.getAccompanyDays());
        assertFalse(manager.getAccessToken().isEmpty() || manager.getRefreshToken().isEmpty());
        // This shows the synchronous getter also crossed the wrapped binder.
        assertTrue(remote.codes.contains(IUserManager.Stub.TRANSACTION_getUserDataBySync));
        // A null binder yields a null interface rather than a Proxy.
        assertNull(IUserManager.Stub.asInterface(null));
    }
}
