// Stand-in for the cocos2d-android engine: a button with a normal and a selected sprite that calls
// its target's action method, taking Object sender, by name.
package org.cocos2d.menus;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;

public class CCMenuItemSprite extends CCNode {
	private CCSprite m_sprNormal;
	private CCSprite m_sprSelected;
	private Object m_target;
	private String m_selector;
	private boolean m_bSelected;

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		CCMenuItemSprite item = new CCMenuItemSprite();
		item.m_sprNormal = normal;
		item.m_sprSelected = selected;
		item.m_target = target;
		item.m_selector = selector;
		return item;
	}

	/** The button's box around its position, in its menu's coordinates. */
	CGRect rect() {
		float fWidth = m_sprNormal.getTextureRect().size.width * getScaleX();
		float fHeight = m_sprNormal.getTextureRect().size.height * getScaleY();
		return CGRect.make(getPosition().x - fWidth / 2, getPosition().y - fHeight / 2, fWidth, fHeight);
	}

	void setSelected(boolean bSelected) {
		m_bSelected = bSelected;
	}

	void activate() {
		try {
			m_target.getClass().getMethod(m_selector, Object.class).invoke(m_target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(m_selector, e);
		}
	}

	@Override
	public void draw(GL10 gl) {
		(m_bSelected ? m_sprSelected : m_sprNormal).visit(gl);
	}
}
