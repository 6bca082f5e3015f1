/*
 * Marker interface: session app-open ads are not shown over an activity that implements it.
 */
package com.dalmelin.ad.strategy;

public interface NoAdActivity {
}
