/*
 * Mutable record of one placed level object, its position, type name and rotation, as returned in
 * lists by LevelManager.loadLevel; fields stay zero, or null for the type, until set.
 */
package com.example.angelvsdemon.game;

/**
 * One child element of a level file: where an object stands, what it is and how it is turned.
 */
public class Child {

	private float x;
	private float y;
	private String type;
	private float rotation;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getRotaion() {
		return rotation;
	}

	public void setRotaion(float rotation) {
		this.rotation = rotation;
	}
}
