/*
 * Holds the signed-in flag, ID, phone, name, email, reffer code and wallet of one user in the
 * private "appuser_signin" file. setSignin writes all seven under one commit, and the getters fall
 * back to false or an empty string, so until setSignin has run they report a signed-out, blank
 * user.
 */
package in.belnero.spinandearn.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SigninManager {

    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor spEditor;

    int MODE = Context.MODE_PRIVATE;
    private static final String PREFERENCE = "appuser_signin";
    private static final String SIGNIN = "signin";
    private static final String ID = "ID";
    private static final String NAME = "name";
    private static final String PHONE = "PHONE";
    private static final String EMAIL = "email";
    private static final String REFFER_CODE = "reffer_code";
    private static final String WALLET = "wallet";

    public SigninManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREFERENCE, MODE);
        spEditor = sharedPreferences.edit();
    }

    /**
     * Passing null for any string removes that key, and its getter then returns the empty default.
     */
    public void setSignin(boolean signin, String id, String no, String name, String email, String reffercode, String wallet) {
        spEditor.putBoolean(SIGNIN, signin);
        spEditor.putString(ID, id);
        spEditor.putString(PHONE, no);
        spEditor.putString(NAME, name);
        spEditor.putString(EMAIL, email);
        spEditor.putString(REFFER_CODE, reffercode);
        spEditor.putString(WALLET, wallet);
        spEditor.commit();
    }

    public boolean signin() {
        return sharedPreferences.getBoolean(SIGNIN, false);
    }

    public String signin_id() {
        return sharedPreferences.getString(ID, "");
    }

    public String signin_no() {
        return sharedPreferences.getString(PHONE, "");
    }

    public String getName() {
        return sharedPreferences.getString(NAME, "");
    }

    public String getEmail() {
        return sharedPreferences.getString(EMAIL, "");
    }

    public String getRefferCode() {
        return sharedPreferences.getString(REFFER_CODE, "");
    }

    /**
     * Clears only this file; the points and spin values kept by PreferenceManager stay until its
     * logoutuser runs.
     */
    public void logout() {
        spEditor.clear();
        spEditor.commit();
    }

}
