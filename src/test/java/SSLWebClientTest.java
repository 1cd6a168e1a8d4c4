import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The trust store is stubs/localhost.p12, set in pom.xml as in the README's command.
class SSLWebClientTest {

    static final String PAGE = "<html>\nHej\n</html>\n";
    static HttpServer http;
    static HttpsServer https;

    @BeforeAll
    static void startServers() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password opens the PKCS12 store and its private key.
        kmf.init(KeyStore.getInstance(new File("stubs/localhost.p12"), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source select the defaults, so the server only
        // presents its own key.
        ssl.init(kmf.getKeyManagers(), null, null);
        // all local addresses, so that both 127.0.0.1 and 127.0.0.2 reach it
        https = HttpsServer.create(new InetSocketAddress(0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Port 0 lets the system pick a free port, which the tests read back through
        // getAddress().getPort().
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", exchange -> {
                // PAGE is plain ASCII, so its char length equals the byte count that getBytes()
                // writes.
                exchange.sendResponseHeaders(200, PAGE.length());
                exchange.getResponseBody().write(PAGE.getBytes());
                exchange.close();
            });
            server.start();
        }
    }

    @AfterAll
    static void stopServers() {
        http.stop(0);
        https.stop(0);
    }

    static String printed(String url) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            SSLWebClient.main(new String[] {url});
        } finally {
            // Restoring System.out in finally keeps later output visible even if main throws.
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    void printsPageWhenCertificateNameResolvesToTheHostsAddress() {
        assertEquals(PAGE, printed("https://127.0.0.1:" + https.getAddress().getPort() + "/"));
    }

    @Test
    void printsPlainHttpPage() {
        assertEquals(PAGE, printed("http://127.0.0.1:" + http.getAddress().getPort() + "/"));
    }

    @Test
    void refusesCertificateForAnotherAddress() {
        String url = "https://127.0.0.2:" + https.getAddress().getPort() + "/";
        String[] shown = new String[1];
        // The initializer of this anonymous subclass runs after the constructor, so content
        // already exists. The one-element array carries the text out, because the inner class can
        // only capture effectively final locals.
        new SSLWebClient() {{
            addContent(url);
            shown[0] = content.getText();
        }};
        // The shown text is passed as the failure message, so a mismatch reports what appeared.
        assertTrue(shown[0].startsWith("java.io.IOException: HTTPS hostname wrong"), shown[0]);
    }
}
