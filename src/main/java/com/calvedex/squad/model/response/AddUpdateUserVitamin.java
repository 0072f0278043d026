package com.calvedex.squad.model.response;

public class AddUpdateUserVitamin {
}
