/*
 * Describes a scan result as a type, an optional connection exception and copied string arguments,
 * with one consumed flag shared by every instance. Building an event with an exception clears that
 * flag and consumed() sets it, so isConsumed() tells whether the latest failure has been dealt
 * with.
 */
package carrefour.com.drive.scan.event;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEScanEvent {

    public enum Type {barCodeScanned, QrCodeScanned}
    // Shared by all scan events: reset when an event with an exception is created, set once it has been handled
    private static boolean isConsumed;

    private MFConnectSDKException exception;

    private Type type;

    private String[] arguments;

    public Type getType() {
        return type;
    }

    public DEScanEvent(Type _type) {
        this.type = _type;
    }

    /**
     * Resets the shared flag so this failure counts as unhandled; the one-argument constructor
     * leaves the flag as it was.
     */
    public DEScanEvent(Type _type, MFConnectSDKException _exception) {
        this.type = _type;
        this.exception = _exception;
        isConsumed = false;
    }

    /**
     * Copies into a fresh array, so later writes to the caller's array don't change the event.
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

    public static boolean isConsumed() {
        return isConsumed;
    }

    public static void consumed() {
        isConsumed = true;
    }
}
