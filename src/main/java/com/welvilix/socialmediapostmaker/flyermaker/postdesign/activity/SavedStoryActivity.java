/*
 * Lists saved .jpg images from a Post_Makers folder on external storage in a two-column grid,
 * giving every fifth tile the full width. When none are found, it shows an empty-state text
 * instead. All of this happens once in onCreate, so images saved later appear only when the screen
 * is created again; the toolbar's up arrow just finishes the activity.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.template.StoryAdapter;

import app.base.BaseActivity;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import java.io.File;
import java.util.ArrayList;

public class SavedStoryActivity extends BaseActivity {

    public StoryAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<String> imagePaths;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView emptyImageText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_saved_story);
        toolbar = findViewById(R.id.toolbar_saved_post);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imagePaths = new ArrayList();
        recyclerView = findViewById(R.id.saved_recyclerView);
        emptyImageText = findViewById(R.id.save_empty_image);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Built from the legacy external storage root. mkdir creates only the last directory and
        // its result is not checked, so the listing below can still come back empty.
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Post_Makers";
        File fileMakeFolder = new File(folderPath);
        if (!fileMakeFolder.exists()) {
            fileMakeFolder.mkdir();
        }
        Log.i("TAG", "onCreateView: ===>" + folderPath);

        // Every fifth item spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: positions 4, 9 and 14 give (position + 1) % 5 == 0 and span both
                // columns. Positions 0 to 3 take one column each, two per row.
                if ((position + 1) % 5 == 0 && position != 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        File storyFile = new File(folderPath);
        // listFiles gives no fixed order, so the grid follows the order the file system returns.
        // It gives null when the folder cannot be listed, which leaves the grid empty.
        File[] storyFiles = storyFile.listFiles();
        for (File file : storyFiles == null ? new File[0] : storyFiles) {
            String storyPath = file.getAbsolutePath();
            if (storyPath != null) {
                // Only lower-case ".jpg" names match, so ".JPG" or ".png" files are left out.
                if (storyPath.endsWith(".jpg")) {
                    imagePaths.add(file.getAbsolutePath());
                    // The adapter is rebuilt over the same list after each match, so the last one
                    // set covers every path found.
                    adapter = new StoryAdapter(this, imagePaths, this);
                    recyclerView.setAdapter(adapter);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Do not have any Images", Toast.LENGTH_SHORT).show();
            }
        }

        // Chooses between grid and empty text by how many paths were collected. This includes the
        // case where the folder could not be listed.
        if (!imagePaths.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyImageText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyImageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up simply finishes, returning to whichever activity launched this list.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
