/*
 * Pairs a goal id with an order value, both boxed Integers that start at 0 but can be set to null
 * through the setters.
 */
package com.calvedex.squad.model;

public class GoalOrderModel {

    Integer GoalId = 0;
    Integer GoalOrder = 0;

    public Integer getGoalId() {
        return GoalId;
    }

    public void setGoalId(Integer goalId) {
        GoalId = goalId;
    }

    public Integer getGoalOrder() {
        return GoalOrder;
    }

    public void setGoalOrder(Integer goalOrder) {
        GoalOrder = goalOrder;
    }
}
