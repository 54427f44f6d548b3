/*
 * Settings screen that shows the stored count and year start from the "lite" preferences and lets
 * the user change either one. Two radio groups fill defult_chced and defult_year and set the flags
 * c and c3 to 0 when a choice is made. The go button stays hidden until a choice is made. Clicking
 * it writes only the keys whose flag is 0 and then closes the screen. Choosing the other option
 * stores the sentinel "a", and the click replaces it with the typed text.
 */
package mariam.dayoff_lite;

import android.content.Context;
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
import android.widget.TextView;

public class setting extends AppCompatActivity {



    protected Button go;
    /**
     * c and c3 start at 1, meaning nothing has been chosen. The listeners set them to 0, and the
     * click handler writes a key only when its flag is 0.
     */
    protected int c =1;
    protected int c3=1;
    /**
     * Holds a fixed count such as "30", or the sentinel "a" while the free-text option is
     * selected.
     */
    protected String defult_chced;
    protected String defult_year;
    /**
     * wellcom opens the same file by the literal "lite", so both screens read and write the same
     * "c" key.
     */
    public static final String MyPREFERENCES = "lite";
    private SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    protected RadioGroup radioGroup2;
    protected RadioGroup radioGroupb;
    protected EditText t;
    private TextView view_count;
    private TextView view_year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        t = findViewById(R.id.other_text2);
        t.setVisibility(View.GONE);

        // The editor and the reader point at the same file, so values committed here are what the
        // next getString returns.
        editor = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        radioGroup2 = findViewById(R.id.aa);
        radioGroupb=findViewById(R.id.radio);


        view_count = findViewById(R.id.show_count);
        view_year = findViewById(R.id.show_year);

        go = findViewById(R.id.goo);

        // A missing key reads as "one" and shows "1/1". Any stored value other than "one" or
        // "seven" leaves the label as the layout set it.
        String s1=sharedpreferences.getString("defult_year", "one");

        switch(s1){

            case ("one"):
                view_year.setText("1/1");
                break;

            case ("seven"):
                view_year.setText("1/7");
                break;
        }

        // Before any count is saved, the label shows "21".
        String s2=sharedpreferences.getString("c","21");
        view_count.setText(s2);

        // The alpha goes 1 to 0 over 500 ms and then reverses, repeating forever, so the button
        // blinks once a second until the click clears it.
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        go.startAnimation(animation);

        radioGroup2.check(R.id.a21);
        // Hidden so that nothing can be saved until one of the listeners makes a choice.
        go.setVisibility(View.GONE);


        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.clearAnimation();
                // The text is read at click time, so whatever is typed last is what gets stored.
                if (defult_chced=="a"){
                    defult_chced=t.getText().toString();
                }
                // Any exception while writing is swallowed, and finish() still runs.
                try {
                    // For example, picking "30" without touching the year leaves c=0 and c3=1, so
                    // only "c" is rewritten and "defult_year" keeps its old value.
                    if (c==0){

                        editor.putString("c",defult_chced);
                        editor.commit();
                    }
                    if (c3==0){

                        editor.putString("defult_year",defult_year);
                        editor.commit();
                    }

                }
                catch (Exception e){

                }
                // Returns to the screen that opened settings. No result is passed back; callers
                // must re-read the preferences.
                finish();

            }});

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.aa21){
                    t.setVisibility(View.GONE);
                    defult_chced="21";
                    c=0;
                    showGoButton();

                } else if(checkedId == R.id.aa30){
                    t.setVisibility(View.GONE);
                    defult_chced="30";
                    c=0;
                    showGoButton();


                } else if(checkedId == R.id.aa35){
                    t.setVisibility(View.GONE);
                    defult_chced="35";
                    c=0;
                    showGoButton();


                } else if(checkedId == R.id.aa45){
                    t.setVisibility(View.GONE);
                    defult_chced="45";
                    c=0;
                    showGoButton();


                } else if(checkedId == R.id.aa14){
                    t.setVisibility(View.GONE);
                    defult_chced="14";
                    c=0;
                    showGoButton();


                } else if(checkedId == R.id.aa50){
                    t.setVisibility(View.GONE);
                    defult_chced="50";
                    c=0;
                    showGoButton();


                }else if(checkedId == R.id.other2){
                    // Sets c too, so goo stores the typed text.
                    t.setVisibility(View.VISIBLE);
                    defult_chced="a";
                    c=0;
                    showGoButton();
                    go.setVisibility(View.VISIBLE);

                }


            }

        });

        radioGroupb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Either year choice reveals go directly, without going through showGoButton,
                // because that method only checks c.
                if (checkedId==R.id.one){
                    defult_year="one";
                    c3=0;
                    go.setVisibility(View.VISIBLE);

                }else if(checkedId==R.id.seven){
                    defult_year="seven";
                    c3=0;
                    go.setVisibility(View.VISIBLE);
                }
            }
        });



    }

    /**
     * Each count branch sets c to 0 just before calling this, so the button always appears after a
     * count choice.
     */
    private void showGoButton(){

        if (c==0){go.setVisibility(View.VISIBLE); }

    }

}
