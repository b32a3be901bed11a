/*
 * Registration screen. sbmit puts the name, email, mobile and an optional referral code into the
 * signup URL and sends the password in the POST form body. It opens login when the server replies
 * exactly "ok" and shows any other reply as a toast. singin goes straight to login.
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

import java.util.HashMap;
import java.util.Map;

public class signup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
    }

    public void sbmit(View view) {
        EditText name,email,mobile,password,reffer_code;
        name=findViewById(R.id.name);
        email=findViewById(R.id.email);
        mobile=findViewById(R.id.mobile);
        password=findViewById(R.id.password);
        reffer_code=findViewById(R.id.reffer_code);


        // Name, email and mobile are percent-encoded because they go into the query string. The
        // password is left raw because Volley form-encodes getParams values into the body.
        String nam = Uri.encode(name.getText().toString().trim());
        String emai=Uri.encode(email.getText().toString().trim());
        String mobil=Uri.encode(mobile.getText().toString().trim());
        String passwor=password.getText().toString().trim();
        String reffer_f = reffer_code.getText().toString().trim();

        String url;
        // reffer_f is already trimmed, so a referral field of only spaces counts as empty and
        // reffer_from is left out of the URL entirely.
        if (reffer_f.isEmpty() || reffer_f.equals("")){
            url ="https://backend.example/api/signup.php?name="+nam+"&email="+emai+"&mobile="+mobil+"&submit=a";

        }else {
            url ="https://backend.example/api/signup.php?name="+nam+"&email="+emai+"&mobile="+mobil+"&reffer_from="+Uri.encode(reffer_f)+"&submit=a";

        }

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override

                    public void onResponse(String response) {
                        Log.d("Response",response);

                        // Only an exact "ok" counts as success; the server's text for any other
                        // outcome is shown to the user as a long toast.
                        if (response.equals("ok")){
                            // This screen is not finished, so Back from login returns to the
                            // filled-in form.
                            startActivity(new Intent(signup.this,login.class));
                        }else {
                            Toast.makeText(signup.this, response, Toast.LENGTH_LONG).show();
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
                params.put("password", passwor);
                return params;
            }
        };

        // One-shot queue that stops itself once the single request completes.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);

    }

    /**
     * Opens login without finishing this screen, the same as after a successful signup.
     */
    public void singin(View view) {
        startActivity(new Intent(signup.this,login.class));
    }
}
