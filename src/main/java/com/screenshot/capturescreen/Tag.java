/*
 * Empty marker interface that declares no methods.
 */
package com.screenshot.capturescreen;

public interface Tag {
}
