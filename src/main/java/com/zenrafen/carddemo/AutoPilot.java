/*
 * Plays cards on behalf of a computer-controlled player. The constructor sorts the player's hand
 * into four per-suit lists. Each throw picks a card at random and removes it from both the hand
 * and its suit list, so the two views stay in step. The hand list is the same object the player
 * holds, so every throw also shrinks the player's own hand. Either throw returns null once the
 * hand is empty.
 */
package com.zenrafen.carddemo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AutoPilot {
    int counter = 0;
    List<Card> spades = new ArrayList<>();
    List<Card> clubs = new ArrayList<>();
    List<Card> hearts = new ArrayList<>();
    List<Card> diamonds = new ArrayList<>();
    Player player;
    /**
     * The player's own hand list, taken by reference from getCards.
     */
    List<Card> cards;
    List<Card> tempCards;

    public AutoPilot(Player player) {
        this.player = player;
        cards = player.getCards();
        // This copies only the reference, so removals through tempCards change the list the Player
        // holds.
        tempCards = cards;
        // Sorts each card into its suit list by suit name; a card whose name matches none of the
        // four cases goes into no suit list.
        for (Card card : cards) {
            switch (card.getSuitValue()) {
                case "hearts":
                    hearts.add(card);
                    break;
                case "spades":
                    spades.add(card);
                    break;
                case "diamonds":
                    diamonds.add(card);
                    break;
                case "clubs":
                    clubs.add(card);
                    break;

            }
        }
    }

    public Player getPlayer() {
        return player;
    }


    /**
     * Picks uniformly among all cards left in the hand, whatever their suit.
     */
    public Card throwACard() { //Throws a random card from the hand
        Card card = null;
        Random myRandomizer = new Random();
        if (tempCards.size() != 0) {
            card = tempCards.get(myRandomizer.nextInt(tempCards.size()));
            // Removes the chosen card from the hand, then from its suit list; skipping either step
            // would let a later throw pick a card already played.
            tempCards.remove(card);
            switch (card.getSuitValue()) {
                case "hearts":
                    hearts.remove(card);
                    break;
                case "spades":
                    spades.remove(card);
                    break;
                case "diamonds":
                    diamonds.remove(card);
                    break;
                case "clubs":
                    clubs.remove(card);
                    break;

            }
        }
        return card;
    }

    /**
     * Follows suit when the hand has a card of the asked suit, picking at random within that suit;
     * otherwise it discards a random card of any suit.
     */
    public Card throwACard(String suit) { //Throws a card of the given suit, or any card if none is left
        Card card = null;
        Random myRandomizer = new Random();
        if (tempCards.size() != 0) {
            // A suit string matching none of the four cases leaves card null, even when the hand
            // still holds cards.
            switch (suit) {
                case "hearts":
                    if (hearts.size() != 0) {
                        card = hearts.get(myRandomizer.nextInt(hearts.size()));
                        hearts.remove(card);
                        tempCards.remove(card);
                    } else {
                        // Fallback when the asked suit is exhausted: any remaining card is taken,
                        // so it is known to be of another suit.
                        card = tempCards.get(myRandomizer.nextInt(tempCards.size()));
                        tempCards.remove(card);
                        // The suit list to remove from is chosen by the card's stored suit name.
                        switch (card.getSuitByValue()) {
                            case "hearts":
                                hearts.remove(card);
                                break;
                            case "spades":
                                spades.remove(card);
                                break;
                            case "diamonds":
                                diamonds.remove(card);
                                break;
                            case "clubs":
                                clubs.remove(card);
                                break;
                        }
                    }
                    break;
                case "spades":
                    if (spades.size() != 0) {
                        card = spades.get(myRandomizer.nextInt(spades.size()));
                        spades.remove(card);
                        tempCards.remove(card);
                    } else {
                        card = tempCards.get(myRandomizer.nextInt(tempCards.size()));
                        tempCards.remove(card);
                        switch (card.getSuitValue()) {
                            case "hearts":
                                hearts.remove(card);
                                break;
                            case "spades":
                                spades.remove(card);
                                break;
                            case "diamonds":
                                diamonds.remove(card);
                                break;
                            case "clubs":
                                clubs.remove(card);
                                break;
                        }
                    }
                    break;
                case "diamonds":
                    if (diamonds.size() != 0) {
                        card = diamonds.get(myRandomizer.nextInt(diamonds.size()));
                        diamonds.remove(card);
                        tempCards.remove(card);
                    } else {
                        card = tempCards.get(myRandomizer.nextInt(tempCards.size()));
                        tempCards.remove(card);
                        switch (card.getSuitValue()) {
                            case "hearts":
                                hearts.remove(card);
                                break;
                            case "spades":
                                spades.remove(card);
                                break;
                            case "diamonds":
                                diamonds.remove(card);
                                break;
                            case "clubs":
                                clubs.remove(card);
                                break;
                        }
                    }
                    break;
                case "clubs":
                    if (clubs.size() != 0) {
                        card = clubs.get(myRandomizer.nextInt(clubs.size()));
                        clubs.remove(card);
                        tempCards.remove(card);
                    } else {
                        card = tempCards.get(myRandomizer.nextInt(tempCards.size()));
                        tempCards.remove(card);
                        switch (card.getSuitValue()) {
                            case "hearts":
                                hearts.remove(card);
                                break;
                            case "spades":
                                spades.remove(card);
                                break;
                            case "diamonds":
                                diamonds.remove(card);
                                break;
                            case "clubs":
                                clubs.remove(card);
                                break;
                        }
                    }
                    break;

            }

        } else {
            // An empty hand yields null, so callers must check before using the result.
            card = null;
        }
        return card;
    }
}
