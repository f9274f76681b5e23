/*
 * Parses an XML level asset under "game/" with AndEngine's LevelLoader and returns its objects as
 * a list of Child. A "level" element creates a new list, and each "child" element appends one
 * Child with position, type and rotation. The list lives in a field shared by both callbacks, so a
 * level file must open with its "level" element before any "child" element.
 */
package com.example.angelvsdemon.manager;

import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.game.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.level.LevelLoader.IEntityLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {
	
	private AngelVsDemon angelVsDemon;
	private ArrayList<Child> childList;
	
	public LevelManager(AngelVsDemon angelVsDemon) {
		this.angelVsDemon=angelVsDemon;
	}
	
	public ArrayList<Child> loadLevel(String path) {
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");
	
		levelLoader.registerEntityLoader("level", new IEntityLoader() {
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				childList  = new ArrayList<Child>();
			}
		});
		levelLoader.registerEntityLoader("child", new IEntityLoader() {
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				Child obj = new Child();
				// x is used as read, with no scaling. Only y is rescaled below: a y of 384 maps to
				// half the camera height.
				obj.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
				// level files are laid out for a height of 768; scale to 600
				obj.setY(Constants.CAMERA_HEIGHT*SAXUtils.getFloatAttribute(pAttributes, "y", 0) / 768.0f);
				// A missing type becomes an empty string; missing numeric attributes become 0.
				obj.setType(SAXUtils.getAttribute(pAttributes, "type", ""));
				obj.setRotaion(SAXUtils.getFloatAttribute(pAttributes, "rotation", 0));
				childList.add(obj);
			}
		});
			
		try {
			// On an IOException the error is logged and the list is returned as it stood, which
			// may be null or the list left from an earlier load.
			levelLoader.loadLevelFromAsset(angelVsDemon, path);
		} catch (final IOException e) {
			Debug.e(e);
		}
		return childList;
	}
}
