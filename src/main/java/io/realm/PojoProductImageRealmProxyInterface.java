/*
 * Declares string get/set accessor pairs for a product image's URI, type and MIME type.
 */
package io.realm;

public interface PojoProductImageRealmProxyInterface {
    public String realmGet$mimeType();
    public String realmGet$type();
    public String realmGet$uri();
    public void realmSet$mimeType(String value);
    public void realmSet$type(String value);
    public void realmSet$uri(String value);
}
