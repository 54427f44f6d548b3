/*
 * Drives the display screen under Robolectric against a real collection_database. Rows are
 * inserted straight into the database, a screen is built, and shown() reads back both day lists
 * and the two count texts as one string. Mode "seven" is tested by calling each half's private
 * method through reflection, because a plain setup() only runs the half that matches today's
 * month. The last test taps entries and follows the confirm dialog through to the database and the
 * restarted screen.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplayTest {

    /**
     * Read once when the class loads, and every date below is built from it; for example "3.2." +
     * 2026 gives "3.2.2026".
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * JUnit makes a new instance and Robolectric a fresh application for each test, so these prefs
     * and the database start empty every time; the first test stores no "defult_year" and gets the
     * calendar-year listing.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("lite", 0);
    private final collection_database db = new collection_database(RuntimeEnvironment.getApplication());

    /** The days in list and listtwo, then the two counts. */
    private static String shown(display screen) {
        // Gives, for example, "3.2.2026 4.2.2026 | 9.9.2026 | 2 1": each list's items followed by
        // a bar, then the normal_text and emergency_text texts.
        StringBuilder out = new StringBuilder();
        for (int id : new int[] {R.id.list, R.id.listtwo}) {
            ListView list = screen.findViewById(id);
            // A list with no adapter adds nothing, so an empty screen still yields "| | " before
            // the counts.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                out.append(list.getItemAtPosition(i)).append(' ');
            }
            out.append("| ");
        }
        return out.append(((TextView) screen.findViewById(R.id.normal_text)).getText()).append(' ')
                .append(((TextView) screen.findViewById(R.id.emergency_text)).getText()).toString();
    }

    @Test
    public void modeOneListsThisYearsDaysWithTheirCounts() {
        // Two N days and one E day this year, plus one N day last year that must stay out, give
        // 3.2 and 4.2, then 9.9, with counts 2 and 1.
        db.insert("3.2." + YEAR, "N", "" + YEAR);
        db.insert("9.9." + YEAR, "E", "" + YEAR);
        db.insert("4.2." + YEAR, "N", "" + YEAR);
        db.insert("5.2." + (YEAR - 1), "N", "" + (YEAR - 1));
        display screen = Robolectric.buildActivity(display.class).setup().get();
        assertEquals("3.2." + YEAR + " 4.2." + YEAR + " | 9.9." + YEAR + " | 2 1", shown(screen));

        // The up arrow must be consumed, and the parent it resolves to is MainActivity.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                screen.getSupportParentActivityIntent().getComponent().getClassName());
    }

    /**
     * Mode "seven": January to June runs fromLastJuly() (from last year's July), July to December
     * fromThisJuly() (up to next year's June). Each is tried with and without rows in its other year.
     */
    @Test
    public void modeSevenListsTheLeaveYearFromJulyToJune() throws Exception {
        // commit() writes synchronously, so the screens built below read "seven".
        prefs.edit().putString("defult_year", "seven").commit();
        String last = "." + (YEAR - 1), now = "." + YEAR, next = "." + (YEAR + 1);
        db.insert("5.3" + now, "N", "" + YEAR);
        db.insert("30.6" + now, "N", "" + YEAR);
        db.insert("1.7" + now, "E", "" + YEAR);
        db.insert("12.10" + now, "N", "" + YEAR);
        // 1.8 last year falls after last July and counts in the January-to-June half; 2.2 last
        // year falls before that July and counts in neither half.
        db.insert("1.8" + last, "N", "" + (YEAR - 1));
        db.insert("2.2" + last, "E", "" + (YEAR - 1));
        // Calendar.MONTH is zero-based and JULY is 6, so months 0 to 5 make up the first half.
        boolean firstHalf = Calendar.getInstance().get(Calendar.MONTH) < Calendar.JULY;
        assertEquals(firstHalf ? half("fromLastJuly") : half("fromThisJuly"),
                shown(Robolectric.buildActivity(display.class).setup().get()));
        // From last July to this June, the N days 5.3, 30.6 and 1.8 last year give 3, and no E day
        // falls inside the span.
        assertEquals("5.3" + now + " 30.6" + now + " 1.8" + last + " | | 3 0", half("fromLastJuly"));
        // From this July on, 12.10 is the only N day and 1.7 the only E day; 5.3 and 30.6 come
        // before July.
        assertEquals("12.10" + now + " | 1.7" + now + " | 1 1", half("fromThisJuly"));

        // Removes every row stored under last year, then adds two rows under next year.
        db.deleteRec(new String[] {"" + (YEAR - 1)});
        db.insert("2.2" + next, "E", "" + (YEAR + 1));
        db.insert("1.9" + next, "N", "" + (YEAR + 1));
        // With 1.8 gone the first half counts 2; next year's rows fall outside it.
        assertEquals("5.3" + now + " 30.6" + now + " | | 2 0", half("fromLastJuly"));
        // 2.2 next year lies before next July and joins the E list, while 1.9 next year lies
        // beyond it and stays out, giving counts 1 and 2.
        assertEquals("12.10" + now + " | 1.7" + now + " 2.2" + next + " | 1 2", half("fromThisJuly"));
    }

    /** Opens the screen, empties its lists and fills them again through one half's method. */
    private String half(String name) throws Exception {
        // This screen has already run the half for today's month; emptying theList and thelist_two
        // before the call keeps those days out of what shown() reads.
        display screen = Robolectric.buildActivity(display.class).setup().get();
        screen.theList.clear();
        screen.thelist_two.clear();
        // getDeclaredMethod finds the non-public method on display itself, and setAccessible lets
        // invoke call it; a misspelt name throws NoSuchMethodException.
        Method fill = display.class.getDeclaredMethod(name);
        fill.setAccessible(true);
        fill.invoke(screen);
        return shown(screen);
    }

    @Test
    public void tappingADayAsksAndYesDeletesItWhileNoKeepsIt() {
        db.insert("3.2." + YEAR, "N", "" + YEAR);
        db.insert("9.9." + YEAR, "E", "" + YEAR);
        display screen = Robolectric.buildActivity(display.class).setup().get();
        ListView normal = screen.findViewById(R.id.list);

        // Taps position 0 of the normal list (3.2) without a real row view.
        normal.performItemClick(null, 0, 0);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.areu),
                ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // An AlertDialog button dismisses the dialog through a message posted to the main looper,
        // so the looper is idled before isShowing is checked.
        shadowOf(screen.getMainLooper()).idle();
        assertFalse(asked.isShowing());
        // After No, get_data for the kept day is expected to give 0.
        assertEquals(0, db.get_data("3.2." + YEAR));

        ListView emergency = screen.findViewById(R.id.listtwo);
        emergency.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(screen.getMainLooper()).idle();
        // After Yes on 9.9, get_data gives 1, and the screen finishes and starts a new display.
        assertEquals(1, db.get_data("9.9." + YEAR));
        assertTrue(screen.isFinishing());
        assertEquals(display.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A fresh display shows only 3.2 with counts 1 and 0, so the E row is gone from the
        // database.
        assertEquals("3.2." + YEAR + " | | 1 0", shown(Robolectric.buildActivity(display.class).setup().get()));
    }
}
