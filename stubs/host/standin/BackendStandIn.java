// Stands in for the app's backend (guest "/service" calls, user "/app" calls and the asset host),
// which cannot be had here: a small HTTP server on 127.0.0.1 answering from in-memory state.
package standin;

import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn {

	// Kept on the subscriber for subscriber(msisdn), left out of API answers.
	private static final String[] EXTRAS = {"appsFlyerId", "idfa", "immediateDuration"};
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final List<JsonObject> tones = new ArrayList<>();
	private final List<JsonObject> texts = new ArrayList<>();
	private final List<JsonObject> versions = new ArrayList<>();
	private final Map<String, byte[]> assets = new HashMap<>();
	private final Map<String, JsonObject> subscribers = new LinkedHashMap<>(); // by msisdn
	private final Map<String, String> issuedTokens = new HashMap<>();
	private final Map<String, String> sentTokens = new HashMap<>();
	private final Map<String, String> states = new HashMap<>();
	private final Map<Integer, JsonArray> events = new HashMap<>();
	private Map<String, List<String>> lastHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	/** Binds a free port on 127.0.0.1, points the app's two base URL properties at it, starts. */
	public static BackendStandIn start() {
		try {
			// Only the loopback address listens, on a port the system picks. The app reaches this
			// server instead of the real backend only through the two properties set below.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// Set before anything here touches ToplantidayimConstants, which reads them once.
			System.setProperty("toplantidayim.backend", base);
			System.setProperty("toplantidayim.assets", base);
			BackendStandIn backend = new BackendStandIn(server, base);
			server.createContext("/", backend::handle);
			server.start();
			return backend;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private BackendStandIn(HttpServer server, String base) throws IOException {
		this.server = server;
		addTone(6, "TOPLANTIDAYIM", "Toplantıdayım", "toplantıdayım", 0x1E88E5);
		addTone(4, "MESGULUM", "Meşgulüm", "meşgulüm", 0xE53935);
		addTone(2, "EGITIMDEYIM", "Eğitimdeyim", "eğitimdeyim", 0x43A047);
		addTone(9, "ARABADAYIM", "Arabadayım", "arabadayım", 0xFB8C00);
		addText("SET_TONE_SCREEN_TITLE", "Bu tonu hangi süre için dinletelim?");
		// Nothing here serves this download URL: a GET on it reaches route()'s default case and
		// gets a 404.
		versions.add(obj("applicationVersionId", 1, "version", "1.0", "needsUpdate", false, "url", base + "/download/app-1.0.apk"));
	}

	private void addTone(int id, String code, String name, String phrase, int rgb) throws IOException {
		String file = "/assets/tone" + id;
		tones.add(obj("toneId", id, "toneCode", code, "imageUrl", file + ".png", "imageUrl3", file + ".png",
				"audioUrl", file + ".mp3", "toneName", name, "toneStatus", "ACTIVE"));
		// The PNG is an 8x8 block of the tone's single colour. The audio is 256 raw sine samples,
		// not MP3 data, though it is served as tone<id>.mp3.
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		byte[] audio = new byte[256];
		for (int i = 0; i < audio.length; i++) {
			image.setRGB(i % 8, i / 8 % 8, rgb);
			audio[i] = (byte) (Math.sin(i * id / 8.0) * 100);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		assets.put("tone" + id + ".png", png.toByteArray());
		assets.put("tone" + id + ".mp3", audio);
		// The placeholder is the only lower-case x in an hour text.
		addText(ToplantidayimConstants.twitterTextsForHourTone.get(id), "x saat boyunca " + phrase + ", mesajla ulaşın.");
		addText(ToplantidayimConstants.twitterTextsForDayTone.get(id), "Bugün " + phrase + ", mesajla ulaşın.");
	}

	private void addText(String key, String value) {
		texts.add(obj("dynamicTextId", texts.size() + 1, "dynamicTextKey", key, "dynamicTextValue", value));
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The last confirmation token "sent by sms" to this msisdn, or null. */
	public synchronized String sentToken(String msisdn) {
		return sentTokens.get(msisdn);
	}

	/** Stands for the operator's sign-in page: ties a state to the msisdn that signed in. */
	public synchronized void bindMobileConnectState(String state, String msisdn) {
		states.put(state, msisdn);
	}

	/** The subscriber with its password and the kept appsFlyerId, idfa, immediateDuration; or null. */
	public synchronized JsonObject subscriber(String msisdn) {
		JsonObject s = subscribers.get(msisdn);
		return s == null ? null : s.deepCopy();
	}

	/** The events this subscriber synced last (empty if none). */
	public synchronized JsonArray events(int subscriberId) {
		JsonArray list = events.get(subscriberId);
		return list == null ? new JsonArray() : list.deepCopy();
	}

	public synchronized List<String> toneNames() {
		List<String> names = new ArrayList<>();
		for (JsonObject tone : tones) {
			names.add(tone.get("toneName").getAsString());
		}
		return names;
	}

	/** Headers of the last request on any path; names are case-insensitive. */
	public synchronized Map<String, List<String>> lastHeaders() {
		return lastHeaders;
	}

	/** http 200: a failed rule, answered in the envelope; else an empty answer with that code. */
	private static final class Stop extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int http;

		Stop(int http, String message) {
			super(message, null, false, false);
			this.http = http;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			byte[] in = exchange.getRequestBody().readAllBytes();
			Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			headers.putAll(exchange.getRequestHeaders());
			synchronized (this) {
				lastHeaders = Collections.unmodifiableMap(headers);
			}
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/assets/")) {
				byte[] asset = "GET".equals(exchange.getRequestMethod()) ? assets.get(path.substring(8)) : null;
				send(exchange, asset == null ? 404 : 200, "application/octet-stream", asset);
				return;
			}
			JsonObject envelope;
			try {
				JsonElement result = route(exchange.getRequestMethod() + " " + path, exchange.getRequestURI().getRawQuery(),
						exchange.getRequestHeaders().getFirst("Authorization"), body(in));
				envelope = obj("statusCode", 0, "errorDescription", null, "result", result);
			} catch (Stop stop) {
				if (stop.http != 200) {
					send(exchange, stop.http, null, null);
					return;
				}
				envelope = obj("statusCode", 1, "errorDescription", stop.getMessage(), "result", null);
			}
			send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(UTF_8));
		}
	}

	private static JsonObject body(byte[] in) {
		try {
			JsonElement parsed = JsonParser.parseString(new String(in, UTF_8));
			return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
		} catch (RuntimeException notJson) {
			throw new Stop(200, "Geçersiz istek");
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		if (type != null) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
	}

	private synchronized JsonElement route(String key, String query, String authorization, JsonObject body) {
		JsonObject me = key.contains(" /app/user/") ? authorized(authorization) : null;
		switch (key) {
			case "POST /service/guest/subscriber/register": return register(body);
			case "POST /service/guest/subscriber/confirm": return confirm(body);
			case "POST /service/guest/subscriber/resendconfirmationsms":
				issueToken(known(str(body, "msisdn")), true);
				return null;
			case "GET /service/guest/dynamictext/list": return list(texts);
			case "GET /service/guest/getuser": return msisdnOfState(query);
			case "GET /service/guest/applicationversion/list": return list(versions);
			case "GET /app/user/subscriber/details": return view(me, true);
			case "POST /app/user/subscriber/protonstatus":
				String status = str(body, "protonStatus");
				if (!"ACTIVE".equals(status) && !"PASSIVE".equals(status)) {
					throw new Stop(200, "Geçersiz durum");
				}
				me.addProperty("protonStatus", status);
				return view(me, true);
			case "GET /app/user/tone/list": return list(tones);
			case "POST /app/user/tone/settone":
				me.add("tone", tone(integer(body, "toneId")).deepCopy());
				return view(me, true);
			case "POST /app/user/tone/setimmediatetone":
				JsonObject tone = tone(integer(body, "toneId"));
				Integer duration = integer(body, "duration");
				if (duration == null || duration < 1) {
					throw new Stop(200, "Geçersiz süre");
				}
				me.add("tone", tone.deepCopy());
				me.addProperty("immediateDuration", duration);
				return view(me, true);
			case "POST /app/user/pushnotification/registerpushtoken":
				me.addProperty("pushToken", str(body, "pushToken"));
				return null;
			case "POST /app/user/pushnotification/registerafid":
				me.addProperty("appsFlyerId", str(body, "appsFlyerId"));
				me.addProperty("idfa", str(body, "idfa"));
				return null;
			case "POST /app/user/event/sync":
				JsonElement list = body.get("events");
				events.put(me.get("subscriberId").getAsInt(), list != null && list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray());
				me.addProperty("lastSyncTime", String.valueOf(System.currentTimeMillis()));
				return null;
			default:
				throw new Stop(404, null);
		}
	}

	private JsonObject register(JsonObject body) {
		String msisdn = str(body, "msisdn");
		if (msisdn == null || !msisdn.matches("^5[0-9]{9}$")) {
			throw new Stop(200, "Geçersiz numara");
		}
		JsonObject s = subscribers.get(msisdn);
		if (s == null) {
			s = obj("subscriberId", subscribers.size() + 1, "msisdn", msisdn, "subscriberStatus", "REGISTERED", "registerCount", 0,
					"confirmationCount", 0, "confirmationSmsCount", 0, "protonStatus", "ACTIVE", "tone", tones.get(0).deepCopy());
			subscribers.put(msisdn, s);
		}
		count(s, "registerCount");
		issueToken(s, "true".equals(str(body, "sendSms")));
		return view(s, false);
	}

	private JsonObject confirm(JsonObject body) {
		JsonObject s = known(str(body, "msisdn"));
		String msisdn = s.get("msisdn").getAsString();
		count(s, "confirmationCount");
		String token = str(body, "token");
		if (token == null || !token.equals(issuedTokens.get(msisdn))) {
			throw new Stop(200, "Onay kodu hatalı");
		}
		issuedTokens.remove(msisdn);
		s.addProperty("subscriberStatus", "CONFIRMED");
		s.addProperty("password", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
		return view(s, true);
	}

	private void issueToken(JsonObject s, boolean send) {
		String msisdn = s.get("msisdn").getAsString();
		String token = String.format("%04d", random.nextInt(10000));
		issuedTokens.put(msisdn, token);
		// No SMS goes out: a token to be sent is only stored in sentTokens, where tests read it
		// through sentToken().
		if (send) {
			sentTokens.put(msisdn, token);
			count(s, "confirmationSmsCount");
		}
	}

	private JsonObject msisdnOfState(String query) {
		String msisdn = null;
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("state=")) {
				msisdn = states.get(URLDecoder.decode(pair.substring(6), UTF_8));
			}
		}
		if (msisdn == null) {
			throw new Stop(200, "Oturum bulunamadı");
		}
		return obj("msisdn", msisdn);
	}

	/** The confirmed subscriber that a Basic header names, else a 401. */
	private JsonObject authorized(String authorization) {
		try {
			String pair = authorization.startsWith("Basic ") ? new String(Base64.getDecoder().decode(authorization.substring(6).trim()), UTF_8) : "";
			for (JsonObject s : subscribers.values()) {
				if (s.has("password") && "CONFIRMED".equals(str(s, "subscriberStatus"))
						&& pair.equals(str(s, "subscriberId") + ":" + str(s, "password"))) {
					return s;
				}
			}
		} catch (RuntimeException missingOrNotBase64) {
			// answered with a 401 below
		}
		throw new Stop(401, null);
	}

	private JsonObject known(String msisdn) {
		JsonObject s = msisdn == null ? null : subscribers.get(msisdn);
		if (s == null) {
			throw new Stop(200, "Abone bulunamadı");
		}
		return s;
	}

	private JsonObject tone(Integer toneId) {
		for (JsonObject tone : tones) {
			if (toneId != null && tone.get("toneId").getAsInt() == toneId) {
				return tone;
			}
		}
		throw new Stop(200, "Ton bulunamadı");
	}

	private static void count(JsonObject s, String name) {
		s.addProperty(name, s.get(name).getAsInt() + 1);
	}

	private static JsonObject view(JsonObject s, boolean withPassword) {
		JsonObject copy = s.deepCopy();
		for (String extra : EXTRAS) {
			copy.remove(extra);
		}
		if (!withPassword) {
			copy.remove("password");
		}
		return copy;
	}

	private static JsonObject list(List<JsonObject> items) {
		JsonArray array = new JsonArray();
		items.forEach(item -> array.add(item.deepCopy()));
		return obj("list", array);
	}

	/** A JSON object from name/value pairs; values are JSON elements, strings, numbers, booleans or null. */
	private static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			Object value = pairs[i + 1];
			o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
		}
		return o;
	}

	private static String str(JsonObject body, String name) {
		JsonElement e = body.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static Integer integer(JsonObject body, String name) {
		try {
			return Integer.valueOf(str(body, name).trim());
		} catch (RuntimeException missingOrNotANumber) {
			return null;
		}
	}
}
