package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * Callbacks a list screen uses to drive the shared navigation header.
 */
public interface IDEListesNavigationHeaderListener {

	void setNavigationHeaderTitle(String title);

	/**
	 * Set activity header title
	 *
	 * @param resourceId The ID of the resource to display
	 */
	void setNavigationHeaderTitle(int resourceId);

	void setNavigationHeaderViewVisibility(boolean isVisible);

	void setNavigationHeaderMoreViewVisibility(boolean isVisible);

	void selectNavigationHeaderImg(boolean selected);

	void setNavigationHeaderCheckViewVisibility(boolean isVisible);


	/**
	 * Scroll notifications let the header react to the main content moving.
	 */
	void onMainContentScrolDown();

	void onMainContentScrollUp();




}
