/*
 * Drives the screen that edits or deletes one product's smart reminder (a PikitSMRItem). onCreate
 * restores the item from the saved bundle, builds the picture URL and fills the view, then
 * registers on the EventBus. The update and delete actions show progress, send a request through
 * the PikitServicesManager singleton with the user id and access token from the connection
 * manager, and fire a tag event. Replies come back as PikitSmartEvent on the main thread and
 * either close the view or show a message. onCreate must run before either action because it is
 * the only place that sets the item, and onDestroyed undoes its registration.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitUpdateSRPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitUpdateSRView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitSmartEvent;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;

import de.greenrobot.event.EventBus;

/**
 * Implements the update-reminder presenter contract and is itself the EventBus subscriber, so
 * onEventMainThread is only called between onCreate and onDestroyed.
 */
public class DEPikitUpdateSRPresenter implements IDEPikitUpdateSRPresenter {


	/*****************************************************************************************
	 * 									Members
	 *****************************************************************************************/

	IDEPikitUpdateSRView mView;

	/**
	 * Kept so that failure messages can be localised in onEventMainThread.
	 */
	Context mContext;

	/**
	 * The reminder being edited; set only in onCreate when a bundle is present, and read by both
	 * actions for its subscription code and product description.
	 */
	PikitSMRItem mPikitSMRItem;

	/**
	 * The bus supplied by the caller; this presenter registers on it in onCreate and unregisters
	 * in onDestroyed.
	 */
	EventBus mEventBus;

	/**
	 * Built in the constructor and used only to read the current user id and access token for each
	 * request.
	 */
	MFConnectManagerAPI mConnectionManager;

	/**
	 * Constructor.
	 */
	public DEPikitUpdateSRPresenter(Context context,IDEPikitUpdateSRView view,EventBus eventBus) {

		this.mView = view;
		this.mContext = context;
		this.mEventBus =eventBus;

		// Created per presenter with the app's account host, user agent and the same bus, so that
		// connection events share one channel with the reminder events.
		mConnectionManager = new MFConnectManager("drive",
				DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus,
				"connection_sharedprefs", DriveAppConfig.getAppUserAgent());

	}
	/*****************************************************************************************
	 * 									Implementations
	 *****************************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceSate) {
		// With no bundle the view is not initialised and the item stays null, but the presenter
		// still registers for events.
		if(savedInstanceSate !=null){

			// The item is read under the "SMR_ITEM" key, so the caller must have stored a
			// PikitSMRItem there.
			mPikitSMRItem =(PikitSMRItem)savedInstanceSate.get("SMR_ITEM");
			String host = savedInstanceSate.getString("drive_url");
			String urlPath = !TextUtils.isEmpty(host) ? host + mPikitSMRItem.getPikitProductDetails().getPictureURL()
					: "https://groceries.example/" + mPikitSMRItem.getPikitProductDetails().getPictureURL();
			// Normalised by HttpUtils before it is passed to the view.
			urlPath = HttpUtils.getWellFormedHttpURL(urlPath);
			// The date shown is the restock date when it is non-empty, otherwise the
			// subscription's available end date.
			mView.initView(urlPath,mPikitSMRItem.getPikitProductDetails().getShortDesc(),mPikitSMRItem.getPikitProductDetails().getPackaging(),TextUtils.isEmpty(mPikitSMRItem.getRestockDate()) ? mPikitSMRItem.getSubscriptionAvailableEndDate(): mPikitSMRItem.getRestockDate() ,mPikitSMRItem.getFrequence());

		}
		// Registration comes after the view has been initialised, so no reply can reach a view
		// that has not been filled in.
		mEventBus.register(this);
	}

	/**
	 * Must pair with onCreate; a presenter that is never unregistered keeps receiving events after
	 * its screen is gone.
	 */
	@Override
	public void onDestroyed() {
		mEventBus.unregister(this);
	}

	/**
	 * Only the recurrence is sent to the service; nextRecurrence serves only as the tag label.
	 */
	@Override
	public void addOrUpdateSmartRrmainder(String reccurence, String nextRecurrence) {
		mView.showProgress(true);
		PikitServicesManager.getInstance().updateSmartReminder(mConnectionManager.getUserId(),mPikitSMRItem.getSubscriptionCode(),reccurence,mConnectionManager.getAccessToken());
		// The success tag is sent right after the request is issued, before its outcome is known.
		TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),DriveTagCommanderConfig.Event_Action.pikitreminderchangesucces.toString(),mPikitSMRItem.getPikitProductDetails().getShortDesc(),nextRecurrence,null,DriveTagCommanderConfig.SCREEN_NAME_TYPE.page28.toString(),null);
	}

	/**
	 * Removes the reminder identified by the item's subscription code, using the same user id and
	 * token as an update.
	 */
	@Override
	public void deleteSmartReminder() {
		mView.showProgress(true);
		PikitServicesManager.getInstance().deleteSmartReminder(mConnectionManager.getUserId(),mPikitSMRItem.getSubscriptionCode(),"0",mConnectionManager.getAccessToken());
		TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),DriveTagCommanderConfig.Event_Action.pikitreminderdelete.toString(),mPikitSMRItem.getPikitProductDetails().getShortDesc(),null,null,DriveTagCommanderConfig.SCREEN_NAME_TYPE.page28.toString(),null);
	}


	/*****************************************************************************************
	 * 								Event Bus Response
	 *****************************************************************************************/
	@SuppressWarnings("unused")
	public void onEventMainThread(PikitSmartEvent event) {
		// Progress is hidden for every PikitSmartEvent, including types that neither branch
		// handles.
		mView.hideProgress();

		// Only the update success and update failure types are acted on; the view closes on
		// success.
		if (event.getType().equals(PikitSmartEvent.Type.updatePikitSmartSucceeded)) {
			mView.close();
		} else if (event.getType().equals(PikitSmartEvent.Type.updatePikitSmartFailure)) {
			// The failure message is localised with the presenter's context; the operation's failure
			// events carry no exception (only the error in their arguments), hence a null message.
			final String msg = event.getException() != null ? event.getException().getLocalizedMessage(mContext) : null;
			mView.diaplayInfoMsg(msg);
		}
	}
}
