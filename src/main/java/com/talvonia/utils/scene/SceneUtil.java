/*
 * Scene2d helpers for a Group's actor tree. The recursive methods walk the tree depth first,
 * clearing actions, listeners or children, and the chaining ones return this. The find methods
 * scan only the direct children, in the group's own coordinates, for the edges of their combined
 * box. The pack methods measure that box with a pooled Rectangle, then move the group onto it and
 * shift the children back, so the group's origin and size fit its content. The class holds no
 * state, so calls can come in any order.
 */
package com.talvonia.utils.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.talvonia.utils.patches.libgdx.Pools;

public class SceneUtil {

	// clears actions and listeners of the group and all nested actors, removing every child
    public void recursiveClear(Group group) {
        // The group's own actions and listeners are cleared before its subtree is visited.
        group.clearActions();
        group.clearListeners();
        // A copy of the children is iterated, so a child's remove() does not skip the next child.
        Array<Actor> children = new Array<Actor>(group.getChildren());
        for (Actor actor : children) {
            // A nested group is recursed into so that each of its descendants is cleared one by
            // one before the group is detached.
            if (actor instanceof Group) {
                recursiveClear((Group)actor);
            } else {
                actor.clear();
            }
            // Detaching happens after clearing, so the child is fully cleared and then detached,
            // whatever its type.
            actor.remove();
        }
    }
    
    // removes all nested children and the group itself; returns this util for chaining
    public SceneUtil recursiveClearChildren(Group group) {
        Array<Actor> children = new Array<Actor>(group.getChildren());
        for (Actor actor : children) {
            if (actor instanceof Group) {
                // A nested group is not removed here, because the recursive call removes it at its
                // end, after its own children.
                recursiveClearChildren((Group)actor);
            } else {
                actor.remove();
            }
        }
        // The group detaches itself last, after all of its subtree is gone.
        group.remove();
        
        return this;
    }
    
    /**
     * Clears actions on the group and every descendant without detaching anything. Nothing is
     * removed, so the live SnapshotArray can be iterated directly.
     */
    public SceneUtil recursiveClearActions(Group group) {
    	group.clearActions();
    	SnapshotArray<Actor>children = group.getChildren();
        for (Actor actor : children) {
            if (actor instanceof Group) {
                recursiveClearActions((Group)actor);
            } else {
                actor.clearActions();
            }
        }
        
        return this;
    }
    
    /**
     * Same walk as recursiveClearActions, but for listeners, and the tree structure is left
     * unchanged.
     */
    public SceneUtil recursiveClearListeners(Group group) {
    	group.clearListeners();
    	SnapshotArray<Actor>children = group.getChildren();
        for (Actor actor : children) {
            if (actor instanceof Group) {
                recursiveClearListeners((Group)actor);
            } else {
                actor.clearListeners();
            }
        }
        
        return this;
    }
    
    /**
     * Width of the union of the direct children, from the smallest x to the largest x plus width.
     * For example, children at x=10 with width 20 and x=-5 with width 10 give -5 to 30, so 35. On
     * an empty group, -MAX minus MAX overflows to negative infinity.
     */
    public float findWidth(Group group) {
    	// These start values make the first child set both edges.
    	float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
    	float currLeft, currRight;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currLeft = actor.getX();
    		currRight = currLeft + actor.getWidth();
    		if(currLeft < left) left = currLeft;
    		if(currRight > right) right = currRight;
    	}
    	return right - left;
    }
    
    /**
     * Height counterpart of findWidth, from the smallest y to the largest y plus height. An empty
     * group gives negative infinity.
     */
    public float findHeight(Group group) {
    	float bot = Float.MAX_VALUE, top = -Float.MAX_VALUE;
    	float currBot, currTop;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currBot = actor.getY();
    		currTop = currBot + actor.getHeight();
    		if(currBot < bot) bot = currBot;
    		if(currTop > top) top = currTop;
    	}
    	return top - bot;
    }
    
    /**
     * Computes findWidth and findHeight in one pass and writes both into the caller's vector,
     * which is returned.
     */
    public Vector2 findSize(Group group, Vector2 size) {
    	float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
    	float bot = Float.MAX_VALUE, top = -Float.MAX_VALUE;
    	float currLeft, currRight, currBot, currTop;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currLeft = actor.getX();
    		currRight = currLeft + actor.getWidth();
    		currBot = actor.getY();
    		currTop = currBot + actor.getHeight();
    		if(currBot < bot) bot = currBot;
    		if(currTop > top) top = currTop;
    		if(currLeft < left) left = currLeft;
    		if(currRight > right) right = currRight;
    	}
    	size.x = right - left;
    	size.y = top - bot;
    	
    	return size;
    }
    
    /**
     * Smallest child x. An empty group returns Float.MAX_VALUE.
     */
    public float findLeft(Group group) {
    	float left = Float.MAX_VALUE, currLeft;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currLeft = actor.getX();
    		if(currLeft < left) left = currLeft;
    	}
    	return left;
    }
    
    /**
     * Largest child right edge, that is x plus width. An empty group returns -Float.MAX_VALUE.
     */
    public float findRight(Group group) {
    	float right = -Float.MAX_VALUE, currRight;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currRight = actor.getRight();
    		if(currRight > right) right = currRight;
    	}
    	return right;
    }
    
    /**
     * Largest child top edge, that is y plus height. An empty group returns -Float.MAX_VALUE.
     */
    public float findTop(Group group) {
    	float top = -Float.MAX_VALUE, currTop;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currTop = actor.getTop();
    		if(currTop > top) top = currTop;
    	}
    	return top;
    }
    
    /**
     * Smallest child y. An empty group returns Float.MAX_VALUE.
     */
    public float findBottom(Group group) {
    	float bot = Float.MAX_VALUE, currBot;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currBot = actor.getY();
    		if(currBot < bot) bot = currBot;
    	}
    	return bot;
    }
    
    /**
     * Lower left corner of the children's union. It need not belong to any one child: A at (0,10)
     * and B at (5,0) give (0,0).
     */
    public Vector2 findPosition(Group group, Vector2 pos) {
    	float bot = Float.MAX_VALUE, left = Float.MAX_VALUE;
    	Array<Actor> actors = group.getChildren();
    	float currBot, currLeft;
    	for(Actor actor : actors) {
    		currLeft = actor.getX();
    		currBot = actor.getY();
    		
    		if(currBot < bot) bot = currBot;
    		if(currLeft < left) left = currLeft;
    	}
    	pos.x = left;
    	pos.y = bot;
    	
    	return pos;
    }
    
    // the given rectangle is modified and returned
    public Rectangle findHorizontalBounds(Group group, Rectangle bounds) {
		float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
		float currLeft, currRight;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currLeft = actor.getX();
    		currRight = currLeft + actor.getWidth();
    		if(currLeft < left) left = currLeft;
    		if(currRight > right) right = currRight;
    	}
    	bounds.x = left;
    	bounds.width = right - left;
    	return bounds;
    }
    
    // the given rectangle is modified and returned
    public Rectangle findVerticalBounds(Group group, Rectangle bounds) {
		float bot = Float.MAX_VALUE, top = -Float.MAX_VALUE;
		float currBot, currTop;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currBot = actor.getY();
    		currTop = currBot + actor.getHeight();
    		if(currBot < bot) bot = currBot;
    		if(currTop > top) top = currTop;
    	}
    	bounds.y = bot;
    	bounds.height = top - bot;
    	return bounds;
    }
    
    /**
     * Full box of the direct children, which pack uses to place and size the group.
     */
    public Rectangle findBounds(Group group, Rectangle bounds) {
    	float bot = Float.MAX_VALUE, top = -Float.MAX_VALUE;
		float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
		float currLeft, currRight, currBot, currTop;
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		currLeft = actor.getX();
    		currBot = actor.getY();
    		currRight = currLeft + actor.getWidth();
    		currTop = currBot + actor.getHeight();
    		if(currLeft < left) left = currLeft;
    		if(currRight > right) right = currRight;
    		if(currBot < bot) bot = currBot;
    		if(currTop > top) top = currTop;
    	}
    	bounds.x = left;
    	bounds.y = bot;
    	bounds.width = right - left;
    	bounds.height = top - bot;
    	return bounds;
    }
    
    /**
     * Example: 10x10 children at (10,5) and (30,20) give a box at (10,5) of size 30x25. The group
     * moves by (10,5), the children go to (0,0) and (20,15), and the group becomes 30x25.
     */
    public void pack(Group group) {
    	// An empty group has no box to fit, so it keeps its place and size.
    	if (group.getChildren().size == 0) return;
    	// The Rectangle comes from the pool and must be freed after its last read.
    	Rectangle bounds = findBounds(group, Pools.obtain(Rectangle.class));
    	group.moveBy(bounds.x, bounds.y);
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		// The opposite shift cancels the group's move, so children keep their place in the
    		// parent while the group is unscaled and unrotated.
    		actor.moveBy(-bounds.x, -bounds.y);
    	}
    	group.setSize(bounds.width, bounds.height);
    	Pools.free(bounds);
    }
    
    public void packHorizontally(Group group) {
    	// The empty guard avoids the MAX_VALUE sentinels of findHorizontalBounds; only x and width
    	// of the pooled rectangle are read.
    	if (group.getChildren().size == 0) return;
    	Rectangle bounds = findHorizontalBounds(group, Pools.obtain(Rectangle.class));
    	group.moveBy(bounds.x, 0);
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		actor.moveBy(-bounds.x, 0);
    	}
    	group.setWidth(bounds.width);
    	Pools.free(bounds);
    }
    
    public void packVertically(Group group) {
    	// Same as packHorizontally on the vertical axis; only y and height of the pooled rectangle
    	// are read.
    	if (group.getChildren().size == 0) return;
    	Rectangle bounds = findVerticalBounds(group, Pools.obtain(Rectangle.class));
    	group.moveBy(0, bounds.y);
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		actor.moveBy(0, -bounds.y);
    	}
    	group.setHeight(bounds.height);
    	Pools.free(bounds);
    }
    
    /**
     * Only the direct children are recolored; the group's own color and deeper descendants are
     * unchanged.
     */
    public void setColor(Group group, Color color) {
    	Array<Actor> actors = group.getChildren();
    	for(Actor actor : actors) {
    		actor.setColor(color);
    	}
    }
}
