/*
 * Describes one event raised from the store list screen: a type that is fixed at construction, an
 * optional SDK exception, the store concerned and optional string arguments. The only type is
 * goToMoreDetail. The exception is set only through the two-argument constructor; the store and
 * the arguments are filled afterwards through their setters.
 */
package carrefour.com.drive.storelocator.ui.events;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Classe ayant pour rôle la gestion des évènements de la liste, avec une éventuelle exception.
 */

public class TabStoreLocatorListeEvent {

    private Type type;
    private String[] arguments;
    private MFConnectSDKException exception;
    /**
     * Public, so it can be read or written directly as well as through getmStore and setmStore.
     */
    public SLStore mStore;
    public Type getType() {
        return type;
    }

    public SLStore getmStore() {
        return mStore;
    }

    public void setmStore(SLStore mStore) {
        this.mStore = mStore;
    }

    public TabStoreLocatorListeEvent(Type _type) {
        this.type = _type;
    }

    /**
     * Used when the event reports a failure; getException returns null for events built with the
     * one-argument constructor.
     */
    public TabStoreLocatorListeEvent(Type _type, MFConnectSDKException _exception) {
        this.type = _type;
        exception = _exception;
    }

    /**
     * Copies the varargs into a new array, so a later change to the caller's array does not alter
     * the event; called with no arguments it stores an empty array, while getArguments returns
     * null until it is called.
     */
    public void setArguments(String... args) {
        this.arguments = new String[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public MFConnectSDKException getException() {
        return exception;
    }

    public String[] getArguments() {
        return arguments;
    }


    public enum Type {
        goToMoreDetail
    }
}
