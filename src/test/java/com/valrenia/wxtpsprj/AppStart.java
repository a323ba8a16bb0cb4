/*
 * Resolves the launch activity through the package manager, runs it through setup and lets
 * simulated time pass. It then builds the activity that was started next from its own intent and
 * walks its whole view tree.
 */
package com.valrenia.wxtpsprj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: launches the app from its launcher entry as the device would, and prints the screen after the splash. */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        // Two seconds of looper time covers the splash delay, which ScreensTest pins between 1.4
        // and 1.6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // A real sleep, not looper time, lets background network callbacks post their messages
        // before the idle below handles them.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + screen.getLocalClassName() + ", title: " + screen.getTitle());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown skips text in hidden fragments and in other hidden views.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The loop condition checks for ViewGroup, so leaf views end the recursion without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
