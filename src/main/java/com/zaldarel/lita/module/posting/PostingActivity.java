/*
 * Composes a new post of text, image, sound or video type and publishes it as a Topic. onCreate
 * reads the post type from the intent, which may at once open an image picker or a sound recorder.
 * Their results come back through onActivityResult into showImagePreview or showSoundResult, which
 * fill the image and sound fields. submitPost checks the text length, copies those fields and the
 * selected share toggles into a Topic, and hands it to PostManager. cleanUp starts a temp-file
 * task on the back key, on the back button for non-sound posts, and before media is re-picked.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.twitter.Twitter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.share.ShareManager;
import com.zaldarel.lita.util.BitmapUtils;
import com.zaldarel.lita.util.InputUtils;
import com.zaldarel.lita.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class PostingActivity extends LTActivity<LTPostingModel> implements View.OnClickListener {
	private TextView backButton;
	private TextView sendButton;
	TextView lengthCounter;
	private EditText contentEdit;	
	
	private ImageView facebookButton;
	private ImageView facebookCheck;
	private ImageView twitterButton;
	private ImageView twitterCheck;
	private ImageView weiboButton;
	private ImageView cameraButton;
	ImageView playButton;
	private ImageView previewImage;
	private RelativeLayout previewLayout;
	
	//文件尺寸
	private String  imageWidth;
	/**
	 * Width and height are kept as strings because they go straight into Topic.width and
	 * Topic.height. Image posts take them from the file's decoded bounds, while sound posts take
	 * them from the scaled preview bitmap.
	 */
	private String  imageHeight;
	/**
	 * Length string from the recorder result; submitPost parses it with Long.parseLong, which
	 * throws on anything but a number.
	 */
	private String soundLength;
	private String soundPath; //保存多媒体文件路径
	//发帖类型		
	PostType postType;		
	/**
	 * Shared player from MediaPlayerClient.getInstance; it plays the recorded sound and is stopped
	 * before publishing.
	 */
	MediaPlayerClient audioRecorder;	
	/**
	 * Image or sound-cover path. While it is empty, openImagePicker and openSoundRecorder use
	 * their first-pick request codes.
	 */
	String imagePath;
	/**
	 * Set only for GIF picks; submitPost sends it as Topic.image next to the GIF in media_url.
	 */
	String previewPath;
	boolean watermarked;
	
	//限制长度
	int maxLength = 700;
	/**
	 * Post text must be between minLength and maxLength characters, both limits inclusive.
	 */
	private int minLength = 10;

	public PostingActivity() {
		// imagePath starts empty, so the first picker launch uses request code 1.
		imagePath = "";
	}
	
	/**
	 * This listener is reattached each time playSound starts playback; initAudio sets a separate
	 * instance first.
	 */
	PostingAudioListener audioListener = new PostingAudioListener(this);

	/**
	 * Toggles playback of the recorded sound and spins the play button while it runs. If soundPath
	 * differs from the player's current path, the player is released and starts fresh on
	 * soundPath. For the same path, an unprepared player either enqueues and plays anew when not
	 * playing or calls start when playing, while a prepared player is paused and the spin is
	 * cleared.
	 */
	private void playSound(String soundPath) {		
		//set playButton animation
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.lt_rotation_play_button);
		animation.setInterpolator(new LinearInterpolator());

		if(!TextUtils.isEmpty(soundPath) && soundPath.equals(audioRecorder.getPath())){
			if(!audioRecorder.isPrepared()){
				if(!audioRecorder.isPlaying()){
					audioRecorder.enqueue(soundPath);
					audioRecorder.play(soundPath);
					audioRecorder.setCallback(audioListener);					
					if(animation!=null)
						playButton.startAnimation(animation);
				}else{
					audioRecorder.start();		
					if(animation!=null)
						playButton.startAnimation(animation);
				}
			}else{
				audioRecorder.pause();							
				playButton.clearAnimation();
			}
		}else{
			audioRecorder.release();
			audioRecorder.enqueue(soundPath);
			audioRecorder.play(soundPath);
			audioRecorder.setCallback(audioListener);
			if(animation!=null)
				playButton.startAnimation(animation);
		}		
	}	
	
	/**
	 * Accepts a recorder result only when both the cover image and the sound path are non-empty,
	 * showing a toast for each one that is missing. The cover is loaded as a scaled bitmap, and
	 * its scaled size, not the file's, becomes imageWidth and imageHeight. soundPath and
	 * soundLength are stored only when that bitmap decodes.
	 */
	private void showSoundResult(String imgPath,String soundPath,String length){
		boolean showAble = true;
		if(TextUtils.isEmpty(imgPath)){
			Toast.makeText(this, getResources().getString(R.string.lt_choose_img_failed), Toast.LENGTH_SHORT).show();
			showAble = false;
		}
		if(TextUtils.isEmpty(soundPath)){
			Toast.makeText(this, getResources().getString(R.string.lt_record_sound_failed), Toast.LENGTH_SHORT).show();
			showAble = false;
		}
		if(showAble){
			previewLayout.setVisibility(View.VISIBLE);
			previewImage.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
			imagePath=imgPath;
			File imageFile = new File(imagePath);
			if (imageFile.exists()) {
				Bitmap bitmap = BitmapUtils.loadScaledBitmap(imagePath, 200.0F, 50.0F);
				if (bitmap != null) {
					imagePath = imgPath;
					previewImage.setImageBitmap(bitmap);
					
					//保存文件尺寸
					imageWidth = bitmap.getWidth()+"";
					imageHeight = bitmap.getHeight()+"";
					
					soundLength = length; 
					PostingActivity.this.soundPath = soundPath;
				}
			}
		}
	}

	private void showImagePreview(final String path) {
		previewLayout.setVisibility(View.VISIBLE);
		previewImage.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(path)){
			Toast.makeText(this, getResources().getString(R.string.lt_no_image_selected), Toast.LENGTH_SHORT).show();
		}else{
			imagePath=path;
			File imageFile = new File(path);
			if (imageFile.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path,options);
				imagePath = path;
				//保存文件尺寸
				imageWidth = options.outWidth + "";
				imageHeight = options.outHeight + "";
				ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(path), previewImage);
			}
		}
	}

	/**
	 * Gets the shared player and stops whatever it has loaded or playing, so the screen starts
	 * silent.
	 */
	private void initAudio() {		
		//instance audio recorder		
		audioRecorder = MediaPlayerClient.getInstance(this);
		audioRecorder.setCallback(new PostingAudioListener(this));
		if(audioRecorder.isPrepared() || audioRecorder.isPlaying()){
			audioRecorder.stop();
		}
	}

	@Override
	public void createModelDelegate() {
	}

	private void initViews() {
		Logger.logInfo("posting", "initView");
		backButton = (TextView) findViewById(R.id.back_button);
		sendButton = (TextView) findViewById(R.id.send_button);
		lengthCounter = (TextView) findViewById(R.id.length_counter);
		contentEdit = (EditText) findViewById(R.id.content_edit);
	
		facebookButton = (ImageView) findViewById(R.id.facebook_button);
		facebookCheck = (ImageView) findViewById(R.id.facebook_open);
		twitterButton = (ImageView) findViewById(R.id.twitter_button);
		twitterCheck = (ImageView) findViewById(R.id.twitter_open);
		weiboButton = (ImageView) findViewById(R.id.sina_button);
		cameraButton = (ImageView) findViewById(R.id.select_image_video);
		previewImage = (ImageView) findViewById(R.id.preview_image);
		playButton = (ImageView) findViewById(R.id.lt_post_play_button);
		previewLayout =(RelativeLayout) findViewById(R.id.lt_preview_layout);
		
		lengthCounter.setText("" + maxLength);
		previewLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	
		facebookButton.setVisibility(View.VISIBLE);
		facebookButton.setOnClickListener(this);
		facebookCheck.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		twitterCheck.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
	
		contentEdit.addTextChangedListener(new TextLimitWatcher(this));
	}

	/**
	 * Turns a toggle on only when the saved platform string contains that platform's name and
	 * ShareManager reports it authorized. It never turns toggles off, and with no personal detail
	 * nothing changes.
	 */
	private void syncShareState() {
		PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if (detail != null) {
			String platform = detail.getPlatform();
			if (platform.contains(Facebook.NAME) && ShareManager.isPlatformAuthorized(mContext, Facebook.NAME)) {
				enableFacebook();
			}
			if (platform.contains(Twitter.NAME) && ShareManager.isPlatformAuthorized(mContext, Twitter.NAME)) {
				enableTwitter();				
			}
		}
	}

	/**
	 * Maps the post_type extra to postType and opens the matching picker at once. post_text opens
	 * nothing, and any other value leaves postType null.
	 */
	private void handlePostType() {
		Intent intent = getIntent();
		if (intent != null) {
			String type = intent.getStringExtra("post_type");
			if ("post_text".equals(type)) {
				postType = PostType.TEXT;
			} else if ("post_image".equals(type)) {
				postType = PostType.IMAGE;
				openImagePicker();
			} else if ("post_sound".equals(type)) {
				postType = PostType.SOUND;
				openSoundRecorder();
			} else if ("post_video".equals(type)) {
				postType = PostType.VIDEO;
				openVideoPicker();
			}
		}
	}

	/**
	 * Request code 1 is used for the first pick and 11 for a re-pick over an existing image.
	 * onActivityResult finishes the activity when a first pick is canceled but stays open when a
	 * re-pick is canceled.
	 */
	private void openImagePicker() {
		Intent intent = new Intent(this, ImageSelectActivity.class);
		intent.putExtra("is_add_watermark_intent", true);
		if(TextUtils.isEmpty(imagePath)){
			startActivityForResult(intent, 1);
		}else
			startActivityForResult(intent, 1 + 10);
	}

	/**
	 * Uses codes 2 and 22 by the same rule; an existing image path or sound path counts as a
	 * re-pick.
	 */
	private void openSoundRecorder() {
		Intent intent = new Intent(this, SoundRecordingActivity.class);
		if(TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(soundPath)){
			startActivityForResult(intent, 2);
		}else{
			startActivityForResult(intent, 2 + 20);
		}
	}

	/**
	 * Code 3 has no success case in onActivityResult, and canceling it finishes the activity.
	 */
	private void openVideoPicker() {
		Intent intent = new Intent(this, ImageSelectActivity.class);
		startActivityForResult(intent, 3);
	}

	/**
	 * Rejects blank text first, then text shorter than minLength or longer than maxLength. With
	 * minLength 10, "hi there" (8 characters) gets the too-short toast. Valid text stops any
	 * audio, disables the send button, and fills a Topic according to postType. The button is
	 * re-enabled only on the two early returns for a missing image or a missing sound length.
	 * Selected share buttons set the matching Topic flags before PostManager.publishTopic.
	 */
	private void submitPost() {
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
			Toast.makeText(mContext, getResources().getString(R.string.lt_post_fail_content), Toast.LENGTH_SHORT).show();			
		} else if (content.length() < minLength) {
			Toast.makeText(mContext, getResources().getString(R.string.lt_post_content_too_less, minLength), Toast.LENGTH_SHORT).show();
		} else if (content.length() > maxLength) {
			Toast.makeText(mContext, getResources().getString(R.string.lt_post_content_too_many, maxLength), Toast.LENGTH_SHORT).show();
		} else {
			if(audioRecorder.isPrepared() || audioRecorder.isPlaying()){
				audioRecorder.stop();
			}
			sendButton.setClickable(false);
			Topic topic = new Topic();
			topic.body = content;
			if (postType == PostType.TEXT) {
				topic.type = RowType.POST_TXT_ROW.getTypeValue();
			} else if (postType == PostType.IMAGE) {
				if(TextUtils.isEmpty(imagePath)){
					Toast.makeText(mContext, getResources().getString(R.string.lt_post_choose_img), Toast.LENGTH_SHORT).show();
					sendButton.setClickable(true);
					return;
				}
				topic.type = RowType.POST_IMAGE_ROW.getTypeValue();
				// Only GIF picks set previewPath, so only they carry a Topic.image in image posts.
				if(!TextUtils.isEmpty(previewPath))
					topic.image = previewPath;
				topic.media_url = imagePath;
				topic.width = imageWidth;
				topic.height = imageHeight;
			} else if(postType == PostType.SOUND) {
				topic.type = RowType.POST_SOUND_ROW.getTypeValue();
				topic.image = imagePath;
				topic.media_url = soundPath;
				if(TextUtils.isEmpty(soundLength)){
					Toast.makeText(mContext, getResources().getString(R.string.lt_record_sound_failed), Toast.LENGTH_SHORT).show();
					sendButton.setClickable(true);
					return;
				}
				// soundLength was checked as non-empty above, but non-numeric text still makes
				// parseLong throw.
				topic.media_length = Long.parseLong(soundLength);
				topic.width = imageWidth;
				topic.height = imageHeight;
			}else if(postType == PostType.VIDEO){
				topic.type = RowType.POST_VIDEO_ROW.getTypeValue();
				topic.image = "";	//封面
				topic.media_url = "";	//视频media_url
				topic.media_length = 0;
				topic.width = imageWidth;
				topic.height = imageHeight;
			}

			if (facebookButton.isSelected()) {
				topic.facebookSelected = true;
			}
			if (twitterButton.isSelected()) {
				topic.twitterSelected = true;
			}
			if (weiboButton.isSelected()) {
				topic.sinaWeiboSelected = true;
			}
			PostManager.getInstance().publishTopic(topic,this);
		}
	}
	
	final void cleanUp(){
		//clear temp files after status cancel
		new TempFileCleanTask(this).execute("");
	}

	/**
	 * Pairs with the request codes from openImagePicker and openSoundRecorder. On success, the
	 * image codes read the picked path and the GIF preview, and the sound codes change the back
	 * button text to cancel before showing the result. On cancel, only the re-pick codes 11 and 22
	 * keep the screen; codes 1, 2, 3 and any other code finish it, so backing out of the first
	 * picker also leaves the composer.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
			case 11:
				String path = data.getStringExtra("imagePath");
				watermarked = data.getBooleanExtra("isWatermark", false);			
				// previewPath is taken only for GIF paths; otherwise it is cleared.
				if(path!=null && path.contains(".gif")){
					previewPath = data.getStringExtra("previewImagePath");
				}else{
					previewPath = null;
				}
				showImagePreview(path);
				break;
			case 2:
			case 22:
				backButton.setText(R.string.cancel);
				showSoundResult(data.getStringExtra("result_img_file_path"),data.getStringExtra("result_sound_file_path"),data.getStringExtra("result_sound_length"));
				break;
			default:
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 11:
			case 22:				
				break;
			default:
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		// Sound posts ask for confirmation first; the dialog's positive button goes to
		// RecordPromptListener, and the negative button just closes the dialog.
		case R.id.back_button:
			if(postType == PostType.SOUND){
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.lt_sound_add)).setMessage(getResources().getString(R.string.lt_sound_quit))
						.setPositiveButton(getResources().getString(R.string.lt_ok), new RecordPromptListener(this))
						.setNegativeButton(getResources().getString(R.string.lt_cancel), null).show();
			}else{
				cleanUp();
				finish();
			}
			break;
		case R.id.send_button:
			submitPost();
			break;
		// Selected means shared. Tapping a selected button turns sharing off directly, while
		// tapping an unselected one only starts authorization; the toggle turns on later through
		// enableFacebook or enableTwitter.
		case R.id.facebook_button:
			if (facebookButton.isSelected()) {
				disableFacebook();
			} else {
				ShareManager.authorizeWithHandler(mContext, Facebook.NAME, mHandler, false);
			}
			break;
		case R.id.twitter_button:
			if (twitterButton.isSelected()) {
				disableTwitter();
			} else {
				ShareManager.authorizeWithHandler(mContext, Twitter.NAME, mHandler, false);
			}
			break;
		// Tapping the preview cleans temp files, then either re-picks an image or toggles sound
		// playback; other post types only clean up.
		case  R.id.lt_preview_layout:
			cleanUp();
			if(postType == PostType.IMAGE)
				openImagePicker();
			else if(postType == PostType.SOUND){
				playSound(soundPath);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lt_post_layout);
		// handlePostType runs before initViews, but the picker it may start reports back only
		// after onCreate returns, by which time the views used by onActivityResult exist.
		handlePostType();
		initAudio();
		initViews();
		Logger.logInfo("posting", "onCreate");
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Cleans temp files when the back key is released, then leaves the key to the default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			cleanUp();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page start and end for MobclickAgent are paired across onResume and onPause.
		MobclickAgent.onPageEnd(getPageName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getPageName());
	}

	@Override
	protected void onStart() {
		// Refreshes the share toggles and raises the keyboard each time the screen becomes
		// visible, including after returning from a picker.
		super.onStart();
		Logger.logInfo("posting", "onStart");
		syncShareState();	
		InputUtils.showKeyboard(this, contentEdit);
	}	
	
	/**
	 * submitPost reads the button's selected state; the check mark is selected and shown to match
	 * it.
	 */
	public void enableFacebook() {
		facebookButton.setSelected(true);
		facebookCheck.setSelected(true);
		facebookCheck.setVisibility(View.VISIBLE);
	}

	public void disableFacebook() {
		facebookButton.setSelected(false);
		facebookCheck.setSelected(false);
		facebookCheck.setVisibility(View.GONE);
	}

	public void enableTwitter() {
		twitterButton.setSelected(true);
		twitterCheck.setSelected(true);
		twitterCheck.setVisibility(View.VISIBLE);
	}

	public void disableTwitter() {
		twitterButton.setSelected(false);
		twitterCheck.setSelected(false);
		twitterCheck.setVisibility(View.GONE);
	}

	/**
	 * 4096 turns on the toggle for the named platform; 4097 (cancel) and 4098 (error) show the
	 * canceled and failed toasts. Other names are ignored, and false is always returned.
	 */
	@Override
	protected boolean handleMessageDelegate(int what, Object obj) {
		switch (what) {
			case 4096: {
				String name = (String) obj;
				if (Facebook.NAME.equals(name)) {
					enableFacebook();
				} else if (Twitter.NAME.equals(name)) {
					enableTwitter();
				}
				break;
			}
			case 4097: {
				String name = (String) obj;
				if (Facebook.NAME.equals(name)) {
					Toast.makeText(mContext, Facebook.NAME + getResources().getString(R.string.lt_share_canceled), Toast.LENGTH_SHORT).show();
				} else if (Twitter.NAME.equals(name)) {
					Toast.makeText(mContext, Twitter.NAME + getResources().getString(R.string.lt_share_canceled), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 4098: {
				String name = (String) obj;
				if (Facebook.NAME.equals(name)) {
					Toast.makeText(mContext, Facebook.NAME + getResources().getString(R.string.lt_share_failed), Toast.LENGTH_SHORT).show();
				} else if (Twitter.NAME.equals(name)) {
					Toast.makeText(mContext, Twitter.NAME + getResources().getString(R.string.lt_share_failed), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
		}
		return false;
	}
}
