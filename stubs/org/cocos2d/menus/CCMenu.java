// Stand-in for the cocos2d-android engine: a layer of buttons. A touch that begins on a button
// selects it; the action runs when the touch ends on the selected button.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	private CCMenuItemSprite m_selectedItem;

	public static CCMenu menu(CCMenuItemSprite... items) {
		CCMenu menu = new CCMenu();
		menu.setIsTouchEnabled(true);
		for (CCMenuItemSprite item : items)
			menu.addChild(item);
		return menu;
	}

	private CCMenuItemSprite itemAt(MotionEvent event) {
		CGPoint tap = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode child : getChildren()) {
			CCMenuItemSprite item = (CCMenuItemSprite) child;
			if (item.rect().contains(tap.x - getPosition().x, tap.y - getPosition().y))
				return item;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		m_selectedItem = itemAt(event);
		if (m_selectedItem == null)
			return false;
		m_selectedItem.setSelected(true);
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return m_selectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItemSprite item = m_selectedItem;
		if (item == null)
			return false;
		m_selectedItem = null;
		item.setSelected(false);
		if (itemAt(event) == item)
			item.activate();
		return true;
	}
}
