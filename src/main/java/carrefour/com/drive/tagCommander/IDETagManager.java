package carrefour.com.drive.tagCommander;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.HashMap;

/**
 * This is the contract for filling and sending tag data. It works on levels, level IDs, user
 * fields and persistent values keyed by the "#...#" constants in DriveTagCommanderConfig.
 */
public interface IDETagManager {

    /**
     * Method to reset all levels of TagLevel
     *
     */
    public void cleanAllLevels();

    /**
     * Method to reset all dynamic levels of TagLevel
     *
     */
    public void cleanLevels();

    /**
     * Method to reset all levels ID of TagLevel
     *
     */
    public void cleanLevelsID();

    /**
     * Method to reset all user information of TagLevel
     *
     */
    public void cleanUserInformation();

    /**
     * Method to set data lvl 1 for a product
     *
     * @param pItem product
     */
    public void setDataLevel1(CatalogItem pItem);

    /**
     * Method to set data lvl 2 for a product
     *
     * @param pItem product
     */
    public void setDataLevel2(CatalogItem pItem);

    /**
     * Method to set data lvl 3 for a product
     *
     * @param pItem product
     */
    public void setDataLevel3(CatalogItem pItem);

    /**
     * Method to set data lvl 4 for a product
     *
     * @param pItem product
     */
    public void setDataLevel4(CatalogItem pItem);

    /**
     * Method to set data in TagPersistant
     *
     */
    public void setDataPersistante(HashMap<String, String> pHashMap);

    /**
     * Method to send data in TagPersistant
     *
     */
    public void sendDataPersistante();

    /**
     * Method to set environement
     *
     * @param pContinerID continer ID
     *
     */
    public void setEnvironnement(int pContinerID);
}
