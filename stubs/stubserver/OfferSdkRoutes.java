// Stand-in for the game's server: the offer SDK's server.
package stubserver;

final class OfferSdkRoutes {

    private OfferSdkRoutes() {
    }

    static void register(final GameServer server) {
    }
}
