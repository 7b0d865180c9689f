package carrefour.com.pikit_android_module.domain.sdk;

/**
 * Returns one shared PikitServices for the process.
 */
public class PikitServicesFactory {
    /**
     * Logger tag
     */
    private static final String TAG = PikitServicesFactory.class.getSimpleName();

    /**
     * Singleton instance reference
     */
    private static PikitServices sPikitServices;

    /**
     * Accessor to the factory singleton
     * @return PikitServices instance
     */
    public static synchronized PikitServices getPikitServices(){
        // Creation is lazy and under the class lock, so concurrent callers get the same instance.
        if(sPikitServices == null){
            sPikitServices = new PikitServicesImpl();
        }
        return sPikitServices;
    }

}
