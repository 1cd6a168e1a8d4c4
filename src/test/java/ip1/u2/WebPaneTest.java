/*
 * Checks WebPane against a loopback HTTP server on a free port. The server's page has no trailing
 * newline, but the expected text ends with one. A URL without a scheme must instead show the
 * MalformedURLException text.
 */
package ip1.u2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

class WebPaneTest {

    @Test
    void actionShowsThePageOrTheError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html>\nHej\n</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            WebPane pane = new WebPane();
            pane.setUrlString("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // Passing null as the event assumes actionPerformed reads only the URL that was set.
            pane.actionPerformed(null);
            assertEquals("<html>\nHej\n</html>\n", pane.content.getText());

            pane.setUrlString("127.0.0.1/");
            pane.actionPerformed(null);
            assertEquals("java.net.MalformedURLException: no protocol: 127.0.0.1/", pane.content.getText());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
