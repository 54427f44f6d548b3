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

        int y = c.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0 while "MM" starts at 01. In March the toast therefore reads
        // "2 ///03".
        int mont = c.get(Calendar.MONTH);
        Date date = new Date();
        String day          = (String) DateFormat.format("EEEE", date);
        String year         = (String) DateFormat.format("yyyy", date);
        String month        = (String) DateFormat.format("MM",   date);

        String month3        = (String) DateFormat.format("MMM",   date);
        String dayOfMonth = (String) DateFormat.format("dd", date);
        Toast.makeText(this, mont+" ///"+month, Toast.LENGTH_LONG).show();
    }
}
