package com.mivilio.pes.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Web screen that a login opens. Its content is not part of this code yet.
 */
public class WebActivity extends AppCompatActivity {
}
