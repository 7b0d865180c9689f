package carrefour.about_module.model.event;

import carrefour.about_module.model.EditorialDocumentPojo;
import carrefour.about_module.model.exceptions.MFAboutSDKException;

/**

 * The event class used to transmit command answers to listening objects. An event
 * can have a type (like an Http event). It will also include arguments if the transmitted
 * data needs. It will also have an exception object if an issue happened. Finally, it
 * will include a {@link EditorialDocumentPojo} if the transmitted data involve layout
 * documents such as parents, children or editorial documents.
 */
public class MFAboutEvent {

    /**
     * Package-private with no setter needed inside the package; it stays null until the producer
     * calls setEditorialDocumentPojo.
     */
    EditorialDocumentPojo mEditorialDocumentPojo = null;
    private Type mType;
    private String[] mArguments;
    private MFAboutSDKException mException;

    /**
     * Arguments and exception stay null with this constructor, so listeners must null-check both.
     */
    public MFAboutEvent(Type type) {
        this.mType = type;
    }

    public MFAboutEvent(Type type, MFAboutSDKException e) {
        this.mType = type;
        this.mException = e;
    }

    public MFAboutSDKException getException() {
        return mException;
    }

    public Type getType() {
        return mType;
    }

    public String[] getArguments() {
        return mArguments;
    }

    /**
     * Copies the varargs into a fresh array, so later changes to the caller's array do not reach
     * the event. A null args array throws.
     */
    public void setArguments(String... args) {
        this.mArguments = new String[args.length];
        System.arraycopy(args, 0, this.mArguments, 0, args.length);
    }

    /**
     * Appends only when arguments already exist; if setArguments was never called, this is a no-op
     * and the new values are dropped.
     */
    public void addArguments(String... args) {
        if(this.mArguments != null) {
            String[] tmp = this.mArguments;
            this.mArguments = new String[tmp.length + args.length];
            System.arraycopy(tmp, 0, this.mArguments, 0, tmp.length);
            // The source offset reduces to 0 and the length to args.length. For 2 existing and 3
            // new arguments, the new ones land at indexes 2 to 4.
            System.arraycopy(args, tmp.length - tmp.length, this.mArguments, tmp.length, tmp.length + args.length - tmp.length);
        }
    }

    /**
     * Get the {@link EditorialDocumentPojo} object.
     * @return The EditorialDocumentPojo stored object.
     */
    public EditorialDocumentPojo getEditorialDocumentPojo() {
        return mEditorialDocumentPojo;
    }

    /**
     * Set the {@link EditorialDocumentPojo} to the event. This function must be called by
     * the event producer only.
     * @param pEditorialDocumentPojo The object to be stored.
     */
    public void setEditorialDocumentPojo(EditorialDocumentPojo pEditorialDocumentPojo) {
        this.mEditorialDocumentPojo = pEditorialDocumentPojo;
    }

    /**
     * Listeners switch on these values; adding one means every listener's switch must handle it.
     */
    public enum Type {
        MFFETCHCGVSUCCESSED, MFFETCHCGVFAILED, MFNOCONNECTION
    }

}
