/*
 * Runs a local HttpServer, points gameString.upload_url at it and fires all three reports. It then
 * checks that each one arrived as a GET with the ids percent-encoded and the fixed channel added.
 * The reports come on separate threads, so they are queued and compared as a set.
 */
package demo;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.tlgq.hr.UnityPlayerActivity;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadDataTest {
    @Test
    public void eachReportReachesTheServerWithEncodedIds() throws Exception {
        LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 takes any free port; the real one is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The raw path and query keep the percent-encoding, so the check sees exactly what was
            // sent.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            gameString.upload_url = "http://localhost:" + server.getAddress().getPort() + "/";
            // ShareUserVideo reads these statics, so they are set to the arguments of the other
            // two calls.
            UnityPlayerActivity.imeis = "i/1";
            UnityPlayerActivity.oaids = "o=1";
            UnityPlayerActivity.androids = "a&b";
            UnityPlayerActivity.mac = "02:00";
            UploadData.NewUserPlayVideo("i/1", "o=1", "a&b", "02:00");
            UploadData.NewUserVideo("i/1", "o=1", "a&b", "02:00");
            UploadData.ShareUserVideo();
            Set<String> got = new TreeSet<>();
            for (int i = 0; i < 3; i++) {
                // If a report never arrives, poll gives null after ten seconds and
                // TreeSet.add(null) throws NullPointerException, which fails the test.
                got.add(requests.poll(10, TimeUnit.SECONDS));
            }
            // i/1 becomes i%2F1, o=1 becomes o%3D1, a&b becomes a%26b and 02:00 becomes 02%3A00.
            String query = "?imei=i%2F1&oaid=o%3D1&androidId=a%26b&mac=02%3A00&channel=YOUR_CHANNEL";
            assertEquals(Set.of("GET /NewUserPlayVideo" + query, "GET /NewUserVideo" + query, "GET /ShareUserVideo" + query), got);
        } finally {
            server.stop(0);
        }
    }
}
