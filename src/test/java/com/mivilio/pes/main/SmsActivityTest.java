/*
 * Drives SmsActivity under Robolectric against TestBackend, with the screen built from an intent
 * whose AUTH_TOKEN is T1. The check helper types a code, clicks the check button, lets the backend
 * answer and returns the screen that opened, or null. The code-check test walks through each reply
 * the screen reacts to. The resend test follows the intent back to LoginActivity and starts that
 * screen with it.
 */
package com.mivilio.pes.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mivilio.pes.main.LoginActivityTest.assertOpens;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.mivilio.pes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

    private final SharedPreferences auth =
            RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE);

    /**
     * As a field initialiser it gives each test method a freshly built screen, since JUnit makes a
     * new instance for every test.
     */
    private final SmsActivity sms = Robolectric.buildActivity(SmsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class).putExtra("AUTH_TOKEN", "T1")).setup().get();

    private Intent check(TestBackend backend, String code) throws InterruptedException {
        EditText input = sms.findViewById(R.id.InputCode);
        input.setText(code);
        sms.findViewById(R.id.btnSmsCheck).performClick();
        backend.answer();
        return shadowOf(sms).getNextStartedActivity();
    }

    @Test
    public void codeCheckFollowsTheReply() throws Exception {
        String[] reply = {"nok"};
        try (TestBackend backend = new TestBackend(query -> reply[0])) {
            // A nok reply keeps the screen open. The query carries the token and the typed code as
            // try, and the input is cleared for another attempt.
            assertNull(check(backend, "123456"));
            assertEquals("action=sms&token=T1&try=123456", backend.queries.get(0));
            assertEquals("", ((EditText) sms.findViewById(R.id.InputCode)).getText().toString());

            reply[0] = "sorry";
            // A sorry reply sends the user back to the login screen.
            assertOpens(LoginActivity.class, check(backend, "123456"));

            reply[0] = "ok";
            // An ok reply stores the screen's token as the login token and opens the web screen.
            assertOpens(WebActivity.class, check(backend, "123456"));
            assertEquals("T1", auth.getString("AUTH_TOKEN", ""));

            String genericError = sms.getString(R.string.generic_error);
            // A 500 status and a stopped server both open a notification with the generic_error
            // message.
            backend.status = 500;
            assertEquals(genericError, check(backend, "123456").getStringExtra("MESSAGE"));
            backend.close();
            assertEquals(genericError, check(backend, "123456").getStringExtra("MESSAGE"));

            int sent = backend.queries.size();
            // An empty code opens nothing, and the unchanged query count shows that no request
            // went out.
            assertNull(check(backend, ""));
            assertEquals(sent, backend.queries.size());
        }
    }

    @Test
    public void resendReturnsToLoginWithTheNumberReadyToSend() throws Exception {
        // The stored number has dashes; the login screen built from the resend intent must show
        // the same digits and have the SMS button already enabled.
        auth.edit().putString("INPUT_PHONE", "201-555-0123").commit();
        sms.findViewById(R.id.btnSmsResend).performClick();
        Intent intent = shadowOf(sms).getNextStartedActivity();
        assertOpens(LoginActivity.class, intent);

        try (TestBackend backend = new TestBackend(query -> "us")) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            backend.answer();
            assertEquals("2015550123",
                    ((EditText) login.findViewById(R.id.InputPhone)).getText().toString().replaceAll("\\D", ""));
            assertTrue(login.findViewById(R.id.btnSms).isEnabled());
        }
    }
}
