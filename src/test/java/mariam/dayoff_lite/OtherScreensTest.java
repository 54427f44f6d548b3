/*
 * Smoke-tests two small screens: about must show about_text in exactly one view, and Try_ must
 * toast the current month both as the zero-based Calendar number and as a two-digit month.
 */
package mariam.dayoff_lite;

import static org.junit.Assert.assertEquals;

import android.text.format.DateFormat;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void aboutShowsWhatTheAppDoes() {
        about screen = Robolectric.buildActivity(about.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void tryShowsTheMonthNumberAndTheTwoDigitMonth() {
        Robolectric.buildActivity(Try_.class).setup();
        // MONTH counts from 0 while "MM" counts from 1, so in February the toast reads "1 ///02".
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + " ///" + DateFormat.format("MM", new Date()),
                ShadowToast.getTextOfLatestToast());
    }
}
