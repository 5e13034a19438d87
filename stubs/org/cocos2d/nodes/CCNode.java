// Stand-in for the cocos2d-android engine, which no registry serves: a node tree with no renderer.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

public class CCNode {
	private final List<CCNode> m_children = new ArrayList<CCNode>();
	private final List<Integer> m_zOrders = new ArrayList<Integer>();
	private CGPoint m_position = CGPoint.ccp(0, 0);
	private float m_fScaleX = 1, m_fScaleY = 1;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Children stay sorted by z, so the last one is drawn on top. */
	public void addChild(CCNode child, int z) {
		int i = m_zOrders.size();
		while (i > 0 && m_zOrders.get(i - 1) > z)
			i--;
		m_children.add(i, child);
		m_zOrders.add(i, z);
	}

	public List<CCNode> getChildren() {
		return m_children;
	}

	public void setPosition(float x, float y) {
		m_position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return m_position;
	}

	public void setScaleX(float fScale) {
		m_fScaleX = fScale;
	}

	public void setScaleY(float fScale) {
		m_fScaleY = fScale;
	}

	public float getScaleX() {
		return m_fScaleX;
	}

	public float getScaleY() {
		return m_fScaleY;
	}

	public void onEnter() {
		for (CCNode child : m_children)
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : m_children)
			child.onExit();
	}

	public void draw(GL10 gl) {
	}

	/** What the renderer calls each frame: the node itself, then its children. */
	public void visit(GL10 gl) {
		draw(gl);
		for (CCNode child : m_children)
			child.visit(gl);
	}
}
