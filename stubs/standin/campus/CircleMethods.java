// Stand-in for the campus server: the circle and fresh-feed methods.
package standin.campus;

public final class CircleMethods {

	private CircleMethods() {
	}

	public static void register(CampusServer server) {
	}
}
