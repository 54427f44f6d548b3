/*
 * Main screen that shows how many normal and emergency leave days remain, computed from the rows
 * in collection_database and the "lite" preferences. refreshRemainingDays runs on every onStart
 * and onPause. It reads the mode saved under "defult_year" and either counts the current calendar
 * year's rows or, through fromLastJuly or fromThisJuly, counts a July-to-June span taken from two
 * stored years. Remaining normal days are the stored "c" allowance minus the "N" rows, and
 * remaining emergency days are 7 minus the "E" rows. The counters and the cursor res2 are fields
 * shared by these methods, so each computation first resets the counters and closes every cursor
 * it opens.
 */
package mariam.dayoff_lite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created at the end of onCreate; every refresh queries it with a year string.
     */
    protected  collection_database database;
    /**
     * One cursor field reused by every query in the refresh methods; each cursor is closed before
     * res2 is given the next query's result.
     */
    protected  Cursor res2;
    protected  LinearLayout linear_rest;
    protected LinearLayout linear_hour;
    protected  LinearLayout ho_layout;
    protected LinearLayout raha_layout;
    protected String yeartime;
    /**
     * Counts of "N" and "E" rows in the span being computed; each computation sets them back to 0
     * before counting, and they are then subtracted from the allowances.
     */
    protected int normalCount = 0;
    protected int emergencyCount = 0;
    protected String type ;
    protected String day;
    protected String date;
    protected String month;
    private AdView mAdView;
    int pendingRow;
    private int pendingFlag;
    private Integer remn_hour;
    private Integer remn_mint;
    private static MainActivity mInstance;
    private static String TAG ;
    /**
     * Name of the preferences file this activity shares with Wellcom3, which saves the
     * "defult_year" mode there.
     */
    public  static  final String MyPREFERENCES = "lite";
    /**
     * Keys under which the "one" mode saves the remaining normal and emergency counts as text.
     */
    public static final String normal_pref = "normal_pref";
    public static final String sudden_pref = "sudden_pref";

    public static final String raha_pref = "raha_pref";
    public static final String type_="type_";
    SharedPreferences sharedpreferences;
    protected  String restoredText;
    /**
     * Labels for the remaining normal and emergency days; they are found in onCreate and written
     * by every refresh path.
     */
    protected TextView remain;
    protected TextView all;
    protected TextView remain_emg;
    protected  TextView remain_raha;
    /**
     * Editor on the same preferences file; refreshRemainingDays writes through it with commit(),
     * which completes before the call returns.
     */
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is shown as a long toast instead of ending the activity, and
        // the steps after the failing one are skipped.
        try {
            setContentView(R.layout.activity_main);
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


            remain = findViewById(R.id.remain);
            remain_emg = findViewById(R.id.remain_emg);
            // Initializes the Mobile Ads SDK with the app id before the banner below requests its
            // first ad.
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            mAdView = findViewById(R.id.adView2);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // Created last, after the labels are found; refreshRemainingDays in onStart needs the
            // labels and the database.
            database = new collection_database(this);
        }catch (Exception e)
        {
            Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Recomputes both remaining counts. "defult_year" is written by Wellcom3. "one" counts only
     * rows stored under the current calendar year. "seven" counts rows across two stored years,
     * split at 6 (see fromLastJuly and fromThisJuly). Any other value leaves the labels
     * untouched.
     */
    private void refreshRemainingDays() {
        // A missing value falls back to "one", so counting by calendar year is the default.
        String defaultMode = sharedpreferences.getString("defult_year", "one");
        switch (defaultMode) {
            case "one":
                String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                normalCount = 0;
                emergencyCount = 0;
                res2 = database.getwellcom(year);
                // With no rows both counts stay 0, so the labels show the full allowance: "c" (21
                // when unset) and 7. Nothing is saved to preferences in this case.
                if (res2.getCount() == 0) {
                    res2.close();
                    int remainingNormal = Integer.parseInt(sharedpreferences.getString("c", "21")) - normalCount;
                    remain.setText("" + remainingNormal);
                    remain_emg.setText("" + (7 - emergencyCount));
                } else {
                    // Always true here, because the cursor holds at least one row.
                    if (res2.moveToFirst()) {
                        do {
                            // Rows whose type is neither "N" nor "E" are read but not counted.
                            String rowType = res2.getString(res2.getColumnIndex("type"));
                            if (rowType.equals("N")) {
                                normalCount++;
                            } else if (rowType.equals("E")) {
                                emergencyCount++;
                            }
                        } while (res2.moveToNext());
                        // Unlike the empty case there is no default here, so "c" must already be
                        // stored, since Integer.parseInt(null) throws NumberFormatException.
                        // Example: "c" = 21 with 4 "N" rows gives 17.
                        int remainingNormal = Integer.parseInt(sharedpreferences.getString("c", null)) - normalCount;
                        remain.setText("" + remainingNormal);
                        remain_emg.setText("" + (7 - emergencyCount));
                        // Only this path saves the results; the "seven" mode updates the labels
                        // alone.
                        editor.putString(normal_pref, "" + remainingNormal);
                        editor.putString(sudden_pref, "" + (7 - emergencyCount));
                        editor.commit();
                        res2.close();
                    }
                }
                break;
            case "seven":
                Date date = new Date();
                // The "MM" pattern gives the month as 01 to 12, so parseInt yields 1 to 12, unlike
                // the 0-based Calendar.MONTH.
                String monthText = (String) DateFormat.format("MM", date);
                int currentMonth = Integer.parseInt(monthText);
                // Months 1 to 6 use fromLastJuly, which pairs this year with the previous one.
                // Months 7 to 12 use fromThisJuly, which pairs this year with the next one.
                if (currentMonth <= 6) {
                    fromLastJuly();
                } else {
                    fromThisJuly();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used in months 7 to 12. It counts current-year rows whose month value, read from the "time"
     * text, is above 6, plus next-year rows whose value is 6 or less, and then sets both labels.
     * Preferences are not written on this path.
     */
    private void fromThisJuly()
    {
        normalCount = 0;
        emergencyCount = 0;
        String currentYear =  String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        res2 = database.getwellcom(currentYear);
        // An empty current year adds nothing; the query for the next year below still sets the
        // labels.
        if (res2.getCount() == 0){
            res2.close();
        }else
        {
            if (res2.moveToFirst()) {
                do {
                    String rowType = res2.getString(res2.getColumnIndex("type"));
                    String rowTime;
                    if (rowType.equals("N")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            // Without a dot, firstPoint is -1 and the first two characters are
                            // read instead.
                            int firstPoint = rowTime.indexOf(".");
                            // Takes the two characters after the first dot and cuts a trailing
                            // dot. Example: "15.8.2023" gives "8.", which becomes 8; "3.11.2023"
                            // gives "11".
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            // A time too short for the substring, or one with a non-number in that
                            // position, throws, and the empty catch skips that row.
                            int rowMonth = Integer.parseInt(extractMonth);
                            if (rowMonth > 6) {
                                normalCount++;
                            }

                        } catch (Exception e) {

                        }
                    } else if (rowType.equals("E")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            int firstPoint = rowTime.indexOf(".");
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            int rowMonth = Integer.parseInt(extractMonth);
                            if (rowMonth > 6) {
                                emergencyCount++;
                            }
                        } catch (Exception e) {

                        }
                    }
                } while (res2.moveToNext());
                res2.close();
            }
        }

        // Second half of the span: the following calendar year, keeping its January-to-June rows.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)+1);
        res2 = database.getwellcom(year);
        // The labels are set in both branches, so they still show what the first pass counted when
        // this year has no rows.
        if (res2.getCount() == 0){
            res2.close();
            int remainingNormal = Integer.parseInt(sharedpreferences.getString("c",null)) - normalCount;
            remain.setText("" + remainingNormal);
            remain_emg.setText(""+(7-emergencyCount));
        }else
        {
            if (res2.moveToFirst()) {
                do {
                    String rowType = res2.getString(res2.getColumnIndex("type"));
                    String rowTime;
                    if (rowType.equals("N")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            int firstPoint = rowTime.indexOf(".");
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            int rowMonth = Integer.parseInt(extractMonth);
                            // Here the test is 6 or less, the opposite of the first pass.
                            if (rowMonth <= 6) {
                                normalCount++;
                            }

                        } catch (Exception e) {

                        }
                    } else if (rowType.equals("E")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            int firstPoint = rowTime.indexOf(".");
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            int rowMonth = Integer.parseInt(extractMonth);
                            if (rowMonth <= 6) {
                                emergencyCount++;
                            }
                        } catch (Exception e) {

                        }
                    }
                } while (res2.moveToNext());
                // Example: "c" = 21, with 2 "N" rows from August to December of this year and 1 in
                // March of next year, gives 18. As in the "one" mode, "c" must be stored.
                int remainingNormal = Integer.parseInt(sharedpreferences.getString("c",null)) - normalCount;
                remain.setText("" + remainingNormal);
                remain_emg.setText(""+(7-emergencyCount));
                res2.close();
            }
        }
    }

    /**
     * Used in months 1 to 6. It counts this year's rows whose value after the first dot is 6 or
     * less, plus the previous year's rows whose value is above 6. It parses the value the same way
     * as fromThisJuly.
     */
    private void fromLastJuly()
    {
        normalCount = 0;
        emergencyCount = 0;
        String year =  String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        res2 = database.getwellcom(year);
        // An empty current year adds nothing; the query for the previous year below still sets the
        // labels.
        if (res2.getCount() == 0){
            res2.close();
        }else
        {
            if (res2.moveToFirst()) {
                do {
                    String rowType = res2.getString(res2.getColumnIndex("type"));
                    String rowTime;
                    if (rowType.equals("N")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            int firstPoint = rowTime.indexOf(".");
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            int rowMonth = Integer.parseInt(extractMonth);
                            // This pass keeps this year's January-to-June rows.
                            if (rowMonth <= 6) {
                                normalCount++;
                            }

                        } catch (Exception e) {

                        }
                    } else if (rowType.equals("E")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            int firstPoint = rowTime.indexOf(".");
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            int rowMonth = Integer.parseInt(extractMonth);
                            if (rowMonth <= 6) {
                                emergencyCount++;
                            }
                        } catch (Exception e) {

                        }
                    }
                } while (res2.moveToNext());
                res2.close();
            }
        }

        // Second half of the span: the previous calendar year, keeping its July-to-December rows.
        String year2 = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)-1);
        res2 = database.getwellcom(year2);
        if (res2.getCount() == 0){
            res2.close();
            // The labels are set even when the previous year has no rows, using only this year's
            // counts.
            int remainingNormal = Integer.parseInt(sharedpreferences.getString("c",null)) - normalCount;
            remain.setText("" + remainingNormal);
            remain_emg.setText(""+(7-emergencyCount));
        }else
        {
            if (res2.moveToFirst()) {
                do {
                    String rowType = res2.getString(res2.getColumnIndex("type"));
                    String rowTime;
                    if (rowType.equals("N")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            int firstPoint = rowTime.indexOf(".");
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            int rowMonth = Integer.parseInt(extractMonth);
                            if (rowMonth > 6) {
                                normalCount++;
                            }

                        } catch (Exception e) {

                        }
                    } else if (rowType.equals("E")) {
                        rowTime = res2.getString(res2.getColumnIndex("time"));
                        try {
                            int firstPoint = rowTime.indexOf(".");
                            String extractMonth = rowTime.substring(firstPoint + 1, firstPoint + 3);
                            int secondPoint = extractMonth.indexOf(".");
                            if (secondPoint != -1) {
                                extractMonth = extractMonth.substring(0, secondPoint);
                            }
                            int rowMonth = Integer.parseInt(extractMonth);
                            if (rowMonth > 6) {
                                emergencyCount++;
                            }
                        } catch (Exception e) {

                        }
                    }
                } while (res2.moveToNext());
                // Example: "c" = 21, with 3 "N" rows from July to December of last year and 1 in
                // February of this year, gives 17. Emergency: 7 minus 2 "E" rows gives 5.
                int remainingNormal = Integer.parseInt(sharedpreferences.getString("c",null)) - normalCount;
                remain.setText("" + remainingNormal);
                remain_emg.setText(""+(7-emergencyCount));
                res2.close();
            }
        }
    }

    /**
     * Handlers that take the clicked View have the signature used by layout onClick bindings.
     */
    public void display_get (View v)
    {
        // Opens the display screen; this activity stays on the back stack.
        Intent intent = new Intent(this,display.class);
        startActivity(intent);
    }

    public void go_get (View v)
    {
        go();
    }

    /**
     * Starts secound with request code 1 so that it can return a result.
     */
    public void go() {
            Intent thin = new Intent(MainActivity.this,secound.class);
            startActivityForResult(thin,1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {

        // Recounts before the screen becomes visible, so the labels are current again, for example
        // after returning from another screen.
        refreshRemainingDays();
        super.onStart();
    }
    @Override
    public void onPause() {
        // Also recounts when the screen is left; in the "one" mode this saves the counts to
        // preferences.
        refreshRemainingDays();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_drawer, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this,setting.class);
            startActivity(intent);
            return true;
        }
        if(id == R.id.about_prog)
        {
            Intent intent = new Intent(this,about.class);
            startActivity(intent);
            return true;
        }
        if(id == R.id.close)
        {
            // Close finishes only this activity.
            finish();
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }



}
