/*
 * Exercises collection_database on its own: each row is a date with a type and a year, one row per
 * date, and the per-type reads return cursors whose first column is the date. times() joins that
 * column and closes the cursor.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class collection_databaseTest {

    private final collection_database db = new collection_database(RuntimeEnvironment.getApplication());

    private static String times(Cursor cursor) {
        StringBuilder out = new StringBuilder();
        while (cursor.moveToNext()) {
            out.append(cursor.getString(0)).append(' ');
        }
        cursor.close();
        return out.toString().trim();
    }

    @Test
    public void rowsAreKeptOnePerDateAndReadByType() {
        assertTrue(db.insert("1.1.2025", "N", "2025"));
        assertTrue(db.insert("2.1.2025", "E", "2025"));
        assertTrue(db.insert("3.1.2025", "R", "2025"));
        assertTrue(db.insert("4.1.2026", "N", "2026"));
        // A second insert on a stored date fails even with a different type, and the count stays
        // at 4.
        assertFalse(db.insert("1.1.2025", "E", "2025"));
        assertEquals(4, db.getIds());
        // The normal read spans years: 1.1.2025 and 4.1.2026 are both N.
        assertEquals("1.1.2025 4.1.2026", times(db.getfinalData_normal()));
        assertEquals("2.1.2025", times(db.getfinalData_emg()));
        assertEquals("3.1.2025", times(db.getfinalData_raha()));
        // getwellcom selects by the year column, giving three rows under 2025.
        assertEquals(3, db.getwellcom("2025").getCount());

        // Changes the stored date's type to E, which moves it from the normal read to the
        // emergency read.
        db.updateData_normal("1.1.2025", "E", "2025");
        assertEquals("4.1.2026", times(db.getfinalData_normal()));
        assertEquals("1.1.2025 2.1.2025", times(db.getfinalData_emg()));
    }

    @Test
    public void deleteRecRemovesTheGivenYearsOnly() {
        db.insert("1.1.2024", "N", "2024");
        db.insert("1.1.2025", "N", "2025");
        db.insert("1.1.2026", "E", "2026");
        db.insert("1.1.2027", "N", "2027");
        db.deleteRec(new String[] {"2025"});
        assertEquals("1.1.2024 1.1.2027", times(db.getfinalData_normal()));
        // Several years are removed in one call, and a year with no rows (2030) is ignored.
        db.deleteRec(new String[] {"2024", "2026", "2030"});
        assertEquals("1.1.2027", times(db.getfinalData_normal()));
        assertEquals(1, db.getIds());
    }
}
