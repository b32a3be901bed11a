/*
 * Login screen. submit sends the entered mobile number in the query string and the password in the
 * POST form body. A JSON reply stores the user's profile and wallet balance, then opens Dashbord.
 * The literal reply "not" shows an error toast, and network failures are only logged. signup opens
 * the registration screen.
 */
package in.belnero.spinandearn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * Both fields are trimmed before use; an empty field is sent as an empty string.
     */
    public void submit(View view) {
        EditText phone,ppass;
        phone=findViewById(R.id.phone);
        ppass=findViewById(R.id.pass);
        String p_no = phone.getText().toString().trim();
        String p_pass = ppass.getText().toString().trim();

        // Uri.encode escapes characters such as + and & in the mobile number, so they cannot split
        // the query; for example "+91 99" becomes "%2B91%2099".
        String  url ="https://backend.example/api/login.php?mobile="+Uri.encode(p_no)+"&submit=nhgh";

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override

                    public void onResponse(String response) {
                        Log.d("Response",response);
                        try {

                            // Any reply other than "not" is parsed as a JSON array whose first
                            // element is the user record. If the reply is not valid JSON or a key
                            // is missing, the JSONException is caught and printed, and the user
                            // stays on this screen.
                            if (!response.equals("not")){
                                JSONArray array=new JSONArray(response);
                                JSONObject object=array.getJSONObject(0);
                                SigninManager sm=new SigninManager(login.this);
                                // Arguments go in the order setSignin takes them: signed-in flag,
                                // id, mobile, name, email, reffer_code, wallet.
                                sm.setSignin(true,object.getString("id"),object.getString("mobile"),object.getString("name"),object.getString("email"),object.getString("reffer_code"),object.getString("wallet"));
                                PreferenceManager pm=new PreferenceManager(login.this);
                                // The wallet value is also stored as points, which mywallet
                                // displays and uses as the upper bound for withdrawals.
                                pm.setPoints(object.getString("wallet"));

                                startActivity(new Intent(login.this,Dashbord.class));
                            }else if (response.equals("not")){
                                Toast.makeText(login.this, "Something Error", Toast.LENGTH_SHORT).show();
                            }




                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("Error.Response", volleyError.toString());
                        try {
                            if (volleyError instanceof TimeoutError) {
                            } else if(volleyError instanceof NoConnectionError){
                            } else if (volleyError instanceof AuthFailureError) {
                            } else if (volleyError instanceof ServerError) {
                            } else if (volleyError instanceof NetworkError) {
                            } else if (volleyError instanceof ParseError) {
                            }
                        } catch (Exception e) {
                        }
                    }

                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("password", p_pass);
                return params;
            }
        };

        // Each request gets a fresh queue. The finished listener stops the queue once this single
        // request completes, so its threads do not linger.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    public void signup(View view) {
        startActivity(new Intent(login.this,signup.class));
    }
}
