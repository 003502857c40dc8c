// Stand-in for the campus server: the lost-and-found methods.
package standin.campus;

public final class LostMethods {

	private LostMethods() {
	}

	public static void register(CampusServer server) {
	}
}
