/*
 * Supplies order rows to a list, choosing one of two row views from each order's status. Every row
 * looks up its order's store in a map keyed by store reference and computes a flag that is true
 * only for home-delivery stores. The order list and store map are replaced together through the
 * two-argument notifyDataSetChanged, which then redraws the list.
 */
package carrefour.com.drive.order.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import carrefour.com.drive.configurations.DriveStoreLocatorConfig;
import carrefour.com.drive.order.ui.views.DEOrderRecentView;
import carrefour.com.drive.order.ui.views.DEOrderView;
import carrefour.com.order_android_module.model.pojos.OrderItemPojo;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import java.util.HashMap;
import java.util.List;

public class DEOrderListAdapter extends BaseAdapter {
	/**
	 * View type values must stay in the range 0 to getViewTypeCount() minus one, which is 0 and 1
	 * here.
	 */
	private static final int TYPE_DEFAULT = 0;
	private static final int TYPE_CURRENT = 1;
	private static final String TAG = DEOrderListAdapter.class.getSimpleName();


	private List<OrderViewPojo> mOrderList;
        private Context mContext;
	/**
	 * Stays null until the two-argument notifyDataSetChanged supplies a map, so store lookups
	 * return null before then.
	 */
	private HashMap<String, SLStore> mListStore = null;

        public DEOrderListAdapter(Context context, List<OrderViewPojo> slotItemList) {
	        mContext = context;
            mOrderList = slotItemList;
        }


        @Override
        public int getCount() {
	        // A null order list counts as empty.
	        return (mOrderList != null) ? mOrderList.size() : 0;
        }

        @Override
        public OrderViewPojo getItem(int position) {
            return mOrderList.get(position);
        }

	public SLStore getStoreAtPosition(int position){
		return (mListStore != null && mListStore.size() > position)?mListStore.get(position):null;
	}

	@Override public int getViewTypeCount() {
		return 2;
	}

	@Override public int getItemViewType(int position) {
		OrderViewPojo item = getItem(position);
		String status =item.getStatus();
		// Waiting, in-preparation, prepared, validated and shipped orders use the recent-order
		// row; for example, a prepared order gets TYPE_CURRENT and any other status gets
		// TYPE_DEFAULT.
		if(OrderItemPojo.isWaitingPreparation(status)
				|| OrderItemPojo.isPrepared(status)
				|| OrderItemPojo.isInPreparation(status)
				|| OrderItemPojo.isValidate(status)
				|| OrderItemPojo.isExpedieted(status)){
			return TYPE_CURRENT;
		}else{
			return TYPE_DEFAULT;
		}
	}

	@Override
        public long getItemId(int idInstance) {
            // The row position serves as its id.
            return idInstance;
        }


	public SLStore getStore(String storeRef) {
		// Returns null when the map is null or empty, or when it has no entry for the reference.
		return (mListStore != null && mListStore.size()>0)?mListStore.get(storeRef):null;
	}


	@Override
        public View getView(int idInstance, View currentInstance, ViewGroup parent) {
		RelativeLayout view = null;
				if(getItemViewType(idInstance) == TYPE_CURRENT){

					DEOrderRecentView mOrderRecentView = null;
					// A recycled row is reused only when it is already a DEOrderRecentView; a null
					// or DEOrderView row causes a fresh inflate.
					if(currentInstance instanceof DEOrderView || currentInstance == null){
						mOrderRecentView = DEOrderRecentView.inflate(mContext, parent);
					} else {
						mOrderRecentView = (DEOrderRecentView) currentInstance;
					}
					OrderViewPojo order = getItem(idInstance);
					Boolean mIsDriveMode = false;
					SLStore _currentStore = getStore(order.getStoreRef());
					// The flag is set only when the store exists and its global services string
					// equals HOME_DELIVERY exactly; a missing store or empty services leave it
					// false.
					if(_currentStore != null && !TextUtils.isEmpty(_currentStore.getGlobalServices()) && _currentStore.getGlobalServices().equals(DriveStoreLocatorConfig.ServiceStore.HOME_DELIVERY.toString())){
						mIsDriveMode = true;
					}

					mOrderRecentView.showOrder(order,_currentStore,mIsDriveMode);
					view = mOrderRecentView;

				} else {
					DEOrderView mOrderView = null;
					// Mirror of the check above: a recycled DEOrderRecentView or a null row is
					// replaced by a newly inflated DEOrderView.
					if(currentInstance instanceof DEOrderRecentView || currentInstance == null){
						mOrderView = DEOrderView.inflate(mContext, parent);
					} else {
						mOrderView = (DEOrderView) currentInstance;
					}
					OrderViewPojo order = getItem(idInstance);
					Boolean mIsDriveMode = false;
					SLStore _currentStore = getStore(order.getStoreRef());
					if(_currentStore != null && !TextUtils.isEmpty(_currentStore.getGlobalServices()) && _currentStore.getGlobalServices().equals(DriveStoreLocatorConfig.ServiceStore.HOME_DELIVERY.toString())){
						mIsDriveMode = true;
					}

					mOrderView.showOrder(order,_currentStore,mIsDriveMode);
					view = mOrderView;

				}

		return view;
	}

	/**
	 * Swaps in both the orders and the store map before the base notify, so redrawn rows see
	 * matching data.
	 */
	public void notifyDataSetChanged(List<OrderViewPojo> listOrders, HashMap<String, SLStore> listStore){
		mOrderList = listOrders;
		mListStore = listStore;
		super.notifyDataSetChanged();
	}
}
