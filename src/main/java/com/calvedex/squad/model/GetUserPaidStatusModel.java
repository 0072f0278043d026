package com.calvedex.squad.model;

/** Gson response of the user's paid status. */
public class GetUserPaidStatusModel {
}
