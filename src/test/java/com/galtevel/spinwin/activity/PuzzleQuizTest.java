/*
 * Plays the word puzzle, emoji quiz and colour quiz against the test server. It taps through the
 * views the activities expose and checks the daily counters in Preferences, the server's claim
 * flags and its credits. Each game's goal is set in Preferences before it opens; reaching it
 * resets the running count to 0, sets the day's flag, adds one credit on the server and closes the
 * screen. Taps are followed by idling the main looper so posted work runs, and timed steps advance
 * looper time instead of waiting.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;
import com.galtevel.spinwin.utils.Preferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleQuizTest extends ServerTest {

    /**
     * The sixteen emoji buttons, indexed in these tests by the quiz's correctIndex.
     */
    private static final int[] FACES = {R.id.btndisappointed_but_relieved_face_1, R.id.btnface_blowing_kiss2,
            R.id.btnface_savouring_delicious_food_3, R.id.btnface_with_stuck_out_tongue_winking_eye_4,
            R.id.btnface_with_tears_of_joy_5, R.id.btnflushed_face_6, R.id.btngrimacing_face_7,
            R.id.btngrinning_face_with_smiling_eyes_8, R.id.btnhugging_face_9, R.id.btnmoney_mouth_face_10,
            R.id.btnneutral_face_11, R.id.btnpensive_face_12, R.id.btnsmiling_face_with_heart_eyes_13,
            R.id.btnsmiling_face_14, R.id.btnsmirking_face_15, R.id.btnupside_down_face_16};
    /**
     * The sixteen colour buttons, indexed the same way as FACES.
     */
    private static final int[] COLOURS = {R.id.btnAqua, R.id.btnPink, R.id.btnNaviBlue, R.id.btnRed,
            R.id.btnSilver, R.id.btnOlive, R.id.btnPurple, R.id.btnTeal, R.id.btnGreen, R.id.btnMaroon,
            R.id.btnGrey, R.id.btnLime, R.id.btnBlue, R.id.btnYellow, R.id.btnBlack, R.id.btnPeatch};

    private Preferences prefs;
    private JSONObject user;

    @Before
    public void signIn() throws Exception {
        prefs = Application.preferences;
        user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        prefs.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        prefs.setToken(user.getString("token"));
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pass(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Taps the letter tiles of the pool that spell the word. */
    private static void spell(WordPuzzleActivity activity, String word) {
        for (char c : word.toCharArray()) {
            // The search stops once a tile is used, so each tap consumes one tile even for
            // repeated letters.
            boolean found = false;
            for (LinearLayout row : new LinearLayout[]{activity.layoutALlCharacterFirst, activity.layoutALlCharacterLast}) {
                for (int i = 0; i < row.getChildCount() && !found; i++) {
                    TextView tile = (TextView) row.getChildAt(i);
                    if (tile.getText().toString().equals(String.valueOf(c))) {
                        click(tile);
                        found = true;
                    }
                }
            }
            // Every letter must be on some tile; a missing one fails with the letter named.
            assertTrue("letter " + c, found);
        }
    }

    private String answer(int puzzle) throws Exception {
        return server.data.getJSONArray("puzzles").getJSONObject(puzzle).getString("Answer");
    }

    private Object flag(String name) throws Exception {
        return server.flag(user).get(name);
    }

    @Test
    public void wordPuzzle_rightWordsAdvanceAndTheGoalClaims() throws Exception {
        prefs.setwordpuzzleFull(2);
        final WordPuzzleActivity activity = Robolectric.buildActivity(WordPuzzleActivity.class).setup().get();
        // The first answer has five letters, one slot each in layoutPuzzle, once the puzzle data
        // has arrived.
        waitFor(() -> activity.layoutPuzzle.getChildCount() == 5);
        // The stored total is the number of puzzles the server returned, four here.
        assertEquals(4, prefs.getpuzzle_totalDatabase());
        waitForPicture(activity.imgPuzzle, "puzzle-1");
        spell(activity, answer(0));
        click(activity.btnsubmit);
        assertEquals(1, prefs.getwordpuzzleTemp());
        // A right word moves to the next puzzle, whose slot count equals its answer's length.
        assertEquals(answer(1).length(), activity.layoutPuzzle.getChildCount());
        waitForPicture(activity.imgPuzzle, "puzzle-2");
        spell(activity, answer(1));
        click(activity.btnsubmit);
        // The second right word meets the goal of two. The claim sets the flag to 1, resets the
        // count and adds exactly one credit.
        waitFor(() -> prefs.getwordpuzzle() == 1);
        assertEquals(0, prefs.getwordpuzzleTemp());
        assertEquals(1, user.getJSONArray("credits").length());
        // The games hub keeps the day's credited puzzle closed.
        Activity hub = Robolectric.buildActivity(GamesActivity.class).setup().get();
        // Tapping the already-credited game on the hub opens nothing and shows the finished
        // message.
        click(hub.findViewById(R.id.btnWordPuzzle));
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals("Your today task finish.", dialogText());
    }

    @Test
    public void wordPuzzle_openedAtTheGoalClaimsAndATapOnItsPictureIsHarmless() throws Exception {
        prefs.setwordpuzzleFull(2);
        // The count already equals the goal, so the claim follows at once. The picture tap must
        // neither count nor claim a second time.
        prefs.setwordpuzzleTemp(2);
        final WordPuzzleActivity activity = Robolectric.buildActivity(WordPuzzleActivity.class).setup().get();
        click(activity.imgPuzzle);
        click(activity.btnSkip);
        waitFor(activity::isFinishing);
        assertEquals(0, prefs.getwordpuzzleTemp());
        assertEquals(1, user.getJSONArray("credits").length());
    }

    @Test
    public void wordPuzzle_wrongOrShortWordDoesNotAdvance() throws Exception {
        prefs.setwordpuzzleFull(2);
        final WordPuzzleActivity activity = Robolectric.buildActivity(WordPuzzleActivity.class).setup().get();
        waitFor(() -> activity.layoutPuzzle.getChildCount() == 5);
        String word = answer(0);
        // Four letters of a five-letter word is too short, so this first submit must not advance.
        spell(activity, word.substring(0, 4));
        click(activity.btnsubmit);
        String pool = "";
        for (LinearLayout row : new LinearLayout[]{activity.layoutALlCharacterFirst, activity.layoutALlCharacterLast}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                pool += ((TextView) row.getChildAt(i)).getText();
            }
        }
        // Every copy of the final letter is removed from the remaining tile text, and the first
        // letter left is spelled. This makes a full-length word with a wrong last letter.
        spell(activity, pool.replace(word.substring(4), "").substring(0, 1));
        click(activity.btnsubmit);
        assertEquals(0, prefs.getwordpuzzleTemp());
        assertEquals(0, prefs.getcurruntPuzzleNo());
    }

    @Test
    public void emojiQuiz_countsRightAnswersAndClaimsAtItsGoal() throws Exception {
        prefs.setemozisfull(2);
        EmozisQuizActivity activity = Robolectric.buildActivity(EmozisQuizActivity.class).setup().get();
        int[] expected = {1, 1, 2};
        for (int answer = 0; answer < 3; answer++) {
            // Five seconds pass before each choice so the question's delayed steps can run.
            pass(5);
            boolean right = answer != 1;
            // The second round picks the next face, wrapping with % 16: correctIndex 15 gives face
            // 0. Counts go 1, 1, 2 because the wrong answer adds nothing.
            click(activity.findViewById(FACES[right ? activity.correctIndex : (activity.correctIndex + 1) % 16]));
            click(activity.chooseBtn);
            assertEquals(expected[answer], prefs.getemozisTemp());
        }
        pass(5);
        waitFor(() -> prefs.getemojies() == 1);
        // The server flag may be stored as a number or as text, so it is compared as a string.
        assertEquals("1", String.valueOf(flag("emojies")));
        assertTrue(activity.isFinishing());
        // On a later day the quiz starts again from 0 and claims nothing without answers.
        user.put("day", "");
        prefs.setemojies(0);
        EmozisQuizActivity later = Robolectric.buildActivity(EmozisQuizActivity.class).setup().get();
        settle();
        // The new day starts from 0 and, with no answers, claims nothing: still one credit, and
        // the screen stays open.
        assertEquals(0, prefs.getemozisTemp());
        assertFalse(later.isFinishing());
        assertEquals(1, user.getJSONArray("credits").length());
    }

    @Test
    public void colourQuiz_countsRightAnswersAndClaimsAtItsGoal() throws Exception {
        prefs.setquizfull(2);
        ColorQuizActivity activity = Robolectric.buildActivity(ColorQuizActivity.class).setup().get();
        int[] expected = {1, 1, 2};
        for (int answer = 0; answer < 3; answer++) {
            boolean right = answer != 1;
            // Same wrap-around choice as the emoji quiz, but here the time passes after each
            // answer.
            click(activity.findViewById(COLOURS[right ? activity.correctIndex : (activity.correctIndex + 1) % 16]));
            click(activity.chooseBtn);
            assertEquals(expected[answer], prefs.getIsQuiZTem());
            pass(5);
        }
        waitFor(() -> prefs.getquizall() == 1);
        assertEquals("1", String.valueOf(flag("quizall")));
        assertEquals(0, prefs.getIsQuiZTem());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetwork_showsTheCheckConnectionDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        String expected = RuntimeEnvironment.getApplication().getString(R.string.check_connection);
        prefs.setwordpuzzleFull(2);
        WordPuzzleActivity puzzle = Robolectric.buildActivity(WordPuzzleActivity.class).setup().get();
        assertEquals(expected, dialogText());
        // Submit on the empty screen counts nothing.
        click(puzzle.btnsubmit);
        assertEquals(0, prefs.getwordpuzzleTemp());
        // The colour quiz opens already at its goal of one, yet offline it only shows the dialog,
        // and no credit reaches the server.
        prefs.setquizfull(1);
        prefs.setIsQuiZTem(1);
        Robolectric.buildActivity(ColorQuizActivity.class).setup();
        assertEquals(expected, dialogText());
        assertEquals(0, user.optJSONArray("credits").length());
    }

    private static String dialogText() {
        // Assumes a dialog was shown; it reads the message of the latest one.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }
}
