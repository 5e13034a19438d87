// Stand-in for the cocos2d-android engine: a size.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;
}
