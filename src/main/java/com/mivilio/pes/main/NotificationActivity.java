/*
 * Shows the text passed in the MESSAGE extra. Its back button opens the screen named in the RETURN
 * extra. Callers set RETURN to choose where back leads: "intro", "web", "login" and "game" each
 * map to one activity, and anything else goes to LoginActivity.
 */
package com.mivilio.pes.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilio.pes.R;
import com.mivilio.pes.game.GameActivity;

public class NotificationActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        TextView AppMessage = (TextView) findViewById(R.id.AppMessage);

        // A missing MESSAGE extra gives null, which the TextView shows as empty text.
        AppMessage.setText(getIntent().getStringExtra("MESSAGE"));
    }

    public void btnBack(View view) {

        String ACTION = getIntent().getStringExtra("RETURN");

        // A switch on a null String throws, so null becomes "", which falls to default;
        // SmsActivity's error notice sets no RETURN and therefore returns to LoginActivity.
        switch (ACTION == null ? "" : ACTION) {
            case "intro":
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case "web":
                Intent intent2 = new Intent(this, WebActivity.class);
                startActivity(intent2);
                break;
            case "login":
                Intent intent3 = new Intent(this, LoginActivity.class);
                startActivity(intent3);
                break;
            case "game":
                Intent intent4 = new Intent(this, GameActivity.class);
                startActivity(intent4);
                break;
            // Unknown values go to login as well.
            default:
                Intent defIntent = new Intent(this, LoginActivity.class);
                startActivity(defIntent);
        }

    }
}
