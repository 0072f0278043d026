package com.calvedex.squad.model.response;

public class IndividualGratitudeModel {
}
