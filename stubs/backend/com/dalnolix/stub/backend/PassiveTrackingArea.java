package com.dalnolix.stub.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Passive tracking (the app's PassiveTrackingApi), seeded from data/passive_tracking.json: each
 * user's encoded id, the panelist id the usage monitor registers with (a user without one gets a
 * new id, kept), and the deactivations the app reported (the user and the SDK's client key).
 * Both endpoints need a live session (401 otherwise).
 */
final class PassiveTrackingArea implements StubBackend.Area {

    @Override
    public void install(StubBackend backend) {
        backend.on("GET pubapis/{api_version}/{region}/users/encoded-id/passive-tracking/", request -> {
            Map<String, Object> session = SessionArea.session(backend, request);
            if (session == null) {
                return unauthorized();
            }
            synchronized (backend) {
                return StubBackend.Response.ok(encodedIds(backend).computeIfAbsent(user(session),
                        user -> UUID.randomUUID().toString().replace("-", "")));
            }
        });
        backend.on("POST pubapis/{api_version}/{region}/users/quavatix/deactivate/", request -> {
            Map<String, Object> session = SessionArea.session(backend, request);
            if (session == null) {
                return unauthorized();
            }
            Map<String, Object> deactivation = new LinkedHashMap<>();
            deactivation.put("user", user(session));
            deactivation.put("client_key", request.jsonObject().get("client_key"));
            synchronized (backend) {
                deactivations(backend).add(deactivation);
            }
            return StubBackend.Response.ok(Map.of());
        });
    }

    /** Every session carries its user's email (a sign-in's, or the seeded one's). */
    private static String user(Map<String, Object> session) {
        return String.valueOf(session.get("email"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> encodedIds(StubBackend backend) {
        return (Map<String, Object>) backend.dataObject("passive_tracking").get("encoded_ids");
    }

    @SuppressWarnings("unchecked")
    static List<Object> deactivations(StubBackend backend) {
        return (List<Object>) backend.dataObject("passive_tracking").get("deactivations");
    }

    private static StubBackend.Response unauthorized() {
        return StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
    }
}
