package com.mivilio.pes.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Game selection that the demo opens. Its content is not part of this code yet.
 */
public class GameSelectActivity extends AppCompatActivity {
}
