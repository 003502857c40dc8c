// Stand-in for the campus server: the app center's methods (app lists, versions, downloads).
package standin.campus;

public final class AppMethods {

	private AppMethods() {
	}

	public static void register(CampusServer server) {
	}
}
