/*
 * Drives the posting flows against the local LitaServer. Every test starts with a started server,
 * a registered and logged-in writer, an empty post cache and an empty gallery. Pictures drawn by
 * picture() are listed by the Gallery provider, so the app's picker can show them. The helpers
 * walk from the main page's post button through the composer, picker and image editor; each screen
 * is only started as an intent, so every result is handed back by hand with receiveResult, from
 * the innermost screen outward. A sent post is then checked on the server's newest list through
 * held, and on the main page's newest tab through newestShowing.
 */
package com.zaldarel.lita.module.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.MainPageScreens;
import com.zaldarel.lita.R;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.database.PostFlowDao;
import com.zaldarel.lita.datatype.bean.Topic;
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
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Posts written from the main page's post button and sent to the backend replacement; the picture screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostingTest {

    /** The device's gallery: MediaStore's images, one album. */
    public static class Gallery extends ContentProvider {
        /**
         * Paths of the picture files to list, filled by picture() and emptied before each test;
         * the field is static, so the provider built in start and the tests share it.
         */
        static final List<String> PICTURES = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the columns the caller asked for; MatrixCursor's row builder
            // skips any added column that is not among them.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI lists pictures; any other URI answers an empty cursor.
            for (int i = 0; uri.equals(Media.EXTERNAL_CONTENT_URI) && i < PICTURES.size(); i++) {
                // Ids start at 1, so the first picture is _ID 1, and every picture sits in the one
                // bucket with id "1", named Camera.
                cursor.newRow().add(Media._ID, i + 1).add(Media.DATA, PICTURES.get(i))
                        .add(Media.BUCKET_ID, "1").add(Media.BUCKET_DISPLAY_NAME, "Camera");
            }
            return cursor;
        }

        /**
         * Only query answers anything; the other members are no-ops.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() throws Exception {
        LitaServer.start();
        AppRun.logIn(AppRun.register("writer"));
        // the app's singletons outlive a test: start from an empty post cache
        DataManager.getInstance().getDatabase().getPostFlowDao().clear();
        // Emptied so that only the pictures a test draws are listed.
        Gallery.PICTURES.clear();
        // picture() writes its files to external storage, and the viewer saves into it, so it must
        // be mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the gallery under the "media" authority, the one MediaStore URIs use.
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    @After
    public void stop() {
        LitaServer.stop();
        // Cleared again after the test, since the cache outlives it.
        DataManager.getInstance().getDatabase().getPostFlowDao().clear();
    }

    /** A picture in the gallery: red left of x, blue right of it. */
    static File picture(String name, int width, int height, int x) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole picture starts blue, and the clip limits the red fill to columns 0 up to x.
        // For example, picture("halves.png", 300, 200, 150) is red in columns 0 to 149 and blue
        // from column 150, while an x equal to the width gives an all-red picture.
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, x, height);
        canvas.drawColor(Color.RED);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact colours survive for the later pixel checks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Listing the path makes the picture the gallery's next entry, in drawing order.
        Gallery.PICTURES.add(file.getPath());
        return file;
    }

    /** The main page's post button, then the choice dialog's button: the composer it opens. */
    static PostingActivity openComposer(int button) throws Exception {
        LTMainPageActivity main = Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
        // Drops anything started while the main page opened, so the next started activity is the
        // composer.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.login_now).performClick();
        // A never-true condition used as a 200 ms wait for the choice dialog to show.
        AppRun.waitFor(() -> false, 200);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The composer opened is the one whose intent the dialog's button made the main page
        // start.
        return Robolectric.buildActivity(PostingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Picks the gallery's first picture in the picker the intent opens. */
    static ImageSelectActivity pickFirst(Intent pick) {
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, pick).setup().get();
        GridView grid = select.findViewById(R.id.grid_view);
        assertEquals(Gallery.PICTURES.size() + 1, grid.getAdapter().getCount()); // the camera cell first
        // Position 1 is the first picture, since position 0 is the camera cell.
        grid.performItemClick(null, 1, 1);
        return select;
    }

    /** Opens the editor the picker starts (shown, focused) once its preview is up. */
    static EditImageActivity openEditor(Intent intent) throws Exception {
        ActivityController<EditImageActivity> c = Robolectric.buildActivity(EditImageActivity.class, intent).setup().visible();
        // The editor is given window focus, as a shown screen would have.
        c.windowFocusChanged(true);
        EditImageActivity editor = c.get();
        assertTrue(AppRun.waitFor(() -> editor.previewImage.getDrawable() != null, 10000));
        // Runs the main looper 200 ms ahead so that tasks posted after the preview loaded are
        // done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return editor;
    }

    static Intent save(EditImageActivity editor) throws Exception {
        editor.saveButton.performClick();
        // Saving must finish the editor with RESULT_OK; its result intent is what the picker
        // receives.
        assertTrue(AppRun.waitFor(editor::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent();
    }

    /** Types the body and sends; answers the screen started next. */
    static Intent send(PostingActivity posting, String body) {
        ((EditText) posting.findViewById(R.id.content_edit)).setText(body);
        posting.findViewById(R.id.send_button).performClick();
        // null when the composer starts nothing, as for a body that is too short.
        return shadowOf(posting).getNextStartedActivity();
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The server's newest list. */
    static JsonArray newest() throws Exception {
        // The newest list fetched without a session; the posts are under data.list.
        String json = new String(get("http://localhost:8765/api/requestPostList?topic=new"), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    /** Waits for the server to list the body as its newest post; answers that post's topic. */
    static JsonObject held(String body) throws Exception {
        assertTrue(AppRun.waitFor(() -> {
            try {
                // The whole list is matched as text, so the body may appear anywhere in it.
                return newest().toString().contains(body);
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        // Answers the first listed post, which the test expects to be the one just sent.
        return newest().get(0).getAsJsonObject().getAsJsonObject("topic");
    }

    static Bitmap heldPicture(String url) throws Exception {
        byte[] bytes = get(url);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Opens the main page as the intent says, on its newest tab, until the text shows. */
    static LTMainPageActivity newestShowing(Intent intent, String text) throws Exception {
        LTMainPageActivity main = Robolectric.buildActivity(LTMainPageActivity.class, intent).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_lastest)).setChecked(true);
        // Waits until the tab's shown list has loaded and shows the text.
        assertTrue(AppRun.waitFor(() -> MainPageScreens.shownList(main) != null
                && AppRun.screenText(MainPageScreens.shownList(main)).contains(text), 10000));
        return main;
    }

    /** The shown TextView with the id and text under the view, or null. */
    static TextView find(View view, int id, String text) {
        // The id is checked first, so only a view with that id is cast to TextView; isShown needs
        // the view and all its ancestors to be visible.
        if (view.getId() == id && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // Searches the children depth first and answers the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void textPostIsCheckedSentAndListed() throws Exception {
        PostingActivity posting = openComposer(R.id.txt_btn);
        assertNull(send(posting, "too short"));
        assertEquals(posting.getString(R.string.lt_post_content_too_less, 10), ShadowToast.getTextOfLatestToast());

        Intent main = send(posting, "ten or more characters");
        assertEquals(LTMainPageActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(posting.isFinishing());
        assertEquals("20", held("ten or more characters").get("type").getAsString());
        newestShowing(main, "ten or more characters");
    }

    @Test
    public void imagePostIsWatermarkedSentListedOpenedAndSaved() throws Exception {
        // An x equal to the width makes the picture all red.
        picture("red.png", 300, 200, 300);
        PostingActivity posting = openComposer(R.id.img_btn);
        Intent pick = shadowOf(posting).getNextStartedActivity();
        ImageSelectActivity select = pickFirst(pick);
        Intent edit = shadowOf(select).getNextStartedActivity();
        Intent edited = save(openEditor(edit));
        assertTrue(edited.getBooleanExtra("isWatermark", false));
        // The editor's result goes back to the picker, which then finishes; the picker's own
        // result then goes back to the composer.
        shadowOf(select).receiveResult(edit, Activity.RESULT_OK, edited);
        assertTrue(select.isFinishing());
        shadowOf(posting).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Intent main = send(posting, "a red picture");
        JsonObject topic = held("a red picture");
        assertEquals("10", topic.get("type").getAsString());
        Bitmap file = heldPicture(topic.get("media_url").getAsString());
        // A width of 300 shows that the picture was uploaded at its full size.
        assertEquals(300, file.getWidth());
        assertEquals(Color.RED, file.getPixel(10, 10));
        // A 48 by 48 mark in the bottom right of a 300 by 200 picture covers columns 252 to 299
        // and rows 152 to 199, so pixel (276, 160) lies inside it.
        assertTrue(file.getPixel(276, 160) != Color.RED); // the watermark (48 x 48) bottom right

        // the row's picture opened in the viewer, and saved
        LTMainPageActivity list = newestShowing(main, "a red picture");
        ImageView image = MainPageScreens.shownList(list).findViewById(R.id.image);
        Object placeholder = list.getDrawable(R.drawable.picture_placeholder).getConstantState();
        // Waits until the row's picture has replaced the placeholder, so that the tap opens a
        // loaded picture.
        assertTrue(AppRun.waitFor(() -> !placeholder.equals(image.getDrawable().getConstantState()), 10000));
        image.performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        // The viewer is started with the server's media_url.
        assertEquals(topic.get("media_url").getAsString(), view.getStringExtra("intent_image_uri"));
        LTPhotoViewActivity viewer = Robolectric.buildActivity(LTPhotoViewActivity.class, view).setup().get();
        // Saving waits until the viewer's loading indicator is hidden.
        assertTrue(AppRun.waitFor(() -> !viewer.findViewById(R.id.photoLoading).isShown(), 10000));
        viewer.findViewById(R.id.save_btn).performClick();
        assertEquals(viewer.getString(R.string.toast_save_picture_success), ShadowToast.getTextOfLatestToast());
        // The viewer saves into a lita folder under external storage, where exactly one file, red
        // like the upload, must be found.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "lita").listFiles();
        assertEquals(1, saved.length);
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(10, 10));
    }

    @Test
    public void failedUploadIsMarkedAndSentAgainFromItsRow() throws Exception {
        PostingActivity posting = openComposer(R.id.txt_btn);
        LitaServer.stop();
        send(posting, "written while offline");
        PostFlowDao dao = DataManager.getInstance().getDatabase().getPostFlowDao();
        // The cache was cleared in start, so its top post is the one just sent.
        assertTrue(AppRun.waitFor(() -> dao.queryTopPosts().get(0).post_status == 1, 10000));

        // the server back (empty), the same account (uid) signed in again
        LitaServer.start();
        AppRun.logIn(AppRun.register("writer"));
        LTMainPageActivity main = Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        String failed = main.getString(R.string.release_fail);
        // The label is matched by id, text and being shown, so a hidden label, or one with another
        // text, does not count.
        assertTrue(AppRun.waitFor(() -> find(main.getWindow().getDecorView(), R.id.up_tag, failed) != null, 10000));
        TextView label = find(main.getWindow().getDecorView(), R.id.up_tag, failed);
        label.performClick();
        assertEquals(main.getString(R.string.sending), label.getText().toString());
        // Either outcome counts as sent: the cached post removed, or marked 0.
        assertTrue(AppRun.waitFor(() -> dao.queryTopPosts().isEmpty() || dao.queryTopPosts().get(0).post_status == 0, 10000));
        held("written while offline");
    }

    @Test
    public void pictureIsTurnedAndWatermarked() throws Exception {
        picture("halves.png", 300, 200, 150);
        // the picker as the composer opens it
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ImageSelectActivity.class)
                .putExtra("is_add_watermark_intent", true);
        EditImageActivity editor = openEditor(shadowOf(pickFirst(pick)).getNextStartedActivity());
        editor.findViewById(R.id.image_edit_rotate_view).performClick();
        // Waits for the editor's sampleSize to become 2 after the rotate tap, before saving.
        assertTrue(AppRun.waitFor(() -> editor.sampleSize == 2, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getStringExtra("imagePath"));
        // a quarter turn clockwise: the red left half on top; the watermark bottom right
        assertEquals(200, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // A quarter clockwise turn makes the 300 by 200 picture 200 by 300 and turns its left
        // columns into the top rows, so (100, 10) falls in the red and (10, 290) in the blue.
        assertEquals(Color.RED, saved.getPixel(100, 10));
        assertEquals(Color.BLUE, saved.getPixel(10, 290));
        // A 48 by 48 mark in the bottom right of 200 by 300 covers columns 152 to 199 and rows 252
        // to 299, which holds (176, 264).
        assertTrue(saved.getPixel(176, 264) != Color.BLUE);
    }

    @Test
    public void thePreviewIsLaidOutInTheSkin() {
        Topic topic = new Topic();
        topic.body = "a look first";
        // The preview is built straight from an intent carrying a Topic, without going through the
        // composer.
        PostingPreviewActivity preview = Robolectric.buildActivity(PostingPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostingPreviewActivity.class).putExtra("topic", topic)).setup().get();
        // the skin has no title bar: only the preview's own bar shows
        assertNull(preview.getActionBar());
        assertEquals("a look first", ((TextView) preview.findViewById(R.id.preview_body)).getText().toString());
    }

    @Test
    public void soundPostIsRecordedWithItsCoverAndSent() throws Exception {
        picture("cover.png", 300, 200, 300);
        // the composer for a sound post opens the recorder at once
        Intent compose = new Intent(RuntimeEnvironment.getApplication(), PostingActivity.class)
                .putExtra("post_type", "post_sound");
        PostingActivity posting = Robolectric.buildActivity(PostingActivity.class, compose).setup().get();
        Intent record = shadowOf(posting).getNextStartedActivity();
        SoundRecordingActivity recorder = Robolectric.buildActivity(SoundRecordingActivity.class, record).setup().get();

        // the cover, picked and cropped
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
        // Waits for the recorder to be running before the clock moves; the real 500 ms pause gives
        // it time to start writing.
        assertTrue(AppRun.waitFor(() -> recorder.recorder.isRecording(), 5000));
        AppRun.waitFor(() -> false, 500);
        // The recorder counts this 12 s advance of the main looper as recording time, which is why
        // the post's media_length must be at least 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        recorder.findViewById(R.id.record_layout).performClick();
        File take = recorder.recordFile.getFile();
        // The file must be longer than 44 bytes and begin with RIFF, the mark of a written WAV
        // file.
        assertTrue(AppRun.waitFor(() -> take.length() > 44 && new String(readHead(take)).equals("RIFF"), 5000));
        recorder.findViewById(R.id.done_btn).performClick();
        // The recorder's result, with the sound and its cover, goes back to the composer.
        shadowOf(posting).receiveResult(record, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());

        send(posting, "listen to this");
        JsonObject topic = held("listen to this");
        assertEquals("30", topic.get("type").getAsString());
        assertTrue(topic.get("media_length").getAsInt() >= 12);
        // The server must hold exactly as many bytes as were recorded.
        assertEquals(take.length(), get(topic.get("media_url").getAsString()).length);
        assertTrue(Color.red(heldPicture(topic.get("image").getAsString()).getPixel(10, 10)) > 240); // a JPEG
    }

    static byte[] readHead(File file) {
        try {
            // Arrays.copyOf pads with zeros when the file has fewer than 4 bytes.
            return java.util.Arrays.copyOf(Files.readAllBytes(file.toPath()), 4);
        } catch (Exception e) {
            // An empty array on any read failure never equals "RIFF", so waitFor keeps polling.
            return new byte[0];
        }
    }
}
