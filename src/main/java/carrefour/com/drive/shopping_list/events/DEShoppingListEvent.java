/*
 * Carries a shopping-list UI event over the event bus: a type tag plus optional string arguments,
 * object payloads and a connection exception. Senders create it with a type and fill payloads
 * through the varargs setters. Receivers test the tag with isTypeOf and read payloads by index.
 */
package carrefour.com.drive.shopping_list.events;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEShoppingListEvent {
    public enum Type {
        shoppingListSelectedProduct, shoppingListUnselectedProduct, moreQuantityProductClickListener, lessQuantityProductClickListener, changeProductState
    }

    private Type type;
    private String[] arguments;
    private Object[] objects;
    private MFConnectSDKException exception;

    public DEShoppingListEvent(Type _type){
        this.type = _type;
    }

    public DEShoppingListEvent(Type _type, MFConnectSDKException _exception){
        this.type = _type;
        this.exception = _exception;
    }

    /**
     * Copies into a fresh array, so later writes to the caller's array do not change the event;
     * the elements themselves are shared.
     */
    public void setArguments(String... args) {
        this.arguments = new String[args.length];
        System.arraycopy(args, 0, this.arguments, 0, args.length);
    }

    public void setObjects(Object... args) {
        this.objects = new Object[args.length];
        System.arraycopy(args, 0, this.objects, 0, args.length);
    }

    public MFConnectSDKException getException() {
        return exception;
    }

    public String[] getArguments() {
        return arguments;
    }

    public Object[] getObjects() {
        return objects;
    }

    public Type getType() {
        return type;
    }

    /**
     * Calls equals on the argument, so passing null throws NullPointerException, while a null
     * stored type simply gives false.
     */
    public boolean isTypeOf(Type type){
        return type.equals(this.type);
    }
}
