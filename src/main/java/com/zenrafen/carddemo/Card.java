/*
 * Represents one playing card by its suit and rank names, built either from indexes into fixed
 * name tables or directly from the two names. The index getters and the name getters read separate
 * fields, so which ones are meaningful depends on the constructor used.
 */
package com.zenrafen.carddemo;

public class Card {
    String[] ranks = {"ace", "2", "3", "4", "5", "6", "7", "8", "9", "10", "jack",
            "queen", "king"};
    String[] suits = {"hearts", "spades", "diamonds", "clubs"};
    private int rank;
    private int suit;
    private Card card;
    private String cardSuit;
    private String cardRank;


    /**
     * Suit must be 0 to 3 and rank 0 to 12, since they index the name tables; for example (1, 0)
     * gives the ace of spades.
     */
    public Card(int suit, int rank) {
        this.rank = rank;
        this.suit = suit;
        cardRank = ranks[rank];
        cardSuit = suits[suit];
        card = this;
    }

    /**
     * Only the name fields are set here; the int rank and suit keep their default of 0.
     */
    public Card(String cardSuit, String cardRank) {

        this.cardRank = cardRank;
        this.cardSuit = cardSuit;
        card = this;
    }

    /**
     * Returns this card only when both names match, otherwise null.
     */
    public Card returnCard(String cardSuit, String cardRank) {
        Card tempCard = null;
        if (this.cardRank.equals(cardRank) && this.cardSuit.equals(cardSuit)) {
            tempCard = this.card;
        }

        return tempCard;
    }

    public int getRank() {
        return this.rank;
    }

    public int getSuit() {
        return this.suit;
    }

    /**
     * Looks the name up from the int index, unlike getSuitByValue, which returns the stored name.
     */
    public String getSuitValue() {
        return suits[suit];
    }

    public String getRankValue() {
        return ranks[rank];
    }

    public String getSuitByValue() {
        return this.cardSuit;
    }

    public String getRankByValue() {
        return this.cardRank;
    }

}
