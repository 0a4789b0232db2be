package com.evdarex.ebayfinance.net;

import java.util.Map;

/**
 * 网络配置提供者
 */
public interface NetProvider {
    //配置baseUrl
    String getBaseUrl();

    //配置头信息
    Map<String, String> getHeaders();


    //配置超时时长
    long getTimeout();
}
