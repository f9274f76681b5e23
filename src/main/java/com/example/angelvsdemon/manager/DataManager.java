/*
 * Stores a star count for each of 24 levels in the activity's private preferences, keyed by the
 * level number as a string from "1" to "24". On the first run it writes a zero for every level,
 * then clears the first-run flag.
 */
package com.example.angelvsdemon.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Utility;

public class DataManager {
	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;
	private static final String PREF_FIRST_RUN="PREF_FIRST_RUN";
	
	public DataManager(AngelVsDemon angelVsDemon) {
		gamePreferences=angelVsDemon.getPreferences(Context.MODE_PRIVATE);
		prefEditor=gamePreferences.edit();
		// The flag defaults to true when absent, so seeding happens only on the first
		// construction.
		if(isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}
	
	private void setFirstRun(boolean isFirstRun) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun);
		prefEditor.commit();
	}
	
	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}
	
	private void setInitialLevelDetail() {
		for(int i=1;i<=24;i++) {
			prefEditor.putInt(""+i, 0);
			prefEditor.commit();
		}
	}
	
	/**
	 * Reads the level chosen by Utility.levelId; a key that was never written returns 0.
	 */
	public int getLevelStar() {
		return gamePreferences.getInt(Utility.levelId+"",0);
	}
	
	public void setLevelStar(int starCount) {
		prefEditor.putInt(Utility.levelId+"", starCount);
		prefEditor.commit();
	}
	
	/**
	 * Index i holds level i+1, so starArray[0] is level "1".
	 */
	public int[] getAllLevelStar() {
		int[] starArray=new int[24];
		for(int i=0;i<24;i++)
			starArray[i]=gamePreferences.getInt((i+1)+"", 0);
		return starArray;
	}
}
