/*
 * Drives MainActivity under Robolectric the way a player would: a hand starts from an intent
 * carrying the round, a bid is set on the number picker and confirmed, then cards are tapped with
 * touch events and the main looper is advanced so that whatever the tap posts can run. The static
 * helpers startHand, bid, tapEnabledCard, idle and text are also used by MainMenuTest and
 * ScoreGameTest. The tests cover the panels after bidding, the trick counts after thirteen tricks,
 * the intent and sheet for ScoreGame, the exit dialog, the hand score, follow-suit enabling and
 * the animation a seat's card gets.
 */
package com.zenrafen.carddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HandTest {
    /** Starts a hand from the given intent; the host's media stand-in is told the sounds' length. */
    static MainActivity startHand(Intent hand) {
        // The provider is registered before the activity is built, so any player set up during
        // creation already finds a 100 ms length and no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup() runs the activity through create, start and resume, so the hand is dealt and
        // shown before the helper returns.
        return Robolectric.buildActivity(MainActivity.class, hand).setup().get();
    }

    static MainActivity startHand(int round) {
        return startHand(new Intent().putExtra("Round", round));
    }

    /**
     * Sets the picker first because the click on button1 reads the picker's value as the bid.
     */
    static void bid(MainActivity game, int bid) {
        ((NumberPicker) game.findViewById(R.id.numberPicker1)).setValue(bid);
        game.findViewById(R.id.button1).performClick();
    }

    /** Taps the first enabled card of the hand as a finger does. */
    static void tapEnabledCard(MainActivity game) {
        ViewGroup hand = game.findViewById(R.id.linearLayout_Cards);
        for (int i = 0; i < hand.getChildCount(); i++) {
            View card = hand.getChildAt(i);
            if (card.isEnabled()) {
                long now = SystemClock.uptimeMillis();
                // A DOWN and an UP at (1,1) in the card's own coordinates, both at the same
                // instant, make one complete tap that reaches a touch listener on the card, not
                // only a click listener.
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
                return;
            }
        }
        // Reached when the hand is empty or every card is disabled.
        throw new AssertionError("no enabled card");
    }

    static void idle() {
        // Moves the main looper's clock 4 seconds ahead and runs every posted task that falls due,
        // so delayed steps after a played card finish before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void wholeHandIsScoredOnTheScoreSheet() {
        // Round 1 is a fresh game, so the score sheet later has no earlier rounds to add in.
        MainActivity game = startHand(1);
        bid(game, 4);
        // Until tricks are counted, nothing follows "Made: "; the bid shown is the picker's 4.
        assertEquals("You - Bid: 4, Made: ", text(game, R.id.tvPlayerBid1));
        assertEquals(View.GONE, game.findViewById(R.id.linearLayout_Bid).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.linearLayout_Game).getVisibility());
        assertEquals("P2 - Bid: " + game.play2.getBid() + ", Made: ", text(game, R.id.tvPlayerBid2));

        // Thirteen taps, one per trick; each tap takes the first card that follow-suit leaves
        // enabled, and idle() lets the rest of the trick resolve.
        for (int trick = 0; trick < 13; trick++) {
            tapEnabledCard(game);
            idle();
        }
        Player[] seats = {game.play1, game.play2, game.play3, game.play4};
        int[] trickIds = {R.id.tvPlayerScore1, R.id.tvPlayerScore2, R.id.tvPlayerScore3, R.id.tvPlayerScore4};
        int tricks = 0;
        for (int i = 0; i < 4; i++) {
            assertEquals("" + seats[i].getScore(), text(game, trickIds[i]));
            tricks += seats[i].getScore();
        }
        // Each trick has exactly one winner, so the four counts add up to 13.
        assertEquals(13, tricks);
        assertEquals(0, ((ViewGroup) game.findViewById(R.id.linearLayout_Cards)).getChildCount());

        Intent sheet = shadowOf(game).getNextStartedActivity();
        assertNotNull(sheet);
        assertEquals(ScoreGame.class.getName(), sheet.getComponent().getClassName());
        // The round is passed through unchanged; ScoreGame, not MainActivity, moves it to the next
        // one.
        assertEquals(1, sheet.getIntExtra("Round", 0));
        for (int i = 0; i < 4; i++) {
            // Each seat's hand score is sent as a string extra Score1 to Score4, computed from
            // that seat's bid and tricks.
            assertEquals("" + game.playScore(seats[i].getBid(), seats[i].getScore()),
                    sheet.getStringExtra("Score" + (i + 1)));
        }

        // Feeding the captured intent into ScoreGame checks both screens agree; with one round
        // played, each total equals that round's score.
        ScoreGame score = Robolectric.buildActivity(ScoreGame.class, sheet).setup().get();
        assertEquals("1.", text(score, R.id.rowRound));
        assertEquals(sheet.getStringExtra("Score1"), text(score, R.id.rowYou));
        assertEquals(sheet.getStringExtra("Score4"), text(score, R.id.rowPlayer4));
        assertEquals(sheet.getStringExtra("Score1"), text(score, R.id.rowTotalYou));
        assertEquals(sheet.getStringExtra("Score3"), text(score, R.id.rowTotalPlayer3));
    }

    @Test
    public void backAsksBeforeLeavingTheHand() {
        MainActivity game = startHand(1);
        game.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        // The negative button must dismiss the dialog and leave the hand as it was: bid panel up,
        // all 13 cards still in hand, nothing started.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(game.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(View.VISIBLE, game.findViewById(R.id.linearLayout_Bid).getVisibility());
        assertEquals(13, ((ViewGroup) game.findViewById(R.id.linearLayout_Cards)).getChildCount());

        game.onBackPressed();
        // The positive button finishes the hand and opens MainMenu with EXIT set, which MainMenu's
        // onCreate turns into an immediate finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        Intent menu = shadowOf(game).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), menu.getComponent().getClassName());
        assertTrue(menu.getBooleanExtra("EXIT", false));
    }

    @Test
    public void handScoreRewardsAnExactBidAndPunishesAShortOne() {
        MainActivity game = startHand(1);
        // The numbers fit 10 per trick bid plus 1 per extra trick: bid 4 made 4 gives 40, made 6
        // gives 40 + 2 = 42, and made 3 (short) gives −10 × 4 = −40.
        assertEquals(40, game.playScore(4, 4));
        assertEquals(42, game.playScore(4, 6));
        assertEquals(-40, game.playScore(4, 3));
    }

    @Test
    public void aLedSuitLeavesOnlyThatSuitPlayableUnlessTheHandHasNone() {
        MainActivity game = startHand(1);
        bid(game, 3);
        ViewGroup hand = game.findViewById(R.id.linearLayout_Cards);
        // Card tags are "suit_rank", so the text before the underscore is the suit of the first
        // card.
        String led = hand.getChildAt(0).getTag().toString().split("_")[0];
        game.disableCards(led);
        for (int i = 0; i < hand.getChildCount(); i++) {
            View card = hand.getChildAt(i);
            // After disableCards, a card is enabled exactly when its tag starts with the led suit
            // plus "_".
            assertEquals(card.getTag().toString().startsWith(led + "_"), card.isEnabled());
        }

        // The hand's spades are gone, as once they have all been played.
        for (int i = hand.getChildCount() - 1; i >= 0; i--) {
            if (hand.getChildAt(i).getTag().toString().startsWith("spades_")) {
                hand.removeViewAt(i);
            }
        }
        // The card lists are emptied along with the views, so disableCards sees a hand with no
        // spades and, unable to follow, enables every card.
        game.tempCards.removeAll(game.spades);
        game.spades.clear();
        game.disableCards("spades");
        for (int i = 0; i < hand.getChildCount(); i++) {
            assertTrue(hand.getChildAt(i).isEnabled());
        }
    }

    @Test
    public void aCardOfASeatWithNoSlideIsPlacedWithoutOne() {
        MainActivity game = startHand(1);
        // AnimatePlayer is given the four seats; the loop also passes a fifth Player "E" that is
        // not one of them, which must still come back with an animation set on the view.
        AnimatePlayer table = new AnimatePlayer(game.play1, game.play2, game.play3, game.play4);
        for (Player player : new Player[] {game.play1, new Player("E", new ArrayList<>())}) {
            assertNotNull(table.animatePlayer(new ImageButton(game), player).getAnimation());
        }
    }
}
