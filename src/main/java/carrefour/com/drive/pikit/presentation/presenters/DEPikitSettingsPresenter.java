/*
 * Presenter for the Pikit settings list, which loads paired Pikits and removes them on request.
 * onCreate asks for the user's association status; if the user is paired, a second request fetches
 * info for the ids kept in PikitPreferences, and the returned items are cached and shown. A remove
 * cell event stores the item and shows a confirmation alert, and onPikitDelete then sends the
 * deletion. A successful delete removes the item from the cached list instead of fetching the list
 * again. Server replies arrive on the default EventBus, which the presenter listens to only
 * between onResume and onPause.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSettingsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSettingsView;
import carrefour.com.drive.pikit.ui.events.PikitCellEvent;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.DeletePikitPairingEvent;
import carrefour.com.pikit_android_module.model.events.PikitAssociationStatusEvent;
import carrefour.com.pikit_android_module.model.events.PikitInfoEvent;
import carrefour.com.pikit_android_module.model.pojo.PikitInfoData;
import carrefour.com.pikit_android_module.model.pojo.PikitItem;
import carrefour.com.pikit_android_module.model.pojo.PikitPairingInfo;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DEPikitSettingsPresenter implements IDEPikitSettingsPresenter
{
  public static final String TAG = DEPikitSettingsPresenter.class.getSimpleName ();
  private IDEPikitSettingsView          mDEPikitSettingsView;
  private Context                       mContext;
  /**
   * The item list from the last successful info fetch, or null until one arrives. It is changed in
   * place when a deletion succeeds.
   */
  private List<PikitItem>               mPikitItemList;
  /**
   * The item chosen through a remove cell event. It is cleared only when a matching item is
   * actually removed from the local list.
   */
  private PikitItem                      mPikitItemToBeRemoved;
  private MFConnectManagerAPI mConnectManager;

  // ==========================================================================================
  // CONSTRUCTORS
  // ==========================================================================================
  public DEPikitSettingsPresenter (Context context, IDEPikitSettingsView view, EventBus eventBus)
  {
    mDEPikitSettingsView = view;
    mContext = context;
    // The connection manager uses the injected bus, while this presenter itself registers on
    // EventBus.getDefault().
    this.mConnectManager = new MFConnectManager ("drive", DriveAppConfig.getFoodEcoAccountHostName (), context, eventBus
            , "connection_sharedprefs", DriveAppConfig.getAppUserAgent ());

  }

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    // updateValuesFromBundle is empty, so nothing is restored here.
    updateValuesFromBundle (savedInstanceState);
    mDEPikitSettingsView.initUI (); // Display defaultmessage
    mDEPikitSettingsView.showProgress (); // Show progress bar and retreive Pikit data from Server
    // Starts the two-step load: the association status first, then the Pikit info in the status
    // handler.
    PikitServicesManager.getInstance().fetchPikitAssociationStatus (mConnectManager.getUserLogin (), mConnectManager.getUserId (), mConnectManager.getAccessToken ());
  }

  @Override
  public void onStart ()
  {

  }

  @Override
  public void onResume ()
  {
    EventBus.getDefault ().register (this);
  }

  @Override
  public void onPause ()
  {
    EventBus.getDefault ().unregister (this);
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
  public void onSaveInstanceState (Bundle outState)
  {

  }

  @Override
  public void updateValuesFromBundle (Bundle savedInstanceState)
  {

  }

  // ==========================================================================================
  // PRESENTER METHODS
  // ==========================================================================================
  @Override
  public void onPikitDelete ()
  {
      // With no pending item, nothing happens and no progress is shown.
      if(mPikitItemToBeRemoved!=null) {
          String pikitId = mPikitItemToBeRemoved.pikitId;
          mDEPikitSettingsView.showProgress(); // Show the progess bar
          PikitServicesManager.getInstance().deletePikitPairing(pikitId, mConnectManager.getUserId(), mConnectManager.getAccessToken());
      }

  }


  // ==========================================================================================
  // EVENT HANDLING METHODS
  // ==========================================================================================

  // Handling Pikit Items retreival
  public void onEventMainThread (PikitInfoEvent event)
  {
    mDEPikitSettingsView.hideProgress (); // Hiding Progress bar

    // Processing Pikit Information retreived from Server
    if (event.getType ().equals (PikitInfoEvent.Type.getPikitInfoSucceeded))
    {
      if (event.getArguments () != null && event.getArguments ().length > 0)
      {
        PikitInfoData info = (PikitInfoData) event.getArguments () [0];
        // If the reply holds no item list, the previous mPikitItemList, which may be null, is
        // shown again.
        if (info != null && info.pikitInfoDocument != null && info.pikitInfoDocument.getPikitItemList () != null)
        {
          mPikitItemList = info.pikitInfoDocument.getPikitItemList ();
        }
        mDEPikitSettingsView.setUpUI (mPikitItemList); // Update the Pikit List
      }
    }
    else if (event.getType ().equals (PikitInfoEvent.Type.getPikitInfoFailure))
    {
      // A failure without an exception only hides the progress and shows no message.
      if (event.getException () != null)
      {
        String info = event.getException ().getLocalizedMessage (mContext);
        mDEPikitSettingsView.diaplayInfoMsg (info);  // Display error message
      }
    }
  }

  // Handling Pikit Deletion
  public void onEventMainThread (DeletePikitPairingEvent event)
  {
    mDEPikitSettingsView.hideProgress (); // Hide Progress Bar
    if (event.getType ().equals (DeletePikitPairingEvent.Type.deletePikitPairingSucceeded))
    {
      mDEPikitSettingsView.diaplayInfoMsg (mContext.getString (R.string.pikit_setting_pikit_removed_msg));  // Display success message
      // Updates the UI from the local list; it assumes the server deletion matches the pending
      // item.
      mDEPikitSettingsView.setUpUI (processPikitRemoveOperation ());  // Update the list
    }
    else if (event.getType ().equals (DeletePikitPairingEvent.Type.deletePikitPairingFailure))
    {
      if (event.getException () != null)
      {
        String info = event.getException ().getLocalizedMessage (mContext);
        mDEPikitSettingsView.diaplayInfoMsg (info); // Display error message
      }
    }
  }


  // Internal Operation

  // Remove pikit from the local stored list
  private List<PikitItem> processPikitRemoveOperation ()
  {
    // Removes the first item whose pikitId equals the pending one; for example, [A, B, C] with B
    // pending becomes [A, C] and the pending item is cleared. With no match, the list is returned
    // unchanged and the pending item stays set. Removing through the iterator lets the list change
    // during the loop.
    if (mPikitItemList != null && mPikitItemToBeRemoved != null)
    {
      Iterator<PikitItem> pikitListItr = mPikitItemList.iterator ();
      while (pikitListItr.hasNext ())
      {
        PikitItem pik = pikitListItr.next ();
        String pikitId = pik.pikitId;
        if (pikitId.equals (mPikitItemToBeRemoved.pikitId))
        {
          pikitListItr.remove ();
          mPikitItemToBeRemoved = null;
          break;
        }
      }
    }

    return mPikitItemList;
  }




  // Response to GET Pikit association - Fetch Pikit Info
  public void onEventMainThread (PikitAssociationStatusEvent event)
  {
    mDEPikitSettingsView.hideProgress ();
    if (event.getType ().equals(PikitAssociationStatusEvent.Type.fetchPikitAssociationStatusSucceeded))
    {
      if (event.getArguments () != null && event.getArguments ().length > 0)
      {
        PikitPairingInfo pikitPairingInfo = (PikitPairingInfo) event.getArguments () [0];
        // Paired users trigger the info fetch. Progress is shown again because it was hidden at
        // the start of this handler.
        if (pikitPairingInfo != null && pikitPairingInfo.isPaired ())
        {
          ArrayList<String> mPikitIds = PikitPreferences.getPikitIds ();
          mDEPikitSettingsView.showProgress ();
          PikitServicesManager.getInstance ().fetchPikitInfo (mPikitIds, mConnectManager.getUserId (), mConnectManager.getAccessToken ());
        }
        else
        {
          // Update UI for non subscrive user
          mDEPikitSettingsView.setUpUI (null);
        }
      }
    }
    else if (event.getType ().equals (PikitAssociationStatusEvent.Type.fetchPikitAssociationStatusFailure))
    {
        // A failed status fetch is shown like the unpaired case, plus a message saying pairing is
        // unavailable.
        mDEPikitSettingsView.setUpUI (null);
        mDEPikitSettingsView.diaplayInfoMsg (mContext.getString (R.string.pikit_pairing_not_available_wording_txt));  // Display unavailability message

    }
  }


  // Pikit list Item selected
  public void onEventMainThread (PikitCellEvent event)
  {
    if (event.getType ().equals (PikitCellEvent.Type.mfPikitRemoveItem))
    {
      if (event.getArguments () != null && event.getArguments ().length > 0)
      {
        // Only stores the item and asks for confirmation; the deletion itself waits for
        // onPikitDelete.
        mPikitItemToBeRemoved = (PikitItem) event.getArguments () [0];
        mDEPikitSettingsView.showRemovePikitAlert ();

      }
    }

    else
    if (event.getType ().equals (PikitCellEvent.Type.mfPairNewPikit))
    {
      mDEPikitSettingsView.goToPairConfigView ();
    }
  }

}
