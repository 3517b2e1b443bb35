/*
 * Filter screen for the image whose Uri arrives as the "imagepath" extra. It decodes and shows the
 * image and fills a horizontal filter list on a separate thread. Two mutable ARGB_8888 copies sit
 * beside the decoded original. The save menu action writes editedBitmap to MediaStore as a JPEG.
 * It then returns RESULT_OK to the caller with the new content Uri as the "imagepath" extra, or a
 * null extra if saving failed.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.EdgeSpacingDecoration;
import app.base.BaseActivity;
import app.filter.FilterAdapter;
import app.filter.FilterCallback;
import app.listeners.FilterThumbnailLoader;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import imagefx.store.ImageItem;

public class FilterActivity extends BaseActivity implements FilterCallback {

    public static final int DEFAULT_VALUE = 0;

    public static int maxImageSize;

    /**
     * originalBitmap holds the decoded image. backupBitmap and editedBitmap are separate mutable
     * copies, and save reads editedBitmap.
     */
    public Bitmap originalBitmap, backupBitmap, editedBitmap, finalBitmap;
    public Uri imageUri;
    public ImageView imagePreview;

    public List<ImageItem> items;
    public RecyclerView recyclerView;
    public FilterAdapter adapter;

    static {
        // Runs once when the class is initialized, so the native library is loaded before any
        // instance exists.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // The caller must supply the extra, because Uri.parse does not accept a null string.
        imageUri = Uri.parse(getIntent().getStringExtra("imagepath"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);


        // originalBitmap must be decoded here, because the copies below dereference it. After
        // FileNotFoundException the screen closes with no result.
        try {
            InputStream imageStream = getContentResolver().openInputStream(imageUri);
            originalBitmap = BitmapFactory.decodeStream(imageStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            finish();
            return;
        }

        items = new ArrayList<>();
        adapter = new FilterAdapter(items, this, getApplicationContext());

        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Converts 8dp to pixels. At density 2.0 this is 16px, cast down to int.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(spacing));
        recyclerView.setAdapter(adapter);

        // The loader runs on its own thread, so thumbnail work does not hold up onCreate.
        new Thread(new FilterThumbnailLoader(this, null)).start();

        imagePreview = findViewById(R.id.image_preview);

        Log.d("thgfhgj", "loadImage: null");

        Log.d("thgfhgj", "loadImage: " + originalBitmap);


        // isMutable is true, and each copy is a new bitmap, so later edits to it leave
        // originalBitmap unchanged.
        backupBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        imagePreview.setImageBitmap(originalBitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Local Uri of the saved image. It shadows the imageUri field, which still holds the
        // source image.
        Uri imageUri = null;
        int id = item.getItemId();
        if (id == R.id.action_save) {
            ContentResolver cr = getContentResolver();
            Bitmap bitmap = editedBitmap;
            OutputStream outStream = null;

            // Epoch milliseconds prefix the name, so two saves get different names unless they
            // happen in the same millisecond.
            String imageName = System.currentTimeMillis() + "_profile.jpg";
            ContentValues value = new ContentValues();
            value.put(MediaStore.Images.Media.TITLE, imageName);
            value.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
            value.put(MediaStore.Images.Media.DESCRIPTION, (String) null);
            value.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            value.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
            value.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

            try {
                // insert creates the MediaStore row before any bytes are written. Every later
                // failure path deletes that row, so no empty entry is left behind.
                imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
                if (bitmap != null) {
                    outStream = cr.openOutputStream(imageUri);

                    try {
                        // JPEG quality 50 on the 0-100 scale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                    } finally {
                        // finally closes the stream even when compress throws, and the exception
                        // then reaches the outer catch.
                        outStream.close();
                    }


                    long id_img = ContentUris.parseId(imageUri);

                    // Fetches the system mini thumbnail for the new row id and scales it to 50x50.
                    ThumbnailUtils.extractThumbnail(MediaStore.Images.Thumbnails.getThumbnail(cr, id_img, MediaStore.Images.Thumbnails.MINI_KIND, null), 50, 50);
                } else {
                    // With no bitmap to write, the inserted row is removed and the result extra
                    // becomes null.
                    cr.delete(imageUri, null, null);
                    imageUri = null;
                }
            } catch (Exception e) {
                // insert itself may have thrown and left imageUri null, so delete runs only when a
                // row was created.
                if (imageUri != null) {
                    cr.delete(imageUri, null, null);
                    imageUri = null;
                }
            }

            // The result code is RESULT_OK even when saving failed. Callers tell success by a
            // non-null "imagepath" extra.
            String path = imageUri != null ? imageUri.toString() : null;
            Intent intent = new Intent(FilterActivity.this, MainTemplateActivity.class).putExtra("imagepath", path);
            setResult(RESULT_OK, intent);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
