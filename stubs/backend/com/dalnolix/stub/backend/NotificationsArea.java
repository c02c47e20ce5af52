package com.dalnolix.stub.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Push subscriptions and referral links, seeded from data/notifications.json. A subscription is
 * the device's (keyed by its install id): the user who made it, its push token and one switch
 * per setting (all on when made); the signed-in user writes it, the sign-out deletes it. Each
 * user gets one referral link, made on the first ask and the same after. Every call needs a live
 * session (401 otherwise).
 */
@SuppressWarnings("unchecked")
final class NotificationsArea implements StubBackend.Area {
    private static final String SUBSCRIPTION = "pubapis/{api_version}/{region}/notifications/subscriptions/{subscription_id}/";

    @Override
    public void install(StubBackend backend) {
        backend.on("PUT " + SUBSCRIPTION, request -> withUser(backend, request, user -> {
            Map<String, Object> subscription = subscriptions(backend).computeIfAbsent(request.param("subscription_id"), id -> {
                Map<String, Object> made = new LinkedHashMap<>();
                Map<String, Object> settings = new LinkedHashMap<>();
                for (Object setting : settingNames(backend)) {
                    settings.put((String) setting, true);
                }
                made.put("settings", settings);
                return made;
            });
            subscription.put("user", user);
            subscription.put("token", token(request));
            return StubBackend.Response.ok(Map.of());
        }));
        backend.on("GET " + SUBSCRIPTION, request -> withSubscription(backend, request,
                subscription -> StubBackend.Response.ok(subscription.get("settings"))));
        backend.on("PATCH " + SUBSCRIPTION, request -> withSubscription(backend, request, subscription -> {
            Map<String, Object> changes = (Map<String, Object>) request.jsonObject().get("settings");
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                if (!settingNames(backend).contains(change.getKey()) || !(change.getValue() instanceof Boolean)) {
                    return StubBackend.Response.json(400, Map.of("message", "Unknown setting " + change.getKey()));
                }
            }
            ((Map<String, Object>) subscription.get("settings")).putAll(changes);
            subscription.put("token", token(request));
            return StubBackend.Response.ok(subscription.get("settings"));
        }));
        backend.on("DELETE " + SUBSCRIPTION, request -> withSubscription(backend, request, subscription -> {
            subscriptions(backend).remove(request.param("subscription_id"));
            return StubBackend.Response.empty(204);
        }));
        backend.on("GET pubapis/{api_version}/{region}/users/referral_link/", request -> withUser(backend, request, user -> {
            Map<String, Object> referral = (Map<String, Object>) backend.dataObject("notifications").get("referral");
            Map<String, Object> links = (Map<String, Object>) backend.dataObject("notifications").get("referral_links");
            Object link = links.computeIfAbsent(user, u -> referral.get("link_prefix") + UUID.randomUUID().toString().substring(0, 8));
            return StubBackend.Response.ok(Map.of("link", link,
                    "referral_activation_surveys", referral.get("referral_activation_surveys"),
                    "referral_bonus", referral.get("referral_bonus")));
        }));
    }

    private interface UserCall {
        StubBackend.Response handle(String user);
    }

    private interface SubscriptionCall {
        StubBackend.Response handle(Map<String, Object> subscription);
    }

    /** The session's user (its email, or the session itself for a seeded one), or 401. */
    private static StubBackend.Response withUser(StubBackend backend, StubBackend.Request request, UserCall call) {
        synchronized (backend) {
            Map<String, Object> session = SessionArea.find(backend, "token", request.header("YG-Authorization"));
            if (session == null) {
                return StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
            }
            return call.handle(String.valueOf(session.getOrDefault("email", session.get("token"))));
        }
    }

    /** The user's own subscription, or 404 (another user's is not found either). */
    private static StubBackend.Response withSubscription(StubBackend backend, StubBackend.Request request, SubscriptionCall call) {
        return withUser(backend, request, user -> {
            Map<String, Object> subscription = subscriptions(backend).get(request.param("subscription_id"));
            if (subscription == null || !user.equals(subscription.get("user"))) {
                return StubBackend.Response.json(404, Map.of("detail", "Not found."));
            }
            return call.handle(subscription);
        });
    }

    private static Object token(StubBackend.Request request) {
        return ((Map<String, Object>) request.jsonObject().get("recipient")).get("token");
    }

    private static Map<String, Map<String, Object>> subscriptions(StubBackend backend) {
        return (Map<String, Map<String, Object>>) backend.dataObject("notifications").get("subscriptions");
    }

    private static List<Object> settingNames(StubBackend backend) {
        return (List<Object>) backend.dataObject("notifications").get("settings");
    }
}
