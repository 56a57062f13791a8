package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvonia.utils.scene.ActorInterface;

/** Actor with the library's steps and layout helpers. */
public class XActor extends Actor implements ActorInterface {
}
