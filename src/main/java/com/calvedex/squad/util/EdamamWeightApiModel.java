package com.calvedex.squad.util;

/**
 * Response type of the FinisherService food look-ups (EdamamWeightApiModel, SearchNutrionX). No
 * caller reads a field of it, so it maps none.
 */
public class EdamamWeightApiModel {
}
