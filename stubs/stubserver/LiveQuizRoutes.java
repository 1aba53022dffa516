// Stand-in for the game's server: the live quiz.
package stubserver;

final class LiveQuizRoutes {

    private LiveQuizRoutes() {
    }

    static void register(final GameServer server) {
    }
}
