/*
 * Records a new day off from a spinner label and a date picker. The date is built as a
 * "day.month.year" string without zero padding. collection_database.get_data is used to detect
 * days treated as already stored. insert and deleteData write rows typed "N" or "E". The third
 * spinner entry books six consecutive days as "N" rows, but only after checking each of them. Each
 * successful store ends with the custom toast from ok_saved.
 */
package mariam.dayoff_lite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class secound extends AppCompatActivity {

    protected Spinner type;
    /**
     * Row id of the selected spinner item. Ids 0, 1 and 2 select the three labels in the click
     * handler.
     */
    protected long type_id = 0;
    protected Button add ;
    protected String _type;
    protected collection_database dn ;
    protected DatePicker datePicker;
    private String yeartime;
    protected TextView text;
    String date ;
    /**
     * get_data's result for the chosen date. 0 leads to the "already" dialog.
     */
    private int existing ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secound);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dn = new collection_database(this);
        type = findViewById(R.id.type);
        datePicker = findViewById(R.id.datePicker);
        add = findViewById(R.id.add);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type_id = type.getSelectedItemId();
                int mday = datePicker.getDayOfMonth();
                // DatePicker months are 0-based, so adding 1 gives 1 to 12, matching the month
                // parsing in display.
                int mmonth = datePicker.getMonth()+1;
                int myear = datePicker.getYear();
                // Day 5 of month 3 gives "5.3." followed by the year. This unpadded form is what
                // "d.M.yyyy" parses and formats in the annual branch.
                date = mday +"."+mmonth+"."+myear;
                // Any id outside 0 to 2 falls back to the first label, which stores "N" rows.
                if (type_id == 0){
                    _type = "اعتيادى";
                }else if(type_id == 1){
                    _type = "عارضه";
                }else if(type_id == 2){
                    _type = "سنوى";
                }else{
                    _type = "اعتيادى";
                }
                yeartime = myear + "";
                String daytime = mday +"";
                String month = mmonth +"";
                Intent returnIntent = new Intent();
                returnIntent.putExtra("type", _type);
                returnIntent.putExtra("date", date);
                returnIntent.putExtra("yeartime", yeartime);
                returnIntent.putExtra("daytime", daytime);
                returnIntent.putExtra("month", month);
                // For the annual label, when get_data returns 0, showif is true, the choose_error
                // dialog appears and nothing is stored for this tap. The other labels offer to
                // replace a stored day below.
                boolean checkdate = showif(date);
                if (checkdate && _type.equals("سنوى")){
                    AlertDialog.Builder builer = new AlertDialog.Builder(secound.this);
                    builer.setCancelable(false);
                    builer.setMessage(R.string.choose_error);
                    builer.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builer.show();
                }else{

                    existing   = dn.get_data(date);

                        // First label: stores type "N". When get_data gives 0, the choose button
                        // leaves the stored day alone and replace deletes it before inserting.
                        if (_type.equals("اعتيادى")) {

                            if (existing == 0) {
                                AlertDialog.Builder builer = new AlertDialog.Builder(secound.this);
                                builer.setCancelable(false);
                                builer.setMessage(R.string.already);
                                builer.setPositiveButton(R.string.choose, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builer.setNegativeButton(R.string.replace, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Here an exception from deleteData is ignored and the
                                        // insert still runs.
                                        try {
                                            dn.deleteData(date);
                                        } catch (Exception ex) {
                                        }
                                        dn.insert(date, "N", yeartime);
                                        ok_saved();

                                    }
                                });
                                builer.show();


                            } else {
                                // Nonzero from get_data: the day is inserted directly and the
                                // toast is shown.
                                dn.insert(date, "N", yeartime);
                                ok_saved();
                            }
                        }  else if (_type.equals("عارضه")) {
                            // Second label: same flow, but the row is stored with type "E", which
                            // display shows in the emergency list.
                            if (existing == 0) {
                                AlertDialog.Builder builer = new AlertDialog.Builder(secound.this);
                                builer.setCancelable(false);
                                builer.setMessage(R.string.already);
                                builer.setPositiveButton(R.string.choose, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builer.setNegativeButton(R.string.replace, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dn.deleteData(date);
                                        dn.insert(date, "E", yeartime);
                                        ok_saved();


                                    }
                                });
                                builer.show();


                            } else {
                                dn.insert(date, "E", yeartime);
                                ok_saved();
                            }


                        } else if (_type.equals("راحه")) {
                            if (existing == 0) {
                                android.support.v7.app.AlertDialog.Builder builer = new android.support.v7.app.AlertDialog.Builder(secound.this);
                                builer.setCancelable(false);
                                builer.setMessage(R.string.already);
                                builer.setPositiveButton(R.string.choose, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builer.setNegativeButton(R.string.replace, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dn.deleteData(date);
                                        dn.insert(date, "R", yeartime);
                                        ok_saved();
                                    }
                                });
                                builer.show();


                            } else {
                                dn.insert(date, "R", yeartime);
                                ok_saved();
                            }


                        } else if (_type.equals("سنوى")) {
                            // Third label: reached only when showif was false for the chosen day.
                            // It scans the chosen day and the following days before inserting
                            // anything.
                            try {
                                // check the chosen day and the following days before recording the annual leave
                                String check = date;
                                int result = 0;
                                // Each pass checks check, steps one day and checks again, so the
                                // scan covers the chosen day and the five days after it, the six
                                // days stored below. The first day that returns 0 is shown by
                                // show_result and ends the scan.
                                for (int i = 0; i < 5; i++) {

                                    result = dn.get_data(check);
                                    if (result == 0) {
                                        show_result(check);
                                        break;
                                    } else {

                                        // Parsing and reformatting through Calendar rolls over
                                        // month and year ends. For example, day 30 of month 6
                                        // steps to "1.7" of the same year.
                                        final SimpleDateFormat sdf = new SimpleDateFormat("d.M.yyyy");

                                        final Calendar cal = Calendar.getInstance();

                                        cal.setTime(sdf.parse(check));

                                        cal.add(Calendar.DATE, 1);
                                        SimpleDateFormat format = new SimpleDateFormat("d.M.yyyy");
                                        check = format.format(new Date(cal.getTimeInMillis()));
                                        result = dn.get_data(check);
                                        if (result == 0) {
                                            show_result(check);
                                            break;
                                        }
                                    }
                                }
                                // The insert pass restarts from the chosen day, independent of
                                // where the scan stopped.
                                String check_two = date;
                                // Rows are written only when the last get_data returned exactly 1.
                                // A scan that stopped at 0 stores nothing, and so does any other
                                // value.
                                if (result == 1) {

                                    // All six days are stored as "N" rows, so display lists them
                                    // with the normal days.
                                    dn.insert(check_two, "N", yeartime);
                                    for (int j = 0; j < 5; j++) {
                                        final SimpleDateFormat sdf = new SimpleDateFormat("d.M.yyyy");
                                        final Calendar cal = Calendar.getInstance();
                                        cal.setTime(sdf.parse(check_two));
                                        cal.add(Calendar.DATE, 1);
                                        SimpleDateFormat format = new SimpleDateFormat("d.M.yyyy");
                                        check_two = format.format(new Date(cal.getTimeInMillis()));
                                        dn.insert(check_two, "N", yeartime);
                                    }
                                    ok_saved();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }


                    }

            }

        });

    }

    /**
     * Non-cancelable dialog that names the first day found in the six-day range. Its ok button
     * only closes the dialog.
     */
    private void show_result(String check) {
        android.support.v7.app.AlertDialog.Builder builer = new android.support.v7.app.AlertDialog.Builder(this);
        builer.setCancelable(false);
        builer.setMessage(check + " is  recorded in this range of time  delete it first and try again");
        builer.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builer.show();

    }

    /**
     * Success feedback: the toast_suc layout, centred and shifted 150 px up by the negative y
     * offset, shown briefly.
     */
    private void ok_saved() {
        LayoutInflater inflater  = getLayoutInflater();

        Toast toast_suc = new Toast(getBaseContext());
        toast_suc.setGravity(Gravity.CENTER, 0, -150);
        toast_suc.setDuration(Toast.LENGTH_SHORT);
        toast_suc.setView(inflater.inflate(R.layout.toast_suc, findViewById(R.id.toast_layout)));
        toast_suc.show();



    }


    /**
     * Returns true exactly when get_data gives 0 for this date string. The boxed Boolean is
     * unboxed where the caller tests it.
     */
    public  Boolean showif(String date){
        int result =   dn.get_data(date);
        if (result == 0){
            return  true;
        }else {
            return false;
        }

    }





    /**
     * Default back handling, which finishes this screen without storing anything.
     */
    public void onBackPressed(){
        super.onBackPressed();
    }

}
