/*
 * Checks the two splash screens. logo must be the manifest's launcher and must start wellcom
 * within about three seconds of real time. Wellcom_first must post its start of wellcom 1600 ms
 * ahead and fire it once the main looper is advanced that far. Both splashes finish after handing
 * on.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIsLogoAndItOpensWellcom() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("mariam.dayoff_lite");
        assertEquals(logo.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);

        Activity splash = Robolectric.buildActivity(logo.class).setup().get();
        Intent next = null;
        // Only real time passes here, in up to 30 steps of 100 ms; the main looper is never
        // advanced.
        for (int waited = 0; next == null && waited < 30; waited++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(wellcom.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Robolectric runs the clock on through the fade's frames, so the delay is read off the queue. */
    @Test
    public void secondSplashOpensWellcomAfterItsDelay() {
        // Only create() runs, so nothing past onCreate happens before the delay is read.
        Activity splash = Robolectric.buildActivity(Wellcom_first.class).create().get();
        // The last posted task must be due 1600 ms after the current uptime.
        assertEquals(SystemClock.uptimeMillis() + 1600,
                shadowOf(splash.getMainLooper()).getLastScheduledTaskTime().toMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Running the looper 1600 ms forward fires the delayed start.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(wellcom.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
