/*
 * An EventBus message that carries only a type, used to ask for the PVFR popup.
 */
package carrefour.com.drive.basket.events;

public class DEPVFREvent {

    public enum Type {

        displayPopPVFR};

    private Type mType;
    private String[] mArguments;

    public Type getType() { return mType; }

    public DEPVFREvent(Type _type) {
        mType = _type;
    }
}
