package carrefour.com.drive.product.ui.events;

/**
 * Posted by the filter activity's validate button: the shown filter screen validates its choice.
 */
public class DEProductFilterActivityEvent {
}
