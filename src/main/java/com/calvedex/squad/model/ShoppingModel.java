/*
 * Plain holder for a shopping entry: an int id, a string label and a boolean. The fields are
 * public, so code can read or write them directly as well as through the accessors, which add no
 * checks.
 */
package com.calvedex.squad.model;

public class ShoppingModel {

    public int ShoppingId;
    public String PurOrAlr;
    public boolean PurOrAlrValue;

    public int getShoppingId() {
        return ShoppingId;
    }

    public void setShoppingId(int shoppingId) {
        ShoppingId = shoppingId;
    }

    public String getPurOrAlr() {
        return PurOrAlr;
    }

    public void setPurOrAlr(String purOrAlr) {
        PurOrAlr = purOrAlr;
    }

    public boolean isPurOrAlrValue() {
        return PurOrAlrValue;
    }

    public void setPurOrAlrValue(boolean purOrAlrValue) {
        PurOrAlrValue = purOrAlrValue;
    }
}
