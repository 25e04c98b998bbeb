/*
 * Wires a PasswordManager from a database controller. A PersonMobileDao and repository are built
 * on the controller's SQL helper, and the same helper is handed to the manager for saving.
 */
package com.tormetra.base.util;

import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.dao.PersonMobileDao;
import com.tormetra.base.repository.PersonMobileRepository;

public class PasswordManagerFactory {
    public static PasswordManager create(WibaseDatabaseController dbController) {
        PersonMobileDao personMobileDao = new PersonMobileDao(dbController.getSqlHelper());
        PersonMobileRepository personMobileRepository = new PersonMobileRepository(personMobileDao);
        return new PasswordManager(personMobileRepository,dbController.getSqlHelper());
    }
}
