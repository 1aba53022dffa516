/*
 * Drives the live challenge screens against the test server's liveChallenges data. These are the
 * prize pool countdown, the coming-up list, playing a challenge, the winners history and a
 * challenge's ranking, plus the refused and offline cases. Tests edit the server's challenge
 * records directly, such as start time and players, before opening a screen. Screens load
 * asynchronously, so helpers wait on visible state such as a shown layout, a set adapter or dialog
 * text. The main looper is idled to advance countdowns and answer delays.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LiveQuizTest extends ServerTest {

    /**
     * The four answer views, searched in this order when choosing an option.
     */
    private static final int[] OPTIONS = {R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4};
    private final Context context = RuntimeEnvironment.getApplication();
    private String uniqueId;

    @Before
    public void signIn() throws Exception {
        JSONObject user = server.newUser(new JSONObject().put("firstName", "Ann").put("mailId", "ann@example.com"));
        // Kept so tests can find this user's entry among a challenge's players.
        uniqueId = user.getJSONObject("user").getString("unique_id");
        Application.preferences.setUniqueId(uniqueId);
        Application.preferences.setToken(user.getString("token"));
    }

    @Test
    public void countdownThenGetStarted() throws Exception {
        PricePoolActivtiy activity = openPricePool();
        assertEquals(challenge("101").getString("Challenge_Name"), text(activity, R.id.txtChallangeNmae));
        assertEquals("1000 Credits", text(activity, R.id.txtPrice));
        assertEquals(View.GONE, activity.findViewById(R.id.txtGetSTarted).getVisibility());
        // The seeded start is under a minute away, so the countdown reads 00:00:ss and Get Started
        // stays hidden until it runs out.
        assertTrue(text(activity, R.id.txtChallengeTime).matches("00:00:[0-5]\\d"));
        // Idling 61 seconds of looper time runs the countdown past zero with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00:00", text(activity, R.id.txtChallengeTime));
        activity.findViewById(R.id.txtGetSTarted).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveChallengeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("Challenge_Id"));
        assertEquals("10", next.getStringExtra("timeSecond"));
    }

    @Test
    public void oneSecondCountdownStillOffersGetStarted() throws Exception {
        // A start one second away checks that the final tick still reveals the button.
        challenge("101").put("startAt", System.currentTimeMillis() + 1000);
        PricePoolActivtiy activity = openPricePool();
        assertEquals(View.GONE, activity.findViewById(R.id.txtGetSTarted).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtGetSTarted).getVisibility());
    }

    @Test
    public void startedChallengeOffersGetStartedAtOnce() throws Exception {
        // A start already in the past skips the countdown entirely.
        challenge("101").put("startAt", System.currentTimeMillis() - 1000);
        PricePoolActivtiy activity = openPricePool();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtGetSTarted).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtNextChallenge).getVisibility());
    }

    @Test
    public void comingUpListsTheChallenges() throws Exception {
        PricePoolActivtiy activity = openPricePool();
        activity.findViewById(R.id.imgComingUp).performClick();
        // The started intent is replayed into a real activity so its list can be inspected.
        Activity comingUp = Robolectric.buildActivity(UpcomingChallengeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) comingUp.findViewById(R.id.recycler_view1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(challenge("102").getString("Challenge_Name"), text(row(list, 1), R.id.txtChallengeName));
        assertEquals("2000 Credits", text(row(list, 1), R.id.txtWinnersOther));
    }

    @Test
    public void playingReportsTheTimeAndShowsTheServersMessage() throws Exception {
        LiveChallengeActivity activity = play();
        JSONArray questions = challenge("101").getJSONArray("questions");
        // Each question is answered after 2 idled seconds, so the reported time grows with the
        // number of questions.
        for (int i = 0; i < questions.length(); i++) {
            assertEquals(questions.getJSONObject(i).getString("Question"), text(activity, R.id.txtQuestion));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            choose(activity, questions.getJSONObject(i).getString("Answer"), true);
        }
        waitFor(() -> dialogText().length() > 0);
        // Challenge 101 starts with two players, so this user's finished play is the third entry.
        JSONObject played = challenge("101").getJSONArray("players").getJSONObject(2);
        assertEquals(uniqueId, played.getString("Unique_Id"));
        long second = played.getLong("second");
        assertTrue(second >= 6000 && second < 6500);
        // The dialog repeats the millisecond time in seconds with one decimal, for example 6123 as
        // 6.1 seconds. Locale.ROOT keeps the decimal point fixed.
        assertTrue(dialogText().contains(String.format(Locale.ROOT, "%.1f seconds", second / 1000.0)));
        closeDialog(activity);
    }

    @Test
    public void wrongAnswerEndsTheAttemptAndReplayIsRefused() throws Exception {
        LiveChallengeActivity activity = play();
        JSONObject question = challenge("101").getJSONArray("questions").getJSONObject(0);
        choose(activity, question.getString("Answer"), false);
        assertEquals(context.getString(R.string.live_wrong_answer), dialogText());
        closeDialog(activity);
        // The wrong answer adds no entry to players, yet the server still refuses the next
        // attempt.
        assertEquals(2, challenge("101").getJSONArray("players").length());
        LiveChallengeActivity again = play();
        assertEquals("You have already played this challenge", dialogText());
        closeDialog(again);
    }

    @Test
    public void winnersListAndRankingWithOwnRow() throws Exception {
        // Adding this user to challenge 99 with 40000 ms places them second in its ranking.
        challenge("99").getJSONArray("players").put(new JSONObject().put("Unique_Id", uniqueId)
                .put("FirstName", "Ann").put("second", 40000));
        RecyclerView list = openWinners();
        assertEquals(2, list.getAdapter().getItemCount());
        View movieNight = row(list, 1);
        assertEquals(challenge("99").getString("Challenge_Name"), text(movieNight, R.id.txtChallengeName));
        assertEquals("3 Winners", text(movieNight, R.id.txtWinnersOther));
        movieNight.findViewById(R.id.layoutOtherCell).performClick();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals("99", next.getStringExtra("Challenge_Id"));
        WinnerListUserActivity ranking = Robolectric.buildActivity(WinnerListUserActivity.class, next).setup().get();
        RecyclerView ranks = waitForList(ranking);
        String[] order = {"Ben", "Ann", "Asha", "Chen", "Dina"};
        assertEquals(order.length, ranks.getAdapter().getItemCount());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], text(row(ranks, i), R.id.txtChallengeName));
        }
        // Because the user played, a separate row repeats their rank, time in whole seconds (40000
        // ms as 40) and credits.
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.layoutSingleCell).getVisibility());
        assertEquals("2", text(ranking, R.id.txtRankNo1));
        assertEquals("40 seconds", text(ranking, R.id.txtTime1));
        assertEquals("450 Credits", text(ranking, R.id.txtCredit1));
    }

    @Test
    public void resultsNotInAndRankingWithoutOwnRow() throws Exception {
        RecyclerView list = openWinners();
        // Row 0 has no results yet, so its tap opens nothing and shows the pending message
        // instead.
        row(list, 0).findViewById(R.id.layoutOtherCell).performClick();
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
        assertEquals("Result is Panding", dialogText());
        // Opened directly for challenge 99 without the user's play, the ranking lists only the
        // four seeded players and hides the own-row layout.
        Intent intent = new Intent(context, WinnerListUserActivity.class).putExtra("Challenge_Id", "99");
        WinnerListUserActivity ranking = Robolectric.buildActivity(WinnerListUserActivity.class, intent).setup().get();
        assertEquals(4, waitForList(ranking).getAdapter().getItemCount());
        assertEquals(View.GONE, ranking.findViewById(R.id.layoutSingleCell).getVisibility());
    }

    @Test
    public void termsShowTheirText() {
        Activity terms = Robolectric.buildActivity(TermsPricePoolActivity.class).setup().get();
        assertEquals(context.getString(R.string.live_terms), text(terms, R.id.txtTerms));
    }

    @Test
    public void refusedRequestShowsTheServersMessage() {
        // An unknown token makes the server refuse; the screen shows the server's text and keeps
        // its content hidden.
        Application.preferences.setToken("wrong");
        PricePoolActivtiy activity = Robolectric.buildActivity(PricePoolActivtiy.class).setup().get();
        waitFor(() -> dialogText().length() > 0);
        assertEquals("Please sign in again", dialogText());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutView).getVisibility());
    }

    @Test
    public void noNetworkShowsCheckConnection() {
        // With no active network, every screen shows check_connection straight after setup, with
        // no waiting.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String expected = context.getString(R.string.check_connection);
        Robolectric.buildActivity(PricePoolActivtiy.class).setup();
        assertEquals(expected, dialogText());
        Robolectric.buildActivity(WinnerListHistoryActivity.class).setup();
        assertEquals(expected, dialogText());
        Robolectric.buildActivity(WinnerListUserActivity.class,
                new Intent(context, WinnerListUserActivity.class).putExtra("Challenge_Id", "99")).setup();
        assertEquals(expected, dialogText());
        Robolectric.buildActivity(LiveChallengeActivity.class, new Intent(context, LiveChallengeActivity.class)
                .putExtra("Challenge_Id", "101").putExtra("timeSecond", "10")).setup();
        assertEquals(expected, dialogText());
    }

    private JSONObject challenge(String id) throws JSONException {
        JSONArray challenges = server.data.getJSONArray("liveChallenges");
        // The loop has no bound. An unknown id runs past the end, where getJSONObject throws
        // JSONException, so the test fails instead of hanging.
        for (int i = 0; ; i++) {
            if (challenges.getJSONObject(i).getString("Challenge_Id").equals(id)) {
                return challenges.getJSONObject(i);
            }
        }
    }

    private PricePoolActivtiy openPricePool() {
        PricePoolActivtiy activity = Robolectric.buildActivity(PricePoolActivtiy.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.layoutView).getVisibility() == View.VISIBLE);
        return activity;
    }

    private RecyclerView openWinners() {
        return waitForList(Robolectric.buildActivity(WinnerListHistoryActivity.class).setup().get());
    }

    private static RecyclerView waitForList(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view1);
        // The adapter is set only when the list data arrives, so its presence marks the end of
        // loading.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Opens challenge 101, started a second ago, and waits for its first question. */
    private LiveChallengeActivity play() throws JSONException {
        // Backdating the start lets the first question load at once instead of waiting on a
        // countdown.
        challenge("101").put("startAt", System.currentTimeMillis() - 1000);
        Intent intent = new Intent(context, LiveChallengeActivity.class)
                .putExtra("Challenge_Id", "101").putExtra("timeSecond", "10");
        LiveChallengeActivity activity = Robolectric.buildActivity(LiveChallengeActivity.class, intent).setup().get();
        // A refusal dialog also ends the wait, so a replay the server refuses still returns.
        waitFor(() -> text(activity, R.id.txtQuestion).length() > 0 || dialogText().length() > 0);
        return activity;
    }

    /** Clicks the option whose text is (or, when right is false, is not) the answer. */
    private static void choose(Activity activity, String answer, boolean right) {
        for (int id : OPTIONS) {
            // With right false, the first option whose text differs from the answer is clicked; if
            // no option qualifies, nothing is clicked.
            if (text(activity, id).equals(answer) == right) {
                activity.findViewById(id).performClick();
                return;
            }
        }
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the layout the scroll requested take place; findViewByPosition returns null
        // for rows not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View message = dialog == null ? null : dialog.findViewById(R.id.taxtMessage);
        // Returns an empty string when there is no dialog, no message view, or the dialog has
        // closed, so waits on length() ignore dismissed dialogs.
        return message == null || !dialog.isShowing() ? "" : ((TextView) message).getText().toString();
    }

    private static void closeDialog(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        // Tapping OK on these dialogs also closes the screen.
        assertTrue(activity.isFinishing());
    }
}
