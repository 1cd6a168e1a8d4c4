/*
 * Stand-in for the web servers that URLKoppling1 and SSLWebClient fetch from
 * (this machine has no internet). Serves the files of a folder over HTTP and
 * over HTTPS, on all local addresses so that both 127.0.0.1 and 127.0.0.2
 * reach it. The HTTPS key is the self-signed certificate for CN=localhost in
 * stubs/localhost.p12 (password changeit). Run it from the project's root:
 * java stubs/WebServer.java [folder] [httpPort] [httpsPort]   (., 8080, 8443)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebServer {

    public static void main(String[] args) throws Exception {
        Path root = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : 8443;

        char[] password = "changeit".toCharArray();
        File keyStore = new File("stubs/localhost.p12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(keyStore, password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
        System.out.println("Serving " + root + " on http://127.0.0.1:" + httpPort
                + "/ and https://127.0.0.1:" + httpsPort + "/");
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
        if (Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        if (file.startsWith(root) && Files.isRegularFile(file)) {
            byte[] body = Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
