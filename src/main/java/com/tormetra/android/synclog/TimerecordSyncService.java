package com.tormetra.android.synclog;

import com.tormetra.android.sqlite.stat.UpdateObjectStatement;
import com.tormetra.android.sqlite.stat.WriteStatement;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.TimerecordRaw;

import java.util.List;

/**
 * Sync service of an app with time recording: before each save the raw time records of this
 * device are booked into the synced TimerecordMobile rows.
 */
public abstract class TimerecordSyncService extends SyncService {

	protected WibaseDatabaseController dbc;

	/**
	 * Passed to syncSave: write at once (true) or in the booking's batch, and take the id from the
	 * id ranges first (true) or a negative local id.
	 */
	protected boolean immediately = false;
	protected boolean tryWithIdFromRanges = true;

	public TimerecordSyncService(String name) {
		super(name);
	}

	/**
	 * A raw whose start is not booked gets a new time record; a raw with an end that is not
	 * booked sets the end of its time record. Raws made on another device are left alone. Time
	 * records and raws are written in one batch.
	 */
	protected void bookTimerecords(List<WriteStatement> statements, List<WriteStatement> otherStatements) {
		if (sqlHelper == null) {
			sqlHelper = getSqlHelper();
		}
		List<TimerecordRaw> raws = sqlHelper.select(TimerecordRaw.class, "startbooked = ? OR endbooked = ?", new String[]{"0", "0"});
		if (raws == null || raws.isEmpty()) {
			return;
		}
		beginForSyncSaveTransaction();
		for (TimerecordRaw raw : raws) {
			boolean bookEnd = raw.getEnd() > 0 && !raw.isEndbooked();
			if (raw.isRemoterecord() || (raw.isStartbooked() && !bookEnd)) {
				continue;
			}
			TimerecordMobile timerecord = raw.isStartbooked() ? sqlHelper.select(TimerecordMobile.class, raw.getTimerecordmobile_id()) : null;
			if (timerecord == null) {
				timerecord = new TimerecordMobile();
				timerecord.setStart(raw.getStart());
				timerecord.setPerson_id(raw.getPerson_id());
				timerecord.setCostcenter_id(raw.getCostcenter_id());
				timerecord.setProcessing_id(raw.getProcessing_id());
				timerecord.setProcessingtype_id(raw.getProcessingtype_id());
				timerecord.setLocation_id(raw.getLocation_id());
			}
			if (bookEnd) {
				timerecord.setEnd(raw.getEnd());
				raw.setEndbooked(true);
			}
			syncSave(timerecord);
			raw.setTimerecordmobile_id(timerecord.getId());
			raw.setStartbooked(true);
			addForSyncSaveStatement(new UpdateObjectStatement(raw));
		}
		commitForSyncSaveTransaction();
	}
}
