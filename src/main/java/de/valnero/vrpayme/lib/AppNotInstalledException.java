/*
 * Checked exception whose only member is its serialization identifier.
 */
package de.valnero.vrpayme.lib;

public class AppNotInstalledException extends Exception {
    private static final long serialVersionUID = 8582433437601788991L;
}
