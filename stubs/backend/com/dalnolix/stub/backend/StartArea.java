package com.dalnolix.stub.backend;

import java.util.Locale;
import java.util.Map;

/**
 * The start's endpoints: the region list, the login and registration flows of a region, and the
 * human check of a suspect user. Seeded from regions.json, login_flow.json, registration_flow.json
 * and human_check.json; a region path is "COUNTRY-LANGUAGE" of one of the regions (as the app
 * builds it), any other region is 404. While human_check.suspect is true the flows answer 403 with
 * human_check: true; the right answer clears it.
 */
final class StartArea implements StubBackend.Area {
    /** Wrong answers given so far; at human_check.max_wrong_answers the check answers 422. */
    private int wrongAnswers;

    @Override
    public void install(StubBackend backend) {
        backend.on("GET auth/{api_version}/regions/mobile/", request -> StubBackend.Response.ok(backend.dataList("regions")));
        backend.on("GET auth/{api_version}/{region}/flows/login/mobile/",
                request -> suspect(backend) ? humanCheck() : ofRegion(backend, request, () -> backend.dataObject("login_flow")));
        backend.on("GET auth/{api_version}/{region}/flows/register/mobile/",
                request -> suspect(backend) ? humanCheck() : ofRegion(backend, request, () -> backend.dataObject("registration_flow")));
        backend.on("GET pubapis/{api_version}/{region}/auth/human_check/question/",
                request -> ofRegion(backend, request, () -> Map.of("question", backend.dataObject("human_check").get("question"))));
        backend.on("POST pubapis/{api_version}/{region}/auth/human_check/verify/", request -> verify(backend, request));
    }

    private StubBackend.Response verify(StubBackend backend, StubBackend.Request request) {
        if (!knownRegion(backend, request.param("region"))) {
            return notFound();
        }
        Map<String, Object> check = backend.dataObject("human_check");
        int allowed = ((Number) check.get("max_wrong_answers")).intValue();
        synchronized (this) {
            if (wrongAnswers >= allowed) {
                return StubBackend.Response.json(422, Map.of("detail", "Too many wrong answers: contact support."));
            }
            Object answer = request.json() instanceof Map ? request.jsonObject().get("answer") : null;
            if (answer instanceof String && ((String) answer).trim().equalsIgnoreCase(String.valueOf(check.get("answer")))) {
                wrongAnswers = 0;
                check.put("suspect", false);
                return StubBackend.Response.ok(Map.of());
            }
            wrongAnswers++;
            return StubBackend.Response.json(wrongAnswers >= allowed ? 422 : 400, Map.of("detail", "Wrong answer."));
        }
    }

    private static boolean suspect(StubBackend backend) {
        return Boolean.TRUE.equals(backend.dataObject("human_check").get("suspect"));
    }

    private static StubBackend.Response humanCheck() {
        return StubBackend.Response.json(403, Map.of("human_check", true, "reason", "Please answer the human check."));
    }

    private interface Body {
        Object get();
    }

    private static StubBackend.Response ofRegion(StubBackend backend, StubBackend.Request request, Body body) {
        return knownRegion(backend, request.param("region")) ? StubBackend.Response.ok(body.get()) : notFound();
    }

    private static boolean knownRegion(StubBackend backend, String path) {
        for (Object item : backend.dataList("regions")) {
            Map<?, ?> region = (Map<?, ?>) item;
            String regionPath = region.get("country_code") + "-" + region.get("language_code");
            if (regionPath.toLowerCase(Locale.ROOT).equals(String.valueOf(path).toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static StubBackend.Response notFound() {
        return StubBackend.Response.json(404, Map.of("detail", "Not found."));
    }
}
