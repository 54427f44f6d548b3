/*
 * First-run screen that asks for a count and stores it as "c" in the "lite" preferences before
 * opening Wellcom3. If "c" is already stored, it starts Wellcom3 straight away and finishes, so
 * later launches skip the choice. The radio listener records the chosen value, or the sentinel "a"
 * for free text, and reveals the blinking go button. The click turns that value into the stored
 * string.
 */
package mariam.dayoff_lite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

public class wellcom extends AppCompatActivity {

    protected Button go;
    protected RadioGroup radioGroup;
    /**
     * Stays null until a radio button is chosen. The go button is only revealed by such a choice.
     */
    protected String defult_chced;
    protected RadioGroup radioGroupb;
    protected EditText t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences  check = getSharedPreferences("lite", Context.MODE_PRIVATE);
        String s5=check.getString("c",null);
        // finish() does not return, so the rest of onCreate still runs even when Wellcom3 is being
        // started.
        if (s5 != null){
            startActivity(new Intent(wellcom.this , Wellcom3.class));
            finish();
        }
        setContentView(R.layout.wellcom);

        t = findViewById(R.id.other_text);
        t.setVisibility(View.GONE);

        radioGroup = findViewById(R.id.a);

        go = findViewById(R.id.go);

        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        go.startAnimation(animation);

        // The button is hidden so that the click handler only runs after the listener has set
        // defult_chced.
        go.setVisibility(View.GONE);

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.clearAnimation();
                // Opened only after the count is saved. The stored "c" then makes the check at the
                // top of onCreate skip this screen on every later launch.
                Intent intent = new Intent(wellcom.this, Wellcom3.class);
                SharedPreferences.Editor editor2 = getSharedPreferences("lite", Context.MODE_PRIVATE).edit();

                // The typed text of the other option is taken first, so an empty entry falls back
                // to 21.
                if (defult_chced=="a"){
                    defult_chced=t.getText().toString();
                }
                if(defult_chced.equals("")){
                    defult_chced="21";
                }

                // commit writes synchronously, so the value is on disk before Wellcom3 starts and
                // reads it.
                editor2.putString("c",defult_chced);
                editor2.commit();

                startActivity(intent);
                finish();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each fixed option hides the free-text field again, so switching away from
                // "other" clears it from view. Its contents are ignored unless "other" is selected
                // at click time.
                if(checkedId == R.id.a21){
                    defult_chced="21";
                    go.setVisibility(View.VISIBLE);
                    t.setVisibility(View.GONE);

                }else if(checkedId == R.id.a30){
                    t.setVisibility(View.GONE);
                    defult_chced="30";
                    go.setVisibility(View.VISIBLE);

                }
                else if(checkedId == R.id.a35){
                    t.setVisibility(View.GONE);
                    defult_chced="35";
                    go.setVisibility(View.VISIBLE);

                }
                else if(checkedId == R.id.a45){
                    t.setVisibility(View.GONE);
                    defult_chced="45";
                    go.setVisibility(View.VISIBLE);

                }
                else if(checkedId == R.id.a14){
                    defult_chced="14";
                    t.setVisibility(View.GONE);
                    go.setVisibility(View.VISIBLE);

                }
                else if(checkedId == R.id.a50){
                    t.setVisibility(View.GONE);
                    defult_chced="50";
                    go.setVisibility(View.VISIBLE);

                }
                else if(checkedId == R.id.other){
                    // Shows the text field and marks the choice with "a", so the click handler
                    // reads the typed text instead.
                    t.setVisibility(View.VISIBLE);
                    defult_chced="a";
                    go.setVisibility(View.VISIBLE);
                }


            }

        });



    }

    /**
     * Only calls through to the superclass; no state is refreshed when the screen returns.
     */
    @Override
    public void onResume(){
        super.onResume();

    }
}
