package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * A single factory serves the whole component and looks up providers in the class-keyed map.
 */
@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Get the ViewModel Provider based on modelClass.
        Provider<ViewModel> creator = creators.get(modelClass);
        // If a Provider for such ViewModel cannot be found based on exact modelClass,
        // fallback on assignable search.
        if (creator == null) {
            // Takes the first key that is modelClass or a subclass of it. When several keys match,
            // the map's iteration order decides which one is used.
            for (Map.Entry entry : creators.entrySet()) {
                Class keyClass = (Class) entry.getKey();
                if (modelClass.isAssignableFrom(keyClass)) {
                    creator = (Provider<ViewModel>) entry.getValue();
                    break;
                }
            }
        }
        // If such Provider isn't available for fallback query, fail.
        if (creator == null) {
            // Thrown when no key equals or extends modelClass.
            throw new IllegalArgumentException("Unknown model class " + modelClass);
        }
        // Otherwise, create a new instance of the ViewModel.

        try {
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
