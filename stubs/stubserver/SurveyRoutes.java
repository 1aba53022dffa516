// Stand-in for the offer SDK's server: surveys, answers, offer walls and the error log.
package stubserver;

final class SurveyRoutes {

    private SurveyRoutes() {
    }

    static void register(final GameServer server) {
    }
}
