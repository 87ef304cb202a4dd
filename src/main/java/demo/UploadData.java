/*
 * Each public method names a report and passes four device ids to send, which builds one GET at
 * gameString.upload_url plus the report name. The ids are URL-encoded into the query, and the
 * fixed channel is added. ShareUserVideo takes the ids that UnityPlayerActivity stored, and the
 * others take them from the caller. Callers get nothing back.
 */
package demo;

import android.util.Log;

import com.tlgq.hr.UnityPlayerActivity;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadData {
    public static void NewUserPlayVideo(String imei, String oaid, String androidId, String mac) {
        send("NewUserPlayVideo", imei, oaid, androidId, mac);
    }

    public static void NewUserVideo(String imei, String oaid, String androidId, String mac) {
        send("NewUserVideo", imei, oaid, androidId, mac);
    }

    public static void ShareUserVideo() {
        send("ShareUserVideo", UnityPlayerActivity.imeis, UnityPlayerActivity.oaids, UnityPlayerActivity.androids, UnityPlayerActivity.mac);
    }

    /**
     * One GET to the upload server on a background thread; a failure is only logged.
     */
    private static void send(final String report, final String imei, final String oaid, final String androidId, final String mac) {
        // Each call gets a new thread, so reports from back-to-back calls can reach the server in
        // any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: imei "i/1" goes out as imei=i%2F1, so a '/', '=' or '&' inside an
                    // id cannot break the path or the query.
                    String url = gameString.upload_url + report + "?imei=" + encode(imei) + "&oaid=" + encode(oaid)
                            + "&androidId=" + encode(androidId) + "&mac=" + encode(mac) + "&channel=" + encode(gameString.fixed_channel);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getResponseCode is what sends the request and waits for the reply;
                    // openConnection alone sends nothing.
                    Log.d("test", report + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("test", report + " failed: " + e);
                }
            }
        }).start();
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // A null id is sent as an empty value, as in "imei=", not as the text null.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
