// Stand-in for the campus server: the friend methods.
package standin.campus;

public final class FriendMethods {

	private FriendMethods() {
	}

	public static void register(CampusServer server) {
	}
}
