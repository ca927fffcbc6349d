/*
 * Opens AnasayfaActivity as soon as it is created, passing the string extras yer "0", off "1" and
 * loop "0", then finishes itself so Back skips it.
 */
package com.my.sevilensarkilartop10;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	
	private Intent git = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		git.setClass(getApplicationContext(), AnasayfaActivity.class);
		git.putExtra("yer", "0");
		git.putExtra("off", "1");
		git.putExtra("loop", "0");
		startActivity(git);
		finish();
	}
}
