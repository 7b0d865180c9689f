/*
 * A plain Jackson bean for login, password and type. SharedPreferencesManager writes it with a
 * null type when storing sign-in credentials and reads it back in getUserCredentials. The default
 * mapper used there writes null fields, so the stored JSON still holds a "type" key.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * <b>DECredantialsPojo holds the credentials of an account: login (the e-mail), password and
 * account type ("ESHOP").</b><br/>
 * It is the "account" object of the sign-up body and the credentials kept to log in again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DECredantialsPojo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String login;
    private String password;
    private String type;

    /**
     * Jackson needs this no-argument constructor to read stored credentials back.
     */
    public DECredantialsPojo()
    {
    }

    /**
     * Values are stored as given, with no checks; the sign-in storage passes null as the type.
     */
    public DECredantialsPojo(String login, String password, String type)
    {
        this.login = login;
        this.password = password;
        this.type = type;
    }

    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
