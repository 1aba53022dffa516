// Stand-in for the game's server: the word puzzle list (the one hidden GET). The puzzles' pictures
// are addresses on this stand-in, which serves no picture: the app shows its placeholder instead.
// The word puzzle and quiz rewards are credited by their tag through TaskRoutes.
package stubserver;

import com.galtevel.spinwin.retrofit.RetroClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PuzzleRoutes {

    private PuzzleRoutes() {
    }

    static void register(final GameServer server) {
        server.whenUnknownGet(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONArray puzzles = server.data.getJSONArray("puzzles");
                JSONArray list = new JSONArray();
                for (int i = 0; i < puzzles.length(); i++) {
                    JSONObject puzzle = new JSONObject(puzzles.getJSONObject(i).toString());
                    list.put(puzzle.put("Puzzle_Link", RetroClient.BASE_URL + "puzzles/" + puzzle.getInt("Puzzle_Id") + ".png"));
                }
                return GameServer.ok("Puzzle list", null).put("puzzle_list", list);
            }
        });
    }
}
