/*
 * Builds the wallpaper's settings screen on top of the shared wallpaper preference activity.
 * initialiseScreen builds nothing on devices that DeviceCapabilities reports as unsupported and
 * shows a warning instead, and onCreateDialog supplies that warning's dialog. When the screen is
 * built, the package name decides between full and lite. The lite case adds a panel and a version
 * note around the common settings, links and about sections, all inflated into one container. The
 * remaining handlers each open a fixed external page.
 */
package com.vm.lib100clock;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vm.android.task.DeviceCapabilities;

public class WallpaperPreferenceActivity extends com.vm.android.wallpaper.WallpaperPreferenceActivity {

    /**
     * Hook that buildScreen calls with the full/lite result before any section is inflated; it
     * does nothing here.
     */
    protected void setFullVersion(boolean full) {
    }

    /**
     * Removes the lite warning preference only when isPackageInstalled reports true; otherwise the
     * warning stays on screen.
     */
    protected void showLiteWarning() {

        if (isPackageInstalled())
            removePreference(getString(Strings.lite_warning));
    }

    @Override
    protected final boolean initialiseScreen() {

        // Stays false on unsupported devices, so the caller learns that no screen was built.
        boolean initialised = false;

        // Unsupported devices get a warning instead of the settings screen.
        if (!DeviceCapabilities.isSupported()) {
            DeviceCapabilities.showWarning(this);
        } else {
            initialised = super.initialiseScreen();
        }

        return initialised;
    }

    @Override
    protected final void buildScreen() {
        super.buildScreen();

        boolean full = isFullVersion();

        setFullVersion(full);

        // View.inflate with a root appends to it, so the lite panel lands above the sections
        // inflated below.
        if (!full) {
            View.inflate(this, Layouts.lite_version_panel, (ViewGroup) findViewById(Ids.preferences_container));
            showLiteWarning();
        }

        View.inflate(this, Layouts.settings_section, (ViewGroup) findViewById(Ids.preferences_container));
        View.inflate(this, Layouts.links_section, (ViewGroup) findViewById(Ids.preferences_container));
        View.inflate(this, Layouts.about_section, (ViewGroup) findViewById(Ids.preferences_container));

        // Runs only after every section has been added to the container, so the label lookup sees
        // all inflated views.
        if (!full)
            ((TextView) findViewById(Ids.version_label)).setText(Strings.lite_version_note);
    }

    /**
     * Uses the package name suffix: "x.lite" gives false, while "x.full" or a plain "x" both give
     * true.
     */
    protected boolean isFullVersion() {

        String packageName = getPackageName();

        // Anything not explicitly marked as lite counts as the full version.
        return packageName.endsWith(".full") || !packageName.endsWith(".lite");
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // The capability warning's id is routed to its own dialog; every other id falls back to
        // the parent.
        if (DeviceCapabilities.isWarningDialog(id))
            return DeviceCapabilities.createWarningDialog(this);
        else
            return super.onCreateDialog(id);
    }

    @Override
    public void showMoreApps(View source) {

        openUrl("https://play.google.com/store/apps/developer?id=Example+Apps");
    }

    @Override
    public void onFacebookLinkClick(View source) {

        openUrl("https://www.facebook.com/pages/exampleapps/0000000000000000");
    }

    @Override
    public void onVkLinkClick(View source) {

        openUrl("http://vk.com/exampleapps");
    }

    @Override
    public void onGooglePlusLinkClick(View source) {

        openUrl("https://plus.google.com/u/0/b/000000000000000000000/000000000000000000000/posts");
    }

    @Override
    public void onSiteLinkClick(View source) {

        openUrl("http://exampleapps.example");
    }

    public void onYouTubeLinkClick(View source) {

        openUrl("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/videos");
    }
}
