package com.dalnolix.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Opinions on entities and the responses to them, seeded from data/opinions.json (the users by
 * session email, the opinions with their responses by user uuid and their reports). An opinion is
 * written (or emptied, which deletes it) by its author only, and only once the author has rated the
 * entity ({@link FeedArea}); a response carries a text, an agree level or both; the statistics
 * (responses with a text, agree levels counted) are counted from the stored responses on each read.
 */
public final class OpinionsArea implements StubBackend.Area {
    private static final String BASE = "pubapis/{api_version}/{region}/opinions/";

    @Override
    public void install(StubBackend backend) {
        backend.on("GET " + BASE + "entities/{entity}/", request -> {
            List<Object> found = new ArrayList<>();
            boolean after = request.query.get("from_opinion") == null;
            for (Map<String, Object> opinion : opinions(backend)) {
                if (opinion.get("entity").equals(request.param("entity"))) {
                    if (after) {
                        found.add(served(backend, opinion));
                    }
                    after |= opinion.get("uuid").equals(request.query.get("from_opinion"));
                }
            }
            return StubBackend.Response.ok(found);
        });
        backend.on("GET " + BASE + "entities/{entity}/users/{user}/", request -> {
            for (Map<String, Object> opinion : opinions(backend)) {
                if (opinion.get("entity").equals(request.param("entity")) && opinion.get("user").equals(request.param("user"))) {
                    return StubBackend.Response.ok(served(backend, opinion));
                }
            }
            return notFound();
        });
        backend.on("POST " + BASE + "entities/{entity}/text/", request -> {
            String user = userUuid(backend, request);
            String content = content(request);
            if (user == null) {
                return unauthorized();
            }
            if (FeedArea.entity(backend, request.param("entity")) == null || content.isEmpty()
                    || !FeedArea.ratings(backend, FeedArea.user(backend, request)).containsKey(request.param("entity"))) {
                return StubBackend.Response.json(400, Map.of("detail", "Rate the entity and write an opinion first."));
            }
            Map<String, Object> opinion = null;
            for (Map<String, Object> stored : opinions(backend)) {
                if (stored.get("entity").equals(request.param("entity")) && stored.get("user").equals(user)) {
                    opinion = stored;
                }
            }
            if (opinion == null) {
                opinion = new LinkedHashMap<>();
                opinion.put("uuid", "opinion-" + UUID.randomUUID());
                opinion.put("entity", request.param("entity"));
                opinion.put("user", user);
                opinion.put("responses", new LinkedHashMap<>());
                opinion.put("reports", new ArrayList<>());
                opinions(backend).add(0, opinion);
            }
            opinion.put("content", content);
            opinion.put("timestamp", System.currentTimeMillis());
            return StubBackend.Response.ok(Map.of("uuid", opinion.get("uuid")));
        });
        backend.on("PUT " + BASE + "{opinion}/text/", request -> {
            Map<String, Object> opinion = opinion(backend, request.param("opinion"));
            String user = userUuid(backend, request);
            if (opinion == null) {
                return notFound();
            }
            if (!opinion.get("user").equals(user)) {
                return StubBackend.Response.json(403, Map.of("detail", "Not your opinion."));
            }
            if (content(request).isEmpty()) {
                opinions(backend).remove(opinion);
            } else {
                opinion.put("content", content(request));
            }
            return StubBackend.Response.ok(Map.of());
        });
        backend.on("GET " + BASE + "{opinion}/responses/", request -> {
            Map<String, Object> opinion = opinion(backend, request.param("opinion"));
            if (opinion == null) {
                return notFound();
            }
            int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
            String field = request.query.getOrDefault("filter_field", "content");
            List<Object> found = new ArrayList<>();
            for (Map.Entry<String, Object> entry : responses(opinion).entrySet()) {
                Map<String, Object> response = response(entry);
                if (response.get(field) != null && !"".equals(response.get(field)) && found.size() < limit) {
                    found.add(response);
                }
            }
            return StubBackend.Response.ok(found);
        });
        backend.on("GET " + BASE + "{opinion}/responses/user/", request -> {
            Map<String, Object> opinion = opinion(backend, request.param("opinion"));
            String user = userUuid(backend, request);
            if (opinion == null || !responses(opinion).containsKey(user)) {
                return notFound();
            }
            for (Map.Entry<String, Object> entry : responses(opinion).entrySet()) {
                if (entry.getKey().equals(user)) {
                    return StubBackend.Response.ok(response(entry));
                }
            }
            return notFound();
        });
        backend.on("POST " + BASE + "{opinion}/responses/text/", request ->
                respond(backend, request, "content", content(request).isEmpty() ? null : content(request)));
        backend.on("DELETE " + BASE + "{opinion}/responses/text/", request -> respond(backend, request, "content", ""));
        backend.on("POST " + BASE + "{opinion}/responses/agree_level/", request -> {
            Map<String, Object> body = request.jsonObject();
            return respond(backend, request, "agree_level", body != null && body.get("level") instanceof Number ? ((Number) body.get("level")).intValue() : null);
        });
        backend.on("POST " + BASE + "{opinion}/report/", request -> report(backend, request, null));
        backend.on("POST " + BASE + "{opinion}/responses/users/{user}/report/", request -> report(backend, request, request.param("user")));
    }

    /** Sets one field of the session user's response (null: refused); an emptied text stays deleted. */
    @SuppressWarnings("unchecked")
    private static StubBackend.Response respond(StubBackend backend, StubBackend.Request request, String field, Object value) {
        Map<String, Object> opinion = opinion(backend, request.param("opinion"));
        String user = userUuid(backend, request);
        if (user == null) {
            return unauthorized();
        }
        if (opinion == null) {
            return notFound();
        }
        if (value == null) {
            return StubBackend.Response.json(400, Map.of("detail", "Missing " + field + "."));
        }
        Map<String, Object> response = (Map<String, Object>) responses(opinion).computeIfAbsent(user, key -> new LinkedHashMap<>());
        response.put(field, value);
        response.put("timestamp", System.currentTimeMillis());
        return StubBackend.Response.ok(Map.of());
    }

    @SuppressWarnings("unchecked")
    private static StubBackend.Response report(StubBackend backend, StubBackend.Request request, String responseUser) {
        Map<String, Object> opinion = opinion(backend, request.param("opinion"));
        Map<String, Object> body = request.jsonObject();
        if (opinion == null || (responseUser != null && !responses(opinion).containsKey(responseUser))) {
            return notFound();
        }
        if (body == null || !(body.get("reason") instanceof String)) {
            return StubBackend.Response.json(400, Map.of("detail", "A reason is required."));
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("by", userUuid(backend, request));
        report.put("user", responseUser);
        report.put("reason", body.get("reason"));
        ((List<Object>) opinion.get("reports")).add(report);
        return StubBackend.Response.ok(Map.of());
    }

    /** An opinion as the app gets it: its entity, author and statistics counted from its responses. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> served(StubBackend backend, Map<String, Object> opinion) {
        int count = 0;
        Map<String, Object> agrees = new LinkedHashMap<>();
        for (Object value : responses(opinion).values()) {
            Map<String, Object> response = (Map<String, Object>) value;
            if (response.get("content") != null && !"".equals(response.get("content"))) {
                count++;
            }
            if (response.get("agree_level") != null) {
                agrees.merge(String.valueOf(((Number) response.get("agree_level")).intValue()), 1, (a, b) -> (Integer) a + (Integer) b);
            }
        }
        Map<String, Object> served = new LinkedHashMap<>();
        served.put("uuid", opinion.get("uuid"));
        served.put("content", opinion.get("content"));
        served.put("timestamp", opinion.get("timestamp"));
        served.put("entity", FeedArea.served(backend, FeedArea.entity(backend, String.valueOf(opinion.get("entity")))));
        served.put("statistics", Map.of("responses", Map.of("count", count, "agrees", agrees)));
        served.put("user", user(String.valueOf(opinion.get("user"))));
        return served;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> response(Map.Entry<String, Object> entry) {
        Map<String, Object> response = new LinkedHashMap<>((Map<String, Object>) entry.getValue());
        response.put("user", user(entry.getKey()));
        return response;
    }

    private static Map<String, Object> user(String uuid) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uuid", uuid);
        user.put("avatar", null);
        return user;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> opinions(StubBackend backend) {
        return (List<Map<String, Object>>) (List<?>) backend.dataObject("opinions").get("opinions");
    }

    static Map<String, Object> opinion(StubBackend backend, String uuid) {
        for (Map<String, Object> opinion : opinions(backend)) {
            if (opinion.get("uuid").equals(uuid)) {
                return opinion;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> responses(Map<String, Object> opinion) {
        return (Map<String, Object>) opinion.get("responses");
    }

    /** The uuid of the session's user, or null when the request carries no live session. */
    @SuppressWarnings("unchecked")
    private static String userUuid(StubBackend backend, StubBackend.Request request) {
        String email = FeedArea.user(backend, request);
        Map<String, Object> user = (Map<String, Object>) ((Map<String, Object>) backend.dataObject("opinions").get("users")).get(email);
        return user == null ? null : String.valueOf(user.get("uuid"));
    }

    private static String content(StubBackend.Request request) {
        Map<String, Object> body = request.jsonObject();
        return body == null || body.get("content") == null ? "" : String.valueOf(body.get("content")).trim();
    }

    private static StubBackend.Response notFound() {
        return StubBackend.Response.json(404, Map.of("detail", "Not found."));
    }

    private static StubBackend.Response unauthorized() {
        return StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
    }
}
