/*
 * Marker interface for printable objects; it only makes them Java-serializable.
 */
package com.tormetra.android.print.pojo;

import java.io.Serializable;

public interface Printable extends Serializable {
}
