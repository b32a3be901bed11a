/*
 * Runs a ten-segment prize wheel with a daily spin limit and a one-minute gap between spins, all
 * tracked as strings in PreferenceManager. onCreate restores the spin count, fills the wheel, and
 * enables or disables play based on the minutes since the last spin. It also resets the count once
 * a day has passed. A play click picks a target segment and records the time. When the wheel
 * stops, the segment's value is added to the stored points, saved locally, and sent encoded to
 * wheel.php with the user id.
 */
package in.belnero.spinandearn;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheel extends AppCompatActivity {
    /**
     * Holds the segments in wheel order. Indexes from getRandomIndex and from the selection
     * listener refer to this list.
     */
    List<LuckyItem> data = new ArrayList<>();
    /**
     * Holds the new points total computed in the selection listener, or 'Invalid input' when a
     * value does not parse.
     */
    String result;
    TextView Attempts, points;
    /**
     * Spins allowed per day. The Attempts label shows maxclicks minus currentnumber, so it reads
     * 50 at a fresh start.
     */
    Integer maxclicks = 50;
    /**
     * Spins used today, loaded from the stored spin count and saved after each click.
     */
    Integer currentnumber = 0;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_wheel);

        points = findViewById(R.id.points);
        Attempts = findViewById(R.id.Attempts);

        preferenceManager = new PreferenceManager(this);

        try {
            // If the stored count is missing or not a number, currentnumber stays 0.
            currentnumber = Integer.parseInt(preferenceManager.getSpinCount());
        } catch (Exception io) {

        }

        Attempts.setText("Attempts: " + (maxclicks - currentnumber));
        points.setText("Points: " + preferenceManager.getPoints());

        LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);


        // Ten segments worth 10 to 100 in steps of 10, in alternating colors. topText carries the
        // value that is later added to the points.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = "10";
        luckyItem1.color = 0xFFF8EC66;
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "20";
        luckyItem2.color = 0xFFF6815C;
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "30";
        luckyItem3.color = 0xFFF8EC66;
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = "40";
        luckyItem4.color = 0xFFF6815C;
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "50";
        luckyItem5.color = 0xFFF8EC66;
        data.add(luckyItem5);


        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = "60";
        luckyItem6.color = 0xFFF6815C;
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "70";
        luckyItem7.color = 0xFFF8EC66;
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "80";
        luckyItem8.color = 0xFFF6815C;
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = "90";
        luckyItem9.color = 0xFFF8EC66;
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.topText = "100";
        luckyItem10.color = 0xFFF6815C;
        data.add(luckyItem10);

        luckyWheelView.setData(data);
        luckyWheelView.setRound(10);
        // Touch is turned off, so a spin can only start from the play button.
        luckyWheelView.setTouchEnabled(false);
        luckyWheelView.setTopTextSize(50);
        // minutesSince returns 42746666 when the stored time cannot be parsed, and then play keeps
        // its layout state. Otherwise minutes are floored: 59 seconds gives 0 and disables play,
        // while 90 seconds gives 1 and enables it.
        if (minutesSince(preferenceManager.getLastSpinTime()) != 42746666) {
            if (minutesSince(preferenceManager.getLastSpinTime()) > 1) {
                findViewById(R.id.play).setEnabled(true);
                int_ads();
            } else if (minutesSince(preferenceManager.getLastSpinTime()) < 1) {
                findViewById(R.id.play).setEnabled(false);
                Toast.makeText(this, "Please Come back after 1 mints", Toast.LENGTH_LONG).show();
                int_ads();
            } else if (minutesSince(preferenceManager.getLastSpinTime()) == 1) {
                findViewById(R.id.play).setEnabled(true);
                int_ads();
            }
        }
        // daysSince gives '' when parsing fails and whole days otherwise. Both an unparsable time
        // and a gap of 24 hours or more therefore reset the count and allow spins again.
        if (!(daysSince(preferenceManager.getLastSpinTime()).equals("0"))) {

            preferenceManager.setSpinsAllowed("true");
            preferenceManager.setSpinCount("0");
            currentnumber = 0;
            Attempts.setText("Attempts: " + (maxclicks - currentnumber));


        }


        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins-allowed is kept as the string 'true' or 'false'.
                if (preferenceManager.getSpinsAllowed().equals("true")) {
                    // When currentnumber is already 50, the next click spends no spin. It disables
                    // play and blocks spins until the daily reset.
                    if (currentnumber == maxclicks) {
                        findViewById(R.id.play).setEnabled(false);
                        preferenceManager.setSpinsAllowed("false");
                        int_ads();
                    } else {
                        int_ads();
                        currentnumber++;
                        // The count is saved before the spin starts, so leaving the screen
                        // mid-spin still counts it.
                        preferenceManager.setSpinCount(currentnumber.toString());
                        Attempts.setText("Attempts: " + (maxclicks - currentnumber));

                        int index = getRandomIndex();

                        luckyWheelView.startLuckyWheelWithTargetIndex(index);

                        // Same pattern that minutesSince and daysSince parse. Changing one without
                        // the others breaks the cooldown and reset checks.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        Date date = new Date();
                        preferenceManager.setLastSpinTime(dateFormat.format(date));


                        // Play is disabled right after the spin and re-enabled by the handler
                        // after 60000 ms. If the screen is reopened within that minute, the
                        // stored-time check in onCreate decides instead.
                        findViewById(R.id.play).setEnabled(false);
                        Toast.makeText(LuckyWheel.this, "Next Run in 1 Mints.", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                findViewById(R.id.play).setEnabled(true);
                            }
                        }, 1 * 60 * 1000);
                    }
                } else {
                    Toast.makeText(LuckyWheel.this, "Please Wait 24 Hours", Toast.LENGTH_SHORT).show();
                    int_ads();
                }


            }
        });

        // Fires when the wheel stops on a segment, which is after the spin animation started by
        // the click.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {

                String p = preferenceManager.getPoints();
                String p2 = data.get(index).topText;
                // With stored points '120' and segment '30', result is '150'. With no stored
                // points, the segment value alone becomes the total.
                if (!(p.equals(""))) {
                    try {
                        // Try to parse the inputs as integers
                        int num1 = Integer.parseInt(p2);
                        int num2 = Integer.parseInt(p);
                        // Add the two integers together
                        int sum = num1 + num2;
                        // Assign the sum as a string to the result field
                        result = String.valueOf(sum);
                    } catch (NumberFormatException e) {
                        // Handle the exception if the input is not a valid integer
                        result = "Invalid input";
                    }

                } else {
                    result = p2;
                }

                PreferenceManager pref = new PreferenceManager(LuckyWheel.this);
                SigninManager sm = new SigninManager(LuckyWheel.this);


                // Both the new total and the user id go through encodeToken before being placed in
                // the query.
                String url = "https://api-server.example/api/wheel.php?token1=" + pref.encodeToken(result) + "&token2=" + pref.encodeToken(sm.signin_id())+ "&submit=a";

                RequestQueue requestQueue = Volley.newRequestQueue(LuckyWheel.this);
                requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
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

                // The local points and the label are updated right after the request is queued,
                // without waiting for the server reply.
                requestQueue.add(stringRequest);
                preferenceManager.setPoints(result);
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                points.setText("Points: " + result);

            }

        });

int_ads();
    }

    /**
     * nextInt(data.size() - 4) yields 0 to 5 for ten items, so only the segments 10 through 60 can
     * be targets.
     */
    private int getRandomIndex() {
        Random random = new Random();
        return random.nextInt(data.size() - 4) + 0;
    }

    /**
     * Returns a value from 15 to 24.
     */
    private int getRandomRound() {
        Random random = new Random();
        return random.nextInt(10) + 15;
    }

    /**
     * Formats the current time with the same pattern and parses it back, which drops milliseconds.
     * The millisecond gap is then divided by 86400000. Returns '' if s1 does not parse.
     */
    private String daysSince(String s1) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        String currentDate = simpleDateFormat.format(date);
        try {
            Date date1 = simpleDateFormat.parse(s1);
            date = simpleDateFormat.parse(currentDate);
            long difference = date.getTime() - date1.getTime();
            return "" + difference / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same approach counted in minutes: a gap of 150 seconds gives 2. Returns 42746666 if s1 does
     * not parse.
     */
    private long minutesSince(String s1) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        String currentDate = simpleDateFormat.format(date);
        try {
            Date date1 = simpleDateFormat.parse(s1);
            date = simpleDateFormat.parse(currentDate);
            long difference = date.getTime() - date1.getTime();
            return difference / (60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 42746666;
    }

    /**
     * Uses only the bottom slot. It is called from onCreate and from every play click, so each
     * click requests ads again.
     */
    public void int_ads(){

        LinearLayout ad_bottom=findViewById(R.id.ad_bottom);

        belnero_ads_int belnero_ads_int=new belnero_ads_int(this);
        belnero_ads_int.admob_b(ad_bottom, this);
        belnero_ads_int.admob_i();
        belnero_ads_int.fb_ads_b(ad_bottom, this);
        belnero_ads_int.fb_ads_i(this);
    }
}
