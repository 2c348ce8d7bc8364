/*
 * Checks MainMenu: Play forwards the round it was given, defaulting to 1, an EXIT extra finishes
 * the menu at once, and the mute box's saved setting decides whether the next hand plays its
 * card-throw sound. The sound check reuses HandTest's helpers to bid, play one card and read the
 * hand's mediaPlayer.
 */
package com.zenrafen.carddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    static MainMenu menu(Intent intent) {
        return Robolectric.buildActivity(MainMenu.class, intent).setup().get();
    }

    static Intent play(MainMenu menu) {
        menu.findViewById(R.id.btnPlay).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        // Fails the test unless Play opened MainActivity; the intent is returned so a hand can be
        // started from it.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void playStartsTheRoundThatTheMenuWasGiven() {
        // With no Round extra, getIntExtra's default of 1 is what Play passes on.
        assertEquals(1, play(menu(new Intent())).getIntExtra("Round", 0));
        assertEquals(3, play(menu(new Intent().putExtra("Round", 3))).getIntExtra("Round", 0));
    }

    @Test
    public void exitClosesTheMenu() {
        assertTrue(menu(new Intent().putExtra("EXIT", true)).isFinishing());
        assertFalse(menu(new Intent()).isFinishing());
    }

    /** Plays the first card of a new hand and says whether its throw sound is playing. */
    static boolean throwSoundPlays(Intent hand) {
        MainActivity game = HandTest.startHand(hand);
        HandTest.bid(game, 2);
        HandTest.tapEnabledCard(game);
        // Read right after the tap without idling the looper, so a 100 ms sound started by the tap
        // is still playing.
        return game.mediaPlayer.isPlaying();
    }

    @Test
    public void muteSwitchSilencesTheCardThrow() {
        MainMenu menu = menu(new Intent());
        CheckBox mute = menu.findViewById(R.id.checkSound);
        // An empty "Sound" setting does not equal "TRUE", so the box starts unchecked and sound is
        // on.
        assertFalse(mute.isChecked());
        assertTrue(throwSoundPlays(play(menu)));

        // Each click flips the box, and its listener commits "TRUE" or "FALSE" before the next
        // hand reads the setting.
        mute.performClick();
        assertFalse(throwSoundPlays(play(menu)));
        // A new menu reads the saved value back, so the box comes up checked.
        assertTrue(menu(new Intent()).<CheckBox>findViewById(R.id.checkSound).isChecked());

        mute.performClick();
        assertTrue(throwSoundPlays(play(menu)));
    }
}
