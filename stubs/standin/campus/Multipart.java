// Stand-in for the campus server: reads the multipart/form-data bodies the app posts to
// /dcp/mobileFileUpload.
package standin.campus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One part of a multipart/form-data body, and the parser of such bodies. */
public final class Multipart {

	private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"([^\"]*)\"|[^;\\s]+)",
			Pattern.CASE_INSENSITIVE);

	private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"",
			Pattern.CASE_INSENSITIVE);

	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"",
			Pattern.CASE_INSENSITIVE);

	/** The form field's name. */
	public final String name;

	/** The file name the client gave; null for a plain field. */
	public final String fileName;

	public final byte[] bytes;

	private Multipart(String name, String fileName, byte[] bytes) {
		this.name = name;
		this.fileName = fileName;
		this.bytes = bytes;
	}

	/** The parts of the body, given the request's Content-Type; none when it has no boundary. */
	public static List<Multipart> parse(String contentType, byte[] body) {
		List<Multipart> parts = new ArrayList<Multipart>();
		Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
		if (boundary == null || !boundary.find()) {
			return parts;
		}
		String mark = boundary.group(2) != null ? boundary.group(2) : boundary.group(1);
		byte[] first = ("--" + mark).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + mark).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

		int at = indexOf(body, first, 0);
		while (at >= 0) {
			int start = at + first.length;
			// "--" after the boundary closes the body
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
				break;
			}
			int headersAt = indexOf(body, headersEnd, start);
			if (headersAt < 0) {
				break;
			}
			int end = indexOf(body, next, headersAt + headersEnd.length);
			if (end < 0) {
				break;
			}
			String name = null;
			String fileName = null;
			String headers = new String(body, start, headersAt - start, StandardCharsets.UTF_8);
			for (String header : headers.split("\r\n")) {
				if (header.toLowerCase().startsWith("content-disposition:")) {
					String value = header.substring(header.indexOf(':') + 1);
					Matcher m = NAME.matcher(value);
					if (m.find()) {
						name = m.group(1);
					}
					m = FILE_NAME.matcher(value);
					if (m.find()) {
						fileName = m.group(1);
					}
				}
			}
			parts.add(new Multipart(name, fileName,
					Arrays.copyOfRange(body, headersAt + headersEnd.length, end)));
			at = end + 2;
		}
		return parts;
	}

	/** The first part of the given name; null when none. */
	public static Multipart find(List<Multipart> parts, String name) {
		for (Multipart part : parts) {
			if (name.equals(part.name)) {
				return part;
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
