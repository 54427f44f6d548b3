/*
 * Splash screen: it hides the action bar, fades out the image, and after 1600 ms opens wellcom and
 * finishes itself, so Back does not return here.
 */
package mariam.dayoff_lite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Wellcom_first extends AppCompatActivity {
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellcom2);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        imageView = findViewById(R.id.imageView3);
        Animation animation = AnimationUtils.loadAnimation(Wellcom_first.this, R.anim.fade_out);
        // The fade lasts 1900 ms, longer than the 1600 ms delay, so the next screen opens about
        // 300 ms before the fade ends.
        animation.setDuration(1900);
        imageView.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(getBaseContext(),wellcom.class);
                startActivity(intent);
                finish();


            }
        }, 1600);

    }
}
