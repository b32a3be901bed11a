/*
 * Shows a two-second splash, then opens Dashbord for a signed-in user or login otherwise, and
 * closes itself so back does not return to it.
 */
package in.belnero.spinandearn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.belnero.spinandearn.sp.SigninManager;

public class MainActivity extends AppCompatActivity {

    SigninManager sm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Obtains the analytics instance at startup; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);

        sm = new SigninManager(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (sm.signin()) {
                    intent = new Intent(getApplicationContext(), Dashbord.class);
                } else {
                    intent = new Intent(getApplicationContext(), login.class);
                }
                // Calling finish() after the start removes the splash from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 2000);


    }





}
