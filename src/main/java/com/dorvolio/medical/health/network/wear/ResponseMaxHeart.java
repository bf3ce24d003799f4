/*
 * Read-only response model with three int heart values, MaxHeart, MeanHeart and MinHeart, held at
 * top level rather than inside a Data field.
 */
package com.dorvolio.medical.health.network.wear;

public class ResponseMaxHeart {

    private int ErrorCode;
    private String Message;
    private int MaxHeart;
    private int MeanHeart;
    private int MinHeart;

    public int getMaxHeart() {
        return MaxHeart;
    }

    public int getMeanHeart() {
        return MeanHeart;
    }

    public int getMinHeart() {
        return MinHeart;
    }
}
