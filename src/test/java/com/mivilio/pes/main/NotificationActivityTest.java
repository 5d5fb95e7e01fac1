package com.mivilio.pes.main;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static Class<?> back(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("MESSAGE", "Hello").putExtra("RETURN", screen);
        NotificationActivity notification = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        assertEquals("Hello", ((TextView) notification.findViewById(R.id.AppMessage)).getText().toString());
        notification.findViewById(R.id.btnBack).performClick();
        try {
            return Class.forName(shadowOf(notification).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheMessageAndBackOpensTheScreenThatReturnNames() {
        assertEquals(Arrays.asList(MainActivity.class, WebActivity.class, LoginActivity.class,
                        GameActivity.class, LoginActivity.class, LoginActivity.class),
                Arrays.asList(back("intro"), back("web"), back("login"), back("game"), back("other"), back(null)));
    }
}
