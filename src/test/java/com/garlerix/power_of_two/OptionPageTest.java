/*
 * Tests the menu activity: its title and three buttons with their entry animations, and what each
 * button does. The sound button flips the "mus" flag in the "mydata" preferences, which counts as
 * on when unset, and swaps its background to match. Play opens the board, and More tries a market
 * link before a web page. backgroundOf reads back which drawable resource a view's background was
 * created from, and the board tests reuse it.
 */
package com.garlerix.power_of_two;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionPageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private OptionPage start() {
        // setup() takes the activity to resumed and visible, so clicks reach live listeners.
        return Robolectric.buildActivity(OptionPage.class).setup().get();
    }

    static int backgroundOf(View view) {
        // getCreatedFromResId gives the resource id a drawable was loaded from, so it can be
        // compared directly with R.drawable constants.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private boolean music() {
        // True when nothing is stored, matching the sound icon shown on a first start.
        return app.getSharedPreferences("mydata", Context.MODE_PRIVATE).getBoolean("mus", true);
    }

    @Test
    public void menuShowsTitleAndButtonsWithTheirAnimations() {
        // Robolectric's first frame ends the animations, so they are looked at before it.
        OptionPage page = Robolectric.buildActivity(OptionPage.class).create().get();
        assertEquals("Power of Two", ((TextView) page.findViewById(R.id.textView)).getText().toString());
        assertEquals("Play", page.Play.getText().toString());
        assertEquals("Sound", page.sound.getText().toString());
        assertEquals("More", page.more.getText().toString());
        assertTrue(page.TV.getAnimation() instanceof AlphaAnimation);
        assertTrue(page.Play.getAnimation() instanceof AlphaAnimation);
        assertTrue(page.sound.getAnimation() instanceof TranslateAnimation);
        assertTrue(page.more.getAnimation() instanceof TranslateAnimation);
        assertEquals(R.drawable.round_border_music, backgroundOf(page.sound));
    }

    @Test
    public void soundButtonShowsStoredOffState() {
        app.getSharedPreferences("mydata", Context.MODE_PRIVATE).edit().putBoolean("mus", false).commit();
        // A stored false must show the muted icon as soon as the page opens.
        assertEquals(R.drawable.round_border_music_off, backgroundOf(start().sound));
    }

    @Test
    public void playStartsTheBoard() {
        OptionPage page = start();
        page.Play.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void soundFlipsTheStoredFlagBothWays() {
        OptionPage page = start();
        // Each click stores the flipped flag and changes the icon at once, with no restart.
        page.sound.performClick();
        assertFalse(music());
        assertEquals(R.drawable.round_border_music_off, backgroundOf(page.sound));
        page.sound.performClick();
        assertTrue(music());
        assertEquals(R.drawable.round_border_music, backgroundOf(page.sound));
    }

    @Test
    public void moreOpensTheMarketOrElseTheWebPage() throws Exception {
        OptionPage page = start();
        page.more.performClick();
        // With activity checks off, Robolectric records any started intent, so the market link
        // counts as opened.
        assertEquals("market", shadowOf(page).getNextStartedActivity().getData().getScheme());

        // Only a browser is installed: the market link now fails and the web page opens.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
        // With checks on, starting an intent no installed activity handles throws
        // ActivityNotFoundException, which is what sends the page to its web fallback.
        shadowOf(app).checkActivities(true);
        page.more.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The fallback is a plain ACTION_VIEW of an https address, which the browser filter above
        // resolves.
        assertEquals("https", web.getData().getScheme());
    }
}
