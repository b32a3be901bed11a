package in.belnero.spinandearn;

import static in.belnero.spinandearn.StandIn.await;
import static in.belnero.spinandearn.StandIn.signedInUser;
import static in.belnero.spinandearn.StandIn.text;
import static in.belnero.spinandearn.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.belnero.spinandearn.sp.PreferenceManager;
import in.belnero.spinandearn.sp.SigninManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final PreferenceManager pm = new PreferenceManager(RuntimeEnvironment.getApplication());

    private void withdraw(mywallet wallet, String points) {
        type(wallet, R.id.pno, "9123456789");
        type(wallet, R.id.point, points);
        ShadowToast.reset();
        wallet.findViewById(R.id.withdraw_button).performClick();
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheHistory() throws Exception {
        String mobile = signedInUser();
        StandIn.setBalance(new SigninManager(RuntimeEnvironment.getApplication()).signin_id(), 6000);
        StandIn.logIn(mobile, "secret");
        mywallet wallet = Robolectric.buildActivity(mywallet.class).setup().get();
        assertEquals("6000", text(wallet, R.id.points));

        withdraw(wallet, "5000");
        await(() -> ShadowToast.showedToast("Request Added"));
        assertEquals("1000", text(wallet, R.id.points));

        ListView history = Robolectric.buildActivity(mywallet.class).setup().get().findViewById(R.id.history_list);
        await(() -> history.getAdapter() != null);
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("9123456789", ((TextView) row.findViewById(R.id.mobile_number)).getText().toString());
        assertEquals("5000", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void withdrawalOverTheWalletUnderTheMinimumOrRefusedIsToasted() throws Exception {
        signedInUser();
        pm.setPoints("6000");
        mywallet wallet = Robolectric.buildActivity(mywallet.class).setup().get();

        withdraw(wallet, "6001");
        assertEquals("Entered Points exceed the points in the wallet ", ShadowToast.getTextOfLatestToast());
        withdraw(wallet, "4999");
        assertEquals("Minimum withdrawal points is 5000", ShadowToast.getTextOfLatestToast());
        withdraw(wallet, "");
        assertEquals("Minimum withdrawal points is 5000", ShadowToast.getTextOfLatestToast());
        withdraw(wallet, "5000");
        await(() -> ShadowToast.showedToast("not"));
        assertEquals("6000", text(wallet, R.id.points));
    }

    @Test
    public void tabsSwitchTheirLayoutsAndBackgrounds() {
        mywallet wallet = Robolectric.buildActivity(mywallet.class).setup().get();
        View withdraw = wallet.findViewById(R.id.withdraw);
        View history = wallet.findViewById(R.id.history);

        history.performClick();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.history_layout).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.withdraw_layout).getVisibility());
        assertEquals(R.drawable.cbackground, shadowOf(history.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bbackground, shadowOf(withdraw.getBackground()).getCreatedFromResId());

        withdraw.performClick();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.withdraw_layout).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.history_layout).getVisibility());
        assertEquals(R.drawable.cbackground, shadowOf(withdraw.getBackground()).getCreatedFromResId());
    }
}
