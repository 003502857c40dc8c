// Stand-in for the campus server that the app's services call (JDK HTTP server, no framework):
// /dcp/service, /dcp/ifs, /dcp/mobileFileUpload and the files under /dcp/.
package standin.campus;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Listens on this machine at the port of ApiContext.BASE_URL and answers the app's calls from
 * its CampusData:
 * <ul>
 * <li>/dcp/service?action=HEX: HEX is DesCipher.encrypt("method=...&k=v..."); the Method
 * registered under "method" answers.</li>
 * <li>/dcp/ifs?sysid=mdcp&param=HEX: the same with "function" as the key.</li>
 * <li>/dcp/mobileFileUpload?action=...: the multipart part "upload" is stored under a new
 * relative path, and the Upload registered under "action" is told.</li>
 * <li>/dcp/PATH: the stored file of that relative path.</li>
 * </ul>
 * Each module registers its methods in registerModules().
 */
public final class CampusServer {

	/** What AlbumApi.uploadPhoto takes as success. */
	static final String UPLOADED = "上传成功。";

	private static final String JSON = "application/json;charset=UTF-8";

	private final CampusData data;

	private final Map<String, Method> services = new HashMap<String, Method>();

	private final Map<String, Method> functions = new HashMap<String, Method>();

	private final Map<String, Upload> uploads = new HashMap<String, Upload>();

	private HttpServer server;

	private ExecutorService executor;

	public CampusServer(CampusData data) {
		this.data = data;
		registerModules();
	}

	/** The one place where each module adds its methods. */
	private void registerModules() {
		UserMethods.register(this);
		CommentMethods.register(this);
		HomeMethods.register(this);
		AppMethods.register(this);
		FriendMethods.register(this);
		AlbumMethods.register(this);
		BlogMethods.register(this);
		CircleMethods.register(this);
		LostMethods.register(this);
		CalendarMethods.register(this);
		ActivityMethods.register(this);
		OfficeMethods.register(this);
	}

	/** Answers /dcp/service calls whose "method" is name. */
	public void service(String name, Method method) {
		services.put(name, method);
	}

	/** Answers /dcp/ifs calls whose "function" is name. */
	public void ifs(String name, Method method) {
		functions.put(name, method);
	}

	/** Is told of /dcp/mobileFileUpload posts whose "action" is name. */
	public void upload(String name, Upload upload) {
		uploads.put(name, upload);
	}

	public CampusData data() {
		return data;
	}

	/** Starts a server on the seeded data, at the port of ApiContext.BASE_URL (80 by default). */
	public static CampusServer start() throws IOException {
		int port = URI.create(ApiContext.BASE_URL).getPort();
		return start(port == -1 ? 80 : port);
	}

	/** Starts a server on the seeded data at the port (0: a free one, see port()). */
	public static CampusServer start(int port) throws IOException {
		CampusServer campus = new CampusServer(CampusData.load());
		campus.listen(port);
		return campus;
	}

	public void listen(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task, "campus-stand-in");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
		log("listening on port " + port());
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		if (args.length > 0) {
			start(Integer.parseInt(args[0]));
		} else {
			start();
		}
		Thread.currentThread().join();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
			if (path.equals("/dcp/service")) {
				call(exchange, services, "method", query.get("action"));
			} else if (path.equals("/dcp/ifs")) {
				call(exchange, functions, "function", query.get("param"));
			} else if (path.equals("/dcp/mobileFileUpload")) {
				upload(exchange, query);
			} else {
				file(exchange, path);
			}
		} catch (Exception e) {
			log("failed: " + exchange.getRequestURI() + ": " + e);
			e.printStackTrace();
			send(exchange, 500, JSON, Answers.error(String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** Decrypts the call, finds its method under key and sends the answer. */
	private void call(HttpExchange exchange, Map<String, Method> methods, String key, String hex)
			throws Exception {
		if (hex == null || hex.isEmpty()) {
			log("no encrypted parameters: " + exchange.getRequestURI());
			sendJson(exchange, 400, Answers.error("no encrypted parameters"));
			return;
		}
		Map<String, String> params = parameters(DesCipher.decrypt(hex));
		String name = params.get(key);
		Method method = methods.get(name);
		if (method == null) {
			log("unknown " + key + " " + name + " " + params);
			sendJson(exchange, 404, Answers.error("unknown " + key + ": " + name));
			return;
		}
		String answer;
		synchronized (data) {
			answer = method.answer(params, data);
		}
		sendJson(exchange, 200, answer);
	}

	/** Stores the part "upload" and tells the action's Upload; UPLOADED only when it kept it. */
	private void upload(HttpExchange exchange, Map<String, String> params) throws Exception {
		byte[] body = exchange.getRequestBody().readAllBytes();
		Multipart part = Multipart.find(
				Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body), "upload");
		String action = params.get("action");
		if (part == null) {
			log("upload without a part \"upload\": " + params);
			sendJson(exchange, 400, Answers.error("no part named upload"));
			return;
		}
		String name = part.fileName == null ? "" : part.fileName;
		int dot = name.lastIndexOf('.');
		String relativePath;
		boolean stored = false;
		synchronized (data) {
			relativePath = "upload/" + action + "/" + data.nextId() + (dot >= 0 ? name.substring(dot) : "");
			data.putFile(relativePath, part.bytes);
			Upload upload = uploads.get(action);
			if (upload == null) {
				log("no upload handler for action " + action + ", stored " + relativePath);
			} else {
				stored = upload.uploaded(params, relativePath, data);
			}
		}
		sendJson(exchange, 200, new JSONObject().put("result", stored ? UPLOADED : "not stored")
				.put("relative_path", relativePath).toString());
	}

	/** Sends the stored file of the path under /dcp/. */
	private void file(HttpExchange exchange, String path) throws IOException {
		byte[] bytes = null;
		String relativePath = path;
		if (path.startsWith("/dcp/")) {
			relativePath = path.substring("/dcp/".length()).replaceFirst("^/+", "");
			bytes = data.file(relativePath);
		}
		if (bytes == null) {
			log("no file " + path);
			send(exchange, 404, "text/plain;charset=UTF-8", ("no file " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(relativePath);
		send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
	}

	/**
	 * The parameters of "k=v&k2=v2", each value URL-decoded until it no longer changes (the app
	 * encodes some once, some twice).
	 */
	public static Map<String, String> parameters(String text) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (text == null) {
			return params;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			params.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
		return params;
	}

	private static String decode(String value) {
		String before;
		do {
			before = value;
			try {
				value = URLDecoder.decode(value, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return before;
			}
		} while (!value.equals(before));
		return value;
	}

	private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
		send(exchange, status, JSON, json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static void log(String line) {
		System.err.println("[campus stand-in] " + line);
	}
}
