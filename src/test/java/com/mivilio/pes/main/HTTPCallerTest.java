/*
 * Runs HTTPCaller's request task against TestBackend. A 200 reply must give the body trimmed of
 * surrounding whitespace, with ResponseCode holding the status; a 404 with an empty body must give
 * an empty string and 404.
 */
package com.mivilio.pes.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HTTPCallerTest {

    @Test
    public void returnsTheTrimmedBodyAndTheStatus() throws Exception {
        try (TestBackend backend = new TestBackend(query -> " ok:T1 \n")) {
            HTTPCaller.SendHttpRequestTask client = new HTTPCaller.SendHttpRequestTask();
            // The backend records the query as URI.getQuery returns it, decoded, so the space
            // shows up as a plain space.
            client.execute(Settings.HOST + "?device=A B");
            // answer() releases the held reply and waits for the serial executor, so the task has
            // finished before get is called.
            backend.answer();
            assertEquals("ok:T1", client.get());
            assertEquals(200, (int) client.ResponseCode);
            assertEquals("device=A B", backend.queries.get(0));

            backend.status = 404;
            // A new task is built because an AsyncTask can execute only once.
            client = new HTTPCaller.SendHttpRequestTask();
            client.execute(Settings.HOST);
            backend.answer();
            assertEquals("", client.get());
            assertEquals(404, (int) client.ResponseCode);
        }
    }
}
