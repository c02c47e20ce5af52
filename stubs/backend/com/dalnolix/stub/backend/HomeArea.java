package com.dalnolix.stub.backend;

import static com.dalnolix.stub.backend.SessionArea.signedIn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's chat card (home area) on data/home.json, for a live session (SessionArea): the
 * conversations of a tab (users/chat/content/convos/, 1-based pages of the requested size; an
 * unknown tab is a 400, their image urls on this backend) and the chat tasks of the task carousel's
 * "what matters" card (users/chat/content/convo-tasks/). A conversation's image is one plain
 * placeholder, data/images/chat.png.
 */
final class HomeArea implements StubBackend.Area {

    @Override
    public void install(StubBackend backend) {
        String chat = "pubapis/{api_version}/{region}/users/chat/content/";
        backend.on("GET " + chat + "convos/", request -> signedIn(backend, request, () -> convos(backend, request)));
        backend.on("GET " + chat + "convo-tasks/", request -> signedIn(backend, request,
                () -> StubBackend.Response.ok(chat(backend).get("tasks"))));
        backend.on("GET images/chat/{name}", request -> StubBackend.Response.file("images/chat.png", "image/png"));
    }

    @SuppressWarnings("unchecked")
    private static StubBackend.Response convos(StubBackend backend, StubBackend.Request request) {
        String tab = request.query.getOrDefault("tab", "for_you");
        List<Object> convos = (List<Object>) ((Map<String, Object>) chat(backend).get("convos")).get(tab);
        if (convos == null) {
            return StubBackend.Response.json(400, Map.of("message", "Unknown tab " + tab + "."));
        }
        int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
        int size = Integer.parseInt(request.query.getOrDefault("size", "10"));
        int from = Math.min(convos.size(), Math.max(0, (page - 1) * size));
        List<Object> items = convos.subList(from, Math.min(convos.size(), from + size)).stream().map(convo -> {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) convo);
            copy.computeIfPresent("image", (k, url) -> ((String) url).replace("{base}", backend.baseUrl()));
            return (Object) copy;
        }).toList();
        return StubBackend.Response.ok(Map.of("items", items,
                "context", Map.of("active_tab", tab, "tabs", chat(backend).get("tabs"))));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> chat(StubBackend backend) {
        return (Map<String, Object>) backend.dataObject("home").get("chat");
    }
}
