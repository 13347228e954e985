/*
 * Tests ActionRunner, which wraps different collaborators and is driven through apply, then or
 * execute depending on what it wraps. The upload tests talk to a local HttpServer that is started
 * for each test on a free loopback port. Its one handler stores the request headers and the
 * gunzipped body in fields that the assertions read after each upload returns, and it answers
 * according to the path: a redirect, a 503, gzip-encoded JSON or plain JSON. The other tests feed
 * ActionRunner a MatrixCursor, Bundles from completed Tasks, a temporary report file, and dynamic
 * proxies that record every interface call in order.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.os.Bundle;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.messaging.GmsRpc;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import datatransport.Metadata;
import datatransport.UploaderState;
import datatransport.WorkInitializerState;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private Headers seenHeaders;
    private String seenBody;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so url() must read the bound port back from
        // server.getAddress(). A backlog of 0 means the system default is used.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // One context at "/" catches every path. The handler always unzips the request body, so
        // the tests expect every upload body to be gzip-compressed.
        server.createContext("/", exchange -> {
            // Each request overwrites seenHeaders and seenBody, so an assertion only ever sees the
            // most recent upload.
            seenHeaders = exchange.getRequestHeaders();
            seenBody = new String(readAll(new GZIPInputStream(exchange.getRequestBody())), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // "/moved" answers 302 with a Location header and no body (length -1). The redirect
            // test expects that location back as redirectUrl.
            if (path.equals("/moved")) {
                exchange.getResponseHeaders().set("Location", "http://127.0.0.1/elsewhere");
                exchange.sendResponseHeaders(302, -1);
            } else if (path.equals("/down")) {
                // A 503 with no body is the error case, where the test expects nextRequestMillis
                // to stay 0.
                exchange.sendResponseHeaders(503, -1);
            } else {
                byte[] reply;
                // "/gzip" compresses its reply and marks it with Content-Encoding, so the client
                // has to unzip it before parsing. The wait here is the JSON string "3600", while
                // the plain reply sends 120 as a number, so both forms must be read as a long.
                if (path.equals("/gzip")) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                        out.write("{\"nextRequestWaitMillis\":\"3600\"}".getBytes(StandardCharsets.UTF_8));
                    }
                    reply = zipped.toByteArray();
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                } else {
                    // Every other path, such as "/plain", gets uncompressed JSON that also carries
                    // a status array the client has to pass over.
                    reply = "{\"status\":[1,2],\"nextRequestWaitMillis\":120}".getBytes(StandardCharsets.UTF_8);
                }
                // The exact reply length is sent, so the body is framed by Content-Length.
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
            }
            // Closing the exchange finishes the response and releases the connection on every
            // branch.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) shuts the server down without waiting for open exchanges, so each test gets a
        // fresh server and port.
        server.stop(0);
    }

    /**
     * Reads 4096-byte chunks until read returns -1. It is used on a GZIPInputStream, so it returns
     * the decompressed bytes.
     */
    private static byte[] readAll(java.io.InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Builds a loopback URL on whatever port the server was given.
     */
    private URL url(String path) throws IOException {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /**
     * Wraps logRequests in a BatchedLogRequest and a single HttpRequest, runs that through an
     * ActionRunner over a new CctTransportBackend, and casts the result back to an HttpResponse. A
     * null apiKey is passed straight through so the tests can check that the header is left out.
     */
    private static CctTransportBackend.HttpResponse upload(URL url, List<?> logRequests, String apiKey) {
        return (CctTransportBackend.HttpResponse) new ActionRunner(new CctTransportBackend(5000)).apply(new CctTransportBackend.HttpRequest(url, new BatchedLogRequest(logRequests), apiKey));
    }

    @Test
    public void uploadPostsGzippedJsonAndReadsTheNextRequestWait() throws IOException {
        // A single log request given as a one-entry map. The test expects it serialized under
        // "logRequest" as {"logRequest":[{"source":"app"}]}.
        List<?> body = Collections.singletonList(Collections.singletonMap("source", "app"));
        CctTransportBackend.HttpResponse response = upload(url("/gzip"), body, "key-1");
        assertEquals(200, response.code);
        assertNull(response.redirectUrl);
        // The string "3600" from the gzip reply is expected back as the long 3600.
        assertEquals(3600L, response.nextRequestMillis);
        assertEquals("{\"logRequest\":[{\"source\":\"app\"}]}", seenBody);
        assertEquals("gzip", seenHeaders.getFirst("Content-Encoding"));
        assertEquals("application/json", seenHeaders.getFirst("Content-Type"));
        assertEquals("key-1", seenHeaders.getFirst("X-Goog-Api-Key"));

        // A plain (not gzip) reply, and no API key header without a key.
        response = upload(url("/plain"), body, null);
        assertEquals(200, response.code);
        assertEquals(120L, response.nextRequestMillis);
        // With a null key the API key header is left out entirely, not sent empty.
        assertFalse(seenHeaders.containsKey("X-Goog-Api-Key"));
    }

    @Test
    public void uploadReturnsRedirectsErrorCodesAndFailures() throws IOException {
        List<?> body = Collections.singletonList("event");
        // The 302 code is expected back along with the Location header parsed into a URL.
        CctTransportBackend.HttpResponse moved = upload(url("/moved"), body, null);
        assertEquals(302, moved.code);
        assertEquals(new URL("http://127.0.0.1/elsewhere"), moved.redirectUrl);

        CctTransportBackend.HttpResponse down = upload(url("/down"), body, null);
        assertEquals(503, down.code);
        assertNull(down.redirectUrl);
        // An error reply carries no wait, so nextRequestMillis is expected to be 0.
        assertEquals(0L, down.nextRequestMillis);

        // A body the JSON encoder can't write.
        assertEquals(400, upload(url("/plain"), Collections.singletonList(new Object()), null).code);

        // A socket is bound only to obtain a free port and then closed, so connecting to
        // closedPort is refused. The test expects that failure to come back as code 500 instead of
        // an exception.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(500, upload(new URL("http://127.0.0.1:" + closedPort + "/"), body, null).code);
    }

    @Test
    public void cursorRowsAreGroupedByTheirId() {
        // Three rows, two of which share id 7. Grouping them should give a map with 2 ids, where
        // id 7 holds two Metadata entries built from the name and value columns.
        MatrixCursor cursor = new MatrixCursor(new String[] {"event_id", "name", "value"});
        cursor.addRow(new Object[] {7L, "a", "b"});
        cursor.addRow(new Object[] {7L, "c", "d"});
        cursor.addRow(new Object[] {9L, "e", "f"});
        Map<Long, Set<Metadata>> groups = new HashMap<>();

        // apply fills the map it was given in place, so the test reads groups and ignores the
        // return value.
        new ActionRunner(groups).apply(cursor);

        assertEquals(2, groups.size());
        assertEquals(2, groups.get(7L).size());
        Metadata only = groups.get(9L).iterator().next();
        assertEquals("e", only.key);
        assertEquals("f", only.value);
    }

    @Test
    public void registerResponseGivesTheTokenOrTheNamedIOException() {
        // Over GmsRpc, then() reads the Bundle of an already completed Task.
        ActionRunner runner = new ActionRunner(new GmsRpc());
        Bundle token = new Bundle();
        token.putString("registration_id", "token-1");
        // A "registration_id" entry is returned directly as the token.
        assertEquals("token-1", runner.then(Tasks.forResult(token)));

        Bundle reset = new Bundle();
        // The error "RST" is expected to come out as the message "INSTANCE_ID_RESET", while other
        // error strings such as TOO_MANY_REGISTRATIONS pass through unchanged.
        reset.putString("error", "RST");
        assertEquals("INSTANCE_ID_RESET",
                assertThrows(IOException.class, () -> runner.then(Tasks.forResult(reset))).getMessage());

        Bundle error = new Bundle();
        error.putString("error", "TOO_MANY_REGISTRATIONS");
        assertEquals("TOO_MANY_REGISTRATIONS",
                assertThrows(IOException.class, () -> runner.then(Tasks.forResult(error))).getMessage());

        // An empty Bundle, with neither a token nor an error, is expected to give
        // SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE",
                assertThrows(IOException.class, () -> runner.then(Tasks.forResult(new Bundle()))).getMessage());
    }

    @Test
    public void reportEnqueueDeletesTheFileOnlyOnSuccess() throws IOException {
        ActionRunner runner = new ActionRunner(new SessionReportingCoordinator());
        File report = folder.newFile("report");

        // A failed Task gives FALSE and leaves the file in place.
        assertEquals(Boolean.FALSE, runner.then(Tasks.forException(new IOException("queue full"))));
        assertTrue(report.exists());

        // A successful Task that names the report file gives TRUE, and the file is gone
        // afterwards.
        assertEquals(Boolean.TRUE, runner.then(Tasks.forResult(new CrashlyticsReportWithSessionId("session-1", report))));
        assertFalse(report.exists());
    }

    // An interface whose calls are logged as "name args" and answered from the given map.
    private static <T> T recording(Class<T> type, List<String> calls, Map<String, Object> answers) {
        // Builds a proxy for one interface. Every method call on it goes to the handler below.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Each call is logged as the method name followed by its arguments from
            // Arrays.toString, for example "schedule [ctx, 1]". Calls with no arguments log the
            // bare name.
            calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            // Answers are looked up by method name alone. Any method not in the map gets null
            // back, so only void or object-returning methods may be left out of it.
            return answers.get(method.getName());
        }));
    }

    @Test
    public void storeActionsCleanUpLoadAndResetMetricsAndScheduleEachActiveContext() {
        // All three proxies share calls, so the final assertion checks the order of calls across
        // the stores.
        List<String> calls = new ArrayList<>();
        ClientMetrics metrics = ClientMetrics.newBuilder().build();
        TransportContext first = TransportContext.builder().setBackendName("cct").build();
        TransportContext second = TransportContext.builder().setBackendName("fll").build();
        Map<String, Object> answers = new HashMap<>();
        // cleanUp answers 4, which the EventStore action is expected to return unchanged.
        answers.put("cleanUp", 4);
        answers.put("loadClientMetrics", metrics);
        // There are two active contexts, so the initializer should call schedule twice.
        answers.put("loadActiveContexts", Arrays.asList(first, second));
        EventStore events = recording(EventStore.class, calls, answers);
        ClientHealthMetricsStore health = recording(ClientHealthMetricsStore.class, calls, answers);

        // Each ActionRunner's action depends on the type it wraps: over an EventStore, execute
        // runs cleanUp, and over a ClientHealthMetricsStore it returns loadClientMetrics.
        assertEquals(4, new ActionRunner(events).execute());
        assertEquals(metrics, new ActionRunner(health).execute());
        UploaderState uploader = new UploaderState();
        uploader.clientHealthMetricsStore = health;
        // The UploaderState action calls resetClientMetrics on its store and returns null.
        assertNull(new ActionRunner(uploader).execute());
        WorkInitializerState initializer = new WorkInitializerState();
        initializer.store = events;
        initializer.scheduler = recording(WorkScheduler.class, calls, answers);
        // The WorkInitializerState action loads the active contexts from its store and passes each
        // one to the scheduler with the argument 1.
        assertNull(new ActionRunner(initializer).execute());

        // The list is compared exactly and in order, so any extra or reordered call fails the
        // test.
        assertEquals(Arrays.asList("cleanUp", "loadClientMetrics", "resetClientMetrics", "loadActiveContexts",
                "schedule [" + first + ", 1]", "schedule [" + second + ", 1]"), calls);
    }
}
