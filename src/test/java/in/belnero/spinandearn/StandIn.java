package in.belnero.spinandearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import in.belnero.spinandearn.sp.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the backend stand-in (stubs/backend/Backend.java) once for the test JVM, stops it when the
 * JVM ends, and drives the screens as a user does.
 */
final class StandIn {

    static void start() throws Exception {
        if (answering()) {
            return;
        }
        Process server = new ProcessBuilder(ProcessHandle.current().info().command().get(), "stubs/backend/Backend.java")
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 60_000;
        while (!answering()) {
            if (!server.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the backend stand-in did not start");
            }
            Thread.sleep(200);
        }
    }

    private static boolean answering() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A mobile number no other test has used. */
    static String newMobile() {
        return String.valueOf(9_000_000_000L + System.nanoTime() % 1_000_000_000L);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view, then runs the main looper until the screen opens another one or toasts, for
     * at most 15 s; returns the opened screen's intent, or null.
     */
    static Intent click(Activity activity, int id) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return answer(activity);
    }

    static Intent answer(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until done holds, for at most 15 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 15 s");
            }
            Thread.sleep(50);
        }
    }

    static Intent signUp(String name, String mobile, String refferCode) throws InterruptedException {
        signup screen = Robolectric.buildActivity(signup.class).setup().get();
        type(screen, R.id.name, name);
        type(screen, R.id.email, name.toLowerCase() + "@example.com");
        type(screen, R.id.mobile, mobile);
        type(screen, R.id.password, "secret");
        type(screen, R.id.reffer_code, refferCode);
        return click(screen, R.id.sbmit);
    }

    static Intent logIn(String mobile, String password) throws InterruptedException {
        login screen = Robolectric.buildActivity(login.class).setup().get();
        type(screen, R.id.phone, mobile);
        type(screen, R.id.pass, password);
        return click(screen, R.id.submit);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets the stand-in's balance for a user, as the wheel does through wheel.php. */
    static void setBalance(String id, long points) throws IOException {
        PreferenceManager pm = new PreferenceManager(RuntimeEnvironment.getApplication());
        try (InputStream in = new URL("https://api-server.example/api/wheel.php?token1=" + pm.encodeToken(String.valueOf(points))
                + "&token2=" + pm.encodeToken(id) + "&submit=a").openStream()) {
            in.readAllBytes();
        }
    }

    /** Signs a new user up and in through the screens; returns its mobile number. */
    static String signedInUser() throws Exception {
        start();
        String mobile = newMobile();
        signUp("Ravi", mobile, "");
        logIn(mobile, "secret");
        return mobile;
    }
}
