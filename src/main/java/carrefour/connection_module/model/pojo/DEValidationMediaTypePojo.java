/*
 * The channel answer for one card: its number and a list of channels, each read into DEMediaPojo.
 * Unknown keys are ignored.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The channels ("media") through which the code of a loyalty card can be sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DEValidationMediaTypePojo implements Serializable
{
    private static final long serialVersionUID = 1L;

    @JsonProperty("numCard")
    private String numCard;

    /**
     * The list keeps the order of the JSON array. It is null when the key is missing, and empty
     * for an empty array.
     */
    @JsonProperty("media")
    private List<DEMediaPojo> media;

    public String getNumCard()
    {
        return numCard;
    }

    public void setNumCard(String numCard)
    {
        this.numCard = numCard;
    }

    public List<DEMediaPojo> getMedia()
    {
        return media;
    }

    public void setMedia(List<DEMediaPojo> media)
    {
        this.media = media;
    }
}
