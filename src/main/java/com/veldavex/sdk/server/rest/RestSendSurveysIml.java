package com.veldavex.sdk.server.rest;

import android.os.AsyncTask;

import com.veldavex.sdk.error.ErrorBuilder;
import com.veldavex.sdk.exception.ErrorLevel;
import com.veldavex.sdk.exception.OTException;
import com.veldavex.sdk.model.AnswerResponse;
import com.veldavex.sdk.model.Questionnaire;
import com.veldavex.sdk.model.enums.AnswerType;
import com.veldavex.sdk.model.enums.MonetizationToolEnum;
import com.veldavex.sdk.sdk.RequestHandler;
import com.veldavex.sdk.server.MultipartUtility;
import com.veldavex.sdk.server.parser.SurveyJsonParser;
import com.veldavex.sdk.server.url.ServerUrl;
import com.veldavex.sdk.utils.OTLog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * RestSendSurveysIml.class  is the implementation class to send answers of surveys.
 *
 */
public class RestSendSurveysIml extends RestImp {

    /**
     *       The offerId.
     */
    public String offerId;

    /**
     * Sends the survey answers asynchronously.
     *
     *
     * @param answers      the list answers.
     * @param offerId      the offerId.
     * @param listener     the listener of RestSendSurveysIml event.
     * @return RequestAsyncTask    the started task.
     *
     */
    public RequestAsyncTask send(List<AnswerResponse> answers, String offerId, Listener listener) {
        // The task takes its copy of offerId when it is made, so it must be set first. A second
        // send on the same instance does not change the id of a task already running.
        this.offerId = offerId;

        RequestAsyncTask req = new RequestAsyncTask(listener);
        // The task runs requestSurvey off the main thread, and the listener is called later on
        // the main thread from onPostExecute.
        req.execute(answers);

        return req;
    }

    /**
     * This method builds multipart parameters.
     *
     * @param answers      the list answers.
     * @return String      the answers as a JSON object keyed by question id.
     */
    private String buildMultipartParams(List<AnswerResponse> answers) {
        // This builds a JSON object by hand. For example, question q1 (MULTI_PUNCH, ids a and b)
        // and question q2 (answer x) give {"q1":["a","b"], "q2":["x"]}.
        String params = "{";
        for (int i = 0; i < answers.size(); i++) {
            AnswerResponse answer = answers.get(i);

            if (answer.getAnswerType() == AnswerType.MULTI_PUNCH) {
                String ans = "";
                for (int j = 0; j < answer.getAnswers().size(); j++) {
                    // JSONObject.quote escapes the value and wraps it in double quotes, so answer
                    // text cannot break the JSON.
                    String str = JSONObject.quote(answer.getAnswers().get(j));

                    // A comma goes only between elements, never after the last one.
                    if ((j + 1) != answer.getAnswers().size()) {
                        str += ",";
                    }

                    ans += str;
                }

                params += "\"" + answer.getQuestionId() + "\":[" + ans + "]";
            } else {
                // A single answer is still sent as a one-element array, so every question id maps
                // to an array.
                params += "\"" + answer.getQuestionId() + "\":[" + JSONObject.quote(answer.getAnswer()) + "]";
            }

            // The closing brace is added only after the last entry, and every other entry is
            // followed by ", ".
            if ((i + 1) == answers.size()) {
                params += "}";
            } else {
                params += ", ";
            }
        }
        // With no answers the loop adds nothing, so the object is closed here.
        if (answers.isEmpty()) {
            params += "}";
        }
        return params;
    }

    /**
     * This class performs the request asynchronously.
     */
    public class RequestAsyncTask extends AsyncTask<List<AnswerResponse>, Object, RequestAsyncTask.CompositionData> {

        /**
         * The request url and body, kept for error logging.
         */
        private String request;

        /**
         * The response from server.
         */
        private String response;

        /**
         * The listener of RestSendSurveysIml event
         */
        private RestSendSurveysIml.Listener listener;

        /**
         * The offerId of the send that made this task.
         */
        private final String offerId = RestSendSurveysIml.this.offerId;

        private static final int MAX_IMAGE_SIZE = 1200;

        public RequestAsyncTask(Listener listener) {
            this.listener = listener;
        }

        @Override
        protected CompositionData doInBackground(List<AnswerResponse>... params) {
            return requestSurvey(params);
        }

        @Override
        protected void onPostExecute(CompositionData result) {
            deliverResult(result);
        }

        /**
         * This method sends the survey answers to server.
         *
         * @param lists     The list answers.
         */
        protected CompositionData requestSurvey(List<AnswerResponse>... lists) {

            CompositionData data;

            try {
                List<AnswerResponse> answers = lists[0];
                String params = buildMultipartParams(answers);

                String url = ServerUrl.buildSendSurveysUrl(offerId);
                // request holds the URL plus the raw JSON until the multipart body exists, so a
                // parse failure always has some request text to log.
                request = url + params;

                String charset = "UTF-8";
                MultipartUtility multipart = new MultipartUtility(url, charset);
                multipart.addFormField("data", params);

                request = url + multipart.getBody();

                // A null or empty response list is treated as a failure. The bare Exception has no
                // message, so it ends up as error 1010 with the default text.
                List<String> responses = multipart.finish();

                if (responses == null || responses.size() < 1) {
                    throw new Exception();
                }

                // The raw response is stored before parsing so the JSONException handler can send
                // it in the error log.
                response = responses.get(0);
                Questionnaire questionnaire = new SurveyJsonParser().parseSurvey(responses.get(0));
                data = new CompositionData(questionnaire);

            } catch (UnknownHostException e) {
                // UnknownHostException and SocketTimeoutException must be caught before the
                // general Exception, or they would be reported as 1010. The codes are: 1005 no
                // host, 1006 timeout, 1007 unparsable response, 1010 anything else.
                data = new CompositionData(ErrorBuilder.buildError(1005,
                        "Connection failed. Please check your internet connection.", ErrorLevel.ERROR));
            } catch (SocketTimeoutException e) {
                data = new CompositionData(ErrorBuilder.buildError(1006,
                        "Connection closed due to timeout. Please check your internet connection.", ErrorLevel.ERROR));
            } catch (JSONException e) {
                // Only parse failures are reported to the server, with the request, the response
                // and the offer id.
                RequestHandler.getInstance().sendErrorLogRequest(
                        MonetizationToolEnum.SURVEYS,
                        request,
                        response,
                        offerId
                );

                data = new CompositionData(ErrorBuilder.buildError(1007,
                        "The request did not succeed, unable to parse the response", ErrorLevel.ERROR));
            } catch (Exception e) {
                OTLog.d(e.getMessage());

                String message = e.getMessage();
                // Exceptions without a message, such as the one thrown for an empty response, get
                // this fixed text.
                if (message == null) {
                    message = "Sorry, something went wrong. We've been notified about this issue and we'll take a look at it shortly.";
                }
                data = new CompositionData(ErrorBuilder.buildError(1010,
                        message, ErrorLevel.ERROR));
            }

            return data;
        }

        protected void deliverResult(CompositionData result) {
            // A null error means success, so exactly one of the two callbacks runs for each
            // request.
            if (result.getError() == null) {
                listener.onSuccessful(result.getQuestionnaire());
            } else {
                listener.onError(result.getError());
            }
        }

        /**
         * Each constructor sets only one field, so an instance carries either a questionnaire or
         * an error.
         */
        class CompositionData {
            private Questionnaire questionnaire;
            private OTException error;

            public CompositionData(Questionnaire questionnaire) {
                this.questionnaire = questionnaire;
            }

            public CompositionData(OTException error) {
                this.error = error;
            }

            public Questionnaire getQuestionnaire() {
                return questionnaire;
            }

            public void setQuestionnaire(Questionnaire questionnaire) {
                this.questionnaire = questionnaire;
            }

            public OTException getError() {
                return error;
            }

            public void setError(OTException error) {
                this.error = error;
            }
        }
    }

    /**
     * An interface that defines callbacks of this class.
     */
    public interface Listener {
        /**
         * Both callbacks arrive on the main thread.
         */
        void onSuccessful(Questionnaire questionnaire);

        void onError(OTException error);
    }
}
