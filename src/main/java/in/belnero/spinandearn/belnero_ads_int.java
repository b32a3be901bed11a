/*
 * Wraps ad loading for two ad networks behind switches read from the admob helper: admob_i and
 * admob_b use the Google Mobile Ads SDK, while fb_ads_i and fb_ads_b use Audience Network. Each
 * public method first checks its network's flag and otherwise does nothing, except admob_b, which
 * hides its container instead. Interstitials are shown as soon as their load callback fires, so
 * calling an interstitial method is enough to put a full-screen ad on screen. The interstitial and
 * Audience Network banner objects live in fields so listeners can reach them after the method has
 * returned.
 */
package in.belnero.spinandearn;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import in.belnero.spinandearn.sp.admob;

public class belnero_ads_int {
    Context context;
    /**
     * Built in the constructor; every method reads its on/off flag and ad unit ID from it, so it
     * must exist before any ad call.
     */
    admob ad;
    /**
     * Kept as a field because both the load listener and the delayed reload refer back to this
     * same instance.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView adView1;
    private InterstitialAd interstitialAd;


    /**
     * Single log tag shared by every listener message in this class.
     */
    private String TAG = "Demo_Developer";
    public belnero_ads_int(Context context) {
        this.context=context;
        ad =new admob(context);
    }
    public void admob_i(){
        if (ad.getAdmobBoolean()) {
            // Initialization is started without waiting for its callback; the interstitial below
            // is created and loaded straight after.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId(ad.getAdmobI());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.d(TAG,"Interstitial Ad Load");
                    // Every successful load ends in an immediate display, confirmed by isLoaded
                    // first.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

                public void onAdFailedToLoad(int errorCode) {
                    Log.d(TAG,"Interstitial Ad Failed to Load Error code is: "+errorCode);
                }

                public void onAdOpened() {
                }

                public void onAdLeftApplication() {
                }

                public void onAdClosed() {
                    // reload the interstitial two minutes after each close
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The reload goes through the same listener, so a successful reload
                            // shows the interstitial again and closing it restarts the 120000 ms
                            // (two minute) wait, giving a repeating show-close-reload cycle.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }, 120000);
                }

                @Override
                public void onAdClicked() {
                }


            });


        }



    }
    /**
     * Creates a new standard-size banner on each call, so calling twice on the same layout adds
     * two banners; when the flag is off the layout is set to GONE so it takes no space.
     */
    public void admob_b(LinearLayout layout, Activity activity){

        if (ad.getAdmobBoolean()) {
            com.google.android.gms.ads.AdView adView =new com.google.android.gms.ads.AdView(activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdUnitId(ad.getAdmobB());
            adView.setAdSize(AdSize.BANNER);
            // The view is attached to the layout before loading, so it already has its place when
            // the ad arrives.
            layout.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {


                public void onAdLoaded() {
                    Log.d(TAG,"Banner Ad Load");
                }

                public void onAdFailedToLoad(int errorCode) {
                    Log.d(TAG,"Banner Ad Failed to Load Error code is: "+errorCode);
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }


            });


        } else {
            layout.setVisibility(View.GONE);
        }

    }
    /**
     * Initializes Audience Network with the activity, then builds a 50dp-high banner for the
     * helper's ID. Unlike admob_b, the layout stays visible when the flag is off, and adView1 is
     * replaced on every call.
     */
    public void fb_ads_b(LinearLayout layout,Activity activity){

        if (ad.getfbBoolean()) {
            AudienceNetworkAds.initialize(activity);
            adView1 = new AdView(activity,ad.getfbB(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            layout.addView(adView1);
            adView1.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad2, AdError adError) {

                    // ad2 is used as the callback parameter name so it does not hide the helper
                    // field ad inside this method.
                    Log.d(TAG,"Error: "+adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad2) {

                }

                @Override
                public void onAdClicked(Ad ad2) {

                }

                @Override
                public void onLoggingImpression(Ad ad2) {

                }
            });
            // Loading starts only after the listener is attached, so load errors reach onError and
            // get logged.
            adView1.loadAd();


        }

    }
    /**
     * The interstitial is shown from onAdLoaded. Nothing reloads it after dismissal, unlike
     * admob_i, so each call gives at most one display. The callback parameters named ad hide the
     * helper field inside the listener.
     */
    public void fb_ads_i(Activity activity){

        if (ad.getfbBoolean()) {
            interstitialAd = new InterstitialAd(activity, ad.getfbI());
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    // Reads the field rather than the callback argument, which here is named ad
                    // and hides the helper field.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            });
            interstitialAd.loadAd();


        }

    }
}
