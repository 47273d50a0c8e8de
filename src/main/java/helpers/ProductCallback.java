package helpers;

/**
 * Marks a screen that shows product details (the purchase screen).
 */
public interface ProductCallback {
}
