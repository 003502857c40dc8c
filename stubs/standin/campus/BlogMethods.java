// Stand-in for the campus server: the blog and talk methods.
package standin.campus;

public final class BlogMethods {

	private BlogMethods() {
	}

	public static void register(CampusServer server) {
	}
}
