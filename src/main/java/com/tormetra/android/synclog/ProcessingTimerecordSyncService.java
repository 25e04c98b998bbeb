/*
 * Sync service that adds processing handling on top of the time record sync. Before saving it runs
 * three steps in order: the subclass books processings, time records are booked, and stored
 * processings with a zero creator or activity are repaired from their simple processing. Every
 * sync save of a Processing also saves a Processingprotocol describing the operation, and that
 * save goes through super.syncSave. sqlHelper and dbc are inherited shared fields that are filled
 * lazily here when null; dbc is built from sqlHelper.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.sqlite.stat.WriteStatement;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.Processing;
import com.tormetra.base.pojo.Processingprotocol;
import com.tormetra.base.pojo.simple.SimpleProcessing;

import java.util.List;

/**
 * Used to synchronize the client data with the server.
 *
 */
public abstract class ProcessingTimerecordSyncService extends TimerecordSyncService {

	public ProcessingTimerecordSyncService(String name) {
		super(name);
	}

	/**
	 * Subclass hook, the first step of onBeforeSave; it receives the same two statement lists that
	 * are later handed to bookTimerecords.
	 */
	protected abstract void bookProcessings(List<WriteStatement> statements, List<WriteStatement> otherStatements);

	/**
	 * This method may book time records from other sources like processings
	 * @param statements
	 * @param otherStatements
	 */
	@Override
	protected void onBeforeSave(List<WriteStatement> statements, List<WriteStatement> otherStatements) {
		// Processings are booked before time records, and the repair of processing data always
		// runs last.
		bookProcessings(statements, otherStatements);
		bookTimerecords(statements, otherStatements);
		maybeSetProcessingDataAgain();
	}

	/**
	 * Restores a missing creator person and activity of stored
	 * processings from their simple processing.
	 */
	private void maybeSetProcessingDataAgain() {
		// sqlHelper is set before dbc because the controller instance is obtained from it.
		if (sqlHelper == null) {
			sqlHelper = getSqlHelper();
		}
		if (dbc == null) {
			dbc = WibaseDatabaseController.getInstance(sqlHelper);
		}
		// Both placeholders are bound to "0", so a row is selected when either its creator person
		// or its activity is unset.
		List<Processing> unpersonizedProcessings = sqlHelper.select(Processing.class, "creator_person_id = ? OR activity_id = ?", new String[] {"0","0"});
		if (unpersonizedProcessings != null) {
			for (Processing unpersonizedProcessing : unpersonizedProcessings) {
				SimpleProcessing simpleProcessing = dbc.getSimpleProcessingByProcessingId(unpersonizedProcessing.getId());
				if (simpleProcessing != null) {
					boolean dirty = false;
					// A field is copied only when the processing's value is 0 and the simple
					// processing's value is not. For example, creator 0 with simple creator 42
					// becomes 42, while an activity already at 7 stays 7.
					if (unpersonizedProcessing.getCreator_person_id() == 0 && simpleProcessing.getCreator_person_id() != 0) {
						unpersonizedProcessing.setCreator_person_id(simpleProcessing.getCreator_person_id());
						dirty = true;
					}
					if (unpersonizedProcessing.getActivity_id() == 0 && simpleProcessing.getActivity_id() != 0) {
						unpersonizedProcessing.setActivity_id(simpleProcessing.getActivity_id());
						dirty = true;
					}
					// A row is written only when a field changed. Rows whose simple processing
					// also holds 0 are left as they are and will be selected again on the next
					// run.
					if (dirty) {
						sqlHelper.update(unpersonizedProcessing);
					}
				}
			}
		}
	}

	/**
	 * Uses the inherited immediately and tryWithIdFromRanges fields, and routes through the
	 * three-argument override below, so a saved Processing also gets its protocol.
	 */
	@Override
	protected int syncSave(Syncable syncableFromClass) {
		return syncSave(syncableFromClass, immediately, tryWithIdFromRanges);
	}

	/**
	 * Additionally to the syncSave mechanism in super, also Processingprotocolentries
	 * are created when a Processing is saved.
	 * @param syncableFromClass
	 * @param immediately
	 * @param tryWithIdFromRanges
	 * @return
	 */
	@Override
	protected int syncSave(Syncable syncableFromClass, boolean immediately, boolean tryWithIdFromRanges) {
		// The protocol's operation type comes from the parent's result: INSERT maps to "I", and
		// any other result maps to "U".
		int dbaction = super.syncSave(syncableFromClass, immediately, tryWithIdFromRanges);

		maybeSyncSaveProcessingProtocol(syncableFromClass, dbaction == Constants.SyncSaveDBAction.INSERT ? "I" : "U", immediately, tryWithIdFromRanges);

		return dbaction;
	}

	/**
	 * A null processing is ignored. Otherwise a protocol of operation type "E" with event type 1
	 * is saved. It passes through the override, but because it is not a Processing, no second
	 * protocol is added.
	 */
	public void linkToPicking(Processing processing) {
		if (processing != null)
		{
			Processingprotocol processingprotocol = createProcessingprotocol(processing, "E");
			fillProcessingprotocol(processingprotocol, processing);
			processingprotocol.setProtocoleventtype_id(1L);
			syncSave(processingprotocol);
		}
	}

	protected void maybeSyncSaveProcessingProtocol(Syncable syncableFromClass, String operationtype, boolean immediately, boolean tryWithIdFromRanges) {
		if (syncableFromClass instanceof Processing) {

			Processingprotocol processingprotocol;

			// When a record whose last action is "I" is now updated, the existing "I" protocol is
			// reused and refreshed instead of adding a "U" one. A new "U" protocol is created only
			// if no "I" protocol is found.
			boolean findExistingFirst = operationtype.equals("U") && syncableFromClass.getLastAction().equals("I");
			if (findExistingFirst) {
				processingprotocol = getProcessingprotocol((Processing) syncableFromClass);
				if (processingprotocol == null) {
					processingprotocol = createProcessingprotocol((Processing) syncableFromClass, operationtype);
				}
			} else {
				processingprotocol = createProcessingprotocol((Processing) syncableFromClass, operationtype);
			}

			fillProcessingprotocol(processingprotocol, (Processing) syncableFromClass);
			// Saving through super skips this class's override and its protocol step.
			super.syncSave(processingprotocol, immediately, tryWithIdFromRanges);
		}
	}

	/**
	 * Looks up protocols of type "I" for the processing, binding its id as text, and returns the
	 * first one; it returns null when there is none.
	 */
	protected Processingprotocol getProcessingprotocol(Processing processing) {
		if (sqlHelper == null) {
			sqlHelper = getSqlHelper();
		}
		List<Processingprotocol> result = sqlHelper.select(Processingprotocol.class,
				"processing_id = ? AND operationtype = ?",
				new String[]{"" + processing.getId(), "I"});
		if (result != null && !result.isEmpty()) {
			Processingprotocol processingprotocol = result.get(0);
			return processingprotocol;
		}
		return null;
	}

	/**
	 * Sets only the operation type; all data fields are filled afterwards by
	 * fillProcessingprotocol.
	 */
	protected Processingprotocol createProcessingprotocol(Processing processing, String operationtype) {
		Processingprotocol processingprotocol = new Processingprotocol();
		processingprotocol.setOperationtype(operationtype);
		return processingprotocol;
	}

	/**
	 * Copies the processing's times, locations, end type and creator into the protocol. The
	 * operation person is the creator, and the operation time is the current UTC milliseconds, so
	 * a reused protocol gets a fresh timestamp.
	 */
	protected void fillProcessingprotocol(Processingprotocol processingprotocol, Processing processing) {
		processingprotocol.setOperation_person_id(processing.getCreator_person_id());
		processingprotocol.setOperation_processing_id(processing.getId());
		processingprotocol.setOperationtime(DatetimeUtils.currentTimeMillisUTC());

		processingprotocol.setProcessing_id(processing.getId());
		processingprotocol.setCreator_person_id(processing.getCreator_person_id());
		processingprotocol.setStart(processing.getStart());
		processingprotocol.setEnd(processing.getEnd());
		processingprotocol.setStart_locationtag_id(processing.getStart_locationtag_id());
		processingprotocol.setEnd_locationtag_id(processing.getEnd_locationtag_id());
		processingprotocol.setLocation_id(processing.getLocation_id());
		processingprotocol.setProcessingendtype_id(processing.getProcessingendtype_id());
	}



}
