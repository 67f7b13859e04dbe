/* Stand-in: the IM cloud behind the IM SDK stand-in, /im/... (placeholder until the IM part is written). */
package replacementserver;

import java.util.Collections;
import java.util.List;

public final class ImCloud {

    private ImCloud() {
    }

    /** Creates or updates an IM account (the app server's register, login and profile edits); a null token keeps the old one. */
    public static synchronized void putAccount(String accid, String token, String nick, String avatar) {
    }

    /** Creates an advanced team owned by owner with the given members; returns its id. */
    public static synchronized String createTeam(String owner, String name, String icon, String intro,
                                                 int verifyType, int capacity, List<String> members) {
        return null;
    }

    public static synchronized void dismissTeam(String tid) {
    }

    public static synchronized void setTeamCapacity(String tid, int capacity) {
    }

    /** The team's member accounts; empty when there is no such team. */
    public static synchronized List<String> teamMembers(String tid) {
        return Collections.emptyList();
    }

    /** Answers one request of the IM SDK stand-in (path after "/im"); null gives 404. */
    public static synchronized String handle(String path, String body) {
        return null;
    }

    public static synchronized void reset() {
    }
}
