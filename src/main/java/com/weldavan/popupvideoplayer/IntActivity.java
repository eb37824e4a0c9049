/*
 * Activity that shows the main layout and calls x32.a().a with itself. It builds an h on itself in
 * interstitialAd, configures it through a(String) and its a field, and attaches a b_2 whose
 * overrides close the activity in three cases, one of them after an error toast.
 */
package com.weldavan.popupvideoplayer;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.b_2;
import c.c.b.b.a.d_2;
import c.c.b.b.a.h;
import c.c.b.b.h.a.x32;

public class IntActivity extends AppCompatActivity {
    public h interstitialAd;
    public Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        x32.a().a(this, "YOUR_ADMOB_APP_ID", null);
        setTheme(R.style.Theme_AppCompat);

        interstitialAd = new h(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.a.a(new d_2.a_2().a().a);
        // context keeps the activity because inside the anonymous b_2 below, this refers to that
        // object, not the activity.
        context=this;
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                finish();
            }

            @Override
            public void c() {
                finish();
            }

            @Override
            public void d() {
                // c() on interstitialAd.a runs only when its b() returns true.
                if (interstitialAd.a.b())
                    interstitialAd.a.c();
            }

            @Override
            public void a(int errorCode) {
                Toast.makeText(context, "Error occurred", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void e() {

            }

            @Override
            public void l() {

            }
        });

    }
}
