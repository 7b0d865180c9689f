/*
 * Shows one store's details and lets the user choose that store, call it or leave the screen.
 * onCreate inflates and binds the layout, hides the content sections, and then creates
 * StoreLocatorPresenterDetailNextSlot with this activity as its view and hands it the launching
 * intent. The presenter reports back through the IDEStoreLocatorNextSlotView callbacks: progress,
 * errors, navigation and showSlotResult. showSlotResult fills every section from the presenter's
 * current store and then writes the next-slot text. Choosing the store posts a sticky MFStoreEvent
 * on the default EventBus instead of starting another screen, except for the linked-store path.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.storelocator.presentation.presenters.StoreLocatorPresenterDetailNextSlot;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorNextSlotView;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class StoreLocatorDetailsStoreActivity extends Activity implements IDEStoreLocatorNextSlotView {
	private static final String TAG = StoreLocatorDetailsStoreActivity.class.getSimpleName();

	// Store
	@Bind(R.id.storelocator_layout_distance)
	RelativeLayout mHeaderLayout;
	@Bind(R.id.storelocatore_layout_bouton_reserve_slot)
	LinearLayout mButtonSelectedStore;
	@Bind(R.id.storelocatore_layout_store_close)
	RelativeLayout mLayoutStoreClose;
	@Bind(R.id.storelocator_layout_etat_store)
	RelativeLayout mLayoutEtatStore;
	@Bind(R.id.storelocator_layout_store_name)
	RelativeLayout mLayoutStoreName;
	@Bind(R.id.storelocator_layout_slot)
	RelativeLayout mLayoutNextSlot;
	@Bind(R.id.storelocator_layout_type_retrait)
	RelativeLayout mLayoutTypeRetrait;
	@Bind(R.id.layout_min_order)
	RelativeLayout mLayoutMinOrder;

	@Bind(R.id.storelocatore_avert_open)
	DETextView mTextAvertOpen;
	@Bind(R.id.storelocatore_txt_type_retrait)
	DETextView mTextTypeRetrait;
	@Bind(R.id.storelocatore_distance)
	DETextView mTextDistance;
	@Bind(R.id.storelocaore_txt_etat_store_prochainement)
	DETextView mTextEtatStoreProch;
	@Bind(R.id.storelocaore_txt_etat_store_new)
	DETextView mTextEtatStoreNew;
	@Bind(R.id.storelocatore_txt_store)
	DETextView mStoreName;
	@Bind(R.id.storelocatore_store_address)
	DETextView mStoreAddress;
	@Bind(R.id.storelocatore_store_telephone)
	DETextView mStorePhone;
	@Bind(R.id.storelocatore_store_horaires)
	DETextView mStoreHoraires;
	@Bind(R.id.storelocatore_txt_minimum_commande)
	DETextView mStoreMinimumOrder;
	@Bind(R.id.storelocatore_txt_slot)
	DETextView mStoreNextSlot;
	@Bind(R.id.storelocatore_store_title_horaire)
	DETextView mTxtTilteHoraires;
	@Bind(R.id.storelocatore_img_ico_type_retrait)
	ImageView mImgTypeRetrait;
	@Bind(R.id.storelocatore_img_ico_carrefour)
	ImageView mImgIcoStore;
	@Bind(R.id.progress_bar_detail)
	ProgressBar mProgressBar;
	@Bind(R.id.detail_store_root)
	View mRootView;

	/**
	 * Created in onCreate. The lifecycle forwarders, showResult, callMyStore and chooseThisStore
	 * all read it, so nothing may run before onCreate sets it.
	 */
	private StoreLocatorPresenterDetailNextSlot mPresenter;

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelocator_detail_store_activity);
		// Binding must come before initVisibleLayout, which reads the bound fields and would fail
		// on nulls.
		ButterKnife.bind(this);

		// The content sections stay hidden until showResult has a non-null store to display.
		initVisibleLayout(false);;

		mPresenter = new StoreLocatorPresenterDetailNextSlot(getBaseContext(), this);

		// From here on, the presenter decides what loads and which callbacks fire.
		mPresenter.onCreate(getIntent());
	}

	/**
	 * onPause, onResume and onStop each call super first and then forward the event to the
	 * presenter.
	 */
	@Override protected void onPause() {
		super.onPause();
		mPresenter.onPause();

	}

	@Override protected void onResume() {
		super.onResume();
		mPresenter.onResume();
	}

	@Override protected void onStop() {
		super.onStop();
		mPresenter.onStop();
	}

	@Override public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * The store details are rendered first, so they appear even when nextSlot is null. In that
	 * case, or when the date fails to parse, mStoreNextSlot keeps its previous text and the parse
	 * error is only logged at debug level.
	 */
	@Override public void showSlotResult(SlotItem nextSlot) {
		showResult(mPresenter.getCurrentStore());
		if (nextSlot != null) {
			try {
				Date dateBegin = DEStoreLocatorUtils.parseStringToDate(nextSlot.getDateBegin());

				String sdatebegin = DEStoreLocatorUtils.getFullTextShortDateString(dateBegin);
				String sTimebegin = DEStoreLocatorUtils.getDateToTimeString(dateBegin);

				// The formatted date, the sl_text_drawer_slot text and the formatted time are
				// joined with single spaces.
				String slotInfo = sdatebegin + " " + getResources().getText(R.string.sl_text_drawer_slot) + " " + sTimebegin;
				mStoreNextSlot.setText(slotInfo);
			} catch (ParseException e ) {
				LogUtils.log(LogUtils.Type.d, TAG, e.getMessage());
			}
		}
	}

	@Override public void showProgress() {
		mProgressBar.setVisibility(ProgressBar.VISIBLE);
	}

	@Override public void hideProgress() {
		mProgressBar.setVisibility(ProgressBar.GONE);
	}

	/**
	 * Anchoring on mRootView requires the binding to have run, so showError is usable only after
	 * onCreate.
	 */
	@Override public void showError(String message) {
		Snackbar.make(mRootView, message, Snackbar.LENGTH_LONG)
				.show();
	}

	/**
	 * With CLEAR_TOP the master activity is brought forward and the activities above it are
	 * cleared. The transition override comes right after startActivity, and finish removes this
	 * screen from the stack.
	 */
	@Override public void goToHome() {
		Intent intent = new Intent(this, DEMasterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);
		this.finish();
	}


	/**
	 * A null store leaves the sections hidden. setDistance must run before setStoreOpen, because
	 * setStoreOpen reads mTextDistance's visibility to decide whether to hide the header.
	 */
	public void showResult( final SLStore store) {
		if (store != null) {
			setDistance(store, mPresenter.getStoreDistance());
			mStoreName.setText(store.getName());
			setStoreOpen(store);
			setTypeRetraitImg(store);
			setPhone(store);
			setOpenHours(store);
			setMinimumOrder(store);
			// Logo
			setImageViewLogo(store);
			setTxtTypeRetrait(store);
			// The address is address line one, then on the next line the postal code and city
			// separated by a space.
			mStoreAddress.setText(store.getStoreAddressAddress1() + "\n" + store.getStoreAddressPostalCode() + " " + store.getStoreAddressCity());
			//Affchage des views
			initVisibleLayout(true);
		}
	}

	/**
	 * Toggles the same seven views between GONE and VISIBLE. mLayoutEtatStore, mLayoutStoreClose
	 * and mTextDistance are left to setStoreOpen and setDistance.
	 */
	private void initVisibleLayout(boolean isVisible) {

		if (!isVisible) {
			mHeaderLayout.setVisibility(View.GONE);

			mLayoutStoreName.setVisibility(View.GONE);
			mLayoutNextSlot.setVisibility(View.GONE);
			mLayoutTypeRetrait.setVisibility(View.GONE);
			mLayoutMinOrder.setVisibility(View.GONE);
			mTxtTilteHoraires.setVisibility(View.GONE);
			mButtonSelectedStore.setVisibility(View.GONE);
		}
		else {
			mHeaderLayout.setVisibility(View.VISIBLE);
			mLayoutStoreName.setVisibility(View.VISIBLE);
			mLayoutNextSlot.setVisibility(View.VISIBLE);
			mLayoutTypeRetrait.setVisibility(View.VISIBLE);
			mLayoutMinOrder.setVisibility(View.VISIBLE);
			mTxtTilteHoraires.setVisibility(View.VISIBLE);
			mButtonSelectedStore.setVisibility(View.VISIBLE);
		}
	}

	private void setMinimumOrder(final SLStore store) {
		// The label, a space, the amount and the literal " euros" are concatenated. For example,
		// an amount of 50 gives "<label> 50 euros".
		mStoreMinimumOrder.setText(getResources().getString(R.string.sl_text_min_order) + " " + store.getMinOrderAmount() + " euros");

	}

	/**
	 * Only the keys openingDay1 to openingDay3 are read, each paired with the openingHour key of
	 * the same index. A null or empty map clears the text.
	 */
	private void setOpenHours(final SLStore store) {
		Map<String, String> openingHours = store.getOpeningHours();
		StringBuilder openingHoursStr;
		if (openingHours != null && openingHours.size() > 0) {
			openingHoursStr = new StringBuilder();
			for (int i = 1; i < 4; i++) {
				String value = openingHours.get("openingDay" + i);
				// Days with an empty value are skipped. For example, {openingDay1="A",
				// openingHour1="B"} yields "A B\n".
				if (value != null && value.length() > 0) {
					openingHoursStr.append(value)
							.append(" ")
							.append(openingHours.get("openingHour" + i)).append("\n");
				}
			}
			mStoreHoraires.setText(openingHoursStr);
		}
		else {
			mStoreHoraires.setText("");
		}
	}

	private void setDistance(final SLStore store, String distance) {

		// The store's own distance string takes priority. Otherwise the presenter's value is used
		// with "." replaced by ",", so "2.5" shows as "<label> 2,5 km". A presenter value of
		// exactly "0,0" hides the distance instead.
		if (!"".equals(store.getDistanceString())) {
			mTextDistance.setText(getResources().getString(R.string.sl_text_distance) + " " + store.getDistanceString() + " km");
			mTextDistance.setVisibility(View.VISIBLE);
		}
		else if (!distance.equals("0,0")) {
			mTextDistance.setText(getResources().getString(R.string.sl_text_distance) + " " + distance.replace(".", ",") + " km");
			mTextDistance.setVisibility(View.VISIBLE);
		}
		else {
			mTextDistance.setVisibility(View.GONE);
		}
	}

	/**
	 * Colours the whole number blue and underlines it so it reads as tappable. Taps reach
	 * callStore through the binder.
	 */
	private void setPhone(final SLStore store) {
		SpannableString spanPhone = new SpannableString(store.getPhone());
		spanPhone.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mf_storelocator_txt_color_blue)), 0,  store.getPhone().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanPhone.setSpan(new UnderlineSpan(), 0, spanPhone.length(), 0);
		mStorePhone.setText(spanPhone);
	}

	private void setTypeRetraitImg(final SLStore store) {
		// The first check uses contains and the second uses equals, so a label that merely
		// includes the casier text still falls through to the car icon. An empty label always gets
		// ico_voiture_gris.
		if (!TextUtils.isEmpty(store.getServiceLabel()) && store.getServiceLabel().contains(getResources().getString(R.string.sl_text_type_retrait_pieton)) ) {
			mImgTypeRetrait.setImageResource(R.mipmap.ico_pieton_gris);
		} else if (!TextUtils.isEmpty(store.getServiceLabel()) && store.getServiceLabel().equals(getResources().getString(R.string.sl_text_type_retrait_casier))) {
			mImgTypeRetrait.setImageResource(R.mipmap.ico_casier_gris);
		} else {
			mImgTypeRetrait.setImageResource(R.mipmap.ico_voiture_gris);
		}
	}

	private void setTxtTypeRetrait(final SLStore store) {
		// An empty service label falls back to the sl_text_type_retrait_voiture string, which
		// matches the default icon chosen in setTypeRetraitImg.
		if (TextUtils.isEmpty(store.getServiceLabel())) {
			mTextTypeRetrait.setText(R.string.sl_text_type_retrait_voiture);
		} else {
			mTextTypeRetrait.setText(store.getServiceLabel());
		}
	}

	private void setImageViewLogo(final SLStore slStore) {
		// DEStoreLocatorUtils maps the store format to a drawable resource.
		mImgIcoStore.setImageResource(DEStoreLocatorUtils.getResssourceImage(slStore.getFormat(), false));
	}

	/**
	 * Only checkIfStoreIsNew decides which state is shown, and mTextEtatStoreProch is hidden in
	 * both branches. The new-store branch leaves mLayoutStoreClose untouched.
	 */
	private void setStoreOpen(final SLStore store) {
		// si le magasin n'est ni prochainement et ni new
		if (!DEStoreLocatorUtils.checkIfStoreIsNew(store.getOpeningDate())) {
			mLayoutEtatStore.setVisibility(View.GONE);
			mLayoutStoreClose.setVisibility(View.GONE);
			mTextEtatStoreProch.setVisibility(View.GONE);
			mTextEtatStoreNew.setVisibility(View.GONE);
		} else {
			mLayoutEtatStore.setVisibility(View.VISIBLE);
			mTextEtatStoreProch.setVisibility(View.GONE);
			mTextEtatStoreNew.setVisibility(View.VISIBLE);
		}

		// si la distance est à 0 et que le layout est à gone il est inutile d'afficher le header
		if (mTextDistance.getVisibility() == View.GONE && mLayoutEtatStore.getVisibility() == View.GONE) {
			mHeaderLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks for confirmation before dialling. The phone number is read from the presenter's current
	 * store at the moment of the tap, not when the dialog opens.
	 */
	private void callMyStore() {
		AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
		CharSequence title = getResources().getText(R.string.sl_text_dialog_call_store_title);
		CharSequence message = getResources().getText(R.string.sl_text_dialog_call_store_message);
		CharSequence positiveBtn = getResources().getText(R.string.sl_text_bouton_oui);
		CharSequence negativeBtn = getResources().getText(R.string.sl_text_bouton_annuler);
		myDialog.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {

			@Override public void onClick(DialogInterface dialog, int which) {
				LogUtils.log(LogUtils.Type.v, TAG, "phoneDriveOkBtnClick()");
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPresenter.getCurrentStore().getPhone()));
				startActivity(intent);
			}
		});
		myDialog.setTitle(title);
		myDialog.setMessage(message);
		myDialog.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		myDialog.show();
	}

	/**
	 * The linked-store list and the first store's format and name are passed as extras under the
	 * keys mStoreRef, storeFormat and storeName.
	 */
	@Override public void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> linkedStore, String firstStoreFormat, String firstStoreName) {

		Bundle bundle = new Bundle();
		Intent intentLinkedStore = new Intent(this, StoreLocatorLinkedStoreActivity.class);
		bundle.putSerializable("mStoreRef", linkedStore);
		bundle.putString("storeFormat", firstStoreFormat);
		bundle.putString("storeName", firstStoreName);
		intentLinkedStore.putExtras(bundle);
		startActivity(intentLinkedStore);
	}

	/**
	 * More than one linked store ref routes to the linked-store choice. Otherwise the store is
	 * sent as selected, and this includes a null store, a null ref list or exactly one ref. For
	 * example, two refs produce mfGoToLinkedStore and one ref produces mfStoreSelected.
	 */
	@OnClick(R.id.storelocatore_layout_bouton_reserve_slot) public void chooseThisStore(View v) {
		SLStore mStore = mPresenter.getCurrentStore();
		MFStoreEvent event;
		if (mStore != null
				&& mStore.getLinkedStoreRefs() != null
				&& mStore.getLinkedStoreRefs().size() > 1) {
			event = new MFStoreEvent(MFStoreEvent.Type.mfGoToLinkedStore);
			event.setArguments(mStore.getLinkedStoreRefs(), mStore.getFormat(), mStore.getName());
		} else  {
			event = new MFStoreEvent(MFStoreEvent.Type.mfStoreSelected);
			event.setmStore(mStore);
		}

		// A sticky post keeps the last event of this class available, so subscribers that register
		// later still receive it.
		EventBus.getDefault().postSticky(event);
	}

	@OnClick(R.id.storelocatore_store_telephone) public void callStore(View v) {
		callMyStore();
	}

	/**
	 * Finishes directly without calling super. The on-screen back button also ends up here.
	 */
	@Override public void onBackPressed() {
		// Comportement sur l'ecran de detail
		finish();
	}

	@OnClick(R.id.back_button) public void backButtonclicked() {
		onBackPressed();
	}

}
