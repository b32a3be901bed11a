/*
 * Wallet screen with two tabs, a withdraw form and a withdrawal history. onCreate shows the stored
 * points balance and wires the tab buttons to swap visibility and styling. It also fetches the
 * signed-in user's history by GET into an Adapter. withdraw checks the entered amount against the
 * stored balance and a 5000 minimum, then sends the request. Any reply other than "not" becomes
 * the new balance, both in PreferenceManager and on screen; login writes the same points value at
 * sign-in.
 */
package in.belnero.spinandearn;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class mywallet extends AppCompatActivity {
    private ListView history_list;
    private TextView withdraw;
    private TextView history;
    private LinearLayout withdraw_layout;
    private LinearLayout history_layout;
    private TextView points;
    private ArrayList<HashMap<String,String>> mylist=new ArrayList<HashMap<String, String>>();
    /**
     * Assigned only in withdraw, and the success listener there reads it. onCreate uses a local of
     * the same name, so this field is still null until withdraw runs.
     */
    PreferenceManager pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        //hooks
        history_list=findViewById(R.id.history_list);
        withdraw=findViewById(R.id.withdraw);
        history=findViewById(R.id.history);
        withdraw_layout=findViewById(R.id.withdraw_layout);
        history_layout=findViewById(R.id.history_layout);
        points=findViewById(R.id.points);

        PreferenceManager pm=new PreferenceManager(this);
        // The stored points string is shown as is, with no formatting.
        points.setText(pm.getPoints());

        // The starting state matches a click on the withdraw tab: withdraw is highlighted and
        // history is hidden. The history tab keeps its layout-defined style until one of the
        // listeners changes it.
        withdraw.setBackgroundResource(R.drawable.cbackground);
        withdraw.setTextColor(Color.WHITE);
        history_layout.setVisibility(View.GONE);
        withdraw_layout.setVisibility(View.VISIBLE);
        // This listener and the history one mirror each other. Each shows its own layout, hides
        // the other, and swaps the white/cbackground and black/bbackground styles, so a change to
        // one needs the same change in the other.
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw_layout.setVisibility(View.VISIBLE);
                history_layout.setVisibility(View.GONE);

                withdraw.setTextColor(Color.WHITE);
                withdraw.setBackgroundResource(R.drawable.cbackground);

                history.setTextColor(Color.BLACK);
                history.setBackgroundResource(R.drawable.bbackground);
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw_layout.setVisibility(View.GONE);
                history_layout.setVisibility(View.VISIBLE);

                history.setTextColor(Color.WHITE);
                history.setBackgroundResource(R.drawable.cbackground);

                withdraw.setTextColor(Color.BLACK);
                withdraw.setBackgroundResource(R.drawable.bbackground);
            }
        });

        //withdrawal history list
        String url="https://backend.example/api/req.php?submit&id="+new SigninManager(this).signin_id();
        // The reply is expected to be a JSON array and is handed whole to Adapter, which decides
        // how each entry is shown. A non-JSON reply is printed and the list stays empty.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response",response);
                        try {
                            JSONArray array=new JSONArray(response);
                            Adapter adapter=new Adapter(mywallet.this,array);
                            history_list.setAdapter(adapter);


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
        );

        // Same one-shot queue as in withdraw: it stops itself after this request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);

    }

    /**
     * Gated in two steps, balance check first and minimum second. With a balance of 4000, entering
     * 8000 gives the exceed message, not the minimum one. With a balance of 7000, entering 6000
     * passes both checks and is sent.
     */
    public void withdraw(View view) {
        pm=new PreferenceManager(this);
        EditText pno,point;
        pno=findViewById(R.id.pno);
        point=findViewById(R.id.point);


        int entered;
        try {
            // Empty or non-numeric input counts as 0; for example "abc" becomes 0, which passes
            // the balance check but fails the minimum and shows the 5000 toast.
            entered = Integer.parseInt(point.getText().toString());
        } catch (NumberFormatException e) {
            entered = 0;
        }
        if (entered <=Integer.parseInt(pm.getPoints())){
            if (entered >=5000){
                // points is appended as the raw field text, which by this point has parsed as an
                // integer of at least 5000. The phone number is escaped with Uri.encode.
                String url="https://backend.example/api/req_w.php?id="+new SigninManager(this).signin_id()+"&submit&mobile="+Uri.encode(pno.getText().toString())+"&points="+point.getText().toString();
                Log.d("myurl", url);
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("Response",response);

                                // "not" is shown verbatim as the toast text. Any other reply is
                                // taken to be the new balance string.
                                if (response.equals("not")){
                                    Toast.makeText(mywallet.this, response, Toast.LENGTH_SHORT).show();

                                }else {

                                    // Uses the pm field set at the start of withdraw, then
                                    // refreshes the label from the stored value.
                                    pm.setPoints(response);
                                    points.setText(pm.getPoints());
                                    Toast.makeText(mywallet.this, "Request Added", Toast.LENGTH_SHORT).show();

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
                );

                // A fresh queue that stops itself once this request finishes.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
                requestQueue.add(stringRequest);
            }else {
                Toast.makeText(this, "Minimum withdrawal points is 5000", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, "Entered Points exceed the points in the wallet ", Toast.LENGTH_SHORT).show();
        }
    }


}
