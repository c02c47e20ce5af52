package com.dalnolix.stub.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The connection hub, seeded from data/connections.json: its sources (projects), its BBCode
 * content, the consent form, the notifications (each user dismisses their own) and the bank
 * connections with their overview (active accounts, daily points). Connecting needs the form's
 * required consents and makes a pending connection with an action; a safe session for that action gets a Plaid link token, and its
 * update either completes the action with Plaid's public token (the connection turns active) or
 * records the abort. Every call needs a live session (401 otherwise); refusals answer 400 with
 * {"error": ...}.
 */
@SuppressWarnings("unchecked")
final class ConnectionsArea implements StubBackend.Area {
    private static final String BANKING = "pubapis/{api_version}/{region}/connections/banking/";

    @Override
    public void install(StubBackend backend) {
        backend.on("GET pubapis/{api_version}/{region}/connections/projects/", request -> withUser(backend, request,
                user -> StubBackend.Response.ok(Map.of("projects", backend.dataObject("connections").get("projects")))));
        backend.on("GET " + BANKING + "content/", request -> withUser(backend, request,
                user -> StubBackend.Response.ok(backend.dataObject("connections").get("content"))));
        backend.on("GET " + BANKING + "consent/", request -> withUser(backend, request,
                user -> StubBackend.Response.ok(backend.dataObject("connections").get("consent"))));
        backend.on("GET " + BANKING, request -> withUser(backend, request, user -> {
            int accounts = 0;
            int daily = 0;
            for (Map<String, Object> connection : connections(backend, user)) {
                if ("active".equals(connection.get("state"))) {
                    for (Object account : (List<Object>) connection.getOrDefault("accounts", List.of())) {
                        accounts++;
                        daily += ((Number) ((Map<String, Object>) account).get("dailyPoints")).intValue();
                    }
                }
            }
            return StubBackend.Response.ok(Map.of("connections", connections(backend, user),
                    "metadata", Map.of("activeAccountsCount", accounts, "dailyPoints", daily)));
        }));
        backend.on("POST " + BANKING, request -> withUser(backend, request, user -> {
            Map<String, Object> form = (Map<String, Object>) ((Map<String, Object>) backend.dataObject("connections").get("consent")).get("consentForm");
            Map<String, Object> body = request.jsonObject();
            if (!form.get("id").equals(body.get("consentFormId"))) {
                return error("Unknown consent form");
            }
            Map<String, Object> given = new LinkedHashMap<>();
            for (Object consent : (List<Object>) body.get("consents")) {
                given.put((String) ((Map<String, Object>) consent).get("id"), ((Map<String, Object>) consent).get("value"));
            }
            for (Object item : (List<Object>) form.get("consentItems")) {
                Map<String, Object> consent = (Map<String, Object>) item;
                if (Boolean.TRUE.equals(consent.get("required")) && !Boolean.TRUE.equals(given.get(consent.get("id")))) {
                    return error("Consent " + consent.get("id") + " is required");
                }
            }
            String id = "conn-" + UUID.randomUUID().toString().substring(0, 8);
            String actionId = "action-" + UUID.randomUUID().toString().substring(0, 8);
            Map<String, Object> connection = new LinkedHashMap<>(Map.of("id", id, "providerName", "Plaid Sandbox", "state", "pending", "consents", given));
            connections(backend, user).add(connection);
            map(backend, "actions").put(actionId, new LinkedHashMap<>(Map.of("user", user, "connection", id, "status", "pending")));
            return StubBackend.Response.ok(Map.of("actionId", actionId, "id", id));
        }));
        backend.on("GET " + BANKING + "notifications/", request -> withUser(backend, request, user -> {
            List<Object> dismissed = dismissed(backend, user);
            List<Object> bundles = new java.util.ArrayList<>();
            for (Object bundle : (List<Object>) backend.dataObject("connections").get("notifications")) {
                if (!dismissed.contains(((Map<String, Object>) bundle).get("id"))) {
                    bundles.add(bundle);
                }
            }
            return StubBackend.Response.ok(Map.of("notificationsBubblesBundles", bundles));
        }));
        backend.on("POST " + BANKING + "notifications/delete/", request -> withUser(backend, request, user -> {
            dismissed(backend, user).addAll((List<Object>) request.jsonObject().get("notificationIds"));
            return StubBackend.Response.ok(Map.of());
        }));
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
            Map<String, Object> connection = connection(backend, user, (String) session.get("connectionId"));
            connection.put("state", "active");
            connection.put("accounts", backend.dataObject("connections").get("linked_accounts"));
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

    private static List<Object> dismissed(StubBackend backend, String user) {
        return (List<Object>) ((Map<String, Object>) backend.dataObject("connections").get("dismissed"))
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
