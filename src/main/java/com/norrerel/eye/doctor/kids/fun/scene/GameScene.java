/*
 * Runs one session of an eye-care mini game as an AndEngine scene. createResource must run first
 * to fetch the activity and the texture regions. createScene then builds every sprite in a fixed
 * attach order and wires up touch. Sprite callbacks arrive through the SpriteClickHandler methods,
 * each keyed by the string tag given in performActionsOnSprite: identifyClickButton for taps,
 * moveParticularSprite while a sprite is dragged, and stopDesireFunction, which checks whether a
 * treatment step is finished. Steps unlock one at a time as the next tool's touch area is
 * registered: water on both eyes, then tissue, then dropper on the right eye and then the left. An
 * arrow then opens a fruit-picking round whose wrong picks are counted in blindnessCheck, and a
 * second arrow press hands over to the eye-sight check scene.
 */
package com.norrerel.eye.doctor.kids.fun.scene;

import com.norrerel.eye.doctor.kids.fun.Game;
import com.norrerel.eye.doctor.kids.fun.interfaces.SpriteClickHandler;
import com.norrerel.eye.doctor.kids.fun.manager.ResourcesManager;
import com.norrerel.eye.doctor.kids.fun.manager.SceneManager;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameAnimatedSprite;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.SkewXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Every sprite that gets a click handler here reports back to this scene, so the tag strings set
 * in performActionsOnSprite and the string comparisons in the three handler methods must stay in
 * step.
 */
public class GameScene extends Scene implements SpriteClickHandler {
	/**
	 * Set only in createResource, so getGameSceneInstance returns null until createResource has
	 * run on some instance.
	 */
	private static GameScene instance;
	private TiledTextureRegion transImgRegion,transImgRegionnew,gameScreenRegion,dialogRegion,helpingImgsRegion;
	private GameAnimatedSprite bg,dropForBodyRight,dropForBodyLeft,baby,waterForRightEye,waterForLeftEye,tissue,water,waterTool,dropper,
	dropperOnBodyLeft,dropperOnBodyRight,lowerBar,transImgForRightEye,transImgForLeftEye,transImgForTissue,
	okButton,yesButton,noButton,okButtonForBlinkMsg,blindMsg,transImgnew,arrow,fruitOnScene,dialog,msgDialog;
	/**
	 * fruit, tick and cross share an index: tick[i] and cross[i] are children of fruit[i], and the
	 * index is also the digit at the front of that fruit's tag.
	 */
	private GameAnimatedSprite[] fruit,initTreatmentIcon,tick,cross,helpingImg;
	private Game activity;
	/**
	 * Number of wrong fruit picks in the current round; reset by init and read when the last
	 * correct fruit is picked.
	 */
	private int blindnessCheck;
	/**
	 * False until the arrow is pressed once; the second press leaves the scene instead of opening
	 * the fruit round.
	 */
	private boolean arrowPress;
	
	public static GameScene getGameSceneInstance(){
		return instance;
	}
	
	/**
	 * Must be called before createScene, which reads activity and the regions set here.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		gameScreenRegion = getResourceManager().getAnimatedRegion("gfx/eye_doctor_screen/", "eye_doctor_screen.xml",new int[]{0},86);
		transImgRegion = getResourceManager().getTiledRegion(32,28,"gfx/splash_screen/trans_img.png",1,1);
		helpingImgsRegion = activity.getHelpingImgsResource();

	}
	private ResourcesManager getResourceManager(){
		return ResourcesManager.getInstance();
	}
	public TiledTextureRegion getGameScreenResource() {
		return gameScreenRegion;
	}
	/**
	 * Attach order here is draw order, so later builders draw on top of earlier ones: the exit
	 * dialog from dialog() covers everything. transImg must come after baby and tool, because it
	 * attaches hit boxes to baby and tissue.
	 */
	public void createScene() {
		activity.admobInterstial();
		// Runs reset() before anything is attached, and sets up the touch binding that dragging
		// depends on.
		actionsOnScene();
		init();
		bg();
		baby();
		lowerBar();
		dirt();
		tool();
		initTreatmentIcon();
		fruit();
		transImg();
		msgDialog();
		arrow();
		helpingImg();
		dialog();
	}
	/**
	 * Shows only one hint: every hint goes to alpha 0 at once, then the chosen one fades in over 2
	 * seconds. helpImgId must be 0 to 3, the size of helpingImg.
	 */
	private void appearHelp(int helpImgId){
		for(int i=0;i<helpingImg.length;i++){
			helpingImg[i].setAlpha(0);
		}
		helpingImg[helpImgId].registerEntityModifier(new AlphaModifier(2,0f,1f));
	}
	/**
	 * Builds four hint sprites, each showing tile i of the helping-images region at the same spot.
	 */
	private void helpingImg() {
		helpingImg = new GameAnimatedSprite[4];
		for (int i = 0; i < helpingImg.length; i++) {
			helpingImg[i] = activity.getAnimatedSprite(75,70,25,15,helpingImgsRegion);
			attachChild(helpingImg[i]);
			helpingImg[i].animate(new long[] { 1 }, new int[] {i});
			// Only hint 0 stays visible at the start; later hints appear through appearHelp as
			// each step finishes.
			if(i > 0)
			helpingImg[i].setAlpha(0f);
		}
	}
	private void init() {
		blindnessCheck = 0;
		arrowPress = false;
	}
	
	/**
	 * The message dialog and the blind-result message both start at scale 0, so they are hidden
	 * until a ScaleModifier grows them. Their OK buttons are children, so they scale with them.
	 */
	private void msgDialog() {
		msgDialog = activity.getAnimatedSprite(10,30,80,40,gameScreenRegion);
		attachChild(msgDialog);
		msgDialog.animate(new long[]{1},new int[]{73});
		// Scale 0 hides the dialog without unregistering okButton.
		msgDialog.setScale(0);
		
		okButton = activity.getAnimatedSprite(20,25,40,20,gameScreenRegion);
		msgDialog.attachChild(okButton);
		performActionsOnSprite(okButton, "okButton");
		registerTouchArea(okButton);
		okButton.animate(new long[]{1},new int[]{74});
		
		blindMsg = activity.getAnimatedSprite(15,40,70,20,gameScreenRegion);
		attachChild(blindMsg);
		blindMsg.animate(new long[]{1},new int[]{79});
		blindMsg.setScale(0);
		
		okButtonForBlinkMsg = activity.getAnimatedSprite(27,18,20,10,gameScreenRegion);
		blindMsg.attachChild(okButtonForBlinkMsg);
		performActionsOnSprite(okButtonForBlinkMsg, "okButtonForBlinkMsg");
		registerTouchArea(okButtonForBlinkMsg);
		okButtonForBlinkMsg.animate(new long[]{1},new int[]{74});
	}
	
	/**
	 * Builds nine fruits in one row at y 150, with a hidden tick and cross on each. okButton later
	 * raises the row, and moveForward slides in the next group of three.
	 */
	private void fruit() {
		
		fruit = new GameAnimatedSprite[9];
		tick =  new GameAnimatedSprite[9];
		cross =  new GameAnimatedSprite[9];
		for (int i = 0; i < fruit.length; i++) {
			// x is 6 + i*32, so fruits 0–2 sit at 6, 38 and 70 and fruits 3–8 start at 102 and
			// beyond. moveForward slides each later group to 6, 38 and 70.
			fruit[i] = activity.getAnimatedSprite(6+i*32,150,24,14,gameScreenRegion);
			
			tick[i] = activity.getAnimatedSprite(0,0,24,14,gameScreenRegion);
			tick[i].animate(new long[]{1},new int[]{58});
			tick[i].setVisible(false);
			
			cross[i] = activity.getAnimatedSprite(0,0,24,14,gameScreenRegion);
			cross[i].animate(new long[]{1},new int[]{78});
			cross[i].setVisible(false);
			
			// Tags look like "4fffffruit". identifyClickButton spots a fruit by the 'f' at index 1
			// and reads the index from the first character, which works because there are only
			// single-digit indices 0–8.
			performActionsOnSprite(fruit[i], i+"fffffruit");
			fruit[i].attachChild(tick[i]);
			fruit[i].attachChild(cross[i]);
			registerTouchArea(fruit[i]);
			
			// Fruits 0–4 use tiles 11–15 and fruits 5–8 use tiles 69–72 (64 + i).
			if(i <= 4)
			fruit[i].animate(new long[]{1},new int[]{11+i});
			else
			fruit[i].animate(new long[]{1},new int[]{64+i});	
		}
		
		// Starts at y -18 and drops to 8 when okButton is tapped. moveForward swaps its tile as
		// each group is answered.
		fruitOnScene = activity.getAnimatedSprite(25,-18,50,8,gameScreenRegion);
		attachChild(fruitOnScene);
		fruitOnScene.animate(new long[]{1},new int[]{75});
	}
	
	/**
	 * The arrow starts at x -110 and slides to 78 either after the left-eye drops finish or after
	 * the blind-result OK button.
	 */
	private void arrow() {
		
		arrow = activity.getAnimatedSprite(-110,8,20,8,gameScreenRegion);
	    performActionsOnSprite(arrow, "arrow");
		registerTouchArea(arrow);
		arrow.animate(new long[]{1},new int[]{68});
	}
	
	/**
	 * Water overlays for the two eyes start fully transparent. Their alpha is the progress measure
	 * for the water and tissue steps in stopDesireFunction.
	 */
	private void dirt() {
		
		waterForRightEye = activity.getAnimatedSprite(64,53,13,4,gameScreenRegion);
		attachChild(waterForRightEye);
		waterForRightEye.animate(new long[]{1},new int[]{59});
		// ScaleX -1 mirrors the shared tile for the right eye.
		waterForRightEye.setScaleX(-1);
		waterForRightEye.setAlpha(0);
		
		waterForLeftEye = activity.getAnimatedSprite(24,53,13,4,gameScreenRegion);
		attachChild(waterForLeftEye);
		waterForLeftEye.animate(new long[]{1},new int[]{59});
		waterForLeftEye.setAlpha(0);
	}
	
	/**
	 * Small sprites used only as collision targets: two placed on baby's eyes for the water
	 * stream, and one on the tissue so only that spot wipes the eyes.
	 */
	private void transImg() {
		transImgForRightEye = activity.getAnimatedSprite(62,38,8,5,transImgRegion);
		baby.attachChild(transImgForRightEye);
		
		transImgForLeftEye = activity.getAnimatedSprite(25,38,8,5,transImgRegion);
		baby.attachChild(transImgForLeftEye);
		
		transImgForTissue = activity.getAnimatedSprite(4,0,3,1,transImgRegion);
		tissue.attachChild(transImgForTissue);
	}
	
	/**
	 * Only waterTool gets a touch area now. tissue and dropper stay inactive until
	 * stopDesireFunction registers them after the step before them is done.
	 */
	private void tool() {
		
		water = activity.getAnimatedSprite(200,82,20,6,gameScreenRegion);
		attachChild(water);
		// Alternates tiles 6 and 7 every 150 ms while visible. moveParticularSprite keeps it
		// beside the water tool.
		water.animate(new long[]{150,150}, new int[] {6,7});
		water.setVisible(false);
		water.setRotation(10);
		
		waterTool = activity.getAnimatedSprite(8,84,20,18,gameScreenRegion);
		performActionsOnSprite(waterTool, "waterTool");
		registerTouchArea(waterTool);
		waterTool.animate(new long[]{1},new int[]{44});
		waterTool.setVisible(false);
		
		tissue = activity.getAnimatedSprite(40,85,13,10,gameScreenRegion);
		performActionsOnSprite(tissue, "tissue");
		tissue.animate(new long[]{1},new int[]{56});
		tissue.setVisible(false);
		dropper();
	}
	
	/**
	 * The loose dropper is dragged onto an invisible copy on each eye. Each copy has a drop child
	 * that waterDropAnim animates when the copy is tapped.
	 */
	private void dropper() {
		
		dropper = activity.getAnimatedSprite(70,87,22,7,gameScreenRegion);
		performActionsOnSprite(dropper, "dropper");
		dropper.animate(new long[]{1},new int[]{9});
		dropper.setVisible(false);
		
		// Starts at x -50. moveParticularSprite moves it to 31 only after the right eye is done,
		// so the left target cannot be hit first.
		dropperOnBodyLeft = activity.getAnimatedSprite(-50,35,22,7,gameScreenRegion);
		performActionsOnSprite(dropperOnBodyLeft, "dropperOnBodyLeft");
		dropperOnBodyLeft.animate(new long[]{1},new int[]{9});
		dropperOnBodyLeft.setVisible(false);
		
		dropForBodyLeft = activity.getAnimatedSprite(-0.5f,7,3,2,gameScreenRegion);
		dropperOnBodyLeft.attachChild(dropForBodyLeft);
		dropForBodyLeft.animate(new long[]{1},new int[]{60});
		dropForBodyLeft.setVisible(false);
		
		dropperOnBodyRight = activity.getAnimatedSprite(66,35,22,7,gameScreenRegion);
		performActionsOnSprite(dropperOnBodyRight, "dropperOnBodyRight");
		dropperOnBodyRight.animate(new long[]{1},new int[]{9});
		dropperOnBodyRight.setVisible(false);
		
		dropForBodyRight = activity.getAnimatedSprite(-0.5f,7,3,2,gameScreenRegion);
		dropperOnBodyRight.attachChild(dropForBodyRight);
		dropForBodyRight.animate(new long[]{1},new int[]{60});
		dropForBodyRight.setVisible(false);
	}
	
	/**
	 * Three step icons at x 8, 38 and 68. After 0.4 s they all bounce up to y 87, and only the
	 * first wiggles, marking the current step.
	 */
	private void initTreatmentIcon() {
		initTreatmentIcon = new GameAnimatedSprite[3];
		for (int i = 0; i < initTreatmentIcon.length; i++) {
			initTreatmentIcon[i] = activity.getAnimatedSprite(8+30*i,150,21,12,gameScreenRegion);
			attachChild(initTreatmentIcon[i]);
			initTreatmentIcon[i].animate(new long[]{1},new int[]{16+(2*i)});
			if(i == 0)
			rotateSprite(initTreatmentIcon[i], 1f);
			// Always true for indices inside the loop, so every icon is moved.
			if(i<initTreatmentIcon.length)
			moveIcon(initTreatmentIcon[i], 87);
		}
	}
	
	/**
	 * Waits 0.4 s, then moves from the sprite's current Y to the target over 1 s with a bounce
	 * ease. Because the start Y is read now, calling it again mid-move starts from wherever the
	 * sprite is.
	 */
	private void moveIcon(GameAnimatedSprite sprite,float heightInPersentage) {
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f),new MoveYModifier(1, sprite.getY(), activity.getSize("h",heightInPersentage), EaseBounceOut.getInstance())));
	}
	
	/**
	 * Despite the name, this skews on X rather than rotating: after the delay it goes to 15 and
	 * back over 0.5 s each, forever. Callers stop it by clearing the sprite's modifiers and
	 * setting the skew to 0.
	 */
	private void rotateSprite(GameAnimatedSprite sprite,float delay) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),new SkewXModifier(0.5f, sprite.getSkewX(), 15),new SkewXModifier(0.5f, 15, sprite.getSkewX()))));
	}
		
	private void baby() {
		baby = activity.getAnimatedSprite(2,10,96,86,gameScreenRegion);
		attachChild(baby);
		// Holds tile 1 for 4000 ms, then tile 2 for 200 ms, looping. The handlers switch to a
		// fixed tile while dragging or after a wrong pick, and stopDesireFunction restarts this
		// loop.
		baby.animate(new long[]{4000,200}, new int[] {1,2});
	}
	
	private void lowerBar() {
		lowerBar = activity.getAnimatedSprite(0,85,100,15,gameScreenRegion);
		attachChild(lowerBar);
		lowerBar.animate(new long[]{1},new int[]{63});
	}
	
	/**
	 * Public entry for showing the exit dialog. It clears the dialog's modifiers first so repeated
	 * calls do not stack, then grows the dialog from scale 0 to 1 while spinning it 720 degrees
	 * over 0.4 s.
	 */
	public void appearDialog(){
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		// transImgnew is the dialog's full-size parent, so it must be at scale 1 or the dialog
		// stays hidden however it scales.
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1),new RotationModifier(0.4f, 0,720)));
	}
	
	/**
	 * Builds the exit dialog inside a full-size transImgnew layer. Both start at scale 0 and stay
	 * hidden until appearDialog.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0,0,100,100,transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1},new int[]{0});
		transImgnew.setScale(0);
		
		dialog = activity.getAnimatedSprite(5,30,90,40,dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);
		
		yesButton = activity.getAnimatedSprite(9,19,30,7,dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton = activity.getAnimatedSprite(50,19,30,7,dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	
	/**
	 * Touch area binding on down and move keeps a dragged sprite receiving move events even when
	 * the finger leaves its bounds, which the drag handling in moveParticularSprite relies on.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	/**
	 * Gives a sprite its tag and this scene as click handler. The tag is what the three handler
	 * methods switch on.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguesh){
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		// Sprites already attached to a dialog keep that parent. Only loose sprites are attached
		// to the scene here.
		if(!sprite.hasParent())
			attachChild(sprite);
	}
	private void bg() {
		bg = activity.getAnimatedSprite(0,0,100,100,gameScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1},new int[] { 0 });
	}
	
	private SceneManager getSceneManager(){
		return SceneManager.getInstance();
	}
	
	@Override
	public void identifyClickButton(TouchEvent event, String string) {
		// The click sound plays unless the preference "soundInfo" is exactly 1; with no stored
		// value the default 0 means it plays.
		if(!(activity.getSharedPreferences().getInt("soundInfo", 0)==1)){
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}

		// Taps on the exit-dialog layer itself do nothing beyond the sound.
		if(!string.equals("transImgnew")){
			if(string.equals("yesButton")){
				System.exit(0);
			}
			else if(string.equals("noButton")){
				// Hides the dialog by zeroing both scales and stopping any running grow-and-spin
				// animation. Touch areas stay registered.
				transImgnew.setScale(0);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			}
			else if(string.equals("dropperOnBodyRight")){
				unregisterTouchArea(dropperOnBodyRight);
				dropperOnBodyRight.animate(new long[]{1},new int[]{10});
				dropForBodyRight.setVisible(true);
				waterDropAnim(dropForBodyRight);
			}
			else if(string.equals("dropperOnBodyLeft")){
				unregisterTouchArea(dropperOnBodyLeft);
				dropperOnBodyLeft.animate(new long[]{1},new int[]{10});
				dropForBodyLeft.setVisible(true);
				waterDropAnim(dropForBodyLeft);
			}
			else if(string.equals("arrow")){
				for(int i=0;i<helpingImg.length;i++)
					helpingImg[i].setAlpha(0);
				arrow.setX(activity.getSize("w", -100));
				// First press moves the step icons and tools to y 250 and pops up msgDialog. After
				// the blind-result OK the arrow comes back, and a second press leaves this scene.
				if(!arrowPress){
					arrowPress = true;
					for(int i=0;i<initTreatmentIcon.length;i++)
						initTreatmentIcon[i].setY(activity.getSize("h", 250));
					waterTool.setY(activity.getSize("h", 250));
					dropper.setY(activity.getSize("h", 250));
					tissue.setY(activity.getSize("h", 250));
					msgDialog.registerEntityModifier(new ScaleModifier(0.5f,0,1,EaseBounceOut.getInstance()));
				}
				else
				{
					// The current scene is cleared before the next one is built and shown.
					getSceneManager().clearCurrentScene(this);
					activity.getEyeSightChkScene().createScene();
					getSceneManager().setScene(activity.getEyeSightChkScene());
				}
			}
			else if(string.equals("okButton")){
				msgDialog.setScale(0);
				for(int i=0;i<fruit.length;i++){
					moveIcon(fruit[i], 85.5f);
				}
				fruitOnScene.registerEntityModifier(new MoveYModifier(1, fruitOnScene.getY(), activity.getSize("h",8),EaseBounceOut.getInstance())); 
			}
			else if(string.equals("okButtonForBlinkMsg")){
				blindMsg.setScale(0);
				arrow.registerEntityModifier(new MoveXModifier(1,arrow.getX(),activity.getSize("w",78),EaseBackOut.getInstance()));
			}
			else if(string.substring(1, 2).equals("f")){
				 int currentInt = 0;
				if(string.substring(1,2).equals("f"))
					currentInt = Integer.parseInt(string.substring(0,1));
				else
					currentInt = Integer.parseInt(string.substring(0,2));
				
				 // Groups of three are judged separately: fruits 1, 3 and 8 are the right picks. A
				 // right pick shows the tick and moves on without counting. Any other pick shows
				 // the cross, switches baby to tile 3 and adds one to blindnessCheck.
				 if(currentInt == 0 || currentInt == 1 || currentInt == 2 ){
					 if(currentInt == 1){
						 tick[currentInt].setVisible(true);
						  moveForward(1);
						  return;
					 }
					 else{
						 cross[currentInt].setVisible(true);
						  baby.animate(new long[]{1},new int[]{3});
					 }
					 // A wrong fruit keeps its touch area, so tapping it again counts again. For
					 // example, wrong taps on 0, 2 and 0 give 3 before fruit 1 is picked.
					 blindnessCheck++;
				 }
				 else if(currentInt == 3 || currentInt == 4 || currentInt == 5){
					 if(currentInt == 3){
						 tick[currentInt].setVisible(true);
						  moveForward(3);
						  return;
					 }
					 else{
						  cross[currentInt].setVisible(true);
						  baby.animate(new long[]{1},new int[]{3});
					 }
					 blindnessCheck++;
				 }
				 else if(currentInt == 6 || currentInt == 7  || currentInt == 8){
					 if(currentInt == 8){
						 tick[currentInt].setVisible(true);
						 moveForward(8);
						 return;
					 }
					 else{
						 cross[currentInt].setVisible(true);
						 baby.animate(new long[]{1},new int[]{3});
					 }
					 blindnessCheck++;
				  }
			}
		}
	
	}
	
	/**
	 * Waits 0.5 s on the scene, so the tick is seen before the row changes, then acts on the id of
	 * the right fruit: 1 and 3 advance to the next group and 8 ends the round.
	 */
	private void moveForward(final int id){
		registerEntityModifier(new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Moves group 0–2 off to x -100 and slides fruits 3–5 from 102, 134 and 166 to 6,
				// 38 and 70 with an elastic ease.
				if(id == 1){
					fruitOnScene.animate(new long[]{1},new int[]{76});
					fruit[0].setX(activity.getSize("w", -100));
					fruit[1].setX(activity.getSize("w", -100));
					fruit[2].setX(activity.getSize("w", -100));
					for(int i=0;i<3;i++)
					fruit[3+i].registerEntityModifier(new MoveXModifier(1,fruit[3+i].getX(),activity.getSize("w", 6+i*32),EaseElasticOut.getInstance()));
				}
				else if(id == 3){
					fruitOnScene.animate(new long[]{1},new int[]{77});
					fruit[3].setX(activity.getSize("w", -100));
					fruit[4].setX(activity.getSize("w", -100));
					fruit[5].setX(activity.getSize("w", -100));
					for(int i=0;i<3;i++)
					fruit[6+i].registerEntityModifier(new MoveXModifier(1,fruit[6+i].getX(),activity.getSize("w", 6+i*32),EaseElasticOut.getInstance()));
					
				}
				else if(id == 8){
					// Picks the result tile from the wrong count: 0 gives tile 81, 1 to 3 give
					// tile 80, and more than 3 give tile 79. With at most two wrong fruits per
					// group, the count goes above 3 only through repeat taps or four or more
					// distinct misses.
					if(blindnessCheck == 0){
						blindMsg.animate(new long[]{1},new int[]{81});
						appearResult();
					}
					else if(blindnessCheck >= 1 && blindnessCheck <= 3){
						blindMsg.animate(new long[]{1},new int[]{80});
						appearResult();
					}
					else if(blindnessCheck > 3){
						blindMsg.animate(new long[]{1},new int[]{79});
						appearResult();
					}
				}
			}
		}));
	}

	/**
	 * Grows the result message and parks every fruit and the header at x -200, so none of them can
	 * be tapped.
	 */
	private void appearResult(){
		blindMsg.registerEntityModifier(new ScaleModifier(0.5f,0,1,EaseBounceOut.getInstance()));
		for(int i=0;i<fruit.length;i++)
		fruit[i].setX(activity.getSize("w", -200));
		fruitOnScene.setX(activity.getSize("w", -200));
	}
	
	/**
	 * Drops the drop three times from its start Y to 11, taking 0.7 s each. Each loop restarts
	 * from the original Y because the move modifier resets.
	 */
	private void waterDropAnim(final GameAnimatedSprite drop){
    	drop.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(0.7f,drop.getY(),activity.getSize("h",11)),3,new LoopEntityModifier.ILoopEntityModifierListener() {

    					@Override
						public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
						}

						@Override
						public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
							// pLoop counts from 0, so this runs once, at the end of the third
							// fall.
							if(pLoop == (pLoopCount -1) ){
								// After the right eye, the loose dropper is re-enabled for the
								// left eye and the right copy moves away. After the left eye, the
								// arrow slides in for the fruit round.
								if(drop==dropForBodyRight){
									registerTouchArea(dropper);
									dropperOnBodyRight.setX(activity.getSize("w", 200));
								}
								else
								{
									dropperOnBodyLeft.setX(activity.getSize("w",200));
									arrow.registerEntityModifier(new MoveXModifier(1,arrow.getX(),activity.getSize("w",78),EaseBackOut.getInstance()));
								}
							}
						}
					}));
    }
	
	/**
	 * Checks completion after a drag: baby goes back to its idle loop, and the water and tissue
	 * steps finish only when both eyes reach the alpha limit.
	 */
	@Override
	public void stopDesireFunction(String string) {
				if(!string.equals("transImgnew")){
				if(!string.equals("yesButton")){
					if(!string.equals("noButton")){
						if(!string.equals("arrow")){
							// Tags with 'z' at index 1 are skipped along with the dialog and arrow
							// tags.
							if(!(string.substring(1, 2).equals("z"))){
								baby.animate(new long[]{4000,200}, new int[] {1,2});
      							 if(string.equals("waterTool")){
      								water.setVisible(false);
      		        				waterTool.animate(new long[]{1},new int[]{44});
          		        				// Both overlays need alpha at least 0.9. Finishing moves
          		        				// the tool and stream to x 200, wiggles the second icon,
          		        				// shows hint 1 and turns on the tissue.
          		        				if(waterForRightEye.getAlpha()>=0.9f && waterForLeftEye.getAlpha()>=0.9f){
          		        					water.setX(activity.getSize("w", 200));
          		        					waterTool.setX(activity.getSize("w", 200));
          		        					rotateSprite(initTreatmentIcon[1], 1f);
          		        					appearHelp(1);
	          		        				registerTouchArea(tissue);
      		        				}
          		        		}
      							else if(string.equals("tissue")){
							    	// Clearing the fades stops any wipe the moment the tissue drag
							    	// stops, so partial wiping keeps its alpha.
							    	waterForRightEye.clearEntityModifiers();
							    	waterForLeftEye.clearEntityModifiers();
								    // Both overlays must be at or below 0.1. Then the tissue and
								    // overlays move to x 200, the third icon wiggles, hint 2 shows
								    // and the dropper turns on.
								    if(waterForRightEye.getAlpha()<=0.1f && waterForLeftEye.getAlpha()<=0.1f){
									    tissue.setX(activity.getSize("w", 200));
									    waterForRightEye.setX(activity.getSize("w", 200));
									    waterForLeftEye.setX(activity.getSize("w", 200));
									    rotateSprite(initTreatmentIcon[2], 1f);
									    appearHelp(2);
									    registerTouchArea(dropper);
								    }
							}	
						}
					}
					}
				}
			}
	}
	
	/**
	 * Plain GameSprite drags are ignored. This scene only builds GameAnimatedSprite objects.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameSprite sprite, String string) {}

	/**
	 * Runs for each drag event, moving the tool with the finger and starting or stopping the fade
	 * of each eye overlay by collision.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite sprite, String string) {
			if(!string.equals("transImgnew")){
				if(!string.equals("yesButton")){
					if(!string.equals("noButton")){
						if(!string.equals("arrow")){
							if(!(string.substring(1, 2).equals("z"))){
									// Baby holds tile 1 during any drag, and stopDesireFunction
									// restores the idle loop afterwards.
									baby.animate(new long[]{1}, new int[] {1});
									 if(string.equals("waterTool")){
										waterTool.animate(new long[]{1},new int[]{45});
										initTreatmentIcon[0].animate(new long[]{1},new int[]{17});
										sprite.setVisible(true);
										water.setVisible(true);
										initTreatmentIcon[0].clearEntityModifiers();
										initTreatmentIcon[0].setRotation(0);
										initTreatmentIcon[0].setSkew(0);
										// Puts the tool 10 units left of and above the finger, and
										// the stream 16 units left of and 3.6 units above the
										// tool.
										sprite.setPosition(event.getX()-activity.getSize("w",10),event.getY()-activity.getSize("h",10));
										water.setPosition(sprite.getX()-activity.getSize("w",16), sprite.getY()-activity.getSize("h",3.6f));
					          	         
										// While the stream is over an eye hit box, that overlay
										// fades from its current alpha toward 1 over 3 s.
										if(water.collidesWith(transImgForRightEye)){
											waterForRightEye.registerEntityModifier(new AlphaModifier(3,waterForRightEye.getAlpha(),1f));
										}
										else {
											// Clearing the fade freezes the overlay at its current
											// alpha, so progress is kept while the stream is away.
											waterForRightEye.clearEntityModifiers();
										}
										if(water.collidesWith(transImgForLeftEye)){
											waterForLeftEye.registerEntityModifier(new AlphaModifier(3,waterForLeftEye.getAlpha(),1f));
										}
										else
										{
											waterForLeftEye.clearEntityModifiers();
										}
									}
					          		else if(string.equals("tissue")){
					          			// Grabbing the tissue stops the second icon's wiggle and
					          			// resets its skew and rotation, marking the step as begun.
					          			initTreatmentIcon[1].clearEntityModifiers();
										initTreatmentIcon[1].setRotation(0);
										initTreatmentIcon[1].setSkew(0);
					          			tissue.setVisible(true);
					          			initTreatmentIcon[1].animate(new long[]{1},new int[]{19});
										tissue.setPosition(event.getX()-activity.getSize("w",10),event.getY()-activity.getSize("h",10));
										// Only the tissue's small child hit box wipes: each
										// overlay it touches fades toward 0 over 2 s from its
										// current alpha.
										if(transImgForTissue.collidesWith(waterForRightEye)){
											waterForRightEye.registerEntityModifier(new AlphaModifier(2,waterForRightEye.getAlpha(),0));
										}	
										else
										{
											waterForRightEye.clearEntityModifiers();
										}
										if(transImgForTissue.collidesWith(waterForLeftEye)){
											waterForLeftEye.registerEntityModifier(new AlphaModifier(2,waterForLeftEye.getAlpha(),0));
										}
										else
										{
											waterForLeftEye.clearEntityModifiers();
										}
					          		}
									else if(string.equals("dropper")){
										initTreatmentIcon[2].clearEntityModifiers();
										initTreatmentIcon[2].setRotation(0);
										initTreatmentIcon[2].setSkew(0);
										sprite.setVisible(true);
										dropper.setPosition(event.getX()-activity.getSize("w",15),event.getY()-activity.getSize("h",6));
										// Collision works even while the copy is invisible. On a
										// hit the copy is shown and becomes tappable, and the
										// loose dropper is disabled and put back at 70, 87.
										if(sprite.collidesWith(dropperOnBodyRight)){
											dropperOnBodyRight.setVisible(true);
											registerTouchArea(dropperOnBodyRight);
											unregisterTouchArea(dropper);
											dropper.setVisible(false);
											dropper.setPosition(activity.getSize("w", 70),activity.getSize("h", 87));
											dropperOnBodyLeft.setX(activity.getSize("w", 31));
		        						}
										else if(sprite.collidesWith(dropperOnBodyLeft)){
											initTreatmentIcon[2].animate(new long[]{1},new int[]{21});
											dropperOnBodyLeft.setVisible(true);
											registerTouchArea(dropperOnBodyLeft);
											dropper.setPosition(activity.getSize("w", -70),activity.getSize("h", -87));
										}
									}
								}
							}
						}	
					}
				}

	}
}
