/*
 * Setup screen that asks once for the counting mode and stores it as "defult_year" in the "lite"
 * preferences that MainActivity reads. If a mode is already stored, it opens MainActivity and
 * finishes. Otherwise the radio group sets "one" or "seven" and shows the button, which commits
 * the choice and opens MainActivity.
 */
package mariam.dayoff_lite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

public class Wellcom3 extends AppCompatActivity {
    protected String defult_year;
    protected Button go;
    protected RadioGroup radioGroupb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellcom3);

        SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE);
        String restoredText = sharedpreferences.getString("defult_year", null);
        if (restoredText != null )
        {
            Intent intent = new Intent(Wellcom3.this,MainActivity.class);
            startActivity(intent);
            // finish() does not return from onCreate, so the views below are still set up.
            finish();
        }
        radioGroupb = findViewById(R.id.a2);
        go = findViewById(R.id.go3);
        // Hidden until one of the two radio choices sets defult_year, so the button can only be
        // pressed after a choice is made.
        go.setVisibility(View.GONE);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.clearAnimation();
                Intent thin = new Intent(Wellcom3.this,MainActivity.class);
                SharedPreferences.Editor editor = getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit();
                editor.putString("defult_year", defult_year);
                // commit() writes before returning, so MainActivity reads the new mode when it
                // starts.
                editor.commit();
                startActivity(thin);
                finish();
            }
        });

        radioGroupb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup groupb, int checkedId) {
                if (checkedId ==  R.id.one) {
                    defult_year= "one";
                    go.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.seven) {
                    defult_year="seven";
                    go.setVisibility(View.VISIBLE);
                }

            }
        });

    }
}
