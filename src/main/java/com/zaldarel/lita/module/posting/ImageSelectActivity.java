/*
 * Lets the user pick an image from the device's albums in a grid, or take a new photo from the
 * first cell, and routes the choice by the WatermarkMode read from the intent. A choice is
 * returned directly, sent to ClipPictureActivity for cropping (request 2) or sent to
 * EditImageActivity for the watermark (request 1). With ADD_WATERMARK_AND_CROP the cropped path
 * goes on to the editor, and camera results (request 3) go to WatermarkCropTask. MediaImageLoader
 * supplies the albums, and an album list slides in over the grid to switch between them.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarel.lita.R;
import com.zaldarel.lita.module.clip.ClipPictureActivity;
import com.zaldarel.lita.module.core.SkinSettingManager;

import java.io.File;
import java.util.List;

public class ImageSelectActivity extends Activity implements OnClickListener, OnTouchListener, OnItemClickListener {
    //选择图片页面
    private GridView gridView;
    private ImageGridAdapter gridAdapter;
    //相册列表
    private FrameLayout albumContainer;
    ListView albumListView;
    //相册名称以及下拉箭头
    private RelativeLayout albumSwitchLayout;
    private TextView albumNameText;
    private ImageView arrowImage;
    //动画
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    private List<ImageFolder> albums;
    private List<ImageItem> currentImages;
    /**
     * Index into albums of the album the grid shows; onItemClick reads its images from here.
     */
    int albumIndex = 0;
    private MediaImageLoader albumManager;
    //适配器
    private FolderAdapter albumAdapter;
    //相册名字对应的索引
    int selectedAlbumIndex;
    /**
     * Whether the album list is shown, so a tap on the switch layout toggles it.
     */
    private boolean albumListOpen = false;
    //   是否裁减图片
    public static boolean isCrop = false;
//    是否加水印
    public static boolean isAddWatermark = false;

    /**
     * 拍摄后的影像地址
     */
    String pendingPicturePath;

    /**
     * 是否裁剪，从输入中读取
     */
    WatermarkMode cropMode = WatermarkMode.DO_NOTHING;

    /**
     * 从intent中读取是否添加水印和是否裁减
     */
    private void readIntentFlags() {
        Intent intent = this.getIntent();
        // A null intent returns early and leaves cropMode and the static flags as they were. The
        // flags are static, so their values carry over to later instances.
        if (intent != null) {
            isCrop = intent.getBooleanExtra("is_crop_intent", false);
            isAddWatermark = intent.getBooleanExtra("is_add_watermark_intent", false);
        }else{
            return;
        }
        // Both flags give ADD_WATERMARK_AND_CROP, crop alone gives ONLY_CROP, watermark alone
        // gives ONLY_ADD_WATERMARK, and neither gives DO_NOTHING.
        if (isCrop && isAddWatermark) {
            cropMode = WatermarkMode.ADD_WATERMARK_AND_CROP;
        } else if (isCrop) {
            cropMode = WatermarkMode.ONLY_CROP;
        } else if (isAddWatermark) {
            cropMode = WatermarkMode.ONLY_ADD_WATERMARK;
        } else {
            cropMode = WatermarkMode.DO_NOTHING;
        }
    }
    //展示图片
    void showAlbum(int albumIndex) {
        // Shows the album at albumIndex and records that index only when an image list is
        // available; an index outside albums throws from get.
        gridAdapter = null;
        ImageFolder albumFolder = albums.get(albumIndex);
        if (albumFolder != null) {
            currentImages = albumFolder.images;
            albumNameText.setText(albumFolder.name);
        }
        if (currentImages != null) {
            this.albumIndex = albumIndex;
            gridAdapter = new ImageGridAdapter(this, currentImages);
            gridView.setAdapter(gridAdapter);
        }
    }
    /**
     * 启动裁减图片的页面
     * @param picturePath 图片的存放地址
     */
    void startCropActivity(String picturePath) {
        // Requests a 320x320 output.
        startClipActivity(picturePath, 320,320);
    }
    //    启动框定选定图片范围的页面
    private void startClipActivity(String picturePath, int aspectX, int aspectY) {
        // The aspect extras are fixed at 3:2, and the two int parameters go into outputX and
        // outputY. The result returns under request code 2.
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image-path", picturePath);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", aspectX);
        intent.putExtra("outputY",aspectY);
        startActivityForResult(intent, 2);
    }

    private void bindViews() {

        ImageView backButton = (ImageView)findViewById(R.id.select_image_back_view);
        arrowImage = (ImageView) findViewById(R.id.arrow_view);
        albumSwitchLayout = (RelativeLayout) findViewById(R.id.swich_layout);
        albumNameText = (TextView) findViewById(R.id.swich_album_name_text);
        albumNameText.setText(getResources().getString(R.string.google_photo));
        albumListView = (ListView) findViewById(R.id.select_image_album_list_view);
        gridView = (GridView) findViewById(R.id.grid_view);
        // Pauses image loading while the grid scrolls and while it flings, and resumes when it
        // stops.
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        albumContainer = (FrameLayout) findViewById(R.id.album_container_layout);

        backButton.setOnClickListener(this);
        albumSwitchLayout.setOnClickListener(this);
        albumContainer.setOnTouchListener(this);
        // The album list and the grid both report clicks to onItemClick, which tells them apart by
        // the parent's type.
        albumListView.setOnItemClickListener(this);
        //添加监听事件
        gridView.setOnItemClickListener(this);
        //加载动画
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        slideInAnimation.setAnimationListener(new AlbumSlideInListener(this));
        slideOutAnimation.setAnimationListener(new ImageSelectAnimationListener(this));
        // One shared linear interpolator gives both slides a constant speed.
        LinearInterpolator li = new LinearInterpolator();
        slideInAnimation.setInterpolator(li);
        slideOutAnimation.setInterpolator(li);
    }
    //加载相册
    private void loadAlbums() {
        // showAlbum below replaces this value whenever it shows an album.
        albumIndex = getIntent().getIntExtra("albumIndex", 0);
        albumManager = MediaImageLoader.getInstance();
        albumManager.init(this.getApplicationContext());
        albums = albumManager.getAlbums(true);

        // 去掉文件已不存在的图片
        for(int j = 0; j<albums.size(); j++){
            List<ImageItem> images = albums.get(j).images;
            int i=0;
            while(i<images.size()){
                File file = new File(images.get(i).imagePath);
                if(!file.exists()){
                    albums.get(j).images.remove(i);
                    i--;
                }
                i++;
            }
        }

        albumAdapter = new FolderAdapter(this, albums);
        //将相册名字既文件夹的名字显示在listView中
        albumListView.setAdapter(albumAdapter);
        // Starts on the album whose name equals the localized all_images string, or on the first
        // album when none matches.
        if (albums != null && !albums.isEmpty()) {
            int i, s=0;
            for ( i=0; i<albums.size(); i++){
                if(((String) getResources().getText(R.string.all_images)).equals(albums.get(i).name)){
                    s=i;
                    break;
                }
            }
            selectedAlbumIndex = s;
            showAlbum(s);//加载该相册
        }
    }
    //展示相册列表
    private void showAlbumList() {
        albumListOpen = true;
        arrowImage.setImageResource(R.drawable.ic_arrow_up);
        albumListView.setVisibility(View.VISIBLE);
        // clearAnimation drops a slide that is still running, so the new one starts from its
        // beginning.
        albumListView.clearAnimation();//清除动画
        albumListView.startAnimation(slideInAnimation);
    }
    //隐藏相册列表
    private void hideAlbumList() {
        albumListOpen = false;
        arrowImage.setImageResource(R.drawable.ic_arrow_down);
        albumListView.clearAnimation();
        albumListView.startAnimation(slideOutAnimation);
    }
    //打开照相机
    private void openCamera() {
        // Needs mounted external storage; otherwise only a toast is shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, getResources().getString(R.string.no_storage_card),0).show();
        } else {
            // The photo file is named by the current milliseconds in the storage root. Its path is
            // kept in pendingPicturePath, which onSaveInstanceState preserves if the activity is
            // recreated while the camera is open.
            File imageFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            pendingPicturePath = imageFile.getAbsolutePath();
            Uri imageUri = Uri.fromFile(imageFile);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            try {
                // Request code 3. A failure to start the camera, such as no app handling the
                // intent, is ignored.
                startActivityForResult(takePictureIntent, 3);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Editor result, forwarded unchanged to this activity's caller.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
                case 2:
                    // After cropping, only ADD_WATERMARK_AND_CROP goes on to the editor with the
                    // cropped image-path; other modes return the crop result.
                    if (cropMode == WatermarkMode.ADD_WATERMARK_AND_CROP) {
//                    裁切的路径
                        String path =  data.getStringExtra("image-path");
                        openEditor(path);
                    } else {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }


                    break;
                case 3:
                    // Camera result: WatermarkCropTask receives this activity and the returned
                    // intent.
                    new WatermarkCropTask(this, data).execute();
                    break;
            }
        }
    }
    //打开水印添加界面
    final void openEditor(String picturePath) {
        // A null or empty path only shows a toast.
        if (TextUtils.isEmpty(picturePath)) {
            Toast.makeText(this, R.string.origin_image_path_empty, 0).show();
        } else {
            Intent intent = new Intent(this, EditImageActivity.class);
            // Sends the path under picture_path_key, which EditImageActivity reads, plus
            // albumIndex and the literal source value carema. The result comes back under request
            // code 1.
            intent.putExtra("albumIndex",albumIndex);
            intent.putExtra("picture_path_key", picturePath);
            intent.putExtra("source", "carema");
            this.startActivityForResult(intent, 1);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_image_back_view:
                finish();
                break;
            case R.id.swich_layout:
                // Toggles the album list together with its container overlay.
                if (!albumListOpen) {
                    showAlbumList();
                    albumContainer.setVisibility(View.VISIBLE);
                } else {
                    hideAlbumList();
                    albumContainer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
    //新建页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
        // Restores the camera output path saved by onSaveInstanceState before anything else runs.
        if (savedInstanceState != null) {
            pendingPicturePath = savedInstanceState.getString("picture");
        }
        setContentView(R.layout.activity_image_select);
        // Views must be bound before loadAlbums sets adapters and the album name.
        readIntentFlags();
        bindViews();
        loadAlbums();
    }

    /**
     * 根据点击的位置显示不同的事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof GridView) {
            // Grid cell 0 is the camera, so image cells are shifted by one: position 3 is image
            // index 2.
            if (position == 0) {
                openCamera();
            } else {
                // Images come from albums at albumIndex, the album showAlbum last displayed.
                currentImages = albums.get(albumIndex).images;
                String imagePath = currentImages.get(position - 1).imagePath;
                if (TextUtils.isEmpty(imagePath)) {
                    Toast.makeText(this, getResources().getString(R.string.bad_image_file), Toast.LENGTH_SHORT).show();
                } else {
                    Options options = new Options();
                    options.inJustDecodeBounds = false;
                    // Decodes the file only to check it, and the bitmap is discarded.
                    // BitmapFactory reports width and height as -1 when it cannot decode, so -1 or
                    // 0 marks a bad file.
                    BitmapFactory.decodeFile(imagePath, options);
                    if (options.outHeight == -1 || options.outWidth == -1 || options.outHeight == 0 || options.outWidth == 0) {
                        Toast.makeText(this, getResources().getString(R.string.bad_image_file), Toast.LENGTH_SHORT).show();
                    } else {
                        // Routes by cropMode; only ONLY_CROP refuses .gif files.
                        switch (cropMode) {
                            case ONLY_ADD_WATERMARK:
                                openEditor(imagePath);
                                break;
                            case ADD_WATERMARK_AND_CROP:
                                startCropActivity(imagePath);
                                break;
                            case ONLY_CROP:
                                if (imagePath.endsWith(".gif")) {
                                    Toast.makeText(this, getResources().getString(R.string.cannot_crop_gif), Toast.LENGTH_SHORT).show();
                                } else {
                                    startCropActivity(imagePath);
                                }
                                break;
                            // Hands the chosen path straight back and closes.
                            case DO_NOTHING:
                                setResult(Activity.RESULT_OK, new Intent().putExtra("image-path", imagePath));
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } else if (parent instanceof ListView) {
                // A tap in the album list closes it and its overlay and records the position in
                // selectedAlbumIndex.
                albumContainer.setVisibility(View.GONE);
                hideAlbumList();
                selectedAlbumIndex=position;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path across recreation; onCreate reads it back.
        outState.putString("picture", pendingPicturePath);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the overlay container closes the album list. Returning false leaves the event
        // to other handlers.
        if (v.getId() == R.id.album_container_layout) {
            albumContainer.setVisibility(View.GONE);
            hideAlbumList();
        }
        return false;
    }
}
