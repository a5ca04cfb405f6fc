/*
 * Holds order-history paging state in static fields shared by all code in the process: the loaded
 * history list, the current page number and a last-page flag. Values last until a setter replaces
 * them.
 */
package co.cyrevex.partner.models;

import java.util.ArrayList;

public class Container {

    static ArrayList<OrderHistory> orderHistories = new ArrayList<>();

    /**
     * Starts at 0, the default for a static int, until a setter runs.
     */
    static int ORDER_HISTORY_CURRENT_PAGE;
    static boolean ORDER_HISTORY_LAST_PAGE = false;

    public static boolean isOrderHistoryLastPage() {
        return ORDER_HISTORY_LAST_PAGE;
    }

    public static void setOrderHistoryLastPage(boolean orderHistoryLastPage) {
        ORDER_HISTORY_LAST_PAGE = orderHistoryLastPage;
    }

    /**
     * Returns the shared list itself, so a caller appending to it changes what every other reader
     * sees.
     */
    public static ArrayList<OrderHistory> getOrderHistories() {
        return orderHistories;
    }

    /**
     * Swaps the shared reference; holders of the old list keep the old contents.
     */
    public static void setOrderHistories(ArrayList<OrderHistory> orderHistories) {
        Container.orderHistories = orderHistories;
    }

    public static int getOrderHistoryCurrentPage() {
        return ORDER_HISTORY_CURRENT_PAGE;
    }

    public static void setOrderHistoryCurrentPage(int orderHistoryCurrentPage) {
        Container.ORDER_HISTORY_CURRENT_PAGE = orderHistoryCurrentPage;
    }
}
