package carrefour.com.drive.preHome.model.events;

import carrefour.com.drive.preHome.model.exceptions.DEPreHomException;

/**
 * This class represent the Events exchanged between Pre Home Module and Views
 */
public class DEPreHomEvent {

    /**
     * Pre Home Events Types
     */
    public enum Type {
        /**
         * deFetchCitySuccessed carries the city in the first argument; deFetchCityFailed carries
         * an exception.
         */
        deFetchCitySuccessed, deFetchCityFailed
    }

    /**
     * Set only by the constructors, so the type cannot change after the event is built.
     */
    private Type type;

    public Type getType() {
        return type;
    }

    private DEPreHomException exception;
    /**
     * Stays null until setArguments is called, so readers must check for null before indexing.
     */
    private String[] arguments;

    /**
     * Constructor
     * @param _type type specify the Event Type which is initialized in the new class object created
     */
    public DEPreHomEvent(Type _type) {
        super();
        this.type = _type;
    }
    /**
     * Constructor
     * @param _type type specify the Event Type which is initialized in the new class object created
     * @param _exception exception specify the Event Exception which is initialized in the new class object created
     */
    public DEPreHomEvent(Type _type, DEPreHomException _exception) {
        super();
        this.type = _type;
        this.exception = _exception;
    }

    /**
     * This method initialize the Event parameters array
     * @param args arguments the parameters which are initialized in the new class object created
     */
    public void setArguments(String... args) {
        // Copying the array means later changes to the caller's varargs array do not reach the
        // event.
        this.arguments = new String[args.length];
        // Passing a null array instead of varargs throws NullPointerException at args.length.
        System.arraycopy(args, 0, this.arguments, 0, args.length);
    }

    /**
     * This method return the exception initialized in the new class object created
     * @return exception
     */
    public DEPreHomException getException() {
        return exception;
    }

    /**
     * This method return the arguments initialized in the new class object created
     * @return arguments
     */
    public String[] getArguments() {
        // Returns the internal array itself, so callers can change the stored arguments.
        return arguments;
    }

}
