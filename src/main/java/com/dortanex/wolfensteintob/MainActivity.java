/*
 * Home screen. On launch it copies the bundled database into the files directory if no copy exists
 * yet, shows a banner ad and loads an interstitial. Each ad-gated button stores its target Intent
 * in the shared intent field and asks isShowAds. If the answer is yes, the interstitial is shown
 * and its onAdClosed listener starts the stored intent and loads the next ad; otherwise the intent
 * starts at once. The news button bypasses both the counter and the ad.
 */
package com.dortanex.wolfensteintob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

    String DATABASE_NAME = "gamerguidewolf.sqlite";
    String DATABASE_PATH;

    Vibrator vibrator;

    Button walkthrough_button;
    Button letter_loc_button;
    Button gold_loc_button;
    Button nightmare_button;
    Button video_button;
    Button achievement_button;
    Button news_update_button;

    AdView adView;
    AdRequest adRequest;
    InterstitialAd interstitial;

    boolean adNotShow;
    /**
     * Counts ad-gated button taps since this activity was created; it starts at 0.
     */
    int adShowCounter;

    /**
     * The destination waiting behind an interstitial; it is read by onAdClosed, so each gated
     * button must set it before calling isShowAds.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findId();
        // Runs after findId, because it builds its path from DATABASE_PATH, which findId sets.
        writeDatabase();

        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(getApplicationContext());

        String unit_id = getApplicationContext().getResources().getString(R.string.interstitial_unit_id);
        interstitial.setAdUnitId(unit_id);
        // The first interstitial uses the same request as the banner.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Later requests also register one more test device id besides the emulator.
                AdRequest interstitialRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("F09954629D66A526981199D45EF4191D")
                        .build();

                // A shown interstitial cannot be shown again, so a new one is loaded for the next
                // fourth tap to find.
                interstitial.loadAd(interstitialRequest);

                // Continue to the screen that was requested before the ad
                if(intent != null)
                    startActivity(intent);
            }
        });

        walkthrough_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                // Set before isShowAds so that, if the ad is shown, onAdClosed opens this screen
                // afterwards.
                intent = new Intent(MainActivity.this, WalkthroughActivity.class);
                if(isShowAds()){
                    interstitial.show();
                }else{
                    startActivity(intent);
                }
            }
        });

        letter_loc_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("title", "Letter Locations");
                intent.putExtra("web_url", "ll");

                if(isShowAds()){
                    interstitial.show();
                }else{
                    startActivity(intent);
                }
            }
        });

        gold_loc_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                intent = new Intent(MainActivity.this, GoldLocActivity.class);

                if(isShowAds()){
                    interstitial.show();
                }else{
                    startActivity(intent);
                }
            }
        });

        nightmare_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("title", "Nightmare Levels");
                intent.putExtra("web_url", "nml");

                if(isShowAds()){
                    interstitial.show();
                }else{
                    startActivity(intent);
                }
            }
        });

        video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                intent = new Intent(MainActivity.this, VideoActivity.class);

                if(isShowAds()){
                    interstitial.show();
                }else{
                    startActivity(intent);
                }
            }
        });

        achievement_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                intent = new Intent(MainActivity.this, AchievementActivity.class);

                if(isShowAds()){
                    interstitial.show();
                }else{
                    startActivity(intent);
                }
            }
        });

        news_update_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                // A local variable that shadows the field, so the pending intent used after an ad
                // is left unchanged, and this tap does not advance adShowCounter.
                Intent intent = new Intent(MainActivity.this, NewsUpdateActivity.class);
                startActivity(intent);
            }
        });
    }

    public void usagePolicyAction(View v){
        Intent intent = new Intent(this, EULAActivity.class);
        startActivity(intent);
    }

    // Show an interstitial on every fourth navigation, if one is loaded
    public boolean isShowAds(){
        // Increments on every gated tap, even when no ad is loaded. Taps 1 to 3 return false and
        // tap 4 returns true if an ad is ready; if none is ready at tap 4, the next chance is tap
        // 8.
        adShowCounter += 1;
        if(adShowCounter%4 == 0 && interstitial.isLoaded())
            return true;
        else
            return false;
    }

    public void findId(){

        // Only the directory; writeDatabase and the list screens append the file name themselves.
        DATABASE_PATH = getApplicationContext().getFilesDir().getPath();

        walkthrough_button = (Button) findViewById(R.id.btn_walkthrough);
        letter_loc_button = (Button) findViewById(R.id.btn_letter_loc);
        gold_loc_button = (Button) findViewById(R.id.btn_gold_loc);
        nightmare_button = (Button) findViewById(R.id.btn_nightmare);
        video_button = (Button) findViewById(R.id.btn_video);
        achievement_button = (Button) findViewById(R.id.btn_achievement);
        news_update_button = (Button) findViewById(R.id.btn_news_update);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Returns true only when a file exists at the path; its size and content are not checked. Any
     * exception, such as a null path, yields false.
     */
    public boolean checkDatabase(String path){

        boolean checkDB = false;

        try{
            File dbfile = new File(path);
            checkDB = dbfile.exists();
        }catch(Exception e){
        }

        return checkDB;

    }

    public void writeDatabase(){
        // Resolves to the files directory plus "/gamerguidewolf.sqlite", the path
        // AchievementActivity and VideoActivity open.
        String myPath = DATABASE_PATH + "/" + DATABASE_NAME;
        try {
            // Copies only when no file exists, so once a copy is in place a newer bundled asset
            // never replaces it.
            if(!checkDatabase(myPath)){
                // Copy the bundled database from the assets into the files directory. The streams
                // are closed at the end of this try, also when the copy fails.
                try (OutputStream myOutput = new FileOutputStream(myPath);
                     InputStream myInput = getApplicationContext().getAssets().open(DATABASE_NAME)) {

                    // transfer bytes from the inputfile to the outputfile
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop; until then it returns
                    // at least one byte, so each pass writes exactly the bytes just read.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }

                    myOutput.flush();
                }
            }

        } catch (Exception e) {
            // Only a failed copy gets here. Its partial file is removed, so the next launch
            // copies again.
            new File(myPath).delete();
        }

    }

}
