/*
 * Declares no methods; an empty type that other types can implement.
 */
package com.evlalin.libs.ui;

public interface Marker {

}
