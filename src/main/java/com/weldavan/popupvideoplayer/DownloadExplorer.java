/*
 * Activity that shows in a grid every dotted file path found recursively under the public
 * Downloads/PopupVideoPlayer folder. It narrows that list as the search box text changes and
 * starts VideoFragment as a service when a dotted entry is tapped. paths is the shared list: the
 * listing fills it, the filter replaces it and hands the new list to the adapter, and the click
 * handler indexes it by position. Without that folder only a toast is shown, and rootDir, adapter
 * and searchBox stay null.
 */
package com.weldavan.popupvideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.FileAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class DownloadExplorer extends AppCompatActivity implements FileAdapter.OnItemClickListener {
    public File rootDir;
    public ArrayList<String> paths = new ArrayList<>();
    private  ArrayList<File> files=new ArrayList<File>();
    public int columns;
    public RecyclerView browser;
    public FileAdapter adapter;
    public EditText searchBox;

    /**
     * Walks curr recursively and appends to paths every file whose absolute path contains a dot.
     * Entries already in paths are kept, so calling it twice on the same list duplicates them.
     * listFiles returns null on an unreadable directory, which adds nothing.
     */
    public void collectFiles(File curr, ArrayList<String> paths) {
        File[] files = curr.listFiles();
        if (files == null)
            return;

        for (File file : files) {
            if (file.isDirectory())
                collectFiles(file, paths);
            else {
              if(file.getAbsolutePath().contains(".")) {
                  paths.add(file.getAbsolutePath());
              }}
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_AppCompat_NoActionBar);
        setContentView(R.layout.recyclerviewlayout);
        File downloadsDir=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/PopupVideoPlayer");
        if(downloadsDir.isDirectory()) {
            rootDir = downloadsDir;
            collectFiles(rootDir, paths);
            // The column count comes from the "settings" preferences, 2 when unset; it is reused
            // when the grid is rebuilt on a click.
            columns = getSharedPreferences("settings", MODE_PRIVATE).getInt("columns", 2);
            browser = findViewById(R.id.filebrowser);
            browser.setLayoutManager(new GridLayoutManager(this, columns));
            adapter = new FileAdapter(this, paths);
            adapter.listener = this;
            browser.setAdapter(adapter);

            searchBox = findViewById(R.id.search);
            // All three callbacks filter. beforeTextChanged receives the text as it was before the
            // edit, so one edit filters first by the old text and then twice by the new one.
            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence query, int start, int counter, int after) {
                    filterPaths(query.toString());
                }

                @Override
                public void onTextChanged(CharSequence query, int start, int counter, int after) {
                    filterPaths(query.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filterPaths(s.toString());
                }
            });
        }else{
            Toast.makeText(this,"No Download found",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A non-empty query filters the full list, rebuilt from rootDir, so deleting characters brings
     * entries back. An empty query rebuilds the full list into paths.
     */
    public final void filterPaths(String query) {
        ArrayList<String> filteredPaths = new ArrayList<>();

        if (query.isEmpty()) {
            // Clearing and refilling keeps the same list object, which after an earlier filter is
            // also adapter.items, so the adapter sees the refilled list.
            paths.clear();
            collectFiles(rootDir, paths);
            adapter.notifyDataSetChanged();
        } else {
            // Rebuilding into a fresh list leaves the adapter's current items untouched until they
            // are replaced below.
            paths = new ArrayList<>();
            collectFiles(rootDir, paths);
            for (String path: paths) {
                // Both sides are lowercased, so the query "MP" keeps /x/clip.mp4.
                if (path.toLowerCase().contains(query.toLowerCase()))
                    filteredPaths.add(path);
            }

            paths = filteredPaths;
            adapter.items = paths;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A path without a dot is treated as a folder: its contents are appended to paths, keeping
        // the current entries, and a new adapter is built over the list.
        if(!paths.get(position).contains(".")) {
            Toast.makeText(this,paths.get(position),Toast.LENGTH_LONG).show();
            File f=new File(paths.get(position));
            System.out.println(paths.get(position));
            collectFiles(f, paths);
            browser.setLayoutManager(new GridLayoutManager(this, columns));
            adapter = new FileAdapter(this, paths);
            adapter.listener = this;
            browser.setAdapter(adapter);

        }else{
            System.out.println(paths.get(position));
            Toast.makeText(this,paths.get(position),Toast.LENGTH_LONG).show();
            // Dotted paths go to VideoFragment, started as a service with the path under the
            // "video" extra.
            Intent intent = new Intent(this, VideoFragment.class);
            intent.putExtra("video", paths.get(position));
            startService(intent);

        }



    }
}
