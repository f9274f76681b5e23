/*
 * Checks that every level file's children become the expected classes under the right labels, that
 * the bolt hinges the wood, that demons out win and an angel out loses, and, on hand-built worlds
 * and shapes, the level loader, the clamped physics step and the offset physics connector.
 */
package com.example.angelvsdemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.game.Child;
import com.example.angelvsdemon.game.CustomPhysicsConnector;
import com.example.angelvsdemon.manager.LevelManager;
import com.example.angelvsdemon.object.Bolt;
import com.example.angelvsdemon.object.Ice;
import com.example.angelvsdemon.object.Wood;
import com.example.angelvsdemon.physics.MaxStepPhysicsWorld;
import com.example.angelvsdemon.scene.GameScene;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameLevelTest {

	static PhysicsWorld world(GameDriver driver) throws Exception {
		// getDeclaredField sees only fields declared by the scene's own runtime class, so
		// mPhysicsWorld must not be inherited.
		return (PhysicsWorld) LaunchTest.field(driver.scene(), "mPhysicsWorld");
	}

	@Test
	public void everyLevelBuildsEachChildOfItsFileWithItsLabels() {
		GameDriver driver = GameDriver.atMenu();
		Set<String> built = new HashSet<String>();
		for (int level = 1; level <= 24; level++) {
			driver.activity.setScene(2);
			driver.run(20);
			driver.tap(driver.find(level));
			assertEquals(3, driver.sceneId());
			// The file is loaded again beside the built scene so its entries can be matched with
			// the scene's children in order.
			List<Child> children = new LevelManager(driver.activity).loadLevel("xml/level" + level + ".xml");
			// The glow comes first; the two labels and the two buttons come last.
			assertEquals(children.size() + 5, driver.scene().getChildCount());
			for (int i = 0; i < children.size(); i++) {
				// Child i + 1 skips the glow at index 0; pairs such as TILE1=Block gather over all
				// 24 levels.
				built.add(children.get(i).getType() + "=" + driver.scene().getChild(i + 1).getClass().getSimpleName());
			}
			List<Text> labels = driver.all(Text.class);
			assertEquals("Level : " + level, labels.get(0).getText());
			assertEquals("Swaps : 0 / " + Utility.TOTAL_SWAP[level - 1], labels.get(1).getText());
		}
		for (String type : new String[] { "CIRCLE_ANGEL=CircleAngel", "SQUARE_ANGEL=SquareAngel",
				"LARGE_SQUARE_ANGEL=LargeSquareAngel", "SMALL_SQUARE_ANGEL=SmallSquareAngel",
				"SMALL_CIRCLE_ANGEL=SmallCircleAngel", "LARGE_CIRCLE_ANGEL=LargeCircleAngel",
				"CIRCLE_DEMON=CircleDemon", "SQUARE_DEMON=SquareDemon", "LARGE_SQUARE_DEMON=LargeSquareDemon",
				"LARGE_CIRCLE_DEMON=LargeCircleDemon", "SMALL_SQUARE_DEMON=SmallSquareDemon",
				"SMALL_CIRCLE_DEMON=SmallCircleDemon", "ICE=Ice", "TILE1=Block", "TILE2=Block", "TILE3=Block",
				"TILE4=Block", "TILESET=Block", "WOOD3=Wood", "BARREL=Barrel", "DOOR=Door", "SWITCH=Switch",
				"ARROW=Sprite", "INS1=Sprite", "INS2=Sprite", "INS3=Sprite", "INS4=Sprite", "BOLT=Bolt" }) {
			// Each pair must occur in at least one level; as the failure message, it names the
			// type that was missing or built as another class.
			assertTrue(type, built.contains(type));
		}
	}

	@Test
	public void boltHingesTheWoodWithABrakingMotor() throws Exception {
		GameDriver driver = GameDriver.atLevel(5);
		Wood wood = driver.find(Wood.class);
		Bolt bolt = driver.find(Bolt.class);
		Body woodBody = wood.getWoodBody();
		assertEquals(1, woodBody.getJointList().size);
		// getJointList gives libgdx JointEdges; the joint itself is read through the edge's joint
		// field.
		RevoluteJoint joint = (RevoluteJoint) woodBody.getJointList().get(0).joint;
		assertSame(bolt.getBoltBody(), joint.getBodyA());
		assertTrue(joint.isMotorEnabled());
		assertEquals(10f, joint.getMaxMotorTorque(), 0f);

		driver.tap(driver.<Ice>find(Ice.class));
		driver.run(800);
		// The wood swings down about the bolt while its anchor stays on it.
		assertTrue(woodBody.getAngle() < -0.5f);
		assertEquals(0f, joint.getAnchorB().dst(bolt.getBoltBody().getPosition()), 0.05f);
	}

	@Test
	public void allDemonsOutWinsAndAnAngelOutLoses() {
		GameDriver driver = GameDriver.atLevel(2);
		RectangularShape demon = driver.find("DEMON");
		float startY = demon.getY();
		driver.tap(driver.<Ice>find(Ice.class));
		driver.run(300);
		assertTrue(demon.getY() > startY + 10);
		// The loop idles in 100 ms steps until GameScene.countDemon leaves 0, by when the win is
		// already flagged.
		while (GameScene.countDemon == 0) {
			driver.run(100);
		}
		assertTrue(Utility.winFlag);
		// Game over follows the flagged win after more than 0.8 s and within 1.1 s of the poll
		// that saw it.
		driver.run(800);
		assertEquals(3, driver.sceneId());
		driver.run(300);
		assertEquals(4, driver.sceneId());
		assertTrue(Utility.winFlag);

		driver = GameDriver.atLevel(1);
		driver.tap(driver.<Ice>find(Ice.class));
		// On level 1 the broken ice lets an angel out: game over with winFlag cleared and
		// flagOutside set.
		driver.run(3000);
		assertEquals(4, driver.sceneId());
		assertFalse(Utility.winFlag);
		assertTrue(Utility.flagOutside);
	}

	@Test
	public void anAngelLostAfterTheLastDemonTurnsTheWinIntoALoss() throws Exception {
		GameDriver driver = GameDriver.atLevel(2);
		PhysicsWorld world = world(driver);
		Body angel = world.getPhysicsConnectorManager().findBodyByShape(driver.<RectangularShape>find("CIRCLE_ANGEL"));
		driver.tap(driver.<Ice>find(Ice.class));
		while (GameScene.countDemon == 0) {
			driver.run(100);
		}
		assertTrue(Utility.winFlag);
		// 700 / 32 m is 700 px at AndEngine's 32 px per metre, below the 600 px camera; an angel
		// lost after the win still ends in a loss.
		angel.setTransform(angel.getPosition().x, 700 / 32f, 0);
		driver.run(2000);
		assertEquals(4, driver.sceneId());
		assertFalse(Utility.winFlag);
	}

	@Test
	public void levelManagerScalesYAndKeepsTheLastLevelsChildren() {
		GameDriver driver = GameDriver.atMenu();
		ArrayList<Child> children = new LevelManager(driver.activity).loadLevel("xml/rules.xml");
		assertEquals(2, children.size());
		assertEquals("TILE1", children.get(0).getType());
		// x and rotation must match exactly, while y is allowed an error of 0.001.
		assertEquals(100f, children.get(0).getX(), 0f);
		assertEquals(300f, children.get(0).getY(), 0.001f);
		assertEquals(30f, children.get(0).getRotaion(), 0f);
		assertEquals(200f, children.get(1).getY(), 0.001f);
		assertEquals(0f, children.get(1).getRotaion(), 0f);
	}

	@Test
	public void maxStepWorldClampsALongFrameToOneStep() {
		new GameDriver();
		MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 10), false);
		Body body = PhysicsFactory.createBoxBody(world, 100, 100, 32, 32, 0, BodyDef.BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1, 0, 0));
		world.onUpdate(1f);
		// A 1 s frame adds only one 1/60 s step of gravity, 10 × (1/60) / 0.75 ≈ 0.222 m/s; a 0.01
		// s frame is used as it is, adding 10 × 0.01 / 0.75 ≈ 0.133, about 0.356 in all.
		assertEquals(10 * (1 / 60f) / 0.75f, body.getLinearVelocity().y, 0.001f);
		world.onUpdate(0.01f);
		assertEquals(10 * (1 / 60f + 0.01f) / 0.75f, body.getLinearVelocity().y, 0.001f);
	}

	@Test
	public void customConnectorDrawsTheShapeOffsetAboveItsBody() {
		new GameDriver();
		MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 0), false);
		Body body = PhysicsFactory.createBoxBody(world, 96, 128, 64, 64, 90, BodyDef.BodyType.StaticBody,
				PhysicsFactory.createFixtureDef(1, 0, 0));
		Sprite sprite = new Sprite(0, 0, new TextureRegion(64, 64));
		new CustomPhysicsConnector(sprite, body, true, true, 0.125f).onUpdate(0);
		assertEquals(64f, sprite.getX(), 0.001f);
		// The static body, centred at (96, 128) and turned 90 degrees, gives x 96 − 32 = 64; y is
		// 128 − (32 + 8) = 88, 8 px above the centred 96.
		assertEquals(128 - (32 + 32 * 0.125f * 2), sprite.getY(), 0.001f);
		assertEquals(90f, sprite.getRotation(), 0.001f);
	}
}
