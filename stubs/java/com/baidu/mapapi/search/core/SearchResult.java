package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's result base: RESULT_NOT_FOUND unless the search found
 * something.
 */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
