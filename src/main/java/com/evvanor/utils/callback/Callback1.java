/*
 * Single-argument callback taking any Object; each receiver casts or compares the value itself.
 */
package com.evvanor.utils.callback;

/**
 * A one-argument callback.
 */
public interface Callback1 {
    void onCallBack(Object o);
}
