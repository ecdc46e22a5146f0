package com.obtador.ads;

/**
 * Carries no detail, so listeners learn only that loading failed.
 */
public final class NathAdError {
}
