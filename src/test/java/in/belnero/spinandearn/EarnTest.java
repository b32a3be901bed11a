package in.belnero.spinandearn;

import static in.belnero.spinandearn.StandIn.await;
import static in.belnero.spinandearn.StandIn.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import in.belnero.spinandearn.sp.PreferenceManager;
import in.belnero.spinandearn.sp.admob;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarnTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferenceManager pm = new PreferenceManager(context);

    private void rate(int stars) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setRating(stars);
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opens(Dashbord dashboard, int button) {
        dashboard.findViewById(button).performClick();
        return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fiveStarsEarnPointsOnceAndStoreTheAdSwitches() throws Exception {
        signedInUser();
        new admob(context).setAdmob(true, "old-banner", "old-interstitial");
        Robolectric.buildActivity(Dashbord.class).setup();
        rate(5);
        await(() -> pm.getPoints().equals("100"));
        assertFalse(new admob(context).getAdmobBoolean());
        assertEquals("", new admob(context).getAdmobB());

        Robolectric.buildActivity(Dashbord.class).setup();
        rate(5);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("You have already rated us"));
        assertEquals("100", pm.getPoints());

        Robolectric.buildActivity(Dashbord.class).setup();
        rate(3);
        assertTrue(ShadowToast.showedToast("Please rate us 5 stars"));
    }

    @Test
    public void dashboardButtonsOpenTheirScreensAndBackGoesHome() {
        Dashbord dashboard = Robolectric.buildActivity(Dashbord.class).setup().get();
        assertEquals(LuckyWheel.class.getName(), opens(dashboard, R.id.wheel));
        assertEquals(mywallet.class.getName(), opens(dashboard, R.id.wallet));
        assertEquals(profile.class.getName(), opens(dashboard, R.id.profile));
        assertEquals(Dailybonus.class.getName(), opens(dashboard, R.id.daly));
        assertEquals(refer_and_earn.class.getName(), opens(dashboard, R.id.refer));

        dashboard.onBackPressed();
        assertTrue(shadowOf(dashboard).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void contactUsAndFeedbackOpenFromTheDashboardWithTheirLayouts() {
        Dashbord dashboard = Robolectric.buildActivity(Dashbord.class).setup().get();
        assertEquals(Contact_us.class.getName(), opens(dashboard, R.id.contact));
        assertEquals(Feedback.class.getName(), opens(dashboard, R.id.feedback));

        ViewGroup contact = (ViewGroup) shadowOf(Robolectric.buildActivity(Contact_us.class).setup().get()).getContentView();
        assertEquals("Contact us", ((TextView) contact.getChildAt(0)).getText().toString());
        ViewGroup feedback = (ViewGroup) shadowOf(Robolectric.buildActivity(Feedback.class).setup().get()).getContentView();
        assertEquals("Feedback", ((TextView) feedback.getChildAt(0)).getText().toString());
    }

    @Test
    public void wheelSpinAddsThePrizeAndSendsTheNewTotal() throws Exception {
        String mobile = signedInUser();
        LuckyWheel wheel = Robolectric.buildActivity(LuckyWheel.class).setup().get();
        TextView attempts = wheel.findViewById(R.id.Attempts);
        TextView points = wheel.findViewById(R.id.points);
        View play = wheel.findViewById(R.id.play);
        assertEquals("Attempts: 50", attempts.getText().toString());
        assertEquals("Points: 0", points.getText().toString());

        ShadowLog.clear();
        play.performClick();
        assertEquals("Attempts: 49", attempts.getText().toString());
        assertFalse(play.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int prize = Integer.parseInt(pm.getPoints());
        assertTrue(prize >= 10 && prize <= 60 && prize % 10 == 0);
        assertEquals("Points: " + prize, points.getText().toString());
        await(() -> ShadowLog.getLogsForTag("Response").size() > 0);
        assertEquals("ok", ShadowLog.getLogsForTag("Response").get(0).msg);

        StandIn.logIn(mobile, "secret");
        assertEquals(String.valueOf(prize), pm.getPoints());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(play.isEnabled());
    }

    private static String ago(long minutes) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60_000));
    }

    @Test
    public void wheelStopsAfterFiftySpinsUntilANewDay() {
        pm.setSpinsAllowed("true");
        pm.setSpinCount("50");
        pm.setLastSpinTime(ago(2));
        LuckyWheel wheel = Robolectric.buildActivity(LuckyWheel.class).setup().get();
        assertEquals("Attempts: 0", ((TextView) wheel.findViewById(R.id.Attempts)).getText().toString());
        wheel.findViewById(R.id.play).performClick();
        assertFalse(wheel.findViewById(R.id.play).isEnabled());

        wheel = Robolectric.buildActivity(LuckyWheel.class).setup().get();
        wheel.findViewById(R.id.play).performClick();
        assertEquals("Please Wait 24 Hours", ShadowToast.getTextOfLatestToast());

        pm.setLastSpinTime(ago(24 * 60 + 2));
        wheel = Robolectric.buildActivity(LuckyWheel.class).setup().get();
        assertEquals("Attempts: 50", ((TextView) wheel.findViewById(R.id.Attempts)).getText().toString());
        assertEquals("true", pm.getSpinsAllowed());
    }

    @Test
    public void dailyBonusOncePerDay() throws Exception {
        signedInUser();
        Dailybonus bonus = Robolectric.buildActivity(Dailybonus.class).setup().get();
        await(() -> pm.getPoints().equals("50"));
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.win).getVisibility());
        assertEquals(View.GONE, bonus.findViewById(R.id.loss).getVisibility());

        ShadowToast.reset();
        Dailybonus again = Robolectric.buildActivity(Dailybonus.class).setup().get();
        await(() -> again.findViewById(R.id.loss).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("You have already checked in today"));
        assertEquals(View.GONE, again.findViewById(R.id.win).getVisibility());
        assertEquals("50", pm.getPoints());
    }

    @Test
    public void adsFillBothSlotsWhenOnAndHideAdMobSlotsWhenOff() {
        Dashbord dashboard = Robolectric.buildActivity(Dashbord.class).setup().get();
        assertEquals(View.GONE, dashboard.findViewById(R.id.ad_top).getVisibility());

        new admob(context).setAdmob(true, "ca-app-pub-3940256099942544/6300978111", "ca-app-pub-3940256099942544/1033173712");
        new admob(context).setfb(true, "banner-placement", "interstitial-placement");
        dashboard = Robolectric.buildActivity(Dashbord.class).setup().get();
        for (int slot : new int[]{R.id.ad_top, R.id.ad_bottom}) {
            LinearLayout layout = dashboard.findViewById(slot);
            assertEquals(View.VISIBLE, layout.getVisibility());
            assertTrue(layout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
            assertTrue(layout.getChildAt(1) instanceof com.facebook.ads.AdView);
        }
    }
}
