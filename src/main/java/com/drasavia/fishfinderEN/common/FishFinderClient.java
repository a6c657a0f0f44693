package com.drasavia.fishfinderEN.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the sonar device's web service by SOAP 1.1. The service's address is read from the
 * system property "fishfinder.url".
 */
public class FishFinderClient {

	private static final String NAMESPACE = "http://fishfinder/";

	/**
	 * Sends the sensitivity level to the device and returns the text of its reply, "SUCCESS" when
	 * the device took it. A device that can't be reached gives "ERROR" and its cause.
	 */
	public static String sensitivitySettingFromWSDL(int level) {
		// The level goes in as its decimal digits; for example, 5 gives <level>5</level>. The
		// SOAPAction header names the same operation.
		String request = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><sensitivitySetting xmlns=\"" + NAMESPACE + "\">"
				+ "<level>" + level + "</level>"
				+ "</sensitivitySetting></soap:Body></soap:Envelope>";
		try {
			// If the property is unset, new URL(null) throws MalformedURLException, which is an
			// IOException, so the call gives "ERROR" rather than throwing.
			HttpURLConnection connection = (HttpURLConnection) new URL(
					System.getProperty("fishfinder.url")).openConnection();
			// These timeouts bound connecting and each wait for reply data to 5000 ms, so an
			// unreachable device fails within seconds.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", NAMESPACE + "sensitivitySetting");
			OutputStream out = connection.getOutputStream();
			out.write(request.getBytes("UTF-8"));
			out.close();
			// A status of 400 or above makes getInputStream throw an IOException, which also gives
			// "ERROR".
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			// The reply's text is that of its elements, without the envelope's tags.
			return reply.toString("UTF-8").replaceAll("<[^>]*>", "").trim();
		} catch (IOException e) {
			return "ERROR " + e;
		}
	}
}
