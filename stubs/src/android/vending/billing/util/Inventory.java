// Stand-in for the in-app billing v3 helper's Inventory (android.vending.billing.util), which no Maven repository serves.
package android.vending.billing.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What a query found: the details of the products asked for (the stand-in store owns no purchases). */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new LinkedHashMap<>();

    Inventory() {
    }

    public List<SkuDetails> getAllSkuDetails() {
        return new ArrayList<>(mSkuMap.values());
    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getSku(), d);
    }
}
