package com.dalnolix.stub.backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Onboarding (the app's AuthApi): passwordless sign-in (send_code, then login with the code) and
 * registration (send_code, validate_answer per step, register). Seeded from data/onboarding.json:
 * the registered users; the codes sent are kept there too (login_codes, registration_codes by
 * email), so a test reads the code "emailed". A right code ends in a new session (added to
 * sessions.json's state, so {@link SessionArea#authorized} accepts it); errors answer 400 with
 * the {"message": ...} body the app's ErrorResponseParser reads. The signed-in user's data that the
 * sign-in then refreshes (the user, its features, its advertising id) answers from the same users.
 */
final class OnboardingArea implements StubBackend.Area {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void install(StubBackend backend) {
        backend.on("POST auth/{api_version}/{region}/auth/login/send_code/", request -> {
            String email = email(request);
            if (email == null) {
                return error("Enter a valid email address.");
            }
            // Like the real service, an unknown address gets the same answer (no account probing).
            if (user(backend, email) != null) {
                codes(backend, "login_codes").put(email, newCode(backend));
            }
            return StubBackend.Response.ok(Map.of());
        });
        backend.on("POST auth/{api_version}/{region}/auth/login/", request -> {
            String email = email(request);
            Map<String, Object> user = email == null ? null : user(backend, email);
            if (user == null || !takeCode(backend, "login_codes", email, request.jsonObject().get("code"))) {
                return error("The code is not valid. Check your email or send a new code.");
            }
            return StubBackend.Response.ok(newSession(backend, user));
        });
        backend.on("POST auth/{api_version}/{region}/auth/register/send_code/", request -> {
            String email = email(request);
            if (email == null) {
                return error("Enter a valid email address.");
            }
            if (user(backend, email) != null) {
                return error("This email address already has an account. Sign in instead.");
            }
            codes(backend, "registration_codes").put(email, newCode(backend));
            return StubBackend.Response.ok(Map.of());
        });
        backend.on("POST auth/{api_version}/{region}/flows/register/validate_answer/", request -> {
            Map<String, Object> body = request.jsonObject();
            Map<String, Object> step = body == null ? null : step(backend, String.valueOf(body.get("step_id")));
            if (step == null) {
                return error("Unknown step.");
            }
            String value = body.get("value") == null ? "" : String.valueOf(body.get("value")).trim();
            String invalid = value.isEmpty() ? "Please answer this question." : breaksRules(step, value);
            return invalid != null ? error(invalid) : StubBackend.Response.ok(Map.of());
        });
        backend.on("POST auth/{api_version}/{region}/auth/register/", request -> {
            String email = email(request);
            if (email == null || user(backend, email) != null) {
                return error("This email address can't be registered.");
            }
            if (!takeCode(backend, "registration_codes", email, request.jsonObject().get("code"))) {
                return error("The code is not valid. Check your email or send a new code.");
            }
            String[] region = String.valueOf(request.param("region")).toLowerCase(Locale.ROOT).split("-");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("email", email);
            user.put("country_code", region[0]);
            user.put("language_code", region.length > 1 ? region[1] : region[0]);
            user.put("answers", request.jsonObject().get("answers"));
            user.put("terms_consent", request.jsonObject().get("terms_consent"));
            user.put("uuid", UUID.randomUUID().toString());
            user.put("id", users(backend).size() + 1);
            user.put("person_id", "person-" + user.get("uuid"));
            users(backend).add(user);
            return StubBackend.Response.ok(newSession(backend, user));
        });
        installSignedInUser(backend);
    }

    private static void installSignedInUser(StubBackend backend) {
        backend.on("GET pubapis/{api_version}/{region}/users/", request -> signedIn(backend, request, user -> {
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("uuid", user.get("uuid"));
            response.put("avatar", null);
            response.put("id", user.get("id"));
            response.put("panelist_id", user.get("id"));
            response.put("person_id", user.get("person_id"));
            return StubBackend.Response.ok(response);
        }));
        backend.on("GET pubapis/{api_version}/{region}/users/features/", request -> signedIn(backend, request,
                user -> StubBackend.Response.ok(Map.of("features", user.getOrDefault("features", Map.of())))));
        backend.on("PUT pubapis/{api_version}/{region}/users/advertising_id/", request -> signedIn(backend, request, user -> {
            user.put("advertising_id", request.jsonObject().get("advertising_id"));
            return StubBackend.Response.ok(Map.of());
        }));
    }

    /** Answers for the user of the request's session; 401 without a live session. */
    static StubBackend.Response signedIn(StubBackend backend, StubBackend.Request request,
                                                 java.util.function.Function<Map<String, Object>, StubBackend.Response> answer) {
        Map<String, Object> session = SessionArea.session(backend, request);
        Map<String, Object> user = session == null ? null : user(backend, String.valueOf(session.get("email")));
        return user == null ? StubBackend.Response.json(401, Map.of("detail", "Not signed in.")) : answer.apply(user);
    }

    private static String email(StubBackend.Request request) {
        Object email = request.json() instanceof Map ? request.jsonObject().get("email") : null;
        return email instanceof String && ((String) email).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                ? ((String) email).trim().toLowerCase(Locale.ROOT) : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> users(StubBackend backend) {
        return (List<Object>) backend.dataObject("onboarding").get("users");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(StubBackend backend, String email) {
        for (Object user : users(backend)) {
            if (email.equalsIgnoreCase(String.valueOf(((Map<String, Object>) user).get("email")))) {
                return (Map<String, Object>) user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> codes(StubBackend backend, String kind) {
        return (Map<String, Object>) backend.dataObject("onboarding").get(kind);
    }

    private String newCode(StubBackend backend) {
        int length = ((Number) backend.dataObject("onboarding").get("code_length")).intValue();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** A code is good once: a right one is used up. */
    private static boolean takeCode(StubBackend backend, String kind, String email, Object code) {
        synchronized (backend) {
            Object sent = codes(backend, kind).get(email);
            if (sent == null || !sent.equals(code == null ? null : String.valueOf(code).trim())) {
                return false;
            }
            codes(backend, kind).remove(email);
            return true;
        }
    }

    /** The scenario's rules for a step's answer: one of its options' ids, a number in its range. */
    @SuppressWarnings("unchecked")
    private static String breaksRules(Map<String, Object> step, String value) {
        Map<String, Object> options = (Map<String, Object>) step.get("options");
        if (options != null && options.values().stream().noneMatch(id -> String.valueOf(((Number) id).intValue()).equals(value))) {
            return "Please choose one of the answers.";
        }
        Map<String, Object> rules = (Map<String, Object>) step.get("rules");
        if (rules != null) {
            Integer number = value.matches("-?\\d{1,9}") ? Integer.valueOf(value) : null;
            int min = ((Number) rules.get("min")).intValue();
            int max = ((Number) rules.get("max")).intValue();
            if (number == null || number < min || number > max) {
                return "Please enter a number from " + min + " to " + max + ".";
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> step(StubBackend backend, String stepId) {
        Map<String, Object> scenario = (Map<String, Object>) backend.dataObject("registration_flow").get("scenario");
        for (Object step : (List<Object>) scenario.get("steps")) {
            if (stepId.equals(((Map<String, Object>) step).get("step_id"))) {
                return (Map<String, Object>) step;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> newSession(StubBackend backend, Map<String, Object> user) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", "session-" + UUID.randomUUID());
        session.put("refresh_token", "refresh-" + UUID.randomUUID());
        session.put("email", user.get("email"));
        synchronized (backend) {
            ((List<Object>) backend.dataObject("sessions").get("sessions")).add(session);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("token", session.get("token"));
        response.put("refresh_token", session.get("refresh_token"));
        response.put("membership", Map.of("country_code", user.get("country_code"), "language_code", user.get("language_code")));
        return response;
    }

    private static StubBackend.Response error(String message) {
        return StubBackend.Response.json(400, Map.of("message", message));
    }
}
