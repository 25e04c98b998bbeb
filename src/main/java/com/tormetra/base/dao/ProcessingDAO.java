package com.tormetra.base.dao;

import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleProcessing;

import java.util.List;

/**
 * Processings and their processing type activations, over the database controller.
 */
public class ProcessingDAO {

    private final WibaseDatabaseController controller;

    public ProcessingDAO(WibaseDatabaseController controller) {
        this.controller = controller;
    }

    /**
     * Stores a new processing under the next free positive id, which it then carries.
     */
    public void insert(SimpleProcessing simpleProcessing) {
        controller.insertWithNextPositiveId(simpleProcessing);
    }

    public void update(SimpleProcessing simpleProcessing) {
        controller.getSqlHelper().update(simpleProcessing);
    }

    /**
     * The latest started processing that is neither ended nor aborted, or null.
     */
    public SimpleProcessing getLastActiveSimpleProcessing() {
        return controller.getActiveSimpleProcessing();
    }

    public ProcessingtypeActivation getLastProcessingtypeActivation(long processingId) {
        return controller.getLastProcessingtypeActivation(processingId);
    }

    /**
     * Like getLastProcessingtypeActivation(long), for one processing type only.
     */
    public ProcessingtypeActivation getLastProcessingtypeActivation(long processingId, long processingtypeId) {
        return controller.getSqlHelper().selectHighest(ProcessingtypeActivation.class, "activelast",
                "processing_id = ? AND processingtype_id = ?", new String[]{processingId + "", processingtypeId + ""});
    }

    public void insert(ProcessingtypeActivation processingtypeActivation) {
        controller.insertWithNextPositiveId(processingtypeActivation);
    }

    public void update(ProcessingtypeActivation processingtypeActivation) {
        controller.getSqlHelper().update(processingtypeActivation);
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processingId) {
        return controller.getProcessingtypeActivations(processingId);
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processingId, long processingtypeId) {
        return controller.getProcessingtypeActivations(processingId, processingtypeId);
    }
}
