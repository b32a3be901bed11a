package in.belnero.spinandearn.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stores four string values in the "appuser" file, each Base64-encoded on write and decoded on
 * read.
 */
public class PreferenceManager {

    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor spEditor;

    int MODE = Context.MODE_PRIVATE;
    private static final String PREFERENCE = "appuser";
    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String CJSJS_KEY = "jksdhkjsdhk";
    private static final String USE_KEY = "sjdcnci";
    private static final String USER_KEY = "cnuuserhcbnwe";

    public PreferenceManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREFERENCE, MODE);
        spEditor = sharedPreferences.edit();
    }

    public void setFirstTimeLaunch(String firstLaunch) {
        spEditor.putString(FIRST_LAUNCH,  encodeBase64(firstLaunch));
        spEditor.commit();
    }

    public String FirstLaunch() {
        // A stored value not written through encodeBase64 may fail to decode and throw
        // IllegalArgumentException.
        return decodeBase64(sharedPreferences.getString(FIRST_LAUNCH, ""));
    }

    public void setFirstTimeuse(String use) {
        spEditor.putString(USE_KEY, encodeBase64(use));
        spEditor.commit();
    }

    public String Firstuse() {
        return decodeBase64(sharedPreferences.getString(USE_KEY, ""));
    }

    public void setuser(String user) {
        spEditor.putString(USER_KEY, encodeBase64(user));
        spEditor.commit();
    }

    public String Firstuser() {
        return decodeBase64(sharedPreferences.getString(USER_KEY, ""));
    }


    public void setcjsjs(String data) {
        spEditor.putString(CJSJS_KEY, encodeBase64(data));
        spEditor.commit();
    }

    public String Firstcjsjs() {
        return decodeBase64(sharedPreferences.getString(CJSJS_KEY, ""));
    }

    // Stored values are kept Base64-encoded
    private String decodeBase64(String encodedString) {
        byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    /**
     * DEFAULT wraps long output and appends a newline, which decode accepts. A null argument
     * throws NullPointerException.
     */
    public String encodeBase64(String originalString) {
        byte[] stringBytes = originalString.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(stringBytes, Base64.DEFAULT);
    }

    /**
     * The value's Base64 with no line break, so that it can stand in a URL as a token.
     */
    public String ekbdsikds(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Removes every key in this file, including the launch and use values, not only the user.
     */
    public void logoutuser() {
        spEditor.clear();
        spEditor.commit();
    }



}
