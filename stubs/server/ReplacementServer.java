// Stand-in for the company web services that the app calls (sign tasks, IPPD, login, version, feedback,
// attachment and apk hosts, the warehouse test services): one HTTP(S) server on this machine, by Host and path.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves http on ports 80 and 4000, https on 443, both on 7443 (a TLS handshake goes on to 443, other
 * bytes to 80) and a SOCKS5 front on 1080 (whatever address a
 * client asks it for, the bytes go to this server's port of that number), all on the address of system
 * property stub.ip (default 127.0.0.1). The https key is the PKCS12 file of stub.keystore (password
 * stub.storepass). Every start reloads the store from the data file.
 */
public class ReplacementServer implements HttpHandler {
	public static final int SOCKS_PORT = 1080;
	private static final List<HttpServer> servers = new ArrayList<>();
	private static ServerSocket socks, mixed;
	private static Funcs funcs;
	/** Requests and store reads take turns on this lock, not on the class that stop() holds while it waits for them. */
	private static final Object STORE = new Object();

	public static synchronized void start() throws Exception {
		synchronized (STORE) {
			funcs = new Funcs(new Store());
		}
		if (!servers.isEmpty()) {
			return;
		}
		try {
			InetAddress ip = InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
			for (int port : new int[] {80, 4000}) {
				servers.add(HttpServer.create(new InetSocketAddress(ip, port), 0));
			}
			HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(tls()));
			servers.add(https);
			for (HttpServer server : servers) {
				server.createContext("/", new ReplacementServer());
				server.start();
			}
			socks = new ServerSocket(SOCKS_PORT, 50, ip);
			accept(socks, ReplacementServer::relay);
			mixed = new ServerSocket(7443, 50, ip);
			accept(mixed, ReplacementServer::sniff);
		} catch (Exception e) {
			stop();
			throw e;
		}
	}

	public static synchronized void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
		for (ServerSocket front : new ServerSocket[] {socks, mixed}) {
			try {
				if (front != null) {
					front.close();
				}
			} catch (IOException ignored) {
			}
		}
		socks = null;
		mixed = null;
	}

	/** The store's list of that name as JSON text, for a test that checks what a job left there. */
	public static String stored(String list) {
		synchronized (STORE) {
			return funcs.st.list(list).toString();
		}
	}

	private static SSLContext tls() throws Exception {
		char[] password = System.getProperty("stub.storepass", "stubstore").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	/** Query or form fields, decoded as UTF-8. */
	private static Map<String, String> fields(String text, Map<String, String> into) {
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return into;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			// A proxy-style request names its host in the URI; others in the Host header.
			URI uri = exchange.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost()
					: String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			String route = host.toLowerCase() + uri.getPath();
			Map<String, String> form = fields(uri.getRawQuery(), new HashMap<>());
			fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
			String type = "application/json; charset=utf-8";
			Object body;
			try {
				synchronized (STORE) {
					switch (route) {
					case "ws.service.example/prod/TaskForJsonSign.ashx":
					case "ws.service.example/ippdservice/IPPDWebService.ashx":
					case "ws.corp.example/ippdservice/IPPDWebService.ashx":
					case "ws.example/ippdservice/IPPDWebService.ashx":
						body = funcs.signed(form);
						break;
					case "203.0.113.10/eVMI2RFService_MKDUAT/RFService.asmx":
						body = funcs.rf(form);
						break;
					case "203.0.113.10/WebServiceAction.asmx/CallAction":
					case "203.0.113.20/WebServiceAction.asmx/CallAction":
						body = funcs.action(form);
						break;
					case "login.corp.example/redirect/Login.asmx/Authenticate":
						type = "text/xml; charset=utf-8";
						body = funcs.authenticate(form);
						break;
					case "www.service.example/mobile/GetAppVersionHeader":
						body = funcs.version(form);
						break;
					case "www.service.example/mobile/Feedback":
					case "www.feedback.example/mobile/Feedback":
						body = funcs.feedback(form, route);
						break;
					case "ws.service.example/ViewDetailInfo.aspx":
						type = "text/html; charset=utf-8";
						body = funcs.page(form);
						break;
					case "attachments.example/ViewAttachment.aspx":
						type = "application/octet-stream";
						body = funcs.attachment(form);
						break;
					default:
						type = "application/vnd.android.package-archive";
						body = funcs.st.file(route);
					}
				}
			} catch (Exception e) {
				body = null;
				e.printStackTrace();
			}
			byte[] bytes = body instanceof String ? ((String) body).getBytes(StandardCharsets.UTF_8) : (byte[]) body;
			if (bytes == null) {
				type = "text/plain; charset=utf-8";
				bytes = ("no " + route).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
		}
	}

	/** Hands each connection to the front on a thread of its own, until stop() closes the socket. */
	private static void accept(ServerSocket front, Consumer<Socket> handler) {
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket client = front.accept();
					new Thread(() -> handler.accept(client), "stub-relay").start();
				}
			} catch (IOException closed) {
				// stop() closed the socket
			}
		}, "stub-accept-" + front.getLocalPort());
		accept.setDaemon(true);
		accept.start();
	}

	/** One connection to port 7443: a TLS handshake (first byte 22) goes on to port 443, other bytes to port 80. */
	private static void sniff(Socket client) {
		try (client; Socket server = new Socket(Proxy.NO_PROXY)) {
			PushbackInputStream in = new PushbackInputStream(client.getInputStream());
			int first = in.read();
			if (first < 0) {
				return;
			}
			in.unread(first);
			server.connect(new InetSocketAddress(client.getLocalAddress(), first == 22 ? 443 : 80));
			pipe(client, in, server);
		} catch (IOException | InterruptedException ignored) {
		}
	}

	/** One SOCKS5 CONNECT without authentication, relayed to this server's port of the number asked for. */
	private static void relay(Socket client) {
		try (client; Socket server = new Socket(Proxy.NO_PROXY)) {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			// The version byte is read but not checked, and the client's method list is skipped.
			// The reply always picks method 0 (no authentication), whereas a standard SOCKS5
			// server answers 0xFF when none of the offered methods suits it.
			in.readUnsignedByte();
			in.readFully(new byte[in.readUnsignedByte()]);
			out.write(new byte[] {5, 0});
			byte[] request = new byte[4];
			in.readFully(request);
			// The command byte is not checked, so a BIND or UDP ASSOCIATE request is handled like
			// CONNECT. The address is read only to skip it: 4 bytes for type 1, 16 for type 4,
			// otherwise a length byte and that many bytes. A standard SOCKS5 server connects to
			// that address instead.
			in.readFully(new byte[request[3] == 1 ? 4 : request[3] == 4 ? 16 : in.readUnsignedByte()]);
			server.connect(new InetSocketAddress(client.getLocalAddress(), in.readUnsignedShort()));
			// If the connect above fails, the socket just closes without a reply, where a standard
			// SOCKS5 server sends a failure code. On success, the reply always gives the bound
			// IPv4 address and port as zeros rather than the ones actually used.
			out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
			pipe(client, in, server);
		} catch (IOException | InterruptedException ignored) {
		}
	}

	/** Copies the client's bytes (read from in) to the server and the server's back, until both ends close. */
	private static void pipe(Socket client, InputStream in, Socket server) throws IOException, InterruptedException {
		Thread back = new Thread(() -> {
			try {
				server.getInputStream().transferTo(client.getOutputStream());
				client.shutdownOutput();
			} catch (IOException ignored) {
			}
		});
		back.start();
		in.transferTo(server.getOutputStream());
		server.shutdownOutput();
		back.join();
	}
}
