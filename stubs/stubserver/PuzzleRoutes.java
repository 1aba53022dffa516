// Stand-in for the game's server: word puzzle and quiz rewards.
package stubserver;

final class PuzzleRoutes {

    private PuzzleRoutes() {
    }

    static void register(final GameServer server) {
    }
}
