// Stand-in for the campus server: the calendar methods.
package standin.campus;

public final class CalendarMethods {

	private CalendarMethods() {
	}

	public static void register(CampusServer server) {
	}
}
