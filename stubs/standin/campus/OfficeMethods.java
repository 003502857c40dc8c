// Stand-in for the campus server: the office mail and document methods.
package standin.campus;

public final class OfficeMethods {

	private OfficeMethods() {
	}

	public static void register(CampusServer server) {
	}
}
