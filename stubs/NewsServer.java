// Replacement for the paper's server and the weather feeds the app reads (run: java stubs/NewsServer.java).
// Serves stubs/data/<host>/<path> on port 80 by the request's Host and path; news.example's .json
// bodies go out DES-encoded as the app's utils/DES decodes them, other files as they are; 404 for
// what it lacks.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class NewsServer {
	private static final String KEY = "ycwb2013";
	private static final Path DATA = Paths.get("stubs", "data").toAbsolutePath().normalize();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", NewsServer::handle);
		server.start();
		System.out.println("NewsServer on port " + port + " serving " + DATA);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
		Path file = DATA.resolve(host + exchange.getRequestURI().getPath()).normalize();
		byte[] body;
		int status = 200;
		if (!file.startsWith(DATA) || !Files.isRegularFile(file)) {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		} else {
			body = Files.readAllBytes(file);
			if (host.equals("news.example") && file.toString().endsWith(".json")) {
				body = encrypt(body);
			}
			exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] encrypt(byte[] plain) throws IOException {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
			return Base64.getEncoder().encode(cipher.doFinal(plain));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".gif")) return "image/gif";
		if (name.endsWith(".pdf")) return "application/pdf";
		if (name.endsWith(".xml")) return "text/xml; charset=utf-8";
		return "application/json; charset=utf-8";
	}
}
