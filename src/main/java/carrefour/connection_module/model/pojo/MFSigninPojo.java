/*
 * The token service answer as read by MFSignInOperation. Its three fields are stored by
 * SharedPreferencesManager.saveUserSignInData under the token, creation date and user id keys.
 * createdOn is kept as the raw text the server sends, never parsed as a date.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * <b>MFSigninPojo is the answer of the token service: the access token, its creation date and the
 * id of the user it was issued to.</b>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MFSigninPojo
{
    private String accessToken;
    /**
     * Stored and returned as text by getUserTokenCreatedOn; the separate stored time in
     * milliseconds comes from the device clock instead.
     */
    private String createdOn;
    private String userId;

    public String getAccessToken()
    {
        return accessToken;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public String getCreatedOn()
    {
        return createdOn;
    }

    public void setCreatedOn(String createdOn)
    {
        this.createdOn = createdOn;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
