/*
 * Login screen: it restores the last phone number, tries an automatic login with a saved token,
 * loads the allowed countries for the number picker and starts the SMS login. State lives in the
 * "auth_data" preferences under INPUT_PHONE and AUTH_TOKEN, shared with SmsActivity, which stores
 * the token once a code is confirmed. Each server call is a SendHttpRequestTask whose
 * onPostExecute runs on the main thread and picks the next screen: WebActivity when logged in,
 * SmsActivity for a code, NotificationActivity for errors. The SMS button is enabled only while
 * the picker reports a valid full number.
 */
package com.mivilio.pes.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.onesignal.OneSignal;
import com.mivilio.pes.R;

import java.net.HttpURLConnection;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //open storage
        SharedPreferences sharPrf = getSharedPreferences("auth_data", MODE_PRIVATE );


        // get fields
        EditText InputPhone = (EditText) findViewById(R.id.InputPhone);
        Button smsBtn = findViewById(R.id.btnSms);

        // restore data after onDestroy();

        InputPhone.setText(sharPrf.getString("INPUT_PHONE", ""));


        // first check if on the device record some data and auto login

        if ( !sharPrf.getString("AUTH_TOKEN", "").isEmpty() ) {

            // get remote data
            HTTPCaller.SendHttpRequestTask client =  new HTTPCaller.SendHttpRequestTask() {
                @Override
                protected void onPostExecute(String auth) {

                    if ( auth.equals("ok") ) {
                        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                        // NO_HISTORY keeps WebActivity out of the back stack once the user leaves
                        // it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }


                    if ( auth.equals("nok") ) {
                        // Dropping the token makes the next launch skip auto-login, so the user
                        // has to go through SMS again.
                        SharedPreferences.Editor sharedPreferencesEditor = sharPrf.edit();
                        sharedPreferencesEditor.remove("AUTH_TOKEN");
                        // commit writes synchronously, so the removal is on disk at once.
                        sharedPreferencesEditor.commit();

                    }
                }
            };
            String url = Settings.HOST + "?action=validate&token=" + sharPrf.getString("AUTH_TOKEN", "");

            //send request; onPostExecute handles the result on the main thread
            client.execute(url);

        }



        CountryCodePicker ccp = (CountryCodePicker) findViewById(R.id.InputCountry);

        // The region list is fetched on every creation, and whatever body comes back, "" included,
        // is passed straight to the picker as its custom master country list.
        HTTPCaller.SendHttpRequestTask client =  new HTTPCaller.SendHttpRequestTask() {
            @Override
            protected void onPostExecute(String regions) {
                ccp.setCustomMasterCountries(regions);
            }
        };
        String url = Settings.HOST + "?action=get_regions";

        client.execute(url);

        // Linking the field lets the picker read the typed number, so isValidFullNumber checks it
        // against the selected country code.
        ccp.registerCarrierNumberEditText(InputPhone);

        InputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on each edit, so the button follows the number's validity as the user
                // types or deletes.
                if ( !InputPhone.getText().toString().isEmpty() && ccp.isValidFullNumber() )
                    smsBtn.setEnabled(true);
                else
                    smsBtn.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Logs verbosely to logcat but shows no visual log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

    // OneSignal Initialization
        OneSignal.initWithContext(this);
        // The app id comes from Settings.ONESIGNAL and is set after initWithContext.
        OneSignal.setAppId(Settings.ONESIGNAL);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Reapplied on each focus gain, so full-screen mode returns whenever the window
            // regains focus, for example after a dialog closes.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // hide navigation buttons, or create edge-to-edge layout

            );
        }
    }


    /**
     * Takes a View so it can serve as an onClick handler. It saves the number, then sends the
     * phone number, app generation and device name, and routes the user by the server's reply.
     */
    public void btnSms(View view) {

        CountryCodePicker ccp = (CountryCodePicker) findViewById(R.id.InputCountry);
        EditText InputPhone = (EditText) findViewById(R.id.InputPhone);

        // An empty field or an invalid number sends no request and does nothing.
        if ( !(InputPhone.getText().toString()).isEmpty() && ccp.isValidFullNumber() ) {

            //open storage
            SharedPreferences sharPrf = getSharedPreferences("auth_data", MODE_PRIVATE );

            //open edit handler
            SharedPreferences.Editor sharPrfEditor = sharPrf.edit();

            // cache phone number
            sharPrfEditor.putString("INPUT_PHONE", InputPhone.getText().toString());
            // commit writes synchronously, so the number is stored before any screen change that
            // follows.
            sharPrfEditor.commit();

            // get remote data
            HTTPCaller.SendHttpRequestTask client =  new HTTPCaller.SendHttpRequestTask() {
                @Override
                protected void onPostExecute(String sms) {

                    // The body needs HTTP 200 and must not be empty; anything else, including a
                    // failed connection where ResponseCode stays null, shows the service_down
                    // notice.
                    if ( ResponseCode != null && ResponseCode == HttpURLConnection.HTTP_OK && !sms.isEmpty() ) {
                        // EXPLODE THE RESPONSE
                        String[] action = sms.split(":");

                        switch (action[0]) {
                            case "ok":
                                Intent intent = new Intent(LoginActivity.this, SmsActivity.class);
                                // The token is passed on but not stored; SmsActivity saves it only
                                // after the code is confirmed.
                                intent.putExtra("AUTH_TOKEN", action[1]);
                                startActivity(intent);
                                break;
                            case "error":
                                intent = new Intent(LoginActivity.this, NotificationActivity.class);
                                intent.putExtra("MESSAGE", action[1]);
                                intent.putExtra("RETURN", "login");
                                startActivity(intent);
                                break;
                            // "auth" logs in at once without an SMS step, and storing the token
                            // lets the next launch validate automatically.
                            case "auth":
                                //here write auth status
                                SharedPreferences.Editor authEditor = sharPrf.edit();
                                authEditor.putString("AUTH_TOKEN", action[1]);
                                authEditor.commit();

                                Intent intent2 = new Intent(LoginActivity.this, WebActivity.class);
                                startActivity(intent2);
                                break;
                            // Any other status does nothing and leaves the user on this screen.
                            default:
                                break;
                        }

                    } else {
                        Intent intent = new Intent(LoginActivity.this, NotificationActivity.class);
                        intent.putExtra("MESSAGE", getString(R.string.service_down));
                        // RETURN "login" makes NotificationActivity's back button come back to
                        // this screen.
                        intent.putExtra("RETURN", "login");
                        startActivity(intent);
                    }
                }
            };
            // The device part is Build.MANUFACTURER and Build.MODEL joined by a space, e.g. "Acme
            // X1", which HTTPCaller sends as "Acme%20X1".
            String url = Settings.HOST + "?action=sms&app_gen="+ Settings.APP_GENERATION + "&phone=" + ccp.getFullNumber() + "&device=" + Build.MANUFACTURER + " " + Build.MODEL;

            //send request; onPostExecute handles the result on the main thread
            client.execute(url);

        }
    }


    /**
     * Opens game selection without logging in.
     */
    public void btnDemo(View view) {
        Intent intent = new Intent(this, GameSelectActivity.class);
        startActivity(intent);
    }


    public void openEULA(View view) {
        startActivity(new Intent(this, EulaActivity.class));
    }
}
