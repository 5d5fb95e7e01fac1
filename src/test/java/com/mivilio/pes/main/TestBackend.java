package com.mivilio.pes.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Local backend for the tests: Settings.HOST points at it, and each query gets the body that the
 * test's function returns, with the status that the test sets. As on a slow network, a reply
 * waits until the test calls answer(), so a screen that waits for it gets an empty one after five
 * seconds.
 */
class TestBackend implements AutoCloseable {

    final List<String> queries = new CopyOnWriteArrayList<>();
    volatile int status = 200;
    private final HttpServer server;
    private final Semaphore answers = new Semaphore(0);

    TestBackend(Function<String, String> reply) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query);
            byte[] body = (onTime() ? reply.apply(query) : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Settings.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private boolean onTime() {
        try {
            return answers.tryAcquire(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** Answers the requests sent so far, then runs their results on the main thread. */
    void answer() throws InterruptedException {
        answers.release(100);
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        answers.drainPermits();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        answers.release(100);
        server.stop(0);
    }
}
