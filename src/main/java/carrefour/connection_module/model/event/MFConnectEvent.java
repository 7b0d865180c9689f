package carrefour.connection_module.model.event;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

/**
 * <b>MFConnectEvent is the MFEvent of Connection Module.</b><br/>
 */
public class MFConnectEvent
{

    //region Enumerators

    /**
     * <b>Type represent all type of events handled by connection module.</b>
     */
    public enum Type
    {
        /**
         * MFConnectEvent type which notify the listeners that the Sign In process has successed.
         */
        mfSignInSuccessed,

        /**
         * MFConnectEvent type which notify the listeners that the Sign In process has failed.
         */
        mfSignInFailed,

        /**
         * MFConnectEvent type which notify the listeners that the Sign Up process has successed.
         */
        mfSignUpSuccessed,

        /**
         * MFConnectEvent type which notify the listeners that the Sign Up process has failed.
         */
        mfSignUpFailed,

        /**
         * MFConnectEvent type which notify the listeners that the fetch account process has successed.
         */
        mfFetchAccountSuccessed,

        /**
         * MFConnectEvent type which notify the listeners that the fetch account process has failed.
         */
        mfFetchAccountFailed,

        /**
         * MFConnectEvent type which notify the listeners that the ForgotPwd request process has successed.
         */
        mfRequestPwdSuccessed,
        /**
         * MFConnectEvent type which notify the listeners that the ForgotPwd request process has failed.
         */
        mfrequestPwdFailed,

        /**
         * MFConnectEvent type which notify the listeners that the Modify account process has successed.
         */
        mfAccountModificationSuccessed,

        /**
         * MFConnectEvent type which notify the listeners that the Modify account process has failed.
         */
        mfAccountModificationFailed,

        /**
         * MFConnectEvent type which notify the listeners that the Modify account Password process has successed.
         */
        mfAccountPwdModificationSuccessed,

        /**
         * MFConnectEvent type which notify the listeners that the Modify account Password process has failed.
         */
        mfAccountPwdModificationFailed,

        /**
         * MFConnectEvent type which notify the listeners that the delete Address process has successed.
         */
        mfDeleteAddressSuccess,

        /**
         * MFConnectEvent type which notify the listeners that the delete Address process has failed.
         */
        mfDeleteAddressFailed,

        /**
         * MFConnectEvent type which notify the listeners that the check Address success.
         */
        mfCheckAddressSuccess,

        /**
         * MFConnectEvent type which notify the listeners that the check Address failed.
         */
        mfCheckAddressFailed,

        /**
         * MFConnectEvent type which notify the listeners that the fetch channel success.
         */
        mfFetchChannelSucces,

        /**
         * MFConnectEvent type which notify the listeners that the fetch channel failed.
         */
        mfFetchChannelFailed,

        /**
         * MFConnectEvent type which notify the listeners that the send code failed.
         */
        mfSendCodeFailed,

        /**
         * MFConnectEvent type which notify the listeners that the send code success.
         */
        mfSendCodeSucces;

    }


    //endregion

    //region Attributes

    /**
     * <b>the MFEvent type.</b>
     */
    private Type mType;

    /**
     * <b>list of arguments to pass with the event.</b>
     */
    private Object[] mArguments;

    /**
     * <b>MFConnectSDKException occured.</b>
     */
    private MFConnectSDKException mException;


    //endregion

    //region Constructors

    /**
     * create a new basic event from a given MFEvent Type. </br>
     *
     * @param _type
     */
    public MFConnectEvent(Type _type)
    {
        // Arguments and exception stay null for this constructor. Listeners must null-check
        // getArguments() and getException().
        mType = _type;
    }

    /**
     * create a new event from a given MFEvent Type and an Exception. </br>
     *
     * @param _type
     */
    public MFConnectEvent(Type _type, MFConnectSDKException _exception)
    {
        // Arguments stay null until setArguments is called.
        mType = _type;
        mException = _exception;
    }


    //endregion

    //region Getters

    /**
     * @return the arguments.
     */
    public Object[] getArguments()
    {
        return mArguments;
    }

    /**
     * Set arguments to pass with event.</br>
     *
     * @param args
     */
    public void setArguments(Object... args)
    {
        // Copies into a fresh array, so later writes to the caller's array do not change the
        // event. The elements themselves are shared, not copied. A null varargs array would throw
        // here.
        mArguments = new Object[args.length];
        System.arraycopy(args, 0, mArguments, 0, args.length);
    }

    /**
     * Null unless the exception constructor was used.
     */
    public MFConnectSDKException getException()
    {
        return mException;
    }

    /**
     * Set only at construction, so the type cannot change after the event is built.
     */
    public Type getmType()
    {
        return mType;
    }

    //endregion
}
