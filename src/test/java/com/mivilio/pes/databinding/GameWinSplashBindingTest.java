/*
 * Checks the generated binding for the win splash layout under Robolectric. Inflating it must wire
 * each field to the same view that a lookup by id on the root finds, including views inside an
 * included layout. Binding a view that lacks the required children must fail with a message that
 * names an absent id.
 */
package com.mivilio.pes.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivilio.pes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameWinSplashBindingTest {

    @Test
    public void inflateBindsEveryViewAndBindNamesAMissingOne() {
        // Inflating from the application context builds the whole layout, so each field can be
        // compared by identity against findViewById on the root.
        GameWinSplashBinding binding = GameWinSplashBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // The included layout gets its own nested binding, which is reached through the include
        // field.
        assertSame(binding.getRoot().findViewById(R.id.win_coins), binding.include.winCoins);
        assertSame(binding.getRoot().findViewById(R.id.textView24), binding.textView24);

        // An empty FrameLayout has none of the layout's children, so bind throws rather than
        // returning a binding; the message gives the full resource name of the id.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> GameWinSplashBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication())));
        assertEquals("Missing required view with ID: com.mivilio.pes:id/frameLayout", missing.getMessage());
    }
}
