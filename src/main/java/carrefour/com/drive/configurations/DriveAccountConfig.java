/*
 * Holds constants for account screens: French display labels for SMS alert and newsletter choices,
 * and the keys used to pass card_fid values between components.
 */
package carrefour.com.drive.configurations;

/**
 * Classe de confguration compte.
 *
 */
public class DriveAccountConfig {

    /**
     * The combined label joins the two single labels with " & ", so exact string comparisons must
     * account for all three.
     */
    public static final String ALERT_ALL_SMS_NEWSLETTER = "rappel retrait & newsletter";
    public static final String ALERT_SMS_NEWSLETTER = "newsletter";
    public static final String ALERT_SMS_ORDER = "rappel retrait";

    public static final String ARGUMENT_CARREFOUR_NEWSLETTER = "Offres Carrefour";
    public static final String ARGUMENT_PARTENAIRE_NEWSLETTER = "Offres Partenaires";
    public static final String ARGUMENT_ALL_NEWSLETTER = "Offres Carrefour & Offres Partenaires";


    /**
     * Keys for passing card values, so sender and receiver must use these same strings.
     */
    public final static String ARGUMENT_CARD_FID = "card_fid";
    public final static String ARGUMENT_CARD_FID_TYPE = "card_fid_type";
    public final static String ARGUMENT_CARD_FID_SCAN_BAR_CODE = "card_fid_scan_bar_code";
}
