/*
 * Resolves the launcher activity through the package manager instead of by class name and builds
 * it. It then steps real time and the main looper forward together until the splash starts another
 * activity. That activity is built from the very intent it was started with, so any extras reach
 * it, and print() walks its view tree.
 */
package mariam.dayoff_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in Robolectric, its host here (README: the start command; not part of the test
 * run). It starts the launcher activity that the manifest names, lets the splash run out, starts
 * the activity that the splash opens and prints its name and the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, so the manifest should declare a single launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> splash =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(splash).setup().get();
        Intent next = null;
        // Each step sleeps 100 ms of real time and also runs the main-looper tasks due within 100
        // ms, so a start delayed either way is caught; the wait is about 5 seconds at most.
        for (int waited = 0; next == null && waited < 50; waited++) {
            Thread.sleep(100);
            shadowOf(first.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(first).getNextStartedActivity();
        }
        // If nothing started in time, next is still null and this line throws.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts print as well; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
