package com.dalnolix.stub.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bank connections and their safe sessions, seeded from data/connections.json. A connection is
 * made pending with an action; a safe session for that action gets a Plaid link token, and its
 * update either completes the action with Plaid's public token (the connection turns active) or
 * records the abort. Every call needs a live session (401 otherwise); refusals answer 400 with
 * {"error": ...}.
 */
@SuppressWarnings("unchecked")
final class ConnectionsArea implements StubBackend.Area {
    private static final String BANKING = "pubapis/{api_version}/{region}/connections/banking/";

    @Override
    public void install(StubBackend backend) {
        backend.on("POST " + BANKING + "sessions/", request -> withUser(backend, request, user -> {
            Map<String, Object> action = map(backend, "actions").get(String.valueOf(request.jsonObject().get("relatedActionId")));
            if (action == null || !user.equals(action.get("user")) || !"pending".equals(action.get("status"))) {
                return error("No pending action " + request.jsonObject().get("relatedActionId"));
            }
            String actionId = UUID.randomUUID().toString();
            String financeUserId = (String) ((Map<String, Object>) backend.dataObject("connections").get("finance_users")).computeIfAbsent(user, u -> "fu-" + UUID.randomUUID());
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", "link-sandbox-" + UUID.randomUUID());
            session.put("related", request.jsonObject().get("relatedActionId"));
            session.put("user", user);
            session.put("financeUserId", financeUserId);
            session.put("connectionId", action.get("connection"));
            map(backend, "sessions").put(actionId, session);
            return StubBackend.Response.ok(Map.of("token", session.get("token"), "actionId", actionId,
                    "metadata", Map.of("financeUserId", financeUserId, "connectionId", action.get("connection"))));
        }));
        backend.on("POST " + BANKING + "sessions/update/", request -> withUser(backend, request, user -> {
            Map<String, Object> update = request.jsonObject();
            Map<String, Object> session = map(backend, "sessions").get(String.valueOf(update.get("client_action_id")));
            if (session == null || !user.equals(session.get("user")) || !session.get("connectionId").equals(update.get("connection_id"))
                    || !session.get("financeUserId").equals(update.get("user_id"))) {
                return error("Unknown session");
            }
            Map<String, Object> action = map(backend, "actions").get((String) session.get("related"));
            if (Boolean.TRUE.equals(update.get("aborted"))) {
                action.put("status", "aborted");
                session.put("outcome", "aborted");
                return StubBackend.Response.ok(Map.of());
            }
            if (!String.valueOf(update.get("public_token")).startsWith("public-")) {
                return error("Invalid public token");
            }
            action.put("status", "completed");
            session.put("outcome", "linked");
            connection(backend, user, (String) session.get("connectionId")).put("state", "active");
            return StubBackend.Response.ok(Map.of());
        }));
    }

    private interface UserCall {
        StubBackend.Response handle(String user);
    }

    /** The session's user (its email), or 401. */
    private static StubBackend.Response withUser(StubBackend backend, StubBackend.Request request, UserCall call) {
        synchronized (backend) {
            Map<String, Object> session = SessionArea.session(backend, request);
            if (session == null) {
                return StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
            }
            return call.handle(String.valueOf(session.getOrDefault("email", session.get("token"))));
        }
    }

    private static StubBackend.Response error(String message) {
        return StubBackend.Response.json(400, Map.of("error", message));
    }

    private static Map<String, Map<String, Object>> map(StubBackend backend, String name) {
        return (Map<String, Map<String, Object>>) backend.dataObject("connections").get(name);
    }

    static List<Map<String, Object>> connections(StubBackend backend, String user) {
        return (List<Map<String, Object>>) ((Map<String, Object>) backend.dataObject("connections").get("connections"))
                .computeIfAbsent(user, u -> new java.util.ArrayList<>());
    }

    private static Map<String, Object> connection(StubBackend backend, String user, String id) {
        for (Map<String, Object> connection : connections(backend, user)) {
            if (id.equals(connection.get("id"))) {
                return connection;
            }
        }
        throw new IllegalStateException("no connection " + id);
    }
}
