package com.calvedex.squad.iaputils;

/**
 * The subscription products sold in the app (store product ids).
 */
public class IAPProperties {

    // Monthly plans shown on the plan choice: workout, nutrition, ultimate, then lite.
    public static final String[] PRODUCT_IDS = {"squad_workout_monthly", "squad_nutrition_monthly", "squad_ultimate_monthly", "squad_lite_monthly"};

    // Per plan: [0] monthly, [1] yearly.
    public static final String[] WORKOUT_IDS = {"squad_workout_monthly", "squad_workout_yearly"};
    /**
     * These follow the same [0] monthly, [1] yearly order as WORKOUT_IDS. Each monthly id also
     * appears in PRODUCT_IDS, so a renamed id must change in both.
     */
    public static final String[] NUTRITION_IDS = {"squad_nutrition_monthly", "squad_nutrition_yearly"};
    public static final String[] ULTIMATE_IDS = {"squad_ultimate_monthly", "squad_ultimate_yearly"};
}
