/*
 * Immutable purchase passed unchanged from the game through QxSDK.pay to the channel. Nothing here
 * checks for null ids or for a zero or negative amount.
 */
package com.evvanor.common.model;

/**
 * An order the game asks the channel to charge; the amount is in whole yuan.
 */
public class QxOrder {
    private final String orderId;
    private final String productId;
    private final String productName;
    private final int amount;

    public QxOrder(String orderId, String productId, String productName, int amount) {
        this.orderId = orderId;
        this.productId = productId;
        this.productName = productName;
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getAmount() {
        return amount;
    }
}
