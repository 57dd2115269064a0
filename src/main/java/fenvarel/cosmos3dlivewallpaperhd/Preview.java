/*
 * Shows the wallpaper's start screen, where buttons open the live-wallpaper picker, the settings
 * activity or a privacy web page, and loads an AdMob banner when Google Play services is present.
 * onCreate wires the listeners, builds the banner if possible, then shows a "Loading" dialog that
 * a Handler removes one second later through quitaProgressDialog. The lifecycle callbacks forward
 * pause, resume and destroy to the banner, but only when usaAdView records that it was created.
 */
package fenvarel.cosmos3dlivewallpaperhd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class Preview extends Activity {
    /**
     * Set to true only in onCreate right before adView is created, so the lifecycle methods never
     * touch a null adView.
     */
    boolean usaAdView = false;
    private ProgressDialog pd;
    volatile boolean haTerminado = false;
    AdRequest adRequest;
    private AdView adView;

    /**
     * Any status other than SUCCESS (missing, outdated or disabled services) counts as
     * unavailable, and the banner is then skipped entirely.
     */
    private boolean servicioGoogleDisponible() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return result == ConnectionResult.SUCCESS;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //sin barra titulo
        setContentView(R.layout.inicio);
        ImageButton botonSet = findViewById(R.id.botonset);
        ImageButton botonPrivacy = findViewById(R.id.botonprivacy);
        ImageButton botonSettings = findViewById(R.id.botonsettings);
        ImageButton botonOtroYour = findViewById(R.id.botonyour);

        // Hidden at start, so its click listener below only fires if something later makes the
        // button visible again.
        botonOtroYour.setVisibility(View.GONE);
        botonSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // Above API 15 the intent opens the preview of this app's Service directly, naming
                // it by package and canonical class name; older systems only offer the generic
                // live-wallpaper chooser.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    String packageName = Service.class.getPackage().getName();
                    String className = Service.class.getCanonicalName();
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(packageName, className));
                } else {
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                }
                startActivityForResult(intent, 0);
            }
        });
        botonSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If Settings cannot be resolved, the stack trace is printed and the screen stays
                // open instead of crashing.
                try {
                    startActivity(new Intent(Preview.this.getApplicationContext(), Settings.class));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        botonPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home")));
            }
        });
        botonOtroYour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample%26Studio")));

            }
        });
        // The initialization listener is empty, so the banner request below is sent without
        // waiting for the SDK to finish initializing.
        if (servicioGoogleDisponible()) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            usaAdView = true;
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.AdmobBanner1_id));
            adView.setAdSize(AdSize.BANNER);
            // The banner is inserted into the para_banner_2 container of the inicio layout, which
            // must exist or the call fails.
            LinearLayout layout = findViewById(R.id.para_banner_2);
            layout.addView(adView);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // The dialog is shown last and removed by the delayed runnable, so for example
        // timeoutProgressDialog(1000) leaves it visible for about one second.
        pd = ProgressDialog.show(this, "", "Loading");
        timeoutProgressDialog(1000);
    }

    private void quitaProgressDialog() {
        // The dismissal is posted to the UI thread, and any exception thrown by dismiss is
        // swallowed so a late call cannot crash the activity.
        this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    pd.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    public void timeoutProgressDialog(long millis) {
        // A Handler built without a Looper uses the calling thread's Looper, so this must be
        // called from a thread that has one, such as onCreate's main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                quitaProgressDialog();
            }
        };
        handler.postDelayed(runnable, millis);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed only after super.onResume,
        // so the ad runs only while the activity is active.
        if (usaAdView) adView.pause();
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (usaAdView) adView.resume();
    }

    @Override
    protected void onDestroy() {
        if (usaAdView) adView.destroy();
        // Dismissing here as well keeps the dialog from outliving the activity when onDestroy
        // comes before the one-second timeout.
        pd.dismiss();
        super.onDestroy();
        haTerminado = true;
    }
}
