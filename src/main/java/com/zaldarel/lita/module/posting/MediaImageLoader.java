/*
 * Builds an in-memory list of photo albums from the device's external image store, using the
 * content resolver. init must supply a Context first, because both queries go through the resolver
 * it stores. getAlbums calls loadImages, which first fills thumbnailPaths from the thumbnail
 * table. loadImages then walks every image row, groups the images into ImageFolder objects keyed
 * by bucket id, and attaches each image's thumbnail path by id. The maps belong to the single
 * shared instance, so every caller of getInstance sees and reloads the same data.
 */
package com.zaldarel.lita.module.posting;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import com.zaldarel.lita.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaImageLoader {
    private static MediaImageLoader instance;

    final String tag = getClass().getSimpleName();

    Context context;

    ContentResolver resolver;

    // <image id, thumbnail path>
    HashMap<String, String> thumbnailPaths = new HashMap<String, String>();

    List<HashMap<String, String>> imageMaps = new ArrayList<HashMap<String, String>>();

    /**
     * Albums keyed by bucket id; cleared and refilled each time getAlbums reloads.
     */
    HashMap<String, ImageFolder> albums = new HashMap<String, ImageFolder>();

    /**
     * Set only after the image query returns a cursor, so a null cursor leaves it false and the
     * next getAlbums(false) tries again.
     */
    boolean loaded = false;

    private MediaImageLoader() {
    }

    public static MediaImageLoader getInstance() {
        if (instance == null) {
            instance = new MediaImageLoader();
        }
        return instance;
    }

    /**
     * Keys are the image id turned into a string (42 becomes "42") so they match the string ids
     * loadImages reads from the image table. A later row for the same image id overwrites the
     * earlier path, and an empty cursor adds nothing.
     */
    private void readThumbnails(Cursor cursor) {
        if (cursor.moveToFirst()) {
            int imgIndex = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
            int thumb_path_Index = cursor.getColumnIndex(Media.DATA);

            do {
                int imageId = cursor.getInt(imgIndex);
                String thumbnailPath = cursor.getString(thumb_path_Index);
                thumbnailPaths.put(imageId + "", thumbnailPath);
            } while (cursor.moveToNext());
        }
    }

    private void queryThumbnails() {
        String[] projection = {
                Media._ID, Thumbnails.IMAGE_ID, Media.DATA
        };
        // No selection or sort, so every thumbnail row is read; a null cursor is skipped and
        // earlier entries in thumbnailPaths stay as they were.
        Cursor cursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);

        if (cursor != null) {
            readThumbnails(cursor);
            cursor.close();
        }
    }

    /**
     * With asc true the albums are always rebuilt from the store; with asc false they are rebuilt
     * only until the first successful load, after which the cached map is reused. The list is
     * copied from the map's values, so its order follows HashMap iteration, not the query order.
     */
    public List<ImageFolder> getAlbums(boolean asc) {
        if (asc || (!asc && !loaded)) {
            albums.clear();
            loadImages();
        }

        List<ImageFolder> albumItems = new ArrayList<ImageFolder>();
        for (Map.Entry<String, ImageFolder> entry : albums.entrySet()) {
            albumItems.add(entry.getValue());
        }

        return albumItems;
    }

    /**
     * Only the first call keeps its context, so the resolver stays tied to that context even if
     * later calls pass another.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            resolver = this.context.getContentResolver();
        }
    }

    void loadImages() {
        long s = System.currentTimeMillis();
        // Thumbnails are read first so that thumbnailPaths is already filled when each image below
        // looks up its thumbnail.
        queryThumbnails();

        String[] projection = new String[] {
                Media._ID, Media.BUCKET_ID, Media.PICASA_ID, Media.DATA,
                Media.DISPLAY_NAME, Media.TITLE, Media.SIZE, Media.BUCKET_DISPLAY_NAME};
        // Rows come highest id first, so each album's images list ends up in descending id order.
        Cursor cursor = resolver.query(
                Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                Media._ID + " desc");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int photoIDIndex = cursor.getColumnIndexOrThrow(Media._ID);
                int photoPathIndex = cursor.getColumnIndexOrThrow(Media.DATA);
                int photoNameIndex = cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
                int photoTitleIndex = cursor.getColumnIndexOrThrow(Media.TITLE);
                int photoSizeIndex = cursor.getColumnIndexOrThrow(Media.SIZE);
                int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
                int bucketIdIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
                int picasaIdIndex = cursor.getColumnIndexOrThrow(Media.PICASA_ID);

                do {
                    String id = cursor.getString(photoIDIndex);
                    String name = cursor.getString(photoNameIndex);
                    String path = cursor.getString(photoPathIndex);
                    String title = cursor.getString(photoTitleIndex);
                    String size = cursor.getString(photoSizeIndex);
                    String bucketName = cursor.getString(bucketDisplayNameIndex);
                    String bucketId = cursor.getString(bucketIdIndex);
                    String picasaId = cursor.getString(picasaIdIndex);

                    Logger.logVerbose(tag, id + ", bucketId: " + bucketId + ", picasaId: " + picasaId
                            + " name:" + name + " path:" + path + " title: " + title + " size: " + size
                            + " bucket: " + bucketName + "---");
                    // The first image of a bucket creates the album and names it from that row;
                    // later images of the same bucket only add to it. Example: three rows with
                    // bucketId "7" give one album with count 3 and three entries in images.
                    ImageFolder album = albums.get(bucketId);
                    if (album == null) {
                        album = new ImageFolder();
                        albums.put(bucketId, album);
                        album.images = new ArrayList<ImageItem>();
                        album.name = bucketName;
                    }
                    album.count++;

                    ImageItem photo = new ImageItem();
                    photo.imageId = id;
                    photo.imagePath = path;
                    // Null when the thumbnail table had no row for this image id.
                    photo.thumbnailPath = thumbnailPaths.get(id);
                    album.images.add(photo);
                } while (cursor.moveToNext());
            }
            cursor.close();

            for (Map.Entry<String, ImageFolder> entry : albums.entrySet()) {
                ImageFolder album = entry.getValue();
                Logger.logInfo(tag, entry.getKey() + ", " + album.name + ", " + album.count + " ---------- ");
                for (int i = 0; i < album.images.size(); i++) {
                    ImageItem photo = album.images.get(i);
                    Logger.logInfo(tag, "----- " + photo.imageId + ", " + photo.imagePath + ", "
                            + photo.thumbnailPath);
                }
            }

            loaded = true;
            long e = System.currentTimeMillis();
            Logger.logInfo(tag, "use time: " + (e - s) + " ms");
        }
    }

}
