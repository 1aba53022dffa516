// Stand-in for the offer SDK's server: surveys, answers, offer walls and the error log.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class SurveyRoutes {

    private SurveyRoutes() {
    }

    static void register(final GameServer server) throws JSONException {
        final JSONArray surveys = server.data.getJSONArray("sdkSurveys");
        server.file("/sdk/offer.gif", new File("stubs/sdk-offer.gif"));
        server.path("/sdk/surveys", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONArray list = new JSONArray();
                for (int i = 0; i < surveys.length(); i++) {
                    JSONObject survey = new JSONObject(surveys.getJSONObject(i).toString());
                    survey.remove("questionnaires");
                    survey.remove("answers");
                    list.put(survey);
                }
                return GameServer.ok("", new JSONObject().put("surveys", list));
            }
        });
        server.path("/sdk/offers", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                return GameServer.ok("", new JSONObject().put("offers", server.data.getJSONArray("sdkOffers")));
            }
        });
        server.path("/sdk/error-log", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                server.data.getJSONArray("sdkErrorLog").put(new JSONObject(fields(request)));
                return GameServer.ok("Logged", null);
            }
        });
        for (int i = 0; i < surveys.length(); i++) {
            final JSONObject survey = surveys.getJSONObject(i);
            final JSONArray pages = survey.getJSONArray("questionnaires");
            String path = "/sdk/surveys/" + survey.getString("id");
            server.path(path, new GameServer.Route() {
                @Override
                public JSONObject answer(GameServer.Request request) throws JSONException {
                    return GameServer.ok("", new JSONObject().put("questions", pages.getJSONArray(0)));
                }
            });
            // The answers name the questions of one questionnaire; the next one follows, or the end.
            server.path(path + "/answers", new GameServer.Route() {
                @Override
                public JSONObject answer(GameServer.Request request) throws JSONException {
                    JSONObject answers = new JSONObject(fields(request).get("data"));
                    for (int p = 0; p < pages.length(); p++) {
                        JSONArray questions = pages.getJSONArray(p);
                        boolean all = questions.length() == answers.length();
                        for (int q = 0; q < questions.length(); q++) {
                            all &= answers.optJSONArray(questions.getJSONObject(q).getString("id")) != null;
                        }
                        if (all) {
                            survey.getJSONArray("answers").put(answers);
                            if (p + 1 < pages.length()) {
                                return GameServer.ok("", new JSONObject().put("questions", pages.getJSONArray(p + 1)));
                            }
                            int count = 0;
                            for (int k = 0; k < pages.length(); k++) {
                                count += pages.getJSONArray(k).length();
                            }
                            return GameServer.ok("Thank you! Your " + count + " answers are in.",
                                    new JSONObject().put("questions", new JSONArray()));
                        }
                    }
                    return GameServer.fail("The answers do not match the survey's questions");
                }
            });
        }
    }

    /** The form fields of a multipart/form-data body. */
    static Map<String, String> fields(GameServer.Request request) {
        Map<String, String> fields = new HashMap<>();
        String boundary = "--" + request.contentType.replaceAll(".*boundary=", "");
        for (String part : new String(request.raw, StandardCharsets.UTF_8).split(boundary)) {
            int start = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (start > 0 && name > 0) {
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(start + 4, part.lastIndexOf("\r\n")));
            }
        }
        return fields;
    }
}
