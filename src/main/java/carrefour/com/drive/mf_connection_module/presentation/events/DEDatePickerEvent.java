/*
 * Event object carrying a type, an optional exception and an optional argument array; onDateSet is
 * the only type. The second constructor attaches an exception, and setArguments copies the given
 * values into a new array.
 */
package carrefour.com.drive.mf_connection_module.presentation.events;

public class DEDatePickerEvent {
    private Type type;
    private Exception exception;
    private Object[] arguments;

    public Type getType() {
        return type;
    }

    public enum Type {
        onDateSet
    }

    public DEDatePickerEvent(Type _type){
        this.type = _type;
    }

    public DEDatePickerEvent(Type _type , Exception _exception){
        this.type = _type;
        this.exception = _exception;
    }

    public void setArguments(Object... args){
        arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public Exception getException() {
        return this.exception;
    }


    public Object[] getArguments() {
        // Stays null until setArguments has been called.
        return this.arguments;
    }


}
