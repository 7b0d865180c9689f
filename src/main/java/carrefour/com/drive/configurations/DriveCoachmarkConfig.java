package carrefour.com.drive.configurations;

/**
 * Contient toutes les valeurs de configuration propre au module
 * Coachmark.
 */
public class DriveCoachmarkConfig {

    /**
     * Key for passing coachmark coordinates between components; the value format is defined by its
     * users.
     */
    public static final String COACHMARK_COORDINATES = "COACHMARK_COORDINATES";
}
