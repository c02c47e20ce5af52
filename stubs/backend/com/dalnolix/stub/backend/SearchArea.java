package com.dalnolix.stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A survey question's suggestions, which the rating and list-builder searches page through by a
 * term: suggestions/ratings/ and suggestions/questions/ serve the question's descriptors (each
 * {uuid, label}) when it lists them, else its entities ("entities", the uuids of data/feed.json's
 * entities; all of them when it lists none) with the user's rating from {@link FeedArea}.
 */
public final class SearchArea implements StubBackend.Area {
    private static final String QUESTION = "pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/";

    @Override
    public void install(StubBackend backend) {
        backend.on("GET " + QUESTION + "suggestions/ratings/", request -> suggestions(backend, request));
        backend.on("GET " + QUESTION + "suggestions/questions/", request -> suggestions(backend, request));
    }

    @SuppressWarnings("unchecked")
    private static StubBackend.Response suggestions(StubBackend backend, StubBackend.Request request) {
        String user = FeedArea.user(backend, request);
        if (user == null) {
            return StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
        }
        Map<String, Object> survey = SurveysArea.survey(backend, request.param("survey_uuid"));
        Map<String, Object> question = survey == null ? null : SurveysArea.questions(survey).stream()
                .filter(q -> q.get("uuid").equals(request.param("question_uuid"))).findFirst().orElse(null);
        if (question == null) {
            return StubBackend.Response.json(404, Map.of("detail", "Not found."));
        }
        String term = request.query.getOrDefault("term", "").toLowerCase(Locale.ROOT);
        List<Object> matches = new ArrayList<>();
        if (question.get("descriptors") != null) {
            for (Object descriptor : (List<Object>) question.get("descriptors")) {
                if (String.valueOf(((Map<String, Object>) descriptor).get("label")).toLowerCase(Locale.ROOT).contains(term)) {
                    matches.add(descriptor);
                }
            }
        } else {
            List<Object> listed = (List<Object>) question.get("entities");
            for (Object entity : FeedArea.entities(backend)) {
                Map<String, Object> item = FeedArea.served(backend, (Map<String, Object>) entity);
                if ((listed == null || listed.contains(item.get("uuid")))
                        && String.valueOf(item.get("name")).toLowerCase(Locale.ROOT).contains(term)) {
                    item.put("user_rating", FeedArea.ratings(backend, user).get(String.valueOf(item.get("uuid"))));
                    matches.add(item);
                }
            }
        }
        int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
        return StubBackend.Response.ok(matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())));
    }
}
