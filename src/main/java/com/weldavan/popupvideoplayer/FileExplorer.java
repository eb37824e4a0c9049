/*
 * Activity that browses external storage one folder at a time in a grid, listing a parent entry,
 * subfolders and paths containing ".mp4". Tapping an ".mp4" entry starts VideoFragment as a
 * service with its path; tapping any other entry makes it currentDir and relists. currentDir and
 * paths are shared: collectFiles reads currentDir for the parent entry and refills this.paths, and
 * the search box filters that listing.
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
import java.util.Collections;

public class FileExplorer extends AppCompatActivity implements FileAdapter.OnItemClickListener {
    public File currentDir;
    public  ArrayList<String> paths = new ArrayList<>();
    private  ArrayList<File> files=new ArrayList<File>();
    public int columns;
    public RecyclerView browser;
    public FileAdapter adapter;
    public EditText searchBox;

    public void collectFiles(File curr, ArrayList<String> paths) {

        /*Lists the parent entry, subfolders and .mp4 files, sorted case-insensitively*/

        paths.clear();
        File[] files;
        // At the storage root the root path itself is listed instead of its parent, so that entry
        // cannot lead above the root; inside <root>/Movies the entry added is <root>.
        if(!currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            this.paths.add(currentDir.getParent());
        }else{
            this.paths.add(currentDir.getAbsolutePath());
        }

        files = curr.listFiles();
        // listFiles gives null for an unreadable or removed folder; only the parent entry is left.
        if (files == null)
            return;
        for (File file : files) {
            // The ".mp4" test is a substring match on the whole path, so any entry whose path
            // contains it anywhere passes.
            if (file.isDirectory() ||  file.getAbsolutePath().contains(".mp4")){

                paths.add(file.getAbsolutePath());
                System.out.println(file.getAbsolutePath());
                // Sorting after each add keeps the list ordered, and the parent entry is sorted in
                // with the rest rather than kept first.
                Collections.sort(paths, String.CASE_INSENSITIVE_ORDER);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_AppCompat_NoActionBar);
        setContentView(R.layout.recyclerviewlayout);

        // currentDir must be set before collectFiles, which reads it for the parent entry.
        currentDir = Environment.getExternalStorageDirectory();

        collectFiles(currentDir, paths);

        // The column count comes from "settings", 2 when unset, and is reused when the grid is
        // rebuilt after navigation.
        columns = getSharedPreferences("settings", MODE_PRIVATE).getInt("columns", 2);
        browser = findViewById(R.id.filebrowser);
        browser.setLayoutManager(new GridLayoutManager(this, columns));
        adapter = new FileAdapter(this, paths);
        adapter.listener = this;
        browser.setAdapter(adapter);

        searchBox = findViewById(R.id.search);
        // beforeTextChanged gets the pre-edit text, so each edit filters by the old text and then
        // twice by the new one.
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
    }

    public final void filterPaths(String query) {
        ArrayList<String> filteredPaths = new ArrayList<>();

        // An empty query relists currentDir in place.
        if (query.isEmpty()) {
            collectFiles(currentDir, paths);
            adapter.notifyDataSetChanged();
        } else {
            // collectFiles clears paths first; after an earlier filter, that is the list the
            // adapter still holds.
            collectFiles(currentDir, paths);
            for (String path: paths) {
                if (path.toLowerCase().contains(query.toLowerCase()))
                    filteredPaths.add(path);
            }

            // A typed query filters the full listing of currentDir, so deleting characters brings
            // entries back.
            paths = filteredPaths;
            adapter.items = paths;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if(paths.get(position).contains(".mp4")) {
            System.out.println(paths.get(position));
            Toast.makeText(this,paths.get(position),Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, VideoFragment.class);
            intent.putExtra("video", paths.get(position));
            startService(intent);

        }else{
            Toast.makeText(this,paths.get(position),Toast.LENGTH_LONG).show();
            // The parent entry also lands here, which is how the grid moves up a level; the list
            // is refilled and a new adapter is set on it.
            currentDir=new File(paths.get(position));
            System.out.println(paths.get(position));
            collectFiles(currentDir, paths);
            browser.setLayoutManager(new GridLayoutManager(this, columns));
            adapter = new FileAdapter(this, paths);
            adapter.listener = this;
            browser.setAdapter(adapter);

        }



    }
}
