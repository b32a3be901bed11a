/*
 * Stores two groups of settings, each an on/off flag plus banner and interstitial strings, one
 * under the admob keys and one under the FB keys, in the private "appuser_456tghjbv" file. Each
 * setter writes its flag and both strings with one commit; getters return false or an empty string
 * when nothing was set.
 */
package in.belnero.spinandearn.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class admob {

    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor spEditor;

    int MODE = Context.MODE_PRIVATE;
    private static final String PREFERENCE = "appuser_456tghjbv";
    private static final String ADMOB = "admob";
    private static final String ADMOB_I = "admob_i";
    private static final String ADMOB_B = "admob_b";

    private static final String FB = "FB";
    private static final String FB_I = "FB_i";
    private static final String FB_B = "FB_b";

    public admob(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREFERENCE, MODE);
        spEditor = sharedPreferences.edit();
    }

    /**
     * Arguments run flag, banner, interstitial; passing the two strings swapped would store each
     * under the other's key with no error.
     */
    public void setAdmob(boolean val, String banner, String interStitial) {
        spEditor.putBoolean(ADMOB, val);
        spEditor.putString(ADMOB_B, banner);
        spEditor.putString(ADMOB_I, interStitial);
        spEditor.commit();
    }

    public boolean getAdmobBoolean() {
        return sharedPreferences.getBoolean(ADMOB, false);
    }

    public String getAdmobB() {
        return sharedPreferences.getString(ADMOB_B, "");
    }

    public String getAdmobI() {
        return sharedPreferences.getString(ADMOB_I, "");
    }


    /**
     * Mirrors setAdmob under the FB keys; the two groups share a file but no keys, so writing one
     * leaves the other unchanged.
     */
    public void setfb(boolean val, String banner, String interStitial) {
        spEditor.putBoolean(FB, val);
        spEditor.putString(FB_B, banner);
        spEditor.putString(FB_I, interStitial);
        spEditor.commit();
    }

    public boolean getfbBoolean() {
        return sharedPreferences.getBoolean(FB, false);
    }

    public String getfbB() {
        return sharedPreferences.getString(FB_B, "");
    }

    public String getfbI() {
        return sharedPreferences.getString(FB_I, "");
    }



}
