/*
 * Main screen of the app: a navigation drawer and a toolbar menu open the per-site download
 * screens, settings, help, store and mail links, and ads are shown from one of three SDKs picked
 * by the ads string resource ("1" AdMob, "2" StartApp, "3" Facebook). onCreate does the setup in a
 * fixed order: banner, first-run preferences, drawer, analytics, interstitial, optional
 * notification, then any pending shared link. The static fields (ad objects, sharedPref, counter,
 * active) belong to the class rather than to one instance, so they outlive a single activity and
 * can be reached by other classes in the package. A link waiting in sharedFile.url is consumed by
 * whichever of onCreate or onResume sees it first and is routed by sharedURLTransfer.
 */
package com.rallanor.tools;

import a.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import b.AdHelper;
import b.FacebookAdIds;
import b.StartAppIds;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Public and static, so there is one list for the whole process; nothing in this activity adds
     * to it or reads it.
     */
    public static ArrayList<Long> downloadid = new ArrayList<>();

    /**
     * Only the interstitial that matches the ads string is created in onCreate, so the other two
     * stay null. They are static so that the static requestNewInterstitial can reach the AdMob
     * one.
     */
    static InterstitialAd interstitialAdFB; //facebook ads
    static com.google.android.gms.ads.InterstitialAd mInterstitialAd; //admob ads
    static StartAppAd startAppAd; //startapp ads
    AdView adView; //facebook banner


    /**
     * Assigned in onCreate from the pref_appname file, the same file SettingsFragment reads and
     * writes.
     */
    static SharedPreferences sharedPref;
    static boolean active = false; // true while the activity is started
    /**
     * counter starts at 5 and goes up by one for each drawer pick of the four site screens,
     * stopping at 10. For example, five such picks take it 5→6→7→8→9→10, and later picks leave it
     * at 10.
     */
    static int counter = 5, adsInterDisplay = 5; // Interstitial counter variable

    /**
     * These four take a View so a layout's onClick attribute can call them. They open the same
     * screens as the drawer items but leave counter unchanged.
     */
    public void faceid(View v){
        Intent faceapi = new Intent(MainActivity.this,faceapi.class);
        startActivity(faceapi);
    }
    public void twiterid(View v){
        Intent twitterapi = new Intent(MainActivity.this,tweetapi.class);
        startActivity(twitterapi);
    }
    public void whatsappid(View v){
        Intent whatsappapi = new Intent(MainActivity.this,whatsappapi.class);
        startActivity(whatsappapi);
    }
    public void instagramid(View v){
        Intent instagramapi = new Intent(MainActivity.this,instaapi.class);
        startActivity(instagramapi);
    }

    /**
     * A back press first closes an open drawer and stops there. Only when the drawer is already
     * closed does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // startAppAd is only created in the "2" branch of onCreate, so this call must stay
            // behind the same check; otherwise it would hit a null field.
            if (getResources().getString(R.string.ads).toLowerCase().equals("2")) {
                startAppAd.onBackPressed();
            }
            super.onBackPressed();
        }
    }

    /**
     * Builds the screen once per instance. The banner is set up before the preferences, the
     * preferences before the notification check that reads them, and the shared-link check comes
     * last.
     */
    @SuppressWarnings("ALL")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


         /* INITIALIZATION OF APPLICATION */
        final LinearLayout linearlayout = findViewById(R.id.unitads);

        // AdMob mode. If the native switch is on, the ad size is worked out from the slot's
        // measured size; otherwise a plain banner is used.
        if (getResources().getString(R.string.ads).toLowerCase().equals("1")) {
            try {
                if (getResources().getString(R.string.admobNative).toLowerCase().equals("on")) {
                    // The width and height of a view are still zero during onCreate. Posting to
                    // the view runs this code after the layout pass, when the real size is known.
                    linearlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // A slot narrower than 280 or lower than 132, as measured by
                            // AppUtils.toDp, gets the plain banner. For example, a 300 × 100 slot
                            // fails the height test and takes this branch.
                            if (AppUtils.toDp(linearlayout.getWidth(), getApplicationContext()) < 280 || AppUtils.toDp(linearlayout.getHeight(), getApplicationContext()) < 132)
                            {
                                AdHelper.showBanner(MainActivity.this,linearlayout);
                            } else {
                                // The AdSize height follows the slot height, cut to an int. For
                                // example, 250.7 gives 250.
                                int dp = (int) AppUtils.toDp(linearlayout.getHeight(), getApplicationContext());
                                // The width is only fixed when the slot is over 1200 dp, for example 1500 dp
                                // wide gives 1200.
                                int width = AppUtils.toDp(linearlayout.getWidth(), getApplicationContext()) > 1200 ? 1200 : AdSize.FULL_WIDTH;
                                // Height gets the same 1200 cap as width. For example, a 1400-high
                                // slot is asked for 1200.
                                if (AppUtils.toDp(linearlayout.getHeight(), getApplicationContext()) > 1200)
                                    dp = 1200;
                                AdHelper.showBanner(MainActivity.this,linearlayout, new AdSize(width, dp));
                            }

                        }
                    });
                } else {
                    AdHelper.showBanner(this,linearlayout);
                }
            } catch (Exception e) {
                // If the native setup throws, any half-added child views are cleared before
                // falling back to the plain banner, so the slot never holds two ads.
                try {
                    if (linearlayout.getChildCount() > 0) {
                        linearlayout.removeAllViews();
                    }

                    AdHelper.showBanner(this,linearlayout);
                }
                catch (Exception ele)
                {
                    ele.getStackTrace();
                }
            }
        } else if (getResources().getString(R.string.ads).toLowerCase().equals("2")) {
            //StartApp ads
            try {
                // The SDK has to be initialized before the Banner view is created and added to the
                // slot.
                StartAppSDK.init(this, StartAppIds.APP_ID, true);
                Banner startApp_banner = new Banner(this);
                linearlayout.addView(startApp_banner);
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else if (getResources().getString(R.string.ads).toLowerCase().equals("3")) {
            //Facebook ads
            try {
                // Facebook mode uses a fixed 320×50 banner, added to the slot and then loaded.
                adView = new AdView(this, FacebookAdIds.BANNER_ID, com.facebook.ads.AdSize.BANNER_320_50);
                linearlayout.addView(adView);
                adView.loadAd();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        sharedPref = this.getSharedPreferences(
                getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        if(sharedPref.getBoolean("isFistTime",true)){
            String foldername = getResources().getString(R.string.foldername);
            SharedPreferences.Editor editor = sharedPref.edit();

            // On API levels below 23 no folder is made and pref_dir is left unset.
            // SettingsFragment.baseFolderPath then builds and saves the default path later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    String filepath = Environment.getExternalStorageDirectory()
                            + File.separator + foldername;

                    File base_folder = new File(filepath);
                    if(!base_folder.exists()){
                        // mkdir creates only the last folder in the path and returns false on
                        // failure; the result is not checked, and the path is saved either way.
                        new File(filepath).mkdir(); }

                    editor.putString(getResources().getString(R.string.pref_dir), filepath);
                }catch (Exception ex){ex.getMessage();}
            }
            editor.putBoolean("isFistTime",false);
            // The notification switch starts off on first run, while the downloader notification
            // starts on. apply updates the in-memory values at once, so the check at 214 already
            // sees false.
            editor.putBoolean(getResources().getString(R.string.pref_notification),false);
            editor.putBoolean(getResources().getString(R.string.pref_notificationdownloader),true);
            editor.apply();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle connects the toolbar's home button to the drawer. syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The interstitials are loaded here but not shown in this class.
        if (getResources().getString(R.string.ads).toLowerCase().equals("1")) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(AdHelper.UNIT_ID);
            // After each AdMob interstitial closes, a new one is requested, so one stays loaded
            // for the next showing.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        } else if (getResources().getString(R.string.ads).toLowerCase().equals("2")) {
            //StartApp initialization adinterstitial
            startAppAd = new StartAppAd(getApplicationContext());
            // AUTOMATIC leaves the choice of ad type to the StartApp SDK.
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        } else if (getResources().getString(R.string.ads).toLowerCase().equals("3")) {
            //Facebook Ads
            interstitialAdFB = new InterstitialAd(getApplicationContext(), FacebookAdIds.INTERSTITIAL_ID);
            interstitialAdFB.loadAd();
        }

        // The default is true, but after first run the key exists. For example, a fresh install
        // has just stored false at 177, so no notification appears until the user turns the switch
        // on in settings.
        if (sharedPref.getBoolean(getResources().getString(R.string.pref_notification),true)) {
            try {
                AppUtils.showNotification(getResources().getString(R.string.app_name),
                        "Click here to start download video!", R.mipmap.ic_launcher,this, MainActivity.class);
            }catch (Exception e){e.getStackTrace();}
        }

        try{
            //SHARED to app - Transfer starter
            if(!sharedFile.url.isEmpty()){
                String sharedURL = sharedFile.url;
                sharedFile.url = "";
                sharedURLTransfer(sharedURL);
                return;
            }
        }catch (Exception ex){ex.getStackTrace();}


    }

    /**
     * mInterstitialAd is only created in the AdMob branch of onCreate, so this must not be called
     * before that branch has run.
     */
    static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts one screen or external action. Every branch then falls through to
        // close the drawer and return true, which marks the item as selected.
        if (id == R.id.queue) {
            Intent queue = new Intent(MainActivity.this,queue.class);
            startActivity(queue);
        } else if (id == R.id.faceapi) {

            // Only the four site screens raise counter; queue, videos, settings and the other
            // items leave it unchanged.
            if (counter != 10)counter=counter+1;

            Intent faceapi = new Intent(MainActivity.this,faceapi.class);
            startActivity(faceapi);

        } else if (id == R.id.whatsappapi) {

            if (counter != 10)counter=counter+1;

            Intent whatsapp = new Intent(MainActivity.this,whatsappapi.class);
            startActivity(whatsapp);

        } else if (id == R.id.instagra) {

            if (counter != 10)counter=counter+1;

            Intent instagram = new Intent(MainActivity.this,instaapi.class);
            startActivity(instagram);

        } else if (id == R.id.tweet) {

            if (counter != 10)counter=counter+1;
            Intent twitter = new Intent(MainActivity.this,tweetapi.class);
            startActivity(twitter);

        } else if (id == R.id.myvideo) {
            Intent myVideo = new Intent(MainActivity.this,recyclerview.class);
            startActivity(myVideo);
        } else if (id == R.id.settings) {
            Intent settings = new Intent(MainActivity.this,SettingsActivity.class);
            startActivity(settings);
        } else if(id == R.id.help){
            Intent help = new Intent(MainActivity.this,guideapp.class);
            startActivity(help);
        } else if (id == R.id.rateus) {
            try {
                // The market: scheme needs a store app. If no activity handles it, the same page
                // is opened as an https link.
                Intent rateus = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateus);
            } catch (ActivityNotFoundException anfe) {
                Intent rateus = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(rateus);
            }
        } else if (id == R.id.sharethisapp) {
            // The share text ends with this app's store page, built from its package name.
            AppUtils.shareText("best downloader for #androidapps #facebook \n https://play.google.com/store/apps/details?id=" + getPackageName() +" \n", MainActivity.this);
        } else if(id == R.id.moreapp){
            try {
                Intent moreapp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer)));
                startActivity(moreapp);
            }catch (ActivityNotFoundException anfe)
            {
                Intent moreapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + getResources().getString(R.string.developer)));
                startActivity(moreapp);
            }
        } else if(id == R.id.quit){
            // finish closes this activity, then System.exit ends the whole process, including all
            // static state such as counter and the ad objects.
            this.finish();
            System.exit(0);
        } else if(id == R.id.privacy){
            try {
                Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy-policy/"));
                startActivity(privacy);
            }catch (Exception e){e.getStackTrace();}
        } else if(id == R.id.feedback){
            try {
                Intent feedback = new Intent(Intent.ACTION_SENDTO);
                // The subject is the package name, passed through Uri.encode so it fits into the
                // mailto query.
                feedback.setData(Uri.parse("mailto:feedback@apps.example" + "?subject=" + Uri.encode(getPackageName())));
                startActivity(feedback);
            }catch (Exception ex){Toast.makeText(this, "No mail app found", Toast.LENGTH_SHORT).show();}
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent;
        // Each toolbar item opens its screen and returns true to mark the event as handled. Any
        // other id goes to the superclass.
        switch (item.getItemId()) {

            case R.id.gohelp:
                intent = new Intent(MainActivity.this, guideapp.class);
                startActivity(intent);
                return true;
            case R.id.gofacebook:
                intent = new Intent(MainActivity.this, faceapi.class);
                startActivity(intent);
                return true;
            case R.id.gotwitter:
                intent = new Intent(MainActivity.this, tweetapi.class);
                startActivity(intent);
                return true;
            case R.id.gowhatsapp:
                intent = new Intent(MainActivity.this, whatsappapi.class);
                startActivity(intent);
                return true;
            case R.id.goinstagram:
                intent = new Intent(MainActivity.this, instaapi.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This repeats the shared-link check from onCreate. It catches links set while the
        // activity was already created, for example when it returns from the background.
        try{
            //SHARED to app - Transfer starter
            if(!sharedFile.url.isEmpty()){
                String sharedURL = sharedFile.url;
                sharedFile.url = "";
                sharedURLTransfer(sharedURL);
                return;
            }
        }catch (Exception ex){ex.getStackTrace();}
    }
    @Override
    protected void onStart() {
        super.onStart();
        // active stays true only between onStart and onStop, so other classes can tell whether
        // this screen is visible.
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onDestroy() {
        // The Facebook ad objects are destroyed before super.onDestroy. interstitialAdFB is
        // static, so it is released here even though the class still holds the reference.
        if (adView != null) adView.destroy();
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        super.onDestroy();
    }

    //LOAD FROM SHARED LINKS
    void sharedURLTransfer(String url){
        // The first matching domain wins. A URL that contains neither domain opens no screen and
        // is dropped.
        if(url.contains("twitter.com")){
            Intent twitterIntent = new Intent(MainActivity.this, tweetapi.class);
            twitterIntent.putExtra("sharedurl",url);
            startActivity(twitterIntent);
            return;
        }
        if(url.contains("instagram.com")){
            Intent instaIntent = new Intent(MainActivity.this, instaapi.class);
            instaIntent.putExtra("sharedurl",url);
            startActivity(instaIntent);
            return;
        }
    }
}
