// Stand-in for the game's server: games.
package stubserver;

final class GameRoutes {

    private GameRoutes() {
    }

    static void register(final GameServer server) {
    }
}
