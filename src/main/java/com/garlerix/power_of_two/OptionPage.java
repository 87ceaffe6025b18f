/*
 * Shows a portrait-locked start menu with three buttons: play opens MainActivity, sound toggles a
 * stored music flag, and more opens a store listing. The music flag is the boolean "mus" in the
 * private "mydata" preferences and counts as true when unset. onCreate reads the flag to pick the
 * sound button's background, and the click handler flips both the image and the stored value
 * together, so they stay in step.
 */
package com.garlerix.power_of_two;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

public class OptionPage extends AppCompatActivity {

    Button Play, sound, more;
    TextView TV;
    /**
     * setBackground needs API 16, which the JELLY_BEAN TargetApi annotations declare to lint.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_option_page);
        Play = (Button) findViewById(R.id.play);
        sound = (Button) findViewById(R.id.sound);
        more = (Button) findViewById(R.id.more);
        TV = (TextView) findViewById(R.id.textView);

        // Each Animation instance is shared by two views, so each pair runs together from one
        // object.
        Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        Animation slidefrombottum = AnimationUtils.loadAnimation(this, R.anim.slidefrombottum);

        Play.startAnimation(animationFadeIn);
        TV.startAnimation(animationFadeIn);
        sound.startAnimation(slidefrombottum);
        more.startAnimation(slidefrombottum);

        // If nothing has been saved yet, the default of true shows the music-on background.
        SharedPreferences pref = getSharedPreferences("mydata", MODE_PRIVATE);
        if(pref.getBoolean("mus",true))
            sound.setBackground(getResources().getDrawable( R.drawable.round_border_music));
        else
            sound.setBackground(getResources().getDrawable( R.drawable.round_border_music_off));
        Play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No flags are set, so each tap pushes a new MainActivity on top of this screen.
                Intent probGame = new Intent(OptionPage.this, MainActivity.class);
                startActivity(probGame);
            }
        });
        sound.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The flag is re-read on every click, so the toggle always starts from the stored
                // value rather than from a cached copy.
                SharedPreferences pref = getSharedPreferences("mydata", MODE_PRIVATE);
                if (pref.getBoolean("mus", true)) {
                    sound.setBackground(getResources().getDrawable( R.drawable.round_border_music_off));
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putBoolean("mus", false);
                    // commit writes synchronously on the UI thread, and its success result is
                    // ignored.
                    ed.commit();
                }
                else {
                    sound.setBackground(getResources().getDrawable( R.drawable.round_border_music));
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putBoolean("mus", true);
                    ed.commit();
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=com.garlerix.kannadagame");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no installed app handles the market scheme, the same listing opens through
                // the https store URL instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.garlerix.kannadagame")));
                }
            }
        });
    }
}
