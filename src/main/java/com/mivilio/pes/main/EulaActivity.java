package com.mivilio.pes.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * End-user licence agreement that the login screen links to. Its content is not part of this code yet.
 */
public class EulaActivity extends AppCompatActivity {
}
