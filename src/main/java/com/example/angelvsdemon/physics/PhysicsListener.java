package com.example.angelvsdemon.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.object.Door;
import com.example.angelvsdemon.object.Switch;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Opens doors. When a switch body starts a contact, that switch and the door with the same list
 * index are removed.
 */
public class PhysicsListener implements ContactListener {

	private AngelVsDemon angelVsDemon;
	private ArrayList<Switch> switchList;
	private ArrayList<Door> doorList;
	private PhysicsWorld mPhysicsWorld;

	public PhysicsListener(AngelVsDemon angelVsDemon, PhysicsWorld mPhysicsWorld, ArrayList<Switch> switchList, ArrayList<Door> doorList) {
		this.angelVsDemon = angelVsDemon;
		this.switchList = switchList;
		this.doorList = doorList;
		this.mPhysicsWorld = mPhysicsWorld;
	}

	@Override
	public void beginContact(Contact contact) {
		Body body = contact.getFixtureA().getBody();
		// The switch may be either fixture of the contact. Every body that can touch must carry
		// user data, because toString is called on it.
		if (!body.getUserData().toString().equals("SWITCH")) {
			body = contact.getFixtureB().getBody();
		}
		if (body.getUserData().toString().equals("SWITCH")) {
			int i = 0;
			// switchList and doorList are paired by index: switch i removes door i. The loop stops
			// after the first match.
			for (i = 0; i < switchList.size(); i++) {
				Switch switchs = switchList.get(i);
				if (body.equals(switchs.getSwitchBody())) {
					destroyObject(i, switchs);
					break;
				}
			}
		}
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse contactImpulse) {

	}

	@Override
	public void preSolve(Contact contact, Manifold manifold) {

	}

	private void destroyObject(final int index, final Switch switchs) {
		// Box2D does not allow bodies to be destroyed while the world is stepping, and contact
		// callbacks run inside the step. Removal is therefore queued on the update thread.
		angelVsDemon.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				// Two contacts in one step queue this twice; only the first removes the pair.
				if (!switchs.hasParent()) {
					return;
				}
				mPhysicsWorld.destroyBody(switchs.getSwitchBody());
				switchs.detachSelf();
				
				// The door's connector goes first so nothing reads its body once it is destroyed.
				mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(doorList.get(index)));
				mPhysicsWorld.destroyBody(doorList.get(index).getDoorBody());
		        doorList.get(index).detachSelf();
			}
		});
	}

}
