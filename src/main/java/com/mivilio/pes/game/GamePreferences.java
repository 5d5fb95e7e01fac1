/*
 * Opens the private "spinner" preferences file and keeps a reader and an editor for it. It also
 * supplies the system UI flags for full-screen immersive mode. Nothing written through editor
 * reaches storage until commit or apply is called on it.
 */
package com.mivilio.pes.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class GamePreferences {
    private static final String PREF_NAME = "spinner";

    // Shared preferences mode
    private final int PRIVATE_MODE = Context.MODE_PRIVATE;

    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public GamePreferences(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * The result is meant for View.setSystemUiVisibility: it hides both the status and navigation
     * bars and lays content out beneath them.
     */
    public  static int hideSystemBars() {
        int flags =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        return flags;
    }



}
