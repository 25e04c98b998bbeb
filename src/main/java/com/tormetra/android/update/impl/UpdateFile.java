/*
 * Wraps the list of Update entries that the update-check file is read into.
 */
package com.tormetra.android.update.impl;

import java.util.List;

/**
 * The update-check file: {"updates":[...]}.
 */
public class UpdateFile {

    private List<Update> updates;

    public List<Update> getUpdates() {
        return updates;
    }
}
