/*
 * Stand-in for the sonar device's SOAP web service, which these machines lack: it listens on
 * loopback only, takes the sensitivity level out of each request, keeps the last level it was
 * sent, and answers SUCCESS for levels 1 to 5 and ERROR otherwise.
 * Start it by hand with: java stubs/sonar/SonarDevice.java [port]
 */
package sonar;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SonarDevice {
	private static final Pattern LEVEL = Pattern.compile("<level>\\s*(-?\\d+)\\s*</level>");

	private final HttpServer server;
	public volatile int lastLevel;

	/** Starts the service on the given loopback port, 0 for any free one. */
	public SonarDevice(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Matcher matcher = LEVEL.matcher(request);
			String result = "ERROR";
			if (matcher.find()) {
				lastLevel = Integer.parseInt(matcher.group(1));
				if (lastLevel >= 1 && lastLevel <= 5) {
					result = "SUCCESS";
				}
			}
			byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ "<sensitivitySettingResponse xmlns=\"http://fishfinder/\"><return>" + result
					+ "</return></sensitivitySettingResponse></soap:Body></soap:Envelope>")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
	}

	/** The address to give FishFinderClient in the "fishfinder.url" property. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		SonarDevice device = new SonarDevice(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("sonar device stand-in at " + device.url());
	}
}
