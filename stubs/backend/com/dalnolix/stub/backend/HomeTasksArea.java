package com.dalnolix.stub.backend;

import static com.dalnolix.stub.backend.SessionArea.signedIn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's tasks (home-tasks area) on data/home_tasks.json, for a live session
 * (SessionArea): the get-started checklist (users/gamification/steps/) and its points claim, which
 * needs every step completed and adds the total to the balance (RewardsArea's "points") once; the
 * Plus member's details and tasks (dalnolix-plus/member:*), listed only for a member whose status
 * is passed_verification; a dismissed (with its reason) or rated (1 to 5, with its reason) task is
 * recorded and leaves the list.
 */
final class HomeTasksArea implements StubBackend.Area {

    @Override
    public void install(StubBackend backend) {
        String users = "pubapis/{api_version}/{region}/users/gamification/";
        backend.on("GET " + users + "steps/", request -> signedIn(backend, request, () -> StubBackend.Response.ok(section(backend, "gamification"))));
        backend.on("POST " + users + "claimPoints/", request -> signedIn(backend, request, () -> claim(backend)));
        String plus = "pubapis/{api_version}/{region}/dalnolix-plus/";
        backend.on("GET " + plus + "member:getDetails", request -> signedIn(backend, request,
                () -> StubBackend.Response.ok(Map.of("status", section(backend, "plus").get("member_status")))));
        backend.on("GET " + plus + "member:getTasks", request -> member(backend, request,
                () -> StubBackend.Response.ok(Map.of("tasks", tasks(backend)))));
        backend.on("POST " + plus + "member:dismissTask", request -> member(backend, request,
                () -> complete(backend, request.jsonObject(), "dismissed")));
        backend.on("POST " + plus + "member:rateTask", request -> member(backend, request, () -> {
            Object rating = request.jsonObject().get("rating");
            if (!(rating instanceof Number) || ((Number) rating).intValue() < 1 || ((Number) rating).intValue() > 5) {
                return StubBackend.Response.json(400, Map.of("message", "rating must be 1 to 5."));
            }
            return complete(backend, request.jsonObject(), "rated");
        }));
    }

    @SuppressWarnings("unchecked")
    private static synchronized StubBackend.Response claim(StubBackend backend) {
        Map<String, Object> gamification = section(backend, "gamification");
        Map<String, Object> metadata = (Map<String, Object>) gamification.get("metadata");
        for (Object step : (List<Object>) gamification.get("steps")) {
            if (!Boolean.TRUE.equals(((Map<String, Object>) step).get("completed"))) {
                return StubBackend.Response.json(400, Map.of("message", "Complete every step first."));
            }
        }
        if (Boolean.TRUE.equals(metadata.get("points_claimed"))) {
            return StubBackend.Response.json(409, Map.of("message", "Points already claimed."));
        }
        metadata.put("points_claimed", true);
        backend.dataObject("rewards").put("points", RewardsArea.points(backend) + ((Number) metadata.get("total_points")).longValue());
        return StubBackend.Response.ok(Map.of());
    }

    /** Records the task with the request's reason (and rating) under "dismissed" or "rated" and takes it off the list. */
    private static synchronized StubBackend.Response complete(StubBackend backend, Map<String, Object> body, String record) {
        Object id = body.get("taskId");
        if (!tasks(backend).removeIf(task -> ((Map<?, ?>) task).get("id").equals(id))) {
            return StubBackend.Response.json(404, Map.of("message", "No such task."));
        }
        recorded(backend, record).add(new LinkedHashMap<>(body));
        return StubBackend.Response.ok(Map.of());
    }

    private static StubBackend.Response member(StubBackend backend, StubBackend.Request request,
                                               java.util.function.Supplier<StubBackend.Response> answer) {
        return signedIn(backend, request, () -> "passed_verification".equals(section(backend, "plus").get("member_status"))
                ? answer.get() : StubBackend.Response.json(403, Map.of("message", "Not a verified Plus member.")));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> section(StubBackend backend, String name) {
        return (Map<String, Object>) backend.dataObject("home_tasks").get(name);
    }

    @SuppressWarnings("unchecked")
    static List<Object> tasks(StubBackend backend) {
        return (List<Object>) section(backend, "plus").get("tasks");
    }

    @SuppressWarnings("unchecked")
    static List<Object> recorded(StubBackend backend, String name) {
        return (List<Object>) section(backend, "plus").get(name);
    }
}
