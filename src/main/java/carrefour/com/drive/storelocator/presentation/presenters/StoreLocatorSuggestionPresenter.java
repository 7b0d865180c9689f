/*
 * Turns a click on a store locator suggestion into a DEStoreLocatorSuggestionEvent posted on the
 * default EventBus, leaving the handling to its subscribers. The clicked view's type and the
 * position decide which event is built, and a click that matches no case posts nothing.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;
import android.view.View;

import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSuggestionPresenter;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionCityCustomView;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionStoreCustomView;
import carrefour.com.drive.storelocator.ui.events.DEStoreLocatorSuggestionEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

/**
 * Presenter {@link IDEStoreLocatorSuggestionPresenter }
 *
 */

public class StoreLocatorSuggestionPresenter  implements IDEStoreLocatorSuggestionPresenter {

	//Context
	private Context mContext;

	/**
	 * Constructeur
	 *
	 * @param context context
	 */
	public StoreLocatorSuggestionPresenter(final Context context){
		mContext = context;
	}

	/**
	 * Lancer couche data apres click sur une suggestion de magasin
	 *
	 * @param adapter	magasin de la suggestion
	 * @param position	position
	 */
	@Override
	public void onItemClickSendEvent(SLStore adapter, View v, int position, String mSearchedText) {

		DEStoreLocatorSuggestionEvent e = null;
		// A store suggestion in the first two positions with more than one linked store ref opens
		// the linked stores, carrying the refs, format and name. Example: two linked refs at
		// position 0 give mfGoToLinkedStore, while one linked ref gives mfGoToSlot.
		if(adapter != null && adapter.getLinkedStoreRefs() !=null && adapter.getLinkedStoreRefs().size()>1  && position < 2 && v instanceof StoreLocatorSuggestionStoreCustomView){
			e = new DEStoreLocatorSuggestionEvent(DEStoreLocatorSuggestionEvent.Type.mfGoToLinkedStore);
			e.setArguments(adapter.getLinkedStoreRefs(), adapter.getFormat(), adapter.getName());
		}
		else if(position < 2 && v instanceof StoreLocatorSuggestionStoreCustomView){
            e = new DEStoreLocatorSuggestionEvent(DEStoreLocatorSuggestionEvent.Type.mfGoToSlot);
            e.setArguments(adapter.getRef());
        }

		else if (v instanceof StoreLocatorSuggestionCityCustomView) {
            e = new DEStoreLocatorSuggestionEvent(DEStoreLocatorSuggestionEvent.Type.mfSearchStoreDetail);
            e.setArguments(DEStoreLocatorUtils.cleantCityBeforeGPSSearch(adapter.getStoreAddressCity()), adapter.getStoreAddressPostalCode());
        }

		if(e !=null) {
			EventBus.getDefault().post(e);
		}

	}



}
