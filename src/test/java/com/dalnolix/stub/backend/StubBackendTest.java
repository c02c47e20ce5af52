/*
 * Starts a StubBackend for each test, registers a handler for a GET route with an {api_version}
 * placeholder and calls it over a plain HttpURLConnection at the base URL published in the
 * BASE_URL_PROPERTY system property. It then checks the status, the loopback address, the first
 * parsed region and what the backend recorded.
 */
package com.dalnolix.stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class StubBackendTest {
    /**
     * JUnit 4 makes a new instance for every test method, so each test starts its own backend and
     * stop() shuts down that one.
     */
    private final StubBackend backend = StubBackend.startAndPointApp();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void servesRegisteredEndpointOnLoopbackAndRecordsIt() throws Exception {
        backend.on("GET auth/{api_version}/regions/mobile/", request -> StubBackend.Response.ok(backend.data("regions")));

        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty(StubBackend.BASE_URL_PROPERTY) + "auth/v1/regions/mobile/").openConnection();
        connection.setRequestProperty("Accept-Language", "en-GB");
        String body;
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        assertEquals(200, connection.getResponseCode());
        assertTrue(backend.baseUrl().startsWith("http://127.0.0.1:"));
        assertEquals("gb", ((Map<?, ?>) ((List<?>) StubBackend.parseJson(body)).get(0)).get("country_code"));
        StubBackend.Request recorded = backend.lastRequest("GET auth/{api_version}/regions/mobile/");
        // The recorded request fills the placeholder from the path, "v1" here, and finds the
        // header under a lower-case name although it was sent as Accept-Language.
        assertEquals("v1", recorded.param("api_version"));
        assertEquals("en-GB", recorded.header("accept-language"));
    }
}
