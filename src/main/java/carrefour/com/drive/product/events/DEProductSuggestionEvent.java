/*
 * Describes a suggestion interaction, either an arrow click or an item click, with an optional
 * list of string arguments that can be set or extended.
 */
package carrefour.com.drive.product.events;

public class DEProductSuggestionEvent {

    public enum Type{
        mfClickOnArrow,
        mfOnItemClick
    }

    private Type type;

    private String[] arguments;

    public DEProductSuggestionEvent(Type _type){
        type = _type;
    }

    public void setArguments(String... args){
        arguments = new String[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    /**
     * Appends after the existing entries, for example ["a","b"] plus "c" gives ["a","b","c"]; if
     * setArguments was never called, arguments is null and the call does nothing.
     */
    public void addArguments(String... args){
        if(arguments != null) {
            String[] oldArguments = arguments;
            arguments = new String[arguments.length + args.length];
            System.arraycopy(oldArguments, 0, arguments, 0, oldArguments.length);
            System.arraycopy(args, oldArguments.length - oldArguments.length, arguments, oldArguments.length, args.length + oldArguments.length - oldArguments.length);
        }
    }

    public Type getType() {
        return type;
    }

    public String[] getArguments() {
        return arguments;
    }
}
