/*
 * Checks MainActivity's two remaining-day texts against rows put straight into
 * collection_database, and checks that its buttons and menu items open the right screens. remain
 * starts from the stored allowance "c" (21 when nothing is stored) and remain_emg starts from 7.
 * Each N or E row in the current leave year takes one off its own count, while R rows and rows
 * outside that year change neither. Mode "seven" runs each half's private method through
 * reflection, because setup() runs only the half that matches today's month.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * JUnit makes a new instance and Robolectric a new application for each test, so the prefs and
     * database start empty every time.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("lite", 0);
    private final collection_database db = new collection_database(RuntimeEnvironment.getApplication());

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void modeOneCountsThisYearsRowsAndRefreshesWhenShownAgain() {
        // Allowance 30 in calendar-year mode; commit() writes before the activity reads the
        // values.
        prefs.edit().putString("c", "30").putString("defult_year", "one").commit();
        db.insert("3.2." + YEAR, "N", "" + YEAR);
        db.insert("4.2." + YEAR, "N", "" + YEAR);
        db.insert("5.2." + YEAR, "E", "" + YEAR);
        // Neither the R row nor last year's N row may lower a count.
        db.insert("6.2." + YEAR, "R", "" + YEAR);
        db.insert("3.2." + (YEAR - 1), "N", "" + (YEAR - 1));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // 30 minus the two N days gives 28, and 7 minus the one E day gives 6.
        assertEquals("28", text(main, R.id.remain));
        assertEquals("6", text(main, R.id.remain_emg));

        // Stopping and restarting the same activity, instead of building a new one, shows that the
        // counts are read again on the way back and not only in onCreate.
        controller.pause().stop();
        db.insert("7.2." + YEAR, "E", "" + YEAR);
        controller.restart().start().resume();
        assertEquals("28", text(main, R.id.remain));
        // The new E day takes remain_emg from 6 to 5, while remain stays at 28.
        assertEquals("5", text(main, R.id.remain_emg));
    }

    @Test
    public void buttonsAndMenuOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing stored, remain falls back to 21 and remain_emg is 7.
        assertEquals("21", text(main, R.id.remain));
        assertEquals("7", text(main, R.id.remain_emg));

        ArrayList<View> found = new ArrayList<>();
        // The buttons are found by their label text, and found.get(0) throws if no view shows that
        // string.
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.record), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(secound.class.getName(), opened(main));
        // The list is reused for the second search, so it is emptied first.
        found.clear();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.show_days), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(display.class.getName(), opened(main));

        // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to inflate into; the popup
        // is never shown.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.remain)).getMenu();
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        assertEquals(setting.class.getName(), opened(main));
        main.onOptionsItemSelected(menu.findItem(R.id.about_prog));
        assertEquals(about.class.getName(), opened(main));
        // close finishes MainActivity instead of starting a screen.
        main.onOptionsItemSelected(menu.findItem(R.id.close));
        assertTrue(main.isFinishing());
    }

    /**
     * Mode "seven": January to June runs fromLastJuly(), July to December fromThisJuly(); both
     * are tried.
     */
    @Test
    public void modeSevenSplitsTheLeaveYearAtJuly() throws Exception {
        // Allowance 21 in July-to-June mode. From last July to this June, the N days 12.10 and 5.3
        // give 21-2=19 and the E days 1.7 last year and 30.6 give 7-2=5; 30.6 last year falls
        // before that July.
        prefs.edit().putString("c", "21").putString("defult_year", "seven").commit();
        db.insert("12.10." + (YEAR - 1), "N", "" + (YEAR - 1));
        db.insert("1.7." + (YEAR - 1), "E", "" + (YEAR - 1));
        db.insert("30.6." + (YEAR - 1), "N", "" + (YEAR - 1));
        db.insert("5.3." + YEAR, "N", "" + YEAR);
        db.insert("30.6." + YEAR, "E", "" + YEAR);
        // From this July to next June, the N days 1.7, 9.12 and 15.8 give 21-3=18 and the E day
        // 2.2 next year gives 7-1=6; 1.7 next year opens the following leave year and stays out.
        db.insert("1.7." + YEAR, "N", "" + YEAR);
        db.insert("9.12." + YEAR, "N", "" + YEAR);
        db.insert("15.8." + YEAR, "N", "" + YEAR);
        db.insert("2.2." + (YEAR + 1), "E", "" + (YEAR + 1));
        db.insert("1.7." + (YEAR + 1), "N", "" + (YEAR + 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean firstHalf = Calendar.getInstance().get(Calendar.MONTH) < Calendar.JULY;
        assertEquals(firstHalf ? "19" : "18", text(main, R.id.remain));
        assertEquals(firstHalf ? "5" : "6", text(main, R.id.remain_emg));

        for (String half : new String[] {"fromLastJuly", "fromThisJuly"}) {
            // Both halves run on the same activity, and each call overwrites the two texts, so
            // each check follows the method just run.
            Method count = MainActivity.class.getDeclaredMethod(half);
            count.setAccessible(true);
            count.invoke(main);
            boolean first = half.equals("fromLastJuly");
            // The half's name serves as the assertion message, so a failure names the method that
            // gave the wrong count.
            assertEquals(half, first ? "19" : "18", text(main, R.id.remain));
            assertEquals(half, first ? "5" : "6", text(main, R.id.remain_emg));
        }
    }
}
