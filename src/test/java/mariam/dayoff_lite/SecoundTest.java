/*
 * Drives the secound screen that records days off. add() picks a type and a date and presses add,
 * and stored() reads the wellcom table directly to see what was written. Normal and emergency each
 * store one row keyed by "day.month.year" without leading zeros. Annual stores six consecutive N
 * days. A date that is already stored brings up a dialog instead of being inserted. Robolectric's
 * toast and dialog shadows keep their counts for the whole test.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecoundTest {

    /**
     * Spinner positions: 0 stores "N", 1 stores "E", and 2 stores the six-day annual run.
     */
    private static final int NORMAL = 0, EMERGENCY = 1, ANNUAL = 2;
    private final collection_database db = new collection_database(RuntimeEnvironment.getApplication());

    /** Picks a type and a day on a new secound screen and presses add. */
    private secound add(int type, int day, int month, int year) {
        secound screen = Robolectric.buildActivity(secound.class).setup().get();
        ((Spinner) screen.findViewById(R.id.type)).setSelection(type);
        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        // DatePicker months count from 0, hence month - 1; add(NORMAL, 3, 2, 2026) is stored as
        // "3.2.2026".
        screen.findViewById(R.id.add).performClick();
        return screen;
    }

    /** The stored type of each day, "-" for none, with the year each is stored under. */
    private String stored(String... days) {
        StringBuilder out = new StringBuilder();
        for (String day : days) {
            // Reads type and year straight from the table: "N2026" means type N under year 2026,
            // and "-" means there is no row.
            Cursor row = db.getReadableDatabase().rawQuery("select type, year from wellcom where time = ?", new String[] {day});
            out.append(row.moveToFirst() ? row.getString(0) + row.getString(1) : "-").append(' ');
            row.close();
        }
        return out.toString().trim();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void normalAndEmergencyStoreOneRowAndShowTheSavedToast() {
        add(NORMAL, 3, 2, 2026);
        // The saved toast uses a custom view whose id is toast_layout.
        assertEquals(R.id.toast_layout, ShadowToast.getLatestToast().getView().getId());
        add(EMERGENCY, 4, 2, 2026);
        assertEquals("N2026 E2026", stored("3.2.2026", "4.2.2026"));
        // One toast is shown for each stored day.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void annualStoresSixDaysAcrossTheMonthsEnd() {
        // Starting at 28.1.2025, six days run over the month's end, 28 to 31 January and 1 to 2
        // February, while 3.2 stays free.
        add(ANNUAL, 28, 1, 2025);
        assertEquals("N2025 N2025 N2025 N2025 N2025 N2025 -",
                stored("28.1.2025", "29.1.2025", "30.1.2025", "31.1.2025", "1.2.2025", "2.2.2025", "3.2.2025"));
        // The whole run shows one toast, not one per day.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** The six days to be stored must be free; the first taken one is named. */
    @Test
    public void annualIsRefusedWhenADayOfTheRangeIsTaken() {
        db.insert("2.7.2025", "E", "2025");
        db.insert("30.6.2025", "N", "2025");
        // The run 27.6 to 2.7 holds two taken days, and 30.6 is the first one reached, so its date
        // opens the message.
        add(ANNUAL, 27, 6, 2025);
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("30.6.2025 is"));
        // A refused run stores nothing.
        assertEquals("- - -", stored("27.6.2025", "28.6.2025", "29.6.2025"));

        // Once 30.6 is free, the next taken day in the run, 2.7, is the one named.
        db.deleteData("30.6.2025");
        add(ANNUAL, 27, 6, 2025);
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("2.7.2025 is"));
        assertNull(ShadowToast.getLatestToast());

        // The run 4.7 to 9.7 holds no stored day, so it is written; the test checks its first and
        // last day.
        add(ANNUAL, 4, 7, 2025);
        assertEquals("N2025 N2025", stored("4.7.2025", "9.7.2025"));
    }

    /** Normal and emergency offer to keep or replace a stored day; annual shows choose_error. */
    @Test
    public void aStoredDateIsReplacedOnlyWhenAsked() {
        // An E day is already stored on 10.5.2026, so adding N on that date asks with the already
        // string.
        db.insert("10.5.2026", "E", "2026");
        secound screen = add(NORMAL, 10, 5, 2026);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.already), message(dialog));
        // Positive keeps the stored E row and shows no toast; the looper is idled so the click's
        // posted work runs before the read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("E2026", stored("10.5.2026"));
        assertNull(ShadowToast.getLatestToast());

        // This time negative replaces the row with N under 2026 and shows the single saved toast.
        add(NORMAL, 10, 5, 2026);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("N2026", stored("10.5.2026"));
        assertEquals(1, ShadowToast.shownToastCount());

        // An annual run that starts on a taken day shows choose_error and stores nothing, not even
        // the free 11.5.
        add(ANNUAL, 10, 5, 2026);
        assertEquals(screen.getString(R.string.choose_error), message(ShadowDialog.getLatestDialog()));
        assertEquals("N2026 -", stored("10.5.2026", "11.5.2026"));
    }

    /** Robolectric hands the up intent to no task, so the test checks that it is made and used. */
    @Test
    public void upArrowLeadsToTheMainScreen() {
        secound screen = Robolectric.buildActivity(secound.class).setup().get();
        // The up arrow is consumed, and the parent intent points at MainActivity.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                screen.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
