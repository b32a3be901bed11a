/*
 * Serves as the home menu after sign-in. Each button handler opens one screen, and on creation a
 * SmartRate prompt is shown and the ad slots are filled. Choosing five stars in that prompt calls
 * rating(), which sends a GET to rate_it.php with the user's id and stores the points and ad
 * settings from the JSON reply. Pressing back sends the user to the launcher instead of closing
 * this screen.
 */
package in.belnero.spinandearn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import guy4444.smartrate.SmartRate;

import in.belnero.spinandearn.sp.PreferenceManager;
import in.belnero.spinandearn.sp.SigninManager;
import in.belnero.spinandearn.sp.admob;

import org.json.JSONException;
import org.json.JSONObject;

public class Dashbord extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Only a five-star rating triggers the reward request. Any lower rating shows a toast
        // asking for five stars and sends nothing.
        SmartRate.Rate(this, "Rate Us", "Rate us 5 stars and get Rs 2", "Continue", "Please take a moment and rate us on Google Play", "click here", "Cancel", "Thanks for the feedback", Color.parseColor("#2196F3"), 4, new SmartRate.CallBack_UserRating() {
            @Override
            public void userRating(int rating) {

                if (rating == 5) {
                    Dashbord.this.rating();
                } else {
                    Toast.makeText(Dashbord.this, "Please rate us 5 stars", Toast.LENGTH_SHORT).show();
                }

            }
        });
// Runs right after the rating prompt is set up, so ads load whether or not the user answers it.
int_ads();
    }

/**
 * Same ad setup as in Dailybonus: banners of both kinds go into both slots, then one interstitial
 * of each kind is requested.
 */
public void int_ads(){
    LinearLayout ad_top=findViewById(R.id.ad_top);
    LinearLayout ad_bottom=findViewById(R.id.ad_bottom);
    belnero_ads_int belnero_ads_int=new belnero_ads_int(this);
    belnero_ads_int.admob_b(ad_bottom, this);
    belnero_ads_int.admob_b(ad_top, this);
    belnero_ads_int.admob_i();
    belnero_ads_int.fb_ads_b(ad_bottom, this);
    belnero_ads_int.fb_ads_b(ad_top, this);
    belnero_ads_int.fb_ads_i(this);
}

    /**
     * The navigation handlers take a View, which fits the signature a layout onClick attribute
     * needs. Each one starts a single activity and leaves this one on the back stack.
     */
    public void wheel(View v) {
        Intent intent = new Intent(this, LuckyWheel.class);
        startActivity(intent);
    }

    public void wallet(View v) {
        Intent intent = new Intent(this, mywallet.class);
        startActivity(intent);
    }

    public void profile(View v) {
        Intent intent = new Intent(this, profile.class);
        startActivity(intent);
    }

    public void daly(View v) {
        Intent intent = new Intent(this, Dailybonus.class);
        startActivity(intent);
    }

    public void refer(View v) {
        Intent intent = new Intent(this, refer_and_earn.class);
        startActivity(intent);
    }

    public void contact(View v) {
        Intent intent = new Intent(this, Contact_us.class);
        startActivity(intent);
    }

    public void feedback(View v) {
        Intent intent = new Intent(this, Feedback.class);
        startActivity(intent);
    }

    /**
     * Runs once for each five-star answer, and each run sends its own request on a new queue.
     */
    public void rating() {
            Toast.makeText(this, "Please Wait...", Toast.LENGTH_LONG).show();


            String url = "https://api-server.example/api/rate_it.php?" + "submit=asas&id=" + new SigninManager(this).signin_id();

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Stops the per-call queue after its only request completes.
            requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        //converting response to json object
                        JSONObject obj = new JSONObject(response);
                        // 'ok' stores the points, 'not' does nothing here, and any other status
                        // shows the raw reply in a toast.
                        if (obj.getString("status").equals("ok")) {
                            PreferenceManager pref = new PreferenceManager(Dashbord.this);
                            pref.setPoints(obj.getString("points"));
                        } else if (obj.getString("status").equals("not")) {
                        } else {
                            Toast.makeText(Dashbord.this, response, Toast.LENGTH_LONG).show();
                        }
                        // Points are then stored for every parsed reply, whatever its status, and
                        // the ad flags and ids are passed to admob. A missing key throws
                        // JSONException, which is caught below and skips the remaining steps.
                        PreferenceManager pref = new PreferenceManager(Dashbord.this);
                        pref.setPoints(obj.getString("points"));
                        admob am=new admob(Dashbord.this);
                        am.setAdmob(obj.getBoolean("admob"),obj.getString("admob_b"),obj.getString("admob_i"));
                        am.setfb(obj.getBoolean("fb"),obj.getString("fb_b"),obj.getString("fb_i"));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged, and the type checks take no action.
                    Log.d("Error.Response", error.toString());
                    try {
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                        } else if (error instanceof AuthFailureError) {
                        } else if (error instanceof ServerError) {
                        } else if (error instanceof NetworkError) {
                        } else if (error instanceof ParseError) {
                        }
                    }catch (Exception io){

                    }

                }
            });

            requestQueue.add(stringRequest);
        }

    /**
     * Instead of finishing, back launches the home screen in a new task. This activity stays
     * beneath it, so reopening the app returns here.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
