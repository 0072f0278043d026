/*
 * Groups grams and calories for protein, fat, carbohydrate and alcohol as eight separate boxed
 * values. It has no Gson annotations and no logic. Each setter stores its argument unchanged, so
 * the grams and calories of one nutrient are never checked against or derived from each other.
 */
package com.calvedex.squad.model.response;

public class CaloriModel {

    /**
     * Every field starts null, so a reader summing values must treat an unset one as null, not
     * zero.
     */
    private Double proteinGrams;
    private Double proteinCalories;
    private Double fatGrams;
    private Double fatCalories;
    private Double carbGrams;
    private Double carbCalories;
    private Double alcoholGrams;
    private Double alcoholCalories;

    public Double getProteinGrams() {
        return proteinGrams;
    }

    public void setProteinGrams(Double proteinGrams) {
        this.proteinGrams = proteinGrams;
    }

    public Double getProteinCalories() {
        return proteinCalories;
    }

    public void setProteinCalories(Double proteinCalories) {
        this.proteinCalories = proteinCalories;
    }

    public Double getFatGrams() {
        return fatGrams;
    }

    public void setFatGrams(Double fatGrams) {
        this.fatGrams = fatGrams;
    }

    public Double getFatCalories() {
        return fatCalories;
    }

    public void setFatCalories(Double fatCalories) {
        this.fatCalories = fatCalories;
    }

    public Double getCarbGrams() {
        return carbGrams;
    }

    public void setCarbGrams(Double carbGrams) {
        this.carbGrams = carbGrams;
    }

    public Double getCarbCalories() {
        return carbCalories;
    }

    public void setCarbCalories(Double carbCalories) {
        this.carbCalories = carbCalories;
    }

    public Double getAlcoholGrams() {
        return alcoholGrams;
    }

    public void setAlcoholGrams(Double alcoholGrams) {
        this.alcoholGrams = alcoholGrams;
    }

    public Double getAlcoholCalories() {
        return alcoholCalories;
    }

    public void setAlcoholCalories(Double alcoholCalories) {
        this.alcoholCalories = alcoholCalories;
    }
}
