/*
 * Lists every file under external storage whose path contains ".mp4" in a grid, and starts the
 * VideoFragment service for a tapped video. onCreate runs a full recursive scan into videoPaths,
 * sizes the grid from the "columns" preference (default 2) and hands the list to FileAdapter. Each
 * change in the search field rescans and filters case-insensitively, replacing both videoPaths and
 * adapter.items. onItemClick reads videoPaths by position, so that list must stay the one the
 * adapter shows.
 */
package com.weldavan.popupvideoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.FileAdapter;

import java.io.File;
import java.util.ArrayList;

public class MP4Explorer extends AppCompatActivity implements FileAdapter.OnItemClickListener {

    public RecyclerView fileRecyclerView;
    public FileAdapter adapter;
    public EditText searchEditText;
    public int columnCount;
    /**
     * Holds the list currently displayed. filterVideos swaps in new list objects, and onItemClick
     * indexes into whichever one is current.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public File rootDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        setContentView(R.layout.recyclerviewlayout);
        // The scan starts here. Subdirectories that can't be listed are skipped by collectVideos.
        rootDir = Environment.getExternalStorageDirectory();

        collectVideos(rootDir, videoPaths);

        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        columnCount = prefs.getInt("columns", 2);

        fileRecyclerView = findViewById(R.id.filebrowser);
        fileRecyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
        adapter = new FileAdapter(this, videoPaths);
        // Taps on grid items come back to onItemClick through this listener.
        adapter.listener = this;
        fileRecyclerView.setAdapter(adapter);

        searchEditText = findViewById(R.id.search);
        // Every callback filters by the text it is given. beforeTextChanged receives the text
        // before the edit and the other two receive it after, so each keystroke rescans storage
        // three times.
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                filterVideos(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                filterVideos(s.toString());
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterVideos(s.toString());
            }
        });
    }

    /**
     * Matching is a case-insensitive substring test on the full absolute path, so directory names
     * count. For example, the query "Cat" keeps both /sdcard/Movies/cat.mp4 and
     * /sdcard/Cats/x.mp4.
     */
    public final void filterVideos(String query) {
        ArrayList<String> filteredList = new ArrayList<>();
        if (query.isEmpty()) {
            videoPaths = new ArrayList<>();
            collectVideos(rootDir, videoPaths);
            // The adapter gets the same list object as videoPaths, so a clicked position indexes
            // the list that is on screen.
            adapter.items = videoPaths;
            adapter.notifyDataSetChanged();
        } else {
            // The full list is rebuilt first, so deleting characters brings entries back.
            videoPaths = new ArrayList<>();
            collectVideos(rootDir, videoPaths);
            for (String item : videoPaths) {
                if (item.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            videoPaths = filteredList;
            adapter.items = videoPaths;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any path containing ".mp4" is treated as playable, and the full path is passed as the
        // "video" extra.
        if(videoPaths.get(position).contains(".mp4")){
        System.out.println(videoPaths.get(position));
        Toast.makeText(this, videoPaths.get(position), Toast.LENGTH_LONG).show();
        System.out.println(videoPaths.get(position));
        Intent intent = new Intent(this, VideoFragment.class);
        intent.putExtra("video", videoPaths.get(position));
        startService(intent);
        } else {
            // Other entries are treated as directories. Their scan is appended to the current
            // videoPaths, and a new adapter over that list replaces the old one.
            Toast.makeText(this, videoPaths.get(position), Toast.LENGTH_LONG).show();
            File directory = new File(videoPaths.get(position));
            System.out.println(videoPaths.get(position));
            collectVideos(directory, videoPaths);
            fileRecyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
            adapter = new FileAdapter(this, videoPaths);
            adapter.listener = this;
            fileRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Depth-first walk that appends the absolute path of each non-directory file whose path
     * contains ".mp4". The list is never cleared here, so callers pass a fresh list for a fresh
     * scan. Because the test is on the whole path, every file inside a folder named x.mp4
     * qualifies.
     */
    public void collectVideos(File dir, ArrayList<String> videoPaths) {
        File[] files = dir.listFiles();
        // listFiles() gives null for unreadable directories
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory())
                collectVideos(file, videoPaths);
            else if (file.getAbsolutePath().contains(".mp4"))
                videoPaths.add(file.getAbsolutePath());
        }
    }
}
