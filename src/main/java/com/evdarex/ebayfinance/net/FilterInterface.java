/*
 * Contract for handling a response with or without a type code, and for failures.
 */
package com.evdarex.ebayfinance.net;

public interface FilterInterface {

    public void onSuccess(BaseResponse model) throws Throwable;

    public void onSuccess(BaseResponse model, int type) throws Throwable;

    public void onError(Throwable throwable, int type);
}
