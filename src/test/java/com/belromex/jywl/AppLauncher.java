/*
 * Runs the app under Robolectric with native graphics on a 360×640dp xhdpi screen against a local
 * business server. It starts the launcher activity, and if that activity starts another, it logs
 * in with the phone and the SMS code the server recorded. Each screen's visible texts are printed,
 * and its decor view is drawn to a PNG. Progress relies on settle, which idles the main looper and
 * sleeps so answers from other threads can arrive.
 */
package com.belromex.jywl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BusinessServer;

/**
 * Starts the app for a person to see (README: mvn test -Dtest=AppLauncher): the business-server
 * stand-in on 127.0.0.1, the host setting pointed at it, then the manifest's launcher activity as
 * Android starts it. Each screen's texts are printed and its picture is written to target/screens/.
 * With no cached login the launcher opens the login screen; the launcher then logs in as a person
 * would, with the SMS code the stand-in printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        BusinessServer server = BusinessServer.start();
        // Hosts are set before anything launches, so the first requests already reach the local
        // server.
        server.setHosts();
        // The system property phone overrides the default number.
        String phone = System.getProperty("phone", "13800000000");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        show(screen, "1-launcher");
        // This is null when the launcher started nothing, and the login steps are then skipped.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            Activity login = open(next);
            show(login, "2-login");
            ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
            login.findViewById(R.id.tv_getCode).performClick();
            // Polls up to 500 times, at least 10 seconds given the 20 ms sleeps, until the server
            // has a code for this phone.
            for (int i = 0; server.lastCode(phone) == null && i < 500; i++) {
                settle();
            }
            ((TextView) login.findViewById(R.id.et_code)).setText(server.lastCode(phone));
            login.findViewById(R.id.tv_login).performClick();
            // The login activity finishing marks a successful login.
            for (int i = 0; !login.isFinishing() && i < 500; i++) {
                settle();
            }
            screen = open(shadowOf(login).getNextStartedActivity());
        }
        // Extra rounds let the main screen's requests answer before its picture is taken.
        for (int i = 0; i < 50; i++) {
            settle();
        }
        show(screen, "3-main");
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        // Loads the activity class named in the intent; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            settle();
        }
        return activity;
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getName());
        print(root, "");
        // 720×1280 pixels equals 360×640dp at xhdpi density 2. The view is measured and laid out
        // explicitly so draw has real sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first write.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden view and all of its children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, buttons included, print nothing. The indent grows two spaces per level.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
