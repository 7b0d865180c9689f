/*
 * View contract that the pager presenter drives: it fills the pager from image paths and a host,
 * and sets the pager's edge flag.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import java.util.List;

public interface IDEProductDetailsPagerView {

    void initViewPager(List<String> images, String host);

    void updatePagerIsOnEdge(boolean value);
}
