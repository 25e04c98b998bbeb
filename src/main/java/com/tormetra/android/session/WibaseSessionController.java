/*
 * Shared base for session controllers that keep SessionContext rows in the local SQLite database
 * and check PersonMobile records stored there. Logins by tag, barcode or credentials resolve a
 * person id and then call the subclass's createContext. destroyContext deletes a row and has the
 * subclass recompute activeUserId, a LiveData that observers can watch. Credentials are checked by
 * comparing a SHA-256 hash of the trimmed password plus the stored salt with the stored hash.
 * Expiry is decided by SessionContext.isExpired, which hasActiveContext uses to purge and
 * getInvalidSessions uses to list.
 */
package com.tormetra.android.session;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.login.model.LoginResult;
import com.tormetra.android.login.model.LoginStatus;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.session.pojo.SessionCreationResult;
import com.tormetra.android.session.pojo.SimpleRole;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Personrole;
import com.tormetra.base.pojo.Role;

import java.util.ArrayList;
import java.util.List;

public abstract class WibaseSessionController implements SessionController {

    /**
     * Created lazily from the constructor's helper. After that, getSqlHelper returns this
     * controller's helper, not the field.
     */
    private WibaseDatabaseController databaseController;

    /**
     * Changed through postValue, so observers get updates asynchronously on the main thread, and a
     * read right after posting may still return the old value.
     */
    protected MutableLiveData<Long> activeUserId = new MutableLiveData<>();

    private WiSQLiteOpenHelper sqlHelper;

    public WibaseSessionController(WiSQLiteOpenHelper sqlHelper) {
        this.sqlHelper = sqlHelper;
        // This calls the subclass override from the superclass constructor, before subclass fields
        // are set, so overrides may rely only on state held in this class.
        updateActiveUser();
    }

    public WibaseDatabaseController getDatabaseController() {
        if (this.databaseController == null) {
            this.databaseController = WibaseDatabaseController.getInstance(this.sqlHelper);
        }
        return this.databaseController;
    }

    public WiSQLiteOpenHelper getSqlHelper() {
        // All queries made through this method use the helper owned by the
        // WibaseDatabaseController instance.
        return getDatabaseController().getSqlHelper();
    }

    public Context getAppContext() {
        return getSqlHelper().getContext();
    }

    @Override
    public SessionContext createContextByTag(String tag) {
        return createContextByTagOrBarcode(true, tag);
    }

    @Override
    public SessionContext createContextByBarcode(String barcode) {
        return createContextByTagOrBarcode(false, barcode);
    }

    /**
     * Returns null when no person matches the code. Otherwise the subclass's createContext
     * persists and returns a new session.
     */
    private SessionContext createContextByTagOrBarcode(boolean byTag, String code) {
        PersonMobile personMobile = getPersonMobileByTagOrBarcode(byTag, code);

        if (personMobile != null) {
            return createContext(personMobile.getId());
        }

        return null;
    }

    @Override
    public SessionCreationResult createContextByCredentials(String loginname, String password) {
        LoginResult loginResult = getPersonMobileByCredentials(loginname, password);

        // Only SUCCESS creates a session. PASSWORD_NOT_SET keeps the person id so the caller knows
        // who lacks a password. Every other status becomes INVALID_CREDENTIALS without a person
        // id, and the error code is passed through unchanged.
        switch (loginResult.getStatus()) {
            case SUCCESS:
                SessionContext sessionContext = createContext(loginResult.getPersonId());
                return new SessionCreationResult(
                        sessionContext, LoginStatus.SUCCESS, loginResult.getPersonId(), loginResult.getErrorCode());
            case PASSWORD_NOT_SET:
                return new SessionCreationResult(
                        null, LoginStatus.PASSWORD_NOT_SET, loginResult.getPersonId(), loginResult.getErrorCode());
            default:
                return new SessionCreationResult(
                        null, LoginStatus.INVALID_CREDENTIALS, null, loginResult.getErrorCode());
        }
    }


    @Override
    public void destroyContext(SessionContext sessionContext) {
        // A null context is ignored. After a deletion the subclass recomputes the active user from
        // the remaining sessions.
        if (sessionContext != null) {
            getSqlHelper().delete(sessionContext);
            updateActiveUser();
        }
    }

    /**
     * Not a read-only check: every expired session found is deleted. Returns true only when at
     * least one unexpired session remains.
     */
    @Override
    public boolean hasActiveContext() {
        List<SessionContext> sessionContexts = getSqlHelper().select(SessionContext.class);
        List<SessionContext> validSessions = new ArrayList<>();
        for (SessionContext sessionContext : sessionContexts) {
            if(sessionContext.isExpired()){
               destroyContext(sessionContext);
            } else{
                validSessions.add(sessionContext);
            }
        }
        return !validSessions.isEmpty();
    }

    public boolean verifyPassword(PersonMobile localPerson, String passwordFromBackend) {
        // True only when the credential check with the person's stored login name gives SUCCESS.
        LoginResult result = getPersonMobileByCredentials(localPerson.getLoginname(), passwordFromBackend);
        return result.getStatus() == LoginStatus.SUCCESS;
    }

    public boolean isLoggedIn(PersonMobile person) {
        WiSQLiteOpenHelper sqlHelper = getSqlHelper();
        // A session counts when sessionEnd is 0, meaning no limit, or not earlier than now in UTC
        // milliseconds. Unlike hasActiveContext, this deletes nothing.
        List<SessionContext> sessionContexts = sqlHelper.select(SessionContext.class,
                "userid = ? and (sessionEnd = 0 or sessionEnd >= ?)",
                new String[]{"" + person.getId(), "" + DatetimeUtils.currentTimeMillisUTC()});
        return sessionContexts != null && !sessionContexts.isEmpty();
    }

    protected PersonMobile getPersonMobileByTagOrBarcode(boolean byTag, String code) {
        WibaseDatabaseController databaseController = getDatabaseController();
        if (byTag) {
            return databaseController.getPersonMobileByTag(code);
        } else {
            return databaseController.getPersonMobileByBarcode(code);
        }
    }

    /**
     * Error codes: "1" password not set, "2" unknown loginname, "3" wrong password, "4" empty loginname.
     */
    protected LoginResult getPersonMobileByCredentials(String _loginname, String _password) {

        // The emptiness check runs before trimming, so a login name of only spaces passes it and
        // is then looked up as an empty name.
        if (_loginname == null || _loginname.isEmpty()) {
            return new LoginResult(LoginStatus.INVALID_CREDENTIALS, null, "4");
        }

        // A null password is treated as empty. Both inputs are trimmed, so surrounding spaces
        // never affect the result.
        String password = _password != null ? _password.trim() : "";

        final String loginname = _loginname.trim();

        List<PersonMobile> personMobiles = getDatabaseController().getSqlHelper().select(PersonMobile.class, "loginname = ?", new String[]{loginname});
        if (personMobiles != null && !personMobiles.isEmpty()) {
            // People sharing the login name are tried in query order. The first one without a
            // stored hash ends the search with PASSWORD_NOT_SET, and the first whose hash matches
            // returns SUCCESS.
            for (PersonMobile personMobile : personMobiles) {
                String salt = personMobile.getPasswordsalt();
                String passwordFromDb = personMobile.getPasswordhash();

                salt = salt == null ? "" : salt;
                if (passwordFromDb == null || passwordFromDb.isEmpty()) {
                    return new LoginResult(LoginStatus.PASSWORD_NOT_SET, personMobile.getId(), "1");
                }
                // For example, password "abc" with salt "xyz" hashes the string "abcxyz" into 64
                // lowercase hex characters, so stored hashes must use the same format. A null salt
                // hashes the password alone.
                String passwordHash = Utils.createdSaltedPassword(password, salt);

                if (passwordHash.equals(passwordFromDb)) {
                    return new LoginResult(LoginStatus.SUCCESS, personMobile.getId(), null);
                }
            }
        } else {
            return new LoginResult(LoginStatus.INVALID_CREDENTIALS, null, "2");
        }

        // Reached only when at least one person has the login name but none of their hashes
        // matched.
        return new LoginResult(LoginStatus.INVALID_CREDENTIALS, null, "3");
    }

    protected List<SimpleRole> getSimpleRoles(long personMobileId) {
        List<SimpleRole> simpleRoles = new ArrayList<>();

        // Queries through the constructor's helper field directly rather than through
        // getSqlHelper.
        List<Personrole> personroles = sqlHelper.select(Personrole.class, "person_id", "=", "" + personMobileId);
        if(personroles != null && !personroles.isEmpty()) {
            List<String> roleIds = new ArrayList<>();
            for (Personrole personrole : personroles) {
                long today = DatetimeUtils.getFirstMillisecondOfDay(DatetimeUtils.currentTimeMillisUTC());

                // A role counts when validfrom is set and already reached, and validtil is 0 (no
                // end) or after the start of today. A validtil earlier today but after midnight
                // therefore still counts for the rest of the day.
                if (personrole.getValidfrom() > 0 && personrole.getValidfrom() <= DatetimeUtils.currentTimeMillisUTC()
                        && (personrole.getValidtil() == 0 || personrole.getValidtil() > today)) {
                    roleIds.add("" + personrole.getRole_id());
                }
            }
            // The qualifying roles are fetched in one query over the collected ids.
            List<Role> roles = sqlHelper.selectIn(Role.class, "id", roleIds);
            if (roles != null && !roles.isEmpty()) {
                for (Role role : roles) {
                    SimpleRole simpleRole = new SimpleRole();
                    simpleRole.setId(role.getId());
                    simpleRole.setAlias(role.getAlias());
                    simpleRole.setDescription(role.getDescription());
                    simpleRoles.add(simpleRole);
                }
            }
        }

        return simpleRoles;
    }

    /**
     * Get a <code>List</code> of the expired session contexts.
     *
     * @return
     */
    @Override
    public List<SessionContext> getInvalidSessions() {
        // Only collects expired sessions; deleting them is left to the caller, as SessionService
        // does.
        List<SessionContext> sessionContexts = getSqlHelper().select(SessionContext.class);
        List<SessionContext> invalidSessions = new ArrayList<>();
        for (SessionContext sessionContext : sessionContexts) {
            if(sessionContext.isExpired()){
                invalidSessions.add(sessionContext);
            }
        }
        return invalidSessions;
    }

    @Override
    public void saveSessionContext(SessionContext sessionContext) {
        if(sessionContext != null){
           // Updates the row when it exists and inserts it otherwise. activeUserId is not
           // recomputed here.
           getSqlHelper().updateOrInsert(sessionContext);
        }
    }

    public LiveData<Long> getActiveUserId() {
        return activeUserId;
    }

    /**
     * Posts the id without touching the database, so it may differ from what updateActiveUser
     * would compute from the stored sessions.
     */
    public void setActiveUserId(Long userId) {
        activeUserId.postValue(userId);
    }

    /**
     * Subclasses derive the active user from the stored sessions. Called from the constructor and
     * after each deletion.
     */
    protected abstract void updateActiveUser();
}
