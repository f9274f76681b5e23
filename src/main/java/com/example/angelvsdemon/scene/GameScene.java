/*
 * Builds and runs one level of a physics puzzle. The constructor resets the shared static counters
 * and creates a Box2D world with a contact listener. It then reads the level XML and turns each
 * entry into a physics-backed sprite, a plain decoration or a bolt joint, and finally adds the
 * labels and buttons. The world is registered as an update handler so it is stepped with the
 * scene. Touches arrive in onAreaTouched: characters are picked on press and swapped in pairs by
 * swapPosition, barrels and ice react once on release, and the buttons either leave the level or
 * restart it. clearScene tears down the world and the scene contents on the update thread.
 */
package com.example.angelvsdemon.scene;

import android.graphics.Color;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.angel.CircleAngel;
import com.example.angelvsdemon.angel.LargeCircleAngel;
import com.example.angelvsdemon.angel.LargeSquareAngel;
import com.example.angelvsdemon.angel.SmallCircleAngel;
import com.example.angelvsdemon.angel.SmallSquareAngel;
import com.example.angelvsdemon.angel.SquareAngel;
import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.demon.CircleDemon;
import com.example.angelvsdemon.demon.LargeCircleDemon;
import com.example.angelvsdemon.demon.LargeSquareDemon;
import com.example.angelvsdemon.demon.SmallCircleDemon;
import com.example.angelvsdemon.demon.SmallSquareDemon;
import com.example.angelvsdemon.demon.SquareDemon;
import com.example.angelvsdemon.game.Child;
import com.example.angelvsdemon.manager.AudioManager;
import com.example.angelvsdemon.manager.LevelManager;
import com.example.angelvsdemon.manager.TextureManager;
import com.example.angelvsdemon.object.Barrel;
import com.example.angelvsdemon.object.Block;
import com.example.angelvsdemon.object.Bolt;
import com.example.angelvsdemon.object.Door;
import com.example.angelvsdemon.object.Glow;
import com.example.angelvsdemon.object.Ice;
import com.example.angelvsdemon.object.Switch;
import com.example.angelvsdemon.object.Wood;
import com.example.angelvsdemon.physics.MaxStepPhysicsWorld;
import com.example.angelvsdemon.physics.PhysicsListener;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameScene extends Scene implements Scene.IOnAreaTouchListener {

	/**
	 * Single world shared by every body this scene creates; each create method passes it to its
	 * object's constructor.
	 */
	private MaxStepPhysicsWorld mPhysicsWorld;

	/**
	 * Set by the last BOLT entry in the level file; it is used only by createFixJoint.
	 */
	private Bolt bolt;
	/**
	 * Holds the most recently created WOOD3 object, which is the body the bolt is jointed to.
	 */
	private Wood wood;
	/**
	 * One highlight sprite shared by all characters. It is moved onto the current selection and
	 * reset after a swap.
	 */
	private Glow glow;

	/**
	 * Public and static, so other classes read and change them across scenes; the constructor
	 * zeroes both for each new level.
	 */
	public static int countDemon = 0;
	public static int totalDemon = 0;

	private Font mFont;
	private ChangeableText swapText;

	/**
	 * The character picked by the first tap of a pair, or null when nothing is picked;
	 * swapPosition clears it after a successful swap.
	 */
	private AnimatedSprite prevTouchSprite;

	private TextureManager textureManager;
	private AudioManager audioManager;
	private AngelVsDemon angelVsDemon;

	/**
	 * The same list instances are handed to PhysicsListener before any switch or door exists, so
	 * the listener sees the items loadLevelObjects adds later.
	 */
	private ArrayList<Switch> switchList;
	private ArrayList<Door> doorList;

	/**
	 * Tags stored as user data on the two button sprites; onAreaTouched tells the buttons apart by
	 * comparing against them.
	 */
	private final String USERDATA_BACK = "BACK";
	private final String USERDATA_RESTART = "RESTART";

	/**
	 * Becomes true when any BOLT entry is loaded, and then the bolt is joined to the wood after
	 * all entries are created.
	 */
	private boolean flagBolt;
	/**
	 * PhysicsFactory takes density, elasticity and friction in that order. Large objects use
	 * density 5, elasticity 0.1 and friction 0.5; the other objects use density 1, elasticity 0.1
	 * and friction 1.
	 */
	private static final FixtureDef LARGEOBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(5, 0.1f, 0.5f);
	private static final FixtureDef NORMALOBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.1f, 1f);

	public GameScene(TextureManager textureManager, AudioManager audioManager,
			AngelVsDemon angelVsDemon) {

		this.angelVsDemon = angelVsDemon;
		this.audioManager = audioManager;
		this.textureManager = textureManager;
		// Both lists must exist before createPhysicsWorld, because the contact listener keeps
		// references to them.
		switchList = new ArrayList<Switch>();
		doorList = new ArrayList<Door>();
		this.setUserData(Constants.GAME_SCENE);

		Sprite bgSprite = new Sprite(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT, textureManager.gameBgRegion.deepCopy()) {

			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		this.setBackground(new SpriteBackground(bgSprite));

		// A restart builds a new GameScene, so these statics are zeroed here to stop counts, swaps
		// and win state from carrying over from the previous level.
		GameScene.totalDemon = 0; // set to zero
		GameScene.countDemon = 0;
		Utility.countSwap = 0;
		Utility.winFlag = false;
		Utility.flagOutside = false;

		// Must run before loadLevelObjects, since every body is created in this world and the
		// listener needs the lists.
		createPhysicsWorld(); // create physics world

		if (Utility.flagSound == true) {
			// play game background music
			audioManager.levelSelectBgMusic.pause();
			audioManager.gameBgMusic.seekTo(0);
			audioManager.gameBgMusic.play();
		}

		// Attached before the level objects, so it is drawn beneath them in attach order.
		createGlow();

		loadLevelObjects(); // load all game objects

		addLabel(); // add a label to scene ie. level no & swaps
		addButton(); // add button ie. back & restart

		// Front-to-back traversal offers a touch to the topmost area first. Binding keeps the move
		// and up events of a gesture on the area that received the down event.
		this.setOnAreaTouchListener(this);
		this.setOnAreaTouchTraversalFrontToBack();
		this.setTouchAreaBindingEnabled(true);

		// -----register physics world as update handler
		this.registerUpdateHandler(mPhysicsWorld);
	}

	private void createPhysicsWorld() {
		// Gravity is positive along y, which points down the screen in scene coordinates.
		this.mPhysicsWorld = new MaxStepPhysicsWorld(60, new Vector2(0,
				SensorManager.GRAVITY_EARTH), false);
		// The listener shares the world and the switch and door lists, so contact handling can act
		// on objects created later.
		mPhysicsWorld.setContactListener(new PhysicsListener(angelVsDemon,
				mPhysicsWorld, switchList, doorList));
	}

	private void addLabel() {
		mFont = Utility.loadFont(32, Color.rgb(205, 133, 63), angelVsDemon);
		String level = "Level : " + Utility.levelId;
		// Shifts the text left by 8 pixels per character. For example, "Level : 3" has 9
		// characters and starts at 512 - 72 = 440.
		float startX = 512 - (level.length() * 8);
		/** Level */
		Text levelText = new Text(startX, 10, mFont, level) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL); // For dithering
				super.onInitDraw(pGL);
			}
		};
		this.attachChild(levelText);

		/** Swap */
		String swap = "Swaps : 0 / " + Utility.TOTAL_SWAP[Utility.levelId - 1];
		startX = 512 - (swap.length() * 8);
		// A ChangeableText reserves space for 14 characters, the capacity available to the later
		// setText calls in swapPosition.
		swapText = new ChangeableText(startX, 50, mFont, swap, 14) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL); // For dithering
				super.onInitDraw(pGL);
			}
		};
		this.attachChild(swapText);
	}

	private void addButton() {
		Sprite backSprite = new Sprite(10, 10, textureManager.backBtnRegion
				.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		backSprite.setUserData(USERDATA_BACK);
		registerTouchArea(backSprite);
		this.attachChild(backSprite);

		// setting restart button to right end
		int rightEnd = Constants.CAMERA_WIDTH - textureManager.restartBtnRegion.getWidth();
		Sprite restartSprite = new Sprite(rightEnd - 10, 10,
				textureManager.restartBtnRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		restartSprite.setUserData(USERDATA_RESTART);
		registerTouchArea(restartSprite);
		this.attachChild(restartSprite);
	}

	private void loadLevelObjects() {
		float x = 0, y = 0;
		float rotation;
		int level = Utility.levelId;
		LevelManager levelManager = new LevelManager(angelVsDemon);

		// The file name is built from the level number; for example, level 3 loads
		// "xml/level3.xml".
		ArrayList<Child> childList = levelManager.loadLevel("xml/level" + level
				+ ".xml");

		for (Child child : childList) {
			x = child.getX();
			y = child.getY();
			rotation = child.getRotaion();
			// Type strings are compared exactly. An entry whose type matches no branch is skipped
			// without error.
			if (child.getType().equals("CIRCLE_ANGEL")) {
				createCircleAngel(x, y, rotation);
			} else if (child.getType().equals("SQUARE_ANGEL")) {
				createSquareAngel(x, y, rotation);
			} else if (child.getType().equals("LARGE_SQUARE_ANGEL")) {
				createLargeSquareAngel(x, y, rotation);
			} else if (child.getType().equals("SMALL_SQUARE_ANGEL")) {
				createSmallSquareAngel(x, y, rotation);
			} else if (child.getType().equals("SMALL_CIRCLE_ANGEL")) {
				createSmallCircleAngel(x, y, rotation);
			} else if (child.getType().equals("LARGE_CIRCLE_ANGEL")) {
				createLargeCircleAngel(x, y, rotation);
			} else if (child.getType().equals("CIRCLE_DEMON")) {
				createCircleDemon(x, y, rotation);
			} else if (child.getType().equals("SQUARE_DEMON")) {
				createSquareDemon(x, y, rotation);
			} else if (child.getType().equals("LARGE_SQUARE_DEMON")) {
				createLargeSquareDemon(x, y, rotation);
			} else if (child.getType().equals("LARGE_CIRCLE_DEMON")) {
				createLargeCircleDemon(x, y, rotation);
			} else if (child.getType().equals("SMALL_SQUARE_DEMON")) {
				createSmallSquareDemon(x, y, rotation);
			} else if (child.getType().equals("SMALL_CIRCLE_DEMON")) {
				createSmallCircleDemon(x, y, rotation);
			} else if (child.getType().equals("ICE")) {
				createIce(x, y, rotation, textureManager.iceRegion);
			} else if (child.getType().equals("TILE1")) {
				createBlock(x, y, rotation, textureManager.tile1Region);
			} else if (child.getType().equals("TILE2")) {
				createBlock(x, y, rotation, textureManager.tile2Region);
			} else if (child.getType().equals("TILE3")) {
				createBlock(x, y, rotation, textureManager.tile3Region);
			} else if (child.getType().equals("TILE4")) {
				createBlock(x, y, rotation, textureManager.tile4Region);
			} else if (child.getType().equals("TILESET")) {
				createBlock(x, y, rotation, textureManager.tileSetRegion);
			} else if (child.getType().equals("WOOD3")) {
				createWood(x, y, rotation, textureManager.wood3Region);
			} else if (child.getType().equals("BARREL")) {
				createBarrel(x, y);
			} else if (child.getType().equals("DOOR")) {
				createDoor(x, y, rotation, textureManager.doorRegion);
			} else if (child.getType().equals("SWITCH")) {
				createSwitch(x, y, rotation, textureManager.switchRegion);
			} else if (child.getType().equals("ARROW")) {
				Sprite sprite = new Sprite(x, y, textureManager.arrowRegion
						.deepCopy());
				sprite.setRotation(rotation);
				this.attachChild(sprite);
			} else if (child.getType().equals("INS1")) {
				this.attachChild(new Sprite(x, y, textureManager.ins1Region
						.deepCopy()));
			} else if (child.getType().equals("INS2")) {
				this.attachChild(new Sprite(x, y, textureManager.ins2Region
						.deepCopy()));
			} else if (child.getType().equals("INS3")) {
				this.attachChild(new Sprite(x, y, textureManager.ins3Region
						.deepCopy()));
			} else if (child.getType().equals("INS4")) {
				this.attachChild(new Sprite(x, y, textureManager.ins4Region
						.deepCopy()));
			} else if (child.getType().equals("BOLT")) {
				// The bolt is created and attached here, but its joint waits until the loop ends
				// so the wood entry exists whatever order the file lists them in.
				bolt = new Bolt(x, y, textureManager.boltRegion.deepCopy(),
						mPhysicsWorld);
				bolt.setUserData("BOLT");
				this.attachChild(bolt);
				flagBolt = true;
			}
		}
		// Runs at most once, using the last bolt and the last wood that were loaded.
		if (flagBolt == true) {
			createFixJoint();
		}
	}

	private void createFixJoint() {
		// initialize fills the bodies and anchors from the bolt's world centre. The assignments
		// after it then replace them: the bolt's own centre, and a point 2 units along the wood's
		// local x axis.
		RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.initialize(bolt.getBoltBody(), wood.getWoodBody(),
				bolt.getBoltBody().getWorldCenter());
		jointDef.bodyA = bolt.getBoltBody();
		jointDef.bodyB = wood.getWoodBody();
		jointDef.localAnchorA.set(0, 0);
		jointDef.localAnchorB.set(2, 0);
		// Stops the bolt and the wood from colliding with each other.
		jointDef.collideConnected = false;

		// Set motor properties
		jointDef.enableMotor = true;
		// A motor with zero speed and a torque limit of 10 acts as friction at the hinge. The wood
		// can turn only when the torque on it exceeds that limit.
		jointDef.motorSpeed = 0;
		jointDef.maxMotorTorque = 10.0f;
		mPhysicsWorld.createJoint(jointDef);
	}

	private void createSwitch(float pX, float pY, float rotation,
			TextureRegion switchRegion) {
		Switch switchs = new Switch(pX, pY, switchRegion.deepCopy(),
				mPhysicsWorld);
		this.attachChild(switchs);
		// Added so the contact listener sees the new switch through the shared list.
		switchList.add(switchs);
	}

	private void createDoor(float pX, float pY, float rotation,
			TextureRegion doorRegion) {
		Door door = new Door(pX, pY, rotation, doorRegion.deepCopy(),
				mPhysicsWorld);
		this.attachChild(door);
		// Added so the contact listener sees the new door through the shared list.
		doorList.add(door);
	}

	private void createIce(float pX, float pY, float rotation,
			TextureRegion iceRegion) {
		Ice ice = new Ice(pX, pY, rotation, iceRegion.deepCopy(),
				mPhysicsWorld, angelVsDemon);
		// Registered as a touch area so a release on the ice reaches onAreaTouched and destroys
		// it.
		this.registerTouchArea(ice);
		this.attachChild(ice);
	}

	private void createGlow() {
		glow = new Glow(0, 0, textureManager.glowRegion.deepCopy());
		this.attachChild(glow);
	}

	private void createCircleAngel(float pX, float pY, float rotation) {
		TiledTextureRegion circleAngelRegion = textureManager.circleAngelRegion;
		// Passes the tile size of the shared tiled region as the sprite size, together with the
		// normal fixture, so small and normal characters share one fixture definition.
		CircleAngel circleAngel = new CircleAngel(pX, pY,
				circleAngelRegion.getTileWidth(),
				circleAngelRegion.getTileHeight(), rotation, 1,
				circleAngelRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		// Rotation is also passed to the constructor. Only this factory also rotates the sprite
		// itself afterwards.
		circleAngel.setRotation(rotation);
		this.registerTouchArea(circleAngel);
		this.attachChild(circleAngel);
	}

	private void createSmallCircleAngel(float pX, float pY, float rotation) {
		TiledTextureRegion circleAngelRegion = textureManager.circleAngelRegion;
		SmallCircleAngel circleAngel = new SmallCircleAngel(pX, pY,
				circleAngelRegion.getTileWidth(),
				circleAngelRegion.getTileHeight(), rotation,
				circleAngelRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		// Every character is registered as a touch area, so it can be selected and swapped.
		this.registerTouchArea(circleAngel);
		this.attachChild(circleAngel);
	}

	private void createLargeCircleAngel(float pX, float pY, float rotation) {
		TiledTextureRegion circleAngelRegion = textureManager.circleAngelRegion;
		LargeCircleAngel circleAngel = new LargeCircleAngel(pX, pY,
				circleAngelRegion.getTileWidth(),
				circleAngelRegion.getTileHeight(), rotation,
				circleAngelRegion.deepCopy(), LARGEOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		// The large variants use LARGEOBJECT_FIXTURE_DEF, which makes them heavier.
		this.registerTouchArea(circleAngel);
		this.attachChild(circleAngel);
	}

	private void createSquareAngel(float pX, float pY, float rotation) {
		TiledTextureRegion squareAngelRegion = textureManager.squareAngelRegion;
		SquareAngel squareAngel = new SquareAngel(pX, pY,
				squareAngelRegion.getTileWidth(),
				squareAngelRegion.getTileHeight(), rotation, 1,
				squareAngelRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(squareAngel);
		this.attachChild(squareAngel);
	}

	private void createSmallSquareAngel(float pX, float pY, float rotation) {
		TiledTextureRegion squareAngelRegion = textureManager.squareAngelRegion;
		SmallSquareAngel squareAngel = new SmallSquareAngel(pX, pY,
				squareAngelRegion.getTileWidth(),
				squareAngelRegion.getTileHeight(), rotation,
				squareAngelRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(squareAngel);
		this.attachChild(squareAngel);
	}

	private void createLargeSquareAngel(float pX, float pY, float rotation) {
		TiledTextureRegion squareAngelRegion = textureManager.squareAngelRegion;
		LargeSquareAngel squareAngel = new LargeSquareAngel(pX, pY,
				squareAngelRegion.getTileWidth(),
				squareAngelRegion.getTileHeight(), rotation, 1,
				squareAngelRegion.deepCopy(), LARGEOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(squareAngel);
		this.attachChild(squareAngel);
	}

	private void createCircleDemon(float pX, float pY, float rotation) {
		TiledTextureRegion circleDemonRegion = textureManager.circleDemonRegion;
		CircleDemon circleDemon = new CircleDemon(pX, pY,
				circleDemonRegion.getTileWidth(),
				circleDemonRegion.getTileHeight(), rotation, 1,
				circleDemonRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(circleDemon);
		this.attachChild(circleDemon);
	}

	private void createLargeCircleDemon(float pX, float pY, float rotation) {
		TiledTextureRegion circleDemonRegion = textureManager.circleDemonRegion;
		LargeCircleDemon circleDemon = new LargeCircleDemon(pX, pY,
				circleDemonRegion.getTileWidth(),
				circleDemonRegion.getTileHeight(), rotation,
				circleDemonRegion, LARGEOBJECT_FIXTURE_DEF, mPhysicsWorld,
				angelVsDemon, this);
		this.registerTouchArea(circleDemon);
		this.attachChild(circleDemon);
	}

	private void createSmallCircleDemon(float pX, float pY, float rotation) {
		TiledTextureRegion circleDemonRegion = textureManager.circleDemonRegion;
		SmallCircleDemon circleDemon = new SmallCircleDemon(pX, pY,
				circleDemonRegion.getTileWidth(),
				circleDemonRegion.getTileHeight(), rotation,
				circleDemonRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(circleDemon);
		this.attachChild(circleDemon);
	}

	private void createSquareDemon(float pX, float pY, float rotation) {
		TiledTextureRegion squareDemonRegion = textureManager.squareDemonRegion;
		SquareDemon squareDemon = new SquareDemon(pX, pY,
				squareDemonRegion.getTileWidth(),
				squareDemonRegion.getTileHeight(), rotation, 1,
				squareDemonRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(squareDemon);
		this.attachChild(squareDemon);
	}

	private void createSmallSquareDemon(float pX, float pY, float rotation) {
		TiledTextureRegion squareDemonRegion = textureManager.squareDemonRegion;
		SmallSquareDemon squareDemon = new SmallSquareDemon(pX, pY,
				squareDemonRegion.getTileWidth(),
				squareDemonRegion.getTileHeight(), rotation,
				squareDemonRegion.deepCopy(), NORMALOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(squareDemon);
		this.attachChild(squareDemon);
	}

	private void createLargeSquareDemon(float pX, float pY, float rotation) {
		TiledTextureRegion squareDemonRegion = textureManager.squareDemonRegion;
		LargeSquareDemon squareDemon = new LargeSquareDemon(pX, pY,
				squareDemonRegion.getTileWidth(),
				squareDemonRegion.getTileHeight(), rotation,
				squareDemonRegion.deepCopy(), LARGEOBJECT_FIXTURE_DEF,
				mPhysicsWorld, angelVsDemon, this);
		this.registerTouchArea(squareDemon);
		this.attachChild(squareDemon);
	}

	private void createBlock(float pX, float pY, float rotation,
			TextureRegion blockRegion) {
		// Blocks get a body but no touch area, so taps on them are ignored.
		Block block = new Block(pX, pY, rotation, blockRegion.deepCopy(),
				mPhysicsWorld);
		this.attachChild(block);
	}

	private void createBarrel(float pX, float pY) {
		// Receives the blast region as well, and a reference to this scene, for the explosion it
		// shows after blastBomb.
		Barrel barrel = new Barrel(pX, pY, textureManager.barrelRegion
				.deepCopy(), textureManager.blastRegion, mPhysicsWorld,
				angelVsDemon, this);
		this.registerTouchArea(barrel);
		this.attachChild(barrel);
	}

	private void createWood(float pX, float pY, float angle,
			TextureRegion woodRegion) {

		// The body is sized to the full texture width but only three quarters of its height.
		wood = new Wood(pX, pY, woodRegion.getWidth(),
				woodRegion.getHeight() * 0.75f, angle, woodRegion.deepCopy(),
				mPhysicsWorld);
		this.attachChild(wood);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// AnimatedSprite is a subclass of Sprite, so it must be tested first. Otherwise characters
		// would fall into the button, barrel and ice branch.
		if (pTouchArea instanceof AnimatedSprite) {
			// Characters react on press, while plain sprites react on release in the branch below.
			if (pSceneTouchEvent.isActionDown() == true) {
				AnimatedSprite curTouchSprite = (AnimatedSprite) pTouchArea;
				String name = curTouchSprite.getUserData().toString();
				// Character types are recognised by their user-data text; any AnimatedSprite
				// without ANGEL or DEMON in it is consumed without effect.
				if (name.contains("ANGEL") || name.contains("DEMON")) {
					// The first character tapped is selected and glows. The next character tap
					// swaps it with the selected one.
					// A selection that has left the scene is replaced by the tapped character.
					if (prevTouchSprite == null || !prevTouchSprite.hasParent()) {
						prevTouchSprite = curTouchSprite;

						if (Utility.flagSound == true)
							audioManager.selectSound.play();

						// Highlights the selection until the next swap resets it.
						glow.setGlow(prevTouchSprite);
					} else {
						/** when prevTouchSprite is not null and still in the scene */
						swapPosition(curTouchSprite);
					}
				}
				// Every press on an AnimatedSprite is consumed, so no area behind it gets the
				// event.
				return true;
			}
		} else if (pTouchArea instanceof Sprite) {
			if (pSceneTouchEvent.isActionUp() == true) {
				Sprite touchSprite = (Sprite) pTouchArea;
				String name = touchSprite.getUserData().toString();
				if (name.equals("BARREL")) {
					// The casts rely on "BARREL" and "ICE" being set only on Barrel and Ice
					// instances. A spent barrel or ice takes no more taps, so its body is
					// destroyed once.
					this.unregisterTouchArea(touchSprite);
					Barrel barrel = (Barrel) touchSprite;
					barrel.blastBomb();
					if (Utility.flagSound == true)
						audioManager.bombExplosionSound.play();
				} else if (name.equals("ICE")) {
					this.unregisterTouchArea(touchSprite);
					Ice ice = (Ice) touchSprite;
					ice.destroyIce();
				} else if (name.equals(USERDATA_BACK)) { // back button pressed
					// Destroys the world and the children before the scene is replaced.
					clearScene();
					angelVsDemon.setScene(Constants.LEVEL_SELECT_SCENE);
				} else if (name.equals(USERDATA_RESTART)) { // restart pressed
					angelVsDemon.setScene(Constants.GAME_SCENE);
				}
				return true;
			}
		}
		// Presses on plain sprites, and other events on characters, are not consumed.
		return false;
	}

	/** This method will swap the position of two physics objects */
	private void swapPosition(AnimatedSprite curTouchSprite) {
		// Both sprites must still be attached. Otherwise the tap does nothing and the selection is
		// kept.
		if (prevTouchSprite != null && curTouchSprite != null
				&& prevTouchSprite.hasParent()
				&& curTouchSprite.hasParent() == true) {

			if (Utility.flagSound == true)
				audioManager.shiftSound.play();

			// Each sprite's body is found through its physics connector.
			Body curTouchBody = mPhysicsWorld.getPhysicsConnectorManager()
					.findBodyByShape(curTouchSprite);
			Body preTouchBody = mPhysicsWorld.getPhysicsConnectorManager()
					.findBodyByShape(prevTouchSprite);

			// The positions are taken from the pool so that both original positions stay available
			// while the bodies are moved.
			Vector2 preBodyPostion = Vector2Pool.obtain(preTouchBody
					.getPosition());
			Vector2 curBodyPostion = Vector2Pool.obtain(curTouchBody
					.getPosition());
			// Read before the first setTransform overwrites it.
			float curBodyAngle = curTouchBody.getAngle();

			// The current body takes the selected body's position and angle, and the selected body
			// takes the current one's saved position and angle.
			curTouchBody.setTransform(preBodyPostion,
					preTouchBody.getAngle());
			preTouchBody.setTransform(curBodyPostion,
					curBodyAngle);

			/** Swap Velocity */
			Vector2 curLinearVelocity = curTouchBody.getLinearVelocity();
			Vector2 preLinearVelocity = preTouchBody.getLinearVelocity();
			// Both angular velocities are read into locals before either is set, so the two bodies
			// truly exchange them.
			float curAngularVelocity = curTouchBody.getAngularVelocity();
			float preAngularVelocity = preTouchBody.getAngularVelocity();

			curTouchBody.setLinearVelocity(preLinearVelocity);
			curTouchBody.setAngularVelocity(preAngularVelocity);
			preTouchBody.setLinearVelocity(curLinearVelocity);
			preTouchBody.setAngularVelocity(curAngularVelocity);

			// Returned to the pool only after both setTransform calls have used them.
			Vector2Pool.recycle(preBodyPostion);
			Vector2Pool.recycle(curBodyPostion);

			glow.resetGlow();
			// Increase the swap count
			Utility.countSwap++;

			// For example, after the third swap, with a level entry of 5, the label reads "Swaps :
			// 3 / 5".
			String swap = "Swaps : " + Utility.countSwap + " / " + Utility.TOTAL_SWAP[Utility.levelId-1];
			swapText.setText(swap);
			// Cleared so that the next character tap starts a new selection.
			prevTouchSprite = null;
		}
	}

	/** This will destroy all bodies & joints and detach all children */
	public void clearScene() {
		// Runs on the update thread, so the world is not stepped while its bodies and joints are
		// being destroyed.
		angelVsDemon.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Destroy all bodies
				Iterator<Body> iterator = mPhysicsWorld.getBodies();
				while (iterator.hasNext()) {
					Body mBody = iterator.next();
					if (mBody != null)
						mPhysicsWorld.destroyBody(mBody);
				}
				// Destroy all joints
				Iterator<Joint> jointIterator = mPhysicsWorld.getJoints();
				while (jointIterator.hasNext()) {
					Joint joint = jointIterator.next();
					if (joint != null)
						mPhysicsWorld.destroyJoint(joint);
				}

				mPhysicsWorld.clearForces();
				mPhysicsWorld.clearPhysicsConnectors();
				// The world is disposed only after all bodies and joints are gone.
				mPhysicsWorld.dispose();
				GameScene.this.detachChildren();
				GameScene.this.clearEntityModifiers();
				GameScene.this.clearTouchAreas();
				// This also removes the physics world registered in the constructor, so the
				// disposed world is never stepped again.
				GameScene.this.clearUpdateHandlers();
			}
		});
	}
}
