/*
 * Shuffles a new deck on construction, and dealCards splits it into four hands. turnHandler then
 * runs the tricks: it is fed one PlayerMove per turn and fixes the led suit from the first move.
 * After the fourth move it scores the trick through calculateScore, credits the winner one point
 * and returns that winner as the next to play; until then it returns the seat after the given turn
 * index. dealCards must run before turnHandler, since the seat list it steps through is filled
 * there.
 */
package com.zenrafen.carddemo;

import java.util.ArrayList;
import java.util.List;

/*
      I deal the cards to the four players and i know the winner of each
    * rounds so i declare and calculate the score and with respect to the player
    * & keep track of them.
    * */

public class Dealer {
    /**
     * Counts tricks scored; turnHandler's own turn parameter shadows it.
     */
    int turn = 0;
    private List<Card> cards;
    private Deck deck;
    /**
     * Moves of the trick in progress; cleared once four are collected.
     */
    private List<PlayerMove> moves = new ArrayList<>();

    /**
     * Seat order used to pick the next player; filled by dealCards.
     */
    private List<Player> turnPlayer = new ArrayList<>();

    private Player player1;
    private Player player2;
    private Player player3;
    private Player player4;

    /**
     * Suit led in the current trick; it earns cards of that suit a bonus in calculateScore.
     */
    private String turnSuit;

    private String[] name = new String[4];

    public Dealer(String name1, String name2, String name3, String name4) {
        name[0] = name1;
        name[1] = name2;
        name[2] = name3;
        name[3] = name4;
        deck = new Deck();
        cards = deck.cards;
        //To SHUFFLE THE CARDS
        cards = deck.Shuffle(cards);
    }

    public void turnSuit(String suit) {
        turnSuit = suit;
    }

    public String getTurnSuit() {
        return turnSuit;
    }


    public void dealCards() {
        int count = 0;
        //CREATING CARD LISTS FOR EACH PLAYER
        List<Card> player1Cards = new ArrayList<>();
        List<Card> player2Cards = new ArrayList<>();
        List<Card> player3Cards = new ArrayList<>();
        List<Card> player4Cards = new ArrayList<>();
        //DISTRIBUTING 13 CARDS IN A ROW TO EACH HAND
        for (Card card : cards) {
            // The overlapping bounds are harmless because the first matching branch wins:
            // positions 0 to 12 go to the first list, 13 to 25 to the second, 26 to 38 to the
            // third, and the rest to the fourth.
            if (count >= 0 && count <= 12) {
                player1Cards.add(card);
            } else if (count >= 12 && count <= 25) {
                player2Cards.add(card);
            } else if (count >= 25 && count <= 38) {
                player3Cards.add(card);
            } else {
                player4Cards.add(card);
            }
            count++;
        }

        player1 = new Player(name[0], player3Cards);
        player2 = new Player(name[1], player2Cards);
        player3 = new Player(name[2], player1Cards);
        player4 = new Player(name[3], player4Cards);

        // Each call appends four more seats, so calling dealCards again lengthens the seat list
        // rather than replacing it.
        turnPlayer.add(player1);
        turnPlayer.add(player2);
        turnPlayer.add(player3);
        turnPlayer.add(player4);
    }

    public Player getPlayerOne() {
        return this.player1;
    }

    public Player getPlayerTwo() {
        return this.player2;
    }

    public Player getPlayerThree() {
        return this.player3;
    }

    public Player getPlayerFour() {
        return this.player4;
    }


    /**
     * Turn is the index of the seat that just played, 0 to 3; seat 3 wraps to seat 0. The led suit
     * is fixed by the first move of each trick.
     */
    public Player turnHandler(int turn, PlayerMove move) {
        Player tempPlayer;

        if (this.moves.size() == 0) {//IMPLEMENTING SAME SUIT AS THE FIRST CARD
            this.turnSuit = move.getSuit();
        }
        //SEE IF THE PLAYERS ARE ALREADY DONE
        this.moves.add(move);
        // A full trick is scored, the winner gains one point and leads next, and the move list is
        // emptied for the next trick.
        if (this.moves.size() == 4) {
            /*THE SCORE IS CALCULATED  FOR EACH PLAYER.
            * THE HIGHEST WINS
            * */
            Player winner = calculateScore(this.moves);
            winner.setScore(1);
            tempPlayer = winner;
            this.moves.clear();//CLEAR THE PREVOUS ONE
        } else if (((turn + 1) % 4) == 0) {
            tempPlayer = this.turnPlayer.get(0);
        } else {
            tempPlayer = this.turnPlayer.get(turn + 1);
        }
        return tempPlayer;
    }

    /**
     * Each card scores its rank value (2 to 10, jack 11, queen 12, king 13, ace 14) plus 30 for a
     * spade or 15 for the led suit. With hearts led, a heart king scores 15 + 13 = 28 and a spade
     * two scores 30 + 2 = 32, so the spade wins.
     */
    public Player calculateScore(List<PlayerMove> playerMoves) {
        int point = 0;
        List<Integer> scoring = new ArrayList<>();
        List<Player> tempPlay = new ArrayList<>();
        for (PlayerMove move : playerMoves) { //FOR EACH IN THE PLAYERMOVE
            int score = 0;
            if (move.getSuit().equals("spades")) { //CHECKING FOR SPADES
                score = 30;
            } else if (move.getSuit().equals(this.turnSuit)) { // ELSE IS IT EQUALS TURNSUIT
                score = 15;
            }
            //FOR THE CARD CHECKIBG FOR INT VALUES
            switch (move.getRank()) {
                case "2":
                    point = 2;
                    break;
                case "3":
                    point = 3;
                    break;
                case "4":
                    point = 4;
                    break;
                case "5":
                    point = 5;
                    break;
                case "6":
                    point = 6;
                    break;
                case "7":
                    point = 7;
                    break;
                case "8":
                    point = 8;
                    break;
                case "9":
                    point = 9;
                    break;
                case "10":
                    point = 10;
                    break;

                case "ace":
                    point = 14;
                    break;
                case "jack":
                    point = 11;
                    break;
                case "queen":
                    point = 12;
                    break;
                case "king":
                    point = 13;
                    break;
            }
            scoring.add(score + point);
            tempPlay.add(move.getPlayer());

        }
        this.turn++;
        int maxScore = findMaxValue(scoring);
        // indexOf returns the first occurrence, so on a tie the earliest move of the trick wins.
        return tempPlay.get(scoring.indexOf(maxScore));
    }
    /**
     * The list must be non-empty, since the first element seeds the maximum.
     */
    public int findMaxValue(List<Integer> values){
        int max = values.get(0);
        for(int i=1; i < values.size(); i++){
            if(values.get(i) > max){
                max = values.get(i);
            }
        }
        return max;
    }
}
