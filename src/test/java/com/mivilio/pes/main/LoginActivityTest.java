/*
 * Drives LoginActivity under Robolectric against TestBackend, checking what it sends and which
 * screen each reply opens. The helpers start the screen, type a US number and click a button. Each
 * calls answer() after its action, so pending requests are replied to and their results run on the
 * main thread before the asserts read the started intent. The auth_data preferences carry the
 * stored phone and token: tests seed them before starting the screen and read them back
 * afterwards. Reply functions read a one-element array, so a test can change the reply between
 * clicks.
 */
package com.mivilio.pes.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.mivilio.pes.R;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * This is the file that LoginActivity reads the stored phone and token from and writes them
     * back to, as the INPUT_PHONE and AUTH_TOKEN asserts show.
     */
    private final SharedPreferences auth =
            RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE);

    /** Starts the login screen, which is up before its requests are answered. */
    private static LoginActivity start(TestBackend backend) throws InterruptedException {
        // setup runs the screen up to resumed, so its startup requests are already waiting in the
        // backend when answer() is called.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        backend.answer();
        return login;
    }

    /** Starts the login screen with the US picked and the number typed in. */
    private static LoginActivity typeNumber(TestBackend backend, String number) throws InterruptedException {
        LoginActivity login = start(backend);
        ((CountryCodePicker) login.findViewById(R.id.InputCountry)).setCountryForNameCode("us");
        ((EditText) login.findViewById(R.id.InputPhone)).setText(number);
        return login;
    }

    /**
     * Returns null when the click started no screen, which the tests use to show that nothing
     * opened.
     */
    private static Intent click(TestBackend backend, LoginActivity login, int button) throws InterruptedException {
        login.findViewById(button).performClick();
        backend.answer();
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Compares the class name of the intent's component, so it fits any explicit intent; the other
     * screen tests share it through a static import.
     */
    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startLoadsRegionsPrefillsThePhoneAndInitialisesOneSignal() throws Exception {
        // Seeded before the screen starts, so there is a stored number to prefill.
        auth.edit().putString("INPUT_PHONE", "2015550123").commit();
        try (TestBackend backend = new TestBackend(query -> "us,gb")) {
            LoginActivity login = start(backend);

            // No token is stored here, so the regions query is the only startup request.
            assertEquals(List.of("action=get_regions"), backend.queries);
            CountryCodePicker ccp = login.findViewById(R.id.InputCountry);
            // The picker builds its list from the regions when its dialog opens.
            ReflectionHelpers.callInstanceMethod(ccp, "refreshCustomMasterList");
            // The reply us,gb yields two countries in the picker's custom list.
            assertEquals(2, ((List<?>) ReflectionHelpers.getField(ccp, "customMasterCountriesList")).size());
            // The shown number can carry formatting, so spaces are removed before comparing.
            assertEquals("2015550123",
                    ((EditText) login.findViewById(R.id.InputPhone)).getText().toString().replace(" ", ""));
            // Offline, the SDK holds the app id until its remote parameters arrive.
            Object delayedInit = ReflectionHelpers.getStaticField(OneSignal.class, "delayedInitParams");
            assertEquals(Settings.ONESIGNAL, ReflectionHelpers.getField(delayedInit, "appId"));
        }
    }

    @Test
    public void demoAndEulaOpenTheirScreens() throws Exception {
        try (TestBackend backend = new TestBackend(query -> "us")) {
            LoginActivity login = start(backend);

            // Each click is read through the next started intent, so the two asserts take the
            // intents in the order of the clicks.
            assertOpens(GameSelectActivity.class, click(backend, login, R.id.btnDemo));
            assertOpens(EulaActivity.class, click(backend, login, R.id.openEULA));
        }
    }

    @Test
    public void storedTokenLogsInWhenValidAndIsDroppedOtherwise() throws Exception {
        // Kept in an array so that the lambda sees the value the test changes between starts.
        String[] validation = {"ok"};
        try (TestBackend backend = new TestBackend(query -> query.startsWith("action=validate") ? validation[0] : "us")) {
            auth.edit().putString("AUTH_TOKEN", "T1").commit();
            LoginActivity login = start(backend);
            // With a token stored, the first query sent is validate, and it carries that token.
            assertEquals("action=validate&token=T1", backend.queries.get(0));
            // An ok reply logs in at once by opening the web screen.
            assertOpens(WebActivity.class, shadowOf(login).getNextStartedActivity());

            validation[0] = "nok";
            // A second screen starts while the token is still stored; a nok reply opens nothing
            // and removes the token from the preferences.
            login = start(backend);
            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(auth.contains("AUTH_TOKEN"));
        }
    }

    @Test
    public void smsButtonIsEnabledOnlyForAValidFullNumber() throws Exception {
        try (TestBackend backend = new TestBackend(query -> "us")) {
            // Five digits are not a full US number, so the SMS button stays disabled.
            LoginActivity login = typeNumber(backend, "20155");
            assertFalse(login.findViewById(R.id.btnSms).isEnabled());

            ((EditText) login.findViewById(R.id.InputPhone)).setText("2015550123");
            assertTrue(login.findViewById(R.id.btnSms).isEnabled());
        }
    }

    @Test
    public void smsRequestOpensTheScreenThatTheReplyNames() throws Exception {
        String[] reply = {"ok:T1"};
        try (TestBackend backend = new TestBackend(query -> query.startsWith("action=sms") ? reply[0] : "us")) {
            LoginActivity login = typeNumber(backend, "2015550123");

            // An ok:T1 reply opens the code screen with T1 as the AUTH_TOKEN extra; the saved
            // number may contain dashes, so they are stripped before comparing.
            Intent intent = click(backend, login, R.id.btnSms);
            assertOpens(SmsActivity.class, intent);
            assertEquals("T1", intent.getStringExtra("AUTH_TOKEN"));
            assertEquals("2015550123", auth.getString("INPUT_PHONE", "").replace("-", ""));
            // The sms query comes second, after regions, and joins the country code to the number:
            // 1 and 2015550123 give 12015550123. The device value is not checked.
            assertTrue(backend.queries.get(1).startsWith("action=sms&app_gen=2&phone=12015550123&device="));

            // An error reply opens the notification screen with the text after the colon as the
            // message, and login as the screen to return to.
            reply[0] = "error:Blocked";
            intent = click(backend, login, R.id.btnSms);
            assertOpens(NotificationActivity.class, intent);
            assertEquals("Blocked", intent.getStringExtra("MESSAGE"));
            assertEquals("login", intent.getStringExtra("RETURN"));

            // An auth reply saves its token and opens the web screen directly, skipping the code
            // step.
            reply[0] = "auth:T2";
            assertOpens(WebActivity.class, click(backend, login, R.id.btnSms));
            assertEquals("T2", auth.getString("AUTH_TOKEN", ""));

            // Three failures all show service_down: an empty body, a 500 status even with a
            // well-formed body, and a stopped server that can't be reached.
            String serviceDown = login.getString(R.string.service_down);
            reply[0] = "";
            assertEquals(serviceDown, click(backend, login, R.id.btnSms).getStringExtra("MESSAGE"));
            reply[0] = "ok:T3";
            backend.status = 500;
            assertEquals(serviceDown, click(backend, login, R.id.btnSms).getStringExtra("MESSAGE"));
            backend.close();
            assertEquals(serviceDown, click(backend, login, R.id.btnSms).getStringExtra("MESSAGE"));

            // With the number cleared, a click opens nothing, and the unchanged query count shows
            // that no request went out.
            int sent = backend.queries.size();
            ((EditText) login.findViewById(R.id.InputPhone)).setText("");
            assertNull(click(backend, login, R.id.btnSms));
            assertEquals(sent, backend.queries.size());
        }
    }
}
