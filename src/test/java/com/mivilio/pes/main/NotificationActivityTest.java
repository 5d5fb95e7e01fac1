/*
 * Checks NotificationActivity's two jobs: it shows the MESSAGE extra in its text view, and its
 * back button opens the screen that the RETURN extra names. The helper builds the screen from an
 * intent that carries both extras, checks the shown text, clicks back and returns the intent that
 * started.
 */
package com.mivilio.pes.main;

import static org.junit.Assert.assertEquals;
import static com.mivilio.pes.main.LoginActivityTest.assertOpens;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivilio.pes.R;
import com.mivilio.pes.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static Intent back(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("MESSAGE", "Hello").putExtra("RETURN", screen);
        NotificationActivity notification = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        assertEquals("Hello", ((TextView) notification.findViewById(R.id.AppMessage)).getText().toString());
        notification.findViewById(R.id.btnBack).performClick();
        return shadowOf(notification).getNextStartedActivity();
    }

    @Test
    public void showsTheMessageAndBackOpensTheScreenThatReturnNames() {
        // intro maps to MainActivity, web to WebActivity, login to LoginActivity and game to
        // GameActivity.
        assertOpens(MainActivity.class, back("intro"));
        assertOpens(WebActivity.class, back("web"));
        assertOpens(LoginActivity.class, back("login"));
        assertOpens(GameActivity.class, back("game"));
        // Any other value, and a RETURN extra that is absent, fall back to the login screen.
        assertOpens(LoginActivity.class, back("other"));
        assertOpens(LoginActivity.class, back(null));
    }
}
