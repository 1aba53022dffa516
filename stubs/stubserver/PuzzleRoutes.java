// Stand-in for the game's server: the word puzzle list (the one hidden GET). Each puzzle's picture
// is a placeholder served by this stand-in (stubs/pictures/puzzle-<Puzzle_Id>.png).
// The word puzzle and quiz rewards are credited by their tag through TaskRoutes.
package stubserver;

import com.galtevel.spinwin.retrofit.RetroClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

final class PuzzleRoutes {

    private PuzzleRoutes() {
    }

    static void register(final GameServer server) throws JSONException {
        JSONArray all = server.data.getJSONArray("puzzles");
        for (int i = 0; i < all.length(); i++) {
            int id = all.getJSONObject(i).getInt("Puzzle_Id");
            server.file("/puzzles/" + id + ".png", new File("stubs/pictures/puzzle-" + id + ".png"));
        }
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
