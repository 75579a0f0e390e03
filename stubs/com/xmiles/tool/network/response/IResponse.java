package com.xmiles.tool.network.response;

/**
 * Stand-in for the maker's network callback, which can't be had.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
