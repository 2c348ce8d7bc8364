/*
 * Estimates how many tricks a player's hand should bid. Each ace adds one. A king adds one when
 * the ace of its suit appeared earlier in the hand's order. Every spade beyond the third adds one.
 * The total never drops below one. For example, ace then king of spades among five spades, with no
 * other aces, bids 1 + 1 + 2 = 4.
 */
package com.zenrafen.carddemo;

import java.util.ArrayList;
import java.util.List;

public class Bidding {
    Player player;

    public Bidding(Player currentPlayer) {
        player = currentPlayer;
    }

    public int playerBid() {
        int bid = 0;
        boolean aceSpades = false, aceClubs = false,
                aceDiamonds = false, aceHearts = false;

        List<Card> hearts = new ArrayList<>();
        List<Card> spades = new ArrayList<>();
        List<Card> clubs = new ArrayList<>();
        List<Card> diamonds = new ArrayList<>();

        for (Card card : player.getCards()) {
            // Each card is compared against the four suit names to sort it into its suit list and
            // to track whether that suit's ace has been seen.
            if (card.getSuitValue() == "hearts") { //Parent if hearts
                hearts.add(card);
                if (hasAce(card)) {
                    bid++;
                    aceHearts = true;
                }
                // The ace flag is set only by cards already scanned, so a king that comes before
                // its ace in the hand list adds nothing.
                if (aceHearts && hasKing(card)) {
                    bid++;
                }

            } else if (card.getSuitValue() == "spades") {
                spades.add(card);
                if (hasAce(card)) {
                    bid++;
                    aceSpades = true;
                }
                if (aceSpades && hasKing(card)) {
                    bid++;
                }
            } else if (card.getSuitValue() == "diamonds") {
                diamonds.add(card);
                if (hasAce(card)) {
                    bid++;
                    aceDiamonds = true;
                }
                if (aceDiamonds && hasKing(card)) {
                    bid++;
                }
            } else if (card.getSuitValue() == "clubs") {
                clubs.add(card);
                if (hasAce(card)) {
                    bid++;
                    aceClubs = true;
                }
                if (aceClubs && hasKing(card)) {
                    bid++;
                }
            }
        }

        // Long spades count as extra tricks: six spades add 6 - 3 = 3.
        if (spades.size() > 3) {
            bid += spades.size() - 3;
        }

        // A hand with no aces and at most three spades still bids one.
        if (bid == 0){
            bid = 1;
        }
        return bid;
    }

    public boolean hasAce(Card card) {
        return card.getRankValue() == "ace";
    }

    public boolean hasKing(Card card) {
        return card.getRankValue() == "king";
    }


}
