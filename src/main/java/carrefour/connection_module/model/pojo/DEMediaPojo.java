/*
 * One channel of a loyalty card, read by Jackson with unknown keys ignored. It holds text only,
 * with no checks on type or value.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One channel of a loyalty card: its type ("SMS", "E-Mail", "courrier"), the masked value shown to
 * the user and the id sent back to ask for the code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DEMediaPojo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Each JsonProperty repeats its field name, so the JSON keys stay the same even if a field is
     * renamed.
     */
    @JsonProperty("typeMedia")
    private String typeMedia;

    @JsonProperty("value")
    private String value;

    /**
     * MFSendCodeOperation's body uses the same key names, typeMedia and id.
     */
    @JsonProperty("id")
    private String id;

    public String getTypeMedia()
    {
        return typeMedia;
    }

    public void setTypeMedia(String typeMedia)
    {
        this.typeMedia = typeMedia;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
