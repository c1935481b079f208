/*
 * Shows a picked photo with a watermark pinned to its lower-right corner and saves the result, or
 * shows a GIF in a WebView with the editing tools hidden. readIntent reads picture_path_key and
 * derives workingPath. A GIF goes to the WebView page; any other image starts InitPreviewTask, and
 * the buttons start RotateBitmapTask or SaveImageTask. Each task is kept in currentTask, so the
 * progress dialog's cancel and onDestroy can stop it. handler reacts to message codes 0 to 4 for
 * watermark setup, the large view and error exits. positionWatermark fixes watermarkLeft and
 * watermarkTop, which composeWatermark uses to draw watermarkBitmap into a full-size copy of the
 * image.
 */
package com.zaldarel.lita.module.posting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.util.BitmapUtils;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.util.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import uk.co.senab.photoview.PhotoView;

public class EditImageActivity extends Activity implements View.OnClickListener {
    public static int instanceCount = 0;
    private PhotoView photoView;
    private Bitmap watermarkBitmap;
    private Bitmap cachedBitmap;
    private LinearLayout toolbarLayout;
    private ImageView rotateView;
    /**
     * 需要设置水印的图片ImageView
     */
    ImageView previewImage;
    /**
     * 水印
     */
    ImageView watermarkView;
    Activity activity;
    ImageView saveButton;
    ImageView cancelButton;
    TextView rotateText;
    WebView gifWebView;
    protected Bitmap previewBitmap;
    protected Bitmap sourceBitmap;
    boolean watermarkVisible = true;
    boolean previewOnly = false;
    Bitmap baseBitmap = null;
    Bitmap tempBitmapA = null;
    Bitmap tempBitmapB = null;
    Bitmap tempBitmapC = null;
    /**
     * Watermark offset inside previewImage, in pixels. positionWatermark sets it and
     * composeWatermark uses it as the draw position on the bitmap.
     */
    int watermarkTop, watermarkLeft;
    private int imageHeight;
    int imageWidth;
    int imageTop, imageLeft, imageRight, imageBottom;
    int watermarkWidth, watermarkHeight;
    int statusBarHeight;
    private int albumIndex;
    private String source;
    public int requestCounter = 0;
    private Bitmap scratchBitmapA = null;
    private Bitmap scratchBitmapB = null;
    private AnimationDrawable loadingAnimation;
    private boolean animationStarted = false;
    /**
     * Path of the source image from the intent; every error exit resets it to empty before
     * finish().
     */
    String picturePath = "";
    private String cachedPath = "";
    private String cachedName ="";
    /**
     * Derived path for a photo: the source name with -change and a millisecond stamp inserted
     * before the extension, so /sdcard/a.jpg at stamp 1000 becomes /sdcard/a-change1000.jpg. For a
     * GIF it is the source path with every -change removed.
     */
    String workingPath = "";
     String gifPreviewPath ="";
    private int retryCount = 0;
    private ProgressDialog progressDialog = null;
    /**
     * The last started AsyncTask. The dialog's cancel listener and onDestroy cancel it with
     * cancel(false) and clear it, so a running doInBackground is only flagged, not interrupted.
     */
    AsyncTask<?, ?, ?> currentTask = null;
    private int taskFlag = 0;
    int sampleSize = 1;
    /**
     * Receives the preview and rotate tasks' message 1, which repositions the watermark.
     */
    final Handler refreshHandler = new RefreshHandler(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // 初始化水印图片
                case 0:
                    // Margins are computed first because composeWatermark reads watermarkLeft and
                    // watermarkTop. The watermark is drawn onto the message's bitmap, and the
                    // combined image becomes the new watermarkBitmap, which saveComposite later
                    // draws onto baseBitmap.
                    positionWatermark();
                    Bitmap tempWartmarkBitmap = (Bitmap) message.obj;
                    watermarkBitmap = composeWatermark(tempWartmarkBitmap, watermarkBitmap);
                    watermarkView.setImageBitmap(watermarkBitmap);
                    dismissProgress();
                    break;
                case 1:
                    // Closes the dialog and opens the zoomable PhotoView on the original file.
                    dismissProgress();
                    showLargePicture();
                    break;
                // Processing failure: reports it, clears picturePath and closes the screen.
                case 2:
                    showProgress(false);
                    Toast.makeText(activity, "图片处理错误", 0).show();
                    picturePath = "";
                    finish();
                    break;
                // 图片保存错误
                case 3:
                    dismissProgress();
                    picturePath = "";
                    Toast.makeText(activity, "图片保存错误", 0).show();
                    finish();
                    break;
                // Only shows a dialog the user cannot cancel; execution then falls into default,
                // which does nothing more.
                case 4:
                    showProgress(false);
                default:
                    break;
            }
        }
    };
    //设置图片的属性
    void showPreview(Bitmap bitmap) {
        // A null previewImage means the views were never bound, so nothing is shown.
        if (previewImage != null) {
            previewImage.setImageBitmap(null);
            watermarkView.setVisibility(View.VISIBLE);
            watermarkVisible = true;
            // Preview-only mode hides the editing views and the watermark and shows the original
            // in PhotoView; the bitmap argument is not used on this branch.
            if (previewOnly) {
                watermarkView.setVisibility(View.GONE);
                previewImage.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.GONE);
                watermarkVisible = false;
                showLargePicture();
            } else {
                // The watermark is hidden when the bitmap is smaller than the watermark view in
                // either dimension. For example, a 120x300 bitmap under a 150x60 watermark fails
                // on width.
                if (bitmap.getHeight() < watermarkView.getHeight() || bitmap.getWidth() < watermarkView.getWidth()) {
                    watermarkView.setVisibility(View.GONE);
                    watermarkVisible = false;
                }
                Logger.logVerbose("tag", bitmap.getWidth() +bitmap.getHeight() + "");
                // previewImage is sized to the bitmap's own pixel size, so view pixels match
                // bitmap pixels and positionWatermark's offsets carry over to the bitmap. The cast
                // requires the parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
                params.height = bitmap.getHeight();
                params.width = bitmap.getWidth();
                previewImage.setLayoutParams(params);
                previewImage.setImageBitmap(bitmap);
                Logger.logVerbose("EditImageActivity", "设置上去的图片宽高为：" + bitmap.getWidth() + "::" + bitmap.getHeight());
            }
        }
    }

    /**
     * Renders the GIF through a small HTML page with a black background. Its script stretches the
     * image to the page's client width and height on load and on every resize.
     */
    private void loadGifPreview(File gifFile) {
        String filePath = "file://" + gifFile;
        String htmlData = "<style type='text/css'>" +
                "body{" +
                    "background-color:#000;" +
                    "padding:0px;" +
                    "margin:0px;" +
                    "text-align:center;" +
                "}" +
                "</style>" +
                "<img id='zt'style='-webkit-tap-highlight-color:rgba(0,0,0,0);v-align:center'src='" + filePath + "'/>" +
                "<script>" +
                    "window.onresize=resize;" +
                    "function resize(){" +
                        "var windowWidth,windowHeight;" +
                        "if(document.body){" +
                            "windowWidth=document.body.clientWidth;" +
                            "windowHeight=document.body.clientHeight;" +
                        "}else{" +
                            "windowWidth=document.documentElement.clientWidth;" +
                            "windowHeight=document.documentElement.clientHeight;" +
                        "}" +
                        "var item=document.getElementById('zt');" +
                        "item.height=windowHeight;" +
                        "item.width = windowWidth;" +
                    "}" +
                    "resize();" +
                "</script>";
        gifWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }
    //展示进度条
    void showProgress(boolean cancelable) {
        // The dialog is built once and reused; only its cancelable flag changes between calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.progress_load));
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface pd) {
                    // Cancelling the dialog also cancels and forgets the running task. The user
                    // can cancel it, and so does dismissProgress.
                    if (currentTask != null) {
                        currentTask.cancel(false);
                        currentTask = null;
                    }
                }
            });
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }
    //保存
    private boolean saveBitmapToFile(Bitmap bitmap, String path) {
        // Writes bitmap as PNG and returns true only when compress reports success; errors opening
        // or writing the file are printed and give false. The stream is closed in finally even
        // when compress fails. PNG is lossless, so the quality of 100 has no effect.
        boolean flag = false;
        File savedImageFile = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(savedImageFile);
            try {
                if (bitmap.compress(CompressFormat.PNG, 100, out)) {
                    out.flush();
                    flag = true;
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }
    //保存合成的图
    boolean saveComposite(String path) {
        // Saves a new image with the current watermarkBitmap drawn onto baseBitmap; baseBitmap
        // itself stays unchanged.
        Bitmap watermarkedImage = composeWatermark(baseBitmap, watermarkBitmap);
        return saveBitmapToFile(watermarkedImage, path);
    }
    /**
     * 合成水印
     *
     * @param baseBitmap      图片
     * @param watermarkBitmap 水印
     * @return 合成后的照片
     */
    private Bitmap composeWatermark(Bitmap baseBitmap, Bitmap watermarkBitmap) {
        // Returns a new ARGB_8888 bitmap the size of baseBitmap, or null when baseBitmap is null.
        // baseBitmap is drawn at the origin and watermarkBitmap over it at the stored offsets. The
        // watermark is not scaled, so any part past the right or bottom edge is clipped.
        Bitmap newImage = null;
        Logger.logInfo("createBitmap", "create a new bitmap");
        if (baseBitmap != null) {
            newImage = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newImage);
            canvas.drawBitmap(baseBitmap, 0, 0, null);
            canvas.drawBitmap(watermarkBitmap, watermarkLeft, watermarkTop, null);
            Logger.logVerbose("watermark", "watermark=" + watermarkLeft + ":::" + watermarkTop);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return newImage;
    }

    /**
     * Skips null. Locking on the bitmap makes recycling wait for any other code that holds the
     * same bitmap's lock.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (bitmap) {
                BitmapUtils.recycle(bitmap);
            }
        }
    }

    /**
     * onDestroy calls this only after previewImage has dropped its bitmap, so the view never draws
     * one that was recycled.
     */
    public void recycleBitmaps(){
        recycleBitmap(sourceBitmap);
        recycleBitmap(baseBitmap);
        recycleBitmap(previewBitmap);
        recycleBitmap(cachedBitmap);
        recycleBitmap(tempBitmapA);
        recycleBitmap(tempBitmapB);
        recycleBitmap(tempBitmapC);
    }
    boolean saveOriginalTo(String target) {
        Options options = new Options();
        Bitmap origin = null;
        // Decodes picturePath at full resolution with no sampling, then re-encodes it as PNG at
        // target.
        options.inJustDecodeBounds = false;
        origin = BitmapFactory.decodeFile(picturePath, options);
        return saveBitmapToFile(origin, target);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void showLargePicture() {
        photoView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer avoids the hardware renderer's texture size limit for large
            // bitmaps. setLayerType exists only from Honeycomb on, hence the version check.
            photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        photoView.setScaleType(ScaleType.CENTER_CROP);
        photoView.setMaxScale(10);
        try {
            // Universal Image Loader decodes synchronously on the calling thread, with the path
            // wrapped as a file URI.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(Scheme.FILE.wrap(picturePath));
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            photoView.setImageDrawable(drawable);
        } catch (OutOfMemoryError outOfMemoryError) {
            // On out-of-memory, retries at half width and height with 2-byte RGB_565 pixels. A
            // 4000x3000 image drops from 48 MB as ARGB_8888 to 2000x1500 at 6 MB. A second failure
            // is swallowed, and the view keeps whatever it showed.
            Options options = new Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inSampleSize = 2;
            Logger.logVerbose("ShowBigPicture", "OOM，缩小图片来显示");
            try {
                BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeFile(picturePath, options));
                photoView.setImageDrawable(drawable);
            } catch (OutOfMemoryError outOfMemoryError1) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by object identity; rotateView and rotateText both start the same
        // rotation task.
        if (view == saveButton) {
            saveAndFinish();
        } else if (view == cancelButton) {
            Logger.logDebug("EditImageActivity", "cancel_btn clicked !");
            // Result code 0 equals RESULT_CANCELED, so the caller sees a cancel.
            setResult(0);
            finish();
        } else if (view == rotateView || view == rotateText) {
            startRotateTask();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The skin theme is applied before setContentView so the layout inflates with it.
        setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
        activity = this;
        setContentView(R.layout.activity_image_edit);
        // Views are bound first because readIntent shows, hides and fills them.
        bindViews();
        readIntent();
    }

    /**
     * 读取传来的图片地址（照片／gif）
     */
    private void readIntent() {
        // Reads albumIndex, source and picture_path_key, then branches on the file. A null path or
        // a missing file shows a toast and finishes; a .gif path goes to the WebView; any other
        // path starts the preview task.
        Intent intent = getIntent();
        albumIndex = intent.getIntExtra("albumIndex",0);
        source = intent.getStringExtra("source");
        if (intent != null) {
            picturePath = intent.getStringExtra("picture_path_key");
        }
        File file = picturePath == null ? null : new File(picturePath);
        if (picturePath != null && file != null && file.exists()) {
            workingPath = picturePath;
            // Millisecond timestamp that makes the derived file names differ between openings.
            String picPath = new Date().getTime() + "";
            if (workingPath.endsWith(".gif")) {
                workingPath = workingPath.replace("-change","");
                gifWebView.setVisibility(View.VISIBLE);
                previewImage.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.GONE);
                watermarkView.setVisibility(View.GONE);
                watermarkVisible = false;
                // Inserts -gifpreview and the stamp before the last dot, and the next line turns
                // every .gif into .png. For example, /sdcard/b.gif at stamp 1000 becomes
                // /sdcard/b-gifpreview1000.png.
                gifPreviewPath = workingPath.substring(0,workingPath.lastIndexOf(".")) + "-gifpreview"+picPath+ workingPath.substring(workingPath.lastIndexOf("."));
                gifPreviewPath = gifPreviewPath.replace(".gif",".png");
                Logger.logVerbose("EditImageActivity", "gif图片：" + workingPath);
                if (file != null && file.exists()) {
                    loadGifPreview(file);
                }else{
                    if(workingPath.contains("file://")){
                        workingPath = workingPath.replace("file://","");
                        File file2 = new File(workingPath);
                        Logger.logVerbose("EditImageActivity", "gif:" + workingPath);
                        if (file2 != null && file2.exists()) {
                            loadGifPreview(file2);
                        }
                    }
                    Toast.makeText(this,getResources().getString(R.string.gif_bad_open), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else{
                workingPath = workingPath.substring(0,workingPath.lastIndexOf(".")) + "-change"+picPath+ workingPath.substring(workingPath.lastIndexOf("."));
                initPreview();
            }
            // Attached in both branches, though the GIF branch has already hidden the watermark
            // view.
            watermarkView.setOnTouchListener(touchListener);
        } else {
            Logger.logError("EditImageActivity", "error ,origin image path is empty !");
            Toast.makeText(this, R.string.origin_image_path_empty, Toast.LENGTH_SHORT).show();
            picturePath = "";
            finish();
        }
    }

    /**
     * Finds every view and routes clicks on the save, cancel and two rotate views to onClick.
     */
    private void bindViews() {
        watermarkView = (ImageView) findViewById(R.id.ic_watermark_view);
        previewImage = (ImageView) findViewById(R.id.wartermask_view);
        saveButton = (ImageView) findViewById(R.id.button_save_wartermask);
        cancelButton = (ImageView) findViewById(R.id.button_cancel_wartermask);
        rotateText = (TextView) findViewById(R.id.image_edit_rotate_text);
        gifWebView = (WebView) findViewById(R.id.gif_wartermask_webview);
        toolbarLayout = (LinearLayout) findViewById(R.id.ic_tool_bar);
        rotateView = (ImageView) findViewById(R.id.image_edit_rotate_view);
        photoView = (PhotoView) findViewById(R.id.ic_show_photoview);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        rotateText.setOnClickListener(this);
        rotateView.setOnClickListener(this);
    }

    /**
     * Returns true for every action, so the watermark view consumes each touch, nothing beneath it
     * receives the event, and touch never moves the watermark.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    return true;
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                default:
                    return true;
            }
        }
    };

    final void dismissProgress() {
        // Uses cancel rather than dismiss, which also fires the cancel listener and so cancels and
        // clears currentTask.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    private void initPreview() {
        Logger.logDebug("EditImageActivity", "initPreviewBitmap ");
        try {
            // The task receives this activity and is tracked in currentTask; a failure to create
            // or start it is only logged.
            currentTask = new InitPreviewTask(this).execute();
        } catch (Exception e) {
            Logger.logError("EditImageActivity", "Exception,  msg = " + e.toString());
        }
    }

    private void startRotateTask() {
        try {
            // Same pattern as initPreview, for the rotation task.
            currentTask = new RotateBitmapTask(this).execute();
        } catch (Exception e) {
            Logger.logError("EditImageActivity", "asyncRotate Exception , " + e.toString());
        }
    }

    private void saveAndFinish() {
        Logger.logDebug("EditImageActivity", "saveBitmapAndFinish ");
        try {
            // Same pattern as initPreview, for the save task.
            currentTask = new SaveImageTask(this).execute();
        } catch (Exception e) {
            Logger.logError("EditImageActivity", "Exception,  msg = " + e.toString());
        }
    }

    /**
     * Places watermarkView at previewImage's lower-right corner in window coordinates less the
     * status bar, and stores the same corner relative to previewImage for composing. Example:
     * previewImage at window (0, 200), 480x600, watermark 100x40, status bar 50 gives left 380 and
     * top 710. With previewImage left 0 and top 150, that yields watermarkLeft 380 and
     * watermarkTop 560. Views must already be laid out, since sizes read 0 before layout.
     */
    final void positionWatermark() {
        if (previewImage != null) {
            statusBarHeight = ScreenUtils.getStatusBarHeight();
            int[] location = new int[2];
            previewImage.getLocationInWindow(location);
            Logger.logVerbose("EditImageActivity", "x:" + location[0] + ",Y:" + location[1]);
            imageHeight = previewImage.getHeight();
            imageWidth = previewImage.getWidth();
            Logger.logVerbose("EditImageActivity", "imageHeight：" + imageHeight);
            watermarkHeight = watermarkView.getHeight();
            watermarkWidth = watermarkView.getWidth();
            Logger.logVerbose("EditImageActivity", "watermarkHeight：" + watermarkHeight);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            Logger.logVerbose("EditImageActivity", "wartmark的top：" + (imageHeight + location[1] - watermarkHeight - statusBarHeight));
            Logger.logVerbose("EditImageActivity", "wartmark的top：" + (imageHeight + location[1] - statusBarHeight));
            int left = location[0] + previewImage.getWidth() - watermarkView.getWidth();
            int top = location[1] + imageHeight - watermarkHeight - statusBarHeight;
            int right = location[0] + previewImage.getWidth();
            int bottom = location[1] + imageHeight - statusBarHeight;
            Logger.logVerbose("MARGIN", "left=" + left + "top=" + top + "right=" + right + "bottom=" + bottom);
            lp.setMargins(left, top, 0, 0);
            watermarkLeft = left - previewImage.getLeft();
            watermarkTop = top - previewImage.getTop();
            watermarkView.setLayoutParams(lp);
        }
    }

    @Override
    protected void onDestroy() {
        // The task is cancelled before the bitmaps are recycled, and the dialog is closed so it
        // does not outlive the window.
        if (currentTask != null) {
            currentTask.cancel(false);
            currentTask = null;
        }
        dismissProgress();
        previewImage.setImageBitmap(null);
        recycleBitmaps();
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back acts like cancel: result 0 and finish. Returning true marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.logDebug("EditImageActivity", "onKeyDown , back");
            setResult(0);
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain. The watermark view's background must be an
        // AnimationDrawable, or the cast throws.
        if (hasFocus && !animationStarted) {
            loadingAnimation = (AnimationDrawable) watermarkView.getBackground();
            loadingAnimation.start();
            // watermarkBitmap is first decoded here from the theme's watermask_image attribute, so
            // it stays null until the window has focus.
            watermarkBitmap = BitmapFactory.decodeResource(getResources(), SkinSettingManager.getInstance().resolveThemeAttr(LTApplication.appContext, R.attr.watermask_image));
            animationStarted = true;
        }
    }
}
