package com.tormetra.android.pos.di;

import java.text.NumberFormat;
import java.util.Locale;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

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
}
