/*
 * Records one card played by one player, keeping the suit and rank names that Dealer scores along
 * with a Card built from them.
 */
package com.zenrafen.carddemo;

public class PlayerMove {
    private Card card;
    private Player player;
    private String suit;
    private String rank;

    public PlayerMove(String suit, String rank, Player movePlayer) {
        // The card is built from names only, so its int suit and rank stay 0.
        this.card = new Card(suit, rank);
        this.suit = suit;
        this.rank = rank;
        this.player = movePlayer;
    }

    public String getSuit() {
        return this.suit;
    }

    public String getRank() {
        return this.rank;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Card getCard() {
        return this.card;
    }
}
