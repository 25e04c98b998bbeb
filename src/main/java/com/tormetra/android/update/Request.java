/*
 * Runs an app self-update as an AsyncTask chain of pluggable steps: check, confirm before
 * retrieving, retrieve, confirm before installing, install. Each step's strategy reports through a
 * listener whose callback calls the next step. A lifecycle strategy picks which step the chain
 * starts from, so it can resume with saved results. The check, confirm, retrieve and install
 * strategies must be set before execute, while a missing lifecycle strategy is replaced by the
 * default. The static helpers work without a task, from the saved update state.
 */
package com.tormetra.android.update;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.update.strategy.CheckStrategy;
import com.tormetra.android.update.strategy.ConfirmStrategy;
import com.tormetra.android.update.strategy.InstallStrategy;
import com.tormetra.android.update.strategy.Lifecycle;
import com.tormetra.android.update.strategy.LifecycleStrategy;
import com.tormetra.android.update.strategy.RetrieveStrategy;
import com.tormetra.android.update.strategy.impl.DbConfirmStrategy;
import com.tormetra.android.update.strategy.impl.DefaultLifecyleStrategy;
import com.tormetra.android.update.strategy.listener.CheckListener;
import com.tormetra.android.update.strategy.listener.ConfirmListener;
import com.tormetra.android.update.strategy.listener.MaybeInstallListener;
import com.tormetra.android.update.strategy.listener.RetrieveListener;
import com.tormetra.android.update.strategy.result.CheckResult;
import com.tormetra.android.update.strategy.result.ConfirmResult;
import com.tormetra.android.update.strategy.result.RetrieveResult;

public class Request  extends AsyncTask<Void, Void, Void> {
	private static final String LOGTAG = Request.class.getName();
	private Context context;
	private LifecycleStrategy lifecycleStrategy;
	private CheckStrategy checkStrategy;
	private ConfirmStrategy confirmStrategy;
	private RetrieveStrategy retrieveStrategy;
	private InstallStrategy installStrategy;
	
	public Request(final Context context){
		this.context = context;
	}
	
	public synchronized static boolean isInstallable(final Context context, final WiSQLiteOpenHelper sqLiteOpenHelper){
		return DatabaseController.isInstallable(context, sqLiteOpenHelper);
	}

	/**
	 * Reports the outcome through maybeInstallListener: notPossible when no installable file
	 * exists, confirmed after installing, or notConfirmed when the confirmation is refused or
	 * null.
	 */
	public synchronized static void maybeInstall(final Context context,
							final WiSQLiteOpenHelper sqLiteOpenHelper,
							final boolean confirmBeforeInstall,
							final InstallStrategy installStrategy,
							final MaybeInstallListener maybeInstallListener){
		final Uri installableUri = DatabaseController.getInstallableUri(context, sqLiteOpenHelper);
		if(installableUri != null){
			if(confirmBeforeInstall){
				// The confirmation is handed a successful RetrieveResult wrapping the already
				// downloaded file, so it can ask as if retrieval had just finished.
				DbConfirmStrategy confirmStrategy = new DbConfirmStrategy(sqLiteOpenHelper, false, true);
				RetrieveResult retrieveResult = new RetrieveResult(true);
				retrieveResult.setUri(installableUri);
				confirmStrategy.confirmPreInstall(context, retrieveResult, new ConfirmListener() {
					@Override
					public void onConfirmDone(ConfirmResult confirmResult) {
						if(confirmResult != null && confirmResult.isConfirmed()){
							installStrategy.install(context, installableUri);
							maybeInstallListener.confirmed();
						} else {
							maybeInstallListener.notConfirmed();
						}
					}
				});
			}else{
				installStrategy.install(context, installableUri);
				maybeInstallListener.confirmed();
			}
		}else{
			maybeInstallListener.notPossible();
		}
	}

	@Override
	protected void onPreExecute() {
		// AsyncTask calls this from execute before the background work, so a missing strategy
		// throws to the caller of execute and no background step runs.
		checkStrategies();
	}

	/**
	 * Only the first missing strategy, in the order check, confirm, retrieve, install, is named in
	 * the exception; the lifecycle check runs only when all four are set.
	 */
	protected void checkStrategies() throws IllegalStateException{
		String errorMessage = null;
		if(getCheckStrategy() == null){
			errorMessage = "checkStrategy not set";
		}else if(getConfirmStrategy() == null){
			errorMessage = "confirmStrategy not set";
		}else if(getRetrieveStrategy() == null){
			errorMessage = "retrieveStrategy not set";
		}else if(getInstallStrategy() == null){
			errorMessage = "installStrategy not set";
		}
		if(errorMessage != null){
			throw new IllegalStateException(errorMessage);
		}
		checkLifecyleStrategy();
	}

	protected void checkLifecyleStrategy(){
		if(getLifecycleStrategy() == null){
			lifecycleStrategy = new DefaultLifecyleStrategy();
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		synchronized(this){
			try{
				Lifecycle lifecyle = getLifecycleStrategy().getLifecyle(context);
				// Start phases 1 to 4 resume at check, after check, after the pre-retrieve
				// confirmation, or after retrieval, taking the earlier results from the lifecycle;
				// any other value does nothing. For example, phase 3 retrieves with the saved
				// confirmation and check result without checking again.
				switch(lifecyle.getStartPhase()){
					case 1:
						check();
						break;
					case 2:
						onCheckDone(lifecyle.getCheckResult());
						break;
					case 3:
						onConfirmPreRetrieveDone(lifecyle.getPreRetrieveConfirmResult(), lifecyle.getCheckResult());
						break;
					case 4:
						onRetrieveDone(lifecyle.getRetrieveResult());
						break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void check(){
		getCheckStrategy().check(context, new CheckListener() {
			@Override
			public void onCheckDone(CheckResult checkResult) {
				Request.this.onCheckDone(checkResult);
			}
		});
	}

	protected void onCheckDone(final CheckResult checkResult){
		WiLog.d(LOGTAG, "onCheckDone");
		// A null or not-updatable result ends the chain here with no further callback.
		if(checkResult != null && checkResult.isUpdatable()){
			getConfirmStrategy().confirmPreRetrieve(context, checkResult, new ConfirmListener() {
				@Override
				public void onConfirmDone(ConfirmResult confirmResult) {
					Request.this.onConfirmPreRetrieveDone(confirmResult, checkResult);
				}
			});
		}
	}
	
	protected void onConfirmPreRetrieveDone(ConfirmResult confirmResult, final CheckResult checkResult){
		WiLog.d(LOGTAG, "onConfirmPreRetrieveDone");
		if(confirmResult != null && confirmResult.isConfirmed()){
			// checkResult is read without a null test, so a phase-3 start needs the lifecycle to
			// hold a check result.
			getRetrieveStrategy().retrieve(context, checkResult.getRetrieveURL(), checkResult.getVersion(), checkResult.getVersionCode(), new RetrieveListener() {
				@Override
				public void onRetrieveDone(RetrieveResult retrieveResult) {
					Request.this.onRetrieveDone(retrieveResult);
				}
			});
		}
	}
	
	protected void onRetrieveDone(final RetrieveResult retrieveResult){
		WiLog.d(LOGTAG, "onRetrieveDone");
		// Only a successful retrieval moves on to the pre-install confirmation; otherwise the
		// chain stops.
		if(retrieveResult != null && retrieveResult.isSuccess()){
			getConfirmStrategy().confirmPreInstall(context, retrieveResult, new ConfirmListener() {
				@Override
				public void onConfirmDone(ConfirmResult confirmResult) {
					Request.this.onConfirmPreInstallDone(confirmResult, retrieveResult);
				}
			});
		}
	}
	
	protected void onConfirmPreInstallDone(ConfirmResult confirmResult, final RetrieveResult retrieveResult){
		WiLog.d(LOGTAG, "onConfirmPreInstallDone");
		if(confirmResult != null && confirmResult.isConfirmed()){
			// Installs the URI that the retrieve step produced.
			getInstallStrategy().install(context, retrieveResult.getUri());
		}		
	}

	public LifecycleStrategy getLifecycleStrategy() {
		return lifecycleStrategy;
	}

	/**
	 * Optional: if left null, onPreExecute puts a DefaultLifecyleStrategy here.
	 */
	public void setLifecycleStrategy(LifecycleStrategy lifecycleStrategy) {
		this.lifecycleStrategy = lifecycleStrategy;
	}
	


	/**
	 * Nothing runs after the background work; results travel only through the strategies'
	 * listeners.
	 */
	@Override
	protected void onPostExecute(Void result) {
		
	}

	public CheckStrategy getCheckStrategy() {
		return checkStrategy;
	}

	/**
	 * The check, confirm, retrieve and install setters must all be called before execute.
	 */
	public void setCheckStrategy(CheckStrategy checkStrategy) {
		this.checkStrategy = checkStrategy;
	}

	public ConfirmStrategy getConfirmStrategy() {
		return confirmStrategy;
	}

	public void setConfirmStrategy(ConfirmStrategy confirmStrategy) {
		this.confirmStrategy = confirmStrategy;
	}

	public RetrieveStrategy getRetrieveStrategy() {
		return retrieveStrategy;
	}

	public void setRetrieveStrategy(RetrieveStrategy retrieveStrategy) {
		this.retrieveStrategy = retrieveStrategy;
	}

	public InstallStrategy getInstallStrategy() {
		return installStrategy;
	}

	public void setInstallStrategy(InstallStrategy installStrategy) {
		this.installStrategy = installStrategy;
	}



}
