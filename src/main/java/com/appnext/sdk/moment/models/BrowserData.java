/*
 * Pairs a browser history list with a bookmarks list, storing and returning the same list
 * references it is given, without copying.
 */
package com.appnext.sdk.moment.models;

import java.util.List;

public class BrowserData {
    List<String> browserListHistory;
    List<String> browserListBookmarks;


    public BrowserData(List<String> browserListHistory, List<String> browserListBookmarks) {
        this.browserListHistory = browserListHistory;
        this.browserListBookmarks = browserListBookmarks;

    }

    public List<String> getBrowserListHistory() {
        return browserListHistory;
    }

    public List<String> getBrowserListBookmarks() {
        return browserListBookmarks;
    }


    public void setBrowserListHistory(List<String> browserListHistory) {
        this.browserListHistory = browserListHistory;
    }

    public void setBrowserListBookmarks(List<String> browserListBookmarks) {
        this.browserListBookmarks = browserListBookmarks;
    }

}
