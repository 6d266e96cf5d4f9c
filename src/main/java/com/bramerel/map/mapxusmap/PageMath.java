package com.bramerel.map.mapxusmap;

public class PageMath {
    /**
     * This is ceiling division: 25 items at 10 per page give 3 pages, 20 give 2, and 0 give 0. An
     * itemsPerPage of 0 throws ArithmeticException.
     */
    public static int pageCount(int sumItem, int itemsPerPage) {
        int deviceCount = sumItem / itemsPerPage;
        int surplusCount = sumItem % itemsPerPage;

        if (deviceCount == 0 && surplusCount != 0) {
            return 1;//fewer items than one page
        } else if (surplusCount == 0) {
            return deviceCount;//divides evenly
        } else {
            return deviceCount + 1; //partial last page
        }
    }
}
