/* Stand-in: the app's REST server, /app/... (placeholder until the replacement server is written). */
package replacementserver;

final class AppApi {

    private AppApi() {
    }

    static void reset() {
    }

    /** Answers one request; null gives 404. */
    static String handle(String path, String body) {
        return null;
    }
}
