package com.dalnolix.stub.backend;

import static com.dalnolix.stub.backend.SessionArea.signedIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Flash and direct surveys, for a live session (SessionArea), on data/flash.json. "surveys" are
 * the flash surveys the home screen lists. An offer under "offers" is a native survey: "screens"
 * are its opening screens, and each sync screen's entry under "syncs" names the screens whose
 * answers it needs ("requires") and the screens that follow it. A sync checks those answers
 * against the screens' options, rows and columns, stores them under "answers" and returns the next
 * screens; the sync that returns the result screen completes the offer and credits its points to
 * the user's balance (RewardsArea's "points"), once.
 */
final class FlashArea implements StubBackend.Area {

    @Override
    public void install(StubBackend backend) {
        backend.on("GET pubapis/{api_version}/{region}/users/flash-surveys/", request -> signedIn(backend, request,
                () -> StubBackend.Response.ok(backend.dataObject("flash").get("surveys"))));
        backend.on("POST pubapis/{api_version}/{region}/direct/panelist/offer/{offerId}/sync/{syncScreenId}/{endpointVersion}",
                request -> signedIn(backend, request, () -> sync(backend, request)));
        // The video screens' HLS clip: a playlist of one second-long segment, a caption track (the
        // host has no video decoder; the player's clock still runs the clip to its end).
        backend.on("GET flash/video/{name}", request -> request.param("name").endsWith(".vtt")
                ? StubBackend.Response.text(200, "WEBVTT\n\n00:00:00.000 --> 00:00:01.000\nThe clip\n").header("Content-Type", "text/vtt")
                : StubBackend.Response.text(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                        + "#EXTINF:1.0,\n" + request.param("name").replace(".m3u8", ".vtt") + "\n#EXT-X-ENDLIST\n")
                .header("Content-Type", "application/vnd.apple.mpegurl"));
    }

    @SuppressWarnings("unchecked")
    private static synchronized StubBackend.Response sync(StubBackend backend, StubBackend.Request request) {
        Map<String, Object> data = backend.dataObject("flash");
        Map<String, Object> offer = (Map<String, Object>) ((Map<String, Object>) data.get("offers")).get(request.param("offerId"));
        Map<String, Object> sync = offer == null ? null : (Map<String, Object>) ((Map<String, Object>) offer.get("syncs")).get(request.param("syncScreenId"));
        if (sync == null) {
            return StubBackend.Response.json(404, Map.of("detail", "Not found."));
        }
        List<Map<String, Object>> answers = (List<Map<String, Object>>) request.json();
        for (Object required : (List<Object>) sync.get("requires")) {
            Map<String, Object> answer = answers.stream().filter(a -> required.equals(a.get("screenId"))).findFirst().orElse(null);
            String error = answer == null ? "No answer to " + required : check(screen(offer, (String) required), answer);
            if (error != null) {
                return StubBackend.Response.json(400, Map.of("message", error));
            }
        }
        Map<String, Object> stored = (Map<String, Object>) ((Map<String, Object>) data.get("answers")).computeIfAbsent(request.param("offerId"), k -> new LinkedHashMap<>());
        stored.put(request.param("syncScreenId"), answers);
        List<Object> screens = new ArrayList<>();
        for (Object screen : (List<Object>) sync.get("screens")) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) screen);
            copy.computeIfPresent("streamingVideoUrl", (k, url) -> ((String) url).replace("{base}", backend.baseUrl()));
            screens.add(copy);
            List<Object> completed = (List<Object>) data.get("completed");
            if ("result".equals(copy.get("type")) && !completed.contains(request.param("offerId"))) {
                completed.add(request.param("offerId"));
                RewardsArea.addPoints(backend, ((Number) copy.get("points")).longValue(), "direct", copy.getOrDefault("title", request.param("offerId")));
            }
        }
        return StubBackend.Response.ok(Map.of("nextScreenId", sync.get("nextScreenId"), "screens", screens));
    }

    /** Why an answer does not fit its screen, or null when it does. */
    @SuppressWarnings("unchecked")
    private static String check(Map<String, Object> screen, Map<String, Object> answer) {
        switch ((String) screen.get("type")) {
            case "multipleChoice": {
                List<Object> selected = (List<Object>) answer.get("selectedOptions");
                if (selected == null || selected.isEmpty() || !ids(screen.get("options")).containsAll(selected)) {
                    return "Choose one of the options of " + screen.get("id");
                }
                return null;
            }
            case "textEntry": {
                Object text = answer.get("answer");
                return text == null || ((String) text).isBlank() ? "Answer " + screen.get("id") : null;
            }
            case "grid": {
                List<Map<String, Object>> cells = (List<Map<String, Object>>) answer.get("cells");
                List<String> rows = ids(screen.get("rowItems"));
                if (cells == null || cells.size() != rows.size()) {
                    return "Answer every row of " + screen.get("id");
                }
                for (Map<String, Object> cell : cells) {
                    if (!rows.contains(cell.get("rowId")) || !ids(screen.get("columnItems")).contains(cell.get("columnId"))) {
                        return "Answer every row of " + screen.get("id");
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> screen(Map<String, Object> offer, String id) {
        List<Object> all = new ArrayList<>((List<Object>) offer.get("screens"));
        ((Map<String, Object>) offer.get("syncs")).values().forEach(sync -> all.addAll((List<Object>) ((Map<String, Object>) sync).get("screens")));
        return (Map<String, Object>) all.stream().filter(s -> id.equals(((Map<String, Object>) s).get("id"))).findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Object items) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            ((List<Object>) items).forEach(item -> ids.add((String) ((Map<String, Object>) item).get("id")));
        }
        return ids;
    }

}
