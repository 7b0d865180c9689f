/*
 * Shows the store tied to the user's pending order and offers two ways onward: open the order view
 * or go straight home. onCreate reads the store reference and a has-orders flag from the launching
 * intent, underlines the skip link, and hands the reference to a presenter. The presenter reports
 * back through the view methods here, which fill in either a home-delivery or a drive layout,
 * toggle the progress bar and toast store errors. The order button starts disabled and is enabled
 * only once a layout or store has been supplied. Both navigation paths start DEMasterActivity with
 * the back stack cleared above it and then finish this activity.
 */
package carrefour.com.drive.order.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.order.presentation.presenters.DENextOrderRecoverPresenter;
import carrefour.com.drive.order.ui.views.IDENextOrderRecoverView;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import com.cysanex.utils.LogUtils;

public class DENextOrderRecoverActivity extends Activity implements IDENextOrderRecoverView{

	/**
	 * Tag for the debug logs written on each click.
	 */
	private static final String TAG = DENextOrderRecoverActivity.class.getSimpleName();
	/**
	 * Intent extra keys the caller must use; a missing store reference reaches the presenter as
	 * null, and a missing flag reads as false.
	 */
	private static final String EXTRA_STORE_REF = "currentOrderStoreRef";
	private static final String EXTRA_HAVE_ORDER = "userHaveAnyCurrentOrder";

	@Bind(R.id.next_order_txt_store_name)
	DETextView mStoreName;
	@Bind(R.id.next_order_txt_link)
	DETextView mLinkPasserEtape;
	@Bind(R.id.home_quick_shopping_txt)
	DETextView mButtontext;
	@Bind(R.id.next_order_txt)
	DETextView mOrderText;
	@Bind(R.id.next_order_img_logo_drive)
	ImageView mImgIcoStore;
	@Bind(R.id.home_quick_shopping_img)
	ImageView mImgIcoShopping;
	@Bind(R.id.progress_bar)
	ProgressBar mProgressBar;
	@Bind(R.id.next_order_layout_bouton_go_to_my_order) RelativeLayout nBtGoToMyNextOrder;

	/**
	 * Created in onCreate; onPause and onResume forward to it, so it must exist before the first
	 * resume.
	 */
	protected DENextOrderRecoverPresenter mPresenter;
	protected boolean userHaveAnyCurrentOrders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.next_order_to_recover);
		// Must run before initUI, which reads mLinkPasserEtape, and before any presenter callback
		// touches a bound field.
		ButterKnife.bind(this);
		String currentOrderStoreRef = getIntent().getStringExtra(EXTRA_STORE_REF);
		userHaveAnyCurrentOrders = getIntent().getBooleanExtra(EXTRA_HAVE_ORDER, false);
		initUI();
		mPresenter = new DENextOrderRecoverPresenter(getBaseContext(), this, currentOrderStoreRef);

		// Keeps the order button disabled until initUiForLAD or a non-null store enables it.
		setnBtGoToMyNextOrderEnable(false);
	}

	public void initUI(){
		SpannableString span2 = new SpannableString(mLinkPasserEtape.getText());
		// Underlines the link's whole current text, from index 0 to its length, with no span
		// flags.
		span2.setSpan(new UnderlineSpan(), 0, span2.length(), 0);
		mLinkPasserEtape.setText(span2);
	}

	@Override
	public void initUiForLAD(SLStore store) {
		// update the labels for LAD
		mOrderText.setText(getResources().getString(R.string.order_text_title_livraison));
		// getDimension returns pixels, so the size is applied in PX units to keep the dimension
		// unchanged.
		mOrderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_m_size));
		mButtontext.setText(getResources().getString(R.string.home_nav_drawer_sous_header_commandes_lad));
		mImgIcoShopping.setImageResource(R.mipmap.camion_blanc);
		// The home-delivery layout hides the store name and shows the drive logo instead of a
		// format-specific one.
		mStoreName.setVisibility(View.GONE);
		mImgIcoStore.setImageResource(R.mipmap.logo_drive);
		setnBtGoToMyNextOrderEnable(true);

	}

	@Override
	public void initUiForDrive(SLStore store) {
		// Picks between two label strings, one for users with current orders and one for users
		// without.
		if(userHaveAnyCurrentOrders){
			mButtontext.setText(getResources().getString(R.string.home_nav_drawer_sous_header_commandes));
		}else{
			mButtontext.setText(getResources().getString(R.string.home_nav_drawer_sous_header_commande));
		}
		initStoreValues(store);
	}

	@Override
	public void initStoreValues(SLStore store) {
		// A null store changes nothing, so the name stays empty and the button stays disabled.
		if(store != null){
		mStoreName.setText(store.getName());
		setImageViewLogo(store);
		setnBtGoToMyNextOrderEnable(true);
		}
	}

	protected void setnBtGoToMyNextOrderEnable(boolean enable){
		nBtGoToMyNextOrder.setEnabled(enable);
		// Only enabling changes the background; disabling keeps whatever background is already
		// set.
		if(enable){
			nBtGoToMyNextOrder.setBackgroundResource(R.drawable.home_view_item_bg);
		}
	}

	protected void setImageViewLogo(SLStore store) {
		// The logo drawable is chosen from the store's format through DEStoreLocatorUtils.
		mImgIcoStore.setImageResource(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), true));
	}

	@Override public void showProgress() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override public void hideProgress() {
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPresenter.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPresenter.onResume();
	}

	@Override public void showError(StoreLocatoreSDKException exception) {
		// A null exception shows no toast; otherwise its localized title is shown for the long
		// duration.
		if(exception != null){
			ToasterUtils.diaplayToaster(exception.getLocalizedTitle(this), this, Toast.LENGTH_LONG);
		}
	}

	@OnClick(R.id.next_order_layout_bouton_go_to_my_order)
	public void goToMyOrder(View view){
		LogUtils.log(LogUtils.Type.d, TAG, "goToMyOrder");
		goToMyOrder();
	}


	protected void goToMyOrder(){
		Bundle data = new Bundle();
		// Same navigation as goTOHomeView, plus a goToOrderView extra set to true for
		// DEMasterActivity.
		data.putBoolean("goToOrderView",true);
		Intent mIntent = new Intent(this,DEMasterActivity.class);
		// With CLEAR_TOP, if DEMasterActivity is already in the task the activities above it are
		// removed, and finish closes this screen in either case.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtras(data);
		startActivity(mIntent);
		finish();
	}

	@OnClick(R.id.next_order_txt_link)
	public void goToHome(View view)
	{
		LogUtils.log(LogUtils.Type.d, TAG, "goToHome");
		goTOHomeView();
	}

	protected void goTOHomeView(){
		Intent mIntent = new Intent(this,DEMasterActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
		finish();
	}

}
