/*
 * Turns the server's replies into model objects: a questionnaire with its questions and options,
 * the survey list, or the offer list. Each method parses the whole string, then walks one array
 * under data. Required keys are read with get methods, which throw JSONException when the key is
 * missing. Optional keys are read with optString, which gives an empty string instead.
 */
package com.veldavex.sdk.server.parser;

import com.veldavex.sdk.model.Answer;
import com.veldavex.sdk.model.Offer;
import com.veldavex.sdk.model.Questionnaire;
import com.veldavex.sdk.model.Questions;
import com.veldavex.sdk.model.Survey;
import com.veldavex.sdk.model.enums.AnswerType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the offer server's answers: {"message":..,"data":{..}}. An answer without data throws.
 */
public class SurveyJsonParser {

    public Questionnaire parseSurvey(String json) throws JSONException {
        JSONObject reply = new JSONObject(json);
        // A missing data object or questions array throws here, before any question is built.
        JSONArray items = reply.getJSONObject("data").getJSONArray("questions");
        List<Questions> questions = new ArrayList<Questions>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            List<Answer> answers = new ArrayList<Answer>();
            // optJSONArray returns null when the key is absent. The loop condition then skips the
            // array, which leaves an empty option list.
            JSONArray options = item.optJSONArray("answers");
            for (int j = 0; options != null && j < options.length(); j++) {
                // Every option needs both id and text; one incomplete option makes the whole
                // questionnaire fail to parse.
                answers.add(new Answer(options.getJSONObject(j).getString("id"), options.getJSONObject(j).getString("text")));
            }
            // valueOf accepts only the exact AnswerType names; any other string raises
            // IllegalArgumentException rather than JSONException.
            questions.add(new Questions(item.getString("id"), AnswerType.valueOf(item.getString("type")),
                    item.getString("text"), answers));
        }
        // The message is optional; without it the questionnaire carries an empty string.
        return new Questionnaire(questions, reply.optString("message"));
    }

    public List<Survey> parseSurveys(String json) throws JSONException {
        JSONArray items = new JSONObject(json).getJSONObject("data").getJSONArray("surveys");
        List<Survey> surveys = new ArrayList<Survey>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Only id is required. One survey without an id makes the whole list fail to parse.
            surveys.add(new Survey(item.getString("id"), item.optString("name"), item.optString("description"),
                    item.optString("payout"), item.optString("icon")));
        }
        return surveys;
    }

    public List<Offer> parseOffers(String json) throws JSONException {
        JSONArray items = new JSONObject(json).getJSONObject("data").getJSONArray("offers");
        List<Offer> offers = new ArrayList<Offer>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Every field is optional here, so an offer object with no keys still yields an Offer
            // made of empty strings.
            offers.add(new Offer(item.optString("name"), item.optString("cta"), item.optString("image"),
                    item.optString("link")));
        }
        return offers;
    }
}
