/*
 * Android activity that, once created, only shows the feedback layout and adds no other behavior.
 */
package in.belnero.spinandearn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Feedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }
}
