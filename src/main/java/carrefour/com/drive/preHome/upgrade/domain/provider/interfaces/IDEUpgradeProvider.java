package carrefour.com.drive.preHome.upgrade.domain.provider.interfaces;

/**
 * Interface to apps checker
 */
public interface IDEUpgradeProvider {

    /***
     * java method to fetch a checkApp
     */
    void fetchAppChecker(String token, String brand, String version, String clientId,String langCountry, String os);
}
