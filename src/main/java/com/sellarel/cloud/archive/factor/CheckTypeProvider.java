/*
 * getTypes builds a fresh list on each call from fixed main codes plus CheckType's other codes. It
 * pairs each code with its name from CheckType's map, and it is reached through one shared
 * instance.
 */
package com.sellarel.cloud.archive.factor;

import com.sellarel.cloud.archive.factor.model.CheckType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.sellarel.mcloud.data.bean.dbtable.CheckType.*;

/**
 * The report types an image can be filed under: the main ones, then the other types of the
 * patient group. Custom checks are left out, since they need a name of the user's.
 */
public class CheckTypeProvider {

    private static final CheckTypeProvider instance = new CheckTypeProvider();

    public static CheckTypeProvider getInstance() {
        return instance;
    }

    public List<CheckType> getTypes() {
        // The account holds no patient group, so the types of the groups other than A, E, F and G.
        List<String> codes = new ArrayList<>(Arrays.asList(TYPE_RB, TYPE_RT, TYPE_BB, TYPE_RENAL, TYPE_LF, TYPE_BL, TYPE_GHB));
        codes.addAll(getOtherTypeNotAEFG());
        // List.remove drops only the first occurrence of the custom code.
        codes.remove(TYPE_CUSTOM);
        Map<String, String> names = getCheckMapType();
        List<CheckType> types = new ArrayList<>();
        for (String code : codes) {
            // A code absent from the name map gets a null name.
            types.add(new CheckType(code, names.get(code)));
        }
        return types;
    }
}
