/*
 * Shows a score sheet for five rounds and four players. Each visit brings one round's four scores
 * as string extras plus a round number N. The scores are shown in row N and committed to a
 * SharedPreferences file named Score_CardN. Rows 1 to N-1 are then read back from their files to
 * fill the table and a running total, so rounds must arrive in order for earlier rows to hold real
 * values; missing files read as 0. On round 5, calculateScore sums all five files and
 * OpenScreenDialog shows a win or lose dialog, then opens MainMenu. Otherwise the OK button starts
 * MainActivity with the next round number.
 */
package com.zenrafen.carddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lbhrml.jeqotz207015.AdListener;
import com.lbhrml.jeqotz207015.AdListener.AdType;
import com.lbhrml.jeqotz207015.MA;

public class ScoreGame extends Activity{
	
	/**
	 * Cells of a table with five round rows and a total row. The columns are the round label, the
	 * first player ("You"), then players 2 to 4. Row N is filled from the Intent when roundGame
	 * equals N, and from Score_CardN otherwise.
	 */
	TextView rowRound,rowYou,rowPlayer2,rowPlayer3,rowPlayer4,
	row2Round,row2You,row2Player2,row2Player3,row2Player4,
	row3Round,row3You,row3Player2,row3Player3,row3Player4,
	row4Round,row4You,row4Player2,row4Player3,row4Player4,
	row5Round,row5You,row5Player2,row5Player3,row5Player4,
	rowTotalRound,rowTotalYou,rowTotalPlayer2,rowTotalPlayer3,rowTotalPlayer4;
	
	/**
	 * Round number from the "Round" extra, 0 when absent. It picks the branch that fills the table
	 * in onCreate and drives the OK and back buttons. Values outside 1 to 5 leave every cell as
	 * the layout defines it.
	 */
	int roundGame;
	
	private AdType adtype;
	/**
	 * Created at most once per instance, in onCreate, and used again in onStart; onStart
	 * dereferences it without a null check.
	 */
	private MA adManager;
	/**
	 * Every callback is empty, so errors and events reported through this listener are ignored.
	 */
	AdListener adCallbackListener = new AdListener(){
		
		@Override
		public void onAdError(String message) {
		
		}
		@Override
		public void onAdCached(AdType adType) {

			
		}

		@Override
		public void noAdAvailableListener() {
			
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

	
	/**
	 * Reads the extras "EXIT", "Score1" to "Score4" and "Round". Every branch calls
	 * Integer.parseInt on the score strings, so a missing (null) or non-numeric score throws
	 * NumberFormatException and the activity fails to start.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.score_game);
        if(adManager==null)
        {
        	adManager = new MA(this, adCallbackListener, true);
        }
        
        // Runs on every creation, before the EXIT check, so it also runs when the activity is
        // about to close.
        adManager.callSmartWallAd();
        
        Intent intent = getIntent();
        // finish() only asks for the activity to close, so onCreate keeps going: scores are still
        // parsed, saved and shown below.
        if (intent.getBooleanExtra("EXIT", false)) {
    		finish();
    	}
        
        String score1 = intent.getStringExtra("Score1");
        String score2 = intent.getStringExtra("Score2");
        String score3 = intent.getStringExtra("Score3");
        String score4 = intent.getStringExtra("Score4");
        
        // With no "Round" extra this is 0. No branch matches, and OK then opens MainActivity with
        // round 1.
        roundGame = intent.getIntExtra("Round", 0);
        
        rowRound = (TextView)findViewById(R.id.rowRound);
        rowYou = (TextView)findViewById(R.id.rowYou);
        rowPlayer2 = (TextView)findViewById(R.id.rowPlayer2);
        rowPlayer3 = (TextView)findViewById(R.id.rowPlayer3);
        rowPlayer4 = (TextView)findViewById(R.id.rowPlayer4);
        
        row2Round = (TextView)findViewById(R.id.row2Round);
        row2You = (TextView)findViewById(R.id.row2You);
        row2Player2 = (TextView)findViewById(R.id.row2Player2);
        row2Player3 = (TextView)findViewById(R.id.row2Player3);
        row2Player4 = (TextView)findViewById(R.id.row2Player4);
        
        row3Round = (TextView)findViewById(R.id.row3Round);
        row3You = (TextView)findViewById(R.id.row3You);
        row3Player2 = (TextView)findViewById(R.id.row3Player2);
        row3Player3 = (TextView)findViewById(R.id.row3Player3);
        row3Player4 = (TextView)findViewById(R.id.row3Player4);
        
        row4Round = (TextView)findViewById(R.id.row4Round);
        row4You = (TextView)findViewById(R.id.row4You);
        row4Player2 = (TextView)findViewById(R.id.row4Player2);
        row4Player3 = (TextView)findViewById(R.id.row4Player3);
        row4Player4 = (TextView)findViewById(R.id.row4Player4);
        
        row5Round = (TextView)findViewById(R.id.row5Round);
        row5You = (TextView)findViewById(R.id.row5You);
        row5Player2 = (TextView)findViewById(R.id.row5Player2);
        row5Player3 = (TextView)findViewById(R.id.row5Player3);
        row5Player4 = (TextView)findViewById(R.id.row5Player4);
       
        rowTotalRound = (TextView)findViewById(R.id.rowTotalRound);
        rowTotalYou = (TextView)findViewById(R.id.rowTotalYou);
        rowTotalPlayer2 = (TextView)findViewById(R.id.rowTotalPlayer2);
        rowTotalPlayer3 = (TextView)findViewById(R.id.rowTotalPlayer3);
        rowTotalPlayer4 = (TextView)findViewById(R.id.rowTotalPlayer4);
        
        // Running totals per column, where index 0 is "You". Each branch starts them with this
        // round's scores and adds the stored earlier rounds.
        int[] score = new int[4];
        
        // Each branch follows the same steps. It parses this round's strings, shows them in row N,
        // and commits them to Score_CardN. It then reloads rows 1 to N-1 from their files and adds
        // them into score. For example, round 2 with "10","5","0","7" and round 1 stored as
        // 3,4,5,6 gives totals 13,9,5,13.
        if(roundGame == 1)
        {
        
	        score[0] = Integer.parseInt(score1);
	        score[1] = Integer.parseInt(score2);
	        score[2] = Integer.parseInt(score3);
	        score[3] = Integer.parseInt(score4);
	        
	        rowRound.setText(roundGame+".");
	        rowYou.setText(score1);
	        rowPlayer2.setText(score2);
	        rowPlayer3.setText(score3);
	        rowPlayer4.setText(score4);
	        
	        // Round 1 keys have no suffix (Round1, Score1 to Score4), while later rounds use
	        // Score1_N to Score4_N. Readers below must use the same names, or they silently get
	        // the default 0.
	        SharedPreferences appData = getSharedPreferences("Score_Card1", Context.MODE_PRIVATE);
			SharedPreferences.Editor appDataEdit = appData.edit();
	
			appDataEdit.putInt("Round1", roundGame);
			appDataEdit.putInt("Score1", score[0]);
			appDataEdit.putInt("Score2", score[1]);
			appDataEdit.putInt("Score3", score[2]);
			appDataEdit.putInt("Score4", score[3]);
			// commit() writes synchronously, so the values are on disk before any later round's
			// screen reads this file.
			appDataEdit.commit();
			
			// Total Score Row
			rowTotalRound.setText("Total = ");
			rowTotalYou.setText(score[0]+"");
			rowTotalPlayer2.setText(score[1]+"");
			rowTotalPlayer3.setText(score[2]+"");
			rowTotalPlayer4.setText(score[3]+"");
        }
        else if(roundGame == 2)
        {
        	score[0] = Integer.parseInt(score1);
        	score[1] = Integer.parseInt(score2);
        	score[2] = Integer.parseInt(score3);
        	score[3] = Integer.parseInt(score4);
        	
        	// Row 2
            row2Round.setText(roundGame+".");
            row2You.setText(score1);
            row2Player2.setText(score2);
            row2Player3.setText(score3);
            row2Player4.setText(score4);
            
            score[0] = Integer.parseInt(score1);
	        score[1] = Integer.parseInt(score2);
	        score[2] = Integer.parseInt(score3);
	        score[3] = Integer.parseInt(score4);
            
            // Save preferences for new so it can be retrieved
            SharedPreferences appData = getSharedPreferences("Score_Card2", Context.MODE_PRIVATE);
			SharedPreferences.Editor appDataEdit = appData.edit();
	
			appDataEdit.putInt("Round2", roundGame);
			appDataEdit.putInt("Score1_2", Integer.parseInt(score1));
			appDataEdit.putInt("Score2_2", Integer.parseInt(score2));
			appDataEdit.putInt("Score3_2", Integer.parseInt(score3));
			appDataEdit.putInt("Score4_2", Integer.parseInt(score4));
			appDataEdit.commit();
        
			// Row 1
			appData = getSharedPreferences("Score_Card1", Context.MODE_PRIVATE);
			rowRound.setText(appData.getInt("Round1", 0)+".");
	        rowYou.setText(appData.getInt("Score1", 0)+"");
	        rowPlayer2.setText(appData.getInt("Score2", 0)+"");
	        rowPlayer3.setText(appData.getInt("Score3", 0)+"");
	        rowPlayer4.setText(appData.getInt("Score4", 0)+"");
	        
	        // Adds round 1 to this round, so the total row covers rounds 1 and 2.
	        score[0] = score[0] + appData.getInt("Score1", 0);
	        score[1] = score[1] + appData.getInt("Score2", 0);
	        score[2] = score[2] + appData.getInt("Score3", 0);
	        score[3] = score[3] + appData.getInt("Score4", 0);
	        
	        // Total Row
	        rowTotalRound.setText("Total = ");
			rowTotalYou.setText(score[0]+"");
			rowTotalPlayer2.setText(score[1]+"");
			rowTotalPlayer3.setText(score[2]+"");
			rowTotalPlayer4.setText(score[3]+"");
        }
        else if(roundGame == 3)
        {
        	score[0] = Integer.parseInt(score1);
        	score[1] = Integer.parseInt(score2);
        	score[2] = Integer.parseInt(score3);
        	score[3] = Integer.parseInt(score4);
        	
        	//Row 3
        	row3Round.setText(roundGame+"");
	        row3You.setText(score1);
	        row3Player2.setText(score2);
	        row3Player3.setText(score3);
	        row3Player4.setText(score4);
	        
	        // Save preferences for new so it can be retrieved
            SharedPreferences appData = getSharedPreferences("Score_Card3", Context.MODE_PRIVATE);
			SharedPreferences.Editor appDataEdit = appData.edit();
	
			appDataEdit.putInt("Round3", roundGame);
			appDataEdit.putInt("Score1_3", Integer.parseInt(score1));
			appDataEdit.putInt("Score2_3", Integer.parseInt(score2));
			appDataEdit.putInt("Score3_3", Integer.parseInt(score3));
			appDataEdit.putInt("Score4_3", Integer.parseInt(score4));
			appDataEdit.commit();
        
			// Row 1
			SharedPreferences row1Data = getSharedPreferences("Score_Card1", Context.MODE_PRIVATE);
			rowRound.setText(row1Data.getInt("Round1", 0)+".");
	        rowYou.setText(row1Data.getInt("Score1", 0)+"");
	        rowPlayer2.setText(row1Data.getInt("Score2", 0)+"");
	        rowPlayer3.setText(row1Data.getInt("Score3", 0)+"");
	        rowPlayer4.setText(row1Data.getInt("Score4", 0)+"");
	        
			// Row 2
			SharedPreferences row2Data = getSharedPreferences("Score_Card2", Context.MODE_PRIVATE);
			row2Round.setText(row2Data.getInt("Round2", 0)+".");
			row2You.setText((row2Data.getInt("Score1_2", 0))+"");
			row2Player2.setText((row2Data.getInt("Score2_2", 0))+"");
			row2Player3.setText((row2Data.getInt("Score3_2", 0))+"");
			row2Player4.setText((row2Data.getInt("Score4_2", 0))+"");
			
			// Totals become round 3 plus rounds 1 and 2. The order of additions does not matter.
			score[0] = score[0] + row1Data.getInt("Score1", 0);
	        score[1] = score[1] + row1Data.getInt("Score2", 0);
	        score[2] = score[2] + row1Data.getInt("Score3", 0);
	        score[3] = score[3] + row1Data.getInt("Score4", 0);
			
	        score[0] = score[0] + row2Data.getInt("Score1_2", 0);
	        score[1] = score[1] + row2Data.getInt("Score2_2", 0);
	        score[2] = score[2] + row2Data.getInt("Score3_2", 0);
	        score[3] = score[3] + row2Data.getInt("Score4_2", 0);
	        
	        // Total Row
	        rowTotalRound.setText("Total = ");
			rowTotalYou.setText(score[0]+"");
			rowTotalPlayer2.setText(score[1]+"");
			rowTotalPlayer3.setText(score[2]+"");
			rowTotalPlayer4.setText(score[3]+"");
        }
        else if(roundGame == 4)
        {
        	score[0] = Integer.parseInt(score1);
        	score[1] = Integer.parseInt(score2);
        	score[2] = Integer.parseInt(score3);
        	score[3] = Integer.parseInt(score4);
        	
        	//Row 4
        	row4Round.setText(roundGame+".");
	        row4You.setText(score1);
	        row4Player2.setText(score2);
	        row4Player3.setText(score3);
	        row4Player4.setText(score4);
	        
	        // Save preferences for new so it can be retrieved
            SharedPreferences appData = getSharedPreferences("Score_Card4", Context.MODE_PRIVATE);
			SharedPreferences.Editor appDataEdit = appData.edit();
	
			appDataEdit.putInt("Round4", roundGame);
			appDataEdit.putInt("Score1_4", Integer.parseInt(score1));
			appDataEdit.putInt("Score2_4", Integer.parseInt(score2));
			appDataEdit.putInt("Score3_4", Integer.parseInt(score3));
			appDataEdit.putInt("Score4_4", Integer.parseInt(score4));
			appDataEdit.commit();
        
			// Row 1
			SharedPreferences row1Data = getSharedPreferences("Score_Card1", Context.MODE_PRIVATE);
			rowRound.setText(row1Data.getInt("Round1", 0)+".");
	        rowYou.setText(row1Data.getInt("Score1", 0)+"");
	        rowPlayer2.setText(row1Data.getInt("Score2", 0)+"");
	        rowPlayer3.setText(row1Data.getInt("Score3", 0)+"");
	        rowPlayer4.setText(row1Data.getInt("Score4", 0)+"");
	        
			// Row 2
			SharedPreferences row2Data = getSharedPreferences("Score_Card2", Context.MODE_PRIVATE);
			row2Round.setText(row2Data.getInt("Round2", 0)+".");
			row2You.setText((row2Data.getInt("Score1_2", 0))+"");
			row2Player2.setText((row2Data.getInt("Score2_2", 0))+"");
			row2Player3.setText((row2Data.getInt("Score3_2", 0))+"");
			row2Player4.setText((row2Data.getInt("Score4_2", 0))+"");
	        
			// Row 3
			SharedPreferences row3Data = getSharedPreferences("Score_Card3", Context.MODE_PRIVATE);
			row3Round.setText((row3Data.getInt("Round3", 0))+".");
			row3You.setText(row3Data.getInt("Score1_3", 0)+"");
			row3Player2.setText(row3Data.getInt("Score2_3", 0)+"");
			row3Player3.setText(row3Data.getInt("Score3_3", 0)+"");
			row3Player4.setText(row3Data.getInt("Score4_3", 0)+"");
			
			// The three stored rounds are added to round 4's parsed scores to form the total row.
			score[0] = score[0] + row1Data.getInt("Score1", 0);
	        score[1] = score[1] + row1Data.getInt("Score2", 0);
	        score[2] = score[2] + row1Data.getInt("Score3", 0);
	        score[3] = score[3] + row1Data.getInt("Score4", 0);
			
	        score[0] = score[0] + row2Data.getInt("Score1_2", 0);
	        score[1] = score[1] + row2Data.getInt("Score2_2", 0);
	        score[2] = score[2] + row2Data.getInt("Score3_2", 0);
	        score[3] = score[3] + row2Data.getInt("Score4_2", 0);
	        
	        score[0] = score[0] + row3Data.getInt("Score1_3", 0);
	        score[1] = score[1] + row3Data.getInt("Score2_3", 0);
	        score[2] = score[2] + row3Data.getInt("Score3_3", 0);
	        score[3] = score[3] + row3Data.getInt("Score4_3", 0);
	        
	        // Total Row
	        rowTotalRound.setText("Total = ");
			rowTotalYou.setText(score[0]+"");
			rowTotalPlayer2.setText(score[1]+"");
			rowTotalPlayer3.setText(score[2]+"");
			rowTotalPlayer4.setText(score[3]+"");
        }
        else if(roundGame == 5)
        {
        	//Row 5
        	row5Round.setText(roundGame+"");
	        row5You.setText(score1);
	        row5Player2.setText(score2);
	        row5Player3.setText(score3);
	        row5Player4.setText(score4);
	        
	        // Save preferences for new so it can be retrieved
            SharedPreferences appData = getSharedPreferences("Score_Card5", Context.MODE_PRIVATE);
			SharedPreferences.Editor appDataEdit = appData.edit();
	
			appDataEdit.putInt("Round5", roundGame);
			appDataEdit.putInt("Score1_5", Integer.parseInt(score1));
			appDataEdit.putInt("Score2_5", Integer.parseInt(score2));
			appDataEdit.putInt("Score3_5", Integer.parseInt(score3));
			appDataEdit.putInt("Score4_5", Integer.parseInt(score4));
			// This commit must come before calculateScore below, which reads Score_Card5 back.
			// Otherwise round 5 would count as 0 in the totals.
			appDataEdit.commit();
        
			// Row 1
			appData = getSharedPreferences("Score_Card1", Context.MODE_PRIVATE);
			rowRound.setText(appData.getInt("Round1", 0)+".");
	        rowYou.setText(appData.getInt("Score1", 0)+"");
	        rowPlayer2.setText(appData.getInt("Score2", 0)+"");
	        rowPlayer3.setText(appData.getInt("Score3", 0)+"");
	        rowPlayer4.setText(appData.getInt("Score4", 0)+"");
	        
			// Row 2
			appData = getSharedPreferences("Score_Card2", Context.MODE_PRIVATE);
			row2Round.setText(appData.getInt("Round2", 0)+".");
			row2You.setText((appData.getInt("Score1_2", 0))+"");
			row2Player2.setText((appData.getInt("Score2_2", 0))+"");
			row2Player3.setText((appData.getInt("Score3_2", 0))+"");
			row2Player4.setText((appData.getInt("Score4_2", 0))+"");
			
			// Row 3
			appData = getSharedPreferences("Score_Card3", Context.MODE_PRIVATE);
			row3Round.setText((appData.getInt("Round3", 0))+".");
			row3You.setText(appData.getInt("Score1_3", 0)+"");
			row3Player2.setText(appData.getInt("Score2_3", 0)+"");
			row3Player3.setText(appData.getInt("Score3_3", 0)+"");
			row3Player4.setText(appData.getInt("Score4_3", 0)+"");
			
			// Row 4
			appData = getSharedPreferences("Score_Card4", Context.MODE_PRIVATE);
			row4Round.setText((appData.getInt("Round4", 0))+".");
			row4You.setText(appData.getInt("Score1_4", 0)+"");
			row4Player2.setText(appData.getInt("Score2_4", 0)+"");
			row4Player3.setText(appData.getInt("Score3_4", 0)+"");
			row4Player4.setText(appData.getInt("Score4_4", 0)+"");
			
			// calculateScore fills the total row and returns "Win!" or "Lose!", and the dialog
			// picks its layout from that string.
			OpenScreenDialog(calculateScore());
        }
        
        // In round 5 each tap opens a new dialog and schedules one more MainMenu start. In other
        // rounds each tap starts a new MainActivity.
        Button btn = (Button)findViewById(R.id.btnOK);
        btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On the last round, OK shows the result again instead of moving on. Otherwise
				// MainActivity receives the next round number; roundGame itself stays.
				if(roundGame == 5)
				{
					OpenScreenDialog(calculateScore());
				}
				else
				{
					Intent myIntent = new Intent(ScoreGame.this, MainActivity.class);
					myIntent.putExtra("Round", roundGame + 1);
	                startActivity(myIntent);
	            
				}
			}
		});
	}
	
	/**
	 * Shows a title-less dialog on a transparent background with the win or lose layout. Two
	 * seconds later it closes the dialog and opens MainMenu.
	 */
	private void OpenScreenDialog(String result) {
		
		// Feature and background must be set before setContentView and show; requestWindowFeature
		// has to precede adding content.
		final Dialog resultDialog = new Dialog(this);
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));        

		// Compares references, not text. It matches because calculateScore returns the literal
		// "Win!", and equal string literals share one instance. A "Win!" built at run time would
		// show the loser layout.
		if(result == "Win!")
			resultDialog.setContentView(R.layout.winner_main);
		else
			resultDialog.setContentView(R.layout.loser_main);

		resultDialog.show();
		
		// Created on the main thread, so the Handler uses that thread's Looper and the Runnable
		// runs on the UI thread, where dismissing the dialog is allowed.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
  	     
			@Override
			public void run() {
	       	   
					resultDialog.dismiss();
					Intent myIntent = new Intent(ScoreGame.this, MainMenu.class);
					// If MainMenu is already in the task, the activities above it, including this
					// one, are finished and MainMenu is brought to the front.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(myIntent);
			}
	     };
	     
	     // The delay is in milliseconds, so the result stays up for two seconds. The Runnable
	     // keeps references to the dialog and this activity until it runs.
	     handler.postDelayed(r, 2000);
	}


	/**
	 * Sums all five round files whatever roundGame is, with absent keys counting as 0. It writes
	 * the sums into the total row and reports whether "You" holds the highest total. Ties count as
	 * a win: totals 52,52,30,10 give "Win!", while 40,52,31,40 give "Lose!". It must run after the
	 * views are found in onCreate, since it writes to the total row.
	 */
	public String calculateScore()
	{
		int[] score = new int[4];
		
		// Row 1
		SharedPreferences appData = getSharedPreferences("Score_Card1", Context.MODE_PRIVATE);
        score[0] = score[0] + appData.getInt("Score1", 0);
        score[1] = score[1] + appData.getInt("Score2", 0);
        score[2] = score[2] + appData.getInt("Score3", 0);
        score[3] = score[3] + appData.getInt("Score4", 0);
		
		// Row 2
		appData = getSharedPreferences("Score_Card2", Context.MODE_PRIVATE);
        score[0] = score[0] + appData.getInt("Score1_2", 0);
        score[1] = score[1] + appData.getInt("Score2_2", 0);
        score[2] = score[2] + appData.getInt("Score3_2", 0);
        score[3] = score[3] + appData.getInt("Score4_2", 0);
        
        // Row 3
        appData = getSharedPreferences("Score_Card3", Context.MODE_PRIVATE);
        score[0] = score[0] + appData.getInt("Score1_3", 0);
        score[1] = score[1] + appData.getInt("Score2_3", 0);
        score[2] = score[2] + appData.getInt("Score3_3", 0);
        score[3] = score[3] + appData.getInt("Score4_3", 0);
        
        // Row 4
        appData = getSharedPreferences("Score_Card4", Context.MODE_PRIVATE);
        score[0] = score[0] + appData.getInt("Score1_4", 0);
        score[1] = score[1] + appData.getInt("Score2_4", 0);
        score[2] = score[2] + appData.getInt("Score3_4", 0);
        score[3] = score[3] + appData.getInt("Score4_4", 0);
        
        // Row 5
        appData = getSharedPreferences("Score_Card5", Context.MODE_PRIVATE);
        score[0] = score[0] + appData.getInt("Score1_5", 0);
        score[1] = score[1] + appData.getInt("Score2_5", 0);
        score[2] = score[2] + appData.getInt("Score3_5", 0);
        score[3] = score[3] + appData.getInt("Score4_5", 0);
        
        // Total Row
		rowTotalRound.setText("Total = ");
		rowTotalYou.setText(score[0]+"");
		rowTotalPlayer2.setText(score[1]+"");
		rowTotalPlayer3.setText(score[2]+"");
		rowTotalPlayer4.setText(score[3]+"");
		
		String str;
		
		// Only the maximum value is compared with score[0], so which player holds it does not
		// matter.
		int maxValue = findMaxValue(score);
		
		if(maxValue == score[0])
			str = "Win!";
		else
			str = "Lose!";
		
		return str;
		
	}
	
	 /**
	  * Scans exactly indices 0 to 3, starting from values[0]. An array shorter than four throws
	  * ArrayIndexOutOfBoundsException, and entries past index 3 are ignored. For example,
	  * [3,9,9,1] returns 9.
	  */
	 public int findMaxValue(int[] values) {
		 
		int max = values[0];
		 
	    for (int i = 1; i < 4; i++) 
	    {
	    	 
	      // Strictly greater, so an equal later value leaves max unchanged; the returned value is
	      // the same either way.
	      if (values[i] > max) 
	      {
	    	max = values[i];
	      }
	    }
	    return max;
	  }
	 
	/**
	 * Runs each time the activity becomes visible, including on return from another screen. Any
	 * exception from super.onStart or from the ad call is caught and ignored.
	 */
	@Override
	public void onStart() {
		try {
			super.onStart();
			adManager.showCachedAd(this, AdType.smartwall);
		} catch (Exception e) {

		}
	}

	 
	/**
	 * The default back handling is not called. With roundGame 0, back does nothing, and otherwise
	 * it opens MainMenu with CLEAR_TOP and a "Round" extra of roundGame + 1.
	 */
	public void onBackPressed()
	{
		if(roundGame != 0)
		{
			Intent myIntent = new Intent(ScoreGame.this, MainMenu.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			myIntent.putExtra("Round", roundGame + 1);
            startActivity(myIntent);
		}	
	}
	
}
