/*
 * Renders live password feedback: checkPassWord styles each of the five rule labels and shows a
 * check icon beside those the password satisfies, then setGaugesLevelColor colors three gauge
 * images from the security level ConnectionUtils computes. Coloring also records whether the level
 * is high enough, and getValidateButtonStatus reports that flag so a caller can enable its own
 * validate button. Every constructor inflates the layout into this view and binds the widgets
 * before any check may run. The flag and gauges reflect only the most recent password passed in.
 */
package carrefour.com.drive.mf_connection_module.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.utils.ConnectionUtils;
import carrefour.com.drive.widget.DETextView;

/**
 * Class allowing to display password security text and min/middle/max security element with good color
 */
public class SecurityBlockPassWordCustomView extends LinearLayout
{
    //===============================================================================================
    // CLASS MEMBERS
    //===============================================================================================
    private Context mContext;

    //===============================================================================================
    // WIDGETS
    //===============================================================================================

    @Bind(R.id.sign_up_eight_caracter_minimum_txt)
    DETextView mEightCaracMinTxt;

    @Bind(R.id.sign_up_one_uppercase_txt)
    DETextView mUpperCaseTxt;

    @Bind(R.id.sign_up_one_lowercase_txt)
    DETextView mLowerCaseTxt;

    @Bind(R.id.sign_up_one_number_txt)
    DETextView mOneNumberTxt;

    @Bind(R.id.sign_up_one_special_caracter_txt)
    DETextView mSpecialCaracTxt;

    /**
     * The gauges fill left to right: levels 1 to 3 color only the left, level 4 left and center,
     * level 5 all three.
     */
    @Bind(R.id.gauge_security_left)
    ImageView mLeftGaugeSecurityImg;

    @Bind(R.id.gauge_security_right)
    ImageView mRightGaugeSecurityImg;

    @Bind(R.id.gauge_security_center)
    ImageView mCenterGaugeSecurityImg;


    //===============================================================================================
    // STATE
    //===============================================================================================
    boolean mEnableValidateBtn = false;

    //===============================================================================================
    // CONSTRUCTORS
    //===============================================================================================
    public SecurityBlockPassWordCustomView(Context context)
    {
        super(context);
        // Each constructor ends in init, so the widgets exist whether the view is built from code
        // or from XML attributes.
        init(context);
    }

    public SecurityBlockPassWordCustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SecurityBlockPassWordCustomView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //===============================================================================================
    // CLASS METHODS
    //===============================================================================================
    protected void init(Context context)
    {
        // Kept so checkPassWord can load the rule label strings.
        mContext = context;
        // Attaching to this (true) makes the layout's root a child of this LinearLayout; binding
        // must follow so the @Bind fields find their views.
        LayoutInflater.from(context).inflate(R.layout.mf_secured_password_layout, this, true);
        ButterKnife.bind(this);
    }

    //===============================================================================================
    // PUBLIC METHODS
    //===============================================================================================

    /**
     * Check each element of input given by parameters
     * @param passWord : given password to be checked
     */
    public void checkPassWord(String passWord)
    {
        //check min character
        mEightCaracMinTxt.setStyleText(mContext.getString(R.string.eight_caracter_minimum), ConnectionUtils.isMinCaracter(passWord));
        // The label above gets the same check result. A resource id of 0 in the left slot removes
        // the icon, so a rule that stops holding loses its check when the password changes; the
        // other three slots are cleared every time.
        mEightCaracMinTxt.setCompoundDrawablesWithIntrinsicBounds(ConnectionUtils.isMinCaracter(passWord) ? R.mipmap
                .check_sky_blue : 0, 0, 0, 0);

        //check upper case character
        mUpperCaseTxt.setStyleText(mContext.getString(R.string.one_uppercase), ConnectionUtils.isUpperCaseFound(passWord));
        mUpperCaseTxt.setCompoundDrawablesWithIntrinsicBounds(ConnectionUtils.isUpperCaseFound(passWord) ? R.mipmap
                .check_sky_blue : 0, 0, 0, 0);

        //check lower case
        mLowerCaseTxt.setStyleText(mContext.getString(R.string.one_lowercase), ConnectionUtils.isLowerCaseFound(passWord));
        mLowerCaseTxt.setCompoundDrawablesWithIntrinsicBounds(ConnectionUtils.isLowerCaseFound(passWord) ? R.mipmap
                .check_sky_blue : 0, 0, 0, 0);

        //check number case
        mOneNumberTxt.setStyleText(mContext.getString(R.string.one_number), ConnectionUtils.isOneNumberFound(passWord));
        mOneNumberTxt.setCompoundDrawablesWithIntrinsicBounds(ConnectionUtils.isOneNumberFound(passWord) ? R.mipmap
                .check_sky_blue : 0, 0, 0, 0);

        //check special character
        mSpecialCaracTxt.setStyleText(mContext.getString(R.string.one_special_caracter), ConnectionUtils.isSpecialCaracterFound(passWord));
        mSpecialCaracTxt.setCompoundDrawablesWithIntrinsicBounds(ConnectionUtils.isSpecialCaracterFound(passWord) ? R
                .mipmap.check_sky_blue : 0, 0, 0, 0);

        //choose gauge level color
        setGaugesLevelColor(passWord);
    }

    /**
     * Function allowing to change colour depending on gauge level
     * Grey color is used with gauge level equal to 0
     * Red color is used with gauge level from 1 to 3
     * Orange color is used with gauge level equal to 4
     * Green color is used with gauge level equal to 5
     * @param passWord : given input to check gauge level
     */
    public void setGaugesLevelColor(String passWord)
    {
        // Reset first, so that a level with no matching case, such as a value outside 0 to 5,
        // leaves the validate status false while the gauges keep their previous images.
        mEnableValidateBtn =false;

        // For example, a level of 4 takes the orange branch, coloring left and center and setting
        // the validate flag; a level of 2 shows the same single red gauge as 1.
        switch (ConnectionUtils.getSecurityLevel(passWord))
        {
            case 0:
                setGreyGaugesLevelZero();
                break;

            // Cases 1 to 3 go to the same method, so the gauges cannot tell these levels apart.
            case 1:
                setRedGaugesLevelOne();
                break;
            case 2:
                setRedGaugesLevelOne();
                break;
            case 3:
                setRedGaugesLevelOne();
                break;
            case 4:
                setOrangeGaugesLevelFour();
                break;
            case 5:
                setGreenGaugesLevelFive();
                break;
        }
    }

    void setGreyGaugesLevelZero(){
        mLeftGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_grey);
        mRightGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_grey);
        mCenterGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_grey);
    }

    /**
     * Only the left gauge is red; center and right are reset to grey so a drop from a higher level
     * clears them.
     */
    void setRedGaugesLevelOne(){
        mLeftGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_red);
        mRightGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_grey);
        mCenterGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_grey);
    }

    /**
     * Left and center orange, right grey; level 4 is the lowest level that sets the validate flag.
     */
    void setOrangeGaugesLevelFour(){
        mLeftGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_orange);
        mCenterGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_orange);
        mRightGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_grey);

        mEnableValidateBtn =true;
    }

    /**
     * All three green, and the flag is set as for level 4.
     */
    void setGreenGaugesLevelFive(){
        mLeftGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_green);
        mCenterGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_green);
        mRightGaugeSecurityImg.setImageResource(R.mipmap.gauge_security_green);

        mEnableValidateBtn =true;
    }

    /**
     * Reports the flag from the last setGaugesLevelColor call: true only for levels 4 and 5, and
     * false before any check since the field starts false.
     */
    public boolean getValidateButtonStatus(){
        return mEnableValidateBtn;
    }
}
