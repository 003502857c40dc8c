// Stand-in for the campus server: the home screen's methods (notices, reminders, inbox messages, push).
package standin.campus;

public final class HomeMethods {

	private HomeMethods() {
	}

	public static void register(CampusServer server) {
	}
}
