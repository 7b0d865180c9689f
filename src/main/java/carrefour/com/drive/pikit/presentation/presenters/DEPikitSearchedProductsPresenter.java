/*
 * Presenter for a screen that searches for products matching one saved Pikit product and lets the
 * user pick one to put in its place. onCreate reads the product from the bundle and the selected
 * store from the store locator, then starts an asynchronous search. The results come back on the
 * default EventBus and are passed to the view. A tapped result cell stores the chosen product and
 * sends either a media-item update or a memo replacement, depending on the product type. The
 * presenter is registered on the bus only between onResume and onPause, so events posted while it
 * is paused do not reach it.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSearchedProductsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSearchedProductsView;
import carrefour.com.drive.pikit.ui.events.PikitSearchCellEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitMediaFileEvent;
import carrefour.com.pikit_android_module.model.events.PikitMemoEvent;
import carrefour.com.pikit_android_module.model.events.PikitSearchProductListEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

public class DEPikitSearchedProductsPresenter implements IDEPikitSearchedProductsPresenter
{
  public static final String TAG = DEPikitSearchedProductsPresenter.class.getSimpleName ();
  protected IDEPikitSearchedProductsView mView;
  protected Context                      mContext;
  protected MFConnectManagerAPI          mConnectManager;
  /**
   * The product being searched for, set only from the onCreate bundle. While it is null no search
   * starts and the page title stays null.
   */
  protected PikitSLProduct               mCurentPikitProduct;
  protected IStoreLocatorManager                    mSLManager; // To get the current SelectedStore information
  /**
   * The result the user last tapped. It is set by the cell event before the replace request, and
   * the memo success handler reads it for tagging.
   */
  protected PikitSearchedProductDetails curPikitSubtituteProduct;


  // ==========================================================================================
  // CONSTRUCTORS
  // ==========================================================================================
  public DEPikitSearchedProductsPresenter (final Context context, final IDEPikitSearchedProductsView view)
  {
    mView = view;
    mContext = context;
    // Supplies the access token, user login and user id used by every Pikit service call in this
    // presenter.
    mConnectManager = new MFConnectManager ("drive", DriveAppConfig.getFoodEcoAccountHostName (), mContext, EventBus.getDefault ()
            , "connection_sharedprefs", DriveAppConfig.getAppUserAgent ());

    // Provides the currently selected store, whose ref and services define the scope of the
    // search.
    mSLManager = new StoreLocatorManager (mContext, EventBus.getDefault (), DriveAppConfig.getStoreLocatorHostName (), "99",
            DriveAppConfig.getAppUserAgent ());
  }

  // ==========================================================================================
  // LIFE CYCLE METHODS
  // ==========================================================================================
  @Override
  public void onCreate (final Bundle savedInstanceState)
  {
    // Must run before the null check below, because it is what fills mCurentPikitProduct.
    restoreFromBundle (savedInstanceState);
    final SLStore selectedStore = mSLManager.getStore ();
    String pageTitle = null;
    if (mCurentPikitProduct != null && selectedStore != null)
    {
      String productNameforSearching = mCurentPikitProduct.getWording ();
      mView.showProgress ();
      // Non-empty audio text takes priority over the wording. For example, wording "Milk" with
      // audio text "semi-skimmed milk" searches for "semi-skimmed milk", and that text is also
      // used in the title.
      if(!TextUtils.isEmpty(mCurentPikitProduct.getAudioText())) {
        productNameforSearching = mCurentPikitProduct.getAudioText();
      }
      // The call is asynchronous. Its outcome arrives as a PikitSearchProductListEvent, which is
      // handled in onEventMainThread once onResume has registered the presenter.
      PikitServicesManager.getInstance ().searchPikitProductListDetails (selectedStore.getRef (), selectedStore.getServices (), mConnectManager.getAccessToken (), mCurentPikitProduct.getId (), productNameforSearching);
      // Only types "5" and "3" get a formatted title. Any other type, or a missing product or
      // store, leaves pageTitle null.
      if(mCurentPikitProduct.getType().equals("5")||mCurentPikitProduct.getType().equals("3")){
        pageTitle = mContext.getString(R.string.pikit_product_search_memo_title_txt,productNameforSearching);
      }


    }
    // Called in every case, including when no search was started, so the view is always
    // initialised.
    mView.initUI (pageTitle);
  }

  @Override
  public void onStop ()
  {

  }

  @Override
  public void onDestroy ()
  {

  }

  @Override
  public void onPause ()
  {
    EventBus.getDefault ().unregister (this);
  }

  @Override
  public void onResume ()
  {
    EventBus.getDefault ().register (this);

  }

  @Override
  public void onStart ()
  {

  }

  private void restoreFromBundle (final Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
    {
      // Despite the key name, the bundle holds the whole serialized PikitSLProduct, not just an
      // id. A null bundle leaves the field unchanged.
      mCurentPikitProduct = (PikitSLProduct) savedInstanceState.getSerializable ("PIKIT_PRODUCT_ID_EXTRA");
    }
  }
  
  // Call back method when an item of the list is selected
  public void onPikitSearchProductSelected (final PikitSearchedProductDetails pikitSearchedProduct)
  {
    mView.showProgress ();
    // Type "3" goes to the media-item endpoint, which answers with PikitMediaFileEvent. Every
    // other type goes to the memo replacement, which answers with PikitMemoEvent.
    if (mCurentPikitProduct.getType ().equals ("3"))
    {
      PikitServicesManager.getInstance ().setPikitProductForMediaItem (mConnectManager.getUserLogin (), mConnectManager.getUserId ()
              , mCurentPikitProduct.getId (), pikitSearchedProduct, mConnectManager.getAccessToken ());
    }
    else
    {
      PikitServicesManager.getInstance ().replacePikitProductForMemoItem (mConnectManager.getUserLogin (), mConnectManager.getUserId ()
              , mCurentPikitProduct.getId (), pikitSearchedProduct, mConnectManager.getAccessToken ());
    }



  }



    // ==========================================================================================
    // EVENT HANDLING METHODS
    // ==========================================================================================

  public void onEventMainThread (PikitSearchProductListEvent event)
  {
    // Progress is hidden for any event of this class, including types that neither branch below
    // handles.
    mView.hideProgress ();
    if (event.getType ().equals (PikitSearchProductListEvent.Type.searchProductListListenerSucceeded))
    {
      // At least two arguments are needed: args[0] is a category string that is read but not used,
      // and args[1] is the list. A shorter array hides the progress without updating the list.
      if (event.getArguments () != null && event.getArguments ().length > 1)
      {
        Object [] args = event.getArguments ();
        String category = (String) args [0];
        PikitProductDetailsListData pikitProductsList = (PikitProductDetailsListData) args [1];
        mView.updatePikitProductList (pikitProductsList);
      }
    }

    if (event.getType ().equals (PikitSearchProductListEvent.Type.searchProductListListenerFailure))
    {
      PikitException pikitException = event.getException ();
      // A failure without an exception passes a null message to the view.
      String msg = pikitException != null ? pikitException.getLocalizedMessage (mContext) : null;
      mView.diaplayInfoMsg (msg);
    }
  }



  public void onEventMainThread (PikitMediaFileEvent event)
  {
    mView.hideProgress ();
    if (event.getType ().equals (PikitMediaFileEvent.Type.setPikitProductForMediaItemSucceeded))
    {
      // On success the screen closes; failure leaves it open so the user can pick another result.
      mView.goBackWithSuccess ();
    }

    if (event.getType ().equals (PikitMediaFileEvent.Type.setPikitProductForMediaItemFailure))
    {
      PikitException pikitException = event.getException ();
      String msg = pikitException != null ? pikitException.getLocalizedMessage (mContext) : null;
      mView.diaplayInfoMsg (msg);
    }
  }

  public void onEventMainThread (PikitMemoEvent event)
  {
    String msg = null;
    mView.hideProgress ();
    if (event.getType ().equals (PikitMemoEvent.Type.replacePikitProductForMemoItemSucceeded))
    {
     mView.goBackWithSuccess ();

      // The tag pairs the original wording with the substitute's short description, so it relies
      // on curPikitSubtituteProduct having been set by the cell event before the request.
      TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
              DriveTagCommanderConfig.Event_Action.pikitreplacememo.toString(), mCurentPikitProduct.getWording(), curPikitSubtituteProduct.getShortDesc(), null,
              DriveTagCommanderConfig.SCREEN_NAME_TYPE.page27.toString(),  null );


    }

    if (event.getType ().equals (PikitMemoEvent.Type.replacePikitProductForMemoItemFailure))
    {
      PikitException pikitException = event.getException ();
      msg = pikitException != null ? pikitException.getLocalizedMessage (mContext) : msg;
      mView.diaplayInfoMsg (msg);
    }
  }

  // Pikit list Item selected
  public void onEventMainThread (PikitSearchCellEvent event)
  {
    // Only the replace cell type is handled here; every other PikitSearchCellEvent type is
    // ignored.
    if (event.getType ().equals (PikitSearchCellEvent.Type.mfPikitReplaceProduct))
    {
      if (event.getArguments () != null && event.getArguments ().length > 0)
      {
          // Stored before the request so that the memo success handler can still read the chosen
          // product afterwards.
          curPikitSubtituteProduct = (PikitSearchedProductDetails) event.getArguments () [0];
          onPikitSearchProductSelected (curPikitSubtituteProduct);
      }
    }
  }


}
