/*
 * Gives a single entry point to slot features. init stores the context and event bus, records the
 * host URL and initialises the slot provider. The remote operations (listing slots by store or
 * customer, fetching the next slot, booking and unbooking) each forward to the provider together
 * with the stored host. Local slot state is read and written through MFSlotSharedPreferences. init
 * must run before any remote call, otherwise getURL returns a null host.
 */
package carrefour.slot_module_model.domain.managers;

import android.content.Context;

import carrefour.slot_module_model.domain.managers.interfaces.MFSlotManagerAPI;
import carrefour.slot_module_model.domain.providers.MFSlotProvider;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.slot_module_model.model.storage.preferences.MFSlotSharedPreferences;

import de.greenrobot.event.EventBus;

public class MFSlotManager implements MFSlotManagerAPI {

    public static final String URL_SLOT_DRIVE = "http://shop.example/";
    private final static String TAG = MFSlotManager.class.getName();
    private static MFSlotManager sInstance;
    /**
     * The host is static, so a value written through setHost is returned by getURL even before
     * init runs.
     */
    private static String sHost;
    private Context mContext;
    private EventBus mEventBus;

    private MFSlotManager() {
    }

    /**
     * Synchronization makes sure that concurrent first calls still create only one instance.
     */
    public static synchronized MFSlotManager getInstance() {
        if (sInstance == null)
            sInstance = new MFSlotManager();
        return sInstance;
    }

    public String getURL() {
        return sHost;
    }

    public void setHost(String szUrl) {
        sHost = szUrl;
    }

    public void initProvider(Context context, EventBus eventBus, String filename, String userAgent) {
        getProvider().init(context, eventBus, filename, userAgent);
    }

    /**
     * The host is set before the provider is initialised, so any provider call made after init
     * sees the new URL.
     */
    @Override
    public synchronized void init(Context context, String szUrl, String sharedPreferencesFileName, EventBus eventBus, String userAgent) {
        this.mContext = context;
        this.mEventBus = eventBus;
        setHost(szUrl);
        initProvider(context, eventBus, sharedPreferencesFileName, userAgent );
    }

    @Override
    public void getListSlotsByStore(String szStoreId, String szServiceType) {
        getProvider().getListSlotsByStoreRef(getURL(), szStoreId, szServiceType);
    }

    @Override
    public void getListSlotsByCustomer(String szCustomerRef, String token, String szStoreId, String szServiceType) {
        getProvider().getListSlotsByCustomer(getURL(), szCustomerRef, token, szStoreId, szServiceType);
    }

    @Override
    public void getNextSlotByStore(String szStoreId, String szServiceType) {
        getProvider().getLastSlotByStoreRef(getURL(), szStoreId, szServiceType);
    }

    /**
     * The slot is written before the event is posted, so a handler that calls getSlot reads the
     * new item. Because the event is sticky, subscribers that register later still receive the
     * most recent one.
     */
    @Override
    public void saveSlot(SlotItem item) {
        MFSlotSharedPreferences.saveSlot(item);
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfSaveSlotFinish);
        EventBus.getDefault().postSticky(event);
    }

    public MFSlotProvider getProvider() {
        return MFSlotProvider.getInstance();
    }

    @Override
    public SlotItem getSlot(){
        return MFSlotSharedPreferences.getSlot();
    }

    @Override
    public void cleanSlot(){
        MFSlotSharedPreferences.clear();
    }

    @Override
    public void updateStatus(boolean b){
        MFSlotSharedPreferences.updateStatus(b);
    }

    @Override
    public void bookNewSlot(String basketRef, SlotItem slot, String token){
        getProvider().bookNewSlot(getURL(), basketRef, slot, token);
    }

    @Override
    public void unBookSlot(String basketRef, SlotItem slot, String token){
        getProvider().unBookSlot(getURL(), basketRef, slot, token);
    }
}
