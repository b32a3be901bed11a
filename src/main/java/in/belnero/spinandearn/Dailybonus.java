/*
 * Claims the daily check-in bonus when the screen opens. onCreate sends one GET to check_ins.php
 * with the signed-in user's id, then sets up the ad slots. The JSON reply decides whether the win
 * or loss layout is shown. Its points and ad settings are written through PreferenceManager and
 * admob. Request errors are only logged.
 */
package in.belnero.spinandearn;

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

import in.belnero.spinandearn.sp.PreferenceManager;
import in.belnero.spinandearn.sp.SigninManager;
import in.belnero.spinandearn.sp.admob;

import org.json.JSONException;
import org.json.JSONObject;

public class Dailybonus extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailybonus);

        // The check-in request starts before the ads are set up. Volley delivers its reply later
        // on the main thread, where it toggles the win and loss layouts.
        checkin();
int_ads();
    }
    /**
     * Puts banners from both ad calls into both the top and bottom slots, then requests one
     * interstitial of each kind.
     */
    public void int_ads() {
        LinearLayout ad_top = findViewById(R.id.ad_top);
        LinearLayout ad_bottom = findViewById(R.id.ad_bottom);
        belnero_ads_int belnero_ads_int = new belnero_ads_int(this);
        belnero_ads_int.admob_b(ad_bottom, this);
        belnero_ads_int.admob_b(ad_top, this);
        belnero_ads_int.admob_i();
        belnero_ads_int.fb_ads_b(ad_bottom, this);
        belnero_ads_int.fb_ads_b(ad_top, this);
        belnero_ads_int.fb_ads_i(this);
    }
    public void checkin(){
        LinearLayout win=findViewById(R.id.win);
        LinearLayout loss=findViewById(R.id.loss);
        Toast.makeText(this, "Please Wait...", Toast.LENGTH_LONG).show();
        // The user id comes from SigninManager and goes into the query string as is.
        String url = "https://api-server.example/api/check_ins.php?" + "submit=asas&id=" + new SigninManager(this).signin_id();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Each call creates its own queue. This listener stops that queue once its single request
        // finishes, whether it succeeded or failed.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    //converting response to json object
                    JSONObject obj = new JSONObject(response);
                    // Status 'ok' shows the win layout. 'not' changes neither layout. Any other
                    // status shows the raw reply in a toast and shows the loss layout.
                    if (obj.getString("status").equals("ok")) {
                        PreferenceManager pref = new PreferenceManager(Dailybonus.this);
                        pref.setPoints(obj.getString("points"));
                        win.setVisibility(View.VISIBLE);
                        loss.setVisibility(View.GONE);
                    } else if (obj.getString("status").equals("not")) {
                    } else {
                        Toast.makeText(Dailybonus.this, response, Toast.LENGTH_LONG).show();
                        win.setVisibility(View.GONE);
                        loss.setVisibility(View.VISIBLE);
                    }
                    // Runs for every status, so points from the reply are stored whenever the
                    // reply parses. If the points, admob or fb key is missing, JSONException is
                    // thrown and the remaining steps are skipped.
                    PreferenceManager pref = new PreferenceManager(Dailybonus.this);
                    pref.setPoints(obj.getString("points"));

                    admob am=new admob(Dailybonus.this);
                    // Passes the reply's admob and fb flags, with their _b and _i strings, to
                    // admob.
                    am.setAdmob(obj.getBoolean("admob"),obj.getString("admob_b"),obj.getString("admob_i"));
                    am.setfb(obj.getBoolean("fb"),obj.getString("fb_b"),obj.getString("fb_i"));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged. The type checks below take no action, so both layouts
                // keep their inflated visibility.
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
}
