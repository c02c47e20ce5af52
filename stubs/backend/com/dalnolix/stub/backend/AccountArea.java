package com.dalnolix.stub.backend;

import static com.dalnolix.stub.backend.SessionArea.signedIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's account (account area) on data/account.json: personal details (a PATCH
 * changes them and a GET reads them back; an empty field is refused), the points history in pages
 * of start..end (newest first; the points earned and spent are added as they happen: recordEvent), the privacy level of the profile, the rated entities (the user's ratings that
 * {@link FeedArea} keeps) and attitudes of the profile timeline (newest first, pages of two,
 * "after" = the timestamp of the last item seen) and the member-insights badge (a feature of the
 * user until disabled).
 */
@SuppressWarnings("unchecked")
public final class AccountArea implements StubBackend.Area {
    private static final int TIMELINE_PAGE = 2;

    @Override
    public void install(StubBackend backend) {
        String users = "pubapis/{api_version}/{region}/users/";
        backend.on("GET " + users + "personal_details/identity/", request -> signedIn(backend, request,
                () -> StubBackend.Response.ok(account(backend).get("personal_details"))));
        backend.on("PATCH " + users + "personal_details/identity/", request -> signedIn(backend, request, () -> {
            Map<String, Object> changes = request.jsonObject();
            for (Map.Entry<String, Object> field : changes.entrySet()) {
                if (!(field.getValue() instanceof String) || ((String) field.getValue()).trim().isEmpty()) {
                    return StubBackend.Response.json(400, Map.of("message", field.getKey() + " cannot be empty."));
                }
            }
            personalDetails(backend).putAll(changes);
            return StubBackend.Response.ok(personalDetails(backend));
        }));
        backend.on("GET " + users + "history/", request -> signedIn(backend, request, () -> {
            List<Object> history;
            synchronized (backend) {
                history = new ArrayList<>(list(backend, "history"));
            }
            int start = Math.min(number(request.query.get("start"), 0), history.size());
            int end = Math.max(start, Math.min(number(request.query.get("end"), history.size()), history.size()));
            return StubBackend.Response.ok(Map.of("activities", history.subList(start, end), "more", end < history.size()));
        }));
        backend.on("GET " + users + "profile/status/", request -> signedIn(backend, request,
                () -> StubBackend.Response.ok(Map.of("status", account(backend).get("profile_status")))));
        backend.on("PUT " + users + "profile/status/", request -> signedIn(backend, request, () -> {
            account(backend).put("profile_status", request.jsonObject().get("status"));
            return StubBackend.Response.ok(Map.of("status", account(backend).get("profile_status")));
        }));
        backend.on("GET " + users + "profile/timeline/ratings/", request -> signedIn(backend, request,
                () -> StubBackend.Response.ok(page(ratedEntities(backend, request), "ratings", request.query.get("after")))));
        backend.on("GET " + users + "profile/timeline/attitudes/", request -> signedIn(backend, request,
                () -> StubBackend.Response.ok(page(list(backend, "attitudes"), "attitudes", request.query.get("after")))));
        // Disabling the insights badge takes insights_badge out of the user's features.
        backend.on("POST " + users + "insights/disable", request -> OnboardingArea.signedIn(backend, request, user -> {
            ((Map<String, Object>) user.get("features")).remove("insights_badge");
            return StubBackend.Response.empty(204);
        }));
    }

    /**
     * Items older than "after" (all without it), newest first; "next" is the cursor of the next page
     * (an empty page ends the timeline).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> page(List<Object> items, String key, String after) {
        List<Object> older = new ArrayList<>();
        for (Object item : items) {
            long timestamp = ((Number) ((Map<String, Object>) item).get("timestamp")).longValue();
            if (after == null || timestamp < Long.parseLong(after)) {
                older.add(item);
            }
        }
        older.sort((a, b) -> Double.compare(((Number) ((Map<String, Object>) b).get("timestamp")).doubleValue(),
                ((Number) ((Map<String, Object>) a).get("timestamp")).doubleValue()));
        List<Object> page = older.subList(0, Math.min(TIMELINE_PAGE, older.size()));
        Object next = page.isEmpty() ? null : ((Map<String, Object>) page.get(page.size() - 1)).get("timestamp");
        Map<String, Object> response = new java.util.LinkedHashMap<>();
        response.put(key, page);
        response.put("next", next);
        return response;
    }

    /** The user's ratings, each with its entity as the app gets it. */
    @SuppressWarnings("unchecked")
    private static List<Object> ratedEntities(StubBackend backend, StubBackend.Request request) {
        List<Object> rated = new ArrayList<>();
        for (Object value : FeedArea.ratings(backend, FeedArea.user(backend, request)).values()) {
            Map<String, Object> rating = (Map<String, Object>) value;
            for (Object entity : (List<Object>) FeedArea.feed(backend).get("entities")) {
                if (rating.get("uuid").equals(((Map<String, Object>) entity).get("uuid"))) {
                    Map<String, Object> item = new java.util.LinkedHashMap<>();
                    item.put("entity", FeedArea.served(backend, (Map<String, Object>) entity));
                    item.put("value", rating.get("value"));
                    item.put("id", rating.get("id"));
                    item.put("timestamp", rating.get("timestamp"));
                    rated.add(item);
                }
            }
        }
        return rated;
    }

    /** Adds an event dated now to the top of the user's points history. */
    static void recordEvent(StubBackend backend, String type, long points, Object description) {
        Map<String, Object> event = new java.util.LinkedHashMap<>();
        event.put("type", type);
        event.put("date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000000'XXX")
                .format(java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)));
        event.put("points", points);
        event.put("description", description);
        synchronized (backend) {
            list(backend, "history").add(0, event);
        }
    }

    private static int number(String value, int otherwise) {
        return value == null ? otherwise : Integer.parseInt(value);
    }

    private static Map<String, Object> account(StubBackend backend) {
        return backend.dataObject("account");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> personalDetails(StubBackend backend) {
        return (Map<String, Object>) account(backend).get("personal_details");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(StubBackend backend, String name) {
        return (List<Object>) account(backend).get(name);
    }
}
