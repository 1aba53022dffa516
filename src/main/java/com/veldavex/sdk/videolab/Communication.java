/*
 * Sends one HTTP GET, or a form-encoded POST, to a URL and hands the response body to a success
 * callback, retrying on failure. execute runs tryExecute up to maxRetries times with a pause after
 * each failed try. With reportFailures off, it then reports one failure, waits waitSeconds and
 * starts a fresh round, so it keeps going until a try succeeds or a sleep is interrupted. With
 * reportFailures on, each failed try is reported and execute returns after a single round.
 * ExecuteNext chains calls by running another Communication on the same thread.
 */
package com.veldavex.sdk.videolab;

import com.veldavex.sdk.utils.OTLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

//this class handle all communications

public class Communication {
    private HttpURLConnection conn;
    /**
     * delegateOK gets the whole body. delegateFail gets "" after each failed try when
     * reportFailures is on, or "failed" once per round otherwise.
     */
    private AsyncResponse delegateOK;
    private AsyncResponse delegateFail;
    /**
     * This is sent as the POST body and is not used for GET.
     */
    private String exectueParams;
    InputStream inputStream;
    StringBuffer responseBuffer;
    BufferedReader reader;
    String url;
    int retryDelaySeconds;
    int waitSeconds;
    int maxRetries;
    int attempts;
    Boolean reportFailures;
    Boolean usePost;
    VideolabListener listener;

    //constructor for the Communication class
    public Communication(String link, AsyncResponse okCallback, AsyncResponse failCallback) {
        url = link;
        delegateOK = okCallback;
        delegateFail = failCallback;
        exectueParams = "";
        // The defaults are three tries two seconds apart, then a five-minute pause, using GET,
        // with no failure report per try.
        retryDelaySeconds = 2;
        waitSeconds = 5*60;
        maxRetries = 3;
        attempts = 0;
        reportFailures = false;
        usePost = false;
        // without a listener of the caller's, the log lines go to the SDK's log
        listener = new VideolabListener() {
            @Override
            public void onOTVideolabLog(String msg) {
                OTLog.d(msg);
            }
        };
    }

    public Communication(String link, AsyncResponse okCallback, AsyncResponse failCallback, String exParams, int retryDelay, int waitSecs, int maxRet,
                         Boolean reportFail, Boolean useP, VideolabListener vl ) {
        reportFailures = reportFail;
        url = link;
        delegateOK = okCallback;
        delegateFail = failCallback;
        exectueParams = exParams;
        retryDelaySeconds = retryDelay;
        waitSeconds = waitSecs;
        maxRetries = maxRet;
        attempts = 0;
        reportFailures = reportFail;
        usePost = useP;
        listener = vl;

    }

    public Communication(String url, AsyncResponse okCallback, AsyncResponse failCallback, String exParams, int retryDelay, int waitSecs, int maxRet, VideolabListener vl) {
        this.url = url;
        delegateOK = okCallback;
        delegateFail = failCallback;
        exectueParams = exParams;
        retryDelaySeconds = retryDelay;
        waitSeconds = waitSecs;
        maxRetries = maxRet;
        attempts = 0;
        reportFailures = false;
        usePost = false;
        listener = vl;

    }


    // new executions
    public Communication execute(){
        // Blocks the calling thread for every try and sleep. With the defaults a round is: try,
        // wait 2 s, try, wait 2 s, try, wait 2 s, so a delay also follows the last try before the
        // failure is handled.
        while(attempts<maxRetries) {
            try {
                if (tryExecute())
                    return this;
                else
                    listener.onOTVideolabLog("try execute returned false");

            }
            catch (Exception e) {
                listener.onOTVideolabLog("try execute threw exception " + e);
            }
            //if we ant to report every retry as a failure
            if (reportFailures)
                delegateFail.processFinish("");
            try {
                listener.onOTVideolabLog("waiting "+retryDelaySeconds+" sec");
                Thread.sleep(retryDelaySeconds * 1000);
            } catch (InterruptedException ex) {
                // An interrupt ends the run at once, with no further failure callback.
                return this;
            }
            attempts++;
        }
        //if we don't want to report failures, the last one shout be reported
        if (!reportFailures && attempts >= maxRetries) {
            delegateFail.processFinish("failed");
            try {
                listener.onOTVideolabLog("waiting "+waitSeconds+" min");
                // waitSeconds is multiplied by 1000 ms, so the default 5*60
                // gives a five-minute wait.
                Thread.sleep(waitSeconds * 1000);
            } catch (InterruptedException ex) {
                return this;
            }
            // Resetting attempts gives the recursive call a full new round of maxRetries tries.
            attempts = 0;
            return this.execute();

        }
        return this;
    }

    //if condition is true then execute communication toBeExecuted
    public Communication ExecuteNext(Communication toBeExecuted, Boolean condition) {
        // When condition is false, toBeExecuted is skipped and this is returned, so a chain
        // continues from the current object.
        if(condition)
            return ExecuteNext(toBeExecuted);
        else
            return this;
    }

    public Communication ExecuteNext(Communication toBeExecuted) {
        // A null target yields null rather than this.
        if(toBeExecuted == null)
            return null;
        else
            return toBeExecuted.execute();
    }

    //try to execute the communication once
    private Boolean tryExecute() throws IOException {
            try {


                URL urlObj = new URL(url);
                listener.onOTVideolabLog("the url is : "+urlObj);
                conn = (HttpURLConnection) urlObj.openConnection();
                conn.setConnectTimeout(10000 /* milliseconds */);
                conn.setDefaultUseCaches(false);
                conn.setUseCaches(false);
                if(usePost==false)
                    conn.setRequestMethod("GET");
                else {
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Content-Length is the UTF-8 byte count of exectueParams, so a null
                    // exectueParams throws here and counts as a failed try.
                    conn.setRequestProperty("Content-Length", Integer.toString(exectueParams.getBytes("UTF-8").length));
                    conn.setDoOutput(true);
                }

                //set params in body
                if (usePost && exectueParams != null && exectueParams != "") {
                    listener.onOTVideolabLog("the parameters sent in body are: "+exectueParams);
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.writeBytes(exectueParams);
                    wr.close();
                }
                conn.connect();
                //get response
                int response = conn.getResponseCode();
                // Any code other than 200, including other 2xx codes, counts as a failed try.
                if (response != HttpURLConnection.HTTP_OK) {
                    listener.onOTVideolabLog("response code is: " + conn.getResponseCode());
                    return false;
                } else {
                    listener.onOTVideolabLog("response code is 200");
                    inputStream = conn.getInputStream();
                    responseBuffer = new StringBuffer();
                    if (inputStream == null) {
                        listener.onOTVideolabLog("the input stream is null");
                        return false;
                    }
                    reader = new BufferedReader(new InputStreamReader(inputStream));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Each line gets "\n" appended, so a body of "a\r\nb" arrives as "a\nb\n":
                        // line endings are normalised and a trailing newline is always added.
                        responseBuffer.append(line + "\n"); // Store whole response text
                    }

                    // An empty body counts as a failed try even with a 200 response.
                    if (responseBuffer.length() == 0) {
                        listener.onOTVideolabLog("the buffer is empty");
                        return false;
                    }

                    // delegateOK runs on the thread that called execute, before the finally block
                    // closes the connection.
                    delegateOK.processFinish(responseBuffer.toString());
                    return true;
                }
            } catch (Exception ex){
                listener.onOTVideolabLog("throwing the exception: "+ex.toString());
                // The exception is rethrown after logging; execute catches it and treats it like a
                // false return.
                throw(ex);
            }
             finally {
                // Runs after a success, a failure or an exception alike.
                if (conn != null) {
                    conn.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        listener.onOTVideolabLog("i/o exception");
                    }
                }
            }
    }


}
