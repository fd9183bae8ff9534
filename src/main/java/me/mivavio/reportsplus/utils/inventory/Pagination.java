/*
 * Splits a list or set into fixed-size pages numbered from 1. The list overload returns a subList
 * view of the caller's list. The set overload first copies into a new list, so its pages follow
 * the set's iteration order.
 */
package me.mivavio.reportsplus.utils.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Pagination {
    public static <T> List<T> getPageObjects(List<T> items, int page, int itemsPerPage) {
        if (items == null || itemsPerPage <= 0 || page <= 0)
            throw new IllegalArgumentException("Invalid arguments");

        int totalItems = items.size();
        // For 25 items at 10 per page, ceil(2.5) gives 3 pages; with no items there are 0 pages,
        // so every page returns an empty list.
        int totalPages = (int) Math.ceil((double) totalItems / itemsPerPage);

        // ensure page requested is within actual bounds
        if (page > totalPages)
            return new ArrayList<>();

        // pages are 1-based
        int startIndex = (page - 1) * itemsPerPage;
        // Page 3 of that example spans indices 20 to 25, and the clamp keeps the short last page
        // in range.
        int endIndex = Math.min(startIndex + itemsPerPage, totalItems);
        return items.subList(startIndex, endIndex);
    }

    public static <T> List<T> getPageObjects(Set<T> items, int page, int itemsPerPage) {
        if (items == null || itemsPerPage <= 0 || page <= 0)
            throw new IllegalArgumentException("Invalid arguments");

        // The copy is rebuilt on every call, so a set changing between calls can shift items
        // across pages.
        List<T> itemList = new ArrayList<>(items);
        int totalItems = itemList.size();
        int totalPages = (int) Math.ceil((double) totalItems / itemsPerPage);

        if (page > totalPages)
            return new ArrayList<>();

        int startIndex = (page - 1) * itemsPerPage;
        int endIndex = Math.min(startIndex + itemsPerPage, totalItems);
        return itemList.subList(startIndex, endIndex);
    }
}
