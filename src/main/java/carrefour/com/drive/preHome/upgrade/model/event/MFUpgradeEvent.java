/*
 * Carries the outcome of an upgrade check as a type tag, with an optional exception and a variable
 * list of extra arguments that callers attach after construction.
 */
package carrefour.com.drive.preHome.upgrade.model.event;

import carrefour.com.drive.preHome.upgrade.model.exceptions.MFUpgradeSDKException;

public class MFUpgradeEvent {

    private Object  arguments[];
    private Type    type;
    private MFUpgradeSDKException exception;

    public enum Type {
        mfUpgradeSuccessed,
        mfUpgradeFailed,
        mfUpgradeBlocked,
        mfNoConnection
    }

    public MFUpgradeEvent(Type _type) {
        type = _type;
    }

    public MFUpgradeEvent(Type _type,MFUpgradeSDKException _exception) {
        type = _type;
        exception = _exception;
    }

    public void setArguments(Object... args) {
        arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    /**
     * Appends only when setArguments has already run; on a fresh event arguments is still null and
     * the call does nothing.
     */
    public void addArguments(Object... args) {
        if(arguments!=null) {
            Object[] tmp_ = arguments;
            arguments = new Object[tmp_.length + args.length];
            System.arraycopy(tmp_,0,arguments,0,tmp_.length);
            // Copies all of args in after the old entries, so 2 old arguments plus 1 new one give
            // a 3-element array.
            System.arraycopy(args,tmp_.length-tmp_.length,arguments,tmp_.length,args.length + tmp_.length - tmp_.length);
        }
    }

    public MFUpgradeSDKException getException(){
        return exception;
    }

    public Type getType(){
        return type;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
