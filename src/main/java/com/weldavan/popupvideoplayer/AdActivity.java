/*
 * Activity that shows the main layout and keeps the value of x32.a().a(this) in rewardedVideoAd,
 * passing itself to it and then calling its a(String, ...) method. Among its c_2 overrides, one
 * adds to a stored token count, two show an error toast and close the activity, one closes it, and
 * one calls b() on rewardedVideoAd when its a() returns true.
 */
package com.weldavan.popupvideoplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.d_2;
import c.c.b.b.a.t.b_2;
import c.c.b.b.a.t.c_2;
import c.c.b.b.h.a.bf;
import c.c.b.b.h.a.x32;
import c.c.b.b.h.a.ye;

public class AdActivity extends AppCompatActivity implements c_2 {
    public b_2 rewardedVideoAd;

    @Override
    public void K() {

    }

    @Override
    public void a(ye reward) {
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        // The default of 2 applies when no count is stored, so the first call saves 7; commit
        // writes before returning.
        int tokens = prefs.getInt("tokens", 2);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tokens", tokens + 5);
        editor.commit();
    }

    @Override
    public void b(int i) {
        Toast.makeText(this, "Error occurred", Toast.LENGTH_LONG).show();

        finish();
    }

    @Override
    public void J() {
        Toast.makeText(this, "Error occurred", Toast.LENGTH_LONG).show();

        finish();
    }

    @Override
    public void H() {
        finish();
    }

    @Override
    public void p() {

    }

    @Override
    public void q() {

    }

    @Override
    public void O() {
        if (((bf) rewardedVideoAd).a())
            ((bf) rewardedVideoAd).b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat);
        setContentView(R.layout.main);
        rewardedVideoAd = x32.a().a(this);
        ((bf) rewardedVideoAd).a(this);
        ((bf) rewardedVideoAd).a("YOUR_REWARDED_AD_UNIT_ID", new d_2.a_2().a());
     }
}
