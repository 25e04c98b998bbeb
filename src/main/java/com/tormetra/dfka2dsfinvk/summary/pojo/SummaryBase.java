/*
 * Common base for summaries with Lombok-generated accessors; both message lists start empty, so
 * addError, addWarning, hasErrors and hasWarnings work without null checks unless a setter
 * replaces a list with null.
 */
package com.tormetra.dfka2dsfinvk.summary.pojo;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

import lombok.Data;

@Data
public abstract class SummaryBase implements Summary {

    private int version;
    private OffsetDateTime summaryCreatedAt;
    private List<String> errors = new ArrayList<>();
    private List<String> warnings = new ArrayList<>();

    public void addError(String message){
        errors.add(message);
    }

    public void addWarning(String message){
        warnings.add(message);
    }

    public boolean hasErrors(){
        return errors.size() > 0;
    }

    public boolean hasWarnings(){
        return warnings.size() > 0;
    }

}
