/*
 * A lazily created singleton that turns basket requests (fetch, item update, item delete, full
 * synchronisation, slot association) into Volley requests on one shared queue after a connectivity
 * check, and is itself the listener for each operation's outcome. Outcomes come back through the
 * callback methods, which hand the data to DaoBasket for local persistence and then post
 * MFBasketEvent instances, some on the injected bus and some on the default EventBus. init must
 * run before any request, because the queue and the context used for connectivity come from it.
 * Chained work (update, then delete, then synchronise) is continued from the local-saving
 * callbacks through addNextRequestIfNecessary.
 */
package com.cysanex.module.basket;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;


import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;

class ProviderBasket
		implements ListenerGetUserBasket, ListenerSavingBasket,
			ListenerBasket, ListenerUpdateLocalBasket,
		    MFAssociateSlotToBasketOperationListener,ListenerAssociateBasketDB,ListenerModifiedBasketItems{
	/**
	 * Shared instance; destroy sets it back to null so the next getInstance builds a new one that
	 * needs init again.
	 */
	private static ProviderBasket sInstance;

	/**
	 * Only used for connectivity checks; while it is null, checkConnectivity reports connected.
	 */
	private Context mContext;
	/**
	 * Created once by the first init with a non-null context and reused by every request until
	 * destroy.
	 */
	private RequestQueue mRequestQueue;
	private String mUserAgent;

	/**
	 * Target of postEvent; while null (before init or after destroy) those events are dropped.
	 */
	private EventBus mEventBus;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized ProviderBasket getInstance() {
		if (sInstance == null) {
			sInstance = new ProviderBasket();
		}
		return sInstance;
	}

	private ProviderBasket() {
	}

	/**
	 * Context, bus and user agent are replaced on every call, but the queue is only built once, so
	 * a later init with another context keeps the first queue.
	 */
	public synchronized void init(Context context, EventBus eventBus,
			String userAgent, boolean isDebugMode) {
		mContext = context;
		mEventBus = eventBus;
		mUserAgent = userAgent;
		if (context != null) {
			if (mRequestQueue == null) {
				OkHttpClient HttpClient = new OkHttpClient();

				// The Volley queue sends its HTTP traffic through OkHttp via OkHttpStack.
				mRequestQueue = Volley.newRequestQueue(context,
						new OkHttpStack(HttpClient));
			}
		}
	}

	/**
	 * Null requests are skipped; a non-null request needs the queue that init creates.
	 */
	public <T> void askOperationExecution(Request<T> request, String requestTag) {
		if (request != null) {
			mRequestQueue.add(request);
		}
	}

	public void destroy() {
		mContext = null;
		mEventBus = null;

		if (mRequestQueue != null) {
			// The filter accepts every request, so all pending requests are cancelled before the
			// queue is stopped.
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {

				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		sInstance = null;
	}

	/**
	 * When offline this returns without sending anything and without posting a failure event.
	 */
	public void getUserBasket(String hostUrl, String webServiceName,
			String customerRef, String serviceType, String storeRef,
			boolean displayUnavailableProds, String token, String sliceAvailable) {
		if (checkConnectivity()) {
			OperationGetUserBasket operationGetUserBasket = getUserBasketOperation(
					hostUrl, webServiceName, customerRef, serviceType,
					storeRef, displayUnavailableProds, token, this, mUserAgent, sliceAvailable);
			if (operationGetUserBasket != null) {
				askOperationExecution(operationGetUserBasket.getRequest(),
						"GetUserBasket");
			}
		}
	}

	/**
	 * Offline, the caller learns of it through an updateBasketFailed event.
	 */
	public void updateBasketItems(String hostUrl,
			List<PojoBasketProductItem> basketProductItems,
			String basketTransactionNumber, String basketRef, String token,
			String storeRef, String sliceAvailable) {
		if (checkConnectivity()) {
			DEUpdateBasketItemsOperation deUpdateBasketItemsOperation = new DEUpdateBasketItemsOperation(
					this, mUserAgent);
			askOperationExecution(deUpdateBasketItemsOperation.getRequest(
					hostUrl, basketProductItems, basketTransactionNumber,
					basketRef, token, storeRef, sliceAvailable), "updateBasketItems");
		} else {
			onUpdateBasketFailure(new ExceptionBasketSDK(
					ExceptionCodeBasket.NoInternetConnexion));
		}
	}

	/**
	 * Offline, this also posts updateBasketFailed, not deleteBasketItemsFailed.
	 */
	public void deleteBasketItems(String hostUrl,
			List<PojoBasketProductItem> basketProductItems,
			String basketTransactionNumber, String basketRef, String token, String storeRef) {

		if (checkConnectivity()) {
			DEdeleteBasketItemsOperation deleteBasketItemsOperation = new DEdeleteBasketItemsOperation(
					this, mUserAgent);
			askOperationExecution(
					deleteBasketItemsOperation.getRequest(hostUrl,
							basketProductItems, basketTransactionNumber,
							basketRef, token, storeRef), "deleteBasketItems");
		} else {
			onUpdateBasketFailure(new ExceptionBasketSDK(
					ExceptionCodeBasket.NoInternetConnexion));
		}
	}

	/**
	 * A null hostUrl, basketRef or token makes this return with no request and no event.
	 */
	public void updateAllProducts(BasketSynchronizationMode operation,
			String hostUrl,  List<PojoProductItem> basketProductItems,
			String basketRef, String token, String refVersion,  boolean isForceLocalBasketToServer, String storeRef, String sliceAvailable) {
		if ((hostUrl == null) || (basketRef == null)
				|| (token == null)) {
			return;
		}

		if (checkConnectivity()) {
			MFSynchronizeBasketOperation synchronizeOperation = new MFSynchronizeBasketOperation(
					this, isForceLocalBasketToServer, mUserAgent);
			askOperationExecution(synchronizeOperation.getRequest(operation,
					hostUrl, basketProductItems, basketRef, token,
					refVersion, storeRef, sliceAvailable), "updateAllProducts");
		} else {
			onUpdateBasketFailure(new ExceptionBasketSDK(
					ExceptionCodeBasket.NoInternetConnexion));
		}
	}

	/**
	 * Both lists must be non-null since their sizes are read. Only the first operation of the
	 * chain is queued here; each later link is queued from a saving callback once the previous
	 * step's local save finishes. Example: 2 items to update and 1 to delete gives case 1, so the
	 * update request is sent, then the delete, then the synchronisation. With both lists empty
	 * basketCase stays 0, no case matches and nothing is sent or posted.
	 */
	public void modifyBasketThenSynchronise(String hostUrl,
			List<PojoBasketProductItem> basketUpdateProductItems,
			List<PojoBasketProductItem> basketDeleteProductItems,
			String basketTransactionNumber, String basketRef, String token, String storeRef, String sliceAvailable) {
		if (checkConnectivity()) {
			// 1: update then delete, 2: update only, 3: delete only; each chained with a synchronisation
			int basketCase = 0;
			if (basketUpdateProductItems.size() > 0
					&& basketDeleteProductItems.size() > 0) {
				basketCase = 1;
			} else if (basketUpdateProductItems.size() > 0) {
				basketCase = 2;
			} else if (basketDeleteProductItems.size() > 0) {
				basketCase = 3;
			}

			switch (basketCase) {
				case 1: {
					DEUpdateBasketItemsOperation deUpdateBasketItemsOperation = new DEUpdateBasketItemsOperation(
							this, mUserAgent);
					DEdeleteBasketItemsOperation deleteBasketItemsOperation = new DEdeleteBasketItemsOperation(
							this, mUserAgent);
					// The argument order set here (host, basket ref, token, store ref, then items)
					// is read back by index in addNextRequestIfNecessary, so both must change
					// together.
					deleteBasketItemsOperation.setArgs(hostUrl, basketRef,
							token, storeRef, basketDeleteProductItems, mUserAgent);
					MFSynchronizeBasketOperation synchronizeOperation = new MFSynchronizeBasketOperation(
							this, false, mUserAgent);
					// For the synchronisation the fifth argument is sliceAvailable, read back at
					// index 4.
					synchronizeOperation.setArgs(hostUrl, basketRef, token, storeRef, sliceAvailable);

					deUpdateBasketItemsOperation
							.setOperation(deleteBasketItemsOperation);
					deleteBasketItemsOperation.setOperation(synchronizeOperation);
					askOperationExecution(deUpdateBasketItemsOperation
							.getRequest(hostUrl, basketUpdateProductItems,
									basketTransactionNumber, basketRef, token,
									storeRef, sliceAvailable), "updateBasketItems");
				}
				break;
				case 2: {
					DEUpdateBasketItemsOperation deUpdateBasketItemsOperation = new DEUpdateBasketItemsOperation(
							this, mUserAgent);
					MFSynchronizeBasketOperation synchronizeOperation = new MFSynchronizeBasketOperation(
							this, false, mUserAgent);
					synchronizeOperation.setArgs(hostUrl, basketRef, token, storeRef, sliceAvailable);
					deUpdateBasketItemsOperation
							.setOperation(synchronizeOperation);
					askOperationExecution(deUpdateBasketItemsOperation
							.getRequest(hostUrl, basketUpdateProductItems,
									basketTransactionNumber, basketRef, token,
									storeRef, sliceAvailable), "updateBasketItems");
				}
				break;
				case 3: {
					DEdeleteBasketItemsOperation deleteBasketItemsOperation = new DEdeleteBasketItemsOperation(
							this, mUserAgent);
					MFSynchronizeBasketOperation synchronizeOperation = new MFSynchronizeBasketOperation(
							this, false, mUserAgent);
					synchronizeOperation.setArgs(hostUrl, basketRef, token, storeRef, sliceAvailable);
					deleteBasketItemsOperation
							.setOperation(synchronizeOperation);
					askOperationExecution(
							deleteBasketItemsOperation.getRequest(hostUrl,
									basketDeleteProductItems,
									basketTransactionNumber, basketRef, token, storeRef), "deleteBasketItems");
				}
				break;
			}
		} else {
			onUpdateBasketFailure(new ExceptionBasketSDK(
					ExceptionCodeBasket.NoInternetConnexion));
		}
	}

	/**
	 * Rebuilds the product list from the current basket in the given Realm, so the synchronisation
	 * sends the state left by the previous steps. A quantity of "2" becomes 2.0f; a non-numeric
	 * quantity makes Float.parseFloat throw NumberFormatException.
	 */
	private List<PojoProductItem> getListPojoProductItem(Realm realm) {
		List<PojoProductItem> items = new ArrayList<>();
		PojoBasket pojoBasket = getDao().getCurrentBasket(realm);
		for (PojoBasketItem item : pojoBasket.getItems()) {
			PojoProductItem pojoProductItem = new PojoProductItem();
			pojoProductItem.setmProductRef(item.getProductSimpleView().getRef());
			pojoProductItem.setmQuantity(Float.parseFloat(item.getQty()));

			items.add(pojoProductItem);
		}
		return items;
	}

	/**
	 * Offline, the error event reports isAssociated as false.
	 */
	public void associateSlotToBasket(String url, String accessToken, String basketRef, String slotId, String StoreRef, String sliceAvailable) {
		if (checkConnectivity()) {
			MFAssociateSlotToBasketOperation operation = new MFAssociateSlotToBasketOperation(
					url, accessToken, basketRef, slotId, this, mUserAgent, StoreRef, sliceAvailable);

			askOperationExecution(operation.getRequest(), "AssociateSlotToBasket");
		} else {
			onAssociateSlotToBasketError(new ExceptionBasketSDK(ExceptionCodeBasket.NoInternetConnexion), false);
		}
	}

	private OperationGetUserBasket getUserBasketOperation(String hostUrl,
			String webServiceName, String customerRef, String serviceType,
			String storeRef, boolean displayUnavailableProds, String token,
			ListenerGetUserBasket listener, String userAgent, String sliceAvailable) {
		return new OperationGetUserBasket(hostUrl, webServiceName, customerRef,
				serviceType, storeRef, displayUnavailableProds, token,
				listener, userAgent, sliceAvailable);
	}

	/**
	 * With a null context UtilsConnectivity treats the device as connected, so before init every
	 * request passes this check.
	 */
	public Boolean checkConnectivity() {
		return UtilsConnectivity.isConnected(mContext);
	}

	/**
	 * Items without a product view or ref are dropped first; the basket is filtered in place and
	 * the same object comes back. The saved basket is a filtered copy, while the event carries the
	 * unfiltered copy, which may be null.
	 */
	@Override
	public void onGetUserSucess(PojoBasket pojoBasket) {
		pojoBasket = excludeNullProductsSimpleViewFromBasket(pojoBasket);
		getDao().updateModifiedBasketItems(pojoBasket);
		PojoBasket cartCopy = getDao().getCartCopy(pojoBasket);

		if (cartCopy != null) {
			PojoBasket pojoBasketFilter = getDao().excludeNotItemsProductsFromBasketItems(cartCopy);
			getDao().SaveBasket(pojoBasketFilter);
		}

		MFBasketEvent event = new MFBasketEvent(
				MFBasketEvent.Type.getUserBasketSucceed, null);
		event.setArguments(cartCopy);
		postEvent(event);
	}

	@Override
	public void onGetUserFailure(ExceptionBasketSDK exception) {
		MFBasketEvent event = new MFBasketEvent(
				MFBasketEvent.Type.getUserBasketFailed, exception);
		// The cart service reads the basket to show from the arguments: the local one.
		event.setArguments(getDao().getCartCopy(getDao().getCurrentBasket()));
		postEvent(event);
	}

	/**
	 * Sticky posting keeps the last event of each type for subscribers that register later.
	 */
	public void postEvent(MFBasketEvent event) {
		if (mEventBus != null) {
			mEventBus.postSticky(event);
		}
	}

	private DaoBasket getDao() {
		return DaoBasket.getInstance();
	}

	@Override
	public void onBasketUpdateDeleteSavingSuccess(OperationBasket operationBasket, String basketTransactionNumber, Realm realm) {
		addNextRequestIfNecessary(operationBasket, basketTransactionNumber, realm);
	}

	@Override
	public void onBasketSavingSuccess() {
	}

	@Override
	public void onBasketSavingError(Exception exception) {
		// No further action is to be done here
	}

	/**
	 * The local save runs first; only its success callback moves the chain forward and posts
	 * updateBasketSucceed, so if saving fails nothing is posted. The response's transaction number
	 * is handed on so the next request uses the server's latest one.
	 */
	@Override
	public void onUpdateBasketSuccess(final PojoUpdateBasketItems response, OperationBasket operationBasket, boolean isLimitExceeded) {
		getDao().updateLocalBasketItemsOnUpdateBasketSuccess(response,
				new ListenerSavingBasket() {
					@Override
					public void onBasketSavingSuccess() {

					}

					@Override
					public void onBasketUpdateDeleteSavingSuccess(OperationBasket operationBasket, String basketTransactionNumber, Realm realm) {
						addNextRequestIfNecessary(operationBasket, basketTransactionNumber, realm);

						MFBasketEvent event = new MFBasketEvent(MFBasketEvent.Type.updateBasketSucceed, null);
						event.setArguments(response);
						postEvent(event);
					}

					@Override
					public void onBasketSavingError(Exception exception) {

					}
				}, operationBasket, response.getTransactionNumber(), isLimitExceeded);
	}

	/**
	 * A null operation ends the chain. Any other operation type queues nothing.
	 */
	private void addNextRequestIfNecessary(OperationBasket operationBasket, String basketTransactionNumber, Realm realm) {
		if(operationBasket != null) {
			String hostURL = (String) operationBasket.getArgs()[0];
			String basketRef = (String) operationBasket.getArgs()[1];
			String token = (String) operationBasket.getArgs()[2];
			String storeRef = (String) operationBasket.getArgs()[3];
			String sliceAvailable;

			if(operationBasket instanceof DEdeleteBasketItemsOperation) {
				// Index 4 holds the item list for a delete link, as set by setArgs.
				List<PojoBasketProductItem> basketDeleteProductItem = (List<PojoBasketProductItem>) operationBasket.getArgs()[4];
				askOperationExecution(((DEdeleteBasketItemsOperation)operationBasket).getRequest(hostURL,
						basketDeleteProductItem, basketTransactionNumber, basketRef, token, storeRef), "deleteBasketItems");
			} else if(operationBasket instanceof MFSynchronizeBasketOperation) {
				// Index 4 holds sliceAvailable for a synchronisation link.
				sliceAvailable = (String)operationBasket.getArgs()[4];
				// The transaction number is passed in the refVersion position of the
				// synchronisation request.
				askOperationExecution(((MFSynchronizeBasketOperation)operationBasket).getRequest(BasketSynchronizationMode.SYNCHRONISE,
						hostURL, getListPojoProductItem(realm), basketRef, token,
						basketTransactionNumber, storeRef, sliceAvailable), "synchronise");
			}
		}
	}

	@Override
	public void onUpdateBasketFailure(ExceptionBasketSDK exception) {
		MFBasketEvent event = new MFBasketEvent(
				MFBasketEvent.Type.updateBasketFailed, exception);
		postEvent(event);
	}

	@Override
	public void onDeleteBasketItemsFailure(ExceptionBasketSDK exceptionBasketSDK) {
		MFBasketEvent event = new MFBasketEvent(
				MFBasketEvent.Type.deleteBasketItemsFailed, exceptionBasketSDK);
		postEvent(event);
	}

	/**
	 * Unlike the update path, the success event is posted right after handing off to the DAO, not
	 * from the saving callback; chaining still happens in onBasketUpdateDeleteSavingSuccess.
	 */
	@Override
	public void onDeleteBasketItemsSuccess(PojoUpdateBasketItems response, OperationBasket operationBasket) {
		getDao().deleteSomeLocalBasketItemsOnDeleteBasketSuccess(response,
				this, operationBasket, response.getTransactionNumber());

		MFBasketEvent event = new MFBasketEvent(
				MFBasketEvent.Type.deleteBasketItemsSucceed, null);
		event.setArguments(response);
		postEvent(event);
	}

	/**
	 * A category-limit error first reconciles modified items in the DAO, which reports back
	 * through onModifiedBasketItemsSuccess with this failure type and exception; any other error
	 * is posted straight away with the server basket.
	 */
	@Override
	public void onUpdateAllProductsFailure(ExceptionBasketSDK exceptionBasketSDK, PojoBasket pojoBasket) {
		if(exceptionBasketSDK.getExceptionCode() == ExceptionCodeBasket.BasketCategoryLimitExceccedError) {
			getDao().updateModifiedBasketItems(pojoBasket, this, MFBasketEvent.Type.updateAllProductsFailure, exceptionBasketSDK);
		} else {
			MFBasketEvent event = new MFBasketEvent(MFBasketEvent.Type.updateAllProductsFailure, exceptionBasketSDK);
			event.setArguments(pojoBasket);
			postStickyEvent(event);
		}
	}


	@Override
	public void onUpdateAllProductsSuccess(PojoBasketStatusView response) {
		if (response.getBasket() != null) {
			excludeNullProductsSimpleViewFromBasket(response.getBasket());
			response.getBasket().setHostName(response.getHostName());
		}

		getDao().updateModifiedBasketItems(response.getBasket(), this, MFBasketEvent.Type.updateAllProductsSuccess);
	}

	@Override
	public void onValidateBasketFailure(ExceptionBasketSDK exceptionBasketSDK, PojoBasket pojoBasket) {
		getDao().updateModifiedBasketItems(pojoBasket, this, MFBasketEvent.Type.validateBasketFailure, exceptionBasketSDK);
	}

	@Override
	public void onValidateBasketSuccess(PojoBasketStatusView response) {
		if (response.getBasket() != null) {
			excludeNullProductsSimpleViewFromBasket(response.getBasket());
			response.getBasket().setHostName(response.getHostName());
		}

		getDao().updateModifiedBasketItems(response.getBasket(), this, MFBasketEvent.Type.validateBasketSuccess);
	}

	@Override
	public void onBasketNotFound() {
		MFBasketEvent event = new MFBasketEvent( MFBasketEvent.Type.basketNotFound);
		postStickyEvent(event);
	}

	/**
	 * Posts on the default EventBus, not mEventBus, so these events go out even after destroy.
	 */
	private void postStickyEvent(MFBasketEvent event) {
		EventBus.getDefault().postSticky(event);
	}

	@Override
	public void onBasketUpdateLocalSuccess() {
		MFBasketEvent event = new MFBasketEvent(MFBasketEvent.Type.updateLocalBasketSucceed, null);
		postEvent(event);
	}

	@Override
	public void onBasketUpdateLocalError(ExceptionBasketSDK exception) {
		MFBasketEvent event = new MFBasketEvent(MFBasketEvent.Type.updateLocalBasketFailed, exception);
		postEvent(event);
	}

	@Override
	public void onAssociateSlotToBasketError(ExceptionBasketSDK exception, boolean isAssociated) {
		MFBasketEvent event = new MFBasketEvent(
				MFBasketEvent.Type.associateBasketFailure, exception);
		// The single argument tells subscribers whether the slot ended up associated.
		event.setArguments(isAssociated);
		postEvent(event);
	}

	@Override
	public void onAssociateSlotToBasketSuccess(PojoBasket pojoBasket) {
		// The DAO result comes back through onBasketAssociateSuccess or onBasketAssociateFailure.
		getDao().associateBasket(pojoBasket, this);
	}

	@Override
	public void onBasketAssociateSuccess(boolean isBasketModified, String feesPreparation) {
		MFBasketEvent event = new MFBasketEvent(MFBasketEvent.Type.associateBasketSuccess, null);
		event.setArguments(isBasketModified, feesPreparation);
		postEvent(event);
	}

	@Override
	public void onBasketAssociateFailure(ExceptionBasketSDK exception) {
		MFBasketEvent event = new MFBasketEvent(MFBasketEvent.Type.associateBasketFailure, exception);
		postEvent(event);
	}

	@Override
	public void onModifiedBasketItemsSuccess(PojoBasket pojoBasket, List<PojoModifiedBasketItem> modifiedBasketItems,
											   MFBasketEvent.Type type, ExceptionBasketSDK exceptionBasketSDK) {

		String feesPreparation = getDao().getFeesPreparation(pojoBasket);

		PojoBasket pojoBasketFilter = getDao().excludeNotItemsProductsFromBasketItems(pojoBasket);
		List<PojoModifiedBasketItem> copyModifiedBasketItems = getDao().getCopyModifiedBasketItems();

		getDao().sortBasketItems(pojoBasketFilter, copyModifiedBasketItems);

		MFBasketEvent event = new MFBasketEvent(type, exceptionBasketSDK);
		event.setArguments(pojoBasketFilter,
				copyModifiedBasketItems, feesPreparation);
		postStickyEvent(event);

		if(pojoBasketFilter != null) {
			pojoBasketFilter.setFeesPrep(feesPreparation);
		}

		getDao().saveBasket(pojoBasketFilter, this);
	}

	@Override
	public void onModifiedBasketItemsError(Exception e) {

	}

	/**
	 * Removes, in place, the items whose product view is missing or whose ref is null or empty,
	 * and returns the same object. The iterator's remove avoids a ConcurrentModificationException
	 * and needs a list that supports removal. Example: items with refs "p1", a null view and ""
	 * leave only "p1". A null basket or item list is returned unchanged.
	 */
	private PojoBasket excludeNullProductsSimpleViewFromBasket(PojoBasket pojoBasket) {
		if (pojoBasket != null && pojoBasket.getItems() != null) {
			Iterator<PojoBasketItem> iterator = pojoBasket.getItems().iterator();
			while (iterator.hasNext()) {
				PojoBasketItem pojoBasketItem = iterator.next();

				if (pojoBasketItem.getProductSimpleView() == null || TextUtils.isEmpty(pojoBasketItem.getProductSimpleView().getRef())) {
					iterator.remove();
				}
			}
		}
		return pojoBasket;
	}
}
