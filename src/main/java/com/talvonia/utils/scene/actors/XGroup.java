package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvonia.utils.scene.ActorInterface;

/** Group with the library's steps and layout helpers. */
public class XGroup extends Group implements ActorInterface {
}
