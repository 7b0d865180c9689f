/*
 * Defines two string constants, stock and user, for Pikit.
 */
package carrefour.com.drive.configurations;

public class DrivePikitConfig {

	public static final String STOCK = "stock";
	public static final String USER = "user";
}
