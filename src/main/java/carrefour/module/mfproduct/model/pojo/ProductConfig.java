/*
 * Stores a host name in Realm under a numeric id, with the host name indexed so queries on it can
 * be answered quickly.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductConfig extends RealmObject implements Serializable {

    @Index
    private String hostName;
    /**
     * As the Realm primary key, id must be unique among stored ProductConfig rows.
     */
    @PrimaryKey
    private long id;

    public ProductConfig() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String name) {
        this.hostName = name;
    }
}
