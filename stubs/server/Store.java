// Stand-in for the company services' databases: the replacement server's data, loaded from data.json
// beside this file ("{d-3}" there means today minus three days), and the apk files it serves.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

class Store {
	static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("y-M-d");
	/** Built apk files by their data-file entry, kept across restarts: aapt runs once per entry. */
	private static final Map<String, byte[]> APKS = new HashMap<>();

	final JsonObject d;
	private int seq;

	Store() throws IOException {
		String text = Files.readString(Path.of(System.getProperty("stub.data", "stubs/server/data.json")));
		text = Pattern.compile("\\{d([+-]\\d+)\\}").matcher(text)
				.replaceAll(m -> LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
		d = JsonParser.parseString(text).getAsJsonObject();
	}

	JsonArray list(String name) {
		if (!d.has(name)) {
			d.add(name, new JsonArray());
		}
		return d.getAsJsonArray(name);
	}

	/** The first entry of a list whose key has the value (ignoring case), or null. */
	JsonObject find(String list, String key, String value) {
		for (JsonElement e : list(list)) {
			if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	JsonObject user(String account) {
		return account.isEmpty() ? null : find("users", "account", account);
	}

	String name(String account) {
		return str(user(account), "name");
	}

	/** A new document number: prefix, today as yyMMdd, a running number. */
	String newId(String prefix) {
		return prefix + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + String.format("%03d", ++seq);
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** The date at the start of text such as "2024-5-20" or "2024-05-20 08:00:00", or null. */
	static LocalDate day(String text) {
		try {
			return LocalDate.parse(text.trim().split(" ")[0], YMD);
		} catch (RuntimeException e) {
			return null;
		}
	}

	static boolean within(String date, LocalDate from, LocalDate to) {
		LocalDate x = day(date);
		return x != null && !x.isBefore(from) && !x.isAfter(to);
	}

	/** The apk served at host + path, or null: aapt builds it from the package, versions and label given. */
	byte[] file(String route) throws IOException, InterruptedException {
		for (JsonElement e : list("files")) {
			JsonObject f = e.getAsJsonObject();
			if (!f.getAsJsonArray("urls").contains(new JsonPrimitive(route))) {
				continue;
			}
			synchronized (APKS) {
				byte[] apk = APKS.get(f.toString());
				if (apk == null) {
					Path dir = Files.createTempDirectory("stub-apk");
					Path manifest = Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android="
							+ "\"http://schemas.android.com/apk/res/android\" package=\"" + str(f, "package")
							+ "\" android:versionCode=\"" + str(f, "versionCode") + "\" android:versionName=\""
							+ str(f, "versionName") + "\"><application android:label=\"" + str(f, "label") + "\"/></manifest>");
					Path out = dir.resolve("file.apk");
					Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(), "-I",
							System.getProperty("stub.framework.res", "/usr/share/android-framework-res/framework-res.apk"),
							"-F", out.toString()).inheritIO().start();
					if (aapt.waitFor() != 0) {
						throw new IOException("aapt failed for " + route);
					}
					apk = Files.readAllBytes(out);
					Files.delete(out);
					Files.delete(manifest);
					Files.delete(dir);
					APKS.put(f.toString(), apk);
				}
				return apk;
			}
		}
		return null;
	}
}
