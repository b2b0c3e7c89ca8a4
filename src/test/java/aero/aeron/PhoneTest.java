package aero.aeron;

import aero.aeron.host.Driver;
import aero.aeron.stubs.backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.After;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Runs the phone app from MainActivity against the backend stand-in on loopback. */
public abstract class PhoneTest extends Driver {

    /**
     * Built once, when the class loads, so every test in the run shares one backend and the URL
     * property is set before any test launches the app.
     */
    protected static final BackendServer backend = startBackend();

    private static BackendServer startBackend() {
        try {
            // Port 0 lets the system pick a free port; baseUrl() then carries the chosen port.
            BackendServer server = BackendServer.start(0);
            System.setProperty("aeron.base_url", server.baseUrl());
            return server;
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so a failed start fails
            // loading this class instead.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Ends the app's process, as Android does between two runs: the singletons that the app creates
     * on demand (presenters, cached preferences, the database) start empty again for the next test.
     */
    @After
    public void endProcess() throws Exception {
        // Resolved against the working directory, so tests must run from the project root; only
        // app classes compiled there are reset, not test classes.
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes.resolve("aero/aeron"))) {
            // The cast lets for-each walk the stream lazily; try-with-resources closes it.
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".class"))::iterator) {
                // For example, target/classes/aero/aeron/utils/SharedManager.class becomes
                // aero.aeron.utils.SharedManager; a nested class keeps its $ form.
                String name = classes.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                // These classes keep their static state from one test to the next.
                if (name.equals("aero.aeron.App") || name.contains("GsonTypeConverter") || name.contains("MyAircraftListRetrofitModel")) continue;
                // Uses the test's own class loader, so the reset reaches the same Class objects
                // the app used.
                for (Field field : Class.forName(name, false, getClass().getClassLoader()).getDeclaredFields()) {
                    int m = field.getModifiers();
                    // Only mutable static fields are reset; finals and synthetic fields are left
                    // as they are.
                    if (!Modifier.isStatic(m) || Modifier.isFinal(m) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    // References become null and booleans false; other primitives such as int or
                    // long keep their last value.
                    if (!field.getType().isPrimitive()) field.set(null, null);
                    else if (field.getType() == boolean.class) field.set(null, false);
                }
            }
        }
    }

    /** Calls the backend directly, as another device of the same user would; returns the answer's JSON. */
    protected static String call(String endpoint, String json) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + endpoint)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is returned whatever the HTTP status, so callers check the JSON's result
            // themselves.
            return response.body().string();
        }
    }

    /** Registers a pilot on the backend, then logs in through the start-up and log-in screens. */
    protected void logIn(String email) throws Exception {
        // The answer is ignored. The fixed password secret12 is the one other tests use to log in
        // again.
        call("user-register", "{\"email\":\"" + email + "\",\"password\":\"secret12\",\"full_name\":\"Test Pilot\","
                + "\"country\":\"DE\",\"birthday\":\"1980-01-01\"}");
        launch(MainActivity.class);
        // The same id is tapped twice: once on the start-up screen, once to submit the filled
        // form.
        tap("login_button");
        type("email_input_field", email);
        type("password_input_field", "secret12");
        tap("login_button");
        settle(3000);
    }
}
