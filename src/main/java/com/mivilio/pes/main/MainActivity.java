package com.mivilio.pes.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Intro screen that a notification can return to. Its content is not part of this code yet.
 */
public class MainActivity extends AppCompatActivity {
}
