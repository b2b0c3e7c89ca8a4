package aero.aeron;

import aero.aeron.host.Driver;
import aero.aeron.stubs.backend.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Runs the phone app from MainActivity against the backend stand-in on loopback. */
public abstract class PhoneTest extends Driver {

    protected static final BackendServer backend = startBackend();

    private static BackendServer startBackend() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("aeron.base_url", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Calls the backend directly, as another device of the same user would; returns the answer's JSON. */
    protected static String call(String endpoint, String json) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + endpoint)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Registers a pilot on the backend, then logs in through the start-up and log-in screens. */
    protected void logIn(String email) throws Exception {
        call("user-register", "{\"email\":\"" + email + "\",\"password\":\"secret12\",\"full_name\":\"Test Pilot\","
                + "\"country\":\"DE\",\"birthday\":\"1980-01-01\"}");
        launch(MainActivity.class);
        tap("login_button");
        type("email_input_field", email);
        type("password_input_field", "secret12");
        tap("login_button");
        settle(3000);
    }
}
