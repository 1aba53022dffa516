// Stand-in for the game's server: hot offers, inbox and more apps.
package stubserver;

final class OfferRoutes {

    private OfferRoutes() {
    }

    static void register(final GameServer server) {
    }
}
