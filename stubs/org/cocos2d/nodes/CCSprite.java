// Stand-in for the cocos2d-android engine: a node showing a texture from CCTextureCache.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCTexture2D m_texture;

	public static CCSprite sprite(String name) {
		CCSprite sprite = new CCSprite();
		sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(name));
		return sprite;
	}

	public void setTexture(CCTexture2D texture) {
		m_texture = texture;
	}

	public CCTexture2D getTexture() {
		return m_texture;
	}

	public CGRect getTextureRect() {
		// Always the whole texture; the engine's sprite may show a sub-rectangle.
		return CGRect.make(0, 0, m_texture.getWidth(), m_texture.getHeight());
	}
}
