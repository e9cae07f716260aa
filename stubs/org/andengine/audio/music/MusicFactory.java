/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Makes music from assets under the base path; the asset must be there. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
