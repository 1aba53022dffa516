// Stand-in for the game's server: the spin wheel and the jackpot.
package stubserver;

final class GameRoutes {

    private GameRoutes() {
    }

    static void register(final GameServer server) {
    }
}
