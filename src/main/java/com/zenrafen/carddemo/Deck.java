package com.zenrafen.carddemo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 52 cards, one of each suit (0-3) and rank (0-12).
 */
public class Deck {
    List<Card> cards = new ArrayList<>();

    public Deck() {
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 0; rank < 13; rank++) {
                cards.add(new Card(suit, rank));
            }
        }
    }

    /**
     * Shuffles the given list in place and returns it.
     */
    public List<Card> Shuffle(List<Card> deckCards) {
        Collections.shuffle(deckCards);
        return deckCards;
    }
}
