/*
 * Accessor pairs for a host name String and a primitive long id.
 */
package io.realm;

public interface ProductConfigRealmProxyInterface {
    public String realmGet$hostName();
    public void realmSet$hostName(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
