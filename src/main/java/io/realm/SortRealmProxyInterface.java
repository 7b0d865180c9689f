/*
 * Accessor pairs for a sort entry's name and field Strings.
 */
package io.realm;

public interface SortRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$field();
    public void realmSet$field(String value);
}
