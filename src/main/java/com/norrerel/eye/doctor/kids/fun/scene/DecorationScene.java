/*
 * Builds the decoration screen where the player puts lenses or spectacles on the character, then
 * saves, shares or leaves the result. createResource must run before createScene, since it stores
 * the static instance and the texture regions that every builder reads. createScene then builds
 * the sprites in an order where baby comes before the lens and spectacle sprites attached to it,
 * and itemContainer before the grids attached to it. Each tap reaches identifyClickButton with the
 * string tag set in performActionsOnSprite, and the tag picks the branch. Save and share go
 * through captureImage, which writes a PNG into the GameFun folder and, for share, passes it on to
 * sharePic.
 */
package com.norrerel.eye.doctor.kids.fun.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.norrerel.eye.doctor.kids.fun.Game;
import com.norrerel.eye.doctor.kids.fun.interfaces.SpriteClickHandler;
import com.norrerel.eye.doctor.kids.fun.manager.ResourcesManager;
import com.norrerel.eye.doctor.kids.fun.manager.SceneManager;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameAnimatedSprite;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameSprite;

import java.io.File;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.SkewXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Sprites given this object through setClickHandler report their taps to identifyClickButton; the
 * two move callbacks and stopDesireFunction have empty bodies.
 */
public class DecorationScene extends Scene implements SpriteClickHandler{
	private GameAnimatedSprite arrow,bg,dialog,lowerBar,yesButton,noButton,leftLens,rightLens;
	/**
	 * itemContainer[0] holds the lens grid and itemContainer[1] the spectacle grid, and icon[i]
	 * opens itemContainer[i]; finalIcon 0, 1 and 2 open the store page, save and share.
	 */
	private GameAnimatedSprite icon[],itemContainer[],finalIcon[],closeButton[],lensOnContainer[],spectacleOnContainer[];
	private GameAnimatedSprite spectacle,baby,transImgnew;
	private TiledTextureRegion decorationScreenRegion;
	private Game activity;
	/**
	 * Set in createResource, so it is null before that call.
	 */
	private static DecorationScene instance;
	private TiledTextureRegion transImgRegionnew,dialogRegion,finalButtonRegion;
	/**
	 * Holds the GameFun folder after makeDirectory; sharePic reassigns it to the PNG file inside
	 * that folder.
	 */
	private File eyeDoctorGame;
	/**
	 * Clears both flags so the next save or share captures a new image; called from createScene
	 * and from onScreenCaptureFailed.
	 */
	private void init(){
		saveButtonClick=false;
		shareButtonClick=false;
	}
	public static DecorationScene getDecorationSceneInstance(){
		return instance; 
	}
	/**
	 * Either flag being true makes later save taps only toast and later share taps resend the
	 * existing file.
	 */
	private boolean saveButtonClick,shareButtonClick;
	private ResourcesManager getResourceManager(){
		return ResourcesManager.getInstance();
	}
	public void createResource(){
		instance=this;
		activity=Game.getGameInstance();
		transImgRegionnew=activity.getTransparentResource();
		dialogRegion=activity.getDialogResource();
		decorationScreenRegion=GameScene.getGameSceneInstance().getGameScreenResource();
		// The final icons use frames 0 to 5 of this region: i*2 at rest and i*2+1 after a tap.
		finalButtonRegion=getResourceManager().getAnimatedRegion("gfx/final_screen/", "final_screen.xml", new int[1], 6);
		
	}

	/**
	 * actionsOnScene runs first so the touch settings are in place before any sprite is
	 * registered, and init clears the capture flags before any button exists.
	 */
	public void createScene() {
		activity.admobInterstial();
		actionsOnScene();
		makeDirectory();
		init();
		bg();
		baby();
		lowerBar();
		icon();
		lens();
		itemContainer();
		spectacle();
		lensOnContainer();
		spectacleOnContainer();
		arrow();
		finalIcon();
		dialog();
	}
	private void makeDirectory(){
		// mkdir creates only the last level, so the storage root must already exist.
		eyeDoctorGame = new File(Environment.getExternalStorageDirectory()+"/GameFun");
		if(!eyeDoctorGame.exists()){
			eyeDoctorGame.mkdir();
		}
	}

	private void finalIcon() {
		finalIcon=new GameAnimatedSprite[3];	
		for(int i=0;i<finalIcon.length;i++){
			// x is 8, 38 and 68; y 150 is below the 89 they slide to when the arrow is tapped, and
			// tags such as "0zzzzcon" route to the z branch with index 0.
			finalIcon[i]=activity.getAnimatedSprite(8+(i*30), 150, 24, 10, finalButtonRegion);
			performActionsOnSprite(finalIcon[i],i+"zzzzcon");
			registerTouchArea(finalIcon[i]);
			finalIcon[i].animate(new long[]{1},new int[]{i*2});
		}
	}
	private void arrow() {
		// Starts at x -110 and slides to 78 after a spectacle is picked; tapping it sets it back
		// to -100.
		arrow=activity.getAnimatedSprite(-110, 8, 20, 8, decorationScreenRegion);
		performActionsOnSprite(arrow,"arrow");
		registerTouchArea(arrow);
		arrow.animate(new long[]{1},new int[]{68});
	}
	private void spectacle() {
		spectacle=activity.getAnimatedSprite(14, 32, 67, 15, decorationScreenRegion);
		// As a child of baby it moves with the character and stays hidden until a spectacle is
		// chosen.
		baby.attachChild(spectacle);
		spectacle.animate(new long[]{1},new int[]{46});
		spectacle.setVisible(false);
	}
	private void spectacleOnContainer() {
		spectacleOnContainer=new GameAnimatedSprite[9];
		for(int i=0;i<spectacleOnContainer.length;i++){
			// 3x3 grid: x 4.5, 29.5, 54.5 by column; y 9, 24, 39 by row. Frames 46 to 54 match the
			// spectacle frame index+46.
			spectacleOnContainer[i]=activity.getAnimatedSprite((i%3)*25+4.5f, (i/3)*15+9, 20, 6, decorationScreenRegion);
			// Being children of the container, the grid items vanish when it is scaled to 0, and
			// performActionsOnSprite then sees a parent and does not reattach them to the scene.
			itemContainer[1].attachChild(spectacleOnContainer[i]);
			spectacleOnContainer[i].animate(new long[]{1},new int[]{i+46});
			performActionsOnSprite(spectacleOnContainer[i], i+"xxxxx"+"opingIcing");
			registerTouchArea(spectacleOnContainer[i]);
		}
		
	}
	private void lensOnContainer() {
		lensOnContainer=new GameAnimatedSprite[9];
		for(int i=0;i<lensOnContainer.length;i++){
			// 3x3 grid: x 9, 33, 57; y 11, 23, 35. Frames 35 to 43 match the lens frame
			// index+35.
			lensOnContainer[i]=activity.getAnimatedSprite((i%3)*24+9, (i/3)*12+11, 13, 8, decorationScreenRegion);
			// Same parenting as the spectacle grid, so closing itemContainer[0] hides these lens
			// items too.
			itemContainer[0].attachChild(lensOnContainer[i]);
			lensOnContainer[i].animate(new long[]{1},new int[]{i+35});
			performActionsOnSprite(lensOnContainer[i], i+"ttttt"+"opingIcing");
			registerTouchArea(lensOnContainer[i]);
		}
	}
	private void itemContainer(){
		itemContainer=new GameAnimatedSprite[2];
		closeButton=new GameAnimatedSprite[2];
		for(int i=0;i<itemContainer.length;i++){
			itemContainer[i]=activity.getAnimatedSprite(10, 25, 80, 50, decorationScreenRegion);
			// Containers start at scale 0, hidden, and live on the HUD so they are drawn over the
			// scene sprites.
			itemContainer[i].setScale(0);
			activity.getHud().attachChild(itemContainer[i]);
			itemContainer[i].animate(new long[]{1},new int[]{85});
			closeButton[i]=activity.getAnimatedSprite(65, -1, 15, 10, decorationScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			// Both close buttons share the tag "close", and that branch hides both containers.
			performActionsOnSprite(closeButton[i],"close");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[]{1},new int[]{78});
		}
	}
	private void lens() {
		leftLens=activity.getAnimatedSprite(22, 36.7f, 12, 7, decorationScreenRegion);
		baby.attachChild(leftLens);
		leftLens.animate(new long[]{1},new int[]{38});
		leftLens.setVisible(false);
		
		rightLens=activity.getAnimatedSprite(61, 36.7f, 12, 7, decorationScreenRegion);
		baby.attachChild(rightLens);
		rightLens.animate(new long[]{1},new int[]{38});
		rightLens.setVisible(false);
	}
	private void icon() {
		icon=new GameAnimatedSprite[2];
		for(int i=0;i<icon.length;i++){
			// x is 22 and 57, frames 26 and 28; only icon[0] is touchable at first, and icon[1]
			// becomes touchable after a lens is picked.
			icon[i]=activity.getAnimatedSprite(22+(i*35), 150, 21, 12, decorationScreenRegion);
			performActionsOnSprite(icon[i],i+"iiiii"+"icon");
			icon[i].animate(new long[]{1},new int[]{(i*2)+26});
			if(i==0){
				registerTouchArea(icon[0]);
				// Loops a skew wobble on icon[0] until the i branch clears it.
				rotateSprite(icon[i],1);
			}
			if(i<icon.length){
				moveIcon(icon[i],87);
			}
		}
	}
	private void moveIcon(GameAnimatedSprite sprite,float y){
		// Waits 0.4 s, then drops the sprite from its current y to getSize("h", y) over 1 s with a
		// bounce; icon() passes 87.
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.4f),new MoveYModifier(1, sprite.getY(), activity.getSize("h", y), EaseBounceOut.getInstance())));
	}
	private void rotateSprite(GameAnimatedSprite sprite,float f){
		// Loops forever: wait f seconds, skew X to 15 over 0.5 s, then back to the starting skew
		// over 0.5 s, until clearEntityModifiers is called.
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(f),new SkewXModifier(.5f, sprite.getSkewX(), 15), new SkewXModifier(.5f, 15, sprite.getSkewX()))));
	}
	private void baby() {
		baby=activity.getAnimatedSprite(2,10, 96, 86,decorationScreenRegion);
		attachChild(baby);
		// Alternates frame 1 for 4000 ms and frame 2 for 200 ms; later picks replace this with a
		// still frame 1 or 4.
		baby.animate(new long[]{4000,200},new int[]{1,2});
	}
	private void lowerBar() {
		lowerBar=activity.getAnimatedSprite(0, 85, 100, 15, decorationScreenRegion);
		attachChild(lowerBar);
		lowerBar.animate(new long[]{1},new int[]{63});
	}
	/**
	 * Public entry that shows the confirm dialog: touch areas are registered again, the layer is
	 * scaled to 1 and the dialog spins 720 degrees while growing from 0 to 1 in 0.4 s.
	 */
	public void appearDialog(){
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		// Clearing first stops a spin still running from an earlier call before a new one is
		// added.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f, 0, 1),new RotationModifier(0.4f,0, 360*2)));
	}
	private void dialog(){
		transImgnew=activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew,"transImgnew");
		// Full-size layer behind the dialog; its tag leads to an empty branch in
		// identifyClickButton.
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1},new int[1]);
		transImgnew.setScale(0);
		
		
		dialog=activity.getAnimatedSprite(5, 30, 90, 40,dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{1});
		// The dialog is a child of transImgnew, so scaling either one to 0 hides it and its
		// buttons.
		dialog.setScale(0);
			
		yesButton=activity.getAnimatedSprite(9, 19, 30, 7, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton,"yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton=activity.getAnimatedSprite(50, 19, 30, 7, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton,"noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[1]);
	}
	private void actionsOnScene(){
		reset();
		setCullingEnabled(true);
		// Touch areas drawn on top receive the event first.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguesh){
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		// Only parentless sprites go to the scene; children of baby, a container or the dialog
		// stay with their parent.
		if(!sprite.hasParent())
			attachChild(sprite);
	}
	private void bg() {
		bg=activity.getAnimatedSprite(0, 0, 100, 100, decorationScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1},new int[1]);
	}
	

	@Override
	public void stopDesireFunction(String whichFunction) {
		
	}
	@Override
	public void moveParticularSprite(TouchEvent touchEvent,GameSprite sprite, String name) {
		
	}
	@Override
	public void moveParticularSprite(TouchEvent touchEvent,GameAnimatedSprite sprite, String name) {
		
		
	}
	@Override
	public void identifyClickButton(TouchEvent e, String name) {
		// The click sound plays unless the stored soundInfo is 1; a missing value reads as 0, so
		// sound is on by default.
		if(activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
			activity.getSound()[0].setVolume(.3f);
			activity.getSound()[0].play();	
		}
		if(name.equals("arrow")){
			// Arrow tap moves the arrow to -100 and both icons to 200 in width units, then slides
			// the three final icons up to 89 after 0.1 s.
			arrow.setX(activity.getSize("w", -100));
			for(int i=0;i<icon.length;i++){
				icon[i].setX(activity.getSize("w", 200));
			}
			for(int i=0;i<finalIcon.length;i++){
				finalIcon[i].registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.1f),new MoveYModifier(1, finalIcon[i].getY(), activity.getSize("h", 89),EaseBackOut.getInstance())));
			}						
		}
		else if(name.equals("transImgnew")){
			
		}
		else if(name.equals("yesButton")){
			// Yes clears this scene, rebuilds the menu scene and switches to it.
			getSceneManager().clearCurrentScene(this);
			activity.getMenuScene().createScene();
			getSceneManager().setScene(activity.getMenuScene());
		}
		else if(name.equals("noButton")){
			// No hides the layer and the dialog and stops any spin still running.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else if(name.equals("close")){
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0);		
			}
		}
		// the first character of a sprite name is its index, the second its group
		else if(name.substring(1, 2).equals("z")){
			int index;
			if(name.substring(1, 2).equals("z")){
				index=Integer.parseInt(name.substring(0, 1));
			}else{
				index=Integer.parseInt(name.substring(0, 2));
			}
			// Shows the pressed frame, e.g. index 2 gives frame 5.
			finalIcon[index].animate(new long[]{1},new int[]{(index*2)+1});
			if(index==0){
				try{ 
					// Tries the store app URI first and falls back to the web page when no
					// activity handles it.
					activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://developer?id=Sample+Studio")));
					}
					catch (ActivityNotFoundException anfe){
						activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
					}
			}else{
				if(index==1){
					// Only the first save or share captures the screen. Icons are hidden so they
					// are not in the picture. After that, save only shows a toast and share
					// resends the existing file. The flags are cleared by init(), also after a
					// failed capture.
					if(!saveButtonClick&&!shareButtonClick){
					saveButtonClick=true;
					for(int i=0;i<finalIcon.length;i++){
						finalIcon[i].setVisible(false);
					}
					// On success the callback shows the icons again and toasts the save.
					captureImage("takePic");
					}
					else{
						activity.toastOnUIThread("Pic has been saved in directory GameFun");
					}
				}
				if(index==2){
					if(!saveButtonClick&&!shareButtonClick){
						shareButtonClick=true;
						for(int i=0;i<finalIcon.length;i++){
							finalIcon[i].setVisible(false);
						}
						captureImage("share");
						}
						else{
							sharePic();
						}
				}
			}
			
		}
		else if(name.substring(1, 2).equals("i")){
			int index;
			if(name.substring(1, 2).equals("i")){
				index=Integer.parseInt(name.substring(0, 1));
			}else{
				index=Integer.parseInt(name.substring(0, 2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0);	
			}
			// Example "1iiiiicon": index 1, both containers hidden, then container 1 grows from 0
			// to 1 in 0.4 s; the icon's wobble stops and its skew is reset to 0.
			itemContainer[index].registerEntityModifier(new ScaleModifier(.4f,0,1,EaseExponentialOut.getInstance()));
			icon[index].clearEntityModifiers();
			icon[index].setSkew(0);
		}
		else if(name.substring(1, 2).equals("t")){
			int index;
			if(name.substring(1, 2).equals("t")){
				index=Integer.parseInt(name.substring(0, 1));
			}else{
				index=Integer.parseInt(name.substring(0, 2));
			}
			// Example tag starting "4t": index 4, so both lenses show frame 39, baby holds frame
			// 1, and icon[1] starts wobbling and becomes tappable.
			baby.animate(new long[]{1},new int[]{1});
			rotateSprite(icon[1],1);
			registerTouchArea(icon[1]);
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0);		
			}
			leftLens.animate(new long[]{1},new int[]{index+35});
			leftLens.setVisible(true);
			rightLens.animate(new long[]{1},new int[]{index+35});
			rightLens.setVisible(true);
		}
		else if(name.substring(1, 2).equals("x")){
			int index;
			if(name.substring(1, 2).equals("x")){
				index=Integer.parseInt(name.substring(0, 1));
			}else{
				index=Integer.parseInt(name.substring(0, 2));
			}
			// Example tag starting "8x": index 8, so the spectacle shows frame 54, baby holds
			// frame 4 and the arrow slides to 78 over 1 s.
			arrow.registerEntityModifier(new MoveXModifier(1, arrow.getX(), activity.getSize("w", 78),EaseBackOut.getInstance()));
			baby.animate(new long[]{1},new int[]{4});
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0);		
			}
			spectacle.animate(new long[]{1},new int[]{index+46});
			spectacle.setVisible(true);
		}
		
	}
	private SceneManager getSceneManager(){
		return SceneManager.getInstance();
	}
	private void sharePic(){
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Builds the same path that captureImage writes, so it sends whatever image was
				// last captured there.
				eyeDoctorGame=new File(Environment.getExternalStorageDirectory()+"/GameFun/EyeDoctorGame.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(eyeDoctorGame));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
			}
		});
	}
	private void captureImage(final String action){
		// Each capture writes the same file name, replacing the previous picture.
		String path=eyeDoctorGame.getAbsolutePath()+"/EyeDoctorGame.png";
		ScreenCapture firstSnapShot=new ScreenCapture();
		// The capture entity is attached to the scene so it takes part in drawing; its size is
		// whatever getSize returns for 100 in each axis.
		attachChild(firstSnapShot);
		firstSnapShot.capture((int)activity.getSize("w", 100), (int)activity.getSize("h", 100), path, new ScreenCapture.IScreenCaptureCallback() {
			
		@Override
		public void onScreenCaptured(String arg0) {
			// Shows the icons that were hidden before the capture so they are back on screen once
			// the file is written.
			for(int i=0;i<finalIcon.length;i++){
				finalIcon[i].setVisible(true);
			}
			if(action.equals("share")){
				sharePic();
			}
	else{
		activity.toastOnUIThread("Picture is saved in directry GameFun");
			
	}
		}
		
		@Override
		public void onScreenCaptureFailed(String arg0, Exception arg1) {
			// Only "takePic" and "share" are passed here, so icons are always shown again.
			// The flags are cleared so the next save or share captures again.
			init();
			if(!action.equals("eatPic")){
			for(int i=0;i<finalIcon.length;i++){
				finalIcon[i].setVisible(true);
			}
			}
		}
	});
	}
}
