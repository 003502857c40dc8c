// Stand-in for the campus server: its data, in memory, seeded from seed.json beside this class.
package standin.campus;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's data: the seed's top-level sections, each kept as parsed (a JSONArray of records,
 * e.g. "users", or a JSONObject), and the stored files by relative path. Modules add their own
 * sections to seed.json and reach them by name. The seed's "files" section maps a relative path
 * to {"base64": ...} or {"text": ...}. Every method holds the lock on this object.
 */
public final class CampusData {

	private final JSONObject root;

	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	/** New ids count on from here; seeded records keep their ids below it. */
	private long lastId = 1000;

	public CampusData(JSONObject root) throws JSONException {
		this.root = root;
		JSONObject seeded = root.optJSONObject("files");
		if (seeded != null) {
			Iterator<String> paths = seeded.keys();
			while (paths.hasNext()) {
				String path = paths.next();
				JSONObject file = seeded.getJSONObject(path);
				files.put(path, file.has("base64") ? Base64.getMimeDecoder().decode(file.getString("base64"))
						: file.getString("text").getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** The data seeded from seed.json. */
	public static CampusData load() throws IOException {
		InputStream in = CampusData.class.getResourceAsStream("seed.json");
		if (in == null) {
			throw new IOException("seed.json not found beside " + CampusData.class.getName());
		}
		try {
			return new CampusData(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (JSONException e) {
			throw new IOException("seed.json: " + e.getMessage(), e);
		} finally {
			in.close();
		}
	}

	/** The section's records, an empty list added when the seed has none. */
	public synchronized JSONArray records(String section) throws JSONException {
		JSONArray records = root.optJSONArray(section);
		if (records == null) {
			records = new JSONArray();
			root.put(section, records);
		}
		return records;
	}

	/** A section held as one object, an empty one added when the seed has none. */
	public synchronized JSONObject section(String name) throws JSONException {
		JSONObject section = root.optJSONObject(name);
		if (section == null) {
			section = new JSONObject();
			root.put(name, section);
		}
		return section;
	}

	/** The first record of the section whose field equals value; null when none. */
	public synchronized JSONObject find(String section, String field, String value) throws JSONException {
		List<JSONObject> found = findAll(section, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The records of the section whose field equals value, in order. */
	public synchronized List<JSONObject> findAll(String section, String field, String value)
			throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		if (value == null) {
			return found;
		}
		JSONArray records = records(section);
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (record.has(field) && value.equals(record.optString(field))) {
				found.add(record);
			}
		}
		return found;
	}

	/** Appends the record to the section and returns it. */
	public synchronized JSONObject add(String section, JSONObject record) throws JSONException {
		records(section).put(record);
		return record;
	}

	/** A new id, unique in this data. */
	public synchronized String nextId() {
		return String.valueOf(++lastId);
	}

	/** A copy of the record without the named fields. */
	public static JSONObject without(JSONObject record, String... fields) throws JSONException {
		JSONObject copy = new JSONObject();
		Iterator<String> keys = record.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			copy.put(key, record.get(key));
		}
		for (String field : fields) {
			copy.remove(field);
		}
		return copy;
	}

	public synchronized void putFile(String relativePath, byte[] bytes) {
		files.put(relativePath, bytes);
	}

	/** The stored bytes of the file; null when none. */
	public synchronized byte[] file(String relativePath) {
		return files.get(relativePath);
	}
}
