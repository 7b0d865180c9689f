package carrefour.com.drive.product.ui.events;

/**
 * Sticky event of a shopping list detail row; only removed by the shopping list detail screen.
 */
public class DEShoppingListDetailItemEvent {
}
