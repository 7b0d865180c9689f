package carrefour.module_storelocator.model.pojo.detail;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Maps one document response: underscore-prefixed JSON keys map to fields, and unset fields are
 * left out when serialising.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocumentDetailPojo {

    @JsonProperty("HttpInfo")
    private HttpInfoDetailPojo HttpInfo;
    @JsonProperty("_index")
    private String Index;
    @JsonProperty("_type")
    private String Type;
    @JsonProperty("_id")
    private String Id;
    /**
     * Read as Double, so both integer and decimal JSON numbers are accepted.
     */
    @JsonProperty("_version")
    private Double Version;
    /**
     * A Boolean object, so it stays null when the response has no "found" key.
     */
    @JsonProperty("found")
    private Boolean found;

    /**
     * Holds the document body; it may be null when the response has no "_source" key.
     */
    @JsonProperty("_source")
    private SourceDetailPojo Source;
    @JsonProperty("attr")
    private AttrDetailPojo attr;

    /**
     * @return The HttpInfo
     */
    @JsonProperty("HttpInfo")
    public HttpInfoDetailPojo getHttpInfo() {
        return HttpInfo;
    }

    /**
     * @param HttpInfo The HttpInfo
     */
    @JsonProperty("HttpInfo")
    public void setHttpInfo(HttpInfoDetailPojo HttpInfo) {
        this.HttpInfo = HttpInfo;
    }

    /**
     * @return The Index
     */
    @JsonProperty("_index")
    public String getIndex() {
        return Index;
    }

    /**
     * @param Index The _index
     */
    @JsonProperty("_index")
    public void setIndex(String Index) {
        this.Index = Index;
    }

    /**
     * @return The Type
     */
    @JsonProperty("_type")
    public String getType() {
        return Type;
    }

    /**
     * @param Type The _type
     */
    @JsonProperty("_type")
    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * @return The Id
     */
    @JsonProperty("_id")
    public String getId() {
        return Id;
    }

    /**
     * @param Id The _id
     */
    @JsonProperty("_id")
    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * @return The Version
     */
    @JsonProperty("_version")
    public Double getVersion() {
        return Version;
    }

    /**
     * @param Version The _version
     */
    @JsonProperty("_version")
    public void setVersion(Double Version) {
        this.Version = Version;
    }

    /**
     * @return The found
     */
    @JsonProperty("found")
    public Boolean getFound() {
        return found;
    }

    /**
     * @param found The found
     */
    @JsonProperty("found")
    public void setFound(Boolean found) {
        this.found = found;
    }

    /**
     * @return The Source
     */
    @JsonProperty("_source")
    public SourceDetailPojo getSource() {
        return Source;
    }

    /**
     * @param Source The _source
     */
    @JsonProperty("_source")
    public void setSource(SourceDetailPojo Source) {
        this.Source = Source;
    }


    /**
     * @return The attr
     */
    @JsonProperty("attr")
    public AttrDetailPojo getAttr() {
        return attr;
    }

    /**
     * @param attr The attr
     */
    @JsonProperty("attr")
    public void setAttr(AttrDetailPojo attr) {
        this.attr = attr;
    }

    /**
     * Shows only the "_type" value, and gives null when that key was absent.
     */
    @Override
    public String toString() {
        return this.getType();
    }

}
