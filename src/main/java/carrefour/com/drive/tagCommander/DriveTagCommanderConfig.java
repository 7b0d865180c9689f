package carrefour.com.drive.tagCommander;

/**
 * Tag constants for analytics. Most String fields are "#name#" placeholder keys, and the enums
 * supply the values sent for them. A value's toString() text is what gets tracked, so renaming a
 * constant is safe but editing its string changes the data reported.
 */
public class DriveTagCommanderConfig {

    /**
     * Define the id of site
     */
    public static final int TC_SITE_ID = 3039;

    /**
     * Define the id of container
     */
    public static final int TC_CONTINER_ID = 4;

    /**
     * Define the work environment
     */
    public static final String ENV = "#env_work#";

    /**
     * Define enumerate of environment
     */
    public static enum Env_Work_Type  {
        /**
         * The constant name and the reported text can differ: ppd reports "preprod". Code that
         * matches on name() and code that matches on toString() will disagree for this constant.
         */
        prod("prod"),
        ppd("preprod"),
        uat("uat"),
        int01("int01"),
        int02("int02");

        // declaring private variable for getting values
        private final String name;

        // getter method
        public String toString() {
            // Returns the label given to the constructor, not the constant name, so
            // Env_Work_Type.ppd prints as "preprod".
            return this.name;
        }

        // enum constructor - cannot be public or protected
        Env_Work_Type(String name) {
            this.name = name;
        }

        /**
         * Compares with the label and is case-sensitive. A null argument returns false rather than
         * throwing, so an unset environment string simply matches no constant.
         */
        public boolean equalsName(String otherName){
            return (otherName == null)? false:this.name.equals(otherName);
        }

    }

    /**
     * Define the hit event type
     */
    public static enum Event_Type {
        /**
         * This enum has no label field, so its values report as the constant names themselves, for
         * example "click_screen".
         */
        click ,
        screen,
        click_screen,
        screenview
    }

    /**
     * Category labels are French display strings with accents, spaces and slashes, and they are
     * reported exactly as written. For example, unlog reports "Déconnexion". Any edit to a label
     * changes the category seen in reports.
     */
    public static enum Event_Category {
        event("event"),
        application("application"),
        Connexion("Connexion"),
        account("account"),
        /**
         * The constant name does not match the label: unlog reports "Déconnexion".
         */
        unlog("Déconnexion"),
        createaccount("Création compte"),
        ecommerce("Ecommerce"),
        addcodepromo("Code Promo / Ajout"),
        removecodepromo("Code Promo / Retrait"),
        favoris("Favoris"),
        modifid("Modification identifiants"),
        modifadress("Modification adresse de facturation"),
        modifaccountfid("Mon compte fidélité"),
        notifications("Notifications"),
        newsletter("Inscription Newsletter"),
        callstore("Magasin - Appeller"),
        gostore("Magasin - Y aller"),
        infosretrait("Infos retrait"),
        choisircreneau("Choisir mon créneau"),
        pikit("Pikit"),
        panier("panier"),
        social("Social"),
        search("Recherche"),
        outsidelink("Lien sortant"),
        message("Message"),
        telechargement("Téléchargement"),
        confirmationcommande("Confirmation commande"),
        tri("Tri"),
        filtres("Filtres");

        // declaring private variable for getting values
        private final String name;

        // getter method
        public String toString() {
            return this.name;
        }

        // enum constructor - cannot be public or protected
        Event_Category(String name) {
            this.name = name;
        }

        /**
         * This is an exact, case-sensitive match against the French label, not the constant name.
         * Passing "unlog" returns false, while passing "Déconnexion" returns true.
         */
        public boolean equalsName(String otherName){
            return (otherName == null)? false:this.name.equals(otherName);
        }

    }

    /**
     * Action labels are reported verbatim. Several constants share a prefix such as "Memo - " or
     * "Mes Produits Scannés - ", so those actions group together by label text.
     */
    public static enum Event_Action {
        OK("OK"),
        KO("KO"),
        resetpass("reset password"),
        clic("Clic"),
        checkoutoption("Checkout Options"),
        codepromo("Code Promo Commande"),
        add("Ajout"),
        retrait("Retrait"),
        alertesms("Alertes SMS"),
        infoperso("Informations personnelles"),
        changestore("Changement de magasin"),
        configuration("Configuration"),
        pikitaddmemo("Memo - Ajouter"),
        pikiteditmemo("Memo - Modifier"),
        pikitsearchmemo("Memo - Rechercher"),
        pikitreplacememo("Memo - Remplacer par produit"),
        pikitchoicememo("Memo - Plus de choix"),
        pikitlistenmemo("Memo - Ecouter"),
        pikitdeletememo("Memo - Supprimer"),
        pikitchoicememoscan("Mes Produits Scannés - Plus de choix"),
        pikitreminder("Mes Produits Scannés - Me le rappeler"),
        pikitremindersuccess("Mes Produits Scannés - Rappel Validé"),
        pikitreminderchange("Rappel automatiques - Modifier"),
        pikitreminderchangesucces("Rappel automatiques - Rappel Validé"),
        pikitreminderdelete("Rappel automatiques - Supprimer"),
        pikitreplaceproduct("Mes Produits Scannés - Choix d'un nouveau produit"),
        pikitdeleteproduct("Mes Produits Scannés - Supprimer"),
        detailsEconomie("Voir détails des économies"),
        ajoutPanier("Ajout panier"),
        retraitPanier("Retrait panier"),
        scan("Scan"),
        quantitylimit("Quantité demandée indisponible"),
        annulationCommande("Annulation de la commande"),
        bonRetrait("Bon de retrait"),
        ajouterAgenda("Ajouter à mon agenda"),
        noterAppli("Noter l'application"),

        /**
         * From here on, the labels are lowercase English, unlike the French labels above.
         */
        install("install"),
        open("open");

        // declaring private variable for getting values
        private final String name;

        // getter method
        public String toString() {
            return this.name;
        }

        // enum constructor - cannot be public or protected
        Event_Action(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName){
            return (otherName == null)? false:this.name.equals(otherName);
        }

    }

    /**
     * This enum has no equalsName, unlike its siblings, so any comparison with a string must go
     * through toString().
     */
    public static enum Event_Label {
        success("success"),
        commandeEnCours("depuis mes commandes en cours"),
        confirmationCommande("depuis confirmation de commande"),
        annulationCommande("Annulation de la commande");


        // declaring private variable for getting values
        private final String name;

        // getter method
        public String toString() {
            return this.name;
        }

        // enum constructor - cannot be public or protected
        Event_Label(String name) {
            this.name = name;
        }

    }
    //logged, unlogged
    public static enum USER_LOGIN_Type {
        logged ,
        unlogged
    }

    /**
     * The unlogged value here is separate from USER_LOGIN_Type.unlogged, even though both print
     * "unlogged".
     */
    public static enum Ecommerce_Action {
        checkout_option ,
        details,
        unlogged,
        add,
        remove,
        purchase ,
        refund
    }

    //tablet, mobile
    public static enum Device_Type {
        mobile ,
        tablet
    }

    /**
     * The numbering skips page38, page44 and page45. Some labels repeat: page10 and page25 are
     * both "Panier", and page11 and page43 are both "Mes achats fréquents". Because of this,
     * equalsName cannot tell the duplicates apart, and a search by label finds whichever comes
     * first in the list.
     */
    public static enum SCREEN_NAME_TYPE {
        page1("connexion"),
        page2("liste de magasins"),
        page3("Carte de magasin"),
        page4("mon_magasin"),
        page5("liste et carte de magasins"),
        page6("Création de compte - étape 1"),
        page7("Création de compte - étape 2"),
        page8("Création de compte - étape 3"),
        page9("Réserver mon créneau"),
        page10("Panier"),
        page11("Mes achats fréquents"),
        page12("Liste des listes de favoris"),
        page13("Homepage"),
        page14("Tous rayons"),
        page15("Promotions"),
        page16("Menu"),
        page17("Checkout 1 - Informations sur la commande"),
        page18("Checkout 2 - Récapitulatif commande"),
        page19("Checkout 3 - Paiement en ligne"),
        page20("Checkout 3 - Paiement sur place"),
        page21("Mes infos perso"),
        page22("Configurer un Pikit - étape 1"),
        page23("Configurer un Pikit - étape 2"),
        page24("Configurer un Pikit - étape 3"),
        page25("Panier"),
        page26("Ma liste Pikit"),
        page27("Produit pour remplacer mémo"),
        page28("Plus de choix"),
        page29("Mes rappels automatiques"),
        page30("Paramètres Pikit"),
        page31("Informations pikit"),
        page32("Mon compte"),
        page33("FAQ"),
        page34("Nous contacter"),
        page35("A propos"),
        page36("Mentions légales"),
        page37("CGV"),
        page39("Mes commandes en cours"),
        page40("Mes commandes passées"),
        page41("Confirmation de commande"),
        page42("Scan"),
        page43("Mes achats fréquents"),
        page46("Détails de ma commande"),
        page47("Prehome"),
        /**
         * This label ends in " - ", so the caller is expected to append a suffix. The full screen
         * name then no longer equals this label, and equalsName on that full name returns false.
         */
        page48("Détails Magasin - "),
        page49("Résultats scan - ");

        private final String name;

        SCREEN_NAME_TYPE(String name) {
            this.name = name;
        }

        /**
         * Matches only the whole label. A name built from page48 or page49 plus a suffix never
         * matches.
         */
        public boolean equalsName(String otherName){
            return (otherName == null)? false:this.name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The numbering skips page35. Some labels repeat: "rayon" appears at page12 and page15, and
     * "liste_produits" appears at page16 and page27. Case matters: page11 is "homepage" while
     * page14 is "Homepage".
     */
    public static enum SCREEN_TEMPLATE_TYPE  {
        page1("connexion"),
        page2("magasin"),
        page3("magasin_liste"),
        page4("magasin_map"),
        page5("magasin_details"),
        page6("magasin_liste_carte"),
        page7("creation_compte1"),
        page8("creation_compte2"),
        page9("creation_compte3"),
        page10("reserver_creneau"),
        page11("homepage"),
        page12("rayon"),
        page13("mes_favoris"),
        page14("Homepage"),
        page15("rayon"),
        page16("liste_produits"),
        page17("sous_rayon1"),
        page18("sous_rayon2"),
        page19("sous_rayon3"),
        page20("checkout_1"),
        page21("checkout_2"),
        page22("checkout_3"),
        page23("infos_perso"),
        page24("details_produit"),
        page25("pikit_configuration"),
        page26("panier"),
        page27("liste_produits"),
        page28("pikit_choix"),
        page29("pikit_parametre"),
        page30("pikit_information"),
        page31("mon_compte"),
        page32("faq"),
        page33("nous_contacter"),
        page34("a_propos"),
        page36("menu"),
        page37("order_past"),
        page38("confirmation_commande"),
        page39("order_current"),
        page40("search_results_text"),
        page41("prehome"),
        page42("search_results_scan");


        private final String name;

        SCREEN_TEMPLATE_TYPE(String name) {
            this.name = name;
        }

        /**
         * This is an exact, case-sensitive comparison, so "homepage" matches page11 but not
         * page14.
         */
        public boolean equalsName(String otherName){
            return (otherName == null)? false:this.name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Define the CNIL analytics consent
     */
    public static final String CNIL_ANALYTICS = "#CNIL_ANALYTICS#";

    /**
     * Define the CNIL ads consent
     */
    public static final String CNIL_ADS = "#CNIL_ADS#";

    /**
     * Screen name
     */
    public static final String screen_name = "#screen_name#";

    /**
     * Define the id of site in production
     */
    public static final String NUM_SITE_PROD = "571461";

    /**
     * Define the id of site
     */
    public static final String NUM_SITE = "571462";

    /**
     * Define the id of server
     */
    public static final String SERVER_ID = "logs128";

    /**
     * Define the server id tag
     */
    public static final String SERVEUR_ID = "#SERVEUR_ID#";

    /**
     * Define the name of level1 category screen
     */
    public static final String LEVEL1_CATEGORY = "#screen_cat1#";

    /**
     * Define the id of level1 category screen
     */
    public static final String SCREEN_CAT1_ID = "#screen_cat1ID#";

    /**
     * Define the name of level2 category screen
     */
    public static final String LEVEL2_CATEGORY = "#screen_cat2#";

    /**
     * Define the id of leve2 category screen
     */
    public static final String SCREEN_CAT2_ID = "#screen_cat2ID#";

    /**
     * Define the name of level3 category screen
     */
    public static final String LEVEL3_CATEGORY = "#screen_cat3#";

    /**
     * Define the id of level3 category screen
     */
    public static final String SCREEN_CAT3_ID = "#screen_cat3ID#";

    /**
     * Define the name of level4 category screen
     */
    public static final String LEVEL4_CATEGORY = "#screen_cat4#";

    /**
     * Define the id of level4 category screen
     */
    public static final String SCREEN_CAT4_ID = "#screen_cat4ID#";

    /**
     * Define the name of level5 category screen
     */
    public static final String LEVEL5_CATEGORY = "#screen_cat5#";

    /**
     * Define the id of level5 category screen
     */
    public static final String SCREEN_CAT5_ID = "#screen_cat5ID#";

    /**
     * Define the screen template (type des pages)
     */
    public static final String screen_template = "#screen_template#";

    /**
     * Define the Marque value
     */
    public static final String MARQUE = "Marque";

    /**
     * Define the prix value
     */
    public static final String PRICE = "Price";

    /**
     * Define the prixKgL value
     */
    public static final String PRICEKGL = "PriceKgL";

    /**
     * Define the rang value
     */
    public static final String RANKING = "Ranking";

    /**
     * Define the rayon value
     */
    public static final String RAYON = "Rayon";

    /**
     * Define the promo value
     */
    public static final String PROMO = "Promotions";

    /**
     * Define the brand value
     */
    public static final String BRAND = "Brand";

    /**
     * Define the department value
     */
    public static final String DEPARTMENT = "Department";

    /**
     * Define the user id
     */
    public static final String USER_ID = "#user_ID#";

    /**
     * Define the user login value
     */
    public static final String USER_LOGIN = "#user_login#";

    /**
     * Define the user pass value
     */
    public static final String USER_PASS = "#user_pass#";

    /**
     * Define the user age value
     */
    public static final String USER_AGE = "#user_age#";

    /**
     * Define the user birth day value
     */
    public static final String USER_BIRTHDAY = "#user_birthday#";

    /**
     * Define the user gender value
     */
    public static final String USER_GENDER = "#user_gender#";

    /**
     * Define the user email value
     */
    public static final String USER_EMAIL = "#user_email#";

    /**
     * Define the user cartefid value
     */
    public static final String USER_CARTEFID = "#user_carteFID#";

    /**
     * Define the user fid value
     */
    public static final String USER_FID = "#user_fid#";

    /**
     * Define the user last order date value
     */
    public static final String USER_LAST_ORDER_DATE = "#user_lastOrderDate#";

    /**
     * Define the user store id value
     */
    public static final String USER_STORE_ID = "#user_storeID#";

    /**
     * Define the user city value
     */
    public static final String USER_CITY = "#user_city#";

    /**
     * Define the user postal code value
     */
    public static final String USER_POSTAL_CODE = "#user_postalCode#";

    /**
     * Define the user store name value
     */
    public static final String USER_STORE_NAME = "#user_storeName#";

    /**
     * Define the user store type value
     */
    public static final String USER_STORE_TYPE = "#user_storeType#";

    /**
     * Define the user store city value
     */
    public static final String USER_STORE_CITY = "#user_storeCity#";

    /**
     * Define the user store postal code value
     */
    public static final String USER_STORE_POSTAL_CODE = "#user_storePostalCode#";

    /**
     * Define the user alerte carrefour value
     */
    public static final String USER_ALERT_CARREFOUR = "#user_alertsCarrefour#";

    /**
     * Define the user alerte pick up value
     */
    public static final String USER_ALERT_PICKUP = "#user_alertsPickup#";

    /**
     * Define the user Nl carrefour value
     */
    public static final String USER_NL_CARREFOUR = "#user_newsletterCarrefour#";

    /**
     * Define the user NL partenaire value
     */
    public static final String USER_NL_PARTENAIRE = "#user_newsletterPartner#";

    /**
     * Define the user category value
     */
    public static final String USER_CATEGORY = "#user_category#";

    /**
     * Define the application id
     */
    public static final String USER_APP_ID = "#application_id#";

    /**
     * Define the user store app id
     */
    public static final String USER_APP_STORE_ID = "#store_id#";

    /**
     * Define the application store value
     */
    public static final String APPLICATION_ID = "Play Store";

    /**
     * Define the user life time value
     */
    public static final String USER_lifeTimeValue = "#user_lifeTimeValue#";

    /**
     * Define the ecommerce Action
     */
    public static final String ecommerce_action = "#ecommerce_action#";

    /**
     * Define the store id value
     */
    public static final String STORE_ID = "#store_ID#";

    /**
     * Define the store city value
     */
    public static final String STORE_CITY = "#store_city#";

    /**
     * Define the store postal code value
     */
    public static final String STORE_POSTAL_CODE = "#store_postalCode#";

    /**
     * Define the store name value
     */
    public static final String STORE_NAME = "#store_name#";

    /**
     * Define the store type value
     */
    public static final String STORE_TYPE = "#store_type#";

    /**
     * Define the filter sort value
     */
    public static final String SORT = "Sort";

    /**
     * Define the trie prix value
     */
    public static final String TRI_PRICE = "Prix croissant";

    /**
     * Define the trie price prix value
     */
    public static final String TRI_KGL = "Prix au kg/l croissant";

    /**
     * Define the trie ranking prix
     */
    public static final String TRI_RANKING = "Pertinence";

    /**
     * Define the filter value
     */
    public static final String FILTRER = "Filtrer";

    /**
     * Define the search key word
     */
    public static final String SEARCH_KEYWORDS = "#search_keywords#";

    /**
     * Define the search resuts value
     */
    public static final String SEARCH_RESULT_NUMBER = "#search_resultsNumber#";

    /**
     * Define the search resuts value
     */
    public static final String SEARCH_RESULTS_NUMBER = "#search_resultsNumber#";

    /**
     * Define the search type value (product)
     */
    public static final String SEARCH_TYPE = "#search_type#";

    /**
     * Define the search type value (product/store)
     */
    public static enum SEARCH_TYPE_ENUM {
        /**
         * The type is reported through SEARCH_TYPE with the French labels "Produit" or "Magasin",
         * not with the constant names.
         */
        search0("Produit"),search1("Magasin");

        private final String name;

        SEARCH_TYPE_ENUM(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName){
            return (otherName == null)? false:this.name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Define the google social network
     */
    public static final String GOOGLE_SOCIAL_NETWORK = "Google";

    /**
     * Define the facebook social network
     */
    public static final String FACEBOOK_SOCIAL_NETWORK = "Facebook";

    /**
     * Define the youtube social network
     */
    public static final String YOUTUBE_SOCIAL_NETWORK = "Youtube";

    /**
     * Define the user alerte carrefour value
     */
    public static final String ACCOUNT_USER_ALERT_CARREFOUR = "userAlertCarrefour";

    /**
     * Define the user alerte pick up value
     */
    public static final String ACCOUNT_USER_ALERT_PICKUP = "userAlertPickUp";

    /**
     * Define the user Nl carrefour value
     */
    public static final String ACCOUNT_USER_NL_CARREFOUR = "userNlCarrefour";

    /**
     * Define the user NL partenaire value
     */
    public static final String ACCOUNT_USER_NL_PARTENAIRE = "userNlPartenaire";

    /**
     * Define the user city value
     */
    public static final String ACCOUNT_USER_CITY = "userCity";

    /**
     * Define the user postal code value
     */
    public static final String ACCOUNT_USER_POSTAL_CODE = "userPostalCode";

    /**
     * Define the user account clientId value
     */
    public static final String ACCOUNT_CLIENT_ID = "clientId";

    /**
     * Define the user account birth date value
     */
    public static final String ACCOUNT_USER_BIRTHDATE = "userBirthDate";

    /**
     * Define the user account gender value
     */
    public static final String ACCOUNT_USER_GENDER = "userGender";

    /**
     * Define the user account age value
     */
    public static final String ACCOUNT_USER_AGE = "userAge";

    /**
     * Define the user account email value
     */
    public static final String ACCOUNT_USER_EMAIL = "userEmail";

    /**
     * Define the user account login value
     */
    public static final String ACCOUNT_USER_LOGIN = "userLogin";

    /**
     * Define the user account numero de la carte de fid value
     */
    public static final String ACCOUNT_USER_CART_FID_NUMBER = "userCartFidNumber";

    /**
     * Define the user account nom du programme value
     */
    public static final String ACCOUNT_USER_CART_FID = "userCartFid";

    /**
     * Define the user account type value
     */
    public static final String ACCOUNT_USER_CATEGORY = "userCategory";

    /**
     * Define the user account last order date value
     */
    public static final String ACCOUNT_USER_LAST_ORDER_DATE = "userLastOrderDate";

    /**
     * Define the user account life time value value
     */
    public static final String ACCOUNT_USER_LIFE_TIME_VALUE = "lifeTimeValue";

    /**
     * Define the user account store id value
     */
    public static final String ACCOUNT_USER_STORE_ID = "userStoreId";

    /**
     * Define the user account store name value
     */
    public static final String ACCOUNT_USER_STORE_NAME = "userStoreName";

    /**
     * Define the user account store type value
     */
    public static final String ACCOUNT_USER_STORE_TYPE = "userStoreType";

    /**
     * Define the user account store city value
     */
    public static final String ACCOUNT_USER_STORE_CITY = "userStoreCity";

    /**
     * Define the user account store postal code value
     */
    public static final String ACCOUNT_USER_STORE_POSTAL_CODE = "userStorePostalCode";

    /**
     * Define the user account card pass value
     */
    public static final String ACCOUNT_USER_CART_PASS = "userCartPass";

    /**
     * Define the environement device
     */
    public static final String env_device = "#env_device#";

    /**
     * Define the environement langage
     */
    public static final String env_language = "#env_language#";

    /**
     * Define the hit type
     */
    public static final String hit_type = "#hit_type#";

    /**
     * Define action event
     */
    public static final String EVENT_ACTION = "#event_action#";

    /**
     * Define category event
     */
    public static final String EVENT_CATEGORY = "#event_category#";

    /**
     * Define EVENT value
     */
    public static final String EVENT_VALUE = "#event_value#";

    /**
     * Define label event
     */
    public static final String EVENT_LABEL = "#event_label#";

    /**
     * Define ATI S1 tracking ID
     */
    public static final String ATI_S1_ID = "#ATI_S1_ID#";

    /**
     * Define ATI S2 tracking ID
     */
    public static final String ATI_S2_ID = "#ATI_S2_ID#";

    /**
     * Define check out Step
     */
    public static final String checkout_step = "#checkout_step#";

    /**
     * Define check out Option
     */
    public static final String checkout_option = "#checkout_option#";

    /**
     * Define Online Payment
     */
    public static final String PAYMENT_ONLINE = "Paiement_en_ligne";

    /**
     * Define OnSite Payment
     */
    public static final String PAYMENT_ONSITE = "Paiement_sur_place";

    /**
     * Define Pikit product sustitute type
     */
    public static final String PIKIT_PRODUCT_SUBSTITUTE_TYPE = "1";

    /**
     * Define Pikit product default type
     */
    public static final String PIKIT_PRODUCT_DEFAULT_TYPE = "2";

    /**
     * Define Pikit product audio type
     */
    public static final String PIKIT_PRODUCT_AUDIO_TYPE = "3";

    /**
     * Define Pikit product Convertigo type
     */
    public static final String PIKIT_PRODUCT_CONVERTIGO_TYPE = "4";

    /**
     * Define Pikit product memo type
     */
    public static final String PIKIT_PRODUCT_MEMO_TYPE = "5";
}
