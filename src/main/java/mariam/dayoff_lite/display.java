/*
 * Shows the stored days off in two lists with a count beside each, and deletes a day after the
 * user confirms a tap on it. The defult_year value in the "lite" preferences picks the span. The
 * default "one" reads only the current calendar year. "seven" reads a July-to-June span across two
 * years through fromLastJuly() or fromThisJuly(). Every path reads rows from
 * collection_database.getwellcom. Rows typed "N" go to list_one and rows typed "E" go to list_two.
 * A confirmed delete removes the tapped time string through deleteData, then restarts this
 * activity so both lists and counts are rebuilt from the database.
 */
package mariam.dayoff_lite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class display extends AppCompatActivity {

    protected ListView list_one , list_two , list_three ;
    protected String yes , no ,areu , x_year ;
    /**
     * con and conemg count the rows shown in each list. fromLastJuly() and fromThisJuly() reset
     * them before filling, while the "one" path relies on them starting at zero.
     */
    protected int con = 0 , conemg = 0 , conraha= 0;
    protected collection_database dbc;
    ArrayList<String> theList, thelist_two, thelist_three, thelist_four;
    protected TextView year_text , normal_text, raha_text , emergency_text ;
    protected Cursor res_;
    protected SharedPreferences prefs;
    protected LinearLayout raha_layout;
    /**
     * Name of the preferences file that holds the defult_year key read in onCreate.
     */
    public static final String MyPREFERENCES = "lite" ;
    SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        // Turns on the action bar's up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
        // Any exception in the setup below ends it where it happens and leaves the lists as filled
        // so far. The click listeners after this block are attached either way.
        try {

            //value of default setting
            prefs = getSharedPreferences("agazaty", Context.MODE_PRIVATE);

            //get the string value
            yes = (String) getResources().getText(R.string.yes);
            no = (String) getResources().getText(R.string.no);
            areu = (String) getResources().getText(R.string.areu);
            // One database helper serves both the reads below and the deletes in the click
            // handlers.
            dbc = new collection_database(this);
            list_one = findViewById(R.id.list);
            list_two = findViewById(R.id.listtwo);
            normal_text = findViewById(R.id.normal_text);
            emergency_text = findViewById(R.id.emergency_text);


            // theList backs list_one and holds the "N" rows. thelist_two backs list_two and holds
            // the "E" rows. Both lists only grow while this activity lives.
            theList = new ArrayList<String>();
            thelist_two = new ArrayList<String>();
            thelist_three = new ArrayList<String>();
            thelist_four = new ArrayList<String>();


            // "one" is the default when the key is missing. Any value other than "one" or "seven"
            // matches no case, so both lists and counts stay empty.
            String defultyear = sharedpreferences.getString("defult_year", "one");

            switch (defultyear) {
                case "one":

                    Calendar cal = Calendar.getInstance();
                    // The year is passed to getwellcom as its decimal string, with no other
                    // filtering, so this path shows every row returned for the current year.
                    String year = String.valueOf(cal.get(Calendar.YEAR));

                    res_ = dbc.getwellcom(year);

                    // An empty cursor is closed at once, and normal_text and emergency_text keep
                    // their layout text rather than showing 0.
                    if (res_.getCount() == 0) {
                        res_.close();

                    } else {
                        if (res_.moveToFirst()) {
                            do {
                                // The "type" column picks the list. A row with any type other than
                                // "N" or "E" matches no case, so it is neither shown nor counted.
                                String type = res_.getString(res_.getColumnIndex("type"));
                                switch (type) {
                                    case "N":
                                       String  allname = res_.getString(res_.getColumnIndex("time"));
                                        theList.add(allname);
                                        con++;
                                        // A new adapter over the whole list is set for each row,
                                        // so after the loop list_one shows every "N" row read so
                                        // far.
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                                android.R.layout.simple_list_item_1, theList);
                                        list_one.setAdapter(adapter);
                                        break;

                                    case "E":
                                       String allnametwo = res_.getString(res_.getColumnIndex("time"));
                                        thelist_two.add(allnametwo);
                                        conemg++;

                                        ArrayAdapter<String> adap = new ArrayAdapter<String>(this,
                                                android.R.layout.simple_list_item_1, thelist_two);
                                        list_two.setAdapter(adap);
                                        break;

                                }

                            } while (res_.moveToNext());

                            // The "" + prefix makes setText receive a String. A bare int would be
                            // looked up as a resource id.
                            normal_text.setText("" + con);
                            emergency_text.setText("" + conemg);
                            res_.close();


                        }
                    }

                    break;
                // "seven" picks the half-year split by the current month, as the comment below
                // explains.
                case "seven":
                    Date now = new Date();
                    // "MM" gives a two-digit month, and parseInt turns "03" into 3. Months 1-6
                    // mean the current span began last July (fromLastJuly()), while months 7-12
                    // mean it ends next June (fromThisJuly()).
                    String month = (String) DateFormat.format("MM", now);
                    int intmonth = Integer.parseInt(month);
                    if (intmonth <= 6) {
                        fromLastJuly();

                    } else {
                        fromThisJuly();

                    }
                    break;
            }
        }catch (Exception ex){

        }

        //delete the data from normal list on click
        list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Tapping a normal day asks areu with yes and no buttons. Only yes deletes anything.
            public void onItemClick(AdapterView<?> parent, View view, final int position, long arg3) {
                AlertDialog.Builder builer = new AlertDialog.Builder(display.this);
                // This dialog can be dismissed by back or an outside tap, unlike the emergency one
                // below.
                builer.setCancelable(true);
                builer.setMessage(areu);
                builer.setPositiveButton
                        (yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // The row's visible text is the stored time string, and it is
                                    // passed as is as the key to deleteData.
                                    String date = (String) list_one.getItemAtPosition(position);
                                    dbc.deleteData(date);
                                    // Starting a fresh display and finishing this one rebuilds
                                    // both lists and counters from the database. finish() also
                                    // keeps the old copy off the back stack.
                                    Intent i = new Intent(display.this, display.class);
                                    startActivity(i);
                                    finish();
                                } catch (Exception ex) {
                                }
                            }
                        });
                builer.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No closes the dialog and changes nothing.
                        dialog.cancel();

                    }
                });
                builer.show();

            }

        });


        //delete the data from emergency list on click
        list_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Same confirm-then-delete flow for emergency days, but setCancelable(false) below
            // forces the user to pick yes or no.
            public void onItemClick(AdapterView<?> parent, View view, final int position, long arg3) {
                AlertDialog.Builder builer = new AlertDialog.Builder(display.this);
                builer.setCancelable(false);
                builer.setMessage(areu);
                builer.setPositiveButton
                        (yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // The emergency list's item text is likewise the time string
                                    // used as the delete key.
                                    String date = (String) list_two.getItemAtPosition(position);
                                    dbc.deleteData(date);
                                    Intent i = new Intent(display.this, display.class);
                                    startActivity(i);
                                    finish();
                                } catch (Exception ex) {
                                }
                            }
                        });
                builer.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                builer.show();

            }

        });

    }

    /**
     * Fills both lists for the span from July of this year to June of next year. It resets the
     * counters first, reads this year's rows with month above 6, then next year's rows with month
     * 6 or less. It writes both totals at the end.
     */
    private void fromThisJuly() {
        con = 0;
        conemg = 0;

        //this year
        Calendar cal = Calendar.getInstance();
        String thisyear = String.valueOf(cal.get(Calendar.YEAR));

        res_ = dbc.getwellcom(thisyear);
        if (res_.getCount() == 0) {
            res_.close();

        } else {
            // res_ is the shared cursor field, closed after each loop before it is reused for the
            // next year.
            if (res_.moveToFirst()) {
                do {
                    String type = res_.getString(res_.getColumnIndex("type"));

                    // "N" rows go to theList and list_one. Rows of any other type except "E" are
                    // skipped.
                    if (type.equals("N")) {
                        String date = res_.getString(res_.getColumnIndex("time"));
                        try {
                            // month is the (up to two character) part after the first dot
                            int firstDot = date.indexOf(".");

                            // Worked example: for a time "5.11." followed by the year, firstDot is
                            // 1 and substring(2, 4) gives "11". For "5.3." it gives "3.", and the
                            // dot check below trims that to "3".
                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }

                            // A non-numeric month, or a string too short for the substring, throws
                            // inside the try. The row is then dropped without being counted.
                            int inmonth = Integer.parseInt(middle);
                            // Months 7 to 12 of this year belong to the span starting this July.
                            if (inmonth > 6) {


                                theList.add(date);

                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, theList);
                                list_one.setAdapter(adapter);
                                con++;
                            }
                        } catch (Exception ex) {
                        }

                    } else if (type.equals("E")) {

                        // Same month extraction for "E" rows, which feed thelist_two and list_two.
                        String date = res_.getString(res_.getColumnIndex("time"));

                        try {
                            int firstDot = date.indexOf(".");

                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }

                            int inmonth = Integer.parseInt(middle);
                            // Only July to December of this year count for emergency days too.
                            if (inmonth > 6) {


                                thelist_two.add(date);
                                conemg++;
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, thelist_two);
                                list_two.setAdapter(adapter);
                            }
                        } catch (Exception ex) {
                        }
                    }

                } while (res_.moveToNext());
                res_.close();
            }
        }
        //next year
        String nextyear = String.valueOf((cal.get(Calendar.YEAR))+1);
        res_ = dbc.getwellcom(nextyear);
        if (res_.getCount() == 0) {
            res_.close();
        } else {
            if (res_.moveToFirst()) {
                do {

                    String type = res_.getString(res_.getColumnIndex("type"));

                    if (type.equals("N")) {
                        String date = res_.getString(res_.getColumnIndex("time"));
                        try {
                            int firstDot = date.indexOf(".");

                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }

                            int inmonth = Integer.parseInt(middle);
                            // From next year only January to June belong to this span. Later
                            // months of next year are left out.
                            if (inmonth <= 6) {


                                theList.add(date);
                                con++;
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, theList);
                                list_one.setAdapter(adapter);
                            }
                        } catch (Exception ex) {
                        }
                    } else if (type.equals("E")) {
                        String date = res_.getString(res_.getColumnIndex("time"));

                        try {
                            int firstDot = date.indexOf(".");

                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }

                            int inmonth = Integer.parseInt(middle);
                            // Next year's emergency days also stop at June.
                            if (inmonth <= 6) {


                                thelist_two.add(date);
                                conemg++;
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, thelist_two);
                                list_two.setAdapter(adapter);
                            }
                        } catch (Exception ex) {
                        }

                    }

                } while (res_.moveToNext());
                res_.close();
            }
        }
        // The labels hold the totals from both years, written once both are read.
        normal_text.setText("" + con);
        emergency_text.setText("" + conemg);
    }

    /**
     * Fills both lists for the span from July of last year to June of this year. Current-year rows
     * with month 6 or less are read first, then last year's rows with month above 6. So each list
     * shows this year's days ahead of last year's.
     */
    private void fromLastJuly() {
        con = 0;
        conemg = 0;

        //this year
        Calendar c = Calendar.getInstance();
        String thisyear = String.valueOf(c.get(Calendar.YEAR));

        // This year is queried first, so its rows come first in each list.
        res_ = dbc.getwellcom(thisyear);
        if (res_.getCount() == 0) {
            res_.close();
        } else {
            if (res_.moveToFirst()) {
                do {

                    String type = res_.getString(res_.getColumnIndex("type"));

                    if (type.equals("N")) {
                        String date = res_.getString(res_.getColumnIndex("time"));
                        try {
                            // month is the (up to two character) part after the first dot
                            int firstDot = date.indexOf(".");

                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }


                            int inmonth = Integer.parseInt(middle);
                            // Only January to June of this year fall in a span that began last
                            // July.
                            if (inmonth <=6) {


                                theList.add(date);

                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, theList);
                                list_one.setAdapter(adapter);
                                con++;
                            }
                        } catch (Exception ex) {
                        }
                    } else if (type.equals("E")) {
                        String date = res_.getString(res_.getColumnIndex("time"));
                        try {
                            int firstDot = date.indexOf(".");

                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }

                            int inmonth = Integer.parseInt(middle);
                            // Emergency days from this year are limited to January to June as
                            // well.
                            if (inmonth <= 6) {

                                thelist_two.add(date);
                                conemg++;
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, thelist_two);
                                list_two.setAdapter(adapter);


                            }
                        } catch (Exception ex) {
                        }

                    }

                } while (res_.moveToNext());
                res_.close();
            }
        }

        //last year
        // Last year is the current year minus one, passed to getwellcom as a string.
        String lastyear = String.valueOf(c.get(Calendar.YEAR) - 1);
        // Last year's rows are appended after this year's rows in the same lists, without clearing
        // them.
        res_ = dbc.getwellcom(lastyear);
        if (res_.getCount() == 0) {
            res_.close();
        } else {
            if (res_.moveToFirst()) {
                do {
                    String type = res_.getString(res_.getColumnIndex("type"));

                    if (type.equals("N")) {
                        String date = res_.getString(res_.getColumnIndex("time"));
                        try {
                            int firstDot = date.indexOf(".");

                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }

                            int inmonth = Integer.parseInt(middle);
                            // From last year only July to December count. Earlier months belong to
                            // the span before.
                            if (inmonth > 6) {


                                theList.add(date);
                                con++;
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, theList);
                                list_one.setAdapter(adapter);

                            }
                        } catch (Exception ex) {
                        }
                    } else if (type.equals("E")) {
                        String date = res_.getString(res_.getColumnIndex("time"));
                        try {
                            int firstDot = date.indexOf(".");

                            String middle = date.substring(firstDot + 1, firstDot + 3);
                            int indexone = middle.indexOf(".");
                            if (indexone != -1) {

                                middle = middle.substring(0, indexone);

                            }

                            int inmonth = Integer.parseInt(middle);
                            // Last year's emergency days are likewise limited to July to December.
                            if (inmonth > 6) {


                                thelist_two.add(date);
                                conemg++;
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                        android.R.layout.simple_list_item_1, thelist_two);
                                list_two.setAdapter(adapter);
                            }
                        } catch (Exception ex) {
                        }
                    }

                } while (res_.moveToNext());
                res_.close();

            }
        }
        // The totals cover both years, written once both are read.
        normal_text.setText("" + con);
        emergency_text.setText("" + conemg);
    }

    @Override
    public void onResume() {
        // Nothing reloads here. The lists are refreshed only by the restart in the delete
        // handlers, or by a new launch.
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();

    }






}
