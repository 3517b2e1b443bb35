/*
 * Shows the templates of one category. onCreate sets up the toolbar with a back arrow and a
 * separate title view, reads the sub-category list and the thumbnail width from the intent, and
 * hands both to TemplateNamewiseAdapter in a vertical RecyclerView. The toolbar's up arrow goes
 * through the same back handling as the system back button.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.template.TemplateNamewiseAdapter;
import app.base.BaseActivity;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Template;

import java.util.ArrayList;

/**
 * One template category: a row per sub-category with its template thumbnails. Extras: "Template"
 * (the sub-categories), "Toolbar" (the title) and "width" (thumbnail width, percent of the screen).
 */
public class Home_screen extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TemplateNamewiseAdapter adapter;
    public ArrayList<Template> templates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, so that getSupportActionBar below returns this
        // toolbar's action bar.
        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbar_title shows the "Toolbar" extra instead. A
        // missing extra leaves that view empty.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getIntent().getStringExtra("Toolbar"));

        // Unchecked cast of the serialized extra. A missing "Template" extra gives null, which is
        // passed to the adapter as is.
        templates = (ArrayList<Template>) getIntent().getSerializableExtra("Template");
        recyclerView = findViewById(R.id.home_screen_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A missing "width" extra gives 0.
        adapter = new TemplateNamewiseAdapter(this, templates, getIntent().getIntExtra("width", 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the toolbar's up arrow. Routing it to onBackPressed makes
        // it act exactly like the back button, and true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
