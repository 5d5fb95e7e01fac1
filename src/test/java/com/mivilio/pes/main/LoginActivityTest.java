package com.mivilio.pes.main;

import static org.junit.Assert.assertEquals;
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

    private final SharedPreferences auth =
            RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE);

    private static Intent click(LoginActivity login, int button) {
        login.findViewById(button).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startLoadsRegionsPrefillsThePhoneAndInitialisesOneSignal() throws Exception {
        auth.edit().putString("INPUT_PHONE", "2015550123").commit();
        try (TestBackend backend = new TestBackend(query -> "us,gb")) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

            assertEquals(List.of("action=get_regions"), backend.queries);
            CountryCodePicker ccp = login.findViewById(R.id.InputCountry);
            // The picker builds its list from the regions when its dialog opens.
            ReflectionHelpers.callInstanceMethod(ccp, "refreshCustomMasterList");
            assertEquals(2, ((List<?>) ReflectionHelpers.getField(ccp, "customMasterCountriesList")).size());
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
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

            assertOpens(GameSelectActivity.class, click(login, R.id.btnDemo));
            assertOpens(EulaActivity.class, click(login, R.id.openEULA));
        }
    }
}
