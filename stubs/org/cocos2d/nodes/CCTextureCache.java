// Stand-in for the cocos2d-android engine: textures by asset name, sized from the asset's pixels.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache s_cache = new CCTextureCache();
	private final Map<String, CCTexture2D> m_textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return s_cache;
	}

	public CCTexture2D addImage(String name) {
		CCTexture2D texture = m_textures.get(name);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the bounds are decoded here, unlike the engine, which loads the pixels into a
			// GL texture.
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("no image " + name, e);
			}
			texture = new CCTexture2D(options.outWidth, options.outHeight);
			m_textures.put(name, texture);
		}
		return texture;
	}

	public void removeAllTextures() {
		m_textures.clear();
	}
}
