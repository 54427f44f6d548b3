/*
 * Checks the setting screen. It shows the stored allowance and year start and, when goo is
 * pressed, writes back only the radio groups that were touched, then finishes. With nothing
 * stored, show_count reads "21" and show_year reads "1/1", and choosing seven makes show_year read
 * "1/7". A MainActivity stopped in the background shows the new allowance once it is restarted.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("lite", 0);

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens setting, checks each given choice (0 for none), types into "other" and presses goo. */
    private setting choose(int allowance, String typed, int yearStart) {
        // Builds a new screen on every call; a choice of 0 leaves that group untouched, which
        // onlyTheTouchedGroupIsStored relies on.
        setting screen = Robolectric.buildActivity(setting.class).setup().get();
        if (allowance != 0) {
            ((RadioGroup) screen.findViewById(R.id.aa)).check(allowance);
        }
        ((EditText) screen.findViewById(R.id.other_text2)).setText(typed);
        if (yearStart != 0) {
            ((RadioGroup) screen.findViewById(R.id.radio)).check(yearStart);
        }
        // View.performClick runs the click listener whatever the view's visibility.
        screen.findViewById(R.id.goo).performClick();
        return screen;
    }

    @Test
    public void showsTheStoredValuesAndTheMainScreenTakesTheNewOnes() {
        // MainActivity is set up first and then stopped and restarted around the change, as if it
        // sat behind setting.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        setting screen = Robolectric.buildActivity(setting.class).setup().get();
        assertEquals("21", text(screen, R.id.show_count));
        assertEquals("1/1", text(screen, R.id.show_year));
        // goo stays hidden until a choice is made.
        assertEquals(View.GONE, screen.findViewById(R.id.goo).getVisibility());

        main.pause().stop();
        assertTrue(choose(R.id.aa35, "", R.id.seven).isFinishing());
        main.restart().start().resume();
        // The restarted MainActivity shows the new allowance 35, since no days are stored.
        assertEquals("35", text(main.get(), R.id.remain));

        screen = Robolectric.buildActivity(setting.class).setup().get();
        assertEquals("35", text(screen, R.id.show_count));
        assertEquals("1/7", text(screen, R.id.show_year));
    }

    @Test
    public void onlyTheTouchedGroupIsStored() {
        prefs.edit().putString("c", "30").putString("defult_year", "one").commit();
        choose(0, "", R.id.seven);
        assertEquals("30", prefs.getString("c", null));
        // Only the year group was touched, so "c" keeps 30.
        assertEquals("seven", prefs.getString("defult_year", null));
        choose(R.id.aa14, "", 0);
        assertEquals("14", prefs.getString("c", null));
        // Only the allowance group was touched this time, so "defult_year" keeps "seven".
        assertEquals("seven", prefs.getString("defult_year", null));
    }

    @Test
    public void otherStoresTheTypedNumber() {
        // The number typed into other_text2 is stored as given.
        choose(R.id.other2, "17", 0);
        assertEquals("17", prefs.getString("c", null));
    }
}
