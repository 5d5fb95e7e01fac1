/*
 * Checks two helpers of GamePreferences: its editor writes into the private preferences file named
 * spinner, and hideSystemBars returns UI flags with immersive sticky set and layout stable clear.
 */
package com.mivilio.pes.game;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {

    @Test
    public void editsTheSpinnerPreferencesAndHidesTheSystemBars() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value can be read back at once through a fresh
        // lookup of the same file.
        new GamePreferences(context).editor.putInt("coins", 7).commit();
        assertEquals(7, context.getSharedPreferences("spinner", Context.MODE_PRIVATE).getInt("coins", 0));

        int flags = GamePreferences.hideSystemBars();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Each flag is checked by masking, so other bits in the result don't affect these asserts.
        assertEquals(0, flags & View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
