package com.tormetra.android.common.util;

import com.tormetra.android.common.poji.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class ModelUtils {

    private ModelUtils() {
    }

    /**
     * The ids in list order, as strings for where-clause arguments. A null list gives an empty
     * list.
     */
    public static List<String> getIdsAsStrings(List<? extends Identifiable> models) {
        List<String> ids = new ArrayList<>();
        if (models != null) {
            for (Identifiable model : models) {
                ids.add(String.valueOf(model.getId()));
            }
        }
        return ids;
    }

}
