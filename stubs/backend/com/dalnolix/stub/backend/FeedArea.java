package com.dalnolix.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Feed and opinions: entities, their rating configs and each user's ratings, seeded from
 * data/feed.json; the feed pages through the surveys of data/surveys.json marked "feed", each with
 * the questions the user has not answered yet (answers go to {@link SurveysArea}). A rating is stored per user (the email of the request's session) and entity;
 * the search filters the entities by a term in their name and pages them, with the user's rating.
 * Image urls name this backend ({base}), which serves no images: the app shows its placeholder.
 */
public final class FeedArea implements StubBackend.Area {
    private static final String BASE = "pubapis/{api_version}/{region}/";

    @Override
    @SuppressWarnings("unchecked")
    public void install(StubBackend backend) {
        backend.on("POST " + BASE + "users/my_feed/widgets/lite/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
            int size = Integer.parseInt(request.query.getOrDefault("size", "5"));
            List<Map<String, Object>> open = new ArrayList<>();
            for (Object survey : (List<Object>) backend.dataObject("surveys").get("surveys")) {
                Map<String, Object> widget = widget(backend, (Map<String, Object>) survey, user);
                if (widget != null) {
                    open.add(widget);
                }
            }
            Map<String, Object> body = request.jsonObject();
            Map<String, Object> lastSeen = new LinkedHashMap<>();
            if (body != null && body.get("last_seen") instanceof Map) {
                lastSeen.putAll((Map<String, Object>) body.get("last_seen"));
            }
            List<Map<String, Object>> page = open.subList(Math.min(offset, open.size()), Math.min(offset + size, open.size()));
            for (Map<String, Object> widget : page) {
                Map<String, Object> survey = (Map<String, Object>) widget.get("survey");
                lastSeen.put(String.valueOf(survey.get("uuid")), ((Map<String, Object>) ((List<Object>) survey.get("questions")).get(0)).get("uuid"));
            }
            Map<String, Object> feed = new LinkedHashMap<>();
            feed.put("last_seen", lastSeen);
            // 0 marks the end of the feed; an offset is good for ten minutes.
            feed.put("next_offset", offset + size < open.size() ? offset + size : 0);
            feed.put("next_offset_valid_until", System.currentTimeMillis() + 600_000);
            feed.put("widgets", new ArrayList<>(page));
            return StubBackend.Response.ok(feed);
        });
        backend.on("GET " + BASE + "opinions/rating_config/", request -> StubBackend.Response.ok(feed(backend).get("rating_config")));
        backend.on("POST " + BASE + "opinions/entities/{uuid}/rating/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            Map<String, Object> body = request.jsonObject();
            if (entity(backend, request.param("uuid")) == null || body == null || !(body.get("id") instanceof Number)) {
                return StubBackend.Response.json(400, Map.of("detail", "Unknown entity or rating."));
            }
            Map<String, Object> rating = new LinkedHashMap<>();
            rating.put("id", ((Number) body.get("id")).intValue());
            rating.put("uuid", request.param("uuid"));
            rating.put("value", ((Number) body.get("id")).intValue());
            rating.put("timestamp", System.currentTimeMillis() / 1000);
            ratings(backend, user).put(request.param("uuid"), rating);
            return StubBackend.Response.ok(Map.of());
        });
        backend.on("POST " + BASE + "opinions/entities/ratings/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            List<Object> found = new ArrayList<>();
            Object uuids = request.json();
            if (uuids instanceof List) {
                for (Object uuid : (List<?>) uuids) {
                    Object rating = ratings(backend, user).get(String.valueOf(uuid));
                    if (rating != null) {
                        found.add(rating);
                    }
                }
            }
            return StubBackend.Response.ok(found);
        });
        backend.on("GET " + BASE + "surveys/{survey}/questions/{question}/suggestions/ratings/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            Map<String, Object> survey = SurveysArea.survey(backend, request.param("survey"));
            Map<String, Object> question = survey == null ? null : SurveysArea.question(survey, request.param("question"));
            if (question == null) {
                return notFound();
            }
            int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
            List<Object> suggested = new ArrayList<>();
            for (Object uuid : (List<Object>) question.getOrDefault("entities", List.of())) {
                Map<String, Object> item = served(backend, entity(backend, String.valueOf(uuid)));
                item.put("user_rating", ratings(backend, user).get(String.valueOf(uuid)));
                suggested.add(item);
            }
            return StubBackend.Response.ok(suggested.subList(Math.min(offset, suggested.size()), Math.min(offset + limit, suggested.size())));
        });
        // A rating question is answered by the ratings given meanwhile: it keeps the entities rated.
        backend.on("POST " + BASE + "surveys/{survey}/rating_questions/{question}/answers/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            Map<String, Object> survey = SurveysArea.survey(backend, request.param("survey"));
            Map<String, Object> question = survey == null ? null : SurveysArea.question(survey, request.param("question"));
            if (question == null) {
                return notFound();
            }
            List<Object> rated = new ArrayList<>();
            for (Object uuid : (List<Object>) question.getOrDefault("entities", List.of())) {
                if (ratings(backend, user).containsKey(String.valueOf(uuid))) {
                    rated.add(uuid);
                }
            }
            SurveysArea.answersOf(backend, user, survey).put(request.param("question"), rated);
            String next = SurveysArea.nextQuestion(backend, survey, user);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("survey_complete", next == null);
            answer.put("next_question_uuid", next);
            return StubBackend.Response.ok(answer);
        });
        backend.on("GET " + BASE + "entities/search/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            String term = request.query.getOrDefault("term", "").toLowerCase(Locale.ROOT);
            int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
            List<Object> matches = new ArrayList<>();
            for (Object entity : entities(backend)) {
                Map<String, Object> item = served(backend, (Map<String, Object>) entity);
                if (String.valueOf(item.get("name")).toLowerCase(Locale.ROOT).contains(term)) {
                    item.put("user_rating", ratings(backend, user).get(String.valueOf(item.get("uuid"))));
                    matches.add(item);
                }
            }
            return StubBackend.Response.ok(matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())));
        });
    }

    static Map<String, Object> feed(StubBackend backend) {
        return backend.dataObject("feed");
    }

    @SuppressWarnings("unchecked")
    static List<Object> entities(StubBackend backend) {
        return (List<Object>) feed(backend).get("entities");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> entity(StubBackend backend, String uuid) {
        for (Object entity : entities(backend)) {
            if (((Map<String, Object>) entity).get("uuid").equals(uuid)) {
                return (Map<String, Object>) entity;
            }
        }
        return null;
    }

    /** A feed survey's widget with the questions the user has not answered, null when none is left. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> widget(StubBackend backend, Map<String, Object> survey, String user) {
        if (!Boolean.TRUE.equals(survey.get("feed"))) {
            return null;
        }
        Map<String, Object> answers = SurveysArea.answersOf(backend, user, survey);
        List<Object> questions = new ArrayList<>();
        for (Map<String, Object> question : SurveysArea.questions(survey)) {
            if (!answers.containsKey(question.get("uuid"))) {
                List<Object> options = new ArrayList<>();
                for (Map<String, Object> option : SurveysArea.options(question)) {
                    options.add(Map.of("uuid", option.get("uuid"), "label", option.get("label"), "dont_know", Boolean.TRUE.equals(option.get("dont_know"))));
                }
                Map<String, Object> shown = new LinkedHashMap<>(question);
                shown.put("answered", false);
                shown.put("options", options);
                questions.add(shown);
            }
        }
        if (questions.isEmpty()) {
            return null;
        }
        Map<String, Object> shownSurvey = new LinkedHashMap<>();
        shownSurvey.put("uuid", survey.get("uuid"));
        shownSurvey.put("name", survey.get("name"));
        shownSurvey.put("next_question", ((Map<String, Object>) questions.get(0)).get("uuid"));
        shownSurvey.put("questions", questions);
        Map<String, Object> widget = new LinkedHashMap<>();
        widget.put("header", survey.get("name"));
        widget.put("subheader", String.valueOf(survey.getOrDefault("subheader", "")));
        widget.put("type", "survey");
        widget.put("survey", shownSurvey);
        return widget;
    }

    /** An entity as the app gets it: its image url on this backend. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> served(StubBackend backend, Map<String, Object> entity) {
        Map<String, Object> item = new LinkedHashMap<>(entity);
        if (item.get("image") != null) {
            Map<String, Object> image = new LinkedHashMap<>((Map<String, Object>) item.get("image"));
            image.put("url", String.valueOf(image.get("url")).replace("{base}", backend.baseUrl()));
            item.put("image", image);
        }
        return item;
    }

    /** The ratings of one user by entity uuid (each {id, uuid, value, timestamp}). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> ratings(StubBackend backend, String user) {
        return (Map<String, Object>) ((Map<String, Object>) feed(backend).get("ratings")).computeIfAbsent(user, key -> new LinkedHashMap<>());
    }

    /** The email of the request's session, or null when it carries no live session. */
    static String user(StubBackend backend, StubBackend.Request request) {
        Map<String, Object> session = SessionArea.session(backend, request);
        return session == null ? null : String.valueOf(session.get("email"));
    }

    private static StubBackend.Response notFound() {
        return StubBackend.Response.json(404, Map.of("detail", "Not found."));
    }

    private static StubBackend.Response unauthorized() {
        return StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
    }
}
