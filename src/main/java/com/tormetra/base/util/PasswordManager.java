/*
 * Sets a new password for a stored person. The input is checked, a fresh salt is generated and
 * combined with the password by Utils.createdSaltedPassword, and the person loaded from the
 * repository gets the salt and hash. SyncUtils.save then writes the person through the held SQL
 * helper. Outcomes are reported to an optional callback instead of being returned.
 */
package com.tormetra.base.util;

import android.util.Base64;

import com.tormetra.android.session.Utils;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.repository.PersonMobileRepository;

import java.security.SecureRandom;

public class PasswordManager {
    private final PersonMobileRepository personMobileRepository;
    WiSQLiteOpenHelper sqLiteOpenHelper;

    public interface PasswordSaveCallback {
        void onSuccess();
        void onError(String message);
    }

    public PasswordManager(final PersonMobileRepository personMobileRepository, final WiSQLiteOpenHelper sqLiteOpenHelper) {
        this.personMobileRepository = personMobileRepository;
        this.sqLiteOpenHelper = sqLiteOpenHelper;
    }

    /**
     * Calls onError for a null id, a null or empty password, an unknown person or any thrown
     * exception, with the exception message appended. Otherwise it calls onSuccess once the save
     * returns. A null callback silences every outcome.
     */
    public void saveNewPassword(Long personId, String newPassword, PasswordSaveCallback callback) {
        try {
            if (personId == null || newPassword == null || newPassword.isEmpty()) {
                if (callback != null) {
                    callback.onError("Ungültige Eingabedaten");
                }
                return;
            }

            String salt = generateSalt();
            String passwordHash = Utils.createdSaltedPassword(newPassword, salt);

            PersonMobile person = personMobileRepository.findById(personId);
            if (person == null) {
                if (callback != null) {
                    callback.onError("Benutzer nicht gefunden");
                }
                return;
            }

            person.setPasswordsalt(salt);
            person.setPasswordhash(passwordHash);
            SyncUtils.save(sqLiteOpenHelper, person, false);

            if (callback != null) {
                callback.onSuccess();
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.onError("Fehler beim Speichern: " + e.getMessage());
            }
        }
    }

    /**
     * 16 random bytes from SecureRandom, Base64-encoded without line breaks, always give a
     * 24-character salt string.
     */
    public String generateSalt() {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP);
    }
}
