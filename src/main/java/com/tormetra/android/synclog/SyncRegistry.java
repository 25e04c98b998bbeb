/*
 * Static, process-wide registry of per-type sync settings. Confs are stored once by id, and each
 * conf's size index is also stored under its class name. Calls to addInSaveSequence build a save
 * order, and type definitions are appended to a list. Nothing removes entries, so registrations
 * last for the life of the process.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.synclog.poji.Syncable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SyncRegistry {

    public static final int SIZE_INDEX_DEFAULT = 1;

    private static final Map<Long, SyncableConf> SYNCABLE_CONFS = new HashMap<>();
    private static final Map<String, Integer> SYNCABLE_SIZE_INDEXES = new HashMap<>();

    /**
     * Incremented before each use, so the first type added gets 1, the next 2, and so on.
     */
    private static int SAVE_SEQUENCE = 0;
    private static Map<String,Integer> SAVE_SEQUENCE_MAP = new HashMap<>();
    private static List<TypeDefinition> TYPE_DEFINITIONS = new ArrayList<>();

    /**
     * Null or an already used id raises IllegalArgumentException before anything is stored. A
     * second conf with a new id but the same class overwrites the first one's size index.
     */
    public static synchronized void addSyncableConf(SyncableConf syncableConf) {
        if(syncableConf != null) {
            long syncableConfId = syncableConf.getId();
            if(!SYNCABLE_CONFS.containsKey(syncableConfId)) {
                SYNCABLE_CONFS.put(syncableConfId, syncableConf);
                SYNCABLE_SIZE_INDEXES.put(syncableConf.getSyncableClass().getName(), syncableConf.getSizeindex());
            } else {
                throw new IllegalArgumentException("syncableConf with id " + syncableConfId + " is already registered");
            }
        } else {
            throw new IllegalArgumentException("syncableConf must not be null!");
        }
    }

    /**
     * Returns the live map itself, so changes by a caller alter the registry.
     */
    public static synchronized Map<Long, SyncableConf> getSyncableConfs() {
        return SYNCABLE_CONFS;
    }

    /**
     * Linear scan over HashMap values, so with several confs of one class the match is not fixed;
     * null when none match.
     */
    public static synchronized SyncableConf getSyncableConf(Class<? extends Syncable> syncableClass) {
        for(SyncableConf syncableConf : SYNCABLE_CONFS.values()) {
            if(syncableConf.getSyncableClass().equals(syncableClass)) {
                return syncableConf;
            }
        }
        return null;
    }

    public static synchronized int getSyncableSizeIndex(Class<? extends Syncable> syncableClass) {
        return getSyncableSizeIndex(syncableClass.getName());
    }

    public static synchronized int getSyncableSizeIndex(String type) {
        Integer sizeIndex = SYNCABLE_SIZE_INDEXES.get(type);
        if(sizeIndex != null) {
            return sizeIndex.intValue();
        } else {
            return SIZE_INDEX_DEFAULT;
        }
    }

    public static void addInSaveSequence(Class<? extends Syncable> syncableClass) {
        addInSaveSequence(syncableClass.getName());
    }

    /**
     * Re-adding a name moves it later: adding A, then B, then A leaves B at 2 and A at 3.
     */
    public static void addInSaveSequence(String syncableClassName) {
        ++SAVE_SEQUENCE;
        SAVE_SEQUENCE_MAP.put(syncableClassName, Integer.valueOf(SAVE_SEQUENCE));
    }

    public static int getSaveSequence(Class<? extends Syncable> syncableClass) {
        return getSaveSequence(syncableClass.getName());
    }

    /**
     * Unboxes the stored value, so the name must have been added first; an unknown name gives a
     * NullPointerException.
     */
    public static int getSaveSequence(String syncableClassName) {
        return SAVE_SEQUENCE_MAP.get(syncableClassName);
    }

    /**
     * Orders by save sequence; types never added keep their order behind the added ones.
     */
    public static synchronized List<SyncSaveTypeConf> sortBySaveSequence(List<SyncSaveTypeConf> typeConfList) {
        List<SyncSaveTypeConf> typeConfListSorted = new ArrayList<>(typeConfList);
        // Types never added sort last via Integer.MAX_VALUE, and the stable sort keeps their
        // relative order. Example: with A at 1 and B at 2, input [X, B, A] gives [A, B, X]; the
        // input list is left unchanged.
        typeConfListSorted.sort(Comparator.comparingInt(typeConf -> SAVE_SEQUENCE_MAP.getOrDefault(typeConf.getType(), Integer.MAX_VALUE)));
        return typeConfListSorted;
    }

    public static synchronized void addTypeDefinition(TypeDefinition typeDefinition) {
        TYPE_DEFINITIONS.add(typeDefinition);
    }

    public static synchronized List<TypeDefinition> getTypeDefinitions() {
        return TYPE_DEFINITIONS;
    }

    /**
     * First match in insertion order wins, since addTypeDefinition appends without checking for
     * duplicates.
     */
    public static synchronized TypeDefinition getTypeDefintion(Class<? extends Syncable> syncableClass) {
        for(TypeDefinition typeDefinition : TYPE_DEFINITIONS) {
            if(typeDefinition.getTypeClass().equals(syncableClass)) {
                return typeDefinition;
            }
        }
        return null;
    }

}
