/*
 * Runs a 5 by 5 tile-merging game on one portrait screen, with a banner ad and interstitial ads
 * timed by ShowAdd. The board exists only as the numbers shown in the TextViews of b, and every
 * step reads them back with Integer.parseInt. Each tile has its own swipe listener. A swipe toward
 * an equal neighbour doubles that pair into one tile, closes the gap by dropping the tiles above
 * it one row, and refills the column's top cell with a random 1, 2 or 4; a swipe toward an unequal
 * neighbour plays a sound and shakes the tile. After each refill GameCheck looks for any equal
 * adjacent pair, and if none is left it stores the best score under "best" in the "mydata"
 * preferences and shows a dialog that can restart the activity.
 */
package com.garlerix.power_of_two;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garlerix.power_of_two.SwipeDetector.SwipeTypeEnum;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Tile views indexed [row][column], each from 1 to 5. A tile's text is its value, and the game
     * logic reads that text on every swipe and every check.
     */
    TextView b[][];
    /**
     * Filled with 1 for each of the 25 playable cells while the board is dealt in onCreate.
     */
    int Value[][];
    /**
     * Current game's score. It starts at 0 in onCreate, grows only through ScoreSet, and is
     * compared with High_Score_val when no moves remain.
     */
    int Score_val;
    /**
     * Best score, read from "best" in onCreate. GameCheck replaces it, and writes it back, only
     * when the current score is strictly higher.
     */
    int High_Score_val;
    /**
     * This field is never read or written.
     */
    boolean click;
    /**
     * Score shows Score_val and hscore shows High_Score_val. ScoreSet updates Score after each
     * scoring merge, while hscore is set only once, in onCreate.
     */
    TextView Score, hscore;
    GridView gv;
    /**
     * Loaded once in onCreate and shared by all tiles. The same instance, for example
     * slideDownAnimation, is started on several views during a single merge.
     */
    Animation slideTopAnimation, slideLeftAnimation, slideDownAnimation, slideRightAnimation,slideDownFromTopAnimation,Vibration;
    /**
     * Points at the interstitial from the latest ShowAdd call. Each call replaces it, so the
     * game-over and back dialogs act on whichever instance was loaded last.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * First ShowAdd delay, in minutes.
     */
    int add_val;
    /**
     * Runs the pending interstitial attempt. onDestroy cancels it, so it never outlives the board.
     */
    private final Handler mAdHandler = new Handler();

    /**
     * Sets up the whole game in one pass: it fixes the orientation, restores the best score, loads
     * the animations, binds the 25 tile views, starts the ads, deals a random board and attaches a
     * swipe listener to every tile. The board must be dealt before any listener is attached,
     * because each callback parses tile text as an int and needs a number in every tile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the orientation fixed, turning the device does not recreate the activity. A
        // recreation would run this method again and deal a fresh board, since nothing is restored
        // from savedInstanceState.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);

        // Sized 6 so that rows and columns can be numbered 1 to 5 directly. Index 0 of each
        // dimension is never assigned, and no listener path reaches index 0 or 6.
        b = new TextView[6][6];
        Value = new int[6][6];

        Score = (TextView) findViewById(R.id.score);
        hscore = (TextView) findViewById(R.id.hscore);
        // Each launch, including a restart from the game-over dialog, begins at score 0.
        Score_val = 0;
        // The same "mydata" file holds both the best score
        // ("best") and the sound switch ("mus").
        SharedPreferences prefs = getSharedPreferences("mydata", MODE_PRIVATE);
        // Falls back to 0 when no best score has been stored yet.
        High_Score_val = prefs.getInt("best", 0);
        Score.setText(String.valueOf(Score_val));
        hscore.setText(String.valueOf(High_Score_val));

        // Load the animations
        slideDownFromTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down_from_top_animation);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down_animation);
        slideLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_left_animation);
        slideRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right_animation);
        slideTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_top_animation);

        // Vibration is the shake that Vibrate plays on a tile whose swipe was refused.
        Vibration = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.vibrate);


        // Layout ids bt1 to bt25 are bound row by row. btN lands at row (N-1)/5+1 and column
        // (N-1)%5+1, so for example bt13 becomes b[3][3] and bt10 becomes b[2][5].
        b[1][1] = (TextView) findViewById(R.id.bt1);
        b[1][2] = (TextView) findViewById(R.id.bt2);
        b[1][3] = (TextView) findViewById(R.id.bt3);
        b[1][4] = (TextView) findViewById(R.id.bt4);
        b[1][5] = (TextView) findViewById(R.id.bt5);

        b[2][1] = (TextView) findViewById(R.id.bt6);
        b[2][2] = (TextView) findViewById(R.id.bt7);
        b[2][3] = (TextView) findViewById(R.id.bt8);
        b[2][4] = (TextView) findViewById(R.id.bt9);
        b[2][5] = (TextView) findViewById(R.id.bt10);

        b[3][1] = (TextView) findViewById(R.id.bt11);
        b[3][2] = (TextView) findViewById(R.id.bt12);
        b[3][3] = (TextView) findViewById(R.id.bt13);
        b[3][4] = (TextView) findViewById(R.id.bt14);
        b[3][5] = (TextView) findViewById(R.id.bt15);

        b[4][1] = (TextView) findViewById(R.id.bt16);
        b[4][2] = (TextView) findViewById(R.id.bt17);
        b[4][3] = (TextView) findViewById(R.id.bt18);
        b[4][4] = (TextView) findViewById(R.id.bt19);
        b[4][5] = (TextView) findViewById(R.id.bt20);

        b[5][1] = (TextView) findViewById(R.id.bt21);
        b[5][2] = (TextView) findViewById(R.id.bt22);
        b[5][3] = (TextView) findViewById(R.id.bt23);
        b[5][4] = (TextView) findViewById(R.id.bt24);
        b[5][5] = (TextView) findViewById(R.id.bt25);

        // The banner ad loads once here and is not touched again.
        AdView mAdView2 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // ShowAdd replaces mInterstitialAd right away with a freshly loaded instance, and its
        // first attempt to show it comes 60000 × 2 = 120000 ms from now.
        add_val=2;
        ShowAdd(add_val);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });

        // Deals the opening board. Every playable cell gets 1, 2, 4 or 8 with equal odds, plus the
        // matching background. Later refills in SetRandamNumber draw only from 1, 2 and 4, so an 8
        // can appear at the start without any merge.
        for (int i = 1; i<=5; i++) {
            for (int s = 1; s<=5; s++) {
                Value[i][s]=1;
                int[] val = {1, 2, 4, 8};
                // A new Random for each cell. Each draw picks one of the four indexes of val, so
                // each value has a one-in-four chance.
                Random r2 = new Random();
                int nextInt = r2.nextInt(val.length);

                // val holds only 1, 2, 4 and 8, so exactly one branch runs for each cell. The
                // backgrounds chosen match what ColorSet would pick for the same values.
                if (val[nextInt] == 1) {
                    b[i][s].setText(String.valueOf(val[nextInt]));
                    b[i][s].setBackgroundResource(R.drawable.rounded_boreder_1);
                }
                else if (val[nextInt] == 2) {
                        b[i][s].setText(String.valueOf(val[nextInt]));
                        b[i][s].setBackgroundResource(R.drawable.rounded_border_color_2);
                    }
                else if (val[nextInt] == 4) {
                    b[i][s].setText(String.valueOf(val[nextInt]));
                    b[i][s].setBackgroundResource(R.drawable.rounded_border_color_4);
                }
                else if (val[nextInt] == 8) {
                    b[i][s].setText(String.valueOf(val[nextInt]));
                    b[i][s].setBackgroundResource(R.drawable.rounded_border_color_8);
                }

            }

        }

        // Every tile gets its own SwipeDetector, and its callback handles only the swipe
        // directions that point at another tile on the board. In each handled direction the tile's
        // number is compared with that neighbour's: equal runs the matching Slide move, unequal
        // calls Vibrate. Top-left corner b[1][1] has neighbours only to the right and below, so
        // RIGHT_TO_LEFT and BOTTOM_TO_TOP swipes on it do nothing. Either merge from here vacates
        // row 1, which is refilled at once because no tiles sit above it.
        final SwipeDetector touchEventDetector1 = new SwipeDetector(b[1][1]);
        touchEventDetector1
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        // The blocks are separate ifs rather than else-ifs, but SwipeType holds
                        // one enum value, so at most one block runs per callback. LEFT_TO_RIGHT
                        // compares with column s+1, which is the tile SlideLeft doubles.
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            // Both texts were written with String.valueOf from ints, so parsing
                            // them here cannot meet a non-number once the board has been dealt.
                            if (Integer.parseInt(String.valueOf(b[1][1].getText()))==Integer.parseInt(String.valueOf(b[1][2].getText())))
                            {
                                SlideLeft(1, 1);                      }
                            else
                            {
                                Vibrate(1,1);
                            }
                        }
                        // TOP_TO_BOTTOM compares with row i+1, which is the tile SlideButtom
                        // doubles.
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[1][1].getText()))==Integer.parseInt(String.valueOf(b[2][1].getText())))
                            {
                                SlideButtom(1, 1);
                            }
                            else
                            {
                                Vibrate(1, 1);
                            }
                        }
                   }
                });

        // Left-edge tile in row 2. It has no RIGHT_TO_LEFT block because column 0 holds no tile. A
        // LEFT_TO_RIGHT or TOP_TO_BOTTOM merge vacates (2,1) and drops b[1][1] into it. A
        // BOTTOM_TO_TOP merge leaves the doubled tile at (2,1) and refills row 1.
        final SwipeDetector touchEventDetector2 = new SwipeDetector(b[2][1]);
        touchEventDetector2
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[2][1].getText()))==Integer.parseInt(String.valueOf(b[2][2].getText())))
                            {
                                SlideLeft(2, 1);
                            }
                            else
                            {
                                Vibrate(2,1);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[2][1].getText()))==Integer.parseInt(String.valueOf(b[3][1].getText())))
                            {
                                SlideButtom(2, 1);
                            }
                            else
                            {
                                Vibrate(2,1);
                            }
                        }
                        // BOTTOM_TO_TOP compares with row i-1. SlideTop doubles that value but
                        // leaves the result in this tile's row, so the upper cell becomes the gap.
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[2][1].getText()))==Integer.parseInt(String.valueOf(b[1][1].getText())))
                            {
                                SlideTop(2, 1);
                            }
                            else
                            {
                                Vibrate(2,1);
                            }
                        }
                    }
                });

        // Left-edge tile in row 3, with the same three directions as b[2][1]. Merges that vacate
        // (3,1) drop rows 2 and 1 of column 1. A BOTTOM_TO_TOP merge vacates row 2 instead, so
        // only row 1 drops before the refill.
        final SwipeDetector touchEventDetector3 = new SwipeDetector(b[3][1]);
        touchEventDetector3
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[3][1].getText()))==Integer.parseInt(String.valueOf(b[3][2].getText())))
                            {
                                SlideLeft(3, 1);
                            }
                            else
                            {
                                Vibrate(3,1);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[3][1].getText()))==Integer.parseInt(String.valueOf(b[4][1].getText())))
                            {
                                SlideButtom(3, 1);
                            }
                            else
                            {
                                Vibrate(3,1);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[3][1].getText()))==Integer.parseInt(String.valueOf(b[2][1].getText())))
                            {
                                SlideTop(3, 1);
                            }
                            else
                            {
                                Vibrate(3,1);
                            }
                        }
                    }
                });

        // Left-edge tile in row 4. Merges that vacate (4,1) drop rows 3, 2 and 1 of column 1,
        // while BOTTOM_TO_TOP vacates row 3 and drops only rows 2 and 1.
        final SwipeDetector touchEventDetector4 = new SwipeDetector(b[4][1]);
        touchEventDetector4
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[4][1].getText())) == Integer.parseInt(String.valueOf(b[4][2].getText())))
                            {
                                SlideLeft(4, 1);
                            }
                            else
                            {
                                Vibrate(4,1);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[4][1].getText())) == Integer.parseInt(String.valueOf(b[5][1].getText())))
                            {
                                SlideButtom(4, 1);
                            }
                            else
                            {
                                Vibrate(4,1);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[4][1].getText())) == Integer.parseInt(String.valueOf(b[3][1].getText())))
                            {
                                SlideTop(4, 1);
                            }
                            else
                            {
                                Vibrate(4,1);
                            }
                        }
                    }
                });

        // Bottom-left corner: only LEFT_TO_RIGHT and BOTTOM_TO_TOP have a neighbour, because row 6
        // and column 0 are off the board. A LEFT_TO_RIGHT merge vacates (5,1) and drops all four
        // tiles above it. BOTTOM_TO_TOP keeps the result at (5,1) and drops rows 3 to 1 into the
        // gap left at row 4.
        final SwipeDetector touchEventDetector5 = new SwipeDetector(b[5][1]);
        touchEventDetector5
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[5][1].getText()))==Integer.parseInt(String.valueOf(b[5][2].getText())))
                            {
                                SlideLeft(5, 1);
                            }
                            else
                            {
                                Vibrate(5,1);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[5][1].getText()))==Integer.parseInt(String.valueOf(b[4][1].getText())))
                            {
                                SlideTop(5, 1);
                            }
                            else
                            {
                                Vibrate(5,1);
                            }
                        }
                    }
                });

        // Top-row tile: it has no BOTTOM_TO_TOP block because no row lies above. Every merge from
        // here vacates (1,2) itself, so the cell is refilled at once and nothing shifts.
        final SwipeDetector touchEventDetector6 = new SwipeDetector(b[1][2]);
        touchEventDetector6
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[1][2].getText()))==Integer.parseInt(String.valueOf(b[1][3].getText())))
                            {
                                SlideLeft(1, 2);
                            }
                            else
                            {
                                Vibrate(1,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[1][2].getText()))==Integer.parseInt(String.valueOf(b[2][2].getText())))
                            {
                                SlideButtom(1, 2);
                            }
                            else
                            {
                                Vibrate(1,2);
                            }
                        }
                        // RIGHT_TO_LEFT compares with column s-1, which is the tile SlideRight
                        // doubles.
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[1][2].getText()))==Integer.parseInt(String.valueOf(b[1][1].getText())))
                            {
                                SlideRight(1, 2);
                            }
                            else
                            {
                                Vibrate(1,2);
                            }
                        }
                    }
                });

        // Interior tile, so all four directions apply. Example: with b[2][2] = 4 and b[2][3] = 4,
        // a LEFT_TO_RIGHT swipe makes b[2][3] 8, moves the value of b[1][2] down into (2,2) and
        // refills b[1][2] 300 ms later.
        final SwipeDetector touchEventDetector7 = new SwipeDetector(b[2][2]);
        touchEventDetector7
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[2][2].getText()))==Integer.parseInt(String.valueOf(b[2][3].getText())))
                            {
                                SlideLeft(2, 2);
                            }
                            else
                            {
                                Vibrate(2,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[2][2].getText()))==Integer.parseInt(String.valueOf(b[3][2].getText())))
                            {
                                SlideButtom(2, 2);
                            }
                            else
                            {
                                Vibrate(2,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[2][2].getText()))==Integer.parseInt(String.valueOf(b[1][2].getText())))
                            {
                                SlideTop(2, 2);
                            }
                            else
                            {
                                Vibrate(2,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[2][2].getText()))==Integer.parseInt(String.valueOf(b[2][1].getText())))
                            {
                                SlideRight(2, 2);
                            }
                            else
                            {
                                Vibrate(2,2);
                            }
                        }
                    }
                });

        // Interior tile in row 3. A BOTTOM_TO_TOP merge with b[2][2] leaves the doubled value at
        // (3,2). The other three directions vacate (3,2) and drop rows 2 and 1 of column 2.
        final SwipeDetector touchEventDetector8 = new SwipeDetector(b[3][2]);
        touchEventDetector8
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[3][2].getText()))==Integer.parseInt(String.valueOf(b[3][3].getText())))
                            {
                                SlideLeft(3, 2);
                            }
                            else
                            {
                                Vibrate(3,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[3][2].getText()))==Integer.parseInt(String.valueOf(b[4][2].getText())))
                            {
                                SlideButtom(3, 2);
                            }
                            else
                            {
                                Vibrate(3,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[3][2].getText()))==Integer.parseInt(String.valueOf(b[2][2].getText())))
                            {
                                SlideTop(3, 2);
                            }
                            else
                            {
                                Vibrate(3,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[3][2].getText()))==Integer.parseInt(String.valueOf(b[3][1].getText())))
                            {
                                SlideRight(3, 2);
                            }
                            else
                            {
                                Vibrate(3,2);
                            }
                        }
                    }
                });

        // Interior tile in row 4, with all four directions. Merges that vacate (4,2) shift three
        // tiles of column 2 down. BOTTOM_TO_TOP vacates row 3 and shifts two.
        final SwipeDetector touchEventDetector9 = new SwipeDetector(b[4][2]);
        touchEventDetector9
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[4][2].getText()))==Integer.parseInt(String.valueOf(b[4][3].getText())))
                            {
                                SlideLeft(4, 2);
                            }
                            else
                            {
                                Vibrate(4,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[4][2].getText()))==Integer.parseInt(String.valueOf(b[5][2].getText())))
                            {
                                SlideButtom(4, 2);
                            }
                            else
                            {
                                Vibrate(4,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[4][2].getText()))==Integer.parseInt(String.valueOf(b[3][2].getText())))
                            {
                                SlideTop(4, 2);
                            }
                            else
                            {
                                Vibrate(4,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[4][2].getText()))==Integer.parseInt(String.valueOf(b[4][1].getText())))
                            {
                                SlideRight(4, 2);
                            }
                            else
                            {
                                Vibrate(4,2);
                            }
                        }
                    }
                });

        // Bottom-row tile: it has no TOP_TO_BOTTOM block. Here RIGHT_TO_LEFT is tested before
        // BOTTOM_TO_TOP, which changes nothing because only one can match. A horizontal merge
        // vacates (5,2) and drops the four tiles above it.
        final SwipeDetector touchEventDetector10 = new SwipeDetector(b[5][2]);
        touchEventDetector10
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[5][2].getText()))==Integer.parseInt(String.valueOf(b[5][3].getText())))
                            {
                                SlideLeft(5, 2);
                            }
                            else
                            {
                                Vibrate(5,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[5][2].getText()))==Integer.parseInt(String.valueOf(b[5][1].getText())))
                            {
                                SlideRight(5, 2);
                            }
                            else
                            {
                                Vibrate(5,2);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[5][2].getText()))==Integer.parseInt(String.valueOf(b[4][2].getText())))
                            {
                                SlideTop(5, 2);
                            }
                            else
                            {
                                Vibrate(5,2);
                            }
                        }
                    }
                });

        // Top-row tile like b[1][2]: right, down and left apply, and each merge refills (1,3) at
        // once.
        final SwipeDetector touchEventDetector11 = new SwipeDetector(b[1][3]);
        touchEventDetector11
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[1][3].getText()))==Integer.parseInt(String.valueOf(b[1][4].getText())))
                            {
                                SlideLeft(1, 3);
                            }
                            else
                            {
                                Vibrate(1,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[1][3].getText()))==Integer.parseInt(String.valueOf(b[2][3].getText())))
                            {
                                SlideButtom(1, 3);
                            }
                            else
                            {
                                Vibrate(1,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[1][3].getText()))==Integer.parseInt(String.valueOf(b[1][2].getText())))
                            {
                                SlideRight(1, 3);
                            }
                            else
                            {
                                Vibrate(1,3);
                            }
                        }
                    }
                });

        // Interior tile in row 2. Example with a TOP_TO_BOTTOM swipe, column 3 holding 2, 8, 8 in
        // rows 1 to 3: b[3][3] becomes 16 and the score gains 1, the 2 moves down into (2,3), and
        // (1,3) is refilled.
        final SwipeDetector touchEventDetector12 = new SwipeDetector(b[2][3]);
        touchEventDetector12
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[2][3].getText()))==Integer.parseInt(String.valueOf(b[2][4].getText())))
                            {
                                SlideLeft(2, 3);
                            }
                            else
                            {
                                Vibrate(2,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[2][3].getText()))==Integer.parseInt(String.valueOf(b[3][3].getText())))
                            {
                                SlideButtom(2, 3);
                            }
                            else
                            {
                                Vibrate(2,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[2][3].getText()))==Integer.parseInt(String.valueOf(b[1][3].getText())))
                            {
                                SlideTop(2, 3);
                            }
                            else
                            {
                                Vibrate(2,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[2][3].getText()))==Integer.parseInt(String.valueOf(b[2][2].getText())))
                            {
                                SlideRight(2, 3);
                            }
                            else
                            {
                                Vibrate(2,3);
                            }
                        }                    }
                });

        // Centre tile, with all four directions. Example with BOTTOM_TO_TOP, column 3 holding 1,
        // 16, 16 in rows 1 to 3: (3,3) becomes 32 and the score gains 2, the 1 drops from row 1 to
        // row 2, and row 1 is refilled.
        final SwipeDetector touchEventDetector13 = new SwipeDetector(b[3][3]);
        touchEventDetector13
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[3][3].getText()))==Integer.parseInt(String.valueOf(b[3][4].getText())))
                            {
                                SlideLeft(3, 3);
                            }
                            else
                            {
                                Vibrate(3,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[3][3].getText()))==Integer.parseInt(String.valueOf(b[4][3].getText())))
                            {
                                SlideButtom(3, 3);
                            }
                            else
                            {
                                Vibrate(3,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[3][3].getText()))==Integer.parseInt(String.valueOf(b[2][3].getText())))
                            {
                                SlideTop(3, 3);
                            }
                            else
                            {
                                Vibrate(3,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[3][3].getText()))==Integer.parseInt(String.valueOf(b[3][2].getText())))
                            {
                                SlideRight(3, 3);
                            }
                            else
                            {
                                Vibrate(3,3);
                            }
                        }                    }
                });

        // Interior tile in row 4. A LEFT_TO_RIGHT, TOP_TO_BOTTOM or RIGHT_TO_LEFT merge vacates
        // (4,3) and drops rows 3, 2 and 1 of column 3 by one. A BOTTOM_TO_TOP merge keeps the
        // result at (4,3) and vacates row 3 instead, so only rows 2 and 1 drop.
        final SwipeDetector touchEventDetector14 = new SwipeDetector(b[4][3]);
        touchEventDetector14
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[4][3].getText()))==Integer.parseInt(String.valueOf(b[4][4].getText())))
                            {
                                SlideLeft(4, 3);
                            }
                            else
                            {
                                Vibrate(4,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[4][3].getText()))==Integer.parseInt(String.valueOf(b[5][3].getText())))
                            {
                                SlideButtom(4, 3);
                            }
                            else
                            {
                                Vibrate(4,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[4][3].getText()))==Integer.parseInt(String.valueOf(b[3][3].getText())))
                            {
                                SlideTop(4, 3);
                            }
                            else
                            {
                                Vibrate(4,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[4][3].getText()))==Integer.parseInt(String.valueOf(b[4][2].getText())))
                            {
                                SlideRight(4, 3);
                            }
                            else
                            {
                                Vibrate(4,3);
                            }
                        }                    }
                });

        // Bottom-row tile in the middle column: left, right and up apply. A BOTTOM_TO_TOP merge
        // with b[4][3] keeps the result at (5,3) and drops rows 3, 2 and 1 into the place row 4
        // left.
        final SwipeDetector touchEventDetector15 = new SwipeDetector(b[5][3]);
        touchEventDetector15
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[5][3].getText()))==Integer.parseInt(String.valueOf(b[5][4].getText())))
                            {
                                SlideLeft(5, 3);
                            }
                            else
                            {
                                Vibrate(5,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[5][3].getText()))==Integer.parseInt(String.valueOf(b[5][2].getText())))
                            {
                                SlideRight(5, 3);
                            }
                            else
                            {
                                Vibrate(5,3);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[5][3].getText()))==Integer.parseInt(String.valueOf(b[4][3].getText())))
                            {
                                SlideTop(5, 3);
                            }
                            else
                            {
                                Vibrate(5,3);
                            }
                        }
                    }
                });

        // Top-row tile. Right, down and left apply, and b[1][5] is still a valid right-hand
        // neighbour, so LEFT_TO_RIGHT is handled here.
        final SwipeDetector touchEventDetector16 = new SwipeDetector(b[1][4]);
        touchEventDetector16
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[1][4].getText()))==Integer.parseInt(String.valueOf(b[1][5].getText())))
                            {
                                SlideLeft(1, 4);
                            }
                            else
                            {
                                Vibrate(1,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[1][4].getText()))==Integer.parseInt(String.valueOf(b[2][4].getText())))
                            {
                                SlideButtom(1, 4);
                            }
                            else
                            {
                                Vibrate(1,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[1][4].getText()))==Integer.parseInt(String.valueOf(b[1][3].getText())))
                            {
                                SlideRight(1, 4);
                            }
                            else
                            {
                                Vibrate(1,4);
                            }
                        }
                    }
                });

        // Interior tile in row 2. A RIGHT_TO_LEFT merge doubles b[2][3] and drops the value of
        // b[1][4] into (2,4) before row 1 is refilled.
        final SwipeDetector touchEventDetector17 = new SwipeDetector(b[2][4]);
        touchEventDetector17
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[2][4].getText()))==Integer.parseInt(String.valueOf(b[2][5].getText())))
                            {
                                SlideLeft(2, 4);
                            }
                            else
                            {
                                Vibrate(2,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[2][4].getText()))==Integer.parseInt(String.valueOf(b[3][4].getText())))
                            {
                                SlideButtom(2, 4);
                            }
                            else
                            {
                                Vibrate(2,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[2][4].getText()))==Integer.parseInt(String.valueOf(b[1][4].getText())))
                            {
                                SlideTop(2, 4);
                            }
                            else
                            {
                                Vibrate(2,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[2][4].getText()))==Integer.parseInt(String.valueOf(b[2][3].getText())))
                            {
                                SlideRight(2, 4);
                            }
                            else
                            {
                                Vibrate(2,4);
                            }
                        }
                    }
                });

        // Interior tile in row 3. Example: with b[3][4] = 2 and b[3][5] = 2, LEFT_TO_RIGHT gives
        // b[3][5] = 4 and no score, because ScoreSet counts only results of 16 and above.
        final SwipeDetector touchEventDetector18 = new SwipeDetector(b[3][4]);
        touchEventDetector18
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[3][4].getText()))==Integer.parseInt(String.valueOf(b[3][5].getText())))
                            {
                                SlideLeft(3, 4);
                            }
                            else
                            {
                                Vibrate(3,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[3][4].getText()))==Integer.parseInt(String.valueOf(b[4][4].getText())))
                            {
                                SlideButtom(3, 4);
                            }
                            else
                            {
                                Vibrate(3,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[3][4].getText()))==Integer.parseInt(String.valueOf(b[2][4].getText())))
                            {
                                SlideTop(3, 4);
                            }
                            else
                            {
                                Vibrate(3,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[3][4].getText()))==Integer.parseInt(String.valueOf(b[3][3].getText())))
                            {
                                SlideRight(3, 4);
                            }
                            else
                            {
                                Vibrate(3,4);
                            }
                        }
                    }
                });

        // Interior tile in row 4. Column 4 is the last column with a LEFT_TO_RIGHT neighbour, here
        // b[4][5].
        final SwipeDetector touchEventDetector19 = new SwipeDetector(b[4][4]);
        touchEventDetector19
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[4][4].getText()))==Integer.parseInt(String.valueOf(b[4][5].getText())))
                            {
                                SlideLeft(4, 4);
                            }
                            else
                            {
                                Vibrate(4,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[4][4].getText()))==Integer.parseInt(String.valueOf(b[5][4].getText())))
                            {
                                SlideButtom(4, 4);
                            }
                            else
                            {
                                Vibrate(4,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[4][4].getText()))==Integer.parseInt(String.valueOf(b[3][4].getText())))
                            {
                                SlideTop(4, 4);
                            }
                            else
                            {
                                Vibrate(4,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[4][4].getText()))==Integer.parseInt(String.valueOf(b[4][3].getText())))
                            {
                                SlideRight(4, 4);
                            }
                            else
                            {
                                Vibrate(4,4);
                            }
                        }
                    }
                });

        // Bottom-row tile: left, right and up apply. A horizontal merge here shifts rows 4 to 1 of
        // column 4 down by one and refills the top.
        final SwipeDetector touchEventDetector20 = new SwipeDetector(b[5][4]);
        touchEventDetector20
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.LEFT_TO_RIGHT) {
                            if (Integer.parseInt(String.valueOf(b[5][4].getText()))==Integer.parseInt(String.valueOf(b[5][5].getText())))
                            {
                                SlideLeft(5, 4);
                            }
                            else
                            {
                                Vibrate(5,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[5][4].getText()))==Integer.parseInt(String.valueOf(b[5][3].getText())))
                            {
                                SlideRight(5, 4);
                            }
                            else
                            {
                                Vibrate(5,4);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[5][4].getText()))==Integer.parseInt(String.valueOf(b[4][4].getText())))
                            {
                                SlideTop(5, 4);
                            }
                            else
                            {
                                Vibrate(5,4);
                            }
                        }
                    }
                });

        // Top-right corner: only TOP_TO_BOTTOM and RIGHT_TO_LEFT have neighbours, and both refill
        // (1,5) at once.
        final SwipeDetector touchEventDetector21 = new SwipeDetector(b[1][5]);
        touchEventDetector21
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[1][5].getText()))==Integer.parseInt(String.valueOf(b[2][5].getText())))
                            {
                                SlideButtom(1, 5);
                            }
                            else
                            {
                                Vibrate(1,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[1][5].getText()))==Integer.parseInt(String.valueOf(b[1][4].getText())))
                            {
                                SlideRight(1, 5);
                            }
                            else
                            {
                                Vibrate(1,5);
                            }
                        }
                    }
                });

        // Right-edge tile: it has no LEFT_TO_RIGHT block, because column s+1 would be 6, past the
        // end of the 6-wide array.
        final SwipeDetector touchEventDetector22 = new SwipeDetector(b[2][5]);
        touchEventDetector22
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[2][5].getText()))==Integer.parseInt(String.valueOf(b[3][5].getText())))
                            {
                                SlideButtom(2, 5);
                            }
                            else
                            {
                                Vibrate(2,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[2][5].getText()))==Integer.parseInt(String.valueOf(b[1][5].getText())))
                            {
                                SlideTop(2, 5);
                            }
                            else
                            {
                                Vibrate(2,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[2][5].getText()))==Integer.parseInt(String.valueOf(b[2][4].getText())))
                            {
                                SlideRight(2, 5);
                            }
                            else
                            {
                                Vibrate(2,5);
                            }
                        }
                    }
                });

        // Right-edge tile in row 3: down, up and left apply. Its vertical merges pair it with
        // b[2][5] or b[4][5].
        final SwipeDetector touchEventDetector23 = new SwipeDetector(b[3][5]);
        touchEventDetector23
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[3][5].getText()))==Integer.parseInt(String.valueOf(b[4][5].getText())))
                            {
                                SlideButtom(3, 5);
                            }
                            else
                            {
                                Vibrate(3,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[3][5].getText()))==Integer.parseInt(String.valueOf(b[2][5].getText())))
                            {
                                SlideTop(3, 5);
                            }
                            else
                            {
                                Vibrate(3,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[3][5].getText()))==Integer.parseInt(String.valueOf(b[3][4].getText())))
                            {
                                SlideRight(3, 5);
                            }
                            else
                            {
                                Vibrate(3,5);
                            }
                        }
                    }
                });


        // Right-edge tile in row 4. TOP_TO_BOTTOM pairs it with the corner b[5][5], which
        // IncreaseButtom handles through its row-4 case.
        final SwipeDetector touchEventDetector24 = new SwipeDetector(b[4][5]);
        touchEventDetector24
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.TOP_TO_BOTTOM) {
                            if (Integer.parseInt(String.valueOf(b[4][5].getText()))==Integer.parseInt(String.valueOf(b[5][5].getText())))
                            {
                                SlideButtom(4, 5);
                            }
                            else
                            {
                                Vibrate(4,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[4][5].getText()))==Integer.parseInt(String.valueOf(b[3][5].getText())))
                            {
                                SlideTop(4, 5);
                            }
                            else
                            {
                                Vibrate(4,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[4][5].getText()))==Integer.parseInt(String.valueOf(b[4][4].getText())))
                            {
                                SlideRight(4, 5);
                            }
                            else
                            {
                                Vibrate(4,5);
                            }
                        }
                    }
                });

        // Bottom-right corner: only RIGHT_TO_LEFT and BOTTOM_TO_TOP apply. After this listener is
        // attached, all 25 tiles respond to swipes.
        final SwipeDetector touchEventDetector25 = new SwipeDetector(b[5][5]);
        touchEventDetector25
                .setOnSwipeListener(new SwipeDetector.onSwipeEvent() {

                    @Override
                    public void SwipeEventDetected(View v, SwipeTypeEnum SwipeType) {
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.RIGHT_TO_LEFT) {
                            if (Integer.parseInt(String.valueOf(b[5][5].getText()))==Integer.parseInt(String.valueOf(b[5][4].getText())))
                            {
                                SlideRight(5, 5);
                            }
                            else
                            {
                                Vibrate(5,5);
                            }
                        }
                        if (SwipeType == SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                            if (Integer.parseInt(String.valueOf(b[5][5].getText()))==Integer.parseInt(String.valueOf(b[4][5].getText())))
                            {
                                SlideTop(5, 5);
                            }
                            else
                            {
                                Vibrate(5,5);
                            }
                        }
                    }
                });

    }

    /**
     * Schedules one interstitial attempt add_val minutes from now. If an ad is loaded when the
     * delay ends, it is shown and the next attempt is scheduled one minute further out. Starting
     * from 2, attempts come at 2, then 3, then 4 minutes after each previous showing. If no ad is
     * loaded at that moment, nothing further is scheduled. Destroying the activity cancels a
     * pending attempt.
     */
    private void ShowAdd(final int add_val) {


        // Each call builds a new interstitial and starts loading it, replacing the one stored by
        // the previous call.
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load starts now, so the request has the whole add_val-minute delay to finish before
        // isLoaded is checked.
        mInterstitialAd.loadAd(adRequest);
        // mAdHandler is created with the activity on the UI thread, so the runnable and its ad
        // calls run on the main looper.
        mAdHandler.postDelayed(new Runnable() {
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Only the parameter grows. The add_val field keeps the value 2.
                    ShowAdd(add_val+1);


                }
            }
        }, 60000*add_val);


    }

    /**
     * All four Slide methods follow one order. The moving tile's animation starts at once, the
     * merge is posted through the matching Increase method to run 30 ms later, and the move sound
     * plays right away. The caller has already checked that the two tiles are equal, and the
     * Increase methods do not check again. SlideTop needs i from 2 to 5, because IncreaseTop has
     * no row-1 case.
     */
    private void SlideTop(int i, int s) {
        SlideTopMove(i,s);
        IncreaseTop(i,s);
        AudioPlay();
    }

    /**
     * Needs i from 1 to 4. IncreaseButtom doubles row i+1 and has no branch for row 5.
     */
    private void SlideButtom(int i, int s) {
        SlideButtomMove(i,s);
        IncreaseButtom(i,s);
        AudioPlay();
    }

    /**
     * Needs s from 1 to 4, because IncreaseLeft reads column s+1.
     */
    private void SlideLeft(int i, int s) {
        SlideLeftMove(i,s);
        IncreaseLeft(i,s);
        AudioPlay();
    }

    /**
     * Needs s from 2 to 5, because IncreaseRight reads column s-1.
     */
    private void SlideRight(int i, int s) {
        SlideRightMove(i,s);
        IncreaseRight(i,s);
        AudioPlay();

    }

    /**
     * Runs on the main thread 30 ms after the swipe. It doubles b[i][s+1] and removes the tile at
     * (i,s) by shifting every tile above it in column s down one row, and row 1 gets a new random
     * tile. Example at (3,2), with column 2 holding 4, 8, 2 in rows 1 to 3 and b[3][3] = 2:
     * b[3][3] becomes 4, b[3][2] takes the 8, b[2][2] takes the 4, and 300 ms later b[1][2] is
     * refilled.
     */
    private void IncreaseLeft(final int i, final int s) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Row 1 has nothing above it, so the vacated cell is refilled at once instead of
                // after 300 ms. That refill also runs GameCheck straight away.
                if ((i==1&&s==1)||(i==1&&s==2)||(i==1&&s==3)||(i==1&&s==4)||(i==1&&s==5))
                {
                    // The neighbour's text is read at merge time. Because the caller saw two equal
                    // values, doubling it equals the sum of both tiles.
                    int set_val=Integer.parseInt(String.valueOf(b[i][s+1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s+1].startAnimation(zoomin);
                    b[i][s+1].setText(String.valueOf(set_val));
                    // ScoreSet and ColorSet both take the doubled value. Neither reads what the
                    // other changed, so their order does not matter.
                    ScoreSet(i, s+1, set_val);
                    ColorSet(i,s+1,set_val);
                    SetRandamNumber(i,s);
                }
                else if ((i==2&&s==1)||(i==2&&s==2)||(i==2&&s==3)||(i==2&&s==4)||(i==2&&s==5))
                {
                    // Row 2: the merge itself is the same in every row branch; only the number of
                    // tiles shifted down into the gap differs.
                    int set_val=Integer.parseInt(String.valueOf(b[i][s+1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s+1].startAnimation(zoomin);
                    b[i][s+1].setText(String.valueOf(set_val));
                    ScoreSet(i, s+1, set_val);
                    ColorSet(i,s+1,set_val);

                    // Only one tile sits above the gap. b[1][s] drops into b[i][s] and is refilled
                    // after 300 ms, so for that short time both cells show the same number.
                    final int i_temp=i-1;
                    final int s_temp=s;

                    String hint_temp = String.valueOf(b[i_temp][s_temp].getText());
                    // The slide-down plays on the cell the value leaves, not on the cell it lands
                    // in.
                    b[i_temp][s_temp].startAnimation(slideDownAnimation);
                    b[i][s].setText(hint_temp);
                    ColorSet(i,s, Integer.parseInt(hint_temp));
                    // The refill waits 300 ms after the shift. SetRandamNumber then calls
                    // GameCheck, so the end-of-game check sees the refilled board rather than the
                    // duplicated top value.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp,s_temp);}
                    }, 300);
                }
                else if ((i==3&&s==1)||(i==3&&s==2)||(i==3&&s==3)||(i==3&&s==4)||(i==3&&s==5))
                {
                    // Row 3: two tiles sit above the gap and both move down one row.
                    int set_val=Integer.parseInt(String.valueOf(b[i][s+1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s+1].startAnimation(zoomin);
                    b[i][s+1].setText(String.valueOf(set_val));
                    ScoreSet(i, s+1, set_val);
                    ColorSet(i,s+1,set_val);

                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;

                    // Both values above are read before any write, so each shifted cell receives
                    // what its upper neighbour held before this move.
                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);

                    // Writes run from the gap upward: row i takes row i-1's old value, row i-1
                    // takes row i-2's, and row i-2, which is row 1 here, is left for the refill.
                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp2,s_temp2);}
                    }, 300);
                }
                else if ((i==4&&s==1)||(i==4&&s==2)||(i==4&&s==3)||(i==4&&s==4)||(i==4&&s==5))
                {
                    // Row 4: three tiles shift down. Example with column s holding 1, 2, 4 in rows
                    // 1 to 3: after the merge, rows 4, 3 and 2 hold 4, 2 and 1, and row 1 is
                    // refilled.
                    int set_val=Integer.parseInt(String.valueOf(b[i][s+1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s+1].startAnimation(zoomin);
                    b[i][s+1].setText(String.valueOf(set_val));
                    ScoreSet(i, s+1, set_val);
                    ColorSet(i,s+1,set_val);

                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;
                    final int i_temp3=i-3;
                    final int s_temp3=s;

                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());
                    String hint_temp3 = String.valueOf(b[i_temp3][s_temp3].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);
                    b[i_temp3][s_temp3].startAnimation(slideDownAnimation);

                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    b[i_temp2][s_temp2].setText(hint_temp3);
                    ColorSet(i_temp2,s_temp2,Integer.parseInt(hint_temp3));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp3,s_temp3);}
                    }, 300);
                }
                else if ((i==5&&s==1)||(i==5&&s==2)||(i==5&&s==3)||(i==5&&s==4)||(i==5&&s==5))
                {
                    // Row 5: all four tiles above the gap shift, so column s ends up as its old
                    // rows 1 to 4 moved down one, with a new random tile on top.
                    int set_val=Integer.parseInt(String.valueOf(b[i][s+1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s+1].startAnimation(zoomin);
                    b[i][s+1].setText(String.valueOf(set_val));
                    ScoreSet(i, s+1, set_val);
                    ColorSet(i,s+1,set_val);

                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;
                    final int i_temp3=i-3;
                    final int s_temp3=s;
                    final int i_temp4=i-4;
                    final int s_temp4=s;


                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());
                    String hint_temp3 = String.valueOf(b[i_temp3][s_temp3].getText());
                    String hint_temp4 = String.valueOf(b[i_temp4][s_temp4].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);
                    b[i_temp3][s_temp3].startAnimation(slideDownAnimation);
                    b[i_temp4][s_temp4].startAnimation(slideDownAnimation);

                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    b[i_temp2][s_temp2].setText(hint_temp3);
                    ColorSet(i_temp2,s_temp2,Integer.parseInt(hint_temp3));

                    b[i_temp3][s_temp3].setText(hint_temp4);
                    ColorSet(i_temp3,s_temp3,Integer.parseInt(hint_temp4));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        SetRandamNumber(i_temp4,s_temp4);}
                    }, 300);
                }
            }


            }, 30);
    }

    /**
     * Adds set_val / 16 to the score for a merge result from 16 to 32768. For example, a new 256
     * adds 16 and a new 32768 adds 2048. Any other value that is not below 16 falls to the last
     * branch and adds a flat 2048.
     */
    private void ScoreSet(int i, int s, int set_val) {

        if (set_val==1||set_val==2||set_val==4||set_val==8)
        {
            // tiles below 16 add nothing to the score
        }
        else if (set_val==16)
        {
            // 16 is the smallest result that scores: 16 / 16 = 1 point.
            Score_val=Score_val+1;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==32)
        {
            Score_val=Score_val+2;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==64)
        {
            Score_val=Score_val+4;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==128)
        {
            Score_val=Score_val+8;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==256)
        {
            Score_val=Score_val+16;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==512)
        {
            Score_val=Score_val+32;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==1024)
        {
            Score_val=Score_val+64;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==2048)
        {
            Score_val=Score_val+128;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==4096)
        {
            Score_val=Score_val+256;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==8192)
        {
            Score_val=Score_val+512;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==16384)
        {
            Score_val=Score_val+1024;
            Score.setText(String.valueOf(Score_val));
        }
        else if (set_val==32768)
        {
            Score_val=Score_val+2048;
            Score.setText(String.valueOf(Score_val));
        }
        else
        {
            // Tile values only ever come from doubling 1, 2, 4 or 8, so every result is a power of
            // two. The only values that reach this branch are therefore 65536 and above, and each
            // adds 2048, the same as 32768.
            Score_val=Score_val+2048;
            Score.setText(String.valueOf(Score_val));

        }


    }

    /**
     * Sets only the background for tile (i,s); callers set the text themselves. Values 1 to 32768
     * each have their own drawable, so every value a merge or a refill can produce up to 32768
     * gets a distinct look.
     */
    private void ColorSet(int i, int s, int set_val) {

        if (set_val==1)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boreder_1);
        }
        else if (set_val==2)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_2);
        }
        else if (set_val==4)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_4);
        }
        else if (set_val==8)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_8);
        }
        else if (set_val==16)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_16);
        }
        else if (set_val==32)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_32);
        }
        else if (set_val==64)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_64);
        }
        else if (set_val==128)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_128);
        }
        else if (set_val==256)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_256);
        }
        else if (set_val==512)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boeder_color_512);
        }
        else if (set_val==1024)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boeder_color_1024);
        }
        else if (set_val==2048)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boeder_color_2048);
        }
        else if (set_val==4096)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boeder_color_4092);
        }
        else if (set_val==8192)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boeder_color_8192);
        }
        else if (set_val==16384)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boeder_color_16384);
        }
        else if (set_val==32768)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boeder_color_32768);
        }
        else
        {
            // Any value outside the list, in practice a tile of 65536 or more, reuses the 64
            // background.
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_64);
        }

    }

    /**
     * Runs 30 ms after the swipe. It doubles the lower neighbour b[i+1][s] and closes the gap left
     * at (i,s) by shifting the tiles above it down, then refills row 1. It covers rows 1 to 4; a
     * row-5 call would find no branch and change nothing. Example at (2,3), with column 3 holding
     * 2, 8, 8 in rows 1 to 3: b[3][3] becomes 16 and the score gains 1, b[2][3] takes the 2, and
     * b[1][3] is refilled after 300 ms.
     */
    private void IncreaseButtom(final int i, final int s) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if ((i==1&&s==1)||(i==1&&s==2)||(i==1&&s==3)||(i==1&&s==4)||(i==1&&s==5))
                {
                    // Row i+1 always exists here because callers stop at row 4.
                    int set_val=Integer.parseInt(String.valueOf(b[i+1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i+1][s].startAnimation(zoomin);
                    b[i+1][s].setText(String.valueOf(set_val));
                    ColorSet(i+1,s, set_val);
                    ScoreSet(i+1,s, set_val);
                    // From row 1 the swiped cell itself is the top of the column, so it is
                    // refilled immediately and GameCheck runs inside this 30 ms callback.
                    SetRandamNumber(i,s);
                }
                else if ((i==2&&s==1)||(i==2&&s==2)||(i==2&&s==3)||(i==2&&s==4)||(i==2&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i+1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i+1][s].startAnimation(zoomin);
                    b[i+1][s].setText(String.valueOf(set_val));
                    ScoreSet(i+1,s, set_val);
                    ColorSet(i+1,s, set_val);

                    // Row 2: only b[1][s] moves down. Its old value shows in both rows until the
                    // refill 300 ms later.
                    final int i_temp1=i-1;
                    final int s_temp1=s;

                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp1,s);}
                    }, 300);
                }
                else if ((i==3&&s==1)||(i==3&&s==2)||(i==3&&s==3)||(i==3&&s==4)||(i==3&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i+1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i+1][s].startAnimation(zoomin);
                    b[i+1][s].setText(String.valueOf(set_val));
                    ScoreSet(i+1,s, set_val);
                    ColorSet(i+1,s, set_val);

                    // Row 3: rows 2 and 1 move down one. Both are read first, then written from
                    // row i upward.
                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;

                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);

                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp2,s);}
                    }, 300);
                }
                else if ((i==4&&s==1)||(i==4&&s==2)||(i==4&&s==3)||(i==4&&s==4)||(i==4&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i+1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i+1][s].startAnimation(zoomin);
                    b[i+1][s].setText(String.valueOf(set_val));
                    ScoreSet(i+1,s, set_val);
                    ColorSet(i+1,s, set_val);

                    // Row 4: rows 3, 2 and 1 move down, and row 1 is refilled 300 ms later.
                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;
                    final int i_temp3=i-3;
                    final int s_temp3=s;

                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());
                    String hint_temp3= String.valueOf(b[i_temp3][s_temp3].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);
                    b[i_temp3][s_temp3].startAnimation(slideDownAnimation);

                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    b[i_temp2][s_temp2].setText(hint_temp3);
                    ColorSet(i_temp2,s_temp2,Integer.parseInt(hint_temp3));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp3,s);}
                    }, 300);
                }


            }
        }, 30);
    }


    /**
     * Runs 30 ms after the swipe. It doubles the upper neighbour b[i-1][s] and also writes the
     * doubled value into b[i][s], so the merged tile ends up in the swiped tile's row and row i-1
     * becomes the gap. Tiles above row i-1 shift down one, and row 1 is refilled after 300 ms.
     * Example at (4,2), with column 2 holding 1, 2, 4, 4 in rows 1 to 4: b[4][2] becomes 8,
     * b[3][2] takes the 2, b[2][2] takes the 1, and then b[1][2] is refilled.
     */
    private void IncreaseTop(final int i, final int s) {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // There is no row-1 case: a top-row tile has no upper neighbour, and its listener
                // has no BOTTOM_TO_TOP block.
                if ((i==2&&s==1)||(i==2&&s==2)||(i==2&&s==3)||(i==2&&s==4)||(i==2&&s==5))                {
                    int set_val=Integer.parseInt(String.valueOf(b[i-1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i-1][s].startAnimation(zoomin);
                    b[i-1][s].setText(String.valueOf(set_val));
                    // The score is credited once for the doubled value, even though that value is
                    // written to two cells.
                    ScoreSet(i-1,s, set_val);
                    ColorSet(i-1,s, set_val);
                    // In row 2 the upper cell is also the gap. The slide-down started here
                    // replaces its blink, and it keeps the doubled value on screen until the
                    // refill 300 ms later.
                    b[i-1][s].startAnimation(slideDownAnimation);
                    b[i][s].setText(String.valueOf(set_val));
                    ColorSet(i,s, set_val);

                    final int i_temp=i-1;
                    final int s_temp=s;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp,s);}
                    }, 300);                }
                else if ((i==3&&s==1)||(i==3&&s==2)||(i==3&&s==3)||(i==3&&s==4)||(i==3&&s==5))
                {
                    // Row 3: b[2][s] gets the doubled value first, then the value of b[1][s] moves
                    // into it.
                    int set_val=Integer.parseInt(String.valueOf(b[i-1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i-1][s].startAnimation(zoomin);
                    b[i-1][s].setText(String.valueOf(set_val));
                    ScoreSet(i-1,s, set_val);
                    ColorSet(i-1,s, set_val);

                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;

                    // Row i-2 is read after row i-1 was overwritten, but this step has not touched
                    // row i-2 yet, so the read sees its value from before the move.
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);

                    // The doubled value settles in the swiped tile's row, which is the lower of
                    // the two merged cells.
                    b[i][s].setText(String.valueOf(set_val));
                    ColorSet(i,s,set_val);

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp2,s_temp2);}
                    }, 300);
                }
                else if ((i==4&&s==1)||(i==4&&s==2)||(i==4&&s==3)||(i==4&&s==4)||(i==4&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i-1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i-1][s].startAnimation(zoomin);
                    b[i-1][s].setText(String.valueOf(set_val));
                    ScoreSet(i-1,s, set_val);
                    ColorSet(i-1,s, set_val);

                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;
                    final int i_temp3=i-3;
                    final int s_temp3=s;

                    // Row 4: rows 2 and 1 hold the values that shift. Row 3 keeps the doubled
                    // value only until row 2's value is written over it.
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());
                    String hint_temp3= String.valueOf(b[i_temp3][s_temp3].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);
                    b[i_temp3][s_temp3].startAnimation(slideDownAnimation);

                    b[i][s].setText(String.valueOf(set_val));
                    ColorSet(i,s,set_val);

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    b[i_temp2][s_temp2].setText(hint_temp3);
                    ColorSet(i_temp2,s_temp2,Integer.parseInt(hint_temp3));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp3,s_temp3);}
                    }, 300);
                }
                else if ((i==5&&s==1)||(i==5&&s==2)||(i==5&&s==3)||(i==5&&s==4)||(i==5&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i-1][s].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i-1][s].startAnimation(zoomin);
                    b[i-1][s].setText(String.valueOf(set_val));
                    ScoreSet(i-1,s, set_val);
                    ColorSet(i-1,s, set_val);

                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;
                    final int i_temp3=i-3;
                    final int s_temp3=s;
                    final int i_temp4=i-4;
                    final int s_temp4=s;

                    // Row 5: rows 3, 2 and 1 shift into rows 4, 3 and 2, and row 1 is refilled.
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());
                    String hint_temp3= String.valueOf(b[i_temp3][s_temp3].getText());
                    String hint_temp4= String.valueOf(b[i_temp4][s_temp4].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);
                    b[i_temp3][s_temp3].startAnimation(slideDownAnimation);
                    b[i_temp4][s_temp4].startAnimation(slideDownAnimation);

                    b[i][s].setText(String.valueOf(set_val));
                    ColorSet(i,s,set_val);

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    b[i_temp2][s_temp2].setText(hint_temp3);
                    ColorSet(i_temp2,s_temp2,Integer.parseInt(hint_temp3));

                    b[i_temp3][s_temp3].setText(hint_temp4);
                    ColorSet(i_temp3,s_temp3,Integer.parseInt(hint_temp4));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp4,s_temp4);}
                    }, 300);
                }

            }
        }, 30);

    }
    /**
     * Runs 30 ms after the swipe and mirrors IncreaseLeft. It doubles the left neighbour b[i][s-1]
     * and closes the gap at (i,s) by shifting column s down from above, then refills row 1.
     * Callers pass s from 2 to 5, since the merge reads column s-1.
     */
    private void IncreaseRight(final int i, final int s) {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Row 1 lists only columns 2 to 5, which matches the callers. The swiped cell is
                // refilled at once.
                if ((i==1&&s==2)||(i==1&&s==3)||(i==1&&s==4)||(i==1&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i][s-1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s-1].startAnimation(zoomin);
                    b[i][s-1].setText(String.valueOf(set_val));
                    ScoreSet(i, s-1, set_val);
                    ColorSet(i, s-1, set_val);
                    // Row 1 refill happens inside this callback, so GameCheck runs 30 ms after the
                    // swipe.
                    SetRandamNumber(i,s);
                }
                else if ((i==2&&s==1)||(i==2&&s==2)||(i==2&&s==3)||(i==2&&s==4)||(i==2&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i][s-1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s-1].startAnimation(zoomin);
                    b[i][s-1].setText(String.valueOf(set_val));
                    ScoreSet(i, s-1, set_val);
                    ColorSet(i, s-1, set_val);

                    // Row 2: b[1][s] drops into the gap, and its old cell is refilled 300 ms
                    // later.
                    final int i_temp=i-1;
                    final int s_temp=s;

                    String hint_temp = String.valueOf(b[i_temp][s_temp].getText());
                    b[i_temp][s_temp].startAnimation(slideDownAnimation);
                    b[i][s].setText(hint_temp);
                    ColorSet(i,s, Integer.parseInt(hint_temp));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp,s_temp);}
                    }, 300);
                }
                else if ((i==3&&s==1)||(i==3&&s==2)||(i==3&&s==3)||(i==3&&s==4)||(i==3&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i][s-1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s-1].startAnimation(zoomin);
                    b[i][s-1].setText(String.valueOf(set_val));
                    ScoreSet(i, s-1, set_val);
                    ColorSet(i, s-1, set_val);

                    // Row 3: rows 2 and 1 of column s shift down. Example: with column s holding
                    // 4, 1 in rows 1 and 2, row 3 takes the 1, row 2 takes the 4, and row 1 is
                    // refilled.
                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;

                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);

                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp2,s_temp2);}
                    }, 300);
                }
                else if ((i==4&&s==1)||(i==4&&s==2)||(i==4&&s==3)||(i==4&&s==4)||(i==4&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i][s-1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s-1].startAnimation(zoomin);
                    b[i][s-1].setText(String.valueOf(set_val));
                    ScoreSet(i, s-1, set_val);
                    ColorSet(i, s-1, set_val);

                    // Row 4: three tiles above the gap shift down, each taking the value its upper
                    // neighbour held before the move.
                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;
                    final int i_temp3=i-3;
                    final int s_temp3=s;

                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());
                    String hint_temp3= String.valueOf(b[i_temp3][s_temp3].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);
                    b[i_temp3][s_temp3].startAnimation(slideDownAnimation);

                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    b[i_temp2][s_temp2].setText(hint_temp3);
                    ColorSet(i_temp2,s_temp2,Integer.parseInt(hint_temp3));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp3,s_temp3);}
                    }, 300);
                }
                else if ((i==5&&s==1)||(i==5&&s==2)||(i==5&&s==3)||(i==5&&s==4)||(i==5&&s==5))
                {
                    int set_val=Integer.parseInt(String.valueOf(b[i][s-1].getText()));
                    set_val=set_val*2;
                    Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.blinking_animation);
                    b[i][s-1].startAnimation(zoomin);
                    b[i][s-1].setText(String.valueOf(set_val));
                    ScoreSet(i, s-1, set_val);
                    ColorSet(i, s-1, set_val);

                    // Row 5: all four tiles above shift down, and row 1 receives the new random
                    // tile.
                    final int i_temp1=i-1;
                    final int s_temp1=s;
                    final int i_temp2=i-2;
                    final int s_temp2=s;
                    final int i_temp3=i-3;
                    final int s_temp3=s;
                    final int i_temp4=i-4;
                    final int s_temp4=s;

                    String hint_temp1 = String.valueOf(b[i_temp1][s_temp1].getText());
                    String hint_temp2 = String.valueOf(b[i_temp2][s_temp2].getText());
                    String hint_temp3= String.valueOf(b[i_temp3][s_temp3].getText());
                    String hint_temp4= String.valueOf(b[i_temp4][s_temp4].getText());

                    b[i_temp1][s_temp1].startAnimation(slideDownAnimation);
                    b[i_temp2][s_temp2].startAnimation(slideDownAnimation);
                    b[i_temp3][s_temp3].startAnimation(slideDownAnimation);
                    b[i_temp4][s_temp4].startAnimation(slideDownAnimation);

                    b[i][s].setText(hint_temp1);
                    ColorSet(i,s,Integer.parseInt(hint_temp1));

                    b[i_temp1][s_temp1].setText(hint_temp2);
                    ColorSet(i_temp1,s_temp1,Integer.parseInt(hint_temp2));

                    b[i_temp2][s_temp2].setText(hint_temp3);
                    ColorSet(i_temp2,s_temp2,Integer.parseInt(hint_temp3));

                    b[i_temp3][s_temp3].setText(hint_temp4);
                    ColorSet(i_temp3,s_temp3,Integer.parseInt(hint_temp4));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SetRandamNumber(i_temp4,s_temp4);}
                    }, 300);
                }
            }


        }, 30);
    }


    /**
     * Starts the shared slide animation on the swiped tile only; its text does not change here.
     */
    private void SlideLeftMove(int i, int s) {

        b[i][s].startAnimation(slideLeftAnimation);

    }

    /**
     * Animates the swiped tile toward column s-1, the tile IncreaseRight will double.
     */
    private void SlideRightMove(int i, int s) {

        b[i][s].startAnimation(slideRightAnimation);

    }

    /**
     * Starts slideDownAnimation, the same instance the Increase methods start on the cells that
     * shift down.
     */
    private void SlideButtomMove(int i, int s) {

        b[i][s].startAnimation(slideDownAnimation);

    }

    /**
     * Animates the swiped tile toward row i-1 before IncreaseTop writes the merged value back into
     * this cell.
     */
    private void SlideTopMove(int i, int s) {

        b[i][s].startAnimation(slideTopAnimation);

    }


    /**
     * Refills one cell with 1, 2 or 4, each with a one-in-three chance, plays the drop-in
     * animation, sets the matching background and then runs GameCheck. Every branch of every
     * Increase method ends by calling this, so the game-over check runs once per completed merge
     * and always after the refill.
     */
    private void SetRandamNumber(int i, int s) {

        final int[] val={1,2,4};
        Random r2=new Random();
        // nextInt(3) returns 0, 1 or 2. Index 1, for example, gives a new 2 with the
        // rounded_border_color_2 background.
        int nextInt=r2.nextInt(val.length);

        // The text is set before the animation starts, so the new value is already shown while the
        // tile slides in.
        b[i][s].setText(String.valueOf(val[nextInt]));
        b[i][s].startAnimation(slideDownFromTopAnimation);

        if (val[nextInt]==1)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_boreder_1);
        }

        else
        if (val[nextInt]==2)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_2);
        }

        else  if (val[nextInt]==4)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_4);
        }
        else  if (val[nextInt]==8)
        {
            b[i][s].setBackgroundResource(R.drawable.rounded_border_color_8);
        }
// This may open the game-over dialog. A merge in row 1 reaches it 30 ms after the swipe, and other
// merges about 330 ms after it.
GameCheck();
    }

    /**
     * Gives the feedback for a refused move: the no_move sound and a shake of tile (row_temp,
     * col_temp). Both effects sit inside the "mus" check, so with sound turned off a refused swipe
     * gives no sound and no shake. "mus" counts as true when it was never stored.
     */
    public void Vibrate(final int row_temp ,final int col_temp)
    {
        SharedPreferences prefs = getSharedPreferences("mydata", MODE_PRIVATE);
        Boolean audio_value = prefs.getBoolean("mus",true);
        if (audio_value)
        {

            // A new MediaPlayer is created for each refused swipe and released in its own
            // completion callback.
            final MediaPlayer mp=MediaPlayer.create(MainActivity.this, R.raw.no_move);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp2) {
                    mp.release();
                }
            });

            // Plays the shared Vibration animation on the tile that was swiped.
            b[row_temp][col_temp].startAnimation(Vibration);
        }
    }

    /**
     * Ends the game when no move remains. Every cell always holds a number, so a move exists
     * exactly when two tiles next to each other in a row or column are equal. The condition lists
     * all 40 such pairs, 20 within rows and 20 within columns, and compares their texts as
     * strings. That matches the int comparison the listeners use, because every text is written
     * with String.valueOf. If no pair matches, the best score is updated and stored, and a dialog
     * offers a new game.
     */
    public void GameCheck() {

        // Any equal pair means a move is still possible, and the empty branch lets play continue.
        if (b[1][1].getText().toString().equals(b[1][2].getText().toString())||
                b[1][1].getText().toString().equals(b[2][1].getText().toString())||
                b[1][2].getText().toString().equals(b[1][3].getText().toString())||
                b[1][2].getText().toString().equals(b[2][2].getText().toString())||
                b[1][3].getText().toString().equals(b[1][4].getText().toString())||
                b[1][3].getText().toString().equals(b[2][3].getText().toString())||
                b[1][4].getText().toString().equals(b[1][5].getText().toString())||
                b[1][4].getText().toString().equals(b[2][4].getText().toString())||
                b[1][5].getText().toString().equals(b[2][5].getText().toString())||
                b[2][1].getText().toString().equals(b[2][2].getText().toString())||
                b[2][1].getText().toString().equals(b[3][1].getText().toString())||
                b[2][2].getText().toString().equals(b[2][3].getText().toString())||
                b[2][2].getText().toString().equals(b[3][2].getText().toString())||
                b[2][3].getText().toString().equals(b[2][4].getText().toString())||
                b[2][3].getText().toString().equals(b[3][3].getText().toString())||
                b[2][4].getText().toString().equals(b[2][5].getText().toString())||
                b[2][4].getText().toString().equals(b[3][4].getText().toString())||
                b[2][5].getText().toString().equals(b[3][5].getText().toString())||
                b[3][1].getText().toString().equals(b[3][2].getText().toString())||
                b[3][1].getText().toString().equals(b[4][1].getText().toString())||
                b[3][2].getText().toString().equals(b[3][3].getText().toString())||
                b[3][2].getText().toString().equals(b[4][2].getText().toString())||
                b[3][3].getText().toString().equals(b[3][4].getText().toString())||
                b[3][3].getText().toString().equals(b[4][3].getText().toString())||
                b[3][4].getText().toString().equals(b[3][5].getText().toString())||
                b[3][4].getText().toString().equals(b[4][4].getText().toString())||
                b[3][5].getText().toString().equals(b[4][5].getText().toString())||
                b[4][1].getText().toString().equals(b[4][2].getText().toString())||
                b[4][1].getText().toString().equals(b[5][1].getText().toString())||
                b[4][2].getText().toString().equals(b[4][3].getText().toString())||
                b[4][2].getText().toString().equals(b[5][2].getText().toString())||
                b[4][3].getText().toString().equals(b[4][4].getText().toString())||
                b[4][3].getText().toString().equals(b[5][3].getText().toString())||
                b[4][4].getText().toString().equals(b[4][5].getText().toString())||
                b[4][4].getText().toString().equals(b[5][4].getText().toString())||
                b[4][5].getText().toString().equals(b[5][5].getText().toString())||
                b[5][1].getText().toString().equals(b[5][2].getText().toString())||
                b[5][2].getText().toString().equals(b[5][3].getText().toString())||
                b[5][3].getText().toString().equals(b[5][4].getText().toString())||
                b[5][4].getText().toString().equals(b[5][5].getText().toString()))
        {

        }

        else
        {
            // Only a strictly higher score replaces the best. A tie leaves both the field and the
            // stored value unchanged.
            if (Score_val>High_Score_val)
            {
                SharedPreferences prefs = getSharedPreferences("mydata", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The dialog below shows the updated High_Score_val as the new best.
                High_Score_val=Score_val;
                editor.putInt("best", High_Score_val);
                // commit writes synchronously, so the new best is stored before the dialog opens
                // and before a restarted activity reads "best" in onCreate.
                editor.commit();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No More Moves").setIcon(R.drawable.logo).setMessage("SCORE:"+Score_val+"\n\n"+"BEST:"+High_Score_val+"\n\n"+"Try again and score more.")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Restarting starts a new MainActivity, which deals a fresh board and
                            // reads the stored best. finish() then closes this one, and its
                            // onDestroy cancels the pending ShowAdd attempt.
                            Intent I=new Intent(MainActivity.this,MainActivity.class);
                            startActivity(I);
                            // A ready interstitial is shown after the new game is started and
                            // before this screen finishes.
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                            finish();

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // No ends this screen without starting a new game, after showing the
                    // interstitial if one is loaded.
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    /**
     * Plays the move sound for an accepted merge when "mus" is true, which is also the default.
     * Unlike Vibrate, no animation is tied to this check.
     */
    public void AudioPlay() {
        SharedPreferences prefs = getSharedPreferences("mydata", MODE_PRIVATE);
        Boolean audio_value = prefs.getBoolean("mus",true);
        if (audio_value)
        {
            // A new MediaPlayer is made for each merge and released when its sound completes.
            final MediaPlayer mp=MediaPlayer.create(MainActivity.this, R.raw.multimedia_button);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mp.release();
                }
            });
        }
    }

    /**
     * Replaces the default back action with a confirm dialog. The activity finishes only on Yes;
     * No simply lets the dialog close and the game continues as it was.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Power of two!!").setIcon(R.drawable.logo).setMessage("Are you sure want to exit??")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A loaded interstitial is shown just before the activity finishes.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        finish();

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * removeCallbacksAndMessages(null) clears every runnable queued on mAdHandler, so a ShowAdd
     * attempt cannot call show() or schedule the next attempt after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        mAdHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
