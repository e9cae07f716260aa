/*
 * Turns asset files into AndEngine textures, music and sounds for the scenes. The static
 * prepareManager stores the engine and the Game activity on the single instance, and every loader
 * reads them, so it has to run first. Each texture method makes its own atlas at the given size,
 * adds the asset to it, then packs and loads it through build before returning the region. The
 * animated loader reads an XML sheet description with a pull parser and cuts the frames out of one
 * image. The audio loaders read from the sfx folder.
 */
package com.norrerel.eye.doctor.kids.fun.manager;

import android.util.Xml;

import com.norrerel.eye.doctor.kids.fun.Game;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the textures and sounds from the assets. prepareManager must run before getInstance is
 * used.
 */
public class ResourcesManager {
	/**
	 * Created when the class loads, so getInstance never returns null, but engine and game stay
	 * null until prepareManager runs.
	 */
	private static final ResourcesManager instance = new ResourcesManager();
	/**
	 * Set as the base path of both audio factories before each load, so the names given to the
	 * audio loaders are relative to this folder in the assets.
	 */
	private static final String SOUND_FOLDER = "sfx/";
	private Engine engine;
	private Game game;

	public static void prepareManager(Engine engine, Game game, ZoomCamera camera, VertexBufferObjectManager vbom) {
		instance.engine = engine;
		instance.game = game;
	}

	public static ResourcesManager getInstance() {
		return instance;
	}

	/** width and height are the size of the atlas the image is loaded into. */
	public TextureRegion getSimpleRegion(int width, int height, String path) {
		BuildableBitmapTextureAtlas atlas = newAtlas(width, height);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, game, path);
		// The region must be added to the atlas before build, since build packs the sources the
		// atlas already holds and then loads the atlas in the texture manager.
		build(atlas);
		return region;
	}

	/** The image split into columns x rows equal tiles. */
	public TiledTextureRegion getTiledRegion(int width, int height, String path, int columns, int rows) {
		BuildableBitmapTextureAtlas atlas = newAtlas(width, height);
		// Each tile is the image width divided by columns and the image height divided by rows: a
		// 400x100 image with 4 columns and 1 row gives four 100x100 tiles.
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, game, path, columns, rows);
		build(atlas);
		return region;
	}

	/**
	 * Reads assets/folder/xmlFile: a sheet element naming its image and size, and one frame element
	 * per frame, with its id and rectangle. The region's tiles are frameCount frames in id order,
	 * starting at firstId[0].
	 */
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlFile, int[] firstId, int frameCount) {
		// try-with-resources closes the asset stream whether parsing succeeds or throws.
		try (InputStream in = game.getAssets().open(folder + xmlFile)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BuildableBitmapTextureAtlas atlas = null;
			Map<Integer, ITextureRegion> frames = new HashMap<>();
			// Only start tags are acted on; text and end tags are skipped by the continue below.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("sheet")) {
					// The sheet element must come before any frame element, because the frames are
					// cut from the atlas made here.
					atlas = newAtlas(intAttribute(parser, "width"), intAttribute(parser, "height"));
					// The returned region is not kept; the image is added only so that build puts
					// its pixels into the atlas the frame regions read from.
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, game, folder + parser.getAttributeValue(null, "image"));
				} else if (parser.getName().equals("frame")) {
					// Keyed by id, so a repeated id replaces the earlier frame.
					frames.put(intAttribute(parser, "id"), new TextureRegion(atlas, intAttribute(parser, "x"), intAttribute(parser, "y"),
							intAttribute(parser, "width"), intAttribute(parser, "height")));
				}
			}
			// Frame ids are read as consecutive from firstId[0]: with firstId[0] 0 and frameCount
			// 4, the tiles are ids 0, 1, 2 and 3. HashMap.get gives null for an id the XML lacks.
			ITextureRegion[] tiles = new ITextureRegion[frameCount];
			for (int i = 0; i < frameCount; i++) {
				tiles[i] = frames.get(firstId[0] + i);
			}
			// Built only after every frame region exists, so all tiles share the one packed atlas
			// texture.
			build(atlas);
			return new TiledTextureRegion(atlas, tiles);
		} catch (IOException | XmlPullParserException e) {
			// Both I/O and XML errors become unchecked, with the asset path in the message.
			throw new IllegalArgumentException("Failed to load " + folder + xmlFile, e);
		}
	}

	/**
	 * Returns one Music per name, in the same order; the first file that fails stops the loop and
	 * throws.
	 */
	public Music[] loadMusicResource(String[] names) {
		MusicFactory.setAssetBasePath(SOUND_FOLDER);
		Music[] music = new Music[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				music[i] = MusicFactory.createMusicFromAsset(engine.getMusicManager(), game, names[i]);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to load music", e);
		}
		return music;
	}

	public Sound[] loadSoundResource(String[] names) {
		SoundFactory.setAssetBasePath(SOUND_FOLDER);
		Sound[] sound = new Sound[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				sound[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), game, names[i]);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to load sound", e);
		}
		return sound;
	}

	private BuildableBitmapTextureAtlas newAtlas(int width, int height) {
		// Bilinear filtering smooths the textures when sprites are drawn at another size.
		return new BuildableBitmapTextureAtlas(game.getTextureManager(), width, height, TextureOptions.BILINEAR);
	}

	private int intAttribute(XmlPullParser parser, String name) {
		// A missing attribute gives null, and parseInt then throws NumberFormatException.
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

	/** Same spacing as Game.initializeParticleSystem. */
	private void build(BuildableBitmapTextureAtlas atlas) {
		try {
			// The three arguments are the atlas border spacing, the spacing between sources and
			// the padding around each source.
			atlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			// load only runs if build succeeded; a packing failure is printed, and the caller
			// still gets its region.
			atlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
}
