package com.mivilio.pes.game;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Game screen that a notification can return to. Its content is not part of this code yet.
 */
public class GameActivity extends AppCompatActivity {
}
