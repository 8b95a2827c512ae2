/*
 * Preference screen base for the wallpapers, which also acts as the PreferencesSource for the rate
 * prompt. onCreate names the preferences file, builds the screen through initialiseScreen and,
 * when that returns true, runs showRateIfDue. The rate dialog then comes back through
 * onCreateDialog. The same named file backs the preference widgets, getPreferences and the rate
 * counters. Subclasses override buildScreen, initialiseScreen and showRateIfDue to change the
 * screen or the prompt, and the remaining methods open fixed web pages or the market page for the
 * package id.
 */
package com.vm.android.wallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;

import com.vm.android.PackageUtils;
import com.vm.android.rate.PreferencesSource;
import com.vm.android.rate.RateDialogs;
import com.vm.log.BillingLog;
import com.vm.render.res.DialogLayouts;
import com.vm.render.res.StringIds;
import com.vm.render.res.XmlIds;

public class WallpaperPreferenceActivity extends PreferenceActivity implements PreferencesSource
{

    protected String getPackageId()
    {
        return PackageUtils.getAppPackage(this);
    }

    protected final void openUrl(String url)
    {

        Uri uri = Uri.parse(url);
        // Unlike openMarket, this method does not catch the case where no activity handles the
        // URI.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    protected final void setPreferenceEnabled(String key, boolean enabled)
    {
        Preference pref = findPreference(key);
        // Keys missing from the current screen are ignored.
        if (pref != null)
        {
            pref.setEnabled(enabled);
        }
    }

    protected final void removePreference(String key)
    {
        Preference pref = findPreference(key);
        if (pref != null)
        {
            PreferenceScreen screen = getPreferenceScreen();
            screen.removePreference(pref);
        }

    }

    @Override
    public final SharedPreferences getPreferences()
    {
        return getSharedPreferences(getString(StringIds.prefsName), MODE_PRIVATE);
    }

    protected void showRateIfDue()
    {
        RateDialogs.showIfDue(this, this);
    }

    protected boolean initialiseScreen()
    {
        buildScreen();
        return true;
    }

    /**
     * custom logic. Standard implementation builds screen
     */
    protected void buildScreen()
    {
        setContentView(DialogLayouts.preferencesLayout);
        addPreferencesFromResource(XmlIds.preferences);
    }

    public final void openMarket()
    {
        // Uses getPackageId, which subclasses may override, whereas the rate dialog is built with
        // getPackageName.
        Uri uri = Uri.parse("market://details?id=" + getPackageId());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Launch failures, such as a missing market app, are logged and not rethrown.
        try
        {
            startActivity(intent);
        }
        catch (Exception e)
        {
            BillingLog.error("WallpaperPreferenceActivity", "no market", e);
        }
    }

    protected final boolean isPackageInstalled()
    {

        return PackageUtils.isPackageInstalled(this, getPackageId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before the screen is built so the inflated preferences read and write the same file
        // that getPreferences returns.
        getPreferenceManager().setSharedPreferencesName(getString(StringIds.prefsName));
        if (initialiseScreen())
        {
            showRateIfDue();
        }

    }

    @Override
    protected Dialog onCreateDialog(int id)
    {

        if (RateDialogs.isRateDialog(id))
        {
            return RateDialogs.createDialog(this, getPackageName(), this);
        }

        // Only the rate dialog id is handled here; subclasses add their own ids and fall back to
        // this method.
        return null;
    }

    public void onFacebookLinkClick(View v)
    {

        String url = "http://facebook.example/pages/studio";
        openUrl(url);
    }

    public void onGooglePlusLinkClick(View v)
    {
        String url = "https://plus.example/communities/studio";
        openUrl(url);
    }

    public void onLikeClick(View v)
    {

    }

    public void onSiteLinkClick(View v)
    {
        String url = "http://www.studio.example";
        openUrl(url);
    }

    public void onTwitterLinkClick(View v)
    {
        String url = "http://twitter.example/studio";
        openUrl(url);
    }

    public void onVkLinkClick(View v)
    {
        String url = "http://vk.example/studio";
        openUrl(url);
    }

    public void showAd(View v)
    {
        openUrl("http://partner.example");
    }

    public void showMoreApps(View v)
    {
        String q = "1wl";
        String url = "http://play.google.com/store/search?q=" + q;
        openUrl(url);
    }

}
