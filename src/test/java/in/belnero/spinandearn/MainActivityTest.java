package in.belnero.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import in.belnero.spinandearn.sp.SigninManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String openedAfterSplash() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWhenSignedOutAndDashboardWhenSignedIn() {
        assertEquals(login.class.getName(), openedAfterSplash());

        new SigninManager(RuntimeEnvironment.getApplication()).setSignin(true, "1", "9000000001", "Asha", "asha@example.com", "SE1001", "0");
        assertEquals(Dashbord.class.getName(), openedAfterSplash());
    }
}
