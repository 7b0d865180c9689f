/*
 * Presents a list of captured items for one screen: it requests the list from
 * PikitServicesManager, receives results and cell actions as EventBus events handled on the main
 * thread, and pushes sorted groups, the selected-id set, selection totals and button state back to
 * the view interface. Shared state is the last received PikitSLData, the set of selected ids and a
 * few remembered positions, all changed in place by deletions, edits and audio loads. The
 * presenter only hears events between onResume, which registers it as a sticky subscriber, and
 * onPause or onDestroy, which unregister it. Selected available items go to the cart through
 * MFCartManager, and a later cart event may queue the still-selected ids for deletion before
 * clearing the selection. Audio notes are fetched as base64 text when missing, written to a cache
 * file and streamed to an AudioTrack on a background thread, with a Handler posting the list
 * refresh back afterwards.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitShoppingListPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitShoppingListView;
import carrefour.com.drive.pikit.ui.events.PikitSLCellEvent;
import carrefour.com.drive.pikit.utils.PikitTagUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.shopping_list.events.MFListesHeaderNavigationEvent;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.MinibasketUtils;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.com.drive.utils.SortListUtils;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitDeleteProductsdEvent;
import carrefour.com.pikit_android_module.model.events.PikitMediaFileEvent;
import carrefour.com.pikit_android_module.model.events.PikitMemoEvent;
import carrefour.com.pikit_android_module.model.events.PikitShoppingListEvent;
import carrefour.com.pikit_android_module.model.events.PikitSmartEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSLData;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.basket.PojoBasketError;
import com.cysanex.module.basket.PojoUpdateBasketItems;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DEPikitShoppingListPresenter implements IDEPikitShoppingListPresenter {
    public static final String TAG = DEPikitShoppingListPresenter.class.getSimpleName();
    /**
     * Supplies the user login, user id and access token passed to every PikitServicesManager call
     * made here.
     */
    private MFConnectManagerAPI mConnectManager;
    private IDEPikitShoppingListView mDEPikitShoppingListView;
    /**
     * Gives the current store; fetchPikitSL does nothing at all while no store is set.
     */
    private IStoreLocatorManager mSLManager;
    private Context mContext;
    /**
     * Latest list received from a fetch, or restored from the bundle; deletions and
     * updateCurrentPikitSL change it in place rather than replacing it.
     */
    private PikitSLData mPikitSLData;
    /**
     * Set true just before the audio thread starts and set false only inside mUpdateResults; while
     * true, initPikitAudioPlay and PlayMedia return without doing anything.
     */
    private boolean mIsAudioPlaying;

    // the pikit product whose audio is being played
    private PikitSLProduct mCurentAudioPikitProduct;
    // the current pikit product edited
    private PikitSLProduct mCurrentPikitProductEdited;
    /**
     * Ids waiting to be sent for deletion: one id from a cell remove action, or every selected id
     * from updateView; removePikitSlItems sends them and then sets this back to null.
     */
    private ArrayList<String> mPikitProductListToRemove;
    // the set of all selected pikit Id for the basket
    private HashSet<String> mSelectedPikitIds = new HashSet<>();
    /**
     * Last total returned by the service manager for the selected ids; selectAllPikitProduct
     * computes its own total into a local instead of this field.
     */
    private double mPikitSLSelectionTotalAmount;
    /**
     * Built anew for each playback in initPikitAudioPlay and released by releaseAudioTrack once
     * the file has been streamed or before the next track is built.
     */
    private AudioTrack mAudioTrack;
    /**
     * Cache file reused by every playback, so each play overwrites the previous audio.
     */
    private File mAudioFile = null;
    /**
     * A Handler created without a looper argument is bound to the looper of the constructing
     * thread, so mUpdateResults runs there and not on the audio thread.
     */
    final Handler mHandler = new Handler();

    /**
     * Becomes true when the restored bundle carries list data; onCreate then shows that data and
     * skips the network fetch.
     */
    private boolean tabletFilter = false;
    private String pikitSLDataFilter;
    /**
     * Group and child index remembered before leaving the list (child click, search, substitute);
     * the next successful fetch scrolls to them once and resets both to 0.
     */
    private int mDepartement = 0;
    private int mPosition = 0;
    /**
     * Host name of the last fetched list, placed in the bundle for the SR fragment as "drive_url";
     * stays null until a fetch succeeds.
     */
    private String mHostName;
    /**
     * Sorted groups from the last successful fetch; updatePosition searches these, and they are
     * not refreshed by deletions or selection changes.
     */
    private List<DEExpandableListObject> mSortedResults;

    /**
     * Create runnable for posting back to main thread
     */
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            mIsAudioPlaying = false;
            int index = updateCurrentPikitSL(mCurentAudioPikitProduct);
            mDEPikitShoppingListView.updatePikitShoppingList(index, SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct), mPikitSLData.getHostName());
            mCurentAudioPikitProduct = null;
        }
    };

    /**
     * The EventBus argument is used only by the connection manager; the store locator and this
     * presenter's own subscriptions use the default bus.
     */
    public DEPikitShoppingListPresenter(Context mContext, IDEPikitShoppingListView mDEPikitShoppingListView, EventBus eventBus) {
        this.mDEPikitShoppingListView = mDEPikitShoppingListView;
        this.mContext = mContext;
        this.mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        this.mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        this.mSelectedPikitIds = new HashSet<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before the branch below, because it is what sets tabletFilter and mPikitSLData
        // from the bundle.
        updateValuesFromBundle(savedInstanceState);
        mDEPikitShoppingListView.initUI();
        // Clears the list with nulls so nothing stale shows while data is loading.
        mDEPikitShoppingListView.updateDataSet(null, null, null);
        mDEPikitShoppingListView.setHeaderSelectedAll(true);
        if (tabletFilter){
            showFilteringData();
        }
        else {
            // First load shows the progress bar and does not force an update; the answer comes
            // back as a PikitShoppingListEvent.
            this.fetchPikitSL(true, false);
        }

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // A sticky registration immediately delivers the most recent sticky event of each
        // subscribed type, so a list result posted while the screen was paused is still handled
        // now.
        EventBus.getDefault().registerSticky(this);
        // Re-checks on every resume whether the user has a Pikit id, so the pairing prompt
        // reflects changes made on other screens.
        mDEPikitShoppingListView.updateAppearNewPikitView(PikitServicesManager.haseUserPikitId());
    }

    @Override
    public void onPause(Bundle savedInstanceState) {
        // Events posted while paused are missed unless they were posted as sticky.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // The guard keeps onDestroy from unregistering again after onPause already did so.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
        // Only the presence of the "PikitSLDataFilter" key matters; with it, the stored list is
        // used as-is and tabletFilter switches onCreate to showing it.
        if (savedInstanceState != null && savedInstanceState.containsKey("PikitSLDataFilter")) {
            tabletFilter = true;
            mPikitSLData = (PikitSLData) savedInstanceState.getSerializable("PikitSLDataFilter");
        }
    }

    @Override
    public void onHeaderSelectedAllClicked(boolean isSelected) {
        // true selects every eligible item; false empties the selection.
        if (isSelected)
            selectAllPikitProduct();
        else
            unSelectAllPikitProduct();
    }

    @Override
    public void fetchPikitSL(boolean shoulDisplayProgressBar, boolean shouldForceUpdate) {
        SLStore store = mSLManager.getStore();
        if (store != null) {
            // Progress is shown only once a store is known, so with no store neither the spinner
            // nor the request happen; shouldForceUpdate is passed straight to the service.
            mDEPikitShoppingListView.showProgress(shoulDisplayProgressBar);
            PikitServicesManager.getInstance().fetchPikitSL(mConnectManager.getUserLogin(), mConnectManager.getUserId(), store.getRef(), mConnectManager.getAccessToken(), shouldForceUpdate);
        }

    }

    @Override
    public void removePikitSlItems(boolean isDefaultSelected) {
        // Null or empty pending list means nothing is sent.
        if (mPikitProductListToRemove != null && mPikitProductListToRemove.size() > 0) {
            mDEPikitShoppingListView.showProgress(false);
            // The flag argument is "0" when isDefaultSelected is true and "1" otherwise; the
            // result arrives as a PikitDeleteProductsdEvent.
            PikitServicesManager.getInstance().deletePikitProductsByIds(
                    mPikitProductListToRemove,
                    mConnectManager.getUserId(),
                    isDefaultSelected ? "0" : "1",
                    mConnectManager.getAccessToken()
            );
            // Cleared right after sending, so a second call sends nothing until new ids are
            // queued.
            mPikitProductListToRemove = null;
        }
    }

    @Override
    public void onBtnAddToBasketClicked() {
        // Needs at least one selected id and a non-empty list; otherwise the click is ignored.
        if (mSelectedPikitIds != null && mSelectedPikitIds.size() > 0 && mPikitSLData != null && mPikitSLData.getPikitProductListObject() != null && mPikitSLData.getPikitProductListObject().size() > 0) {
            List<PikitSLProduct> pikitSLProductList = mPikitSLData.getPikitProductListObject();
            List<PikitSLProduct> pikitSLSelectedProductList = new ArrayList<>();

            // add only available product
            for (PikitSLProduct pikitSLProduct : pikitSLProductList) {
                // Keeps list order and drops selected items the service does not report as
                // available; for example, with ids a, b, c selected and b unavailable, only a and
                // c are sent.
                if (mSelectedPikitIds.contains(pikitSLProduct.getId()) && PikitServicesManager.getInstance().isPikitAvailableProduct(pikitSLProduct))
                    pikitSLSelectedProductList.add(pikitSLProduct);
            }

            if (pikitSLSelectedProductList != null && pikitSLSelectedProductList.size() > 0) {
                mDEPikitShoppingListView.showProgress(true);
                // The selection is not cleared here; the cart's reply through MFCarteEvent clears
                // it and may queue the sent ids for deletion.
                MFCartManager.getInstance().addPikitProductListToBasket(pikitSLSelectedProductList);
                mDEPikitShoppingListView.setHeaderSelectedAll(false);
                // Only the first sent product, in list order, is handed to the push-notification
                // helper.
                PikitSLProduct productDTO = pikitSLSelectedProductList.get(0) ;
                PushNotifUtils.handleEventFirstCartAddIfNeccessary(mContext,productDTO.getId(),"","",0d,1);

                // The tag payload is built from the products sent.
                TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                        DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(), null, null,
                        DriveTagCommanderConfig.Ecommerce_Action.add.toString(), TagManager.getInstance().getScreenName(), PikitTagUtils.getMapProductListForTag(pikitSLSelectedProductList));


            }
        }
    }

    @Override
    public void ResetViewHeader() {
        // The cell-event handler in this class has no branch for this type, so only other
        // subscribers on the default bus react to it.
        PikitSLCellEvent wPikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitResetHeader, null);
        EventBus.getDefault().post(wPikitSLCellEvent);
    }

    @Override
    public boolean onChildClick(PikitSLProduct pikitSLProduct, int groupPosition, int childPosition) {
        PikitProductDetails productDetails;
        // Details from extractSelectedProduct take priority; the item's own details are the
        // fallback, and if both are null no detail screen opens.
        productDetails = PikitServicesManager.getInstance().extractSelectedProduct(pikitSLProduct);
        if (productDetails ==null)
            productDetails = pikitSLProduct.getPikitProductDetails();

        if (productDetails != null) {
            // Remembered so the next successful fetch can scroll back to this cell.
            mDepartement= groupPosition;
            mPosition = childPosition;
            mDEPikitShoppingListView.loadFragment(productDetails.getReference(), productDetails.getMaxSellingQty(),childPosition);
        }
        // Always reports the click as handled, even when no detail screen was opened.
        return true;
    }

    /**
     * Stores the product first so the media-file event and mUpdateResults know which item is
     * playing; an earlier track is released before a new 16 kHz mono 16-bit stream-mode track is
     * built at the minimum buffer size.
     */
    private void initPikitAudioPlay(PikitSLProduct pPikitProduct) {
        if (mIsAudioPlaying)
            return;
        mCurentAudioPikitProduct = pPikitProduct;
        releaseAudioTrack();
        int minSize = AudioTrack.getMinBufferSize(16000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minSize,
                AudioTrack.MODE_STREAM);

        // With audio already attached the file plays at once; otherwise it is requested, and the
        // success event attaches the text to mCurentAudioPikitProduct and calls back here, which
        // then takes this branch.
        if (pPikitProduct != null && !TextUtils.isEmpty(pPikitProduct.getAudio64BitFile()))
            PlayMedia(pPikitProduct.getAudio64BitFile());
        else {
            mDEPikitShoppingListView.showProgress(false);
            PikitServicesManager.getInstance().getPikitMediaFile(mConnectManager.getUserLogin(), mConnectManager.getUserId(), pPikitProduct.getId(), mConnectManager.getAccessToken());
        }
    }

    private void PlayMedia(final String sound64BitFile) {

        // Rejects a second start while playing, since both calls would share the same cache file
        // and track.
        if (!mIsAudioPlaying) {
            // On lance la lecture du son dans un nouveau Thread pour libérer l'affichage
            // pour une meilleure expérience utilisateur
            Thread thread = new Thread() {
                @Override
                public void run() {

                    // Base64.decode throws IllegalArgumentException on malformed input, which the
                    // catch below logs.
                    byte[] sound = Base64.decode(sound64BitFile, Base64.DEFAULT);

                    try {
                        mAudioFile = new File(mContext.getCacheDir() + "/pikit_audio.wav");
                        FileOutputStream fos = new FileOutputStream(mAudioFile);
                        fos.write(sound);
                        // Blocks this thread until the whole file has been read and written to the
                        // stream-mode track.
                        playWaveFile(mAudioFile.getPath());

                        // Posted only after streaming finishes, so the list refresh and the reset
                        // of mIsAudioPlaying happen on the Handler's thread after playback.
                        mHandler.post(mUpdateResults);

                    } catch (IllegalArgumentException e) {
                        if (e != null)
                            LogUtils.log(LogUtils.Type.e, TAG, e.toString());

                    } catch (IOException e) {
                        if (e != null)
                            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                    }
                }
            };

            // Le son est lu par Thread à priorité maximum
            thread.setPriority(Thread.MAX_PRIORITY);
            // Set before start so that any tap arriving before the thread runs is already
            // rejected.
            mIsAudioPlaying = true;
            thread.start();
        }
    }

    /**
     * Reads the file in 512-byte chunks and writes each chunk to the track as it arrives; read
     * returns the byte count or -1 at the end, so a 1300-byte file gives writes of 512, 512 and
     * 276 bytes.
     */
    private void playWaveFile(String filePath) {
        int i = 0;
        // Reading the file..
        byte[] byteData = new byte[512];
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePath);
            DataInputStream inputStream = new DataInputStream(in);
            // The track must be playing before stream-mode writes are made, or the queued data
            // would not be heard.
            mAudioTrack.play();

            while ((i = inputStream.read(byteData, 0, byteData.length)) > -1) {

                // Skips writing if the track has already been released and set to null.
                if (mAudioTrack != null)
                    mAudioTrack.write(byteData, 0, i);
            }

            inputStream.close();
            in.close();
            // Releases the track once all data is written so the next playback builds a fresh one.
            releaseAudioTrack();
        } catch (IOException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
    }

    /**
     * Stops, releases and nulls in that order, so later calls do nothing until a new track is
     * built.
     */
    private void releaseAudioTrack() {

        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    /**
     * Removes the first list item whose id matches and drops that id from the selection, changing
     * mPikitSLData in place and returning the same reference; an empty id or empty list leaves
     * everything unchanged.
     */
    private PikitSLData removePikitProducts(String pikitProductId) {
        if (!TextUtils.isEmpty(pikitProductId) && mPikitSLData != null && mPikitSLData.pikitProductListObject != null && mPikitSLData.pikitProductListObject.size() > 0) {
            int index = -1;
            for (int i = 0; i < mPikitSLData.pikitProductListObject.size(); i++) {
                if (mPikitSLData.pikitProductListObject.get(i).getId().equals(pikitProductId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mPikitSLData.pikitProductListObject.remove(index);
                mSelectedPikitIds.remove(pikitProductId);
            }

        }
        return mPikitSLData;
    }

    /**
     * Removes each id in turn; an id listed twice is harmless because the second pass finds no
     * match.
     */
    private PikitSLData removePikitProducts(List<String> pikitProductIdList) {
        if (pikitProductIdList != null && pikitProductIdList.size() > 0) {
            for (String pikitProductId : pikitProductIdList) {
                removePikitProducts(pikitProductId);
            }
        }
        return mPikitSLData;
    }

    /**
     * Replaces the list entry whose id matches with the given object, so edits or downloaded audio
     * held on that object are kept; returns that index in the unsorted list, or -1 when absent or
     * when either input is null.
     */
    private int updateCurrentPikitSL(PikitSLProduct curentAudioPikitProduct) {
        int index = -1;
        if (curentAudioPikitProduct != null && mPikitSLData != null && mPikitSLData.pikitProductListObject != null && mPikitSLData.pikitProductListObject.size() > 0) {
            for (int i = 0; i < mPikitSLData.pikitProductListObject.size(); i++) {
                if (mPikitSLData.pikitProductListObject.get(i).getId().equals(curentAudioPikitProduct.getId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1)
                mPikitSLData.pikitProductListObject.set(index, curentAudioPikitProduct);

        }

        return index;
    }

    private void selectAllPikitProduct() {
        // A fresh set each time, so the view receives a new reference rather than a changed one.
        mSelectedPikitIds = new HashSet<>();
        if (mPikitSLData != null && mPikitSLData.getPikitProductListObject() != null && mPikitSLData.getPikitProductListObject().size() > 0) {
            List<PikitSLProduct> pikitSLProducts = mPikitSLData.getPikitProductListObject();

            if (pikitSLProducts != null) {
                // Items flagged as audio or memo, or not available, are left out; for example,
                // three available products plus one memo give a selection of three.
                for (PikitSLProduct pikitSLProduct : pikitSLProducts)
                    if (!PikitServicesManager.getInstance().isPikitAudioProduct(pikitSLProduct) && !PikitServicesManager.getInstance().isPikitMemoProduct(pikitSLProduct)  && PikitServicesManager.getInstance().isPikitAvailableProduct(pikitSLProduct))
                        mSelectedPikitIds.add(pikitSLProduct.getId());
            }
            // Nothing is pushed to the view when the list is null or empty, though the selection
            // has still been emptied.
            mDEPikitShoppingListView.updateDataSet(SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct), mSelectedPikitIds, mPikitSLData.getHostName());
            double totale = PikitServicesManager.getInstance().calculateTotalAmountForSelectedPikitProduct(mPikitSLData, mSelectedPikitIds);
            mDEPikitShoppingListView.updatePikitSLSelectionTotalAmount(totale, mSelectedPikitIds, false);
            // Button enabled only if at least one item qualified.
            mDEPikitShoppingListView.btLayoutEnable(mSelectedPikitIds.size() > 0);
        }
    }

    private void unSelectAllPikitProduct() {
        // Always empties the selection; the list is redrawn only when it has items.
        mSelectedPikitIds = new HashSet<>();
        if (mPikitSLData != null && mPikitSLData.getPikitProductListObject() != null && mPikitSLData.getPikitProductListObject().size() > 0) {
            mDEPikitShoppingListView.updateDataSet(SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct), mSelectedPikitIds, mPikitSLData.getHostName());
            mPikitSLSelectionTotalAmount = PikitServicesManager.getInstance().calculateTotalAmountForSelectedPikitProduct(mPikitSLData, mSelectedPikitIds);
            mDEPikitShoppingListView.updatePikitSLSelectionTotalAmount(mPikitSLSelectionTotalAmount, mSelectedPikitIds, false);

        }
        // Runs whatever the list holds, and always disables the button since the set is empty.
        mDEPikitShoppingListView.btLayoutEnable(mSelectedPikitIds.size() > 0);
    }

    private void removePikitProductToSelection(PikitSLProduct product) {
        if (mSelectedPikitIds != null)
            mSelectedPikitIds.remove(product.getId());

        // Button stays enabled while any id remains.
        if (mSelectedPikitIds.size() > 0)
            mDEPikitShoppingListView.btLayoutEnable(true);
        else
            mDEPikitShoppingListView.btLayoutEnable(false);

        mPikitSLSelectionTotalAmount = PikitServicesManager.getInstance().calculateTotalAmountForSelectedPikitProduct(mPikitSLData, mSelectedPikitIds);
        // Passes true as the last argument, while the add path and the bulk paths pass false.
        mDEPikitShoppingListView.updatePikitSLSelectionTotalAmount(mPikitSLSelectionTotalAmount, mSelectedPikitIds, true);
    }

    private void addPikitProductToSelection(PikitSLProduct product) {
        if (mSelectedPikitIds == null)
            mSelectedPikitIds = new HashSet<>();

        // A set already ignores duplicates, so adding an id twice leaves the total unchanged.
        if (!mSelectedPikitIds.contains(product.getId()))
            mSelectedPikitIds.add(product.getId());

        if (mSelectedPikitIds.size() > 0)
            mDEPikitShoppingListView.btLayoutEnable(true);
        else
            mDEPikitShoppingListView.btLayoutEnable(false);

        // Total recomputed from the whole selection each time, not adjusted by the one product.
        mPikitSLSelectionTotalAmount = PikitServicesManager.getInstance().calculateTotalAmountForSelectedPikitProduct(mPikitSLData, mSelectedPikitIds);
        mDEPikitShoppingListView.updatePikitSLSelectionTotalAmount(mPikitSLSelectionTotalAmount, mSelectedPikitIds, false);
    }

    /**
     * show data in ui component
     */
    private void showFilteringData() {
        // Works from the bundle-restored data without fetching; mSortedResults and mHostName are
        // not set here, so updatePosition finds nothing and the SR bundle carries a null host in
        // this mode.
        if (mPikitSLData != null && mPikitSLData.getPikitProductListObject() != null && mPikitSLData.getPikitProductListObject().size() > 0) {
            mDEPikitShoppingListView.setUpEmptyView(false);

            mDEPikitShoppingListView.updateDataSet(SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct),
                    mSelectedPikitIds,
                    mPikitSLData.getHostName());

        } else {
            mDEPikitShoppingListView.updateAppearNewPikitView(PikitServicesManager.haseUserPikitId());
            mDEPikitShoppingListView.setUpEmptyView(true);
        }

    }

    /**
     * Searches the sorted groups for the product's id, casting each child to PikitSLProduct; the
     * first match, for example group 2 child 0, sets mDepartement to 2 and mPosition to 0, and no
     * match leaves both unchanged.
     */
    private void updatePosition(PikitSLProduct pikitProduct){
        if (pikitProduct!=null && mSortedResults!=null) {

            for(int i=0 ; i<mSortedResults.size() ; i++){
                ArrayList<Object> mObjectParent =mSortedResults.get(i).getChildren();
                if (mObjectParent!=null){
                    for(int j= 0; j< mObjectParent.size(); j++){
                        if (((PikitSLProduct)mObjectParent.get(j)).getId().equals(pikitProduct.getId()))
                        {
                            mPosition = j;
                            mDepartement= i;
                            return;
                        }
                    }
                }

            }
        }
    }

    //region Pikit SL events

    public void onEventMainThread(PikitShoppingListEvent wPikitShoppingListEvent) {
        //hide progressbar
        mDEPikitShoppingListView.hideProgress();

        // Removes the sticky copy so the next sticky registration on resume does not deliver the
        // same result again.
        EventBus.getDefault().removeStickyEvent(wPikitShoppingListEvent);
        if (wPikitShoppingListEvent.getType().equals(PikitShoppingListEvent.Type.fetchPikitProductListSucceeded)
                && wPikitShoppingListEvent.getArguments() != null
                && wPikitShoppingListEvent.getArguments().length > 0) {
            Object[] arguments = wPikitShoppingListEvent.getArguments();
            // The first argument is taken as the whole list and replaces the previous data.
            mPikitSLData = (PikitSLData) arguments[0];
            if (mPikitSLData != null && mPikitSLData.getPikitProductListObject() != null && mPikitSLData.getPikitProductListObject().size() > 0) {
                mDEPikitShoppingListView.setUpEmptyView(false);
                // Stored for updatePosition and reused by the SR bundle through mHostName below.
                mSortedResults=SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct);
                mHostName=mPikitSLData.getHostName();
                mDEPikitShoppingListView.updateDataSet(mSortedResults,
                        mSelectedPikitIds,
                        mPikitSLData.getHostName());

                // Scrolls back to the cell opened before leaving, then resets both values so later
                // refreshes start at group 0, child 0.
                mDEPikitShoppingListView.scrollTolastPosition(mDepartement, mPosition);
                mDepartement = 0;
                mPosition = 0;

                //gtm
                TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page27.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString());

            } else {
                // With no items, the empty view is shown along with the pairing prompt state.
                mDEPikitShoppingListView.updateAppearNewPikitView(PikitServicesManager.haseUserPikitId());
                mDEPikitShoppingListView.setUpEmptyView(true);
                //gtm
                TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page29.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page30.toString());
            }
        } else if (wPikitShoppingListEvent.getType().equals(PikitShoppingListEvent.Type.refreshList)) {
            // A refresh request forces an update without showing the progress bar.
            fetchPikitSL((false), true);
        } else if (wPikitShoppingListEvent.getType().equals(PikitShoppingListEvent.Type.fetchPikitShoppingListFailure)) {
            if (wPikitShoppingListEvent.getException() != null) {
                // A failure with no exception attached shows nothing.
                String msg = wPikitShoppingListEvent.getException().getLocalizedMessage(mContext);
                mDEPikitShoppingListView.diaplayInfoMsg(msg);
            }
        } else if (wPikitShoppingListEvent.getType().equals(PikitShoppingListEvent.Type.goToDepartment)
                && wPikitShoppingListEvent.getArguments() != null
                && wPikitShoppingListEvent.getArguments().length > 0) {
            Object[] arguments = wPikitShoppingListEvent.getArguments();
            // The first argument is unboxed to an int group index for the view to scroll to.
            int departmentPosition = (int) arguments[0];
            mDEPikitShoppingListView.scrollToDepartmentGroup(departmentPosition);
        }
    }


    public void onEventMainThread(PikitMemoEvent wPikitMemoEvent) {
        //hide progressbar
        mDEPikitShoppingListView.hideProgress();

        if (wPikitMemoEvent.getType().equals(PikitMemoEvent.Type.addPikitMemoWordingSucceeded)
                && wPikitMemoEvent.getArguments() != null
                && wPikitMemoEvent.getArguments().length > 0) {
            Object[] arguments = wPikitMemoEvent.getArguments();
            String productId = (String) arguments[0];
            // After a memo is added, the whole list is fetched again, forced, so the new memo
            // appears.
            fetchPikitSL((false), true);

        } else if (wPikitMemoEvent.getType().equals(PikitMemoEvent.Type.updatePikitMemoWordingSucceeded)) {
            // Stores the edited object back in the list; this must happen before the field is
            // cleared below.
            updateCurrentPikitSL(mCurrentPikitProductEdited);
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
                                                                DriveTagCommanderConfig.Event_Action.pikiteditmemo.toString(),
                                                                mCurrentPikitProductEdited.getWording(), null, null,
                                                                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString(), null);
            mCurrentPikitProductEdited = null;
        } else if (wPikitMemoEvent.getType().equals(PikitMemoEvent.Type.addPikitMemoWordingFailure)) {
            if (wPikitMemoEvent.getException() != null) {
                String msg = wPikitMemoEvent.getException().getLocalizedMessage(mContext);
                mDEPikitShoppingListView.diaplayInfoMsg(msg);
            }
        } else if (wPikitMemoEvent.getType().equals(PikitMemoEvent.Type.updatePikitMemoWordingFailure)) {
            if (wPikitMemoEvent.getException() != null) {
                String msg = wPikitMemoEvent.getException().getLocalizedMessage(mContext);
                mDEPikitShoppingListView.diaplayInfoMsg(msg);
                mCurrentPikitProductEdited = null;
                // On failure the list is redrawn from the stored data, which the edit did not
                // change.
                mDEPikitShoppingListView.updateDataSet(SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct), mSelectedPikitIds, mPikitSLData.getHostName());
            }
        }
    }


    public void onEventMainThread(PikitMediaFileEvent wPikitMediaFileEvent) {
        //hide progressbar
        mDEPikitShoppingListView.hideProgress();

        if (wPikitMediaFileEvent.getType().equals(PikitMediaFileEvent.Type.getPikitMediaFileSucceeded)
                && wPikitMediaFileEvent.getArguments() != null
                && wPikitMediaFileEvent.getArguments().length > 0) {
            Object[] arguments = wPikitMediaFileEvent.getArguments();
            String audioFileStr = (String) arguments[0];
            // Only used when a product is waiting for audio; the string is attached to it and
            // initPikitAudioPlay is entered again, now taking the play branch.
            if (mCurentAudioPikitProduct != null && !TextUtils.isEmpty(audioFileStr)) {
                mCurentAudioPikitProduct.setAudio64BitFile(audioFileStr);
                initPikitAudioPlay(mCurentAudioPikitProduct);
            }
        } else if (wPikitMediaFileEvent.getType().equals(PikitMediaFileEvent.Type.setPikitMediaFileWordingSucceeded)) {
            if (mCurrentPikitProductEdited != null) {

                // Writes the edited audio item back into the list before forgetting it.
                updateCurrentPikitSL(mCurrentPikitProductEdited);
                mCurrentPikitProductEdited = null;
            }
        } else if (wPikitMediaFileEvent.getType().equals(PikitMediaFileEvent.Type.getPikitMediaFileFailure)) {
            PikitException pPikitException = wPikitMediaFileEvent.getException();
            // When no exception is attached, a null message is passed to the view.
            mDEPikitShoppingListView.diaplayInfoMsg((pPikitException != null) ?
                    pPikitException.getLocalizedMessage(mContext) : null);
        } else if (wPikitMediaFileEvent.getType().equals(PikitMediaFileEvent.Type.setPikitMediaFileWordingFailure)) {
            PikitException pPikitException = wPikitMediaFileEvent.getException();
            mDEPikitShoppingListView.diaplayInfoMsg((pPikitException != null) ?
                    pPikitException.getLocalizedMessage(mContext) : null);
            mCurrentPikitProductEdited = null;
            // Redraws from the stored data after a failed wording change.
            mDEPikitShoppingListView.updateDataSet(SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct), mSelectedPikitIds, mPikitSLData.getHostName());
        }

    }

    public void onEventMainThread(PikitDeleteProductsdEvent wPikitDeleteProductsdEvent) {
        //hide progressbar
        mDEPikitShoppingListView.hideProgress();
        // Requires at least two arguments; the second is read as the list of deleted ids.
        if (wPikitDeleteProductsdEvent.getType().equals(PikitDeleteProductsdEvent.Type.deletePikitProductsdSucceeded)
                && wPikitDeleteProductsdEvent.getArguments() != null
                && wPikitDeleteProductsdEvent.getArguments().length > 1) {
            Object[] arguments = wPikitDeleteProductsdEvent.getArguments();
            List<String> pikitProdictIdsList = (List<String>) arguments[1];

            ArrayList type= null;
            if (pikitProdictIdsList!= null)
            {
                 // Looked up before removal, because once the local list no longer holds the item
                 // its name and type can no longer be found.
                 type = PikitTagUtils.getPikitProductNameAndType(mPikitSLData.getPikitProductListObject(), pikitProdictIdsList.get(0));
            }
            // Deleted ids leave both the list and the selection, so the total below covers only
            // what remains.
            mPikitSLData = removePikitProducts(pikitProdictIdsList);
            TagManager.getInstance().sendTagPikitDeleteMemoOrProduct(type);
            if (mPikitSLData != null && mPikitSLData.getPikitProductListObject() != null && mPikitSLData.getPikitProductListObject().size() > 0) {
                mDEPikitShoppingListView.setUpEmptyView(false);
                mDEPikitShoppingListView.updateDataSet(SortListUtils.getSortedResults(mContext, mPikitSLData.getPikitProductListObject(), SortListUtils.TypeProduct.mPikitSLProduct), mSelectedPikitIds, mPikitSLData.getHostName());

            } else {
                mDEPikitShoppingListView.updateAppearNewPikitView(PikitServicesManager.haseUserPikitId());
                mDEPikitShoppingListView.setUpEmptyView(true);
            }
            mPikitSLSelectionTotalAmount = PikitServicesManager.getInstance().calculateTotalAmountForSelectedPikitProduct(mPikitSLData, mSelectedPikitIds);
            mDEPikitShoppingListView.updatePikitSLSelectionTotalAmount(mPikitSLSelectionTotalAmount, mSelectedPikitIds, false);
            // A forced silent fetch follows the local update to bring the list back in line with
            // the server.
            fetchPikitSL((false), true);
        } else if (wPikitDeleteProductsdEvent.getType().equals(PikitDeleteProductsdEvent.Type.deletePikitProductsFailure)) {
            PikitException pPikitException = wPikitDeleteProductsdEvent.getException();
            mDEPikitShoppingListView.diaplayInfoMsg((pPikitException != null) ?
                    pPikitException.getLocalizedMessage(mContext) : null);
        }
    }

    public void onEventMainThread(PikitSLCellEvent pikitSLCellEvent) {
        if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitAddMemo)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 0) {
            // The first argument is the memo text; the edit field is reset before the request so
            // the user can type again.
            String wording = (String) pikitSLCellEvent.getArguments()[0];
            // free the memo edit text
            mDEPikitShoppingListView.resetAddMemoView();
            //show progressbar
            mDEPikitShoppingListView.showProgress(false);
            // The result arrives as a PikitMemoEvent, whose success branch re-fetches the list.
            PikitServicesManager.getInstance().addPikitMemo(mConnectManager.getUserLogin(), mConnectManager.getUserId(), wording, mConnectManager.getAccessToken());
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
                    DriveTagCommanderConfig.Event_Action.pikitaddmemo.toString(), wording, null, null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString(), null);
        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitProductRemoved)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 0) {
            Object[] arguments = pikitSLCellEvent.getArguments();
            String productId = (String) arguments[0];
            String productType = (String) arguments[1];
            // Queues a single id; it is sent for deletion only when removePikitSlItems is called.
            mPikitProductListToRemove = new ArrayList<String>();
            mPikitProductListToRemove.add(productId);
            // Type "5" picks the first confirmation string and every other type the second.
            if (productType.equals("5"))
                mDEPikitShoppingListView.showRemovePikitAlert(mContext.getString(R.string.pikit_sl_pikit_remove_confirmation_msg));
            else
                mDEPikitShoppingListView.showRemovePikitAlert(mContext.getString(R.string.pikit_sl_pikit_remove_confirmation_product_msg));

        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPPlayikitProductAudio)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 0) {
            PikitSLProduct pPikitProduct = (PikitSLProduct) pikitSLCellEvent.getArguments()[0];

            // Ignored while another playback is running, but the listen tag below is still sent.
            initPikitAudioPlay(pPikitProduct);
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
                    DriveTagCommanderConfig.Event_Action.pikitlistenmemo.toString(), pPikitProduct.getAudioText(), null, null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString(), null);

        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitSettings)) {
            mDEPikitShoppingListView.goToPikitSettingsView();

        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitPairNew)) {
            mDEPikitShoppingListView.goToPairConfigView();

        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitSearch)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 0) {
            PikitSLProduct pikitSLProduct = (PikitSLProduct) pikitSLCellEvent.getArguments()[0];

            // Remembers the cell so the list can scroll back to it after a later fetch.
            updatePosition(pikitSLProduct);
            mDEPikitShoppingListView.goToSearchPikitView(pikitSLProduct);
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
                    DriveTagCommanderConfig.Event_Action.pikitsearchmemo.toString(), pikitSLProduct.getWording(), null, null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString(), null);
        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitSubstitute)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 0) {
            PikitSLProduct pikitSLProduct = (PikitSLProduct) pikitSLCellEvent.getArguments()[0];

            // Opens the substitute screen only when substitutes exist; the substitute tag is sent
            // either way.
            if (pikitSLProduct.getPikitSubtituteProductList() != null && pikitSLProduct.getPikitSubtituteProductList().size() > 0) {
                updatePosition(pikitSLProduct);
                mDEPikitShoppingListView.goToSubstitutePikitView(pikitSLProduct);
            } else {
                mDEPikitShoppingListView.diaplayInfoMsg(mContext.getString(R.string.pikit_sl_item_no_substitute_txt));
            }

            TagManager.getInstance().sendTagPikitSubstitute(pikitSLProduct.getType(),
                    pikitSLProduct.getWording());


        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitEditWording)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 1) {
            Object[] arguments = pikitSLCellEvent.getArguments();
            // Held until the reply event so the success branch can write it back into the list.
            mCurrentPikitProductEdited = (PikitSLProduct) arguments[0];
            String newWording = (String) arguments[1];

            // Type "3" goes to the media-file wording service, answered by PikitMediaFileEvent;
            // type "5" goes to the memo wording service, answered by PikitMemoEvent; any other
            // type sends nothing.
            if (mCurrentPikitProductEdited != null && mCurrentPikitProductEdited.getType().equals("3")) {
                //show progress bar
                mDEPikitShoppingListView.showProgress(false);

                PikitServicesManager.getInstance().setPikitMediaFileWording(mConnectManager.getUserId(), mCurrentPikitProductEdited.getId(), newWording, mConnectManager.getAccessToken());
            } else if (mCurrentPikitProductEdited != null && mCurrentPikitProductEdited.getType().equals("5")) {
                //show progress bar
                mDEPikitShoppingListView.showProgress(false);
                PikitServicesManager.getInstance().updatePikitMemoWording(mConnectManager.getUserId(), mCurrentPikitProductEdited.getId(), newWording, mConnectManager.getAccessToken());
            }
        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitProductSelected)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 1) {
            Object[] arguments = pikitSLCellEvent.getArguments();
            PikitSLProduct pikitSLProduct = (PikitSLProduct) arguments[0];
            // Unboxed from the second argument; true adds the item to the selection and false
            // removes it.
            Boolean iSelected = (Boolean) arguments[1];
            if (iSelected)
                addPikitProductToSelection(pikitSLProduct);
            else
                removePikitProductToSelection(pikitSLProduct);
        }

        // A separate if-chain from the one above; since event types differ, at most one branch
        // across both chains runs per event.
        if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitAddSR)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 0) {
            PikitSMRItem PikitSMRItem = (PikitSMRItem) pikitSLCellEvent.getArguments()[0];

            // Add mode: the bundle flag is true and no tag is sent.
            mDEPikitShoppingListView.goToUpdateSRFragment(createBundleForUpdateSRFragment(PikitSMRItem, true));

        } else if (pikitSLCellEvent.getType().equals(PikitSLCellEvent.Type.mfPikitUpdateSR)
                && pikitSLCellEvent.getArguments() != null
                && pikitSLCellEvent.getArguments().length > 0) {
            PikitSMRItem PikitSMRItem = (PikitSMRItem) pikitSLCellEvent.getArguments()[0];

            // Update mode: the bundle flag is false, and the item's short description is tagged.
            mDEPikitShoppingListView.goToUpdateSRFragment(createBundleForUpdateSRFragment(PikitSMRItem, false));
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
                    DriveTagCommanderConfig.Event_Action.pikitreminderchange.toString(),
                    PikitSMRItem.getPikitProductDetails().getShortDesc(), null, null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString(), null);
        }

    }

    /**
     * Packs the item, the add/update flag and the last fetched host name under the keys the SR
     * fragment reads.
     */
    Bundle createBundleForUpdateSRFragment(PikitSMRItem pPikitSMRItem, boolean isAddSR) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SMR_ITEM", pPikitSMRItem);
        bundle.putBoolean("ADD_SMR_ITEM", isAddSR);
        bundle.putString("drive_url",mHostName);
        return bundle;
    }

    //endregion

    //region Basket events
    private void updateView(PojoUpdateBasketItems pojoUpdateBasketItems) {
        // Drops every selected id whose basket error status is "UNAVAILABLE", then queues the rest
        // for deletion with flag "0"; for example, with a, b, c selected and b reported
        // unavailable, a and c are deleted and b stays in the list.
        if (pojoUpdateBasketItems != null) {
            if (pojoUpdateBasketItems.getBasketErrors() != null && pojoUpdateBasketItems.getBasketErrors().size() > 0) {
                for (PojoBasketError basketError : pojoUpdateBasketItems.getBasketErrors()) {
                    if (basketError.getStatus().equals("UNAVAILABLE")) {

                        String productId = getPikitProductId(basketError.getProductref());
                        if (!TextUtils.isEmpty(productId))
                            mSelectedPikitIds.remove(productId);

                    }
                }
                // If every selected item was unavailable this list is empty and removePikitSlItems
                // sends nothing.
                mPikitProductListToRemove = new ArrayList<String>(mSelectedPikitIds);
                removePikitSlItems(true);
            } else if (mSelectedPikitIds != null && mSelectedPikitIds.size() > 0) {
                mPikitProductListToRemove = new ArrayList<String>(mSelectedPikitIds);
                removePikitSlItems(true);
            }

            // The selection is always emptied afterwards.
            unSelectAllPikitProduct();
        }
    }

    /**
     * Maps a basket product reference back to a list item id, using the item's own details when
     * they carry a reference and the extracted details otherwise; returns the first match, or null
     * when there is none or no list.
     */
    private String getPikitProductId(String productRef) {
        String productId = null;
        if (mPikitSLData != null) {
            for (PikitSLProduct pikitSLProduct : mPikitSLData.getPikitProductListObject()) {
                PikitProductDetails pikitProductDetails = null;
                if (pikitSLProduct.getPikitProductDetails() != null && !TextUtils.isEmpty(pikitSLProduct.getPikitProductDetails().getReference()))
                    pikitProductDetails = pikitSLProduct.getPikitProductDetails();
                else
                    pikitProductDetails = PikitServicesManager.getInstance().extractSelectedProduct(pikitSLProduct);

                if (pikitProductDetails != null && !TextUtils.isEmpty(pikitProductDetails.getReference()) && pikitProductDetails.getReference().equals(productRef)) {
                    productId = pikitSLProduct.getId();
                    break;
                }
            }
        }
        return productId;
    }

    public void onEventMainThread(MFCarteEvent wMFCarteEvent) {
        // Only acts when the view reports its current fragment passes
        // checkCurrentFragmentIsDetailsProductInstance; otherwise the cart event is ignored and
        // the progress bar is left as it is.
        if (mDEPikitShoppingListView != null && mDEPikitShoppingListView.checkCurrentFragmentIsDetailsProductInstance()) {
            //hide progressbar
            mDEPikitShoppingListView.hideProgress();
            HashMap<String, ?> errorMessageMap;
            if (wMFCarteEvent.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay) && wMFCarteEvent.getArguments() != null) {
                PojoUpdateBasketItems pojoUpdateBasketItems = (PojoUpdateBasketItems) wMFCarteEvent.getArguments()[0];
                errorMessageMap = MinibasketUtils.updateError(pojoUpdateBasketItems);
                // updateView runs only when the error map is non-empty and has no "quantyEcxeeded"
                // key.
                if (errorMessageMap != null && errorMessageMap.size() > 0 && !errorMessageMap.containsKey("quantyEcxeeded")) {
                    updateView(pojoUpdateBasketItems);
                }

                // The selection is cleared whenever the event carries arguments, whether or not
                // updateView ran.
                unSelectAllPikitProduct();
                return;
            }
        }
    }

    public void onEventMainThread(MFListesHeaderNavigationEvent eventHead) {

        if (eventHead.getType().equals(MFListesHeaderNavigationEvent.Type.mfSelectAllItems) && eventHead.getArguments() != null) {
            // The first argument is unboxed to the select-all state and handled like a header tap.
            boolean isSelected = (boolean) eventHead.getArguments()[0];
            onHeaderSelectedAllClicked(isSelected);
        }
    }
    //endregion

    public void onEventMainThread(PikitSmartEvent wPikitSmartEvent) {
        // Any PikitSmartEvent, whatever its type, triggers a forced fetch without the progress
        // bar.
        fetchPikitSL(false, true);
    }

}
