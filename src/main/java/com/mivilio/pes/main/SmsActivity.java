/*
 * Second login step: checks the typed SMS code against the token that LoginActivity passes in the
 * AUTH_TOKEN extra. The token is saved to "auth_data" only after the server confirms the code;
 * LoginActivity then uses it for later automatic logins.
 */
package com.mivilio.pes.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilio.pes.R;

import java.net.HttpURLConnection;

public class SmsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms);

    }


    /**
     * An empty code sends nothing. A reply of "ok" stores the token and opens WebActivity, "nok"
     * clears the field for another try and "sorry" sends the user back to login; any other 200
     * body does nothing.
     */
    public void btnSmsCheck(View view) {

        EditText InputCode = (EditText) findViewById(R.id.InputCode);
        if ( !InputCode.getText().toString().isEmpty() ) {

            // get remote data
            HTTPCaller.SendHttpRequestTask client =  new HTTPCaller.SendHttpRequestTask() {
                @Override
                protected void onPostExecute(String sms) {

                    // A non-200 status or a failed request shows generic_error; no RETURN extra is
                    // set, so back leads to login.
                    if ( ResponseCode != null && ResponseCode == HttpURLConnection.HTTP_OK ) {
                        if ( sms.equals("ok")) {

                            SharedPreferences sharPrf = getSharedPreferences("auth_data", MODE_PRIVATE );
                            SharedPreferences.Editor sharPrfEditor = sharPrf.edit();
                            sharPrfEditor.putString("AUTH_TOKEN", getIntent().getStringExtra("AUTH_TOKEN"));
                            sharPrfEditor.commit();

                            Intent intent = new Intent(SmsActivity.this, WebActivity.class);
                            startActivity(intent);
                        }

                        if ( sms.equals("nok") )
                            InputCode.setText("");

                        if ( sms.equals("sorry") ) {
                            Intent intent = new Intent(SmsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(SmsActivity.this, NotificationActivity.class);
                        intent.putExtra("MESSAGE", getString(R.string.generic_error));
                        startActivity(intent);
                    }
                }
            };
            // Uses the same "sms" action as the login request; the server tells them apart by the
            // token and try parameters instead of phone.
            String url = Settings.HOST + "?action=sms&token=" + getIntent().getStringExtra("AUTH_TOKEN") + "&try=" + InputCode.getText().toString();

            //send request; onPostExecute handles the result on the main thread
            client.execute(url);

        }
    }

    /**
     * Resending means starting over at login, where a new request for a code is sent.
     */
    public void btnSmsResend(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
