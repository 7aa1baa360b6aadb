package com.sellarel.cloud.archive.controller;

import com.sellarel.cloud.archive.CheckListManager;
import com.sellarel.mcloud.data.bean.CheckItem;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.util.MeasureUidUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Makes check reports of the current account.
 */
public class CheckRecordController {

    /** A new measure UID, made now. */
    public static String newMeasureUid() {
        return MeasureUidUtil.fromTime(System.currentTimeMillis());
    }

    public static String compactDate(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
    }

    /** yyyyMMddHHmmss as yyyy-MM-dd; anything else as it is. */
    public static String displayDate(String compact) {
        return compact != null && compact.matches("\\d{8,}")
                ? compact.substring(0, 4) + "-" + compact.substring(4, 6) + "-" + compact.substring(6, 8) : compact;
    }

    /** Stores a report of the type with the items and, if given, the one image; the sync sends it. */
    public static void saveRecord(List<CheckItem> items, String imageUrl, String valueOrigin, Date valueDate, String typeCode, String readme) {
        CheckListFactor factor = new CheckListFactor();
        factor.setMeasureUID(newMeasureUid());
        factor.setTypeCode(typeCode);
        factor.setTypeName(CheckType.getCheckMapType().get(typeCode));
        factor.setValueDate(compactDate(valueDate));
        factor.setValueOrigin(valueOrigin);
        factor.setReadme(readme);
        factor.setCheckItemList(new ArrayList<>(items));
        ArrayList<String> images = new ArrayList<>();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            images.add(imageUrl);
        }
        factor.setFileImgUrls(images);
        CheckListManager.getInstance().getModule().getCacheControllerImpl().save(factor);
    }
}
