package com.raldara.railway.activity.view;

/**
 * Maps a page index to the text shown as that page's title.
 */
public interface TitleProvider {
    /**
     * Returns the title for the specified page index.
     * 
     * @param position the page index
     * @return the title for the specified page
     */
    String getTitle(int position);
}
