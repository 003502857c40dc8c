// Stand-in for the campus server: the campus activity methods.
package standin.campus;

public final class ActivityMethods {

	private ActivityMethods() {
	}

	public static void register(CampusServer server) {
	}
}
