/*
 * Reports the result of loading special products by page as one of two Type values, with an
 * optional exception, copied arguments and a caller reference string. The caller reference is set
 * apart from construction and stays null unless setRefMethodCaller is called.
 */
package carrefour.com.drive.service.events;

public class MFSpecialProductWrapperEvent {


    private Exception exception;
    private Type type;
    private Object[] arguments;
    private String mRefMethodCaller;

    public Type getType() {
        return type;
    }

    /**
     * Constructor with the event type
     *
     * @param _type
     */
    public MFSpecialProductWrapperEvent(Type _type) {
        this.type = _type;

    }

    public MFSpecialProductWrapperEvent(Type _type, Exception _exception) {
        this.type = _type;
        this.exception = _exception;


    }

    /**
     * Copies args into a fresh array so the caller's array can change without affecting the event;
     * arguments stays null if this is never called.
     */
    public void setArguments(Object... args) {
        this.arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);

    }

    public String getRefMethodCaller() {
        return mRefMethodCaller;
    }

    public void setRefMethodCaller(String refMethodCaller) {
        mRefMethodCaller = refMethodCaller;
    }

    public Exception getException() {
        return exception;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public enum Type {
        mfFetchSpecialProductByPageSuccessed,
        mfFetchSpecialProductByPageFailed
    }
}
