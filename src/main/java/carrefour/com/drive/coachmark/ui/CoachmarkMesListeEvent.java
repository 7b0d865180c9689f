/*
 * Event that carries a coachmark navigation type and an optional array of string arguments.
 */
package carrefour.com.drive.coachmark.ui;

public class CoachmarkMesListeEvent {

    public enum Type{
        mfNext,mfClose,show
    }

    private String[] arguments;
    private Type type;



    public CoachmarkMesListeEvent(Type _type) {
        type = _type;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not reach the event.
     */
    public void setArguments(String... args) {
        this.arguments = new String[args.length];
        System.arraycopy(args, 0, this.arguments, 0, args.length);
    }

    /**
     * Appends to the existing arguments: ["a"] plus ("b","c") gives ["a","b","c"], since the copy
     * offsets reduce to 0 and args.length. If setArguments was never called, nothing is stored.
     */
    public void addArguments(String... args){
        if(this.arguments != null){
            String[] oldArguments = this.arguments;
            this.arguments = new String[oldArguments.length+args.length];
            System.arraycopy(oldArguments, 0, this.arguments, 0, oldArguments.length);
            System.arraycopy(args, oldArguments.length - oldArguments.length,
                    this.arguments, oldArguments.length, args.length + oldArguments.length - oldArguments.length);
        }
    }

    public Type getType(){
        return type;
    }

    public String[] getArguments() {
        return arguments;
    }
}
