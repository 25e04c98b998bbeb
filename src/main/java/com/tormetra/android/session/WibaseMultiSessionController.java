package com.tormetra.android.session;

import com.tormetra.android.common.Constants;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.session.pojo.SimpleUser;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.PersonMobile;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>WibaseMultiSessionController</code> class is the concrete, singleton implementation
 * depending on the wibase backend.
 */
public class WibaseMultiSessionController extends WibaseSessionController implements MultiSessionController {

	private static WibaseMultiSessionController INSTANCE = null;

	private WibaseMultiSessionController(WiSQLiteOpenHelper sqlHelper) {
		super(sqlHelper);
	}

	/**
	 * Creates or returns a the singleton instance of this session controller.
	 * 
	 * @return INSTANCE (singleton)
	 */
	public static synchronized WibaseMultiSessionController getInstance(WiSQLiteOpenHelper sqlHelper) {
		if (INSTANCE == null) {
			INSTANCE = new WibaseMultiSessionController(sqlHelper);
		}
		return INSTANCE;
	}

	/**
	 * Updates the active user
	 */
	@Override
	protected void updateActiveUser() {
		if(!getActiveContexts().isEmpty()) {
			activeUserId.postValue(getActiveContexts().get(0).getUserid());
		}else{
			activeUserId.postValue(null);
		}
	}

	/**
	 * Creates and persists a new session for a given user id. If it succeeds it sets this user
	 * as active user and returns the new <code>SessionContext</code>.
	 * 
	 * @param userId
	 * @return the newly persisted session context for the logged in user
	 */
	@Override
	public SessionContext createContext(long userId) {
		SessionContext ctx = new SessionContext();
		ctx.setUserid(userId);
		ctx.setSessionStart(DatetimeUtils.currentTimeMillisUTC());
		long maxDuration = SessionUtils
				.getMaxSessionDuration(getAppContext());
		if (maxDuration == 0) {
			ctx.setSessionEnd(0L);
			ctx.setSessionType(3L);
		} else {
			ctx.setSessionEnd(ctx.getSessionStart() + maxDuration);
			ctx.setSessionType(1L);
		}
		activeUserId.postValue(userId);
		getSqlHelper().insertWithNextPositiveId(ctx);
		return ctx;
	}

	/**
	 * Retuns all stored session contexts, regardless of the user they belong to.
	 * @return
	 */
	@Override
	public List<SessionContext> getActiveContexts() {
		return getSqlHelper().select(SessionContext.class);
	}

	/**
	 * Gets the active session context by matching a given <code>userId</code>.
	 * 
	 * @param userId
	 *            of the logged in user
	 * @return current session context
	 */
	@Override
	public SessionContext getActiveContextByUserId(long userId) {
		List<SessionContext> contexts = getSqlHelper().select(SessionContext.class, "userid","=","" + userId);
		if(contexts != null && !contexts.isEmpty()) {
			for(SessionContext ctx : contexts){
				if(ctx.getUserid() == userId){
					return ctx;
				}

			}
		}
		return null;
	}

	/**
	 * For all stored session contexts the corresponding <code>PersonMobile</code> gets queried and
	 * compiled to a list of users.
	 * @return <code>List of SimpleUser</code> objects, or <code>null</code> if there are none
	 */
	@Override
	public List<SimpleUser> getAuthenticatedUsers() {
		List<SimpleUser> result = new ArrayList<SimpleUser>();
		List<SessionContext> sessionContexts = getSqlHelper().select(SessionContext.class);
		for(SessionContext sessionContext : sessionContexts){

			PersonMobile personMobile = getSqlHelper().select(PersonMobile.class, "id", "" + sessionContext.getUserid());
			if(personMobile != null){
				SimpleUser user = new SimpleUser();
				user.setId(personMobile.getId());
				user.setFirstname(personMobile.getFirstname());
				user.setLastname(personMobile.getLastname());
				user.setPhoto(personMobile.getPhoto());
				// language id 4 is Bulgarian
				if(personMobile.getLanguage_id() == 4L){
					io.sentry.android.core.SentryLogcatAdapter.d(getClass().getName(), "set locale to bg");
					user.setLocale("bg");
				} else if(Constants.LOCALE.ABBREVIATION.containsKey(personMobile.getLanguage_id())){
					user.setLocale(Constants.LOCALE.ABBREVIATION.get(personMobile.getLanguage_id()));
				}
				result.add(user);
			}
		}
		return result.isEmpty() ? null : result;
	}
}
