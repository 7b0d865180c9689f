package carrefour.com.drive.storelocator.ui.events;

import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Classe ayant pour rôle la gestion des évènements
 */

public class MFStoreEvent {

    private Type type;
    private SLStore mStore;
    private Object[] arguments;

    /**
     * Getter
     * @return Type
     */
    public Type getType() {
        return type;
    }

    /**
     * Constructeur.
     * @param _type Représente l'évènement à créer.
     */
    public MFStoreEvent(Type _type) {
        this.type = _type;
    }

    /**
     * Getter
     * @return SLStore
     */
    public SLStore getmStore() {
        return mStore;
    }

    /**
     * Setter
     * @param mStore Magasin.
     */
    public void setmStore(SLStore mStore) {
        this.mStore = mStore;
    }


    /**
     * Setter
     */
    public void setArguments(Object... args) {
        // The arguments are copied into a new array, so later changes to the caller's array do not
        // reach this event; getArguments still hands out the internal array itself.
        this.arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    /**
     * Getter
     * @return Object[]
     */
    public Object[] getArguments() {
        // Stays null until setArguments has been called.
        return arguments;
    }

    public enum Type {
        mfStoreSelected,
        mfGoToLinkedStore
    }

}
