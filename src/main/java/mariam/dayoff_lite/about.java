/*
 * Shows the about screen: onCreate lets AppCompatActivity restore its state first, then inflates
 * activity_about as the whole content.
 */
package mariam.dayoff_lite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * About screen, opened from MainActivity's menu. It shows the app's name and what it does.
 */
public class about extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
