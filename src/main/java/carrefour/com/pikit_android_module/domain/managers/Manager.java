/*
 * Declares an empty public class with no fields or methods.
 */
package carrefour.com.pikit_android_module.domain.managers;

public class Manager {
}
