package com.zenrafen.carddemo;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

/**
 * Holds the four seats so animatePlayer can choose a slide direction by which player is passed in.
 */
public class AnimatePlayer {
    Player play1;
    Player play2;
    Player play3;
    Player play4;

    public AnimatePlayer(Player firstPlayer, Player secondPlayer, Player thirdPlayer, Player fourthPlayer) {
        play1 = firstPlayer;
        play2 = secondPlayer;
        play3 = thirdPlayer;
        play4 = fourthPlayer;
    }

    public ImageButton animatePlayer(ImageButton image, Player player) {
        // Slide the card in from the side of the given player; any other player's card, the first
        // seat's included, stays in place.
        Animation slide = new TranslateAnimation(0, 0, 0, 0);
        // Players are matched by reference, so a slide needs one of the exact instances given to
        // the constructor.
        if (player == play2) {
            // Starts one parent width to the left and slides right into place.
            slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.00f,
                    Animation.RELATIVE_TO_PARENT, 0.00f, Animation.RELATIVE_TO_SELF,
                    0.00f, Animation.RELATIVE_TO_SELF, 0.00f);
        } else if (player == play3) {
            // Starts one card height above its spot and slides down.
            slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.00f,
                    Animation.RELATIVE_TO_PARENT, 0.00f, Animation.RELATIVE_TO_SELF,
                    -1.00f, Animation.RELATIVE_TO_SELF, 0.00f);
        } else if (player == play4) {
            slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 5.00f,
                    Animation.RELATIVE_TO_PARENT, 0.00f, Animation.RELATIVE_TO_SELF,
                    0.00f, Animation.RELATIVE_TO_SELF, 0.00f);
        }
        slide.setDuration(1000);
        // Keeps the card at its end position once the one-second slide finishes.
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        image.startAnimation(slide);
        return image;
    }
}
