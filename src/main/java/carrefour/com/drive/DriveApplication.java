/*
 * Application class that stores itself as a static instance and, outside the Accengage process,
 * sets up Firebase, Crashlytics, configuration, tagging, AppsFlyer and logging in onCreate. Its
 * lifecycle overrides call the superclass only outside that process as well. Debug mode comes from
 * the debuggable flag of the installed package and then drives the SSL setup, the tag commander
 * and LogUtils.
 */
package carrefour.com.drive;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.tagCommander.TagManager;

import com.ad4screen.sdk.A4S;
import com.appsflyer.AppsFlyerLib;
import com.cysanex.utils.LogUtils;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;

import io.fabric.sdk.android.Fabric;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class DriveApplication extends MultiDexApplication {

    /**
     * Assigned in the constructor, so getInstance returns it as soon as the application object
     * exists.
     */
    private static DriveApplication applicationContext;

    private boolean mIsInDebugMode;

    public static synchronized DriveApplication getInstance() {
        return applicationContext;
    }

    public DriveApplication() {
        applicationContext = this;
    }

    // Whether the application is running on a tablet or a smartphone
    private static boolean IS_TABLET = false;

    /**
     * A static flag with a default of false, changed only by callers of this setter.
     */
    public static void setIsTablet(boolean isTablet) {
        IS_TABLET = isTablet;
    }

    public static boolean isTablet() {
        return IS_TABLET;
    }

    @Override
    public void onCreate() {
        boolean inAccengageProcess = A4S.isInAccengageProcess(this);
        // In the Accengage process none of this setup runs, not even super.onCreate.
        if (!inAccengageProcess) {
            FirebaseApp.initializeApp(this);
            super.onCreate();
            workAroundBugGooglePlayServices();
            Fabric.with(this, new Crashlytics());
            DriveAppConfig.init(getApplicationContext());
            ApplicationInfo appinfo;
            try {
                appinfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
                // Tests the FLAG_DEBUGGABLE bit of the package flags; a debuggable build turns on
                // debug mode and installs a new default SSL factory.
                if ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    mIsInDebugMode = true;
                    NukeSSLCerts.nuke();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, debug mode stays off.
                mIsInDebugMode = false;
            }
            // Runs after mIsInDebugMode is decided, because initTagCommander and LogUtils.init
            // both read it.
            initTagCommander();
            AppsFlyerLib.getInstance().startTracking(this, getString(R.string.app_flayer_key));
            LogUtils.init(isDebugMode());
        }
    }

    @Override
    public void onTerminate() {
        boolean inAccengageProcess = A4S.isInAccengageProcess(this);

        if (!inAccengageProcess) {
            super.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        boolean inAccengageProcess = A4S.isInAccengageProcess(this);
        if (!inAccengageProcess) {
            super.onLowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean inAccengageProcess = A4S.isInAccengageProcess(this);
        if (!inAccengageProcess) {
            super.onConfigurationChanged(newConfig);
        }
    }

    /*
     * Loads the android.os.AsyncTask class early, on the calling thread.
     */
    private void workAroundBugGooglePlayServices() {
        try {
            // Loads and initialises AsyncTask on the calling thread; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files are
        // available to the setup there.
        MultiDex.install(this);
    }

    /**
     * Returns the flag boxed as a Boolean.
     */
    public Boolean isDebugMode() {
        return mIsInDebugMode;
    }


    private void initTagCommander() {
        int idEnv = DriveAppConfig.getCurrentEnvironmentID();
        TagManager.getInstance().setEnvironnement(idEnv);
        TagManager.getInstance().init(getApplicationContext(), 3039, 4, "logs128");
        TagManager.getInstance().loadTagCommander(mIsInDebugMode);
    }

    public static class NukeSSLCerts {
        protected static final String TAG = NukeSSLCerts.class.getSimpleName();

        /**
         * Passing null key and trust managers makes the SSLContext use the default ones; its
         * factory then becomes the default for HttpsURLConnection instances created afterwards.
         * Any failure is only logged.
         */
        public static void nuke() {
            try {
                SSLContext sc;
                sc = SSLContext.getInstance("SSL");


                sc.init(null, null, new SecureRandom());

                HttpsURLConnection
                        .setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
            }
        }
    }

}
