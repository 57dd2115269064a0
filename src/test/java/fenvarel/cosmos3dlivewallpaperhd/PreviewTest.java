/*
 * Drives the Preview activity under Robolectric and checks what a user would meet there. Its
 * buttons must start the live wallpaper picker aimed at this app's wallpaper service, the settings
 * screen and an https page, while botonyour stays gone. A loading dialog opened during onCreate
 * must close after exactly one second of main-looper time. The banner container para_banner_2
 * stays empty unless Play services report SUCCESS. When they do, it holds one AdView whose
 * recorded state follows the activity through pause, resume and destroy.
 */
package fenvarel.cosmos3dlivewallpaperhd;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /** Play services made available, as on a device that has them. */
    @Implements(GoogleApiAvailabilityLight.class)
    public static class PlayServicesAvailable {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void buttonsStartThePickerSettingsAndPrivacyPageAndMoreStaysHidden() throws Exception {
        Preview preview = Robolectric.buildActivity(Preview.class).setup().get();
        ShadowActivity shadow = shadowOf(preview);
        // GONE rather than INVISIBLE, so the button takes up no room in the layout.
        assertEquals(View.GONE, preview.findViewById(R.id.botonyour).getVisibility());

        preview.findViewById(R.id.botonset).performClick();
        // getNextStartedActivity hands out started intents in order and removes each one, so each
        // click's intent is read straight after that click.
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The picked component is looked up in the manifest. A live wallpaper service must require
        // BIND_WALLPAPER and point its wallpaper meta-data at an XML resource, which here is
        // R.xml.wallpaper.
        ServiceInfo declared = preview.getPackageManager().getServiceInfo(wallpaper, PackageManager.GET_META_DATA);
        assertEquals(android.Manifest.permission.BIND_WALLPAPER, declared.permission);
        assertEquals(R.xml.wallpaper, declared.metaData.getInt(WallpaperService.SERVICE_META_DATA));

        preview.findViewById(R.id.botonsettings).performClick();
        assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        preview.findViewById(R.id.botonprivacy).performClick();
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the scheme is checked, not the rest of the address.
        assertEquals("https", privacy.getData().getScheme());
    }

    @Test
    public void loadingDialogClosesAfterOneSecond() {
        // create() alone, not setup(), so the dialog shown during onCreate is still the latest one
        // and the clock has not yet moved.
        Robolectric.buildActivity(Preview.class).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertTrue(loading.isShowing());
        // 999 ms leave it open and one more closes it, which pins the delay at exactly 1000 ms.
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertFalse(loading.isShowing());
    }

    @Test
    public void withoutPlayServicesNoAdIsMade() {
        ActivityController<Preview> controller = Robolectric.buildActivity(Preview.class).setup();
        LinearLayout banner = controller.get().findViewById(R.id.para_banner_2);
        // Any exception from a lifecycle handler fails the test, so this pass checks that pausing,
        // resuming and destroying cope when no ad was made.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class)
    public void withPlayServicesTheBannerLoadsAndFollowsTheScreen() {
        ActivityController<Preview> controller = Robolectric.buildActivity(Preview.class).setup();
        Preview preview = controller.get();
        LinearLayout banner = preview.findViewById(R.id.para_banner_2);
        AdView ad = (AdView) banner.getChildAt(0);
        assertEquals(preview.getString(R.string.AdmobBanner1_id), ad.getAdUnitId());
        assertSame(AdSize.BANNER, ad.getAdSize());
        // Same instance, so the banner must load the activity's own request rather than a new one.
        assertSame(preview.adRequest, ad.getLoadedRequest());
        // setup() ends in resume, so the ad must already have been resumed.
        assertEquals("resumed", ad.getState());
        controller.pause();
        assertEquals("paused", ad.getState());
        controller.resume();
        assertEquals("resumed", ad.getState());
        controller.pause().stop().destroy();
        assertEquals("destroyed", ad.getState());
    }
}
