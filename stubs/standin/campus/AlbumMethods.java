// Stand-in for the campus server: the album and photo methods.
package standin.campus;

public final class AlbumMethods {

	private AlbumMethods() {
	}

	public static void register(CampusServer server) {
	}
}
