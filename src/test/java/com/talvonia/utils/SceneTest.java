package com.talvonia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talvonia.GdxHarness;
import com.talvonia.utils.graphics.XTextureRegionFetcher;
import com.talvonia.utils.particles.ParticleEffectPool;
import com.talvonia.utils.particles.ParticleEffectReader;
import com.talvonia.utils.patches.libgdx.Pools;
import com.talvonia.utils.scene.SceneUtil;
import com.talvonia.utils.scene.actors.PooledParticleEffectActor;
import com.talvonia.utils.scene.actors.PooledSpriteActor;
import com.talvonia.utils.scene.actors.PooledTextureActor;
import com.talvonia.utils.scene.actors.XActor;
import com.talvonia.utils.scene.actors.XGroup;
import com.talvonia.utils.scene.steps.ActorSteps;
import com.talvonia.utils.step.Steps;

import org.junit.Rule;
import org.junit.Test;

public class SceneTest {
    @Rule
    public final GdxHarness harness = new GdxHarness();

    private static Actor actor(float x, float y, float width, float height) {
        Actor actor = new Actor();
        actor.setBounds(x, y, width, height);
        return actor;
    }

    @Test
    public void sceneUtilFindsPacksAndClears() {
        SceneUtil util = new SceneUtil();
        Group group = new Group();
        group.addActor(actor(2, 3, 4, 5));
        group.addActor(actor(10, 1, 2, 2));
        // The union of the children: x from 2 to 12 and y from 1 to 8, giving Rectangle(2, 1, 10,
        // 7). The right edge is 12 and the top is 8.
        assertEquals(new Rectangle(2, 1, 10, 7), util.findBounds(group, new Rectangle()));
        assertEquals(12, util.findRight(group), 0);
        assertEquals(8, util.findTop(group), 0);

        // pack moves the group to the children's bounds and shifts the children so those bounds
        // start at 0,0. The first child's x goes from 2 to 0.
        util.pack(group);
        assertEquals(2, group.getX(), 0);
        assertEquals(1, group.getY(), 0);
        assertEquals(10, group.getWidth(), 0);
        assertEquals(0, group.getChildren().get(0).getX(), 0);
        assertEquals(new Rectangle(0, 0, 10, 7), util.findBounds(group, new Rectangle()));

        Group nested = new Group();
        Actor leaf = actor(0, 0, 1, 1);
        leaf.addAction(Actions.delay(1));
        nested.addActor(leaf);
        group.addActor(nested);
        // Removes children at every depth and clears their actions too.
        util.recursiveClear(group);
        assertEquals(0, group.getChildren().size);
        assertEquals(0, nested.getChildren().size);
        assertEquals(0, leaf.getActions().size);

        // An empty group keeps its place and size when packed.
        util.pack(group);
        assertEquals(new Rectangle(2, 1, 10, 7), new Rectangle(group.getX(), group.getY(), group.getWidth(), group.getHeight()));

        Group root = new Group();
        Group inner = new Group();
        inner.addActor(actor(0, 0, 1, 1));
        inner.addActor(actor(1, 0, 1, 1));
        root.addActor(inner);
        root.addActor(actor(2, 0, 1, 1));
        root.addActor(actor(3, 0, 1, 1));
        // Nested groups are emptied as well as the root.
        util.recursiveClearChildren(root);
        assertEquals(0, root.getChildren().size);
        assertEquals(0, inner.getChildren().size);
    }

    @Test
    public void pooledActorsGoBackToTheirPoolWhenRemoved() {
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/textures/mdpi/Game/Game.pack"));
        XTextureRegionFetcher fetcher = new XTextureRegionFetcher(atlas);
        Group group = new Group();

        PooledTextureActor texture = Pools.obtain(PooledTextureActor.class);
        texture.setRegion(fetcher.fetch("Can1"));
        // The actor takes its size from the region: Can1 gives 48.
        assertEquals(48, texture.getWidth(), 0);
        group.addActor(texture);
        // Removal frees the actor to its pool and clears its region and size. The next obtain
        // returns the same instance.
        texture.remove();
        assertEquals(1, Pools.get(PooledTextureActor.class).getFree());
        assertNull(texture.getRegion());
        assertEquals(0, texture.getWidth(), 0);
        assertSame(texture, Pools.obtain(PooledTextureActor.class));

        PooledSpriteActor sprite = Pools.obtain(PooledSpriteActor.class);
        sprite.setRegion(fetcher.fetch("Can2"));
        sprite.setSizeScale(2);
        // Can2 at a size scale of 2 gives 96.
        assertEquals(96, sprite.getWidth(), 0);
        group.addActor(sprite);
        // removeActor frees the actor too, and resets the size scale to 1.
        group.removeActor(sprite);
        assertNull(sprite.getRegion());
        assertEquals(1, sprite.getSizeScale(), 0);
        // clearPools drops the free instances.
        PooledSpriteActor.clearPools();
        assertEquals(0, Pools.get(PooledSpriteActor.class).getFree());

        ParticleEffectReader reader = new ParticleEffectReader(atlas);
        ParticleEffectPool effects = new ParticleEffectPool(reader.readParticleEffect(Gdx.files.internal("data/particle.prc")));
        PooledParticleEffectActor particles = Pools.obtain(PooledParticleEffectActor.class);
        ParticleEffectPool.PooledEffect effect = effects.obtain();
        particles.setEffect(effect);
        particles.start();
        group.addActor(particles);
        group.act(0.1f);
        assertSame(group, particles.getParent());
        // The actor removes itself once its effect completes. The cap is 100 acts of 0.05 s, which
        // is 5 s.
        for (int i = 0; i < 100 && particles.getParent() != null; i++) group.act(0.05f);
        assertNull(particles.getParent());
        assertNull(particles.getEffect());
        // The effect goes back to its pool reset, so it is not complete when obtained again.
        assertEquals(1, effects.getFree());
        assertSame(effect, effects.obtain());
        assertFalse(effect.isComplete());
    }

    @Test
    public void stepsMoveFadeAndRotateActorsOverTime() {
        XActor actor = new XActor();
        actor.addStep(Steps.parallel(
                ActorSteps.moveBy(10, 20, 1),
                Steps.sequence(ActorSteps.alphaTo(0, 0.5f), ActorSteps.alphaTo(1)),
                Steps.repeat(ActorSteps.rotateBy(90, 1))));
        actor.act(0.5f);
        assertEquals(5, actor.getX(), 0.001f);
        assertEquals(0, actor.getColor().a, 0.001f);
        actor.act(0.01f);
        // The alphaTo with no duration completes at the next act, so 0.01 s is enough.
        assertEquals(1, actor.getColor().a, 0.001f);
        actor.act(1.99f);
        assertEquals(10, actor.getX(), 0.001f);
        assertEquals(20, actor.getY(), 0.001f);
        assertEquals(90, actor.getRotation(), 0.01f);
        actor.act(0.5f);
        assertEquals(135, actor.getRotation(), 0.01f);

        XGroup group = new XGroup();
        final boolean[] ran = new boolean[1];
        // Runs once the group has acted for 1 s, not at 0.5 s.
        group.addStep(1, Steps.run(new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        }));
        group.addActor(actor);
        // clearActions also drops the steps added earlier.
        actor.clearActions();
        actor.addStep(ActorSteps.moveTo(100, 0, 1));
        actor.addStep(ActorSteps.yTo(50, 1, Interpolation.linear));
        group.act(0.5f);
        assertFalse(ran[0]);
        // moveTo runs from x 10 to 100, so halfway through x is 10 + 90 × 0.5 = 55.
        assertEquals(55, actor.getX(), 0.001f);
        assertEquals(30, actor.getY(), 0.001f);
        group.act(0.5f);
        assertTrue(ran[0]);
        assertEquals(100, actor.getX(), 0.001f);
        assertEquals(50, actor.getY(), 0.001f);
    }
}
