package com.zaldarel.lita.module.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.MainPageScreens;
import com.zaldarel.lita.R;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.database.PostFlowDao;
import com.zaldarel.lita.module.clip.ClipPictureActivity;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

/** Writing and sending posts from the main page's post button, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostingTest {

    /** The device's gallery: MediaStore's images, one album of the pictures in it. */
    public static class Gallery extends ContentProvider {
        static final List<String> PICTURES = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < PICTURES.size(); i++) {
                    Map<String, Object> row = new HashMap<>();
                    row.put(MediaStore.Images.Media._ID, i + 1);
                    row.put(MediaStore.Images.Media.DATA, PICTURES.get(i));
                    row.put(MediaStore.Images.Media.BUCKET_ID, "1");
                    row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
                    Object[] values = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        values[c] = row.get(projection[c]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture in the gallery: size, one colour. */
    static File picture(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.PICTURES.add(file.getPath());
        return file;
    }

    /** Opens the editor the picker starts (visible, focused) and waits for its preview. */
    static EditImageActivity openEditor(Intent intent) throws Exception {
        ActivityController<EditImageActivity> c = Robolectric.buildActivity(EditImageActivity.class, intent).setup().visible();
        c.windowFocusChanged(true);
        EditImageActivity editor = c.get();
        assertTrue(AppRun.waitFor(() -> editor.previewImage.getDrawable() != null, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return editor;
    }

    /** Picks the gallery's first picture in the picker the intent opens; answers the picker. */
    static ImageSelectActivity pickFirst(Intent pick) {
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, pick).setup().get();
        GridView grid = select.findViewById(R.id.grid_view);
        assertEquals(Gallery.PICTURES.size() + 1, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        return select;
    }

    /** Saves in the editor; answers its result. */
    static Intent save(EditImageActivity editor) throws Exception {
        editor.saveButton.performClick();
        assertTrue(AppRun.waitFor(editor::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent();
    }

    @Before
    public void start() throws Exception {
        LitaServer.start();
        AppRun.logIn(AppRun.register("writer" + System.nanoTime() % 100000));
        // the app's singletons outlive a test: start from an empty post cache
        DataManager.getInstance().getDatabase().getPostFlowDao().clear();
        Gallery.PICTURES.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    @After
    public void stop() {
        LitaServer.stop();
    }

    /** The main page's post button and the choice dialog's button: the composer it opens. */
    static PostingActivity openComposer(int button) throws Exception {
        LTMainPageActivity main = Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.login_now).performClick();
        AppRun.waitFor(() -> false, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        Intent posting = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PostingActivity.class, posting).setup().get();
    }

    /** Types the body and sends; answers the screen started next. */
    static Intent send(PostingActivity posting, String body) {
        ((EditText) posting.findViewById(R.id.content_edit)).setText(body);
        posting.findViewById(R.id.send_button).performClick();
        return shadowOf(posting).getNextStartedActivity();
    }

    /** The server's newest list. */
    static JsonArray newest() throws Exception {
        String json = get("requestPostList?topic=new");
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    static boolean startsWithRiff(File file) {
        try (InputStream in = new java.io.FileInputStream(file)) {
            return new String(in.readNBytes(4), StandardCharsets.US_ASCII).equals("RIFF");
        } catch (Exception e) {
            return false;
        }
    }

    static String get(String name) throws Exception {
        try (InputStream in = new URL(name.startsWith("http") ? name : "http://localhost:8765/api/" + name).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the main page as the intent says, on its newest tab, and waits for the text to show. */
    static LTMainPageActivity newestShowing(Intent intent, String text) throws Exception {
        LTMainPageActivity main = Robolectric.buildActivity(LTMainPageActivity.class, intent).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_lastest)).setChecked(true);
        assertTrue(AppRun.waitFor(() -> MainPageScreens.shownList(main) != null
                && AppRun.screenText(MainPageScreens.shownList(main)).contains(text), 10000));
        return main;
    }

    @Test
    public void textPostIsCheckedSentAndListed() throws Exception {
        PostingActivity posting = openComposer(R.id.txt_btn);
        assertEquals(null, send(posting, "too short"));
        assertEquals(posting.getString(R.string.lt_post_content_too_less, 10), ShadowToast.getTextOfLatestToast());

        Intent main = send(posting, "ten or more characters");
        assertEquals(LTMainPageActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(posting.isFinishing());
        assertTrue(AppRun.waitFor(() -> {
            try {
                return newest().toString().contains("ten or more characters");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        newestShowing(main, "ten or more characters");
    }

    @Test
    public void imagePostIsPickedWatermarkedSentAndListed() throws Exception {
        picture("green.png", 300, 200, Color.GREEN);
        PostingActivity posting = openComposer(R.id.img_btn);
        Intent pick = shadowOf(posting).getNextStartedActivity();
        ImageSelectActivity select = pickFirst(pick);
        Intent edit = shadowOf(select).getNextStartedActivity();
        Intent edited = save(openEditor(edit));
        assertTrue(edited.getBooleanExtra("isWatermark", false));

        shadowOf(select).receiveResult(edit, Activity.RESULT_OK, edited);
        assertTrue(select.isFinishing());
        shadowOf(posting).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        Intent main = send(posting, "a green picture");
        assertTrue(AppRun.waitFor(() -> {
            try {
                return newest().toString().contains("a green picture");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        JsonObject topic = newest().get(0).getAsJsonObject().getAsJsonObject("topic");
        assertEquals("10", topic.get("type").getAsString());
        try (InputStream in = new URL(topic.get("media_url").getAsString()).openStream()) {
            Bitmap held = BitmapFactory.decodeStream(in);
            assertEquals(300, held.getWidth());
            // the watermark (48 x 48) in its bottom-right corner
            assertEquals(Color.GREEN, held.getPixel(10, 10));
            assertTrue(held.getPixel(276, 160) != Color.GREEN);
        }
        LTMainPageActivity list = newestShowing(main, "a green picture");

        // its picture opened from the row, and saved
        ImageView image = MainPageScreens.shownList(list).findViewById(R.id.image);
        Drawable placeholder = list.getDrawable(R.drawable.picture_placeholder);
        assertTrue(AppRun.waitFor(() -> image.getDrawable() != null
                && !image.getDrawable().getConstantState().equals(placeholder.getConstantState()), 10000));
        image.performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(topic.get("media_url").getAsString(), view.getStringExtra("intent_image_uri"));
        LTPhotoViewActivity viewer = Robolectric.buildActivity(LTPhotoViewActivity.class, view).setup().get();
        assertTrue(AppRun.waitFor(() -> viewer.findViewById(R.id.photoLoading).getVisibility() != View.VISIBLE, 10000));
        viewer.findViewById(R.id.save_btn).performClick();
        assertEquals(viewer.getString(R.string.toast_save_picture_success), ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "lita").listFiles();
        assertEquals(1, saved.length);
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(10, 10));
    }

    /** The shown view with the id and text under the view, or null. */
    static View find(View view, int id, String text) {
        if (view.getId() == id && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void failedUploadIsMarkedAndSentAgainFromItsRow() throws Exception {
        PostingActivity posting = openComposer(R.id.txt_btn);
        LitaServer.stop();
        send(posting, "written while offline");
        PostFlowDao dao = DataManager.getInstance().getDatabase().getPostFlowDao();
        assertTrue(AppRun.waitFor(() -> dao.queryTopPosts().get(0).post_status == 1, 10000));

        // the server back, the same account signed in again
        LitaServer.start();
        AppRun.logIn(AppRun.register("again"));
        LTMainPageActivity main = Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        String failed = main.getString(R.string.release_fail);
        assertTrue(AppRun.waitFor(() -> find(main.getWindow().getDecorView(), R.id.up_tag, failed) != null, 10000));
        TextView label = (TextView) find(main.getWindow().getDecorView(), R.id.up_tag, failed);
        label.performClick();
        assertEquals(main.getString(R.string.sending), label.getText().toString());
        assertTrue(AppRun.waitFor(() -> dao.queryTopPosts().isEmpty() || dao.queryTopPosts().get(0).post_status == 0, 10000));
        assertTrue(newest().toString().contains("written while offline"));
    }

    @Test
    public void pictureIsRotatedAndWatermarked() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 150, 200);
        canvas.drawColor(Color.RED);
        File file = picture("halves.png", 1, 1, 0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker as the composer opens it
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ImageSelectActivity.class)
                .putExtra("is_add_watermark_intent", true);
        EditImageActivity editor = openEditor(shadowOf(pickFirst(pick)).getNextStartedActivity());
        editor.findViewById(R.id.image_edit_rotate_view).performClick();
        assertTrue(AppRun.waitFor(() -> editor.sampleSize == 2, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getStringExtra("imagePath"));
        // turned clockwise: the red left half on top, the watermark (48 x 48) bottom right
        assertEquals(200, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(100, 10));
        assertEquals(Color.BLUE, saved.getPixel(10, 290));
        assertTrue(saved.getPixel(176, 264) != Color.BLUE);
        assertTrue(file.exists());
    }

    @Test
    public void soundPostIsRecordedWithItsCoverAndSent() throws Exception {
        picture("cover.png", 300, 200, Color.YELLOW);
        // the composer for a sound post opens the recorder at once
        Intent compose = new Intent(RuntimeEnvironment.getApplication(), PostingActivity.class)
                .putExtra("post_type", "post_sound");
        PostingActivity posting = Robolectric.buildActivity(PostingActivity.class, compose).setup().get();
        Intent record = shadowOf(posting).getNextStartedActivity();
        SoundRecordingActivity recorder = Robolectric.buildActivity(SoundRecordingActivity.class, record).setup().get();

        // the cover: picked and cropped
        recorder.findViewById(R.id.user_upload_iv).performClick();
        Intent pick = shadowOf(recorder).getNextStartedActivity();
        ImageSelectActivity select = pickFirst(pick);
        Intent clip = shadowOf(select).getNextStartedActivity();
        Activity clipper = Robolectric.buildActivity(ClipPictureActivity.class, clip).setup().visible().get();
        clipper.findViewById(R.id.edit_pic_sure_text).performClick();
        shadowOf(select).receiveResult(clip, Activity.RESULT_OK, shadowOf(clipper).getResultIntent());
        shadowOf(recorder).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // 12 seconds on the recorder's clock
        recorder.findViewById(R.id.record_layout).performClick();
        assertTrue(AppRun.waitFor(() -> recorder.recorder.isRecording(), 5000));
        AppRun.waitFor(() -> false, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        recorder.findViewById(R.id.record_layout).performClick();
        File take = recorder.recordFile.getFile();
        assertTrue(AppRun.waitFor(() -> take.length() > 44 && startsWithRiff(take), 5000));
        recorder.findViewById(R.id.done_btn).performClick();
        shadowOf(posting).receiveResult(record, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());

        send(posting, "listen to this");
        assertTrue(AppRun.waitFor(() -> {
            try {
                return newest().toString().contains("listen to this");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        JsonObject topic = newest().get(0).getAsJsonObject().getAsJsonObject("topic");
        assertEquals("30", topic.get("type").getAsString());
        assertTrue(topic.get("media_length").getAsInt() >= 12);
        assertTrue(get(topic.get("media_url").getAsString()).startsWith("RIFF"));
        try (InputStream in = new URL(topic.get("image").getAsString()).openStream()) {
            assertEquals(Color.YELLOW, BitmapFactory.decodeStream(in).getPixel(10, 10));
        }
    }
}
