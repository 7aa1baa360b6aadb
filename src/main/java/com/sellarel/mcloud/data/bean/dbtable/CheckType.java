/*
 * Defines the string codes that identify kinds of check records, plus lookups built from them on
 * first use. getCheckMapType fills a shared public map from each code to its display label, and
 * the two list getters fill shared lists of codes. Each getter checks whether its collection is
 * empty, fills it only then, and returns the same static instance on every later call, so all
 * callers share one collection and see each other's changes. The lists are written with string
 * literals, not the constants, so they match the map keys only while those literals equal the
 * constant values.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members; nothing here needs an instance, and the collections live for the life
 * of the class.
 */
public class CheckType {

    /**
     * Codes are the stored values, so a code's text, not its constant name, is what map lookups
     * and list membership compare against.
     */
    public static final String TYPE_RB = "RB";  // 血常规
    public static final String TYPE_RT = "RT";  // 尿常规
    public static final String TYPE_BB = "BB";
    public static final String TYPE_BCF = "BCF";  // 凝血功能
    public static final String TYPE_HBS = "HBS";
    public static final String TYPE_TM = "TM";
    public static final String TYPE_GRAD1 = "GRAD1";
    public static final String TYPE_GRAD2 = "GRAD2";
    public static final String TYPE_BT = "BT";
    public static final String TYPE_CMV = "CMV";
    public static final String TYPE_FK = "FK";
    public static final String TYPE_BGA = "BGA";
    public static final String TYPE_FR = "FR";
    public static final String TYPE_ACPD = "ACPD";
    public static final String TYPE_CSA = "CSA";
    public static final String TYPE_RAPA = "RAPA";
    public static final String TYPE_CDU = "CDU";
    public static final String TYPE_PTH = "PTH";
    /**
     * The code itself contains a hyphen ("HBV-DNA"), unlike the underscore in the constant name;
     * callers comparing strings must use the hyphenated form.
     */
    public static final String TYPE_HBV_DNA = "HBV-DNA";
    public static final String TYPE_BKV = "BKV";
    public static final String TYPE_MPA = "MPA";
    public static final String TYPE_RENAL = "RF";  // 肾功能
    /**
     * TYPE_USB and TYPE_UTB hold the same string, so either constant finds the same map entry and
     * the same list item.
     */
    public static final String TYPE_USB = "USB";
    public static final String TYPE_UTB = "USB";
    public static final String TYPE_LF = "LF";
    /**
     * TYPE_NVB and TYPE_NVU both hold "NVU", so the two puts made for them in getCheckMapType
     * target one key, and the later put replaces the earlier one with the same label.
     */
    public static final String TYPE_NVB = "NVU";
    public static final String TYPE_BL = "BL";
    public static final String TYPE_BINGLI = "BINGLI";
    public static final String TYPE_OTHER = "OTHER";
    public static final String TYPE_NVU = "NVU";
    public static final String TYPE_ECG = "ECG";
    public static final String TYPE_UCG = "UCG";
    public static final String TYPE_CXR = "CXR";
    public static final String TYPE_LCT = "LCT";
    public static final String TYPE_PECT = "PECT";
    public static final String TYPE_LGSPU = "LGSPU";
    public static final String TYPE_RA = "RA";
    public static final String TYPE_AU = "AU";
    public static final String TYPE_TU = "TU";
    public static final String TYPE_HDCT = "HDCT";
    public static final String TYPE_HMRI = "HMRI";
    public static final String TYPE_UNALN = "UNALN";
    public static final String TYPE_ILN = "ILN";
    public static final String TYPE_RACT = "RACT";
    public static final String TYPE_RVCT = "RVCT";
    public static final String TYPE_MRU = "MRU";
    public static final String TYPE_CTU = "CTU";
    public static final String TYPE_LULAU = "LULAU";
    public static final String TYPE_RULAU = "RULAU";
    public static final String TYPE_RLEAU = "RLEAU";
    public static final String TYPE_LLEAU = "LLEAU";
    /**
     * The letters in this name and in TYPE_LLEVU are in a different order from their values
     * ("LUEVU", "LLEUV"); the lists add those value strings, so a lookup succeeds only with the
     * values.
     */
    public static final String TYPE_LUEUV = "LUEVU";
    public static final String TYPE_RUEVU = "RUEVU";
    public static final String TYPE_RLEVU = "RLEVU";
    public static final String TYPE_LLEVU = "LLEUV";
    public static final String TYPE_GHB = "GHB";
    public static final String TYPE_B2P = "B2P";
    /**
     * Like HBV-DNA and PAPP-A, this code uses a hyphen, while the constant name uses an
     * underscore.
     */
    public static final String TYPE_TRF_PA = "TRF-PA";
    public static final String TYPE_TSX = "TSX";
    public static final String TYPE_CGSX = "CGSX";
    public static final String TYPE_UPCB = "UPCB";
    public static final String TYPE_ARC = "ARC";
    public static final String TYPE_CBP = "CBP";
    public static final String TYPE_HIVAB = "HIVAB";
    public static final String TYPE_TPPAAB = "TPPAAB";
    public static final String TYPE_TF = "TF";
    public static final String TYPE_OGCT = "OGCT";

    public static final String TYPE_NT = "NT";
    public static final String TYPE_ODAD = "ODAD";
    public static final String TYPE_BIS = "BIS";
    public static final String TYPE_PAPP_A = "PAPP-A";

    public static final String TYPE_VD = "VD";
    public static final String TYPE_PGECT = "PGECT";
    public static final String TYPE_EVCTA = "EVCTA";
    public static final String TYPE_TCT = "TCT";
    public static final String TYPE_KUB = "KUB";
    public static final String TYPE_SXRAY = "SXRAY";
    public static final String TYPE_PGCD = "PGCD";
    /**
     * TYPE_CUSTOM and TYPE_OTHER are distinct keys but getCheckMapType gives both the same label,
     * so a reverse lookup from label to code cannot tell them apart.
     */
    public static final String TYPE_CUSTOM = "CUSTOM";

    public static final String TYPE_XJMP="XJMP";
    public static final String TYPE_NDBDY="NDBDY";

    public static final String TYPE_NNT="NNT";
    public static final String TYPE_NGU="NGU";

    public static final String TYPE_PPDPS = "PPDPS";
    public static final String TYPE_PPDKT = "PPDKT";
    public static final String TYPE_DBYX = "DBYX";
    public static final String TYPE_DBPY = "DBPY";
    public static final String TYPE_YGLDB = "YGLDB";
    public static final String TYPE_XC = "XC";
    public static final String TYPE_TLDB = "TLDB";
    public static final String TYPE_XQTDB = "XQTDB";

    public static final String TYPE_QT24UP="QT24UP";
    public static final String TYPE_DIEL="DIEL";



    /**
     * Filled by getOtherTypeAEFG on its first call that finds it empty; stays empty until then.
     */
    private static List<String> otherTypeAEFG = new ArrayList<>();

    /**
     * Filled by getOtherTypeNotAEFG on its first call that finds it empty; stays empty until then.
     */
    private static List<String> otherTypeNotAEFG = new ArrayList<>();

    private static List<String> otherType = new ArrayList<>();

    /**
     * Public and mutable, and shared with every caller of getCheckMapType. Because it is a
     * HashMap, iterating it does not give the order in which entries were put.
     */
    public static Map<String, String> mapCheckListType = new HashMap<>();


    /**
     * Returns the shared code-to-label map, filling it first if it is empty. Every constant
     * declared above has an entry, so a lookup with any of them returns a label rather than null;
     * codes not declared here return null from get.
     */
    public static Map<String, String> getCheckMapType() {
        // The emptiness test is the only guard, so once the map holds any entry, even one a caller
        // put in through the public field, this branch returns it without adding the rest.
        if (!mapCheckListType.isEmpty()) {
            return mapCheckListType;
        } else {
            // Puts use the constants, so renaming a constant's value moves its map key with it,
            // unlike the literal strings in the list getters.
            mapCheckListType.put(TYPE_RB, "血常规");
            mapCheckListType.put(TYPE_RT, "尿常规");
            mapCheckListType.put(TYPE_BB, "血生化");
            mapCheckListType.put(TYPE_BCF, "凝血功能");
            mapCheckListType.put(TYPE_HBS, "肝炎系列");
            mapCheckListType.put(TYPE_TM, "肿瘤标志物");

            mapCheckListType.put(TYPE_GRAD1, "群体反应抗体(PRAⅠ)");
            mapCheckListType.put(TYPE_GRAD2, "群体反应抗体(PRAⅡ)");
            mapCheckListType.put(TYPE_BT, "血型");
            mapCheckListType.put(TYPE_FK, "他克莫司浓度");
            mapCheckListType.put(TYPE_BGA, "血气分析");
            mapCheckListType.put(TYPE_FR, "粪便常规");
            mapCheckListType.put(TYPE_ACPD, "超敏C反应蛋白");
            mapCheckListType.put(TYPE_CSA, "环孢素浓度");
            mapCheckListType.put(TYPE_RAPA, "雷帕霉素浓度");

            mapCheckListType.put(TYPE_CDU, "移植彩超");
            mapCheckListType.put(TYPE_PTH, "甲状旁腺激素");
            mapCheckListType.put(TYPE_HBV_DNA, "乙肝病毒");
            mapCheckListType.put(TYPE_BKV, "多瘤病毒");
            mapCheckListType.put(TYPE_MPA, "霉酚酸");
            mapCheckListType.put(TYPE_RENAL, "肾功能");
            // TYPE_USB is put again further down with the same label; the second put just replaces
            // the value, so the map still has one "USB" entry.
            mapCheckListType.put(TYPE_USB, "泌尿系B超");
            mapCheckListType.put(TYPE_LF, "肝功能");
            mapCheckListType.put(TYPE_NVB, "颈部血管B超");
            mapCheckListType.put(TYPE_BL, "血脂");
            mapCheckListType.put(TYPE_BINGLI, "病理单");
            mapCheckListType.put(TYPE_OTHER, "其他");
            // Same key as the TYPE_NVB put above, so this put replaces that entry with an
            // identical label.
            mapCheckListType.put(TYPE_NVU, "颈部血管B超");
            mapCheckListType.put(TYPE_ECG, "心电图");
            mapCheckListType.put(TYPE_UCG, "心超");
            mapCheckListType.put(TYPE_CXR, "胸片");
            mapCheckListType.put(TYPE_LCT, "肺部CT");
            mapCheckListType.put(TYPE_PECT, "肺部增强CT");
            mapCheckListType.put(TYPE_LGSPU, "肝胆脾胰超声");
            mapCheckListType.put(TYPE_USB, "泌尿系B超");
            mapCheckListType.put(TYPE_RA, "移植肾超声");
            mapCheckListType.put(TYPE_AU, "腹水超声");
            mapCheckListType.put(TYPE_TU, "胸水超声");
            mapCheckListType.put(TYPE_HDCT, "头部CT");
            mapCheckListType.put(TYPE_HMRI, "头颅MRI");
            mapCheckListType.put(TYPE_UNALN, "颈部及腋下淋巴结超声");
            mapCheckListType.put(TYPE_ILN, "腹股沟淋巴结超声");
            mapCheckListType.put(TYPE_RACT, "肾动脉CT");
            mapCheckListType.put(TYPE_RVCT, "肾静脉CT");
            mapCheckListType.put(TYPE_MRU, "磁共振泌尿系水成像检查");
            mapCheckListType.put(TYPE_CTU, "CT尿路造影");
            mapCheckListType.put(TYPE_LULAU, "左上肢动脉超声");
            mapCheckListType.put(TYPE_RULAU, "右上肢动脉超声");
            mapCheckListType.put(TYPE_RLEAU, "右下肢动脉超声");
            mapCheckListType.put(TYPE_LLEAU, "左下肢动脉超声");
            mapCheckListType.put(TYPE_LUEUV, "左上肢静脉超声");
            mapCheckListType.put(TYPE_RUEVU, "右上肢静脉超声");
            mapCheckListType.put(TYPE_RLEVU, "右下肢静脉超声");
            mapCheckListType.put(TYPE_LLEVU, "左下肢静脉超声");
            mapCheckListType.put(TYPE_GHB, "糖化血红蛋白");
            mapCheckListType.put(TYPE_B2P, "B2微球蛋白");
            mapCheckListType.put(TYPE_TRF_PA, "转铁蛋白+前白蛋白测定");
            mapCheckListType.put(TYPE_TSX, "铁三项/铁代谢");
            mapCheckListType.put(TYPE_CGSX, "常规四项");
            mapCheckListType.put(TYPE_UPCB, "尿蛋白、尿素、肌酐测定");
            mapCheckListType.put(TYPE_ARC, "腹水常规检查");
            mapCheckListType.put(TYPE_CBP, "腹透液Cr、BuN、pro");
            mapCheckListType.put(TYPE_HIVAB, "人免疫缺陷病毒抗体");
            mapCheckListType.put(TYPE_TPPAAB, "梅毒螺旋体抗体");
            mapCheckListType.put(TYPE_TF, "甲状腺功能");
            mapCheckListType.put(TYPE_OGCT, "糖耐量筛查");
            mapCheckListType.put(TYPE_NT, "NT检查");
            mapCheckListType.put(TYPE_ODAD, "产科B超检查");
            mapCheckListType.put(TYPE_BIS, "宫颈检查（Bishop评分）");
            mapCheckListType.put(TYPE_PAPP_A, "唐氏筛查");
            mapCheckListType.put(TYPE_VD, "活性维生素D");
            mapCheckListType.put(TYPE_PGECT, "甲状旁腺ECT");
            mapCheckListType.put(TYPE_EVCTA, "四肢血管CTA");
            mapCheckListType.put(TYPE_TCT, "甲状腺CT");
            mapCheckListType.put(TYPE_KUB, "腹部立位平片");
            mapCheckListType.put(TYPE_SXRAY, "骨骼X线片");
            mapCheckListType.put(TYPE_PGCD, "甲状旁腺彩超");
            mapCheckListType.put(TYPE_QT24UP,"24小时尿蛋白定量");
            mapCheckListType.put(TYPE_DIEL,"电解质");
            // Same label as TYPE_OTHER, so two different codes show the same text.
            mapCheckListType.put(TYPE_CUSTOM, "其他");
            mapCheckListType.put(TYPE_XJMP, "心肌酶谱");
            mapCheckListType.put(TYPE_NDBDY, "尿蛋白电泳");
            mapCheckListType.put(TYPE_NNT, "脑钠肽");
            mapCheckListType.put(TYPE_NGU, "氨基端B型利钠肽原");
            mapCheckListType.put(TYPE_DBYX, "大便隐血试验");
            mapCheckListType.put(TYPE_DBPY, "大便培养");
            mapCheckListType.put(TYPE_YGLDB, "乙肝两对半");
            mapCheckListType.put(TYPE_CMV, "巨细胞病毒定量");
            mapCheckListType.put(TYPE_PPDPS, "PPD皮试");
            mapCheckListType.put(TYPE_PPDKT, "PPD抗体");
            mapCheckListType.put(TYPE_XC, "血沉");
            mapCheckListType.put(TYPE_TLDB, "铜蓝蛋白");
            mapCheckListType.put(TYPE_XQTDB, "血清铁蛋白");
            // The same static map is returned on this and every later call, not a copy.
            return mapCheckListType;
        }
    }

    /**
     * Returns the shared list of codes for the AEFG grouping, filling it on the first call that
     * finds it empty. It leaves out several codes that the map knows, such as RB, RT, BB, RF, LF,
     * BL, CDU and CMV, so membership here is a narrower test than having a label.
     */
    public static List<String> getOtherTypeAEFG() {

        // As with the map, a list that a caller has already added to is returned without being
        // filled.
        if (!otherTypeAEFG.isEmpty()) {
            return otherTypeAEFG;
        } else {
            // Literal strings are used here, so each must be spelled exactly as its constant's
            // value for contains checks against those constants to succeed.
            otherTypeAEFG.add("GRAD1");
            otherTypeAEFG.add("GRAD2");

            otherTypeAEFG.add("BCF");
            otherTypeAEFG.add("BGA");
            otherTypeAEFG.add("TM");
            otherTypeAEFG.add("HBS");
            otherTypeAEFG.add("BT");
            otherTypeAEFG.add("FR");

            otherTypeAEFG.add("HBV-DNA");
            // Adding "USB" once covers both TYPE_USB and TYPE_UTB, since they share that string.
            otherTypeAEFG.add("USB");
            otherTypeAEFG.add("NVU");
            otherTypeAEFG.add("BINGLI");
            otherTypeAEFG.add("LULAU");
            otherTypeAEFG.add("RULAU");
            otherTypeAEFG.add("RLEAU");
            otherTypeAEFG.add("LLEAU");
            otherTypeAEFG.add("LUEVU");
            otherTypeAEFG.add("RUEVU");
            otherTypeAEFG.add("RLEVU");
            // Spelled as TYPE_LLEVU's value, which is what a contains check with that constant
            // compares against.
            otherTypeAEFG.add("LLEUV");

            otherTypeAEFG.add("ECG");
            otherTypeAEFG.add("UCG");
            otherTypeAEFG.add("CXR");
            otherTypeAEFG.add("LCT");
            otherTypeAEFG.add("PECT");
            otherTypeAEFG.add("LGSPU");
            otherTypeAEFG.add("RA");
            otherTypeAEFG.add("TU");
            otherTypeAEFG.add("HDCT");
            otherTypeAEFG.add("HMRI");
            otherTypeAEFG.add("UNALN");
            otherTypeAEFG.add("ILN");
            // "RACT" is in this list but not in getOtherTypeNotAEFG, one of the few codes that
            // appear only here.
            otherTypeAEFG.add("RACT");
            otherTypeAEFG.add("RVCT");
            otherTypeAEFG.add("MRU");
            otherTypeAEFG.add("CTU");

            otherTypeAEFG.add("B2P");
            otherTypeAEFG.add("TRF-PA");
            otherTypeAEFG.add("TSX");
            otherTypeAEFG.add("CGSX");
            otherTypeAEFG.add("UPCB");
            otherTypeAEFG.add("ARC");
            otherTypeAEFG.add("CBP");
            otherTypeAEFG.add("HIVAB");
            otherTypeAEFG.add("TPPAAB");
            otherTypeAEFG.add("TF");
            otherTypeAEFG.add("OGCT");
            otherTypeAEFG.add("NT");
            otherTypeAEFG.add("ODAD");
            otherTypeAEFG.add("BIS");
            otherTypeAEFG.add("PAPP-A");
            otherTypeAEFG.add("OTHER");

            otherTypeAEFG.add("VD");
            otherTypeAEFG.add("PGECT");
            otherTypeAEFG.add("EVCTA");
            otherTypeAEFG.add("TCT");
            otherTypeAEFG.add("KUB");
            otherTypeAEFG.add("SXRAY");
            otherTypeAEFG.add("PGCD");


            // OTHER and CUSTOM are both in this list, so either code passes a contains check even
            // though they share a label in the map.
            otherTypeAEFG.add("CUSTOM");

            return otherTypeAEFG;
        }
    }

    /**
     * Returns the shared list of codes for the other grouping, filled on the first call that finds
     * it empty. Compared with getOtherTypeAEFG it adds FK, CSA, RAPA, ACPD, PTH, BKV, MPA and AU
     * and lacks RACT; every other code is in both lists.
     */
    public static List<String> getOtherTypeNotAEFG() {

        // The same empty-only fill rule as the other getters applies, so entries a caller added
        // earlier stop the fill.
        if (!otherTypeNotAEFG.isEmpty()) {
            return otherTypeNotAEFG;
        } else {
            // These three codes and MPA are labelled in the map as drug concentration measurements
            // and appear in this list only.
            otherTypeNotAEFG.add("FK");
            otherTypeNotAEFG.add("CSA");
            otherTypeNotAEFG.add("RAPA");

            otherTypeNotAEFG.add("GRAD1");
            otherTypeNotAEFG.add("GRAD2");

            otherTypeNotAEFG.add("ACPD");
            otherTypeNotAEFG.add("BCF");
            otherTypeNotAEFG.add("BGA");
            otherTypeNotAEFG.add("TM");
            otherTypeNotAEFG.add("HBS");
            otherTypeNotAEFG.add("BT");
            otherTypeNotAEFG.add("FR");

            otherTypeNotAEFG.add("PTH");

            otherTypeNotAEFG.add("BKV");
            otherTypeNotAEFG.add("HBV-DNA");
            otherTypeNotAEFG.add("MPA");
            otherTypeNotAEFG.add("USB");
            otherTypeNotAEFG.add("NVU");
            otherTypeNotAEFG.add("BINGLI");
            otherTypeNotAEFG.add("LULAU");
            otherTypeNotAEFG.add("RULAU");
            otherTypeNotAEFG.add("RLEAU");
            otherTypeNotAEFG.add("LLEAU");
            otherTypeNotAEFG.add("LUEVU");
            otherTypeNotAEFG.add("RUEVU");
            otherTypeNotAEFG.add("RLEVU");
            otherTypeNotAEFG.add("LLEUV");

            otherTypeNotAEFG.add("ECG");
            otherTypeNotAEFG.add("UCG");
            otherTypeNotAEFG.add("CXR");
            otherTypeNotAEFG.add("LCT");
            otherTypeNotAEFG.add("PECT");
            otherTypeNotAEFG.add("LGSPU");
            otherTypeNotAEFG.add("RA");
            // "AU" is in this list but not in getOtherTypeAEFG.
            otherTypeNotAEFG.add("AU");
            otherTypeNotAEFG.add("TU");
            otherTypeNotAEFG.add("HDCT");
            otherTypeNotAEFG.add("HMRI");
            otherTypeNotAEFG.add("UNALN");
            otherTypeNotAEFG.add("ILN");
            // RVCT is listed here while RACT, which sits beside it in the other list, is absent.
            otherTypeNotAEFG.add("RVCT");
            otherTypeNotAEFG.add("MRU");
            otherTypeNotAEFG.add("CTU");

            otherTypeNotAEFG.add("B2P");
            otherTypeNotAEFG.add("TRF-PA");
            otherTypeNotAEFG.add("TSX");
            otherTypeNotAEFG.add("CGSX");
            otherTypeNotAEFG.add("UPCB");
            otherTypeNotAEFG.add("ARC");
            otherTypeNotAEFG.add("CBP");
            otherTypeNotAEFG.add("HIVAB");
            otherTypeNotAEFG.add("TPPAAB");
            otherTypeNotAEFG.add("TF");
            otherTypeNotAEFG.add("OGCT");
            otherTypeNotAEFG.add("NT");
            otherTypeNotAEFG.add("ODAD");
            otherTypeNotAEFG.add("BIS");
            otherTypeNotAEFG.add("PAPP-A");

            otherTypeNotAEFG.add("OTHER");

            otherTypeNotAEFG.add("VD");
            otherTypeNotAEFG.add("PGECT");
            otherTypeNotAEFG.add("EVCTA");
            otherTypeNotAEFG.add("TCT");
            otherTypeNotAEFG.add("KUB");
            otherTypeNotAEFG.add("SXRAY");
            otherTypeNotAEFG.add("PGCD");


            // The list is returned as the shared static instance, so a caller that removes or adds
            // a code changes it for every later caller.
            otherTypeNotAEFG.add("CUSTOM");

            return otherTypeNotAEFG;
        }

    }
}
