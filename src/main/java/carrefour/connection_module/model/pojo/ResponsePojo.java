/*
 * The status object of the loyalty send-code answer; status is kept as text and ignoreUnknown
 * drops any other keys.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Result object ("XmlSetResult") of the loyalty send-code answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponsePojo
{
    @JsonProperty("status")
    private String status;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
