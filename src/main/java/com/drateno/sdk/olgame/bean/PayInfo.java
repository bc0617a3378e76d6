package com.drateno.sdk.olgame.bean;

/**
 * One purchase: the product, its price and count, and the player who buys it.
 */
public class PayInfo {
    private String productIndex;
    private String productIndexCustom;
    private String playerId;
    private String productId;
    private float productPrice;
    private String productDescription;
    private String productName;
    private int number;
    private int oppoProductNumber;
    private int level;
    /** Extra text for the order; nothing in the game sets it. */
    private String extra;

    public void setProductIndex(String productIndex) {
        this.productIndex = productIndex;
    }

    public void setProductIndexCustom(String productIndexCustom) {
        this.productIndexCustom = productIndexCustom;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOppoProductNumber(int oppoProductNumber) {
        this.oppoProductNumber = oppoProductNumber;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getExtra() {
        return extra;
    }
}
