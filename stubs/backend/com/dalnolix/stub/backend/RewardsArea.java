package com.dalnolix.stub.backend;

import static com.dalnolix.stub.backend.SessionArea.signedIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rewards: the catalogue, a reward's form, form-field validation and redemptions, for a live session
 * (SessionArea), on data/rewards.json. "points" is the user's balance (users/points/): a reward is
 * available while the balance covers it, a redemption needs enough points and takes them off, a
 * finished paid survey (SurveysArea) adds its points. The form of a reward
 * is the one its type names under "forms" ("standard" for every other type); each field's
 * validationType names its rule under "validation" (a pattern the whole value must match), which
 * both the validate endpoint and a redemption check.
 */
public final class RewardsArea implements StubBackend.Area {

    @Override
    public void install(StubBackend backend) {
        backend.on("GET pubapis/{api_version}/{region}/rewards/all/v2/", request -> signedIn(backend, request, () -> StubBackend.Response.ok(catalogue(backend))));
        backend.on("GET pubapis/{api_version}/{region}/rewards/{reward_id}/form/", request -> signedIn(backend, request, () -> {
            Map<String, Object> reward = reward(backend, request.param("reward_id"));
            return reward == null ? notFound() : StubBackend.Response.ok(form(backend, (String) reward.get("type")));
        }));
        backend.on("POST pubapis/{api_version}/{region}/rewards/validate/", request -> signedIn(backend, request, () -> {
            Map<String, Object> body = request.jsonObject();
            String error = check(backend, (String) body.get("validationType"), (String) body.get("value"));
            return error == null ? StubBackend.Response.ok(Map.of()) : StubBackend.Response.json(400, Map.of("message", error));
        }));
        backend.on("POST pubapis/{api_version}/{region}/redemptions/redemption/", request -> signedIn(backend, request, () -> redeem(backend, request.jsonObject())));
        backend.on("GET pubapis/{api_version}/{region}/users/points/", request -> signedIn(backend, request, () -> StubBackend.Response.ok(Map.of("points", points(backend)))));
    }

    /** Adds earned points (a finished paid survey, a direct survey) to the balance and the history. */
    static synchronized void addPoints(StubBackend backend, long earned, String type, Object description) {
        backend.dataObject("rewards").put("points", (double) (points(backend) + earned));
        AccountArea.recordEvent(backend, type, earned, description);
    }

    /** The user's balance, which a redemption lowers. */
    public static long points(StubBackend backend) {
        return ((Number) backend.dataObject("rewards").get("points")).longValue();
    }

    private static Map<String, Object> catalogue(StubBackend backend) {
        List<Object> rewards = new ArrayList<>();
        for (Map<String, Object> reward : rewards(backend)) {
            Map<String, Object> item = new LinkedHashMap<>(reward);
            item.put("available", points(backend) >= ((Number) reward.get("points")).longValue());
            rewards.add(item);
        }
        return Map.of("rewards", rewards);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> form(StubBackend backend, String type) {
        Map<String, Object> forms = (Map<String, Object>) backend.dataObject("rewards").get("forms");
        return (Map<String, Object>) forms.getOrDefault("bankTransfer".equals(type) ? "cashReward" : type, forms.get("standard"));
    }

    /**
     * Checks the reward, the balance and every field the reward's form asks for (the standard and
     * lottery bodies carry the fields as top-level keys, the PayPal and cash ones in userData,
     * bankAccountData and email; a cash body may name one of the existing accounts by
     * bankAccountToken instead of bankAccountData); errors answer 400 with the field messages by section.
     */
    @SuppressWarnings("unchecked")
    private static synchronized StubBackend.Response redeem(StubBackend backend, Map<String, Object> body) {
        Map<String, Object> reward = reward(backend, (String) body.get("redemptionTypeId"));
        if (reward == null || !reward.get("type").equals(body.get("type"))) {
            return StubBackend.Response.json(400, Map.of("message", "Unknown reward."));
        }
        long cost = ((Number) reward.get("points")).longValue();
        if (points(backend) < cost) {
            return StubBackend.Response.json(400, Map.of("message", "You don't have enough points for this reward."));
        }
        Map<String, Object> errors = new LinkedHashMap<>();
        if (!"lotteryTicket".equals(reward.get("type"))) {
            form(backend, (String) reward.get("type")).forEach((section, data) -> {
                List<Object> accounts = (List<Object>) ((Map<String, Object>) data).get("existingAccounts");
                if (accounts != null && body.get("bankAccountToken") != null) {
                    // An existing account replaces the bank fields; its id is the token.
                    if (accounts.stream().noneMatch(account -> body.get("bankAccountToken").equals(((Map<String, Object>) account).get("id")))) {
                        errors.put(section, Map.of("bankAccountToken", "Unknown bank account."));
                    }
                    return;
                }
                Map<String, Object> values = "standardData".equals(section) ? body
                        : "payPalAccountData".equals(section) ? Map.of("email", String.valueOf(body.get("email")))
                        : (Map<String, Object>) body.get(section);
                Map<String, Object> sectionErrors = new LinkedHashMap<>();
                for (Object field : (List<Object>) ((Map<String, Object>) data).get("fields")) {
                    Map<String, Object> spec = (Map<String, Object>) field;
                    Object value = values == null ? null : values.get(spec.get("id"));
                    String error = check(backend, (String) spec.get("validationType"), value == null ? "" : value.toString());
                    if (error != null) {
                        sectionErrors.put((String) spec.get("id"), error);
                    }
                }
                if (!sectionErrors.isEmpty()) {
                    errors.put(section, sectionErrors);
                }
            });
        }
        if (!errors.isEmpty()) {
            errors.put("message", "Please check the highlighted fields.");
            return StubBackend.Response.json(400, errors);
        }
        Map<String, Object> data = backend.dataObject("rewards");
        data.put("points", (double) (points(backend) - cost));
        ((List<Object>) data.get("redemptions")).add(body);
        AccountArea.recordEvent(backend, "redemption", -cost, reward.get("title"));
        return StubBackend.Response.json(201, Map.of());
    }

    /** The rule's message when the value breaks it, null when it passes (or no rule is named). */
    @SuppressWarnings("unchecked")
    private static String check(StubBackend backend, String validationType, String value) {
        Map<String, Object> rule = (Map<String, Object>) ((Map<String, Object>) backend.dataObject("rewards").get("validation")).get(validationType);
        if (rule == null) {
            return null;
        }
        return value != null && value.trim().matches((String) rule.get("pattern")) ? null : (String) rule.get("message");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rewards(StubBackend backend) {
        return (List<Map<String, Object>>) (List<?>) backend.dataObject("rewards").get("rewards");
    }

    private static Map<String, Object> reward(StubBackend backend, String id) {
        for (Map<String, Object> reward : rewards(backend)) {
            if (reward.get("id").equals(id)) {
                return reward;
            }
        }
        return null;
    }

    private static StubBackend.Response notFound() {
        return StubBackend.Response.json(404, Map.of("detail", "Not found."));
    }
}
