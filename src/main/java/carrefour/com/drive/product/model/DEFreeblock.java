/*
 * Serializable block pairing a title with a list of DEContent entries. The list may start null and
 * is created on the first addContent.
 */
package carrefour.com.drive.product.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DEFreeblock implements Serializable {

    private String mTitle;
    private List<DEContent> mContentList;

    public DEFreeblock(String title, List<DEContent> contentList) {
        setTitle(title);
        setContentList(contentList);
    }

    /*
     * Getters and setters
     */

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<DEContent> getContentList() {
        return mContentList;
    }

    /**
     * Stores the given list itself, so later addContent calls modify the caller's list.
     */
    public void setContentList(List<DEContent> contentList) {
        mContentList = contentList;
    }

    /**
     * Creates an ArrayList on first use, which lets the constructor take a null list.
     */
    public void addContent(DEContent content) {
        if(mContentList == null) {
            mContentList = new ArrayList<>();
        }
        mContentList.add(content);
    }
}
