/*
 * Splash screen: it shows the logo layout without an action bar. A background thread waits 500 ms,
 * then opens wellcom and finishes, so back does not return here.
 */
package mariam.dayoff_lite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class logo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo);

        ActionBar ab = getSupportActionBar();
        if(ab != null){
            ab.hide();
        }

        // startActivity and finish are called from this worker thread after the sleep. Any
        // exception, including an interrupt of the sleep, is swallowed and the screen stays.
        Thread t = new Thread() {

            public void run() {
                try {
                    sleep(500);
                    Intent i = new Intent(getBaseContext(), wellcom.class);

                    startActivity(i);
                    finish();
                } catch (Exception ex) {
                }
            }
        };t.start();
    }

}
