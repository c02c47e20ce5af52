/*
 * Registers route handlers on the backend, each reading and updating the shared "surveys" data
 * object. Answers live under its "answers" map, keyed by user email, then survey uuid, then
 * question uuid; answersOf creates the missing levels on first access. Progress, du jour and
 * results build fresh maps on every request from the seeded votes plus all stored answers, so
 * nothing derived is cached. Paid-survey completion sets the "completed" flag while holding a lock
 * on that survey's map, and RewardsArea is called only when the previous value was not true.
 */
package com.dalnolix.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Surveys (the app's DailySurveyApi and SurveyApi2), seeded from data/surveys.json: each survey's
 * questions and options with the votes cast before (overall, and per group of its result
 * sections). A user's answers are kept per user, survey and
 * question ("answers"); the progress a user gets marks what they answered and points at the first
 * question they have not, and every answer counts into the options' live percentages and the
 * weighted results' default section. All endpoints
 * need a live session (401 otherwise); an unknown survey or question answers 404. The survey du
 * jour is the daily one (a live one when live_now_only is true), the available paid survey the
 * first of "paid_surveys" not completed yet (its page on this server's surveys/paid/{visaId}/);
 * finishing one (that page's complete/) marks it completed and adds its points, once, to the
 * balance the rewards area keeps.
 */
final class SurveysArea implements StubBackend.Area {
    /** Where the survey platform sends a panelist who finished: the panel's account page. */
    static final String ACCOUNT_PAGE = "https://account.panel.example/";

    @Override
    @SuppressWarnings("unchecked")
    public void install(StubBackend backend) {
        backend.on("GET pubapis/{api_version}/{region}/surveys/{uuid}/progress/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            Map<String, Object> survey = survey(backend, request.param("uuid"));
            return survey == null ? notFound() : StubBackend.Response.ok(progress(backend, survey, user));
        });
        backend.on("GET pubapis/{api_version}/{region}/surveys/du_jour/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            boolean liveOnly = Boolean.parseBoolean(request.query.get("live_now_only"));
            Map<String, Object> status = new LinkedHashMap<>();
            for (Object each : (List<Object>) backend.dataObject("surveys").get("surveys")) {
                Map<String, Object> survey = (Map<String, Object>) each;
                if (Boolean.TRUE.equals(survey.get("daily")) && (!liveOnly || Boolean.TRUE.equals(survey.get("live_now")))) {
                    status.put("created_at", survey.get("created_at"));
                    status.put("results_status", survey.get("results_status"));
                    status.put("survey", progress(backend, survey, user));
                }
            }
            return StubBackend.Response.ok(status);
        });
        backend.on("GET pubapis/{api_version}/{region}/users/surveys/available/", request -> {
            if (user(backend, request) == null) {
                return unauthorized();
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("survey", null);
            for (Object each : (List<Object>) backend.dataObject("surveys").get("paid_surveys")) {
                Map<String, Object> survey = (Map<String, Object>) each;
                if (!Boolean.TRUE.equals(survey.get("completed"))) {
                    Map<String, Object> shown = new LinkedHashMap<>(survey);
                    shown.put("url", backend.baseUrl() + "surveys/paid/" + survey.get("visaId") + "/");
                    response.put("survey", shown);
                    break;
                }
            }
            return StubBackend.Response.ok(response);
        });
        // The survey platform's last page: the panelist finished the paid survey; its points are
        // added to the balance the first time only, and the page goes on to the panel's account page.
        backend.on("GET surveys/paid/{visa}/complete/", request -> {
            for (Object each : (List<Object>) backend.dataObject("surveys").get("paid_surveys")) {
                Map<String, Object> survey = (Map<String, Object>) each;
                if (survey.get("visaId").equals(request.param("visa"))) {
                    synchronized (survey) {
                        if (!Boolean.TRUE.equals(survey.put("completed", true))) {
                            RewardsArea.addPoints(backend, ((Number) survey.get("points")).longValue(), "survey_completed", survey.get("description"));
                        }
                    }
                    return StubBackend.Response.empty(302).header("Location", ACCOUNT_PAGE);
                }
            }
            return notFound();
        });
        backend.on("GET pubapis/{api_version}/{region}/surveys/{uuid}/results/", request -> {
            if (user(backend, request) == null) {
                return unauthorized();
            }
            Map<String, Object> survey = survey(backend, request.param("uuid"));
            return survey == null ? notFound() : StubBackend.Response.ok(weightedResults(backend, survey));
        });
        backend.on("POST pubapis/{api_version}/{region}/surveys/{survey}/questions/{question}/answers/", request -> {
            String user = user(backend, request);
            if (user == null) {
                return unauthorized();
            }
            Map<String, Object> survey = survey(backend, request.param("survey"));
            if (survey == null || question(survey, request.param("question")) == null) {
                return notFound();
            }
            // An option question sends its options, a list builder the entities or descriptors picked.
            Object choices = request.jsonObject().get("simple_choices");
            if (choices == null) {
                choices = request.jsonObject().get("list_choices");
            }
            if (!(choices instanceof List) || ((List<?>) choices).isEmpty()) {
                return StubBackend.Response.json(400, Map.of("detail", "No choice given."));
            }
            answersOf(backend, user, survey).put(request.param("question"), choices);
            String next = nextQuestion(backend, survey, user);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("survey_complete", next == null);
            answer.put("next_question_uuid", next);
            return StubBackend.Response.ok(answer);
        });
    }

    /**
     * The weighted results: each option's share of the votes (seeded and answered) in the default
     * section, and its share within each seeded group of the other sections.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> weightedResults(StubBackend backend, Map<String, Object> survey) {
        long createdAt = ((Number) survey.get("created_at")).longValue() * 1000;
        List<Map<String, Object>> sections = (List<Map<String, Object>>) survey.get("sections");
        List<Object> questions = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> question : questions(survey)) {
            Map<String, Long> votes = votes(backend, survey, question);
            long all = votes.values().stream().mapToLong(Long::longValue).sum();
            total = Math.max(total, all);
            List<Object> options = new ArrayList<>();
            for (Map<String, Object> option : options(question)) {
                List<Object> votesBySection = new ArrayList<>();
                for (Map<String, Object> section : sections) {
                    List<Object> data = new ArrayList<>();
                    if (section.get("key").equals(sections.get(0).get("key"))) {
                        data.add(percent(votes.get(option.get("uuid")), all));
                    } else {
                        List<Object> groups = (List<Object>) option.get("groups");
                        for (int group = 0; group < groups.size(); group++) {
                            final int g = group;
                            long groupTotal = options(question).stream()
                                    .mapToLong(o -> ((Number) ((List<Object>) o.get("groups")).get(g)).longValue()).sum();
                            data.add(percent(((Number) groups.get(group)).longValue(), groupTotal));
                        }
                    }
                    votesBySection.add(Map.of("key", section.get("key"), "data", data));
                }
                options.add(Map.of("uuid", option.get("uuid"), "label", option.get("label"), "sections", votesBySection));
            }
            questions.add(Map.of("uuid", question.get("uuid"), "label", question.get("text"), "options", options));
        }
        List<Object> servedSections = new ArrayList<>();
        for (Map<String, Object> section : sections) {
            List<Object> columns = new ArrayList<>();
            List<Map<String, Object>> seeded = (List<Map<String, Object>>) section.get("columns");
            for (int column = 0; column < seeded.size(); column++) {
                Map<String, Object> served = new LinkedHashMap<>();
                served.put("auto_enabled", true);
                served.put("color", seeded.get(column).get("color"));
                served.put("hide_for", List.of());
                served.put("key", seeded.get(column).get("label"));
                served.put("label", seeded.get(column).get("label"));
                served.put("mobile_background_color", seeded.get(column).get("color"));
                served.put("mobile_text_color", "#ffffff");
                served.put("position", column + 1);
                served.put("short_label", seeded.get(column).get("label"));
                columns.add(served);
            }
            Map<String, Object> served = new LinkedHashMap<>();
            served.put("columns", columns);
            served.put("data_key", section.get("key"));
            served.put("header", section.get("header"));
            served.put("icon", Map.of("active", "", "disabled", ""));
            served.put("key", section.get("key"));
            served.put("mobile_icon_url", "");
            served.put("order", section.get("position"));
            served.put("position", section.get("position"));
            servedSections.add(served);
        }
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("default_section", sections.get(0).get("key"));
        results.put("total", total);
        results.put("results", Map.of("date", createdAt, "questions", questions));
        results.put("sections", servedSections);
        results.put("survey", Map.of("uuid", survey.get("uuid"), "date", createdAt, "name", survey.get("name")));
        return results;
    }

    private static long percent(long votes, long total) {
        return total == 0 ? 0 : Math.round(100.0 * votes / total);
    }

    /** The survey as the user sees it: their choices selected, live percentages as results. */
    private static Map<String, Object> progress(StubBackend backend, Map<String, Object> survey, String user) {
        Map<String, Object> answers = answersOf(backend, user, survey);
        List<Object> questions = new ArrayList<>();
        for (Map<String, Object> question : questions(survey)) {
            Object chosen = answers.get(question.get("uuid"));
            Map<String, Long> votes = votes(backend, survey, question);
            long total = votes.values().stream().mapToLong(Long::longValue).sum();
            List<Object> options = new ArrayList<>();
            for (Map<String, Object> option : options(question)) {
                Map<String, Object> shown = new LinkedHashMap<>();
                shown.put("uuid", option.get("uuid"));
                shown.put("label", option.get("label"));
                shown.put("selected", chosen instanceof List && ((List<?>) chosen).contains(option.get("uuid")));
                shown.put("result", total == 0 ? 0 : Math.round(100.0 * votes.get(option.get("uuid")) / total));
                options.add(shown);
            }
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("uuid", question.get("uuid"));
            shown.put("type", "single");
            shown.put("text", question.get("text"));
            shown.put("answered", chosen != null);
            shown.put("options", options);
            questions.add(shown);
        }
        String next = nextQuestion(backend, survey, user);
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("uuid", survey.get("uuid"));
        progress.put("name", survey.get("name"));
        progress.put("next_question", next);
        progress.put("questions", questions);
        progress.put("live_answers_count", liveAnswers(backend, survey));
        progress.put("live_now", survey.get("live_now"));
        progress.put("completed", next == null);
        progress.put("created_at", survey.get("created_at"));
        return progress;
    }

    /** The options' votes: the seeded ones plus every user's answers. */
    static Map<String, Long> votes(StubBackend backend, Map<String, Object> survey, Map<String, Object> question) {
        Map<String, Long> votes = new LinkedHashMap<>();
        for (Map<String, Object> option : options(question)) {
            votes.put((String) option.get("uuid"), ((Number) option.getOrDefault("votes", 0.0)).longValue());
        }
        for (Object perUser : allAnswers(backend).values()) {
            Object chosen = surveyAnswers(perUser, survey).get(question.get("uuid"));
            if (chosen instanceof List) {
                ((List<?>) chosen).forEach(uuid -> votes.computeIfPresent((String) uuid, (k, v) -> v + 1));
            }
        }
        return votes;
    }

    private static long liveAnswers(StubBackend backend, Map<String, Object> survey) {
        long count = 0;
        for (Object perUser : allAnswers(backend).values()) {
            count += surveyAnswers(perUser, survey).size();
        }
        return count;
    }

    /** One user's answers to the survey (question uuid to option uuids), empty when none. */
    private static Map<?, ?> surveyAnswers(Object perUser, Map<String, Object> survey) {
        Object answers = ((Map<?, ?>) perUser).get(survey.get("uuid"));
        return answers == null ? Map.of() : (Map<?, ?>) answers;
    }

    /** The first question the user has not answered, null when all are. */
    static String nextQuestion(StubBackend backend, Map<String, Object> survey, String user) {
        Map<String, Object> answers = answersOf(backend, user, survey);
        for (Map<String, Object> question : questions(survey)) {
            if (!answers.containsKey(question.get("uuid"))) {
                return (String) question.get("uuid");
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> answersOf(StubBackend backend, String user, Map<String, Object> survey) {
        Map<String, Object> perUser = (Map<String, Object>) allAnswers(backend).computeIfAbsent(user, u -> new LinkedHashMap<>());
        return (Map<String, Object>) perUser.computeIfAbsent((String) survey.get("uuid"), s -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> allAnswers(StubBackend backend) {
        return (Map<String, Object>) backend.dataObject("surveys").get("answers");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> survey(StubBackend backend, String uuid) {
        for (Object survey : (List<Object>) backend.dataObject("surveys").get("surveys")) {
            if (((Map<String, Object>) survey).get("uuid").equals(uuid)) {
                return (Map<String, Object>) survey;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> questions(Map<String, Object> survey) {
        return (List<Map<String, Object>>) survey.get("questions");
    }

    static Map<String, Object> question(Map<String, Object> survey, String uuid) {
        return questions(survey).stream().filter(q -> q.get("uuid").equals(uuid)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> options(Map<String, Object> question) {
        return (List<Map<String, Object>>) question.get("options");
    }

    /** Every session carries its user's email. */
    static String user(StubBackend backend, StubBackend.Request request) {
        Map<String, Object> session = SessionArea.session(backend, request);
        return session == null ? null : String.valueOf(session.get("email"));
    }

    static StubBackend.Response unauthorized() {
        return StubBackend.Response.json(401, Map.of("detail", "Authentication credentials were not provided."));
    }

    static StubBackend.Response notFound() {
        return StubBackend.Response.json(404, Map.of("detail", "Not found."));
    }
}
