/*
 * Holds a suit and rank name pair, set once and read back by getters.
 */
package com.zenrafen.carddemo;

public class PlayerOne {
    private String rank,suit;

    public PlayerOne(String pSuit, String pRank){
        this.rank = pRank;
        this.suit = pSuit;
    }

    public String getSuit(){
        return this.suit;
    }

    public String getRank(){
        return this.rank;
    }

}
