package com.zenrafen.carddemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Start screen: Play starts a hand, the check box mutes the sounds that MainActivity.PlaySound
 * makes.
 */
public class MainMenu extends Activity {
	SharedPreferences soundPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MainActivity's exit dialog comes back here with EXIT, which closes the app.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}
		setContentView(R.layout.main_menu);
		soundPrefs = getSharedPreferences("Card_Sound", Context.MODE_PRIVATE);

		// Checked means "TRUE", which PlaySound reads as no sound.
		CheckBox mute = (CheckBox)findViewById(R.id.checkSound);
		mute.setChecked("TRUE".equals(soundPrefs.getString("Sound", "")));
		mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				soundPrefs.edit().putString("Sound", isChecked ? "TRUE" : "FALSE").commit();
			}
		});

		// ScoreGame's back button brings the next round here; a fresh start plays round 1.
		Button play = (Button)findViewById(R.id.btnPlay);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainMenu.this, MainActivity.class);
				myIntent.putExtra("Round", getIntent().getIntExtra("Round", 1));
				startActivity(myIntent);
			}
		});
	}
}
