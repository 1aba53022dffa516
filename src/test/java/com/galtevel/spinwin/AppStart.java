/*
 * Robolectric walk-through of the real start-up path against the test server. Each screen is built
 * from the intent the previous one started. The test answers the permission prompt and the sign-in
 * result itself and waits on the main looper for the server's answers. A second SplashScreen
 * started within the same test reuses the state the first run saved. show prints each screen's
 * visible texts and draws its decor view into a PNG.
 */
package com.galtevel.spinwin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevel.spinwin.activity.SplashScreen;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would: the server stand-in on this machine, then SplashScreen; answers
 * the permission request and the Google sign-in as the device would, follows the app to the home
 * screen, prints what each screen shows and saves a PNG of each under target/screens/.
 * Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("== first start");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show("1-splash", splash);
        // Lets the splash screen's delayed work run on the test clock before the permission answer
        // arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The grant is recorded on the application before the result is delivered, so later
        // checks, including those on the second start, find it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // next fails the test if the splash screen started no screen it names.
        Activity login = next(splash);
        show("2-sign-in", login);
        login.findViewById(R.id.btnSignIn).performClick();
        // Takes the sign-in intent the button started, so the result can be delivered against it.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        Intent account = new Intent()
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Asha Patel")
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, "asha.patel@example.com")
                .putExtra(GoogleSignInApi.EXTRA_PHOTO_URL, "http://127.0.0.1/photo/asha.png");
        // RESULT_OK with these extras is the account the sign-in screen receives.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, account);
        final Activity home = next(login);
        // Home counts as ready once the points header has text and isFromWhwre reads 0, the same
        // flag HomeStartTest waits on after sign-in.
        waitFor(() -> !((TextView) home.findViewById(R.id.txtPoint)).getText().toString().isEmpty()
                && Application.preferences.getIsFromWhwre().equals("0"));
        // Lets the remaining answers reach the screen before it is captured.
        settle();
        show("3-home", home);

        System.out.println("== second start");
        // No permission answer or sign-in is given this time; next fails unless the saved state
        // takes splash straight on to a screen.
        Activity splash2 = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity home2 = next(splash2);
        settle();
        show("4-home-again", home2);
    }

    /**
     * Skips started intents that have no component, since they name no screen class, then builds
     * the named activity with that intent so its extras reach it.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        try {
            // asSubclass makes a class name that is not an Activity fail with ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the texts a screen shows and saves it as a PNG. */
    static void show(String name, Activity activity) throws IOException {
        // The decor view covers the whole window, sized by the w360dp-h640dp configuration.
        View root = activity.getWindow().getDecorView();
        System.out.println("-- " + name + ": " + activity.getClass().getSimpleName());
        print(root);
        // The window must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates the folder on first use; a PNG of the same name is overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality value is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
