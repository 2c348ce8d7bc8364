/*
 * Drives ScoreGame with intents shaped like the one MainActivity sends after a hand: a round
 * number and four scores as strings. A sheet built for an earlier round is read back by later
 * ones, so each test builds its rounds in order. The tests cover the round rows and totals, OK and
 * back starting the next round, and round 5's win or lose dialog with its delayed return to the
 * menu.
 */
package com.zenrafen.carddemo;

import static com.zenrafen.carddemo.HandTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreGameTest {
    /** The score sheet as MainActivity opens it at the end of a hand. */
    static ScoreGame sheet(int round, int... scores) {
        Intent intent = new Intent().putExtra("Round", round);
        for (int i = 0; i < 4; i++) {
            intent.putExtra("Score" + (i + 1), "" + scores[i]);
        }
        return Robolectric.buildActivity(ScoreGame.class, intent).setup().get();
    }

    static Intent started(ScoreGame sheet, Class<?> screen) {
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static String result(Dialog dialog) {
        // Expects the dialog's content root to hold a TextView as its first child.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void secondRoundReadsTheFirstBackAndAddsItUp() {
        // Round 1 is built only so round 2 can read it back.
        sheet(1, 10, 5, 8, 2);
        ScoreGame two = sheet(2, 4, 7, 1, -20);
        assertEquals("1.", text(two, R.id.rowRound));
        assertEquals("10", text(two, R.id.rowYou));
        assertEquals("2", text(two, R.id.rowPlayer4));
        assertEquals("2.", text(two, R.id.row2Round));
        assertEquals("7", text(two, R.id.row2Player2));
        // Totals add the rounds per seat: 10 + 4 = 14, 5 + 7 = 12, 8 + 1 = 9, 2 − 20 = −18.
        assertEquals("14", text(two, R.id.rowTotalYou));
        assertEquals("12", text(two, R.id.rowTotalPlayer2));
        assertEquals("9", text(two, R.id.rowTotalPlayer3));
        assertEquals("-18", text(two, R.id.rowTotalPlayer4));

        two.findViewById(R.id.btnOK).performClick();
        // OK starts a new hand with the round after the sheet's own, 2 + 1 = 3.
        assertEquals(3, started(two, MainActivity.class).getIntExtra("Round", 0));
    }

    @Test
    public void fifthRoundWinsOnATieForTheTopTotalThenReturnsToTheMenu() {
        sheet(1, 10, 40, 0, 0);
        sheet(2, 10, -10, 0, 0);
        sheet(3, 10, 0, 0, 0);
        sheet(4, 10, 0, 0, 0);
        ScoreGame five = sheet(5, -10, 0, 0, 30);
        // Totals after five rounds: You 10 + 10 + 10 + 10 − 10 = 30, P2 40 − 10 = 30, P4 30, P3 0,
        // so the top score is tied three ways and still counts as a win.
        assertEquals("30", text(five, R.id.rowTotalYou));
        assertEquals("30", text(five, R.id.rowTotalPlayer2));
        assertEquals("30", text(five, R.id.rowTotalPlayer4));
        assertEquals("10", text(five, R.id.row4You));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(five.getString(R.string.win), result(shown));

        // Nothing starts at once; after 2 seconds of looper time MainMenu opens with CLEAR_TOP
        // set.
        assertNull(shadowOf(five).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
                started(five, MainMenu.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // OK on the fifth sheet shows a new result dialog rather than starting a round.
        five.findViewById(R.id.btnOK).performClick();
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(five.getString(R.string.win), result(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void fifthRoundLosesWhenAnotherSeatIsAhead() {
        sheet(1, 20, 0, 21, 0);
        // P3's 21 beats You's 20, so round 5 shows the lose text.
        ScoreGame five = sheet(5, 0, 0, 0, 0);
        assertEquals(five.getString(R.string.lose), result(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void backOpensTheMenuWithTheNextRoundOnlyWhenARoundWasGiven() {
        ScoreGame two = sheet(2, 1, 2, 3, 4);
        two.onBackPressed();
        assertEquals(3, started(two, MainMenu.class).getIntExtra("Round", 0));

        // With no Round extra, back starts nothing.
        ScoreGame none = Robolectric.buildActivity(ScoreGame.class).setup().get();
        none.onBackPressed();
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}
