// Stand-in for Android's media provider (a host part that Robolectric lacks), registered by the
// tests for MediaStore.AUTHORITY. It indexes the files on the (fake) external storage into an
// in-memory SQLite table and runs each caller's projection, selection, arguments and sort order
// there. insert and openFile create real files, as ImageUtils.save2Album needs.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Files.FileColumns;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
  private static final Map<String, String> MIME = new HashMap<>();

  static {
    String[][] types = {{"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
        {"webp", "image/webp"}, {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"},
        {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"aac", "audio/aac"}, {"flac", "audio/flac"},
        {"m4a", "audio/mp4"}, {"pdf", "application/pdf"}, {"txt", "text/plain"}, {"doc", "application/msword"},
        {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"}};
    for (String[] t : types) MIME.put(t[0], t[1]);
  }

  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT, title TEXT,"
        + " mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
        + " datetaken INTEGER, width INTEGER, height INTEGER, duration INTEGER, orientation INTEGER,"
        + " bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0)");
    return true;
  }

  /** Brings the table in line with the files on external storage; rows keep their ids. */
  private synchronized void scan() {
    scan(Environment.getExternalStorageDirectory());
    try (Cursor c = db.query("files", new String[] {"_data"}, null, null, null, null, null)) {
      while (c.moveToNext()) {
        if (!new File(c.getString(0)).exists()) db.delete("files", "_data = ?", new String[] {c.getString(0)});
      }
    }
  }

  private void scan(File dir) {
    File[] files = dir.listFiles();
    if (files == null) return;
    for (File f : files) {
      // hidden entries and the apps' own folders (Android/data, Android/obb) are not indexed
      if (f.getName().startsWith(".") || f.equals(new File(Environment.getExternalStorageDirectory(), "Android"))) continue;
      if (f.isDirectory()) {
        scan(f);
        continue;
      }
      String name = f.getName(), ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
      String mime = MIME.getOrDefault(ext, "application/octet-stream");
      ContentValues v = new ContentValues();
      v.put("_data", f.getAbsolutePath());
      v.put("_display_name", name);
      v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
      v.put("mime_type", mime);
      v.put("media_type", mime.startsWith("image/") ? FileColumns.MEDIA_TYPE_IMAGE
          : mime.startsWith("video/") ? FileColumns.MEDIA_TYPE_VIDEO
          : mime.startsWith("audio/") ? FileColumns.MEDIA_TYPE_AUDIO : FileColumns.MEDIA_TYPE_NONE);
      v.put("_size", f.length());
      v.put("date_added", f.lastModified() / 1000);
      v.put("date_modified", f.lastModified() / 1000);
      v.put("datetaken", f.lastModified());
      if (mime.startsWith("image/")) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        v.put("width", o.outWidth);
        v.put("height", o.outHeight);
      }
      // Duration is always 0 in this stub, unlike Android's media provider, which reports the
      // length of video and audio items in milliseconds.
      v.put("duration", 0);
      v.put("orientation", 0);
      v.put("bucket_id", dir.getAbsolutePath().hashCode());
      v.put("bucket_display_name", dir.getName());
      v.put("relative_path", Environment.getExternalStorageDirectory().toPath().relativize(dir.toPath()) + "/");
      if (db.update("files", v, "_data = ?", new String[] {f.getAbsolutePath()}) == 0) db.insert("files", null, v);
    }
  }

  /** The rows a URI names: a kind (images, video, audio, every file) or one item. */
  private static String where(Uri uri, String selection) {
    String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
    String w = "is_pending = 0 AND " + (kind.equals("images") ? "media_type = 1" : kind.equals("video") ? "media_type = 3"
        : kind.equals("audio") ? "media_type = 2" : "1");
    String last = uri.getLastPathSegment();
    if (last != null && last.matches("\\d+")) w += " AND _id = " + last;
    return selection == null || selection.isEmpty() ? w : w + " AND (" + selection + ")";
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    // In this stub each query first rescans external storage, so files written directly show up at
    // once; on a device they show up only after the media scanner indexes them.
    scan();
    return db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
    if (queryArgs == null) return query(uri, projection, null, null, null);
    scan();
    return db.query("files", projection, where(uri, queryArgs.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION)),
        queryArgs.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
        queryArgs.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
        queryArgs.getString(android.content.ContentResolver.QUERY_ARG_SQL_LIMIT));
  }

  /** A new item under relative_path (DCIM, Pictures...) with its display name, as the real one files it. */
  @Override
  public synchronized Uri insert(Uri uri, ContentValues values) {
    String dir = values.containsKey("relative_path") ? values.getAsString("relative_path") : Environment.DIRECTORY_PICTURES;
    File f = new File(new File(Environment.getExternalStorageDirectory(), dir), values.getAsString("_display_name"));
    try {
      f.getParentFile().mkdirs();
      f.createNewFile();
    } catch (IOException e) {
      return null;
    }
    ContentValues v = new ContentValues();
    v.put("_data", f.getAbsolutePath());
    v.put("_display_name", f.getName());
    v.put("mime_type", values.getAsString("mime_type"));
    v.put("is_pending", 1);
    return ContentUris.withAppendedId(uri, db.insert("files", null, v));
  }

  private File file(Uri uri) throws FileNotFoundException {
    try (Cursor c = db.query("files", new String[] {"_data"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
      if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
      return new File(c.getString(0));
    }
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
  }

  /** Only is_pending changes here (save2Album clears it once the file is written). */
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    ContentValues v = new ContentValues();
    if (values.containsKey("is_pending")) v.put("is_pending", values.getAsInteger("is_pending"));
    return v.size() == 0 ? 0 : db.update("files", v, "_id = ?", new String[] {uri.getLastPathSegment()});
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    try {
      return file(uri).delete() ? db.delete("files", "_id = ?", new String[] {uri.getLastPathSegment()}) : 0;
    } catch (FileNotFoundException e) {
      return 0;
    }
  }

  @Override
  public String getType(Uri uri) {
    try {
      String name = file(uri).getName();
      return MIME.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    } catch (FileNotFoundException e) {
      return null;
    }
  }
}
