/*
 * Screen that shows the current month in a long toast in two forms: Calendar.MONTH, which counts
 * from 0, and the two-digit "MM" text from DateFormat, so August appears as "7 ///08".
 */
package mariam.dayoff_lite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

public class Try_ extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_);


        Calendar c = Calendar.getInstance();

        int mont = c.get(Calendar.MONTH);
        Date date = new Date();
        String month        = (String) DateFormat.format("MM",   date);

        Toast.makeText(this, mont+" ///"+month, Toast.LENGTH_LONG).show();
    }
}
