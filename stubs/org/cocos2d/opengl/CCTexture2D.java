// Stand-in for the cocos2d-android engine: the pixel size of an image; no GL texture is made.
package org.cocos2d.opengl;

public class CCTexture2D {
	private final int m_nWidth;
	private final int m_nHeight;

	public CCTexture2D(int nWidth, int nHeight) {
		m_nWidth = nWidth;
		m_nHeight = nHeight;
	}

	public int getWidth() {
		return m_nWidth;
	}

	public int getHeight() {
		return m_nHeight;
	}
}
