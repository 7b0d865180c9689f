/*
 * Tracks user, screen and catalog state in one process-wide object and turns it into TagCommander
 * hits, each built in a fresh TCAppVars and handed to the shared TagCommander through execute.
 * Setters and the catalog level methods only store values in fields. The send methods read those
 * fields along with their arguments, fill appVars and send it. Sending the persistent user profile
 * (sendDataPersistante) is separate from screen views and events, which carry only the fields each
 * one adds. init must run before loadTagCommander or any send, because every send goes through the
 * TagCommander it creates.
 */
package carrefour.com.drive.tagCommander;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.Device_Type;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.Ecommerce_Action;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.Env_Work_Type;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.Event_Action;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.Event_Category;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.Event_Type;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.SCREEN_NAME_TYPE;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.tagcommander.lib.TCAppVars;
import com.tagcommander.lib.TagCommander;
import com.tagcommander.lib.core.TCDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The Android WorkerThread annotation marks the class's methods for calls off the main thread;
 * getInstance and init are the only synchronized members.
 */
@WorkerThread
public class TagManager implements IDETagManager {

    public static final String TAG = TagManager.class.getSimpleName();

    /**
     * Lazily created by getInstance; every instance call in the class, including the ones through
     * TagManager.getInstance(), reaches this one object.
     */
    private static TagManager sInstance;
    /**
     * Created once by init and never replaced; loadTagCommander and every send method dereference
     * it, so they need init to have run first.
     */
    private static TagCommander sTagCommanderInstance;

    /**
     * Working set of variables for the hit being built; each send method replaces it with a new
     * TCAppVars before the private helpers write into it, so those helpers must only run after
     * that reset.
     */
    private TCAppVars appVars = new TCAppVars();

    private int TC_SITE_ID, TC_CONTAINER_ID;
    private String NUM_SITE, SERVER_ID, DEVICE_TYPE;

    /**
     * Persistent user profile and screen state, all starting as empty strings; sendDataPersistante
     * skips any that are empty or null, so clearing one to "" drops it from the next profile hit.
     */
    private String mEnv = "", mClientId = "", mUserGender = "", mUserLogged = "", mUserCategory = "",
            mLifeTimeValue = "", mUserCartFid = "", mUserCartPass = "", mCartFidNumber = "",
            mUserAge = "", mUserBirthDate = "", mUserEmail = "", mUserPostalCode = "", mUserCity = "",
            mUserStoreName = "", mUserStoreId = "", mUserStoreCity = "", mUserStorePostalCode = "",
            mUserStoreType = "", mUserLastOrderDate = "", mUserNlCarrefour = "", mUserNlPartenaire = "",
            mUserAlertPickup = "", mUserAlertCarrefour = "", mScreenTemplate = "", mScreenName = "", mCheckoutOption = "";

    /**
     * Catalog path names for up to four levels, filled by setDataLevel1 to setDataLevel4 and read
     * by sendTreeStructure as #screen_cat1# to #screen_cat4#.
     */
    private String mLevel1 = "", mLevel2 = "", mLevel3 = "", mLevel4 = "";
    /**
     * Reference ids for the same four levels, sent as #screen_catNID# next to the matching names.
     */
    private String mLevel1Id = "", mLevel2Id = "", mLevel3Id = "", mLevel4Id = "";

    public void setCLIENT_ID(String mClientId) {
        this.mClientId = mClientId;
    }

    public void setUSER_GENDER(String mUserGender) {
        this.mUserGender = mUserGender;
    }

    public void setUSER_LOGIN(String mUserLogged) {
        this.mUserLogged = mUserLogged;
    }

    public void setUSER_CATEGORY(String mUserCategory) {
        this.mUserCategory = mUserCategory;
    }

    public void setUSER_LIFE_TIME_VALUE(String mLifeTimeValue) {
        this.mLifeTimeValue = mLifeTimeValue;
    }

    public void setUSER_CART_FID(String mUserCartFid) {
        this.mUserCartFid = mUserCartFid;
    }

    public void setUSER_CART_PASS(String mUserCartPass) {
        this.mUserCartPass = mUserCartPass;
    }

    public void setCART_FID_NUMBER(String mCartFidNumber) {
        this.mCartFidNumber = mCartFidNumber;
    }

    public void setUSER_AGE(String mUserAge) {
        this.mUserAge = mUserAge;
    }

    public void setUSER_BIRTH_DATE(String mUserBirthDate) {
        this.mUserBirthDate = mUserBirthDate;
    }

    public void setUSER_EMAIL(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }

    public void setUSER_POSTAL_CODE(String mUserPostalCode) {
        this.mUserPostalCode = mUserPostalCode;
    }

    public void setUSER_CITY(String mUserCity) {
        this.mUserCity = mUserCity;
    }

    public void setUSER_STORE_NAME(String mUserStoreName) {
        this.mUserStoreName = mUserStoreName;
    }

    public void setUSER_STORE_ID(String mUserStoreId) {
        this.mUserStoreId = mUserStoreId;
    }

    public void setUSER_STORE_TYPE(String mUserStoreType) {
        this.mUserStoreType = mUserStoreType;
    }

    public void setUSER_STORE_CITY(String mUserStoreCity) {
        this.mUserStoreCity = mUserStoreCity;
    }

    public void setUSER_STORE_POSTAL_CODE(String mUserStorePostalCode) {
        this.mUserStorePostalCode = mUserStorePostalCode;
    }

    public void setUSER_LAST_ORDER_DATE(String mUserLastOrderDate) {
        this.mUserLastOrderDate = mUserLastOrderDate;
    }

    public void setUSER_NL_CARREFOUR(String mUserNlCarrefour) {
        this.mUserNlCarrefour = mUserNlCarrefour;
    }

    public void setUSER_NL_PARTENAIRE(String mUserNlPartenaire) {
        this.mUserNlPartenaire = mUserNlPartenaire;
    }

    public void setUSER_ALERT_PICKUP(String mUserAlertPickup) {
        this.mUserAlertPickup = mUserAlertPickup;
    }

    public void setUSER_ALERT_CARREFOUR(String mUserAlertCarrefour) {
        this.mUserAlertCarrefour = mUserAlertCarrefour;
    }

    public void setScreenTemplate(String mScreenTemplate) {
        this.mScreenTemplate = mScreenTemplate;
    }

    public void setCheckoutOption(String mCheckoutOption) {
        this.mCheckoutOption = mCheckoutOption;
    }

    /**
     * Also set by sendTreeStructure and newSetDataProductPromotion; sendTagLimitQuantity falls
     * back to this value when it gets no screen name.
     */
    public void setmScreenName(String mScreenName) {
        this.mScreenName = mScreenName;
    }

    public void setLEVEL1ID(String LEVEL1ID) {
        this.mLevel1Id = LEVEL1ID;
    }

    public String getLEVEL1ID() {
        return this.mLevel1Id;
    }

    public void setLEVEL2ID(String LEVEL2ID) {
        this.mLevel2Id = LEVEL2ID;
    }

    public String getLEVEL2ID() {
        return this.mLevel2Id;
    }

    public void setLEVEL3ID(String LEVEL3ID) {
        this.mLevel3Id = LEVEL3ID;
    }

    public String getLEVEL3ID() {
        return this.mLevel3Id;
    }

    public void setLEVEL4ID(String LEVEL4ID) {
        this.mLevel4Id = LEVEL4ID;
    }

    public String getLEVEL4ID() {
        return this.mLevel4Id;
    }

    public void setENV(String ENV) {
        this.mEnv = ENV;
    }

    public String getLEVEL1() {
        return this.mLevel1;
    }

    public String getLEVEL2() {
        return this.mLevel2;
    }

    public String getLEVEL3() {
        return this.mLevel3;
    }

    public String getLEVEL4() {
        return this.mLevel4;
    }

    public void setLEVEL1(String LEVEL1) {
        this.mLevel1 = LEVEL1;
    }

    public void setLEVEL2(String LEVEL2) {
        this.mLevel2 = LEVEL2;
    }

    public void setLEVEL3(String LEVEL3) {
        this.mLevel3 = LEVEL3;
    }

    public void setLEVEL4(String LEVEL4) {
        this.mLevel4 = LEVEL4;
    }

    /**
     * Read only by loadTagCommander, so setEnvironnement or this setter has to run before it or
     * #ATI_S1_ID# is sent as null.
     */
    public void setNUM_SITE(String NUM_SITE) {
        this.NUM_SITE = NUM_SITE;
    }

    public String getScreenName() {
        return this.mScreenName;
    }


    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private TagManager() {

    }

    /**
     * Synchronized so that two threads calling at the same time for the first time still share one
     * instance.
     */
    public static synchronized TagManager getInstance() {
        if (sInstance == null) {
            sInstance = new TagManager();
        }
        return sInstance;
    }

    /**
     * Re-running init updates the stored ids, but the TagCommander built on the first call is
     * kept, so it keeps the site and container ids it was built with.
     */
    public synchronized void init(Context context, int siteId, int containerId, String serverId) {
        TC_SITE_ID = siteId;
        TC_CONTAINER_ID = containerId;
        SERVER_ID = serverId;
        DEVICE_TYPE = context.getString(R.string.tagcommander_device_type);
        if (sTagCommanderInstance == null) {
            sTagCommanderInstance = new TagCommander(TC_SITE_ID, TC_CONTAINER_ID, context);
        }
    }

    /**
     * Adds server id, site number and two flag keys fixed to TRUE to the TagCommander object
     * itself rather than to a TCAppVars, so they are not tied to any one hit; the debug branch
     * only switches logging on.
     */
    public void loadTagCommander(boolean isInDebugMode) {
        if (isInDebugMode) {
            TCDebug.setNotificationLog(true);
            TCDebug.setDebugLevel(2);
        }
        sTagCommanderInstance.addData("#SERVEUR_ID#", SERVER_ID);
        sTagCommanderInstance.addData("#ATI_S1_ID#", NUM_SITE);
        sTagCommanderInstance.addData("#CNIL_ANALYTICS#", "TRUE");
        sTagCommanderInstance.addData("#CNIL_ADS#", "TRUE");
    }

    /**
     * Rebuilds appVars from nothing, so the hit holds only the current profile and never variables
     * left from an earlier screen or event.
     */
    @Override
    public void sendDataPersistante() {
        appVars = new TCAppVars();
        // Both checks test string literals, so the application id and store id are added to every
        // profile hit.
        if (!TextUtils.isEmpty("com.cysanex.android.app.eshop")) {
            appVars.addData("#application_id#", "com.cysanex.android.app.eshop");
        }

        if (!TextUtils.isEmpty("Play Store")) {
            appVars.addData("#store_id#", "Play Store");
        }

        // Each user field goes in only when non-empty; null values stored by setDataPersistante
        // for missing keys are skipped the same way as "".
        if (!TextUtils.isEmpty(mClientId)) {
            appVars.addData("#user_ID#", mClientId);
        }
        if (!TextUtils.isEmpty(mUserGender)) {
            appVars.addData("#user_gender#", mUserGender);
        }
        if (!TextUtils.isEmpty(mUserLogged)) {
            appVars.addData("#user_login#", mUserLogged);
        }
        if (!TextUtils.isEmpty(mUserCategory)) {
            appVars.addData("#user_category#", mUserCategory);
        }
        if (!TextUtils.isEmpty(mLifeTimeValue)) {
            appVars.addData("#user_lifeTimeValue#", mLifeTimeValue);
        }
        if (!TextUtils.isEmpty(mUserCartFid)) {
            appVars.addData("#user_fid#", mUserCartFid);
        }
        if (!TextUtils.isEmpty(mUserCartPass)) {
            appVars.addData("#user_pass#", mUserCartPass);
        }
        if (!TextUtils.isEmpty(mCartFidNumber)) {
            appVars.addData("#user_carteFID#", mCartFidNumber);
        }
        if (!TextUtils.isEmpty(mUserAge)) {
            appVars.addData("#user_age#", mUserAge);
        }
        if (!TextUtils.isEmpty(mUserBirthDate)) {
            appVars.addData("#user_birthday#", mUserBirthDate);
        }
        if (!TextUtils.isEmpty(mUserEmail)) {
            appVars.addData("#user_email#", mUserEmail);
        }
        if (!TextUtils.isEmpty(mUserPostalCode)) {
            appVars.addData("#user_postalCode#", mUserPostalCode);
        }
        if (!TextUtils.isEmpty(mUserStoreName)) {
            appVars.addData("#user_storeName#", mUserStoreName);
        }
        if (!TextUtils.isEmpty(mUserStoreId)) {
            appVars.addData("#user_storeID#", mUserStoreId);
        }
        if (!TextUtils.isEmpty(mUserStoreCity)) {
            appVars.addData("#user_storeCity#", mUserStoreCity);
        }
        if (!TextUtils.isEmpty(mUserStoreType)) {
            appVars.addData("#user_storeType#", mUserStoreType);
        }
        if (!TextUtils.isEmpty(mUserStorePostalCode)) {
            appVars.addData("#user_storePostalCode#", mUserStorePostalCode);
        }
        if (!TextUtils.isEmpty(mUserLastOrderDate)) {
            appVars.addData("#user_lastOrderDate#", mUserLastOrderDate);
        }
        if (!TextUtils.isEmpty(mUserNlCarrefour)) {
            appVars.addData("#user_newsletterCarrefour#", mUserNlCarrefour);
        }
        if (!TextUtils.isEmpty(mUserNlPartenaire)) {
            appVars.addData("#user_newsletterPartner#", mUserNlPartenaire);
        }

        // Writes this key with put instead of addData, unlike the other fields in this method.
        if (!TextUtils.isEmpty(mUserAlertPickup)) {
            appVars.put("#user_alertsPickup#", mUserAlertPickup);
        }

        if (!TextUtils.isEmpty(mUserAlertCarrefour)) {
            appVars.addData("#user_alertsCarrefour#", mUserAlertCarrefour);
        }

        if (!TextUtils.isEmpty(mUserCity)) {
            appVars.addData("#user_city#", mUserCity);
        }

        // Sends the profile at once; the fields stay as they are, so the next call sends them
        // again unless they change.
        sTagCommanderInstance.execute(appVars);
    }

    /**
     * Copies each map entry into its field and sends the profile right away; a key absent from the
     * map stores null, which sendDataPersistante leaves out.
     */
    @Override
    public void setDataPersistante(HashMap<String, String> userAccount) {

        setCLIENT_ID(userAccount.get("clientId"));
        setUSER_GENDER(userAccount.get("userGender"));
        setUSER_LOGIN(userAccount.get("userLogin"));
        setUSER_CATEGORY(userAccount.get("userCategory"));
        setUSER_LIFE_TIME_VALUE(userAccount.get("lifeTimeValue"));
        setUSER_CART_FID(userAccount.get("userCartFid"));
        setUSER_CART_PASS(userAccount.get("userCartPass"));
        setCART_FID_NUMBER(userAccount.get("userCartFidNumber"));
        setUSER_AGE(userAccount.get("userAge"));
        setUSER_BIRTH_DATE(userAccount.get("userBirthDate"));
        setUSER_EMAIL(userAccount.get("userEmail"));
        setUSER_POSTAL_CODE(userAccount.get("userPostalCode"));
        setUSER_CITY(userAccount.get("userCity"));
        setUSER_STORE_NAME(userAccount.get("userStoreName"));
        setUSER_STORE_ID(userAccount.get("userStoreId"));
        setUSER_STORE_TYPE(userAccount.get("userStoreType"));
        setUSER_STORE_CITY(userAccount.get("userStoreCity"));
        setUSER_STORE_POSTAL_CODE(userAccount.get("userStorePostalCode"));
        setUSER_LAST_ORDER_DATE(userAccount.get("userLastOrderDate"));
        setUSER_NL_CARREFOUR(userAccount.get("userNlCarrefour"));
        setUSER_NL_PARTENAIRE(userAccount.get("userNlPartenaire"));
        setUSER_ALERT_PICKUP(userAccount.get("userAlertPickUp"));
        setUSER_ALERT_CARREFOUR(userAccount.get("userAlertCarrefour"));

        sendDataPersistante();
    }

    /**
     * Only resets the fields to ""; nothing is sent, so the next sendDataPersistante carries just
     * the two constant keys.
     */
    @Override
    public void cleanUserInformation() {
        setCLIENT_ID("");
        setUSER_GENDER("");
        setUSER_LOGIN("");
        setUSER_CATEGORY("");
        setUSER_LIFE_TIME_VALUE("");
        setUSER_CART_FID("");
        setUSER_CART_PASS("");
        setCART_FID_NUMBER("");
        setUSER_AGE("");
        setUSER_BIRTH_DATE("");
        setUSER_EMAIL("");
        setUSER_POSTAL_CODE("");
        setUSER_CITY("");
        setUSER_STORE_NAME("");
        setUSER_STORE_ID("");
        setUSER_STORE_TYPE("");
        setUSER_STORE_CITY("");
        setUSER_STORE_POSTAL_CODE("");
        setUSER_LAST_ORDER_DATE("");
        setUSER_NL_CARREFOUR("");
        setUSER_NL_PARTENAIRE("");
        setUSER_ALERT_PICKUP("");
        setUSER_ALERT_CARREFOUR("");
    }

    /**
     * Order matters: the given account data is stored and sent first, the fields are then cleared
     * without a send, and finally an unlog event is sent with no profile fields in it.
     */
    public void cleanOnLogOut(HashMap<String, String> userAccountInfo) {
        setDataPersistante(userAccountInfo);
        cleanUserInformation();
        sendInteractionVariables(Event_Category.unlog.toString(), null, null, null, null,SCREEN_NAME_TYPE.page1.toString(), null);
    }

    /**
     * Maps a resource id to a site number and environment name; PROD uses one site number and the
     * four other ids share another, and an id matching no case changes nothing.
     */
    @Override
    public void setEnvironnement(int id) {

        switch (id) {
            case R.id.PROD:
                setNUM_SITE("571461");
                TagManager.getInstance().setENV(Env_Work_Type.prod.toString());
                break;
            case R.id.PPD:
                setNUM_SITE("571462");
                TagManager.getInstance().setENV(Env_Work_Type.ppd.toString());
                break;
            case R.id.UAT:
                setNUM_SITE("571462");
                TagManager.getInstance().setENV(Env_Work_Type.uat.toString());
                break;
            case R.id.INT01:
                setNUM_SITE("571462");
                TagManager.getInstance().setENV(Env_Work_Type.int01.toString());
                break;
            case R.id.INT02:
                setNUM_SITE("571462");
                TagManager.getInstance().setENV(Env_Work_Type.int02.toString());
                break;
        }
    }


    /**
     * Adds what every screen view carries: hit type screenview, mobile or tablet from
     * DriveApplication.isTablet(), the default locale's language code such as "fr", and the
     * environment name when setEnvironnement has set one.
     */
    void initDataforAllScreens() {
        appVars.addData("#hit_type#", String.valueOf(Event_Type.screenview));
        appVars.addData("#env_device#", String.valueOf(!DriveApplication.isTablet() ? Device_Type.mobile : Device_Type.tablet));
        appVars.addData("#env_language#", String.valueOf(Locale.getDefault().getLanguage()));
        if (this.mEnv != null && !this.mEnv.isEmpty()) {
            appVars.addData("#env_work#", mEnv);
        }
    }


    /**
     * Plain screen view: only template, name and the common screen keys, without profile fields or
     * catalog levels.
     */
    public void sendPageVariables(String screenTemplate, String screenName) {

        appVars = new TCAppVars();

        setScreenVariables(screenTemplate, screenName);

        initDataforAllScreens();


        sTagCommanderInstance.execute(appVars);
    }

    /**
     * Writes into the current appVars, so callers reset appVars first; an empty template or name
     * is left out rather than sent as "".
     */
    private void setScreenVariables(String screenTemplate, String screenName) {

        if (!TextUtils.isEmpty(screenTemplate)) {
            appVars.addData("#screen_template#", screenTemplate);
        }
        if (!TextUtils.isEmpty(screenName)) {
            appVars.addData("#screen_name#", screenName);
        }
    }

    /**
     * Clears the stored names only; nothing is sent until the next sendTreeStructure.
     */
    @Override
    public void cleanLevels() {
        setLEVEL1("");
        setLEVEL2("");
        setLEVEL3("");
        setLEVEL4("");

    }

    @Override
    public void cleanLevelsID() {
        setLEVEL1ID("");
        setLEVEL2ID("");
        setLEVEL3ID("");
        setLEVEL4ID("");
    }

    /**
     * Resets both names and ids, so the next sendTreeStructure sends no #screen_cat# keys.
     */
    @Override
    public void cleanAllLevels() {
        cleanLevels();
        cleanLevelsID();
    }


    /**
     * Event hit: product data first when given, then hit_type event and each non-empty argument;
     * it does not go through initDataforAllScreens, so no device, language or environment keys are
     * sent.
     */
    public void sendInteractionVariables(String eventCategory, String eventAction, String eventLabel, String eventValue,
                                         String ecommerceAction, String screenName, HashMap<String, String> productMap) {

        appVars = new TCAppVars();

        if (productMap != null) {
            setVariablesProducts(productMap);
        }

        /**********************************************
         *                                            *
         *               Tag Commander                *
         *              part 1 Interaction            *
         *                                            *
         **********************************************/

        appVars.addData("#hit_type#", String.valueOf(Event_Category.event.toString()));
        // Every argument is optional; a null or empty one is left out, so callers pass null for
        // the parts an event does not use.
        if (!TextUtils.isEmpty(eventCategory)) {
            appVars.addData("#event_category#", eventCategory);
        }

        if (!TextUtils.isEmpty(screenName)) {
            appVars.addData("#screen_name#", screenName);
        }

        if (!TextUtils.isEmpty(eventAction)) {
            appVars.addData("#event_action#", eventAction);
        }
        if (!TextUtils.isEmpty(eventLabel)) {
            appVars.addData("#event_label#", eventLabel);
        }
        if (!TextUtils.isEmpty(eventValue)) {
            appVars.addData("#event_value#", eventValue);
        }

        if (!TextUtils.isEmpty(ecommerceAction)) {
            appVars.addData("#ecommerce_action#", ecommerceAction);
        }

        // The checkout option comes from a field rather than an argument;
        // sendTagOnValidatePaymentClick sets it just before calling here.
        if (!TextUtils.isEmpty(mCheckoutOption)) {
            appVars.addData("#checkout_option#", mCheckoutOption);
        }

        sTagCommanderInstance.execute(appVars);
        // Clearing after the send limits a stored checkout option to the one event that follows
        // its setting.
        cleanInteractionVariables();
    }

    private void cleanInteractionVariables() {
        setCheckoutOption("");
    }

    /**
     * true sends the page39 template and name; false sends the page37 template with the page40
     * name.
     */
    public void sendOrderPage(boolean isCurrentPage) {
        if (isCurrentPage) {
            sendPageVariables(SCREEN_TEMPLATE_TYPE.page39.toString(), SCREEN_NAME_TYPE.page39.toString());
        } else {
            sendPageVariables(SCREEN_TEMPLATE_TYPE.page37.toString(), SCREEN_NAME_TYPE.page40.toString());
        }

    }

    /**
     * The three search keys are added even when null or empty, unlike the screen keys, which
     * setScreenVariables filters.
     */
    public void sendVariableRecherche(String screenTemplate, String screenName, String searchKeyword,
                                      String searchType, String searchResultsNumber) {
        appVars = new TCAppVars();

        setScreenVariables(screenTemplate, screenName);

        initDataforAllScreens();

        /**********************************************
         *                                            *
         *               Tag Commander                *
         *              part 3 search                 *
         *                                            *
         **********************************************/

        appVars.addData("#search_keywords#", searchKeyword);
        appVars.addData("#search_type#", searchType);
        appVars.addData("#search_resultsNumber#", searchResultsNumber);

        sTagCommanderInstance.execute(appVars);
    }


    /**
     * The screen name is the page48 constant with screenName appended; store must not be null,
     * since all five store keys read from it without a check.
     */
    public void sendVariablesMagasin(String screenTemplate, String screenName, SLStore store) {
        appVars = new TCAppVars();
        setScreenVariables(screenTemplate, SCREEN_NAME_TYPE.page48.toString() + screenName);
        initDataforAllScreens();

        /**********************************************
         *                                            *
         *               Tag Commander                *
         *              part 4 Store                  *
         *                                            *
         **********************************************/
        appVars.addData("#store_ID#", store.getRef());
        appVars.addData("#store_name#", store.getName());
        appVars.addData("#store_type#", store.getFormat());
        appVars.addData("#store_city#", store.getStoreAddressCity());
        appVars.addData("#store_postalCode#", store.getStoreAddressPostalCode());

        sTagCommanderInstance.execute(appVars);
    }


    /**
     * checkout_step is always added, even when null; template, name and ecommerce action are added
     * only when non-empty.
     */
    public void sendCheckoutStep(String screenTemplate, String screenName, String checkoutStep, String eCommerceAction) {
        appVars = new TCAppVars();
        initDataforAllScreens();
        /**********************************************
         *                                            *
         *               Tag Commander                *
         *                 checkout                   *
         *                                            *
         **********************************************/

        if (!TextUtils.isEmpty(screenTemplate)) {
            appVars.addData("#screen_template#", screenTemplate);
        }
        if (!TextUtils.isEmpty(screenName)) {
            appVars.addData("#screen_name#", screenName);
        }

        appVars.addData("#checkout_step#", checkoutStep);

        if (!TextUtils.isEmpty(eCommerceAction)) {
            appVars.addData("#ecommerce_action#", eCommerceAction);
        }
        sTagCommanderInstance.execute(appVars);
    }

    /**
     * A non-empty order count updates the user category and resends the profile before the event,
     * e.g. "3" gives "Y" and "0" gives "N"; a count that is not an integer makes Integer.parseInt
     * throw NumberFormatException.
     */
    public void sendTagOnValidatePaymentClick(String paymentType, String userOrderCount) {
        if (!TextUtils.isEmpty(userOrderCount)) {
            setUSER_CATEGORY(Integer.parseInt(userOrderCount) > 0 ? "Y" : "N");
            sendDataPersistante();
        }
        // Stored so sendInteractionVariables adds it as #checkout_option#, which then clears it
        // after that one event.
        setCheckoutOption(paymentType);

        sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(), DriveTagCommanderConfig.Event_Action.checkoutoption.toString(),
                null, null, DriveTagCommanderConfig.Ecommerce_Action.checkout_option.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page18.toString(), null);

    }


    /**
     * The postal code is always stored and sent with the profile; the address-change event is sent
     * only when the change did not come from checkout.
     */
    public void sendUserAdressInteraction(String userPostalCode, boolean isFromCheckout) {
        setUSER_POSTAL_CODE(userPostalCode);
        sendDataPersistante();
        if (!isFromCheckout) {
            sendInteractionVariables(Event_Category.modifadress.toString(), Event_Action.OK.toString(),
                    null, null, null, SCREEN_NAME_TYPE.page21.toString(), null);
        }
    }

    /**
     * Events come first and the profile update after; the SMS switch maps to the alerts field set
     * by setUSER_ALERT_CARREFOUR and the order-ready switch to the pickup alert field.
     */
    public void senUserSmsAndNewsletter(boolean mAlertSmsSwitch, boolean mAlerteEmailSwitch, boolean mAlerteEmailPartenerSwitch, boolean mOrderReadySwitch) {

        // One notification event covers both SMS switches; the label names both when both are on,
        // e.g. SMS on with order-ready off gives "newsletter" and the reverse gives "rappel
        // retrait".
        if (mAlertSmsSwitch || mOrderReadySwitch) {
            sendInteractionVariables(Event_Category.notifications.toString(), Event_Action.alertesms.toString(),
                    mAlertSmsSwitch && mOrderReadySwitch ? "rappel retrait & newsletter" : mAlertSmsSwitch ? "newsletter" : "rappel retrait",
                    null, null, SCREEN_NAME_TYPE.page21.toString(), null);
        }

        // Same label choice for the two email switches; when both are off no newsletter event is
        // sent, yet the stored flags below still become "N".
        if (mAlerteEmailSwitch || mAlerteEmailPartenerSwitch) {
            sendInteractionVariables(Event_Category.newsletter.toString(), Event_Action.infoperso.toString(),
                    mAlerteEmailSwitch && mAlerteEmailPartenerSwitch ? "Offres Carrefour & Offres Partenaires" : mAlerteEmailSwitch ? "Offres Carrefour" : "Offres Partenaires",
                    null, null, SCREEN_NAME_TYPE.page21.toString(), null);
        }

        // Every flag is set to "Y" or "N", never left empty, so sendDataPersistante always sends
        // all four after this method.
        setUSER_NL_CARREFOUR(mAlerteEmailSwitch ? "Y" : "N");
        setUSER_NL_PARTENAIRE(mAlerteEmailPartenerSwitch ? "Y" : "N");
        setUSER_ALERT_PICKUP(mOrderReadySwitch ? "Y" : "N");
        setUSER_ALERT_CARREFOUR(mAlertSmsSwitch ? "Y" : "N");
        sendDataPersistante();

    }

    /**
     * The account-creation event is always sent; a second newsletter event follows only when at
     * least one marketing choice is on, labelled the same way as in senUserSmsAndNewsletter.
     */
    public void sendTagOnSignUpSuccess(boolean allowMarketing, boolean allowMarketingPartner) {
        sendInteractionVariables(Event_Category.createaccount.toString(), Event_Action.OK.toString(),
                null, null, null, SCREEN_NAME_TYPE.page8.toString(), null);
        if (allowMarketing || allowMarketingPartner) {
            String s = allowMarketing && allowMarketingPartner ? "Offres Carrefour & Offres Partenaires" : allowMarketing ? "Offres Carrefour" : "Offres Partenaires";
            sendInteractionVariables(Event_Category.newsletter.toString(), Event_Category.createaccount.toString(),
                    s, null, null, SCREEN_NAME_TYPE.page8.toString(), null);

        }
    }

    /**
     * A null or empty productType sends nothing; "3" or "5" picks the pikitchoicememo action and
     * any other value picks pikitchoicememoscan, both labelled with productName.
     */
    public void sendTagPikitSubstitute(String productType, String productName) {
        if (!TextUtils.isEmpty(productType)) {
            if (productType.equals("3") || productType.equals("5")) {
                TagManager.getInstance().sendInteractionVariables(Event_Category.pikit.toString(), Event_Action.pikitchoicememo.toString(),
                        productName, null, null, SCREEN_NAME_TYPE.page26.toString(), null);
            } else {
                TagManager.getInstance().sendInteractionVariables(Event_Category.pikit.toString(), Event_Action.pikitchoicememoscan.toString(),
                        productName, null, null, SCREEN_NAME_TYPE.page26.toString(), null);
            }
        }
    }

    /**
     * Element 0 is the event label and element 1 the type tested against "3" and "5"; a non-empty
     * list needs at least two elements, or get(1) throws IndexOutOfBoundsException.
     */
    public void sendTagPikitDeleteMemoOrProduct(ArrayList<String> pikitProductDetails) {
        if (pikitProductDetails != null && !pikitProductDetails.isEmpty()) {

            if (pikitProductDetails.get(1).equals("3") || pikitProductDetails.get(1).equals("5")) {
                sendInteractionVariables(Event_Category.pikit.toString(), Event_Action.pikitdeletememo.toString(), pikitProductDetails.get(0),
                        null, null, SCREEN_NAME_TYPE.page26.toString(), null);
            } else {
                sendInteractionVariables(Event_Category.pikit.toString(), Event_Action.pikitdeleteproduct.toString(), pikitProductDetails.get(0),
                        null, null, SCREEN_NAME_TYPE.page26.toString(), null);
            }
        }
    }

    /**
     * Fixed social category and click action; only the social media label changes.
     */
    public void sendTagSocialmedia(String socialMedia) {
        sendInteractionVariables(DriveTagCommanderConfig.Event_Category.social.toString(),
                DriveTagCommanderConfig.Event_Action.clic.toString(), socialMedia,
                null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page35.toString(), null);
    }

    /**
     * The URL is sent as the event action, not the label.
     */
    public void sendTagExitLink(String url, String  screenName) {
        sendInteractionVariables(Event_Category.outsidelink.toString(), url,
                null, null, null, screenName, null);
    }

    /**
     * A null screenName falls back to the name last stored by sendTreeStructure or setmScreenName;
     * an empty string is not null, so it is passed through and then dropped by
     * sendInteractionVariables.
     */
    public void sendTagLimitQuantity(String productName,String screenName) {
        if (screenName != null) {
            sendInteractionVariables(DriveTagCommanderConfig.Event_Category.message.toString(),
                    DriveTagCommanderConfig.Event_Action.quantitylimit.toString(), productName,
                    null, null, screenName, null);
        } else {
            sendInteractionVariables(DriveTagCommanderConfig.Event_Category.message.toString(),
                    DriveTagCommanderConfig.Event_Action.quantitylimit.toString(), productName,
                    null, null, this.mScreenName, null);
        }
    }

    /**
     * Nothing is sent unless filterName is non-empty and departmentItems is non-null, even for the
     * Filtrer and Sort cases, which do not read the list.
     */
    public void sendTagFilterProduct(String filterName, String sortType, ArrayList<String> departmentItems, String screenName, boolean isDiscount) {
        if (!TextUtils.isEmpty(filterName) && departmentItems != null) {
            switch (filterName) {

                // The Filtrer case sends an event only when the discount filter is on; any other
                // filter under this name sends nothing.
                case "Filtrer":
                    if (isDiscount) {
                        sendInteractionVariables(DriveTagCommanderConfig.Event_Category.tri.toString(), "Promotions",
                                null, null, null, screenName, null);
                    }
                    break;
                // The action comes from getTriType; an unknown sort type yields null, so the event
                // goes out with no #event_action#.
                case "Sort":
                    sendInteractionVariables(DriveTagCommanderConfig.Event_Category.tri.toString(), getTriType(sortType),
                            null, null, null, screenName, null);

                    break;
                // Department reads element 1 of the list and Brand reads element 0, so the list
                // must have two elements for Department and one for Brand.
                case "Department":
                    sendInteractionVariables(DriveTagCommanderConfig.Event_Category.filtres.toString(), "Rayon",
                            departmentItems.get(1), null, null, screenName, null);
                    break;

                case "Brand":
                    sendInteractionVariables(DriveTagCommanderConfig.Event_Category.filtres.toString(), "Marque",
                            departmentItems.get(0), null, null, screenName, null);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Turns a sort key into the label sent as the event action, e.g. "PriceKgL" gives "Prix au
     * kg/l croissant"; empty, null or unknown keys give null.
     */
    private static String getTriType(String triType) {
        if (!TextUtils.isEmpty(triType)) {
            switch (triType) {
                case "Price":
                    return "Prix croissant";
                case "Ranking":
                    return "Pertinence";
                case "PriceKgL":
                    return "Prix au kg/l croissant";
            }
        }
        return null;
    }

    /**
     * Same category and screen either way; only the action differs, install on the first launch
     * and open afterwards.
     */
    public void sendLaunchApp(boolean firsTimeLaunch) {
        if (firsTimeLaunch) {
            sendInteractionVariables(DriveTagCommanderConfig.Event_Category.application.toString(),
                    DriveTagCommanderConfig.Event_Action.install.toString(), null, null,
                    null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page47.toString(), null);
        } else {
            sendInteractionVariables(DriveTagCommanderConfig.Event_Category.application.toString(),
                    DriveTagCommanderConfig.Event_Action.open.toString(), null, null,
                    null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page47.toString(), null);
        }
    }

    /**
     * With a product map the hit uses the page42 template and the page49 name followed by
     * firstProductResult, with product data and no keywords; without one it uses the page40
     * template, the keyword as screen name and #search_keywords#.
     */
    public void sendTagProductSearchResult(String searchKeyword, int resultNumber, HashMap<String, String> productMap, String firstProductResult) {
        appVars = new TCAppVars();

        initDataforAllScreens();


        appVars.addData("#search_resultsNumber#", String.valueOf(resultNumber));
        appVars.addData("#search_type#", DriveTagCommanderConfig.SEARCH_TYPE_ENUM.search0.toString());

        if (productMap != null) {
            setVariablesProducts(productMap);
            setScreenVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page42.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page49.toString() + firstProductResult);
        } else {
            setScreenVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page40.toString(), searchKeyword);
            appVars.addData("#search_keywords#", searchKeyword);
        }
        sTagCommanderInstance.execute(appVars);
    }

    /**
     * Only one group is updated per call: identity fields when fromCredentials is true, loyalty
     * card fields otherwise; the other group keeps its stored values and is resent with the
     * profile.
     */
    public void sendUserAccountInfos(String userGender, String userAge, String userBirthDate, String userEmail, String userLoyaltyCart, String userCartPass, String userCartFidNumber, boolean fromCredentials) {

        if (fromCredentials) {
            setUSER_GENDER(userGender);
            setUSER_AGE(userAge);
            // An empty birth date is stored as null; sendDataPersistante skips null and "" alike,
            // so both leave the birthday out.
            setUSER_BIRTH_DATE(TextUtils.isEmpty(userBirthDate) ? null : userBirthDate);
            setUSER_EMAIL(userEmail);
        } else {
            setUSER_CART_FID(userLoyaltyCart);
            setUSER_CART_PASS(userCartPass);
            setCART_FID_NUMBER(userCartFidNumber);
        }
        sendDataPersistante();
    }

    /**
     * Catalog screen view: the name is stored for later fallbacks, template and name are added
     * even when empty, and each stored level name or id is added only when non-empty.
     */
    public void sendTreeStructure(String screenTemplate, String screenName) {
        appVars = new TCAppVars();
        setmScreenName(screenName);

        initDataforAllScreens();

        /**********************************************
         *                                            *
         *               Tag Commander                *
         *            Screen Level data               *
         *                                            *
         **********************************************/
        appVars.addData("#screen_template#", screenTemplate);
        appVars.addData("#screen_name#", screenName);

        if (!TextUtils.isEmpty(getLEVEL1())) {
            appVars.addData("#screen_cat1#", getLEVEL1());
        }
        if (!TextUtils.isEmpty(getLEVEL2())) {
            appVars.addData("#screen_cat2#", getLEVEL2());
        }
        if (!TextUtils.isEmpty(getLEVEL3())) {
            appVars.addData("#screen_cat3#", getLEVEL3());
        }
        if (!TextUtils.isEmpty(getLEVEL4())) {
            appVars.addData("#screen_cat4#", getLEVEL4());
        }


        if (!TextUtils.isEmpty(getLEVEL1ID())) {
            appVars.addData("#screen_cat1ID#", getLEVEL1ID());
        }
        if (!TextUtils.isEmpty(getLEVEL2ID())) {
            appVars.addData("#screen_cat2ID#", getLEVEL2ID());
        }
        if (!TextUtils.isEmpty(getLEVEL3ID())) {
            appVars.addData("#screen_cat3ID#", getLEVEL3ID());
        }
        if (!TextUtils.isEmpty(getLEVEL4ID())) {
            appVars.addData("#screen_cat4ID#", getLEVEL4ID());
        }

        sTagCommanderInstance.execute(appVars);
    }

    /**
     * Updates the stored path from the item's level before sending, so the hit includes it; an
     * item with children or without products keeps screenTemplate, while a leaf that has products
     * uses the page16 template, and the screen name is always the item's short description.
     */
    public void newSendTagCatalog(CatalogItem catalogItem, String screenTemplate, String screenName) {
        TagManager.getInstance().setCatalogLevels(catalogItem);
        sendTreeStructure((catalogItem.getCatalogItems().size() > 0 || !catalogItem.getHasProducts()) ? screenTemplate : SCREEN_TEMPLATE_TYPE.page16.toString(), catalogItem.getShortDescription());
    }

    /**
     * checkout_step is fixed to "1" when doSetCheckout is true; ecommerce_action is added whatever
     * its value.
     */
    public void sendProductDetails(HashMap<String, String> productMap, String screenTemplate, String screenName,boolean doSetCheckout,String ecommerceActiontype) {

        appVars = new TCAppVars();

        setScreenVariables(screenTemplate, screenName);

        initDataforAllScreens();

        if (productMap != null) {
            setVariablesProducts(productMap);
        }

        if (doSetCheckout) {
            appVars.addData("#checkout_step#", "1");
        }

        appVars.addData("#ecommerce_action#", ecommerceActiontype);

        sTagCommanderInstance.execute(appVars);
    }

    /**
     * Order hit: transaction fields, product list, then four of the stored profile fields added
     * again to this hit, with ecommerce_action fixed to purchase.
     */
    public void sendTransactionVariables(HashMap<String, String> productMapTransationVatioble,
                                         HashMap<String, String> productMapListProductVariables, String screenTemplate, String screenName) {

        appVars = new TCAppVars();

        setScreenVariables(screenTemplate, screenName);

        initDataforAllScreens();


/**********************************************
 *                                            *
 *               Tag Commander                *
 *               part 6 Transaction           *
 *                                            *
 **********************************************/

        if (productMapTransationVatioble != null) {
            setTransactionVariables(productMapTransationVatioble);
        }
        if (productMapListProductVariables != null) {
            setVariablesProducts(productMapListProductVariables);
        }

        /**********************************************
         *                                            *
         *               Tag Commander                *
         *               Persistent part              *
         *                                            *
         **********************************************/

        if (!TextUtils.isEmpty(mClientId)) {
            appVars.addData("#user_ID#", mClientId);
        }
        if (!TextUtils.isEmpty(mUserStoreId)) {
            appVars.addData("#user_storeID#", mUserStoreId);
        }
        if (!TextUtils.isEmpty(mCartFidNumber)) {
            appVars.addData("#user_carteFID#", mCartFidNumber);
        }
        if (!TextUtils.isEmpty(mUserStoreType)) {
            appVars.addData("#user_storeType#", mUserStoreType);
        }
        appVars.addData("#ecommerce_action#", Ecommerce_Action.purchase.toString());
        sTagCommanderInstance.execute(appVars);
    }


    /**
     * Adds a transaction key only when its value is non-empty, so absent map entries leave the key
     * out instead of sending null.
     */
    private void sendTransactionArgument(String tagCoArgument, String transactionArgument) {
        if (!TextUtils.isEmpty(transactionArgument)) {
            appVars.addData(tagCoArgument, transactionArgument);
        }
    }

    /**
     * Resets the catalog path to a single promotion level and sends a plain page view;
     * sendPageVariables does not send levels, so they matter only for later sendTreeStructure or
     * getLEVEL calls.
     */
    public void newSetDataProductPromotion() {
        TagManager.getInstance().setmScreenName(SCREEN_NAME_TYPE.page15.toString());
        TagManager.getInstance().cleanLevels();
        TagManager.getInstance().cleanLevelsID();
        TagManager.getInstance().setLEVEL1(SCREEN_NAME_TYPE.page15.toString());
        TagManager.getInstance().sendPageVariables(SCREEN_TEMPLATE_TYPE.page16.toString(), SCREEN_NAME_TYPE.page15.toString());
    }



    /**
     * The level string is parsed as an integer, e.g. "2" routes to setDataLevel2; a null level or
     * a number outside 1 to 4 changes nothing, and a non-numeric string makes Integer.valueOf
     * throw NumberFormatException.
     */
    private void setCatalogLevels(CatalogItem catalogItem){
        if (catalogItem.getLevel() != null) {
            switch (Integer.valueOf(catalogItem.getLevel())) {
                case 1:
                    setDataLevel1(catalogItem);
                    break;
                case 2:
                    setDataLevel2(catalogItem);
                    break;
                case 3:
                    setDataLevel3(catalogItem);
                    break;
                case 4:
                    setDataLevel4(catalogItem);
                    break;
            }
        }
    }

    /**
     * A non-empty list_productType selects the list_product keys; otherwise the map is read as one
     * product.
     */
    public void setVariablesProducts(HashMap<String, String> productMap) {
        if (productMap != null) {
            if (!TextUtils.isEmpty(productMap.get("list_productType"))) {
                setListproduct(productMap);
            } else {
                setOneProduct(productMap);
            }
        }
    }

    /**
     * The six base keys are added even when their map values are null; the loyalty and promotion
     * keys only when non-empty.
     */
    public void setOneProduct(HashMap<String, String> productMap) {
        appVars.addData("product_EAN", productMap.get("product_EAN"));
        appVars.addData("product_quantity", productMap.get("product_quantity"));
        appVars.addData("product_basePrice", productMap.get("product_basePrice"));
        appVars.addData("product_price", productMap.get("product_price"));
        appVars.addData("product_availability", productMap.get("product_availability"));
        appVars.addData("product_position", productMap.get("product_position"));
        if (!TextUtils.isEmpty(productMap.get("product_loyaltyPriceFID"))) {
            appVars.addData("product_loyaltyPriceFID", productMap.get("product_loyaltyPriceFID"));
        }
        if (!TextUtils.isEmpty(productMap.get("product_loyaltyPriceFID"))) {
            appVars.addData("product_loyaltyPriceFID", productMap.get("product_loyaltyPriceFID"));
        }
        if (!TextUtils.isEmpty(productMap.get("product_promotionsName"))) {
            appVars.addData("product_promotionsName", productMap.get("product_promotionsName"));
        }
        if (!TextUtils.isEmpty(productMap.get("product_promotionsDate"))) {
            appVars.addData("product_promotionsDate", productMap.get("product_promotionsDate"));
        }
    }

    /**
     * Same pattern as setOneProduct with list_product keys and no position key.
     */
    public void setListproduct(HashMap<String, String> productMap) {
        appVars.addData("list_product_EAN", productMap.get("list_product_EAN"));
        appVars.addData("list_product_quantity", productMap.get("list_product_quantity"));
        appVars.addData("list_product_basePrice", productMap.get("list_product_basePrice"));
        appVars.addData("list_product_price", productMap.get("list_product_price"));
        appVars.addData("list_product_availability", productMap.get("list_product_availability"));

        if (!TextUtils.isEmpty(productMap.get("list_product_loyaltyPriceFID"))) {
            appVars.addData("list_product_loyaltyPriceFID", productMap.get("list_product_loyaltyPriceFID"));
        }
        if (!TextUtils.isEmpty(productMap.get("list_product_loyaltyPriceFID"))) {
            appVars.addData("list_product_loyaltyPriceFID", productMap.get("list_product_loyaltyPriceFID"));
        }
        if (!TextUtils.isEmpty(productMap.get("list_product_promotionsName"))) {
            appVars.addData("list_product_promotionsName", productMap.get("list_product_promotionsName"));
        }
        if (!TextUtils.isEmpty(productMap.get("list_product_promotionsDate"))) {
            appVars.addData("list_product_promotionsDate", productMap.get("list_product_promotionsDate"));
        }
    }

    /**
     * Each key is copied through sendTransactionArgument, so only non-empty order values reach the
     * hit.
     */
    public void setTransactionVariables(HashMap<String, String> productMap) {

        sendTransactionArgument("order_ID", productMap.get("order_ID"));
        sendTransactionArgument("order_quantityProducts", productMap.get("order_quantityProducts"));
        sendTransactionArgument("order_basePrice", productMap.get("order_basePrice"));
        sendTransactionArgument("order_preparationFee", productMap.get("order_preparationFee"));
        sendTransactionArgument("order_amount", productMap.get("order_amount"));
        sendTransactionArgument("order_paymentType", productMap.get("order_paymentType"));
        sendTransactionArgument("order_deliveryMethod", productMap.get("order_deliveryMethod"));
        sendTransactionArgument("order_collectionDate", productMap.get("order_collectionDate"));
        sendTransactionArgument("order_collectionPlace", productMap.get("order_collectionPlace"));
        sendTransactionArgument("order_offerIDPASS", productMap.get("order_offerIDPASS"));
        sendTransactionArgument("order_loyaltyPriceFID", productMap.get("order_loyaltyPriceFID"));
        sendTransactionArgument("order_quantityTotal", productMap.get("order_quantityTotal"));
    }


    /**
     * Entering a top-level category clears all four names and ids first, so no deeper path from a
     * previous category is kept.
     */
    @Override
    public void setDataLevel1(CatalogItem catalogItem) {
        cleanLevels();
        cleanLevelsID();
        TagManager.getInstance().setLEVEL1(catalogItem.getShortDescription());
        TagManager.getInstance().setLEVEL1ID(catalogItem.getRef());
    }

    /**
     * Clears level 3 but leaves level 4 as stored; e.g. path A, B, C then a new level 2 item D
     * gives A, D, "" with level 4 as it was.
     */
    @Override
    public void setDataLevel2(CatalogItem catalogItem) {
        TagManager.getInstance().setLEVEL2(catalogItem.getShortDescription());
        TagManager.getInstance().setLEVEL2ID(catalogItem.getRef());
        TagManager.getInstance().setLEVEL3("");
        TagManager.getInstance().setLEVEL3ID("");
    }

    /**
     * Clears level 4 so a new level 3 item drops the old leaf below it.
     */
    @Override
    public void setDataLevel3(CatalogItem catalogItem) {
        TagManager.getInstance().setLEVEL3(catalogItem.getShortDescription());
        TagManager.getInstance().setLEVEL3ID(catalogItem.getRef());
        TagManager.getInstance().setLEVEL4("");
        TagManager.getInstance().setLEVEL4ID("");
    }

    /**
     * Deepest level: nothing below it to clear.
     */
    @Override
    public void setDataLevel4(CatalogItem catalogItem) {
        TagManager.getInstance().setLEVEL4(catalogItem.getShortDescription());
        TagManager.getInstance().setLEVEL4ID(catalogItem.getRef());
    }

}
