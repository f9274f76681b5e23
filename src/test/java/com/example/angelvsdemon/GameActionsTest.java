/*
 * Plays levels through GameDriver taps and checks what swaps, barrel blasts, broken ice, switches
 * and the restart and back buttons do to the scene and its Box2D world, reached through the
 * scene's private physics world; results are read after driver.run lets the engine play on.
 */
package com.example.angelvsdemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.object.Barrel;
import com.example.angelvsdemon.object.Door;
import com.example.angelvsdemon.object.Glow;
import com.example.angelvsdemon.object.Ice;
import com.example.angelvsdemon.object.Switch;
import com.example.angelvsdemon.physics.MaxStepPhysicsWorld;
import com.example.angelvsdemon.physics.PhysicsListener;
import com.example.angelvsdemon.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActionsTest {

	/**
	 * Looks up the Box2D body joined to a shape by the world's connector manager.
	 */
	private static Body body(PhysicsWorld world, RectangularShape shape) {
		return world.getPhysicsConnectorManager().findBodyByShape(shape);
	}

	@Test
	public void tappingAnAngelThenADemonSwapsTheirBodies() throws Exception {
		GameDriver driver = GameDriver.atLevel(1);
		PhysicsWorld world = GameLevelTest.world(driver);
		RectangularShape angel = driver.find("SQUARE_ANGEL");
		RectangularShape demon = driver.find("DEMON");
		Glow glow = driver.find(Glow.class);
		// cpy() keeps the start point, since libgdx's Body.getPosition returns a vector the body
		// reuses and overwrites on its next call.
		Vector2 angelAt = body(world, angel).getPosition().cpy();
		Vector2 demonAt = body(world, demon).getPosition().cpy();

		driver.tap(angel);
		assertTrue(glow.isVisible());
		assertEquals(0, Utility.countSwap);

		// The angles are swapped too. A half turn leaves the angel resting as it was.
		body(world, angel).setTransform(angelAt, 3.1416f);
		driver.tap(demon);
		assertFalse(glow.isVisible());
		assertEquals(1, Utility.countSwap);
		// Text child 1 is the swaps label, showing swaps made over the level's allowed total, 1
		// here.
		assertEquals("Swaps : 1 / 1", driver.<Text>all(Text.class).get(1).getText());
		assertEquals(0f, body(world, angel).getPosition().dst(demonAt), 0.05f);
		assertEquals(0f, body(world, demon).getPosition().dst(angelAt), 0.05f);
		assertEquals(0f, body(world, angel).getAngle(), 0.01f);
		assertEquals(3.1416f, body(world, demon).getAngle(), 0.01f);
	}

	@Test
	public void aTapAfterTheSelectedCharacterIsGoneSelectsAnew() {
		GameDriver driver = GameDriver.atLevel(7);
		RectangularShape fallen = driver.find("DEMON");
		driver.tap(fallen);
		driver.tap(driver.<Ice>all(Ice.class).get(0));
		driver.run(1500);
		assertFalse(fallen.hasParent());

		// find now returns another demon, the fallen one being off the scene; a count of 1 shows
		// neither the ice tap nor the angel tap swapped with the vanished selection.
		driver.tap(driver.<RectangularShape>find("CIRCLE_ANGEL"));
		driver.tap(driver.<RectangularShape>find("DEMON"));
		assertEquals(1, Utility.countSwap);
	}

	@Test
	public void barrelBlastPushesBodiesInRangeAwayThenGoes() throws Exception {
		GameDriver driver = GameDriver.atLevel(3);
		PhysicsWorld world = GameLevelTest.world(driver);
		Barrel barrel = driver.find(Barrel.class);
		Body demon = body(world, driver.<RectangularShape>find("DEMON"));
		Body angel = body(world, driver.<RectangularShape>find("SQUARE_ANGEL"));

		driver.tap(barrel);
		assertFalse(barrel.isVisible());
		// Over 5 m/s to the right means the demon was in range; the angel's x velocity stays near
		// 0.
		assertTrue(demon.getLinearVelocity().x > 5);
		assertEquals(0f, angel.getLinearVelocity().x, 0.01f);
		// The loop keeps the last animated sprite without user data as the blast; if there is
		// none, blast stays null and the next assertion throws a NullPointerException.
		AnimatedSprite blast = null;
		for (AnimatedSprite sprite : driver.<AnimatedSprite>all(AnimatedSprite.class)) {
			blast = sprite.getUserData() == null ? sprite : blast;
		}
		assertTrue(blast.hasParent());
		// A second release on the spent barrel blows nothing up again.
		int children = driver.scene().getChildCount();
		driver.tap(barrel);
		assertEquals(children, driver.scene().getChildCount());

		// By 1.8 s the barrel and its connector are gone and the blast, ended on tile 15, is
		// detached.
		driver.run(1800);
		assertFalse(barrel.hasParent());
		assertEquals(null, world.getPhysicsConnectorManager().findPhysicsConnectorByShape(barrel));
		assertFalse(blast.hasParent());
		assertEquals(15, blast.getCurrentTileIndex());
	}

	@Test
	public void blastRangeIsWiderOnLevel24() throws Exception {
		for (int level : new int[] { 3, 24 }) {
			GameDriver driver = GameDriver.atLevel(level);
			PhysicsWorld world = GameLevelTest.world(driver);
			Barrel barrel = driver.find(Barrel.class);
			Body angel = body(world, driver.<RectangularShape>find("SQUARE_ANGEL"));
			Vector2 barrelAt = body(world, barrel).getPosition();
			// Ten metres left of the barrel, between the two ranges.
			angel.setTransform(barrelAt.x - 10, barrelAt.y, 0);
			driver.tap(barrel);
			// Level 3 must give no push faster than 5 m/s to the left at this distance, level 24
			// must.
			assertEquals(level == 24, angel.getLinearVelocity().x < -5);
		}
	}

	@Test
	public void tappingIceRemovesItSoWhatStoodOnItFalls() {
		GameDriver driver = GameDriver.atLevel(2);
		Ice ice = driver.find(Ice.class);
		RectangularShape demon = driver.find("DEMON");
		float demonY = demon.getY();
		driver.tap(ice);
		assertFalse(ice.hasParent());
		driver.run(300);
		assertTrue(demon.getY() > demonY + 10);
		// A second tap where the ice was finds no ice body to destroy again, and the level
		// plays on to its end.
		driver.tap(ice);
		driver.run(2000);
		assertEquals(4, driver.sceneId());
	}

	@Test
	public void aBodyOnASwitchOpensItsDoor() throws Exception {
		GameDriver driver = GameDriver.atLevel(4);
		Switch trigger = driver.find(Switch.class);
		Door door = driver.find(Door.class);
		RectangularShape demon = driver.find("DEMON");
		// Breaking the ice lets a body drop onto the switch; after 1.5 s switch and door are
		// detached, the door's body link removed, and the demon below y 400 through the door's
		// place.
		driver.tap(driver.<Ice>find(Ice.class));
		driver.run(1500);
		assertFalse(trigger.hasParent());
		assertFalse(door.hasParent());
		assertEquals(null, GameLevelTest.world(driver).getPhysicsConnectorManager().findPhysicsConnectorByShape(door));
		assertTrue(demon.getY() > 400);
	}

	/**
	 * Makes a dynamic 16 px box of density 1, no bounce or friction, centred at y 280 just above
	 * the switches placed at y 300, tagged BOX.
	 */
	private static void box(PhysicsWorld world, float x) {
		PhysicsFactory.createBoxBody(world, x, 280, 16, 16, 0, BodyDef.BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1, 0, 0)).setUserData("BOX");
	}

	@Test
	public void switchOpensTheDoorOfItsOwnIndexOnce() {
		GameDriver driver = GameDriver.atMenu();
		// One box made before the switches, so the switch is its contact's fixture B; then two
		// boxes that reach the switch in the same step.
		for (int boxes = 1; boxes <= 2; boxes++) {
			MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 10), false);
			if (boxes == 1) {
				box(world, 308);
			}
			Entity parent = new Entity();
			ArrayList<Switch> switches = new ArrayList<Switch>();
			ArrayList<Door> doors = new ArrayList<Door>();
			for (int i = 0; i < 2; i++) {
				switches.add(new Switch(100 + 200 * i, 300, new TextureRegion(16, 16), world));
				doors.add(new Door(100 + 200 * i, 500, 0, new TextureRegion(64, 16), world));
				parent.attachChild(switches.get(i));
				parent.attachChild(doors.get(i));
			}
			// The listener holds both lists, so a hit switch's index picks the door it opens.
			world.setContactListener(new PhysicsListener(driver.activity, world, switches, doors));
			if (boxes == 2) {
				box(world, 300);
				box(world, 316);
			}
			// Sixty manual steps of 1/60 s give the boxes one simulated second to land; this world
			// is registered nowhere, so driver.run does not step it.
			for (int i = 0; i < 60; i++) {
				world.onUpdate(1 / 60f);
			}
			driver.run(20);
			// Only index 1 goes, and only once, even with two boxes hitting switch 1 in the same
			// step.
			assertTrue(switches.get(0).hasParent());
			assertTrue(doors.get(0).hasParent());
			assertFalse(switches.get(1).hasParent());
			assertFalse(doors.get(1).hasParent());
		}
	}

	@Test
	public void backOpensLevelSelectAndRestartStartsTheLevelAfresh() throws Exception {
		GameDriver driver = GameDriver.atLevel(1);
		driver.tap(driver.<RectangularShape>find("SQUARE_ANGEL"));
		driver.tap(driver.<RectangularShape>find("DEMON"));
		assertEquals(1, Utility.countSwap);
		GameScene played = (GameScene) driver.scene();

		// RESTART stays on scene 3 but builds a new GameScene, with the swap count back to 0 and
		// level 1's demon total of 1.
		driver.tap(driver.<RectangularShape>find("RESTART"));
		assertEquals(3, driver.sceneId());
		assertNotSame(played, driver.scene());
		assertEquals(0, Utility.countSwap);
		assertEquals(1, GameScene.totalDemon);
		assertEquals("Swaps : 0 / 1", driver.<Text>all(Text.class).get(1).getText());

		GameScene restarted = (GameScene) driver.scene();
		// The world is read before BACK; afterwards the left scene has no children and its world
		// no connectors or bodies.
		PhysicsWorld world = GameLevelTest.world(driver);
		driver.tap(driver.<RectangularShape>find("BACK"));
		assertEquals(2, driver.sceneId());
		assertEquals(0, restarted.getChildCount());
		assertTrue(world.getPhysicsConnectorManager().isEmpty());
		assertFalse(world.getBodies().hasNext());
	}
}
