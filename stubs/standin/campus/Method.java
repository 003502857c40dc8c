// Stand-in for the campus server: one service method ("method=" of /dcp/service, "function=" of
// /dcp/ifs) as the stand-in answers it.
package standin.campus;

import java.util.Map;

/**
 * Answers one call from the data and the request's parameters. The server calls it while it holds
 * the lock on the data.
 */
public interface Method {

	/** The JSON body of the answer. */
	String answer(Map<String, String> params, CampusData data) throws Exception;
}
