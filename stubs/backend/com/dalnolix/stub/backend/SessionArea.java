package com.dalnolix.stub.backend;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sessions (network/auth area): the live session and refresh token pairs, seeded from
 * data/sessions.json. A refresh token is good for one refresh: the session then gets a new pair
 * and the old tokens stop working. Other areas' handlers check a request with {@link #authorized}.
 */
public final class SessionArea implements StubBackend.Area {

    @Override
    public void install(StubBackend backend) {
        backend.on("POST auth/{api_version}/{region}/auth/refresh_session/", request -> {
            Map<String, Object> body = request.jsonObject();
            Map<String, Object> session = find(backend, "refresh_token", body == null ? null : body.get("refresh_token"));
            if (session == null) {
                return StubBackend.Response.json(401, Map.of("detail", "Invalid refresh token."));
            }
            session.put("token", "session-" + UUID.randomUUID());
            session.put("refresh_token", "refresh-" + UUID.randomUUID());
            return StubBackend.Response.ok(Map.of("token", session.get("token"), "refresh_token", session.get("refresh_token")));
        });
    }

    /** Whether the request's YG-Authorization header holds the token of a live session. */
    public static boolean authorized(StubBackend backend, StubBackend.Request request) {
        return session(backend, request) != null;
    }

    /** Answers when the request holds a live session's token; 401 without one. */
    static StubBackend.Response signedIn(StubBackend backend, StubBackend.Request request,
                                         java.util.function.Supplier<StubBackend.Response> answer) {
        return authorized(backend, request) ? answer.get()
                : StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
    }

    /** The live session whose token the request's YG-Authorization header holds, or null. */
    public static Map<String, Object> session(StubBackend backend, StubBackend.Request request) {
        return find(backend, "token", request.header("YG-Authorization"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> find(StubBackend backend, String field, Object value) {
        for (Object session : (List<Object>) backend.dataObject("sessions").get("sessions")) {
            if (value != null && value.equals(((Map<String, Object>) session).get(field))) {
                return (Map<String, Object>) session;
            }
        }
        return null;
    }
}
