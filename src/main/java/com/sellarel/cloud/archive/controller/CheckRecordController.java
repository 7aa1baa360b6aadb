/*
 * Builds and stores check reports for the current account and formats their dates. saveRecord
 * wraps the fields into a CheckListFactor with a fresh measure UID and the date in compact form.
 * It then hands the factor to the controller of CheckListManager's current module, and displayDate
 * turns that compact form back into a shown date.
 */
package com.sellarel.cloud.archive.controller;

import com.sellarel.cloud.archive.CheckListManager;
import com.sellarel.framework.util.DateUtil;
import com.sellarel.mcloud.data.bean.CheckItem;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.util.MeasureUidUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Makes check reports of the current account.
 */
public class CheckRecordController {

    /** A new measure UID, made now. */
    public static String newMeasureUid() {
        return MeasureUidUtil.fromTime(System.currentTimeMillis());
    }

    public static String compactDate(Date date) {
        // A null date throws NullPointerException; the result is the stored value that displayDate
        // and the list screens read back.
        return DateUtil.format(date.getTime(), DateUtil.PATTERN_UID_TIME);
    }

    /** yyyyMMddHHmmss as yyyy-MM-dd; anything else as it is. */
    public static String displayDate(String compact) {
        // The whole string must be eight or more digits, so "12345678" gives "1234-56-78" with no
        // range check. Null, or any string with a separator, comes back unchanged.
        return compact != null && compact.matches("\\d{8,}")
                ? compact.substring(0, 4) + "-" + compact.substring(4, 6) + "-" + compact.substring(6, 8) : compact;
    }

    /** Stores a report of the type with the items and, if given, the one image; the sync sends it. */
    public static void saveRecord(List<CheckItem> items, String imageUrl, String valueOrigin, Date valueDate, String typeCode, String readme) {
        ArrayList<String> images = new ArrayList<>();
        // A null or empty URL gives an empty list, never a list holding it.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            images.add(imageUrl);
        }
        // The shown name comes from CheckType's map, so a code missing from it stores a null name.
        saveRecord(typeCode, CheckType.getCheckMapType().get(typeCode), items, images, valueOrigin, valueDate, readme);
    }

    /** Stores a report of the type under this name with the items and images; the sync sends it. */
    public static void saveRecord(String typeCode, String typeName, List<CheckItem> items, List<String> images,
            String valueOrigin, Date valueDate, String readme) {
        CheckListFactor factor = new CheckListFactor();
        factor.setMeasureUID(newMeasureUid());
        factor.setTypeCode(typeCode);
        factor.setTypeName(typeName);
        factor.setValueDate(compactDate(valueDate));
        factor.setValueOrigin(valueOrigin);
        factor.setReadme(readme);
        // Copies are stored, so later edits to the caller's lists, such as the form's image list,
        // don't reach the stored report. A null list throws here.
        factor.setCheckItemList(new ArrayList<>(items));
        factor.setFileImgUrls(new ArrayList<>(images));
        CheckListManager.getInstance().getModule().getCacheControllerImpl().save(factor);
    }
}
