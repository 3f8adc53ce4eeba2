/*
 * Shared mutable holder of the signed-in user id, written by QxSDK's login callback.
 */
package com.evvanor.common.model;

/**
 * The signed-in user.
 */
public class QxUser {
    private static final QxUser INSTANCE = new QxUser();

    public String userId;

    public static QxUser getInstance() {
        return INSTANCE;
    }
}
