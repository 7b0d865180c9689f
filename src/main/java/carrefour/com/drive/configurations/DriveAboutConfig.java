/*
 * Holds constants for the about and legal screens: Android package names of related applications,
 * a maximum input length, relative paths of HTML pages and absolute links to social pages. All are
 * public static final, so other classes read them directly without an instance.
 */
package carrefour.com.drive.configurations;

/**
 * Classe de confguration URLS about.
 *
 */
public class DriveAboutConfig {

    /**
     * These are application package identifiers, not URLs.
     */
    public static final String PACKAGE_APPLICATION_OOSHOP = "com.cysanex.android.app.ooshop";
    public static final String PACKAGE_APPLICATION_CARREFOUR_REFONTE = "carrefour.com.drive";
    public static final String PACKAGE_APPLICATION_CARREFOUR_MOI = "com.cysanex.fid.android";
    public static final String PACKAGE_APPLICATION_CARREFOUR_VINS = "com.cysanex.bank";
    public static final String PACKAGE_APPLICATION_CARREFOUR_BANQUE = "com.cysanex.bank";
    public static final String PACKAGE_APPLICATION_CARREFOUR_VOYAGE = "com.cysanex.bank";
    public static final String PACKAGE_APPLICATION_CARREFOUR_SPECTACLES = "com.cardiweb.carrefour.spectacles";

    /**
     * Nombre maximal de caractères d'une zone de saisie.
     */
    public static final int MAX_CARACTERE = 50;

    /**
     * These paths carry no scheme or host, so whatever loads them must supply the base location.
     */
    public static final String URL_CGV_NATIONALES = "webview/cgv_nationales.html";
    public static final String URL_CGV_PSP = "webview/cgv_paiement_sur_place.html";
    public static final String URL_CGU_PIKIT = "webview/cgu_pikit.html";

    /**
     * Unlike the webview paths, these are complete https addresses.
     */
    public static final String URL_FACEBOOK = "https://www.facebook.com/carrefour";
    public static final String URL_YOUTUBE = "https://www.youtube.com/user/CarrefourFrance";
    public static final String URL_GOOOGLE = "https://plus.google.com/+CarrefourFrance/videos";
    /**
     * Like the other webview entries, this is a relative path.
     */
    public static final String URL_MENTIONS_LEGALES = "webview/mentions_legales.html";
    public static final String URL_FAQ = "webview/faq.html";
}
