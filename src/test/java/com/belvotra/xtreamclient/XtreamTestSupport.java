package com.belvotra.xtreamclient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvotra.xtreamclient.entities.common.ObjectBox;

import com.sun.net.httpserver.HttpServer;

import iptvstub.IptvStubServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Assume;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shared by the Xtream tests: the stub server, the Xtream store and waiting on asynchronous calls. */
public final class XtreamTestSupport {

    public static IptvStubServer server() throws IOException {
        return new IptvStubServer(Path.of(System.getProperty("basedir", ".."), "stubs", "iptv-data.json"));
    }

    /** Serves body to every request on a free port until stopped. */
    public static HttpServer serve(String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** An account URL as users paste it: the password is followed by another parameter. */
    public static String url(int port, String password) {
        return "http://localhost:" + port + "/get.php?username=USERNAME&password=" + password + "&type=m3u_plus";
    }

    /** Opens the store as MainActivity does; skips on machines without ObjectBox's native library. */
    public static void openStore() {
        try {
            ObjectBox.init(RuntimeEnvironment.getApplication());
        } catch (LinkageError e) {
            Assume.assumeNoException(e);
        }
    }

    /** Runs the main looper until done holds (20 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts an asynchronous call and returns its response; a failure fails the test. */
    public static <T> Response<T> call(Consumer<Callback<T>> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                result.set(t);
            }
        });
        await(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") Response<T> response = (Response<T>) result.get();
        return response;
    }
}
