package com.tormetra.android.pos.di;

import android.content.Context;

import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.base.SyncApp;

import java.text.NumberFormat;
import java.util.Locale;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Bindings of the app for injected types that have no @Inject constructor.
 */
@Module
@InstallIn(SingletonComponent.class)
public class AppModule {

    /**
     * Amounts in euro, German notation (1.234,50 €).
     */
    @Provides
    public static NumberFormat providesCurrencyFormatter() {
        return NumberFormat.getCurrencyInstance(Locale.GERMANY);
    }

    /**
     * The session controller over the app database (a singleton of its own).
     */
    @Provides
    public static WibaseMultiSessionController providesSessionController(@ApplicationContext Context context) {
        return WibaseMultiSessionController.getInstance(SyncApp.getSqlHelper(context));
    }

    /**
     * The application context, for the modules that take a plain Context.
     */
    @Provides
    public static Context providesContext(@ApplicationContext Context context) {
        return context;
    }

    /**
     * Logs the line of each wicloud request and answer.
     */
    @Provides
    public static HttpLoggingInterceptor providesHttpLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }
}
