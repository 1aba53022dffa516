// Stand-in for the offer SDK's server: rewarded video offers and their views.
package stubserver;

final class OfferSdkRoutes {

    private OfferSdkRoutes() {
    }

    static void register(final GameServer server) {
    }
}
