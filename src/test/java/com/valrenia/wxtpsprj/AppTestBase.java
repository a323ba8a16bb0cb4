/*
 * Before each test, the application goes into x.Ext's static app field and a fresh StubServer is
 * set as the JVM's HTTP proxy; after each test, the server stops. Helpers build a set-up
 * MainActivity, take started intents one at a time, run queued main-looper work and wait on
 * background results.
 */
package com.valrenia.wxtpsprj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import stubserver.StubServer;

/** The device's part: the stub server as the network, a device id and the phone-state permission. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Web-page tests expect this value to be passed to page script.
     */
    static final String DEVICE_ID = "860000000000042";
    StubServer stub;
    Application app;

    @Before
    public void startDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(x.Ext.class, "app", app);
        stub = new StubServer();
        // Plain HTTP requests from this JVM then go to the stub, whatever host they name.
        stub.useAsProxy();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
    }

    @After
    public void stopServer() {
        // The proxy properties stay set, so requests made after this fail to connect.
        stub.stop();
    }

    void denyPhoneState() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    Intent nextStarted() {
        // Each call removes one intent from the shadow's queue, so repeated calls return later
        // starts and then null.
        return shadowOf(app).getNextStartedActivity();
    }

    static MainActivity main() {
        // setup runs create, start, resume and visible, so initCreat and the home tab check have
        // run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the callbacks from xUtils' and the payment's threads make {@code done} true. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 10 seconds of real time, handling queued main-looper
        // messages each round. The assert then fails the test on timeout.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
