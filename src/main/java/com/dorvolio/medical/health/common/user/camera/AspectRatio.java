/*
 * Immutable pair of width and height parts, created only through the of factory.
 */
package com.dorvolio.medical.health.common.user.camera;

/**
 * 宽高比
 */
class AspectRatio {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }
}
