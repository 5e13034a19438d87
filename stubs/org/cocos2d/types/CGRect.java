// Stand-in for the cocos2d-android engine: a rectangle from its lower left corner.
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin;
	public CGSize size = new CGSize();

	public static CGRect make(float x, float y, float width, float height) {
		CGRect rect = new CGRect();
		rect.origin = CGPoint.ccp(x, y);
		rect.size.width = width;
		rect.size.height = height;
		return rect;
	}

	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}
