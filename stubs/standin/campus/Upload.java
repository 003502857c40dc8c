// Stand-in for the campus server: what a module records when the app uploads a file
// (/dcp/mobileFileUpload, one handler per "action").
package standin.campus;

import java.util.Map;

/**
 * Told of an upload after its bytes are stored under relativePath; says whether the module kept
 * it. The server calls it while it holds the lock on the data.
 */
public interface Upload {

	boolean uploaded(Map<String, String> params, String relativePath, CampusData data) throws Exception;
}
