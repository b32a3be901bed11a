package in.belnero.spinandearn;

import static in.belnero.spinandearn.StandIn.click;
import static in.belnero.spinandearn.StandIn.logIn;
import static in.belnero.spinandearn.StandIn.newMobile;
import static in.belnero.spinandearn.StandIn.signUp;
import static in.belnero.spinandearn.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import in.belnero.spinandearn.sp.PreferenceManager;
import in.belnero.spinandearn.sp.SigninManager;
import in.belnero.spinandearn.sp.admob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        StandIn.start();
    }

    @Test
    public void logInStoresProfileAndWalletAndOpensDashboard() throws Exception {
        String mobile = newMobile();
        signUp("Asha", mobile, "");

        Intent next = logIn(mobile, "secret");

        assertEquals(Dashbord.class.getName(), next.getComponent().getClassName());
        SigninManager sm = new SigninManager(context);
        assertEquals(true, sm.signin());
        assertEquals(mobile, sm.signin_no());
        assertEquals("Asha", sm.getName());
        assertEquals("asha@example.com", sm.getEmail());
        assertEquals("0", new PreferenceManager(context).getPoints());

        login screen = Robolectric.buildActivity(login.class).setup().get();
        assertEquals(signup.class.getName(), click(screen, R.id.signup).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsToastedAndStaysSignedOut() throws Exception {
        String mobile = newMobile();
        signUp("Asha", mobile, "");

        assertNull(logIn(mobile, "wrong"));
        assertEquals("Something Error", ShadowToast.getTextOfLatestToast());
        assertEquals(false, new SigninManager(context).signin());
    }

    @Test
    public void signUpWithAReferralCodeCreditsItsOwner() throws Exception {
        String owner = newMobile();
        assertEquals(login.class.getName(), signUp("Owner", owner, "").getComponent().getClassName());
        logIn(owner, "secret");
        String code = new SigninManager(context).getRefferCode();

        assertEquals(login.class.getName(), signUp("Friend", newMobile(), code).getComponent().getClassName());

        logIn(owner, "secret");
        assertEquals("200", new PreferenceManager(context).getPoints());

        signup screen = Robolectric.buildActivity(signup.class).setup().get();
        assertEquals(login.class.getName(), click(screen, R.id.singin).getComponent().getClassName());
    }

    @Test
    public void signUpRefusalsAreToasted() throws Exception {
        String mobile = newMobile();
        signUp("Asha", mobile, "");

        assertNull(signUp("Other", mobile, ""));
        assertEquals("This mobile number is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(signUp("", newMobile(), ""));
        assertEquals("Please fill in your name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsTheUserAndLogOutClearsBothFilesAndOpensLogin() throws Exception {
        new SigninManager(context).setSignin(true, "7", "9000000007", "Asha", "asha@example.com", "SE1007", "300");
        new PreferenceManager(context).setPoints("300");
        profile screen = Robolectric.buildActivity(profile.class).setup().get();
        assertEquals("Asha", text(screen, R.id.name));
        assertEquals("9000000007", text(screen, R.id.mobile));
        assertEquals("asha@example.com", text(screen, R.id.email));

        assertEquals(login.class.getName(), click(screen, R.id.logout).getComponent().getClassName());
        assertEquals(false, new SigninManager(context).signin());
        assertEquals("", new PreferenceManager(context).getPoints());
    }

    @Test
    public void referAndEarnShowsAndSharesTheCode() throws Exception {
        new SigninManager(context).setSignin(true, "7", "9000000007", "Asha", "asha@example.com", "SE1007", "0");
        refer_and_earn screen = Robolectric.buildActivity(refer_and_earn.class).setup().get();
        assertEquals("SE1007", text(screen, R.id.reffer_code));

        Intent send = click(screen, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("SE1007"));
    }

    @Test
    public void settingsSurviveNewInstancesAndEachLogOutClearsItsOwnFile() {
        new PreferenceManager(context).setPoints("750");
        new SigninManager(context).setSignin(true, "7", "9000000007", "Asha", "asha@example.com", "SE1007", "750");
        new admob(context).setfb(true, "fb-banner", "fb-interstitial");
        assertEquals("750", new PreferenceManager(context).getPoints());
        assertEquals("NzUw\n", context.getSharedPreferences("appuser", Context.MODE_PRIVATE).getString("firstLaunch", null));
        assertEquals("SE1007", new SigninManager(context).getRefferCode());
        assertEquals("fb-banner", new admob(context).getfbB());

        new SigninManager(context).logout();
        assertEquals(false, new SigninManager(context).signin());
        assertEquals("750", new PreferenceManager(context).getPoints());
        new PreferenceManager(context).logoutuser();
        assertEquals("", new PreferenceManager(context).getPoints());
        assertEquals(true, new admob(context).getfbBoolean());
    }
}
