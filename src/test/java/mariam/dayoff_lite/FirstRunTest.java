/*
 * Walks the two first-run screens. wellcom stores the chosen allowance under "c" and opens
 * Wellcom3, which then stores the year start under "defult_year" and opens MainActivity. Each step
 * is checked through the shared "lite" preferences and through the intent the screen starts. The
 * last test shows that a screen whose value is already stored hands on during creation.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("lite", 0);

    private static String opened(Activity activity) {
        // Pops the oldest start not yet read; if the screen started nothing, the chained call
        // throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Chooses an allowance on a new wellcom screen, types into "other" and presses go. */
    private Activity chooseAllowance(int choice, String typed) {
        Activity screen = Robolectric.buildActivity(wellcom.class).setup().get();
        View go = screen.findViewById(R.id.go);
        // go stays hidden until a choice is made in group a.
        assertEquals(View.GONE, go.getVisibility());
        ((RadioGroup) screen.findViewById(R.id.a)).check(choice);
        assertEquals(View.VISIBLE, go.getVisibility());
        ((EditText) screen.findViewById(R.id.other_text)).setText(typed);
        go.performClick();
        return screen;
    }

    @Test
    public void allowanceIsStoredAndWellcom3Opens() {
        Activity screen = chooseAllowance(R.id.a45, "");
        // a45 is stored as the string "45".
        assertEquals("45", prefs.getString("c", null));
        assertEquals(Wellcom3.class.getName(), opened(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherStoresTheTypedNumberAndAnEmptyEntryFallsBackTo21() {
        // With other chosen, the number typed into other_text is what gets stored.
        chooseAllowance(R.id.other, "12");
        assertEquals("12", prefs.getString("c", null));

        // Clearing removes the stored "c", so the second wellcom starts like a first run instead
        // of opening Wellcom3 at once.
        prefs.edit().clear().commit();
        chooseAllowance(R.id.other, "");
        // An empty entry stores the fallback "21".
        assertEquals("21", prefs.getString("c", null));
    }

    @Test
    public void yearStartIsStoredAndTheMainScreenOpens() {
        // Stores only the allowance, as wellcom leaves it, so Wellcom3 still asks for the year
        // start.
        prefs.edit().putString("c", "21").commit();
        Activity screen = Robolectric.buildActivity(Wellcom3.class).setup().get();
        View go = screen.findViewById(R.id.go3);
        assertEquals(View.GONE, go.getVisibility());
        ((RadioGroup) screen.findViewById(R.id.a2)).check(R.id.seven);
        go.performClick();
        // Choosing seven stores "seven".
        assertEquals("seven", prefs.getString("defult_year", null));
        assertEquals(MainActivity.class.getName(), opened(screen));
    }

    @Test
    public void storedValuesHandStraightOn() {
        prefs.edit().putString("c", "30").putString("defult_year", "one").commit();
        // create() alone is enough: with "c" stored, wellcom opens Wellcom3 and finishes during
        // onCreate, and Wellcom3 does the same once "defult_year" is stored as well.
        Activity first = Robolectric.buildActivity(wellcom.class).create().get();
        assertEquals(Wellcom3.class.getName(), opened(first));
        assertTrue(first.isFinishing());
        Activity second = Robolectric.buildActivity(Wellcom3.class).create().get();
        assertEquals(MainActivity.class.getName(), opened(second));
        assertTrue(second.isFinishing());
    }
}
