/*
 * Plain JUnit tests, without Robolectric, of the card rules: dealing, the trick winner, passing
 * the turn, the computer's bid and card choice, and finding a card by its names. seat() builds a
 * Player holding exactly the cards given.
 */
package com.zenrafen.carddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class RulesTest {
    // Suits: 0 hearts, 1 spades, 2 diamonds, 3 clubs. Ranks: 0 ace, 1-9 the numbers 2-10, 10 jack,
    // 11 queen, 12 king.
    static Player seat(Card... cards) {
        // Arrays.asList is fixed size, so it is copied into an ArrayList before the hand is handed
        // over.
        return new Player("seat", new ArrayList<>(Arrays.asList(cards)));
    }

    @Test
    public void dealerDealsEveryCardOnceThirteenToEachSeat() {
        Dealer dealer = new Dealer("A", "B", "C", "D");
        dealer.dealCards();
        Set<String> seen = new HashSet<>();
        for (Player player : Arrays.asList(dealer.getPlayerOne(), dealer.getPlayerTwo(),
                dealer.getPlayerThree(), dealer.getPlayerFour())) {
            assertEquals(13, player.getCards().size());
            for (Card card : player.getCards()) {
                seen.add(card.getSuitValue() + "_" + card.getRankValue());
            }
        }
        // 4 × 13 = 52 distinct "suit_rank" keys means no card was dealt twice and none was left
        // out.
        assertEquals(52, seen.size());
    }

    @Test
    public void trickGoesToSpadesThenTheLedSuitThenRankThenTheEarlierCard() {
        Dealer dealer = new Dealer("A", "B", "C", "D");
        Player a = seat(), b = seat(), c = seat(), d = seat();
        // Sets hearts as the led suit for the calculateScore calls below.
        dealer.turnSuit("hearts");
        // A spade wins over the led suit: spades 2 beats hearts ace and king.
        assertSame(b, dealer.calculateScore(Arrays.asList(new PlayerMove("hearts", "ace", a),
                new PlayerMove("spades", "2", b), new PlayerMove("hearts", "king", c),
                new PlayerMove("clubs", "ace", d))));
        // Among spades, rank decides: jack (10) beats 10 and 9.
        assertSame(d, dealer.calculateScore(Arrays.asList(new PlayerMove("spades", "10", a),
                new PlayerMove("spades", "9", b), new PlayerMove("hearts", "king", c),
                new PlayerMove("spades", "jack", d))));
        // No spades, so only c followed the led hearts; hearts 2 beats the off-suit clubs ace.
        assertSame(c, dealer.calculateScore(Arrays.asList(new PlayerMove("clubs", "ace", a),
                new PlayerMove("diamonds", "king", b), new PlayerMove("hearts", "2", c),
                new PlayerMove("clubs", "queen", d))));
        // Neither card is a spade or the led suit and both are 5s, so the earlier card, a's, wins;
        // a two-card trick is also accepted.
        assertSame(a, dealer.calculateScore(Arrays.asList(new PlayerMove("clubs", "5", a),
                new PlayerMove("diamonds", "5", b))));
    }

    @Test
    public void turnHandlerPassesTheTurnAndCreditsTheTrickWinner() {
        Dealer dealer = new Dealer("A", "B", "C", "D");
        dealer.dealCards();
        Player one = dealer.getPlayerOne(), two = dealer.getPlayerTwo(),
                three = dealer.getPlayerThree(), four = dealer.getPlayerFour();
        // The first argument is the mover's seat, 0 to 3; leading from seat 2 sets the turn suit
        // to diamonds and passes the turn to seat 3.
        assertSame(four, dealer.turnHandler(2, new PlayerMove("diamonds", "4", three)));
        assertEquals("diamonds", dealer.getTurnSuit());
        assertSame(one, dealer.turnHandler(3, new PlayerMove("diamonds", "king", four)));
        assertSame(two, dealer.turnHandler(0, new PlayerMove("hearts", "ace", one)));
        // The fourth card ends the trick: diamonds king is highest with no spades, so four is
        // credited and gets the next turn.
        assertSame(four, dealer.turnHandler(1, new PlayerMove("diamonds", "9", two)));
        assertEquals(1, four.getScore());
        assertEquals(0, three.getScore() + one.getScore() + two.getScore());

        // The first card of a new trick replaces the turn suit.
        dealer.turnHandler(3, new PlayerMove("clubs", "2", four));
        assertEquals("clubs", dealer.getTurnSuit());
    }

    @Test
    public void bidCountsAcesKingsAfterTheirAceAndLongSpadesAndIsAtLeastOne() {
        // Two aces plus the hearts king, whose ace comes earlier in the hand, give 3.
        assertEquals(3, new Bidding(seat(new Card(0, 0), new Card(0, 12), new Card(2, 0))).playerBid());
        // The clubs king comes before its ace, so only the ace counts: 1.
        assertEquals(1, new Bidding(seat(new Card(3, 12), new Card(3, 0))).playerBid());
        // Five low spades and no ace or king still bid 2.
        assertEquals(2, new Bidding(seat(new Card(1, 1), new Card(1, 2), new Card(1, 3),
                new Card(1, 4), new Card(1, 5))).playerBid());
        // Nothing counts here, and the bid is never below 1.
        assertEquals(1, new Bidding(seat(new Card(0, 1), new Card(3, 12))).playerBid());
    }

    @Test
    public void computerSeatFollowsSuitWhileItCanAndTheCardLeavesItsHand() {
        Card heart = new Card(0, 1), club = new Card(3, 2), otherClub = new Card(3, 3);
        Player player = seat(heart, club, otherClub);
        AutoPilot auto = new AutoPilot(player);
        // Collected into a set because the order of the two clubs is not fixed.
        Set<Card> clubs = new HashSet<>(Arrays.asList(auto.throwACard("clubs"), auto.throwACard("clubs")));
        assertEquals(new HashSet<>(Arrays.asList(club, otherClub)), clubs);
        assertEquals(List.of(heart), player.getCards());
        // With no clubs left, the seat throws an off-suit card.
        assertSame(heart, auto.throwACard("clubs"));
        assertTrue(player.getCards().isEmpty());
        // An empty hand gives null.
        assertNull(auto.throwACard("clubs"));
    }

    @Test
    public void aCardNamedFromATagIsFoundByItsNames() {
        // Builds the card from names split from a tag, as card views carry them.
        String[] tag = "hearts_ace".split("_");
        Card card = new Card(tag[0], tag[1]);
        assertSame(card, card.returnCard("hearts", "ace"));
        assertNull(card.returnCard("hearts", "king"));
    }
}
