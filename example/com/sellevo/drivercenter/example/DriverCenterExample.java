/*
 * Runs the library end to end inside Robolectric. It starts DriverService and maps that service's
 * component name to the binder from its onBind, so a bindService for that component reaches this
 * instance. It then signs in a sample user on the service side and binds UserManager. All client
 * calls sit inside the ready lambda passed to bindUserService, and their results are only printed.
 * The binder has to be registered before bindUserService, the main looper is idled to let queued
 * callbacks run, and unbinding comes last.
 */
package com.sellevo.drivercenter.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.sellevo.drivercenter.server.AppPreferConfig;
import com.sellevo.drivercenter.server.OnGetPlateNumberListener;
import com.sellevo.drivercenter.server.OnGetUserInfoListener;
import com.sellevo.drivercenter.server.OnTokenRenewListener;
import com.sellevo.drivercenter.server.OnUserPreferRequestListener;
import com.sellevo.drivercenter.server.TokenType;
import com.sellevo.drivercenter.server.UserAddressInfo;
import com.sellevo.drivercenter.server.UserData;
import com.sellevo.drivercenter.server.UserManager;
import com.sellevo.drivercenter.service.DriverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Starts the library against the DriverService stand-in and prints what a few calls bring back.
 * Robolectric plays the host: it runs the service and hands its binder to bindService.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCenterExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        DriverService service = Robolectric.setupService(DriverService.class);
        // The package and class strings together form the key; a bind intent naming any other
        // component would not be given this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.sellevo.drivercenter",
                "com.sellevo.drivercenter.service.DriverService"), service.onBind(null));

        UserData user = new UserData();
        user.setUserId("10086");
        user.setNickName("Lin");
        user.setMobileNumber("13800138000");
        UserAddressInfo address = new UserAddressInfo();
        address.setReceiverName("Lin");
        address.setPhoneNumber("13800138000");
        address.setAddress("1 Harbour Road, Shenzhen");
        // The last argument is a sign-in time 42 days before now: current milliseconds minus 42 ×
        // 86,400,000 = 3,628,800,000 ms.
        service.signIn(user, "B12345", address, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(42));

        UserManager manager = UserManager.getInstance();
        // The lambda is the ready callback, and every client call below is issued from inside it
        // rather than straight after bindUserService returns.
        manager.bindUserService(app, () -> {
            System.out.println("ready: isBind=" + manager.isBind() + " isLogin=" + manager.isLogin()
                    + " accompanyDays=" + manager.getAccompanyDays());
            manager.getUserData(new OnGetUserInfoListener() {
                @Override
                public void onGetUserInfoSucceed(UserData info) {
                    System.out.println("user: " + info);
                }

                @Override
                public void onGetUserInfoFailed(String errorMsg) {
                    System.out.println("user failed: " + errorMsg);
                }
            });
            manager.getPlateNumber(new OnGetPlateNumberListener() {
                @Override
                public void onGetPlateNumberSucceed(String plateNumber) {
                    System.out.println("plate number: " + plateNumber);
                }

                @Override
                public void onGetPlateNumberFailed(String errorMsg) {
                    System.out.println("plate number failed: " + errorMsg);
                }
            });
            System.out.println("MX access token: " + manager.getMXAccessToken());
            // The listener is registered before renewToken so it is already in place when the
            // result of this renewal is reported.
            manager.addOnTokenRenewListener(new OnTokenRenewListener() {
                @Override
                public void onTokenRenew(String tokenType, String newAccessToken, String newRefreshToken) {
                    System.out.println("renewed " + tokenType + ": access=" + newAccessToken + " refresh=" + newRefreshToken);
                }

                @Override
                public void onTokenRenewFailed(String tokenType, String errorMsg) {
                    System.out.println("renewal of " + tokenType + " failed: " + errorMsg);
                }
            });
            manager.renewToken(TokenType.MX);
            // The equalizer values are turned into text by AppPreferConfig.mapToJson. The upload
            // and the read use the same three strings, so the read asks for the entry just
            // written.
            ConcurrentHashMap<String, Object> equalizer = new ConcurrentHashMap<>();
            equalizer.put("bass", 3);
            equalizer.put("treble", -1);
            manager.uploadUserPreference(new AppPreferConfig("com.example.music", "Music", "equalizer",
                    AppPreferConfig.mapToJson(equalizer)), new PrintingPreferListener("uploaded"));
            manager.getUserPreference("com.example.music", "Music", "equalizer", new PrintingPreferListener("read back"));
        });
        // Runs the work queued on the main looper so callbacks posted there fire before the
        // service is unbound.
        shadowOf(Looper.getMainLooper()).idle();
        manager.unBindUserService(app);
    }

    /**
     * Prints each preference result or error prefixed by the label it was built with, so the
     * upload and the read can be told apart in the output.
     */
    private static class PrintingPreferListener implements OnUserPreferRequestListener {
        private final String what;

        PrintingPreferListener(String what) {
            this.what = what;
        }

        @Override
        public void onRequestSuccessful(AppPreferConfig appPreferConfig) {
            System.out.println(what + ": " + appPreferConfig);
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            System.out.println(what + " failed: " + errorMsg);
        }
    }
}
