/*
 * Checks a new password against its confirmation. It returns per-field error texts along with a
 * validity flag that is true only when both texts are null.
 */
package com.tormetra.base.util;

public class PasswordValidator {

    public static class ValidationResult {
        public final boolean isValid;
        public final String newPasswordError;
        public final String confirmPasswordError;

        public ValidationResult(boolean isValid, String newPasswordError, String confirmPasswordError) {
            this.isValid = isValid;
            this.newPasswordError = newPasswordError;
            this.confirmPasswordError = confirmPasswordError;
        }
    }

    /**
     * The two checks run independently, so both errors can be set. An empty new password with
     * confirmation x fails both checks. A null new password skips the mismatch comparison and
     * flags only the first field, unless the confirmation is also empty.
     */
    public static ValidationResult validateNewPassword(String newPassword, String confirmPassword) {
        String newPasswordError = null;
        String confirmPasswordError = null;

        if (newPassword == null || newPassword.isEmpty()) {
            newPasswordError = "Passwort darf nicht leer sein";
        }

        if (confirmPassword == null || confirmPassword.isEmpty()) {
            confirmPasswordError = "Bitte Passwort bestätigen";
        } else if (newPassword != null && !newPassword.equals(confirmPassword)) {
            confirmPasswordError = "Passwörter stimmen nicht überein";
        }

        boolean isValid = newPasswordError == null && confirmPasswordError == null;
        return new ValidationResult(isValid, newPasswordError, confirmPasswordError);
    }
}
