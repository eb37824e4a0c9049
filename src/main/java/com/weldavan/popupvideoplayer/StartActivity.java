/*
 * Routes launch intents. A main launch shows the SettingsFragment screen, while shared or viewed
 * content goes to the VideoFragment service or to InternetBrowser. Shared YouTube text, a shared
 * stream URI and a viewed data URI each start the service only on API 23 or later, once overlay
 * and external storage write permission are granted. Without overlay permission the user is sent
 * to the system settings screen. In the stream and view cases a missing storage grant is requested
 * while the settings screen is shown. Shared text that has a subject but is no YouTube link opens
 * InternetBrowser with the text as its "linko" extra.
 */
package com.weldavan.popupvideoplayer;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.browser.SettingsFragment;

public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every launch first clears the "link" preference, which the stream branch below and
        // InternetBrowser's play button set again.
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = settings.edit();
        editor1.putString("link", "");
        editor1.commit();
        Intent intent = getIntent();
        System.out.println(intent);
        System.out.println(intent.getAction());
        System.out.println(intent.getDataString());
        System.out.println(intent.getData());
        System.out.println(intent.getExtras());
        System.out.println(intent.getExtras());
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // A SEND intent is expected to carry extras. The text extra itself may be null, which
            // the next check handles.
            String link = getIntent().getExtras().getString(Intent.EXTRA_TEXT);
            // Matching is by substring, so shared text with other words around a youtu.be or
            // youtube.com link also counts.
            if (link != null && (link.contains("youtu.be") || link.contains("youtube.com"))) {
                try{
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(this)) {
                            showOverlayPermissionRequest();
                        } else {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                            } else {
                                Intent consumerIntent = new Intent(StartActivity.this, VideoFragment.class);
                                consumerIntent.putExtra("video", link);
                                startService(consumerIntent);
                                // The activity is finished once the service is started, so no
                                // empty screen stays behind.
                                finish();
                            }
                        }
                    }
                }catch (Exception e){
                    System.out.println(e);
                }
            } else {
                // Among non-YouTube shares, a stream URI such as a shared file takes priority over
                // text with a subject.
                if (getIntent().getExtras().get(Intent.EXTRA_STREAM) != null) {
                    Uri uri = (Uri) getIntent().getExtras().get(Intent.EXTRA_STREAM);
                    System.out.println("Test" + uri.toString());
                    Toast.makeText(this, uri.toString(), Toast.LENGTH_LONG).show();
                    SharedPreferences settings1 = getSharedPreferences("settings", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings1.edit();
                    editor.putString("link", uri.toString());
                    editor.commit();
                    try{
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!Settings.canDrawOverlays(this)) {
                                showOverlayPermissionRequest();
                            } else {
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                                    // Requests storage permission with request code 1 and shows
                                    // the settings screen in R.id.linlay in the meantime.
                                    ActivityCompat.requestPermissions(this, new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    },1);
                                    setContentView(R.layout.act);
                                    SettingsFragment mainFragment = new SettingsFragment();
                                    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                                    // The fragment is added only on a fresh start. After
                                    // recreation the fragment manager restores the existing one,
                                    // and adding again would stack a duplicate.
                                    if (savedInstanceState == null) {
                                        fm.add(R.id.linlay, mainFragment, "settings_screen");
                                    }
                                    fm.commit();
                                } else {
                                    Intent consumerIntent = new Intent(StartActivity.this, VideoFragment.class);
                                    consumerIntent.putExtra("video", uri.toString());
                                    startService(consumerIntent);
                                    finish();
                                }
                            }
                        }
                    }catch (Exception e){
                        System.out.println(e);
                    }
                } else if(intent.getStringExtra(Intent.EXTRA_SUBJECT) != null){
                    // FLAG_ACTIVITY_NEW_TASK starts the browser in a new task, passing the shared
                    // text as "linko".
                    Intent in = new Intent(StartActivity.this, InternetBrowser.class);
                    in.putExtra("linko", intent.getStringExtra(Intent.EXTRA_TEXT));
                    System.out.println(intent.getStringExtra(Intent.EXTRA_TEXT));
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                }
                    // Ends onCreate for every SEND intent that isn't a YouTube link.
                    return;
            }
        }else if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            System.out.println("2");
            // The theme is set before setContentView, so the settings layout is inflated with it.
            setTheme(android.R.style.Theme_Material_Light_DarkActionBar);
            setContentView(R.layout.act);
            SettingsFragment mainFragment = new SettingsFragment();
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            if (savedInstanceState == null) {
                fm.add(R.id.linlay, mainFragment, "settings_screen");
            }
            // Puts this transaction on the back stack, so Back first reverses the fragment add.
            fm.addToBackStack(null);
            fm.commit();
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())){
            // A VIEW intent's data URI is passed to the service as a string. Unlike the SEND
            // branches, the activity is not finished afterward.
            if (getIntent().getData() != null) {
                try{
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(this)) {
                            showOverlayPermissionRequest();
                        } else {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                                ActivityCompat.requestPermissions(this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },1);
                                setContentView(R.layout.act);
                                SettingsFragment mainFragment = new SettingsFragment();
                                FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                                if (savedInstanceState == null) {
                                    fm.add(R.id.linlay, mainFragment, "settings_screen");
                                }
                                fm.commit();
                            } else {
                                Intent consumerIntent = new Intent(StartActivity.this, VideoFragment.class);
                                consumerIntent.putExtra("video", getIntent().getData().toString());
                                startService(consumerIntent);
                            }
                        }
                    }
                }catch (Exception e){
                    System.out.println(e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rechecks the API level and the overlay grant itself, so callers may invoke it without
     * checking first. It shows a toast, then opens the system overlay-permission screen for this
     * package with request code 2006.
     */
    public final void showOverlayPermissionRequest() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "Please allow this app to draw over other apps!", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 2006);
            }
        }
    }
}
