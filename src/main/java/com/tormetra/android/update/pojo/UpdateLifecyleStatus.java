package com.tormetra.android.update.pojo;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * Gibt über die Strategien die verschiedenen Schritte der Updateverwaltung an.
 */
public class UpdateLifecyleStatus extends IdentityBase {

    /** Version, die installiert werden soll (check-vorgang). */
    private String lastversion;
    private Long lastVersionCode;

    /** Version, die neu ist und bereit zum installieren (bereit nach dem download). */
    private String newVersion;
    private Long newVersionCode;

    /** Pfad der Datei, die bereits downgeloaded wurde. */
    private String filepath;

    public String getLastversion() {
        return lastversion;
    }

    public void setLastversion(String lastversion) {
        this.lastversion = lastversion;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public Long getLastVersionCode() {
        return lastVersionCode;
    }

    public void setLastVersionCode(Long lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }

    public Long getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(Long newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
