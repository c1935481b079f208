/*
 * Shows one image full screen from a URI passed in the launching intent and lets the user copy it
 * into a lita folder on external storage. onCreate reads the URI and height, loads the image into
 * a PhotoView, and wires the save button to saveImage. saveImage finds the local file behind the
 * URI, names the copy with generateName, copies it with copyFile, and then connects a media
 * scanner. The scanner callbacks share the savedPath field: onMediaScannerConnected scans it,
 * onScanCompleted disconnects, and onDestroy disconnects any connection still open.
 */
package com.zaldarel.lita.module.posting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.FileTypeUtil;
import com.zaldarel.lita.R;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.util.ImageOptions;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoView;

/**
 * The activity is its own scanner client and click listener, and in the shown code the save button
 * is the only view that gets this listener.
 */
@SuppressLint("NewApi")
public class LTPhotoViewActivity extends Activity implements
MediaScannerConnection.MediaScannerConnectionClient, View.OnClickListener {
	/**
	 * Image URI from the intent extra; saveImage acts only on values starting with http or file.
	 */
	private String imageUri;
	/**
	 * Height extra, defaulting to 0, which onCreate compares with the screen height to choose
	 * center-crop.
	 */
	private int imageHeight;
	/**
	 * Destination of the last successful copy; it is set before connectScanner so that
	 * onMediaScannerConnected scans the new file.
	 */
	private String savedPath;
	/**
	 * Current scanner connection, replaced on each save and disconnected after a scan or on
	 * destroy.
	 */
	private MediaScannerConnection mediaScanner;

	/**
	 * Copies oldPath to newPath only when the source exists and the destination does not;
	 * otherwise it returns false without writing. Any exception is logged and also yields false,
	 * and a destination left by a failed copy is deleted in the inner finally block.
	 */
	public static boolean copyFile(String oldPath, String newPath) {
		boolean isSuccess = false;
		try {
			File oldFile = new File(oldPath);
			File newFile = new File(newPath);
			if (oldFile.exists() && !newFile.exists()) {
				// Creates the single-level lita folder under external storage, which is where
				// saveImage puts newPath; mkdir does not create missing parents.
				File mediaStorage = new File(Environment.getExternalStorageDirectory().toString()+ "/lita");
				if (!mediaStorage.exists()) {
					mediaStorage.mkdir();
				}
				int bytesum = 0;
				int byteread = 0;
				InputStream inStream = new FileInputStream(oldPath);
				try {
					FileOutputStream fs = new FileOutputStream(newPath);
					try {
						byte[] buffer = new byte[1444];
						while ((byteread = inStream.read(buffer)) != -1) {
							bytesum += byteread;
							fs.write(buffer, 0, byteread);
						}
					} finally {
						fs.close();
					}
					// Set only after the output stream has closed without error, so the finally
					// block below keeps the file only after a full copy.
					isSuccess = true;
				} finally {
					if (!isSuccess)
						newFile.delete();
					inStream.close();
				}
				Logger.logVerbose("liwei", "copyFile成功：老文件："+oldPath+"：新文件："+newPath);
			}
		} catch (Exception e) {
			Logger.logVerbose("liwei", "复制单个文件操作出错");
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * Builds the saved file name from the MD5 of the path plus an extension. The extension is the
	 * text after the last dot. If that text is empty or not a key of FileTypeUtil.FILE_TYPE_MAP,
	 * it is detected from the cached file, and jpg is the last fallback. For /sdcard/a.png the
	 * result is lita- plus the MD5 of /sdcard/a.png plus .png, so saving the same source twice
	 * yields the same name.
	 */
	private String generateName(String path, File AppCacheFile){    
		String suffix = null;
		int endPos = path.lastIndexOf(".");  
		if(endPos != -1){  
			suffix = path.substring(endPos).replace(".", "");  
		}  
		if (TextUtils.isEmpty(suffix) || !FileTypeUtil.FILE_TYPE_MAP.containsKey(suffix)) {
			if(AppCacheFile!=null&&AppCacheFile.exists())
				suffix = FileTypeUtil.getFileByFile(AppCacheFile);
		} 

		if(TextUtils.isEmpty(suffix))    
			suffix = "jpg";  

		String MB5Name = "lita-"+new Md5FileNameGenerator().generate(path)+"."+suffix;
		return MB5Name;  
	}

	/**
	 * Replaces any earlier connection before opening a new one. The scan itself starts in
	 * onMediaScannerConnected once the connection is up, not here.
	 */
	private void connectScanner() { //检测文件视频存储扫描器 
		if (mediaScanner != null)
			mediaScanner.disconnect(); //断掉链接
		mediaScanner = new MediaScannerConnection(this, this);
		Logger.logVerbose("zhou", "start connect");
		mediaScanner.connect(); //建立链接
		Logger.logVerbose("zhou", "connected");
	}

	public void saveImage(){
		File AppCacheFile = null;
		String path = imageUri;
		if(path.startsWith("http"))
			AppCacheFile = ImageLoader.getInstance().getDiskCache().get(path);
		else if(path.startsWith("file")) {
			path=path.replace("file://", "");
			AppCacheFile=new File(path);
		}

		if(AppCacheFile!=null && AppCacheFile.exists()){
			String name_id= generateName(path,AppCacheFile);
			boolean status=false;
			try{
				savedPath=Environment.getExternalStorageDirectory().toString()+ "/lita/"+name_id;
				File savedFile = new File(savedPath);
				// An existing file with the same generated name counts as already saved: the
				// success toast shows, and no copy or scan is made.
				if(savedFile.exists()){
					Toast.makeText(LTPhotoViewActivity.this, R.string.toast_save_picture_success, Toast.LENGTH_SHORT).show();
					return;
				}
				String oldPath = AppCacheFile.getPath();
				status= copyFile(oldPath,savedPath);
				if(status){
					Toast.makeText(LTPhotoViewActivity.this, R.string.toast_save_picture_success, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Only a real copy leads to a media scan, which makes the new file known to the
			// device's media store.
			if(!status){
				Toast.makeText(LTPhotoViewActivity.this, R.string.toast_save_picture_failed, Toast.LENGTH_SHORT).show();
			}else{
				Logger.logVerbose("zhou", "startScan");
				connectScanner();
				Logger.logVerbose("zhou", "endScan");
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the close animation on every finish, including the early exit in onCreate.
		overridePendingTransition(0, R.anim.photo_view_anim_close);
	}

	@Override
	public void onClick(View v) {
		saveImage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so that the layout inflates with the chosen skin.
		setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
		MobclickAgent.onEvent(this, "E010C01");

		Intent intent = getIntent();
		if (intent != null) {
			imageUri = intent.getStringExtra("intent_image_uri");
			imageHeight = intent.getIntExtra("intent_image_height", 0);
			// A missing or empty URI ends the activity before any layout is set.
			if (TextUtils.isEmpty(imageUri)) {
				Toast.makeText(this, R.string.toast_no_valid_image, Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}

		setContentView(R.layout.lt_photo_view);
		PhotoView photoView = (PhotoView) findViewById(R.id.photoView);

		if(Build.VERSION.SDK_INT >= 11)
			photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// A height extra taller than the screen makes the view fill with center-crop; the default
		// of 0 never does.
		if (imageHeight > ScreenUtils.screenHeight) {
			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.photoLoading);
		ImageButton saveButton = (ImageButton) findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this);
		// PhotoLoadingListener receives the progress bar and save button along with the load
		// events from displayImage.
		PhotoLoadingListener listener = new PhotoLoadingListener(this,progressBar,saveButton);
		ImageLoader.getInstance().displayImage(imageUri, photoView,
				ImageOptions.getSimpleOptions(), listener);
		// Taps on the photo go to ExitOnTapListener, which is built with this activity.
		photoView.setOnPhotoTapListener(new ExitOnTapListener(this));
	}

	@Override
	protected void onDestroy() {
		// Disconnects before super.onDestroy in case a scan is still pending.
		if (mediaScanner != null)
			mediaScanner.disconnect();
		super.onDestroy();
	}

	@Override
	public void onMediaScannerConnected() {
		try {
			// Scans savedPath as an image; an IllegalStateException from the connection is logged
			// and ignored.
			mediaScanner.scanFile(savedPath, "image/*");
			Logger.logVerbose("zhou", "image");
		} catch (IllegalStateException e) {
			Logger.logVerbose("zhou", "e");
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Logger.logVerbose("zhou", "startdisconnect");
		// Closes the connection after each scan, so each save opens its own connection.
		mediaScanner.disconnect(); //断掉链接
		Logger.logVerbose("zhou", "disconnect");
	}
}
