/*
 * Drives the game board activity under Robolectric. Each test writes a known 5x5 board of powers
 * of two into the tiles bt1 to bt25 and drags a tile with raw touch events. It then lets the main
 * looper run the delayed steps and checks tile values, backgrounds, score, sounds, animations and
 * dialogs. The "mydata" preferences carry the stored best score and the sound flag into the
 * activity, so a test writes them before start(). Each media player the activity creates is
 * recorded through a Robolectric create listener, which played() scans.
 */
package com.garlerix.power_of_two;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garlerix.power_of_two.OptionPageTest.backgroundOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Tile backgrounds by value 1, 2, 4, ... 32768, as the code sets them. */
    private static final int[] BACKGROUNDS = {R.drawable.rounded_boreder_1, R.drawable.rounded_border_color_2,
            R.drawable.rounded_border_color_4, R.drawable.rounded_border_color_8, R.drawable.rounded_border_color_16,
            R.drawable.rounded_border_color_32, R.drawable.rounded_border_color_64, R.drawable.rounded_border_color_128,
            R.drawable.rounded_border_color_256, R.drawable.rounded_boeder_color_512, R.drawable.rounded_boeder_color_1024,
            R.drawable.rounded_boeder_color_2048, R.drawable.rounded_boeder_color_4092, R.drawable.rounded_boeder_color_8192,
            R.drawable.rounded_boeder_color_16384, R.drawable.rounded_boeder_color_32768};
    /** Stands for a new random tile (1, 2 or 4) in an expected board. */
    private static final int NEW = 0;

    /** A known board with equal neighbours for a swipe each way. */
    private static final int[] START = {
            2, 4, 8, 8, 1,
            4, 8, 2, 16, 2,
            8, 2, 2, 4, 32,
            1, 4, 2, 8, 32,
            1, 16, 16, 4, 8};

    /**
     * The application context; it resolves tile ids by name and opens the same preferences file
     * the activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keys used here are "best", the stored best score shown in hscore, and "mus", the sound flag;
     * tests commit them before start() so the activity sees them when it is created.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
    /**
     * Filled by the create listener with the shadow of each MediaPlayer the activity makes; JUnit
     * builds a fresh test instance per test, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    /**
     * Set by start(); tile() and score() read through it, so calling them before start() fails
     * with a null pointer.
     */
    private MainActivity board;

    @Before
    public void registerSounds() {
        // Every sound source gets a 100 ms duration and no preparation delay, the media info
        // Robolectric's shadow player needs for a data source before it can be prepared and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Both hooks are static in Robolectric, so they are set again before each test to point at
        // this instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private void start() {
        // setup() carries the activity through create, start, resume and visible, so the tiles are
        // laid out and take touches.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        board = controller.get();
    }

    private TextView tile(int row, int col) {
        // Tiles are numbered row by row from 1: row 2, column 3 gives (2 - 1) * 5 + 3 = 8, the
        // view named bt8.
        return (TextView) board.findViewById(context.getResources().getIdentifier("bt" + ((row - 1) * 5 + col), "id", context.getPackageName()));
    }

    private static int background(int value) {
        // The exponent picks the entry: 16 has four trailing zero bits, giving index 4 and
        // rounded_border_color_16, while 1 gives index 0. Values above 32768 index past the array
        // and throw.
        return BACKGROUNDS[Integer.numberOfTrailingZeros(value)];
    }

    /** Sets the 25 tiles, row by row, as the code does: text and the matching background. */
    private void setBoard(int... values) {
        // k runs over the cells in reading order: k = 7 gives row 7 / 5 + 1 = 2 and column 7 % 5 +
        // 1 = 3.
        for (int k = 0; k < 25; k++) {
            tile(k / 5 + 1, k % 5 + 1).setText(String.valueOf(values[k]));
            tile(k / 5 + 1, k % 5 + 1).setBackgroundResource(background(values[k]));
        }
    }

    private void assertBoard(int... expected) {
        for (int k = 0; k < 25; k++) {
            TextView t = tile(k / 5 + 1, k % 5 + 1);
            // Tile text must be a plain integer; anything else makes parseInt throw and fails the
            // test.
            int value = Integer.parseInt(t.getText().toString());
            // A NEW slot is where the board deals a fresh tile of random value, so only membership
            // in 1, 2, 4 is checked.
            if (expected[k] == NEW) {
                assertTrue("tile " + (k + 1) + " is " + value, value == 1 || value == 2 || value == 4);
            } else {
                assertEquals("tile " + (k + 1), expected[k], value);
            }
            // The background is compared against the value actually shown, so a freshly dealt tile
            // must carry the colour of its own value too.
            assertEquals("background of tile " + (k + 1), background(value), backgroundOf(t));
        }
    }

    /** A finger drag of (dx, dy) pixels on a tile. */
    private void drag(int row, int col, float dx, float dy) {
        // All three events share one down time, with the move 50 ms and the up 100 ms after it;
        // coordinates are local to the tile and start at (20, 20).
        long now = SystemClock.uptimeMillis();
        TextView t = tile(row, col);
        t.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        t.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20 + dx / 2, 20 + dy / 2, 0));
        // The up point sets the whole drag: dx = 150, dy = 40 ends at (170, 60), so the horizontal
        // part dominates.
        t.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20 + dx, 20 + dy, 0));
    }

    /** Runs what the main looper has due within 400 ms: the code's 30 ms and 300 ms steps, dialog clicks. */
    private static void idle() {
        // Robolectric's looper is paused by default, so posted and delayed work runs only when the
        // test advances time like this; 400 ms covers the 300 ms step with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** From START, drags a tile and checks the board and the score after the move. */
    private void assertMove(int row, int col, float dx, float dy, String score, int... expected) {
        // Every move starts from START again, but the score is not reset, so the expected scores
        // in one test build on the move before.
        setBoard(START);
        drag(row, col, dx, dy);
        idle();
        assertBoard(expected);
        assertEquals(score, score());
    }

    private String score() {
        return board.Score.getText().toString();
    }

    private boolean played(int rawId) {
        // Sounds are matched by their android.resource URI with the raw id; any player created
        // with that source counts, whether or not it was started.
        DataSource sound = DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + rawId);
        for (ShadowMediaPlayer player : players) {
            if (player.getDataSource().equals(sound)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newGameDealsSmallTilesWithZeroScoreAndStoredBest() {
        // commit() writes synchronously, so the stored best is in place before the activity reads
        // it in start().
        prefs.edit().putInt("best", 12).commit();
        start();
        for (int k = 0; k < 25; k++) {
            int value = Integer.parseInt(tile(k / 5 + 1, k % 5 + 1).getText().toString());
            // A new game deals only 1, 2, 4 or 8, and each tile's colour must follow its value.
            assertTrue(Arrays.asList(1, 2, 4, 8).contains(value));
            assertEquals(background(value), backgroundOf(tile(k / 5 + 1, k % 5 + 1)));
        }
        assertEquals("0", score());
        assertEquals("12", board.hscore.getText().toString());
    }

    @Test
    public void swipesMergeIntoEqualNeighbourInAllFourDirections() {
        // Scores add up across the four moves: the merged 16, 8, 2 and 32 add 2, 1, 0 and 4,
        // giving 2, 3, 3 and 7.
        start();
        // Row 5, finger to the right (a little downward too): 16 doubles into 32, adding 2.
        assertMove(5, 2, 150, 40, "2",
                2, NEW, 8, 8, 1,
                4, 4, 2, 16, 2,
                8, 8, 2, 4, 32,
                1, 2, 2, 8, 32,
                1, 4, 32, 4, 8);
        // A merge plays the multimedia_button sound; the check finds it among all players made so
        // far in this test.
        assertTrue(played(R.raw.multimedia_button));

        // Row 1, finger to the left: 8 doubles into 16, adding 1.
        assertMove(1, 4, -150, 0, "3",
                2, 4, 16, NEW, 1,
                4, 8, 2, 16, 2,
                8, 2, 2, 4, 32,
                1, 4, 2, 8, 32,
                1, 16, 16, 4, 8);

        // Finger down: 2 doubles into 4 below, adding nothing; the column above drops a row.
        assertMove(3, 3, -40, 150, "3",
                2, 4, NEW, 8, 1,
                4, 8, 8, 16, 2,
                8, 2, 2, 4, 32,
                1, 4, 4, 8, 32,
                1, 16, 16, 4, 8);

        // Finger up: 32 doubles into the swiped tile, adding 4; the cells above it drop a row.
        assertMove(4, 5, 0, -150, "7",
                2, 4, 8, 8, NEW,
                4, 8, 2, 16, 1,
                8, 2, 2, 4, 2,
                1, 4, 2, 8, 64,
                1, 16, 16, 4, 8);
        // Equal neighbours remain after each move, so the game goes on.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void swipeOntoUnequalNeighbourChangesNothingAndShakes() {
        start();
        setBoard(START);
        drag(1, 1, 150, 0);
        // assertSame needs the very animation object the activity holds in Vibration, not just one
        // of the same kind, and it is checked before the looper runs.
        assertSame(board.Vibration, tile(1, 1).getAnimation());
        assertTrue(played(R.raw.no_move));
        idle();
        // Once the looper has run, the unequal neighbour has left every tile and the score as they
        // were.
        assertBoard(START);
        assertEquals("0", score());
    }

    @Test
    public void tapShortDragAndSwipeOffTheBoardDoNothing() {
        start();
        setBoard(START);
        // All on tile (1,1): a zero drag is a tap, 30 px is too short for a swipe, and dragging up
        // from the top row points past the board's edge.
        drag(1, 1, 0, 0);
        drag(1, 1, 30, 0);
        drag(1, 1, 0, -150);
        idle();
        assertBoard(START);
        // An empty player list means none of the three gestures reached even the no-move sound.
        assertTrue(players.isEmpty());
    }

    @Test
    public void soundOffSilencesMergeAndNoMoveAndStopsTheShake() {
        prefs.edit().putBoolean("mus", false).commit();
        start();
        setBoard(START);
        // With "mus" false the shake is off too: (2,1) holds 4 and (2,2) holds 8, an unequal pair,
        // yet no animation is set.
        drag(2, 1, 150, 0);
        assertNull(tile(2, 1).getAnimation());
        drag(1, 3, 150, 0);
        idle();
        // The 8 at (1,3) merged into the 8 at (1,4), so the move itself still runs with sound off.
        assertEquals("16", tile(1, 4).getText().toString());
        assertTrue(players.isEmpty());
    }

    /** Only 16 and 16 in the top left corner are equal, and the new tile matches no neighbour. */
    private void lastMove() {
        // Dragging (1,1) right turns (1,2) into 32 and adds 2 to the score; the 1, 2 or 4 dealt at
        // (1,1) sits beside 32 and 64, and the remaining cells alternate 8 and 64.
        setBoard(
                16, 16, 8, 64, 8,
                64, 8, 64, 8, 64,
                8, 64, 8, 64, 8,
                64, 8, 64, 8, 64,
                8, 64, 8, 64, 8);
        drag(1, 1, 150, 0);
        idle();
    }

    @Test
    public void gameOverSavesBeatenBestAndYesStartsANewGame() {
        prefs.edit().putInt("best", 1).commit();
        start();
        lastMove();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No More Moves", shadowOf(dialog).getTitle().toString());
        // The message shows the score after the move, 2, and the best already raised from the
        // stored 1 to 2.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("SCORE:2\n\nBEST:2"));
        assertEquals(2, prefs.getInt("best", 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Yes starts a fresh MainActivity and finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        assertTrue(board.isFinishing());
    }

    @Test
    public void gameOverKeepsUnbeatenBestAndNoClosesTheBoard() {
        prefs.edit().putInt("best", 5).commit();
        start();
        lastMove();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("SCORE:2\n\nBEST:5"));
        // A best of 5 beats the score of 2, so it stays both in the dialog and in preferences.
        assertEquals(5, prefs.getInt("best", 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(board.isFinishing());
        // No closes the board without starting another.
        assertNull(shadowOf(board).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeavingTheBoardAndLeavingCancelsThePendingAd() {
        start();
        board.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit??", shadowOf(dialog).getMessage().toString());
        // The negative button is No: it closes the dialog and the board stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(board.isFinishing());
        board.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(board.isFinishing());
        // The interstitial attempt due two minutes after start must not outlive the board.
        controller.pause().stop().destroy();
        idle();
        // A zero next-task time means the main looper holds nothing scheduled, so any delayed task
        // posted at start was removed when the activity was destroyed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
