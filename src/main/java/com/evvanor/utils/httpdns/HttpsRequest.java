/*
 * Namespace for ResultInfoCallBack, which IChannel.getOrderId takes; that interface declares no
 * methods.
 */
package com.evvanor.utils.httpdns;

/**
 * HTTPS requests of the SDK; only the result callback type is used here.
 */
public class HttpsRequest {
    public interface ResultInfoCallBack {
    }
}
