/*
 * Shows the contact screen by inflating activity_contact_us and does nothing else.
 */
package in.belnero.spinandearn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Contact_us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }
}
