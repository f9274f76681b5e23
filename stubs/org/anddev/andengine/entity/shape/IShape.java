package org.anddev.andengine.entity.shape;

/**
 * Stand-in for the engine's shape: what physics reads and sets of a sprite.
 */
public interface IShape {

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getRotation();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);
}
