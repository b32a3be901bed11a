package in.belnero.spinandearn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.belnero.spinandearn.sp.SigninManager;

public class refer_and_earn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);

        TextView reffer_code = findViewById(R.id.reffer_code);
        reffer_code.setText(new SigninManager(this).getRefferCode());
    }

    public void share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Sign up with my referral code " + new SigninManager(this).getRefferCode() + " and earn points.");
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
