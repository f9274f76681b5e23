/*
 * Draws a halo around an animated sprite. It starts hidden; setGlow sizes and centers it on a
 * target and shows it, each update then re-centers it on that target while visible, and resetGlow
 * hides it again.
 */
package com.example.angelvsdemon.object;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class Glow extends Sprite{

	/**
	 * Target to follow; only setGlow sets it, and setGlow also makes the glow visible, so
	 * onManagedUpdate never reads it while null.
	 */
	private AnimatedSprite sprite;
	
	public Glow(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.setVisible(false);
	}
	
	public void setGlow(AnimatedSprite sprite) {
		this.setWidth(sprite.getWidthScaled()*1.5f);
		// Height also uses the scaled width, so the glow is a square 1.5 times the target's width;
		// a 40-wide target gives 60 by 60.
		this.setHeight(sprite.getWidthScaled()*1.5f);
		float pX = sprite.getX() + sprite.getRotationCenterX() - this.getWidth()*0.5f;
		float pY = sprite.getY() + sprite.getRotationCenterY() - this.getHeight()*0.5f;
		this.setPosition(pX, pY); 
		this.setRotationCenter(sprite.getRotationCenterX(), sprite.getRotationCenterY());
		this.sprite = sprite;
		this.setVisible(true);
	}

	/**
	 * Hides the glow but keeps the target reference.
	 */
	public void resetGlow() {
		this.setVisible(false);
	}

	@Override 
	protected void onInitDraw(GL10 pGL ) { 
		GLHelper.enableDither(pGL); 
		super.onInitDraw(pGL); 
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.isVisible()) {
			float pX = sprite.getX() + sprite.getRotationCenterX() - this.getWidth()*0.5f;
			float pY = sprite.getY() + sprite.getRotationCenterY() - this.getHeight()*0.5f;
			this.setPosition(pX, pY);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
