/*
 * Stand-in for the app's content server, which can't be had here: a static HTTP server of the
 * files in stubs/content on localhost. Its port is the one of APP_DEFINITION in
 * src/main/assets/default.properties, and in the .xml and .html files it serves, "{base}" becomes
 * its own address, so the sample content names no port of its own.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class ContentServer implements HttpHandler {
	private final File root;
	private final String base;

	private ContentServer(File root, String base) {
		this.root = root;
		this.base = base;
	}

	/** Serves root on localhost at the port of APP_DEFINITION in the given properties file. */
	public static HttpServer start(File root, File properties) throws IOException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(properties)) {
			p.load(in);
		}
		int port = new URL(p.getProperty("APP_DEFINITION")).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new ContentServer(root, "http://localhost:" + port));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath();
		File file = new File(root, name);
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".xml") ? "text/xml" : "text/html";
		if (!type.startsWith("image")) {
			body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

}
