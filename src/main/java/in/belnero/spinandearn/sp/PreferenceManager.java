/*
 * Keeps a points total and three spin values as Base64 text in the private "appuser" preference
 * file and returns them decoded. Each setter encodes its string, puts it through the one editor
 * made in the constructor and commits at once, so a getter on any instance sees it afterwards.
 */
package in.belnero.spinandearn.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PreferenceManager {

    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor spEditor;

    int MODE = Context.MODE_PRIVATE;
    private static final String PREFERENCE = "appuser";
    private static final String POINTS_KEY = "firstLaunch";
    private static final String SPIN_COUNT_KEY = "jksdhkjsdhk";
    private static final String SPINS_ALLOWED_KEY = "sjdcnci";
    private static final String LAST_SPIN_KEY = "cnuuserhcbnwe";

    public PreferenceManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREFERENCE, MODE);
        // This editor is reused by every setter and by logoutuser for the object's whole life;
        // commit writes synchronously, and its boolean result is ignored.
        spEditor = sharedPreferences.edit();
    }

    public void setPoints(String points) {
        // encodeBase64 calls getBytes on its argument, so a null here throws NullPointerException
        // before anything is stored.
        spEditor.putString(POINTS_KEY,  encodeBase64(points));
        spEditor.commit();
    }

    public String getPoints() {
        return decodeBase64(sharedPreferences.getString(POINTS_KEY, ""));
    }

    public void setSpinsAllowed(String allowed) {
        spEditor.putString(SPINS_ALLOWED_KEY, encodeBase64(allowed));
        spEditor.commit();
    }

    public String getSpinsAllowed() {
        return decodeBase64(sharedPreferences.getString(SPINS_ALLOWED_KEY, ""));
    }

    public void setLastSpinTime(String time) {
        spEditor.putString(LAST_SPIN_KEY, encodeBase64(time));
        spEditor.commit();
    }

    public String getLastSpinTime() {
        return decodeBase64(sharedPreferences.getString(LAST_SPIN_KEY, ""));
    }


    public void setSpinCount(String count) {
        spEditor.putString(SPIN_COUNT_KEY, encodeBase64(count));
        spEditor.commit();
    }

    public String getSpinCount() {
        return decodeBase64(sharedPreferences.getString(SPIN_COUNT_KEY, ""));
    }

    // Stored values are kept Base64-encoded
    private String decodeBase64(String encodedString) {
        // DEFAULT decoding skips the line breaks that encodeBase64 writes, and throws
        // IllegalArgumentException if the stored text is not valid Base64.
        byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    public String encodeBase64(String originalString) {
        byte[] stringBytes = originalString.getBytes(StandardCharsets.UTF_8);
        // DEFAULT wraps output every 76 characters and ends it with a newline, which is why
        // encodeToken uses NO_WRAP instead.
        return Base64.encodeToString(stringBytes, Base64.DEFAULT);
    }

    /**
     * The value's Base64 with no line break, so that it can stand in a URL as a token.
     */
    public String encodeToken(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Removes every key in this file, the points and all three wheel values alike.
     */
    public void logoutuser() {
        spEditor.clear();
        // Clearing reaches only the "appuser" file; the sign-in and admob/FB values sit in other
        // files and survive.
        spEditor.commit();
    }



}
