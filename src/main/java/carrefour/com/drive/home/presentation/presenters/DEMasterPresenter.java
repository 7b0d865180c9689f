/*
 * Acts as the presenter for the main screen with its navigation drawer, search bar and mini
 * basket. The constructor initialises the shared cart, product, slot, order and list-service
 * managers, which report back through the default EventBus. Lifecycle calls drive the flow:
 * onCreate picks the first screen and starts basket, list and slot fetches, onResume registers for
 * sticky events and refreshes tagging and the upgrade check, and onPause unregisters. The
 * onEventMainThread handlers turn manager results into view updates. The drawer header flags are
 * derived from current orders, the saved slot and the connection state, and are pushed to the view
 * only by initNavigationMenuHeader.
 */
package carrefour.com.drive.home.presentation.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import carrefour.com.drive.DERootMasterPresenter;
import carrefour.com.drive.R;
import carrefour.com.drive.account.utils.AccountTagUtils;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.configurations.DriveStoreLocatorConfig;
import carrefour.com.drive.home.events.DEHomeEvent;
import carrefour.com.drive.home.events.DEMainEvent;
import carrefour.com.drive.home.presentation.views_interfaces.IDEMasterPresenter;
import carrefour.com.drive.home.presentation.views_interfaces.IDEMasterView;
import carrefour.com.drive.preHome.upgrade.domain.manager.DEUpgradeManager;
import carrefour.com.drive.preHome.upgrade.model.event.MFUpgradeEvent;
import carrefour.com.drive.product.events.DEProductSuggestionEvent;
import carrefour.com.drive.product.events.DESpecialProductEvent;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.MinibasketUtils;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DataDomeManager;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.Suggest;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.ad4screen.sdk.A4S;
import com.appsflyer.AppsFlyerLib;
import com.cysanex.module.basket.ExceptionCodeBasket;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;
import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.ConnectivityUtils;
import com.cysanex.utils.LogUtils;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses mContext, mConnectionManager, mStoreLocatorManager, mShoppingListManager and
 * mSignInRedirectionBundle from DERootMasterPresenter, which also calls back the protected
 * onUserConnected, onUserAccountUpdated and onUserNotAuthenticated hooks below.
 */
public class DEMasterPresenter extends DERootMasterPresenter implements IDEMasterPresenter {
	
	public final static String TAG = DEMasterPresenter.class.getSimpleName();
	
	/**
	 * Set by the constructor, replaced in onStart and set to null in onDestroy; some callers check
	 * it for null and others call it directly, so those need a live view.
	 */
	protected IDEMasterView mView;
	/**
	 * Built once in the constructor; onResume starts its status check, and a blocked result
	 * arrives as an MFUpgradeEvent.
	 */
	protected DEUpgradeManager mUpgradeManager;
	
	/**
	 * Slot from the latest successful fetch-by-store event; shown in the drawer when no booked
	 * slot with a ref is saved.
	 */
	private SlotItem mLastSlot = null;
	/**
	 * Cleared on every onResume; setBasketIsLaunch can set either value, while setBasketClicked
	 * can only set it to true.
	 */
	private boolean basketIsLaunch;
	/**
	 * Keeps at most one merge pop-in open; set when the dialog is built and cleared by either of
	 * its buttons, since the dialog cannot be cancelled any other way.
	 */
	private boolean isMergeDialogOnScreen;
	
	/**
	 * Refreshed from the connection manager on resume, replaced on connect or account update, and
	 * set to null on logout.
	 */
	private DECustomerPojo mAccountUser = null;
	/**
	 * Starts as an empty list because initNavigationMenuHeader calls size() on it; when it is
	 * empty the header code reloads it from the order manager.
	 */
	private List<OrderViewPojo> mCurrentOrders = new ArrayList<>();
	/**
	 * Latest product suggestions, capped at five items; replayed by onResumeFragments when the
	 * screen comes back from a search.
	 */
	private List<Suggest> mResultsSuggestions;
	
	/**
	 * Store of the first current order once it is known, either the current store or a
	 * detail-lookup result; used to decide whether the single-order header shows the home delivery
	 * entry.
	 */
	private SLStore mLastOrderStore;
	
	/**
	 * These five header flags change only through setShowNavigation, so when no branch of
	 * initNavigationMenuHeader matches, the previous values are sent to the view again.
	 */
	protected boolean mShowNavigationLADHeader;
	protected boolean mShowNavigationMesComandesHeader;
	protected boolean mShowNavigationConnectionHeader;
	protected boolean mShowNavigationComandeHeader;
	protected boolean mShowNavigationSlotHeader;
	
	/**
	 * Reads the current store and calls getRef on it while initialising the product manager, so a
	 * store must already be set when the presenter is created.
	 */
	public DEMasterPresenter(Context context, IDEMasterView homeView) {
		super(context);
		mView = homeView;
		// Each manager gets its own host and storage name, and most of them get the default
		// EventBus, so their results reach the handlers in this class once it is registered.
		MFCartManager.getInstance().init(mContext, DriveAppConfig.getFoodEcoBasketHostName(), mStoreLocatorManager.getStore(), "basket");
		MFProductManager.getInstance().init(context, EventBus.getDefault(), "product",DriveAppConfig.getFoodEcoProductHostName(), "drive", mStoreLocatorManager.getStore().getRef(), 45L, DriveAppConfig.getAppUserAgent());
		MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
		MFOrderManager.getInstance().init(mContext, DriveAppConfig.getFoodEcoOrderHostName(), "order_sharedprefs", "order_module_db", DriveAppConfig.getAppUserAgent());
		PikitServicesManager.getInstance().init(PikitPreferences.getPikitUrl(), context, EventBus.getDefault(), DriveAppConfig.getAppUserAgent());

		// The upgrade manager shares the same bus, so its MFUpgradeEvent is handled below.
		mUpgradeManager = new DEUpgradeManager(DriveAppConfig.getUpgradeUrl(),mContext, EventBus.getDefault(), "upgrade_sharedprefs");
	}
	
	@Override
	public void onCreate(final Intent intent) {
		// The view is built from the saved account, store and slot before any network result
		// arrives; the handlers refresh it later.
		mView.initUI(mConnectionManager.getCurrentUserAccountInfo(), mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot());
		// Chooses the first screen from the launch intent before any data is fetched.
		setUpViewComponents(intent);
		// Unlocks push notifications again.
		preventInAppAccengage(false);
		// Loads the cart without forcing a refresh; the result comes back as an MFCarteEvent that
		// updates the basket total.
		getUserBasket(false);
		if (ConnectivityUtils.isConnected(mContext)) {
			// A fresh launch drops any sign-in redirection left pending, so a later sign-in does
			// not jump to an old target.
			mSignInRedirectionBundle = null;//clean any pending sign in redirection
			fetchShoppingList();
		  //fetch store slot and update drawer menu
			 SLStore currentStore =  mStoreLocatorManager.getStore();
			 if (currentStore != null){
	    		 // The answer arrives as an MFSlotEvent, handled in the slot handler, which fills
	    		 // the drawer slot entry.
	    		 MFSlotManager.getInstance().getNextSlotByStore(currentStore.getRef(),currentStore.getServices());
			 }
		}
		//clean favourite shopping list if needed
		if(mConnectionManager.isConnected()){
			// Runs even when offline, but only for a connected user.
			mShoppingListManager.cleanFavShoppingListIfNecessary();
		}
	}
	
	/**
	 * Locks push notifications if true
	 * @param locked
	 */
	private void preventInAppAccengage(boolean locked) {
		// Passes the flag straight to the push SDK instance for this context.
		A4S.get(mContext).setPushNotificationLocked(locked);
	}
	
	@Override
	public void onStart(Context context, IDEMasterView homeView) {
		// Rebinds the view and context given by the caller, so later calls and handlers use these
		// instead of the ones from construction.
		mView = homeView;
		mContext = context;
		updateBasketTotalAmount();
		
		// On first launch the coachmark screen is opened over whatever onCreate selected.
		if (DriveAppConfig.isFirstAppLaunch()) {
			mView.goToCoachmarkView();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Sticky registration also delivers sticky events posted while paused; the slot, order,
		// store and scan handlers remove their event so it is not replayed on the next resume.
		EventBus.getDefault().registerSticky(this);
		MFCartManager.getInstance().onResume();
		
		// Resets the basket launch guard each time the screen comes back.
		basketIsLaunch = false;
		// Caches the current account for onResumeFragments and the slot event handler, which use
		// it to fill the drawer.
		mAccountUser = mConnectionManager.getCurrentUserAccountInfo();
		//Tagging v2
		processOnResumeTags(mAccountUser, mConnectionManager.getUserId(), mStoreLocatorManager.getStore());
		
		//UPDATE UI FROM ON PAUSE CHANGES BEFORE
		mView.disableMenuSearch();
		// Attached here and removed in onPause, so the search listener only runs while the screen
		// is in the foreground.
		mView.initTextEditSearchListener();
		
		//app up grade fetch checker status
		mUpgradeManager.fetchAppCheckerStatus("drive"
		                , "phone"
		                , "android"
		                , "9.8.4"
		                , mStoreLocatorManager.getStore().getId());
	}
	
	@Override
	public void onResumeFragments(boolean fromSearch) {
		// The header is rebuilt before updateNavigationMenuStatus, which can rebuild it again or
		// start a store detail lookup that finishes in the store handler.
		initNavigationMenuHeader();
		updateNavigationMenuStatus();
		// The account is passed only for a connected user, so the drawer shows an anonymous menu
		// otherwise.
		mView.updateNavigationMenu(mConnectionManager.isConnected()?mAccountUser:null, mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot(), false, mConnectionManager.isConnected());
		mView.updateHomeView(mAccountUser);
		// Suggestions are replayed only when returning from a search and when some have already
		// been received.
		if (mResultsSuggestions != null && mView != null && fromSearch) {
			mView.loadSuggestionView(getBundleForProductSuggest(mResultsSuggestions), null);
		}
	}
	
	@Override
	public void onPause() {
		// Pairs with registerSticky in onResume; events posted while paused are missed unless they
		// were posted as sticky.
		EventBus.getDefault().unregister(this);
		MFCartManager.getInstance().onPause();
		ToasterUtils.cancelToaster();
		mView.removeTextEditSearchListener();
	}
	
	@Override
	public void onStop() {
		// Drops any pending slot result, so the next resume waits for a new fetch instead of
		// replaying an old one.
		EventBus.getDefault().removeStickyEvent(MFSlotEvent.class);
	}
	
	@Override
	public void onDestroy() {
		MFOrderManager.getInstance().onDestroy();
		mView = null;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	
	}
	
	/**
	 * A deep link extra takes precedence over the goToOrderView flag; a missing intent or flag
	 * leads to the home view.
	 */
	@Override
	public void setUpViewComponents(Intent intent) {
		
		//Deeplink handling
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			
			if (bundle != null && bundle.containsKey("SHARED_PREFS_DEEPLINKS_DATA")) {
				// processDeepLinksRedirection always ends on some screen, falling back to home
				// when the link is not recognised.
				processDeepLinksRedirection(bundle.getString("SHARED_PREFS_DEEPLINKS_DATA"));
			} else {
				boolean goToOrders = intent.getBooleanExtra("goToOrderView", false);
				if (goToOrders) {
					mView.goToOrderListView();
				} else {
					mView.goToHomeView();
				}
			}
		} else {
			mView.goToHomeView();
		}
	}
	
	@Override
	public void setBasketIsLaunch(boolean value) {
		basketIsLaunch = value;
	}
	
	/**
	 * Uses the same login request code as the favourites case of onMyListsClicked, so both paths
	 * give the same result.
	 */
	@Override
	public void handleFavListRedirection() {
		if (mConnectionManager != null && mConnectionManager.isConnected()){
			mView.goToMyListsView(getBundleForMyFavList());
		}else {
			mView.goToLogInView(0x07);
		}
	}
	
	/**
	 * Uses the same login request code as the list-service case of onMyListsClicked.
	 */
	@Override
	public void handlePikitListRedirection() {
		if (mConnectionManager != null && mConnectionManager.isConnected()){
			mView.goToMyListsView(getBundleForMyPikitList());
		}else {
			mView.goToLogInView(0x09);
		}
	}
	
	/**
	 * Uses the same login request code as the third list case of onMyListsClicked.
	 */
	@Override
	public void handleFSListRedirection() {
		if (mConnectionManager != null && mConnectionManager.isConnected()){
			mView.goToMyListsView(getBundleForMyFSList());
		}else {
			mView.goToLogInView(0x0A);
		}
	}
	
	/**
	 * Unlike the other list redirections, this does nothing for a user who is not connected.
	 */
	@Override
	public void handlePikitConfigRedirection() {
		if (mConnectionManager != null && mConnectionManager.isConnected()){
			mView.goToMyListsView(getBundleForPikitConfigList());
		}
	}
	
	/**
	 * Clean cached data in each modules after we logout
	 */
	@Override
	public void logOut() {
		// Cleared first so initNavigationMenuHeader below reloads orders from the order manager,
		// which is itself cleared before that call.
		mCurrentOrders = new ArrayList<>();
		SlotItem slot = MFSlotManager.getInstance().getSlot();
		if (slot != null && slot.isBooked()) {
			// Must run before the basket and slot are cleaned, because it reads the basket ref and
			// the booked slot that those calls remove.
			unBookSlot(slot, MFCartManager.getInstance().getCurrentBasket().getRef(), mConnectionManager.getAccessToken());
		}
		MFSlotManager.getInstance().cleanSlot();
		MFBasketSDK.getBasketAPI().cleanBasket();
		DEBasketPresenter.cleanMaxItems();
		MFOrderManager.getInstance().cleanUserOrders();
		// Logging out before the header is rebuilt makes isConnected false there, so the header
		// falls into the no-order branches.
		mConnectionManager.logOut();
		mShoppingListManager.clearUserData();
		PikitServicesManager.getInstance().clearUserData();
		initNavigationMenuHeader();
		mView.updateNavigationMenu(null, null, null, false, false);
		mAccountUser = null;
		mView.goToHomeView();
		// The mini basket total is reset directly because the cleaned basket sends no event.
		mView.updateBasketTotalAmount("0.0");
		
		//Tagging v2
		TagManager.getInstance()
				.cleanOnLogOut(AccountTagUtils.mapUserAccountForTag(mAccountUser, mAccountUser != null ? mConnectionManager.getAdressUserForDrive() : null, null, mStoreLocatorManager
						.getStore(), mConnectionManager.isConnected()));
	}
	
	@Override
	public void onHomeNAvigationMenuClicked(int id) {
		// Most entries close the drawer after navigating; logout only opens the confirmation
		// dialog and leaves the drawer open, and past orders close the drawer even when a
		// signed-out user is not moved.
		switch (id) {
			case R.id.nav_mon_magasin:
				onMyDriveClicked();
				mView.hideDrwerMenu();
				break;
			case R.id.nav_mon_creneau:
				onBookSlotClicked();
				mView.setFromMenu(true);
				mView.hideDrwerMenu();
				break;
			case R.id.nav_commande_passe:
				if(mConnectionManager.isConnected()){
					mView.goToOrderListView();
				}
				mView.hideDrwerMenu();
				break;
			case R.id.nav_infos:
				onMyAccountClicked();
				mView.hideDrwerMenu();
				break;
			case R.id.nav_logout:
				mView.showDialogLogoutConfirm();
				break;
			case R.id.nav_accueil:
				mView.goToHomeView();
				mView.hideDrwerMenu();
				break;
			case R.id.nav_promo:
				mView.goToPromoProductsView();
				mView.hideDrwerMenu();
				break;
			case R.id.nav_rayons:
				mView.goToDepartmentsView();
				mView.hideDrwerMenu();
				TagManager.getInstance().cleanAllLevels();
				break;
			case R.id.nav_courses_rapide:
				
				// The three list entries reuse the request codes handled by onMyListsClicked,
				// which also picks the login code for signed-out users.
				onMyListsClicked(0x0A);
				mView.hideDrwerMenu();
				break;
			case R.id.nav_favoris:
				onMyListsClicked(0x07);
				mView.hideDrwerMenu();
				break;
			case R.id.nav_pikit:
				onMyListsClicked(0x09);
				mView.hideDrwerMenu();
				break;
			case R.id.nav_connexion:
				mView.goToLogInView(0);
				mView.hideDrwerMenu();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onSearch(String key) {
		// A null key would throw here, so callers must pass a string; an empty key is ignored.
		if (!key.isEmpty() && mView != null) {
			mView.goToSearchProductView(key, true);
		}
	}
	
	@Override
	public void setBasketClicked() {
		// Only ever sets the guard to true; onResume is what clears it.
		if (!basketIsLaunch) {
			basketIsLaunch = true;
		}
	}
	
	@Override
	public void onMyDriveClicked() {
		if (mView != null) {
			// Passes whether a user basket exists and the saved slot along with the store.
			mView.goToStoreView(mStoreLocatorManager.getStore(), MFCartManager.getInstance().hasUserBasket(), MFSlotManager.getInstance().getSlot());
		}
	}
	
	@Override
	public void onMyAccountClicked() {
		if (mView != null) {
			if (mConnectionManager != null && mConnectionManager.isConnected()) {
				mView.goToAccountView();
			} else {
				mView.goToLogInView(0x0E);
			}
		}
	}
	
	@Override
	public void onMyListsClicked(int request_type) {
		if (mView != null) {
			switch (request_type) {
				case 0x07:
					if (mConnectionManager != null && mConnectionManager.isConnected()) {
						mView.goToMyListsView(getBundleForMyFavList());
					} else {
						mView.goToLogInView(0x07);
					}
					break;
				case 0x09:
					if (mConnectionManager != null && mConnectionManager.isConnected()) {
						mView.goToMyListsView(getBundleForMyPikitList());
					} else {
						mView.goToLogInView(0x09);
					}
					break;
				case 0x0A:
					if (mConnectionManager != null && mConnectionManager.isConnected()) {
						mView.goToMyListsView(getBundleForMyFSList());
					} else {
						mView.goToLogInView(0x0A);
					}
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void updateDrawerMenu() {
		// Unlike onResumeFragments, this passes the saved account even when the user is not
		// connected.
		mView.updateNavigationMenu(mConnectionManager.getCurrentUserAccountInfo(), mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot(), false, mConnectionManager.isConnected());
	}
	
	@Override
	public void upDateUserData() {
		mView.updateHomeView(mConnectionManager.getCurrentUserAccountInfo());
	}

	@Override
	public void onHomeChangeEnvMenuClicked(int menuRawId){
		// Each case clears the cached data before the new environment is set, so nothing from the
		// old environment stays behind; unknown ids do nothing.
		switch (menuRawId){
			case R.id.PROD:
				clearAllForNewEnvironement();
				DriveAppConfig.setEnv(R.id.PROD, mContext, true,null);
				break;
			case R.id.PPD:
				clearAllForNewEnvironement();
				DriveAppConfig.setEnv(R.id.PPD, mContext, true, null);
				break;
			case R.id.UAT:
				clearAllForNewEnvironement();
				DriveAppConfig.setEnv(R.id.UAT, mContext, true, null);
				break;
			case R.id.INT01:
				clearAllForNewEnvironement();
				DriveAppConfig.setEnv(R.id.INT01, mContext, true, null);
				break;
			case R.id.INT02:
				clearAllForNewEnvironement();
				DriveAppConfig.setEnv(R.id.INT02, mContext, true, null);
				break;
		}
	}
	
	@Override
	public void getLastSlotitem(String value, String slotType) {
	}
	
	@Override
	public void updateNavigationMenuStatus() {
		// -> fetch order and compare store refs
		mCurrentOrders = MFOrderManager.getInstance().getCurrentOrders();
		if (mCurrentOrders != null && mCurrentOrders.size() > 0) {
			// When that order was placed in the current store, the store is kept and the header
			// rebuilt at once, e.g. order ref "A" with current store "A".
			if (mCurrentOrders.get(0).getStoreRef().equals(mStoreLocatorManager.getStore().getRef())) {
				mLastOrderStore = mStoreLocatorManager.getStore();
				initNavigationMenuHeader();
			} else if (mLastOrderStore != null && mLastOrderStore == mStoreLocatorManager.getStore()) {
				initNavigationMenuHeader();
			} else {
				// -> fetch store details
				mStoreLocatorManager.searchStoreDetail(mCurrentOrders.get(0).getStoreRef());
			}
		}
	}
	
	@Override
	public void searchProductSuggestion(String mTXT) {
		// Requests suggestions with "5"; results are also cut to five items when they arrive in
		// the product handler.
		MFProductManager.getInstance().searchProductSuggestion(mTXT, "5");
	}
	
	//PRIVATE METHODS
	
	/**
	 * Tag V2
	 * @param mAccountUser
	 * @param userId
	 * @param mCurrentStore
	 */
	private void processOnResumeTags(DECustomerPojo mAccountUser, String userId, SLStore mCurrentStore) {
		//Tagging v2
		TagManager.getInstance()
				.setDataPersistante(AccountTagUtils.mapUserAccountForTag(mAccountUser, mAccountUser != null ? mConnectionManager.getAdressUserForDrive() : null, userId, mStoreLocatorManager.getStore(), mConnectionManager
						.isConnected()));
		// Empty store ref and user id are reported as "NONE"; the store passed in must not be
		// null, since getRef is called on it.
		Crashlytics.setString("store_ref", TextUtils.isEmpty(mCurrentStore.getRef()) ? "NONE" : mCurrentStore.getRef());
		Crashlytics.setString("user_id", TextUtils.isEmpty(userId) ? "NONE" : userId);
	}
	
	/**
	 * Keep the redirection of the Deeplinks data
	 * @param data
	 */
	private void processDeepLinksRedirection(String data) {
		// Paths are matched case-insensitively by lowercasing both sides, and the first matching
		// branch wins, so a link containing "/Orders" never reaches the later checks.
		if (!TextUtils.isEmpty(data) && (data.contains("shop.example") || data.contains("shop.example".toLowerCase()))) {
			if (data.toLowerCase().contains("/Orders".toLowerCase())) {
				//load orders
				mView.goToHomeView();
				if(mConnectionManager.isConnected()){
					mView.goToOrderListView();
				}else{
					// A signed-out user is sent to login with request code 8 instead of the order
					// list.
					mView.goToLogInView(8);
				}
				return;
			} else if (data.toLowerCase().contains("/SignUp".toLowerCase())) {
				if (!mConnectionManager.isConnected()) {
					// A connected user is not sent anywhere here and reaches the home fallback
					// below.
					mView.goToSignUpView(0);
				}
			} else if (data.toLowerCase().contains("/Basket".toLowerCase())) {
				// Falls through to the home fallback after opening the basket.
				mView.goToBasketActivity();
			} else if (data.toLowerCase().contains("/Pikit".toLowerCase())) {
				mView.goToHomeView();
				handlePikitListRedirection();
				return;
			} else if (data.toLowerCase().contains("/FrequentSalesList".toLowerCase())) {
				//load frequent Sales
				mView.goToHomeView();
				handleFSListRedirection();
				return;
			} else if (data.toLowerCase().contains("/Product".toLowerCase())) {
				//load product detail
				String delimeter = "/";
				// The product id is the text after the last slash, e.g. ".../Product/123" gives
				// "123"; a link ending in "/" gives an empty id.
				String productLastId = data.substring(data.lastIndexOf(delimeter) + 1);
				mView.goToHomeView();
				mView.goToProductDetails(productLastId, MFProductManager.getInstance().getProductConfigHostName(), 0);
				return;
			} else if (data.toLowerCase().contains("/Lists".toLowerCase())) {
				// user lists
				mView.goToHomeView();
				handleFavListRedirection();
				return;
			} else if (data.toLowerCase().contains("/Promotions".toLowerCase())) {
				mView.goToHomeView();
				mView.goToPromoProductsView();
				return;
			} else if (data.toLowerCase().contains("/Catalog".toLowerCase())) {
				// Catalog (department - family)
				String delimeter = "/";
				// The catalog ref is likewise the last path segment.
				String catalogRef = data.substring(data.lastIndexOf(delimeter) + 1);
				
				// A three-character ref opens a department; longer refs are treated as families,
				// and shorter or empty refs fall through to the home view.
				if (!TextUtils.isEmpty(catalogRef) && catalogRef.length() == 3) {
					//department redirection
					mView.goToHomeViewWithCatalogRedirection(catalogRef);
					return;
				} else if (!TextUtils.isEmpty(catalogRef) && catalogRef.length() > 3) {
					//family redirection
					List<CatalogItem> redirectionDepartmentList = MFCatalogSDK.getCatalogManager().getCatalogItemsByRef(catalogRef);
					mView.goToHomeView();
					// The family screen uses the master title of the first catalog item found for
					// the ref; when none is found only the home view is shown.
					if (redirectionDepartmentList != null && redirectionDepartmentList.size() > 0) {
						mView.onCatalogClickedGoToProductsView(catalogRef, redirectionDepartmentList.get(0).getMasterTitle(), true);
					}
					return;
				}
			}
		}
		
		mView.goToHomeView();
	}
	
	/**
	 * The four list bundles share the same keys; in each one only one of the init flags is true,
	 * and only the list-service configuration bundle sets pikitIsConfigure.
	 */
	private Bundle getBundleForMyFavList() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("pikitIsConfigure", false);
		bundle.putBoolean("initWithPikit", false);
		bundle.putBoolean("initWithFrequentSales", false);
		bundle.putBoolean("initWithShoppingList", true);
		return bundle;
	}
	
	private Bundle getBundleForMyFSList() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("pikitIsConfigure", false);
		bundle.putBoolean("initWithPikit", false);
		bundle.putBoolean("initWithFrequentSales", true);
		bundle.putBoolean("initWithShoppingList", false);
		return bundle;
	}
	
	private Bundle getBundleForMyPikitList() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("pikitIsConfigure", false);
		bundle.putBoolean("initWithPikit", true);
		bundle.putBoolean("initWithFrequentSales", false);
		bundle.putBoolean("initWithShoppingList", false);
		return bundle;
	}
	
	private Bundle getBundleForPikitConfigList() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("pikitIsConfigure", true);
		bundle.putBoolean("initWithPikit", true);
		bundle.putBoolean("initWithFrequentSales", false);
		bundle.putBoolean("initWithShoppingList", false);
		return bundle;
	}
	
	private Bundle getBundleForProductSuggest(List<Suggest> locations) {
		Bundle bundleSearch = new Bundle();
		// Copies into an ArrayList because the suggestion list can be a subList view, which is not
		// Serializable and so cannot go into putSerializable.
		ArrayList<Suggest> tmpList = new ArrayList<>(locations);
		bundleSearch.putSerializable("listProductSuggestion", tmpList);
		return bundleSearch;
	}
	
	private void initNavigationMenuHeader() {
		// An empty list is reloaded from the order manager, so the header follows orders fetched
		// since the last call.
		if(mCurrentOrders.size() == 0){
			mCurrentOrders = MFOrderManager.getInstance().getCurrentOrders();
		}
		// Arguments are (connection, order, slot, my orders, home delivery); a connected user with
		// orders always gets the order header as the base case.
		if (mCurrentOrders.size() > 0 && mConnectionManager.isConnected()) {
			setShowNavigation(false, true, false, false, false);
			if (mCurrentOrders.size() > 1) {
				// With two or more orders, e.g. size 2, the my-orders entry is shown along with
				// the order header.
				setShowNavigation(false, true, false, true, false);
			} else {
				//check if order store refType is DELIVERY
				if (mLastOrderStore != null && !TextUtils.isEmpty(mLastOrderStore.getGlobalServices()) && mLastOrderStore.getGlobalServices().equals(DriveStoreLocatorConfig.ServiceStore.HOME_DELIVERY.toString())) {
					setShowNavigation(false, true, false, false, true);
				}
			}
		}
		//there are no orders and has no slot
		else if (mCurrentOrders.size() <= 0 && MFSlotManager.getInstance().getSlot() == null) {
			// No order and no saved slot shows the slot header, whether or not the user is
			// connected.
			setShowNavigation(false, false, true, false, false);
		} else if (mCurrentOrders.size() <= 0 && !mConnectionManager.isConnected() && MFSlotManager.getInstance().getSlot() != null) {
			// No order, a saved slot and no connection shows the connection header; orders without
			// a connection, or a connected user with a slot and no orders, match no branch and
			// keep the previous flags.
			setShowNavigation(true, false, false, false, false);
		}
		
		mView.setShowNavigation(mShowNavigationConnectionHeader, mShowNavigationComandeHeader, mShowNavigationSlotHeader, mShowNavigationMesComandesHeader, mShowNavigationLADHeader);
		
		// Refreshes the drawer body after the header, passing the account only for a connected
		// user.
		mView.updateNavigationMenu(mConnectionManager != null && mConnectionManager.isConnected() ? mAccountUser : null, mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot(), false, mConnectionManager
				.isConnected());
	}
	
	private void clearAllForNewEnvironement(){
		// Clears the basket, catalog, orders, session, slot and store in that order, leaving the
		// app with no store selected.
		MFBasketSDK.getBasketAPI().cleanBasket();
		DEBasketPresenter.cleanMaxItems();
		MFProductManager.getInstance().clearCache();
		MFCatalogSDK.getCatalogManager().cleanCatalog();
		MFOrderManager.getInstance().cleanUserOrders();
		mConnectionManager.logOut();
		MFSlotManager.getInstance().cleanSlot();
		mStoreLocatorManager.cleanStore();
	}

	//following section is only for navigation menu left
	@Override
	public void setShowNavigation(boolean mShowNavigationConnectionHeader, boolean mShowNavigationComandeHeader, boolean mShowNavigationSlotHeader, boolean mShowNavigationMesComandesHeader, boolean mShowNavigationLADHeader) {
		this.mShowNavigationConnectionHeader = mShowNavigationConnectionHeader;
		this.mShowNavigationComandeHeader = mShowNavigationComandeHeader;
		this.mShowNavigationSlotHeader = mShowNavigationSlotHeader;
		this.mShowNavigationMesComandesHeader = mShowNavigationMesComandesHeader;
		this.mShowNavigationLADHeader = mShowNavigationLADHeader;
	}
	
	//SECTION EVENTS BUS
	
	public void onEventMainThread(DEHomeEvent event) {
		// Events arriving after the context is gone are ignored.
		if (mContext != null) {
			if (event.getType().equals(DEHomeEvent.Type.homeMenuHeaderIndicatorSelected)) {
				mView.onHomeMenuNavigationHeaderClickedOn(true);
			} else if (event.getType().equals(DEHomeEvent.Type.homeMenuHeaderIndicatorUnSelected)) {
				mView.onHomeMenuNavigationHeaderClickedOn(false);
			} else if (event.getType().equals(DEHomeEvent.Type.homeMenuHeaderNavigationGoOrder)) {
				mView.goToOrderListView();
			} else if (event.getType().equals(DEHomeEvent.Type.homeMenuHeaderNavigationSelectedSlot)) {
				mView.setFromMenu(true);
				onBookSlotClicked();
			} else if (event.getType().equals(DEHomeEvent.Type.homeMenuHeaderNavigationSignIn)) {
				mView.goToLogInView(0);
			}
		}
	}
	
	public void onEventMainThread(MFSlotEvent event) {
		if (mContext != null) {
			// Removing the sticky copy first keeps the same result from being handled again on the
			// next resume.
			EventBus.getDefault().removeStickyEvent(event);
			if (event.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed)) {
				mLastSlot = event.getLastSlot();
				// get the saved slot from MFSlotManager
				SlotItem slot = MFSlotManager.getInstance().getSlot();
				// When no slot is saved yet, the last fetched slot is stored and used. A null
				// fetched slot is treated as not booked below.
				if (slot == null) {
					slot = mLastSlot;
					// Also saves a null fetched slot when the store returned none.
					MFSlotManager.getInstance().saveSlot(mLastSlot);
				}
				
				// A booked slot with a ref is shown as it is, with false for the fourth argument.
				if (slot != null && !TextUtils.isEmpty(slot.getRef()) && slot.isBooked()) {//booked slot
					mView.updateNavigationMenu(mAccountUser, mStoreLocatorManager.getStore(), slot, false, mConnectionManager.isConnected());
				} else {
					//last slot fetched for the store
					mView.updateNavigationMenu(mAccountUser, mStoreLocatorManager.getStore(), mLastSlot, true, mConnectionManager.isConnected());
				}
			} else if (event.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed)) {
				LogUtils.log(LogUtils.Type.e, TAG, "erreur lors de la récupération des slots");
				mView.showSnackBar(mContext.getResources().getString(R.string.sl_text_error_slot));
			} else if (event.getType().equals(MFSlotEvent.Type.mfUnBookSlotFailed)) {
				// An unbook failure is reported only when it carries an exception to take the
				// message from.
				if (event.getException() != null) {
					String msg = event.getException().getLocalizedMessage(mContext);
					mView.showSnackBar(mContext.getResources().getString(R.string.sl_text_error_unbook_slot, msg));
				}
			}
		}
	}
	
	public void onEventMainThread(MFOrderEvent event) {
		// The sticky copy is removed even when the context is gone, so it is not replayed later.
		EventBus.getDefault().removeStickyEvent(event);
		if (mContext != null) {
			if (event.getType().equals(MFOrderEvent.Type.mfFetchOrdersSuccessed)) {
				//Screen Menu  Slot & Order status update
				updateNavigationMenuStatus();
				//update push message counter
				A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getOrderQtyBundle(MFOrderManager.getInstance().getAllOrderSize()));
				
			} else if (event.getType().equals(MFOrderEvent.Type.mfFetchOrdersFailed)) {
				
				LogUtils.log(LogUtils.Type.e, TAG, "erreur lors de la récupération des commandes");
			}
		}
	}
	
	public void onEventMainThread(StorelocatorEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		if (mView != null) {
			if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreSuccessed)) {
				// Stores the looked-up store so the single-order case can check its delivery
				// service.
				mLastOrderStore = event.getDocumentDetail();
				initNavigationMenuHeader();
			} else if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreError)) {
				LogUtils.log(LogUtils.Type.d, TAG, "Pas de résultats store details ");
				// The header is rebuilt on error too, with mLastOrderStore left unchanged.
				initNavigationMenuHeader();
			}
		}
	}
	
	private void updateViewDataSet(PojoUpdateBasketItems pojo) {
		if (pojo != null) {
			
			// The total comes from the cart manager's current basket, not from the update pojo.
			mView.updateBasketTotalAmount("" + MFCartManager.getInstance().getCurrentBasket().getTotalAmount());
			//handle service errors
			
			HashMap<String, ?> errorlist = MinibasketUtils.updateError(pojo);
			if (errorlist != null && errorlist.size() > 0) {
				// The max-quantity error is checked first; its value is an Integer count used to
				// pick the plural form, e.g. 2 gives the plural message.
				if (errorlist.containsKey("quantityMaxOrUnavailable")) {
					mView.showSnackBar(mContext.getResources()
							.getQuantityString(R.plurals.basket_service_quantity_errors, (Integer) errorlist.get("quantityMaxOrUnavailable"),
									(Integer) errorlist.get("quantityMaxOrUnavailable")));
					for (int position = 0; position < pojo.getProducts().size(); position++) {
						// Each product of the update found in the product cache gets a limit tag;
						// products not found are skipped.
						Products p = MFProductManager.getInstance().getProductByRef(pojo.getProducts().get(position).getmProductRef());
						if (p != null) {
							TagManager.getInstance().sendTagLimitQuantity(p.getShortDesc(), null);
						}
					}
				} else if (errorlist.containsKey("quantyEcxeeded")) {
					// The department-limit dialog gets the exceeded list, with the last flag true
					// only when the update holds more than one product.
					mView.goToLimitRayonDialogError((ArrayList) errorlist.get("quantyEcxeeded"), false, pojo.getProducts().size() <= 1 ? false : true);
				}
			}
		}
	}
	
	public void onEventMainThread(MFCarteEvent event) {
		// Merge pop-in arguments: [0] is the item count, [1] the PojoBasket, [2] a token and [3]
		// the last basket version.
		if (event.getType().equals(MFCarteEvent.Type.mfCartShowPopInLocalOrMergeWithServer)) {
			if (!isMergeDialogOnScreen) {
				isMergeDialogOnScreen = true;
				Object[] args = event.getArguments();
				int qty = (int) args[0];
				AlertDialog.Builder builder = new AlertDialog.Builder(mView.getActivity());
				builder.setMessage(mContext.getResources().getQuantityString(R.plurals.basket_module_basket_merge_popin, qty, qty));
				builder.setPositiveButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isMergeDialogOnScreen = false;
						String token = (String) event.getArguments()[2];
						String lastversionBasket = (String) event.getArguments()[3];
						PojoBasket cartToCheckout = (PojoBasket) event.getArguments()[1];
						// Confirming sends the basket from the event to be synchronised with the
						// server copy.
						MFCartManager.getInstance().synchroniseBasket(cartToCheckout, mConnectionManager.getAccessToken(), token, lastversionBasket);
					}
				});
				builder.setNegativeButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isMergeDialogOnScreen = false;
						String token = (String) event.getArguments()[2];
						String lastversionBasket = (String) event.getArguments()[3];
						PojoBasket localCart = (PojoBasket) event.getArguments()[1];
						// Cancelling pushes the basket from the event as it is and shows its total
						// at once, without waiting for a new event.
						MFCartManager.getInstance().updateBasket(localCart, token, mConnectionManager.getAccessToken(), lastversionBasket);
						mView.updateBasketTotalAmount(localCart.getTotalAmount());
					}
				});
				builder.setCancelable(false);
				// Being non-cancellable means a button must be pressed, and that is the only thing
				// that clears the dialog guard.
				builder.show();
			}
		} else if (event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay)) {
			if (event.getArguments() != null) {
				// The first argument holds the update result, checked and shown by
				// updateViewDataSet.
				PojoUpdateBasketItems pojo = (PojoUpdateBasketItems) event.getArguments()[0];
				updateViewDataSet(pojo);
			}
		} else if (event.getType().equals(MFCarteEvent.Type.mfFetchLocalcart)) {
			Object[] args = event.getArguments();
			PojoBasket mCurrentBasket = (PojoBasket) args[0];
			mView.updateBasketTotalAmount(mCurrentBasket.getTotalAmount());
		} else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartSuccessed)) {
			Object[] args = event.getArguments();
			PojoBasket mCurrentBasket = (PojoBasket) args[0];
			// The third argument holds the items the server modified; a non-empty list shows the
			// basket snackbar.
			List<PojoModifiedBasketItem> errorlist = (List<PojoModifiedBasketItem>) args[2];
			mView.updateBasketTotalAmount(mCurrentBasket.getTotalAmount());
			if (errorlist != null && errorlist.size() > 0) {//notify the user of modifications
				mView.showBasketSnackBar();
			}
		} else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartFailed) || event.getType().equals(MFCarteEvent.Type.mfValidateCartFailed)) {
			// Connection errors get a fixed message, category limit errors open the limit dialog
			// with its failure details, and any other failure shows the exception title, or null
			// when there is none.
			if (event.getException() != null && event.getException().getExceptionCode() == ExceptionCodeBasket.NoInternetConnexion) {
				mView.showSnackBar(mContext.getResources().getString(R.string.sl_text_error_connection));
			} else if (event.getException() != null && event.getException().getExceptionCode() == ExceptionCodeBasket.BasketCategoryLimitExceccedError) {
				mView.goToLimitRayonDialogError((ArrayList) event.getException().getBasketFailuresDetails(), true, false);
			} else {
				mView.showSnackBar(event.getException() != null ? event.getException().getLocalizedTitle(mContext) : null);
			}
		}
	}
	
	public void onEventMainThread(DESpecialProductEvent event) {
		if (event.getType().equals(DESpecialProductEvent.Type.handlepSecialProductList)) {
			// At least two arguments are needed: [0] the title and [1] the key for the special
			// products view.
			if (event.getArguments() != null && event.getArguments().length > 1) {
				if (mView != null) {
					Object[] arguments = event.getArguments();
					final String title = (String) arguments[0];
					final String key_item = (String) arguments[1];
					mView.goToSpecialProductsView(title, key_item);
				}
			}
		}
	}
	
	public void onEventMainThread(DEMainEvent event) {
		if (mView != null) {
			if (event.getType().equals(DEMainEvent.Type.enableToolBar)) {
				mView.setEnabledToolbar(true);
			} else if (event.getType().equals(DEMainEvent.Type.disableToolBar)) {
				mView.setEnabledToolbar(false);
			} else if (event.getType().equals(DEMainEvent.Type.goToMyListsView)) {
				if (mView != null) {
					mView.goToMyListsView(getBundleForMyFavList());
				}
			} else if (event.getType().equals(DEMainEvent.Type.goToCatalogChild) && event.getArguments() != null) {
				if (mView != null) {
					CatalogItem item = (CatalogItem) event.getArguments()[0];
					// Catalog items of type "SPE1" open the special products screen.
					if (item != null && item.getType().equals("SPE1")) {
						mView.onCatalogClickedGoToSpecialProducts(item, true);
					} else if (!item.getHasProducts() && Integer.parseInt(item.getLevel()) < 3) {
						String mediaImage = "";
						if (item.getImages() != null) {
							mediaImage = item.getImages().getUri();
						}
						mView.onCatalogClickedLoadLevelTwo(item.getRef(), item.getShortDescription(), item.getBackground_url(), mediaImage, true);
					} else {
						// All remaining items open the product list for that catalog ref.
						mView.onCatalogClickedGoToProductsView(item.getRef(), item.getShortDescription(), true);
					}
				}
			} else if (event.getType().equals(DEMainEvent.Type.dfRayonlimilitBtnClick)) {
				mView.goToBasketActivity();
			}
		}
	}
	
	public void onEventMainThread(MFProductEvent event) {
		if (event.getType().equals(MFProductEvent.Type.mfProductSuggestionSuccess)) {
			mResultsSuggestions = event.getmProductSuggestionListView().getSuggest();
			// Longer results are cut to a subList view of the first five items, e.g. 8 suggestions
			// give 5.
			if (mResultsSuggestions != null && mResultsSuggestions.size() > 5) {
				mResultsSuggestions = mResultsSuggestions.subList(0, 5);
			}
			mView.loadSuggestionView(getBundleForProductSuggest(mResultsSuggestions), mResultsSuggestions);
		}
	}
	
	public void onEventMainThread(DEProductSuggestionEvent event) {
		if (event.getArguments() != null && event.getArguments().length > 0) {
			// Both event types pass the first argument's text to fillSearchText and differ only in
			// the boolean flag.
			if (event.getType().equals(DEProductSuggestionEvent.Type.mfClickOnArrow)) {
				
				Object[] arguments = event.getArguments();
				mView.fillSearchText(arguments[0].toString(), false);
			} else if (event.getType().equals(DEProductSuggestionEvent.Type.mfOnItemClick)) {
				Object[] arguments = event.getArguments();
				mView.fillSearchText(arguments[0].toString(), true);
			}
		}
	}
	
	public void onEventMainThread(DEScanEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		if (event.getType().equals(DEScanEvent.Type.barCodeScanned)) {
			if (event.getArguments() != null && event.getArguments().length > 0) {
				// The consumed flag on DEScanEvent makes a scanned code start only one search,
				// even if the event is delivered again.
				if (!DEScanEvent.isConsumed()){
					DEScanEvent.consumed();
					final String barCode = event.getArguments()[0];
					mView.showProgressBar();
					// The barcode itself is used as the search key.
					mView.goToSearchProductView(barCode, true);
				}
			}
		}
	}
	
	//UPGRADE  MANAGER
	public void onEventMainThread(MFUpgradeEvent event) {
		if (event.getType().equals(MFUpgradeEvent.Type.mfUpgradeBlocked)) {
			
			// This casts the view to an Activity, so the view implementation must be one.
			// Arguments 0 (url) and 1 (cookie) are passed through.
			DataDomeManager.getDataDomeManager().showDataDomeScreen((Activity)mView,(String) event.getArguments()[0],(String) event.getArguments()[1]);
		}
	}
	
	/**
	 * UNBOOK SLOT
	 * @param mSlot
	 * @param basketRef
	 * @param accessToken
	 */
	private void unBookSlot(SlotItem mSlot, String basketRef, String accessToken) {
		// The slot is marked as not booked locally right after the request is sent, without
		// waiting for the answer; a failure comes back as mfUnBookSlotFailed.
		MFSlotManager.getInstance().unBookSlot(basketRef, mSlot, accessToken);
		mSlot.setBooked(false);
	}

	@Override
	public void onBookSlotClicked() {
		if (!mConnectionManager.isConnected()) {
			// Signed-out users are sent to login with request code 12 instead of the slot screen.
			mView.goToLogInView(12);
		} else {
			mView.goToSlotView(mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot());
		}
	}
	
	@Override
	public void onSignInSuccess() {
		// After sign-in, the lists, drawer and home view are refreshed from the connection
		// manager's data.
		fetchShoppingList();
		updateDrawerMenu();
		upDateUserData();
	}
	
	protected void updateBasketTotalAmount() {
		// Reads the total kept by the cart manager, so the badge is right before any cart event
		// arrives.
		mView.updateBasketTotalAmount(MFCartManager.getInstance().getBaskTotalAmount());
	}

	/**
	 * Updates the home menu header with user info and order status
	 * @param userAccount
	 */
	@Override
	protected void onUserAccountUpdated(DECustomerPojo userAccount) {
		// A null account is ignored, and the cached account and view keep their previous state.
		if (userAccount != null) {
			mAccountUser = userAccount;
			mView.updateNavigationMenu(mAccountUser, mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot(), false, mConnectionManager.isConnected ());
			mView.updateHomeView(mAccountUser);
			mView.setUpToolBatMonCompteLogo(mAccountUser);
			//update user orders
			MFOrderManager.getInstance().fetchUserOrders(mConnectionManager.getUserId(), 6, mConnectionManager.getAccessToken(), false, mStoreLocatorManager.getStore().getRef());
			//update push notification info
			A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileIdBundle(mConnectionManager.getUserId()));
			
			// The user id is also set as the customer id for attribution and for the push profile.
			AppsFlyerLib.getInstance().setCustomerUserId(mConnectionManager.getUserId());
			
			// The loyalty card is sent to the push SDK only when the account has a non-empty card
			// number.
			if (mConnectionManager.getCurrentUserAccountInfo() != null && !TextUtils.isEmpty(mConnectionManager.getCurrentUserAccountInfo().getCardNumber())){
				A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileLoyaltyCardBundle(mConnectionManager.getCurrentUserAccountInfo().getCardNumber()));
			}
		}
	}
	
	@Override
	protected void onUserConnected(DECustomerPojo userAccount) {
		if (userAccount != null) {
			mAccountUser = userAccount;
			// The header is rebuilt before the menu refresh so the menu shows the connected state
			// flags.
			initNavigationMenuHeader();
			mView.updateNavigationMenu(mAccountUser, mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot(), false, mConnectionManager.isConnected ());
			mView.updateHomeView(mAccountUser);
			// Fetches the user's cart without forcing a refresh; a merge prompt can follow as an
			// MFCarteEvent.
			MFCartManager.getInstance().fetchUserCart(false, false);
		}
	}
	
	@Override
	protected void onUserNotAuthenticated() {
		// Uses login request code 0, the same as the drawer connection entry.
		mView.goToLogInView(0);
	}
	
	public void getUserBasket(boolean needRefeach) {
		// The result arrives on the bus as an MFCarteEvent handled above.
		MFCartManager.getInstance().fetchUserCart(needRefeach, false);
	}
}
