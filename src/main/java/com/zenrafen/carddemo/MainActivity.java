/*
 * Runs one hand of a four-seat trick-taking card game on Android. The human holds seat 0 and three
 * AutoPilot players hold seats 1 to 3. onCreate deals through Dealer, stores a Bidding result for
 * each computer seat, and lays the human's thirteen cards out as touchable buttons. Confirming a
 * bid unlocks that hand. A touched card runs playerOneMove, which hands play on through the
 * computer seats, each raising the shared turn counter. When the counter reaches 4, gameDecision
 * and animateWinner, posted on mHandler, clear the trick, refresh scores and let the winner from
 * deal.turnHandler lead. When the human's tempCards list is empty, playScore results go to
 * ScoreGame.
 */
package com.zenrafen.carddemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lbhrml.jeqotz207015.AdListener;
import com.lbhrml.jeqotz207015.MA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnTouchListener {
	
	RelativeLayout mainLayout;
	RelativeLayout linearLayout;
	LinearLayout bidLayout;
	LinearLayout gamezone;
	LinearLayout lLayoutScore2;
	LinearLayout lLayoutScore4;
	TextView tvPlayerScore1;
	TextView tvPlayerScore2;
	TextView tvPlayerScore3;
	TextView tvPlayerScore4;
	TextView tvPlayerBid1;
	TextView tvPlayerBid2;
	TextView tvPlayerBid3;
	TextView tvPlayerBid4;
	Player play1;
	Player play2;
	Player play3;
	Player play4;
	/**
	 * Overwritten by deal.turnHandler after every card, so after the fourth card it holds the
	 * Player that turnHandler returned; gameDecision and animateWinner read it to choose the
	 * winner animation and the next leader.
	 */
	Player nextPlayer;
	Dealer deal;
	/**
	 * Cards played in the current trick: 0 means the seat about to play leads, and 4 triggers
	 * gameDecision; animateWinner resets it to 0 before the next trick.
	 */
	int turn;
	Handler mHandler;
	MediaPlayer mediaPlayer;
	/**
	 * The human's thirteen hand buttons; index N is the view with id imageCardN, which onTouch
	 * relies on to map a touch back to its slot.
	 */
	ImageButton[] imageButton;
	/**
	 * Cards on the table for the current trick: slots 0 to 2 hold seats 1 to 3 and slot 3 holds
	 * the human's card; each move replaces its slot with a new button.
	 */
	ImageButton[] imageAuto;
	int [] biding = new int[4];
	/**
	 * The human's unplayed cards; playerOneMove removes entries, and an empty list ends the hand
	 * in animateWinner.
	 */
	List<PlayerOne> tempCards;	
	/**
	 * hearts, diamonds, clubs and spades hold the same PlayerOne objects as tempCards, split by
	 * suit; disableCards checks their sizes to decide whether the human can follow the led suit.
	 */
	List<PlayerOne> hearts;
	List<PlayerOne> diamonds;
	List<PlayerOne> clubs;
	List<PlayerOne> spades;
	AutoPilot auto1;
	AutoPilot auto2;
	AutoPilot auto3;
	int round;
	SharedPreferences soundPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read by PlaySound to decide whether sound is muted.
		soundPrefs = getSharedPreferences("Card_Sound"	, Context.MODE_PRIVATE);
		DisplayMetrics dimension = getResources().getDisplayMetrics();
		// Used as the card spacing unit. Each card sits deviceHeight/11 pixels to the right of the
		// previous one; at 1280 pixels that is 116, so the thirteenth card starts at 1392.
		int deviceHeight = dimension.heightPixels;
		turn = 0;
		mHandler = new Handler();
		imageButton = new ImageButton[13];
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (adManager == null)
			adManager = new MA(this, adCallbackListener, true);
		adManager.callSmartWallAd();	
		// set the container variables
		linearLayout = (RelativeLayout)findViewById(R.id.linearLayout_Cards);
		tvPlayerScore1 = (TextView)findViewById(R.id.tvPlayerScore1);
		tvPlayerScore2 = (TextView)findViewById(R.id.tvPlayerScore2);
		tvPlayerScore3 = (TextView)findViewById(R.id.tvPlayerScore3);
		tvPlayerScore4 = (TextView)findViewById(R.id.tvPlayerScore4);
		tvPlayerBid1 = (TextView)findViewById(R.id.tvPlayerBid1);
		tvPlayerBid2 = (TextView)findViewById(R.id.tvPlayerBid2);
		tvPlayerBid3 = (TextView)findViewById(R.id.tvPlayerBid3);
		tvPlayerBid4 = (TextView)findViewById(R.id.tvPlayerBid4);
		tvPlayerScore2.setText("0");
		tvPlayerScore3.setText("0");
		tvPlayerScore4.setText("0");
		mainLayout = (RelativeLayout)findViewById(R.id.linearLayout_Game_Zone);
		
		// set the bidding view
		bidLayout = (LinearLayout)findViewById(R.id.linearLayout_Bid);
		//set the game view
		gamezone = (LinearLayout)findViewById(R.id.linearLayout_Game);
		// The table area stays hidden until the bid button is pressed.
		gamezone.setVisibility(View.GONE);
		
		final NumberPicker np = (NumberPicker)findViewById(R.id.numberPicker1);
		// Bids range from 1 to 13, one per card in the hand, and the wheel wraps from 13 back to
		// 1.
		np.setMaxValue(13); 
		np.setMinValue(1);   
		np.setWrapSelectorWheel(true);
		// set the default layout to disabled cards
		disableMyCards();
		// Set the button to confirm bid
		Button btn = (Button)findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// play1 is assigned further down in onCreate, but this handler can only run after
				// onCreate returns, so play1 is set by then.
				int pickedValue = np.getValue();
				play1.setBids(pickedValue);
				tvPlayerBid1.setText("You - Bid: "+Integer.toString(pickedValue)+", Made: ");
				tvPlayerScore1.setText("0");
				bidLayout.setVisibility(View.GONE);
				gamezone.setVisibility(View.VISIBLE);
				enableAllCards();
			}
		});
		
		lLayoutScore2 = (LinearLayout)findViewById(R.id.lLayOutScore2);
		lLayoutScore4 = (LinearLayout)findViewById(R.id.lLayOutScore4);
		
		// setRotation only exists from Honeycomb on; older versions get a short RotateAnimation
		// whose fillAfter keeps the side score labels turned.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
			RotateAnimation rotateAnime = new RotateAnimation(0f, 270f);
			RotateAnimation rotateAnime2 = new RotateAnimation(0f, 90f);
			rotateAnime.setDuration(100);
			rotateAnime.setFillAfter(true);
			rotateAnime2.setDuration(100);
			rotateAnime2.setFillAfter(true);
			lLayoutScore2.startAnimation(rotateAnime);
			lLayoutScore4.startAnimation(rotateAnime2);
    	}
		else
    	{
    		lLayoutScore2.setRotation(270);
    		lLayoutScore4.setRotation(90);
    	}
		
		gamezone.setBackgroundColor(Color.TRANSPARENT);
		linearLayout.setBackgroundColor(Color.TRANSPARENT);
		
		imageAuto = new ImageButton[4];

		deal = new Dealer("A", "B", "C", "D");
		// dealCards must run before the getPlayer calls so that each Player already holds its
		// cards.
		deal.dealCards();

		play1 = deal.getPlayerOne();
		play2 = deal.getPlayerTwo();
		play3 = deal.getPlayerThree();
		play4 = deal.getPlayerFour();
		
		// Each computer seat gets a bid from Bidding before any card is played. The bid is stored
		// on its Player and shown on its label.
		Bidding bid1 = new Bidding(play2);
		play2.setBids(bid1.playerBid());
		tvPlayerBid2.setText("P2 - Bid: "+bid1.playerBid()+", Made: ");
		
		Bidding bid2 = new Bidding(play3);
		play3.setBids(bid2.playerBid());
		tvPlayerBid3.setText("P3 - Bid: "+bid2.playerBid()+", Made: ");
		
		Bidding bid3 = new Bidding(play4);
		play4.setBids(bid3.playerBid());
		tvPlayerBid4.setText("P4 - Bid: "+bid3.playerBid()+", Made: ");
		
		// One AutoPilot per computer seat; playerTwoMove, playerThreeMove and playerFourMove use
		// auto1, auto2 and auto3 respectively.
		auto1 = new AutoPilot(play2);
		auto2 = new AutoPilot(play3);
		auto3 = new AutoPilot(play4);
		
		Resources myRes = getResources();
		imageButton[0] = (ImageButton)findViewById(R.id.imageCard0);
		imageButton[1] = (ImageButton)findViewById(R.id.imageCard1);
		imageButton[2] = (ImageButton)findViewById(R.id.imageCard2);
		imageButton[3] = (ImageButton)findViewById(R.id.imageCard3);
		imageButton[4] = (ImageButton)findViewById(R.id.imageCard4);
		imageButton[5] = (ImageButton)findViewById(R.id.imageCard5);
		imageButton[6] = (ImageButton)findViewById(R.id.imageCard6);
		imageButton[7] = (ImageButton)findViewById(R.id.imageCard7);
		imageButton[8] = (ImageButton)findViewById(R.id.imageCard8);
		imageButton[9] = (ImageButton)findViewById(R.id.imageCard9);
		imageButton[10] = (ImageButton)findViewById(R.id.imageCard10);
		imageButton[11] = (ImageButton)findViewById(R.id.imageCard11);
		imageButton[12] = (ImageButton)findViewById(R.id.imageCard12);
		
		// The human leads the first trick: nextPlayer is play1 and turn is 0.
		nextPlayer = play1;
		tempCards = new ArrayList<PlayerOne>();
		hearts = new ArrayList<PlayerOne>();
		diamonds = new ArrayList<PlayerOne>();
		clubs =  new ArrayList<PlayerOne>();
		spades = new ArrayList<PlayerOne>();
		// Each dealt card is copied into a PlayerOne and added to tempCards and to its suit list.
		// A suit string outside the four cases goes only into tempCards.
		for(Card card: play1.getCards())
		{
			PlayerOne p = new PlayerOne(card.getSuitValue(), card.getRankValue());
			tempCards.add(p);
			switch(card.getSuitValue())
			{
				case "hearts":
				{
					hearts.add(p);
					break;
				}
				case "spades":
				{
					spades.add(p);
					break;
				}
				case "diamonds":
				{
					diamonds.add(p);
					break;
				}
				case "clubs":
				{
					clubs.add(p);
					break;
				}
			}
		}
			// The four loops fill imageButton in the order spades, hearts, clubs, diamonds, so the
			// hand is grouped by suit. j is the button slot and k the left margin. The string
			// "suit_rank" names the drawable and also becomes the tag that playerOneMove and
			// disableCards split on "_". Each TranslateAnimation starts the card k pixels below
			// its place and raises it over one second. With a 1280-pixel height, the fourth card
			// starts 348 pixels low.
			String tempMessage;
			int k = 0, j = 0;
			for (PlayerOne p : spades) 
			{  
				TranslateAnimation anim = new TranslateAnimation(1, 0, k, 0);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tempMessage = p.getSuit()+"_"+p.getRank();
				int resID = myRes.getIdentifier(tempMessage , "drawable", getPackageName());
				Drawable drawable = myRes.getDrawable(resID);
				imageButton[j].setImageDrawable(drawable);
				imageButton[j].setTag(tempMessage);
				lp.leftMargin = k;
				anim.setDuration(1000);
				imageButton[j].startAnimation(anim);
				imageButton[j].setLayoutParams(lp);
				imageButton[j].setOnTouchListener(this);
				k += deviceHeight/11;
				j++;
			}
			for (PlayerOne p : hearts) 
			{  
				TranslateAnimation anim = new TranslateAnimation(1, 0, k, 0);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tempMessage = p.getSuit()+"_"+p.getRank();
				int resID = myRes.getIdentifier(tempMessage , "drawable", getPackageName());
				Drawable drawable = myRes.getDrawable(resID);
				imageButton[j].setImageDrawable(drawable);
				imageButton[j].setTag(tempMessage);
				lp.leftMargin = k;
				anim.setDuration(1000);
				imageButton[j].startAnimation(anim);
				imageButton[j].setLayoutParams(lp);
				imageButton[j].setOnTouchListener(this);
				k += deviceHeight/11;
				j++;
			}	
			for (PlayerOne p : clubs) 
			{  
				TranslateAnimation anim = new TranslateAnimation(1, 0, k, 0);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tempMessage = p.getSuit()+"_"+p.getRank();
				int resID = myRes.getIdentifier(tempMessage , "drawable", getPackageName());
				Drawable drawable = myRes.getDrawable(resID);
				imageButton[j].setImageDrawable(drawable);
				imageButton[j].setTag(tempMessage);
				lp.leftMargin = k;
				anim.setDuration(1000);
				imageButton[j].startAnimation(anim);
				imageButton[j].setLayoutParams(lp);
				imageButton[j].setOnTouchListener(this);
				k += deviceHeight/11;
				j++;
			}
			for (PlayerOne p : diamonds) 
			{
				TranslateAnimation anim = new TranslateAnimation(1, 0, k, 0);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tempMessage = p.getSuit()+"_"+p.getRank();
				int resID = myRes.getIdentifier(tempMessage , "drawable", getPackageName());
				Drawable drawable = myRes.getDrawable(resID);
				imageButton[j].setImageDrawable(drawable);
				imageButton[j].setTag(tempMessage);
				lp.leftMargin = k;
				anim.setDuration(1000);
				imageButton[j].startAnimation(anim);
				imageButton[j].setLayoutParams(lp);
				imageButton[j].setOnTouchListener(this);
				k += deviceHeight/11;
				j++;
			}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		// Only the framework's default state is saved. The hand, turn counter and players held in
		// fields are not put in the bundle.
		super.onSaveInstanceState(savedInstanceState);
	}


	
	/**
	 * Adds getLeft up the parent chain until the parent is the root view, which gives a left
	 * offset in root coordinates. For example, a view at 20 inside a parent at 100 whose parent is
	 * the root gives 120.
	 */
	private int getRelativeLeft(View myView)
	{
	    if (myView.getParent() == myView.getRootView())
	        return myView.getLeft();
	    else
	        return myView.getLeft() + getRelativeLeft((View) myView.getParent());
	}

	/**
	 * Same climb as getRelativeLeft, using getTop.
	 */
	private int getRelativeTop(View myView)
	{
	    if (myView.getParent() == myView.getRootView())
	        return myView.getTop();
	    else
	        return myView.getTop() + getRelativeTop((View) myView.getParent());
	}

	/**
	 * Places the copy of the human's card on the table. It then slides the copy from the touched
	 * hand button's offset (x, y) to its resting place. onTouch removes v from the hand only after
	 * this returns, so v can still be measured here.
	 */
	public void animatePlayer1(ImageButton cardButton, View v) 
	{
		gamezone.addView(cardButton);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cardButton.getWidth(), cardButton.getHeight());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		v.setLayoutParams(lp);
		v.bringToFront();
		int x = getRelativeLeft(v);
		int y = getRelativeTop(v);
		final Animation slide = 
		          new TranslateAnimation(Animation.ABSOLUTE, x,
		        		  Animation.ABSOLUTE, 0,
					        Animation.ABSOLUTE, y,
					        Animation.ABSOLUTE, 0); 
		slide.setDuration(1000);
		// fillAfter with fillEnabled keeps the card at its end position once the second-long slide
		// stops.
		slide.setFillAfter(true);
		// if you want it to stay after the animation does finish
		slide.setFillEnabled(true);
		
		cardButton.startAnimation(slide);
	}

	
	
	public void animatePlayer(ImageButton cardButton, Player player)
	{
		// AnimatePlayer gets all four players so that it can place the card for whichever seat
		// played it; the view it returns is added to the table.
		AnimatePlayer animatePlay = new AnimatePlayer(play1, play2, play3, play4);
		animatePlay.animatePlayer(cardButton, player);
		gamezone.addView(animatePlay.animatePlayer(cardButton, player));
	}
	
	
	/**
	 * Every callback body is empty, so none of these events change the game.
	 */
	AdListener adCallbackListener = new AdListener() {

		@Override
		public void onAdError(String errorMessage) {
		}
		
		@Override
		public void noAdAvailableListener() {
		}
		

		@Override
		public void onAdCached(AdListener.AdType adType) {
		}
	

		@Override
		public void onSDKIntegrationError(String errorMessage) {
		}
		@Override
		public void onSmartWallAdShowing() {
		}
		@Override
		public void onSmartWallAdClosed() {
		}
	};
	
private AdListener.AdType adtype;
private MA adManager;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getActionMasked();
	    switch (action) 
	    {
	    	case MotionEvent.ACTION_DOWN:
		    {
		    	// Down and move do nothing but return true, so the rest of the gesture still
		    	// reaches this listener and ACTION_UP arrives.
		    	break;
	    	}
	    	case MotionEvent.ACTION_MOVE: 
	    	{
		    	break;
	    	}
	    	case MotionEvent.ACTION_UP: 
	    	{
		    	switch(v.getId())
		    	{
			    	// Each case plays the matching hand slot. playerOneMove runs before removeView
			    	// so that animatePlayer1 can still read the button's position.
			    	case R.id.imageCard0:
			    	{
			    		View viewed  = imageButton[0];
			    		playerOneMove(viewed);	    
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard1:
			    	{
						View viewed  = imageButton[1];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard2:
			    	{
						View viewed  = imageButton[2];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard3:
			    	{
						View viewed  = imageButton[3];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard4:
			    	{
						View viewed  = imageButton[4];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard5:
			    	{
						View viewed  = imageButton[5];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard6:
			    	{
						View viewed  = imageButton[6];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard7:
			    	{
						View viewed  = imageButton[7];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard8:
			    	{
						View viewed  = imageButton[8];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard9:
			    	{
						View viewed  = imageButton[9];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard10:
			    	{
						View viewed  = imageButton[10];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard11:
			    	{
						View viewed  = imageButton[11];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
					case R.id.imageCard12:
			    	{
						View viewed  = imageButton[12];
						playerOneMove(viewed);
						linearLayout.removeView(viewed);
			    		break;
			    	}
			    	default: throw new RuntimeException("Unknow button ID");
		    	}
		    	break;
	    	}
	    }
	    return true;
	}
	

	
	/**
	 * Enforces following suit after a computer seat leads. Every hand card whose tag suit differs
	 * from the led suit is disabled and greyed. If the human holds none of that suit,
	 * enableAllCards undoes this. For example, when clubs are led and the clubs list is empty,
	 * every card stays playable.
	 */
	public void disableCards(String suit)
	{
		int childcount = linearLayout.getChildCount();

		for (int i=0; i < childcount; i++){
		   View v = linearLayout.getChildAt(i); 
		   String[] tagParts = v.getTag().toString().split("_");
		   if(!(tagParts[0].equals(suit)))
		   {
			   v.setEnabled(false);
			   ((ImageView)v).setColorFilter(Color.argb(155, 155, 155, 155));
		   }
		}
		if(suit.equals("hearts"))
		{
			if(hearts.size() == 0)
			{
				enableAllCards();
			}
		}
		else if(suit.equals("clubs"))
		{
			if(clubs.size() == 0)
			{
				enableAllCards();
			}
		}
		else if(suit.equals("spades"))
		{
			if(spades.size() == 0)
			{
				enableAllCards();
			}
		}
		else if(suit.equals("diamonds"))
		{
			if(diamonds.size() == 0)
			{
				enableAllCards();
			}
		}	
	}
	
	/**
	 * Like disableMyCards, but the grey filter also shows the cards as locked.
	 */
	public void disableAllCards()
	{
		int childcount = linearLayout.getChildCount();
		for (int i=0; i < childcount; i++){
		   View v = linearLayout.getChildAt(i); 
		   v.setEnabled(false);
		   ((ImageView)v).setColorFilter(Color.argb(150, 155, 155, 155));
		}
	}
	
	/**
	 * Locks the hand without changing how the cards look. It is used during bidding and while the
	 * other seats play.
	 */
	public void disableMyCards()
	{
		int childcount = linearLayout.getChildCount();
		for (int i=0; i < childcount; i++){
		   View v = linearLayout.getChildAt(i); 
		   v.setEnabled(false);
		}

	}
	
	/**
	 * Reverses both kinds of locking by enabling each card, clearing its color filter and, where
	 * supported, restoring full alpha.
	 */
	public void enableAllCards()
	{
		int childcount = linearLayout.getChildCount();
		for (int i=0; i < childcount; i++){
			View v = linearLayout.getChildAt(i); 
			v.setEnabled(true);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) v.setAlpha(1);
			((ImageView)v).setColorFilter(Color.TRANSPARENT);
			v.setFocusable(true);
		}
	}
	
	public void playerOneMove(View v)
	{
		 if (mediaPlayer != null) mediaPlayer.release();
		 mediaPlayer = MediaPlayer.create(this, R.raw.throw_cards);
		 PlayerOne card = null;
		 String adress;
		 Resources mRes = getResources();
		 // The tag "suit_rank" finds the matching PlayerOne, which is then removed from tempCards
		 // and its suit list. If nothing matches, card stays null and the remove calls remove
		 // nothing.
		 String[] tagParts = v.getTag().toString().split("_");
		 for(PlayerOne pone: tempCards)
		 {
			 if(pone.getSuit().equals(tagParts[0]) && pone.getRank().equals(tagParts[1]))
			 {
				 card = pone;
			 }
		 }
		 tempCards.remove(card);
		 switch(tagParts[0])
		 {
				case "hearts":
				{
					hearts.remove(card);
					break;
				}
				case "spades":
				{
					spades.remove(card);
					break;
				}
				case "diamonds":
				{
					diamonds.remove(card);
					break;
				}
				case "clubs":
				{
					clubs.remove(card);
					break;
				}
		 }

		if (turn == 0)
		{
			// The hand is locked until animateWinner re-enables it after the trick is settled. A
			// copy of the card goes to imageAuto[3] and is recorded with turnHandler as seat 0.
			disableMyCards();
			imageAuto[3] = new ImageButton(this);
			adress = v.getTag().toString();
			int ID = mRes.getIdentifier(adress, "drawable", getPackageName());
			Drawable drawing = mRes.getDrawable(ID);
			imageAuto[3].setId(3);
			imageAuto[3].setImageDrawable(drawing);
			imageAuto[3].setTag(v.getTag().toString());
			imageAuto[3].setBackgroundColor(Color.TRANSPARENT);
			PlayerMove move = new PlayerMove(tagParts[0], tagParts[1], play1);
			play1.setMoves(move);
			nextPlayer =  deal.turnHandler(0, move);
			animatePlayer1(imageAuto[3], v);
			turn++;
		}
		else
		{
			disableMyCards();
			imageAuto[3] = new ImageButton(this);
			adress = v.getTag().toString();
			int ID = mRes.getIdentifier(adress, "drawable", getPackageName());
			Drawable drawing = mRes.getDrawable(ID);
			imageAuto[3].setId(3);
			imageAuto[3].setImageDrawable(drawing);
			imageAuto[3].setTag(v.getTag().toString());
			imageAuto[3].setBackgroundColor(Color.TRANSPARENT );
			PlayerMove move = new PlayerMove(tagParts[0], tagParts[1], play1);
			play1.setMoves(move);
			nextPlayer =  deal.turnHandler(0, move);
			animatePlayer1(imageAuto[3], v);
			turn++;
		} 
		PlaySound(1);
		// If the human was the last of the four to play, the trick is resolved. Otherwise the
		// computer seats play at once on this thread. For example, a human lead makes turn 1, and
		// seats 1 to 3 follow to reach 4.
		if(turn == 4)	
		{
			gameDecision();
		}
		else
		{
			playerTwoMove();		
		}
	}
	
	public void PlaySound(int soundID)
	{
		// Sound plays unless the "Sound" preference is exactly "TRUE", so a missing key means
		// sound on. The previous player is released first, and stopped if still playing.
		if(!"TRUE".equals(soundPrefs.getString("Sound", "")))
		{
			if (mediaPlayer!=null) 
			{ 
				if (mediaPlayer.isPlaying()) mediaPlayer.stop();
				mediaPlayer.release(); 
			}
			
			// playerOneMove passes 1. animateWinner passes 3 when play1 wins the trick and 2 when
			// any other seat wins.
			switch(soundID)
			{
				case 1:
				{	
					 mediaPlayer = MediaPlayer.create(this, R.raw.throw_cards);
					 break;
				}
				case 2:
				{
					 mediaPlayer = MediaPlayer.create(this, R.raw.winner_card);
					 break;
				}
				case 3:
				{
					mediaPlayer = MediaPlayer.create(this, R.raw.winner_me);
					 break;
				}
			}
	 
			try
			{
			   mediaPlayer.prepare();
			} catch (IllegalStateException e) {
			   e.printStackTrace();
			} catch (IOException e) {
			   e.printStackTrace();
			}
			 mediaPlayer.seekTo(0);
			 mediaPlayer.start();
		}
	}
	
	/**
	 * With turn 0 this seat leads: throwACard without a suit picks the card, deal.turnSuit records
	 * the led suit and disableCards restricts the human. Otherwise the seat follows
	 * deal.getTurnSuit(). The next seat plays only if the trick is not yet complete.
	 */
	public void playerTwoMove()
	{
		if(turn == 0)
		{
			imageAuto[0] = new ImageButton(this);
			Card card = auto1.throwACard();
			deal.turnSuit(card.getSuitValue());
			computerPlayer(imageAuto[0], auto1, 1, card);
			disableCards(card.getSuitValue());
			turn++;
		}
		else
		{
			imageAuto[0] = new ImageButton(this);
			Card card = auto1.throwACard(deal.getTurnSuit());
			computerPlayer(imageAuto[0], auto1, 1, card);
			turn++;
		}
		if(turn == 4)
		{
			gameDecision();
		}
		else
			playerThreeMove();
	}
	
	/**
	 * Same steps as playerTwoMove, for seat 2 with auto2 and imageAuto[1].
	 */
	public void playerThreeMove()
	{
		if(turn == 0)
		{
			imageAuto[1] = new ImageButton(this);
			Card card = auto2.throwACard();
			deal.turnSuit(card.getSuitValue());
			computerPlayer(imageAuto[1], auto2, 2, card);
			disableCards(card.getSuitValue());
			turn++;
		}
		else
		{
			imageAuto[1] = new ImageButton(this);
			Card card = auto2.throwACard(deal.getTurnSuit());
			computerPlayer(imageAuto[1], auto2, 2, card);
			turn++;
		}
		if(turn == 4)
		{
			gameDecision();
		}
		else
			playerFourMove();
	}
	
	/**
	 * Same steps for seat 3, except that it never chains onward. If the trick is not complete,
	 * control returns and the human plays by touching a card.
	 */
	public void playerFourMove()
	{
		if(turn == 0)
		{
			imageAuto[2] = new ImageButton(this);
			Card card = auto3.throwACard();
			deal.turnSuit(card.getSuitValue());
			computerPlayer(imageAuto[2], auto3, 3, card);
			disableCards(card.getSuitValue());
			turn++;
		}
		else
		{
			imageAuto[2] = new ImageButton(this);
			Card card = auto3.throwACard(deal.getTurnSuit());
			computerPlayer(imageAuto[2], auto3, 3, card);
			turn++;
		}
		if(turn == 4)
		{
			gameDecision();
		}

	}
	
	/**
	 * playerNumber 1 to 4 means play1 to play4 won. All four table cards slide toward the winner's
	 * side over 500 ms: down by their own height for 1, to the left edge for 2, up for 3 and to
	 * the right edge for 4.
	 */
	public void animateWinner(int playerNumber) 
	{
		TranslateAnimation anim0 = null, anim1 = null, anim2 = null, anim3 = null;
		float x0 = imageAuto[0].getX();
		float x1 = imageAuto[1].getX();
		float x2 = imageAuto[2].getX();
		float x3 = imageAuto[3].getX();
		if(playerNumber == 1)
		{
			PlaySound(3);
			anim0 = new TranslateAnimation(0, 0, 0, imageAuto[0].getHeight());
			anim1 = new TranslateAnimation(0, 0, 0, imageAuto[1].getHeight());
			anim2 = new TranslateAnimation(0, 0, 0, imageAuto[2].getHeight());
			anim3 = new TranslateAnimation(0, 0, 0, imageAuto[3].getHeight());
		}
		else if(playerNumber == 2)
		{
			PlaySound(2);
			anim0 = new TranslateAnimation(0, -x0, 0, 0);
			anim1 = new TranslateAnimation(0, -x1, 0, 0);
			anim2 = new TranslateAnimation(0, -x2, 0, 0);
			anim3 = new TranslateAnimation(0, -x3, 0, 0);
		}
		else if(playerNumber == 3)
		{
			PlaySound(2);
			anim0 = new TranslateAnimation(0, 0, 0, -imageAuto[0].getHeight());
			anim1 = new TranslateAnimation(0, 0, 0, -imageAuto[1].getHeight());
			anim2 = new TranslateAnimation(0, 0, 0, -imageAuto[2].getHeight());
			anim3 = new TranslateAnimation(0, 0, 0, -imageAuto[3].getHeight());
		}
		else if(playerNumber == 4)
		{
			PlaySound(2);
			// Distance left to the right edge: with a table 600 wide and a card at x 200, the card
			// slides 400 to the right.
			x0 = gamezone.getWidth() - x0;
			x1 = gamezone.getWidth() - x1;
			x2 = gamezone.getWidth() - x2;
			x3 = gamezone.getWidth() - x3;
			anim0 = new TranslateAnimation(0, x0, 0, 0);
			anim1 = new TranslateAnimation(0, x1, 0, 0);
			anim2 = new TranslateAnimation(0, x2, 0, 0);
			anim3 = new TranslateAnimation(0, x3, 0, 0);
		}
		anim0.setDuration(500);
		imageAuto[0].startAnimation(anim0);
		anim1.setDuration(500);
		imageAuto[1].startAnimation(anim1);
		anim2.setDuration(500);
		imageAuto[2].startAnimation(anim2);
		anim3.setDuration(500);
		imageAuto[3].startAnimation(anim3);
		// The cards are hidden as soon as the slides start. The runnable below runs after 500 ms,
		// when the slides end.
		imageAuto[0].setVisibility(View.INVISIBLE);
		imageAuto[1].setVisibility(View.INVISIBLE);
		imageAuto[2].setVisibility(View.INVISIBLE);
		imageAuto[3].setVisibility(View.INVISIBLE);
	    
		Runnable r = new Runnable() {
				@Override
				public void run() {
					
					tvPlayerScore1.setText(""+play1.getScore());
					tvPlayerScore2.setText(""+play2.getScore());
					tvPlayerScore3.setText(""+play3.getScore());
					tvPlayerScore4.setText(""+play4.getScore());
					// While the human has cards left, the table is cleared, the hand unlocked and
					// turn reset, and the trick winner leads. A computer winner plays at once; for
					// play1 nothing more runs until the next touch.
					if(tempCards.size() != 0)
					{
						gamezone.removeAllViews();
						enableAllCards();
						if(nextPlayer == play2)
						{
							turn = 0;
							playerTwoMove();
						}
						else if(nextPlayer == play3)
						{
							turn = 0;
							playerThreeMove();
						}
						else if(nextPlayer == play4)
						{
							turn = 0;
							playerFourMove();
						}
						else if(nextPlayer == play1)
						{
							turn = 0;
						}
					}
					else
					{
						if(mediaPlayer != null)
						{
							mediaPlayer.release();
						}
						mediaPlayer = null;
						gamezone.removeAllViews();
						// Round is taken from this activity's own intent (0 if absent) and passed
						// on with each seat's playScore, as strings, to ScoreGame.
						round = getIntent().getIntExtra("Round", 0);
						Intent myIntent = new Intent(MainActivity.this, ScoreGame.class);
						myIntent.putExtra("Round", round);
						myIntent.putExtra("Score1", ""+playScore(play1.getBid(), play1.getScore()));
						myIntent.putExtra("Score2", ""+playScore(play2.getBid(), play2.getScore()));
						myIntent.putExtra("Score3", ""+playScore(play3.getBid(), play3.getScore()));
						myIntent.putExtra("Score4", ""+playScore(play4.getBid(), play4.getScore())); 
						MainActivity.this.startActivity(myIntent);
					}
				}
	        };
	    mHandler.postDelayed(r, 500);
	}
	
	/**
	 * Meeting the bid exactly gives 10 per bid, and each trick above it adds 1; falling short
	 * gives minus 10 per bid. For bid 4: score 4 gives 40, score 6 gives 42 and score 2 gives -40.
	 */
	public int playScore(int bid, int score)
	{
		int total = 0;
		if(bid == score)
		{
			total = bid * 10;
		}
		else if(bid < score)
		{
			total = bid * 10 + (score - bid);
		}
		else
		{
			total = bid * -10;
		}			
		return total;
	}
	
	/**
	 * Waits 3 seconds with the full trick on the table, then maps nextPlayer to its seat number
	 * for animateWinner. It posts nothing unless turn is 4.
	 */
	public void gameDecision()
	{
		Runnable r = new Runnable() {
			@Override
			public void run() {
				
				if(nextPlayer == play2)
				{
					animateWinner(2);
				}
				else if(nextPlayer == play3)
				{
					animateWinner(3);
				}
				else if(nextPlayer == play4)
				{
					animateWinner(4);
				}
				else if(nextPlayer == play1)
				{
					animateWinner(1);
				}
			}
        };
        if(turn == 4)
        {
            mHandler.postDelayed(r, 3000);
        }
	}
	
	/**
	 * seat is the index, 1 to 3, given to turnHandler alongside the human's 0.
	 * nextPlayer is overwritten after every card.
	 */
	public void computerPlayer(ImageButton cardButton, AutoPilot autoPilot, int seat, Card card)
	{
		Resources mRes = getResources();
		Player tempPlayer = autoPilot.getPlayer();
		// The drawable name and tag use the ByValue getters in the same suit_rank form as the
		// human's cards, while the recorded PlayerMove uses the Value getters.
		String adress = card.getSuitByValue()+"_"+card.getRankByValue();
		PlayerMove move = new PlayerMove(card.getSuitValue(), card.getRankValue(), tempPlayer);
		tempPlayer.setMoves(move);
		nextPlayer =  deal.turnHandler(seat, move);
		int ID = mRes.getIdentifier(adress, "drawable", getPackageName());
		Drawable drawing = mRes.getDrawable(ID);
		cardButton.setId(seat);
		cardButton.setImageDrawable(drawing);
		cardButton.setTag(adress);
		cardButton.setBackgroundColor(Color.TRANSPARENT);
		animatePlayer(cardButton, tempPlayer);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onStart() {
		try{
			super.onStart();
			// Any exception thrown in this block is caught and ignored.
			adManager.showCachedAd(this, AdListener.AdType.smartwall);
	
		}catch(Exception e){}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the audio player if a sound was ever created.
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?");
		// Drops the pending trick steps, finishes this activity and returns to MainMenu with
		// CLEAR_TOP and EXIT set. Cancel only dismisses the dialog.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				mHandler.removeCallbacksAndMessages(null);
				MainActivity.this.finish();
				Intent myIntent = new Intent(MainActivity.this, MainMenu.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myIntent.putExtra("EXIT", true);
				MainActivity.this.startActivity(myIntent);
			}
		});
		
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
