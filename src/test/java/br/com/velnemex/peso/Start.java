/*
 * Starts the app from its splash and follows it screen by screen, printing what it shows and
 * asserting nothing. Each pass of the loop idles the main looper for up to five seconds of clock
 * time. If the shown activity started another with an explicit component, that activity is built
 * from the same intent, and the walk stops when none was started. Then the last activity's class,
 * its title and every visible non-empty text are printed, and its decor view is drawn into
 * target/start.png. NATIVE graphics mode makes the drawn bitmap hold real pixels.
 */
package br.com.velnemex.peso;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbetec.irinterstitial.views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part of starting the app (Robolectric creates App from the manifest), launches the
 * launcher activity, runs the main looper and follows each activity it starts, then prints what the screen shows
 * and saves target/start.png. Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // setup takes the splash through create, start and resume before the walk begins.
        Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        while ((next = nextStarted(shown)) != null) {
            // Class.forName loads the started component, and asSubclass throws if the class is not
            // an Activity.
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Activity: " + shown.getClass().getName() + "\nTitle: " + shown.getTitle());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Intent nextStarted(Activity activity) {
        // idleFor moves the looper's clock ahead by five seconds, so work the splash delays by up
        // to that long also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent without a component counts as no next activity, so an implicit start ends the
        // walk.
        return intent != null && intent.getComponent() != null ? intent : null;
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
