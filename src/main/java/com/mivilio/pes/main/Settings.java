/*
 * Holds the server base URL, app generation and OneSignal app id, which the login and SMS screens
 * read.
 */
package com.mivilio.pes.main;

public class Settings {

    public static String HOST = "https://backend.example/";

    public static String APP_GENERATION = "2";

    public static  String ONESIGNAL = "YOUR_ONESIGNAL_APP_ID";

}
