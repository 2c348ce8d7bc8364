/*
 * Holds one player's hand, name, bid, accumulated score and the moves they have made. The hand
 * list is stored and returned as the same object, so changes made through getCards, for example by
 * AutoPilot, act on this player's hand directly.
 */
package com.zenrafen.carddemo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Player {
    private List<Card> cards;

    private String name;
    private List<PlayerMove> moves;
    private int score;
    private int bid;

    public Player(String playerName, List<Card> playerCards) {
        this.cards = playerCards;
        this.name = playerName;
        this.moves = new ArrayList<>();
        this.score = 0;
        this.bid = 0;
    }

    //In case to extract a card
    public Card returnCards(String suit, String rank) {
        Card match = null;
        for (Card card : this.cards) {
            if (card.getSuitValue().toLowerCase(Locale.ENGLISH).equals(suit)) {
                if (card.getRankValue().equals(rank)) {
                    match = card;
                }
            }
        }
        return match;
    }

    public void setCards(List<Card> newCards){
        this.cards = newCards;
    }
    public void setBids(int bidValue) {
        this.bid = bidValue;
    }

    /**
     * Adds to the running score rather than replacing it; Dealer passes 1 for each trick won.
     */
    public void setScore(int value) {
        this.score += value;
    }

    /**
     * Appends the move, so this list records the player's moves in order.
     */
    public void setMoves(PlayerMove move) {
        this.moves.add(move);
    }

    public List<PlayerMove> getMoves() {
        return this.moves;
    }

    public int getScore() {
        return this.score;
    }

    public int getBid() {
        return this.bid;
    }

    public String getName() {
        return this.name;
    }

    public List<Card> getCards() {
        return this.cards;
    }
}
