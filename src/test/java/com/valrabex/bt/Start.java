/*
 * Runs the launcher flow in Robolectric. It polls the splash screen until that screen fires its
 * next intent, launches the screen named there, and lets it load. It then prints a text outline of
 * each screen and renders the main screen's window to a PNG. print and describe share the last
 * printed line in a static field, so repeated polls print only when what is shown changes.
 */
package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.bt.activity.launcher.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way its launcher does, against the stand-in server: the splash runs its
 * course, then the main screen opens. Prints what each screen shows and saves a screenshot of
 * the main screen to target/main-screen.png. Run by README's start command (not a test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + TestServer.start().getBaseUrl());
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        Intent next = null;
        // Polls for at most 30 seconds of real time; if the splash never starts another activity,
        // next stays null and building the next screen below throws.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            // The real sleep lets replies arrive on worker threads; idleFor then moves the looper
            // clock forward 100 ms, so delayed posts such as the splash's timers can run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The outline is printed only while the ad layout is visible; print skips it when it
            // matches the last line.
            if (next == null && screen.findViewById(ViewIds.adLayout).getVisibility() == View.VISIBLE) {
                print(screen);
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        // The activity class is loaded by the name in the intent, so whatever screen the splash
        // chose is the one built and set up.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Forty rounds give about two seconds of real time and four seconds of looper clock for
        // the main screen's first requests to finish before the capture.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(screen);
        View root = screen.getWindow().getDecorView();
        // setup has already laid out the decor view, so its width and height are the window's;
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    /**
     * Holds the last line printed, so a screen that has not changed is not printed again on every
     * poll.
     */
    private static String shown = "";

    private static void print(Activity screen) {
        StringBuilder text = new StringBuilder();
        describe(screen.getWindow().getDecorView(), text);
        String line = screen.getClass().getSimpleName() + " shows:" + text;
        if (!line.equals(shown)) {
            System.out.println(line);
            shown = line;
        }
    }

    private static void describe(View view, StringBuilder text) {
        // A GONE or INVISIBLE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text adds [its text], and an ImageView with a drawable adds [picture],
        // giving a line such as "Foo shows: [Hello] [picture]". Empty text views and images
        // without a drawable add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            text.append(" [picture]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
