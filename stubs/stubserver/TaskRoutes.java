// Stand-in for the game's server: home-screen task credits.
package stubserver;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void register(final GameServer server) {
    }
}
