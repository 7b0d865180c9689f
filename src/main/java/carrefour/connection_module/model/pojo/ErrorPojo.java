/*
 * The error object of loyalty answers. The shown operations only test whether it is present, never
 * its code or message.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error object of the loyalty (fid) service answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorPojo
{
    @JsonProperty("code")
    private String code;

    @JsonProperty("message")
    private String message;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
