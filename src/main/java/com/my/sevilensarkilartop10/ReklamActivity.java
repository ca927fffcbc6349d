package com.my.sevilensarkilartop10;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/* The step between a song's choice and its video page. The ad service itself is not part of this app: no ad is shown here. */
public class ReklamActivity extends AppCompatActivity {
	
	private Intent git = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		git.setClass(getApplicationContext(), Sayfa1Activity.class);
		git.putExtra("sayfa", getIntent().getStringExtra("sayfa"));
		git.putExtra("yer", getIntent().getStringExtra("yer"));
		git.putExtra("off", getIntent().getStringExtra("off"));
		git.putExtra("loop", getIntent().getStringExtra("loop"));
		git.putExtra("lock", getIntent().getStringExtra("lock"));
		startActivity(git);
		finish();
	}
}
