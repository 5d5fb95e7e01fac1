/*
 * Runs one GET request off the main thread and hands the trimmed body to onPostExecute, which
 * callers override in anonymous subclasses. The status code is kept in a field of the task, so the
 * override can check it together with the body.
 */
package com.mivilio.pes.main;

import android.os.AsyncTask;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPCaller {

    public static class SendHttpRequestTask extends AsyncTask<String, Void, String> {

        /**
         * Stays null if the request fails before a status arrives. Callers read it once the result
         * is in, in onPostExecute.
         */
        Integer ResponseCode;

        @Override
        protected String doInBackground(String... params) {
            // Only the first argument given to execute is used; any further URLs are ignored.
            return sendHttpRequest(params[0]);
        }

        private String sendHttpRequest(String strUrl) {

            StringBuffer response = new StringBuffer();

            try{

                // Spaces are sent as %20, as Android's own stack does.
                URL url = new URL(strUrl.replace(" ", "%20"));
                HttpURLConnection con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("GET");
                con.setDoInput(true);
                con.setDoOutput(false);

                con.connect();

                // The status is set before the body is read, so it is known even if reading fails
                // afterwards.
                ResponseCode = con.getResponseCode();
                // For an error status HttpURLConnection throws here, so the catch below leaves the
                // body empty while ResponseCode already holds the code, e.g. 500 with "".
                InputStreamReader in = new InputStreamReader(con.getInputStream());
                char[] buff = new char[1024];
                int read;
                while ((read = in.read(buff)) != -1) {
                    response.append(buff, 0, read);
                }

                con.disconnect();

            } catch(Throwable t) {
                t.printStackTrace();
            }

            // Any failure yields "" rather than null, so callers can call equals or isEmpty on the
            // result directly; text read before a mid-stream failure is kept.
            return response.toString().trim();

        }


        @Override
        protected void onPostExecute(final String result) {

        }

    }
}
