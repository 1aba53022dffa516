/*
 * Each instance opens one POST connection in its constructor, gathers fields into an in-memory
 * body with addFormField, and sends everything in finish. All fields must be added before finish
 * is called. finish disconnects, so one instance serves exactly one request.
 */
package com.veldavex.sdk.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts form fields as multipart/form-data and reads the server's answer line by line.
 */
public class MultipartUtility {

    private static final String LINE = "\r\n";
    /**
     * Built from the current time, so requests made at different moments get different boundary
     * markers.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection connection;
    private final String charset;
    private final StringBuilder body = new StringBuilder();

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        // Opening the connection here does not contact the server yet; the request goes out when
        // finish asks for the output stream.
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        // Timeouts are in milliseconds: 10 seconds to connect and 30 seconds to wait for data.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void addFormField(String name, String value) {
        // Each part is a boundary line, a disposition header naming the field, a text type header
        // with the charset, a blank line, and then the value. Every line ends in CRLF.
        body.append("--").append(boundary).append(LINE)
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE)
                .append("Content-Type: text/plain; charset=").append(charset).append(LINE)
                .append(LINE).append(value).append(LINE);
    }

    /** The body written so far. */
    public String getBody() {
        return body.toString();
    }

    /** Sends the body and returns the answer's lines; a status other than 200 throws. */
    public List<String> finish() throws IOException {
        OutputStream out = connection.getOutputStream();
        // The closing boundary ends with two extra dashes, which marks the last part. The text is
        // encoded in the given charset only at this point.
        out.write((body + "--" + boundary + "--" + LINE).getBytes(charset));
        out.close();
        int status = connection.getResponseCode();
        // Only 200 counts as success; any other status, including other 2xx codes, throws before
        // the body is read.
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server returned status " + status);
        }
        List<String> response = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
        String line;
        // readLine drops the line terminators, so each list entry is one line without its break.
        while ((line = reader.readLine()) != null) {
            response.add(line);
        }
        reader.close();
        connection.disconnect();
        return response;
    }
}
