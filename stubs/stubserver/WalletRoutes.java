// Stand-in for the game's server: gift vouchers, credit history and friend codes.
package stubserver;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(final GameServer server) {
    }
}
