package com.melredor.sdk.ball;

/**
 * Told when the floating ball is clicked.
 */
public interface MLFloatClickListener {
    void onClick(FloatingMagnetView magnetView);
}
