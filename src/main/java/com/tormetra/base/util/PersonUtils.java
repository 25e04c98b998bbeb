/*
 * Builds Presence objects from PersonMobile records and fills in time-record and processing-type
 * details on them. Each method returns null or does nothing when an argument it needs is null, and
 * every method locks on the PersonUtils class.
 */
package com.tormetra.base.util;

import com.tormetra.android.common.pojo.Presence;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.simple.TimerecordRaw;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public final class PersonUtils {

    /**
     * Linear search that returns the first person whose tag equals the given tag. Persons without
     * a tag never match, and no match gives null.
     */
    public synchronized static PersonMobile getPersonMobile(List<PersonMobile> personmobiles, String tag) {
        PersonMobile selectedPersonmobile = null;
        if (personmobiles != null && tag != null) {
            for (PersonMobile personmobile : personmobiles) {
                String personTag = personmobile.getTag();
                if (personTag != null && personTag.equals(tag)) {
                    selectedPersonmobile = personmobile;
                    break;
                }
            }
        }
        return selectedPersonmobile;
    }

    public synchronized static Presence toPresence(PersonMobile personmobile) {
        Presence presence = null;
        if (personmobile != null) {
            presence = new Presence();

            presence.setId(personmobile.getId());
            presence.setFirstname(personmobile.getFirstname());
            presence.setLastname(personmobile.getLastname());
            // The display name starts from PersonMobile.toString and gets the employee number
            // appended when it is non-zero; for example, 42 adds " (42)".
            String name = personmobile.toString();
            long employeenumber = personmobile.getEmployeenumber();
            if (employeenumber != 0)
                name += " (" + employeenumber + ")";
            presence.setName(name);
            presence.setTag(personmobile.getTag());
            presence.setPhoto(personmobile.getPhoto());
        }
        return presence;
    }

    /**
     * An end of zero or below marks an open record: the person is flagged present and the start
     * time is shown. Otherwise the end time is shown and the present flag is left as it was. Times
     * are formatted as dd.MM.yyyy HH:mm in the default time zone, with a new formatter for each
     * call.
     */
    public synchronized static void applyTimerecordInfo(TimerecordRaw simpletimerecord, Presence presence) {
        if (simpletimerecord != null && presence != null) {
            DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            long endTimestamp = simpletimerecord.getEnd();
            if (endTimestamp <= 0) {
                presence.setPresent(true);
                presence.setDescription(df.format(simpletimerecord.getStart()));
                presence.setCreationTime(simpletimerecord.getStart());
            } else {
                presence.setDescription(df.format(simpletimerecord.getEnd()));
                presence.setCreationTime(simpletimerecord.getEnd());
            }
        }
    }

    public synchronized static void applyProcessingtypeInfo(Processingtype processingtype, Presence presence) {
        if (processingtype != null && presence != null) {
            presence.setProcessingtype_id(processingtype.getId());
            presence.setProcessingtype_description(processingtype.getDescription());
        }
    }

}
